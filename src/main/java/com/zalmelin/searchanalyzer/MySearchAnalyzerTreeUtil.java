package com.zalmelin.searchanalyzer;

import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Iterator;

/**
 * The data of one analyzer tree: the hits of the search (one per matching word of a found verse)
 * and the order of the levels the tree groups them by: STEM, WORD, STRONG, STRONG2 (all Strong
 * numbers of a word together), OLD_NEW, BOOK, CHAPTER, VERSE, BOOKCHAPTERVERSE.
 */
public class MySearchAnalyzerTreeUtil {

 public MyVector levels = new MyVector();
 public MyVector hits;
 public MySearching searching;
 public MySearchDataStore hitStore;
 // word endings cut off to find a word's stem ("" among them)
 public MyHashSet suffixes = new MyHashSet();
 // "NAME" sorts a node's children by name, anything else by their counts
 public String sortBy = "COUNT";
 // children grouping the hits without a value for their level are shown too
 public boolean showEmpty = false;
 // levels expanded when the results are shown
 public int depth = 0;

 /**
  * The verses of the hits the node covers, each once, in the order of the hits.
  */
 public final MySearchDataStore makeSearchDataStore(MySearchAnalyzerIconData data) {
  MySearchDataStore store = new MySearchDataStore();
  MyHashSet verses = new MyHashSet();
  for (int i = 0; hits != null && i < hits.size(); i++) {
   MySearchAnalyzerIconData hit = (MySearchAnalyzerIconData)hits.get(i);
   if (data.level != -1 && !hit.matches(data)) continue;
   String verseKey = hit.book + "." + hit.chapter + "." + hit.verse;
   if (!verses.add(verseKey)) continue;
   store.addVerse(null, null, null, Integer.valueOf(hit.book), Integer.valueOf(hit.chapter), Integer.valueOf(hit.verse));
  }
  return store;
 }

 /**
  * Works out the stems of the hits still marked "@@": the word without the longest of the
  * suffixes it ends with, so that at least two letters stay.
  */
 public final void refresh() {
  for (int i = 0; hits != null && i < hits.size(); i++) {
   MySearchAnalyzerIconData hit = (MySearchAnalyzerIconData)hits.get(i);
   if (!"@@".equals(hit.stem)) continue;
   String word = hit.word == null ? "" : hit.word;
   String lower = word.toLowerCase();
   int cut = 0;
   for (Iterator it = suffixes.iterator(); it.hasNext();) {
    String suffix = ((String)it.next()).toLowerCase();
    if (suffix.length() > cut && lower.endsWith(suffix) && word.length() - suffix.length() >= 2) {
     cut = suffix.length();
    }
   }
   hit.stem = word.substring(0, word.length() - cut);
  }
 }

 /**
  * Common Hungarian case endings, signs and personal endings; a new vector on each call.
  */
 public static MyVector getHungarianSuffixes() {
  String[] suffixes = {"ban", "ben", "ba", "be", "ból", "ből", "ra", "re", "ról", "ről", "on", "en", "ön",
    "hoz", "hez", "höz", "nál", "nél", "tól", "től", "nak", "nek", "val", "vel", "ért", "ig", "ként",
    "ot", "et", "öt", "at", "t", "k", "ok", "ek", "ök", "ak", "ai", "ei", "jai", "jei", "ja", "je", "a", "e",
    "om", "em", "öm", "am", "m", "od", "ed", "öd", "ad", "d", "unk", "ünk", "tok", "tek", "tök", "uk", "ük",
    "juk", "jük", "ják", "ik", "ott", "ett", "ött", "tt", "ni", "va", "ve", "ás", "és", "ság", "ség", "i"};
  MyVector v = new MyVector();
  for (int i = 0; i < suffixes.length; i++) {
   v.add(suffixes[i]);
  }
  return v;
 }

 /**
  * The child of parent that groups the hits whose value for the next level (un.type) is key.
  */
 public static MySearchAnalyzerIconData createSubData(MySearchAnalyzerTreeUtilMakeSubResult un,
   MySearchAnalyzerIconData parent, Object key) {
  MySearchAnalyzerIconData data = new MySearchAnalyzerIconData();
  data.level = parent.level + 1;
  data.stem = parent.stem;
  data.word = parent.word;
  data.strongs = parent.strongs == null ? null : (MyVector)parent.strongs.clone();
  data.strongs2 = parent.strongs2 == null ? null : (MyVector)parent.strongs2.clone();
  data.oldNew = parent.oldNew;
  data.book = parent.book;
  data.chapter = parent.chapter;
  data.verse = parent.verse;
  data.key = key;
  data.complete = un.complete;

  String title = key == null ? "" : key.toString();
  if ("STEM".equals(un.type)) {
   data.stem = title;
  } else if ("WORD".equals(un.type)) {
   data.word = title;
  } else if ("STRONG".equals(un.type)) {
   data.strongs = new MyVector();
   data.strongs.add(title);
  } else if ("STRONG2".equals(un.type)) {
   data.strongs2 = "".equals(title) ? new MyVector() : MyUtil.split(title, ", ", true);
  } else if ("OLD_NEW".equals(un.type)) {
   data.oldNew = title;
   title = MyUtil.translate("OLD".equals(title) ? "Old Testament" : "New Testament");
  } else if ("BOOK".equals(un.type)) {
   data.book = ((Integer)key).intValue();
   title = MyBookUtil.getBookName(data.book);
  } else if ("CHAPTER".equals(un.type)) {
   data.chapter = ((Integer)key).intValue();
   if (data.book != 0) title = MyBookUtil.getBookName(data.book) + " " + data.chapter;
  } else if ("VERSE".equals(un.type)) {
   data.verse = ((Integer)key).intValue();
   if (data.book != 0 && data.chapter != 0) title = MyBookUtil.getReference(data.book, data.chapter, data.verse);
  } else if ("BOOKCHAPTERVERSE".equals(un.type)) {
   MyVector parts = MyUtil.split(title, ".", true);
   data.book = MyUtil.toInt((String)parts.get(0));
   data.chapter = MyUtil.toInt((String)parts.get(1));
   data.verse = MyUtil.toInt((String)parts.get(2));
   title = MyBookUtil.getReference(data.book, data.chapter, data.verse);
  }
  data.title = "".equals(title) ? "(" + MyUtil.translate("None") + ")" : title;

  MySearchAnalyzerHitCount count = getCount(un.counts, key);
  if (count != null) {
   data.hitCount = count.hits;
   data.verseCount = count.verses;
  }
  return data;
 }

 /**
  * The count of a key; the counts of text values are kept under the upper-case text.
  */
 static MySearchAnalyzerHitCount getCount(MyHashMap counts, Object key) {
  MySearchAnalyzerHitCount count = (MySearchAnalyzerHitCount)counts.get(key);
  if (count == null && key instanceof String) count = (MySearchAnalyzerHitCount)counts.get(((String)key).toUpperCase());
  return count;
 }
}

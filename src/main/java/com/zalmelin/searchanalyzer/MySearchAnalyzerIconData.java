package com.zalmelin.searchanalyzer;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * One hit of a search (a word of a found verse) or one node of an analyzer tree. A node carries
 * the values of its own level and of the levels above it; fields left unset (null, 0) match
 * anything.
 */
public class MySearchAnalyzerIconData {

 // -1 for the root, else the index of the node's level in the tree's levels
 public int level = 0;

 public String stem;
 public String word;
 public MyVector strongs;
 public MyVector strongs2;
 // "OLD" or "NEW" testament
 public String oldNew;
 public int book;
 public int chapter;
 public int verse;

 // false once a hit below the node has no value for one of its levels
 public boolean complete = true;
 public int hitCount;
 public int verseCount;
 public String title;

 // the value the node groups by
 Object key;

 public MySearchAnalyzerIconData() {
 }

 /**
  * A hit. Stem "@@" is worked out by MySearchAnalyzerTreeUtil.refresh().
  */
 public MySearchAnalyzerIconData(String stem, String word, MyVector strongs, MyVector strongs2,
   int book, int chapter, int verse) {
  this.stem = stem;
  this.word = word;
  this.strongs = strongs;
  this.strongs2 = strongs2;
  this.book = book;
  this.chapter = chapter;
  this.verse = verse;
  // books 1 to 39 form the Old Testament
  this.oldNew = book < 40 ? "OLD" : "NEW";
 }

 /**
  * A node that only shows a title (the root, a waiting message).
  */
 public MySearchAnalyzerIconData(String stem, String word, String title) {
  this.stem = stem;
  this.word = word;
  this.title = title;
 }

 /**
  * True when every field set in data equals this one's; a Strong number set in data must be
  * among this one's ("" standing for none).
  */
 public final boolean matches(MySearchAnalyzerIconData data) {
  if (data.stem != null && !data.stem.equalsIgnoreCase(stem == null ? "" : stem)) return false;
  if (data.word != null && !data.word.equalsIgnoreCase(word == null ? "" : word)) return false;
  if (data.strongs != null) {
   for (int i = 0; i < data.strongs.size(); i++) {
    String strong = (String)data.strongs.get(i);
    boolean none = strongs == null || strongs.size() == 0;
    if ("".equals(strong) ? !none : none || MyUtil.indexOf(strongs, strong, true) == -1) return false;
   }
  }
  if (data.strongs2 != null && !join(data.strongs2).equalsIgnoreCase(join(strongs2))) return false;
  if (data.oldNew != null && !data.oldNew.equals(oldNew)) return false;
  if (data.book != 0 && data.book != book) return false;
  if (data.chapter != 0 && data.chapter != chapter) return false;
  if (data.verse != 0 && data.verse != verse) return false;
  return true;
 }

 /**
  * The node groups the hits that have no value for its level.
  */
 public final boolean isEmpty() {
  return key == null || "".equals(key);
 }

 static String join(MyVector v) {
  String s = "";
  for (int i = 0; v != null && i < v.size(); i++) {
   if (i != 0) s += ", ";
   s += v.get(i);
  }
  return s;
 }

 /**
  * The tree shows the title and, for a node with hits, their number and the number of verses.
  */
 @Override
 public String toString() {
  if (hitCount == 0) return title;
  return title + "  (" + hitCount + " / " + verseCount + ")";
 }
}

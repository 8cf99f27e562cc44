package com.zalmelin.searchanalyzer;

import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.util.MyHashMap;

import java.util.Comparator;

/**
 * Orders the keys of a grouping by their counts: most hits first, then most verses, then by name.
 */
public class MySearchAnalyzerHitComparator implements Comparator {

 private MyHashMap counts;
 private MyDbSearchComparator names = new MyDbSearchComparator();

 public MySearchAnalyzerHitComparator(MyHashMap counts) {
  this.counts = counts;
 }

 public int compare(Object o1, Object o2) {
  MySearchAnalyzerHitCount c1 = MySearchAnalyzerTreeUtil.getCount(counts, o1);
  MySearchAnalyzerHitCount c2 = MySearchAnalyzerTreeUtil.getCount(counts, o2);
  int h1 = c1 == null ? 0 : c1.hits;
  int h2 = c2 == null ? 0 : c2.hits;
  if (h1 != h2) return h1 > h2 ? -1 : 1;
  int v1 = c1 == null ? 0 : c1.verses;
  int v2 = c2 == null ? 0 : c2.verses;
  if (v1 != v2) return v1 > v2 ? -1 : 1;
  return names.compare(o1, o2);
 }
}

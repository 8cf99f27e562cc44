package com.zalmelin.searchanalyzer;

import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyVector;

/**
 * The grouping of the hits below one node by the value of the next level (type): the distinct
 * values (keys) and their MySearchAnalyzerHitCount (counts).
 */
public class MySearchAnalyzerTreeUtilMakeSubResult {

 public String type;
 public boolean complete;
 public MyVector keys = new MyVector();
 public MyHashMap counts = new MyHashMap();
}

package com.zalmelin.searchanalyzer;

/**
 * Hits and verses counted under one key while a node's children are grouped; lastData is the hit
 * counted last, to tell when a new verse starts.
 */
public class MySearchAnalyzerHitCount {

 public int hits;
 public int verses;
 public MySearchAnalyzerIconData lastData;
}

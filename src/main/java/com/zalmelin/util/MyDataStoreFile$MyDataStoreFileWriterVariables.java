package com.zalmelin.util;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The open files and the row cache of one MyDataStoreFile. Stores read one after another from one
 * module file share the open data file of the first one (the parent).
 */
public class MyDataStoreFile$MyDataStoreFileWriterVariables
{
  public MyDataStoreFile owner;

  public RandomAccessFile dataFile;
  public RandomAccessFile pointerFile;
  public RandomAccessFile filteredFile;

  public int partMaxRows = 0;
  // pointer records kept in memory up to this count, then moved to the pointer file
  public int switchThreshold = 10000;

  // row cache: one row when cacheCapacity is 1, else up to cacheCapacity rows
  public int cacheCapacity = 1;
  public MyVector cacheKeys = new MyVector();
  public MyVector cacheValues = new MyVector();
  public int cachedIndex = -1;
  public MyVector cachedRow = null;
  public int cacheNext = 0;

  public MyDataStoreFile$MyDataStoreFileWriterVariables(
    MyDataStoreFile owner,
    MyDataStoreFile$MyDataStoreFileWriterVariables parent) throws IOException
  {
    this.owner = owner;
    if (parent != null) dataFile = parent.dataFile;
    else dataFile = new RandomAccessFile(owner.globals.dataFile, owner.globals.readOnly ? "r" : "rw");
    owner.globals.openWriters.add(this);
  }

  public final void resetCache()
  {
    cachedIndex = -1;
    cachedRow = null;
    cacheKeys.clear();
    cacheValues.clear();
    cacheNext = 0;
  }
}

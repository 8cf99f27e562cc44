package com.zalmelin.util;

import java.io.File;

/**
 * State of one MyDataStoreFile: its files, cipher keys, read buffers, the layout of the store in
 * its file, the pointer records and the filter.
 */
public class MyDataStoreFile$MyDataStoreFileGlobalVariables
{
  public MyDataStoreFile owner;

  // files
  public String filePath;
  public String pointerPath;
  public String filteredPath;
  public File dataFile;
  public File pointerFile;
  public File filteredFile;
  public boolean readOnly = false;

  // keys of MyUtil.transform for data records and pointer records
  public byte[] cipherKey1;
  public byte[] cipherKey2;

  // read-ahead buffers, used when cacheSize != 0
  public int cacheSize = 0;
  public byte[] readBuffer;
  public byte[] pointerBuffer;
  public long readBufferStart = -1;
  public long pointerBufferStart = -1;
  public long readPos;
  public long pointerPos;

  // layout: where the data and pointer sections start, and where the next store of the file
  // starts (-1: none)
  public long dataOffset = 0;
  public long pointerOffset = 0;
  public long readOffset = 0;
  public long filterOffset = -1;
  public int pointerRecordSize = 9; // 8-byte offset + 1 flag byte
  public int filteredRecordSize = 8; // 8-byte row number

  // pointer records: in memory until there are too many, then in the pointer file
  public boolean fileMode = false;
  public MyVector memoryRows = new MyVector();
  public int rowCountFile = 0;

  // filter
  public boolean filtered = false;
  public boolean filteredFileMode = false;
  public MyVector memoryFiltered = new MyVector();
  public int filteredCount = 0;
  public String filterExpr = "";

  public MyVector cacheList = new MyVector(); // [Long record pointer, value...]
  public MyVector openWriters = new MyVector();

  public MyDataStoreFile$MyDataStoreFileGlobalVariables(MyDataStoreFile owner)
  {
    this.owner = owner;
  }
}

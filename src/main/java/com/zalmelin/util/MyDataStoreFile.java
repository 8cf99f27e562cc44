/*
 * Stores table rows as encoded records in a data file, plus a list of pointer records holding each
 * row's data offset. The pointer list is kept in memory until the row count passes a threshold and
 * is then moved to a pointer file. Row order lives only in the pointer list, so insert, delete and
 * swap move pointers, not data. When filtering is on, a second list maps visible positions to
 * underlying rows, and the public row methods go through it. Reads use an optional byte buffer and
 * a row cache, and saveToFile and openFromFile handle a single-file form.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class MyDataStoreFile
{
  /**
   * Paths, files, offsets, counters, buffers and the cache list shared by every helper; writers
   * holds the open file handles and the row cache.
   */
  public MyDataStoreFile$MyDataStoreFileGlobalVariables globals;
  public MyDataStoreFile$MyDataStoreFileWriterVariables writers;

  /**
   * Owning store: it supplies metadata to saveToFile, receives metadata in openFromFile, and gives
   * applyFilter its row count and expression context.
   */
  public MyDataStoreBase store = null;

  /**
   * Counts values WriteConvert could not encode; it logs them only while this count stays below
   * 50.
   */
  int warnCount = 0;

  // ***********************************  ONE-TIME INITIALIZATION  ***********************************
  //
  public MyDataStoreFile()
  {
    globals = new MyDataStoreFile$MyDataStoreFileGlobalVariables(this);
    initKeys();
  }
  /**
   * Derives the pointer and filtered paths by suffixing the data path, marks the data file for
   * deletion on exit and truncates it through the writer handle, so each instance starts empty.
   */
  public MyDataStoreFile(final String xfilePath) throws IOException
  {
    globals = new MyDataStoreFile$MyDataStoreFileGlobalVariables(this);
    globals.filePath = xfilePath;
    globals.pointerPath = globals.filePath + "pointer";
    globals.filteredPath = globals.filePath + "filtered";
    globals.dataFile = new File(globals.filePath);
    globals.dataFile.deleteOnExit();

    writers = new MyDataStoreFile$MyDataStoreFileWriterVariables(this, null);
    writers.dataFile.setLength(0);

    initKeys();
  }
  /**
   * cipherKey1 is applied to data record bodies and cipherKey2 to pointer records, both through
   * MyUtil.transform.
   */
  private void initKeys()
  {
    // key bytes are placeholders
    globals.cipherKey1 = new byte[15];
    globals.cipherKey1[0]  = (byte)0;
    globals.cipherKey1[1]  = (byte)0;
    globals.cipherKey1[2]  = (byte)0;
    globals.cipherKey1[3]  = (byte)0;
    globals.cipherKey1[4]  = (byte)0;
    globals.cipherKey1[5]  = (byte)0;
    globals.cipherKey1[6]  = (byte)0;
    globals.cipherKey1[7]  = (byte)0;
    globals.cipherKey1[8]  = (byte)0;
    globals.cipherKey1[9]  = (byte)0;
    globals.cipherKey1[10] = (byte)0;
    globals.cipherKey1[11] = (byte)0;
    globals.cipherKey1[12] = (byte)0;
    globals.cipherKey1[13] = (byte)0;
    globals.cipherKey1[14] = (byte)0;

    globals.cipherKey2 = new byte[8];
    globals.cipherKey2[0]  = (byte)0;
    globals.cipherKey2[1]  = (byte)0;
    globals.cipherKey2[2]  = (byte)0;
    globals.cipherKey2[3]  = (byte)0;
    globals.cipherKey2[4]  = (byte)0;
    globals.cipherKey2[5]  = (byte)0;
    globals.cipherKey2[6]  = (byte)0;
    globals.cipherKey2[7]  = (byte)0;
  }
  /**
   * A size of 0 turns off buffered reading, so the position helpers use the file pointer directly;
   * the buffers are dropped and get rebuilt if caching is turned back on. Negative sizes count as
   * 0.
   */
  public final void setCacheSize(int size)
  {
    if (size < 0) size = 0;
    globals.cacheSize = size;
    if (size == 0)
    {
      globals.readBuffer = null;
      globals.pointerBuffer = null;
    }
  }



  // ***********************************  ONE-TIME DISPOSAL  ***********************************
  //
  public final void close()
  {
    try
    {
      // The pointer list and cache list are cleared only for writable stores; stores opened
      // read-only from a file leave them alone.
      if (!globals.readOnly) clearStore(writers.pointerFile, true);
    }
    catch (Throwable t)
    {
      MyUtil.logException(t);
    }

    // Walked backwards so that removing entries, when os.owner is this store, does not shift the
    // entries still to visit.
    for (int i=globals.openWriters.size()-1; i>=0; i--)
    {
      MyDataStoreFile$MyDataStoreFileWriterVariables os = (MyDataStoreFile$MyDataStoreFileWriterVariables)globals.openWriters.get(i);

      os.owner.globals.openWriters.removeElement(os);

      try
      {
        // Each close has its own guard, so one failure does not leave the other handles open.
        if (os.dataFile != null) os.dataFile.close();
      }
      catch (Throwable t) {}

      os.dataFile = null;

      try
      {
        if (os.pointerFile != null) os.pointerFile.close();
      }
      catch (Throwable t) {}

      os.pointerFile = null;

      try
      {
        if (os.filteredFile != null) os.filteredFile.close();
      }
      catch (Throwable t) {}

      os.filteredFile = null;
    }

    // Backing files are deleted only for writable stores; the filtered file is deleted in either
    // case.
    if (globals.dataFile != null && !globals.readOnly) globals.dataFile.delete();
    if (globals.pointerFile != null && !globals.readOnly) globals.pointerFile.delete();
    if (globals.filteredFile != null) globals.filteredFile.delete();
  }



  // ***********************************  CHANGING DATA  ***********************************
  //
  private void writeRowAt(
    RandomAccessFile dataFile,
    RandomAccessFile pointerFile,
    MyVector values,
    int nrow) throws IOException
  {
    // A non-negative row starts at that row's current record, so writeRow can try to reuse its
    // space; -1 starts at the end of the data.
    if (nrow >= 0) seekToRow(dataFile, pointerFile, nrow);
    else seekEnd(dataFile);

    writeRow(dataFile, pointerFile, values, nrow, true);
  }
  @SneakyThrows
  private void writeRow(
    RandomAccessFile dataFile,
    RandomAccessFile pointerFile,
    MyVector values,
    int nrow,
    boolean tryReuseSpace)
  {
    // Encoding first gives the new record's size, which the reuse check below needs.
    MyDataStoreFile$WriteConvert wc = new MyDataStoreFile$WriteConvert(this, values);
    wc.encodeValues();

    if (tryReuseSpace && nrow != -1)
    {
      // Reads the old record's length without moving the position. If the new body is longer, the
      // write moves to the end and the old bytes are left unused; an old body of 20 bytes and a
      // new one of 25 sends the write to the end.
      int availSize = readLength(dataFile, true);
      if (wc.totalLength > availSize) seekEnd(dataFile);
    }

    // Taken before the write, this is the position of the length prefix; readRowAt later uses the
    // same value as the key.
    long firstRecordPointer = getPosition(dataFile);
    wc.writeRecord(firstRecordPointer);

    // Rows at or past the current count are appended as new pointer records; otherwise the
    // existing pointer at nrow is replaced.
    if (nrow == -1 || nrow > rowCount()-1)
    {
      final MyVector pointerRecord = wc.header;

      if (!globals.fileMode)
      {
        globals.memoryRows.add(pointerRecord);
        // Once the in-memory list grows past switchThreshold, every pointer moves to the pointer
        // file, and later appends take the file branch.
        if (rowCount() > writers.switchThreshold)
        {
          try
          {
            switchToFile();
          }
          catch (IOException e) { MyUtil.logError(e); }
        }
      }
      else
      {
        try
        {
          writePointerRecord(pointerFile, pointerRecord, -1);
          globals.rowCountFile++;
        }
        catch (IOException t) { MyUtil.logError(t); }
      }
    }
    else
    {
      final MyVector pointerRecord = wc.header;
      // updateRow runs before the new cache entry is added below, so its eviction removes only the
      // values of the record being replaced.
      updateRow(pointerFile, pointerRecord, nrow);
    }

    // values the file cannot hold stay in the cache under the record's pointer
    if (wc.serializableValues != null)
    {
      // The placeholder in element 0 becomes the record's position, so ReadConvert can find these
      // values through findCachedPointer.
      wc.serializableValues.set(0, new Long(firstRecordPointer));
      globals.cacheList.add(wc.serializableValues);
    }

    // Maybe this should be done outside Convert, in case of parts with large sizes
    dataFile.write(wc.buffer, 0, wc.buffer.length);
    // The data on disk has changed, so the buffered read window is marked stale and is refilled on
    // the next read.
    globals.readBufferStart = -1;
  }


	/**
	 * One byte per char, keeping only the low 8 bits; string values reach it only after a check
	 * that no char exceeds 0xFF, so 'é' (0xE9) becomes the byte 0xE9.
	 */
	public static byte[] encodeLatin1(String s)
	{
    final int strSize = s.length();
    final byte[] sByte = new byte[strSize]; // 1 byte for each char
    final char[] sChar = new char[strSize];
    s.getChars(0, strSize, sChar, 0);
    int j = 0;

		for (int i=0; i<strSize; i++)
    {
      sByte[j++] = (byte)sChar[i];
    }
		return sByte;
	}
	/**
	 * Two bytes per char, high byte first; a char outside the Basic Multilingual Plane is already
	 * two chars in the String and becomes four bytes.
	 */
	public static byte[] encodeUtf16(String s)
	{
    final int strSize = s.length();
    final byte[] sByte = new byte[strSize*2]; // 2 bytes for each char
    final char[] sChar = new char[strSize];
    s.getChars(0, strSize, sChar, 0);
    int j = 0;

		for (int i=0; i<strSize; i++)
    {
      sByte[j++] = (byte)(sChar[i] >>> 8);
			sByte[j++] = (byte)sChar[i];
    }

		return sByte;
	}
	public static byte[] encodeBoolean(boolean b)
	{
    return encodeByte(b ? (byte)1 : (byte)0);
  }
	public static byte[] encodeByte(byte b)
	{
    final byte[] bs = new byte[1];
    bs[0] = b;
    return bs;
  }
	/**
	 * Big-endian, two bytes per element, so {1, 258} becomes 00 01 01 02.
	 */
	public static byte[] encodeShorts(short[] s)
	{
    final int bsize = s.length * 2; // 2 bytes for each short
    final byte[] bs = new byte[bsize];
    int j = 0;

		for (int i= 0; i < s.length; i++)
    {
      short val = s[i];
      bs[j++] = (byte)(val >>> 8);
      bs[j++] = (byte)val;
    }

    return bs;
  }
  public static byte[] encodeShort(short s)
  {
    final int bsize = 2; // 2 bytes for each short
    final byte[] bs = new byte[bsize];
    bs[0] = (byte)(s >>> 8);
    bs[1] = (byte)s;
    return bs;
  }
	/**
	 * Big-endian, four bytes per element, matching decodeInts.
	 */
	public static byte[] encodeInts(int[] i)
	{
    final int bsize = i.length * 4; // 4 bytes for each int
    final byte[] bs = new byte[bsize];
    int j = 0;

		for (int m = 0; m < i.length; m++)
    {
      int val = i[m];
      bs[j++] = (byte)(val >>> 24);
      bs[j++] = (byte)(val >>> 16);
      bs[j++] = (byte)(val >>> 8);
      bs[j++] = (byte)val;
		}

    return bs;
	}
  /**
   * Big-endian, so 258 becomes 00 00 01 02; also used for record length prefixes and for 4-byte
   * length fields.
   */
  public static byte[] encodeInt(int i)
  {
    final int bsize = 4; // 4 bytes for each int
    final byte[] bs = new byte[bsize];
    bs[0] = (byte)(i >>> 24);
    bs[1] = (byte)(i >>> 16);
    bs[2] = (byte)(i >>> 8);
    bs[3] = (byte)i;
    return bs;
  }
  /**
   * Big-endian eight bytes; serves longs, dates, times, doubles and the offset field of pointer
   * records.
   */
  public static byte[] encodeLong(long j)
  {
    final int bsize = 8; // 8 bytes for each long

    final byte[] bs = new byte[bsize];
		bs[0] =  (byte) (j >>> 56 & 0xFF);
		bs[1] =  (byte) (j >>> 48 & 0xFF);
		bs[2] =  (byte) (j >>> 40 & 0xFF);
		bs[3] =  (byte) (j >>> 32 & 0xFF);
		bs[4] =  (byte) (j >>> 24 & 0xFF);
		bs[5] =  (byte) (j >>> 16 & 0xFF);
		bs[6] =  (byte) (j >>> 8  & 0xFF);
		bs[7] =  (byte)  (j & 0xFF);

    return bs;
  }
	/**
	 * Stores the IEEE 754 bit pattern, so negative zero and the infinities round-trip, while NaN
	 * comes back as the canonical NaN.
	 */
	public static byte[] encodeFloat(float f)
	{
    final int i = Float.floatToIntBits(f);
		return encodeInt(i);
	}
	public static byte[] encodeDouble(double d)
	{
    final long l = Double.doubleToLongBits(d);
		return encodeLong(l);
	}
	public static byte[] encodeDateMillis(long millis)
	{
    return encodeLong(millis);
	}
	public static String decodeUtf16(final byte[] s)
	{
		final char[] c = new char[s.length/2];
		int j = 0;
		// Rebuilds each char from a high byte and a low byte; an odd trailing byte is ignored
		// because the array holds length/2 chars.
		for (int i=0; i<c.length; i++) c[i] = (char) ( ((char)(s[j++] & 0xFF) << 8) + (char)(s[j++] & 0xFF) );
		return new String(c);
	}
  public static String decodeLatin1(final byte[] s)
	{
		final char[] c = new char[s.length];
		// Masking with 0xFF turns each byte into a char from 0 to 255, reversing encodeLatin1.
		for (int i=0; i<c.length; i++) c[i] = (char)(s[i] & 0xFF);
		return new String(c);
	}
  public static boolean decodeBoolean(final byte b[])
  {
    final byte b0 = b[0];
    // Any non-zero byte reads as true, though encodeBoolean writes only 0 or 1.
    if (b0 == 0) return false;
    return true;
  }
  public static byte decodeByte(final byte b[])
  {
    return b[0];
  }
  public static short[] decodeShorts(final byte[] b)
  {
    final short[] s = new short[b.length / 2]; // 2 bytes per short
    int j = 0;

    for (int i=0; i<b.length; i+=2)
    {
      s[j++] = (short)(((b[i] & 0xFF) << 8) + (b[i+1] & 0xFF));
    }

    return s;
  }
  public static short decodeShort(final byte[] b)
  {
    short value = (short)(
      (b[0] & 0xFF) << 8 |
      (b[1] & 0xFF));
    return value;
  }
  public static int decodeInt(final byte[] b)
  {
    int value =
      (b[0] & 0xFF) << 24 |
      (b[1] & 0xFF) << 16 |
      (b[2] & 0xFF) << 8 |
      (b[3] & 0xFF);
    return value;
  }
	public static int[] decodeInts(final byte[] b)
	{
    final int[] i = new int[b.length / 4]; // 4 bytes per int
    int j = 0;

    for (int m=0; m<b.length; m+=4)
    {
      i[j++] =
        ((b[m] & 0xFF) << 24) | ((b[m+1] & 0xFF) << 16) | ((b[m+2] & 0xFF) << 8) | (b[m+3] & 0xFF);
    }

    return i;
	}
  /**
   * The payload is a whole nested record from WriteConvert. Its first 4 bytes are the length
   * prefix, skipped here, and the rest is parsed like any record body with pointer 0.
   */
  public static String[] decodeStringArray(
    MyDataStoreFile thiz,
    final byte[] b)
  {
    byte[] book = new byte[b.length - 4];
    System.arraycopy(b, 4, book, 0, book.length);

    final MyDataStoreFile$ReadConvert rc = new MyDataStoreFile$ReadConvert(thiz);
    rc.parseValues(book, book.length, 0);

    MyVector rows = rc.values;
    String[] sa = MyUtil.toStringArray(rows);
    return sa;
  }
	public static long decodeLong(final byte[] b)
	{
    long value =
      (long)(b[0] & 0xFF) << 56 |
      (long)(b[1] & 0xFF) << 48 |
      (long)(b[2] & 0xFF) << 40 |
      (long)(b[3] & 0xFF) << 32 |
      (long)(b[4] & 0xFF) << 24 |
      (long)(b[5] & 0xFF) << 16 |
      (long)(b[6] & 0xFF) << 8 |
      (long)(b[7] & 0xFF);
    return value;
	}
  public static float decodeFloat(final byte b[])
	{
		final int i = decodeInt(b);
		return Float.intBitsToFloat(i);
	}
	public static double decodeDouble(final byte b[])
	{
		final long l = decodeLong(b);
		return Double.longBitsToDouble(l);
	}
  /**
   * Widens a byte without sign extension, so (byte)0xC8 gives 200 instead of -56; used for 1-byte
   * length fields.
   */
  public static int unsignedByte(final byte b)
  {
    return (int)(b & 0xff);
  }
  public static int unsignedShort(final short s)
  {
    return (int)(s & 0xffff);
  }



  // ***********************************  INTERNAL UTILITIES  ***********************************
  //
  @SneakyThrows
  private long getPosition(RandomAccessFile dataFile)
  {
    // With buffering on, reads copy from readBuffer without moving the file pointer, so readPos
    // tracks the logical position instead.
    synchronized (MyCon.lock)
    {
      if (globals.cacheSize != 0)
      {
        return globals.readPos;
      }
      else
      {
        return dataFile.getFilePointer();
      }
    }
  }
  @SneakyThrows
  private void fillReadBuffer(RandomAccessFile dataFile, int length)
  {
    synchronized (MyCon.lock)
    {
      if (globals.cacheSize != 0)
      {
        // Refills when there is no buffer, when a write has invalidated it, or when the window
        // readPos..readPos+length is not fully inside it.
        if (globals.readBuffer == null ||
            globals.readBufferStart == -1 ||
            globals.readPos < globals.readBufferStart ||
            globals.readPos + length > globals.readBufferStart + globals.readBuffer.length)
        {
          // The buffer is cacheSize bytes, or length+100 if that is larger; with cacheSize 4096
          // and length 10000 it is 10100 bytes.
          if (globals.readBuffer == null || globals.readBuffer.length < length+100)
          {
            int bufferSize = (globals.cacheSize >= length+100) ? globals.cacheSize: length+100;
            globals.readBuffer = new byte[bufferSize];
          }
          dataFile.seek(globals.readPos);
          dataFile.read(globals.readBuffer, 0, globals.readBuffer.length);
          // The buffer now starts at readPos, so the requested bytes begin at offset 0 within it.
          globals.readBufferStart = globals.readPos;
        }
      }
    }
  }



  // ************************************  READING DATA  **************************************
  //
  @SneakyThrows
  private int readLength(RandomAccessFile dataFile, boolean resetPos)
  {
    synchronized (MyCon.lock)
    {
      long oldPosition = 0;
      // The saved position is restored at the end, so a caller can peek at the length and stay in
      // front of the record.
      if (resetPos) oldPosition = getPosition(dataFile);

      byte[] tempLength = new byte[4];
      if (globals.cacheSize == 0)
      {
        int bytesRead = dataFile.read(tempLength, 0, tempLength.length);
        // A negative count means end of file, which is reported as EOFException rather than
        // decoding an empty length.
        if (bytesRead < 0) throw new EOFException();
      }
      else
      {
        fillReadBuffer(dataFile, tempLength.length);
        // Copies from the buffer at readPos's offset within it and advances readPos by hand, since
        // the file pointer is not used.
        System.arraycopy(globals.readBuffer, (int)(globals.readPos - globals.readBufferStart), tempLength, 0, tempLength.length);
        globals.readPos += tempLength.length;
      }
      int length = decodeInt(tempLength);

      if (resetPos) seekData(dataFile, oldPosition);
      return length;
    }
  }

  @SneakyThrows
  private MyVector readRowAt(RandomAccessFile dataFile, RandomAccessFile pointerFile, int nrow)
  {
    synchronized (MyCon.lock)
    {
      seekToRow(dataFile, pointerFile, nrow);
      // Position of the length prefix, which matches the pointer writeRow stored for this record
      // and the key of any cached 'M' values.
      long recordPointer = getPosition(dataFile);
      int bufferSize = readLength(dataFile, false);
      byte[] valueBuffer = new byte[bufferSize];

      // bufferSize excludes the prefix, which readLength has already consumed, so only the body is
      // read.
      if (globals.cacheSize == 0) dataFile.read(valueBuffer, 0, valueBuffer.length);
      else
      {
        fillReadBuffer(dataFile, valueBuffer.length);
        System.arraycopy(globals.readBuffer, (int)(globals.readPos - globals.readBufferStart), valueBuffer, 0, valueBuffer.length);
        globals.readPos += valueBuffer.length;
      }

      MyDataStoreFile$ReadConvert rc = new MyDataStoreFile$ReadConvert(this);
      rc.parseValues(valueBuffer, bufferSize, recordPointer);
      return rc.values;
    }
  }



  // *****************************************  SEEKING  *****************************************
  //
  private long getPointer(RandomAccessFile pointerFile, int nrow)
  {
    // Rows outside 0..rowCount()-1 are rejected before the pointer list is touched.
    if (nrow < 0 || nrow >= rowCount()) throw new IllegalArgumentException("MyDataStoreFile.getPointer("+
      nrow+")   vPointer.size():"+rowCount());
    MyVector pointerRecord = readRow(pointerFile, nrow);
    // Element 0 of a pointer record is the record's offset in the data.
    long offset = ((Long)pointerRecord.get(0)).longValue();
    return offset;
  }
  private void seekToRow(
    RandomAccessFile dataFile,
    RandomAccessFile pointerFile,
    int nrow)
  {
    long offset = getPointer(pointerFile, nrow);
    seekData(dataFile, offset);
  }
  @SneakyThrows
  private void seekData(RandomAccessFile dataFile, long offset)
  {
    // Moves both the buffered position and the file pointer, so either reading mode starts at the
    // same place; offsets are relative to dataOffset.
    if (globals.cacheSize != 0) globals.readPos = globals.dataOffset + offset;
    dataFile.seek(globals.dataOffset + offset);
  }
  @SneakyThrows
  private void seekEnd(RandomAccessFile dataFile)
  {
    seekData(dataFile, dataFile.length());
  }



  // ************************************  READING POINTERS  **************************************
  //
  private void seekRecord(
    RandomAccessFile pointerFile,
    int nrow) throws IOException
  {
    // Pointer records have a fixed size, so row n starts at n times pointerRecordSize; with a
    // record size of 9, row 3 would start 27 bytes in.
    long offset = nrow * globals.pointerRecordSize;
    seekHeader(pointerFile, offset);
  }
  private void seekHeader(
    RandomAccessFile pointerFile,
    long offset) throws IOException
  {
    // The same double update as in seekData, relative to pointerOffset.
    if (globals.cacheSize != 0) globals.pointerPos = globals.pointerOffset + offset;
    pointerFile.seek(globals.pointerOffset + offset);
  }
  private void writePointerRecord(
    RandomAccessFile pointerFile,
    MyVector pointerRecord,
    int nrec) throws IOException
  {
    // -1 appends after the last pointer record; a row number overwrites that row's record.
    if (nrec >= 0) seekRecord(pointerFile, nrec);
    else seekHeader(pointerFile, pointerFile.length());
    long offset = ((Long)pointerRecord.get(0)).longValue();
    boolean hasLongString = ((Boolean)pointerRecord.get(1)).booleanValue();

    // Layout: bytes 0 to 7 hold the big-endian offset, byte 8 the flag, and any remaining bytes
    // are zero, so pointerRecordSize must be at least 9.
    byte[] newRec = new byte[globals.pointerRecordSize];
    System.arraycopy(encodeLong(offset), 0, newRec, 0, 8);
    byte[] encoded;
    encoded = encodeBoolean(hasLongString);
    System.arraycopy(encoded, 0, newRec, 8, encoded.length);

    // Unlike filter records, pointer records are transformed with cipherKey2 before they are
    // written.
    MyUtil.transform(newRec, 0, -1, globals.cipherKey2, 0); // encode

    pointerFile.write(newRec, 0, newRec.length);
    // Marks the buffered pointer window stale, so later reads do not return the old bytes.
    globals.pointerBufferStart = -1;
  }
  private MyVector readPointerRecord(
    RandomAccessFile pointerFile,
    int nrec) throws IOException
  {
    seekRecord(pointerFile, nrec);
    MyVector pointerRecord = new MyVector(2, (byte) 0);

    byte[] newRec = new byte[globals.pointerRecordSize];
    if (globals.cacheSize != 0)
    {
      int bufferSize = newRec.length;
      synchronized (MyCon.lock)
      {
        if (globals.cacheSize != 0)
        {
          // The same refill rule as fillReadBuffer, applied to the pointer buffer and pointerPos.
          if (globals.pointerBuffer == null ||
              globals.pointerBufferStart == -1 ||
              globals.pointerPos < globals.pointerBufferStart ||
              globals.pointerPos + bufferSize > globals.pointerBufferStart + globals.pointerBuffer.length)
          {
            if (globals.pointerBuffer == null || globals.pointerBuffer.length < bufferSize+100)
            {
              int bufferLength = (globals.cacheSize >= bufferSize+100) ? globals.cacheSize : bufferSize+100;
              globals.pointerBuffer = new byte[bufferLength];
            }
            pointerFile.seek(globals.pointerPos);
            pointerFile.read(globals.pointerBuffer, 0, globals.pointerBuffer.length);
            globals.pointerBufferStart = globals.pointerPos;
          }
        }
      }
      System.arraycopy(globals.pointerBuffer, (int)(globals.pointerPos - globals.pointerBufferStart), newRec, 0, newRec.length);
      globals.pointerPos += newRec.length;
    }
    else pointerFile.read(newRec, 0, newRec.length);
    // Reverses the transform that writePointerRecord applied, before the fields are parsed.
    MyUtil.transform(newRec, 0, -1, globals.cipherKey2, 0); // decode

    byte[] tempOffset = new byte[8];
    System.arraycopy(newRec, 0, tempOffset, 0, tempOffset.length);
    long offset = decodeLong(tempOffset);
    pointerRecord.add(new Long(offset));

    byte[] tempLongString = new byte[1];
    System.arraycopy(newRec, 8, tempLongString, 0, tempLongString.length);
    boolean hasLongString = decodeBoolean(tempLongString);
    pointerRecord.add(hasLongString);

    return pointerRecord;
  }



  // ************************************  FILE MODE UTIL  ***************************************
  //
  private void switchToFile()throws IOException
  {
    // Only the first call copies anything; once in file mode, the pointer records are already on
    // disk.
    if (globals.fileMode) return;
    
    // The count is captured while rowCount() still reads the memory list; the copy below does not
    // change it.
    globals.rowCountFile = rowCount();
    globals.pointerFile = new File(globals.pointerPath);
    globals.pointerFile.deleteOnExit();

    writers.pointerFile = new RandomAccessFile(globals.pointerFile, "rw");
    writers.pointerFile.setLength(0);

    writers.resetCache();

    // DO NOT CLEAR MEMORY YET BECAUSE rowCount() DEPENDS ON IT
    int rowCount = rowCount();
    for (int j=0; j < rowCount ; j++)
    {
      // fileMode is still false here, so readRow reads from memory while writePointerRecord
      // appends to the file in the same order.
      MyVector rec = readRow(writers.pointerFile, j);
      writePointerRecord(writers.pointerFile, rec, -1);
    }

    // Clearing while fileMode is still false empties only the memory list and keeps rowCountFile
    // and the cache list; only after that does the mode flip.
    clearStore(writers.pointerFile, false);
    globals.fileMode = true;
  }
  
  /**
   * Moves the last row's pointer to position nrec and shifts rows nrec..last-1 up by one, so rows
   * A B C D with nrec 1 become A D B C. Data records are not moved.
   */
  private void moveLastRow(RandomAccessFile pointerFile, int nrec) throws IOException
  {
    // Row caches are keyed by row number, and that number changes for every shifted row.
    clearCaches();
    int last = rowCount() - 1;
    MyVector lastRec = readRow(pointerFile, last);
    if (!globals.fileMode)
    {
      globals.memoryRows.removeAt(last);
      globals.memoryRows.add(nrec, lastRec);
      return;
    }
    // Shifting runs from the end downwards, so no record is overwritten before it has been copied.
    for (int i = last; i > nrec; i--) writePointerRecord(pointerFile, readRow(pointerFile, i - 1), i);
    writePointerRecord(pointerFile, lastRec, nrec);
  }
  private void updateRow(
    RandomAccessFile pointerFile,
    MyVector pointerRecord,
    int nrec)
  {
    // The cached out-of-file values of the record being replaced are dropped first, because once
    // the pointer changes this row no longer leads to them.
    evictCachedPointer(pointerFile, nrec);
    invalidateCachedRow(nrec);

    if (!globals.fileMode)
    {
      globals.memoryRows.set(nrec, pointerRecord);
    }
    else
    {
      try
      {
        writePointerRecord(pointerFile, pointerRecord, nrec);
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
  }
  /**
   * In file mode this returns null when the read fails; the error is only logged.
   */
  private MyVector readRow(RandomAccessFile pointerFile, int nrec)
  {
    if (!globals.fileMode)
    {
      return (MyVector)globals.memoryRows.get(nrec);
    }
    else
    {
      try
      {
        return readPointerRecord(pointerFile, nrec);
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
    return null;
  }
  /**
   * deleteCacheList true also drops every cached 'M' value; switchToFile passes false to keep
   * them.
   */
  private void clearStore(RandomAccessFile pointerFile, boolean deleteCacheList)
  {
    clearCaches();
    if (deleteCacheList) globals.cacheList.clear();
    if (!globals.fileMode)
    {
      globals.memoryRows.clear();
    }
    else
    {
      try
      {
        // In file mode, truncating the pointer file and zeroing rowCountFile empties the store;
        // the data bytes are not touched here.
        pointerFile.setLength(0);
        globals.rowCountFile = 0;
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
  }
  private int rowCount()
  {
    if (!globals.fileMode)
    {
      if (globals.memoryRows == null) return 0;
      else return globals.memoryRows.size();
    }
    else return globals.rowCountFile;
  }



  // ***********************************  FILTERING BY RECORD INDEX  ***********************************
  //
  public final void resetFilter()
  {
    // Only an active filter owns a list or file to discard; the expression is reset either way.
    if (globals.filtered)
    {
      try
      {
        if (writers.filteredFile != null)
        {
          writers.filteredFile.close();
          writers.filteredFile = null;
        }
        writers.resetCache();
        if (globals.filteredFile != null) globals.filteredFile.delete();
      }
      catch (IOException e)
      {
        MyUtil.logWarning(e);
      }
      globals.filteredFile = null;
      // Appending '0' gives the next filter file a name different from the one just deleted.
      globals.filteredPath = globals.filteredPath+"0";
      globals.memoryFiltered = new MyVector();
      globals.filteredFileMode = false;
      globals.filteredCount = 0;
    }

    globals.filtered = false;
    globals.filterExpr = "";

	}
	public final boolean isFiltered()
	{
		return globals.filtered;
	}
	public final String getFilter()
	{
		return globals.filterExpr;
	}
	public final boolean applyFilter(
    String rowExpr,
    String addedFilterExpr,
    boolean andOperator)
	{
    // the current filter state
    RandomAccessFile fileThis = writers.filteredFile;
    File fileFilteredThis = globals.filteredFile;
    String pathFilteredThis = globals.filteredPath;
    MyVector memoryFilteredThis = globals.memoryFiltered;
    boolean fileModeFilteredThis = globals.filteredFileMode;
    int countFilteredThis = globals.filteredCount;

    // the new filter state, built on top of the current one
    RandomAccessFile fileBeyondThis = null;
    File fileFilteredBeyondThis = null;
    // The new list's path appends '0', so its file cannot collide with the current filter file.
    String pathFilteredBeyondThis = globals.filteredPath + "0";
    MyVector memoryFilteredBeyondThis = new MyVector();
    boolean fileModeFilteredBeyondThis = false;
    int countFilteredBeyondThis = 0;

    // MyCalc evaluates rowExpr with addedFilterExpr for each row index up to the store's
    // getRowCount2().
    MyCalc c = new MyCalc(rowExpr);
    c.store = this.store;
    try
    {
      for (int i=0; i<store.getRowCount2(); i++)
      {
        c.setRow(addedFilterExpr, i);
        Object result = c.evaluate();
        // A non-Boolean result aborts the whole filter and leaves filtered and filterExpr as they
        // were.
        if (!(result instanceof Boolean))
        {
          MyUtil.logMessage(
            MyUtil.translate("This is not a boolean expression")+":\n   "+
            addedFilterExpr+"\n"+
            MyUtil.translate("Result:")+
            result+"\n"+
            MyUtil.translate("Type:")+
            result.getClass());
          return false;
        }
        if ( ((Boolean)result).booleanValue())
        {
          MyVector recordIndex = new MyVector(1, (byte) 0);
          int recIndex = i;
          // With a filter on, i is a position in the current filtered view; here it becomes the
          // underlying row number that the new list must store.
          if (globals.filtered)
          {
            MyVector rec = readFileRow(writers.filteredFile, recIndex);
            recIndex = ((Long)rec.get(0)).intValue();
          }
          recordIndex.add(new Long(recIndex));

          // appendRow works on the globals fields, so the new list's state is swapped into globals
          // for the append and the current state is restored right after. readFileRow above must
          // keep seeing the current list.
          if (globals.filtered)
          {
            fileThis = writers.filteredFile;
            fileFilteredThis = globals.filteredFile;
            pathFilteredThis = globals.filteredPath;
            memoryFilteredThis = globals.memoryFiltered;
            fileModeFilteredThis = globals.filteredFileMode;
            countFilteredThis = globals.filteredCount;

            writers.filteredFile = fileBeyondThis;
            globals.filteredFile = fileFilteredBeyondThis;
            globals.filteredPath = pathFilteredBeyondThis;
            globals.memoryFiltered = memoryFilteredBeyondThis;
            globals.filteredFileMode = fileModeFilteredBeyondThis;
            globals.filteredCount = countFilteredBeyondThis;
          }
          // Without an active filter, the match goes straight into the globals' list, which then
          // becomes the filter.
          appendRow(writers.filteredFile, recordIndex);
          if (globals.filtered)
          {
            fileBeyondThis = writers.filteredFile;
            fileFilteredBeyondThis = globals.filteredFile;
            pathFilteredBeyondThis = globals.filteredPath;
            memoryFilteredBeyondThis = globals.memoryFiltered;
            fileModeFilteredBeyondThis = globals.filteredFileMode;
            countFilteredBeyondThis = globals.filteredCount;

            writers.filteredFile = fileThis;
            globals.filteredFile = fileFilteredThis;
            globals.filteredPath = pathFilteredThis;
            globals.memoryFiltered = memoryFilteredThis;
            globals.filteredFileMode = fileModeFilteredThis;
            globals.filteredCount = countFilteredThis;
          }
        }
      }
    }
    catch (Throwable t)
    {
      MyUtil.logWarning(t);
      return false;
    }

    // After the loop, the old filter list is closed and its file deleted, and the new state takes
    // its place.
    if (globals.filtered)
    {
      try
      {
        if (writers.filteredFile != null)
        {
          writers.filteredFile.close();
          writers.filteredFile = null;
        }
        if (globals.filteredFile != null) globals.filteredFile.delete();
        writers.resetCache();
      }
      catch (IOException e)
      {
        MyUtil.logWarning(e);
      }

      writers.filteredFile = fileBeyondThis;
      globals.filteredFile = fileFilteredBeyondThis;
      globals.filteredPath = pathFilteredBeyondThis;
      globals.memoryFiltered = memoryFilteredBeyondThis;
      globals.filteredFileMode = fileModeFilteredBeyondThis;
      globals.filteredCount = countFilteredBeyondThis;

      writers.resetCache();
    }

    globals.filtered = true;
    // With AND, the new text is combined with the existing text, so a>1 plus b<2 gives (a>1) AND
    // b<2; otherwise the new text replaces it.
    if (andOperator)
    {
      if (globals.filterExpr == null || "".equals(globals.filterExpr))
        globals.filterExpr = addedFilterExpr;
      else
        globals.filterExpr = "("+globals.filterExpr+") AND "+addedFilterExpr;
    }
    else
      globals.filterExpr = addedFilterExpr;

    return true;
	}

  // Filter Grid Store Format:
  //    +8             Long  nrec
  // End Filter Grid Store Format
  private void seekFilteredRow(RandomAccessFile filteredFile, int nrec) throws IOException
  {
    // Each filter record is filteredRecordSize bytes and starts with the underlying row number as
    // a big-endian long.
    long offset = nrec * globals.filteredRecordSize;
    // the filter file always starts at 0
    filteredFile.seek(offset + 0);
  }
  // Filter Grid Store Format:
  //    +8             Long  nrec
  // End Filter Grid Store Format
  private void writeFileRecord(RandomAccessFile filteredFile, MyVector originalRecordIndex, int nrec) throws IOException
  {
    if (nrec >= 0) seekFilteredRow(filteredFile, nrec);
    else
    {
      long fileLen = filteredFile.length();
      // the filter file always starts at 0
      filteredFile.seek(fileLen + 0);
    }
    long originalNRec = ((Long)originalRecordIndex.get(0)).longValue();

    // Filter records are written without the transform that pointer records get.
    byte[] newRec = new byte[globals.filteredRecordSize];
    byte[] encoded;
    encoded = encodeLong(originalNRec);
    System.arraycopy(encoded, 0, newRec, 0, encoded.length);

    filteredFile.write(newRec, 0, newRec.length);
  }
  private void appendRow(RandomAccessFile filteredFile, MyVector originalRecordIndex)
  {
    if (globals.filteredFileMode)
    {
      try
      {
        writeFileRecord(filteredFile, originalRecordIndex, -1);
        globals.filteredCount++;
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
    else // !globals.filteredFileMode
    {
      globals.memoryFiltered.add(originalRecordIndex);
      // Passing switchThreshold moves the list to a file in the same order as switchToFile: copy
      // from memory, clear memory while the mode is still off, then set filteredFileMode.
      if (filteredRowCount() > writers.switchThreshold)
      {
        try
        {
          if (globals.filteredFileMode) return;

          // Captured before the memory list is cleared, so the count survives the switch.
          globals.filteredCount = filteredRowCount();
          globals.filteredFile = new File(globals.filteredPath);
          globals.filteredFile.deleteOnExit();
      
          writers.filteredFile = new RandomAccessFile(globals.filteredFile, "rw");
          writers.filteredFile.setLength(0);
          writers.resetCache();
          int rowCount = filteredRowCount();
          for (int j=0; j < rowCount ; j++)
          {
            MyVector rec = readFileRow(writers.filteredFile, j);
            writeFileRecord(writers.filteredFile, rec, -1);
          }
          clearFilterFile(writers.filteredFile);
          globals.filteredFileMode = true;
        }
        catch (IOException t) { MyUtil.logError(t); }
      } // end if filteredRowCount() > switchThreshold
    } // end else // !globals.filteredFileMode
  }
  private void updateFileRow(
    RandomAccessFile filteredFile,
    MyVector originalRecordIndex,
    int nrec)
  {
    // Caches for position nrec are dropped before its filter entry changes.
    evictCachedPointer(filteredFile, nrec);
    invalidateCachedRow(nrec);

    if (!globals.filteredFileMode)
    {
      globals.memoryFiltered.set(nrec, originalRecordIndex);
    }
    else
    {
      try
      {
        writeFileRecord(filteredFile, originalRecordIndex, nrec);
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
  }
  private MyVector readFileRow(RandomAccessFile filteredFile, int nrec)
  {
    if (!globals.filteredFileMode)
    {
      // Each entry is a one-element vector holding the underlying row number as a Long.
      return (MyVector)globals.memoryFiltered.get(nrec);
    }
    else
    {
      try
      {
        seekFilteredRow(filteredFile, nrec);
        MyVector originalRecordIndex = new MyVector(1, (byte) 0);

        byte[] newRec = new byte[globals.filteredRecordSize];
        filteredFile.read(newRec, 0, newRec.length);

        byte[] temp;
        temp = new byte[8];
        System.arraycopy(newRec, 0, temp, 0, temp.length);
        long originalNRec = decodeLong(temp);
        originalRecordIndex.add(new Long(originalNRec));

        return originalRecordIndex;
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
    // Reached only when the file read failed.
    return null;
  }
  private void clearFilterFile(RandomAccessFile filteredFile)
  {
    clearCaches();
    if (!globals.filteredFileMode)
    {
      globals.memoryFiltered.clear();
    }
    else
    {
      try
      {
        filteredFile.setLength(0);
        globals.filteredCount = 0;
      }
      catch (IOException t) { MyUtil.logError(t); }
    }
  }
  private int filteredRowCount()
  {
    if (!globals.filteredFileMode)
    {
      if (globals.memoryFiltered == null) return 0;
      else return globals.memoryFiltered.size();
    }
    else return globals.filteredCount;
  }



  // *********************************  ACTUAL RECORD CACHE  *********************************
  //
  private void evictCachedPointer(RandomAccessFile pointerFile, int nrec)
  {
    // The pointer lookup is skipped when nothing is cached.
    if (globals.cacheList.size() > 0)
    {
      long pointer = getPointer(pointerFile, nrec);
      int cidx = findCachedPointer(pointer);
      if (cidx != -1) globals.cacheList.removeAt(cidx);
    }
  }
  /**
   * Linear search of cacheList by element 0, the record pointer; returns the first match or -1.
   * ReadConvert calls it for every 'M' value.
   */
  int findCachedPointer(long pointer)
  {
    int cidx = -1;
    for (int j=0,len=globals.cacheList.size(); j < len; j++)
    {
      MyVector crec = (MyVector)globals.cacheList.get(j);
      long ptr = ((Long)crec.get(0)).longValue();
      if (ptr == pointer)
      {
        cidx = j;
        break;
      }
    }
    return cidx;
  }



  // *********************************  ACTUAL RECORD CACHE  *********************************
  //
  private void clearCaches()
  {
    // A capacity of 1 means only the single cachedIndex/cachedRow slot is in use, so the keyed
    // lists are left alone.
    if (writers.cacheCapacity != 1)
    {
      writers.cacheKeys.clear();
      writers.cacheValues.clear();
    }
    writers.cachedIndex = -1;
    writers.cachedRow = null;
  }
  private void invalidateCachedRow(int nrec)
  {
    writers.cachedIndex = -1;
    writers.cachedRow = null;

    if (writers.cacheCapacity != 1)
    {
      int cache_idx = findCacheSlot(nrec);
      if (cache_idx != -1)
      {
        writers.cacheKeys.removeAt(cache_idx);
        writers.cacheValues.removeAt(cache_idx);
        // Removing a slot shifts the later slots down, so cacheNext steps back by one, never below
        // 0.
        writers.cacheNext--;
        if (writers.cacheNext < 0) writers.cacheNext = 0;
      }
    }
	}
  private int findCacheSlot(int nrec)
  {
    int cache_idx = -1;
    if (writers.cacheCapacity != 1)
    {
      for (int j=0, len=writers.cacheKeys.size(); j<len; j++)
      {
        Integer key = (Integer)writers.cacheKeys.get(j);
        if (key.intValue() == nrec)
        {
          cache_idx = j;
          break;
        }
      }
    }
    return cache_idx;
  }



  // *********************************  ACTUAL ROW SWAP  *********************************
  //
	public final void swapRows(int n1, int n2)
	{
    synchronized (MyCon.lock)
    {

      // DATA
      if (!globals.filtered)
      {
        // Only the two pointer records are exchanged; the data records stay where they are.
        MyVector temp1 = readRow(writers.pointerFile, n1);
        MyVector temp2 = readRow(writers.pointerFile, n2);
        updateRow(writers.pointerFile, temp1, n2);
        updateRow(writers.pointerFile, temp2, n1);
      }
      else // FILTERED
      {
        // With a filter on, the two filter entries are exchanged, which reorders the view without
        // touching the underlying rows.
        MyVector temp1 = readFileRow(writers.filteredFile, n1);
        MyVector temp2 = readFileRow(writers.filteredFile, n2);
        updateFileRow(writers.filteredFile, temp1, n2);
        updateFileRow(writers.filteredFile, temp2, n1);
      }

    }
	}



  // *********************************  ACTUAL READ AT INDEX  ********************************
  //
	public final MyVector getRow(int nrow)
	{
    synchronized (MyCon.lock)
    {

      MyVector row = null;
      try
      {
        int nrecord = nrow;

        // If filtered then read the filter file and save
        // the actual row number to nnrow
        if (globals.filtered)
        {
          MyVector rec = readFileRow(writers.filteredFile, nrow);
          int nnrow = (int)((Long)rec.get(0)).longValue();
          nrecord = nnrow;
        }

        // If row is already cached then get it from there
        if (writers.cachedIndex == nrecord) row = writers.cachedRow;
        else
        {
          int cache_idx = -1;
          // The keyed cache is consulted only when capacity is above 1; a hit there also becomes
          // the single-slot row.
          if (writers.cacheCapacity != 1)
          {
            cache_idx = findCacheSlot(nrecord);
            if (cache_idx != -1)
            {
              writers.cachedIndex = nrecord;
              row = (MyVector)writers.cacheValues.get(cache_idx);
              writers.cachedRow = row;
            }
          }
        }

        // If not cached then read row (use
        // new actual record number if filtered)
        if (row == null)
        {
          row = readRowAt(writers.dataFile, writers.pointerFile, nrecord);

          // Save this new row to the cache
          // if there is room
          writers.cachedIndex = nrecord;
          writers.cachedRow = row;
          if (writers.cacheCapacity != 1)
          {
            // A row with a long string turns the keyed cache off for good: capacity drops to 1 and
            // the lists are emptied, leaving only the single slot.
            if (writers.cacheCapacity != 1 && MyDataStore.hasLongString(row))
            {
              writers.cacheCapacity = 1;
              clearCaches();
            }
            if (writers.cacheKeys.size() < writers.cacheCapacity)
            {
              writers.cacheKeys.add(nrecord);
              writers.cacheValues.add(row);
            }
            else
            {
              // When the cache is full, slots are replaced round-robin. cacheNext advances before
              // use, so with capacity 3 and cacheNext 0 the next replacements hit slots 1, 2 and
              // 0.
              writers.cacheNext++;
              if (writers.cacheNext >= writers.cacheCapacity)
                writers.cacheNext = 0;
              writers.cacheKeys.set(writers.cacheNext, nrecord);
              writers.cacheValues.set(writers.cacheNext, row);
            }
          }
        }
      }
      /* any Throwable */
			catch (Throwable t)
      {
				// Any failure is logged, and the row read so far, possibly null, is returned.
				MyUtil.logWarning(t);
      }

			return row;

    }
	}



  // ********************************  ACTUAL MODIFY AT INDEX  ******************************
  //
	public final boolean setRow(MyVector newRow, int nrow)
	{
    synchronized (MyCon.lock)
    {

      boolean result = false;
      try
      {

        // DATA
        int actualRow = nrow;
        if (globals.filtered)
        {
          MyVector filtObj = readFileRow(writers.filteredFile, nrow);
          actualRow = (int)((Long)filtObj.get(0)).longValue();
        }
        // The row is rewritten in place when the new record fits in the old one's space; otherwise
        // it is appended to the data and its pointer redirected.
        writeRowAt(writers.dataFile, writers.pointerFile, newRow, actualRow);
        result = true;

      }
      catch (IOException e)
      {
        MyUtil.logWarning(e);
      }
      return result;

    }
	}



  // ***************************  ACTUAL ADD TO END  ********************************
  //
	public final boolean addRow(final MyVector newRow)
	{
    synchronized (MyCon.lock)
    {

      return insertRow(newRow, -1);

    }
	}



  // ******************************  ACTUAL INSERT 2  **********************************
  //
	public final void appendRowRaw(final MyVector newRow)
	{
    synchronized (MyCon.lock)
    {

      // No seek is done and space reuse is off, so the record goes at the data file's current
      // position (readPos when buffered); its pointer is appended as a new row.
      writeRow(writers.dataFile, writers.pointerFile, newRow, -1, false);

    }
	}



  // ****************************  ACTUAL INSERT AT INDEX  ******************************
  //
	public final boolean insertRow(final MyVector newRow, int nrow)
	{
    synchronized (MyCon.lock)
    {

      int nnrow = nrow; // if inserting at the end every index is -1

      boolean result = false;
      try
      {

        // A filtered insert always goes to the end of the underlying rows, and its place in the
        // view is the end of the filter list.
        if (globals.filtered) nnrow = -1;
        // written at the end, then its pointer moved to its place
        writeRowAt(writers.dataFile, writers.pointerFile, newRow, -1);
        // The new row is last, at rowCount()-1, and is moved to a target inside the list. With 5
        // rows and nrow 2, the new row 5 moves to 2 and rows 2 to 4 shift up; a target equal to
        // the old count needs no move.
        if (nnrow >= 0 && nnrow < rowCount() - 1) moveLastRow(writers.pointerFile, nnrow);
        if (globals.filtered)
        {
          // if filtered then simply append with the real row number at the end
          MyVector storeFileIndex = new MyVector(1, (byte) 0);
          // The underlying row number of the new record, which was appended last.
          storeFileIndex.add(new Long(rowCount() - 1));
          appendRow(writers.filteredFile, storeFileIndex);
        }
        result = true;

      }
      catch (IOException e)
      {
        MyUtil.logWarning(e);
      }
      return result;

    }
	}



  // ***************************  ACTUAL DELETE AT INDEX  *******************************
  //
	public final void deleteRow(final int nrow)
	{
    synchronized (MyCon.lock)
    {

      // DATA
      if (!globals.filtered)
      {
        RandomAccessFile file = writers.pointerFile;
        // Cached 'M' values of the deleted row are dropped, and the row caches are cleared because
        // every later row number shifts.
        evictCachedPointer(file, nrow);
        clearCaches();

        if (globals.fileMode)
        {
          // Each later pointer moves down one place; the last slot stays on disk but falls outside
          // rowCountFile. The data record itself is not removed.
          for (int i=nrow+1; i<globals.rowCountFile; i++)
          {
            MyVector temp = readRow(file, i);
            updateRow(file, temp, i-1);
          }
          globals.rowCountFile--;
        }
        else // !fileMode
        {
          globals.memoryRows.removeAt(nrow);
        } // end else // !fileMode
      }

      else // FILTERED
      {
        // With a filter on, only the view entry is removed; the underlying row stays in the store.
        RandomAccessFile file = writers.filteredFile;
        evictCachedPointer(file, nrow);
        clearCaches();

        if (globals.filteredFileMode)
        {
          for (int i=nrow+1; i<globals.filteredCount; i++)
          {
            MyVector temp = readFileRow(file, i);
            updateFileRow(file, temp, i-1);
          }
          globals.filteredCount--;
        }
        else // !filteredFileMode
        {
          globals.memoryFiltered.removeAt(nrow);
        } // end else // !filteredFileMode
      } // FILTERED

    }
	}



  // ***************************  ACTUAL EMPTY STORE  *******************************
  //
	public final boolean clearAll()
  {
    synchronized (MyCon.lock)
    {

      boolean result = false;

      // Without a filter, the data file is truncated and all pointers and cached values are
      // cleared; with a filter, only the filter list is emptied.
      if (!globals.filtered)
      {
        try
        {
          writers.dataFile.setLength(0);
        }
        catch (IOException e)
        {
          MyUtil.logWarning(e);
          // Returns false only when truncation fails; otherwise the method returns true.
          return result;
        }

        clearStore(writers.pointerFile, true);
      }

      else // FILTERED
      {
        try
        {
          if (writers.filteredFile != null) writers.filteredFile.setLength(0);
        }
        catch (IOException e)
        {
          MyUtil.logWarning(e);
          return result;
        }

        clearFilterFile(writers.filteredFile);
      } // FILTERED

      return true;

    }
	}



  // ****************************  ACTUAL ROW COUNT  ********************************
  //
	public final int getCount()
	{
    synchronized (MyCon.lock)
    {

      if (!globals.filtered) return rowCount();
      else return filteredRowCount();

    }
	}



  // ****************************  ACTUAL WRITE TO FILE  ***********************
  //
  public final void saveToFile(String filePath) throws IOException
	{
    File file = new File(filePath);
    RandomAccessFile raf = new RandomAccessFile(file, "rw");
    try
    {
    raf.setLength(0);

    // Moves the pointer list to the pointer file first, if it is still in memory.
    switchToFile();

    // The file starts with the bytes 'S' and 'U' and a version byte of 1, which openFromFile
    // checks.
    raf.write('S');
    raf.write('U');
    byte[] version = new byte[1];
    version[0] = 1;
    raf.write(version, 0, version.length);

    // Twelve metadata records, one vector each, in the order openFromFile reads them back.
    MyVector addedRows = new MyVector();
    addedRows.add(store.getColumnNames());
    addedRows.add(store.getFieldNames());
    addedRows.add(store.getFieldTitles());
    addedRows.add(store.getFieldTypes());
    addedRows.add(store.getFieldWidths());
    addedRows.add(store.getFieldPrecisions());
    addedRows.add(store.getFieldFormats());
    addedRows.add(store.getFieldIndexes());
    addedRows.add(store.getFieldSortOrders());
    addedRows.add(store.getFieldNullableFlags());
    addedRows.add(store.getFieldEditableFlags());
    addedRows.add(store.getFieldVisibleFlags());

    MyVector headerRec = new MyVector();
    headerRec.add(Integer.valueOf(store.getColumnCount()));
    headerRec.add(store.filterText);
    headerRec.add(store.getTitle());
    headerRec.add(store.getFooter());
    headerRec.add(store.fileName);
    headerRec.add(store.filePath);
    // getCount and getRow follow the filter, so only the rows visible in the current view are
    // saved.
    int cnt = getCount();
    long dataLength = 0;
    // This first pass only sizes the data section: each record takes 4 prefix bytes plus its body,
    // the same as the buffer written in the second pass.
    for (int i=0; i<cnt; i++)
    {
      MyDataStoreFile$WriteConvert wc = new MyDataStoreFile$WriteConvert(this, getRow(i));
      wc.encodeValues();
      dataLength += 4 + wc.totalLength;
    }
    // Positions 6 to 9 of the header record hold the row count, pointer record size, data section
    // length and pointer section length, which openFromFile uses to place the sections.
    headerRec.add(Integer.valueOf(cnt));
    headerRec.add(Integer.valueOf(globals.pointerRecordSize));
    headerRec.add(new Long(dataLength));
    headerRec.add(new Long((long)cnt * globals.pointerRecordSize));
    
    addedRows.add(headerRec);

    MyVector attributesRec = new MyVector();
    // This record is the 14th written; openFromFile stops after it plus one record per attribute.
    attributesRec.add(Integer.valueOf(store.attributes.size()));
    addedRows.add(attributesRec);

    for (Map.Entry entry : (Set<Map.Entry>) store.attributes.entrySet())
    {
      MyVector attributeRec = new MyVector();
      attributeRec.add(entry.getKey());
      attributeRec.add(entry.getValue());
      addedRows.add(attributeRec);
    }
    
    for (int i=0; i<addedRows.size(); i++)
    {
      MyDataStoreFile$WriteConvert wc = new MyDataStoreFile$WriteConvert(this, (MyVector)addedRows.get(i));
      wc.encodeValues();
      // Metadata records carry no meaningful pointer, so 0 is passed.
      wc.writeRecord(0);
      raf.write(wc.buffer, 0, wc.buffer.length);
    }

    MyVector ptrRecs = new MyVector();
    long offset = 0;
    for (int i=0; i<cnt; i++)
    {
      MyDataStoreFile$WriteConvert wc = new MyDataStoreFile$WriteConvert(this, getRow(i));
      wc.encodeValues();
      // Offsets are relative to the start of the data section, because each record's buffer length
      // is added only after the record is written.
      wc.writeRecord(offset);
      raf.write(wc.buffer, 0, wc.buffer.length);
      ptrRecs.add(wc.header);
      offset += wc.buffer.length;
    }

    for (int i=0; i<cnt; i++)
    {
      // The pointer records follow the data section, appended one after another.
      writePointerRecord(raf, (MyVector)ptrRecs.get(i), -1);
    }
    }
    finally
    {
      raf.close();
    }
  }



  // ****************************  STATIC MERGE FILES  ***********************************
  //
	public static void mergeFiles(final MyVector fileNames, final String combinedFileName, boolean deleteSourceFiles)
	{
    String combinedTemp = null;
    // Files are joined left to right: the running result and the next file go into a temporary
    // named from the index, and the final step writes combinedFileName. For a, b and c, a+b gives
    // xdb_temp1, then xdb_temp1+c gives the combined file; with a single name nothing is written.
    for (int i=0; i<fileNames.size(); i++)
    {
      if (i==0)
      {
        combinedTemp = (String)fileNames.get(i);
        continue;
      }

      String nextSourceFile = (String)fileNames.get(i);
      String tempName = "xdb_temp"+i;
      if (i == fileNames.size()-1)
        tempName = combinedFileName;

      concatFiles(combinedTemp, nextSourceFile, tempName);
      // A size mismatch stops the merge at once and leaves the files made so far in place.
      if (new File(tempName).length() != new File(combinedTemp).length() + new File(nextSourceFile).length()) return;

      File fileToDel = new File(combinedTemp);
      // From the second step on, combinedTemp is a temporary and is always deleted; the first
      // source is deleted only when deleteSourceFiles is set.
      if (i > 1 || deleteSourceFiles) fileToDel.delete();

      combinedTemp = tempName;
    }

    // Deletes every source when asked; calls for files already deleted above do nothing.
    for (int i=0; i<fileNames.size() && deleteSourceFiles; i++)
    {
      String fileName = (String)fileNames.get(i);
      File sourceFile = new File(fileName);
      sourceFile.delete();
    }
  }
	public static void concatFiles(String sourceFile1, String sourceFile2, String destinationFile)
	{
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(destinationFile);
      // Copies the first file and then the second in 8 KB chunks. Any error is logged and may
      // leave the destination partial, which mergeFiles detects by comparing sizes.
      byte[] inBuf = new byte[8192];
      int bytesRead;

      fis = new FileInputStream(sourceFile1);
      while( (bytesRead = fis.read(inBuf, 0, inBuf.length)) > 0)
        fos.write(inBuf, 0, bytesRead);
      try
      {
        fis.close();
      }
      catch (IOException e)
      {
      }
      // Cleared so the finally block does not close this stream again.
      fis = null;

      fis = new FileInputStream(sourceFile2);
      while( (bytesRead = fis.read(inBuf, 0, inBuf.length)) > 0)
        fos.write(inBuf, 0, bytesRead);
    }
		catch (Throwable t)
		{
			MyUtil.logWarning(t);
		}
    finally
    {
      if (fis != null)
      {
        try{fis.close();}catch (IOException e) {}
      }
      if (fos != null)
      {
        try{fos.close();}catch (IOException e) {}
      }
    }
  }



  // ****************************  ACTUAL READ FROM FILE  ***********************************
  //
  @SneakyThrows
  public final boolean openFromFile(MyDataStoreFile$MyDataStoreFileWriterVariables parentWriters, String filePath, long startPointer)
  {
    globals.filePath = filePath;
    // Pointer records live in the same file as the data, so the pointer path is the data path
    // itself.
    globals.pointerPath = filePath;
    globals.filteredPath = filePath + "filtered";
    globals.dataFile = new File(globals.filePath);
    // Read-only stops close from clearing or deleting this file.
    globals.readOnly = true;

    writers = new MyDataStoreFile$MyDataStoreFileWriterVariables(this, parentWriters);

    File file = new File(filePath);
    RandomAccessFile raf = new RandomAccessFile(file, "r");
    try
    {
    // The store may start at any offset in the file, so every later offset is relative to
    // startPointer.
    raf.seek(startPointer);
    byte[] word = new byte[3];
    int bytesRead = raf.read(word, 0, word.length);
    if (bytesRead < 0)
    {
      raf.close();
      throw new EOFException();
    }
    if (word[0] != 'S')
    {
      raf.close();
      throw new Exception("Unsupported file format. b[0]:"+word[0]);
    }
    if (word[1] != 'U')
    {
      raf.close();
      throw new Exception("Unsupported file format. b[1]:"+word[1]);
    }
    if (word[2] != 1)
    {
      raf.close();
      throw new Exception("Unsupported file format. b[2]:"+word[2]);
    }

    int pos = 0;
    MyVector headerRows = new MyVector();
    int currentRow = 1;
    // 999 only keeps the break below from firing before record 14 supplies the real count.
    int headerRecordCount = 999; // record 14 holds the attribute count
    while (true)
    {
      int availSize = readLength(raf, false);
      // pos sums the 4-byte prefix and body of every metadata record, giving the length of the
      // metadata after the magic bytes.
      pos += 4 + availSize;

      byte[] readBuf = new byte[availSize];
      raf.read(readBuf, 0, readBuf.length);

      MyDataStoreFile$ReadConvert rc = new MyDataStoreFile$ReadConvert(this);
      rc.parseValues(readBuf, availSize, 0);

      MyVector headerRow = rc.values;
      headerRows.add(headerRow);
      
      if (currentRow == 14)
      {
        headerRecordCount = ((Integer)headerRow.get(0)).intValue();
      }
      
      // Rows 1 to 13 are fixed metadata, row 14 holds the attribute count, and one row per
      // attribute follows; with 2 attributes, reading stops after row 16.
      if (currentRow >= 14 + headerRecordCount) break; // meta data finished
      
      currentRow++;
    }

    // Records are consumed in the order saveToFile wrote them.
    int currentPos = 0;
    store.setColumnNames((MyVector)headerRows.get(currentPos++));
    store.setFieldNames((MyVector)headerRows.get(currentPos++));
    store.setFieldTitles((MyVector)headerRows.get(currentPos++));
    store.setFieldTypes((MyVector)headerRows.get(currentPos++));
    store.setFieldWidths((MyVector)headerRows.get(currentPos++));
    store.setFieldPrecisions((MyVector)headerRows.get(currentPos++));
    store.setFieldFormats((MyVector)headerRows.get(currentPos++));
    store.setFieldIndexes((MyVector)headerRows.get(currentPos++));
    store.setFieldSortOrders((MyVector)headerRows.get(currentPos++));
    store.setFieldNullableFlags((MyVector)headerRows.get(currentPos++));
    store.setFieldEditableFlags((MyVector)headerRows.get(currentPos++));
    store.setFieldVisibleFlags((MyVector)headerRows.get(currentPos++));

    MyVector headerRec = (MyVector)headerRows.get(currentPos++);
    int columnCount = ((Integer)headerRec.get(0)).intValue();
    store.setCachedSize(columnCount);
    String filterText = (String)headerRec.get(1);
    store.filterText = filterText;
    String title = (String)headerRec.get(2);
    store.setTitle(title);
    String footer = (String)headerRec.get(3);
    store.setFooter(footer, false);
    String fileName = (String)headerRec.get(4);
    store.fileName = fileName;
    String filePath_ = (String)headerRec.get(5);
    store.filePath = filePath_;
    // Header positions 6 to 9 mirror saveToFile: row count, pointer record size, data section
    // length and pointer section length.
    globals.rowCountFile = ((Integer)headerRec.get(6)).intValue();
    globals.pointerRecordSize = ((Integer)headerRec.get(7)).intValue();
    long row1Length = ((Long)headerRec.get(8)).longValue();
    long row2Length = ((Long)headerRec.get(9)).longValue();

    store.attributes = new HashMap<>();

    MyVector attrCountRow = (MyVector)headerRows.get(currentPos++);
    int attrCount = ((Integer)attrCountRow.get(0)).intValue();
    for (int i=0; i<attrCount; i++)
    {
      MyVector attrRec = (MyVector)headerRows.get(currentPos++);
      store.attributes.put(attrRec.get(0), attrRec.get(1));
    }
    
    // Data starts after the 3 magic bytes and the metadata, the pointers follow the data section,
    // and any filter section follows the pointers.
    globals.dataOffset = startPointer + 3 + pos;
    globals.pointerOffset = startPointer + 3 + pos + row1Length;
    globals.readOffset = 0;
    globals.filterOffset = globals.pointerOffset + row2Length;
    // -1 marks that nothing follows the pointer section.
    if (globals.filterOffset >= raf.length()) globals.filterOffset = -1; // not exists
    globals.pointerFile = new File(globals.pointerPath);
    // A child opened from a parent reuses the parent's pointer file handle instead of opening its
    // own.
    if (parentWriters != null) writers.pointerFile = parentWriters.pointerFile;
    else writers.pointerFile = new RandomAccessFile(globals.pointerFile, "r");
    // Pointer records are read from disk with rowCountFile as the count, so the file-mode branches
    // apply.
    globals.fileMode = true;
    }
    finally
    {
      raf.close();
    }

    return true;
  }
}

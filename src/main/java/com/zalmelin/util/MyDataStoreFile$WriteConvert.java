/*
 * Encodes one row of values into a single record buffer, in two steps that must run in this order.
 * encodeValues picks a one-byte tag and a payload for each value and sizes the buffer. writeRecord
 * then lays out the length prefix and each tag, length field and payload, and transforms
 * everything after the prefix with cipherKey1. Fixed-size values get no length field, short
 * variable ones a 1-byte length and long ones a 4-byte length. Values with no encoding are written
 * as an empty 'M' tag and collected in serializableValues for the caller to cache.
 */
package com.zalmelin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

  public class MyDataStoreFile$WriteConvert
  {
    public MyDataStoreFile$WriteConvert(MyDataStoreFile owner, MyVector vec)
    {
      this.owner = owner;
      writePos = 0;
      source = vec;
    }

    /**
     * Values to encode; tags and parts grow in step with it, one entry per value at the same
     * index.
     */
    private MyVector source;
    private MyVector tags;
    private MyVector parts;
    /**
     * Sum of payload bytes over all values; headerLen sums the bytes of the length fields, which
     * are 0, 1 or 4 per value.
     */
    private int     partsTotalLen;
    private int     headerLen;
    /**
     * Pointer record produced by writeRecord: the record pointer as a Long, followed by a Boolean
     * that is always false here.
     */
    public MyVector header;
    // [record pointer, the values the file cannot hold...]
    public MyVector serializableValues;
    /**
     * Holds the 4-byte length followed by totalLength bytes of body; encodeValues allocates it and
     * writeRecord fills it.
     */
    public byte[]   buffer;
    /**
     * Body size without the 4-byte prefix: one tag byte per value, plus the length fields, plus
     * the payloads.
     */
    public int      totalLength;
    private int     writePos;
    private MyDataStoreFile owner;

    public final void encodeValues() throws IOException
    {
      // Fresh lists on each call, so no tag or part carries over from an earlier encode.
      tags = new MyVector(source.size(), (byte) 0);
      parts = new MyVector(source.size()*2, (byte) 0);
      serializableValues = null;
      partsTotalLen = 0; headerLen = 0;

      for (int i=0; i<source.size(); i++)
      {
        Object o = source.get(i);
        // null is tested before getClass, and the branches compare exact classes, so subclasses of
        // the listed types fall through to the later branches.
        Class cls = o == null ? null : o.getClass();

        if (o == null)
        {
          byte[] part = new byte[0];
          tags.add(new Byte((byte)'N'));
          parts.add(part);
          partsTotalLen+=0; headerLen+=0;
        }

        else if (cls == String.class)
        {
          String s = (String)o;
          boolean wideChar = false;
          for (int j=0; j < s.length(); j++)
          {
            char c = s.charAt(j);
            // Any char above 0xFF forces two bytes per char; otherwise one Latin-1 byte per char
            // holds the text exactly.
            if ((c >> 8) > 0) // because UTF-16 stores two byte
            {
              wideChar = true;
              break;
            }
          }
          byte[] part;
          if (wideChar)
          {
            part = MyDataStoreFile.encodeUtf16(s);
            // Payloads of up to 255 bytes use the 1-byte length form and longer ones the 4-byte
            // form; a 200-char wide string is 400 bytes and so gets ')'.
            if (part.length <= 255)
            {
              tags.add(new Byte((byte)'U'));
              partsTotalLen+=part.length; headerLen+=1;
            }
            else
            {
              tags.add(new Byte((byte)')'));
              partsTotalLen+=part.length; headerLen+=4;
            }
            parts.add(part);
          }
          else
          {
            part = MyDataStoreFile.encodeLatin1(s);
            if (part.length <= 255)
            {
              tags.add(new Byte((byte)'S'));
              partsTotalLen+=part.length; headerLen+=1;
            }
            else
            {
              tags.add(new Byte((byte)'>'));
              partsTotalLen+=part.length; headerLen+=4;
            }
            parts.add(part);
          }
        }         // end String
        else if (cls == Boolean.class)
        {
          byte[] part = MyDataStoreFile.encodeBoolean(((Boolean)o).booleanValue());
          tags.add(new Byte((byte)'B'));
          parts.add(part);
          partsTotalLen+=1; headerLen+=0;
        }         // end Boolean
        else if (cls == Byte.class)
        {
          byte[] part = MyDataStoreFile.encodeByte(((Byte)o).byteValue());
          tags.add(new Byte((byte)'Y'));
          parts.add(part);
          partsTotalLen+=1; headerLen+=0;
        }         // end Byte
        else if (cls == byte[].class)
        {
          byte[] part = (byte[])o;
          tags.add(new Byte((byte)'y'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=4;
        }         // end byte[]
        else if (cls == short[].class)
        {
          byte[] part = MyDataStoreFile.encodeShorts((short[])o);
          tags.add(new Byte((byte)'r')); // 'r' is after 'q'
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=4;
        }         // end short[]
        else if (cls == int[].class)
        {
          byte[] part = MyDataStoreFile.encodeInts((int[])o);
          tags.add(new Byte((byte)'j')); // 'j' is after 'i'
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=4;
        }         // end int[]
        else if (cls == String[].class)
        {
          // The array is encoded as a complete nested record, prefix included, and that whole
          // buffer becomes the payload; decodeStringArray strips the prefix on read.
          MyVector strings = new MyVector((String[])o);
          MyDataStoreFile$WriteConvert wc = new MyDataStoreFile$WriteConvert(owner, strings);
          wc.encodeValues();
          wc.writeRecord(0);
          byte[] part = wc.buffer;

          tags.add(new Byte((byte)'g'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=4;
        }         // end String[]
        else if (cls == Short.class)
        {
          byte[] part = MyDataStoreFile.encodeShort(((Short)o).shortValue());
          tags.add(new Byte((byte)'R'));
          parts.add(part);
          partsTotalLen+=2; headerLen+=0;
        }         // end Short
        else if (cls == Integer.class)
        {
          byte[] part = MyDataStoreFile.encodeInt(((Integer)o).intValue());
          tags.add(new Byte((byte)'I'));
          parts.add(part);
          partsTotalLen+=4; headerLen+=0;
        }         // end Integer
        else if (cls == Long.class)
        {
          byte[] part = MyDataStoreFile.encodeLong(((Long)o).longValue());
          tags.add(new Byte((byte)'L'));
          parts.add(part);
          partsTotalLen+=8; headerLen+=0;
        }         // end Long
        else if (cls == Float.class)
        {
          byte[] part = MyDataStoreFile.encodeFloat(((Float)o).floatValue());
          tags.add(new Byte((byte)'F'));
          parts.add(part);
          partsTotalLen+=4; headerLen+=0;
        }         // end Float
        else if (cls == Double.class)
        {
          byte[] part = MyDataStoreFile.encodeDouble(((Double)o).doubleValue());
          tags.add(new Byte((byte)'D'));
          parts.add(part);
          partsTotalLen+=8; headerLen+=0;
        }         // end Double
        else if (cls == java.util.Date.class)
        {
          byte[] part = MyDataStoreFile.encodeDateMillis(((java.util.Date)o).getTime());
          tags.add(new Byte((byte)'E'));
          parts.add(part);
          partsTotalLen+=8; headerLen+=0;
        }         // end Date
        else if (cls == java.sql.Date.class)
        {
          byte[] part = MyDataStoreFile.encodeDateMillis(((java.sql.Date)o).getTime());
          tags.add(new Byte((byte)'Q'));
          parts.add(part);
          partsTotalLen+=8; headerLen+=0;
        }         // end SqlDate
        else if (cls == java.sql.Timestamp.class)
        {
          // Stored as text with a 1-byte length, which the short Timestamp.toString form fits.
          byte[] part = MyDataStoreFile.encodeLatin1(o.toString());
          tags.add(new Byte((byte)'T'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=1;
        }         // end Timestamp
        else if (cls == java.sql.Time.class)
        {
          byte[] part = MyDataStoreFile.encodeLong(((java.sql.Time)o).getTime());
          tags.add(new Byte((byte)':'));
          parts.add(part);
          partsTotalLen+=8; headerLen+=0;
        }         // end SqlTime
        else if (cls == BigInteger.class && o.toString().length() <= 255)
        {
          byte[] part = MyDataStoreFile.encodeLatin1(o.toString());
          tags.add(new Byte((byte)'i'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=1;
        }         // end BigInteger
        else if (cls == BigDecimal.class && o.toString().length() <= 255)
        {
          byte[] part = MyDataStoreFile.encodeLatin1(o.toString());
          tags.add(new Byte((byte)'d'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=1;
        }         // end BigDecimal
        else if (o instanceof Serializable)
        {
          // Written with standard Java object serialization; the reader restores it with
          // ObjectInputStream.
          if (cls != Class.class) MyUtil.logDebug("Serializable:"+cls.toString()+"   object:"+o.toString());
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          ObjectOutputStream oos = new ObjectOutputStream(baos);
          oos.writeObject(o);
          byte[] part = baos.toByteArray();
          tags.add(new Byte((byte)'s'));
          parts.add(part);
          partsTotalLen+=part.length; headerLen+=4;
        }         // end CORE Serializable objects
        else
        {
          // warnCount lives on the owner, so at most 49 of these messages are logged across all
          // rows.
          owner.warnCount++;
          if (owner.warnCount < 50) MyUtil.logDebug("MyDataStoreFile.writeRow  classname:"+cls.toString()+"   object:"+o.toString());

          byte[] part = new byte[0];
          tags.add(new Byte((byte)'M'));
          parts.add(part);
          partsTotalLen+=0; headerLen+=0;

          // Element 0 holds the record pointer, which the owner's writeRow sets once the record's
          // position is known. The values follow in the order of their 'M' tags.
          if (serializableValues == null)
          {
            serializableValues = new MyVector(2, (byte) 0);
            Long zero = new Long(0);
            serializableValues.add(zero);
          }
          serializableValues.add(o);
        }        // end else // ANY OTHER JAVA OBJECTS
      }        // FOR i

      // For example, ["ab", Integer 7] gives 2 tag bytes + 1 length byte + 2 + 4 payload bytes =
      // 9, and the buffer is 13 bytes.
      totalLength = tags.size() + headerLen + partsTotalLen;
      buffer = new byte[totalLength + 4 ]; // plus the 4-byte record length
      writePos = 0;
    }

    /**
     * Must follow encodeValues, which sizes buffer and fills tags and parts. The pointer only goes
     * into header; it is not written into the bytes.
     */
    public final void writeRecord(long pointer)
    {
      header = new MyVector(2, (byte) 0);
      Long p = new Long(pointer);
      header.add(p);
      Boolean hasLongString = new Boolean(false);
      header.add(hasLongString);

      // The prefix stays outside the transform, so a reader can learn the record size before
      // decoding the record.
      byte[] temp = MyDataStoreFile.encodeInt(totalLength);
      System.arraycopy(temp, 0, buffer, writePos, 4); // record length
      writePos += 4;

      for (int i=0; i<source.size(); i++)
      {
        final byte tip = ((Byte)tags.get(i)).byteValue();
        buffer[writePos] = tip;
        writePos++;

        final byte[] part = (byte[])parts.get(i);
        final int    length = part.length;

        // Fixed-size tags write no length; on read, the tag alone gives their size.
        if (tip == 'N' || tip == 'B' || tip == 'Y' ||
            tip == 'R' || tip == 'I' || tip == 'L' ||
            tip == 'F' || tip == 'D' || tip == 'E' || tip == 'Q' || tip == 'M' || tip == ':')
        {
          /* no data length */
        }
        else if (tip == '>' || tip==')' ||
                 tip == 'y' || tip == 'r' || tip == 'j' || tip == 'g' || tip == 's')
        {
          byte[] tempLen = MyDataStoreFile.encodeInt(length);  // part length(s)
          System.arraycopy(tempLen, 0, buffer, writePos, tempLen.length);
          writePos += 4;
        }
        else
        {
          // This single-byte length serves 'S', 'U', 'i' and 'd', whose payloads encodeValues
          // keeps within 255 bytes; 'T' relies on timestamp text being short.
          buffer[writePos] = (byte)length;  // part length
          writePos++;
        }

        System.arraycopy(part, 0, buffer, writePos, part.length);
        writePos += part.length;
      }

      // Everything after the 4-byte prefix is transformed, which matches the reader, since it
      // receives only the body.
      MyUtil.transform(buffer, 4, -1, owner.globals.cipherKey1, 0); // encode
    }
  }

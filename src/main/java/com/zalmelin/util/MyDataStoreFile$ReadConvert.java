/*
 * Turns one record body back into a list of Java values, reversing the writer's layout.
 * parseValues first passes the whole buffer through MyUtil.transform with cipherKey1. It then
 * walks the buffer as a run of tag byte, optional length field and payload, and appends each
 * decoded value to values in record order. Values tagged 'M' are not in the bytes at all; they
 * come from the owner's cacheList entry whose key is recordPointer.
 */
package com.zalmelin.util;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;

import lombok.SneakyThrows;

public class MyDataStoreFile$ReadConvert
  {
    /**
     * Decoded values in the order they appear in the record; each parseValues call appends to this
     * list.
     */
    public MyVector values;
    private MyDataStoreFile owner;

    public MyDataStoreFile$ReadConvert(MyDataStoreFile owner)
    {
      this.owner = owner;
      values = new MyVector();
    }

    @SneakyThrows
    public final void parseValues(final byte[] valueBuffer, final int bufferSize, final long recordPointer)
    {
      // ltip is the payload length of the current value. padre indexes the cached out-of-file
      // values for this record and starts at 1 because element 0 of a cache entry holds the record
      // pointer.
      int idx=0,ltip=0,val1=0,padre=1;

      // The buffer holds only the record body, without its 4-byte length prefix, so the pass
      // starts at 0 while the writer's pass starts at 4.
      MyUtil.transform(valueBuffer, 0, -1, owner.globals.cipherKey1, 0); // decode

      while (idx < bufferSize)
      {
        byte tip = valueBuffer[idx++];

        // Fixed-size tags get their payload length here; for example 'L' and 'D' take 8 bytes,
        // while 'N' and 'M' carry no payload.
        if (tip == 'N'){ltip = 0;}
        else if (tip == 'M'){ltip = 0;}
        else if (tip == 'B' || tip == 'Y'){ltip = 1;}
        else if (tip == 'R'){ltip = 2;}
        else if (tip == 'I'){ltip = 4;}
        else if (tip == 'L'){ltip = 8;}
        else if (tip == 'F'){ltip = 4;}
        else if (tip == 'D'){ltip = 8;}
        else if (tip == 'E'){ltip = 8;}
        else if (tip == 'Q'){ltip = 8;}
        else if (tip == ':'){ltip = 8;}
        else if (tip == 'y'||tip == 'r'||tip == 'j'||tip == 'g'||tip == 's' ||
                 tip == '>' || tip == ')'){ltip = 4;}
        else
        {
          // Any other tag, such as 'S', 'U', 'T', 'i' or 'd', stores its length in one unsigned
          // byte, so such payloads are 0 to 255 bytes.
          ltip = MyDataStoreFile.unsignedByte(valueBuffer[idx++]); // Value length
        }

        byte[] tempLen = new byte[4];
        // Large variable-size tags carry a 4-byte big-endian length, which replaces the
        // placeholder 4 set above.
        if (tip == 'y'||tip == 'r'||tip == 'j'||tip == 'g' ||
            tip == '>' || tip == ')' || tip=='s')
        {
          System.arraycopy(valueBuffer, idx, tempLen, 0, tempLen.length);
          idx += tempLen.length;
          ltip = MyDataStoreFile.decodeInt(tempLen); // Value length
        }

        byte[] part;
        if (ltip == 0) part = new byte[0];
        else
        {
          part = new byte[ltip];
          System.arraycopy(valueBuffer, idx, part, 0, part.length);
          idx += ltip;
        }

        Object p;
        if (tip == 'N')
        {
          p = null;
        }
        else if (tip == 'M')
        {
          // Each 'M' takes the next element of this record's cache entry, so the n-th 'M' in the
          // row yields element n. If there is no entry, the value reads as null.
          val1 = owner.findCachedPointer(recordPointer);
          if (val1 == -1) p = null;
          else p = ((MyVector)owner.globals.cacheList.get(val1)).get(padre);
          padre++;
        }
        else if (tip == 'S' || tip == '>')
          p = MyDataStoreFile.decodeLatin1(part);
        else if (tip == 'U' || tip == ')')
          p = MyDataStoreFile.decodeUtf16(part);
        else if (tip == 'B')
          p = Boolean.valueOf(MyDataStoreFile.decodeBoolean(part));
        else if (tip == 'Y')
          p = new Byte(MyDataStoreFile.decodeByte(part));
        else if (tip == 'y')
          p = part;
        else if (tip == 'r')
          p = MyDataStoreFile.decodeShorts(part);
        else if (tip == 'j')
          p = MyDataStoreFile.decodeInts(part);
        else if (tip == 'g')
          p = MyDataStoreFile.decodeStringArray(owner, part);
        else if (tip == 'R')
          p = new Short(MyDataStoreFile.decodeShort(part));
        else if (tip == 'I')
          p = Integer.valueOf(MyDataStoreFile.decodeInt(part));
        else if (tip == 'L')
          p = new Long(MyDataStoreFile.decodeLong(part));
        else if (tip == 'F')
          p = new Float(MyDataStoreFile.decodeFloat(part));
        else if (tip == 'D')
          p = new Double(MyDataStoreFile.decodeDouble(part));
        else if (tip == 'T')
        {
          String s = MyDataStoreFile.decodeLatin1(part);
          // The payload is the text written from Timestamp.toString, which Timestamp.valueOf
          // parses back.
          p = Timestamp.valueOf(s);
        }
        else if (tip == ':')
          p = new Time(MyDataStoreFile.decodeLong(part));
        else if (tip == 'E')
        {
          p = MyUtil.toDate(MyDataStoreFile.decodeLong(part));
        }
        else if (tip == 'Q')
          p = new java.sql.Date(MyDataStoreFile.decodeLong(part));
        else if (tip == 'i')
        {
          String s = MyDataStoreFile.decodeLatin1(part);
          p = new BigInteger(s);
        }
        else if (tip == 'd')
        {
          String s = MyDataStoreFile.decodeLatin1(part);
          p = new BigDecimal(s);
        }
        else if (tip == 's')
        {
          ByteArrayInputStream bais = new ByteArrayInputStream(part);
          ObjectInputStream ois = new ObjectInputStream(bais);
          p = ois.readObject();
          ois.close();
        }
        else throw new IllegalArgumentException("MyDataStoreFile.readRow  (char)tip:"+(char)tip+"  tip:"+tip);

        values.add(p);
      }
    }
  }

package com.zalmelin.bible;

import com.zalmelin.util.MyUtil;

/**
 * Link to a list of verses held by a reference module, carried as one string in the BIBLEREFEXTENDED
 * attribute: "refString/verseString/dbTag/refKey/dbType/verseKey/title".
 */
public class MyVerseTextInternalRef
{
   public String refString = "";
   public String verseString = "";
   public String dbTag = "";
   // row of the reference module, -1 for every row of the verse
   public int refKey = -1;
   public String dbType = "";
   public String verseKey = "";
   public String title = "";

   public MyVerseTextInternalRef(String refString, String verseString, String dbTag, int refKey,
         String dbType, String title, String verseKey)
   {
      this.refString = refString;
      this.verseString = verseString;
      this.dbTag = dbTag;
      this.refKey = refKey;
      this.dbType = dbType;
      this.title = title;
      this.verseKey = verseKey;
   }

   public MyVerseTextInternalRef(String encoded)
   {
      // the title comes last, so it may hold the separator itself
      String[] parts = encoded.split("/", 7);
      if (parts.length > 0) refString = parts[0];
      if (parts.length > 1) verseString = parts[1];
      if (parts.length > 2) dbTag = parts[2];
      if (parts.length > 3) refKey = MyUtil.toInt(parts[3]);
      if (parts.length > 4) dbType = parts[4];
      if (parts.length > 5) verseKey = parts[5];
      if (parts.length > 6) title = parts[6];
   }

   @Override
   public String toString()
   {
      return refString + "/" + verseString + "/" + dbTag + "/" + refKey + "/" + dbType + "/" + verseKey + "/" + title;
   }
}

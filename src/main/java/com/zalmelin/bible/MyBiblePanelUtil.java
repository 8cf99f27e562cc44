package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.history.MyHistory;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyVector;

/**
 * State and display settings of one Bible panel: the Bibles shown, the current verse and the
 * switches the text formatters copy.
 */
public class MyBiblePanelUtil
{
   // history of the verses shown, kept for the whole program
   public static MyHistory history;

   public MyBiblePanel biblePanel;

   public VerseParam position = new VerseParam(1, 1, 1, null);
   // main Bible, then up to three shown beside it; "" for an empty slot
   public String[] bibleTypes = new String[] {"", "", "", ""};
   // 0 one Bible, 1 one row per Bible, 2 one column per Bible
   public int layoutMode = 2;

   // the main panel of a reader window
   public boolean readerMode = false;
   // the whole chapter, else the current verse only
   public boolean showWholeChapter = true;
   public boolean toolTipsOn = true;
   // look a clicked word up in the dictionary panel
   public boolean lookUpOnClick = false;

   public boolean strongAfterWord = false;
   public boolean morphAfterWord = false;
   public boolean showSectionTitles = true;
   public boolean coloredRedWords = true;
   public boolean paragraphBreaks = true;
   public boolean poetryLayout = true;
   public boolean showFootnotes = false;
   public boolean showHebrewTransliteration = false;
   public boolean showGreekTransliteration = false;
   public boolean showCrossRefs = true;
   public boolean showTransliterationInWords = false;
   public boolean rawHebrewText = true;

   // settings the compare window hands to its formatters
   public int displayMode = 0;
   public int displayOptions = 0;

   // settings of the Strong join window
   public boolean showRakszam = false;
   public boolean showBookTitle = true;
   public boolean showChapterTitle = true;
   public boolean vertical = false;
   public boolean showMorphColor = false;
   public boolean hyphenated = false;
   public boolean notHebrews = false;
   public boolean manuscript = false;

   public MyBiblePanelUtil(MyBiblePanel biblePanel)
   {
      this.biblePanel = biblePanel;
   }

   /**
    * The Bible of the text when it has the verse, else the first loaded Bible that has it.
    */
   public static MyBibleDb selectBibleDb(MyBibleDb bibleDb, VerseParam verse)
   {
      if (bibleDb != null && (verse == null || bibleDb.findVerseRow(verse.book, verse.chapter, verse.verse) != -1))
      {
         return bibleDb;
      }
      for (int i = 0; i < MyDbUtil.bibleDbs.size(); i++)
      {
         MyBibleDb db = (MyBibleDb) MyDbUtil.bibleDbs.get(i);
         if (db != null && verse != null && db.findVerseRow(verse.book, verse.chapter, verse.verse) != -1) return db;
      }
      return bibleDb;
   }

   public final String getBibleType()
   {
      return bibleTypes[0];
   }

   public final MyBibleDb getBibleDb()
   {
      return MyDbUtil.getBibleDb(bibleTypes[0]);
   }

   /**
    * The Bibles shown, main first.
    */
   public final MyVector getSelectedDbs()
   {
      MyVector dbs = new MyVector();
      for (int i = 0; i < bibleTypes.length; i++)
      {
         MyBibleDb db = MyDbUtil.getBibleDb(bibleTypes[i]);
         if (db != null && !dbs.contains(db)) dbs.add(db);
      }
      return dbs;
   }

   public final int getLayoutMode()
   {
      return layoutMode;
   }
}

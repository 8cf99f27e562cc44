package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyVector;

/**
 * What lies under the mouse in a Bible or dictionary text: the word and the links its text run
 * carries. MyBibleDictTextUtil.textInfoAt fills it from the run attributes.
 */
public class MyTextInfo
{
   public String word = "";
   // the word, then the Strong numbers at the same place
   public MyVector words = new MyVector();
   public MyVector wordList = new MyVector();
   public MyVector pairWords = new MyVector();

   public VerseParam verse;
   // verse whose reference-module rows are looked up
   public VerseParam verseKey;
   public MyBibleDb bibleDb;
   public String fontName;
   public boolean forToolTip = false;

   // reference strings of a verse list (BIBLEREFEXTENDED), of single references (BIBLEREF)
   public MyVector bookmarkRefs = new MyVector();
   public MyVector verseRefList = new MyVector();
   // encoded MyVerseTextInternalRef of a verse list
   public MyVector refList = new MyVector();
   // [module, verse row] of a verse number
   public MyVector bibleRowData = new MyVector();
   // [database tag, item id] of a bookmark or note mark
   public MyVector dbItemRef = new MyVector();
   public MyVector dictDbList = new MyVector();
   public MyVector dictIdList = new MyVector();
   public MyVector dictWordList = new MyVector();
   public MyVector moduleLinkData = new MyVector();

   public String text;
   public MyBibleDictText source;

   // STRONG, MORPH, FOOTNOTE values of the run
   public MyVector strongs = new MyVector();
   public String morphology;
   public String footnote;
   // module named by a BIBLEREF link, "" when the link comes from a dictionary
   public String refModule;
   public String title;
   public MyDb dictDb;
   public boolean commentary = false;

   public boolean hasStrong()
   {
      return strongs.size() != 0;
   }

   public boolean isWordList()
   {
      return wordList.size() != 0;
   }

   public boolean isWordPair()
   {
      return pairWords.size() != 0;
   }

   public boolean isBibleRef()
   {
      return verseRefList.size() != 0;
   }

   /**
    * A reference from a dictionary, commentary or cross-reference list, not one inside Bible text.
    */
   public boolean isVerseRef()
   {
      return isBibleRef() && (refModule == null || refModule.length() == 0);
   }

   public boolean isRefList()
   {
      return refList.size() != 0;
   }

   public boolean isVerseName()
   {
      return bibleRowData.size() != 0;
   }

   public boolean isBibleRow()
   {
      return bibleRowData.size() >= 2;
   }

   public boolean isCommentary()
   {
      return commentary;
   }

   public boolean isVerseNote()
   {
      return footnote != null;
   }

   public boolean isMorphology()
   {
      return morphology != null;
   }

   /**
    * A Bible word: a word of a Bible text or a word with a Strong number.
    */
   public boolean isWord()
   {
      return word.length() != 0 && (bibleDb != null || hasStrong());
   }

   /**
    * A word in a dictionary text, the kind searched for in the Bible.
    */
   public boolean isSearchWord()
   {
      return word.length() != 0 && !isWord() && !isBibleRef() && !isRefList();
   }

   public boolean isModuleLink()
   {
      return moduleLinkData.size() != 0;
   }

   public String getModuleLinkType()
   {
      if (moduleLinkData.size() == 0) return null;
      return (String) moduleLinkData.get(0);
   }

   /**
    * A database item: its page takes its text and title from the item.
    */
   public boolean isUntitled()
   {
      return dbItemRef.size() >= 2;
   }

   /**
    * Text that carries no link.
    */
   public boolean isPlainText()
   {
      return bibleDb == null && !hasStrong() && !isBibleRef() && !isRefList() && !isVerseNote()
            && !isMorphology() && !isUntitled() && dictDbList.size() == 0;
   }

   /**
    * Nothing to look up.
    */
   public boolean isInactive()
   {
      return word.length() == 0 && getTag() == null;
   }

   /**
    * The database the item comes from: the Strong dictionary of a Strong word, the reference
    * module of a verse list, or the dictionary of a dictionary text.
    */
   public MyDb getDb()
   {
      if (hasStrong() && bibleDb != null && bibleDb.getDefaultStrongDict() != null) return (MyDb) bibleDb.getDefaultStrongDict();
      if (isRefList()) return MyDbUtil.getRefDb(new MyVerseTextInternalRef((String) refList.get(0)).dbTag);
      return dictDb;
   }

   public String getTitle()
   {
      return title;
   }

   /**
    * The code of the item: Strong number, morphology code, footnote, reference.
    */
   public String getTag()
   {
      if (hasStrong()) return (String) strongs.get(0);
      if (isMorphology()) return morphology;
      if (isVerseNote()) return footnote;
      if (isRefList()) return new MyVerseTextInternalRef((String) refList.get(0)).title;
      if (isBibleRef() && verse != null) return verse.toRefString();
      return null;
   }
}

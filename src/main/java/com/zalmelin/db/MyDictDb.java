package com.zalmelin.db;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.util.MyVector;

/**
 * A dictionary-like module: a dictionary, commentary, e-book or translation file (MyDictDbFile)
 * or a note database (MyDictDbSQL). Entries are reached by index; the MyDb members the views use
 * on a dictionary are declared here too.
 */
public interface MyDictDb {

	public String getDictType();

	public void setDictType(String dictType);

	public String getDictCategoryType();

	public boolean isHtmlText();

	/** Entries are keyed by verses (a commentary). */
	public boolean hasVerseData();

	public boolean isEbook();

	/** The verse of an entry of a verse-keyed dictionary; null when it has no verses. */
	public VerseParam getVerseRowIds(int index);

	public boolean isPrintCode();

	public boolean isStrongsDict();

	public boolean hasHebrewDict();

	public boolean hasGreekDict();

	public boolean isHebrewEntry(int index);

	public String getEntryKey(int index);

	public String getEntryDisplay(int index);

	public boolean hasEtymology();

	public MyVector getEtymologyFrom(String word);

	public MyVector getEtymologyTo(String word);

	public int lookupWordIndex(String key);

	public int lookupIndex(String key, boolean nearest);

	public int findIndex(String key, boolean nearest, boolean prefixOk);

	public MyDictParam getDictParam(int index);

	/** The module may be used: it needs no registration or is registered. */
	public boolean isAvailable();

	/** A key that is not found may be shown at the nearest entry. */
	public boolean allowsNearestEntry();

	/** The dictionary's tab needs the tall tab strip (original-language script). */
	public boolean getTabHeight();

	/** The headword an entry is shown with. */
	public String getHeadword(int index);

	public boolean hasHeadword();

	/** Entries carry Bible references (a VERSEREFS column). */
	public boolean hasBibleRefs();

	public boolean isRightToLeft();

	/** Entries of a marked dictionary stay in the history when it is trimmed. */
	public boolean isMarked();

	/** Gets the word list ready for word suggestions. */
	public void loadWords();

	// MyDb members used through this interface

	public String getName();

	public String getShortName();

	public String getLanguage();

	public String getModuleType();

	public String getModuleType2();

	public String getChapterSeparator();

	public String getAllDelims();

	public MyDbItem getItem(int index);
}

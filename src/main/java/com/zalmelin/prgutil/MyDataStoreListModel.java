/*
 * Shows the rows of a search result store as a Swing list model, or the rows of a single database
 * when no store is set. getElementAt first calls cacheElementText, which builds each row's display
 * string once and writes it into the store's TEXT column. The string is a commentary, Bible or
 * dictionary text, chosen by the mode flags. getVerseReference and getDictText then return that
 * cached TEXT, or build a reference or dictionary entry when TEXT is empty or absent. The store,
 * database and flags are shared mutable state; setSources and detach replace the sources and
 * report a full-range change to listeners.
 */
package com.zalmelin.prgutil;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.util.MyUtil;

import javax.swing.AbstractListModel;

public class MyDataStoreListModel extends AbstractListModel {

	/**
	 * Rows are read by column name (BOOK, CHAPTER, VERSE, ROWID, TEXT), and column 0 is used as
	 * the database name of the row; when null, rows come from database instead.
	 */
	private MySearchDataStore dataStore = null;

	/**
	 * Serves the rows when there is no store, and is the fallback database when a row names none;
	 * callers cast it to MyBibleDb or MyDictDb.
	 */
	private MyDb database;

	/**
	 * commentaryMode is tested before bibleMode when caching, but getElementAt picks its display
	 * path by bibleMode alone.
	 */
	public boolean bibleMode;
	public boolean commentaryMode;

	public MyDataStoreListModel(MySearchDataStore dataStore, boolean bibleMode_) {
		this.dataStore = dataStore;
		this.bibleMode = bibleMode_;
	}
	
	/**
	 * Appends the normalized MyCommentary entry for the row's verse to its formatted reference.
	 * When no entry is found, the result is instead the row's reference plus its verse text. A
	 * MyCommentary database that is not a MyDictDbSQL throws here, and cacheElementText catches
	 * it.
	 */
	private synchronized String buildCommentaryText(int index) {
		int b = dataStore.getIntegerAt(index, "BOOK");
		int c = dataStore.getIntegerAt(index, "CHAPTER");
		int v = dataStore.getIntegerAt(index, "VERSE");
		String s = MyBookUtil.formatReference(b, c, v);
		String commentaryS = "";
		MyDictDbSQL ddb = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
		if (ddb != null) {
			int wordRowId = ddb.findCommentaryItem(b, c, v, -1);
			// A result of -1 means the commentary has no entry for this verse.
			if (wordRowId != -1) {
				MyDbItem item = ddb.getItem(wordRowId);
				String entryS = item.getText(200);
				if (entryS != null) {
					String entryS1 = MyUtil.normalizeText(entryS);
					String sep = "   ";
					commentaryS += sep;
					commentaryS += entryS1;
				}
			}
		}
		// Reached when no entry was found or its text was null; s is replaced, so the reference
		// formatted above is dropped.
		if (MyUtil.isEmpty(commentaryS)) { // ha nincs komment
			s = getVerseReference(index);
			Integer rowId = getRowId(index);
			MyBibleDb ddb3 = getBibleDb(index, true);
			if (ddb3 != null) {
				// A missing or non-positive row id means the verse is looked up by book, chapter
				// and verse.
				if (rowId ==null || rowId.intValue() <= 0)
					rowId = ddb3.findVerseRow(b, c, v);
				// megnézem h regelt-e
				String sep = "   ";
				if (!ddb3.hasModuleType() || MyRegUtil.regStore.isRegistered(ddb3.getModuleType2())) {
					s += sep;
					s += ddb3.getVerseText(rowId, -1);
				} else {
					s += sep;
					s += "  ";
					s += ddb3.getModuleType();
					s += "  ";
					s += MyUtil.translate("Unregistered");
				}
			}
		}
		String moduleNamePlusVersePlusText = s + commentaryS;
		return moduleNamePlusVersePlusText;
	}

	/**
	 * Returns the reference followed by verse text from the row's Bible, or from the Bible open in
	 * the reader's Bible view when the row's database cannot be resolved.
	 */
	private synchronized String buildBibleText(int index) {
		String s = getVerseReference(index);
		MyBibleDb ddb3 = getBibleDb(index, true);
		if (ddb3 == null) {
			Integer rowId = dataStore.getIntegerAt(index, "ROWID");
			boolean  booksc = (rowId == null || rowId.intValue() <= 0);
			// A row with a positive ROWID and a positive BOOK gets ROWID cleared, so the check
			// below looks it up in the fallback Bible by book, chapter and verse.
			if (!booksc) {
				int book = dataStore.getIntegerAt(index, "BOOK").intValue();
				if (book <= 0)
					; else {
						dataStore.setValueAt(null, index, "ROWID");
				}
			}
			ddb3 = AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleDb();
		}
		Integer rowId = getRowId(index);
		if (ddb3 != null) {
			if (rowId ==null || rowId.intValue() <= 0)
				rowId = ddb3.findVerseRow(dataStore.getIntegerAt(index, "BOOK").intValue(), 
						dataStore.getIntegerAt(index, "CHAPTER").intValue(), dataStore.getIntegerAt(index, "VERSE").intValue());
			// megnézem h regelt-e
			String sep = "   ";
			// A shareware module without a licence shows only the module type and an
			// "Unregistered" label instead of verse text.
			if (!ddb3.hasModuleType() || MyRegUtil.regStore.isRegistered(ddb3.getModuleType2())) {
				s += sep;
				s += ddb3.getVerseText(rowId, -1);
			} else {
				s += sep;
				s += "  ";
				s += ddb3.getModuleType();
				s += "  ";
				s += MyUtil.translate("Unregistered");
			}
		}
		String moduleNamePlusVersePlusText = s;
		return moduleNamePlusVersePlusText;
	}

	/**
	 * Renders one dictionary entry as single-line HTML, with references and title off, and wraps
	 * it in NOBR so the list cell does not wrap. An unknown database leaves just the row id, e.g.
	 * "42".
	 */
	private synchronized String buildDictionaryText(String dbName, int rowId) {
		String s = "" + rowId;
		MyDictDb ddb = MyDbUtil.getDictDb(dbName);
		if (ddb != null) {
			MyDictTextFormat format = new MyDictTextFormat(AppUtil.readerPanel.panels.dictPanel.util, ddb, null, 0);
			format.showReferences = false;
			format.showEntries = true;
			format.showEntryCount = true;
			format.showTitle = false;
			format.appendDictEntry(false, ddb, rowId, 100, 500, 
					AppUtil.readerPanel.panels.dictPanel.util.createTextAttributes((MyDictDb)null, false));
			String ss2 = format.html.toString();
			// Line breaks inside the formatted entry become " - " separators in the one-line
			// result.
			ss2 = MyUtil.replaceAll(ss2, "<br>", " - ");
			s = MyUtil.normalizeText(ss2);
			int level = 0;
			if (ddb instanceof MyDictDbFile) {
				MyDictDbFile ddb2 = (MyDictDbFile)ddb;
				if (ddb2.isEbook()) {
					// Ebook entries are indented by two &nbsp; per LEVEL, so level 3 gives six.
					level = ddb2.verseStore.getIntegerAt(rowId, "LEVEL");
				}
			}
			// behúzás a szint szerint
			String prefix = MyUtil.repeat("&nbsp;", level * 2);
			s = prefix + s;
		}
		// Applies to both paths, including the plain row-id text.
		s = MyUtil.replaceAll(s, "\n", " ");
		s = MyUtil.replaceAll(s, "<br>", " ");
		String moduleNamePlusText = "<html><body><NOBR>" + s + "</NOBR></body></html>";
		return moduleNamePlusText;
	}
	
	/**
	 * Builds TEXT for a row only while it is empty, so each row is built at most once. Without a
	 * store or a TEXT column nothing is cached. Any failure goes to handleError instead of
	 * escaping getElementAt.
	 */
	private synchronized void cacheElementText(int index) {
		try {
		if (dataStore == null || (!dataStore.hasField("TEXT")))
			return;
			if (commentaryMode) {
				String text = dataStore.getStringAt(index, "TEXT");
				if (!MyUtil.isEmpty(text)) return;
				text = buildCommentaryText(index);
				dataStore.setValueAt(text, index, "TEXT");
			} else if (bibleMode) {
				String text = dataStore.getStringAt(index, "TEXT");
				if (!MyUtil.isEmpty(text)) return;
				text = buildBibleText(index);
				dataStore.setValueAt(text, index, "TEXT");
			} else {
				String text = dataStore.getStringAt(index, "TEXT");
				if (!MyUtil.isEmpty(text)) return;
				int rowId = dataStore.getIntegerAt(index, "ROWID");
				// Column 0 names the dictionary of this row.
				String dbName = dataStore.getStringAt(index, 0);
				text = buildDictionaryText(dbName, rowId);
				dataStore.setValueAt(text, index, "TEXT");
			}
		} catch (Throwable th) {
			MyUtil.handleError(th);
		}
	}

	@Override
	public synchronized Object getElementAt(int index) {
		if (dataStore == null && database == null)
			return "";
		cacheElementText(index);
		String s;
		if (bibleMode) {
			s = getVerseReference(index);
		} else {
			s = getDictText(index);
		}
		return s;
	}
	
	/**
	 * Takes the ROWID column when the store has one; otherwise asks the row's Bible for
	 * getWordCount(index). The list index itself is kept when that call throws, including when no
	 * Bible is found.
	 */
	private Integer getRowId(int index) {
		Integer rowId = index;
		if (dataStore != null && dataStore.hasField("ROWID")) {
			rowId = dataStore.getIntegerAt(index, "ROWID");
		} else {
			MyDb ddb2 = (MyDb)getBibleDb(index, true);
			try {
				rowId = ((MyDb)ddb2).getWordCount(index);
			} catch (Throwable th) {
				MyUtil.logError(th);
			}
		}
		return rowId;
	}

	private MyBibleDb getBibleDb(int index, boolean mainModuleIfUnknown) {
		String dbName;
		// Falls back to database when there is no store, the name is null or the lookup throws.
		if (dataStore != null && (dbName = dataStore.getStringAt(index, 0)) != null) {
			try {
				return MyDbUtil.getBibleDb(dbName);
			} catch (Throwable th) {
				MyUtil.logError(th);
			}
		}
		return (MyBibleDb) database;
	}

	/**
	 * Gives the cached TEXT when present, otherwise the formatted book, chapter and verse. If the
	 * previous row holds the preceding verse, the reference gets a " | " prefix: book 43, chapter
	 * 3, verse 16 after book 43, chapter 3, verse 15 gives " | " plus the reference. On error it
	 * logs and returns null.
	 */
	private String getVerseReference(int index) {
		String s;
		if (dataStore != null && dataStore.hasField("TEXT") &&
				(!MyUtil.isEmpty(s = dataStore.getStringAt(index, "TEXT")))) {
			return s;
		}
		s = null;
		try {
			int b = 0;
			int c = 0;
			int v = 0;
			String pipeSep = "";
			if (dataStore != null) {
				b = dataStore.getIntegerAt(index, "BOOK");
				c = dataStore.getIntegerAt(index, "CHAPTER");
				v = dataStore.getIntegerAt(index, "VERSE");
				int preB = b;
				int preC = c;
				int preV = v;
				// The first row has no previous row, so it never gets the prefix.
				if (index - 1 >= 0 && index -1 < dataStore.getRowCount2()) {
					preB = dataStore.getIntegerAt(index - 1, "BOOK");
					preC = dataStore.getIntegerAt(index - 1, "CHAPTER");
					preV = dataStore.getIntegerAt(index - 1, "VERSE");
					if (b == preB && c == preC && v == preV + 1)
						pipeSep = " | ";
				}
			} else if (database instanceof MyBibleDb) {
				// Without a store the row is a verse of the database itself.
				VerseParam verseParam = ((MyBibleDb) database).getVerseParam(getRowId(index));
				b = verseParam.book;
				c = verseParam.chapter;
				v = verseParam.verse;
			}
			String verseRef = MyBookUtil.formatReference(b, c, v);
			verseRef = pipeSep + verseRef;
			return verseRef;
		} catch (Throwable th) {
			MyUtil.logError(th);
		}
		return s;
	}

	/**
	 * Works like getRowId, but asks the row's dictionary for the count.
	 */
	public final int getDictRowId(int index) {
		Integer rowId = index;
		if (dataStore != null && dataStore.hasField("ROWID")) {
			rowId = dataStore.getIntegerAt(index, "ROWID");
		} else {
			MyDictDb ddb2 = (MyDictDb)getDictDb(index);
			try {
				rowId = ((MyDb)ddb2).getWordCount(index);
			} catch (Throwable th) {
				MyUtil.logError(th);
			}
		}
		return rowId;
	}

	public final MyDictDb getDictDb(int index) {
		String dbName;
		if (dataStore != null && (dbName = dataStore.getStringAt(index, 0)) != null) {
			try {
				return MyDbUtil.getDictDb(dbName);
			} catch (Throwable th) {
				MyUtil.logError(th);
			}
		}
		return (MyDictDb) database;
	}

	/**
	 * Gives the cached TEXT when present; otherwise renders the entry through buildDictionaryText,
	 * or returns null after logging an error.
	 */
	private String getDictText(int index) {
		String s;
		if (dataStore != null && dataStore.hasField("TEXT") && 
				(!MyUtil.isEmpty(s = dataStore.getStringAt(index, "TEXT")))) {
			return s;
		}
		s = null;
		try {
			int rowId = getDictRowId(index);
			MyDictDb ddb = (MyDictDb)getDictDb(index);
			String dbName = null;
			if (ddb != null)
				dbName = ddb.getName();
			s = buildDictionaryText(dbName, rowId);
		} catch (Throwable th) {
			MyUtil.logError(th);
		}
		return s;
	}

	@Override
	public int getSize() {
    	if (dataStore == null && database == null) return 0;
    	if (dataStore == null) {
			try {
				int ret = database.getRowCount();
				return ret;
			} catch (Throwable e) {
				return 0;
			}
    	}
    	int ret2 = dataStore.getRowCount2();
    	return ret2;
	}
	
	/**
	 * Needs a store; listeners are told that this single index was removed.
	 */
	public final void removeItem(int index) {
		dataStore.removeRow(index);
		fireIntervalRemoved(this, index, index);
	}

	/**
	 * Afterwards rows come from database, or the list is empty; Integer.MAX_VALUE as the end index
	 * marks the whole range as changed.
	 */
	public final void detach() {
		dataStore = null;
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	public final boolean hasDataStore() {
		if (dataStore == null)
			return false;
		else
			return true;
	}

	public final MyDb getDb() {
		return database;
	}

	/**
	 * Either source may be null; the whole list is reported as changed.
	 */
	public final void setSources(MyDb database_, MySearchDataStore dataStore_) {
		this.database = database_;
		this.dataStore = dataStore_;
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	public final MySearchDataStore getDataStore() {
		return dataStore;
	}

}

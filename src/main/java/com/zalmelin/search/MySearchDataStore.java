package com.zalmelin.search;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

/**
 * The rows a search or a verse list yields, kept in memory: the module (DBTYPE), the verse or
 * entry row (ROWID), a text (TEXT; null until filled), the verse (BOOK, CHAPTER, VERSE) and where
 * the row came from (SOURCE: LOOKUP, STRONG, WORD, CMT, EBOOK or "BIBLE:" and the Bible's type).
 */
public class MySearchDataStore extends MyDataStore {
	public static final int COL_ROW_ID = 1;
	public static final int TEXT_FIELD = 2;
	public static final int COL_BOOK = 3;
	public static final int COL_CHAPTER = 4;
	public static final int COL_VERSE = 5;

	public MySearchDataStore() {
		addColumn("DBTYPE", String.class);
		addColumn("ROWID", Integer.class);
		addColumn("TEXT", String.class);
		addColumn("BOOK", Integer.class);
		addColumn("CHAPTER", Integer.class);
		addColumn("VERSE", Integer.class);
		addColumn("SOURCE", String.class);
	}

	/**
	 * Appends a row and returns its index.
	 */
	public final int addResult(String db, Integer rowId, String text, Integer book, Integer chapter, Integer verse,
			String source) {
		MyVector row = new MyVector(7, (byte) 0);
		row.add(db);
		row.add(rowId);
		row.add(text);
		row.add(book);
		row.add(chapter);
		row.add(verse);
		row.add(source);
		return addRow(row);
	}

	public final int addRow(String db, Integer rowId, String text, Integer book, Integer chapter, Integer verse) {
		return addResult(db, rowId, text, book, chapter, verse, null);
	}

	public final int addVerse(String db, Integer rowId, String text, Integer book, Integer chapter, Integer verse) {
		return addResult(db, rowId, text, book, chapter, verse, null);
	}

	/**
	 * A dictionary entry row: no verse.
	 */
	public final int addItem(String dict, Integer index, String text, String source) {
		return addResult(dict, index, text, null, null, null, source);
	}

	/**
	 * Appends text to the cell of the row.
	 */
	public final void addText(String text, int row, int field) {
		String old = getStringAt(row, field);
		setValueAt(old == null ? text : old + text, row, field);
	}
}

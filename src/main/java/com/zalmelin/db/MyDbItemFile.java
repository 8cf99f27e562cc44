package com.zalmelin.db;

/**
 * An entry of a module file: a row of its ITEM store. A verse's text, and a dictionary entry's
 * description, is rebuilt from the row's word ids; a dictionary entry's text is its word (the
 * WORDSCRIPT cell), as MyDictTextFormat writes it before the description. The code is the row's
 * CODE cell where the store has one.
 */
public class MyDbItemFile extends MyDbItem {
	private MyDbFile db;
	private int row;

	public final void init(MyDbFile db, int row) {
		this.db = db;
		this.row = row;
	}

	@Override
	public Object getKey() {
		if (db instanceof MyDictDb) {
			return ((MyDictDb) db).getEntryKey(row);
		}
		if (db instanceof MyBibleDb) {
			return ((MyBibleDb) db).getVerseParam(row).toRefString();
		}
		return String.valueOf(row);
	}

	@Override
	public Object getCode() {
		if (db.codeColumn != -1) {
			return db.verseStore.getValueAt(row, db.codeColumn);
		}
		return getKey();
	}

	@Override
	public String getTitle() {
		if (db instanceof MyDictDb) {
			return ((MyDictDb) db).getDictParam(row).title;
		}
		return String.valueOf(getKey());
	}

	@Override
	public String getText(int maxChars) {
		if (db instanceof MyDictDb) {
			String word = db.wordScriptColumn == -1 ? null : db.verseStore.getStringAt(row, db.wordScriptColumn);
			return word == null ? "" : word;
		}
		return db.getVerseText(row, maxChars);
	}

	@Override
	public String getContent() {
		return db.getVerseText(row, -1);
	}

	/**
	 * The description of a dictionary entry (the rebuilt text; refIndex is not used).
	 */
	@Override
	public String getRef(int refIndex) {
		return getContent();
	}
}

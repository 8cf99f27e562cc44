package com.zalmelin.db;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * An entry of a module file: a row of its ITEM store. The text is rebuilt from the row's word
 * ids; the code is the row's CODE cell where the store has one.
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
		return db.getVerseText(row, maxChars);
	}

	@Override
	public String getContent() {
		return getText(-1);
	}

	@Override
	public String getRef(int refIndex) {
		if (db.verseRefsColumn == -1) {
			return null;
		}
		String refs = db.verseStore.getStringAt(row, db.verseRefsColumn);
		if (refs == null) {
			return null;
		}
		MyVector parts = MyUtil.splitString(refs, "|");
		if (refIndex >= 0 && refIndex < parts.size()) {
			return (String) parts.get(refIndex);
		}
		return MyUtil.replace(refs, "|", "; ");
	}
}

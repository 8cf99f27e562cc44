package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;

/**
 * A row of the item table of a note, commentary, bookmark or highlight database, with its
 * content (HTML). An id that names no row leaves name and content empty.
 */
public class MyDbItemSQL extends MyDbItem {
	private MyDbSQL db;
	private int id;
	private String name = "";
	private String content = "";

	public final void load(MyDbSQL db, int id) {
		this.db = db;
		this.id = id;
		MyDataStore item = db.query("SELECT name FROM item WHERE id = ?", Integer.valueOf(id));
		if (item.getRowCount2() > 0) {
			name = nonNull(item.getStringAt(0, 0));
		}
		MyDataStore data = db.query("SELECT data FROM item_content WHERE item_id = ?", Integer.valueOf(id));
		if (data.getRowCount2() > 0) {
			content = nonNull(data.getStringAt(0, 0));
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	public final String getName() {
		return name;
	}

	/**
	 * The note's text: nothing writes the item's description column, the text is its content.
	 */
	public final String getDescription() {
		return getText(-1);
	}

	/**
	 * The entry key (of a verse note its verse, "Genesis 1:3"); the code stays the stored name.
	 */
	@Override
	public Object getKey() {
		return db instanceof MyDictDb ? ((MyDictDb) db).getEntryKey(id) : name;
	}

	@Override
	public Object getCode() {
		return name;
	}

	@Override
	public String getTitle() {
		return name;
	}

	@Override
	public String getContent() {
		return content;
	}

	/**
	 * The content without its tags; with maxChars not -1 cut there and ended with "...".
	 */
	@Override
	public String getText(int maxChars) {
		String text = MyDb.stripTags(content).trim();
		if (maxChars != -1 && text.length() > maxChars) {
			text = text.substring(0, maxChars) + "...";
		}
		return text;
	}

	@Override
	public String getRef(int refIndex) {
		return content;
	}
}

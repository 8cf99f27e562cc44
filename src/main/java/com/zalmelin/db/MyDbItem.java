package com.zalmelin.db;

/**
 * One entry of a module as the text views read it: its key (the code or headword; also called
 * value and code), its title, its text (plain; truncated to maxChars with "..." when maxChars is
 * not -1; of a dictionary file's entry its word), its HTML content and its description.
 */
public abstract class MyDbItem {

	public abstract Object getKey();

	public abstract String getTitle();

	public abstract String getText(int maxChars);

	public abstract String getContent();

	/**
	 * The reference text of the item, which MyDictTextFormat renders as the entry's description;
	 * refIndex -1 asks for all of it.
	 */
	public abstract String getRef(int refIndex);

	public Object getCode() {
		return getKey();
	}

	public final Object getValue() {
		return getCode();
	}

	public final String getText() {
		return getText(-1);
	}
}

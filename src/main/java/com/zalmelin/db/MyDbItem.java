package com.zalmelin.db;

/**
 * One entry of a module as the text views read it: its key (the code or headword; also called
 * value and code), its title, its text (plain; truncated to maxChars with "..." when maxChars is
 * not -1), its HTML content and its references.
 */
public abstract class MyDbItem {

	public abstract Object getKey();

	public abstract String getTitle();

	public abstract String getText(int maxChars);

	public abstract String getContent();

	/**
	 * The reference text of the item: the refIndex-th reference, or all of them joined by "; "
	 * when refIndex is out of range (-1); null when the item has none.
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

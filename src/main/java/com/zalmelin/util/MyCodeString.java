package com.zalmelin.util;

/**
 * A value (code) with the text shown for it in combos, lists and trees.
 */
public class MyCodeString implements Comparable {

	public Object code;
	public String text;

	// Orders by text instead of by code.
	public boolean sortByText = false;

	public MyCodeString(Object code, String text) {
		this.code = code;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	/**
	 * Codes that cannot be compared with each other are ordered by their text.
	 */
	@Override
	public int compareTo(Object o) {
		MyCodeString other = (MyCodeString) o;
		if (!sortByText && code instanceof Comparable && other.code != null
				&& code.getClass() == other.code.getClass()) {
			return ((Comparable) code).compareTo(other.code);
		}
		return String.valueOf(text).compareTo(String.valueOf(other.text));
	}
}

package com.zalmelin.util;

/**
 * One token of a MyCalc expression: a word, a quoted text, a tag (<...>), an operator, a separator
 * (,), or a value computed while evaluating. A word of a search also carries the rows it was found
 * in (map) and its search key (data).
 */
public class MyCalcToken {

	static final int NONE = 0;
	static final int WORD = 1;
	static final int QUOTED = 2;
	static final int TAG = 3;
	static final int OPERATOR = 4;
	static final int SEPARATOR = 5;
	static final int VALUE = 6;

	int kind = NONE;
	private String text = "";
	private MyHashMap map = null;
	Object value = null;

	public Object data = null;

	public MyCalcToken() {
	}

	MyCalcToken(int kind, String text) {
		this.kind = kind;
		this.text = text;
	}

	public final void reset() {
		kind = NONE;
		text = "";
		map = null;
		value = null;
		data = null;
	}

	public final boolean isWord() {
		return kind == WORD;
	}

	/**
	 * The text of a word or of a tag (with its brackets), "" for other tokens.
	 */
	public final String getWord() {
		return (kind == WORD || kind == TAG) ? text : "";
	}

	public final void setWord(String word) {
		kind = WORD;
		text = word;
	}

	public final boolean isQuoted() {
		return kind == QUOTED;
	}

	/**
	 * The text between the quotes.
	 */
	public final String getQuotedText() {
		return (kind == QUOTED) ? text : "";
	}

	public final boolean isTag() {
		return kind == TAG;
	}

	public final boolean isOperator() {
		return kind == OPERATOR;
	}

	/**
	 * The operator (&, |, !, (, ), =, <>, ...), "" for other tokens.
	 */
	public final String getOperator() {
		return (kind == OPERATOR) ? text : "";
	}

	public final void setOperator(String operator) {
		kind = OPERATOR;
		text = operator;
	}

	final boolean isSeparator() {
		return kind == SEPARATOR;
	}

	public final void setSeparator(String separator) {
		kind = SEPARATOR;
		text = separator;
	}

	public final boolean isMap() {
		return map != null;
	}

	public final MyHashMap getMap() {
		return map;
	}

	public final void setMap(MyHashMap map) {
		this.map = map;
	}

	@Override
	public String toString() {
		return (kind == VALUE) ? String.valueOf(value) : text;
	}
}

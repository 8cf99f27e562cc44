package com.zalmelin.search;

/**
 * The options of one search, as the search dialog sets them and the history stores them:
 * - searchKeys: the query text;
 * - searchType: "WHOLEWORD" (a word equals the key), "WORDSTART" (starts with it) or
 *   "WORDPORTION" (contains it);
 * - searchAccents: "WITHOUTACCENTS" (accents and points are ignored) or "WITHACCENTS";
 * - searchWhere: "WHERETEXT" (the words of the text, through the word index), "WHERECODE" (the
 *   entry codes) or "WHERETRANSLITERATION" (the text of Strong's dictionaries, transliterated);
 * - searchInterval: "ENTIRE", "OLD" or "NEW" (Bible part);
 * - bibleType or dictType: the module searched.
 */
public class MySearchParam implements Cloneable {
	public String searchKeys;
	public String searchType = "WHOLEWORD";
	public String searchAccents = "WITHOUTACCENTS";
	public String searchWhere = "WHERETEXT";
	public String searchInterval = "ENTIRE";
	public String bibleType;
	public String dictType;

	public MySearchParam() {
	}

	public MySearchParam(String searchType, String searchAccents, String searchWhere, String searchInterval,
			String bibleType, String dictType) {
		this.searchType = searchType;
		this.searchAccents = searchAccents;
		this.searchWhere = searchWhere;
		this.searchInterval = searchInterval;
		this.bibleType = bibleType;
		this.dictType = dictType;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public final void copyFrom(MySearchParam p) {
		searchKeys = p.searchKeys;
		searchType = p.searchType;
		searchAccents = p.searchAccents;
		searchWhere = p.searchWhere;
		searchInterval = p.searchInterval;
		bibleType = p.bibleType;
		dictType = p.dictType;
	}

	/**
	 * A preset search (a subclass) starts without the search dialog.
	 */
	public boolean isWithoutDialog() {
		return false;
	}

	public final boolean isExactMatch() {
		return "WHOLEWORD".equals(searchType);
	}

	public final boolean isStartsWith() {
		return "WORDSTART".equals(searchType);
	}

	public final boolean isContains() {
		return "WORDPORTION".equals(searchType);
	}

	public final boolean isWithoutAccents() {
		return "WITHOUTACCENTS".equals(searchAccents);
	}

	/**
	 * The words of the text are searched through the module's word index.
	 */
	public final boolean isWordIndexSearch() {
		return searchWhere == null || "WHERETEXT".equals(searchWhere);
	}

	/**
	 * Every word of the index is checked: the index is sorted by the words as written, which
	 * keys without accents do not follow.
	 */
	public final boolean isFullScan() {
		return isWithoutAccents();
	}

	public final boolean isStrongSearch() {
		return "WHERETRANSLITERATION".equals(searchWhere);
	}
}

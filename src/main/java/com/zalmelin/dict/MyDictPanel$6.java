package com.zalmelin.dict;

import com.zalmelin.search.MySearchParam;

/**
 * The preset parameters of the transliteration search, which starts without the search dialog.
 */
public class MyDictPanel$6 extends MySearchParam {

	public MyDictPanel$6(MyDictPanel panel, String searchType, String searchAccents, String searchWhere,
			String searchInterval, String bibleType, String dictType) {
		super(searchType, searchAccents, searchWhere, searchInterval, bibleType, dictType);
	}

	@Override
	public boolean isWithoutDialog() {
		return true;
	}
}

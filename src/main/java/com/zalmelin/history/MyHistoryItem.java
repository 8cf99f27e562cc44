package com.zalmelin.history;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.search.MySearchParam;

/**
 * One entry of a history: a verse, a dictionary entry or a search. Items read back from a file
 * are built empty and get one of the three fields afterwards.
 */
public class MyHistoryItem 
{
	public VerseParam verseParam;
	public MyDictParam dictParam;
	public MySearchParam searchParam;
	
	public MyHistoryItem()
	{
	}
	
	public MyHistoryItem(VerseParam vp)
	{
		verseParam = vp;
	}
	
	public MyHistoryItem(MyDictParam dp)
	{
		dictParam = dp;
	}
	
	public MyHistoryItem(MySearchParam sp)
	{
		searchParam = sp;
	}
	
	/**
	 * The kind follows the field that is set: 1 verse, 2 dictionary entry, 3 Bible search,
	 * 4 dictionary search (a search that names a dictionary); 0 for an empty item.
	 */
	public final int getType()
	{
		if (verseParam != null) return 1;
		if (dictParam != null) return 2;
		if (searchParam != null) return (searchParam.dictType != null) ? 4 : 3;
		return 0;
	}
}

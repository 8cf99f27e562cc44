package com.zalmelin.history;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

/**
 * A dated group of history items, newest item first.
 */
public class MyHistoryCategory 
{
	public String name;
	public Date date;
	public MyVector items = new MyVector();		// Vector di MyHistoryItem
	
	public MyHistoryCategory()
	{
	}
	
	public MyHistoryCategory(String name, Date date)
	{
		this.name = name;
		this.date = date;
	}
	
	/**
	 * New items go to the top, so trimming from the end drops the oldest.
	 */
	public final void addItem(MyHistoryItem item)
	{
		items.add(0, item);
	}
	
	/**
	 * Wraps the items' XML in the category element; the date is written as MyUtil.parseDate reads
	 * it back.
	 */
	public final String toXml(String itemsXml)
	{
		String d = (date == null) ? "" : MyUtil.formatDate(date);
		return "<category name=\"" + MyHistory.escapeXml(name) + "\" date=\"" + MyHistory.escapeXml(d) + "\">\n"
			+ itemsXml + "</category>";
	}
}

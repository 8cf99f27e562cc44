package com.zalmelin.highlight;

/**
 * One highlight: a style (highlightType 1 background, 2 foreground, 3 bold, 4 italic, 5 underline,
 * 6 bookmark icon) with its value (a "#rrggbb" colour, "true"/"false", or an icon name) over a
 * range of a module item. A moduleItemId of -1 ties it to book, chapter and verse instead; a pos
 * of -1 covers the whole text.
 */
public class MyHighlightType {

	public String moduleType;		// module (database) the highlight was read from
	public int itemId;				// id of the row that holds it there
	public int moduleItemId;
	public int pos;
	public int posEnd;
	public int highlightType;
	public String highlightValue;
	public int book;
	public int chapter;
	public int verse;

	public MyHighlightType(String moduleType, int itemId, int moduleItemId, int pos, int posEnd, int highlightType, String highlightValue) {
		this.moduleType = moduleType;
		this.itemId = itemId;
		this.moduleItemId = moduleItemId;
		this.pos = pos;
		this.posEnd = posEnd;
		this.highlightType = highlightType;
		this.highlightValue = highlightValue;
	}
}

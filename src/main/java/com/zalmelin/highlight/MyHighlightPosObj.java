package com.zalmelin.highlight;

/**
 * A stored highlight position mapped to a document offset.
 */
public class MyHighlightPosObj {

	public int offset;

	public MyHighlightPosObj(int offset) {
		this.offset = offset;
	}
}

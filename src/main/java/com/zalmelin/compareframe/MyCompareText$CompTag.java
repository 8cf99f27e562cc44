package com.zalmelin.compareframe;

import com.zalmelin.textstyle.MyTextFormatHtmlTag;

/**
 * One piece of a compared verse: the formatter's tag it came from, the text the comparison uses
 * (filtered in place by the compare window) and the text shown for it ("" hides it).
 */
public class MyCompareText$CompTag {

	public MyCompareText compareText;
	public MyTextFormatHtmlTag tag;

	public String normalizedText;
	public String displayText;

	/**
	 * The tag of the other version this one is paired with, or null.
	 */
	public MyCompareText$CompTag pairedTag = null;
	/**
	 * Paired out of order: the word stands elsewhere in the other version.
	 */
	public boolean crossPaired = false;

	public MyCompareText$CompTag(MyCompareText compareText, MyTextFormatHtmlTag tag) {
		this.compareText = compareText;
		this.tag = tag;
		this.normalizedText = tag.text;
		this.displayText = tag.text;
	}

	/**
	 * The word this tag takes part in the comparison with: the normalized text without the white
	 * space around it, and "" for a piece that is only one markup tag (a paragraph start or end).
	 */
	public final String getWord() {
		final String word = normalizedText.trim();
		if (word.startsWith("<") && word.endsWith(">") && word.indexOf('>') == word.length() - 1) return "";
		return word;
	}
}

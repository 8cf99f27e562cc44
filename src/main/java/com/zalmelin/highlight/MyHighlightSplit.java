package com.zalmelin.highlight;

import com.zalmelin.util.MyVector;

/**
 * Cuts a word that starts at text position startPos into parts at the pos/posEnd boundaries of
 * the highlights; each part carries the highlights that cover all of its characters.
 */
public class MyHighlightSplit {

	public MyVector parts = new MyVector();			// String
	public MyVector highlights = new MyVector();	// MyVector of MyHighlightType, parallel to parts

	public MyHighlightSplit(String word, int startPos, MyVector highlightList) {
		MyVector current = null;
		int partStart = 0;
		for (int i = 0; i < word.length(); i++) {
			MyVector covering = new MyVector();
			for (int k = 0; k < highlightList.size(); k++) {
				MyHighlightType h = (MyHighlightType) highlightList.get(k);
				if (MyHighlight.covers(h, h.moduleItemId, h.book, h.chapter, h.verse, startPos + i, startPos + i)) {
					covering.add(h);
				}
			}
			if (current == null) {
				current = covering;
			} else if (!current.equals(covering)) {
				parts.add(word.substring(partStart, i));
				highlights.add(current);
				current = covering;
				partStart = i;
			}
		}
		parts.add(word.substring(partStart));
		highlights.add(current == null ? new MyVector() : current);
	}
}

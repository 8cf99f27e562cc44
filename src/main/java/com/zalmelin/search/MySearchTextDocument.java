package com.zalmelin.search;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of the search field. With conversionMode "GREEK" or "HEBREW" typed Latin letters are
 * turned into the letters of that alphabet, key by key; "" leaves the text as typed.
 */
public class MySearchTextDocument extends PlainDocument {

	public String conversionMode = "";

	private static final String LATIN  = "abgdezhqiklmnxoprstufcywABGDEZHQIKLMNXOPRSTUFCYW";
	private static final String GREEK  = "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c0\u03c1\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9"
			+ "\u0391\u0392\u0393\u0394\u0395\u0396\u0397\u0398\u0399\u039a\u039b\u039c\u039d\u039e\u039f\u03a0\u03a1\u03a3\u03a4\u03a5\u03a6\u03a7\u03a8\u03a9";
	// final forms of kaf, mem, nun, pe and tsade on the upper-case keys
	private static final String LATIN_H  = "abgdhvzxjyklmnsopcqrwtKMNPC";
	private static final String HEBREW = "\u05d0\u05d1\u05d2\u05d3\u05d4\u05d5\u05d6\u05d7\u05d8\u05d9\u05db\u05dc\u05de\u05e0\u05e1\u05e2\u05e4\u05e6\u05e7\u05e8\u05e9\u05ea\u05da\u05dd\u05df\u05e3\u05e5";

	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		if (text != null && ("GREEK".equals(conversionMode) || "HEBREW".equals(conversionMode))) {
			boolean greek = "GREEK".equals(conversionMode);
			StringBuilder b = new StringBuilder(text.length());
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				int k = greek ? LATIN.indexOf(c) : LATIN_H.indexOf(c);
				if (k == -1) b.append(c);
				else b.append(greek ? GREEK.charAt(k) : HEBREW.charAt(k));
			}
			text = b.toString();
		}
		super.insertString(offset, text, attributes);
	}
}

package com.zalmelin.util;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML document for editable notes, with the HTML editor kit's default styles beneath its own.
 */
public class MyHTMLDocument extends HTMLDocument {

	public MyHTMLDocument() {
		super(createStyleSheet());
	}

	private static StyleSheet createStyleSheet() {
		StyleSheet styleSheet = new StyleSheet();
		styleSheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
		return styleSheet;
	}
}

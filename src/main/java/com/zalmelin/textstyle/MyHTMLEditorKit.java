package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBibleDictText;

import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor kit of the Bible, dictionary and note views; it knows the text component it serves.
 */
public class MyHTMLEditorKit extends HTMLEditorKit {

	public MyBibleDictText textPane;

	public MyHTMLEditorKit(MyBibleDictText textPane) {
		this.textPane = textPane;
	}
}

package com.zalmelin.textstyle;

import javax.swing.text.SimpleAttributeSet;

/**
 * One piece of formatter output: its HTML-ready text and the attributes it was written with. The
 * compare and Strong join windows edit the pieces and then rebuild the HTML from them.
 */
public class MyTextFormatHtmlTag {

	public String text;
	public SimpleAttributeSet attributes;

	public MyTextFormatHtmlTag(String text, SimpleAttributeSet attributes) {
		this.text = text;
		this.attributes = attributes;
	}
}

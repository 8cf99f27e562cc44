package com.zalmelin.uiutil;

import javax.swing.JLabel;

/**
 * Label with a settable font size and an optional length limit: longer text is cut to maxLength
 * characters.
 */
public class MyLabel extends JLabel {

	private String fullText;
	private int maxLength;

	public MyLabel() {
		super();
	}

	public void setTextSize(int size) {
		setFont(getFont().deriveFont((float) size));
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		setText(fullText);
	}

	@Override
	public void setText(String text) {
		fullText = text;
		if (text != null && maxLength > 0 && text.length() > maxLength) {
			text = text.substring(0, maxLength);
		}
		super.setText(text);
	}
}

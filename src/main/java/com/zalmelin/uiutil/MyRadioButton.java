/*
 * Radio button built from a label and an optional initial selection, as JRadioButton provides.
 */
package com.zalmelin.uiutil;

import javax.swing.JRadioButton;

public class MyRadioButton extends JRadioButton {

	public MyRadioButton(String text) {
		super(text);
	}

	public MyRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}

package com.zalmelin.uiutil;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Push button of the program's dialogs.
 */
public class MyButton extends JButton {

	public MyButton(String text) {
		super(text);
	}

	public MyButton(String text, Icon icon) {
		super(text, icon);
	}
}

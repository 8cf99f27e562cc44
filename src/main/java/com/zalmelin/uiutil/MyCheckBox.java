package com.zalmelin.uiutil;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * Check box that can carry the object it stands for in userData.
 */
public class MyCheckBox extends JCheckBox {

	public Object userData;

	public MyCheckBox(String text) {
		super(text);
	}

	public MyCheckBox(String text, boolean selected) {
		super(text, selected);
	}

	public MyCheckBox(Action action) {
		super(action);
	}
}

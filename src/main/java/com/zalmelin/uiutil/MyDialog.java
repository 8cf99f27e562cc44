package com.zalmelin.uiutil;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.border.Border;

/**
 * Base of the program's dialogs.
 */
public class MyDialog extends JDialog {

	public MyDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	/**
	 * Border of a thin line that separates groups of controls.
	 */
	public static Border createSeparatorBorder() {
		return BorderFactory.createEtchedBorder();
	}
}

package com.zalmelin.uiutil;

import javax.swing.JMenuItem;

/**
 * Menu item that carries the values its action needs: data is the main value (the word, the slot,
 * the text to copy), extraData a second one (the category, the verse, the alias).
 */
public class MyMenuItem extends JMenuItem {

	public Object data;
	public Object extraData;

	public MyMenuItem() {
		super();
	}
}

package com.zalmelin.uiutil;

import javax.swing.JToolBar;

/**
 * Toolbar separator named by its key, under which the toolbar settings find it to show or hide it.
 */
public class MyToolbarSeparator extends JToolBar.Separator {

	public MyToolbarSeparator(String key) {
		super();
		setName(key);
	}
}

/*
 * Starts the panel's search when Enter is pressed in the search field; any error it throws goes to
 * the program's exception handler and does not reach the key dispatch.
 */
package com.zalmelin.search;

import com.zalmelin.util.MyUtil;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the search field starts the search.
 */
public class MySearchPanel$SearchTextFieldKeyListener extends KeyAdapter {

	private MySearchPanel panel;

	public MySearchPanel$SearchTextFieldKeyListener(MySearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
		try {
			panel.startSearchAction();
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
}

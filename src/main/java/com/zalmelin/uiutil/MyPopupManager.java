package com.zalmelin.uiutil;

import javax.swing.JComponent;

/**
 * Keeps the component that the popup panel belongs to; the popup panel opens in its window.
 */
public class MyPopupManager {

	public JComponent owner;

	public MyPopupManager(JComponent owner) {
		this.owner = owner;
	}
}

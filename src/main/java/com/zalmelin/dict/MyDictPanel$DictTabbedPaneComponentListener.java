package com.zalmelin.dict;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Tab rows and toolbar rows both depend on the width, so both are laid out again on a resize.
 */
public class MyDictPanel$DictTabbedPaneComponentListener extends ComponentAdapter {

	private MyDictPanel panel;

	public MyDictPanel$DictTabbedPaneComponentListener(MyDictPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.updateTabHeight(false);
		panel.refreshToolbars();
	}
}

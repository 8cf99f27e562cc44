package com.zalmelin.search;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter opens the selected result as a double click does; Delete removes it from a result list.
 */
public class MySearchPanel$SearchResultListKeyListener extends KeyAdapter {

	private MySearchPanel panel;

	public MySearchPanel$SearchResultListKeyListener(MySearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			panel.selectIndex(2);
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			int selected = panel.resultList.getSelectedIndex();
			if (selected != -1 && panel.resultModel.hasDataStore()) panel.deleteRow(selected);
		}
	}
}

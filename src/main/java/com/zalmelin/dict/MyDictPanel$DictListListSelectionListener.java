package com.zalmelin.dict;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the entry of the list row once a selection change has settled.
 */
public class MyDictPanel$DictListListSelectionListener implements ListSelectionListener {

	private MyDictPanel panel;

	public MyDictPanel$DictListListSelectionListener(MyDictPanel panel) {
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		int index = panel.resultList.getSelectedIndex();
		if (index == -1) return;
		panel.onResultSelected(index, 0);
	}
}

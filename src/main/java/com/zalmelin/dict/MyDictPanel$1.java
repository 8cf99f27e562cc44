package com.zalmelin.dict;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.util.MyUtil;

/**
 * After a list row is shown: unless the user is typing, the entry's key goes into the search
 * field, with the document listener off so it starts no new look-up.
 */
public class MyDictPanel$1 implements Runnable {

	private MyDictPanel panel;
	private boolean searchFieldActive;
	private MyDictDb currentDict;
	private int newIndex;

	public MyDictPanel$1(MyDictPanel panel, boolean searchFieldActive, MyDictDb currentDict, int newIndex) {
		this.panel = panel;
		this.searchFieldActive = searchFieldActive;
		this.currentDict = currentDict;
		this.newIndex = newIndex;
	}

	public void run() {
		try {
			if (searchFieldActive || newIndex < 0) return;
			String key = currentDict.getEntryKey(newIndex);
			if (key == null || key.equals(panel.searchField.getText())) return;
			panel.textFieldDocumentListener.enabled = false;
			panel.searchField.setSearchText(key);
			panel.textFieldDocumentListener.enabled = true;
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}
}

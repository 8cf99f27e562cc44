package com.zalmelin.dict;

import com.zalmelin.db.MyDb;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.util.MyUtil;

/**
 * Lists the dictionaries that hold the search field text. Started with allDicts it always shows
 * its list; started while typing (the defaults) it waits a moment and only renews a list it
 * showed before, so the plain word list stays while the user types.
 */
public class MyDictPanel$DictListLookupAllThread extends Thread {

	/**
	 * The last look-up-all list put into a panel; a panel still showing it is renewed while typing.
	 */
	private static MySearchDataStore shownResults;

	private MyDictPanel panel;
	public boolean cancelled = false;
	public boolean allDicts = false;
	public boolean incremental = true;

	public MyDictPanel$DictListLookupAllThread(MyDictPanel panel) {
		this.panel = panel;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			if (incremental) {
				Thread.sleep(300);
			}
			if (cancelled) return;
			if (!allDicts && (shownResults == null || panel.resultModel.getDataStore() != shownResults)) return;
			final String text = panel.searchField.getText().trim();
			final MySearchDataStore store = panel.buildLookUpAllResults(text);
			if (cancelled || store == null) return;
			MyUtil.invokeLater(new Runnable() {
				public void run() {
					if (cancelled) return;
					shownResults = store;
					String title = MyUtil.translate("Look up in all dictionaries") + ": " + text + " / " + store.getRowCount2();
					panel.showResults((MyDb) panel.getCurrentDict(), store, false, title, -1);
				}
			});
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}
}

package com.zalmelin.search;

import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * Starts one search: records the query in the panel's search history, shows the progress
 * panel and runs the search thread, which clears panel.searchThread when it ends.
 */
public class MySearchPanel$2 implements Runnable {

	private MySearchPanel panel;
	private String query;
	private MyVector dbs;
	private String lang;
	private MySearchParam param;

	public MySearchPanel$2(MySearchPanel panel, String query, MyVector dbs, String lang, MySearchParam param) {
		this.panel = panel;
		this.query = query;
		this.dbs = dbs;
		this.lang = lang;
		this.param = param;
	}

	public void run() {
		try {
			// the query joins the list that the search history button offers
			boolean bible = panel.bibleMode || panel.analyzerMode;
			MyPropertiesTree history = bible ? panel.bibleHistory : panel.dictHistory;
			if (history != null && !MyUtil.isEmpty(query)) {
				history.addValue(history.getCode(bible ? "SEARCHBIBLEHISTOTY" : "SEARCHDICTHISTOTY"), query);
			}
			panel.progressLabel.setText(MyUtil.translate("Search") + ": " + query);
			panel.progressPanel.setVisible(true);
			panel.searchThread = new MySearchPanelThread(panel, dbs, lang, query, param);
			panel.searchThread.start();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
	}
}

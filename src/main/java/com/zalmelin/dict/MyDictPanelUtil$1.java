package com.zalmelin.dict;

/**
 * Puts the normalised word into the search field without starting another look-up.
 */
public class MyDictPanelUtil$1 implements Runnable {

	private MyDictPanelUtil util;
	private String normalizedWord;

	public MyDictPanelUtil$1(MyDictPanelUtil util, String normalizedWord) {
		this.util = util;
		this.normalizedWord = normalizedWord;
	}

	public void run() {
		util.dictPanel.textFieldDocumentListener.enabled = false;
		util.dictPanel.searchField.setSearchText(normalizedWord);
		util.dictPanel.textFieldDocumentListener.enabled = true;
	}
}

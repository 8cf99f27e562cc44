package com.zalmelin.dict;

import com.zalmelin.util.MyUtil;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Looks up the search field text whenever it is typed or replaced, while enabled. The look-up
 * runs at once, so flags the caller sets around a text change (autoSelect) still hold.
 */
public class MyDictPanel$DictTextFieldDocumentListener implements DocumentListener {

	private MyDictPanel panel;
	public boolean enabled = true;

	public MyDictPanel$DictTextFieldDocumentListener(MyDictPanel panel) {
		this.panel = panel;
	}

	private void textChanged() {
		if (!enabled) return;
		try {
			panel.lookUpSelected();
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		textChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		textChanged();
	}

	public void changedUpdate(DocumentEvent e) {
	}
}

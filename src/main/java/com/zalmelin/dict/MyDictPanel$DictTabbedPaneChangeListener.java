package com.zalmelin.dict;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.util.MyUtil;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Brings the panel in line with a newly selected dictionary tab while enabled: list, buttons and
 * fonts, then the typed word is looked up in the new dictionary. tabChanged(false) is the same
 * step for a tab set by the program, whose caller shows the entry itself.
 */
public class MyDictPanel$DictTabbedPaneChangeListener implements ChangeListener {

	private MyDictPanel panel;
	public boolean enabled = true;

	public MyDictPanel$DictTabbedPaneChangeListener(MyDictPanel panel) {
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e) {
		if (!enabled) return;
		tabChanged(true);
	}

	public final void tabChanged(boolean lookUp) {
		try {
			panel.resetDisplay();
			panel.updateEditNoteButton();
			panel.updateGoToVerseButton();
			panel.updateHighlightButtons();
			panel.updateSearchFieldFont(false);
			panel.updateResultListFont(false);
			if (!lookUp) return;
			MyDictDb dict = panel.getCurrentDict();
			if (!"".equals(panel.searchField.getText().trim())) {
				panel.lookUpSelected();
			} else if (dict != null && dict.getName().equals(panel.util.param.dictName)) {
				panel.reloadCurrent();
			} else {
				panel.textPane.clearText();
			}
		} catch (Throwable t) {
			MyUtil.logError(t);
		}
	}
}

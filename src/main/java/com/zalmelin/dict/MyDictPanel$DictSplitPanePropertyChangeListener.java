package com.zalmelin.dict;

import com.zalmelin.prgutil.AppUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/**
 * Stores the divider position of the panel's layout and keeps the maximize icon in step. A
 * maximized divider (0) is not stored, so the next start shows the list again.
 */
public class MyDictPanel$DictSplitPanePropertyChangeListener implements PropertyChangeListener {

	private MyDictPanel panel;

	public MyDictPanel$DictSplitPanePropertyChangeListener(MyDictPanel panel) {
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (!JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(e.getPropertyName())) return;
		int location = panel.splitPane.getDividerLocation();
		if (location > 0) {
			AppUtil.settings.setProperty(panel.getDividerKey(), String.valueOf(location));
		}
		panel.updateMaximizeIcon();
	}
}

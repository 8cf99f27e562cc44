package com.zalmelin.dict;

import com.zalmelin.db.MyDb;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * The dictionary tabs. Each tab stands for a position in MyDbUtil.dictDbs; hidden tabs are
 * removed and put back in that order, so tab index and database index differ. A dictionary
 * loaded after the pane was built gets its tab when it is first made visible.
 */
public class MyDictPanel$MyDictTabbedPane extends MyTabbedPane {

	private MyHashMap tabs = new MyHashMap();		// dictionary name -> title, icon, component

	public MyDictPanel$MyDictTabbedPane(MyDictPanel panel, int tabPlacement) {
		super(tabPlacement);
	}

	@Override
	public void addTab(String title, Icon icon, Component component) {
		super.addTab(title, icon, component);
		MyVector tab = new MyVector();
		tab.add(title);
		tab.add(icon);
		tab.add(component);
		tabs.put(((MyTabbedPanePanel) component).dictName, tab);
	}

	/**
	 * Database index of a tab, -1 for none.
	 */
	public final int getDbIndex(int tabIndex) {
		if (tabIndex < 0 || tabIndex >= getTabCount()) return -1;
		Component c = getComponentAt(tabIndex);
		if (!(c instanceof MyTabbedPanePanel)) return -1;
		return MyDbUtil.dictNames.indexOf(((MyTabbedPanePanel) c).dictName);
	}

	/**
	 * Tab index of a database, -1 when it has no visible tab.
	 */
	public final int getTabIndex(int dbIndex) {
		if (dbIndex < 0) return -1;
		for (int i = 0; i < getTabCount(); i++) {
			if (getDbIndex(i) == dbIndex) return i;
		}
		return -1;
	}

	public final void setTabVisible(int dbIndex, boolean visible) {
		int tabIndex = getTabIndex(dbIndex);
		if (!visible) {
			if (tabIndex != -1) removeTabAt(tabIndex);
			return;
		}
		if (tabIndex != -1) return;
		String name = (String) MyDbUtil.dictNames.get(dbIndex);
		MyVector tab = (MyVector) tabs.get(name);
		if (tab == null) {
			MyTabbedPanePanel panel = new MyTabbedPanePanel();
			panel.setOpaque(false);
			panel.dictName = name;
			tab = new MyVector();
			tab.add(((MyDb) MyDbUtil.dictDbs.get(dbIndex)).getShortName() + "  ");
			tab.add(SpecUtil.getDictTabIcon());
			tab.add(panel);
			tabs.put(name, tab);
		}
		int at = 0;
		while (at < getTabCount() && getDbIndex(at) < dbIndex) at++;
		insertTab((String) tab.get(0), (Icon) tab.get(1), (Component) tab.get(2), null, at);
	}

	/**
	 * Height of the tab rows (one row until the pane has a width) plus the content border.
	 */
	public final int getPreferredTabHeight() {
		int rowHeight = getFontMetrics(getFont()).getHeight() + 8;
		int rows = 1;
		if (getTabCount() > 0 && getWidth() > 0) {
			Rectangle r = getBoundsAt(0);
			if (r != null && r.height > 0) rowHeight = r.height;
			rows = Math.max(1, getTabRunCount());
		}
		return rowHeight * rows + 6;
	}
}

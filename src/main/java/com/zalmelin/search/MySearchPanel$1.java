package com.zalmelin.search;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.prgutil.MyDataStoreListModel;
import com.zalmelin.uiutil.MyList;

import java.awt.event.MouseEvent;

/**
 * The result list. While bubble help is on, a row's tooltip is its full text (verse text or
 * entry preview), which the narrow list cuts off.
 */
public class MySearchPanel$1 extends MyList {

	private MySearchPanel panel;

	public MySearchPanel$1(MySearchPanel panel, MyDataStoreListModel model, MyPanels panels) {
		super(model);
		this.panel = panel;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		if (!panel.bubbleHelpOn) return null;
		int row = locationToIndex(e.getPoint());
		if (row < 0 || !getCellBounds(row, row).contains(e.getPoint())) return null;
		Object value = getModel().getElementAt(row);
		return (value == null) ? null : value.toString();
	}
}

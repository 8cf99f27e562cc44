package com.zalmelin.uiutil;

import javax.swing.JSplitPane;

/**
 * Split pane whose first component can be hidden by moving the divider to 0 and shown again at
 * the divider's former place.
 */
public class MySplitPane extends JSplitPane {

	private int restoreLocation = -1;

	public MySplitPane() {
		super();
	}

	public MySplitPane(int orientation) {
		super(orientation);
	}

	public boolean canMaximize() {
		return getDividerLocation() != 0;
	}

	@Override
	public void setDividerLocation(int location) {
		if (location == 0 && getDividerLocation() > 0) restoreLocation = getDividerLocation();
		super.setDividerLocation(location);
	}

	public void restoreDivider() {
		if (restoreLocation > 0) setDividerLocation(restoreLocation);
	}
}

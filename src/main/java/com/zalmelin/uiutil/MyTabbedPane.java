/*
 * Tabbed pane whose tabs sit at the given placement.
 */
package com.zalmelin.uiutil;

import javax.swing.JTabbedPane;

public class MyTabbedPane extends JTabbedPane {

	public MyTabbedPane(int tabPlacement) {
		super(tabPlacement);
	}
}

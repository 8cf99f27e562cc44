package com.zalmelin.prgutil;

import javax.swing.JPanel;

/**
 * The panel of one tab. A dictionary tab keeps the name of its dictionary; a parallel Bible tab
 * keeps its type and up to four parameters, which are saved at exit as LAST_BIBLE_PARALLEL unless
 * the tab is temporary.
 */
public class MyTabbedPanePanel extends JPanel {

	public String dictName;

	public int typeId = 0;
	public String firstParam;
	public String secondParam;
	public String thirdParam;
	public String fourthParam;

	/** A temporary tab is not restored at the next start. */
	public boolean temporary = false;

	public MyTabbedPanePanel() {
	}

	public boolean isTemporary() {
		return temporary;
	}

}

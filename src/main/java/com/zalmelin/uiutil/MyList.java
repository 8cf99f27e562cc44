/*
 * List view over a given ListModel, with JList's behaviour unchanged.
 */
package com.zalmelin.uiutil;

import javax.swing.JList;
import javax.swing.ListModel;

public class MyList extends JList {

	public MyList(ListModel model) {
		super(model);
	}
}

package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import javax.swing.DefaultComboBoxModel;

public final class MyComboBoxModel extends DefaultComboBoxModel {

	// Values behind the shown elements, kept at the same indices
	public MyVector items = new MyVector();

	@Override
	public final void addElement( Object item ) {
		// The shown element doubles as its own value.
		addItem(item, item);
	}

	/**
	 * Value is stored first, so listeners notified by the super call already find it at the
	 * matching index.
	 */
	public final void addItem( Object item, Object realItem) {
		items.add( realItem );
		super.addElement(item);
	}

	@Override
	public final void insertElementAt( Object item, int nth ) {
		insertItem(item, item, nth);
	}

	public final void insertItem( Object item, Object realItem, int nth ) {
		items.add( nth, realItem );
		super.insertElementAt( item, nth );
	}

	@Override
	public final void removeElementAt( int nth ) {
		// An index of -1 means no match, as getIndexOf returns; it is ignored. The value goes
		// after the element, so listeners told of the reselection in the super call still find
		// the values at the elements' indices.
		if ( nth != -1 ) {
			super.removeElementAt(nth);
			items.removeAt(nth);
		}
	}

	@Override
	public final void removeElement( Object item) {
		int nth=getIndexOf(item);
		if ( nth!=-1) {
			removeElementAt(nth);
		}
	}

	@Override
	public final void removeAllElements() {
		items.clear();
		super.removeAllElements();
	}
}

package com.zalmelin.uiutil;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo box whose items are a code and the text shown for it. getSelectedItem returns the code of
 * the selected item and setSelectedItem selects the item by its code. An item added with the
 * one-argument addItem is its own code.
 */
public class MyComboBox extends JComboBox {

	public MyComboBox() {
		super(new MyComboBoxModel());
		final ListCellRenderer renderer = getRenderer();
		// The closed combo shows the text of the selected item, not its code.
		setRenderer(new ListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				if (index == -1 && value != null && value == getSelectedItem()) {
					value = getModel().getElementAt(getSelectedIndex());
				}
				return renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
		});
	}

	public void addEntry(Object code, String text) {
		((MyComboBoxModel) getModel()).addItem(text, code);
	}

	/**
	 * Index of the item with this code, or -1.
	 */
	public int indexOfCode(Object code) {
		return ((MyComboBoxModel) getModel()).items.indexOf(code);
	}

	@Override
	public Object getSelectedItem() {
		int index = getSelectedIndex();
		if (index == -1) return null;
		return ((MyComboBoxModel) getModel()).items.get(index);
	}

	/**
	 * Takes a code; a shown text is accepted too, as JComboBox itself passes one.
	 */
	@Override
	public void setSelectedItem(Object item) {
		int index = indexOfCode(item);
		super.setSelectedItem(index == -1 ? item : getModel().getElementAt(index));
	}
}

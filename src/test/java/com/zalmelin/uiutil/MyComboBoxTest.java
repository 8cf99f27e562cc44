package com.zalmelin.uiutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.jupiter.api.Test;

class MyComboBoxTest {

	@Test
	void selectsAndReturnsItemsByCode() {
		MyComboBox combo = new MyComboBox();
		combo.addEntry(Integer.valueOf(1), "Genesis");
		combo.addEntry(Integer.valueOf(2), "Exodus");
		combo.addItem("plain");
		final Object[] seen = new Object[1];
		combo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				seen[0] = ((MyComboBox) e.getSource()).getSelectedItem();
			}
		});

		combo.setSelectedItem(Integer.valueOf(2));
		assertEquals(1, combo.getSelectedIndex());
		assertEquals("Exodus", combo.getModel().getSelectedItem());
		assertEquals(Integer.valueOf(2), combo.getSelectedItem());
		assertEquals(Integer.valueOf(2), seen[0]);

		// picking by index (as the list does) still returns the code
		combo.setSelectedIndex(0);
		assertEquals(Integer.valueOf(1), combo.getSelectedItem());
		// an item added with one argument is its own code
		combo.setSelectedItem("plain");
		assertEquals("plain", combo.getSelectedItem());

		assertEquals(-1, combo.indexOfCode(Integer.valueOf(3)));
		combo.setSelectedItem(Integer.valueOf(3));
		assertEquals("plain", combo.getSelectedItem());
		combo.setSelectedIndex(-1);
		assertNull(combo.getSelectedItem());

		// removing the chosen item chooses the next, and its code is told
		combo.setSelectedIndex(0);
		combo.removeItemAt(0);
		assertEquals(Integer.valueOf(2), seen[0]);
	}
}

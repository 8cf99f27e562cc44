/*
 * Checks that MyTableModel shows the rows and visible columns of its backing store, model.data,
 * and that edits made through the model reach the store and notify listeners.
 */
package com.zalmelin.uiutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmelin.ModuleFixture;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.jupiter.api.Test;

class MyTableModelTest extends ModuleFixture.TempHome {

	@Test
	void showsTheStoresRowsAndWritesAnEditedCellBack() {
		MyTableModel model = new MyTableModel();
		model.open(null);
		model.data.addSizedColumn("Status", "STATUS2", String.class, Integer.valueOf(2), Integer.valueOf(10));
		model.data.addSizedColumn("Name", "TYPE", String.class, Integer.valueOf(2), Integer.valueOf(30));
		model.data.addSizedColumn("STATUS", "STATUS", String.class, Integer.valueOf(2), Integer.valueOf(10));
		// with no column marked visible every column shows
		assertEquals(3, model.getColumnCount());
		// From here on only the first two store columns are shown: STATUS stays in the store, but
		// the table reports two columns.
		model.data.setVisibleColumnCount(2);
		int r = model.data.addDefaultRow();
		model.data.setValueAt("KJV", r, "TYPE");
		model.data.setValueAt("WAITING", r, "STATUS");

		assertEquals(1, model.getRowCount());
		assertEquals(2, model.getColumnCount());
		assertEquals("Name", model.getColumnName(1));
		assertEquals("KJV", model.getValueAt(0, 1));

		final int[] events = new int[1];
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				events[0]++;
			}
		});
		// Table column 1 maps to the store's TYPE column. Each of the two writes fires one change
		// event, which the count of 2 below checks.
		model.setValueAt("NASB", 0, 1);
		assertEquals("NASB", model.data.getValueAt(0, "TYPE"));
		model.setColumnValue("Waiting", 0, "STATUS2");
		assertEquals("Waiting", model.getValueAt(0, 0));
		assertEquals(2, events[0]);
	}
}

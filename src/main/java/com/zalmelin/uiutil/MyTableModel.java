package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the rows of a MyDataStore. The table shows the store's visible columns (all of
 * them when none is marked visible), headed by their column names.
 */
public class MyTableModel extends AbstractTableModel {

	public MyDataStore data;

	// after a cell is written the whole table is redrawn, not only its row
	public boolean autoRefresh = true;

	// the table may sort its rows by a column
	public boolean sortEnabled = true;

	public MyTableModel() {
		super();
	}

	/**
	 * Starts with an empty store in memory, whose columns the caller adds next (callers pass no
	 * connection).
	 */
	public void open(MyCon con) {
		data = new MyDataStore();
	}

	// store column of each table column
	private MyVector visibleColumns() {
		MyVector columns = new MyVector();
		int n = data == null ? 0 : data.getColumnCount();
		for (int i = 0; i < n; i++) {
			if (Boolean.TRUE.equals(data.isFieldVisible(i))) columns.add(Integer.valueOf(i));
		}
		if (columns.size() == 0) {
			for (int i = 0; i < n; i++) columns.add(Integer.valueOf(i));
		}
		return columns;
	}

	/**
	 * The store column shown as table column c.
	 */
	public int toStoreColumn(int c) {
		return ((Integer) visibleColumns().get(c)).intValue();
	}

	@Override
	public int getRowCount() {
		return data == null ? 0 : data.getRowCount2();
	}

	@Override
	public int getColumnCount() {
		return visibleColumns().size();
	}

	@Override
	public String getColumnName(int c) {
		return data.getColumnName(toStoreColumn(c));
	}

	@Override
	public Class getColumnClass(int c) {
		Class type = data.getFieldType(toStoreColumn(c));
		return type == null ? Object.class : type;
	}

	@Override
	public Object getValueAt(int row, int c) {
		return data.getValueAt(row, toStoreColumn(c));
	}

	@Override
	public boolean isCellEditable(int row, int c) {
		return data.isFieldEditable(toStoreColumn(c));
	}

	@Override
	public void setValueAt(Object value, int row, int c) {
		data.setValueAt(value, row, toStoreColumn(c));
		refresh(row);
	}

	/**
	 * Writes a cell given by its field name, shown or hidden, and redraws.
	 */
	public void setColumnValue(Object value, int row, String field) {
		data.setValueAt(value, row, field);
		refresh(row);
	}

	private void refresh(int row) {
		if (autoRefresh) fireTableDataChanged();
		else fireTableRowsUpdated(row, row);
	}
}

package com.zalmelin.uiutil;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Table over a MyTableModel.
 */
public class MyTable extends JTable {

	// the standard check-box renderer and editor of Boolean cells
	public TableCellRenderer booleanRenderer;
	public TableCellEditor booleanEditor;

	private final MyTableModel tableModel;
	private final boolean editable;

	/**
	 * sortable: a click on a header sorts the rows (while the model's sortEnabled is set);
	 * editable: cells the store marks editable can be edited in the table.
	 */
	public MyTable(MyTableModel model, boolean sortable, boolean editable) {
		super(model);
		this.tableModel = model;
		this.editable = editable;
		booleanRenderer = getDefaultRenderer(Boolean.class);
		booleanEditor = getDefaultEditor(Boolean.class);
		setSortable(sortable);
	}

	public void setSortable(boolean sortable) {
		if (!sortable) {
			setRowSorter(null);
			return;
		}
		setRowSorter(new TableRowSorter(tableModel) {
			public boolean isSortable(int column) {
				return tableModel.sortEnabled;
			}
		});
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editable && super.isCellEditable(row, column);
	}

	/**
	 * Sizes the columns once the store's columns are defined: the last number given to the store
	 * for a column (its precision) is its width in characters.
	 */
	public void applyColumnSettings() {
		int charWidth = getFontMetrics(getFont()).charWidth('n');
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			int width = tableModel.data.getFieldPrecision(tableModel.toStoreColumn(column.getModelIndex()));
			if (width > 0) column.setPreferredWidth(width * charWidth);
		}
	}

	/**
	 * Row height: the font's line height plus the padding in pixels.
	 */
	public void setRowPadding(int padding) {
		setRowHeight(getFontMetrics(getFont()).getHeight() + padding);
	}
}

package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbSQLTable;
import com.zalmelin.util.MyVector;

/**
 * Describes one table taking part in sync: its database, type, columns, unique keys and defaults
 * for NOT NULL columns.
 */
public class MySyncTable
{
	public MyDbSQL db;
	public String type;
	public String name;
	public MyVector primaryKeys;
	public MyVector columnNames;
	public MyVector columnTypes;
	private MyVector defaultValues;
	public boolean uploadEnabled = true;
	public boolean downloadEnabled = true;
	public boolean changed = false;

	public MySyncTable(MyDbSQL db, String type, MyDbSQLTable table)
	{
		this.db = db;
		this.type = type;
		name = table.tableName;
		primaryKeys = new MyVector();
		columnNames = new MyVector();
		columnTypes = new MyVector();
		defaultValues = new MyVector();
		for (int i = 0; i < table.columns.size(); i++)
		{
			String colName = table.getColumnName(i);
			columnNames.add(colName);
			String dbType = table.getColumnType(i);
			// Type codes: 1 integer, 5 the mod_up_id integer, 2 numeric or real, 3 text, 4 blob.
			// Any other type is treated as text (3).
			columnTypes.add(Integer.valueOf(
				"INTEGER".equalsIgnoreCase(dbType) ?
					("mod_up_id".equalsIgnoreCase(table.getColumnName(i)) ?
						5 :
						1) :
				"NUMERIC".equalsIgnoreCase(dbType) ? 2 :
				"REAL".equalsIgnoreCase(dbType) ? 2 :
				"VARCHAR".equalsIgnoreCase(dbType) ? 3 :
				"TEXT".equalsIgnoreCase(dbType) ? 3 :
				"CHAR".equalsIgnoreCase(dbType) ? 3 :
				"LONGVARCHAR".equalsIgnoreCase(dbType) ? 3 :
				"BLOB".equalsIgnoreCase(dbType) ? 4 :
					3));
			if (table.hasUniqueColumn(colName))
				primaryKeys.add(colName);
			String defValue = null;
			// Element 2 of a column entry holds its constraint and element 3 its default; only NOT
			// NULL columns get a default, the others store null.
			boolean allowNull = !("NOT NULL".equals(
				(String)(((MyVector)table.columns.get(i)).get(2))));
			if (!allowNull)
			{
				String colType = table.getColumnType(i);
				defValue = (String)((MyVector)table.columns.get(i)).get(3);
				if ("VARCHAR".equalsIgnoreCase(colType) ||
					"TEXT".equalsIgnoreCase(colType) ||
					"CHAR".equalsIgnoreCase(colType) ||
					"LONGVARCHAR".equalsIgnoreCase(colType))
				{
					String dv = defValue;
					if (dv == null) dv = "";
					// Text defaults are quoted unless they already start with a quote, so a
					// missing default becomes a quoted empty string.
					if (!dv.startsWith("'"))
						dv = MyDbSQL.quote(dv);
					defValue = dv;
				}
			}
			defaultValues.add(defValue);
		}
	}
}

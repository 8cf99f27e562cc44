/*
 * Describes one database table for synchronization: its name, its columns with numeric type codes,
 * its unique columns used as keys, and default values for NOT NULL columns, all built from the
 * table's schema. Two helpers read and write each row's sync metadata (created and updated times
 * and client UUID), addressing rows by the first key column.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbSQLTable;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

public class MySyncTable
{
	public MyDictDbSQL db;
	public String type;
	public String name;
	public MyVector primaryKeys;
	public MyVector columnNames;
	public MyVector columnTypes;
	private MyVector defaultValues;
	public boolean uploadEnabled = true;
	public boolean downloadEnabled = true;
	public boolean changed = false;
	/** deletions of this table's rows (sync_deleted) are uploaded and downloaded ones applied */
	public boolean syncDeleted = true;
	/** downloaded rows that are not here yet are inserted */
	public boolean insertAllowed = true;

	public MySyncTable(MyDictDbSQL db, String type, MyDbSQLTable table)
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
			// INTEGER maps to 1, except a column named mod_up_id, which maps to 5. NUMERIC and
			// REAL map to 2, the text types map to 3, BLOB maps to 4, and any other type maps to
			// 3.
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
			// Element 2 of a column descriptor holds the null constraint and element 3 its
			// default. Nullable columns get a null default.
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
					// Text defaults are quoted unless they already start with a quote, and a
					// missing default becomes a quoted empty string. For example, abc becomes
					// MyDbSQL.quote("abc"), while 'abc' is kept as is.
					String dv = defValue;
					if (dv == null) dv = "";
					if (!dv.startsWith("'"))
						dv = MyDbSQL.quote(dv);
					defValue = dv;
				}
			}
			defaultValues.add(defValue);
		}
	}

	/**
	 * Every row of the table as a MySyncItem: its key (the first unique column) with its created and
	 * updated times and client UUID.
	 */
	public MyVector getAllItemsList()
	{
		String key = (String) primaryKeys.get(0);
		MyDataStore ds = db.query("SELECT " + key + ", created_epoch, updated_epoch, client_uuid FROM " + name
			+ " ORDER BY " + key);
		MyVector items = new MyVector();
		for (int i = 0; i < ds.getRowCount2(); i++)
		{
			MySyncItem item = new MySyncItem();
			Integer id = ds.getIntegerAt(i, 0);
			// Null ids and times become 0.
			item.id = (id == null) ? 0 : id.intValue();
			Long created = ds.getLongAt(i, 1);
			item.createdEpoch = (created == null) ? 0 : created.longValue();
			Long updated = ds.getLongAt(i, 2);
			item.updatedEpoch = (updated == null) ? 0 : updated.longValue();
			item.clientUuid = ds.getStringAt(i, 3);
			items.add(item);
		}
		return items;
	}

	/**
	 * Writes the item's created and updated times and client UUID to its row.
	 */
	public void updateSyncItem(MySyncItem item)
	{
		// Parameters bind in the order of the placeholders: created time, updated time, UUID, and
		// then the key value from item.id.
		db.execSql("UPDATE " + name + " SET created_epoch = ?, updated_epoch = ?, client_uuid = ? WHERE "
			+ primaryKeys.get(0) + " = ?", item.createdEpoch, item.updatedEpoch, item.clientUuid, item.id);
	}
}

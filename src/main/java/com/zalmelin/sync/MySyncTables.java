/*
 * Builds a fixed, ordered list of MySyncTable entries over four databases: the dictionary
 * databases looked up as "MyNote" and "MyCommentary", and the bible and module highlight
 * databases. Each entry pairs a database, a prefixed label and a system table definition, and most
 * entries are flagged as changed when created. clearSyncData walks the whole list to reset sync
 * markers, empty deletion logs and zero DEV_UP_ID, then regenerates timestamps and client UUIDs on
 * a background thread. The static renameItemId works on one entry at a time, moving a key and the
 * columns that refer to it inside a single transaction.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MySyncTables {

	/**
	 * Ordered list of MySyncTable entries filled by the constructor; both the synchronous loop and
	 * the background task in clearSyncData walk it, so an entry added here is included in every
	 * reset.
	 */
	MyVector syncTables = new MyVector();

	public MySyncTables() {

		{
			// Each block uses one database and one prefix, and the prefix plus a short table code
			// forms the label passed to each entry, e.g. "NOTE_" + "I" gives "NOTE_I".
			MyDictDbSQL dictDb = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
			String prefix = "NOTE_";

			MySyncTable syncTable = new MySyncTable(dictDb, prefix + "I", MySysDataDbSQL.getItemTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "F", MySysDataDbSQL.getFileTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			// The item-content entry is the only one in this block whose changed flag keeps its
			// default.
			syncTable = new MySyncTable(dictDb, prefix + "IC", MySysDataDbSQL.getItemContentTable());
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IP", MySysDataDbSQL.getItemPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "P", MySysDataDbSQL.getPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

		}

		{
			MyDictDbSQL dictDb = (MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary");
			String prefix = "CMT_";

			// In this block the commentary and item-content entries keep the default changed flag;
			// the other four set it.
			MySyncTable syncTable = new MySyncTable(dictDb, prefix + "C", MySysDataDbSQL.getCommentaryTable());
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "I", MySysDataDbSQL.getItemTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "F", MySysDataDbSQL.getFileTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IC", MySysDataDbSQL.getItemContentTable());
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IP", MySysDataDbSQL.getItemPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "P", MySysDataDbSQL.getPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);
			
		}

		{
			MyDictDbSQL dictDb = MyHighlight.getBibleHighlightDb();
			String prefix = "BM_";

			MySyncTable syncTable = new MySyncTable(dictDb, prefix + "I", MySysDataDbSQL.getItemTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IV", MySysDataDbSQL.getItemVerseTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IP", MySysDataDbSQL.getItemPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "P", MySysDataDbSQL.getPropertyTable());
			syncTable.changed = true;
			syncTables.add(syncTable);
			
		}

		{
			MyDictDbSQL dictDb = MyHighlight.getModuleHighlightDb();
			String prefix = "HL_";

			MySyncTable syncTable = new MySyncTable(dictDb, prefix + "I", MySysDataDbSQL.getItemTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "IH", MySysDataDbSQL.getItemHighlightTable());
			syncTable.changed = true;
			syncTables.add(syncTable);

			syncTable = new MySyncTable(dictDb, prefix + "M", MySysDataDbSQL.getModuleTable());
			syncTable.changed = true;
			syncTables.add(syncTable);
			
		}

	}
	
	/**
	 * Marks each sync table's rows as never synchronised, empties each sync_deleted table, and resets DEV_UP_ID when it
	 * holds a positive id. On a background thread it then gives every item a new created/updated
	 * time and a client UUID.
	 */
	public void clearSyncData(boolean renameIds) {
		// sync_deleted is emptied through each entry's database, so every one of the four
		// databases has it cleared, once per entry that uses it.
		for (int i = 0; i < syncTables.size(); i++) {
			MySyncTable syncTable = (MySyncTable) syncTables.get(i);
			// There is no WHERE clause, so every row of the entry's table is reset.
			String sql = "UPDATE "+syncTable.name+" SET mod_up_id = 0, mod_dev_id = 0";
			syncTable.db.execSql(sql);
			sql = "DELETE FROM sync_deleted";
			syncTable.db.execSql(sql);
		}
		// A missing parameter defaults to "0", which parses to 0 and writes nothing; only a
		// positive stored id is reset, and a zero or negative value is left as it is.
		String s = AppUtil.sysDataDb.getParameterOrDefault("DEV_UP_ID", "0");
		long  id = MyUtil.parseLong(s);
		if (id > 0) {
			AppUtil.sysDataDb.setParameter("DEV_UP_ID", "0");	
		}

		// The task runs only after the SQL resets above have been issued, and it reads the same
		// syncTables list.
		MyUtil.runAsync(new Runnable(){
			public void run(){
				for (int i = 0; i < syncTables.size(); i++) {
					MySyncTable syncTable = (MySyncTable) syncTables.get(i);
					MyVector items = syncTable.getAllItemsList();
					for (int j = 0; j < items.size(); j++) {
						MySyncItem syncItem = (MySyncItem) items.get(j);
						// The clock is read once per item, so creation times rise through the loop
						// instead of sharing one value; updatedEpoch copies it so both times
						// match.
						syncItem.createdEpoch = System.currentTimeMillis();
						syncItem.updatedEpoch = syncItem.createdEpoch;
						// The UUID is built from the database id, the row id and the new
						// timestamp, so the same row id in different databases gets different
						// UUIDs.
						syncItem.clientUuid = MyUtil.createUuid(syncTable.db.id, syncItem.id, syncItem.createdEpoch);
						syncTable.updateSyncItem(syncItem);
						// Only the row with id 1 is logged, giving at most one line per entry.
						if (syncItem.id == 1) {
							System.out.println(syncTable.name+" -> UUID '"+syncItem.clientUuid+"' assigned");
						}
					}
				}
				MyUtil.alert("Rename Item Ids finished succesfully");
			}
		});
	}
	
	/**
	 * Changes a row's key, the first column in primaryKeys, and the columns in other tables that
	 * refer to it, all in one transaction. Any throwable rolls back every step and is passed
	 * on to the caller as an unchecked exception.
	 */
	public static void renameItemId(MySyncTable syncTable, long oldItemId, long newItemId) {

		// This is read before the try block, so a failure here is neither rolled back nor wrapped.
		String idColumnName = (String) syncTable.primaryKeys.get(0);

		try {

			syncTable.db.beginTransaction();
			
			// Both ids are concatenated straight into the SQL; e.g. old 5 and new 9 give "UPDATE
			// item SET <key>=9 WHERE <key>=5".
			String sql = "UPDATE " + syncTable.name + " SET " + idColumnName + "=" + newItemId + " WHERE " + idColumnName + "=" + oldItemId;
			syncTable.db.execSql(sql);

			// Dependent columns are chosen by the exact table name; tables matching none of these
			// names only have their own key changed.
			if ("item".equals(syncTable.name)) {

				sql = "UPDATE commentary SET item_id=" + newItemId + " WHERE item_id=" + oldItemId;
				syncTable.db.execSql(sql);

				sql = "UPDATE item_content SET item_id=" + newItemId + " WHERE item_id=" + oldItemId;
				syncTable.db.execSql(sql);

				sql = "UPDATE item_highlight SET item_id=" + newItemId + " WHERE item_id=" + oldItemId;
				syncTable.db.execSql(sql);

				sql = "UPDATE item_property SET item_id=" + newItemId + " WHERE item_id=" + oldItemId;
				syncTable.db.execSql(sql);

				sql = "UPDATE item_verse SET item_id=" + newItemId + " WHERE item_id=" + oldItemId;
				syncTable.db.execSql(sql);

				// item_highlight refers to items through two columns, item_id and module_item_id,
				// and both are moved.
				sql = "UPDATE item_highlight SET module_item_id=" + newItemId + " WHERE module_item_id=" + oldItemId;
				syncTable.db.execSql(sql);

			} else if ("module".equals(syncTable.name)) {

				sql = "UPDATE item_highlight SET module_id=" + newItemId + " WHERE module_id=" + oldItemId;
				syncTable.db.execSql(sql);

				sql = "UPDATE item_verse SET module_id=" + newItemId + " WHERE module_id=" + oldItemId;
				syncTable.db.execSql(sql);

			} else if ("property".equals(syncTable.name)) {

				sql = "UPDATE item_property SET property_id=" + newItemId + " WHERE property_id=" + oldItemId;
				syncTable.db.execSql(sql);

			} else if ("file".equals(syncTable.name)) {
				
				String linkOld = "\"myfile://"+oldItemId+"\"";
				String linkNew = "\"myfile://"+newItemId+"\"";
				
				// LIKE only selects candidate rows; the exact replacement happens in Java below,
				// and each matched row is saved back with its new text.
				sql = "SELECT item_id, data FROM item_content WHERE data like "+"'%"+linkOld+"%'";
				MyVector columnTypes = new MyVector();
				columnTypes.add(Integer.valueOf(1));
				columnTypes.add(Integer.valueOf(3));
				MyDataStore itemContentDS = syncTable.db.query(sql);
				if (itemContentDS != null && itemContentDS.getRowCount2() > 0) {
					for (int k = 0; k < itemContentDS.getRowCount2(); k++) {
						int itemContentId = itemContentDS.getIntegerAt(k, 0);
						String data = itemContentDS.getStringAt(k,1);
						data = MyUtil.replaceAll(data, linkOld, linkNew);
						syncTable.db.saveItemContent(itemContentId, data);						
					}
				}

			}

			syncTable.db.commitTransaction();
			
		} catch (Throwable e) {
			syncTable.db.rollbackTransaction();
			throw new RuntimeException(e);
		}

	}
	
}

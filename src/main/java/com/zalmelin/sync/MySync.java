/*
 * Synchronizes a set of local tables with a central server over HTTP in a fixed sequence of
 * requests: CONNECT, then PREPARE_UPLOAD_RESERVE for each changed table that holds unassigned
 * rows, DELETE_UPLOAD for recorded deletions, UPLOAD of rows changed since the last sync, and
 * repeated DOWNLOAD calls until the server stops asking to continue. The constructor loads the
 * credentials and device counters from the settings store, and runSync advances them and writes
 * them back. Every reply passes through parseResponse, which resets and then refills the shared
 * reply fields (imported ids, reserve range, table counts, import rows, errors). Each reply's
 * values must therefore be read before the next request replaces them. Any error shows a message
 * and ends the run; DEV_UP_ID is moved to the server's upload id only after every download has
 * been applied.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Synchronization with central server
 */
public class MySync {

	/**
	 * MySyncTable entries; their order fixes the order of the short table names sent with CONNECT
	 * and the order in which rows are uploaded.
	 */
	private MyVector tables;
	private String email;
	private String password;
	/**
	 * Read from the EMAIL_RANDOM setting, sent with CONNECT, and replaced and saved whenever a
	 * reply carries a non-empty email_random.
	 */
	private String emailRandom;
	/**
	 * Device id; 0 until a reply assigns one, after which it is saved as DEV_ID.
	 */
	private int devId;
	/**
	 * Device id as loaded at construction; 0 marks a device that has never synchronized, which
	 * triggers the delete question when the server already holds rows.
	 */
	private int initialDevId;
	/**
	 * Upload id up to which this device already has the server's data; rows with a higher
	 * mod_up_id are uploaded. The value -2 skips the upload and clears sync_deleted.
	 */
	private long devUpId;
	/**
	 * Upload id issued by the server for this session; it is stamped into mod_up_id and sent with
	 * every request after CONNECT.
	 */
	private long serverUpId = 0;
	/**
	 * Sent with serverUpId on every request after CONNECT; adopted from a reply only when
	 * non-empty.
	 */
	private String serverUpIdRandom;
	private MyStopInterface statusListener;
	private Component parentComponent;	
	/**
	 * Messages collected by parseResponse from the latest reply; a non-empty list ends the run.
	 */
	private MyVector errors = new MyVector(1, (byte) 0);
	/**
	 * The imported* fields hold values from the latest reply and are reset to 0 or "" by each
	 * parseResponse call, so 0 means the tag was absent.
	 */
	private int importedDevId;
	private long importedDevUpId;
	private String importedEmailRandom;
	private long importedServerUpId;
	private String importedServerUpIdRandom;
	/**
	 * True when the latest reply contains a full_upload tag.
	 */
	private boolean fullUpload;
	/**
	 * True when the latest reply contains a mustcontinue tag; keeps the download loop running.
	 */
	private boolean mustContinue;
	/**
	 * Rows decoded from the xml_data tags of the latest reply.
	 */
	private MyVector importRows;
	/**
	 * Id range from the reserve tag of the latest PREPARE_UPLOAD_RESERVE reply; 0 when absent.
	 */
	private long reserveFrom;
	private long reserveTo;
	/**
	 * Server row count per short table name, taken from tablecount tags.
	 */
	private MyHashMap tableCounts;
	/**
	 * Set when the reply has an ask_for_delete tag, or forced true when the saved setting is ASK.
	 */
	private boolean askForDelete;
	
	/**
	 * Loads the e-mail and password from the settings database, falling back to the install
	 * settings for each; a missing value becomes "", and missing device counters become 0.
	 */
	public MySync(MyVector tables, MyStopInterface statusListener, Component parentComponent) {
		this.tables = tables;
		this.statusListener = statusListener;
		this.parentComponent = parentComponent;
		String s;
		s = AppUtil.sysDataDb.getSetting("USEREMAIL", null);
		if (s == null ) {
			s = AppUtil.installSettings.getProperty("USEREMAIL");
		}
		email = (s == null) ? "" : s;
	    // The stored password is decrypted here and encrypted again only when it is put into the
	    // CONNECT request.
	    s = MyRegWeb.decryptPassword(AppUtil.sysDataDb.getSetting("USERPW", null));
	    if (s == null ) {
	    	s = MyRegWeb.decryptPassword(AppUtil.installSettings.getProperty("USERPW")); 
	    }
		password = (s == null) ? "" : s;
		emailRandom = AppUtil.sysDataDb.getSetting("EMAIL_RANDOM", null);
		devId = MyUtil.toInt(AppUtil.sysDataDb.getSetting("DEV_ID", "0"));
		// Kept unchanged so that the run can later tell whether this device started without an id.
		initialDevId = devId;
		devUpId = MyUtil.toLong(AppUtil.sysDataDb.getSetting("DEV_UP_ID", "0"));
	} // MySync
	
	////////////////////////////////////////
	// public methods
	////////////////////////////////////////
	
	public final void sync() throws IOException {
		// A sync started here never asks for a full upload itself; the server can still demand one
		// in its CONNECT reply.
		runSync(false);
	} // sync
	
	////////////////////////////////////////
	// private methods
	////////////////////////////////////////
	
	private void runSync(boolean fullUploadInitiatedByUser) throws IOException {
		String httpString;
		String computer, shortTableNames;
		String uniqueCode;
		String s;
		int i;
		long tableMaxId, reserveCount;
		MySyncTable table;
		StringBuilder deletedXml;
		int nrOfRowsUploaded;
		int nrOfRowsUploadedInTable;
		int nrOfRowsImportedTotal;
		MyVector deleteStatements;
		MyVector v;
		MyHashMap tablesImported;
		MyHashSet changedTables;
		MySync.ImportRow importRow;
		StringBuilder sb_sets;
		StringBuilder sb_cols;
		StringBuilder sb_vals;
		StringBuilder sb_where;
		boolean isPrimaryKeyField;
		boolean isUniqueField;
		String fieldname;
		int j, k;
		MyDataStore ds, ds2;
		MyDbSQL lastDbSql;
		String sql;
		int rows;

		// Runs CONNECT at most twice: when the server demands a full upload that the user did not
		// request, all rows are stamped with this device and CONNECT is repeated with
		// full_upload=Y. The second pass always breaks, because fullUploadInitiatedByUser is then
		// true.
		while(true) {		
			if (MyUtil.isEmpty(email)) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"),
					    MyUtil.translate("You must fill in the e-mail field."),
					    parentComponent);
				return;
			}
			String host1 = MyUtil.getLocalHostName();
			String host2 = MyUtil.getCanonicalHostName();
			computer = MyUtil.getComputerName();
			if (statusListener != null) {
				statusListener.onSyncEvent("Sync", "CONNECT", MyUtil.translate("E-mail") + ": " + email, null);
			}
			// Table types joined by "|", e.g. types a and b give "a|b".
			shortTableNames = "";
			for (i = 0; i < tables.size(); i++) {
				table = (MySyncTable) tables.get(i);
				if (!"".equals(shortTableNames)) {
					shortTableNames += "|";
				}
				shortTableNames += table.type;
			}
			sb_sets = new StringBuilder(500);
			sb_sets.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
			sb_sets.append("&operation=CONNECT");
			sb_sets.append("&email=" + MyUtil.urlEncode(email));
			sb_sets.append("&pw=" + MyUtil.urlEncode(MyRegWeb.encryptPassword(this.password)));
			sb_sets.append("&email_random=" + MyUtil.urlEncode(emailRandom));
			sb_sets.append("&all_short_table_names=" + MyUtil.urlEncode(shortTableNames));
			sb_sets.append("&dev_id=" + devId);
			sb_sets.append("&dev_up_id=" + devUpId);
			sb_sets.append("&host1=" + MyUtil.urlEncode(host1));
			sb_sets.append("&host2=" + MyUtil.urlEncode(host2));
			sb_sets.append("&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2()));
			sb_sets.append("&hostlanguage=" + MyUtil.urlEncode(MyLanguageUtil.getSystemLanguage()));
			MyRegWeb.getPlatform();
			sb_sets.append("&platform=" + MyUtil.urlEncode("PC"));
			sb_sets.append("&programversion=" + MyUtil.urlEncode("5.4.0"));
			sb_sets.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
			sb_sets.append("&computer=" + MyUtil.urlEncode(computer));
			if (fullUploadInitiatedByUser) {
				sb_sets.append("&full_upload=Y");
			}
			// posted, so the password travels in the body and not in the URL
			httpString = MyUtil.httpRequest(sb_sets.toString(), 
				"UTF-8", 
				(MyStopInterface) null, 
				true);
			// Replaces every reply field, so the checks below see only this CONNECT reply.
			parseResponse(httpString);
			if (hasErrors()) {
				if ((getErrorText().indexOf("Incorrect password") != -1)) {
					// The incorrect-password message is queued through invokeLater, while other
					// errors are shown at once; both end the run.
					MyUtil.invokeLater(new Runnable() {
						public void run() {
							MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
						}
					});
					return;
				}
				MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
				return;
			}
			// With devUpId at -2, every table's sync_deleted entries are cleared and rows without
			// a device id are stamped with the (possibly just assigned) device id.
			if (devUpId == -2) {
				if (importedDevId != 0) {
					if ((devId != importedDevId)) {
						devId = importedDevId;
					}
				}
				synchronized(MyCon.lock) {
					for(i = 0; i < tables.size(); i++) {
						table = (MySyncTable) tables.get(i);
						table.db.execute("DELETE FROM sync_deleted");
						sql = "UPDATE " + table.name + " SET mod_dev_id = " + devId +
							" WHERE mod_dev_id = 0";
						if (!MyUtil.isEmpty(null)) {
							sql += " and " + null;
						}
						table.db.execute(sql);
					}
				}
			}
			// Leaves the loop when the user asked for the full upload or the server did not demand
			// one.
			if (fullUploadInitiatedByUser || (! fullUpload)) {
				break;
			}
			else if (devUpId > 0) {
				// Resetting to 0 makes the later upload query start at mod_up_id >= 1, unless the
				// next CONNECT reply supplies another dev_up_id.
				devUpId = 0;
				AppUtil.sysDataDb.setSetting("DEV_UP_ID", "" + devUpId);
			} // if
			
			// Mark all rows as modified on this device before the full upload
			synchronized(MyCon.lock) {
				// A failing update shows the error and ends the run before the second CONNECT.
				try {
					for(i = 0; i < tables.size(); i++) {
						table = (MySyncTable) tables.get(i);
						sql = "UPDATE " + table.name + " SET mod_dev_id = " + devId +
							" WHERE mod_dev_id <> " + devId;
						if (!MyUtil.isEmpty(null)) {
							sql += " and " + null;
						}
						table.db.execute(sql);
					}
				} catch(Throwable th) {
					MyUtil.showError(MyUtil.translate("Synchronization"), th);
					return;
				}
			} // synchronized
			// The next pass sends full_upload=Y and is then guaranteed to leave the loop.
			fullUploadInitiatedByUser = true;
		} // while
		// The final CONNECT reply must carry a positive dev_id and server_up_id; without them no
		// reserve, upload or download can be addressed.
		if (importedDevId <= 0) {
			MyUtil.showMessage(MyUtil.translate("Synchronization"), "ERROR: imported dev_id can not be 0", parentComponent);
			return;
		}
		if (importedServerUpId <= 0) {
			MyUtil.showMessage(MyUtil.translate("Synchronization"), "ERROR: imported server_up_id can not be 0", parentComponent);
			return;
		}
		// Server values are adopted only when present, because parseResponse leaves 0 or "" for
		// absent tags. devId and devUpId are saved later in the finally block below; emailRandom
		// is saved at once.
		if (importedDevId != 0) {
			if ((devId != importedDevId)) {
				devId = importedDevId;
			}
		}
		if (importedDevUpId != 0) {
			if ((devUpId != importedDevUpId)) {
				devUpId = importedDevUpId;
			}
		}
		if (importedServerUpId != 0) {
			serverUpId = importedServerUpId;
		}
		if (!MyUtil.isEmpty(importedServerUpIdRandom)) {
			serverUpIdRandom = importedServerUpIdRandom;
		}
		if (! MyUtil.isEmpty(importedEmailRandom) ) {
			emailRandom = importedEmailRandom;
			AppUtil.sysDataDb.setSetting("EMAIL_RANDOM", "" + emailRandom);
		}
		// Only an empty or ASK setting leads to the delete check. Empty: the server counts are
		// summed, and the dialog opens when the reply asked for it or when a new device
		// (initialDevId 0) meets server rows, e.g. counts 5 and 0 give 5 > 0. ASK: askForDelete is
		// forced true, so every run with ASK stops at the dialog until the setting holds another
		// value.
		s = AppUtil.sysDataDb.getSetting("SYNC_ASK_FOR_DELETE", "");
		if ("ASK".equals(s) || "".equals(s)) {
			int nrOfRowsOnServer = 0;
			if (! "ASK".equals(s)) {
				for(Map.Entry entry : (Set<Map.Entry>) tableCounts.entrySet()) {
					nrOfRowsOnServer += ((Integer) entry.getValue()).intValue();
				}
			}
			else {
				askForDelete = true;
			}
			// Local row counts per table type, shown in the dialog next to the server counts.
			MyHashMap htTableRowCounts = getTableRowCounts();
			if (askForDelete || ((initialDevId == 0) && (nrOfRowsOnServer > 0))) {
				AppUtil.sysDataDb.setSetting("SYNC_ASK_FOR_DELETE", "ASK");
				MySyncDisplayThread.showSyncDialog(parentComponent, tableCounts, htTableRowCounts);
				return;
			}
		}
		// Past the check, the setting is cleared so that later runs compare counts again.
		AppUtil.sysDataDb.setSetting("SYNC_ASK_FOR_DELETE", "");
		// Rows with mod_dev_id 0 were created locally and have not yet been numbered; for each
		// changed table they receive ids from a range reserved on the server.
		for(i = 0; i < tables.size(); i++) {
			table = (MySyncTable) tables.get(i);
			if (! table.changed) {
				continue;
			}
			// The renumbering needs exactly one key column; any other count ends the run.
			if (table.primaryKeys.size() != 1) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"), 
					"Internal ERROR: " + table.name + " : too many UNIQUE fields!", 
					parentComponent);
				return;
			}
			String primaryFieldName = (String) table.primaryKeys.get(0);
			
			v = new MyVector();
			v.add(1);
			sql = "SELECT " + primaryFieldName + " FROM " + table.name + " WHERE mod_dev_id=0 ";
			// Ascending order lets the row at position j take the id reserveFrom + j.
			sql += " ORDER by " + primaryFieldName; 
			ds = table.db.query(sql);
			if ((ds == null) || (ds.getRowCount2() <= 0)) {
				reserveCount = 0;
			}
			else {
				// reserveCount is the number of unassigned rows; a table without any is skipped.
				reserveCount = ds.getRowCount2();
			}
			if (reserveCount <= 0) {
				continue;
			}
			// The highest local id among the unassigned rows is sent with the count so that the
			// server can choose the range.
			sql = "SELECT max(" + table.primaryKeys.get(0) + ") FROM " + table.name + " WHERE mod_dev_id=0";
			v = new MyVector();
			v.add(1);
			ds2 = table.db.query(sql);
			if ((ds2 == null) || (ds2.getRowCount2() <= 0)) {
				tableMaxId = 0;
			}
			else {
				tableMaxId = ds2.getLongAt(0, 0);
			}
			sb_sets = new StringBuilder(500);
			sb_sets.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
			sb_sets.append("&operation=PREPARE_UPLOAD_RESERVE");
			sb_sets.append("&server_up_id=" + serverUpId);
			sb_sets.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
			sb_sets.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
			sb_sets.append("&table_max_id=" + tableMaxId);
			sb_sets.append("&reserve_count=" + reserveCount);
			sb_sets.append("&short_table_name=" + MyUtil.urlEncode(table.type));
			httpString = MyUtil.httpGet(sb_sets.toString());
			parseResponse(httpString);
			if (hasErrors()) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
				return;
			}
			// Both bounds must be set by the reserve tag before any id is rewritten.
			if (reserveFrom == 0) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"), 
					"Internal ERROR: import_reserve_from == 0", parentComponent);
				return;
			}
			if (reserveTo == 0) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"), 
					"Internal ERROR: import_reserve_to == 0", parentComponent);
				return;
			}
			// Replace the local row ids by the row ids reserved on the server
			for(j = ds.getRowCount2() - 1; j >= 0; j--) {
				long oldId = ds.getLongAt(j, 0);
				long newId = (reserveFrom + j);
				if (oldId != newId) {
					MySyncTables.renameItemId(table, oldId, newId);
				}				
			}
			// Stamping the device id stops these rows from being reserved again on the next run.
			sql = "UPDATE " + table.name + " SET mod_dev_id = " + devId +
					" WHERE mod_dev_id = 0";
			if (!MyUtil.isEmpty(null)) {
				sql += " and " + null;
			}
			table.db.execute(sql);
		} // for i
		// Per table, rows never uploaded (mod_up_id 0) get this session's upload id and the device
		// id, any mod_up_id above the session id is lowered to it, and rows still without a device
		// get one.
		synchronized(MyCon.lock) {
			try {
				for(i = 0; i < tables.size(); i++) {
					table = (MySyncTable) tables.get(i);
					sql = "UPDATE " + table.name + " SET mod_up_id = " + serverUpId + ", " +
						"mod_dev_id = " + devId +
						" WHERE mod_up_id = 0 and mod_up_id <> -100";
					if (!MyUtil.isEmpty(null)) {
						sql += " and " + null;						
					}
					table.db.execute(sql);
					sql = "UPDATE " + table.name + " SET mod_up_id = " + serverUpId + 
						" WHERE mod_up_id > " + serverUpId;
					if (!MyUtil.isEmpty(null)) {
						sql += " and " + null;
					}
					table.db.execute(sql);
					sql = "UPDATE " + table.name + " SET mod_dev_id = " + devId  +
						" WHERE mod_dev_id = 0";
					if (!MyUtil.isEmpty(null)) {
						sql += " and " + null;
					}
					table.db.execute(sql);
				} // for i
			}
			catch(Throwable th) {
				MyUtil.showError(MyUtil.translate("Synchronization"), th);
				return;
			}
			finally {
				// Runs even when an update throws, so the counters adopted from CONNECT are kept
				// in either case.
				AppUtil.sysDataDb.setSetting("DEV_ID", "" + devId);
				AppUtil.sysDataDb.setSetting("DEV_UP_ID", "" + devUpId);
			}
		} // synchronized
		// UPLOAD DELETED items (XML_DATA)
		for (i = 0; i < tables.size(); i++) {
			table = (MySyncTable) tables.get(i);
			if (!table.syncDeleted)
				continue;
			
			v = new MyVector();
			v.add(3);
			sql = "SELECT table_unique_code FROM sync_deleted" +
				" WHERE table_name=" + MyDbSQL.quote(table.name);
			ds = table.db.query(sql);
			deletedXml = new StringBuilder(500);
			deleteStatements = new MyVector();
			for (j = 0; j < ds.getRowCount2(); j++) {
				fieldname = ds.getStringAt(j, 0);
				if (statusListener != null) { 
					if (j == 0) {
						statusListener.onSyncEvent("Sync", "DELETE", "" + ds.getRowCount2(), null);
					}
				}
				uniqueCode = fieldname;
				// Values containing markup, quote or newline characters are wrapped in CDATA so
				// they survive the XML parse on the server.
				if (fieldname != null && MyUtil.containsAnyChar(uniqueCode, "<>&\n\r\"'")) {
					uniqueCode = "<![CDATA[" + uniqueCode + "]]>";
				}
				sb_sets = new StringBuilder(500);
				sb_sets.append("<short_table>" + table.type + "</short_table>");
				sb_sets.append("<unique>" + uniqueCode + "</unique>");
				if (deletedXml.length() != 0) {
					deletedXml.append("|");
				}
				deletedXml.append(MyUtil.encodeBase64(sb_sets.toString()));
				// The matching local delete is only collected here and runs after the server has
				// accepted the batch.
				deleteStatements.add("DELETE FROM sync_deleted" + 
						" WHERE table_name=" + MyDbSQL.quote(table.name) + 
						" and table_unique_code=" + MyDbSQL.quote(fieldname));
				if (deletedXml.length() >= 10000) {
					// The joined batch is Base64-encoded once more, with "+" replaced by "."
					// before URL encoding.
					deletedXml = MyUtil.replaceAll(new StringBuilder(MyUtil.encodeBase64(deletedXml.toString())), "+", ".");
					sb_sets = new StringBuilder(500);
					sb_sets.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
					sb_sets.append("&operation=DELETE_UPLOAD");
					sb_sets.append("&server_up_id=" + serverUpId);
					sb_sets.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
					sb_sets.append("&xml_data=" + MyUtil.urlEncode(deletedXml.toString()));
					sb_sets.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
					httpString = MyUtil.httpRequest(sb_sets.toString(), 
						"UTF-8", 
						(MyStopInterface) null, 
						true);
					parseResponse(httpString);
					if (hasErrors()) {
						MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
						return;
					}
					// A failed batch returns before this point, so its sync_deleted entries stay
					// and are sent again on the next run.
					synchronized (MyCon.lock) {
						for (k = 0; k < deleteStatements.size(); k++) {
							sql = (String) deleteStatements.get(k);
							table.db.execute(sql);
						}
					}
					deleteStatements.clear();
					deletedXml.setLength(0);
				} // if deleted items must be uploaded to server
			} // for each deleted row to upload
			// Sends the entries left below the 10000-character threshold.
			if (deletedXml.length() > 0) {
				deletedXml = MyUtil.replaceAll(new StringBuilder(MyUtil.encodeBase64(deletedXml.toString())), "+", ".");
				sb_sets = new StringBuilder(500);
				sb_sets.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
				sb_sets.append("&operation=DELETE_UPLOAD");
				sb_sets.append("&server_up_id=" + serverUpId);
				sb_sets.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
				sb_sets.append("&xml_data=" + MyUtil.urlEncode(deletedXml.toString()));
				sb_sets.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
				httpString = MyUtil.httpRequest(sb_sets.toString(), 
					"UTF-8", 
					(MyStopInterface) null, 
					true);
				parseResponse(httpString);
				if (hasErrors()) {
					MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
					return;
				}
				synchronized (MyCon.lock) {
					for (k = 0; k < deleteStatements.size(); k++) {
						sql = (String) deleteStatements.get(k);
						table.db.execute(sql);
					}
				}
				deleteStatements.clear();
				deletedXml.setLength(0);
			} // if deleted items must be uploaded to server			
		} // for each table for deleted rows
		// When devUpId is -2, nothing is uploaded and the run goes straight to the download.
		if (devUpId != -2) {
			sb_sets = new StringBuilder(5000);
			nrOfRowsUploaded = 0; 
			for (i = 0; i < tables.size(); i++) {
				table = (MySyncTable) tables.get(i);
				
				// determine which columns are part of primary key
				v = new MyVector();
				for (j = 0; j < table.columnNames.size(); j++) {
					fieldname = (String) table.columnNames.get(j);
					isPrimaryKeyField = false;
					for (k = 0; k < table.primaryKeys.size(); k++) {
						if (fieldname.equalsIgnoreCase((String) table.primaryKeys.get(k))) {
		 					isPrimaryKeyField = true;
		 					break;
		 				}
					}
					v.add(Boolean.valueOf(isPrimaryKeyField));
				}				
				
				sql = "SELECT ";
				for (j = 0; j < table.columnNames.size(); j++) {
					if (j != 0) {
						sql += ", ";
					}
					fieldname = (String) table.columnNames.get(j);
					sql += fieldname;
				}
				// Selects the rows changed after the last received upload, e.g. devUpId 40 selects
				// mod_up_id >= 41.
				sql += " FROM " + table.name + " WHERE " 
					+ "mod_up_id >= " + (devUpId + 1);
				if (!MyUtil.isEmpty(null)) {
					sql += " and " + null;
				}
				ds = table.db.query(sql);
			    int nrOfFields = table.columnNames.size();
				nrOfRowsUploadedInTable = 0;
				
				for (j = 0; j < ds.getRowCount2(); j++) {
					nrOfRowsUploaded++;
					nrOfRowsUploadedInTable++;
					uniqueCode = "";
					sb_cols = new StringBuilder(500);
					
					// row
					for (k = 0; k < nrOfFields; k++) {
						fieldname = (String) table.columnNames.get(k);
						Object value = ds.getValueAt(j, k);
						String valueForSql = "" + value;
						boolean addCDataEnd = false;
						if (value == null) {
							valueForSql = "null";
						}
						else if (value instanceof String) {
							valueForSql = MyDbSQL.quote(valueForSql);
							if (MyUtil.containsAnyChar((String) value, "<>&\n\r\"'")) {
								addCDataEnd = true;
							}
						}
						else if (value instanceof byte[]) {
							valueForSql = "x'" + MyUtil.bytesToHex((byte []) value) + "'";
						}

						// all columns of row for sending to server
						sb_cols.append("<c n=\"" + fieldname + "\">");							
						if (addCDataEnd) {
							sb_cols.append("<![CDATA[");
						}
						sb_cols.append(valueForSql);							
						if (addCDataEnd) {
							sb_cols.append("]]>");
						}
						sb_cols.append("</c>\n");						

						// Key column values joined by "|" form the row's unique code, e.g. a
						// single key of 17 gives "17".
						isPrimaryKeyField = ((Boolean) v.get(k)).booleanValue();
						if (isPrimaryKeyField) {
		 					if (!"".equals(uniqueCode)) {
								uniqueCode += "|";
							}
		 					uniqueCode += value;
		 				}
						
					} // for k
					if (MyUtil.containsAnyChar(uniqueCode, "<>&\n\r\"'")) {
						uniqueCode = "<![CDATA[" + uniqueCode + "]]>";
					}
					sb_cols.append("<short_table>" + table.type + "</short_table>\n");
					sb_cols.append("<unique>" + uniqueCode + "</unique>");
					String s_cols;
					
					s_cols = sb_cols.toString();
					// Each row is Base64-encoded on its own and the rows are joined by "|"; the
					// whole batch is encoded again when it is sent.
					s_cols = MyUtil.encodeBase64(s_cols);
					if (sb_sets.length() != 0) {
						sb_sets.append("|");
					}
					sb_sets.append(s_cols);
					
					// every 40000 characters and at the very end, send the collected updates to the server
				    if ((sb_sets.length() >= 40000) ||
				        (((i == (tables.size() - 1))
				         && (j == (ds.getRowCount2() - 1)  )))) {
				    	sb_sets = new StringBuilder(MyUtil.encodeBase64(sb_sets.toString()));
						sb_sets = MyUtil.replaceAll(sb_sets, "+", ".");
						if (statusListener != null) {
							statusListener.onSyncEvent("Sync", "UPLOAD", 
									"" + nrOfRowsUploadedInTable + "/" + ds.getRowCount2(), 
									null);
						}
						StringBuilder sbTotal = new StringBuilder(sb_sets.length() + 100);
						sbTotal.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
						sbTotal.append("&operation=UPLOAD");
						sbTotal.append("&server_up_id=" + serverUpId);
						sbTotal.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
						sbTotal.append("&xml_data=" + MyUtil.urlEncode(sb_sets.toString()));
						sbTotal.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
						httpString = MyUtil.httpRequest(sbTotal.toString(), 
							"UTF-8", 
							(MyStopInterface) null, 
							true);
						parseResponse(httpString);
						if (hasErrors()) {
							// On a rejected upload the SYNC_WAS_FIXITEMINCONSISTENCY2 setting is
							// set to N before the message is shown.
							AppUtil.sysDataDb.setSetting("SYNC_WAS_FIXITEMINCONSISTENCY2", "N");
							MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
				    		return;
				    	}
						// A successful send empties the buffer, so the check after the loop finds
						// nothing to send.
						sb_sets.setLength(0);
						nrOfRowsUploaded = 0;
					} // if
				} // for j
			} // for i
			// Sends rows left over when the last table contributed no final row to trigger a send.
			if (sb_sets.length() > 0) {
				sb_sets = new StringBuilder(MyUtil.encodeBase64(sb_sets.toString()));
				sb_sets = MyUtil.replaceAll(sb_sets, "+", ".");
				if (statusListener != null) {
					statusListener.onSyncEvent("Sync", "UPLOAD", 
							"" + nrOfRowsUploaded, 
							null);
				}
				StringBuilder sbTotal = new StringBuilder(sb_sets.length() + 100);
				sbTotal.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
				sbTotal.append("&operation=UPLOAD");
				sbTotal.append("&server_up_id=" + serverUpId);
				sbTotal.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
				sbTotal.append("&xml_data=" + MyUtil.urlEncode(sb_sets.toString()));
				sbTotal.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
				
				httpString = MyUtil.httpRequest(sbTotal.toString(), 
					"UTF-8", 
					(MyStopInterface) null, 
					true);
				parseResponse(httpString);
				if (hasErrors()) {
					AppUtil.sysDataDb.setSetting("SYNC_WAS_FIXITEMINCONSISTENCY2", "N");
					MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
		    		return;
		    	}
				sb_sets.setLength(0);
			} // if sb_sets.length() > 0
		}
		// Downloads pages until a reply lacks mustcontinue; each request after the first names the
		// short table and unique code of the last applied row so the server can continue after it.
		nrOfRowsImportedTotal = 0;
		shortTableNames = "";
		uniqueCode = "";
		tablesImported = new MyHashMap();
		changedTables = new MyHashSet();
		while(true) {
			sb_sets = new StringBuilder(500);
			sb_sets.append("https://www.sync-server.example/index.php?option=com_mzscontent&tmpl=component&code=prgsync");
			sb_sets.append("&operation=DOWNLOAD");
			sb_sets.append("&server_up_id=" + serverUpId);
			sb_sets.append("&server_up_id_random=" + MyUtil.urlEncode(serverUpIdRandom));
			sb_sets.append("&programtype=" + MyUtil.urlEncode(AppUtil.getVersionSuffix()));
			if (! "".equals(uniqueCode)) {
				sb_sets.append("&last_short_table_name=" + MyUtil.urlEncode(shortTableNames));
				sb_sets.append("&last_table_unique_code=" + MyUtil.urlEncode(uniqueCode));
			}
			httpString = MyUtil.httpGet(sb_sets.toString());
			parseResponse(httpString);
			if (hasErrors()) {
				MyUtil.showMessage(MyUtil.translate("Synchronization"), getErrorText(), parentComponent);
				return;
			}
			// The running total across pages is reported once per page, at its first row.
			nrOfRowsImportedTotal += importRows.size();
			// Writes are grouped per database: when a row's table uses another database than the
			// previous row, the open transaction is committed and a new one begins. The finally
			// block commits the last one, also when an error or early return leaves the loop.
			synchronized (MyCon.lock) {
				lastDbSql = null;
				try {
					for (j = 0; j < importRows.size(); j++) {
						if (statusListener != null) { 
							if (j == 0) {
								statusListener.onSyncEvent("Sync", "DOWNLOAD", "" + nrOfRowsImportedTotal, null);
							}
						}
						sb_sets = new StringBuilder(50);
						sb_cols = new StringBuilder(100);
						sb_vals = new StringBuilder(100);
						sb_where = new StringBuilder(10);
						MyVector setParams = new MyVector();
						MyVector valParams = new MyVector();
						MyVector whereParams = new MyVector();
						MyVector sqlParams;
						importRow = (MySync.ImportRow) importRows.get(j);
						table = null;
						// Rows are matched to a table by type, ignoring case; an unknown type ends
						// the run.
						for (i = 0; i < tables.size(); i++) {
							MySyncTable t = (MySyncTable) tables.get(i);
							if (t.type.equalsIgnoreCase(importRow.shortTable)) {
								table = t;
								break;
							} // if
						} // for i
						
						if (table == null) {
							MyUtil.showMessageDialog(MyUtil.translate("Synchronization"), 
								"ERROR: missing short_table in imported row");
							return;
						}
						
						// Key-flag vectors are cached per table and field list, so each distinct
						// column set is checked against the table's columns only once; an unknown
						// column ends the run.
						String tableFullnameUniqueCode = table.name + importRow.fieldNames.toString();
						if (! tablesImported.containsKey(tableFullnameUniqueCode)) {
							v = new MyVector();
							int iNrOfColumns = importRow.fieldNames.size();
							for (k = 0; k < iNrOfColumns; k++) {
								fieldname = (String) importRow.fieldNames.get(k);
								if (! isKnownColumn(table, fieldname)) {
									MyUtil.showMessageDialog(MyUtil.translate("Synchronization"), 
										"ERROR: unknown column in imported row");
									return;
								}
								isUniqueField = false;
								for (i = 0; i < table.primaryKeys.size(); i++) {
									if (fieldname.equalsIgnoreCase((String) table.primaryKeys.get(i))) {
										isUniqueField = true;
										break;
									}
								}
								v.add(Boolean.valueOf(isUniqueField));
							}
							tablesImported.put(tableFullnameUniqueCode, v);
						}
						// Each table is reported as changed only once per run.
						if (! changedTables.contains(table.name) ) {
							changedTables.add(table.name);
							if (statusListener != null) {
								statusListener.onSyncEvent("Sync", "CHANGEDTABLE", table.name, table);
							}
						}
						v = (MyVector) tablesImported.get(tableFullnameUniqueCode);
						if (lastDbSql != table.db) {
							if (lastDbSql != null) {
								lastDbSql.commitTransaction();
							}
							lastDbSql = table.db;
							lastDbSql.beginTransaction();
						}
						// Builds the parts of the statement from the row: SET pairs for non-key
						// fields, column and value lists when inserts are allowed, and a WHERE
						// clause from the key fields. For example, key id=5 and name='x' give SET
						// name=?, WHERE id=? and INSERT (id, name) VALUES (?, ?), with values
						// bound through fromSqlLiteral.
						int iNrOfColumns = importRow.fieldNames.size();
						for (k = 0; k < iNrOfColumns; k++) {
							fieldname = (String) importRow.fieldNames.get(k);
							String value = (String) importRow.fieldValues.get(k);
							isUniqueField = ((Boolean) v.get(k)).booleanValue();
							if (! isUniqueField) {
								if (sb_sets.length() != 0) {
									sb_sets.append(", ");
								}
								sb_sets.append(fieldname + "=?");
								setParams.add(fromSqlLiteral(value));
							}
							if (table.insertAllowed) {
								if (k != 0) {
									sb_cols.append(", ");
								}
								sb_cols.append(fieldname);
								if (k != 0) {
									sb_vals.append(", ");
								}
								sb_vals.append("?");							
								valParams.add(fromSqlLiteral(value));
							}
							if (isUniqueField) {
								if (sb_where.length() != 0) {
									sb_where.append(" and ");
								}
								sb_where.append(fieldname + "=?");
								whereParams.add(fromSqlLiteral(value));
							}
						} // for k
						// Kept for the next DOWNLOAD request as the point to continue from;
						// deleted rows count as well.
						shortTableNames = importRow.shortTable;
						uniqueCode = importRow.uniqueCode;
						// Rows marked deleted are removed only for tables with syncDeleted set;
						// otherwise they are ignored.
						if (importRow.deleted) {
							//delete the row
							if (table.syncDeleted) {
						 		boolean hasCondition = true;
						 		if (!MyUtil.isEmpty(null)) {
									if (sb_where.indexOf(null) == -1) {
								 		hasCondition = false;
								 	}
								}
						 		if (hasCondition) {
									sql = "DELETE FROM " + table.name +
							 			" WHERE " + sb_where;
							 		if (!MyUtil.isEmpty(null)) {
										sql += " and " + null;
									}
									table.db.execSql(sql, whereParams.toArray());			                                	
							 	}
							} // if
						}
						else {
							// The number of rows with the same key decides between insert and
							// update.
							sql = "SELECT count(*) FROM " + table.name +
								" WHERE " + sb_where;
							v = new MyVector();
							v.add(1);
							ds = table.db.query(sql, whereParams.toArray());
							if ((ds == null) || (ds.getRowCount2() <= 0)) {
								rows = 0;
							}
							else {
								rows = ds.getIntegerAt(0, 0);
							}
							if (rows == 0) {
								// new row
								if (table.insertAllowed) {
									boolean hasCondition = true;
							 		if (!MyUtil.isEmpty(null)) {
										if (sb_where.indexOf(null) == -1) {
									 		hasCondition = false;
									 	}
									}
							 		if (hasCondition) {
										sql = "INSERT INTO " + table.name +
								 			" (" + sb_cols + ")" +
								 			" VALUES" + 
								 			" (" + sb_vals + ")";
										sqlParams = valParams;
								 	}
									else continue;
								}
								else continue;
							}
							else {
								// existing row
								sql = "UPDATE " + table.name +
									" SET " + sb_sets + 
						 			" WHERE " + sb_where;
								// SET parameters come first and the WHERE parameters follow,
								// matching the order of the placeholders in the statement.
								sqlParams = setParams;
								sqlParams.addAll(whereParams);
								if (!MyUtil.isEmpty(null)) {
									sql += " and " + null;
								}
							} // if
							table.db.execSql(sql, sqlParams.toArray());
						} // if (importRow.deleted)						
					} // for j
				} finally {
					if (lastDbSql != null) {
						lastDbSql.commitTransaction();
						lastDbSql = null;
					}
				} // finally
			} // synchronized
			if (! mustContinue ) {
				break;
			}
		} // while
		
		// should be last commands in synchronization
		devUpId = serverUpId;
		AppUtil.sysDataDb.setSetting("DEV_UP_ID", "" + devUpId);
		if (statusListener != null) {
			statusListener.onSyncEvent("Sync", "END", "", null);
		}
		Date dt = MyUtil.now();
		// Recorded only after a run that got through every step.
		AppUtil.sysDataDb.setSetting("LAST_SYNC_DATETIME", MyUtil.dateTimeToString(dt));
	} // runSync
	
	/**
	 * The value of an SQL literal as the server sends the downloaded columns: 'text' (quotes
	 * doubled), null, x'HEX' (a BLOB) or a number; any other text stands for itself.
	 */
	static Object fromSqlLiteral(String literal) {
		if (literal == null) {
			return null;
		}
		// The checks run in order: null, quoted text, hex blob, whole number, decimal number, else
		// the untrimmed input.
		String s = literal.trim();
		if ("null".equalsIgnoreCase(s)) {
			return null;
		}
		if ((s.length() >= 2) && s.startsWith("'") && s.endsWith("'")) {
			// Doubled quotes collapse, e.g. 'it''s' becomes it's.
			return MyUtil.replace(s.substring(1, s.length() - 1), "''", "'");
		}
		if ((s.length() >= 3) && (s.startsWith("x'") || s.startsWith("X'")) && s.endsWith("'")) {
			String hex = s.substring(2, s.length() - 1);
			// Two hex digits make one byte, e.g. x'0AFF' gives 0x0A and 0xFF; with an odd digit
			// count the last digit is dropped, and a non-hex digit makes Integer.parseInt throw,
			// which is not caught here.
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return bytes;
		}
		try {
			// Whole numbers become Long, e.g. 42; values such as 1.5 fall through to Double.
			return Long.valueOf(s);
		} catch (NumberFormatException e) {
		}
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
		}
		return literal;
	}

	/**
	 * One row decoded from an xml_data payload; fieldNames and fieldValues are parallel lists in
	 * payload order, and deleted comes from del="Y" on the xml_data tag.
	 */
	public class ImportRow {
		boolean deleted;
		String shortTable;
		String uniqueCode;
		MyVector fieldNames;
		MyVector fieldValues;
	}

	/**
	 * Resets every reply field first, so no value from an earlier reply survives, then walks the
	 * start tags. A value tag takes the text of the element that follows it and skips past it,
	 * e.g. dev_id followed by 12 gives importedDevId 12.
	 */
	private void parseResponse(String s) {
		MyHTMLParser p;
		MyHTMLParser p2;
		int i;
		MyHtmlElement e;
		MyHtmlElement e2;
		String s2;
		String s3;
		int i2;
		boolean hasFields;
		ImportRow importRow;
		errors = new MyVector(1, (byte) 0);
		importedDevId = 0;
		importedDevUpId = 0; 
		importedEmailRandom = "";
		importedServerUpId = 0;
		importedServerUpIdRandom = "";
		fullUpload = false;
		mustContinue = false;
		reserveFrom = 0;
		reserveTo = 0;
		importRows = new MyVector();
		tableCounts = new MyHashMap();
		askForDelete = false;
			
		// A PHP error page is turned into one error message holding its text without markup.
		if (((s.indexOf("Fatal error") != -1) && (s.indexOf(".php") != -1)) ||
		    ((s.indexOf("Parse error") != -1) && (s.indexOf(".php") != -1))) {
			s2 = MyUtil.translate("Please check your internet connection and try it again.") + "\n\n" +
				MyUtil.stripHtml(s);
			if (!MyUtil.isEmpty(s2)) {
				errors.add(s2);				
			}
		} // if fatal error
		
		// p2 parses the outer reply, while p is reused to parse each decoded xml_data payload.
		p = new MyHTMLParser();
		p.decodeEntities = true;
		p2 = new MyHTMLParser();
		p2.decodeEntities = true;
		p2.parse(s);
		if (statusListener != null) {
			statusListener.onSyncEvent("Sync", "IMPORTSTART", 
					"", null);
		}
		for (i = 0; i < p2.elements.size(); i = i + 1) {
			e = p2.getElement(i);
			if (! e.startTag) {
				continue;
			}
			if ("dev_id".equals(e.tagName)) {
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					importedDevId = MyUtil.toInt(e2.text);
				} // if need to handle tag value
			}
			else if ("dev_up_id".equals(e.tagName)) {
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					importedDevUpId = MyUtil.toLong(e2.text);
				} // if need to handle tag value
			}
			else if ("server_up_id".equals(e.tagName)) {
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					importedServerUpId = MyUtil.toLong(e2.text);
				} // if need to handle tag value
			}
			else if ("server_up_id_random".equals(e.tagName)) {
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					importedServerUpIdRandom = e2.text;
				} // if need to handle tag value
			}
			else if ("email_random".equals(e.tagName)) {
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					importedEmailRandom = e2.text;
				} // if need to handle tag value
			}
			else if ("full_upload".equals(e.tagName)) {
				fullUpload = true;
			} // if full_upload tag
			else if ("mustcontinue".equals(e.tagName)) {
				mustContinue = true;
			} // if mustcontinue tag
			else if ("reserve".equals(e.tagName)) {
				s2 = e.getAttributeValue("from");
				reserveFrom = MyUtil.toLong(s2);
				s2 = e.getAttributeValue("to");
				reserveTo = MyUtil.toLong(s2);
			} // if reserve tag			
			else if ("xml_data".equals(e.tagName)) {
				// A row is added even when its payload holds none of the c, short_table or unique
				// tags; that case also records an error, which ends the run.
				importRow = new ImportRow();
				importRow.fieldNames = new MyVector();        // field names
				importRow.fieldValues = new MyVector();       // field values
				if ("Y".equalsIgnoreCase(e.getAttributeValue("del"))) {
					importRow.deleted = true;
				}
				i = i + 1;
				if (i <= (p2.elements.size() - 1)) {
					e2 = p2.getElement(i);
					s2 = e2.text;
					// An empty payload skips the row entirely, without an error.
					if (MyUtil.isEmpty(s2)) {
						continue;
					}
					s2 = MyUtil.decodeBase64(s2);
					p.parse(s2);
					hasFields = false;
					for (i2 = 0; i2 < p.elements.size(); i2++) {
						e = p.getElement(i2);
						if (! e.startTag) {
							continue;
						}
						if ("c".equals(e.tagName)) {
							hasFields = true;
							s2 = "";
							s3 = e.getAttributeValue("n");
							// A tag that is the last element yields an empty value.
							if (i2 + 1 <= p.elements.size() - 1) {
								i2 = i2 + 1;
								e2 = p.getElement(i2);
								s2 = e2.text;
						    }
							importRow.fieldNames.add(s3);
							importRow.fieldValues.add(s2);
						}
						else if ("short_table".equals(e.tagName)) {
							hasFields = true;
							s2 = "";
							if (i2 + 1 <= p.elements.size() - 1) {
								i2 = i2 + 1;
								e2 = p.getElement(i2);
								s2 = e2.text;
						    }
							importRow.shortTable = s2;
						}
						else if ("unique".equals(e.tagName)) {
							hasFields = true;
							s2 = "";
							if (i2 + 1 <= p.elements.size() - 1) {
								i2 = i2 + 1;
								e2 = p.getElement(i2);
								s2 = e2.text;
						    }
							importRow.uniqueCode = s2;
						}
					} // for i2
					if (! hasFields) {
			            errors.add("xml_data parse error");
		            }
			    }
				importRows.add(importRow);
			} // if xml_data tag
			else if ("tablecount".equals(e.tagName)) {
			    // The parameter s is reused here; the reply text is no longer needed after the
			    // parse.
			    s = e.getAttributeValue("short_table");
				s2 = e.getAttributeValue("count");
				tableCounts.put(s, MyUtil.toInt(s2));
			}
			else if ("ask_for_delete".equals(e.tagName)) {
				askForDelete = true;
			}
			else if ("error".equals(e.tagName)) {
				// Only error tags with a non-empty error attribute are recorded.
				s2 = e.getAttributeValue("error");
				if (! MyUtil.isEmpty(s2)) {
					errors.add(s2);
				}
			} // if error tag
		} // for i
		if (statusListener != null) {
			statusListener.onSyncEvent("Sync", "IMPORTEND", 
					"", null);
		}
	} // parseResponse

	
	/**
	 * True when the latest reply produced at least one error.
	 */
	private boolean hasErrors() {
		if ((errors == null) || (errors.size() <= 0)) {
			return false;
		}
		return true;
	} // hasErrors
	
	/**
	 * Joins the errors of the latest reply with newlines; no errors give "".
	 */
	private String getErrorText() {
		int i;
		String s;
		
		s = "";
		if (errors != null) {
			for (i = 0; i < errors.size(); i++) {
				if (! "".equals(s)) {
					s += "\n";
				}
				s += errors.get(i);
			}
		}
		return s;
	} // getErrorText

	/**
	 * Counts the local rows of every table, keyed by table type; an empty or null count result
	 * counts as 0.
	 */
	private MyHashMap getTableRowCounts() {
		MyDataStore ds;
		MyVector v;
		MyHashMap ht;
		MySyncTable table;
		int rows;
		int i;
		String sql;
		
		ht = new MyHashMap();
		for(i = 0; i < tables.size(); i++) {
			table = (MySyncTable) tables.get(i);
			sql = "SELECT count(*) FROM " + table.name;
			v = new MyVector();
			v.add(1);
			ds = table.db.query(sql);
			if (ds.getRowCount2() == 0) {
				rows = 0;
			}
			else {
				Integer oRows;
				oRows = ds.getIntegerAt(0, 0);
				if (oRows == null) {
					rows = 0;
				}
				else {
					rows = oRows;
				}
			}
			ht.put(table.type, rows);
		}
		return ht;
	} // getTableRowCounts

	/**
	 * Column names are compared ignoring case, matching how key columns are matched elsewhere in
	 * this class.
	 */
	private static boolean isKnownColumn(MySyncTable table, String fieldname) {
		for (int i = 0; i < table.columnNames.size(); i++) {
			if (((String) table.columnNames.get(i)).equalsIgnoreCase(fieldname)) {
				return true;
			}
		}
		return false;
	} // isKnownColumn
} // MySync

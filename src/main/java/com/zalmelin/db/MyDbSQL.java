package com.zalmelin.db;

import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * An SQLite database file reached through MyCon. A new file gets every table of createTables();
 * an existing one whose STRU_VERSION differs from getStructureVersion2() is brought to those
 * tables by upgradeSchema(). The module properties (STRU_VERSION, DICT_TYPE, MODULE_NAME, ...)
 * and the program's settings live in the setting table, read through getValue and getSetting.
 * The note-database tables are described here too (getItemTable() ...), for MyDictDbSQL and the
 * sync.
 */
public class MyDbSQL extends MyDb {

	/** this database's number in the client UUIDs of the sync, from its file name */
	public int id;

	protected MyCon con;

	private int transactionDepth = 0;

	public MyDbSQL(String filePath) {
		this(filePath, false);
	}

	public MyDbSQL(String filePath, boolean create) {
		this.filePath = filePath;
		con = new MyCon();
		con.loadDriver("org.sqlite.JDBC", "./lib/sqlite-jdbc-3.7.2.jar");
		if (!con.connect("jdbc:sqlite:" + filePath, "", "")) {
			throw new IllegalStateException("Cannot open the database " + filePath);
		}
		if (create) {
			MyVector tables = createTables();
			for (int i = 0; i < tables.size(); i++) {
				createTable((MyDbSQLTable) tables.get(i));
			}
			setSetting("STRU_VERSION", getStructureVersion2());
		} else if (!getStructureVersion2().equals(getStructureVersion())) {
			upgradeSchema();
		}
		resetStructureVersion();
		id = new File(filePath).getName().hashCode() & 0x7fffffff;
	}

	/**
	 * Stores the module's type and name and the given properties (e.g. COMMENTARY "true").
	 */
	public final void initModule(String type, String moduleName, MyHashMap properties) {
		setSetting("DICT_TYPE", type);
		setSetting("MODULE_NAME", moduleName);
		if (properties != null) {
			Iterator it = properties.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				setSetting(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
	}

	// ------------------------------------------------------------------ schema

	/**
	 * The tables of the database; subclasses add theirs to this list.
	 */
	public MyVector createTables() {
		MyVector tables = new MyVector();
		MyDbSQLTable table = new MyDbSQLTable("setting");
		table.addColumn("name", "VARCHAR");
		table.addColumn("value", "VARCHAR");
		table.addIndex("UNIQUE INDEX", "IX_setting_1", new MyVector().append("name"));
		tables.add(table);
		table = new MyDbSQLTable("sync_deleted");
		table.addColumn("table_name", "VARCHAR");
		table.addColumn("table_unique_code", "VARCHAR");
		table.addIndex("INDEX", "IX_sync_deleted_1", new MyVector().append("table_name"));
		tables.add(table);
		return tables;
	}

	/**
	 * The structure version the tables of createTables() make.
	 */
	public String getStructureVersion2() {
		return "1.0";
	}

	private void createTable(MyDbSQLTable table) {
		MyVector statements = table.getCreationStatements();
		for (int i = 0; i < statements.size(); i++) {
			execSql((String) statements.get(i));
		}
	}

	/**
	 * Creates the missing tables and indexes and rebuilds the tables whose columns differ, keeping
	 * the data of the columns both versions have; then stores the new structure version.
	 */
	public void upgradeSchema() {
		MyVector tables = createTables();
		for (int i = 0; i < tables.size(); i++) {
			MyDbSQLTable table = (MyDbSQLTable) tables.get(i);
			MyDbSQLTable old = readTable(table.tableName);
			if (old == null) {
				createTable(table);
			} else if (!table.getCommonColumns(old).equals(table.getCommonColumns(table))
					|| old.columns.size() != table.columns.size()) {
				old.tableName = table.tableName + "_old";
				execSql("ALTER TABLE " + table.tableName + " RENAME TO " + old.tableName);
				MyDataStore indexes = query("SELECT name FROM sqlite_master WHERE type = 'index' AND sql IS NOT NULL AND tbl_name = ?",
						old.tableName);
				for (int k = 0; k < indexes.getRowCount2(); k++) {
					execSql("DROP INDEX " + indexes.getStringAt(k, 0));
				}
				createTable(table);
				String common = table.getCommonColumns(old);
				if (common.length() != 0) {
					execSql("INSERT OR REPLACE INTO " + table.tableName + " (" + common + ") SELECT " + common + " FROM "
							+ old.tableName);
				}
				execSql(old.getDropSql());
			} else {
				for (int k = 0; k < table.indexes.size(); k++) {
					String name = (String) ((MyVector) table.indexes.get(k)).get(1);
					if (query("SELECT name FROM sqlite_master WHERE type = 'index' AND name = ?", name).getRowCount2() == 0) {
						execSql(table.getIndexSql(k));
					}
				}
			}
		}
		setSetting("STRU_VERSION", getStructureVersion2());
	}

	// the columns of a table in the file; null when there is no such table
	private MyDbSQLTable readTable(String tableName) {
		MyDataStore info = query("PRAGMA table_info(" + tableName + ")");
		if (info.getRowCount2() == 0) {
			return null;
		}
		MyDbSQLTable table = new MyDbSQLTable(tableName);
		for (int i = 0; i < info.getRowCount2(); i++) {
			table.addColumn(info.getStringAt(i, "name"), info.getStringAt(i, "type"));
		}
		return table;
	}

	// ------------------------------------------------------------------ statements

	public final MyDataStore query(String sql) {
		return con.query(sql);
	}

	/**
	 * Runs a statement with "?" placeholders, the values given in order.
	 */
	public final MyDataStore query(String sql, Object... params) {
		return con.query(sql, params);
	}

	public final void execSql(String sql) {
		con.execute(sql);
	}

	public final void execSql(String sql, Object... params) {
		con.execute(sql, params);
	}

	public final void execute(String sql) {
		execSql(sql);
	}

	/**
	 * An SQL string literal: s in single quotes, its quotes doubled; NULL for null.
	 */
	public static String quote(String s) {
		if (s == null) {
			return "NULL";
		}
		return "'" + MyUtil.replace(s, "'", "''") + "'";
	}

	/**
	 * Transactions nest: only the outermost begin and commit reach the file; a rollback ends
	 * them all.
	 */
	public final void beginTransaction() {
		if (transactionDepth == 0) {
			execSql("BEGIN TRANSACTION");
		}
		transactionDepth++;
	}

	public final void commitTransaction() {
		if (transactionDepth > 0) {
			transactionDepth--;
			if (transactionDepth == 0) {
				execSql("COMMIT");
			}
		}
	}

	public final void commit() {
		commitTransaction();
	}

	public final void rollbackTransaction() {
		if (transactionDepth > 0) {
			transactionDepth = 0;
			execSql("ROLLBACK");
		}
	}

	public final void rollback() {
		rollbackTransaction();
	}

	// ------------------------------------------------------------------ settings

	/**
	 * A value of the setting table; def when there is none (or, in a file made elsewhere, no
	 * setting table).
	 */
	public final String getSetting(String name, String def) {
		MyDataStore ds;
		try {
			ds = query("SELECT value FROM setting WHERE name = ?", name);
		} catch (Throwable e) {
			return def;
		}
		return ds.getRowCount2() > 0 ? ds.getStringAt(0, 0) : def;
	}

	public final void setSetting(String name, String value) {
		execSql("INSERT OR REPLACE INTO setting (name, value) VALUES (?, ?)", name, value);
	}

	public final String getParameterOrDefault(String name, String def) {
		return getSetting(name, def);
	}

	public final void setParameter(String name, String value) {
		setSetting(name, value);
	}

	public final void setValue(String name, String value) {
		setSetting(name, value);
	}

	@Override
	public Object getValue(String name) {
		return getSetting(name, null);
	}

	// ------------------------------------------------------------------ MyDb

	@Override
	public void close() {
		con.close();
	}

	@Override
	public String getVerseText(int row, int maxLength) {
		return "";
	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public final int getRowCount() {
		return getItemCount();
	}

	@Override
	public int getLastItemNo() {
		return getItemCount() - 1;
	}

	@Override
	public MyDbItem getItem(int index) {
		MyDbItemSQL item = new MyDbItemSQL();
		item.load(this, index);
		return item;
	}

	@Override
	public void fillMap(MyHashMap map, int from, int to) {
	}

	@Override
	public int getWordCount(int index) {
		return index;
	}

	@Override
	public int getWordCountAt(int id) {
		return id;
	}

	@Override
	public void search(MySearchParam param, MySearchKey[] keys) {
	}

	// ------------------------------------------------------------------ images

	/**
	 * The image in bytes, from its JPEG, PNG, GIF or BMP signature on: some sources keep a header
	 * before it. Bytes without a known signature come back as they are.
	 */
	public static byte[] normalizeImage(byte[] data) {
		if (data == null) {
			return null;
		}
		for (int i = 0; i < data.length; i++) {
			if (imageFormatAt(data, i) != null) {
				if (i == 0) {
					return data;
				}
				byte[] image = new byte[data.length - i];
				System.arraycopy(data, i, image, 0, image.length);
				return image;
			}
		}
		return data;
	}

	/**
	 * "jpg", "png", "gif" or "bmp" by the signature at the start; "" when unknown.
	 */
	public static String getImageFormat(byte[] data) {
		String format = data == null ? null : imageFormatAt(data, 0);
		return format == null ? "" : format;
	}

	private static String imageFormatAt(byte[] d, int i) {
		if (startsWith(d, i, 0xFF, 0xD8, 0xFF)) {
			return "jpg";
		}
		if (startsWith(d, i, 0x89, 'P', 'N', 'G')) {
			return "png";
		}
		if (startsWith(d, i, 'G', 'I', 'F', '8')) {
			return "gif";
		}
		if (i == 0 && startsWith(d, i, 'B', 'M')) {
			return "bmp";
		}
		return null;
	}

	private static boolean startsWith(byte[] d, int from, int... signature) {
		if (from + signature.length > d.length) {
			return false;
		}
		for (int k = 0; k < signature.length; k++) {
			if ((d[from + k] & 0xFF) != signature[k]) {
				return false;
			}
		}
		return true;
	}

	// ------------------------------------------------------------------ note tables

	// a table of the note databases: id (unique) plus the given columns and the sync columns
	private static MyDbSQLTable noteTable(String name, String... columns) {
		return keyedNoteTable(name, "id", columns);
	}

	// the same with another unique key (the sync knows a row by its one unique column)
	private static MyDbSQLTable keyedNoteTable(String name, String key, String... columns) {
		MyDbSQLTable table = new MyDbSQLTable(name);
		table.addColumn("id", "INTEGER");
		for (int i = 0; i < columns.length; i += 2) {
			table.addColumn(columns[i], columns[i + 1]);
		}
		addSyncColumns(table);
		table.addIndex("UNIQUE INDEX", "IX_" + name + "_1", new MyVector().append(key));
		return table;
	}

	// the sync's columns: what it uploaded and downloaded, and when and where a row was made
	private static void addSyncColumns(MyDbSQLTable table) {
		table.addColumnWithDefault("mod_up_id", "INTEGER", "NOT NULL", "0");
		table.addColumnWithDefault("mod_dev_id", "INTEGER", "NOT NULL", "0");
		table.addColumn("created_epoch", "INTEGER");
		table.addColumn("updated_epoch", "INTEGER");
		table.addColumn("client_uuid", "VARCHAR");
	}

	public static MyDbSQLTable getItemTable() {
		MyDbSQLTable table = noteTable("item", "name", "VARCHAR", "description", "VARCHAR", "parent_id", "INTEGER");
		table.addIndex("INDEX", "IX_item_2", new MyVector().append("name"));
		return table;
	}

	public static MyDbSQLTable getFileTable() {
		return noteTable("file", "name", "VARCHAR", "type", "VARCHAR", "data", "BLOB");
	}

	public static MyDbSQLTable getItemContentTable() {
		return keyedNoteTable("item_content", "item_id", "item_id", "INTEGER", "data", "VARCHAR");
	}

	public static MyDbSQLTable getItemPropertyTable() {
		MyDbSQLTable table = noteTable("item_property", "item_id", "INTEGER", "property_id", "INTEGER");
		table.addIndex("INDEX", "IX_item_property_2", new MyVector().append("item_id"));
		return table;
	}

	public static MyDbSQLTable getPropertyTable() {
		return noteTable("property", "name", "VARCHAR", "highlight_type1", "INTEGER", "highlight_value1", "VARCHAR",
				"highlight_type2", "INTEGER", "highlight_value2", "VARCHAR", "parent_id", "INTEGER");
	}

	/**
	 * The verse of each commentary item; item_id is its unique key.
	 */
	public static MyDbSQLTable getCommentaryTable() {
		MyDbSQLTable table = new MyDbSQLTable("commentary");
		table.addColumn("item_id", "INTEGER");
		table.addColumn("book", "INTEGER");
		table.addColumn("chapter", "INTEGER");
		table.addColumn("verse", "INTEGER");
		table.addColumn("verse_end", "INTEGER");
		addSyncColumns(table);
		table.addIndex("UNIQUE INDEX", "IX_commentary_1", new MyVector().append("item_id"));
		table.addIndex("INDEX", "IX_commentary_2", new MyVector().append("book").append("chapter").append("verse"));
		return table;
	}

	public static MyDbSQLTable getItemVerseTable() {
		MyDbSQLTable table = noteTable("item_verse", "item_id", "INTEGER", "module_id", "INTEGER", "book", "INTEGER",
				"chapter", "INTEGER", "verse", "INTEGER", "verse_end", "INTEGER", "is_internal", "INTEGER");
		table.addIndex("INDEX", "IX_item_verse_2", new MyVector().append("book").append("chapter").append("verse"));
		return table;
	}

	public static MyDbSQLTable getItemHighlightTable() {
		MyDbSQLTable table = noteTable("item_highlight", "item_id", "INTEGER", "module_id", "INTEGER", "module_item_id",
				"INTEGER", "pos", "INTEGER", "pos_end", "INTEGER", "highlight_type", "INTEGER", "highlight_value", "VARCHAR");
		table.addIndex("INDEX", "IX_item_highlight_2", new MyVector().append("module_id").append("module_item_id"));
		return table;
	}

	public static MyDbSQLTable getModuleTable() {
		MyDbSQLTable table = noteTable("module", "name", "VARCHAR");
		table.addIndex("INDEX", "IX_module_2", new MyVector().append("name"));
		return table;
	}
}

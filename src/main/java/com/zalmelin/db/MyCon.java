package com.zalmelin.db;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreBase;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import lombok.SneakyThrows;

/**
 * A JDBC connection (SQLite through sqlite-jdbc) whose query results are read into MyDataStore
 * objects, and the program-wide lock that the data stores, vectors and properties synchronize on.
 */
public final class MyCon {

	/**
	 * The one monitor of the data layer. Java monitors are reentrant, so nested synchronized
	 * blocks on it (MyVector.pop calling peek) are allowed.
	 */
	public static final Object lock = new Object();

	private static final String DEFAULT_DRIVER = "org.sqlite.JDBC";

	private Connection connection = null;

	/**
	 * Loads the JDBC driver class from the class path. The jar path is where older setups kept the
	 * driver; the driver now comes with the program's class path.
	 */
	public boolean loadDriver(String className, String jarPath) {
		try {
			Class.forName(className);
			return true;
		} catch (Throwable t) {
			MyUtil.logError("JDBC driver not found: " + className + " (" + jarPath + ")", t);
			return false;
		}
	}

	public boolean connect(String url, String user, String password) {
		try {
			connection = DriverManager.getConnection(url, user, password);
			return true;
		} catch (Throwable t) {
			MyUtil.logError("Could not connect: " + url, t);
			return false;
		}
	}

	/**
	 * Runs the statement, its ? placeholders set to params in order, and returns its rows; the
	 * columns are named as selected. A statement that fails (for example on a missing table)
	 * throws.
	 */
	@SneakyThrows
	public MyDataStore query(String sql, Object... params) {
		MyDataStore store = new MyDataStore();
		try (PreparedStatement statement = prepare(sql, params);
				ResultSet rs = statement.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			int n = meta.getColumnCount();
			for (int i = 1; i <= n; i++) {
				String name = meta.getColumnLabel(i);
				store.addSizedColumn(name, name, MyDataStoreBase.typeForSqlType(meta.getColumnType(i)),
						Integer.valueOf(0), Integer.valueOf(0));
			}
			while (rs.next()) {
				MyVector row = new MyVector(n, (byte) 0);
				for (int i = 1; i <= n; i++) {
					row.add(rs.getObject(i));
				}
				store.addRow(row);
			}
		}
		return store;
	}

	/**
	 * Runs a statement that returns no rows (insert, update, delete, transaction control), its ?
	 * placeholders set to params in order. A failing statement throws.
	 */
	@SneakyThrows
	public void execute(String sql, Object... params) {
		try (PreparedStatement statement = prepare(sql, params)) {
			statement.execute();
		}
	}

	private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}

	public void close() {
		try {
			if (connection != null)
				connection.close();
		} catch (Throwable t) {
			MyUtil.logException(t);
		}
		connection = null;
	}

	// ================= what MySqlParser asks of the connection =================

	/**
	 * Characters beside letters, digits and '_' that may stand in unquoted names.
	 */
	public String getExtraWordChars() {
		try {
			return connection.getMetaData().getExtraNameCharacters();
		} catch (Throwable t) {
			return "";
		}
	}

	/**
	 * Whether '#' starts a comment that runs to the end of the line (MySQL does this, SQLite does
	 * not).
	 */
	public boolean supportsHashComments() {
		try {
			return connection.getMetaData().getDatabaseProductName().toUpperCase().indexOf("MYSQL") != -1;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * The string that quotes identifiers; empty when quoting is not supported.
	 */
	public String getIdentifierQuote() {
		try {
			String quote = connection.getMetaData().getIdentifierQuoteString();
			return " ".equals(quote) ? "" : quote;
		} catch (Throwable t) {
			return "";
		}
	}

	/**
	 * Makes sure the default driver is registered before statements are run.
	 */
	public static void ensureInitialized() {
		try {
			Class.forName(DEFAULT_DRIVER);
		} catch (Throwable t) {
			MyUtil.logException(t);
		}
	}
}

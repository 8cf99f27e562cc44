/*
 * Holds a table of rows, kept either in an in-memory vector or in a MyDataStoreFile, along with
 * per-column metadata held in parallel vectors indexed by column position. While fileStore is
 * null, rows live in the rows vector; once spillToFile, writeToFile or startFileStore sets
 * fileStore, every row read, write, count, removal and search goes to the file store instead.
 * Column-adding methods extend every metadata vector by one entry and give each in-memory row one
 * value, so all of them stay the same length. Typed getters read a cell through getValueAt and
 * convert it with lenient rules for numbers, strings and booleans. Row access in getRow and
 * getValueAt is guarded by the shared MyCon.lock monitor.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;

public class MyDataStoreBase {

	/**
	 * Parallel metadata vectors: entry i of each describes column i, so they must grow and shrink
	 * together.
	 */
	protected MyVector columnNames;
	protected MyVector fieldNames;
	protected MyVector fieldTitles;
	protected MyVector fieldTypes;
	protected MyVector fieldPrecisions;
	protected MyVector fieldWidths;
	protected MyVector fieldFormats;
	protected MyVector fieldIndexes;
	protected MyVector fieldSortOrders;
	protected MyVector fieldNullableFlags;
	protected MyVector fieldEditableFlags;
	protected MyVector fieldVisibleFlags;

	public String filterText = "";

	protected String title = null;
	protected String footer = "";

	public String fileName;

	/**
	 * Value returned by getColumnCount. It is not kept live: updateCachedSize copies
	 * columnNames.size() after construction and after each column add, and setCachedSize can store
	 * any number.
	 */
	private int cachedSize = 0;

	public boolean hasChanged = false;

	public boolean autoCommit = false;
	public boolean ignoreCase = false;

	/**
	 * Each element is a MyVector holding one row's cell values in column order; only read while
	 * fileStore is null.
	 */
	public MyVector rows;

	/**
	 * When non-null, all row storage is delegated here and rows is left empty.
	 */
	public MyDataStoreFile fileStore = null;
	public String filePath = null;
	public boolean useFileStore = false;

	/**
	 * Name/value map read and written by getAttribute and putAttribute.
	 */
	public HashMap attributes = new HashMap();

	public MyVector selectedRows = null;

	protected int pageSize = 20;

	public MyDataStoreBase() {

		// Starts with no columns, so columnNames, fieldNames and fieldTypes are empty vectors and
		// the other metadata vectors are built lazily by addSizedColumn.
		this(new MyVector(), new MyVector(), new MyVector());

	}

	public MyDataStoreBase(MyVector columnElements, MyVector fldNames,
			MyVector fldTypes) {
		initColumns(columnElements, fldNames, fldTypes);
		this.rows = new MyVector();
		updateCachedSize();
	}

	/**
	 * Stores the given vectors themselves rather than copies and creates only the visible flags,
	 * one true per column name; titles, widths, formats and the rest stay null until a column is
	 * added through addSizedColumn.
	 */
	private void initColumns(MyVector columnElements, MyVector fldNames,
			MyVector fldTypes) {

		this.columnNames = columnElements;
		this.fieldNames = fldNames;
		this.fieldTypes = fldTypes;
		int n = this.columnNames.size();
		fieldVisibleFlags = new MyVector();
		for (int i = 0; i < n; i++) {
			fieldVisibleFlags.add(true);
		}
	}

	/**
	 * Returns true as soon as any String element exceeds 2000 characters; non-String elements,
	 * including null, are skipped, and an empty vector gives false.
	 */
	public static boolean hasLongString(MyVector v) {

		boolean b = false;
		int n = v.size();
		for (int i = 0; i < n; i++) {
			Object o = v.get(i);
			if (o instanceof String) {
				String s = (String) o;
				if (s.length() > 2000) {
					b = true;
					break;
				}
			}
		}

		return b;

	}

	// moves the in-memory rows into a temporary file store
	public final void spillToFile(int partMaxRows) throws IOException {

		// Only the first call has any effect; later calls keep the existing file store and ignore
		// the new partMaxRows.
		if (fileStore == null) {
			fileStore = new MyDataStoreFile(MyDataStore.tempFileName("temp"));
			MyDataStoreFile fs = fileStore;
			fs.writers.partMaxRows = partMaxRows;
			// A part size of zero or less is raised to 1, e.g. spillToFile(0) stores one row per
			// part.
			if (fs.writers.partMaxRows <= 0) {
				fs.writers.partMaxRows = 1;
			}

			int n = this.rows.size();
			for (int i = 0; i < n; i++) {
				MyVector row = (MyVector) this.rows.get(i);
				fileStore.appendRowRaw(row);
			}
			// The rows now live only in the file store; clearing the vector keeps the two stores
			// from holding the same data.
			this.rows.clear();
		}

	}

	public final void setCachedSize(int n) {
		this.cachedSize = n;
	}

	public final void updateCachedSize() {
		this.cachedSize = this.columnNames.size();
	}

	/**
	 * Returns the row from whichever store is active; with a file store the returned row may not
	 * be the stored object, which is why setValueAt writes it back.
	 */
	public final MyVector getRow(int rowIndex) {

		MyVector row = null;
		synchronized (MyCon.lock) {
			if (this.fileStore == null) {
				row = (MyVector) this.rows.get(rowIndex);
			} else {
				row = this.fileStore.getRow(rowIndex);
			}

		}
		return row;
	}

	// ================= Querying methods =====================================

	public final void searchByField(final String fieldName,
			boolean ignoreCase) {

		// A name that matches no field gives -1, which is passed on to the search unchanged.
		int j = this.findFieldIndex(fieldName);
		searchByIndex(j, ignoreCase);

	}

	public final void searchByIndex(final int fieldIdx,
			boolean ignoreCase) {
		MyVector vi = new MyVector();
		vi.add(fieldIdx);
		searchRows(vi, ignoreCase);
	}

	public final void searchByFields(final MyVector vfieldNames,
			boolean ignoreCase) {

		int n = vfieldNames.size();
		MyVector vi = new MyVector(n, (byte) 0);

		for (int i = 0; i < n; i++) {
			Integer ii = findFieldIndex((String) vfieldNames.get(i));
			vi.add(ii);
		}
		// A minRow of -1 and a null stop condition are passed; the scan count returned by search
		// is discarded.
		search(vi, -1, ignoreCase, null);

	}

	public final void searchRows(final MyVector vi,
			boolean ignoreCase) {
		search(vi, -1, ignoreCase, null);
	}

	/**
	 * Delegates to MyUtil.search over the in-memory rows or the file store and returns that call's
	 * result.
	 */
	public final int search(final MyVector vi, int minRow, boolean ignoreCase,
			final MyStopInterface stopIf) {
		int currentScan = 0;
		if (this.fileStore == null) {
			currentScan = MyUtil.search(this.rows, vi, minRow, ignoreCase, null,
					stopIf);
		} else {
			currentScan = MyUtil.search(this.fileStore, vi, minRow, ignoreCase,
					null, stopIf);
		}
		return currentScan;
	}

	// ================= Editing methods =====================================

	public final void addColumnWithDefault(String colName, String fieldName,
			Class fldType, Object defaultRowValue) {
		// Appends to every metadata vector directly, so those vectors must already exist, for
		// example after an earlier addSizedColumn call.
		this.columnNames.add(colName);
		this.fieldNames.add(fieldName);
		this.fieldTitles.add("");
		this.fieldTypes.add(fldType);

		this.fieldVisibleFlags.add(true);
		this.fieldWidths.add(0);
		this.fieldPrecisions.add(0);
		this.fieldFormats.add("");
		this.fieldIndexes.add(0);
		this.fieldSortOrders.add(0);
		this.fieldNullableFlags.add(false);
		this.fieldEditableFlags.add(false);

		// add rows:
		int mx = this.rows.size();
		// Only the in-memory rows receive the default value; rows already moved to a file store
		// are not touched here.
		for (int i = 0; i < mx; i++) {
			MyVector row = (MyVector) this.rows.get(i);
			row.add(defaultRowValue);
		}
		updateCachedSize();
	}

	public final void addColumn(String colName, Class fldType) {
		// The column name doubles as the field name, with width and precision both 0.
		addSizedColumn(colName, colName, fldType, Integer.valueOf(0),
				Integer.valueOf(0));
	}

	public final void addTitledColumn(String colName,
			String fieldName,
			Class fldType) {
		addSizedColumn(colName, fieldName, fldType, Integer.valueOf(0),
				Integer.valueOf(0));
	}

	public final void addSizedColumn(
			String colName, String fieldName, Class fldType, Integer fldWidth,
			Integer fldPrecision) {

		// Each missing metadata vector is created padded to the current column count so it lines
		// up with existing columns before the new entry is appended; e.g. with 3 columns and
		// fieldWidths null, fieldWidths becomes [0,0,0] and then [0,0,0,w].
		if (this.columnNames == null)
			this.columnNames = new MyVector();
		if (this.fieldNames == null)
			this.fieldNames = new MyVector();
		if (this.fieldTitles == null)
			this.fieldTitles = newPaddedVector("");
		if (this.fieldTypes == null)
			this.fieldTypes = new MyVector();
		if (this.fieldPrecisions == null)
			this.fieldPrecisions = newPaddedVector(0);
		if (this.fieldWidths == null)
			this.fieldWidths = newPaddedVector(0);
		if (this.fieldVisibleFlags == null)
			this.fieldVisibleFlags = newPaddedVector(true);
		if (this.fieldFormats == null)
			this.fieldFormats = newPaddedVector("");

		if (this.fieldIndexes == null)
			this.fieldIndexes = newPaddedVector(0);
		if (this.fieldSortOrders == null)
			this.fieldSortOrders = newPaddedVector(0);
		if (this.fieldNullableFlags == null)
			this.fieldNullableFlags = newPaddedVector(false);
		if (this.fieldEditableFlags == null)
			this.fieldEditableFlags = newPaddedVector(false);

		this.columnNames.add(colName);
		this.fieldNames.add(fieldName);
		// The title starts empty; getFieldTitle later replaces empty titles with field names.
		this.fieldTitles.add("");

		this.fieldTypes.add(fldType);
		this.fieldPrecisions.add(fldPrecision);
		this.fieldWidths.add(fldWidth);
		this.fieldFormats.add("");
		this.fieldIndexes.add(0);
		this.fieldSortOrders.add(0);
		this.fieldNullableFlags.add(false);
		this.fieldEditableFlags.add(false);
		// Columns added here start hidden, unlike those from initColumns and addColumnWithDefault,
		// which start visible.
		this.fieldVisibleFlags.add(false);

		// add rows:
		int mx = rows.size();
		// Existing in-memory rows get null in the new position so each row keeps one value per
		// column.
		for (int i = 0; i < mx; i++) {
			MyVector row = (MyVector) rows.get(i);

			row.add(null);
		}
		updateCachedSize();

	}

	/**
	 * Fills one slot per current column name with the same fill object.
	 */
	private MyVector newPaddedVector(Object fill) {
		MyVector v = new MyVector();
		int n = this.columnNames.size();
		for (int i = 0; i < n; i++) {
			v.add(fill);
		}
		return v;
	}

	/**
	 * Builds a row sized by fieldNames: "" for String, 0 for Integer, FALSE for Boolean, a fresh
	 * empty MyVector for MyVector columns, and "" for every other type, including Long and Double.
	 */
	public final MyVector newDefaultRow() {
		int ncol = this.fieldNames.size();
		MyVector vrow = new MyVector(ncol, (byte) 0);
		Class c = null;
		Object o = null;
		for (int i = 0; i < ncol; i++) {
			c = getFieldType(i);
			if (c == String.class) {
				o = "";
			} else if (c == Integer.class)
				o = Integer.valueOf(0);
			else if (c == Boolean.class)
				o = Boolean.FALSE;
			else if (c == MyVector.class)
				o = new MyVector();
			else
				o = "";
			vrow.add(o);
		}

		return vrow;
	}

	public final MyVector

			newNullRow() {
		// One null per field name, so the row length matches fieldNames rather than columnNames.
		int ncol = this.fieldNames.size();
		MyVector vrow = new MyVector(ncol, (byte) 0);
		for (int i = 0; i < ncol; i++) {
			vrow.add(null);
		}

		return vrow;
	}

	public final int addDefaultRow() {
		return addRow(newDefaultRow());
	}

	public final int addNullRow() {
		return addRow(newNullRow());
	}

	/**
	 * The row object itself is stored, not a copy. The returned index is the new last position;
	 * e.g. with 3 rows already present it returns 3.
	 */
	public final int addRow(final MyVector r) {

		if (this.fileStore == null) {
			this.rows.add(r);
		} else {
			this.fileStore.addRow(r);
		}

		return this.getRowCount2() - 1;
	} // addRow()

	public final void removeRow(int vrowIndex) {

		if (this.fileStore == null) {
			this.rows.removeAt(vrowIndex);
		} else {
			this.fileStore.deleteRow(vrowIndex);
		}

	} // removeRow

	/**
	 * With a file store, all of its data is cleared through clearAll; otherwise the rows vector is
	 * emptied if it exists.
	 */
	public final void clearRows() {
		if (this.fileStore == null) {
			if (this.rows != null)
				this.rows.clear();
		} else {
			this.fileStore.clearAll();
		}
	} // clearRows

	// ================= Reading methods =====================================

	public final int getColumnCount() {
		int n = 0;
		if (this.columnNames == null) {
			n = 0;
		} else {

			n = cachedSize;
		}

		return n;
	}

	public final String

			getColumnName(int i) {
		return (String) this.columnNames.get(i);
	}

	public final MyVector getColumnNames() {
		return this.columnNames;
	}

	public final void setColumnName(String s, int i) {
		this.columnNames.set(i, s);
	}

	public final void setColumnNames(MyVector v) {
		this.columnNames = v;
	}

	public final String getFieldName(int n) {
		return (String) this.fieldNames.get(n);
	}

	public final int getFieldPrecision(int i) {
		return ((Integer) this.fieldPrecisions.get(i)).intValue();
	}

	public final MyVector getFieldNames() {
		return this.fieldNames;
	}

	public final void setFieldName(String w, int n) {
		this.fieldNames.set(n, w);
	}

	public final void setFieldNames(MyVector fieldNames) {
		this.fieldNames = fieldNames;
	}

	/**
	 * Two passes: an exact match anywhere wins over a case-insensitive one. For names ["ID","id"],
	 * "id" gives 1 and "Id" gives 0; no match gives -1.
	 */
	public final int findFieldIndex(final String fieldName2) {

		int k = -1;
		boolean found = false;

		int n = this.fieldNames.size();

		for (int i = 0; i < n; i++) {
			final String s = (String) this.fieldNames.get(i);
			if (s.equals(fieldName2)) {
				k = i;
				found = true;
				break;
			}

		}
		if (!found) {
			for (int i = 0; i < n; i++) {
				final String s = (String) this.fieldNames.get(i);
				if (s.equalsIgnoreCase(fieldName2)) {
					k = i;
					found = true;
					break;
				}
			}

		}

		return k;
	}

	public final boolean hasField(String fieldName) {
		int k = findFieldIndex(fieldName);
		if (k >= 0)
			return true;
		return false;
	}

	/**
	 * Linear scan that compares each row's value, converted by getIntegerAt, against id and
	 * returns the first matching row, or -1 if none match.
	 */
	public final int findRowIndex(String colName, int id) {
		int foundRow = -1;
		int indexCol = findFieldIndex(colName);
		int nrows = getRowCount2();

		for (int rowIndex = 0; rowIndex < nrows; rowIndex++) {
			// An unknown colName makes indexCol -1, which getValueAt rejects with
			// IllegalArgumentException once there is at least one row.
			int curid = getIntegerAt(rowIndex, indexCol).intValue();
			if (curid == id) {
				foundRow = rowIndex;
				break;
			}
		}
		return foundRow;
	}

	public final boolean isFieldNullable(int n) {

		return ((Boolean) this.fieldNullableFlags.get(n)).booleanValue();
	}

	public final MyVector getFieldNullableFlags() {
		return this.fieldNullableFlags;
	}

	public final void setFieldNullableFlags(MyVector fieldNullableFlags) {
		this.fieldNullableFlags = fieldNullableFlags;
	}

	public final MyVector getFieldPrecisions() {
		return this.fieldPrecisions;
	}

	public final void setFieldPrecisions(MyVector fieldPrecisions) {
		this.fieldPrecisions = fieldPrecisions;
	}

	public final String getFieldFormat(int n) {
		return (String) this.fieldFormats.get(n);
	}

	public final MyVector getFieldFormats() {
		return this.fieldFormats;
	}

	public final void setFieldFormats(MyVector fieldFormats) {
		this.fieldFormats = fieldFormats;
	}

	public final int getFieldIndex(int n) {
		return ((Integer) this.fieldIndexes.get(n)).intValue();
	}

	public final MyVector getFieldIndexes() {
		return this.fieldIndexes;
	}

	public final void setFieldIndexes(MyVector fieldIndexes) {
		this.fieldIndexes = fieldIndexes;
	}

	public final int getFieldSortOrder(int n) {
		return ((Integer) this.fieldSortOrders.get(n)).intValue();
	}

	public final MyVector getFieldSortOrders() {
		return this.fieldSortOrders;
	}

	public final void setFieldSortOrders(MyVector fieldSortOrders) {
		this.fieldSortOrders = fieldSortOrders;
	}

	public final boolean isFieldEditable(int n) {
		return ((Boolean) this.fieldEditableFlags.get(n)).booleanValue();
	}

	public final MyVector getFieldEditableFlags() {
		return this.fieldEditableFlags;
	}

	public final void setFieldEditableFlags(MyVector fieldEditableFlags) {
		this.fieldEditableFlags = fieldEditableFlags;
	}

	public final int getFieldWidth(int n) {
		return ((Integer) this.fieldWidths.get(n)).intValue();
	}

	public final MyVector getFieldWidths() {
		return this.fieldWidths;
	}

	public final void setFieldWidth(Integer width, int n) {
		this.fieldWidths.set(n, width);
	}

	public final void setFieldWidths(MyVector fieldWidths) {
		this.fieldWidths = fieldWidths;
	}

	public final Boolean isFieldVisible(int n) {
		return ((Boolean) this.fieldVisibleFlags.get(n));
	}

	public final MyVector getFieldVisibleFlags() {
		return this.fieldVisibleFlags;
	}

	public final void setFieldVisible(Boolean b, int n) {
		this.fieldVisibleFlags.set(n, b);
	}

	public final void setFieldVisibleFlags(MyVector fieldVisibleFlags) {
		this.fieldVisibleFlags = fieldVisibleFlags;
	}

	public final Class getFieldType(int n) {

		return (Class) this.fieldTypes.get(n);
	}

	public final MyVector getFieldTypes() {
		return this.fieldTypes;
	}

	public final void setFieldTypes(MyVector fieldTypes) {
		this.fieldTypes = fieldTypes;
	}

	public final String getFieldTitle(int n) {
		// reload if null:
		if (fieldTitles == null) {
			rebuildFieldTitles();
		}
		String title = (String) this.fieldTitles.get(n);
		if ("".equals(title)) {
			rebuildFieldTitles();
			title = (String) this.fieldTitles.get(n);
		}
		return title;
	}

	/**
	 * An empty first title causes the whole title list to be rebuilt from the field names.
	 */
	public final MyVector getFieldTitles() {
		if (fieldTitles == null) {
			rebuildFieldTitles();
		}
		if (fieldTitles.size() > 0) {
			getFieldTitle(0);
		}
		return this.fieldTitles;
	}

	public final void setFieldTitles(MyVector fieldTitles) {
		this.fieldTitles = fieldTitles;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getFooter() {
		return this.footer;
	}

	public void setFooter(String footer, boolean isHTML) {
		this.footer = footer;
	}

	/**
	 * Clears the existing vector in place when there is one, so any caller holding the vector
	 * returned by getFieldTitles sees the new titles.
	 */
	public void rebuildFieldTitles() {
		if (this.fieldTitles == null)
			this.fieldTitles = new MyVector();
		else
			this.fieldTitles.clear();
		String title = "";
		for (int i = 0; i < this.fieldNames.size(); i++) {
			title = (String) this.fieldNames.get(i);
			this.fieldTitles.add(title);
		}
	}

	/**
	 * Maps a java.sql.Types code to the Java class used for column values; NUMERIC and DECIMAL
	 * become Double, and binary and unlisted codes become Object.
	 */
	public static Class typeForSqlType(final int sqlType) {

		switch (sqlType) {
		case Types.BIT:
			return Boolean.class;
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			return String.class;

		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return Object.class;

		case Types.BIGINT:
			return Long.class;

		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.TINYINT:
			return Integer.class;
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return Double.class;
		case Types.DATE:
			return Date.class;

		case Types.TIMESTAMP:
			return Timestamp.class;

		case Types.DISTINCT:
		case Types.JAVA_OBJECT:
		case Types.STRUCT:
		default:
			return Object.class;

		}

	} // typeForSqlType()

	/**
	 * Reduces a SQL type to a one-letter code through typeForSqlType: S for strings, N for
	 * integer, long and double, D for date and timestamp, O otherwise; e.g. Types.BIT maps to
	 * Boolean and so yields O.
	 */
	public static String sqlTypeCode(final int sqlType) {

		String s = "";
		final Class cls = typeForSqlType(sqlType);

		if (cls == String.class)
			s = "S";
		else if (cls == Integer.class)
			s = "N";
		else if (cls == Long.class)
			s = "N";
		else if (cls == Double.class)
			s = "N";
		else if (cls == Float.class)
			s = "N";
		else if (cls == Timestamp.class)
			s = "D";
		else if (cls == Date.class)
			s = "D";
		else
			s = "O";

		return s;

	}

	/**
	 * Numbers are truncated with intValue (3.9 becomes 3). The strings "true" and "false"
	 * (case-sensitive) become 1 and 0, any other string goes through MyUtil.toInt with default 0,
	 * and Booleans become 1 or 0. Null is returned as null, and any other type reaches the cast
	 * unchanged.
	 */
	public static Integer toInteger(Object value) {
		if (value instanceof Number)
		{
			value = new Integer(((Number) value).intValue());
		} else if (value instanceof String) {
			if ("true".equals(((String) value)))
				value = Integer.valueOf(1);
			else if ("false".equals(((String) value)))
				value = Integer.valueOf(0);
			else
				value = MyUtil.toInt(((String) value), 0);
		} else if (value instanceof Boolean)
			value = (((Boolean) value).booleanValue() ? Integer.valueOf(1)
					: Integer.valueOf(0));
		return (Integer) value;
	}

	/**
	 * Short, Integer and BigDecimal are true when nonzero; BigDecimal is truncated first, so 0.5
	 * gives false. Values of other types, such as Boolean, reach the cast unchanged.
	 */
	public static Boolean toBoolean(Object value) {
		if (value == null)
			return null;

		if (value instanceof Short) {
			value = new Boolean((((Short) value).intValue() != 0));
		} else if (value instanceof Integer) {
			value = new Boolean((((Integer) value).intValue() != 0));
		} else if (value instanceof BigDecimal) {
			value = new Boolean((((BigDecimal) value).intValue() != 0));
		}

		else if (value instanceof String) {
			// Trimmed and lowercased first, so " Yes " matches "yes" and gives TRUE.
			String s = ((String) value).trim().toLowerCase();
			if (s.equals("true"))
				value = Boolean.TRUE;
			else if (s.equalsIgnoreCase("T"))
				value = Boolean.TRUE;
			else if (s.equalsIgnoreCase("YES"))
				value = Boolean.TRUE;
			else if (s.equalsIgnoreCase("Y"))
				value = Boolean.TRUE;

			else if (s.equals("false"))
				value = Boolean.FALSE;
			else if (s.equalsIgnoreCase("F"))
				value = Boolean.FALSE;
			else if (s.equalsIgnoreCase("NO"))
				value = Boolean.FALSE;
			else if (s.equalsIgnoreCase("N"))
				value = Boolean.FALSE;

			else if (s.equalsIgnoreCase("0"))
				value = Boolean.FALSE;
			else if (s.equalsIgnoreCase("1"))
				value = Boolean.TRUE;

			else {
				// Any unrecognised string is printed to standard output and read as FALSE rather
				// than rejected.
				System.out.println("convertToBoolean:" + s + ":  class:"
						+ value.getClass());
				value = Boolean.FALSE;
			}
		} // if STRING
		return (Boolean) value;
	}

	/**
	 * Counts rows in the active store and gives 0 when there is no file store and the rows vector
	 * is null.
	 */
	public final int getRowCount2() {

		if (this.fileStore == null) {
			if (this.rows == null)
				return 0;
			else
				return this.rows.size();
		}

		return this.fileStore.getCount();

	}

	public final Object getValueAt(final int rowIndex, final int colIndex) {

		synchronized (MyCon.lock) {

			// The row check and the read run under one lock so the row count cannot change between
			// them.
			if ((rowIndex < 0) || (rowIndex >= this.getRowCount2())) {
				throw new IllegalArgumentException("MyDataStore.getValueAt("
						+ rowIndex + "," + colIndex + ")   getRowCount():"
						+ this.getRowCount2());
			}

			MyVector row = this.getRow(rowIndex);
			if (row == null)
				return null;

			// Columns are checked against this row's own length, not getColumnCount, so a row
			// longer or shorter than the column list sets the limit.
			if ((colIndex < 0) || (colIndex >= row.size())) {
				throw new IllegalArgumentException("MyDataStore.getValueAt("
						+ rowIndex + "," + colIndex + ")   v.size():"
						+ row.size());
			}

			return (row.get(colIndex));

		}

	}

	public final Object getValueAt(final int rowIndex, final String fieldName) {
		synchronized (MyCon.lock) {
			// Java monitors are reentrant, so calling the index-based getValueAt while already
			// holding MyCon.lock does not block.
			int colIndex = findFieldIndex(fieldName);
			if (colIndex < 0)
				throw new IllegalArgumentException("MyDataStore.getValueAt("
						+ rowIndex + "," + colIndex + ")  (" + fieldName + ")");

			return getValueAt(rowIndex, colIndex);
		}
	}

	public final String getStringAt(int rowIndex, String fieldName) {
		int colIndex = findFieldIndex(fieldName);
		return getStringAt(rowIndex, colIndex);
	}

	/**
	 * Non-String values are converted with toString; null stays null.
	 */
	public final String getStringAt(int rowIndex, int colIndex) {

		Object o = getValueAt(rowIndex, colIndex);

		if ((o != null) && (!(o instanceof java.lang.String))) {
			o = o.toString();
		}

		return (String) o;
	}

	public final Integer getIntegerAt(int rowIndex, String fieldName) {
		int colIndex = findFieldIndex(fieldName);
		return getIntegerAt(rowIndex, colIndex);
	}

	public final Integer getIntegerAt(int rowIndex, int colIndex) {
		Object value = getValueAt(rowIndex, colIndex);
		return toInteger(value);
	}

	/**
	 * Uses the same conversion rules as toInteger but keeps the full long value, so 5000000000 is
	 * not truncated.
	 */
	public final Long getLongAt(int rowIndex, int colIndex) {
		Object value = getValueAt(rowIndex, colIndex);
		if (value instanceof Number)
		{
			value = new Long(((Number) value).longValue());
		} else if (value instanceof String) {
			if ("true".equals(((String) value)))
				value = new Long(1);
			else if ("false".equals(((String) value)))
				value = new Long(0);
			else
				value = new Long(MyUtil.toLong(((String) value), 0L));
		} else if (value instanceof Boolean)
			value = (((Boolean) value).booleanValue() ? new Long(1)
					: new Long(0));
		return (Long) value;

	}

	public final Float getFloatAt(int rowIndex, String fieldName) {
		int colIndex = findFieldIndex(fieldName);
		return getFloatAt(rowIndex, colIndex);
	}

	/**
	 * Numbers and numeric strings (default 0.0 when unparseable) are converted; values of other
	 * types go to the cast unchanged.
	 */
	public final Float getFloatAt(int rowIndex, int colIndex) {
		Object value = getValueAt(rowIndex, colIndex);
		if (value instanceof Number)
			value = new Float(((Number) value).floatValue());
		else if (value instanceof String)
			value = new Float(MyUtil.toFloat(((String) value), 0.0F));

		return (Float) value;
	}

	public final Double getDoubleAt(int rowIndex, int colIndex) {
		Object value = getValueAt(rowIndex, colIndex);

		if (value instanceof Number)
		{
			value = new Double(((Number) value).doubleValue());
		} else if (value instanceof String)
			value = new Double(MyUtil.toDouble(((String) value), 0.0));

		return (Double) value;
	}

	public final Boolean getBooleanAt(int rowIndex, String fieldName) {
		int colIndex = findFieldIndex(fieldName);
		return getBooleanAt(rowIndex, colIndex);
	}

	public final Boolean getBooleanAt(int rowIndex, int colIndex) {
		Object value = getValueAt(rowIndex, colIndex);
		return toBoolean(value);
	}

	/**
	 * An unknown field is reported through MyUtil.reportError with a translated message and then
	 * raises IllegalArgumentException.
	 */
	public final void setValueAt(Object value, int rowIndex, String fieldName) {
		int colIndex = findFieldIndex(fieldName);
		if (colIndex < 0) {
			String msg = MyUtil.translate("This field does not exist")
					+ ": " + fieldName;
			MyUtil.reportError(msg);
			throw new IllegalArgumentException("MyDataStore.getValueAt("
					+ rowIndex + "," + fieldName + ")   getRowCount():"
					+ this.getRowCount2());
		} else
			setValueAt(value, rowIndex, colIndex);

	} // setValueAt()

	/**
	 * The row is changed in place; with a file store the changed row is written back with setRow
	 * so the stored copy gets the new value.
	 */
	public final void setValueAt(Object value, int rowIndex, int colIndex) {
		MyVector row = getRow(rowIndex);
		row.set(colIndex, value);
		if (this.fileStore != null)
			fileStore.setRow(row, rowIndex);

	} // setValueAt()

	final public boolean isValidCell(int rowIndex, int colIndex) {
		boolean ok = true;

		if (!isValidRow(this, rowIndex))
			ok = false;

		if (colIndex < 0)
			ok = false;
		// The column limit comes from getColumnCount, i.e. the cached column count.
		if (colIndex > (this.getColumnCount() - 1))
			ok = false;

		return ok;
	}

	public static boolean isValidRow(MyDataStoreBase base, int rowIndex) {
		boolean ok = true;

		if (rowIndex < 0)
			ok = false;
		if (rowIndex > (base.getRowCount2() - 1))
			ok = false;

		return ok;
	}

	// =========================================================================
	// ================================================================writeToFile

	public final void writeToFile(String fileName) throws IOException {

		// Moves in-memory rows to a file store, one row per part, unless a file store already
		// exists; afterwards the object stays file-backed with rows empty.
		this.spillToFile(1);

		if (this.fileStore != null) {
			this.fileStore.store = this;
			this.fileStore.saveToFile(fileName);
		}
	}

	/**
	 * Replaces any current file store with one opened from filePath; in-memory rows are left as
	 * they are but are no longer read once fileStore is set.
	 */
	public final void startFileStore(MyDataStoreFile$MyDataStoreFileWriterVariables var,
			String filePath, long lengthBytes) {
		MyDataStoreFile fs = new MyDataStoreFile();
		fs.store = this;
		fs.openFromFile(var, filePath, lengthBytes);
		this.fileStore = fs;

	}

	public final void putAttribute(String nam, Object value) {
		this.attributes.put(nam, value);

	}

	/**
	 * Returns null when the name has no entry or maps to null.
	 */
	public final Object getAttribute(String nam) {
		Object o = null;

		o = this.attributes.get(nam);
		if (o == null) {
			o = null;
		}

		return o;
	}

}

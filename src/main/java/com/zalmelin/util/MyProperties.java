/*
 * Keeps key/value string pairs in a two-column MyDataStore, with keys in column 0 and values in
 * column 1. load and loadFromString pass lines to readLines, which replaces all rows with the
 * parsed pairs and then builds the key index. Lookups and updates go through indexOfKey, which
 * uses a sorted search while the index is current and otherwise rebuilds the index or scans the
 * rows. store writes the rows back through writeLines as UTF-16 key=value lines. Clearing, loading
 * and storing hold MyCon.lock, and the modified flag tracks changes made since the last full read
 * or write.
 */
package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;

/**
 * Properties that can be read line by line with a BufferedReader.
 **/

public final class MyProperties {

	//fields
	private boolean loaded = false;
	/**
	 * When true, values are unescaped on read and escaped on write; keys are always escaped and
	 * unescaped.
	 */
	private boolean escapeValues= true;
	/**
	 * When true, getPropertyOrDefault saves a non-null default for a missing key.
	 */
	private boolean storeDefaults= false;
	/**
	 * Set by clear, remove and setProperty; reset after a complete read or write.
	 */
	private boolean modified= false;
	private String sourceName;
	//A property corresponds to one row of the store
	//The first column contains the keys, the second column contains
	//the values
	public MyDataStore store;
	
	//methods
	
	public MyProperties() {
		this(true, false);
	}
	public MyProperties(boolean escapeValues) {
		this(escapeValues, false);
	}

	/**
	 * If escapeValues is true, the values are stored with escape chars like if
	 * the values are properties
	**/
	public MyProperties(boolean escapeValues, boolean storeDefaults) {
		this.escapeValues = escapeValues;
		this.storeDefaults = storeDefaults;
		store = new MyDataStore(); 
		store.addSizedColumn("KEY", "KEY", String.class, new Integer(12), Integer.valueOf(5));
		store.addSizedColumn("VALUE", "VALUE", String.class, new Integer(12), Integer.valueOf(5));
	}//MyProperties
	
	public final void clear() {
		synchronized(MyCon.lock) { //synchronized on the db lock
			store.clearRows();
			modified = true;
		}
	}

	/**
	 * rows in the string are separated by line breaks
	 */
	public final void loadFromString(String stringLines) {
		synchronized (MyCon.lock) {
			BufferedReader buffReader = new BufferedReader(new StringReader(stringLines));
			readLines(buffReader);
		}
	}//loadFromString
	
	public final void load(String sourceName, InputStream stream) {
		try {
			synchronized (MyCon.lock) {
				this.sourceName = sourceName;
				// A null stream is logged and shown to the user, and the existing rows stay as
				// they were.
				if (stream == null) {
					String msg = MyUtil.translate("I can not load this property file:")
							+ " " + sourceName;
					MyUtil.logError(msg, (Throwable) null);
					MyUtil.showMessage("", msg);
					return;
				}
				// Same charset that store writes, so saved files read back unchanged.
				BufferedReader buffReader = new BufferedReader(new InputStreamReader(
						stream, "UTF-16"));
				readLines(buffReader);
			}
		}
		catch (Throwable e) {
			// Rethrows checked exceptions such as IOException as they are, without wrapping them.
			throw sneakyThrow(e);
		}
	}//load

	private void readLines(BufferedReader buffReader) {
		try {
			synchronized (MyCon.lock) {
				// Java monitors are reentrant, so taking the lock again in clear does not block,
				// and loading replaces the rows rather than merging them.
				clear();
				int indexOfSep;
				String line, key, value;
				char ch0;
				while((line = buffReader.readLine()) != null) {
					
					if (line.length() > 0) {
						ch0 = line.charAt(0);
						// Only the first character is checked, so an indented '#' line is read as
						// data.
						if ((ch0 != '#') && (ch0 != '!')) {
							// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; a
							// line without '=' becomes a key with an empty value.
							indexOfSep = line.indexOf("=");
							if (indexOfSep != -1) {
								key = line.substring(0, indexOfSep);
								value = line.substring(indexOfSep + 1, line.length());
							}
							else {
								key = line;
								value = "";
							}
							// Keys are always unescaped, matching escape(key, "=") in writeLines.
							key = unescape(key);
							if (escapeValues)
								value = unescape(value);
							// Lines whose key is empty, such as "=x", are dropped.
							if (! MyUtil.isEmpty(key)) {
								MyVector row = new MyVector(2, (byte) 0);
								row.add(key); 
								row.add(value); 
								store.addRow(row);
							}
						}
					}
				}//while
				// Indexing once after all rows are added sets loaded, so lookups can use the
				// sorted search.
				rebuildIndex();
				modified = false;
			}
		}
		catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}//readLines

	private static String unescape(String str) {
		int len = str.length();
		StringBuilder buf = new StringBuilder(len);
		for (int i=0; i < len; ) {
			char ch = str.charAt(i++);
			if (ch == '\\') {
				ch = str.charAt(i++);
				if (ch == 'u') {
					int value = 0;
					for (int j=0; j<4; j++) {
						ch = str.charAt(i++);
						switch (ch) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							value = (value << 4) + ch - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + ch - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + ch - 'A';
							break;
						default:
							throw new IllegalArgumentException(
								"Malformed \\uxxxx encoding."
							);
						}					
					}
					buf.append((char)value);
				}
				else {
					if (ch == 't')	ch = '\t';
					if (ch == 'r')	ch = '\r';
					if (ch == 'n')	ch = '\n';
					if (ch == 'f')	ch = '\f';
					buf.append(ch);
				}
			}
			else
				buf.append(ch);
		}
		return buf.toString();
	}//unescape

	private static String escape(String str, String specialChars) {
		if (str == null)
			return "";
		int len = str.length();
		StringBuilder buf = new StringBuilder(len);
		for (int i=0; i<len; i++) {
			char ch = str.charAt(i);
			switch (ch) {
			case '\\':
				buf.append('\\');
				buf.append('\\');
				break;
			case '\t':
				buf.append('\\');
				buf.append('t');
				break;
			case '\n':
				buf.append('\\');
				buf.append('n');
				break;
			case '\r':
				buf.append('\\');
				buf.append('r');
				break;
			case '\f':
				buf.append('\\');
				buf.append('f');
				break;
			case ' ':
				buf.append(' ');
				break;
			default:
				if ((ch >= 0x0020) && (ch <= 0x007e) && (specialChars.indexOf(ch) == -1))
					buf.append(ch);
				else {
					buf.append('\\');
					buf.append('u');
					// Takes the four 4-bit groups from the highest to the lowest.
					buf.append(toHexDigit((ch >> 12) & 0xF));
					buf.append(toHexDigit((ch  >> 8) & 0xF));
					buf.append(toHexDigit((ch  >> 4) & 0xF));
					buf.append(toHexDigit(ch & 0xF));
				}
				break;
			}//case
		}//for
		return buf.toString();
	}//escape

	private static char toHexDigit(int i) {
		return hexDigits[i & 15];
	}//toHexDigit

	private static char[] hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	public final void store(OutputStream stream, String comments) {
		try {
			synchronized (MyCon.lock) {
				BufferedWriter buffWriter = new BufferedWriter(new OutputStreamWriter(
						stream, "UTF-16"));
				writeLines(buffWriter);
				buffWriter.close();
			}
		}
		catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}//store
	
	private void writeLines(BufferedWriter writer) {
		try {
			synchronized (MyCon.lock) {
				String value;
				for (int i = 0; i < store.getRowCount2(); i++) {
					String key = store.getStringAt(i, 0);
					value = store.getStringAt(i, 1);
					if (escapeValues)
						value = escape(value, "");
					// Escaping '=' in keys keeps the first '=' of the line as the separator when
					// it is read back.
					key = escape(key, "=");
					String line = key + "=" + value;
					writer.write(line); 
					writer.write("\n");
				}
				writer.flush();
				modified = false;
			}
		}
		catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}//writeLines

	/**
	 * Builds the index on the key column
	 */
	public final void rebuildIndex() {
		store.createIndex(0, false);
		loaded=true;
	}//rebuildIndex
	
	/*
	 * Return row index for key, return -1 if key does not exist
	 */
	private int indexOfKey(String key) {
		// After setProperty adds a row, loaded is false, so the next lookup rebuilds the index
		// first; an empty store skips the sorted search, and the scan then returns -1.
		if (! loaded &&  (store.getRowCount2() > 0))
			rebuildIndex();
		if (loaded && (store.getRowCount2() != 0))
			return MyUtil.findSortedRow(store, 0, key);
		else //sequential search:
			for (int i = 0; i < store.getRowCount2(); i++) { 
				String keyInRow = store.getStringAt(i, 0);
				if ((keyInRow != null) && keyInRow.equals(key))
					return i;
			}
		return -1;
	}//indexOfKey
	

	public final void remove(String key) {
		int index = indexOfKey(key);
		if (index != -1) {
			store.removeRow(index);
			modified = true;
		}
	}//remove

	public final String getProperty(String key) {
		return getPropertyOrDefault(key, (String) null);
	}//getProperty

	public final String getPropertyOrDefault(String key, String defaultVal) {
		int indexFound = indexOfKey(key);
		String value;
		if (indexFound == -1) { //key not found
			// A miss with a non-null default stores the default, which also sets modified.
			if (this.storeDefaults && (defaultVal != null))
				setProperty(key, defaultVal);
			return defaultVal;
		}
		else {
			value = store.getStringAt(indexFound, 1);
			return value;
		}
	}//getPropertyOrDefault
	
	public final void setProperty(String key, String value) {
		// Empty keys are ignored, as readLines also drops them.
		if (MyUtil.isEmpty(key))
			return;
		int indexFound = indexOfKey(key);
		if (indexFound == -1) { //key not found
			// The new row goes at the end, and clearing loaded forces a re-index before the next
			// sorted search.
			store.addNullRow(); //add an empty row
			loaded = false;
			indexFound = store.getRowCount2() - 1;
			store.setValueAt(key, indexFound, 0);
		}
		store.setValueAt(value, indexFound, 1);
		modified = true;
	}//setProperty
	
	public final boolean isModified() {
		return modified;
	}//isModified

	/**
	 * rethrows a checked exception without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception passes through undeclared; the
		// RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
		// sees that the method ends there.
		throw (T) thrown;
	}//sneakyThrow
	
}//MyProperties

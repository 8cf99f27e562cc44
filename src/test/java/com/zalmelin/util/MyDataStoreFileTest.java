/*
 * Checks MyDataStore's file storage. A store saved with writeToFile reads back through
 * startFileStore with its types, nulls and attributes. A row can be inserted into a spilled store.
 * Merged store files read back one after the other. Filters over the file narrow the rows and
 * combine. Each test closes the fileStore it opened.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyDataStoreFileTest {

	@TempDir
	Path dir;

	@BeforeEach
	void setHome() {
		System.setProperty("user.home", dir.toString());
	}

	/**
	 * Builds an in-memory store with text, integer, date and short-array columns, tagged with a
	 * DATASTORE_TYPE attribute that the tests read back to tell stores apart.
	 */
	private static MyDataStore wordStore(String type, Object[][] rows) {
		MyDataStore store = new MyDataStore();
		store.addSizedColumn("Word", "WORD", String.class, Integer.valueOf(0), Integer.valueOf(0));
		store.addSizedColumn("Count", "COUNT", Integer.class, Integer.valueOf(0), Integer.valueOf(0));
		store.addSizedColumn("Date", "DATE", Date.class, Integer.valueOf(0), Integer.valueOf(0));
		store.addSizedColumn("Ids", "IDS", short[].class, Integer.valueOf(0), Integer.valueOf(0));
		store.putAttribute("DATASTORE_TYPE", type);
		for (Object[] row : rows)
			store.addRow(new MyVector(row));
		return store;
	}

	private String path(String name) {
		return dir.resolve(name).toString();
	}

	@Test
	void typedRowsAndAttributesComeBackFromTheFile() throws Exception {
		// The rows mix a 300-character text, non-ASCII letters, a null integer and date, an empty
		// and a negative short array, and dates at and after the epoch, so each column type is
		// tested with edge values.
		String longText = "x".repeat(300);
		MyDataStore store = wordStore("WORD", new Object[][] {
				{ "alpha", Integer.valueOf(7), new Date(86400000L), new short[] { 1, 2, 300 } },
				{ "\u0151sz \u03a9mega", null, null, new short[0] },
				{ longText, Integer.valueOf(-3), new Date(0L), new short[] { -1 } } });
		store.writeToFile(path("words.db"));

		MyDataStore back = new MyDataStore();
		// The first argument is null here, whereas a second store in the same file gets the first
		// one's writers. Offset 0 is the start of the file.
		back.startFileStore(null, path("words.db"), 0);
		assertEquals(3, back.getRowCount2());
		assertEquals(4, back.getColumnCount());
		assertEquals(short[].class, back.getFieldType(3));
		assertEquals("WORD", back.getAttribute("DATASTORE_TYPE"));
		assertEquals("alpha", back.getStringAt(0, "WORD"));
		assertEquals(Integer.valueOf(7), back.getIntegerAt(0, "COUNT"));
		assertEquals(new Date(86400000L), back.getValueAt(0, "DATE"));
		assertArrayEquals(new short[] { 1, 2, 300 }, (short[]) back.getValueAt(0, "IDS"));
		assertEquals("\u0151sz \u03a9mega", back.getStringAt(1, "WORD"));
		assertNull(back.getValueAt(1, "COUNT"));
		assertEquals(longText, back.getStringAt(2, "WORD"));
		assertEquals(Integer.valueOf(-3), back.getIntegerAt(2, 1));
		// A filterOffset of -1 means no further store follows in the file; in the merge test the
		// first store's filterOffset is where the second one starts.
		assertEquals(-1L, back.fileStore.globals.filterOffset);
		back.fileStore.close();
	}

	@Test
	void rowInsertedInsideTheStoreKeepsTheOthersAndItsUnstorableValue() throws Exception {
		MyDataStore store = wordStore("WORD", new Object[][] { { "a", Integer.valueOf(1), null, null },
				{ "b", Integer.valueOf(2), null, null } });
		// After spilling, inserting at index 1 places the new row between "a" and "b", and "b"
		// moves down to index 2.
		store.spillToFile(1);
		// A plain Object fits none of the column types, yet reading the row back returns this very
		// instance.
		Object unstorable = new Object();
		store.fileStore.insertRow(new MyVector(new Object[] { "new", unstorable, null, null }), 1);
		assertEquals(3, store.getRowCount2());
		assertEquals("a", store.getStringAt(0, "WORD"));
		assertEquals("new", store.getStringAt(1, "WORD"));
		assertSame(unstorable, store.getValueAt(1, "COUNT"));
		assertEquals("b", store.getStringAt(2, "WORD"));
		store.fileStore.close();
	}

	@Test
	void mergedStoresAreReadOneAfterTheOther() throws Exception {
		wordStore("WORD", new Object[][] { { "a", Integer.valueOf(1), null, null } }).writeToFile(path("m.db_word"));
		MyDataStore second = wordStore("ITEM", new Object[][] {
				{ "b", Integer.valueOf(2), null, null }, { "c", Integer.valueOf(3), null, null } });
		second.writeToFile(path("m.tmp"));
		// the longer row is rewritten at the end of the temp file and still saved in its place
		second.setValueAt("a longer word than before", 0, 0);
		second.writeToFile(path("m.db_item"));
		// The two stores are joined into m.bbl in the listed order. With true the source files are
		// removed, as the check on m.db_word shows.
		MyDataStoreFile.mergeFiles(new MyVector(new Object[] { path("m.db_word"), path("m.db_item") }),
				path("m.bbl"), true);
		assertFalse(new File(path("m.db_word")).exists());

		MyDataStore first = new MyDataStore();
		first.startFileStore(null, path("m.bbl"), 0);
		MyDataStore next = new MyDataStore();
		// The second store starts at the first one's filterOffset and shares its writers, so it is
		// opened after the first and closed before it.
		next.startFileStore(first.fileStore.writers, path("m.bbl"), first.fileStore.globals.filterOffset);
		assertEquals("WORD", first.getAttribute("DATASTORE_TYPE"));
		assertEquals(1, first.getRowCount2());
		assertEquals("a", first.getStringAt(0, 0));
		assertEquals("ITEM", next.getAttribute("DATASTORE_TYPE"));
		assertEquals("a longer word than before", next.getStringAt(0, 0));
		assertEquals(Integer.valueOf(3), next.getIntegerAt(1, "COUNT"));
		assertEquals(-1L, next.fileStore.globals.filterOffset);
		next.fileStore.close();
		first.fileStore.close();
	}

	@Test
	void filterKeepsTheRowsOfTheExpression() throws Exception {
		wordStore("WORD", new Object[][] { { "a", Integer.valueOf(1), null, null },
				{ "b", Integer.valueOf(2), null, null }, { "c", Integer.valueOf(3), null, null } })
				.writeToFile(path("f.db"));
		MyDataStore store = new MyDataStore();
		store.startFileStore(null, path("f.db"), 0);

		// Each applyFilter call with true narrows the rows already kept. COUNT >= 2 keeps b and c;
		// NOT (WORD = 'b' OR COUNT < 1) then drops b, leaving c. getFilter reports both
		// expressions joined with AND.
		assertEquals(true, store.fileStore.applyFilter(null, "COUNT >= 2", true));
		assertEquals(2, store.getRowCount2());
		assertEquals("b", store.getStringAt(0, "WORD"));
		assertEquals(true, store.fileStore.applyFilter(null, "NOT (WORD = 'b' OR COUNT < 1)", true));
		assertEquals(1, store.getRowCount2());
		assertEquals("c", store.getStringAt(0, "WORD"));
		assertEquals("(COUNT >= 2) AND NOT (WORD = 'b' OR COUNT < 1)", store.fileStore.getFilter());
		// A bare column with no comparison is refused with false. resetFilter then brings back all
		// three rows.
		assertFalse(store.fileStore.applyFilter(null, "COUNT", true));
		store.fileStore.resetFilter();
		assertEquals(3, store.getRowCount2());
		store.fileStore.close();
	}
}

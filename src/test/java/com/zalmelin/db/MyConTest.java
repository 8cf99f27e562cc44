/*
 * Writes a two-row SQLite table through one MyCon, then reopens the same file through a second
 * MyCon that first loads the SQLite driver from a jar path. The test checks that a query comes
 * back as a MyDataStore read by column name or index, with typed values and BLOB bytes intact. It
 * also checks that positional parameters bind and that a query on a table never created throws.
 */
package com.zalmelin.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.util.MyDataStore;

import org.junit.jupiter.api.Test;

class MyConTest extends ModuleFixture.TempHome {

	@Test
	void sqliteFileIsQueriedIntoAStore() {
		String url = "jdbc:sqlite:" + dir.resolve("kjv.sqlite");
		MyCon writer = new MyCon();
		assertTrue(writer.connect(url, "", ""));
		writer.execute("CREATE TABLE Bible (Book INTEGER, Chapter INTEGER, Verse INTEGER, Scripture TEXT, Img BLOB)");
		// Verse 2 is inserted before verse 1, so row 0 holding "In the beginning" proves that
		// ORDER BY decides the store's row order. The null BLOB checks that a null parameter
		// binds.
		writer.execute("INSERT INTO Bible VALUES (?, ?, ?, ?, ?)", 1, 1, 2, "And the earth", null);
		writer.execute("INSERT INTO Bible VALUES (?, ?, ?, ?, ?)", 1, 1, 1, "In the beginning", new byte[] { 7, 8 });
		writer.close();

		MyCon con = new MyCon();
		assertTrue(con.loadDriver("org.sqlite.JDBC", "./lib/sqlite-jdbc-3.7.2.jar"));
		assertTrue(con.connect(url, "", ""));
		MyDataStore store = con.query("SELECT Book, Chapter, Verse, Scripture, Img FROM Bible ORDER BY Book, Chapter, Verse");
		assertEquals(2, store.getRowCount2());
		assertEquals("In the beginning", store.getStringAt(0, "Scripture"));
		assertEquals(Integer.valueOf(2), store.getIntegerAt(1, "Verse"));
		assertArrayEquals(new byte[] { 7, 8 }, (byte[]) store.getValueAt(0, "Img"));
		assertEquals("And the earth", con.query("SELECT Scripture FROM Bible WHERE Verse = ?", 2).getStringAt(0, 0));
		// The failing query raises an exception rather than returning an empty store.
		assertThrows(Exception.class, () -> con.query("SELECT * FROM details"));
		con.close();
	}
}

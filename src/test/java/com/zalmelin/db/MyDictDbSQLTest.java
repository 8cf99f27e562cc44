package com.zalmelin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyDictDbSQLTest {

	static File home;

	@BeforeAll
	static void setUpHome() throws Exception {
		home = ModuleFixture.setUpHome();
	}

	@Test
	void commentaryNoteIsSavedWithItsVerseAndFoundByIt() {
		// made as AppUtil.initDatabases makes MyCommentary.db, then opened as MyDbUtil.reloadDbs opens it
		String path = new File(home, "MyCommentary.db").getPath();
		MyDictDbSQL made = new MyDictDbSQL(path, true);
		MyHashMap properties = new MyHashMap();
		properties.put("COMMENTARY", "true");
		made.initModule("MyCommentary", "MyCommentary", properties);
		made.close();
		MyDictDbSQL db = new MyDictDbSQL(path);
		assertEquals("MyCommentary", db.getDictType());
		assertTrue(db.hasVerseData());

		// saved as MyNoteAddDialog saves a note on John 3:16
		int category = db.saveProperty(0, "Study", 0, null, 0, null, -1);
		db.beginTransaction();
		int id = db.saveItem(0, "043.003.016", -1, true);
		db.insertCommentary(id, 43, 3, 16);
		db.addItemProperty(id, 0, category);
		db.saveItemContent(id, "<p>God <b>so</b> loved</p>");
		db.commitTransaction();

		assertEquals(id, db.findCommentaryItem(43, 3, 16, -1));
		assertEquals(-1, db.findCommentaryItem(43, 3, 16, id));
		assertEquals(-1, db.findCommentaryItem(43, 3, 17, -1));
		assertEquals(16, db.getVerseRowIds(id).verse);
		assertEquals("God so loved", db.getVerseText(id, -1));
		// as the note panel and its list show the note: its verse, and its HTML as the description
		assertEquals("John 3:16", db.getItem(id).getKey());
		assertEquals("<p>God <b>so</b> loved</p>", db.getItem(id).getRef(-1));
		assertEquals(category, db.getItemProperties(id).getIntegerAt(0, "property_id").intValue());
		assertEquals(0, db.getWordCountAt(id));
		db.close();
	}

	@Test
	void olderNoteFileIsUpgradedForTheSync() {
		// a note file of structure 1.1: item_content keyed by id, no created/updated/uuid columns
		String path = new File(home, "MyNote.db").getPath();
		MyCon con = new MyCon();
		con.connect("jdbc:sqlite:" + path, "", "");
		con.execute("CREATE TABLE setting (name VARCHAR, value VARCHAR)");
		con.execute("INSERT INTO setting VALUES ('STRU_VERSION', '1.1'), ('DICT_TYPE', 'MyNote')");
		con.execute("CREATE TABLE item_content (id INTEGER, item_id INTEGER, data VARCHAR,"
				+ " mod_up_id INTEGER NOT NULL default 0, mod_dev_id INTEGER NOT NULL default 0)");
		con.execute("CREATE UNIQUE INDEX IX_item_content_1 ON item_content(id)");
		con.execute("INSERT INTO item_content (id, item_id, data, mod_up_id) VALUES (7, 7, 'kept', 3)");
		con.close();

		MyDictDbSQL db = new MyDictDbSQL(path);
		assertEquals("1.2", db.getStructureVersion());
		assertEquals("kept", db.getItem(7).getContent());
		// the sync knows the content by its item id (whatever its id) and stamps its rows
		db.execSql("UPDATE item_content SET id = 9");
		db.saveItemContent(7, "edited");
		db.execSql("UPDATE commentary SET created_epoch = 1, updated_epoch = 2, client_uuid = 'u'");
		MyDataStore rows = db.query("SELECT item_id, data, created_epoch FROM item_content");
		assertEquals(1, rows.getRowCount2());
		assertEquals("edited", rows.getStringAt(0, "data"));
		assertNull(rows.getValueAt(0, "created_epoch"));
		db.close();
	}
}

package com.zalmelin.sync;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmelin.ModuleFixture;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The sync against the sync host's stand-in, between two computers of one account: each computer is
 * the program with its own note databases and sync settings (the files below, kept aside while the
 * other one runs).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MySyncTest {

	static final String[] FILES = {"MyNote.db", "MyCommentary.db", "MyHighlight.db", "MyBookmark.db", "MySysData.db"};

	static File config;
	static File firstComputer;

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.startWithModules();
		config = new File(MyDbUtil.getConfigDir());
		firstComputer = new File(ModuleFixture.home, "first");
		firstComputer.mkdirs();
	}

	@Test
	@Order(1)
	void noteUploadedFromOneNoteDatabaseIsDownloadedIntoAnother() throws Exception {
		MyDictDbSQL notes = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
		notes.saveItemContent(notes.saveItem(0, "Creation", 0, true), "<p>Light on the first day</p>");
		// the account's e-mail and password, as the login data keep them
		AppUtil.installSettings.setProperty("USEREMAIL", "reader@example.org");
		AppUtil.installSettings.setProperty("USERPW", MyRegWeb.encryptPassword("secret"));
		synchronize();
		switchComputer(false);

		// never synchronised, the second computer asks first whether to merge with the server's data
		notes = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
		assertEquals(0, notes.query("SELECT id FROM item").getRowCount2());
		EventQueue.invokeLater(() -> AppUtil.app.actionPerformed(new ActionEvent(AppUtil.app, 0, "MENU_SYNC")));
		MySyncDialog question = awaitShowing(MySyncDialog.class);
		EventQueue.invokeLater(() -> button(question, MyUtil.translate("Synchronization")).doClick());
		waitFor(() -> AppUtil.sysDataDb.getSetting("LAST_SYNC_DATETIME", null));
		await(() -> MySyncDisplayThread.instance == null);
		MyDataStore rows = notes.query("SELECT item.name, item_content.data FROM item, item_content WHERE item.id = item_content.item_id");
		assertEquals(1, rows.getRowCount2());
		assertEquals("Creation", rows.getStringAt(0, 0));
		assertEquals("<p>Light on the first day</p>", rows.getStringAt(0, 1));
	}

	@Test
	@Order(2)
	void noteDeletedOnTheOtherComputerIsDeletedHere() throws Exception {
		MyDictDbSQL notes = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
		notes.deleteItem(notes.query("SELECT id FROM item").getIntegerAt(0, 0).intValue(), true, true);
		synchronize();
		switchComputer(true);
		synchronize();
		notes = (MyDictDbSQL) MyDbUtil.getDictDb("MyNote");
		assertEquals(0, notes.query("SELECT id FROM item").getRowCount2());
		assertEquals(0, notes.query("SELECT id FROM item_content").getRowCount2());
	}

	/** Synchronises from the menu and waits until the sync has ended. */
	static void synchronize() throws Exception {
		String upId = AppUtil.sysDataDb.getSetting("DEV_UP_ID", "0");
		EventQueue.invokeLater(() -> AppUtil.app.actionPerformed(new ActionEvent(AppUtil.app, 0, "MENU_SYNC")));
		await(() -> !upId.equals(AppUtil.sysDataDb.getSetting("DEV_UP_ID", "0")));
		await(() -> MySyncDisplayThread.instance == null);
	}

	/** Closes the program and starts it again as the second computer (no files), or back as the first one. */
	static void switchComputer(boolean backToTheFirst) throws Exception {
		ModuleFixture.closeProgram();
		for (String name : FILES) {
			File file = new File(config, name);
			File kept = new File(firstComputer, name);
			if (backToTheFirst) {
				file.delete();
				kept.renameTo(file);
			} else
				file.renameTo(kept);
		}
		ModuleFixture.startProgram();
	}
}

package com.zalmelin.reg;

import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.util.MyUtil;

import java.awt.EventQueue;
import java.io.File;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The trial bookkeeping of the start: a shareware module's trial loses a day when the program is
 * started on a later day than it was last used, and keeps what is left on a start the same day.
 */
class MyRegTrialTest {

	@Test
	void trialDaysLeftAreCountedDownAndKeptAcrossStarts() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("SW_MODULE_TYPE", "TSW");
		options.put("SW_MODULE_DAYS", Integer.valueOf(7));
		ModuleFixture.buildDictionary("TSW", "Shareware Dictionary", options, "light", "the light");
		ModuleFixture.startStandIns(new File(ModuleFixture.home, "standins"));
		assertEquals(7, startAndReadDaysLeft());

		// the module was last used yesterday (every stored copy of its record says so)
		MyRegRecord record = MyRegUtil.regStore.getRecord("TSW", false);
		record.lastDate = MyUtil.addDays(record.lastDate, -1);
		MyRegUtil.regStore.storeRecord(record);
		MyRegUtil.regStore.saveIfDirty();
		assertEquals(6, startAndReadDaysLeft());
		assertEquals(6, startAndReadDaysLeft());
	}

	/** Starts the program, reads the module's days left from the shareware dialog that the start shows, and closes it. */
	static int startAndReadDaysLeft() throws Exception {
		ModuleFixture.startProgram();
		MySharewareDialog dialog = awaitShowing(MySharewareDialog.class);
		String texts = labels(dialog);
		EventQueue.invokeAndWait(() -> button(dialog, "Close").doClick());
		ModuleFixture.closeProgram();
		int at = texts.indexOf("trial&nbsp;period: ", texts.indexOf("Shareware Dictionary"));
		assertTrue(at != -1 && texts.contains("Shareware Dictionary"), texts);
		int days = Integer.parseInt(texts.substring(at + 19, texts.indexOf("</i>", at)));
		assertEquals(days, MyRegUtil.regStore.getRecord("TSW", false).days);
		return days;
	}
}

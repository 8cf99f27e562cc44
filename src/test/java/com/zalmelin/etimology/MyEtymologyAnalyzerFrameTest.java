package com.zalmelin.etimology;

import static com.zalmelin.dialogs.ToolWindows.field;
import static com.zalmelin.dialogs.ToolWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.dialogs.ToolWindows;
import com.zalmelin.prgutil.AppUtil;

import javax.swing.JEditorPane;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;

/**
 * The etymology analyzer opened from the Tools menu for a Strong number of the fixture's Strong
 * dictionary, in the program's trial.
 */
class MyEtymologyAnalyzerFrameTest {

	@Test
	void analyzerShowsTheEntryOfTheNumber() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		ToolWindows.start();
		ToolWindows.menu("MENU_ETYMOLOGY");
		ToolWindows.answer("G2316");
		assertTrue(ToolWindows.answer(null).contains("trial period"));
		ToolWindows.showing(MyEtymologyAnalyzerFrame.class);
		// the first opening notes that the function is under development
		ToolWindows.answer(null);
		// the word, then what it comes from and what derives from it (the module has no such data)
		JTree tree = field(AppUtil.etymologyFrame, "tree");
		ToolWindows.await(() -> tree.getRowCount() == 3);
		onEdt(() -> {
			assertTrue(tree.getPathForRow(0).getLastPathComponent().toString().startsWith("G2316"));
			String entry = ((JEditorPane) field(AppUtil.etymologyFrame, "entryPane")).getText();
			assertTrue(entry.contains("theos"), entry);
		});
	}
}

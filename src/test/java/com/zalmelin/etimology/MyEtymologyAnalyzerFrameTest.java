package com.zalmelin.etimology;

import static com.zalmelin.SwingSteps.answer;
import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.menu;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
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
		ModuleFixture.startWithModules();
		menu("MENU_ETYMOLOGY");
		answer("G2316");
		assertTrue(answer(null).contains("trial period"));
		awaitShowing(MyEtymologyAnalyzerFrame.class);
		// the first opening notes that the function is under development
		answer(null);
		// the word, then what it comes from and what derives from it (the module has no such data)
		JTree tree = field(AppUtil.etymologyFrame, "tree");
		await(() -> tree.getRowCount() == 3);
		onEdt(() -> {
			assertTrue(tree.getPathForRow(0).getLastPathComponent().toString().startsWith("G2316"));
			String entry = ((JEditorPane) field(AppUtil.etymologyFrame, "entryPane")).getText();
			assertTrue(entry.contains("theos"), entry);
		});
	}
}

package com.zalmelin.searchanalyzer;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MySearchParameterDialog;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

/**
 * A query run in the search analyzer tab of the started program, on the fixture's Strong-tagged
 * Bible: the hits counted in its four trees, and the verses of a selected group.
 */
class MySearchAnalyzerPanelTest {

	/** The root and its children, as the tree shows them. */
	private static List<String> top(MySearchAnalyzerTree tree) {
		List<String> rows = new ArrayList<String>();
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		rows.add(root.toString());
		for (int i = 0; i < root.getChildCount(); i++)
			rows.add(root.getChildAt(i).toString());
		return rows;
	}

	@Test
	void treesCountTheHitsOfAQuery() throws Exception {
		ModuleFixture.startWithModules();
		MySearchAnalyzerPanel panel = AppUtil.readerPanel.panels.searchAnalyzerPanel;
		// the search asks for its parameters in a modal dialog
		EventQueue.invokeLater(() -> {
			panel.searchField.setText("God");
			panel.searchButton.doClick();
		});
		MySearchParameterDialog parameters = awaitShowing(MySearchParameterDialog.class);
		onEdt(() -> ((AbstractButton) field(parameters, "okButton")).doClick());
		await(() -> ((TreeNode) panel.treePanel4.tree.getModel().getRoot()).getChildCount() > 0);
		onEdt(() -> {
			// "God" six times in five verses; John 1:1 has it twice, once without a Strong number
			assertEquals(List.of("All hits  (6 / 5)", "God  (6 / 5)"), top(panel.treePanel1.tree));
			assertEquals(List.of("All hits  (6 / 5)", "H430  (3 / 3)", "G2316  (2 / 2)"), top(panel.treePanel2.tree));
			assertEquals(List.of("All hits  (6 / 5)", "Genesis  (3 / 3)", "John  (3 / 2)"), top(panel.treePanel4.tree));
			// the verses of the Strong number's group
			panel.treePanel2.tree.setSelectionRow(1);
			String verses = panel.resultPanel.biblePanel.bibleText.getDocument().getText(0,
					panel.resultPanel.biblePanel.bibleText.getDocument().getLength());
			assertTrue(verses.contains("Let there be light") && !verses.contains("John"), verses);
		});
	}
}

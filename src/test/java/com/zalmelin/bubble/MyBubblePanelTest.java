package com.zalmelin.bubble;

import static com.zalmelin.SwingSteps.answer;
import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyTextInfo;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MySearchParameterDialog;
import com.zalmelin.searchanalyzer.MySearchAnalyzerTree;
import com.zalmelin.uiutil.MyMenuItem;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Bubble pages opened on the reader's Bible text of the started program (in its trial): the page
 * of a Strong-tagged word, as a click hands it to the main window, and the comparison page of a
 * verse number, as its popup item does, stepped through with next/previous and back.
 */
class MyBubblePanelTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.startWithModules();
	}

	@BeforeEach
	void closePopup() throws Exception {
		onEdt(() -> {
			if (AppUtil.bubblePopupDialog != null)
				AppUtil.bubblePopupDialog.setVisible(false);
		});
	}

	/** The text info at the first position of the Bible text that holds the text or attribute. */
	private static MyTextInfo infoAt(String text, String attribute) throws Exception {
		MyTextInfo[] info = new MyTextInfo[1];
		onEdt(() -> {
			MyBibleDictText t = AppUtil.readerPanel.panels.biblePanel.bibleText;
			int pos = t.getDocument().getText(0, t.getDocument().getLength()).indexOf(text) + 1;
			while (attribute != null && MyBibleDictText.getAttributeValues(t.getAttributesAt(pos), attribute).size() == 0)
				pos++;
			Rectangle2D r = t.modelToView2D(pos);
			info[0] = t.textUtil.textInfoAt(new Point((int) r.getCenterX(), (int) r.getCenterY()), false);
		});
		return info[0];
	}

	/** Sends the text info to the main window's bubble command from a menu item with this label. */
	private static MyBubblePanel open(MyTextInfo info, String label) throws Exception {
		int pages = MyBubblePopupDialog.panels.size();
		MyMenuItem item = new MyMenuItem();
		item.data = info;
		item.setText(label);
		EventQueue.invokeLater(() -> AppUtil.app.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "SHOW_BUBBLE_COMPARE")));
		if (label.length() == 0)
			assertTrue(answer(null).contains("trial period"));
		await(() -> MyBubblePopupDialog.panels.size() == pages + 1);
		return (MyBubblePanel) MyBubblePopupDialog.panels.get(pages);
	}

	private static String text(MyBubblePanel page) throws BadLocationException {
		return page.dictText.getDocument().getText(0, page.dictText.getDocument().getLength());
	}

	@Test
	void strongNumberPageActsOnItsNumber() throws Exception {
		MyTextInfo info = infoAt("God", null);
		assertEquals("H430", info.getTag());
		MyBubblePanel page = open(info, "");
		onEdt(() -> {
			assertEquals(ModuleFixture.STRONG, ((JLabel) field(page, "positionLabel")).getText());
			assertTrue(page.referenceLabel.getText().contains("God"));
			// behind the trial the page shows the purchase banner instead of the entry
			assertTrue(text(page).contains("Purchase information"), text(page));
		});
		EventQueue.invokeLater(() -> page.secondaryButton.doClick());
		MySearchParameterDialog parameters = awaitShowing(MySearchParameterDialog.class);
		onEdt(() -> ((AbstractButton) field(parameters, "okButton")).doClick());
		// the analyzer belongs to the registered program: the trial says so, then it runs
		assertTrue(answer(null).contains("trial period"));
		MySearchAnalyzerTree tree = AppUtil.readerPanel.panels.searchAnalyzerPanel.treePanel4.tree;
		await(() -> tree.getModel().getRoot().toString().equals("All hits  (3 / 3)"));
	}

	@Test
	void verseNumberPageStepsAndGoesBack() throws Exception {
		MyBubblePanel first = open(infoAt("Gen", "VERSENAME"), "Comparison of Bible texts");
		onEdt(() -> {
			assertTrue(text(first).contains("God created") && text(first).contains("God made"), text(first));
			((AbstractButton) field(first, "nextVerseButton")).doClick();
			assertTrue(text(first).contains("without form"), text(first));
			((AbstractButton) field(first, "previousVerseButton")).doClick();
			assertTrue(text(first).contains("In the beginning") && !text(first).contains("without form"), text(first));
			// the text takes the height left between the top bar and the buttons
			JComponent scroll = field(first, "scrollPane");
			assertTrue(scroll.getY() > 0 && scroll.getHeight() > first.getHeight() / 2, scroll.getBounds().toString());
		});
		MyBubblePanel second = open(infoAt("God", null), "");
		onEdt(() -> {
			assertTrue(second.backButton.isEnabled());
			second.backButton.doClick();
			assertEquals(first, AppUtil.bubblePopupDialog.contentPanel.getComponent(0));
			assertEquals(1, MyBubblePopupDialog.panels.size());
		});
	}
}

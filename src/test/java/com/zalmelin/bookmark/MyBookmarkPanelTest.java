/*
 * Drives the bookmark tab of the started program end to end. A category named "Creation" is made,
 * the two hits of a Bible search are bookmarked into it, and the list, the preview, and the jump
 * to the main reader are checked. The category's background and icon are then checked on the
 * rendered verse, the icon's click opens a bubble, and the bookmarks are counted again after a
 * restart. SwingSteps.answerDialog is swapped between steps so each dialog that a click raises is
 * filled as that step needs, then reset to a no-op.
 */
package com.zalmelin.bookmark;

import static com.zalmelin.SwingSteps.awaitAnswering;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.find;
import static com.zalmelin.SwingSteps.runAnswering;
import static com.zalmelin.SwingSteps.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.SwingSteps;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextField;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Bookmarks of the started program: the hits of a Bible search saved into a new category, listed
 * in the bookmark tab, opened in the reader, shown by the category's colour in the Bible text and
 * kept at the next start.
 */
class MyBookmarkPanelTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.startWithModules();
	}

	private static MyPanels panels() {
		return AppUtil.readerPanel.panels;
	}

	/**
	 * Reads the selected entry of the first MyComboBox in the panel; String.valueOf turns an empty
	 * selection into "null".
	 */
	private static String category(MyBookmarkPanel panel) {
		MyComboBox combo = find(panel, MyComboBox.class);
		return String.valueOf(combo.getItemAt(combo.getSelectedIndex()));
	}

	@Test
	void searchHitsBookmarkedInANewCategoryAreListedOpenedAndKept() throws Exception {
		// a category with a background colour, made with the tab's own button
		SwingSteps.answerDialog = d -> {
			find(d, MyTextField.class).setText("Creation");
			button(d, "Background color").doClick();
		};
		runAnswering(() -> button(panels().bookmarkPanel, "New category").doClick());
		assertTrue(category(panels().bookmarkPanel).contains("Creation"), category(panels().bookmarkPanel));

		// the hits of "H7225 OR light" (Gen 1:1, Gen 1:3) go into it
		SwingSteps.answerDialog = d -> {
			MyComboBox combo = find(d, MyComboBox.class);
			if (combo != null)
				for (int i = 0; i < combo.getItemCount(); i++)
					if (String.valueOf(combo.getItemAt(i)).contains("Creation"))
						combo.setSelectedIndex(i);
		};
		runAnswering(() -> {
			panels().searchPanel.searchField.setText("H7225 OR light");
			panels().searchPanel.searchButton.doClick();
		});
		// Waits until the search has produced its two hits before they are bookmarked.
		awaitAnswering(() -> panels().searchPanel.resultModel.getSize() == 2);
		runAnswering(() -> panels().searchPanel.bookmarkButton.doClick());
		SwingSteps.answerDialog = d -> {
		};
		MyBookmarkPanel panel = panels().bookmarkPanel;
		assertEquals(2, panel.resultModel.getSize());
		// The hits are listed in verse order, so row 1 is Genesis 1:3.
		assertTrue(String.valueOf(panel.resultModel.getElementAt(1)).contains("Genesis 1:3"));

		runAnswering(() -> panel.resultList.setSelectedIndex(1));
		// Selecting a row shows the verse in the tab's own preview reader; the button then moves
		// the main reader there.
		assertEquals("Genesis 1:3", panel.resultPanel.biblePanel.bibleView.position.toRefString());
		runAnswering(() -> panel.goToVerseButton.doClick());
		assertEquals("Genesis 1:3", panels().biblePanel.bibleView.position.toRefString());
		String page = texts(panels().biblePanel.bibleText);
		javax.swing.text.StyledDocument doc = (javax.swing.text.StyledDocument) panels().biblePanel.bibleText.getDocument();
		assertEquals(new java.awt.Color(0xffdcb8), javax.swing.text.StyleConstants.getBackground(
				doc.getCharacterElement(page.indexOf("Let there be light")).getAttributes()));
		// the category's icon shows before the verse's text, and a click on it opens the category's page
		JTextPane text = panels().biblePanel.bibleText;
		// The box for the offset just before "And God said", the spot where the category's icon is
		// drawn.
		Rectangle r = text.modelToView2D(page.indexOf("And God said") - 1).getBounds();
		// The pane is painted on the event thread into an image of its size. The column at r.x + 5
		// is scanned over the box's height, and a single pixel of the icon's colour is enough.
		BufferedImage shown = new BufferedImage(text.getWidth(), text.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingSteps.onEdt(() -> text.paint(shown.getGraphics()));
		boolean icon = false;
		for (int y = r.y; y < r.y + r.height; y++)
			icon |= shown.getRGB(r.x + 5, y) == new Color(0xf2d21b).getRGB();
		assertTrue(icon);
		// A click 3 pixels into the icon's box, at its middle height, opens the category's page in
		// the bubble.
		runAnswering(() -> text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 3, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1)));
		assertTrue(texts(AppUtil.bubblePopupDialog).contains("Verse list"), texts(AppUtil.bubblePopupDialog));
		runAnswering(() -> AppUtil.bubblePopupDialog.setVisible(false));

		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();
		// After the restart, index 1 of the category box is expected to be the new category, still
		// holding its two verses.
		runAnswering(() -> find(panels().bookmarkPanel, MyComboBox.class).setSelectedIndex(1));
		assertEquals(2, panels().bookmarkPanel.resultModel.getSize());
	}
}

package com.zalmelin.bookmark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.dict.UiSteps;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextField;

import java.io.File;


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
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		ModuleFixture.startStandIns(new File(ModuleFixture.home, "standins"));
		ModuleFixture.startProgram();
	}

	private static MyPanels panels() {
		return AppUtil.readerPanel.panels;
	}

	private static String category(MyBookmarkPanel panel) {
		MyComboBox combo = find(panel, MyComboBox.class);
		return String.valueOf(combo.getItemAt(combo.getSelectedIndex()));
	}

	@Test
	void searchHitsBookmarkedInANewCategoryAreListedOpenedAndKept() throws Exception {
		// a category with a background colour, made with the tab's own button
		UiSteps.answer = d -> {
			find(d, MyTextField.class).setText("Creation");
			UiSteps.button(d, "Background color").doClick();
		};
		UiSteps.run(() -> UiSteps.button(panels().bookmarkPanel, "New category").doClick());
		assertTrue(category(panels().bookmarkPanel).contains("Creation"), category(panels().bookmarkPanel));

		// the hits of "H7225 OR light" (Gen 1:1, Gen 1:3) go into it
		UiSteps.answer = d -> {
			MyComboBox combo = find(d, MyComboBox.class);
			if (combo != null)
				for (int i = 0; i < combo.getItemCount(); i++)
					if (String.valueOf(combo.getItemAt(i)).contains("Creation"))
						combo.setSelectedIndex(i);
		};
		UiSteps.run(() -> {
			panels().searchPanel.searchField.setText("H7225 OR light");
			panels().searchPanel.searchButton.doClick();
		});
		UiSteps.await(() -> panels().searchPanel.resultModel.getSize() == 2);
		UiSteps.run(() -> panels().searchPanel.bookmarkButton.doClick());
		UiSteps.answer = d -> {
		};
		MyBookmarkPanel panel = panels().bookmarkPanel;
		assertEquals(2, panel.resultModel.getSize());
		assertTrue(String.valueOf(panel.resultModel.getElementAt(1)).contains("Genesis 1:3"));

		UiSteps.run(() -> panel.resultList.setSelectedIndex(1));
		assertEquals("Genesis 1:3", panel.resultPanel.biblePanel.bibleView.position.toRefString());
		UiSteps.run(() -> panel.goToVerseButton.doClick());
		assertEquals("Genesis 1:3", panels().biblePanel.bibleView.position.toRefString());
		String page = UiSteps.texts(panels().biblePanel.bibleText);
		javax.swing.text.StyledDocument doc = (javax.swing.text.StyledDocument) panels().biblePanel.bibleText.getDocument();
		assertEquals(new java.awt.Color(0xffdcb8), javax.swing.text.StyleConstants.getBackground(
				doc.getCharacterElement(page.indexOf("Let there be light")).getAttributes()));

		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();
		UiSteps.run(() -> find(panels().bookmarkPanel, MyComboBox.class).setSelectedIndex(1));
		assertEquals(2, panels().bookmarkPanel.resultModel.getSize());
	}

	private static <T> T find(java.awt.Container c, Class<T> type) {
		for (java.awt.Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof java.awt.Container && find((java.awt.Container) k, type) != null)
				return find((java.awt.Container) k, type);
		}
		return null;
	}
}

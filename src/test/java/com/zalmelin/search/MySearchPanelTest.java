package com.zalmelin.search;

import static com.zalmelin.SwingSteps.awaitAnswering;
import static com.zalmelin.SwingSteps.runAnswering;
import static com.zalmelin.SwingSteps.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.SwingSteps;
import com.zalmelin.bible.MyBiblePanel$SearchOptions;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDataStoreListModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Queries typed into the Bible search tab and the dictionary panel of the started program, run
 * through the search button and the parameter dialog, on the fixture's Bible and a word
 * dictionary.
 */
class MySearchPanelTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		ModuleFixture.buildWords();
		ModuleFixture.start();
	}

	private static MyPanels panels() {
		return AppUtil.readerPanel.panels;
	}

	/** Types the query, presses the search button, confirms the parameter dialog, waits for the hits. */
	private static List<String> search(MySearchPanel panel, String query) throws Exception {
		List<String> boxes = new ArrayList<String>(runAnswering(() -> {
			panel.searchField.setText(query);
			panel.searchButton.doClick();
		}));
		boxes.addAll(awaitAnswering(() -> panel.searchThread == null));
		return boxes;
	}

	/** The references of the listed hits. */
	private static List<String> hits(MySearchPanel panel) {
		List<String> refs = new ArrayList<String>();
		MySearchDataStore store = panel.resultModel.getDataStore();
		for (int i = 0; store != null && i < store.getRowCount2(); i++)
			refs.add(store.getIntegerAt(i, "BOOK") + " " + store.getIntegerAt(i, "CHAPTER") + ":" + store.getIntegerAt(i, "VERSE"));
		return refs;
	}

	@Test
	void wordsOperatorsPhrasesAndStrongNumbersFindTheirVerses() throws Exception {
		MySearchPanel panel = panels().searchPanel;
		search(panel, "God AND earth");
		assertEquals(List.of("1 1:1"), hits(panel));
		search(panel, "God NOT earth");
		assertEquals(List.of("1 1:3", "1 2:2", "43 1:1", "43 3:16"), hits(panel));
		// the Hungarian words of the operators
		search(panel, "God ÉS earth");
		assertEquals(List.of("1 1:1"), hits(panel));
		search(panel, "light VAGY world");
		assertEquals(List.of("1 1:3", "43 3:16"), hits(panel));
		// a phrase keeps its words together and in order
		search(panel, "\"the earth\"");
		assertEquals(List.of("1 1:1", "1 1:2", "1 2:1"), hits(panel));
		search(panel, "\"earth the\"");
		assertEquals(List.of(), hits(panel));
		search(panel, "H430");
		assertEquals(List.of("1 1:1", "1 1:3", "1 2:2"), hits(panel));
		// within one verse of each other: Gen 1:2 next to Gen 1:3, not in one verse
		search(panel, "earth AND light");
		assertEquals(List.of(), hits(panel));
		search(panel, "earth <verse 1> light");
		assertTrue(hits(panel).contains("1 1:2") && hits(panel).contains("1 1:3") && !hits(panel).contains("43 3:16"), hits(panel).toString());
	}

	@Test
	void wordTaggedWithADictionaryFindsNoVerseOfItsOwn() throws Exception {
		MySearchPanel panel = panels().searchPanel;
		search(panel, "light OR <TSTRONG>earth");
		assertEquals(List.of("1 1:3"), hits(panel));
	}

	@Test
	void resultListWithoutAStoreListsTheVersesOfTheBible() throws Exception {
		MyDataStoreListModel model = new MyDataStoreListModel(null, true);
		model.setSources(panels().biblePanel.bibleView.getBibleDb(), null);
		assertEquals("Genesis 1:2", model.getElementAt(1));
	}

	@Test
	void mistypedQueryReportsItsError() throws Exception {
		MySearchPanel panel = panels().searchPanel;
		List<String> boxes = search(panel, "(God");
		assertTrue(boxes.toString().contains("Error in the expression: (God"), boxes.toString());
		assertEquals(0, panel.resultModel.getSize());
	}

	@Test
	void hitsAreSteppedThroughShownInTheBiblePanelAndCopied() throws Exception {
		MyBibleSearchPanel panel = (MyBibleSearchPanel) panels().searchPanel;
		search(panel, "H430");
		runAnswering(() -> {
			panel.nextButton.doClick();
			panel.nextButton.doClick();
		});
		assertEquals(1, panel.resultList.getSelectedIndex());
		assertEquals("Genesis 1:3", panel.resultPanel.biblePanel.bibleView.position.toRefString());
		assertTrue(texts(panel.resultPanel.biblePanel.bibleText).contains("And God said"));
		runAnswering(() -> panel.goToVerseButton.doClick());
		assertEquals("Genesis 1:3", panels().biblePanel.bibleView.position.toRefString());

		// the reader shows the hits in their whole chapters (a registered feature: the trial lets
		// it run), then alone; its options row offers these two choices only
		runAnswering(() -> panel.displayInBibleButton.doClick());
		MyBiblePanel$SearchOptions options = panels().biblePanel.searchOptions;
		assertEquals(List.of(options.onlyTextCheckBox, options.showLinksCheckBox), List.of(options.getComponents()));
		assertTrue(texts(panels().biblePanel.bibleText).contains("without form"), texts(panels().biblePanel.bibleText));
		runAnswering(() -> options.onlyTextCheckBox.doClick());
		String shown = texts(panels().biblePanel.bibleText);
		assertTrue(shown.contains("And God said") && !shown.contains("without form"), shown);
		// showing them again turns the reader back to whole chapters, and the option says so
		runAnswering(() -> panel.displayInBibleButton.doClick());
		assertFalse(options.onlyTextCheckBox.isSelected());

		List<String> opened = new ArrayList<String>();
		SwingSteps.answerDialog = d -> opened.add(texts(d));
		runAnswering(() -> panel.copyButton.doClick());
		SwingSteps.answerDialog = d -> {
		};
		assertTrue(opened.toString().contains("3 row(s)"), opened.toString());
	}

	@Test
	void dictionarySearchListsTheEntriesAndShowsTheChosenOne() throws Exception {
		com.zalmelin.dict.MyDictPanel panel = panels().dictPanel;
		runAnswering(() -> panel.util.selectTab("TWORDS", true));
		search(panel, "world");
		assertEquals(2, panel.resultModel.getSize());
		runAnswering(() -> panel.resultList.setSelectedIndex(1));
		assertTrue(texts(panel.textPane).contains("Deep affection"), texts(panel.textPane));
	}
}

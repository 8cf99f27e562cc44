/*
 * Drives the reader panel of the started program through its combos, buttons, reference field,
 * popup menu and mouse clicks, then checks its position and rendered text. The setup adds a third
 * Bible, TFN, to the fixture's modules; its Genesis 1:1 carries a section title and its 1:2 a
 * footnote. The tests run in @Order sequence on one program. Test 7 restarts it, and test 8 reads
 * the history that test 7's restart kept. runAnswering wraps each step and returns a list that the
 * tests compare with an empty list or count.
 */
package com.zalmelin.bible;

import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.runAnswering;
import static com.zalmelin.SwingSteps.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.SwingSteps;
import com.zalmelin.bubble.MyBubblePanel;
import com.zalmelin.bubble.MyBubblePopupDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The reader of the started program on the fixture's two Bibles and a third one with a section
 * title and a footnote, driven through its own widgets.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MyBiblePanelTest {

	/**
	 * TFN is built before start(), so the first start of the program already has all three Bibles.
	 */
	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		// The arguments come in pairs of a verse key and its text. Text between <TS> and <Ts>
		// becomes a section title, and text between <RF> and <Rf> becomes a footnote, as test 5
		// checks.
		ModuleFixture.buildBible("TFN", "Footnote Bible", "$$$Gen 1:1", "<TS>The Creation<Ts>In the beginning God created the heaven and the earth.",
				"$$$Gen 1:2", "And the earth was without form<RF>Or, waste<Rf>, and void.");
		ModuleFixture.start();
	}

	@Test
	@Order(1)
	void chosenChapterShowsItsNumberedVersesAndTheNextChapterFollows() throws Exception {
		// The tab is chosen first, then the book, then the chapter, which is given as an Integer
		// to match the combo's items.
		runAnswering(() -> {
			panel().tabbedPane.setSelectedIndex(panel().tabbedPane.indexOfTab(ModuleFixture.BIBLE));
			panel().bookSpecComBox.setSelectedItem("Genesis");
			panel().chapterSpecComBox.setSelectedItem(Integer.valueOf(2));
		});
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
		// The page heads each chapter with its own line, "Genesis 2", and starts each verse with
		// its number set off by spaces.
		assertTrue(text(panel()).contains("Genesis 2\n") && text(panel()).contains(" 1 Thus the heavens"), text(panel()));
		assertTrue(text(panel()).contains(" 2 And on the seventh day"), text(panel()));
		assertFalse(text(panel()).contains("In the beginning"));

		runAnswering(() -> button(panel(), "BIBLE_NEXT_CHAPTER").doClick());
		// Genesis ends at its chapter 2 in this Bible: John follows
		assertEquals("John 1:1", panel().bibleView.position.toRefString());
		assertTrue(text(panel()).contains(" 1 In the beginning was the Word"), text(panel()));
		runAnswering(() -> button(panel(), "BIBLE_PREVIOUS_CHAPTER").doClick());
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
	}

	@Test
	@Order(2)
	void typedReferenceGoesToItsVerse() throws Exception {
		// The empty list returned means that entering the reference raised no message box.
		List<String> boxes = runAnswering(() -> {
			panel().referenceField.setText("John 3:16");
			// postActionEvent fires the field's action listeners as pressing Enter would.
			panel().referenceField.postActionEvent();
		});
		assertEquals(List.of(), boxes);
		assertEquals("John 3:16", panel().bibleView.position.toRefString());
		assertTrue(text(panel()).contains(" 16 For God so loved the world"), text(panel()));
		assertEquals("John 3:16", panel().referenceField.getText());
	}

	@Test
	@Order(3)
	void twoBiblesSideBySideShowBothTextsOfOneVerse() throws Exception {
		runAnswering(() -> {
			panel().gotoVerse(1, 1, 1, ModuleFixture.BIBLE);
			// With a second Bible chosen, verse 1 of TST comes before verse 1 of TST2, and both
			// come before verse 2's "without form", so the texts are interleaved verse by verse.
			// The tab title joins the two codes as "TST + TST2".
			panel().bible2ComboBox.setSelectedItem(ModuleFixture.BIBLE2);
		});
		String text = text(panel());
		int first = text.indexOf("God created the heaven");
		int second = text.indexOf("God made the heaven");
		assertTrue(first != -1 && first < second && second < text.indexOf("without form"), text);
		assertEquals("TST + TST2", panel().tabbedPane.getTitleAt(panel().tabbedPane.getSelectedIndex()));
		// An empty selection removes the second Bible again.
		runAnswering(() -> panel().bible2ComboBox.setSelectedItem(""));
		assertFalse(text(panel()).contains("God made"));
	}

	@Test
	@Order(4)
	void popupMenuOfTheTextSendsItsCommandsOn() throws Exception {
		runAnswering(() -> panel().gotoVerse(1, 1, 1, ModuleFixture.BIBLE));
		List<JMenuItem> items = popupAt("created");
		// The item labelled with the quoted word puts exactly that word on the system clipboard.
		runAnswering(() -> item(items, "\"created\"").doClick());
		assertEquals("created", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		// the comparison is opened by the main window's command
		runAnswering(() -> item(items, "Comparison of Bible texts").doClick());
		// (the unregistered program shows its notice on the page instead of the texts)
		assertTrue(AppUtil.bubblePopupDialog.isShowing());
		assertTrue(texts(AppUtil.bubblePopupDialog).contains("Comparis"), texts(AppUtil.bubblePopupDialog));
		// The bubble's first panel carries the verse that was under the click.
		assertEquals("Genesis 1:1", ((MyBubblePanel) MyBubblePopupDialog.panels.get(0)).textInfo.verse.toRefString());
		runAnswering(() -> AppUtil.bubblePopupDialog.setVisible(false));

		// the word's analysis is shown in the search analyzer's tab
		runAnswering(() -> item(items, "* Analyze word:  created").doClick());
		// The tabbedPane field of the reader panel is read by name to see which tab is selected.
		assertEquals(AppUtil.readerPanel.panels.searchAnalyzerPanel, ((JTabbedPane) field(AppUtil.readerPanel, "tabbedPane")).getSelectedComponent());
	}

	@Test
	@Order(5)
	void sectionTitleShowsAndTheFootnoteOpensItsNote() throws Exception {
		runAnswering(() -> panel().gotoVerse(1, 1, 1, "TFN"));
		// The section title gets a line of its own, between the chapter heading and verse 1.
		assertTrue(text(panel()).contains("Genesis 1\nThe Creation\n") && text(panel()).contains(" 1 In the beginning"), text(panel()));
		runAnswering(() -> {
			JTextComponent t = panel().bibleText;
			Rectangle r = view(t, "form");
			// A left click at the middle height of the second character of the first "form", the
			// word that the footnote follows.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		String bubble = texts(AppUtil.bubblePopupDialog);
		assertTrue(bubble.contains("Or, waste"), bubble);
		runAnswering(() -> AppUtil.bubblePopupDialog.setVisible(false));
	}

	@Test
	@Order(6)
	void secondReaderWindowOpensAtTheVerseAndReadsOnItsOwn() throws Exception {
		// BIBLE2 at Genesis 2:1. The popup's item named after this verse opens a second window.
		runAnswering(() -> panel().gotoVerse(1, 2, 1, ModuleFixture.BIBLE2));
		List<JMenuItem> items = popupAt("Thus");
		// the trial's notice is shown once
		assertEquals(1, runAnswering(() -> item(items, "* New Bible window  (Genesis 2:1)").doClick()).size());
		MyAdvancedSearchFrame frame = null;
		for (Window w : Window.getWindows())
			if (w instanceof MyAdvancedSearchFrame && w.isShowing())
				frame = (MyAdvancedSearchFrame) w;
		assertNotNull(frame);
		MyBiblePanel second = frame.readerPanel.panels.biblePanel;
		assertEquals(ModuleFixture.BIBLE2, second.bibleView.getBibleType());
		assertTrue(text(second).contains("Thus the heavens"), text(second));
		// the toolbar stays when toolPanel is hidden, as the Strong number pairing hides it
		runAnswering(() -> second.toolPanel.setVisible(false));
		assertTrue(button(second, "BIBLE_PREVIOUS_CHAPTER").isShowing());
		runAnswering(() -> button(second, "BIBLE_PREVIOUS_CHAPTER").doClick());
		// The second window moves back to Genesis 1:1 while the main reader stays at 2:1, so each
		// window keeps its own position.
		assertEquals("Genesis 1:1", second.bibleView.position.toRefString());
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
		frame.dispose();
	}

	@Test
	@Order(7)
	void nextStartRestoresThePositionTheBibleAndTheDictionary() throws Exception {
		runAnswering(() -> {
			// Book 43 is John, so this is John 3:16 in BIBLE2, which the restart must bring back.
			panel().gotoVerse(43, 3, 16, ModuleFixture.BIBLE2);
			AppUtil.readerPanel.panels.dictPanel.util.selectTab(ModuleFixture.STRONG, false);
		});
		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();

		assertEquals("John 3:16", panel().bibleView.position.toRefString());
		assertEquals(ModuleFixture.BIBLE2, panel().bibleView.getBibleType());
		assertTrue(text(panel()).contains("For God so loved"), text(panel()));
		assertEquals(ModuleFixture.STRONG, AppUtil.readerPanel.panels.dictPanel.getCurrentDict().getName());
	}

	@Test
	@Order(8)
	void historyWindowListsTheVersesReadAndGoesToTheChosenOne() throws Exception {
		List<String> lines = new ArrayList<String>();
		// Collects the trimmed lines of the history list, selects the "Genesis 1:1  (TST2)" line
		// and presses Open.
		SwingSteps.answerDialog = d -> {
			JList<?> list = SwingSteps.find(d, JList.class);
			for (int i = 0; i < list.getModel().getSize(); i++)
				lines.add(String.valueOf(list.getModel().getElementAt(i)).trim());
			list.setSelectedIndex(lines.indexOf("Genesis 1:1  (TST2)"));
			button(d, "Open").doClick();
		};
		runAnswering(() -> button(panel(), "BIBLE_HISTORY").doClick());
		SwingSteps.answerDialog = d -> {
		};
		// the history kept from the last start, newest first
		assertTrue(lines.contains("John 3:16  (TST2)") && lines.indexOf("John 3:16  (TST2)") < lines.indexOf("Genesis 1:1  (TST2)"), lines.toString());
		assertEquals("Genesis 1:1", panel().bibleView.position.toRefString());
	}

	private static MyBiblePanel panel() {
		return AppUtil.readerPanel.panels.biblePanel;
	}

	/** The items of the text's right-click menu at the word. */
	private static List<JMenuItem> popupAt(String word) throws Exception {
		// A MOUSE_PRESSED event with button 3 and the popup-trigger flag set opens the text's
		// editMenu. Its items are collected, and then the menu is hidden, all inside a single
		// runAnswering step.
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		runAnswering(() -> {
			JTextComponent t = panel().bibleText;
			Rectangle r = view(t, word);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
			collect(panel().bibleText.editMenu, items);
			panel().bibleText.editMenu.setVisible(false);
		});
		return items;
	}

	/**
	 * Recursion passes through every sub-element, including a JMenu's popup, which is not a
	 * JMenuItem. Submenu items are collected too, and so are the submenus themselves, since JMenu
	 * is a JMenuItem.
	 */
	private static void collect(MenuElement menu, List<JMenuItem> items) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem)
				items.add((JMenuItem) e);
			collect(e, items);
		}
	}

	/**
	 * Throws instead of returning null, so a failure names the missing label.
	 */
	private static JMenuItem item(List<JMenuItem> items, String text) {
		for (JMenuItem item : items)
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no item " + text);
	}

	private static Rectangle view(JTextComponent t, String word) throws BadLocationException {
		// Offset indexOf + 1 places the point inside the word rather than at its edge. For a word
		// that is absent, -1 + 1 gives 0, the start of the document.
		return t.modelToView2D(t.getDocument().getText(0, t.getDocument().getLength()).indexOf(word) + 1).getBounds();
	}

	private static String text(MyBiblePanel panel) {
		return texts(panel.bibleText);
	}
}

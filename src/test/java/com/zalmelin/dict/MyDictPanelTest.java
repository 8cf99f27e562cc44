/*
 * Drives the dictionary and note panels of one started program through five tests run in a fixed
 * order, each building on what the earlier ones leave behind. The look-ups of tests 1 and 2 fill
 * the history that test 3 walks. Test 4 restarts the program to check that a highlight and that
 * history are kept. The helpers reach the panels through AppUtil, press buttons by command and
 * feed menu items the word and category a popup menu would, all through runAnswering.
 * SwingSteps.answerDialog is set to a handler only around the step that opens dialogs, and is
 * reset to a no-op afterwards.
 */
package com.zalmelin.dict;

import static com.zalmelin.SwingSteps.awaitAnswering;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.find;
import static com.zalmelin.SwingSteps.runAnswering;
import static com.zalmelin.SwingSteps.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.SwingSteps;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The dictionary and note panels of the started program on the fixture's Strong's dictionary and
 * commentary and a word dictionary: look-ups, back and forward, the history window, a highlight
 * and the histories after a restart, and a verse note written, found, edited and deleted.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MyDictPanelTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		// Every module, the word dictionary included, is built before the program starts, so all
		// of them are loaded at start.
		ModuleFixture.buildWords();
		ModuleFixture.start();
	}

	private static MyDictPanel dict() {
		return AppUtil.readerPanel.panels.dictPanel;
	}

	private static MyDictPanel notes() {
		return AppUtil.readerPanel.panels.notePanel;
	}

	private static String shown(MyDictPanel panel) {
		return texts(panel.textPane);
	}

	private static void press(MyDictPanel panel, String command) throws Exception {
		runAnswering(() -> button(panel, command).doClick());
	}

	/** The item the Bible text's popup menu gives for a look-up. */
	private static void lookUpFromText(String command, String word, String category) throws Exception {
		// The item carries the word in data and the category, such as "STRONG" or "CMT", in
		// extraData. The dictionary panel is its listener, so the click reaches the panel's action
		// handling directly.
		MyMenuItem item = new MyMenuItem();
		item.data = word;
		item.extraData = category;
		item.setActionCommand(command);
		item.addActionListener(dict());
		runAnswering(() -> item.doClick());
	}

	@Test
	@Order(1)
	void wordIsLookedUpByTypingTheListAndTheButtonAndInAllDictionaries() throws Exception {
		runAnswering(() -> dict().util.selectTab("TWORDS", true));
		// Setting the field text alone looks the word up and selects it in the list.
		runAnswering(() -> dict().searchField.setText("earth"));
		assertEquals(0, dict().resultList.getSelectedIndex());
		assertTrue(shown(dict()).contains("The world we live on."), shown(dict()));
		// a word picked in the list goes into the field, where the look-up button finds it again
		runAnswering(() -> dict().resultList.setSelectedIndex(2));
		assertTrue(shown(dict()).contains("Deep affection"), shown(dict()));
		assertEquals("love", dict().searchField.getText());
		// Selection and text are cleared, so the look-up button has to restore both from the field
		// alone.
		runAnswering(() -> {
			dict().resultList.clearSelection();
			dict().textPane.clearText();
		});
		press(dict(), "DICT_LOOK_UP");
		assertEquals(2, dict().resultList.getSelectedIndex());
		assertTrue(shown(dict()).contains("Deep affection"), shown(dict()));

		press(dict(), "DICT_LOOK_UP_ALL");
		// Looking up in all dictionaries replaces the list with one hit, which names TWORDS and
		// contains "world".
		awaitAnswering(() -> dict().resultModel.getSize() == 1);
		assertTrue(String.valueOf(dict().resultModel.getElementAt(0)).matches(".*TWORDS.*world.*"), String.valueOf(dict().resultModel.getElementAt(0)));
		press(dict(), "DICT_CLEAR_RESULTS");
		// Clearing the results brings back the three words of the dictionary.
		assertEquals(3, dict().resultModel.getSize());
	}

	@Test
	@Order(2)
	void strongNumberAndVerseOfTheTextOpenTheirDictionaries() throws Exception {
		lookUpFromText("LOOK_UP_IN_DICT_FROM_MENU", "H430", "STRONG");
		assertEquals(ModuleFixture.STRONG, dict().getSelectedDictName());
		assertTrue(shown(dict()).contains("elohiym"), shown(dict()));
		// A verse sent with the "CMT" category opens the commentary and shows its Genesis 1:1
		// entry.
		lookUpFromText("LOOK_UP_IN_DICT_FROM_MENU", "Genesis 1:1", "CMT");
		assertEquals(ModuleFixture.COMMENTARY, dict().getSelectedDictName());
		assertTrue(shown(dict()).contains("of all things"), shown(dict()));
		// the list names a commentary's entries by their verses
		assertTrue(String.valueOf(dict().resultModel.getElementAt(1)).contains("TCMT / John 3:16"), String.valueOf(dict().resultModel.getElementAt(1)));

		// the dictionary button's menu offers the dictionary's information once
		List<String> items = new ArrayList<String>();
		runAnswering(() -> {
			((AbstractButton) field(dict(), "dictionaryButton")).doClick();
			// The dictionary button shows a popup menu. The menu is taken from the first element
			// of the menu selection path, its item texts are collected, and it is hidden again.
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			for (Component c : menu.getComponents())
				if (c instanceof JMenuItem)
					items.add(((JMenuItem) c).getText());
			menu.setVisible(false);
		});
		// "Information" appearing exactly once means the menu does not offer it twice.
		assertEquals(1, Collections.frequency(items, "Information"), items.toString());
	}

	@Test
	@Order(3)
	void backAndForwardThroughTwoLookUpsAndTheHistoryWindow() throws Exception {
		runAnswering(() -> dict().util.selectTab("TWORDS", true));
		runAnswering(() -> dict().searchField.setText("light"));
		runAnswering(() -> dict().searchField.setText("love"));
		// The history runs H430, Genesis 1:1, light, love. Stepping back from love gives light,
		// and a second step back gives the commentary's Genesis 1:1. Two steps forward return to
		// love.
		press(dict(), "DICT_HISTORY_PREV_REFERENCE");
		assertTrue(shown(dict()).contains("What makes things visible."), shown(dict()));
		// the verse looked up before them, in its own dictionary
		press(dict(), "DICT_HISTORY_PREV_REFERENCE");
		assertEquals(ModuleFixture.COMMENTARY, dict().getSelectedDictName());
		assertEquals("Genesis 1:1", dict().searchField.getText());
		press(dict(), "DICT_HISTORY_NEXT_REFERENCE");
		press(dict(), "DICT_HISTORY_NEXT_REFERENCE");
		assertTrue(shown(dict()).contains("Deep affection"), shown(dict()));
		assertEquals("love", dict().searchField.getText());

		String history = historyWindow();
		// The history window lists the newest look-up first, so "love" comes before "light". The
		// Strong's look-up from the earlier test is still there.
		assertTrue(history.indexOf("love  (TWORDS)") < history.indexOf("light  (TWORDS)") && history.contains("H430"), history);
	}

	/** The lines of the history window, opened by its button. */
	private static String historyWindow() throws Exception {
		List<String> lines = new ArrayList<String>();
		// Reads the list inside the history dialog's scroll pane into lines, then hides the dialog
		// so the press returns.
		SwingSteps.answerDialog = d -> {
			if (d instanceof MyHistoryDialog) {
				JList list = (JList) ((javax.swing.JScrollPane) d.getContentPane().getComponent(0)).getViewport().getView();
				for (int i = 0; i < list.getModel().getSize(); i++)
					lines.add(String.valueOf(list.getModel().getElementAt(i)));
				d.setVisible(false);
			}
		};
		press(dict(), "DICT_HISTORY");
		// Reset to a no-op so that later dialogs are not read as the history window.
		SwingSteps.answerDialog = d -> {
		};
		return lines.toString();
	}

	@Test
	@Order(4)
	void highlightAndHistoriesAreKeptAtTheNextStart() throws Exception {
		runAnswering(() -> dict().util.selectTab("TWORDS", true));
		runAnswering(() -> dict().searchField.setText("earth"));
		runAnswering(() -> {
			int at = shown(dict()).indexOf("world");
			// Selects the five letters of "world" as the text to highlight.
			dict().textPane.select(at, at + 5);
		});
		// the highlight database's one category has id 2, its first item having been deleted
		MyDictDbSQL highlights = MyHighlight.getModuleHighlightDb();
		int deleted = highlights.insertCategory(0, "Old", -1, true);
		highlights.insertCategory(0, "Highlight", -1, true);
		highlights.deleteItem(deleted, true, true);
		press(dict(), "DICT_HIGHLIGHT_BACKGROUND");
		// The saved highlight is joined to the item named "Highlight", the category that is left
		// after the delete.
		assertEquals("Highlight", highlights.query("SELECT item.name FROM item_highlight, item WHERE item.id = item_highlight.item_id").getStringAt(0, 0));
		// Closing and starting again makes the program read the highlight and the history back
		// from storage.
		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();

		runAnswering(() -> dict().util.selectTab("TWORDS", true));
		runAnswering(() -> dict().searchField.setText("earth"));
		StyledDocument doc = (StyledDocument) dict().textPane.getDocument();
		int at = shown(dict()).indexOf("world");
		// A character inside the selected "world" carries the expected highlight background. The
		// character one past the five-letter selection does not.
		assertEquals(new Color(0xffdcb8), StyleConstants.getBackground(doc.getCharacterElement(at + 2).getAttributes()));
		assertNotEquals(new Color(0xffdcb8), StyleConstants.getBackground(doc.getCharacterElement(at + 6).getAttributes()));
		assertTrue(historyWindow().contains("love  (TWORDS)"));
	}

	@Test
	@Order(5)
	void verseNoteIsWrittenInACategoryFoundByItsVerseEditedAndDeleted() throws Exception {
		// Going to Genesis 1:3 first gives the note dialog that verse.
		runAnswering(() -> AppUtil.readerPanel.panels.biblePanel.gotoVerse(1, 1, 3, null));
		runAnswering(() -> notes().util.selectTab("MyCommentary", true));
		// the note dialog takes the verse read; its category is made through its own button
		List<String> offered = new ArrayList<String>();
		// When the note dialog offers fewer than two categories, its "New category" button is
		// queued, so the handler returns first. The category dialog that follows gets "Sermons".
		// When the note dialog is answered again with two categories, the categories it offers are
		// recorded and "New" is clicked.
		SwingSteps.answerDialog = d -> {
			if (d instanceof MyNoteAddDialog) {
				MyComboBox categories = find(d, MyComboBox.class);
				if (categories.getItemCount() < 2)
					java.awt.EventQueue.invokeLater(() -> button(d, "New category").doClick());
				else {
					offered.add(categories.getItemAt(0) + ", " + categories.getItemAt(1) + " / " + categories.getItemCount());
					button(d, "New").doClick();
				}
			} else
				find(d, MyTextField.class).setText("Sermons");
		};
		press(notes(), "DICT_NOTE_NEW");
		SwingSteps.answerDialog = d -> {
		};
		assertEquals("[Default, Sermons / 2]", offered.toString());
		MyDictDbSQL db = (MyDictDbSQL) notes().getCurrentDict();
		// The panel's current index is the id of the note just made.
		int id = notes().util.param.index;
		assertEquals("Sermons", db.getProperties(db.getItemProperties(id).getIntegerAt(0, "property_id")).getStringAt(0, "name"));

		runAnswering(() -> notes().searchField.setText("Gen 1:1"));
		// Genesis 1:1 has no note, so the pane is empty. Going back to 1:3 selects the note by its
		// id.
		assertEquals("", shown(notes()).trim());
		runAnswering(() -> notes().searchField.setText("Gen 1:3"));
		assertEquals(id, notes().util.param.index);

		runAnswering(() -> notes().textPane.replaceSelection("Hello "));
		runAnswering(() -> notes().textPane.replaceSelection("world "));
		// Undo removes only the second insertion, and redo restores it.
		press(notes(), "DICT_NOTE_UNDO");
		assertFalse(shown(notes()).contains("world"), shown(notes()));
		press(notes(), "DICT_NOTE_REDO");
		assertTrue(shown(notes()).contains("Hello world "), shown(notes()));
		press(notes(), "DICT_NOTE_SAVE");
		runAnswering(() -> notes().searchField.setText("Gen 1:1"));
		// Leaving the verse and coming back reloads the note from the database. "Hello" appearing
		// once shows the saved text was not doubled.
		runAnswering(() -> notes().searchField.setText("Gen 1:3"));
		String text = shown(notes());
		assertTrue(text.trim().startsWith("Hello world ") && text.indexOf("Hello") == text.lastIndexOf("Hello"), text);
		assertTrue(db.getItem(id).getContent().contains("Hello world"));
		// the note list names the note by its verse, ahead of its text
		assertTrue(String.valueOf(notes().resultModel.getElementAt(0)).contains("MyCommentary / Genesis 1:3"), String.valueOf(notes().resultModel.getElementAt(0)));
		// the note's marker in the Bible text opens a page with the note's text as its description
		MyBibleDictText bible = AppUtil.readerPanel.panels.biblePanel.bibleText;
		int at = 0;
		// Scans for the first character whose SOURCEOBJ names the commentary, which is the note's
		// marker in the Bible text.
		while (at < bible.getDocument().getLength() && !MyBibleDictText.getAttributeValues(bible.getAttributesAt(at), "SOURCEOBJ").contains("MyCommentary"))
			at++;
		Rectangle r = bible.modelToView2D(at).getBounds();
		// A synthetic left click 3 pixels into the marker, at half its height, opens the note's
		// page.
		runAnswering(() -> bible.dispatchEvent(new MouseEvent(bible, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 3, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1)));
		String page = texts(AppUtil.bubblePopupDialog);
		assertTrue(page.indexOf("Hello world") > page.indexOf("Description"), page);
		runAnswering(() -> AppUtil.bubblePopupDialog.setVisible(false));

		// The delete asks for confirmation, so confirm is set to yes only for this press.
		SwingSteps.confirm = true;
		press(notes(), "DICT_NOTE_DELETE");
		SwingSteps.confirm = false;
		// After the delete the note list is empty, and Genesis 1:3 shows no note.
		assertEquals(0, notes().resultModel.getSize());
		runAnswering(() -> notes().searchField.setText("Gen 1:3"));
		assertEquals("", shown(notes()).trim());
	}
}

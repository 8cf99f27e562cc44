/*
 * Drives the started program through its menu bar and Bible reader, and reads back what a user
 * would see. The class starts one program in start(), and the tests depend on each other in @Order
 * sequence. Test 3 and test 4 each save settings and restart, and later tests read what was kept;
 * test 5 relies on the Hungarian language chosen in test 4. The item, answer and find helpers walk
 * Swing component trees to reach menu items and option-dialog widgets. Swing state is read inside
 * EventQueue.invokeAndWait, so it is taken on the event thread.
 */
package com.zalmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.dialogs.MyCharacterFrame;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.uiutil.MyMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.MenuElement;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The program started as ZalmeLin.main starts it, on a Bible, its Strong's dictionary and a
 * commentary in ./databases: the reader, a menu window, and what closing keeps for the next start.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ZalmeLinTest {

	/**
	 * Runs once for the class. Every test then works on this same program instance, so a failure
	 * can leave later tests in an unexpected state.
	 */
	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.startWithModules();
	}

	@Test
	@Order(1)
	void readerShowsTheFirstChapterOfTheBible() throws Exception {
		// The one-element array lets the lambda, which runs on the event thread, hand the text
		// back, because a lambda can only capture effectively final locals.
		String[] text = new String[1];
		EventQueue.invokeAndWait(() -> text[0] = documentText());
		assertTrue(text[0].contains("Genesis 1"), text[0]);
		assertTrue(text[0].contains("In the beginning") && text[0].contains("Let there be light"), text[0]);
		// "seventh day" belongs to Genesis 2, so this proves that the page holds chapter 1 alone
		// and not the chapter that follows it.
		assertFalse(text[0].contains("seventh day"), text[0]);
		assertEquals(ModuleFixture.BIBLE, AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleType());
	}

	@Test
	@Order(2)
	void menuItemOpensItsWindow() throws Exception {
		// The window search runs after invokeAndWait has returned, so the click's handler has
		// finished. The loop keeps the last showing MyCharacterFrame, and dispose removes it so
		// later window searches do not find it.
		EventQueue.invokeAndWait(() -> item("MENU_CHARACTERS").doClick());
		Window frame = null;
		for (Window w : Window.getWindows())
			if (w instanceof MyCharacterFrame && w.isShowing())
				frame = w;
		assertNotNull(frame);
		frame.dispose();
	}

	@Test
	@Order(3)
	void closingKeepsTheVerseTheBibleAndTheWindowBoundsForTheNextStart() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Book 1, chapter 2, verse 1, which is the "Genesis 2:1" asserted after the restart.
			AppUtil.readerPanel.panels.biblePanel.gotoVerse(1, 2, 1, null);
			// the Bible chooser of the text's popup menu
			JMenu bibles = AppUtil.app.createDbMenu((MyBibleDb) AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleDb());
			// Each component of this menu is cast to MyMenuItem, so the loop relies on the menu
			// holding nothing else. The item whose data equals BIBLE2 is clicked, which switches
			// the reader to that Bible.
			for (Component c : bibles.getMenuComponents())
				if (ModuleFixture.BIBLE2.equals(((MyMenuItem) c).data))
					((MyMenuItem) c).doClick();
			// These exact bounds give the restarted window known values to compare against.
			AppUtil.app.setBounds(40, 50, 900, 700);
		});
		// Saving is queued after the block above, so the position, the Bible and the bounds are
		// already applied when the settings are written.
		EventQueue.invokeAndWait(() -> item("MENU_SAVE_SETTINGS").doClick());

		// A full close and start, so the assertions below read state that the new start restored,
		// not state still held in memory.
		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();

		assertEquals("Genesis 2:1", AppUtil.readerPanel.panels.biblePanel.bibleView.position.toRefString());
		assertEquals(ModuleFixture.BIBLE2, AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleType());
		assertEquals(new Rectangle(40, 50, 900, 700), AppUtil.app.getBounds());
	}

	@Test
	@Order(4)
	void fontLanguageAndModuleVisibilityChosenInTheMenusAreKept() throws Exception {
		// invokeLater rather than invokeAndWait, because the item opens a modal dialog that would
		// block a waiting call. answer then polls for that dialog from the test thread and selects
		// "Serif".
		EventQueue.invokeLater(() -> item("MENU_FONT_NAME").doClick());
		answer("Serif");
		// The answerDialog hook fills the colour chooser while runAnswering runs the click. It is
		// reset to a no-op right after, so dialogs in later steps are left untouched.
		SwingSteps.answerDialog = d -> find(d, JColorChooser.class).setColor(new Color(0xf0e6d2));
		SwingSteps.runAnswering(() -> item("MENU_FONT_BACKGROUND").doClick());
		SwingSteps.answerDialog = d -> {
		};
		// The chosen background is on the text pane at once, before any save or restart.
		assertEquals(new Color(0xf0e6d2), AppUtil.readerPanel.panels.biblePanel.bibleText.getBackground());
		EventQueue.invokeAndWait(() -> item("MENU_SAVE_SETTINGS").doClick());
		// The language item opens an option pane of its own; answer(null) presses its first button
		// without choosing anything.
		EventQueue.invokeLater(() -> item("MENU_LANGUAGE_hu").doClick());
		answer(null);
		EventQueue.invokeAndWait(() -> {
			// Found by its text, because item matches a key against the action command or the
			// text. The menu is held selected while its two items are clicked, then unselected.
			JMenu visible = (JMenu) item("Visible modules");
			visible.setSelected(true);
			// Each click toggles the visibility of one module, here the Strong's dictionary and
			// the second Bible.
			item(visible, ModuleFixture.STRONG).doClick();
			item(visible, ModuleFixture.BIBLE2).doClick();
			visible.setSelected(false);
		});
		assertFalse(MyDbUtil.isDictVisible(ModuleFixture.STRONG));
		// the hidden Bible, read till now, leaves the tabs and the Bible choosers at once
		assertFalse(offered(ModuleFixture.BIBLE2));
		// Hiding BIBLE2 while it was being read moves the reader back to BIBLE.
		assertEquals(ModuleFixture.BIBLE, AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleType());

		ModuleFixture.closeProgram();
		ModuleFixture.startProgram();

		// The stored font name for the "BIBLE" key, read from settings after the restart.
		assertEquals("Serif", FontProperty.getFontName("BIBLE", ""));
		String[] family = new String[1];
		EventQueue.invokeAndWait(() -> {
			StyledDocument doc = AppUtil.readerPanel.panels.biblePanel.bibleText.getStyledDocument();
			// Reads the family from the character element at a verse of the rendered page, which
			// proves the font reached the text itself and not only the settings.
			AttributeSet attributes = doc.getCharacterElement(documentText().indexOf("Thus the heavens")).getAttributes();
			family[0] = StyleConstants.getFontFamily(attributes);
		});
		assertEquals("Serif", family[0]);
		assertEquals(new Color(0xf0e6d2), AppUtil.readerPanel.panels.biblePanel.bibleText.getBackground());
		// The language choice is kept in installSettings under "LANGUAGE".
		assertEquals("hu", AppUtil.installSettings.getProperty("LANGUAGE"));
		assertFalse(MyDbUtil.isDictVisible(ModuleFixture.STRONG));
		// BIBLE stays visible while BIBLE2 remains hidden, so the visibility choices survived the
		// restart.
		assertTrue(MyDbUtil.isBibleVisible(ModuleFixture.BIBLE));
		assertFalse(offered(ModuleFixture.BIBLE2));
	}

	@Test
	@Order(5)
	void licenseWindowShowsTheTextOfTheChosenLanguage() throws Exception {
		// Hungarian, as the test before chose it
		assertTrue(license().contains("Hungarian"));
		// Switches back to English through the same confirmation dialog that test 4 answered.
		EventQueue.invokeLater(() -> item("MENU_LANGUAGE_en").doClick());
		answer(null);
		String text = license();
		assertTrue(text.contains("licence text") && !text.contains("Hungarian"), text);
	}

	/** The text of the window that Help › License opens, closed again. */
	private static String license() throws Exception {
		// Opens the item by its key, polls until an option pane shows, and collects its text.
		// answer(null) then closes the pane, so the next call finds a fresh one.
		SwingSteps.menu("MENU_LICENSE");
		JOptionPane pane = SwingSteps.waitFor(() -> SwingSteps.optionPane());
		String text = SwingSteps.texts(pane);
		SwingSteps.answer(null);
		return text;
	}

	/** Whether the Bible panel offers the Bible, as a tab or in one of its four Bible choosers. */
	private static boolean offered(String type) {
		MyBiblePanel panel = AppUtil.readerPanel.panels.biblePanel;
		// indexOfTab gives -1 when no tab has that title. The |= below keeps any match from the
		// four combos without stopping early.
		boolean offered = panel.tabbedPane.indexOfTab(type) != -1;
		for (JComboBox<?> combo : new JComboBox<?>[] { panel.bible1ComboBox, panel.bible2ComboBox, panel.bible3ComboBox, panel.bible4ComboBox })
			for (int i = 0; i < combo.getItemCount(); i++)
				offered |= type.equals(combo.getItemAt(i));
		return offered;
	}

	/** The text the Bible panel shows. */
	private static String documentText() {
		try {
			StyledDocument doc = AppUtil.readerPanel.panels.biblePanel.bibleText.getStyledDocument();
			// Takes the whole document, from 0 to its length. The checked exception is wrapped as
			// unchecked so the helper can be called inside Runnable lambdas.
			return doc.getText(0, doc.getLength());
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The menu bar's item with this action command or text. */
	private static JMenuItem item(String key) {
		// Each sub-element of the menu bar is cast to JMenu, and the first top-level menu that
		// yields a match wins. A missing key returns null, and the callers' doClick then throws.
		for (MenuElement menu : AppUtil.menuBar.getSubElements()) {
			JMenuItem found = item((JMenu) menu, key);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Depth-first: an item's own command and text are checked before its submenu is searched, so a
	 * JMenu such as "Visible modules" can itself match by its text. Components that are not menu
	 * items, such as separators, are skipped.
	 */
	private static JMenuItem item(JMenu menu, String key) {
		for (Component c : menu.getMenuComponents()) {
			if (!(c instanceof JMenuItem))
				continue;
			JMenuItem item = (JMenuItem) c;
			if (key.equals(item.getActionCommand()) || key.equals(item.getText()))
				return item;
			if (item instanceof JMenu && item((JMenu) item, key) != null)
				return item((JMenu) item, key);
		}
		return null;
	}

	/**
	 * Waits for the option dialog that a menu item opened, picks the input in its list or combo box
	 * when one is given, and presses its first button (OK).
	 */
	private static void answer(Object input) throws Exception {
		// Polls up to 100 times at 100 ms, about 10 seconds in all. The target is a showing
		// JDialog whose content pane starts with a JOptionPane, and the loop stops once one is
		// found.
		JOptionPane[] pane = new JOptionPane[1];
		for (int i = 0; i < 100 && pane[0] == null; i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
						pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			});
		}
		assertNotNull(pane[0]);
		EventQueue.invokeAndWait(() -> {
			// A given input is selected in the pane's JList if it has one, otherwise in its
			// JComboBox. A null input leaves any selection as it is.
			if (input != null) {
				JList<?> list = find(pane[0], JList.class);
				if (list != null)
					list.setSelectedValue(input, true);
				else
					find(pane[0], JComboBox.class).setSelectedItem(input);
			}
			// The first JButton that find meets depth-first is pressed.
			find(pane[0], JButton.class).doClick();
		});
	}

	/**
	 * A matching container is returned before any of its children are searched. The method returns
	 * null when nothing in the tree matches.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			// the arrow buttons of a combo box and of a list's scroll bar are not the dialog's button
			if (c instanceof Container && !(c instanceof JComboBox) && !(c instanceof JScrollBar) && find((Container) c, type) != null)
				return find((Container) c, type);
		}
		return null;
	}
}

package com.zalmelin.bible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.bubble.MyBubblePanel;
import com.zalmelin.bubble.MyBubblePopupDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		ModuleFixture.buildBible("TFN", "Footnote Bible", "$$$Gen 1:1", "<TS>The Creation<Ts>In the beginning God created the heaven and the earth.",
				"$$$Gen 1:2", "And the earth was without form<RF>Or, waste<Rf>, and void.");
		ModuleFixture.startStandIns(new File(ModuleFixture.home, "standins"));
		ModuleFixture.startProgram();
	}

	@Test
	@Order(1)
	void chosenChapterShowsItsNumberedVersesAndTheNextChapterFollows() throws Exception {
		run(() -> {
			panel().tabbedPane.setSelectedIndex(panel().tabbedPane.indexOfTab(ModuleFixture.BIBLE));
			panel().bookSpecComBox.setSelectedItem("Genesis");
			panel().chapterSpecComBox.setSelectedItem(Integer.valueOf(2));
		});
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
		assertTrue(text(panel()).contains("Genesis 2\n") && text(panel()).contains(" 1 Thus the heavens"), text(panel()));
		assertTrue(text(panel()).contains(" 2 And on the seventh day"), text(panel()));
		assertFalse(text(panel()).contains("In the beginning"));

		run(() -> button(panel(), "BIBLE_NEXT_CHAPTER").doClick());
		// Genesis ends at its chapter 2 in this Bible: John follows
		assertEquals("John 1:1", panel().bibleView.position.toRefString());
		assertTrue(text(panel()).contains(" 1 In the beginning was the Word"), text(panel()));
		run(() -> button(panel(), "BIBLE_PREVIOUS_CHAPTER").doClick());
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
	}

	@Test
	@Order(2)
	void typedReferenceGoesToItsVerse() throws Exception {
		List<String> boxes = run(() -> {
			panel().referenceField.setText("John 3:16");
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
		run(() -> {
			panel().gotoVerse(1, 1, 1, ModuleFixture.BIBLE);
			panel().bible2ComboBox.setSelectedItem(ModuleFixture.BIBLE2);
		});
		String text = text(panel());
		int first = text.indexOf("God created the heaven");
		int second = text.indexOf("God made the heaven");
		assertTrue(first != -1 && first < second && second < text.indexOf("without form"), text);
		assertEquals("TST + TST2", panel().tabbedPane.getTitleAt(panel().tabbedPane.getSelectedIndex()));
		run(() -> panel().bible2ComboBox.setSelectedItem(""));
		assertFalse(text(panel()).contains("God made"));
	}

	@Test
	@Order(4)
	void popupMenuOfTheTextSendsItsCommandsOn() throws Exception {
		run(() -> panel().gotoVerse(1, 1, 1, ModuleFixture.BIBLE));
		List<JMenuItem> items = popupAt("created");
		run(() -> item(items, "\"created\"").doClick());
		assertEquals("created", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		// the comparison is opened by the main window's command
		run(() -> item(items, "Comparison of Bible texts").doClick());
		// (the unregistered program shows its notice on the page instead of the texts)
		assertTrue(AppUtil.bubblePopupDialog.isShowing());
		assertTrue(texts(AppUtil.bubblePopupDialog).contains("Comparis"), texts(AppUtil.bubblePopupDialog));
		assertEquals("Genesis 1:1", ((MyBubblePanel) MyBubblePopupDialog.panels.get(0)).textInfo.verse.toRefString());
		run(() -> AppUtil.bubblePopupDialog.setVisible(false));
	}

	@Test
	@Order(5)
	void sectionTitleShowsAndTheFootnoteOpensItsNote() throws Exception {
		run(() -> panel().gotoVerse(1, 1, 1, "TFN"));
		assertTrue(text(panel()).contains("Genesis 1\nThe Creation\n") && text(panel()).contains(" 1 In the beginning"), text(panel()));
		run(() -> {
			JTextComponent t = panel().bibleText;
			Rectangle r = view(t, "form");
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		String bubble = texts(AppUtil.bubblePopupDialog);
		assertTrue(bubble.contains("Or, waste"), bubble);
		run(() -> AppUtil.bubblePopupDialog.setVisible(false));
	}

	@Test
	@Order(6)
	void secondReaderWindowOpensAtTheVerseAndReadsOnItsOwn() throws Exception {
		run(() -> panel().gotoVerse(1, 2, 1, ModuleFixture.BIBLE2));
		List<JMenuItem> items = popupAt("Thus");
		run(() -> item(items, "* New Bible window  (Genesis 2:1)").doClick());
		MyAdvancedSearchFrame frame = null;
		for (Window w : Window.getWindows())
			if (w instanceof MyAdvancedSearchFrame && w.isShowing())
				frame = (MyAdvancedSearchFrame) w;
		assertNotNull(frame);
		MyBiblePanel second = frame.readerPanel.panels.biblePanel;
		assertEquals(ModuleFixture.BIBLE2, second.bibleView.getBibleType());
		assertTrue(text(second).contains("Thus the heavens"), text(second));
		run(() -> button(second, "BIBLE_PREVIOUS_CHAPTER").doClick());
		assertEquals("Genesis 1:1", second.bibleView.position.toRefString());
		assertEquals("Genesis 2:1", panel().bibleView.position.toRefString());
		frame.dispose();
	}

	@Test
	@Order(7)
	void nextStartRestoresThePositionTheBibleAndTheDictionary() throws Exception {
		run(() -> {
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

	private static MyBiblePanel panel() {
		return AppUtil.readerPanel.panels.biblePanel;
	}

	/**
	 * Runs the step on the event thread and closes the message boxes it opens (the trial notice of
	 * the registered features, an error), returning their texts.
	 */
	private static List<String> run(ThrowingRunnable step) throws Exception {
		List<String> boxes = new ArrayList<String>();
		Throwable[] failure = new Throwable[1];
		boolean[] done = new boolean[1];
		EventQueue.invokeLater(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done[0] = true;
		});
		for (int i = 0; i < 300 && !done[0]; i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						boxes.add(texts(w));
						w.dispose();
					}
			});
		}
		EventQueue.invokeAndWait(() -> {
		});
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		assertTrue(done[0]);
		return boxes;
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	/** The items of the text's right-click menu at the word. */
	private static List<JMenuItem> popupAt(String word) throws Exception {
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		run(() -> {
			JTextComponent t = panel().bibleText;
			Rectangle r = view(t, word);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
			collect(panel().bibleText.editMenu, items);
			panel().bibleText.editMenu.setVisible(false);
		});
		return items;
	}

	private static void collect(MenuElement menu, List<JMenuItem> items) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem)
				items.add((JMenuItem) e);
			collect(e, items);
		}
	}

	private static JMenuItem item(List<JMenuItem> items, String text) {
		for (JMenuItem item : items)
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no item " + text);
	}

	private static AbstractButton button(Container c, String command) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && command.equals(((AbstractButton) k).getActionCommand()))
				return (AbstractButton) k;
			if (k instanceof Container && button((Container) k, command) != null)
				return button((Container) k, command);
		}
		return null;
	}

	private static Rectangle view(JTextComponent t, String word) throws BadLocationException {
		return t.modelToView2D(t.getDocument().getText(0, t.getDocument().getLength()).indexOf(word) + 1).getBounds();
	}

	private static String text(MyBiblePanel panel) {
		return texts(panel.bibleText);
	}

	/** The texts a window or text shows. */
	private static String texts(Component c) {
		if (c instanceof JTextComponent) {
			try {
				return ((JTextComponent) c).getDocument().getText(0, ((JTextComponent) c).getDocument().getLength());
			} catch (BadLocationException e) {
				throw new IllegalStateException(e);
			}
		}
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		StringBuilder sb = new StringBuilder();
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				sb.append(texts(k)).append(' ');
		return sb.toString();
	}
}

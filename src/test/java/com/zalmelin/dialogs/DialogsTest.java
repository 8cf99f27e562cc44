/*
 * Starts the program once on the fixture's modules plus two translation modules, German to
 * Hungarian and back. Each translation module is built as a dictionary with word-language and
 * language options and then moved to the .transl extension. Each test opens a dialog as the
 * program would: a copy call queued on the EDT, a menu command or a button. It waits for the
 * dialog to show, drives its fields on the EDT and checks the result: the clipboard text and HTML,
 * the written zip and XML descriptor, or the first row of the translate table.
 */
package com.zalmelin.dialogs;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitAnswering;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.menu;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.prgutil.AppUIUtil;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The copy-verses, publish and translate dialogs, opened as the program opens them, on the
 * fixture's Bible and two translation modules (German-Hungarian and back).
 */
class DialogsTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		HashMap<String, Object> languages = new HashMap<String, Object>();
		languages.put("WORDLANGUAGE", "de");
		languages.put("LANGUAGE", "hu");
		// The words alternate between a headword and its translation.
		translation("DEHU", languages, "Licht", "f\u00e9ny", "lieben", "szeret", "Liebe", "szeretet");
		languages.put("WORDLANGUAGE", "hu");
		languages.put("LANGUAGE", "de");
		// The same map is reused with its two values swapped before the second module is built.
		translation("HUDE", languages, "szeret", "lieben", "j\u00f6n", "kommen");
		ModuleFixture.start();
	}

	/** A translation module is a dictionary module under the .transl extension. */
	private static void translation(String type, HashMap<String, Object> options, String... words) throws Exception {
		File dic = ModuleFixture.buildDictionary(type, type, options, words);
		// Moving the built file to the .transl name turns it into a translation module.
		Files.move(dic.toPath(), new File(ModuleFixture.databases, type + ".transl").toPath());
	}

	@Test
	void verseRangeCopiedInARunOnPreset() throws Exception {
		// "Copy verse" of Genesis 1:1, widened to 1:3, in preset 5: the verses run on in one line
		EventQueue.invokeLater(() -> AppUIUtil.copyVerse(new VerseParam(1, 1, 1, null)));
		// The copy call was queued on the EDT, so the test waits here for the dialog instead of
		// blocking inside the call.
		MyVerseCopyDialog dialog = awaitShowing(MyVerseCopyDialog.class);
		onEdt(() -> {
			((JComboBox) field(dialog, "endVerseCombo")).setSelectedItem(Integer.valueOf(3));
			((AbstractButton) field(dialog, "formatPreset5")).doClick();
			((AbstractButton) field(dialog, "copyButton")).doClick();
		});
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Runs of whitespace are collapsed, so line breaks and spacing in the copied text do not
		// affect the comparison.
		String text = ((String) clipboard.getData(DataFlavor.stringFlavor)).trim().replaceAll("\\s+", " ");
		assertEquals("Gen 1:1 In the beginning God created the heaven and the earth. 2 And the earth was without form, and void; "
				+ "and darkness was upon the face of the deep. 3 And God said, Let there be light: and there was light.", text);
		String html = (String) clipboard.getData(new DataFlavor("text/html;class=java.lang.String"));
		// The HTML holds exactly one "<p", so the three verses sit in a single paragraph.
		assertTrue(html.contains("<p") && html.indexOf("<p") == html.lastIndexOf("<p"), html);
	}

	@Test
	void publishWritesZipAndDescriptor() throws Exception {
		menu("MENU_MODULE_INFO");
		MyLicenseInfoDialog info = awaitShowing(MyLicenseInfoDialog.class);
		AbstractButton publishButton = field(info, "publishButton");
		// The click is queued on the EDT, so the test thread goes on to wait for the publish
		// dialog.
		EventQueue.invokeLater(() -> publishButton.doClick());
		MyPublishDialog publish = awaitShowing(MyPublishDialog.class);
		onEdt(() -> {
			((JTextField) field(publish, "publisherField")).setText("Me & Co");
			((JTextField) field(publish, "urlField")).setText("http://example.org/mods");
			((AbstractButton) field(publish, "saveButton")).doClick();
			// The information dialog is closed in the same EDT task, after the save.
			info.setVisible(false);
		});
		// The zip and XML are written to the working directory. The zip entry's size must equal
		// the module file's size.
		try (ZipFile zip = new ZipFile("Bible-TST.zip")) {
			assertEquals(new File(ModuleFixture.databases, "TST.bbl").length(), zip.getEntry("TST.bbl").getSize());
		}
		String xml = new String(Files.readAllBytes(new File("Bible-TST.xml").toPath()), StandardCharsets.UTF_8);
		// The "&" typed in the publisher field is escaped as &amp; in the descriptor.
		assertTrue(xml.contains("<source name=\"Me &amp; Co\">"), xml);
		assertTrue(xml.contains("<type>BIBLE</type>") && xml.contains("<title>Test Bible</title>"), xml);
		// The download URL is the entered URL, a slash, and the zip's name.
		assertTrue(xml.contains("<downloadurl>http://example.org/mods/Bible-TST.zip</downloadurl>"), xml);
	}

	@Test
	void translationFoundInTheChosenLanguage() throws Exception {
		menu("MENU_TRANSLATE");
		MyTranslateDialog dialog = awaitShowing(MyTranslateDialog.class);
		// Any search already running when the dialog opens must end before the test types its own.
		await(() -> dialog.searchThread == null);
		onEdt(() -> {
			dialog.languageCombo.setSelectedItem("de");
			((JTextField) field(dialog, "searchField")).setText("Lieben");
			((AbstractButton) field(dialog, "lookUpButton")).doClick();
		});
		JTable table = dialog.resultTable;
		await(() -> dialog.searchThread == null && table.getRowCount() > 0);
		onEdt(() -> {
			// "Lieben" was typed with a capital letter and found as "lieben", so the look-up
			// ignores case.
			assertEquals("lieben", table.getValueAt(0, 0));
			assertEquals("szeret", table.getValueAt(0, 1));
			dialog.setVisible(false);
		});
	}

	@Test
	void hungarianWordFoundWithoutItsPrefix() throws Exception {
		// "vissza" + "j\u00f6n": the three-letter remainder is looked up and then shortened
		menu("MENU_TRANSLATE");
		MyTranslateDialog dialog = awaitShowing(MyTranslateDialog.class);
		await(() -> dialog.searchThread == null);
		onEdt(() -> {
			dialog.languageCombo.setSelectedItem("hu");
			((JTextField) field(dialog, "searchField")).setText("visszaj\u00f6n");
			((AbstractButton) field(dialog, "lookUpButton")).doClick();
		});
		awaitAnswering(() -> dialog.searchThread == null);
		onEdt(() -> {
			JTable table = dialog.resultTable;
			// The result is the entry for the remainder, not a row for the whole prefixed word.
			assertEquals("j\u00f6n", table.getValueAt(0, 0));
			assertEquals("kommen", table.getValueAt(0, 1));
			dialog.setVisible(false);
		});
	}
}

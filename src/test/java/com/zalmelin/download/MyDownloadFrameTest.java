/*
 * Drives the program's download window through Swing, starting from a home with no installed
 * module and a site folder holding two zipped Bibles, a catalogue and a price list. The tests run
 * in @Order order and share one running program, AppUtil.downloadFrame, the site folder and all
 * that earlier tests installed or changed. Test 3's installed TST is what test 8 queues again, and
 * test 5's third catalogue entry is why test 6 expects three modules back. Clicks whose results
 * are polled afterwards go through invokeLater; invokeAndWait is used where the next line needs
 * the click finished.
 */
package com.zalmelin.download;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.zalmelin.ModuleFixture.write;
import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.find;
import static com.zalmelin.SwingSteps.labels;
import static com.zalmelin.SwingSteps.menuItem;
import static com.zalmelin.SwingSteps.optionPane;
import static com.zalmelin.SwingSteps.showing;
import static com.zalmelin.SwingSteps.waitFor;

import com.zalmelin.ModuleFixture;
import com.zalmelin.dialogs.MyTranslateDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The download window against the module site's stand-in, started with no module installed: the
 * window opens at start with the recommended downloads, lists the site's two Bibles, installs one
 * so that the program loads it, shows the other's price from the price list, reads the changed
 * catalogue again, and lists the modules of one's own site until it is removed.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class MyDownloadFrameTest {

	/**
	 * Base of every catalogue URL: module() builds each downloadUrl as SITE plus the code plus
	 * ".zip", and folder repeats its host and path, so TST.zip in folder is the file behind TST's
	 * URL.
	 */
	static final String SITE = "http://www.module-site.example/download/module/";
	/**
	 * Site folder that later tests rewrite (bibles.xml, own.xml, TST.zip) to change what the
	 * program reads from the site.
	 */
	static File folder;

	@BeforeAll
	static void startWithoutModules() throws Exception {
		// Must run before the program starts and before any path under ModuleFixture.home is used.
		ModuleFixture.setUpHome();
		File data = new File(ModuleFixture.home, "standins");
		folder = new File(data, "www.module-site.example/download/module");
		folder.mkdirs();
		// A copy of the fixture verses with one word changed in entry 1, so TST2's text differs
		// from TST's; clone leaves the shared VERSES array as it is.
		String[] variant = ModuleFixture.VERSES.clone();
		variant[1] = variant[1].replace("created", "made");
		// zip() removes each built Bible from the databases folder after zipping it, which is why
		// the program starts with no module installed.
		zip(ModuleFixture.buildBible("TST", "Test Bible", ModuleFixture.VERSES), new File(folder, "TST.zip"));
		zip(ModuleFixture.buildBible("TST2", "Test Bible Two", variant), new File(folder, "TST2.zip"));
		// modules.xml only points at catalogue files, here the single bibles.xml that lists both
		// Bibles.
		write(folder, "modules.xml", "<source><module url=\"" + SITE + "bibles.xml\" date=\"2024-01-01\"/></source>");
		write(folder, "bibles.xml", module("TST", "Test Bible") + module("TST2", "Test Bible Two"));
		write(folder, "prices.xml", "<source><module url=\"" + SITE + "price.xml\" date=\"2024-01-01\"/></source>");
		// The sharewaretype matches the second Bible's code; test 4 expects this title and "12.5
		// EUR" in that Bible's licence dialog.
		write(folder, "price.xml", "<price><pricecode>P2</pricecode><title>Test Bible Two licence</title>"
				+ "<sharewaretype>TST2</sharewaretype><htmldescription>For one computer</htmldescription>"
				+ "<buy price=\"12.5\" currency=\"EUR\"/></price>");
		// Started last, so every site file exists when the program first reads the site.
		ModuleFixture.start();
	}

	@Test
	@Order(1)
	void recommendedDownloadsAreOfferedUntilTurnedOff() throws Exception {
		MyDownloadRecommendedDialog dialog = awaitShowing(MyDownloadRecommendedDialog.class);
		EventQueue.invokeAndWait(() -> {
			// The option is toggled before Cancel, so the next opening of the download window must
			// not bring the dialog back.
			button(dialog, "Show this dialog in the future").doClick();
			button(dialog, "Cancel").doClick();
		});
		EventQueue.invokeAndWait(() -> menuItem("MENU_DOWNLOAD").doClick());
		// An empty task returns only after the events queued by the menu click have run, so the
		// check below sees whatever the menu opened.
		EventQueue.invokeAndWait(() -> {
		});
		assertNull(showing(MyDownloadRecommendedDialog.class));
	}

	@Test
	@Order(2)
	void openedAtStartListsTheSiteModulesByLanguage() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		// languageNode returns null until the tree has a first language node, which is what
		// waitFor keeps polling for.
		DefaultMutableTreeNode en = waitFor(() -> languageNode(frame));
		// The catalogue has only language en, so its node holds both Bibles in catalogue order,
		// TST at child 0 and TST2 at child 1.
		assertEquals(2, en.getChildCount());
		assertEquals("TST", ((MyDownloadTree.IconData) ((DefaultMutableTreeNode) en.getChildAt(0)).getUserObject()).module.moduleCode);
		assertEquals("TST2", ((MyDownloadTree.IconData) ((DefaultMutableTreeNode) en.getChildAt(1)).getUserObject()).module.moduleCode);
	}

	@Test
	@Order(3)
	void downloadInstallsTheModuleAndLoadsIt() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		MyLicenseInfoDialog dialog = rightClickModule(frame, 0);
		EventQueue.invokeLater(() -> button(dialog, "Download").doClick());
		// Each queued download adds a table row; with nothing queued before, this download is row
		// 0, and DONE marks the end of its work.
		await(() -> frame.tableModel.getRowCount() > 0 && "DONE".equals(frame.tableModel.data.getStringAt(0, "STATUS")));
		// Canonical paths compare equal however either path is spelt, e.g. with "." or ".." parts.
		assertEquals(new File(MyDbUtil.getDbDir(), "TST.bbl").getCanonicalPath(), new File(MyDbUtil.getDb("TST").filePath).getCanonicalPath());
		Document shown = AppUtil.readerPanel.panels.biblePanel.bibleText.getDocument();
		assertTrue(shown.getText(0, shown.getLength()).contains("In the beginning"), "the reader shows the downloaded Bible");
	}

	@Test
	@Order(4)
	void licenceDialogShowsThePriceOfThePriceList() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		MyLicenseInfoDialog dialog = rightClickModule(frame, 1);
		// Labels are read while the dialog is open; Cancel is then queued, and the assertions run
		// on the saved text.
		String texts = labels(dialog);
		EventQueue.invokeLater(() -> button(dialog, "Cancel").doClick());
		assertTrue(texts.contains("Test Bible Two licence"), texts);
		assertTrue(texts.contains("12.5 EUR"), texts);
	}

	@Test
	@Order(5)
	void refreshReadsTheChangedCatalogue() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		// A third module is added to the catalogue; Refresh must read the file again, so the
		// language node grows from 2 to 3 children.
		write(folder, "bibles.xml", module("TST", "Test Bible") + module("TST2", "Test Bible Two") + module("TST3", "Test Bible Three"));
		EventQueue.invokeLater(() -> button(frame, "Refresh").doClick());
		await(() -> languageNode(frame).getChildCount() == 3);
	}

	@Test
	@Order(6)
	void ownSiteIsAddedListedAndRemoved() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		write(folder, "own.xml", module("OWN", "Own Bible"));
		EventQueue.invokeLater(() -> button(frame, "New").doClick());
		JOptionPane input = waitFor(() -> optionPane());
		EventQueue.invokeAndWait(() -> {
			find(input, JTextField.class).setText(SITE + "own.xml");
			button(input, "OK").doClick();
		});
		// After the own site is added the tree lists only its catalogue, one module, OWN.
		await(() -> languageNode(frame).getChildCount() == 1);
		// The first own site is kept in the install settings under DOWNLOADURL01.
		assertEquals(SITE + "own.xml", AppUtil.installSettings.getProperty("DOWNLOADURL01"));

		EventQueue.invokeLater(() -> button(frame, "Delete").doClick());
		JOptionPane question = waitFor(() -> optionPane());
		EventQueue.invokeLater(() -> button(question, "Yes").doClick());
		// Deleting the own site brings back the main catalogue, three modules since test 5, and
		// empties its setting.
		await(() -> languageNode(frame).getChildCount() == 3);
		assertEquals("", AppUtil.installSettings.getProperty("DOWNLOADURL01"));
	}

	@Test
	@Order(7)
	void translateWithoutItsModulesOffersTheirDownloadAndStaysClosed() throws Exception {
		EventQueue.invokeLater(() -> menuItem("MENU_TRANSLATE").doClick());
		JOptionPane question = waitFor(() -> optionPane());
		EventQueue.invokeLater(() -> button(question, "Yes").doClick());
		// Read directly, as the download window has existed since start.
		MyDownloadFrame frame = AppUtil.downloadFrame;
		// the download window on its Translate tab, and no modal translate dialog before it
		await(() -> frame.tabbedPane.getSelectedIndex() == 7);
		assertNull(showing(MyTranslateDialog.class));
	}

	@Test
	@Order(8)
	void damagedDownloadKeepsTheInstalledModule() throws Exception {
		MyDownloadFrame frame = waitFor(() -> AppUtil.downloadFrame);
		// An HTML page in place of the zip, so the download gets content that is not a module
		// archive.
		write(folder, "TST.zip", "<html><body>Not Found</body></html>");
		// The module under child 0 is TST, installed by test 3.
		MyModule installed = ((MyDownloadTree.IconData) ((DefaultMutableTreeNode) languageNode(frame).getChildAt(0)).getUserObject()).module;
		// The row count before queueing is the row checked for the new download.
		int row = frame.tableModel.getRowCount();
		EventQueue.invokeAndWait(() -> {
			try {
				frame.queueModule(null, null, installed);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Polls until the status is none of the waiting, downloading or unzipping words; an empty
		// status is contained in the string too, so polling also goes on while the row has no
		// status yet.
		await(() -> !"WAITING DOWNLOAD UNZIP".contains(frame.tableModel.data.getStringAt(row, "STATUS")));
		assertEquals("ERROR", frame.tableModel.data.getStringAt(row, "STATUS"));
		// A failed download must leave the earlier TST.bbl in place.
		assertTrue(new File(MyDbUtil.getDb("TST").filePath).exists(), "the installed Bible stays");
	}

	/** Presses the right mouse button on the index-th module under "en" and returns the dialog it opens. */
	static MyLicenseInfoDialog rightClickModule(MyDownloadFrame frame, int index) throws Exception {
		// The module tree is looked for in tab 0 of the frame.
		MyDownloadTree tree = (MyDownloadTree) MyUtil.findTree((Container) frame.tabbedPane.getComponentAt(0));
		// Waits until any earlier licence dialog has closed, so awaitShowing cannot return that
		// old one.
		await(() -> showing(MyLicenseInfoDialog.class) == null);
		EventQueue.invokeLater(() -> {
			// Expanding row 0, the language node, puts its modules on rows 1 onward: index 0 is
			// row 1, index 1 is row 2.
			tree.expandRow(0);
			Rectangle r = tree.getRowBounds(1 + index);
			// A press of button 3 with the popup-trigger flag set, 5 pixels inside the row's
			// bounds.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		return awaitShowing(MyLicenseInfoDialog.class);
	}

	static DefaultMutableTreeNode languageNode(MyDownloadFrame frame) {
		MyDownloadTree tree = (MyDownloadTree) MyUtil.findTree((Container) frame.tabbedPane.getComponentAt(0));
		DefaultMutableTreeNode root = tree == null ? null : (DefaultMutableTreeNode) tree.getModel().getRoot();
		// Null while the tree is missing or its root has no children, so callers can poll until
		// the catalogue is shown.
		return root == null || root.getChildCount() == 0 ? null : (DefaultMutableTreeNode) root.getChildAt(0);
	}

	static String module(String code, String title) {
		// One catalogue entry of an English Bible whose downloadUrl is SITE + code + ".zip",
		// matching the zips written into folder.
		return "<module><moduleCode>" + code + "</moduleCode><moduleShortName>" + code + "</moduleShortName><title>" + title
				+ "</title><type>BIBLE</type><version>1.0</version><language>en</language><htmlDescription><![CDATA[<b>" + title
				+ "</b> for the tests]]></htmlDescription><downloadUrl>" + SITE + code + ".zip</downloadUrl>"
				+ "<downloadSize>1 KB</downloadSize><fileSize>1 KB</fileSize><moduleDate>2024-01-01</moduleDate></module>\n";
	}

	/** Zips the module built into ./databases for the site and takes it out of ./databases. */
	static void zip(File module, File zip) throws Exception {
		// The archive holds one entry named as the module file, with its full bytes.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(module.getName()));
			out.write(Files.readAllBytes(module.toPath()));
		}
		Files.delete(module.toPath());
	}
}

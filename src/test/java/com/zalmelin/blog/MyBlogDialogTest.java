/*
 * Writes a news index, blogs.xml, and its news.xml into the home's standins folder, under a path
 * matching the index's url, then starts the program. The first test expects the start to show
 * entry N1 in a message window; the second opens the Help news list and expects N1 but not the
 * expired N2. The tests run in order, and each is limited to 120 seconds.
 */
package com.zalmelin.blog;

import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.labels;
import static com.zalmelin.ModuleFixture.write;
import static com.zalmelin.SwingSteps.menu;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import java.awt.EventQueue;
import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The news against the news host's stand-in: the start announces a due entry, and the news list
 * of the Help menu shows it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class MyBlogDialogTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		// The folder path repeats the host and path of the url that blogs.xml points to.
		File data = new File(ModuleFixture.home, "standins");
		File folder = new File(data, "www.modules.example/download/module");
		folder.mkdirs();
		write(folder, "blogs.xml", "<source><blog url=\"http://www.modules.example/download/module/news.xml\" date=\"2024-01-01\"/></source>");
		// N1 is visible and its popup date is past, so it is due at start. N2's valid_to date is
		// past, so it is expired and must not be listed.
		write(folder, "news.xml", "<blog><code>N1</code><title>Module sale</title><subtitle>Half price</subtitle>"
				+ "<text><![CDATA[<p>All modules</p>]]></text><is_visible>yes</is_visible>"
				+ "<popup_from_datetime>2020-01-01</popup_from_datetime></blog>"
				+ "<blog><code>N2</code><title>Old news</title><valid_to_datetime>2020-01-01</valid_to_datetime></blog>");
		ModuleFixture.start();
	}

	@Test
	@Order(1)
	void startAnnouncesTheDueEntry() throws Exception {
		// The labels are read before the window is closed, and asserted only after the close is
		// queued, so a failed assertion does not leave the window open.
		MyMsgWindow popup = awaitShowing(MyMsgWindow.class);
		String shown = labels(popup);
		EventQueue.invokeAndWait(() -> button(popup, "Close").doClick());
		assertTrue(shown.contains("Module sale"), shown);
	}

	@Test
	@Order(2)
	void newsListShowsTheEntries() throws Exception {
		menu("MENU_NEWS");
		MyBlogDialog dialog = awaitShowing(MyBlogDialog.class);
		String shown = labels(dialog);
		EventQueue.invokeLater(() -> button(dialog, "Close").doClick());
		assertTrue(shown.contains("Module sale"), shown);
		assertTrue(!shown.contains("Old news"), shown);
	}
}

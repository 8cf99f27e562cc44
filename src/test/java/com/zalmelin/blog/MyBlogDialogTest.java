package com.zalmelin.blog;

import static com.zalmelin.download.SwingSteps.button;
import static com.zalmelin.download.SwingSteps.menuItem;
import static com.zalmelin.download.SwingSteps.showing;
import static com.zalmelin.download.SwingSteps.texts;
import static com.zalmelin.download.SwingSteps.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import java.awt.EventQueue;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
		File data = new File(ModuleFixture.home, "standins");
		File folder = new File(data, "www.modules.example/download/module");
		folder.mkdirs();
		write(folder, "blogs.xml", "<source><blog url=\"http://www.modules.example/download/module/news.xml\" date=\"2024-01-01\"/></source>");
		write(folder, "news.xml", "<blog><code>N1</code><title>Module sale</title><subtitle>Half price</subtitle>"
				+ "<text><![CDATA[<p>All modules</p>]]></text><is_visible>yes</is_visible>"
				+ "<popup_from_datetime>2020-01-01</popup_from_datetime></blog>"
				+ "<blog><code>N2</code><title>Old news</title><valid_to_datetime>2020-01-01</valid_to_datetime></blog>");
		ModuleFixture.startStandIns(data);
		ModuleFixture.startProgram();
	}

	@Test
	@Order(1)
	void startAnnouncesTheDueEntry() throws Exception {
		MyMsgWindow popup = waitFor(() -> showing(MyMsgWindow.class));
		String shown = texts(popup);
		EventQueue.invokeAndWait(() -> button(popup, "Close").doClick());
		assertTrue(shown.contains("Module sale"), shown);
	}

	@Test
	@Order(2)
	void newsListShowsTheEntries() throws Exception {
		EventQueue.invokeLater(() -> menuItem("MENU_NEWS").doClick());
		MyBlogDialog dialog = waitFor(() -> showing(MyBlogDialog.class));
		String shown = texts(dialog);
		EventQueue.invokeLater(() -> button(dialog, "Close").doClick());
		assertTrue(shown.contains("Module sale"), shown);
		assertTrue(!shown.contains("Old news"), shown);
	}

	static void write(File folder, String name, String text) throws Exception {
		Files.write(new File(folder, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}

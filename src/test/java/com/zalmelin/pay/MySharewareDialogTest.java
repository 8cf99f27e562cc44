package com.zalmelin.pay;

import static com.zalmelin.reg.RegWindows.button;
import static com.zalmelin.reg.RegWindows.message;
import static com.zalmelin.reg.RegWindows.showing;
import static com.zalmelin.reg.RegWindows.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.reg.MyRegUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The shareware dialog against the registration stand-in, which always refuses: started with a
 * shareware module on trial, the start shows the dialog with the module's days left; the login and a
 * registration by product number are refused with the server's message, and nothing gets registered.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MySharewareDialogTest {

	static MySharewareDialog dialog;

	@BeforeAll
	static void startWithASharewareModule() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("SW_MODULE_TYPE", "TSW");
		ModuleFixture.buildDictionary("TSW", "Shareware Dictionary", options, "light", "the light");
		ModuleFixture.startStandIns(new File(ModuleFixture.home, "standins"));
		ModuleFixture.startProgram();
		dialog = showing(MySharewareDialog.class);
	}

	@Test
	@Order(1)
	void startShowsTheModuleOnTrialWithItsDaysLeft() throws Exception {
		String texts = texts(dialog);
		assertTrue(texts.contains("Shareware Dictionary"), texts);
		assertTrue(texts.contains("trial&nbsp;period: 15</i>  - Unregistered"), texts);
	}

	@Test
	@Order(2)
	void loginRefusedByTheServerIsReported() throws Exception {
		EventQueue.invokeLater(() -> button(dialog, "Login data").doClick());
		MyRegCodeLoginDialog login = showing(MyRegCodeLoginDialog.class);
		EventQueue.invokeAndWait(() -> {
			JTextComponent[] fields = fields(login, new JTextComponent[3], new int[1]);
			fields[0].setText("reader@example.org");
			fields[1].setText("Reader");
			fields[2].setText("secret");
		});
		EventQueue.invokeLater(() -> button(login, "Save").doClick());
		assertEquals("The registration server refuses REG_GET_EMAIL: no licence is available.", message());
		assertTrue(login.isShowing());
		EventQueue.invokeAndWait(() -> button(login, "Cancel").doClick());
	}

	@Test
	@Order(3)
	void registrationByProductNumberIsRefusedAndLeavesTheProgramUnregistered() throws Exception {
		EventQueue.invokeLater(() -> dialog.actionPerformed(new ActionEvent(dialog, 0, "PRODUCTNUMBER_REGISTRATION")));
		assertTrue(message().contains("refuses"));
		assertFalse(MyRegUtil.isRegistered());
		assertFalse(MyRegUtil.regStore.isRegistered("TSW"));
		assertEquals("", MyRegUtil.regStore.getRecord("TSW", false).productNumber);
	}

	/** The first text fields of the login dialog in their order: e-mail, name, password. */
	static JTextComponent[] fields(Container c, JTextComponent[] found, int[] count) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextComponent && count[0] < found.length)
				found[count[0]++] = (JTextComponent) child;
			else if (child instanceof Container)
				fields((Container) child, found, count);
		}
		return found;
	}
}

/*
 * Starts the program once with a shareware dictionary of module type TSW and keeps the dialog that
 * the start opens in a shared field, so the ordered tests run against one dialog and one
 * registration state. The tests click the dialog's buttons or fire its action commands, then work
 * the login and request dialogs those open. Each refusal is read as the text of the message that
 * follows, and the registration store is then checked to be unchanged.
 */
package com.zalmelin.pay;

import static com.zalmelin.SwingSteps.answer;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.find;
import static com.zalmelin.SwingSteps.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.reg.MyRegCodeOldDialog;
import com.zalmelin.reg.MyRegUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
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

	/**
	 * Set once in the start method and shared by all three tests, which rely on their order.
	 */
	static MySharewareDialog dialog;

	@BeforeAll
	static void startWithASharewareModule() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		HashMap<String, Object> options = new HashMap<String, Object>();
		// This option marks the dictionary as a shareware module of type TSW, which the
		// registration records below are looked up by.
		options.put("SW_MODULE_TYPE", "TSW");
		ModuleFixture.buildDictionary("TSW", "Shareware Dictionary", options, "light", "the light");
		ModuleFixture.start();
		dialog = awaitShowing(MySharewareDialog.class);
	}

	@Test
	@Order(1)
	void startShowsTheModuleOnTrialWithItsDaysLeft() throws Exception {
		String texts = labels(dialog);
		assertTrue(texts.contains("Shareware Dictionary"), texts);
		// The label text is HTML, so the space is written as &nbsp; and the day count ends at the
		// closing </i>.
		assertTrue(texts.contains("trial&nbsp;period: 15</i>  - Unregistered"), texts);
	}

	@Test
	@Order(2)
	void loginRefusedByTheServerIsReported() throws Exception {
		// invokeLater, not invokeAndWait: the click opens a modal dialog that blocks the event
		// thread's call until closed, so the test waits for it from its own thread.
		EventQueue.invokeLater(() -> button(dialog, "Login data").doClick());
		MyRegCodeLoginDialog login = awaitShowing(MyRegCodeLoginDialog.class);
		// invokeAndWait makes sure all three texts are in place before Save is clicked.
		EventQueue.invokeAndWait(() -> {
			JTextComponent[] fields = fields(login, new JTextComponent[3], new int[1]);
			fields[0].setText("reader@example.org");
			fields[1].setText("Reader");
			fields[2].setText("secret");
		});
		EventQueue.invokeLater(() -> button(login, "Save").doClick());
		assertEquals("The registration server refuses REG_GET_EMAIL: no licence is available.", answer(null));
		// A refused login leaves its dialog open, so it has to be cancelled by hand.
		assertTrue(login.isShowing());
		EventQueue.invokeAndWait(() -> button(login, "Cancel").doClick());
	}

	@Test
	@Order(3)
	void registrationByProductNumberIsRefusedAndLeavesTheProgramUnregistered() throws Exception {
		// The action command is sent straight to the dialog rather than through a button.
		EventQueue.invokeLater(() -> dialog.actionPerformed(new ActionEvent(dialog, 0, "PRODUCTNUMBER_REGISTRATION")));
		assertTrue(answer(null).contains("refuses"));
		assertFalse(MyRegUtil.isRegistered());
		assertFalse(MyRegUtil.regStore.isRegistered("TSW"));
		assertEquals("", MyRegUtil.regStore.getRecord("TSW", false).productNumber);

		// a product number typed with its dash keeps its one dash when a registration code is requested
		EventQueue.invokeLater(() -> dialog.actionPerformed(new ActionEvent(dialog, 0, "REQUEST_REQ_CODE")));
		MyRegCodeOldDialog request = awaitShowing(MyRegCodeOldDialog.class);
		JTextComponent number = find(request, JTextComponent.class);
		EventQueue.invokeLater(() -> {
			number.setText("ab12-3456");
			button(request, "Registration (and activation)").doClick();
		});
		assertTrue(answer(null).contains("incorrect format"));
		// The lowercase letters come back uppercased while the dash stays, even though the format
		// is refused.
		assertEquals("AB12-3456", number.getText());
		EventQueue.invokeAndWait(() -> button(request, "Cancel").doClick());
		assertFalse(MyRegUtil.isRegistered());
	}

	/** The first text fields of the login dialog in their order: e-mail, name, password. */
	static JTextComponent[] fields(Container c, JTextComponent[] found, int[] count) {
		// The count sits in a one-element array so that every level of the recursion adds to the
		// same counter. Once found is full, later text components are skipped, but the walk
		// carries on.
		for (Component child : c.getComponents()) {
			if (child instanceof JTextComponent && count[0] < found.length)
				found[count[0]++] = (JTextComponent) child;
			else if (child instanceof Container)
				fields((Container) child, found, count);
		}
		return found;
	}
}

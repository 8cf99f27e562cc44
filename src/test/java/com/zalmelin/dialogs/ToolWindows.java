package com.zalmelin.dialogs;

import com.zalmelin.ModuleFixture;
import com.zalmelin.prgutil.AppUtil;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Drives the tool windows of the started program for the tests of compare, copy, publish,
 * translate, audio, search analyzer and bubble (a helper, not a test): the program is started on
 * the fixture's modules, a menu command is clicked, a window is awaited, a field of a window is
 * read as its own code holds it, and a message box is answered.
 */
public class ToolWindows {

	public interface Step {
		void run() throws Throwable;
	}

	/** The fixture's modules, the stand-ins and the program started on them. */
	public static void start() throws Exception {
		ModuleFixture.startStandIns(new File(ModuleFixture.home, "standins"));
		ModuleFixture.startProgram();
	}

	/** Runs the step on the event thread and waits for it. */
	public static void onEdt(Step step) throws Exception {
		Throwable[] failure = new Throwable[1];
		EventQueue.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	/** Clicks the menu item of the command later, as a user does; it may open a modal window. */
	public static void menu(String command) {
		EventQueue.invokeLater(() -> {
			for (int i = 0; i < AppUtil.menuBar.getMenuCount(); i++)
				for (Component c : AppUtil.menuBar.getMenu(i).getMenuComponents())
					if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand()))
						((JMenuItem) c).doClick();
		});
	}

	/** Waits (at most 30 s) until the condition holds. */
	public static void await(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
		EventQueue.invokeAndWait(() -> {
		});
	}

	/** The showing window of the class. */
	@SuppressWarnings("unchecked")
	public static <T extends Window> T showing(Class<T> type) throws Exception {
		Window[] found = new Window[1];
		await(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return (T) found[0];
	}

	/** Answers the next message box with the value (an input, or null to close it) and returns its message. */
	public static String answer(Object value) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		await(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (Component c : ((JDialog) w).getContentPane().getComponents())
						if (c instanceof JOptionPane && ((JOptionPane) c).getValue() == JOptionPane.UNINITIALIZED_VALUE)
							pane[0] = (JOptionPane) c;
			return pane[0] != null;
		});
		EventQueue.invokeAndWait(() -> {
			if (value instanceof String)
				pane[0].setInputValue(value);
			pane[0].setValue(value instanceof String ? Integer.valueOf(JOptionPane.OK_OPTION) : value == null ? Integer.valueOf(JOptionPane.CLOSED_OPTION) : value);
		});
		return String.valueOf(pane[0].getMessage());
	}

	/** The field of the object (declared by its class or a superclass), as the window holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}
}

package com.zalmelin;

import com.zalmelin.prgutil.AppUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The steps the tests take on the started program's windows (a helper, not a test): wait for a
 * value, a condition or a window; find a button, a component or a field; read what a window shows;
 * answer a message box; click a menu item; run a step on the event thread, either plainly or while
 * the dialogs it opens are answered as a user would - a message box with its OK button, or Yes when
 * confirm is set, else No (its text is kept), any other dialog by answerDialog, then by its default
 * button.
 */
public class SwingSteps {

	public interface Probe<T> {
		T get() throws Exception;
	}

	public interface Step {
		void run() throws Throwable;
	}

	/** A question that runAnswering or awaitAnswering meets is answered Yes. */
	public static boolean confirm = false;

	/** Called for each dialog that is no message box, before its default button is pressed. */
	public static Consumer<JDialog> answerDialog = d -> {
	};

	/** Waits up to 30 seconds for the probe to give something other than null, and returns it. */
	public static <T> T waitFor(Probe<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			T value = probe.get();
			if (value != null)
				return value;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(100);
		}
	}

	/** Waits (at most 30 s) until the condition holds, then lets the event queue empty. */
	public static void await(BooleanSupplier condition) throws Exception {
		waitFor(() -> condition.getAsBoolean() ? "" : null);
		EventQueue.invokeAndWait(() -> {
		});
	}

	/** The showing window of the type, or null. */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** Waits for the showing window of the type, then lets the event queue empty. */
	public static <T extends Window> T awaitShowing(Class<T> type) throws Exception {
		T window = waitFor(() -> showing(type));
		EventQueue.invokeAndWait(() -> {
		});
		return window;
	}

	/**
	 * The first visible button below c whose text (spaces around it aside), tool tip or action
	 * command is the text, or null.
	 */
	public static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && k.isVisible() && (text.equals(String.valueOf(((AbstractButton) k).getText()).trim())
					|| text.equals(((AbstractButton) k).getToolTipText()) || text.equals(((AbstractButton) k).getActionCommand())))
				return (AbstractButton) k;
			if (k instanceof Container && button((Container) k, text) != null)
				return button((Container) k, text);
		}
		return null;
	}

	/** The first component of the type below c, or null. */
	public static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container && find((Container) k, type) != null)
				return find((Container) k, type);
		}
		return null;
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

	/** All the texts a window or text component shows: documents and labels, a space after each. */
	public static String texts(Component c) {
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

	/**
	 * The texts of the labels below c alone (as set, HTML included), one a line, read on the event
	 * thread once what it had queued is done.
	 */
	public static String labels(Container c) throws Exception {
		StringBuilder b = new StringBuilder();
		EventQueue.invokeAndWait(() -> labels(c, b));
		return b.toString();
	}

	private static void labels(Container c, StringBuilder b) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel)
				b.append(((JLabel) k).getText()).append('\n');
			if (k instanceof Container)
				labels((Container) k, b);
		}
	}

	/** The option pane of the showing dialog, or null. */
	private static JOptionPane pane(Window w) {
		if (w instanceof JDialog && w.isShowing())
			for (Component c : ((JDialog) w).getContentPane().getComponents())
				if (c instanceof JOptionPane)
					return (JOptionPane) c;
		return null;
	}

	/** The showing message box (question, input, message) not answered yet, or null. */
	public static JOptionPane optionPane() {
		for (Window w : Window.getWindows())
			if (pane(w) != null && pane(w).getValue() == JOptionPane.UNINITIALIZED_VALUE)
				return pane(w);
		return null;
	}

	/** Answers the next message box with the value (an input, or null to close it) and returns its message. */
	public static String answer(Object value) throws Exception {
		JOptionPane pane = waitFor(() -> optionPane());
		EventQueue.invokeAndWait(() -> {
			if (value instanceof String)
				pane.setInputValue(value);
			pane.setValue(value instanceof String ? Integer.valueOf(JOptionPane.OK_OPTION)
					: value == null ? Integer.valueOf(JOptionPane.CLOSED_OPTION) : value);
		});
		return String.valueOf(pane.getMessage());
	}

	/** The item of the main window's menus that gives the action command. */
	public static JMenuItem menuItem(String command) {
		for (int m = 0; m < AppUtil.menuBar.getMenuCount(); m++)
			for (Component item : AppUtil.menuBar.getMenu(m).getMenuComponents())
				if (item instanceof JMenuItem && command.equals(((JMenuItem) item).getActionCommand()))
					return (JMenuItem) item;
		return null;
	}

	/** Clicks the menu item of the command later, as a user does; it may open a modal window. */
	public static void menu(String command) {
		EventQueue.invokeLater(() -> menuItem(command).doClick());
	}

	/** Runs the step on the event thread and waits for it; a modal dialog it opens blocks it. */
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

	/**
	 * Runs the step on the event thread while the dialogs it opens are answered; returns the texts
	 * of its message boxes.
	 */
	public static List<String> runAnswering(Step step) throws Exception {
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
		List<String> boxes = awaitAnswering(() -> done[0]);
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		return boxes;
	}

	/**
	 * Answers the dialogs until the condition holds (at most 30 s, else it fails), then lets the
	 * event queue empty; returns the texts of the message boxes.
	 */
	public static List<String> awaitAnswering(BooleanSupplier condition) throws Exception {
		List<String> boxes = new ArrayList<String>();
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 300)
				throw new AssertionError("timed out");
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						reply((JDialog) w, boxes);
			});
		}
		EventQueue.invokeAndWait(() -> {
		});
		return boxes;
	}

	private static void reply(JDialog d, List<String> boxes) {
		if (pane(d) != null) {
			boxes.add(texts(d));
			AbstractButton yes = button(d, "OK");
			if (yes == null)
				yes = button(d, confirm ? "Yes" : "No");
			if (yes != null)
				yes.doClick();
			else
				d.dispose();
			return;
		}
		answerDialog.accept(d);
		if (d.isShowing() && d.getRootPane().getDefaultButton() != null)
			d.getRootPane().getDefaultButton().doClick();
	}
}

package com.zalmelin.reg;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * What the registration, shareware and sync tests read from the program's windows: a showing window
 * of a class, the texts of its labels, a button by its text, and the message box it shows next.
 */
public class RegWindows {

	public interface Probe<T> {
		T get() throws Exception;
	}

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

	@SuppressWarnings("unchecked")
	public static <T extends Window> T showing(Class<T> type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return (T) w;
			return null;
		});
	}

	/** The texts of the labels, read on the event thread once what it had queued is done. */
	public static String texts(Container c) throws Exception {
		StringBuilder b = new StringBuilder();
		EventQueue.invokeAndWait(() -> labels(c, b));
		return b.toString();
	}

	static void labels(Container c, StringBuilder b) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				b.append(((JLabel) child).getText()).append('\n');
			if (child instanceof Container)
				labels((Container) child, b);
		}
	}

	public static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && child.isVisible() && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container && button((Container) child, text) != null)
				return button((Container) child, text);
		}
		return null;
	}

	/** Waits for the next message box, closes it and returns its message. */
	public static String message() throws Exception {
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (Component c : ((JDialog) w).getContentPane().getComponents())
						if (c instanceof JOptionPane)
							return (JOptionPane) c;
			return null;
		});
		EventQueue.invokeAndWait(() -> pane.setValue(JOptionPane.CLOSED_OPTION));
		return String.valueOf(pane.getMessage());
	}
}

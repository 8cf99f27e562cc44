package com.zalmelin.download;

import com.zalmelin.prgutil.AppUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The steps the NET tests take on the started program's windows: wait for something to appear,
 * find a window or a button, read the texts shown.
 */
public class SwingSteps {

	public interface Probe<T> {
		T get() throws Exception;
	}

	/** Waits up to 30 seconds for the probe to give something other than null. */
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

	/** The showing window of the type, or null. */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** The visible button with the text (spaces around it aside) or tool tip below c, or null. */
	public static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && child.isVisible() && (text.equals(((AbstractButton) child).getText().trim())
					|| text.equals(((AbstractButton) child).getToolTipText())))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The showing option pane dialog (question, input, message), or null. */
	public static JDialog optionPane() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
				return (JDialog) w;
		return null;
	}

	/** The item of the main window's menus that gives the action command. */
	public static JMenuItem menuItem(String command) {
		JMenuBar bar = AppUtil.app.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++)
			for (Component item : bar.getMenu(m).getMenuComponents())
				if (item instanceof JMenuItem && command.equals(((JMenuItem) item).getActionCommand()))
					return (JMenuItem) item;
		return null;
	}

	/** The texts of the labels below c, one a line. */
	public static String texts(Container c) {
		StringBuilder b = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				b.append(((JLabel) child).getText()).append('\n');
			if (child instanceof Container)
				b.append(texts((Container) child));
		}
		return b.toString();
	}
}

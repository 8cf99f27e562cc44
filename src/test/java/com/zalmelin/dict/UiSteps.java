package com.zalmelin.dict;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Drives the started program for the tests of the dictionary, search, note, bookmark and history
 * panels (a helper, not a test): steps run on the event thread while the dialogs they open are
 * answered as a user would - a message box with its OK button, or Yes when confirm is set, else
 * No (its text is kept), any other dialog by the answer given for it, else by its default button.
 */
public class UiSteps {

	public interface Step {
		void run() throws Throwable;
	}

	/** A question is answered Yes. */
	public static boolean confirm = false;

	/** Called for each dialog that is no message box before its default button is pressed. */
	public static Consumer<JDialog> answer = d -> {
	};

	/** Runs the step on the event thread; returns the texts of the message boxes it opened. */
	public static List<String> run(Step step) throws Exception {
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
		List<String> boxes = await(() -> done[0]);
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		return boxes;
	}

	/** Answers dialogs until the condition holds (at most 30 s), then lets the event queue empty. */
	public static List<String> await(BooleanSupplier condition) throws Exception {
		List<String> boxes = new ArrayList<String>();
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						answer((JDialog) w, boxes);
			});
		}
		EventQueue.invokeAndWait(() -> {
		});
		return boxes;
	}

	private static void answer(JDialog d, List<String> boxes) {
		if (d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane) {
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
		answer.accept(d);
		if (d.isShowing() && d.getRootPane().getDefaultButton() != null)
			d.getRootPane().getDefaultButton().doClick();
	}

	/** The button with this text (label, tooltip or action command) in the container, or null. */
	public static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && (text.equals(((AbstractButton) k).getText()) || text.equals(((AbstractButton) k).getToolTipText())
					|| text.equals(((AbstractButton) k).getActionCommand())))
				return (AbstractButton) k;
			if (k instanceof Container && button((Container) k, text) != null)
				return button((Container) k, text);
		}
		return null;
	}

	/** The texts a window or text component shows. */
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
}

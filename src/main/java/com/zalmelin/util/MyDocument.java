package com.zalmelin.util;

import com.zalmelin.uiutil.MyTextPane;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Styled document that formatters fill from the start to the end. Text appended by the formatter
 * is not recorded as undoable until endFormatting; the undo lists of the text panes showing it
 * are reached through setUndoLimit and discardUndo.
 */
public class MyDocument extends DefaultStyledDocument {

	// Text was appended since the last paragraph break.
	public boolean paragraphStarted = false;

	private boolean formatting = false;

	public static String wrapHtml(String html) {
		return "<html><body>" + html + "</body></html>";
	}

	public final void append(String text, AttributeSet attributes) {
		formatting = true;
		try {
			insertString(getLength(), text, attributes);
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
		paragraphStarted = true;
	}

	/**
	 * Ends the paragraph; the paragraph that follows gets the given paragraph attributes, if any.
	 */
	public final void appendBreak(AttributeSet paragraphAttributes) {
		append("\n", null);
		if (paragraphAttributes != null) {
			setParagraphAttributes(getLength(), 0, paragraphAttributes, false);
		}
		paragraphStarted = false;
	}

	public final void endParagraph() {
		if (paragraphStarted) appendBreak(null);
	}

	/**
	 * Edits made from now on are undoable again.
	 */
	public final void endFormatting() {
		formatting = false;
	}

	@Override
	protected void fireUndoableEditUpdate(UndoableEditEvent e) {
		if (!formatting) super.fireUndoableEditUpdate(e);
	}

	public final void setUndoLimit(int limit) {
		UndoableEditListener[] listeners = getUndoableEditListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof MyTextPane) ((MyTextPane) listeners[i]).undoManager.setLimit(limit);
		}
	}

	public final void discardUndo() {
		UndoableEditListener[] listeners = getUndoableEditListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof MyTextPane) ((MyTextPane) listeners[i]).clearUndo();
		}
	}
}

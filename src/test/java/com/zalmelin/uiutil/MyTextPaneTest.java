/*
 * Checks the undo history and modified flag of a MyTextPane over a MyDocument. Edits made while
 * the pane is editable are recorded, while text built by the document's formatting calls is not.
 */
package com.zalmelin.uiutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.util.MyDocument;

import org.junit.jupiter.api.Test;

class MyTextPaneTest {

	@Test
	void undoAndRedoAnEditAndItsModifiedFlag() throws Exception {
		MyDocument doc = new MyDocument();
		MyTextPane pane = new MyTextPane(doc);
		// loading while read-only is neither modified nor undoable
		pane.setEditable(false);
		pane.setText("note");
		assertFalse(pane.isModified());
		assertFalse(pane.undoManager.canUndo());

		pane.setEditable(true);
		// The edit is made on the document, not on the pane, and the pane still records it as a
		// modification and an undoable step.
		doc.insertString(4, " text", null);
		assertTrue(pane.isModified());
		assertTrue(pane.undoManager.canUndo());

		pane.undo();
		assertEquals("note", doc.getText(0, doc.getLength()));
		assertTrue(pane.undoManager.canRedo());
		pane.redo();
		assertEquals("note text", doc.getText(0, doc.getLength()));

		// Resetting the flag and clearing the undo history are separate calls; both are needed to
		// bring the pane back to its freshly loaded state.
		pane.setModified(false);
		pane.clearUndo();
		assertFalse(pane.isModified());
		assertFalse(pane.undoManager.canUndo());
	}

	@Test
	void formattedTextIsNotUndoable() throws Exception {
		MyDocument doc = new MyDocument();
		MyTextPane pane = new MyTextPane(doc);
		pane.setEditable(true);
		doc.append("entry", null);
		doc.appendBreak(null);
		doc.endFormatting();
		assertFalse(pane.undoManager.canUndo());
		doc.insertString(0, "x", null);
		assertTrue(pane.undoManager.canUndo());
		// discardUndo is called on the document, yet it is the pane's undo manager that loses the
		// edit.
		doc.discardUndo();
		assertFalse(pane.undoManager.canUndo());
	}
}

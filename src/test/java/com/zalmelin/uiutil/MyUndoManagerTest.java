/*
 * Checks that MyUndoManager keeps one significantFlags entry per recorded edit through undo, redo,
 * and a new edit made after an undo.
 */
package com.zalmelin.uiutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;

class MyUndoManagerTest extends ModuleFixture.TempHome {

	@Test
	void undoRedoAndFlagsStayAligned() throws Exception {
		PlainDocument doc = new PlainDocument();
		MyUndoManager manager = new MyUndoManager();
		doc.addUndoableEditListener(manager);
		doc.insertString(0, "ab", null);
		doc.insertString(2, "c", null);
		assertEquals(2, manager.significantFlags.size());

		manager.undo();
		assertEquals("ab", doc.getText(0, doc.getLength()));
		assertTrue(manager.canRedo());
		manager.redo();
		assertEquals("abc", doc.getText(0, doc.getLength()));

		manager.undo();
		// A new edit after an undo drops the undone "c", so redo is no longer possible and the
		// list is back to two entries: "ab" and "d".
		doc.insertString(2, "d", null);
		assertFalse(manager.canRedo());
		assertEquals(2, manager.significantFlags.size());
		assertEquals(1, manager.findPreviousSignificant());
		manager.undo();
		manager.undo();
		assertEquals("", doc.getText(0, doc.getLength()));
		assertFalse(manager.canUndo());
	}
}

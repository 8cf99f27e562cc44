package com.zalmelin.uiutil;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Undo list of a text editor. edits holds the edits in order; those below indexOfNextAdd are done,
 * those from it on were undone and can be redone until a new edit arrives. undo and redo step to
 * the next significant edit, taking the insignificant ones on the way with them. At most limit
 * edits are kept.
 */
public class MyUndoManagerBase
implements UndoableEditListener
	{
	protected Vector<UndoableEdit> edits = new Vector<UndoableEdit>();
	protected int indexOfNextAdd = 0;
	protected int limit = 100;

public synchronized void reset()
	{
	edits.removeAllElements();
	indexOfNextAdd = 0;
	}

@Override
public void undoableEditHappened(UndoableEditEvent e)
	{
	addEdit(e.getEdit());
	}

/**
 * The undone edits are dropped: they can no longer be redone.
 */
public synchronized boolean addEdit(UndoableEdit edit)
	{
	for (int i = edits.size() - 1; i >= indexOfNextAdd; i--)
		{
		edits.elementAt(i).die();
		edits.removeElementAt(i);
		}
	edits.add(edit);
	indexOfNextAdd = edits.size();
	while (edits.size() > limit && indexOfNextAdd > 0)
		{
		edits.elementAt(0).die();
		edits.removeElementAt(0);
		indexOfNextAdd--;
		}
	return true;
	}

/**
 * The most edits kept; the oldest are dropped beyond it.
 */
public synchronized void setLimit(int limit)
	{
	this.limit = limit;
	}

private UndoableEdit editToBeUndone()
	{
	for (int i = indexOfNextAdd; --i >= 0;)
		{
		if (edits.elementAt(i).isSignificant())
			return edits.elementAt(i);
		}
	return null;
	}

private UndoableEdit editToBeRedone()
	{
	for (int i = indexOfNextAdd; i < edits.size(); i++)
		{
		if (edits.elementAt(i).isSignificant())
			return edits.elementAt(i);
		}
	return null;
	}

public synchronized boolean canUndo()
	{
	UndoableEdit edit = editToBeUndone();
	return edit != null && edit.canUndo();
	}

public synchronized boolean canRedo()
	{
	UndoableEdit edit = editToBeRedone();
	return edit != null && edit.canRedo();
	}

public synchronized void undo() throws CannotUndoException
	{
	UndoableEdit edit = editToBeUndone();
	if (edit == null)
		throw new CannotUndoException();
	UndoableEdit next;
	do
		{
		next = edits.elementAt(--indexOfNextAdd);
		next.undo();
		}
	while (next != edit);
	}

public synchronized void redo() throws CannotRedoException
	{
	UndoableEdit edit = editToBeRedone();
	if (edit == null)
		throw new CannotRedoException();
	UndoableEdit next;
	do
		{
		next = edits.elementAt(indexOfNextAdd++);
		next.redo();
		}
	while (next != edit);
	}

	}

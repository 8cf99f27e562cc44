/*
 * Keeps a list of boolean flags, one per edit, beside the undo manager's edit vector. The edit
 * vector reports changes through the callbacks below, which set, insert, append, remove or clear
 * the flag at the same index, so each flag lines up with its edit. reset replaces both vectors and
 * registers this object on the new edit vector again.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;
import com.zalmelin.util.MyVectorListener;
import com.zalmelin.util.MyVectorWithListener;

import javax.swing.undo.UndoableEdit;

/**
 * Undo manager that keeps one flag per edit in significantFlags, kept in step
 * with the edit vector through the vector listener callbacks.
 */
public final class MyUndoManager
extends MyUndoManagerBase
implements MyVectorListener
	{
	public MyVector significantFlags = new MyVector();

public MyUndoManager()
	{
	edits = new MyVectorWithListener();
	significantFlags = new MyVector();
	((MyVectorWithListener)edits).addListener(this);
	}

@Override
public final synchronized void reset()
	{
	super.reset();
	edits = new MyVectorWithListener();
	significantFlags = new MyVector();
	((MyVectorWithListener)edits).addListener(this);
	}

/**
 * Scans backwards from indexOfNextAdd - 1. For example, indexOfNextAdd 3 checks edits 2, 1 and 0.
 * Returns the nearest significant edit's index, or -1.
 */
public final int findPreviousSignificant()
	{
	int letter = -1;

	UndoableEdit edit;
	for (int i=indexOfNextAdd; --i>=0;)
		{
		edit = (UndoableEdit) edits.elementAt(i);
		if (edit.isSignificant())
			{
			letter = i;
			break;
			}
		}
	return letter;
	}

/**
 * Scans forwards from indexOfNextAdd to the end of the edits, returning the first significant
 * index or -1.
 */
public final int findNextSignificant()
	{
	int letter = -1;
	final int n2 = edits.size();
	UndoableEdit edit;
	for (int i=indexOfNextAdd; i<n2; i++)
		{
		edit = (UndoableEdit) edits.elementAt(i);
		if (edit.isSignificant())
			{
			letter = i;
			break;
			}
		}
	return letter;
	}

public final void markLastSignificant
	(boolean isSignificant)
	{
	// The flag index equals the edit index; nothing is set when no significant edit exists.
	final int index = findPreviousSignificant();
	if (index >= 0)
		significantFlags.set(index,
		new Boolean(isSignificant));
	}

@Override
public final void clearFlagAt(int vectorIndex)
	{
	significantFlags.set(vectorIndex, new Boolean(false));
	}

@Override
public final void removeFlagAt(int vectorIndex)
	{
	significantFlags.removeAt(vectorIndex);
	}

@Override
public final void insertFlagAt(int vectorIndex)
	{
	significantFlags.add(vectorIndex, new Boolean(false));
	}

@Override
public final void appendFlag()
	{
	significantFlags.add(new Boolean(false));
	}

@Override
public final void clearFlags()
	{
	significantFlags.clear();
	}

}

/*
 * Keeps a Vector whose every change is reported, after it is applied, to each registered listener
 * by index, so that lists kept beside it can stay aligned. Bulk additions go element by element
 * through add or insertElementAt, and remove and setElementAt go through removeElementAt and set,
 * so each element changed yields one notice.
 */
package com.zalmelin.util;

import java.util.Collection;
import java.util.Vector;

/**
 * A Vector that reports its changes to its listeners: add at the end, insert, remove, replace and
 * clear.
 */
public class MyVectorWithListener extends Vector {

	private MyVector listeners = new MyVector();

	public final void addListener(MyVectorListener listener) {
		listeners.add(listener);
	}

	@Override
	public synchronized boolean add(Object o) {
		super.add(o);
		for (int i = 0; i < listeners.size(); i++)
			((MyVectorListener) listeners.get(i)).appendFlag();
		return true;
	}

	@Override
	public synchronized void addElement(Object o) {
		add(o);
	}

	@Override
	public synchronized boolean addAll(Collection c) {
		for (Object o : c)
			add(o);
		return !c.isEmpty();
	}

	@Override
	public synchronized boolean addAll(int index, Collection c) {
		// The index moves on after each element so the items keep their order: inserting [a, b] at
		// 2 puts a at 2 and b at 3, reported as insertFlagAt(2) then insertFlagAt(3).
		for (Object o : c)
			insertElementAt(o, index++);
		return !c.isEmpty();
	}

	@Override
	public synchronized void insertElementAt(Object o, int index) {
		super.insertElementAt(o, index);
		for (int i = 0; i < listeners.size(); i++)
			((MyVectorListener) listeners.get(i)).insertFlagAt(index);
	}

	@Override
	public synchronized void removeElementAt(int index) {
		super.removeElementAt(index);
		for (int i = 0; i < listeners.size(); i++)
			((MyVectorListener) listeners.get(i)).removeFlagAt(index);
	}

	@Override
	public synchronized Object remove(int index) {
		// The element is read before removeElementAt drops it and tells the listeners.
		Object old = get(index);
		removeElementAt(index);
		return old;
	}

	@Override
	public synchronized Object set(int index, Object o) {
		Object old = super.set(index, o);
		// A replacement keeps the size, so listeners get clearFlagAt at that index rather than a
		// remove and an insert.
		for (int i = 0; i < listeners.size(); i++)
			((MyVectorListener) listeners.get(i)).clearFlagAt(index);
		return old;
	}

	@Override
	public synchronized void setElementAt(Object o, int index) {
		set(index, o);
	}

	@Override
	public synchronized void removeAllElements() {
		super.removeAllElements();
		for (int i = 0; i < listeners.size(); i++)
			((MyVectorListener) listeners.get(i)).clearFlags();
	}
}

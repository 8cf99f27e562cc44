package com.zalmelin.util;

import com.zalmelin.db.MyCon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.StringTokenizer;

public class MyVector<E> extends ArrayList<E> {

	//methods

	private MyVector(int capacity) {
		super(capacity);
	}

	/**
	 * the byte parameter only distinguishes this constructor from the private one
	 */
	public MyVector(int capacity, byte marker) {
		// The byte only selects this public constructor; capacity goes to ArrayList.
		this(capacity);
	}

	public MyVector() {
		this(10, (byte) 0);
	}
	
	public MyVector(Object[] items) {
		this(items.length, (byte) 0);
		for (int i=0; i < items.length; i++)
			this.add((E) items[i]);
	}//MyVector

	public final void removeAt(int index) {
		// Later elements shift down by one.
		super.remove(index);
	}

	public final void removeAtIndex(int index) {
		super.remove(index);
	}
	
	public final void addUnique(Object o) {
		// contains uses equals and scans the whole list.
		if (! this.contains(o))
			this.add((E) o);
	}//addUnique

	public final void addElements(Object[] items) {
		for (int i=0; i < items.length; i++)
			this.add((E) items[i]);
	}//addElements

	public final void addAllUnique(Collection src) {
		Iterator itr = src.iterator();
		int srcCnt = src.size();
		for (int index = 0; index < srcCnt; index++) {
			Object item = itr.next();
			if (! this.contains(item))
				this.add((E) item);
		}
	}//addAllUnique

	/**
	 * adds each word of the text; words are separated by white space, commas, semicolons and
	 * double quotes
	**/
	public final void addWords(String text) {
		StringTokenizer words = new StringTokenizer(text, " \t\r\n,;\"");
		while (words.hasMoreTokens())
			this.add((E) words.nextToken());
	}//addWords

	/**
	 * adds the item and returns the vector itself, so that function calls can be
	 * concatenated
	**/
	public final MyVector append(Object element) {
		this.add((E) element);
		return this;
	}//append

	@Override
	public boolean remove(Object o) {
		// Removes only the first element equal to o and reports whether one was found.
		int index = this.indexOf(o);
		if (index != -1) {
			super.remove(index);
			return true;
		}
		else {
			return false;
		}
	}//remove
	
	public final void removeElement(Object o) {
		super.remove(o);
	}//removeElement
	
	public final Object pop() {
		synchronized (MyCon.lock) {
			int len = size();
			// peek throws EmptyStackException on an empty vector, so nothing is removed. The lock
			// is reentrant, so the nested lock in peek is allowed.
			Object top = peek();
			super.remove(len - 1);
			return top;
		}
	}//pop

	public final Object peek() {
		synchronized (MyCon.lock) {
			int len = size();
			if (len == 0)
				throw new EmptyStackException();
			return get(len - 1);
		}
	}//peek
}

package com.zalmelin.db;

import com.zalmelin.util.MyVector;

/**
 * One word of a verse as MyDbVerseWordInfo collects it: its word number in the verse, its text
 * and the Strong numbers (Integer) tagged to it.
 */
public class MyDbVerseWordStrongInfo {
	public int wordNumber;
	public String text;
	public MyVector strongNumbers = new MyVector();
}

package com.zalmelin.db;

/**
 * One row of a module's word store: its row index and its text. A word asked for outside the
 * store keeps index -1 and text null.
 */
public class MyDbWord {
	public int index = -1;
	public String text;
	public int type;
}

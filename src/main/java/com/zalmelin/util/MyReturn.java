package com.zalmelin.util;

/**
 * Holder for up to four values handed back from one call.
 */
public class MyReturn {

	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
}

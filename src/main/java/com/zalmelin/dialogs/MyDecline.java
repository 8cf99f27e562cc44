package com.zalmelin.dialogs;

/**
 * Held by AppUtil.decline for the whole run. The program creates it at start and uses none of its
 * members yet.
 */
public class MyDecline {

	public MyDecline() {
	}

}

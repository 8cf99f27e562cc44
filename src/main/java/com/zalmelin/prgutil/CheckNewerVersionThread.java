package com.zalmelin.prgutil;

import com.zalmelin.util.MyUtil;

/**
 * Runs the version check of AppUIUtil off the event thread once the main window is shown.
 */
public class CheckNewerVersionThread extends Thread {

	public CheckNewerVersionThread() {
		setDaemon(true);
	}

	public void run() {
		try {
			AppUIUtil.checkNewerVersion(true);
		} catch (Throwable t) {
			MyUtil.logException(t);
		}
	}

}

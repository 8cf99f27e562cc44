package com.zalmelin.compareframe;

import com.zalmelin.util.MyUtil;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The comparison thread started by Compare: runs runComparison off the event thread, shows the
 * run time while it runs, and gives the controls back at the end.
 */
public class MyCompareFrame$CompDb extends Thread {

	private final MyCompareFrame frame;
	private long startTime;

	public MyCompareFrame$CompDb(MyCompareFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		// A Stop of an earlier run must not stop this one.
		frame.stopRequested = false;
		startTime = System.currentTimeMillis();
		final Timer timer = new Timer(1000, e -> showTime());
		timer.start();
		try {
			frame.runComparison();
		} catch (Throwable t) {
			MyUtil.handleException(t);
		} finally {
			timer.stop();
			SwingUtilities.invokeLater(() -> {
				showTime();
				frame.setControlsEnabled(true);
			});
		}
	}

	private void showTime() {
		final long s = (System.currentTimeMillis() - startTime) / 1000;
		frame.showExecTime(s / 3600, (s / 60) % 60, s % 60);
	}
}

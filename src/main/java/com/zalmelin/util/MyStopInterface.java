package com.zalmelin.util;

/**
 * Handed to long work (downloads, searches, the sync) by the one who started it: the work polls
 * isStopRequested and reports its progress through onSyncEvent.
 */
public interface MyStopInterface {

	public boolean isStopRequested();

	/**
	 * threadType names the work (for example "Sync"), eventName the step ("START", "END", ...),
	 * eventType a text for the user and eventData the object the step is about, or null.
	 */
	public void onSyncEvent(String threadType, String eventName, String eventType, Object eventData);
}

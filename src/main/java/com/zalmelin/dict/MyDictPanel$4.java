package com.zalmelin.dict;

/**
 * Starts the queued look-up in all dictionaries.
 */
public class MyDictPanel$4 implements Runnable {

	private MyDictPanel panel;

	public MyDictPanel$4(MyDictPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.startLookUpAll();
	}
}

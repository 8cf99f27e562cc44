package com.zalmelin.dict;

/**
 * After tab scrolling was switched: icon and tab layout follow the new setting.
 */
public class MyDictPanel$5 implements Runnable {

	private MyDictPanel panel;

	public MyDictPanel$5(MyDictPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.updateTabScrollIcon();
	}
}

package com.zalmelin.dict;

/**
 * After the dictionary tabs changed: the tab strip is measured again and redrawn.
 */
public class MyDictPanel$3 implements Runnable {

	private MyDictPanel panel;

	public MyDictPanel$3(MyDictPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.updateTabHeight(false);
		panel.tabbedPane.revalidate();
		panel.tabbedPane.repaint();
	}
}

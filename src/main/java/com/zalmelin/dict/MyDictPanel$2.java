package com.zalmelin.dict;

/**
 * Runs after the document events of a freshly loaded note: the note starts unmodified with an
 * empty undo list.
 */
public class MyDictPanel$2 implements Runnable {

	private MyDictPanel panel;

	public MyDictPanel$2(MyDictPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.textPane.clearUndo();
		panel.textPane.setModified(false);
		panel.updateUndoRedoButtons();
		panel.updateTabTitle();
	}
}

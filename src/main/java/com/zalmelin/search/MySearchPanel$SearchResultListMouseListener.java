package com.zalmelin.search;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A double click opens the result (selection mode 2); single clicks only select, which the
 * panels follow through their list selection.
 */
public class MySearchPanel$SearchResultListMouseListener implements MouseListener, MouseMotionListener {

	private MySearchPanel panel;

	public MySearchPanel$SearchResultListMouseListener(MySearchPanel panel) {
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) panel.selectIndex(2);
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}

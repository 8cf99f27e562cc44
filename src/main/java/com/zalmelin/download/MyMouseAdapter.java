package com.zalmelin.download;

import com.zalmelin.uiutil.MyTree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener of a tree window that hands each press of the right mouse button to
 * mouseRightPressed, which subclasses override.
 */
public class MyMouseAdapter extends MouseAdapter {

	protected Component owner;
	protected MyTree tree;

	public MyMouseAdapter(Component owner, MyTree tree) {
		this.owner = owner;
		this.tree = tree;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			mouseRightPressed(e);
		}
	}

	protected void mouseRightPressed(MouseEvent e) {
	}
}

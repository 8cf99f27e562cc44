package com.zalmelin.prgutil;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Quick popup window shown under the owner of the popup manager (its target). It hides when the
 * target loses the focus or the mouse leaves it. Its size is kept under prefName + "_WIDTH" and
 * "_HEIGHT".
 */
public class MyPopupPanel extends JWindow {

	public Component target;
	public FocusListener focusListener;
	public MouseListener mouseListener;
	public MyPanels panels;

	private String prefName;

	public MyPopupPanel(String prefName, MyPanels panels) {
		super(SwingUtilities.getWindowAncestor(AppUtil.popupManager.owner));
		this.prefName = prefName;
		this.panels = panels;
		focusListener = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setVisible(false);
			}
		};
		mouseListener = new MouseAdapter() {
			public void mouseExited(MouseEvent e) {
				setVisible(false);
			}
		};
		refresh();
	}

	/**
	 * Attaches the listeners to the present owner of the popup manager and shows the window under
	 * it.
	 */
	public void refresh() {
		target = AppUtil.popupManager.owner;
		target.addFocusListener(focusListener);
		target.addMouseListener(mouseListener);
		int w = MyUtil.parseInt(AppUtil.installSettings.getPropertyOrDefault(prefName + "_WIDTH", "400"), 400);
		int h = MyUtil.parseInt(AppUtil.installSettings.getPropertyOrDefault(prefName + "_HEIGHT", "300"), 300);
		setSize(new Dimension(w, h));
		if (target.isShowing()) {
			Point p = target.getLocationOnScreen();
			setLocation(p.x, p.y + target.getHeight());
		}
		setVisible(true);
	}

}

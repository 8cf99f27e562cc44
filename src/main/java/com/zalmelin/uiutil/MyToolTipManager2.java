package com.zalmelin.uiutil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

/**
 * Tooltips for components whose text depends on the point under the mouse (getToolTipText of a
 * MouseEvent, HTML allowed). A tip appears when the mouse rests, stays while the text under the
 * mouse stays the same, and goes when the mouse leaves or a button is pressed.
 */
public final class MyToolTipManager2 extends MouseAdapter implements ActionListener {

	private static MyToolTipManager2 instance;

	private final Timer showTimer = new Timer(600, this);
	private Popup popup;
	private String shownText;
	private MouseEvent lastEvent;

	private MyToolTipManager2() {
		showTimer.setRepeats(false);
	}

	public static synchronized MyToolTipManager2 getInstance() {
		if (instance == null) instance = new MyToolTipManager2();
		return instance;
	}

	public void register(JComponent component) {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		lastEvent = e;
		String text = ((JComponent) e.getSource()).getToolTipText(e);
		if (text == null || !text.equals(shownText)) {
			hide();
			if (text != null) showTimer.restart();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		hide();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		hide();
	}

	// the mouse rested: show the tip for the last position
	@Override
	public void actionPerformed(ActionEvent e) {
		if (lastEvent == null) return;
		JComponent component = (JComponent) lastEvent.getSource();
		if (!component.isShowing()) return;
		String text = component.getToolTipText(lastEvent);
		if (text == null) return;
		JToolTip tip = component.createToolTip();
		tip.setTipText(text);
		Point p = lastEvent.getLocationOnScreen();
		popup = PopupFactory.getSharedInstance().getPopup(component, tip, p.x + 10, p.y + 20);
		popup.show();
		shownText = text;
	}

	private void hide() {
		showTimer.stop();
		if (popup != null) popup.hide();
		popup = null;
		shownText = null;
	}
}

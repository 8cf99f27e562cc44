/*
 * Builds a modal palette of colour swatches and shows it below an anchor button; picking a swatch
 * closes the palette and hands the colour to the target button.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Colour palette shown under a colour button. The chosen colour goes to the target button, which
 * is then clicked so that its action applies the colour.
 */
public class MyColorToolbarDialog extends JDialog {

	/**
	 * Fifteen colours fill the three rows of five exactly; GridLayout keeps the three rows, so
	 * more colours would widen the grid.
	 */
	private static final Color[] COLORS = {
		Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY, Color.BLACK,
		Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN,
		Color.BLUE, Color.MAGENTA, Color.PINK, new Color(0xffdcb8), new Color(0x8b4513)
	};

	private final MyToolbarColorButton anchor;

	public MyColorToolbarDialog(Component owner, MyToolbarColorButton anchor,
			final MyToolbarColorButton target, boolean foreground) {
		// Application-modal, so setVisible(true) in showDialog blocks until a swatch click
		// disposes the dialog or it is closed.
		super(SwingUtilities.getWindowAncestor(owner),
				MyUtil.translate(foreground ? "Foreground color" : "Background color"),
				ModalityType.APPLICATION_MODAL);
		this.anchor = anchor;
		JPanel palette = new JPanel(new GridLayout(3, 5, 2, 2));
		for (int i = 0; i < COLORS.length; i++) {
			final Color color = COLORS[i];
			JButton button = new JButton();
			button.setBackground(color);
			button.setPreferredSize(new Dimension(20, 20));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The colour is stored before doClick so that the target's action reads it;
					// dispose comes first so that the palette is gone before the action runs.
					target.color = color;
					dispose();
					target.doClick();
				}
			});
			palette.add(button);
		}
		setContentPane(palette);
		pack();
	}

	public void showDialog() {
		// getLocationOnScreen needs a showing component; otherwise the dialog keeps its default
		// place.
		if (anchor.isShowing()) {
			Point p = anchor.getLocationOnScreen();
			setLocation(p.x, p.y + anchor.getHeight());
		}
		setVisible(true);
	}
}

package com.zalmelin.uiutil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Toolbar button: an icon, the caption as tooltip, and the action command its panel tests.
 */
public class MyToolBarButton extends JButton {

	// Runs when the button is pressed, besides the listeners added to the button.
	public ActionListener clickListener;

	// "NOCLOSE" keeps the popup that holds the button open after a click.
	public String closeMode;

	public MyToolBarButton(String text, Icon icon) {
		this(text, icon, null);
	}

	public MyToolBarButton(String text, Icon icon, String actionCommand) {
		super(icon);
		setToolTipText(text);
		if (actionCommand != null) setActionCommand(actionCommand);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (clickListener != null) clickListener.actionPerformed(e);
			}
		});
	}

	/**
	 * Gives the button the toolbar look: small margins, no keyboard focus.
	 */
	public void applyStyle() {
		setFocusable(false);
		setMargin(new Insets(2, 2, 2, 2));
		setRolloverEnabled(true);
	}
}

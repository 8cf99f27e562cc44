package com.zalmelin.uiutil;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Toolbar button that holds a colour and shows it as a bar under its icon.
 */
public class MyToolbarColorButton extends MyToolBarButton {

	public Color color;

	public MyToolbarColorButton(String text, Icon icon, String actionCommand, Color color, boolean selected) {
		super(text, icon, actionCommand);
		this.color = color;
		setSelected(selected);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (color != null) {
			g.setColor(color);
			g.fillRect(3, getHeight() - 5, getWidth() - 6, 3);
		}
	}
}

package com.zalmelin.search;

import com.zalmelin.uiutil.MyTextField;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The search field. While it is empty and without focus it shows a grey hint. active tells that
 * the user is typing in it, as opposed to text set by the program.
 */
public class MySearchPanel$MySearchTextField extends MyTextField {

	public boolean active = false;
	private String hint;

	public MySearchPanel$MySearchTextField(MySearchPanel panel, MySearchTextDocument document, int columns) {
		super(document, columns);
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				active = true;
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				active = false;
				repaint();
			}
			@Override
			public void focusGained(FocusEvent e) {
				repaint();
			}
		});
	}

	public final void setHint(String hint) {
		this.hint = hint;
		repaint();
	}

	/**
	 * Replaces the text as the program, not the user, does.
	 */
	public final void setSearchText(String text) {
		active = false;
		setText(text);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (hint == null || getDocument().getLength() > 0 || hasFocus()) return;
		Insets insets = getInsets();
		g.setColor(Color.GRAY);
		g.setFont(getFont());
		g.drawString(hint, insets.left + 2, insets.top + g.getFontMetrics().getAscent());
	}
}

package com.zalmelin.util;

import java.awt.Color;

import javax.swing.text.html.StyleSheet;

/**
 * Colour helpers: colours are stored in settings as "#rrggbb".
 */
public final class MyColor {

	private static final StyleSheet styleSheet = new StyleSheet();

	/**
	 * Reads "#rrggbb", "rrggbb", "rgb(r,g,b)" or an HTML colour name. Returns null for a value it
	 * cannot read.
	 */
	public static Color fromHex(String s) {
		if (s == null || s.trim().isEmpty()) return null;
		synchronized (styleSheet) {
			return styleSheet.stringToColor(s.trim());
		}
	}

	public static String toHex(Color c) {
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}

	/**
	 * The colour as shown on the dark background of night mode: a darker shade of it.
	 */
	public static Color toNightModeColor(Color c) {
		return c.darker();
	}
}

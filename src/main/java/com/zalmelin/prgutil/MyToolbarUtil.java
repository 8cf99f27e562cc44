package com.zalmelin.prgutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Toolbar buttons and separators of the panels: their icon size and whether each is shown. A
 * component is known by its name (the key of a toolbar separator) or its action command; its
 * visibility is kept in installSettings under iconPrefix + that key, "YES" or "NO".
 */
public class MyToolbarUtil {

	/** The key of a toolbar component, or null when it has none. */
	public static String getKey(Component c) {
		if (c == null) return null;
		String key = c.getName();
		if ((key == null || "".equals(key)) && c instanceof AbstractButton) {
			key = ((AbstractButton) c).getActionCommand();
			if (key == null || "".equals(key)) {
				key = ((AbstractButton) c).getToolTipText();
			}
		}
		if ("".equals(key)) key = null;
		return key;
	}

	/** The text shown for a component in the visibility menu and dialog. */
	public static String getLabel(Component c) {
		if (c instanceof JComponent && ((JComponent) c).getToolTipText() != null) {
			return ((JComponent) c).getToolTipText();
		}
		if (c instanceof AbstractButton && !"".equals(((AbstractButton) c).getText())) {
			return ((AbstractButton) c).getText();
		}
		if (c instanceof JToolBar.Separator && getKey(c) != null) {
			return "----  " + getKey(c);
		}
		return null;
	}

	public static boolean isVisible(String iconPrefix, Component c) {
		String key = getKey(c);
		if (key == null) return true;
		String value = AppUtil.installSettings.getPropertyOrDefault(iconPrefix + key, "YES");
		return !"NO".equals(value);
	}

	/** Stores the choice and shows or hides the component at once. */
	public static void setVisible(String iconPrefix, Component c, boolean visible) {
		String key = getKey(c);
		if (key == null) return;
		AppUtil.installSettings.setProperty(iconPrefix + key, visible ? "YES" : "NO");
		applyVisibility(iconPrefix, c);
		Container parent = c.getParent();
		if (parent != null) {
			parent.revalidate();
			parent.repaint();
		}
	}

	public static void applyVisibility(String iconPrefix, Component c) {
		if (c == null) return;
		c.setVisible(isVisible(iconPrefix, c));
	}

	public static void applyIconVisibility(String iconPrefix, Component c) {
		applyVisibility(iconPrefix, c);
	}

	/**
	 * Brings a button's picture, or a separator's width, to the icon size of this screen.
	 */
	public static void applyIconSize(String iconPrefix, Component c) {
		if (c == null) return;
		int size = SpecUtil.scale(16);
		if (c instanceof JToolBar.Separator) {
			((JToolBar.Separator) c).setSeparatorSize(new Dimension(size / 2, size));
		} else if (c instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) c;
			Icon icon = button.getIcon();
			if (icon instanceof ImageIcon && (icon.getIconWidth() != size || icon.getIconHeight() != size)) {
				Image image = ((ImageIcon) icon).getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
				button.setIcon(new ImageIcon(image));
			}
		}
	}

}

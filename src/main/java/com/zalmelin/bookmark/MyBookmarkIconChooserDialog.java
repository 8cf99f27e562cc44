package com.zalmelin.bookmark;

import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * The bookmark icons a category can carry ("default_yellow" and its colour siblings), drawn as a
 * small ribbon in the category's colour, and a dialog to pick one.
 */
public class MyBookmarkIconChooserDialog extends MyDialog implements ActionListener {

	static final String[] NAMES = {"default_yellow", "default_red", "default_green", "default_blue", "default_orange", "default_purple"};
	private static final Color[] COLORS = {new Color(0xf2d21b), new Color(0xd93a2b), new Color(0x3da33d),
		new Color(0x3a6fd9), new Color(0xf08a1c), new Color(0x8e4bc4)};
	private static MyHashMap icons = new MyHashMap();

	private String chosen;

	/**
	 * The icon of a name, or null for a name that is not one of the bookmark icons.
	 */
	public static synchronized ImageIcon getIcon(String name) {
		ImageIcon icon = (ImageIcon) icons.get(name);
		if (icon != null) return icon;
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				BufferedImage image = new BufferedImage(12, 14, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = image.createGraphics();
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				Polygon ribbon = new Polygon(new int[] {1, 10, 10, 5, 1}, new int[] {0, 0, 13, 9, 13}, 5);
				g.setColor(COLORS[i]);
				g.fillPolygon(ribbon);
				g.setColor(COLORS[i].darker().darker());
				g.setStroke(new BasicStroke(1f));
				g.drawPolygon(ribbon);
				g.dispose();
				icon = new ImageIcon(image);
				icons.put(name, icon);
				return icon;
			}
		}
		return null;
	}

	public MyBookmarkIconChooserDialog(Component owner, String current) {
		super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Icon"), true);
		chosen = current;
		getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 6, 6));
		for (int i = 0; i < NAMES.length; i++) {
			JButton button = new JButton(getIcon(NAMES[i]));
			button.setActionCommand(NAMES[i]);
			button.setSelected(NAMES[i].equals(current));
			button.addActionListener(this);
			getContentPane().add(button);
		}
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the icons and returns the name picked, or the current one when the dialog is closed.
	 */
	public final String showDialog() {
		setVisible(true);
		return chosen;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		chosen = e.getActionCommand();
		setVisible(false);
	}
}

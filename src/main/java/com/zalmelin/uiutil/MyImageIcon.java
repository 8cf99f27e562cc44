/*
 * Icon loaded from a URL through ImageIcon, with nothing added.
 */
package com.zalmelin.uiutil;

import java.net.URL;

import javax.swing.ImageIcon;

public class MyImageIcon extends ImageIcon {

	public MyImageIcon(URL location) {
		super(location);
	}
}

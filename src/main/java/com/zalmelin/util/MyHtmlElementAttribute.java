package com.zalmelin.util;

/**
 * One attribute of a MyHtmlElement tag.
 */
public class MyHtmlElementAttribute {

	public String name = "";
	public String value = null;

	@Override
	public String toString() {
		return name + "=\"" + value + "\"";
	}
}

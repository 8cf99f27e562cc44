/*
 * Converts one text run's attributes into parallel lists of HTML open and close tags, so that
 * openTags[i] pairs with closeTags[i]. Each call to parse starts fresh lists. Each check compares
 * the run with baseAttributes and adds a tag only where they differ. The order of the checks sets
 * the tag order: link, image, face, size, colour, background, then bold, italic, underline,
 * strike, sup and sub.
 */
package com.zalmelin.textstyle;

import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * Turns the attributes of one text run into HTML tags: openTags and closeTags are parallel, in
 * opening order. What equals baseAttributes is left out, so the default text look writes no tag.
 */
public class MyHtmlAttributeSetParser {

	public SimpleAttributeSet baseAttributes;
	public MyVector openTags = new MyVector();
	public MyVector closeTags = new MyVector();

	public void parse(AttributeSet as) {
		// New vectors each call, so tags of an earlier run never carry over.
		openTags = new MyVector();
		closeTags = new MyVector();
		if (as == null) return;
		AttributeSet base = baseAttributes;
		// An empty base makes the StyleConstants getters return their defaults: Monospaced, 12pt,
		// black, not bold. For example, a 12pt run then writes no size tag.
		if (base == null) base = new SimpleAttributeSet();

		// The link is an AttributeSet stored under HTML.Tag.A, and only its HREF is written.
		Object link = as.getAttribute(HTML.Tag.A);
		if (link instanceof AttributeSet) {
			Object href = ((AttributeSet)link).getAttribute(HTML.Attribute.HREF);
			if (href != null) add("<a href=\"" + href + "\">", "</a>");
		}
		if (as.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG && as.getAttribute(HTML.Attribute.SRC) != null) {
			String tag = "<img src=\"" + as.getAttribute(HTML.Attribute.SRC) + "\"";
			if (as.getAttribute(HTML.Attribute.WIDTH) != null) tag += " width=\"" + as.getAttribute(HTML.Attribute.WIDTH) + "\"";
			if (as.getAttribute(HTML.Attribute.HEIGHT) != null) tag += " height=\"" + as.getAttribute(HTML.Attribute.HEIGHT) + "\"";
			// An image has no close tag, and the empty string keeps both lists the same length.
			add(tag + ">", "");
		}
		if (as.getAttribute(StyleConstants.FontFamily) != null
				&& !StyleConstants.getFontFamily(as).equals(StyleConstants.getFontFamily(base))) {
			add("<font face=\"" + StyleConstants.getFontFamily(as) + "\">", "</font>");
		}
		if (as.getAttribute(StyleConstants.FontSize) != null
				&& StyleConstants.getFontSize(as) != StyleConstants.getFontSize(base)) {
			add("<span style=\"font-size: " + StyleConstants.getFontSize(as) + "pt\">", "</span>");
		}
		if (as.getAttribute(StyleConstants.Foreground) != null
				&& !StyleConstants.getForeground(as).equals(StyleConstants.getForeground(base))) {
			add("<font color=\"" + toHex(StyleConstants.getForeground(as)) + "\">", "</font>");
		}
		// getBackground defaults to black when unset, so a base with no background must count as
		// different. Otherwise a black background would be dropped.
		if (as.getAttribute(StyleConstants.Background) != null
				&& (base.getAttribute(StyleConstants.Background) == null
					|| !StyleConstants.getBackground(as).equals(StyleConstants.getBackground(base)))) {
			add("<span style=\"background-color: " + toHex(StyleConstants.getBackground(as)) + "\">", "</span>");
		}
		if (StyleConstants.isBold(as) && !StyleConstants.isBold(base)) add("<b>", "</b>");
		if (StyleConstants.isItalic(as) && !StyleConstants.isItalic(base)) add("<i>", "</i>");
		if (StyleConstants.isUnderline(as) && !StyleConstants.isUnderline(base)) add("<u>", "</u>");
		if (StyleConstants.isStrikeThrough(as) && !StyleConstants.isStrikeThrough(base)) add("<s>", "</s>");
		// Superscript and subscript are written whatever the base holds.
		if (StyleConstants.isSuperscript(as)) add("<sup>", "</sup>");
		if (StyleConstants.isSubscript(as)) add("<sub>", "</sub>");
	}

	private void add(String openTag, String closeTag) {
		openTags.add(openTag);
		closeTags.add(closeTag);
	}

	/**
	 * For example, Color(255, 0, 0) gives "#ff0000".
	 */
	private static String toHex(Color c) {
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}
}

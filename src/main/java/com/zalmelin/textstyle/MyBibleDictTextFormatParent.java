package com.zalmelin.textstyle;

import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Output shared by the Bible and dictionary formatters: an HTML buffer with the list of pieces it
 * was built from, or a styled document when useDocument is set. Text attributes become font
 * markup; the program's own attributes (BIBLE, STRONG, BIBLEREF, ...) are written as attributes of
 * the font tag, where the text view reads them back.
 */
public class MyBibleDictTextFormatParent {

	public StringBuilder html = new StringBuilder();
	// MyTextFormatHtmlTag per appended piece, while collectHtmlTags is set
	public MyVector htmlTags = new MyVector();

	public MySearching searching;
	public MySearchKey[] searchKeys;

	public boolean htmlParagraphOpen = false;

	public boolean useDocument = false;
	public MyDocument document;

	public boolean wrapLines = false;
	public String wrapperPrefix = "";
	public String wrapperSuffix = "";

	// word-by-word output, so every word carries its WORDID
	public boolean splitWords = false;

	// output options: bold/italic/underline/raised, font sizes, font colours
	public boolean characterFormatting = true;
	public boolean fontSize = true;
	public boolean fontColor = true;
	// clipboard output leaves out background colours (search hits, highlights)
	public boolean forClipboard = false;
	// links (STRONG, BIBLEREF, FOOTNOTE, ...) and position marks (BIBLE, VERSENAME, ...) written
	public boolean interactive = true;
	public boolean markPosition = true;
	public boolean collectHtmlTags = true;

	private static final String[] POSITION_ATTRIBUTES = {"BIBLE", "VERSENAME", "WORDID", "WORDSTARTPOS"};

	/**
	 * Appends markup or text in the style; base lies under style. A "<p>" opens a paragraph with
	 * the style's indents and spacing, and "</p>" closes it.
	 */
	public final void appendHtml(String text, SimpleAttributeSet style, SimpleAttributeSet base, boolean escapeText) {
		if (text == null) return;
		if (escapeText) text = MyHTMLParser.escapeHtml(text);
		SimpleAttributeSet attrs = merge(style, base);
		if (collectHtmlTags) htmlTags.add(new MyTextFormatHtmlTag(text, attrs));
		writePiece(text, attrs);
	}

	/**
	 * Appends plain text, escaped, in the style.
	 */
	public final void appendText(String text, SimpleAttributeSet style, SimpleAttributeSet base) {
		appendHtml(text, style, base, true);
	}

	/**
	 * Rebuilds html from htmlTags, after their texts or attributes were changed.
	 */
	public final void buildHtml(boolean closeParagraph) {
		html = new StringBuilder();
		htmlParagraphOpen = false;
		for (int i = 0; i < htmlTags.size(); i++) {
			MyTextFormatHtmlTag tag = (MyTextFormatHtmlTag)htmlTags.get(i);
			writePiece(tag.text, tag.attributes);
		}
		if (closeParagraph && htmlParagraphOpen) writePiece("</p>", null);
	}

	/**
	 * Writes prefix, the text in the style and suffix to sb. writeAttributes also writes the
	 * program's own attributes, as far as interactive and markPosition allow.
	 */
	public final void appendStyledHtml(StringBuilder sb, String text, SimpleAttributeSet style, SimpleAttributeSet base,
			boolean escapeText, boolean writeAttributes, String prefix, String suffix) {
		if (prefix != null) sb.append(prefix);
		if (escapeText) text = MyHTMLParser.escapeHtml(text);
		writeStyled(sb, text, merge(style, base), characterFormatting, fontSize, fontColor, !forClipboard,
				writeAttributes && markPosition, writeAttributes && interactive);
		if (suffix != null) sb.append(suffix);
	}

	/**
	 * Writes one run of a styled document, or a label, as HTML with every attribute it carries.
	 * plainText escapes the text (and breaks its lines); otherwise it may hold markup. With a
	 * dictionary format, a run that is not a Strong number takes the format's description look
	 * unless skipRecodeDescriptionAttribute.
	 */
	public static void appendFormatted(StringBuilder sb, String text, AttributeSet attributes, MyDictTextFormat dictTextFormat,
			boolean plainText, boolean skipRecodeGrammarAttribute,
			boolean skipRecodeDescriptionAttribute, boolean skipRecodeParenthesesAttribute) {
		if (text == null) return;
		String s = plainText ? MyUtil.replaceAll(MyHTMLParser.escapeHtml(text), "\n", "<br>\n") : text;
		AttributeSet as = attributes;
		if (dictTextFormat != null && !skipRecodeDescriptionAttribute
				&& (attributes == null || attributes.getAttribute("STRONG") == null)) {
			as = dictTextFormat.descriptionStyle;
		}
		writeStyled(sb, s, as, true, true, true, true, true, true);
	}

	/**
	 * Returns the text, escaped, as HTML in the style; base lies under style. The link attributes
	 * of the style (INTERNET, BIBLEREF, ...) are written along.
	 */
	public static String formatLink(String text, SimpleAttributeSet style, SimpleAttributeSet base) {
		StringBuilder sb = new StringBuilder();
		writeStyled(sb, MyHTMLParser.escapeHtml(text), merge(style, base), true, true, true, true, true, true);
		return sb.toString();
	}

	private void writePiece(String text, AttributeSet attrs) {
		String lower = text.toLowerCase();
		if (lower.equals("<p>")) {
			htmlParagraphOpen = true;
			html.append(paragraphTag(attrs));
		} else if (lower.startsWith("<p ")) {
			htmlParagraphOpen = true;
			html.append(text);
		} else if (lower.equals("</p>")) {
			htmlParagraphOpen = false;
			html.append(text);
		} else if (text.startsWith("<") && text.endsWith(">") && text.indexOf('>') == text.length() - 1) {
			// a single tag carries no text to style
			html.append(text);
		} else {
			appendStyledHtml(html, text, (SimpleAttributeSet)attrs, null, false, true, null, null);
		}
	}

	private static SimpleAttributeSet merge(SimpleAttributeSet style, SimpleAttributeSet base) {
		if (base == null) return style;
		if (style == null) return base;
		SimpleAttributeSet attrs = new SimpleAttributeSet(base);
		attrs.addAttributes(style);
		return attrs;
	}

	private static String paragraphTag(AttributeSet as) {
		if (as == null) return "<p>";
		StringBuilder css = new StringBuilder();
		if (as.getAttribute(StyleConstants.LeftIndent) != null) css.append("margin-left: " + (int)StyleConstants.getLeftIndent(as) + "pt; ");
		if (as.getAttribute(StyleConstants.RightIndent) != null) css.append("margin-right: " + (int)StyleConstants.getRightIndent(as) + "pt; ");
		if (as.getAttribute(StyleConstants.SpaceAbove) != null) css.append("margin-top: " + Math.max(0, (int)StyleConstants.getSpaceAbove(as)) + "pt; ");
		if (as.getAttribute(StyleConstants.SpaceBelow) != null) css.append("margin-bottom: " + Math.max(0, (int)StyleConstants.getSpaceBelow(as)) + "pt; ");
		if (as.getAttribute(StyleConstants.FirstLineIndent) != null) css.append("text-indent: " + (int)StyleConstants.getFirstLineIndent(as) + "pt; ");
		if (as.getAttribute(StyleConstants.Alignment) != null) {
			int alignment = StyleConstants.getAlignment(as);
			if (alignment == StyleConstants.ALIGN_CENTER) css.append("text-align: center; ");
			else if (alignment == StyleConstants.ALIGN_RIGHT) css.append("text-align: right; ");
		}
		if (css.length() == 0) return "<p>";
		return "<p style=\"" + css.toString().trim() + "\">";
	}

	private static void writeStyled(StringBuilder sb, String text, AttributeSet as, boolean formatting, boolean size,
			boolean color, boolean background, boolean positions, boolean links) {
		if (as == null || text.length() == 0) {
			sb.append(text);
			return;
		}
		if (links && as.getAttribute(StyleConstants.IconAttribute) instanceof ImageIcon) {
			// an icon (a bookmark or note marker) in place of its blank; the view takes its image from MyHTMLEditorKit
			ImageIcon icon = (ImageIcon)StyleConstants.getIcon(as);
			String src = "file:/icon/" + System.identityHashCode(icon);
			MyHTMLEditorKit.icons.put(src, icon.getImage());
			text = "<img src=\"" + src + "\">";
		}
		StringBuilder css = new StringBuilder();
		StringBuilder extra = new StringBuilder();
		String open = "";
		String close = "";
		if (formatting) {
			if (as.getAttribute(StyleConstants.FontFamily) != null) css.append("font-family: " + StyleConstants.getFontFamily(as) + "; ");
			if (StyleConstants.isBold(as)) { open += "<b>"; close = "</b>" + close; }
			if (StyleConstants.isItalic(as)) { open += "<i>"; close = "</i>" + close; }
			if (StyleConstants.isUnderline(as)) { open += "<u>"; close = "</u>" + close; }
			if (StyleConstants.isSuperscript(as)) { open += "<sup>"; close = "</sup>" + close; }
			if (StyleConstants.isSubscript(as)) { open += "<sub>"; close = "</sub>" + close; }
		}
		if (size && as.getAttribute(StyleConstants.FontSize) != null) css.append("font-size: " + StyleConstants.getFontSize(as) + "pt; ");
		if (color && as.getAttribute(StyleConstants.Foreground) != null) css.append("color: " + toHex(StyleConstants.getForeground(as)) + "; ");
		if (background && as.getAttribute(StyleConstants.Background) != null) css.append("background-color: " + toHex(StyleConstants.getBackground(as)) + "; ");
		Enumeration names = as.getAttributeNames();
		while (names.hasMoreElements()) {
			Object key = names.nextElement();
			if (!(key instanceof String) || "CR".equals(key) || AbstractDocument.ElementNameAttribute.equals(key)) continue;
			boolean position = false;
			for (int i = 0; i < POSITION_ATTRIBUTES.length; i++) {
				if (POSITION_ATTRIBUTES[i].equals(key)) position = true;
			}
			if (position ? positions : links) {
				String value = MyHTMLParser.escapeHtml(String.valueOf(as.getAttribute(key)));
				value = MyUtil.replaceAll(MyUtil.replaceAll(value, "\t", "&#9;"), "\n", "&#10;");
				extra.append(" " + key + "=\"" + value + "\"");
			}
		}
		if (css.length() == 0 && extra.length() == 0 && open.length() == 0) {
			sb.append(text);
			return;
		}
		sb.append("<font");
		if (css.length() != 0) sb.append(" style=\"" + css.toString().trim() + "\"");
		sb.append(extra);
		sb.append(">" + open + text + close + "</font>");
	}

	private static String toHex(Color c) {
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}
}

/*
 * Opens the link that the user clicks in a MyTextPane showing HTML: the click point becomes a
 * document position, and the href of the anchor at that character goes to MyUtil.openUrl.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Opens the link clicked in an HTML text pane in the browser.
 */
public class MyTextPaneInternetMouseListener extends MouseAdapter {

	private final MyTextPane textPane;

	public MyTextPaneInternetMouseListener(MyTextPane textPane) {
		this.textPane = textPane;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Document document = textPane.getDocument();
		if (!(document instanceof HTMLDocument)) return;
		int position = textPane.viewToModel2D(e.getPoint());
		AttributeSet attributes = ((HTMLDocument) document).getCharacterElement(position).getAttributes();
		// The A tag is stored on the character element as an attribute whose value is the anchor's
		// own attribute set; plain text has none, so the click is ignored.
		AttributeSet link = (AttributeSet) attributes.getAttribute(HTML.Tag.A);
		if (link == null) return;
		String href = (String) link.getAttribute(HTML.Attribute.HREF);
		if (href != null) MyUtil.openUrl(href, true);
	}
}

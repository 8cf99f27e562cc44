package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBibleDictText;

import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor kit of the Bible, dictionary and note views; it knows the text component it serves.
 */
public class MyHTMLEditorKit extends HTMLEditorKit {

	// images of the icons the formatters write as <img> (bookmark and note markers), by their src;
	// the image views of the kit's documents look every image up here ("imageCache")
	static final Hashtable icons = new Hashtable() {
		public synchronized Object get(Object url) {
			// any other image is loaded from its URL, as without the cache
			Object image = super.get(String.valueOf(url));
			return image != null ? image : Toolkit.getDefaultToolkit().createImage((URL)url);
		}
	};

	public MyBibleDictText textPane;

	public MyHTMLEditorKit(MyBibleDictText textPane) {
		this.textPane = textPane;
	}

	@Override
	public Document createDefaultDocument() {
		Document document = super.createDefaultDocument();
		document.putProperty("imageCache", icons);
		return document;
	}
}

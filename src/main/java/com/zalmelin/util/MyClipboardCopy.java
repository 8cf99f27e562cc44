/*
 * Copies text to the system clipboard in up to three flavours. A Contents object decides when it
 * is built which flavours it offers: HTML and RTF only when given, and plain text always, listed
 * last. It then answers the clipboard's requests for each flavour. copyToClipboard installs it as
 * both the contents and their owner.
 */
package com.zalmelin.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Puts text on the system clipboard as plain text and, when given, as HTML and RTF.
 */
public final class MyClipboardCopy {

	public static void copyToClipboard(Contents contents) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(contents, contents);
	}

	/**
	 * Clipboard contents: plain text always; html and rtf may be null, and a null flavour is not
	 * offered.
	 */
	public static class Contents implements Transferable, ClipboardOwner {

		private static final DataFlavor HTML_FLAVOR = flavor("text/html;class=java.lang.String");
		private static final DataFlavor RTF_FLAVOR = flavor("text/rtf;class=java.io.InputStream");

		private final String text;
		private final String html;
		private final String rtf;
		private final MyVector flavors = new MyVector();

		public Contents(String text, String html, String rtf) {
			this.text = text == null ? "" : text;
			this.html = html;
			this.rtf = rtf;
			if (html != null) flavors.add(HTML_FLAVOR);
			if (rtf != null) flavors.add(RTF_FLAVOR);
			// Transferable lists its flavours from most to least preferred, so putting plain text
			// last lets receivers pick the richer forms first.
			flavors.add(DataFlavor.stringFlavor);
		}

		private static DataFlavor flavor(String mimeType) {
			try {
				return new DataFlavor(mimeType);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return (DataFlavor[]) flavors.toArray(new DataFlavor[flavors.size()]);
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavors.contains(flavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
			if (flavor.equals(HTML_FLAVOR)) return html;
			// A new stream is built on each request, so every read starts at the beginning; the
			// RTF text is encoded as one ISO-8859-1 byte per character.
			if (flavor.equals(RTF_FLAVOR)) return new ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1));
			return text;
		}

		/**
		 * Nothing held here needs releasing when another owner takes the clipboard.
		 */
		@Override
		public void lostOwnership(Clipboard clipboard, Transferable contents) {
		}
	}
}

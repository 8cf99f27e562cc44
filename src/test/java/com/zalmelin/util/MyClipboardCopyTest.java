/*
 * Checks that copyToClipboard places one Contents on the system clipboard as both plain text and
 * HTML, and that no RTF flavour is offered when the Contents' third value is null.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import org.junit.jupiter.api.Test;

class MyClipboardCopyTest {

	@Test
	void putsHtmlAndPlainTextOnTheClipboard() throws Exception {
		// Without a display the system clipboard cannot be used, so the test is skipped rather
		// than failed.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		MyClipboardCopy.copyToClipboard(new MyClipboardCopy.Contents("In the beginning", "<b>In</b> the beginning", null));

		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		assertEquals("In the beginning", t.getTransferData(DataFlavor.stringFlavor));
		assertEquals("<b>In</b> the beginning", t.getTransferData(new DataFlavor("text/html;class=java.lang.String")));
		assertFalse(t.isDataFlavorSupported(new DataFlavor("text/rtf;class=java.io.InputStream")));
	}
}

/*
 * Checks that a MyProperties saved with store loads back the same keys and values, once with the
 * constructor flag true and once with false. Changes set the modified flag; a fresh load leaves it
 * clear.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.jupiter.api.Test;

class MyPropertiesTest extends ModuleFixture.TempHome {

	@Test
	void savedPropertiesLoadBack() throws Exception {
		MyProperties settings = new MyProperties(true);
		settings.setProperty("zeta", "last");
		// A key containing "=", and a value with a line break, a non-ASCII letter and a trailing
		// backslash, must all survive the round trip. The removed key must not be written.
		settings.setProperty("a=b", "line one\nline two \u0151\\");
		settings.setProperty("mid", "1");
		settings.remove("mid");
		assertTrue(settings.isModified());
		String file = dir.resolve("CONFIG").toString();
		settings.store(new FileOutputStream(file), null);

		MyProperties loaded = new MyProperties(true);
		loaded.load(file, new FileInputStream(file));
		assertFalse(loaded.isModified());
		assertEquals("last", loaded.getProperty("zeta"));
		assertEquals("line one\nline two \u0151\\", loaded.getProperty("a=b"));
		assertNull(loaded.getProperty("mid"));
		assertEquals("dflt", loaded.getPropertyOrDefault("missing", "dflt"));
	}

	@Test
	void unescapedValuesLoadBackAsStored() throws Exception {
		MyProperties language = new MyProperties(false);
		// With false, a value with backslashes, one of them at the end, still loads back whole.
		// Removing a key after loading sets the modified flag.
		language.setProperty("Folder", "C:\\Bibles\\");
		String file = dir.resolve("lang_en.properties").toString();
		language.store(new FileOutputStream(file), null);

		MyProperties loaded = new MyProperties(false);
		loaded.load(file, new FileInputStream(file));
		assertEquals("C:\\Bibles\\", loaded.getProperty("Folder"));
		loaded.remove("Folder");
		assertTrue(loaded.isModified());
		assertNull(loaded.getProperty("Folder"));
	}
}

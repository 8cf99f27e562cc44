/*
 * Checks MyUtil helpers as callers use them: replacing and splitting text, lenient parsing of
 * numbers, booleans and dates, version comparison, HTTP requests routed through the server
 * setting, and the byte transform and string encoding for stored data. The request test runs a
 * local HttpServer and sets zalmelin.server to point at it; the finally block clears both.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class MyUtilTest extends ModuleFixture.TempHome {

	@Test
	void replaceAndSplitAsCallersUseThem() {
		// literal, every occurrence; an empty search text changes nothing (and ends)
		assertEquals("a-b-c", MyUtil.replace("a.b.c", ".", "-"));
		assertEquals("aXa", MyUtil.replace("aXa", "", "Y"));
		StringBuilder sb = new StringBuilder("<p></p><p></p>");
		assertSame(sb, MyUtil.replaceIn(sb, "<p></p>", "<p> </p>"));
		assertEquals("<p> </p><p> </p>", sb.toString());
		// a replacement that contains the search text is not replaced again
		assertEquals("aa aa", MyUtil.replace("a a", "a", "aa"));

		// filter lists: "|||" separates all-of values, no empty parts
		assertEquals(Arrays.asList("Windows", "Linux"), MyUtil.split("Windows|||Linux", "|", true));
		// separators kept as parts: the parts join back to the text (AppUtil capitalising words)
		MyVector parts = MyUtil.tokenize("CD-AB1  x", "- ", false);
		// With false, each separator character becomes its own part, so the two spaces give two
		// parts.
		assertEquals(Arrays.asList("CD", "-", "AB1", " ", " ", "x"), parts);
		assertEquals("CD-AB1  x", String.join("", parts));
		// fields keep their position, empty ones included (per-word tab lists)
		assertEquals(Arrays.asList("a", "", "b", ""), MyUtil.splitFields("a\t\tb\t", "\t", false));
	}

	@Test
	void numbersAndDatesWithBadInput() {
		// toInt trims spaces but gives 0 for "12a" or null, while parseInt and toLong return the
		// default they are given. parseNumber reads a comma as the decimal point ("12,50" is 12.5)
		// and gives 0.0 for plain text.
		assertEquals(12, MyUtil.toInt(" 12 "));
		assertEquals(0, MyUtil.toInt("12a"));
		assertEquals(0, MyUtil.toInt(null));
		assertEquals(-1, MyUtil.parseInt("", -1));
		assertEquals(7L, MyUtil.toLong("x", 7L));
		assertEquals(12.5, MyUtil.parseNumber("12,50"));
		assertEquals(0.0, MyUtil.parseNumber("free"));
		assertTrue(MyUtil.parseBoolean(" Yes"));
		assertFalse(MyUtil.parseBoolean("no"));

		Date d = MyUtil.parseDate("2019-04-17");
		assertEquals(MyUtil.createDate(2019, 4, 17), d);
		assertEquals("2019-04-17", MyUtil.formatDate(d));
		// Only the yyyy-MM-dd form is accepted, and a day that does not exist, 30 February, is
		// refused rather than rolled over into March.
		assertNull(MyUtil.parseDate("17.04.2019"));
		assertNull(MyUtil.parseDate("2019-02-30"));
		assertNull(MyUtil.parseDate(""));
		assertEquals("", MyUtil.formatDate(null));
		// a date-time setting read back; a date alone is accepted too
		Date t = MyUtil.parseDateTime("2019-04-17 10:30:00");
		Calendar c = Calendar.getInstance();
		c.setTime(t);
		assertEquals(10, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(d, MyUtil.parseDateTime("2019-04-17"));
		assertEquals("2019-04-17 10:30:00", MyUtil.formatDateTime(t));
		assertEquals(d, MyUtil.dateOnly(t));
		// The result is 7 although fewer than seven full days pass after 10:30, so the time of day
		// does not shorten the count.
		assertEquals(7, MyUtil.daysBetween(t, MyUtil.createDate(2019, 4, 24)));
	}

	@Test
	void versionComparison() {
		// Parts compare as numbers, so 4 is below 10, and "5.4.0" equals "5.4", as the third line
		// shows.
		assertTrue(MyUtil.compareVersions("5.4.0", "5.10") < 0);
		assertTrue(MyUtil.compareVersions("5.4.0", "5.3.9") > 0);
		assertEquals(0, MyUtil.compareVersions("5.4.0", "5.4"));
		// a module without a minimum version is never too new
		assertTrue(MyUtil.compareVersions("5.4.0", "") > 0);
		assertTrue(MyUtil.compareVersions("5.4.0", null) > 0);
	}

	@Test
	void requestsGoToTheServerSetting() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back into the server
		// setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String[] seen = new String[3];
		server.createContext("/", exchange -> {
			seen[0] = exchange.getRequestMethod();
			seen[1] = exchange.getRequestURI().toString();
			seen[2] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
			byte[] reply = "<ok>\u0151</ok>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(seen[1].contains("missing") ? 404 : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.setProperty("zalmelin.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			// With zalmelin.server set, the request goes to that server, with the original host
			// and path appended after its slash and the query kept as sent.
			String reply = MyUtil.downloadText("http://www.modules.example/download/module/blogs.xml?a=1&b=x%20y");
			assertEquals("<ok>\u0151</ok>", reply);
			assertEquals("GET", seen[0]);
			assertEquals("/www.modules.example/download/module/blogs.xml?a=1&b=x%20y", seen[1]);

			// This call arrives as a POST. The URL keeps only the path, and the query becomes the
			// body, with xml_data still form-encoded and the space sent as "+".
			MyUtil.httpRequest("https://www.sync-server.example/index.php?operation=UPLOAD&xml_data="
					+ MyUtil.urlEncode("<a b=\"1\">"), "UTF-8", null, true);
			assertEquals("POST", seen[0]);
			assertEquals("/www.sync-server.example/index.php", seen[1]);
			assertEquals("operation=UPLOAD&xml_data=%3Ca+b%3D%221%22%3E", seen[2]);

			// A 404 reply surfaces as an IOException, not as the bytes of the reply.
			assertThrows(IOException.class, () -> MyUtil.downloadBytes("http://www.module-site.example/missing.png"));
		} finally {
			System.clearProperty("zalmelin.server");
			server.stop(0);
		}
	}

	@Test
	void transformRoundTripsAStoreRecord() {
		byte[] key = { 7, 0, (byte) 200, 13 };
		byte[] record = new byte[4 + 10];
		for (int i = 0; i < record.length; i++)
			record[i] = (byte) (i * 31);
		byte[] original = record.clone();

		// written from offset 4 (after the length), read back from offset 0 of the body
		MyUtil.transform(record, 4, -1, key, 0);
		// Transforming from offset 4 leaves the first four bytes unchanged. Transforming the body
		// again from its own first byte restores it, so two transforms with the same key starting
		// at the same byte cancel out.
		assertArrayEquals(Arrays.copyOf(original, 4), Arrays.copyOf(record, 4));
		assertFalse(Arrays.equals(original, record));
		byte[] body = Arrays.copyOfRange(record, 4, record.length);
		MyUtil.transform(body, 0, -1, key, 0);
		assertArrayEquals(Arrays.copyOfRange(original, 4, original.length), body);

		// stored strings: text survives, whatever the characters
		String xml = "<reg string1=\"\u0151\u00e1\"/>";
		// The encoded form no longer shows the text, and decoding with the same key gives it back,
		// non-ASCII letters included.
		String stored = MyUtilBase.encode(xml, "REG_KEY_PLACEHOLDER");
		assertFalse(stored.contains("reg"));
		assertEquals(xml, MyUtilBase.decode(stored, "REG_KEY_PLACEHOLDER"));
	}
}

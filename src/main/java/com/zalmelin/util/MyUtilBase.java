package com.zalmelin.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The reversible encodings of stored strings and of store-file records, the base of MyUtil.
 * A key is applied by xor, byte for byte and repeated, so the same call encodes and decodes;
 * encoded strings are Base64 text, which survives storage as text.
 */
public class MyUtilBase {

	//methods

	/**
	 * Applies the key to buf[from..to) in place (to -1: to the end); the key index counts from
	 * from + keyStart. Applying it twice gives back the bytes. A null or empty key changes nothing.
	 */
	public static void transform(byte[] buf, int from, int to, byte[] key, int keyStart) {
		if ((buf == null) || (key == null) || (key.length == 0))
			return;
		int end = ((to < 0) || (to > buf.length)) ? buf.length : to;
		for (int i = from; i < end; i++)
			buf[i] ^= key[(keyStart + i - from) % key.length];
	}

	public static String encode(String text, String key) {
		if (text == null)
			return null;
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		transform(b, 0, -1, keyBytes(key), 0);
		return Base64.getEncoder().encodeToString(b);
	}

	public static String decode(String text, String key) {
		if (text == null)
			return null;
		byte[] b = Base64.getDecoder().decode(text.trim());
		transform(b, 0, -1, keyBytes(key), 0);
		return new String(b, StandardCharsets.UTF_8);
	}

	public static String encrypt(String text, String key) {
		return encode(text, key);
	}

	public static String decrypt(String text, String key) {
		return decode(text, key);
	}

	private static byte[] keyBytes(String key) {
		return (key == null) ? null : key.getBytes(StandardCharsets.UTF_8);
	}
}

/*
 * Gathers the program's stateless helpers as static methods, grouped by section: translation, text
 * splitting and replacing, parsing that falls back to defaults instead of throwing, searches over
 * MyDataStoreBase rows, files, downloads, dialogs, logging, threads and window placement. Many
 * public methods only forward to one implementing method, so a change in behaviour belongs in that
 * target. The only shared state is the dataDir, environment and app fields and a font-family cache
 * that is filled once. Dialog helpers log instead of opening a window when there is no display,
 * and every download method here ends in the private request.
 */
package com.zalmelin.util;

import com.zalmelin.ZalmeLin;
import com.zalmelin.prgutil.MyLanguageUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.ComponentOrientation;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import com.zalmelin.uiutil.MyTree;

/**
 * The program's static helpers: texts, numbers, dates, store searches, files, the network,
 * dialogs, threads and windows. Never instantiated.
 */
public final class MyUtil extends MyUtilBase {

	//fields

	/**
	 * Folder of the per-user data (language files): ~/.ZalmeLin.
	 */
	public static String dataDir = System.getProperty("user.home", ".") + File.separator + ".ZalmeLin";

	/**
	 * Set by a start that reads its files from the class path; null otherwise.
	 */
	public static Environment environment = null;

	/**
	 * The main window; set by AppUtil.
	 */
	public static ZalmeLin app = null;

	/**
	 * A single-method hook for the start code; the environment field holding it stays null for a
	 * normal start.
	 */
	public interface Environment {
		public boolean isResourceMode();
	}

	/**
	 * Filled by the first getAvailableFontFamilyNames call and never refreshed, so fonts installed
	 * while the program runs do not show; the fill is unsynchronized, so two first callers may
	 * both query the graphics environment.
	 */
	private static String[] fontFamilyNames = null;

	/**
	 * Private so no instance can be created from outside; every field and method here is static.
	 */
	private MyUtil() {
	}

	//methods

	// ================= Translation =====================================

	/**
	 * The text in the program's language (MyLanguageUtil.properties, which records each key looked
	 * up); the text itself when there is no translation.
	 */
	public static String translate(String text) {
		// A null or empty text comes back as it is, so no lookup is ever made with an empty key.
		if (isEmpty(text))
			return text;
		// The text serves as its own key and default; an empty stored translation is caught on the
		// next line, so a blank entry in the language file never blanks out a label.
		String s = MyLanguageUtil.properties.getPropertyOrDefault(text, text);
		return isEmpty(s) ? text : s;
	}

	/**
	 * getLang and localize below are plain aliases of translate, so a change to translate reaches
	 * all three.
	 */
	public static String getLang(String text) {
		return translate(text);
	}

	public static String localize(String text) {
		return translate(text);
	}

	/**
	 * The JVM default locale's country, not the program's chosen language; it can be empty when
	 * that locale has no country.
	 */
	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public static boolean isRtl() {
		// The language chosen for the program wins over the JVM locale: language "ar" gives a
		// right-to-left orientation even on an English system.
		String lang = MyLanguageUtil.language;
		Locale locale = (lang == null) ? Locale.getDefault() : new Locale(lang);
		return !ComponentOrientation.getOrientation(locale).isLeftToRight();
	}

	// ================= Emptiness, comparison =====================================

	public static boolean isEmpty(String s) {
		// White space counts as content here; isBlank is the variant that trims first.
		return (s == null) || (s.length() == 0);
	}

	public static boolean isBlank(String s) {
		return (s == null) || (s.trim().length() == 0);
	}

	public static boolean isNullOrZero(Number n) {
		// Any Number type is tested through doubleValue, so 0L, 0.0f and -0.0 all count as zero.
		return (n == null) || (n.doubleValue() == 0);
	}

	public static boolean isEqual(Object a, Object b) {
		// Relies on equals, so Integer 1 and Long 1 are not equal here, whereas compare treats
		// them as equal numbers.
		return (a == null) ? (b == null) : a.equals(b);
	}

	/**
	 * Same rules as parseBoolean: "yes", "y", "1" and "true" in any case.
	 */
	public static boolean isTrue(String s) {
		return parseBoolean(s);
	}

	public static String nvl(String s, String ifNull) {
		return (s == null) ? ifNull : s;
	}

	/**
	 * The case-sensitive form of the three-argument compare.
	 */
	public static int compare(Object a, Object b) {
		return compare(a, b, false);
	}

	/**
	 * The natural order that the store searches and sorts use: null first, numbers by value,
	 * values of one class by compareTo, anything else by its text.
	 */
	public static int compare(Object a, Object b, boolean ignoreCase) {
		// Null sorts before every value, and two nulls are equal.
		if (a == null)
			return (b == null) ? 0 : -1;
		if (b == null)
			return 1;
		// ignoreCase only matters for two Strings and for the text fallback at the end.
		if ((a instanceof String) && (b instanceof String) && ignoreCase)
			return ((String) a).compareToIgnoreCase((String) b);
		// Numbers of different classes are compared as doubles: Integer 2 against Long 10 gives
		// below 0, where their texts would put "10" before "2".
		if ((a instanceof Number) && (b instanceof Number) && (a.getClass() != b.getClass()))
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		// Values of one class (String, Integer, Date, ...) use their own compareTo.
		if ((a instanceof Comparable) && (a.getClass() == b.getClass()))
			return ((Comparable) a).compareTo(b);
		// Reached for dates of different classes, such as a java.sql.Timestamp against a
		// java.util.Date, which the same-class test above lets through.
		if ((a instanceof Date) && (b instanceof Date))
			return ((Date) a).compareTo((Date) b);
		// The last resort compares texts, so Integer 5 against the String "5" compares equal.
		return ignoreCase ? a.toString().compareToIgnoreCase(b.toString())
				: a.toString().compareTo(b.toString());
	}

	/**
	 * An alias of the case-sensitive compare.
	 */
	public static int compareValues(Object a, Object b) {
		return compare(a, b, false);
	}

	/**
	 * Strips the time so that two dates of the same day compare equal.
	 */
	public static Date toComparable(Date d) {
		return dateOnly(d);
	}

	/**
	 * Compares dotted version numbers part by part ("5.10" is newer than "5.4.0"); a missing or
	 * empty part counts as 0. Below 0 when the first is older.
	 */
	public static int compareVersions(String v1, String v2) {
		// A null version has no parts, so each part of the other version is compared against "".
		String[] p1 = (v1 == null) ? new String[0] : v1.trim().split("\\.");
		String[] p2 = (v2 == null) ? new String[0] : v2.trim().split("\\.");
		int n = Math.max(p1.length, p2.length);
		for (int i = 0; i < n; i++) {
			String s1 = (i < p1.length) ? p1[i].trim() : "";
			String s2 = (i < p2.length) ? p2[i].trim() : "";
			int c;
			// When both parts are numeric they are compared as numbers; an empty part passes
			// isDigits and toLong turns it into 0, so "1.0" equals "1" and "5.10" wins over
			// "5.4.0" at the second part because 10 > 4. A part with other characters falls back
			// to text order, so "10" sorts before "2a".
			if (isDigits(s1) && isDigits(s2))
				c = Long.compare(toLong(s1, 0L), toLong(s2, 0L));
			else
				c = s1.compareTo(s2);
			// Clamped to -1 or 1, so callers only need the sign.
			if (c != 0)
				return (c < 0) ? -1 : 1;
		}
		return 0;
	}

	/**
	 * Also true for the empty string, which is what lets a missing part count as 0 in
	 * compareVersions.
	 */
	private static boolean isDigits(String s) {
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	// ================= Replacing =====================================

	/**
	 * Every occurrence of from replaced by to, literally; an empty from changes nothing.
	 */
	public static String replace(String s, String from, String to) {
		// The indexOf pre-check hands back the same String when there is nothing to replace,
		// without copying it into a builder.
		if (isEmpty(s) || isEmpty(from) || (s.indexOf(from) == -1))
			return s;
		return replaceIn(new StringBuilder(s), from, to).toString();
	}

	/**
	 * replaceAll, replaceString and replaceText are literal aliases: unlike String.replaceAll,
	 * from is not a regular expression here.
	 */
	public static String replaceAll(String s, String from, String to) {
		return replace(s, from, to);
	}

	public static String replaceString(String s, String from, String to) {
		return replace(s, from, to);
	}

	public static String replaceText(String s, String from, String to) {
		return replace(s, from, to);
	}

	/**
	 * Replaces in the builder itself and returns it.
	 */
	public static StringBuilder replaceIn(StringBuilder sb, String from, String to) {
		if ((sb == null) || isEmpty(from))
			return sb;
		// A null replacement deletes every occurrence.
		String with = (to == null) ? "" : to;
		int i = sb.indexOf(from);
		while (i != -1) {
			sb.replace(i, i + from.length(), with);
			// The search resumes after the inserted text, so a replacement that contains from is
			// not replaced again: replacing "a" by "aa" in "aa" gives "aaaa" and the loop ends.
			i = sb.indexOf(from, i + with.length());
		}
		return sb;
	}

	/**
	 * replaceInBuilder, replaceAllIn and the StringBuilder overload of replaceAll all forward to
	 * replaceIn and change the builder in place.
	 */
	public static StringBuilder replaceInBuilder(StringBuilder sb, String from, String to) {
		return replaceIn(sb, from, to);
	}

	public static StringBuilder replaceAllIn(StringBuilder sb, String from, String to) {
		return replaceIn(sb, from, to);
	}

	public static StringBuilder replaceAll(StringBuilder sb, String from, String to) {
		return replaceIn(sb, from, to);
	}

	// ================= Splitting =====================================

	/**
	 * Splits at any of the separator characters; never gives empty parts. With skipSeparators
	 * false each separator also comes back as a one-character part, in place, so joining the
	 * parts gives the text again.
	 */
	public static MyVector split(String text, String separators, boolean skipSeparators) {
		MyVector parts = new MyVector();
		if (isEmpty(text))
			return parts;
		// A null separator set means no splits: the whole text comes back as one part.
		String seps = (separators == null) ? "" : separators;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (seps.indexOf(c) != -1) {
				// Back-to-back separators leave no empty part between them: "a,,b" with "," and
				// skipSeparators false gives "a", ",", ",", "b".
				if (i > start)
					parts.add(text.substring(start, i));
				if (!skipSeparators)
					parts.add(String.valueOf(c));
				start = i + 1;
			}
		}
		// The text after the last separator; nothing is added when the text ends in a separator.
		if (start < text.length())
			parts.add(text.substring(start));
		return parts;
	}

	/**
	 * split and splitString drop the separators; splitWords, splitTokens and tokenize pass the
	 * flag on unchanged.
	 */
	public static MyVector split(String text, String separators) {
		return split(text, separators, true);
	}

	public static MyVector splitString(String text, String separators) {
		return split(text, separators, true);
	}

	public static MyVector splitWords(String text, String separators, boolean skipSeparators) {
		return split(text, separators, skipSeparators);
	}

	public static MyVector splitTokens(String text, String separators, boolean skipSeparators) {
		return split(text, separators, skipSeparators);
	}

	public static MyVector tokenize(String text, String separators, boolean skipSeparators) {
		return split(text, separators, skipSeparators);
	}

	/**
	 * The fields between separator characters, empty ones included, so a field keeps its
	 * position ("a\t\tb" gives "a", "", "b"); trimmed when trim is set.
	 */
	public static MyVector splitFields(String text, String separators, boolean trim) {
		MyVector fields = new MyVector();
		// A null text gives no fields, while an empty text gives one empty field.
		if (text == null)
			return fields;
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			// Running on to i == length closes the last field, so a trailing separator yields a
			// final empty field: "a\t" gives "a" and "". separators is read for every character of
			// a non-empty text and so must not be null.
			if ((i == text.length()) || (separators.indexOf(text.charAt(i)) != -1)) {
				String f = text.substring(start, i);
				fields.add(trim ? f.trim() : f);
				start = i + 1;
			}
		}
		return fields;
	}

	// ================= Substrings, padding, tests =====================================

	public static String left(String s, int n) {
		if (s == null)
			return null;
		// n of 0 or below gives "" instead of throwing, and n past the end gives the whole text.
		if (n <= 0)
			return "";
		return (n >= s.length()) ? s : s.substring(0, n);
	}

	public static String left(StringBuilder sb, int n) {
		return (sb == null) ? null : left(sb.toString(), n);
	}

	/**
	 * Mirrors left: the last n characters, "" for n of 0 or below, the whole text when n is at
	 * least its length.
	 */
	public static String right(String s, int n) {
		if (s == null)
			return null;
		if (n <= 0)
			return "";
		return (n >= s.length()) ? s : s.substring(s.length() - n);
	}

	/**
	 * At most max characters; a longer text is cut and ends in "...".
	 */
	public static String truncate(String s, int max) {
		if ((s == null) || (s.length() <= max))
			return s;
		// Three characters are kept back for the ellipsis so the result is exactly max long:
		// truncate("abcdefgh", 6) gives "abc...".
		return s.substring(0, Math.max(max - 3, 0)) + "...";
	}

	/**
	 * Breaks lines longer than width at their last space before the width.
	 */
	public static String wrapText(String text, int width) {
		if ((text == null) || (width <= 0))
			return text;
		StringBuilder sb = new StringBuilder(text.length() + 16);
		// The limit -1 keeps trailing empty lines, so the line count and a final line break
		// survive the rewrap.
		String[] lines = text.split("\n", -1);
		for (int l = 0; l < lines.length; l++) {
			String line = lines[l];
			while (line.length() > width) {
				// The last space at or before the width is the break point; when there is none,
				// the first space after it is used, so a long word overflows instead of being
				// split. Width 10 and "hello world again" give "hello", then "world again" (11
				// long) breaks at its space into "world" and "again".
				int cut = line.lastIndexOf(' ', width);
				if (cut <= 0)
					cut = line.indexOf(' ', width);
				// Without a usable space the rest of the line is kept whole; a space at position 0
				// is never used as the break point, so no empty line is produced.
				if (cut <= 0)
					break;
				sb.append(line, 0, cut).append('\n');
				// The space at the break point is dropped.
				line = line.substring(cut + 1);
			}
			sb.append(line);
			if (l < lines.length - 1)
				sb.append('\n');
		}
		return sb.toString();
	}

	public static String padLeft(String s, int length, String pad) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		// Without the empty-pad test an empty pad would never lengthen the text and the loop would
		// not end; a longer pad is added whole, so padLeft("7", 4, "ab") gives "abab7".
		while ((sb.length() < length) && !isEmpty(pad))
			sb.insert(0, pad);
		return sb.toString();
	}

	public static String padNumber(long n, int digits) {
		// padNumber(7, 3) gives "007"; a number with more digits than asked for comes back
		// unchanged.
		return padLeft(String.valueOf(n), digits, "0");
	}

	public static String zeroPad(int n, int digits) {
		return padNumber(n, digits);
	}

	public static String repeat(String s, int count) {
		StringBuilder sb = new StringBuilder();
		// A count of 0 or below gives "".
		for (int i = 0; i < count; i++)
			sb.append(s);
		return sb.toString();
	}

	public static String repeatString(String s, int count) {
		return repeat(s, count);
	}

	/**
	 * A bare line feed rather than the platform separator, matching the "\n" that wrapText splits
	 * on.
	 */
	public static String newLine() {
		return "\n";
	}

	public static boolean containsAny(String s, String chars) {
		if ((s == null) || (chars == null))
			return false;
		// True as soon as any character of s occurs anywhere in chars.
		for (int i = 0; i < s.length(); i++)
			if (chars.indexOf(s.charAt(i)) != -1)
				return true;
		return false;
	}

	public static boolean containsAnyChar(String s, String chars) {
		return containsAny(s, chars);
	}

	/**
	 * Uses isEqual, so a null entry matches a null s.
	 */
	public static boolean containsString(String[] array, String s) {
		if (array == null)
			return false;
		for (int i = 0; i < array.length; i++)
			if (isEqual(array[i], s))
				return true;
		return false;
	}

	/**
	 * Uses compare rather than equals, so Integer 3 finds Long 3 and, with ignoreCase, "ABC" finds
	 * "abc".
	 */
	public static int indexOf(List list, Object o, boolean ignoreCase) {
		for (int i = 0; i < list.size(); i++)
			if (compare(list.get(i), o, ignoreCase) == 0)
				return i;
		return -1;
	}

	/**
	 * Runs of unit collapsed to one; a leading / trailing one dropped when asked.
	 */
	public static String collapseRepeated(String text, String unit, boolean trimStart, boolean trimEnd) {
		if (isEmpty(text) || isEmpty(unit))
			return text;
		String s = text;
		String twice = unit + unit;
		// One replace pass only halves a run, hence the loop: "////" becomes "//" and then "/".
		while (s.indexOf(twice) != -1)
			s = replace(s, twice, unit);
		if (trimStart && s.startsWith(unit))
			s = s.substring(unit.length());
		if (trimEnd && s.endsWith(unit))
			s = s.substring(0, s.length() - unit.length());
		return s;
	}

	/**
	 * Only the characters of the alphabet (letters and digits when it is empty), spaces kept
	 * when keepSpaces; trimmed when trim.
	 */
	public static String cleanText(String text, String alphabet, boolean keepSpaces, boolean trim) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// With an alphabet, an upper-case letter is kept when its lower-case form is listed,
			// so a lower-case alphabet accepts both cases; an upper-case alphabet does not accept
			// lower-case letters.
			boolean keep = isEmpty(alphabet) ? Character.isLetterOrDigit(c)
					: (alphabet.indexOf(c) != -1) || (alphabet.indexOf(Character.toLowerCase(c)) != -1);
			// Only the plain space counts for keepSpaces; tabs and line breaks are dropped like
			// any other character outside the alphabet.
			if (keep || (keepSpaces && (c == ' ')))
				sb.append(c);
		}
		return trim ? sb.toString().trim() : sb.toString();
	}

	/**
	 * Plain text of an HTML fragment on one line, white space collapsed.
	 */
	public static String normalizeText(String s) {
		if (s == null)
			return null;
		// The line breaks htmlToText puts in for block tags are collapsed too, so
		// "<p>a</p><p>b</p>" gives "a b".
		return htmlToText(s).replaceAll("\\s+", " ").trim();
	}

	/**
	 * A regular expression; a text that is not one is matched literally.
	 */
	public static Pattern toPattern(String s) {
		// So a typed search text such as "a(b" still works, as a literal match, instead of raising
		// an error.
		try {
			return Pattern.compile(s);
		} catch (PatternSyntaxException e) {
			return Pattern.compile(Pattern.quote(s));
		}
	}

	public static boolean matches(Pattern p, String s) {
		// A whole-text match, not a find: the pattern "ab" does not match "cab"; a null text never
		// matches.
		return (s != null) && p.matcher(s).matches();
	}

	// ================= HTML, rich text, clipboard =====================================

	/**
	 * Tags removed (line breaks for br, p, div, li and tr), entities decoded.
	 */
	public static String htmlToText(String html) {
		if (html == null)
			return null;
		// br and the closing tags of blocks become line breaks before all tags go; the optional
		// attribute group and "/?" cover forms such as <br/> and <br class=x>.
		String s = html.replaceAll("(?i)<(br|/p|/div|/li|/tr|/h[1-6])(\\s[^>]*)?/?>", "\n");
		// Tags are removed before entities are decoded, so an encoded "&lt;b&gt;" survives as the
		// text "<b>".
		s = s.replaceAll("<[^>]*>", "");
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = (c == '&') ? s.indexOf(';', i) : -1;
			// An entity must end within eight characters of its '&'; a longer or unknown one is
			// copied as it stands, '&' included, so "&amp;x" gives "&x" while "&T;" stays as
			// written.
			if ((semi != -1) && (semi - i <= 8)) {
				String e = s.substring(i + 1, semi);
				String d = decodeEntity(e);
				if (d != null) {
					sb.append(d);
					i = semi + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static String decodeEntity(String e) {
		if (e.equals("nbsp"))
			return " ";
		if (e.equals("amp"))
			return "&";
		if (e.equals("lt"))
			return "<";
		if (e.equals("gt"))
			return ">";
		if (e.equals("quot"))
			return "\"";
		if (e.equals("apos"))
			return "'";
		// Numeric references: "#x41" and "#65" both give "A"; a bad number or code point throws an
		// IllegalArgumentException (NumberFormatException is one), and null then leaves the text
		// as written.
		try {
			if (e.startsWith("#x") || e.startsWith("#X"))
				return new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
			if (e.startsWith("#"))
				return new String(Character.toChars(Integer.parseInt(e.substring(1))));
		} catch (IllegalArgumentException x) {
			return null;
		}
		return null;
	}

	/**
	 * stripHtml and toPlainText are aliases of htmlToText.
	 */
	public static String stripHtml(String html) {
		return htmlToText(html);
	}

	public static String toPlainText(String html) {
		return htmlToText(html);
	}

	/**
	 * A complete HTML document around the fragment, as the clipboard's HTML flavour wants it.
	 */
	public static String toHtmlText(String html) {
		if (html == null)
			return null;
		// Input that already starts with <html (any case, after leading white space) is left as it
		// is, so a document is not wrapped twice.
		if (html.trim().toLowerCase().startsWith("<html"))
			return html;
		return "<html><head><meta charset=\"UTF-8\"></head><body>" + html + "</body></html>";
	}

	public static String toClipboardHtml(String html) {
		return toHtmlText(html);
	}

	/**
	 * The HTML read by Swing's HTML kit and written as RTF.
	 */
	public static String toRichText(String html) {
		if (html == null)
			return null;
		try {
			// The fragment goes through toHtmlText first so Swing's parser sees a whole document,
			// is read into a fresh HTMLDocument and written out again by RTFEditorKit.
			HTMLEditorKit htmlKit = new HTMLEditorKit();
			HTMLDocument doc = (HTMLDocument) htmlKit.createDefaultDocument();
			htmlKit.read(new StringReader(toHtmlText(html)), doc, 0);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new RTFEditorKit().write(out, doc, 0, doc.getLength());
			// ISO-8859-1 maps each byte to exactly one char, so no byte of the RTF stream is lost
			// or altered.
			return out.toString(StandardCharsets.ISO_8859_1);
		} catch (Exception e) {
			// Any failure is logged and reported as null, so callers must handle a null result.
			logError(e);
			return null;
		}
	}

	public static void copyToClipboard(String text) {
		// The selection is also passed as its own clipboard owner; a null text puts an empty text
		// on the clipboard.
		StringSelection selection = new StringSelection(text == null ? "" : text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	// ================= Numbers =====================================

	/**
	 * The number in the text (spaces around it allowed); 0 for anything else.
	 */
	public static int toInt(String s) {
		return toInt(s, 0);
	}

	public static int toInt(String s, int defaultValue) {
		if (s == null)
			return defaultValue;
		try {
			// Surrounding spaces are trimmed; decimals, grouping marks and values beyond the int
			// range all give the default, so toInt("3.5", 9) is 9.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * parseInt, stringToInt and parseInteger forward to toInt; with the default 0 a failed parse
	 * cannot be told apart from a parsed "0".
	 */
	public static int parseInt(String s) {
		return toInt(s, 0);
	}

	public static int parseInt(String s, int defaultValue) {
		return toInt(s, defaultValue);
	}

	public static int stringToInt(String s) {
		return toInt(s, 0);
	}

	public static int parseInteger(String s) {
		return toInt(s, 0);
	}

	public static long toLong(String s) {
		return toLong(s, 0L);
	}

	/**
	 * The same rules as toInt, over the long range.
	 */
	public static long toLong(String s, long defaultValue) {
		if (s == null)
			return defaultValue;
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static long parseLong(String s) {
		return toLong(s, 0L);
	}

	public static float toFloat(String s, float defaultValue) {
		// Parsed as a double and then narrowed, so the value loses precision and a value too large
		// for a float becomes Infinity.
		return (float) toDouble(s, defaultValue);
	}

	public static double toDouble(String s, double defaultValue) {
		if (s == null)
			return defaultValue;
		try {
			// Double.parseDouble also takes forms such as "1e3", "NaN" and "Infinity", so these do
			// not give the default.
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * A price such as "12.50" or "12,50"; 0 for anything else.
	 */
	public static double parseNumber(String s) {
		// Every comma becomes a point, so "1,234.50" turns into "1.234.50", which fails to parse
		// and gives 0.
		return toDouble((s == null) ? null : s.replace(',', '.'), 0.0);
	}

	/**
	 * true for "true", "yes", "y" and "1" in any case; false for anything else.
	 */
	public static boolean parseBoolean(String s) {
		if (s == null)
			return false;
		String t = s.trim();
		// Among numbers only "1" counts; "2" or "on" give false.
		return t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes") || t.equalsIgnoreCase("y")
				|| t.equals("1");
	}

	public static boolean stringToBoolean(String s) {
		return parseBoolean(s);
	}

	public static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++)
			sb.append(Character.forDigit((b[i] >> 4) & 15, 16)).append(Character.forDigit(b[i] & 15, 16));
		return sb.toString();
	}

	public static String bytesToHex(byte[] b) {
		return toHex(b);
	}

	// ================= Dates =====================================

	private static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * A new formatter is made on each call, so concurrent callers never share a SimpleDateFormat,
	 * which is not thread-safe.
	 */
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static Date now() {
		return new Date();
	}

	/**
	 * getNow and getCurrentDate are aliases of now.
	 */
	public static Date getNow() {
		return now();
	}

	public static Date getCurrentDate() {
		return now();
	}

	/**
	 * month 1..12
	 */
	public static Date createDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, so the result is local midnight; without it the current time
		// of day would be kept.
		c.clear();
		// The Calendar is lenient, so values out of range roll over: createDate(2019, 2, 30) gives
		// March 2.
		c.set(year, month - 1, day);
		return c.getTime();
	}

	public static Date toDate(long millis) {
		return new Date(millis);
	}

	/**
	 * "2019-04-17" (what follows the date, such as a time, is not read); null for a text that
	 * does not start with a date.
	 */
	public static Date parseDate(String s) {
		return parse(s, DATE_FORMAT);
	}

	public static Date stringToDate(String s) {
		return parseDate(s);
	}

	/**
	 * "2019-04-17 10:30:00", or a date alone; null for anything else.
	 */
	public static Date parseDateTime(String s) {
		Date d = parse(s, DATE_TIME_FORMAT);
		// The longer pattern is tried first; a text with only a date, or with a time missing its
		// seconds such as "2019-04-17 10:30", falls back to the date alone at midnight.
		return (d != null) ? d : parseDate(s);
	}

	public static Date parseFileDate(String s) {
		return parseDateTime(s);
	}

	private static Date parse(String s, String format) {
		if (isBlank(s))
			return null;
		// Non-lenient, so "2019-02-30" gives null rather than a rolled-over date.
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setLenient(false);
		// The ParsePosition form returns null on failure instead of throwing and ignores any text
		// after the match, which is why parseDate accepts a trailing time.
		return f.parse(s.trim(), new ParsePosition(0));
	}

	/**
	 * "" for null.
	 */
	public static String formatDate(Date d) {
		return (d == null) ? "" : getDateFormat().format(d);
	}

	public static String dateToString(Date d) {
		return formatDate(d);
	}

	public static String formatDateTime(Date d) {
		return (d == null) ? "" : getDateTimeFormat().format(d);
	}

	public static String dateTimeToString(Date d) {
		return formatDateTime(d);
	}

	public static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat(DATE_FORMAT);
	}

	public static SimpleDateFormat getDateTimeFormat() {
		return new SimpleDateFormat(DATE_TIME_FORMAT);
	}

	/**
	 * The start of the day.
	 */
	public static Date dateOnly(Date d) {
		if (d == null)
			return null;
		// Uses the default time zone, so one instant can fall on different days on machines in
		// different zones.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * truncateDate and normalizeDate are aliases of dateOnly.
	 */
	public static Date truncateDate(Date d) {
		return dateOnly(d);
	}

	public static Date normalizeDate(Date d) {
		return dateOnly(d);
	}

	public static Date addDays(Date d, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar arithmetic keeps the local time of day across daylight-saving changes, unlike
		// adding 24-hour blocks with addMillis.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	public static Date addMillis(Date d, long millis) {
		return new Date(d.getTime() + millis);
	}

	/**
	 * Calendar days from the first date to the second (negative when the second is earlier).
	 */
	public static int daysBetween(Date from, Date to) {
		long ms = dateOnly(to).getTime() - dateOnly(from).getTime();
		// Rounding absorbs daylight-saving shifts: across a spring change two midnights lie 23
		// hours apart, 82800000 / 86400000 is about 0.96, and that rounds to 1 day.
		return (int) Math.round(ms / 86400000.0);
	}

	/**
	 * Gives the signed day count, not just -1, 0 or 1.
	 */
	public static int compareDates(Date from, Date to) {
		return daysBetween(from, to);
	}

	/**
	 * Milliseconds from the first date to the second.
	 */
	public static long timeBetween(Date from, Date to) {
		// Positive when to is later; both dates must be set.
		return to.getTime() - from.getTime();
	}

	public static long timeDifference(Date from, Date to) {
		return timeBetween(from, to);
	}

	/**
	 * A date that is set and not in the future.
	 */
	public static boolean isDateValid(Date d) {
		// A date equal to now still counts; only a later one fails.
		return (d != null) && !d.after(now());
	}

	/**
	 * Less than a day old.
	 */
	public static boolean isRecent(Date d) {
		if (!isDateValid(d))
			return false;
		// Measured over the last 86400000 ms (24 hours), not by calendar day: yesterday at 23:00
		// is still recent at 10:00 today.
		return now().getTime() - d.getTime() < 86400000L;
	}

	// ================= Searching and sorting stores =====================================

	/**
	 * Binary search of rows from..to (-1: the first / last row) sorted on column. With a
	 * comparator, compare(key, cells) gets the MyVector of the row's cells from column on;
	 * without one the key is compared with the cell in the natural order (compare). Gives the
	 * first row equal to the key, or with nearest the first row above it; else -1.
	 */
	public static int binarySearch(MyDataStoreBase ds, int column, Object key, boolean ignoreCase,
			boolean nearest, Comparator comparator, int from, int to) {
		// range turns -1 into the first or last row and cuts an end beyond the row count back to
		// the last row.
		int[] range = range(ds, from, to);
		int lo = range[0], hi = range[1];
		int last = hi;
		// A lower-bound search: while the key sorts after the middle row the range moves up,
		// otherwise down, so lo ends at the first row not below the key. Rows 10, 20, 20, 30 and
		// key 20: mid 1 (20, equal) sets hi 0; mid 0 (10, key after it) sets lo 1; row 1, the
		// first 20, is returned.
		while (lo <= hi) {
			// The unsigned shift halves the sum even if lo + hi overflows int, so the midpoint
			// never turns negative.
			int mid = (lo + hi) >>> 1;
			if (compareRow(ds, mid, column, key, ignoreCase, comparator) > 0)
				lo = mid + 1;
			else
				hi = mid - 1;
		}
		// lo past the last row means every row sorts below the key, so even nearest has nothing to
		// return.
		if (lo > last)
			return -1;
		// With the rows above and key 25, lo stops at row 3 (30): nearest returns it, while the
		// exact test fails and gives -1.
		if (nearest || (compareRow(ds, lo, column, key, ignoreCase, comparator) == 0))
			return lo;
		return -1;
	}

	/**
	 * findRow and findTextRow are aliases of binarySearch.
	 */
	public static int findRow(MyDataStoreBase ds, int column, Object key, boolean ignoreCase,
			boolean nearest, Comparator comparator, int from, int to) {
		return binarySearch(ds, column, key, ignoreCase, nearest, comparator, from, to);
	}

	public static int findTextRow(MyDataStoreBase ds, int column, String key, boolean ignoreCase,
			boolean nearest, Comparator comparator, int from, int to) {
		return binarySearch(ds, column, key, ignoreCase, nearest, comparator, from, to);
	}

	/**
	 * The same search over unsorted rows: the first row equal to the key, or with nearest the
	 * row holding the smallest value above it.
	 */
	public static int linearSearch(MyDataStoreBase ds, int column, Object key, boolean ignoreCase,
			boolean nearest, Comparator comparator, int from, int to) {
		int[] range = range(ds, from, to);
		int best = -1;
		// Empty when the range is empty, which then gives -1.
		for (int row = range[0]; row <= range[1]; row++) {
			int c = compareRow(ds, row, column, key, ignoreCase, comparator);
			if (c == 0)
				return row;
			// c < 0 means the row's value is above the key; compareRows keeps the smaller of the
			// candidate so far and this row, so with values 40, 30, 50 and key 25 the row holding
			// 30 wins.
			if (nearest && (c < 0) && ((best == -1)
					|| (compareRows(ds, row, best, column, ignoreCase, comparator) < 0)))
				best = row;
		}
		return best;
	}

	/**
	 * binarySearch on several columns, rows sorted on them in this order; a key matches when
	 * every column does.
	 */
	public static int findRowByColumns(MyDataStoreBase ds, MyVector columns, MyVector keys,
			boolean ignoreCase, boolean nearest, Comparator comparator, int from, int to) {
		int[] range = range(ds, from, to);
		int lo = range[0], hi = range[1];
		int last = hi;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			// compareColumns decides on the first column that differs, the same order in which the
			// rows must have been sorted.
			if (compareColumns(ds, mid, columns, keys, ignoreCase, comparator) > 0)
				lo = mid + 1;
			else
				hi = mid - 1;
		}
		if (lo > last)
			return -1;
		if (nearest || (compareColumns(ds, lo, columns, keys, ignoreCase, comparator) == 0))
			return lo;
		return -1;
	}

	/**
	 * An alias of findRowByColumns.
	 */
	public static int binarySearchColumns(MyDataStoreBase ds, MyVector columns, MyVector keys,
			boolean ignoreCase, boolean nearest, Comparator comparator, int from, int to) {
		return findRowByColumns(ds, columns, keys, ignoreCase, nearest, comparator, from, to);
	}

	/**
	 * Exact match on a column sorted by MyDataStore.createIndex.
	 */
	public static int findSortedRow(MyDataStoreBase ds, int column, String key) {
		// Case-sensitive and exact; -1 for both bounds searches the whole store.
		return binarySearch(ds, column, key, false, false, null, -1, -1);
	}

	/**
	 * The same exact search with an Integer key, which compare also matches against a cell of
	 * another number class.
	 */
	public static int findIntegerRow(MyDataStoreBase ds, int column, Integer key) {
		return binarySearch(ds, column, key, false, false, null, -1, -1);
	}

	private static int[] range(MyDataStoreBase ds, int from, int to) {
		// For an empty store n - 1 is -1, so lo 0 lies above hi -1 and every search returns -1
		// without reading a row.
		int n = ds.getRowCount2();
		return new int[] { Math.max(from, 0), ((to < 0) || (to >= n)) ? n - 1 : to };
	}

	// the key against the row: above 0 when the key sorts after the row
	private static int compareRow(MyDataStoreBase ds, int row, int column, Object key,
			boolean ignoreCase, Comparator comparator) {
		// The comparator gets the key first and the row's cells second, matching the sign rule
		// above; a comparator that swaps them reverses the search.
		if (comparator != null)
			return comparator.compare(key, cellsFrom(ds, row, column));
		return compare(key, ds.getValueAt(row, column), ignoreCase);
	}

	private static int compareRows(MyDataStoreBase ds, int row1, int row2, int column,
			boolean ignoreCase, Comparator comparator) {
		if (comparator != null)
			return comparator.compare(cellsFrom(ds, row1, column), cellsFrom(ds, row2, column));
		return compare(ds.getValueAt(row1, column), ds.getValueAt(row2, column), ignoreCase);
	}

	private static MyVector cellsFrom(MyDataStoreBase ds, int row, int column) {
		// A copy of the row's cells from column on; a negative column yields the whole row.
		MyVector cells = ds.getRow(row);
		MyVector part = new MyVector();
		for (int i = Math.max(column, 0); i < cells.size(); i++)
			part.add(cells.get(i));
		return part;
	}

	private static int compareColumns(MyDataStoreBase ds, int row, MyVector columns, MyVector keys,
			boolean ignoreCase, Comparator comparator) {
		for (int i = 0; i < columns.size(); i++) {
			// columns holds Numbers and keys lines up with it by position; with a comparator each
			// key is compared with the cells from its own column on.
			int column = ((Number) columns.get(i)).intValue();
			int c = compareRow(ds, row, column, keys.get(i), ignoreCase, comparator);
			if (c != 0)
				return c;
		}
		return 0;
	}

	/**
	 * The first row after minRow (-1: from the start) with a cell in one of the columns equal to
	 * the key; -1 when there is none or the stop interface asks to stop.
	 */
	public static int search(MyVector rows, MyVector columns, int minRow, boolean ignoreCase,
			Object key, MyStopInterface stopIf) {
		// minRow is exclusive, so passing the previous hit continues after it, and -1 starts at
		// row 0.
		for (int r = Math.max(minRow + 1, 0); r < rows.size(); r++) {
			// The stop test runs before each row, and a stop gives -1 just like a search without a
			// match.
			if ((stopIf != null) && stopIf.isStopRequested())
				return -1;
			if (rowHas((MyVector) rows.get(r), columns, key, ignoreCase))
				return r;
		}
		return -1;
	}

	public static int search(MyDataStoreFile file, MyVector columns, int minRow, boolean ignoreCase,
			Object key, MyStopInterface stopIf) {
		// The count is read once, so rows added during the search are not visited; a row that
		// getRow returns as null counts as no match.
		int n = file.getCount();
		for (int r = Math.max(minRow + 1, 0); r < n; r++) {
			if ((stopIf != null) && stopIf.isStopRequested())
				return -1;
			if (rowHas(file.getRow(r), columns, key, ignoreCase))
				return r;
		}
		return -1;
	}

	private static boolean rowHas(MyVector row, MyVector columns, Object key, boolean ignoreCase) {
		if (row == null)
			return false;
		for (int i = 0; i < columns.size(); i++) {
			int c = ((Number) columns.get(i)).intValue();
			// Column numbers outside the row are skipped rather than failing, so rows of uneven
			// length can be searched.
			if ((c >= 0) && (c < row.size()) && (compare(key, row.get(c), ignoreCase) == 0))
				return true;
		}
		return false;
	}

	/**
	 * Sorts the elements, or with column >= 0 the rows (lists) on that cell, with the comparator
	 * or in the natural order.
	 */
	public static void sortVector(MyVector v, final int column, final boolean ascending,
			final Comparator comparator) {
		// Collections.sort is stable, so rows with equal cells keep their order; descending order
		// negates the result, which keeps equal rows equal.
		Collections.sort(v, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				Object a = cell(o1, column);
				Object b = cell(o2, column);
				int c = (comparator != null) ? comparator.compare(a, b) : MyUtil.compare(a, b, false);
				return ascending ? c : -c;
			}
		});
	}

	private static Object cell(Object o, int column) {
		// Non-list elements, or column -1, are compared whole, so one comparator serves plain
		// values and rows alike.
		if ((column >= 0) && (o instanceof List))
			return ((List) o).get(column);
		return o;
	}

	/**
	 * The sortVector, sort and sortBy overloads all reach the four-argument sortVector; the
	 * defaults are column -1, ascending and the natural order.
	 */
	public static void sortVector(MyVector v) {
		sortVector(v, -1, true, null);
	}

	public static void sortVector(MyVector v, boolean ascending) {
		sortVector(v, -1, ascending, null);
	}

	public static void sort(MyVector v) {
		sortVector(v, -1, true, null);
	}

	public static void sort(MyVector v, int column, boolean ascending, Comparator comparator) {
		sortVector(v, column, ascending, comparator);
	}

	public static void sortBy(MyVector v, int column, boolean ascending, Comparator comparator) {
		sortVector(v, column, ascending, comparator);
	}

	/**
	 * Sorts the first count rows (-1: all) on the columns, the first column first.
	 */
	public static void sortByColumns(MyVector rows, final MyVector columns, int count) {
		// A negative count, or one above the row count, means every row.
		int n = ((count < 0) || (count > rows.size())) ? rows.size() : count;
		// Sorting the subList view rearranges those rows inside rows itself; rows from count on
		// stay where they are.
		Collections.sort(rows.subList(0, n), new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				for (int i = 0; i < columns.size(); i++) {
					int col = ((Number) columns.get(i)).intValue();
					int c = MyUtil.compare(cell(o1, col), cell(o2, col), false);
					if (c != 0)
						return c;
				}
				return 0;
			}
		});
	}

	public static String[] concatArrays(String[] a, String[] b) {
		// The elements of a come first, then those of b.
		String[] r = new String[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	public static String[] toStringArray(MyVector v) {
		String[] r = new String[v.size()];
		// null elements stay null rather than becoming the text "null".
		for (int i = 0; i < r.length; i++)
			r[i] = (v.get(i) == null) ? null : v.get(i).toString();
		return r;
	}

	// ================= Files and paths =====================================

	/**
	 * The directory part of a path, without the last separator; "" when there is none.
	 */
	public static String getDirectory(String path) {
		if (path == null)
			return "";
		// The later of '/' and the platform separator counts, so "dir/sub/file.txt" gives
		// "dir/sub" on any platform and backslash paths work on Windows too.
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
		return (i == -1) ? "" : path.substring(0, i);
	}

	/**
	 * The directory itself, or the directory a file is in.
	 */
	public static String getDirectoryPath(File f) {
		String full = getFullPath(f);
		return f.isDirectory() ? full : getDirectory(full);
	}

	public static String getFileName(String path) {
		if (path == null)
			return null;
		// One separator after the directory is skipped: "a/b.txt" gives "b.txt", and a path
		// without a directory comes back whole.
		return path.substring(getDirectory(path).length() + (getDirectory(path).length() == 0 ? 0 : 1));
	}

	public static String removeExtension(String path) {
		if (path == null)
			return null;
		int dot = path.lastIndexOf('.');
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
		// The dot must lie after the first character of the last name, so "dir.v2/file" and
		// ".hidden" keep their text while "a.txt" gives "a".
		return (dot > sep + 1) ? path.substring(0, dot) : path;
	}

	public static String getFullPath(File f) {
		try {
			// The canonical form resolves ".." and links; when that fails with an I/O error the
			// absolute path, which may still contain them, is used.
			return f.getCanonicalPath();
		} catch (IOException e) {
			return f.getAbsolutePath();
		}
	}

	/**
	 * A directory path without a separator at its end.
	 */
	public static String normalizePath(String path) {
		if (path == null)
			return null;
		String s = path;
		// The length test keeps a lone "/" intact; "dir//" becomes "dir".
		while ((s.length() > 1) && (s.endsWith("/") || s.endsWith(File.separator)))
			s = s.substring(0, s.length() - 1);
		return s;
	}

	public static String normalizeDir(String path) {
		return normalizePath(path);
	}

	public static String normalizeDirectory(String path) {
		return normalizePath(path);
	}

	public static String getFileSeparator() {
		return File.separator;
	}

	public static String getDefaultSaveDir() {
		return System.getProperty("user.home", ".");
	}

	/**
	 * Nothing records a last directory: "" (the caller's default).
	 */
	public static String getLastDirectory() {
		return "";
	}

	public static boolean isDefaultDirectoryForced() {
		return false;
	}

	public static StringBuilder readFile(String path) throws IOException {
		return readFile(path, "UTF-8", false);
	}

	/**
	 * The text of a file, or with resource of a class-path resource (null when it is missing).
	 */
	public static StringBuilder readFile(String path, String encoding, boolean resource) throws IOException {
		InputStream in;
		if (resource) {
			in = MyUtil.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
			if (in == null)
				return null;
		} else {
			in = new FileInputStream(path);
		}
		// try-with-resources closes the reader and the stream under it, also on error.
		try (Reader r = new InputStreamReader(in, encoding)) {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[8192];
			int n;
			while ((n = r.read(buf)) != -1)
				sb.append(buf, 0, n);
			// A leading byte order mark is removed, so the first line or key does not start with
			// U+FEFF.
			if ((sb.length() > 0) && (sb.charAt(0) == '\uFEFF'))
				sb.deleteCharAt(0);
			return sb;
		}
	}

	public static StringBuilder readResourceText(String name) throws IOException {
		return readFile(name, "UTF-8", true);
	}

	/**
	 * The lines of a file (at most maxLines, 0: all).
	 */
	public static MyVector readLines(String path, String encoding, int maxLines) throws IOException {
		MyVector lines = new MyVector();
		// Splits on "\n" or "\r\n"; the limit -1 keeps empty lines, and the single empty string
		// after a final line break is dropped next, so "a\nb\n" gives two lines, not three.
		String[] all = readFile(path, encoding, false).toString().split("\r?\n", -1);
		int n = all.length;
		if ((n > 0) && all[n - 1].isEmpty())
			n--;
		for (int i = 0; (i < n) && ((maxLines <= 0) || (i < maxLines)); i++)
			lines.add(all[i]);
		return lines;
	}

	public static MyVector loadLines(String path) throws IOException {
		return readLines(path, "UTF-8", 0);
	}

	/**
	 * Everything the stream gives, read as UTF-8; sizeKb is the first buffer size.
	 */
	public static StringBuilder readStream(InputStream in, int sizeKb) throws IOException {
		// The stream is not closed here; it stays with the caller.
		StringBuilder sb = new StringBuilder(Math.max(sizeKb, 1) * 1024);
		Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
		char[] buf = new char[Math.max(sizeKb, 1) * 1024];
		int n;
		while ((n = r.read(buf)) != -1)
			sb.append(buf, 0, n);
		return sb;
	}

	public static void writeFile(String text, String path, String encoding, boolean append) throws IOException {
		// append false empties an existing file before writing; try-with-resources closes the
		// writer and flushes the text.
		try (Writer w = new OutputStreamWriter(new FileOutputStream(path, append), encoding)) {
			w.write(text);
		}
	}

	public static void writeStringToFile(String text, String path, String encoding, boolean append)
			throws IOException {
		writeFile(text, path, encoding, append);
	}

	// ================= Network =====================================

	/**
	 * The one way to the network. With the system property zalmelin.server set,
	 * http(s)://HOST/path?query goes to ${zalmelin.server}/HOST/path?query. With post the query
	 * is sent as a form body. Throws when the stop interface asks to stop.
	 */
	private static byte[] request(String url, MyStopInterface stopIf, boolean post) throws IOException {
		// The redirect is applied first; error messages still name the url as the caller gave it.
		String target = toServerUrl(url);
		String body = null;
		int q = target.indexOf('?');
		// Only a post with a query becomes a form body; without a "?" the request is sent as a
		// plain GET.
		if (post && (q != -1)) {
			body = target.substring(q + 1);
			target = target.substring(0, q);
		}
		URLConnection con = URI.create(target).toURL().openConnection();
		// 30 seconds to connect and 60 seconds between reads; a stalled server then raises a
		// SocketTimeoutException.
		con.setConnectTimeout(30000);
		con.setReadTimeout(60000);
		if (body != null) {
			((HttpURLConnection) con).setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream()) {
				// The body is written as US-ASCII, so its values must already be URL-encoded, as
				// urlEncode does.
				out.write(body.getBytes(StandardCharsets.US_ASCII));
			}
		}
		// Any status of 400 or above becomes an IOException, so an error page is never returned as
		// a reply.
		if ((con instanceof HttpURLConnection) && (((HttpURLConnection) con).getResponseCode() >= 400))
			throw new IOException("HTTP " + ((HttpURLConnection) con).getResponseCode() + ": " + url);
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[16384];
			int n;
			// The stop request is checked after each read of up to 16 KB, so a stop takes effect
			// within one buffer; the try block closes the stream.
			while ((n = in.read(buf)) != -1) {
				if ((stopIf != null) && stopIf.isStopRequested())
					throw new InterruptedIOException("stopped: " + url);
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	private static String toServerUrl(String url) {
		String server = System.getProperty("zalmelin.server");
		int p = url.indexOf("://");
		if (isBlank(server) || (p == -1) || !url.toLowerCase().startsWith("http"))
			return url;
		String base = server.trim();
		while (base.endsWith("/"))
			base = base.substring(0, base.length() - 1);
		return base + "/" + url.substring(p + 3);
	}

	public static String httpRequest(String url, String encoding, MyStopInterface stopIf, boolean post)
			throws IOException {
		// An empty encoding means UTF-8; the whole reply is held in memory before it is decoded.
		return new String(request(url, stopIf, post), isEmpty(encoding) ? "UTF-8" : encoding);
	}

	/**
	 * downloadText, readUrl, httpGet and loadUrl are GET forms of httpRequest; the short forms use
	 * UTF-8 and no stop interface.
	 */
	public static String downloadText(String url, String encoding, MyStopInterface stopIf) throws IOException {
		return httpRequest(url, encoding, stopIf, false);
	}

	public static String downloadText(String url) throws IOException {
		return downloadText(url, "UTF-8", null);
	}

	public static String readUrl(String url, String encoding, MyStopInterface stopIf) throws IOException {
		return downloadText(url, encoding, stopIf);
	}

	public static String httpGet(String url) throws IOException {
		return downloadText(url);
	}

	public static String loadUrl(String url) throws IOException {
		return downloadText(url);
	}

	/**
	 * The reply without a byte order mark and surrounding white space.
	 */
	public static String cleanResponse(String url) throws IOException {
		String s = downloadText(url);
		// A UTF-8 byte order mark decodes to U+FEFF, which trim() does not remove because it lies
		// above ' ', hence the separate test.
		if (s.startsWith("\uFEFF"))
			s = s.substring(1);
		return s.trim();
	}

	/**
	 * Downloads the URL and returns the cleaned reply, the same as cleanResponse.
	 */
	public static String prepareUrl(String url) throws IOException {
		return cleanResponse(url);
	}

	/**
	 * The readable text of an error page.
	 */
	public static String getResponseDetails(String response) {
		return (response == null) ? "" : htmlToText(response).trim();
	}

	/**
	 * The raw bytes, without a stop interface; readUrlBytes is an alias.
	 */
	public static byte[] downloadBytes(String url) throws IOException {
		return request(url, null, false);
	}

	public static byte[] readUrlBytes(String url) throws IOException {
		return downloadBytes(url);
	}

	public static String urlEncode(String s) {
		// Form encoding: a space becomes '+', which suits a query string or the POST body that
		// request builds.
		return (s == null) ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * Hands the link to the desktop's browser; a failure is shown when showErrors.
	 */
	public static void openUrl(String url, boolean showErrors) {
		try {
			// Desktop.getDesktop throws when desktop actions are not supported, for example
			// without a display; that lands in the same catch.
			Desktop.getDesktop().browse(URI.create(url));
		} catch (Exception e) {
			logError(e);
			if (showErrors)
				showError(translate("I can not open this page:") + " " + url);
		}
	}

	public static String getLocalHostName() {
		try {
			// The lookup fails on machines whose own name cannot be resolved; "localhost" then
			// stands in.
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return "localhost";
		}
	}

	/**
	 * getHost, getHostName and getHostName1 are aliases of getLocalHostName.
	 */
	public static String getHost() {
		return getLocalHostName();
	}

	public static String getHostName() {
		return getLocalHostName();
	}

	public static String getHostName1() {
		return getLocalHostName();
	}

	/**
	 * The fully qualified name where the resolver knows one; getHost2 and getHostName2 are
	 * aliases.
	 */
	public static String getCanonicalHostName() {
		try {
			return InetAddress.getLocalHost().getCanonicalHostName();
		} catch (IOException e) {
			return "localhost";
		}
	}

	public static String getHost2() {
		return getCanonicalHostName();
	}

	public static String getHostName2() {
		return getCanonicalHostName();
	}

	public static String getComputerName() {
		// Windows sets COMPUTERNAME and many Unix shells set HOSTNAME; the network host name is
		// the last resort.
		String name = System.getenv("COMPUTERNAME");
		if (isBlank(name))
			name = System.getenv("HOSTNAME");
		return isBlank(name) ? getLocalHostName() : name;
	}

	// ================= Encodings =====================================

	public static String encodeBase64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String decodeBase64(String s) {
		// trim() tolerates surrounding white space, such as a line break after a stored value;
		// text that is not Base64 throws an IllegalArgumentException.
		return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
	}

	public static String encodeProtected(String s) {
		// null passes through both ways, so MyPropertiesTree can store and load values without
		// null checks.
		return (s == null) ? null : encodeBase64(s);
	}

	public static String decodeProtected(String s) {
		return (s == null) ? null : decodeBase64(s);
	}

	public static String decodeValue(String s) {
		return decodeProtected(s);
	}

	public static void scrambleBytes(byte[] buf, int from, int to, byte[] key, int keyStart) {
		transform(buf, from, to, key, keyStart);
	}

	/**
	 * The same three values always give the same id.
	 */
	public static String createUuid(Object a, Object b, Object c) {
		String s = a + "/" + b + "/" + c;
		// A name-based (version 3, MD5) UUID of the joined texts; a null part joins as the text
		// "null".
		return UUID.nameUUIDFromBytes(s.getBytes(StandardCharsets.UTF_8)).toString();
	}

	// ================= Hidden names (placeholders) =====================================

	private static final char NAME_PLACEHOLDER = '_';

	/**
	 * Each nameChar and getConfigName method returns the same NAME_PLACEHOLDER character.
	 */
	public static char nameCharAlpha() { return NAME_PLACEHOLDER; }
	public static char nameCharBeta() { return NAME_PLACEHOLDER; }
	public static char nameCharGamma() { return NAME_PLACEHOLDER; }
	public static char nameCharDelta() { return NAME_PLACEHOLDER; }
	public static char nameCharEpsilon() { return NAME_PLACEHOLDER; }
	public static char nameCharZeta() { return NAME_PLACEHOLDER; }
	public static char nameCharEta() { return NAME_PLACEHOLDER; }
	public static char nameCharTheta() { return NAME_PLACEHOLDER; }
	public static char nameCharIota() { return NAME_PLACEHOLDER; }
	public static char nameCharKappa() { return NAME_PLACEHOLDER; }
	public static char nameCharLambda() { return NAME_PLACEHOLDER; }
	public static char nameCharMu() { return NAME_PLACEHOLDER; }
	public static char nameCharNu() { return NAME_PLACEHOLDER; }
	public static char nameCharXi() { return NAME_PLACEHOLDER; }
	public static char nameCharOmicron() { return NAME_PLACEHOLDER; }
	public static char nameCharPi() { return NAME_PLACEHOLDER; }
	public static char nameCharRho() { return NAME_PLACEHOLDER; }
	public static char nameCharSigma() { return NAME_PLACEHOLDER; }

	public static char getConfigNamePrefix() { return NAME_PLACEHOLDER; }
	public static char getConfigNameFirst() { return NAME_PLACEHOLDER; }
	public static char getConfigNameSecond() { return NAME_PLACEHOLDER; }
	public static char getConfigNameThird() { return NAME_PLACEHOLDER; }
	public static char getConfigNameFourth() { return NAME_PLACEHOLDER; }
	public static char getConfigNameFifth() { return NAME_PLACEHOLDER; }
	public static char getConfigNameSixth() { return NAME_PLACEHOLDER; }
	public static char getConfigNameSeventh() { return NAME_PLACEHOLDER; }

	// ================= Platform =====================================

	private static String osName() {
		// Lower-cased, with an empty default so the startsWith tests below never see null.
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isWindows() {
		return osName().startsWith("windows");
	}

	public static boolean isWindowsPlatform() {
		return isWindows();
	}

	public static boolean isMac() {
		// The lower-cased prefix matches "Mac OS X" and "macOS" alike.
		return osName().startsWith("mac");
	}

	public static boolean isMacOS() {
		return isMac();
	}

	public static boolean isMacOsPlatform() {
		return isMac();
	}

	public static boolean isLinux() {
		return osName().startsWith("linux");
	}

	public static boolean isLinuxPlatform() {
		return isLinux();
	}

	public static boolean isUbuntuLinux() {
		if (!isLinux())
			return false;
		try {
			// /etc/os-release is read on every call, and a missing or unreadable file means not
			// Ubuntu; any mention of ubuntu counts, so systems that name it as their base also
			// pass.
			return new String(Files.readAllBytes(new File("/etc/os-release").toPath()),
					StandardCharsets.UTF_8).toLowerCase().contains("ubuntu");
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isUbuntuLinuxPlatform() {
		return isUbuntuLinux();
	}

	/**
	 * A desktop Java program never runs on these devices.
	 */
	public static boolean isAmazon() {
		// Fixed answers; the Platform aliases forward to them.
		return false;
	}

	public static boolean isAmazonPlatform() {
		return isAmazon();
	}

	public static boolean isBlackBerry() {
		return false;
	}

	public static boolean isBlackBerryPlatform() {
		return isBlackBerry();
	}

	public static String getJavaVersion() {
		return System.getProperty("java.version", "");
	}

	public static boolean isHistoryDbLogged() {
		return true;
	}

	/**
	 * Small screens get the compact text layout.
	 */
	public static boolean isCompactLayout() {
		if (GraphicsEnvironment.isHeadless())
			return false;
		// Only the screen width counts: below 1024 pixels the layout is compact, and without a
		// display it never is.
		return Toolkit.getDefaultToolkit().getScreenSize().width < 1024;
	}

	// ================= Dialog button order =====================================

	/**
	 * OK before Cancel, except on the Mac.
	 */
	public static boolean isOkButtonFirst() {
		// Each alias below returns this same value, so Close, Primary, Default and Confirm buttons
		// follow the one platform rule.
		return !isMac();
	}

	public static boolean isOkFirst() {
		return isOkButtonFirst();
	}

	public static boolean isPrimaryButtonFirst() {
		return isOkButtonFirst();
	}

	public static boolean isDefaultButtonFirst() {
		return isOkButtonFirst();
	}

	public static boolean isCloseButtonFirst() {
		return isOkButtonFirst();
	}

	public static boolean isConfirmButtonLeft() {
		return isOkButtonFirst();
	}

	// ================= Messages and dialogs =====================================

	/**
	 * The parent of a dialog: the given component, else the main frame.
	 */
	private static Component parentOf(Component c) {
		if (c != null)
			return c;
		// The dialog's parent when the caller gives none.
		return getMainFrame();
	}

	private static Component getMainFrame() {
		if (app != null)
			return app;
		// Without app set, the first visible Frame in Frame.getFrames order; null leaves the
		// dialog without a parent, centred on the screen.
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].isVisible())
				return frames[i];
		return null;
	}

	/**
	 * Every message dialog comes here. Without a display the message is only logged.
	 */
	public static void showMessage(String title, Object message, Icon icon, Component parent) {
		showMessage(title, message, icon, parent, JOptionPane.INFORMATION_MESSAGE);
	}

	private static void showMessage(String title, Object message, Icon icon, Component parent, int type) {
		// Checked first because JOptionPane throws a HeadlessException without a display.
		if (GraphicsEnvironment.isHeadless()) {
			log(title + ": " + message);
			return;
		}
		// type picks the option pane's icon and look; the public overloads use the information
		// type.
		JOptionPane.showMessageDialog(parentOf(parent), message, title, type, icon);
	}

	public static void showMessage(String title, Object message, Component parent) {
		showMessage(title, message, null, parent);
	}

	public static void showMessage(String message) {
		showMessage("", message, null, null);
	}

	public static void showMessage(String message, Component parent) {
		showMessage("", message, null, parent);
	}

	public static void showMessage(String title, String message) {
		showMessage(title, message, null, null);
	}

	/**
	 * JOptionPane shows each element of an Object[] message on a line of its own.
	 */
	public static void showMessage(String title, Object[] messages) {
		showMessage(title, messages, null, null);
	}

	public static void showInfo(String message) {
		showMessage("", message, null, null);
	}

	public static void showInfo(String title, Object message, Component parent) {
		showMessage(title, message, null, parent);
	}

	public static void showInfoDialog(String message, Component parent) {
		showMessage("", message, null, parent);
	}

	public static void showInfoMessage(String message) {
		showMessage("", message, null, null);
	}

	public static void showMessageDialog(String title, Object message, Component parent) {
		showMessage(title, message, null, parent);
	}

	public static void showMessageDialog(String title, String message) {
		showMessage(title, message, null, null);
	}

	public static void alert(String message) {
		showMessage("", message, null, null);
	}

	public static void alert(String title, String message) {
		showMessage(title, message, null, null);
	}

	public static void alertFor(String title, Object message, Component parent) {
		showMessage(title, message, null, parent);
	}

	public static void showAlreadyRunning(String title) {
		showMessage(title, translate("This process is already running."), null, null);
	}

	/**
	 * The copy limit of a module is reached.
	 */
	public static void showLimitMessage(String text) {
		String message = translate("You have reached the copy limit of this module.");
		// The caller's text goes on its own line under the translated sentence.
		showMessage("", isEmpty(text) ? message : message + "\n" + text, null, null);
	}

	/**
	 * The program has no status bar: status texts go to the log.
	 */
	public static void showStatusText(String text) {
		// Written with log, to standard output.
		log(text);
	}

	public static void showStatus(String text) {
		showStatusText(text);
	}

	public static void showStatusMessage(String text) {
		showStatusText(text);
	}

	public static void showError(String message, Component parent) {
		// Only the title is translated; the message is shown as given.
		showMessage(translate("Error"), message, null, parent, JOptionPane.ERROR_MESSAGE);
	}

	public static void showError(String message) {
		showError(message, (Component) null);
	}

	public static void showError(Throwable t, Component parent) {
		// The full stack trace goes to the log; the user sees only the short text.
		logError(t);
		showError(getExceptionText(t), parent);
	}

	public static void showError(Throwable t) {
		showError(t, (Component) null);
	}

	public static void showError(String title, Throwable t) {
		logError(t);
		showMessage(title, getExceptionText(t), null, null, JOptionPane.ERROR_MESSAGE);
	}

	public static void showError(String message, String detail, Throwable t) {
		// The dialog gets three lines: the message, the detail and the exception text.
		logError(message + " " + detail, t);
		showError(message + "\n" + detail + "\n" + getExceptionText(t));
	}

	public static void showErrorDialog(Throwable t, Component parent) {
		showError(t, parent);
	}

	public static void showErrorDialog(String message, Component parent) {
		showError(message, parent);
	}

	public static void showErrorMessage(String message) {
		showError(message, (Component) null);
	}

	public static void showException(Throwable t, Component parent) {
		showError(t, parent);
	}

	public static void showException(String title, Throwable t) {
		showError(title, t);
	}

	/**
	 * Yes / No; 0 for Yes. Without a display the answer is No.
	 */
	public static int showQuestion(String title, Object message, Component parent) {
		return ask(title, message, parent, JOptionPane.YES_NO_OPTION);
	}

	private static int ask(String title, Object message, Component parent, int options) {
		if (GraphicsEnvironment.isHeadless()) {
			log(title + ": " + message);
			// Answers NO_OPTION (1), so callers testing for 0 (Yes) take it as a refusal.
			return JOptionPane.NO_OPTION;
		}
		// Closing the dialog by its window button gives -1 (CLOSED_OPTION), which is neither Yes
		// nor No.
		return JOptionPane.showConfirmDialog(parentOf(parent), message, title, options,
				JOptionPane.QUESTION_MESSAGE);
	}

	public static int showQuestion(String title, Object message) {
		return showQuestion(title, message, null);
	}

	public static int showConfirmDialog(String title, Object message, Component parent) {
		return showQuestion(title, message, parent);
	}

	public static int showConfirmDialog(String title, Object message) {
		return showQuestion(title, message, null);
	}

	public static int confirm(String title, Object message, Component parent) {
		return showQuestion(title, message, parent);
	}

	public static int showYesNoDialog(String title, Object message, Component parent) {
		return showQuestion(title, message, parent);
	}

	/**
	 * 0 Yes, 1 No, 2 Cancel.
	 */
	public static int showYesNoCancelDialog(String title, Object message, Component parent) {
		return ask(title, message, parent, JOptionPane.YES_NO_CANCEL_OPTION);
	}

	/**
	 * The text typed, null when cancelled.
	 */
	public static Object showInputDialog(String title, Object message, String initialValue) {
		if (GraphicsEnvironment.isHeadless())
			return null;
		// With no selection values the dialog shows a text field prefilled with initialValue;
		// without a display the answer is null, as for a cancel.
		return JOptionPane.showInputDialog(parentOf(null), message, title, JOptionPane.QUESTION_MESSAGE,
				null, null, initialValue);
	}

	public static void closeSplash() {
		// null when no splash screen was set up or it is already closed.
		SplashScreen splash = SplashScreen.getSplashScreen();
		if (splash != null)
			splash.close();
	}

	// ================= Errors and logging =====================================

	public static void log(String message) {
		// Plain standard output; logMessage and logDebug forward here without any level filter.
		System.out.println(message);
	}

	public static void logMessage(String message) {
		log(message);
	}

	public static void logDebug(String message) {
		log(message);
	}

	public static void reportError(String message) {
		// Unlike logError, no stack trace is printed.
		System.err.println("ERROR: " + message);
	}

	public static void logError(String message, Throwable t) {
		System.err.println("ERROR: " + message);
		// A null throwable prints only the message line.
		if (t != null)
			t.printStackTrace();
	}

	public static void logError(Throwable t) {
		logError(getExceptionText(t), t);
	}

	public static void logException(Throwable t) {
		logError(t);
	}

	public static void printException(Throwable t) {
		logError(t);
	}

	public static void printError(Throwable t) {
		logError(t);
	}

	public static void logWarning(Throwable t) {
		System.err.println("WARNING: " + getExceptionText(t));
		// Standard error with a WARNING prefix and the stack trace; the throwable must be set.
		t.printStackTrace();
	}

	public static void warning(String message, Throwable t) {
		System.err.println("WARNING: " + message);
		if (t != null)
			t.printStackTrace();
	}

	/**
	 * An unexpected exception: logged and shown.
	 */
	public static void handleException(Throwable t) {
		// Logs the stack trace and shows the exception text in an error dialog.
		showError(t, (Component) null);
	}

	public static void handleException(String title, String message, Throwable t) {
		// Logs with the caller's message, then shows that message with the exception text under
		// the given title.
		logError(message, t);
		showMessage(title, message + "\n" + getExceptionText(t), null, null, JOptionPane.ERROR_MESSAGE);
	}

	public static void handleError(Throwable t) {
		handleException(t);
	}

	public static void reportException(Throwable t) {
		handleException(t);
	}

	/**
	 * The exception's message, or its class when it has none.
	 */
	public static String getExceptionText(Throwable t) {
		if (t == null)
			return "";
		// The localized message comes first; an exception built without a message shows as its
		// class name, such as java.lang.NullPointerException.
		String m = t.getLocalizedMessage();
		return isBlank(m) ? t.getClass().getName() : m;
	}

	public static String getExceptionMessage(Throwable t) {
		return getExceptionText(t);
	}

	public static String getErrorMessage(Throwable t) {
		return getExceptionText(t);
	}

	// ================= Threads =====================================

	public static void invokeLater(Runnable r) {
		// Queues r on the event thread and returns at once, even when called on that thread.
		SwingUtilities.invokeLater(r);
	}

	public static void runLater(Runnable r) {
		invokeLater(r);
	}

	public static void runInUiThread(Runnable r) {
		invokeLater(r);
	}

	/**
	 * On the event thread after delayMs milliseconds.
	 */
	public static void runLater(final Runnable r, int delayMs) {
		// A one-shot Swing Timer, so r runs on the event dispatch thread, unlike work on a
		// sleeping background thread.
		Timer timer = new Timer(delayMs, e -> r.run());
		timer.setRepeats(false);
		timer.start();
	}

	public static void runDelayed(Runnable r, int delayMs) {
		runLater(r, delayMs);
	}

	public static void runAsync(Runnable r) {
		Thread t = new Thread(r);
		// A daemon thread, so a task still running does not keep the JVM alive at exit.
		t.setDaemon(true);
		t.start();
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so callers further up still see the interruption;
			// the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

	public static void pause(int millis) {
		sleep(millis);
	}

	// ================= Layout, fonts, windows =====================================

	/**
	 * Back to the values of a new GridBagConstraints.
	 */
	public static void resetConstraints(GridBagConstraints c) {
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		// A new Insets object, so a later change to it does not reach the insets of components
		// added before.
		c.insets = new Insets(0, 0, 0, 0);
		c.ipadx = 0;
		c.ipady = 0;
	}

	public static void resetGridBagConstraints(GridBagConstraints c) {
		resetConstraints(c);
	}

	public static void initConstraints(GridBagConstraints c) {
		resetConstraints(c);
	}

	/**
	 * family "" or null: the font's; style a name ("PLAIN", "BOLD", "ITALIC", "BOLD_ITALIC") or
	 * null: the font's; size -1: the font's.
	 */
	public static Font deriveFont(Font font, String family, String style, int size) {
		int st = font.getStyle();
		if (style != null) {
			String s = style.toUpperCase();
			// A style text containing BOLD and/or ITALIC sets those bits: "BOLD_ITALIC" gives both
			// and "PLAIN" neither.
			st = (s.contains("BOLD") ? Font.BOLD : 0) | (s.contains("ITALIC") ? Font.ITALIC : 0);
		}
		return deriveFont(font, family, st, size);
	}

	public static Font deriveFont(Font font, String family, int style, int size) {
		String name = isEmpty(family) ? font.getFamily() : family;
		int sz = (size < 0) ? font.getSize() : size;
		// The same family is derived from the font, keeping its other attributes; another family
		// gets a new Font from name, style and size alone.
		if (name.equals(font.getFamily()))
			return font.deriveFont(style, (float) sz);
		return new Font(name, style, sz);
	}

	public static Font createFont(String name, int style, int size) {
		return new Font(name, style, size);
	}

	/**
	 * The size of the look and feel's label font.
	 */
	public static int getFontSize() {
		Font f = UIManager.getFont("Label.font");
		// 12 when the look and feel has no label font.
		return (f == null) ? 12 : f.getSize();
	}

	public static int getBaseFontSize() {
		return getFontSize();
	}

	public static int getScale() {
		// Half the label font size by integer division: 13 gives 6.
		return getFontSize() / 2;
	}

	/**
	 * Reads the font family list once (slow the first time), so later lists come at once.
	 */
	public static void initFonts() {
		// Calling it early fills the fontFamilyNames cache so later font lists need no new query.
		getAvailableFontFamilyNames();
	}

	public static String[] getAvailableFontFamilyNames() {
		if (fontFamilyNames == null)
			fontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		return fontFamilyNames;
	}

	public static String[] getFontNames() {
		return getAvailableFontFamilyNames();
	}

	public static UIDefaults getDefaults() {
		return UIManager.getDefaults();
	}

	/**
	 * The open windows redrawn with the given UI defaults.
	 */
	public static void applyDefaults(UIDefaults defaults) {
		// Copying is skipped when the defaults are the live table itself; then every window's
		// component tree is updated so it takes up the new values.
		if (defaults != UIManager.getDefaults())
			UIManager.getDefaults().putAll(defaults);
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			SwingUtilities.updateComponentTreeUI(windows[i]);
	}

	public static void setFixedWidth(JLabel label, int width) {
		// The current preferred height stays; equal preferred, minimum and maximum sizes keep
		// layouts from stretching or shrinking the width.
		Dimension d = new Dimension(width, label.getPreferredSize().height);
		label.setPreferredSize(d);
		label.setMinimumSize(d);
		label.setMaximumSize(d);
	}

	public static void setRightToLeft(Component c, boolean rightToLeft) {
		c.applyComponentOrientation(rightToLeft ? ComponentOrientation.RIGHT_TO_LEFT
				: ComponentOrientation.LEFT_TO_RIGHT);
	}

	public static void setWaitCursor(Component c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setDefaultCursor(Component c) {
		c.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * The first MyTree in the component or inside it.
	 */
	public static MyTree findTree(Component c) {
		// Depth-first in component order, so the first tree met wins.
		if (c instanceof MyTree)
			return (MyTree) c;
		if (c instanceof java.awt.Container) {
			Component[] children = ((java.awt.Container) c).getComponents();
			for (int i = 0; i < children.length; i++) {
				MyTree t = findTree(children[i]);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * No larger than the screen's usable area, less margin on each side, and inside it.
	 */
	public static void fitToScreen(Window w, int margin) {
		if (GraphicsEnvironment.isHeadless())
			return;
		// The largest window bounds on the main screen, without task bars; growing by a negative
		// margin shrinks it on all four sides.
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		screen.grow(-margin, -margin);
		Rectangle b = w.getBounds();
		b.width = Math.min(b.width, screen.width);
		b.height = Math.min(b.height, screen.height);
		// Shift back inside: on a screen at x 0 and 1000 wide, a 300-wide window at x 900 moves to
		// x 700, so its right edge meets the screen's.
		b.x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
		b.y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
		w.setBounds(b);
	}

	public static void fitToScreen(Window w) {
		fitToScreen(w, 0);
	}

	public static void fitWindowToScreen(Window w) {
		fitToScreen(w, 0);
	}

	/**
	 * Fitted to the screen (margin on each side) and centred on its owner or the main frame.
	 */
	public static void adjustWindow(Window w, int margin) {
		// Fitting first lets the centring use the final size; the second fit pulls the window back
		// in when centring on an owner near an edge pushes it off the screen.
		fitToScreen(w, margin);
		w.setLocationRelativeTo(parentOf(w.getOwner()));
		fitToScreen(w, margin);
	}

	public static void adjustWindow(Window w) {
		adjustWindow(w, 0);
	}

	public static void centerWindow(Window w) {
		adjustWindow(w, 0);
	}

	public static void center(Window w) {
		adjustWindow(w, 0);
	}

	public static void positionWindow(Window w) {
		adjustWindow(w, 0);
	}

	public static void prepareWindow(Window w) {
		adjustWindow(w, 0);
	}

	public static void setupDialog(Window w) {
		adjustWindow(w, 0);
	}

	public static void placeWindow(Window w, Component owner, boolean center, boolean fit) {
		// Unlike adjustWindow, the owner is used as given (null centres on the screen) and fitting
		// happens only before the centring.
		if (fit)
			fitToScreen(w, 0);
		if (center)
			w.setLocationRelativeTo(owner);
	}

	public static BufferedImage toBufferedImage(Image img) {
		if (img instanceof BufferedImage)
			return (BufferedImage) img;
		// Math.max guards against an image not yet loaded, whose getWidth(null) is -1; such an
		// image comes out as an empty 1 by 1 image.
		BufferedImage b = new BufferedImage(Math.max(img.getWidth(null), 1), Math.max(img.getHeight(null), 1),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();
		return b;
	}

	public static BufferedImage scaleImage(BufferedImage img, int width, int height) {
		BufferedImage b = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		// Bilinear interpolation gives smoother scaling than nearest-neighbour; the result is an
		// ARGB image of exactly the given size.
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(img, 0, 0, width, height, null);
		g.dispose();
		return b;
	}
}

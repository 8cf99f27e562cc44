package com.zalmelin.prgutil;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Book names and numbers (1 Genesis ... 66 Revelation), verse references as text, and reading
 * references out of text. Book names are the English ones passed through the program language
 * (MyUtil.translate), so they follow the language loaded at the time of the call.
 */
public class MyBookUtil {

	/** English book names, book 1 (Genesis) to 66 (Revelation). */
	private static final String[] NAMES = {
		"Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua",
		"Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings",
		"1 Chronicles", "2 Chronicles", "Ezra", "Nehemiah", "Esther", "Job",
		"Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah", "Jeremiah",
		"Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
		"Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah",
		"Haggai", "Zechariah", "Malachi", "Matthew", "Mark", "Luke",
		"John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians",
		"Ephesians", "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy",
		"2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter",
		"2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation",
	};

	private static final String[] ABBREVIATIONS = {
		"Gen", "Exod", "Lev", "Num", "Deut", "Josh", "Judg", "Ruth", "1Sam", "2Sam", "1Kgs",
		"2Kgs", "1Chr", "2Chr", "Ezra", "Neh", "Esth", "Job", "Ps", "Prov", "Eccl", "Song",
		"Isa", "Jer", "Lam", "Ezek", "Dan", "Hos", "Joel", "Amos", "Obad", "Jonah", "Mic",
		"Nah", "Hab", "Zeph", "Hag", "Zech", "Mal", "Matt", "Mark", "Luke", "John", "Acts",
		"Rom", "1Cor", "2Cor", "Gal", "Eph", "Phil", "Col", "1Thess", "2Thess", "1Tim", "2Tim",
		"Titus", "Phlm", "Heb", "Jas", "1Pet", "2Pet", "1John", "2John", "3John", "Jude", "Rev",
	};

	/** Three-letter codes, accepted when reading references. */
	private static final String[] CODES = {
		"Gen", "Exo", "Lev", "Num", "Deu", "Jos", "Jdg", "Rut", "1Sa", "2Sa", "1Ki",
		"2Ki", "1Ch", "2Ch", "Ezr", "Neh", "Est", "Job", "Psa", "Pro", "Ecc", "Sng",
		"Isa", "Jer", "Lam", "Eze", "Dan", "Hos", "Joe", "Amo", "Oba", "Jon", "Mic",
		"Nah", "Hab", "Zep", "Hag", "Zec", "Mal", "Mat", "Mar", "Luk", "Joh", "Act",
		"Rom", "1Co", "2Co", "Gal", "Eph", "Php", "Col", "1Th", "2Th", "1Ti", "2Ti",
		"Tit", "Phm", "Heb", "Jas", "1Pe", "2Pe", "1Jo", "2Jo", "3Jo", "Jud", "Rev",
	};

	private static final int[] CHAPTER_COUNTS = {
		50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31,
		12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28,
		16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5,
		3, 5, 1, 1, 1, 22,
	};

	/**
	 * A reference: book name (with an optional leading 1-3), chapter, and optionally ":verse" and
	 * "-verse end". A comma directly followed by a digit also separates chapter and verse
	 * ("1Móz 1,1").
	 */
	private static final Pattern REFERENCE = Pattern.compile(
			"(?<![\\p{L}\\d])((?:[1-3]\\.?\\s?)?\\p{L}+)\\.?\\s?(\\d{1,3})"
			+ "(?:\\s?(?::|,(?=\\d))\\s?(\\d{1,3})(?:\\s?[-\u2013]\\s?(\\d{1,3}))?)?(?![\\p{L}\\d])");

	/** Normalised name -> book number, built for the language in lookupLanguage. */
	private static HashMap lookup = null;
	private static String lookupLanguage = null;

	/**
	 * Drops the name tables, so the next call builds them for the present program language.
	 */
	public static synchronized void init() {
		lookup = null;
		lookupLanguage = null;
	}

	private static String normalize(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c)) sb.append(Character.toLowerCase(c));
		}
		return sb.toString();
	}

	private static synchronized HashMap getLookup() {
		String lang = MyLanguageUtil.getLanguage2();
		if (lookup == null || !lang.equals(lookupLanguage)) {
			HashMap map = new HashMap();
			// English forms first, so a translated name that equals another English one wins.
			for (int i = 0; i < NAMES.length; i++) {
				Integer book = Integer.valueOf(i + 1);
				map.put(normalize(NAMES[i]), book);
				map.put(normalize(ABBREVIATIONS[i]), book);
				map.put(normalize(CODES[i]), book);
			}
			for (int i = 0; i < NAMES.length; i++) {
				Integer book = Integer.valueOf(i + 1);
				map.put(normalize(MyUtil.translate(NAMES[i])), book);
				map.put(normalize(MyUtil.translate(ABBREVIATIONS[i])), book);
			}
			map.put("psalm", Integer.valueOf(19));
			map.put("songofsongs", Integer.valueOf(22));
			lookup = map;
			lookupLanguage = lang;
		}
		return lookup;
	}

	/** Book number of a name, abbreviation or code; 0 when it names no book. */
	private static int findBook(String name, boolean allowPrefix) {
		if (name == null) return 0;
		String key = normalize(name);
		if (key.length() == 0) return 0;
		Integer book = (Integer) getLookup().get(key);
		if (book != null) return book.intValue();
		// A typed name may be cut short: "Matth" is Matthew. The first book in order wins.
		if (allowPrefix && key.length() >= 3) {
			for (int i = 0; i < NAMES.length; i++) {
				if (normalize(MyUtil.translate(NAMES[i])).startsWith(key) || normalize(NAMES[i]).startsWith(key)) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	public static int getBookNumber(String name) {
		return findBook(name, true);
	}

	public static String getBookName(int book) {
		return getBookName(book, false, false);
	}

	/**
	 * The name of a book, in English or in the program language, full or abbreviated. A number
	 * outside 1-66 gives the number itself.
	 */
	public static String getBookName(int book, boolean english, boolean abbreviated) {
		if (book < 1 || book > NAMES.length) return "" + book;
		String name = abbreviated ? ABBREVIATIONS[book - 1] : NAMES[book - 1];
		if (english) return name;
		return MyUtil.translate(name);
	}

	public static int getChapterCount(int book) {
		if (book < 1 || book > CHAPTER_COUNTS.length) return 0;
		return CHAPTER_COUNTS[book - 1];
	}

	public static String formatReference(int book, int chapter, int verse) {
		return formatReference(book, chapter, verse, false, true, null);
	}

	public static String formatReference(int book, int chapter, int verse, boolean abbreviated) {
		return formatReference(book, chapter, verse, abbreviated, true, null);
	}

	/**
	 * "Book chapter:verse", for example "John 3:16". A book below 1 is left out ("3:18"), a verse
	 * below 1 gives the chapter only ("John 3"). A non-empty bibleName follows after a space.
	 */
	public static String formatReference(int book, int chapter, int verse, boolean abbreviated,
			boolean localized, String bibleName) {
		StringBuilder sb = new StringBuilder();
		if (book > 0) {
			sb.append(getBookName(book, !localized, abbreviated));
		}
		if (chapter > 0) {
			if (sb.length() > 0) sb.append(' ');
			sb.append(chapter);
			if (verse > 0) {
				sb.append(':').append(verse);
			}
		}
		if (!MyUtil.isEmpty(bibleName)) {
			sb.append(' ').append(bibleName);
		}
		return sb.toString();
	}

	public static String getVerseRef(int book, int chapter, int verse, boolean abbreviated,
			boolean localized, String bibleName) {
		return formatReference(book, chapter, verse, abbreviated, localized, bibleName);
	}

	public static String getReference(int book, int chapter, int verse) {
		return formatReference(book, chapter, verse);
	}

	/** The sortable code of a verse, the form VerseParam.toCode gives. */
	public static String getVerseKey(int book, int chapter, int verse) {
		return new VerseParam(book, chapter, verse, null).toCode();
	}

	/**
	 * Splits text into its pieces: each reference becomes a VerseParam (book, chapter, verse,
	 * verseEnd when a range is given, and the matched text in text), the text between them stays a
	 * String. A reference without a verse points at verse 1 of the chapter. A chapter beyond the
	 * book is not taken as a reference.
	 */
	public static MyVector parseReferences(String text) {
		MyVector ret = new MyVector();
		if (text == null) return ret;
		Matcher m = REFERENCE.matcher(text);
		int last = 0;
		int pos = 0;
		while (pos < text.length() && m.find(pos)) {
			int book = findBook(m.group(1), false);
			int chapter = MyUtil.parseInt(m.group(2), 0);
			// Not a book: the search goes on from the next character, so "in 1 John 3:16" still
			// finds "1 John 3:16".
			if (book == 0 || chapter < 1 || chapter > getChapterCount(book)) {
				pos = m.start() + 1;
				continue;
			}
			int verse = m.group(3) != null ? MyUtil.parseInt(m.group(3), 1) : 1;
			VerseParam vp = new VerseParam(book, chapter, verse, null);
			if (m.group(4) != null) {
				vp.verseEnd = MyUtil.parseInt(m.group(4), 0);
			}
			vp.text = m.group();
			if (m.start() > last) {
				ret.add(text.substring(last, m.start()));
			}
			ret.add(vp);
			last = m.end();
			pos = last;
		}
		if (last < text.length()) {
			ret.add(text.substring(last));
		}
		return ret;
	}

	public static MyVector parseBookRefs(String text) {
		return parseReferences(text);
	}

	public static MyVector findReferences(String text) {
		return parseReferences(text);
	}

}

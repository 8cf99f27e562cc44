package com.zalmelin.bible;

import com.zalmelin.prgutil.MyBookUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A verse position: book (1 Genesis ... 66 Revelation), chapter and verse, with an optional end
 * (chapterEnd:verseEnd, 0 = none) and the module it belongs to. Verse 0 stands for the chapter
 * itself. Two text forms are read and written:
 * - the code, "book.chapter.verse" with "-verseEnd" or "-chapterEnd.verseEnd" for a range
 *   ("43.3.16-18"); verse keys, the reference index and "#b" links use it;
 * - the reference, "Book chapter:verse-verseEnd" with the book's name in the program language
 *   ("John 3:16-18"); names, abbreviations and codes are read through MyBookUtil.getBookNumber.
 * Either may be followed by "/module" (the BIBLEREF form "key/module").
 */
public class VerseParam implements Cloneable, Comparable {

	public int book;
	public int chapter;
	public int verse;
	public int chapterEnd;
	public int verseEnd;
	public int wordFrom;
	public int wordTo;
	public String module;
	public Object title;
	/** the text the verse was read from */
	public String text;

	private static final Pattern CODE = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?");
	private static final Pattern REFERENCE = Pattern.compile("(.*?)[\\s.]*(\\d+)(?:\\s*[:,.]\\s*(\\d+))?");
	private static final Pattern END = Pattern.compile("(\\d+)(?:\\s*[:,.]\\s*(\\d+))?");

	public VerseParam() {
	}

	public VerseParam(int book, int chapter, int verse, String module) {
		this.book = book;
		this.chapter = chapter;
		this.verse = verse;
		this.module = module;
	}

	public VerseParam(String module, int book, int chapter, int verse, int chapterEnd, int verseEnd) {
		this(book, chapter, verse, module);
		this.chapterEnd = chapterEnd;
		this.verseEnd = verseEnd;
	}

	@Override
	public VerseParam clone() {
		try {
			return (VerseParam) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VerseParam && compareTo(o) == 0;
	}

	@Override
	public int hashCode() {
		return (((book * 256 + chapter) * 256 + verse) * 256 + chapterEnd) * 256 + verseEnd;
	}

	/**
	 * Bible order: book, chapter, verse, then the range end.
	 */
	@Override
	public int compareTo(Object o) {
		VerseParam vp = (VerseParam) o;
		int[] a = { book, chapter, verse, chapterEnd, verseEnd };
		int[] b = { vp.book, vp.chapter, vp.verse, vp.chapterEnd, vp.verseEnd };
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i] ? -1 : 1;
			}
		}
		return 0;
	}

	// ------------------------------------------------------------------ reading

	public final void parse(String s) {
		parse(s, false);
	}

	/**
	 * Reads a code or a reference; every field read is reset first, so a text that holds no
	 * verse leaves book 0. A book name alone counts only with bookOnly ("John" gives book 43,
	 * chapter 0).
	 */
	public final void parse(String s, boolean bookOnly) {
		book = 0;
		chapter = 0;
		verse = 0;
		chapterEnd = 0;
		verseEnd = 0;
		text = s;
		if (s == null) {
			return;
		}
		s = s.trim();
		if (s.startsWith("#b")) {
			s = s.substring(2);
		}
		int slash = s.indexOf('/');
		if (slash != -1) {
			String rest = s.substring(slash + 1);
			int slash2 = rest.indexOf('/');
			String name = (slash2 == -1 ? rest : rest.substring(0, slash2)).trim();
			if (name.length() != 0) {
				module = name;
			}
			s = s.substring(0, slash).trim();
		}
		String end = null;
		int dash = indexOfDash(s);
		if (dash != -1) {
			end = s.substring(dash + 1).trim();
			s = s.substring(0, dash).trim();
		}
		Matcher m = CODE.matcher(s);
		if (m.matches()) {
			book = toInt(m.group(1));
			chapter = toInt(m.group(2));
			verse = toInt(m.group(3));
		} else {
			m = REFERENCE.matcher(s);
			if (m.matches() && m.group(1).trim().length() != 0) {
				book = MyBookUtil.getBookNumber(m.group(1).trim());
				if (book > 0) {
					chapter = toInt(m.group(2));
					verse = toInt(m.group(3));
				}
			} else if (bookOnly && s.length() != 0) {
				book = MyBookUtil.getBookNumber(s);
			}
		}
		if (book <= 0) {
			book = 0;
			chapter = 0;
			verse = 0;
			return;
		}
		if (end != null && end.length() != 0) {
			parseEnd(end);
		}
	}

	// the range end: "verse", "chapter:verse" (or "chapter.verse"), or a whole reference
	private void parseEnd(String end) {
		Matcher m = END.matcher(end);
		if (m.matches()) {
			if (m.group(2) != null) {
				chapterEnd = toInt(m.group(1));
				verseEnd = toInt(m.group(2));
			} else if (verse > 0) {
				verseEnd = toInt(m.group(1));
			} else {
				chapterEnd = toInt(m.group(1));
			}
		} else {
			VerseParam vp = new VerseParam();
			vp.parse(end, false);
			if (vp.book == book) {
				chapterEnd = vp.chapter;
				verseEnd = vp.verse;
			}
		}
		if (chapterEnd == chapter) {
			chapterEnd = 0;
		}
	}

	// the dash of a range; a dash at the start belongs to nothing
	private static int indexOfDash(String s) {
		for (int i = 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '-' || c == '\u2013' || c == '\u2014') {
				return i;
			}
		}
		return -1;
	}

	private static int toInt(String s) {
		if (s == null) {
			return 0;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public final void parseText(String s) {
		parse(s, false);
	}

	public final void parseText(String s, boolean bookOnly) {
		parse(s, bookOnly);
	}

	public final void parseDisplayString(String s) {
		parse(s, false);
	}

	public final void parseCode(String s) {
		parse(s, false);
	}

	public final void parseLink(String s, boolean bookOnly) {
		parse(s, bookOnly);
	}

	// ------------------------------------------------------------------ ranges

	public final boolean isChapterRange() {
		return chapterEnd > 0 && chapterEnd != chapter;
	}

	public final boolean isRange() {
		return isChapterRange() || (verseEnd > 0 && verseEnd != verse);
	}

	private int lastChapter() {
		return chapterEnd > 0 ? chapterEnd : chapter;
	}

	private int lastVerse() {
		if (chapterEnd > 0 || verseEnd > 0) {
			return verseEnd;
		}
		return verse;
	}

	// position of chapter:verse in one number, for comparing within a book
	private static long pos(int chapter, int verse) {
		return chapter * 100000L + verse;
	}

	/**
	 * True when vp's verse lies in this verse or range of the same book.
	 */
	public final boolean containsVerse(VerseParam vp) {
		if (vp == null || vp.book != book) {
			return false;
		}
		long p = pos(vp.chapter, vp.verse);
		return p >= pos(chapter, verse) && p <= pos(lastChapter(), lastVerse() == 0 ? 99999 : lastVerse());
	}

	/**
	 * Same book, and, unless bookOnly, same chapter, and, unless chapterOnly, same verse.
	 */
	public final boolean equalsVerse(VerseParam vp, boolean bookOnly, boolean chapterOnly) {
		if (vp == null || vp.book != book) {
			return false;
		}
		if (bookOnly) {
			return true;
		}
		if (vp.chapter != chapter) {
			return false;
		}
		return chapterOnly || vp.verse == verse;
	}

	/**
	 * True when the two verses or ranges share a verse; verse 0 covers its whole chapter.
	 */
	public final boolean overlaps(VerseParam vp) {
		if (vp == null || vp.book != book) {
			return false;
		}
		long start1 = pos(chapter, verse);
		long end1 = lastVerse() == 0 ? pos(lastChapter(), 99999) : pos(lastChapter(), lastVerse());
		long start2 = pos(vp.chapter, vp.verse);
		long end2 = vp.lastVerse() == 0 ? pos(vp.lastChapter(), 99999) : pos(vp.lastChapter(), vp.lastVerse());
		return start1 <= end2 && start2 <= end1;
	}

	// ------------------------------------------------------------------ writing

	/**
	 * The code, "43.3.16", "43.3.16-18" or "43.3.16-4.2".
	 */
	public final String toCode() {
		StringBuilder sb = new StringBuilder();
		sb.append(book).append('.').append(chapter).append('.').append(verse);
		if (isChapterRange()) {
			sb.append('-').append(chapterEnd).append('.').append(verseEnd);
		} else if (verseEnd > 0 && verseEnd != verse) {
			sb.append('-').append(verseEnd);
		}
		return sb.toString();
	}

	public final String getKey() {
		return toCode();
	}

	public final String toLinkCode() {
		return toCode();
	}

	/**
	 * The BIBLEREF form, "code/module".
	 */
	public final String toBibleRef() {
		return toCode() + "/" + (module == null ? "" : module);
	}

	/**
	 * The reference in the program language, "John 3:16-18", "John 3" for verse 0; empty without a
	 * book.
	 */
	public final String toRefString() {
		if (book <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder(MyBookUtil.getBookName(book));
		sb.append(' ').append(chapter);
		if (verse > 0) {
			sb.append(':').append(verse);
		}
		appendEnd(sb);
		return sb.toString();
	}

	private void appendEnd(StringBuilder sb) {
		if (isChapterRange()) {
			sb.append('-').append(chapterEnd);
			if (verseEnd > 0) {
				sb.append(':').append(verseEnd);
			}
		} else if (verseEnd > 0 && verseEnd != verse) {
			sb.append('-').append(verseEnd);
		}
	}

	public final String getRefString() {
		return toRefString();
	}

	public final String getReference() {
		return toRefString();
	}

	public final String getDisplayString() {
		return toRefString();
	}

	public final String toText() {
		return toRefString();
	}

	/**
	 * The reference without what it shares with previous: "17" after a verse of the same chapter,
	 * "4:2" after one of the same book, else the whole reference.
	 */
	public final String toShortString(VerseParam previous) {
		if (previous == null || previous.book != book || book <= 0) {
			return toRefString();
		}
		StringBuilder sb = new StringBuilder();
		if (previous.chapter != chapter || verse <= 0) {
			sb.append(chapter);
			if (verse > 0) {
				sb.append(':');
			}
		}
		if (verse > 0) {
			sb.append(verse);
		}
		appendEnd(sb);
		return sb.toString();
	}

	@Override
	public String toString() {
		return toRefString();
	}
}

package com.zalmelin.makedb;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyVector;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a text source of MyMakeDb line by line into the fields of one verse or entry, which the
 * builder copies into a MyMakeDb$Lines after each call that sets hasVerseText.
 *
 * Source type 5 is one line per verse, "<reference> <text>" (the rows of a SQLite Bible); the
 * fields hold that verse right after the call. Every other source type is a "$$$" file: a line
 * "$$$<key>" opens an item and the lines up to the next "$$$" line are its text (blank lines are
 * skipped). The key is a verse reference for Bibles and commentaries ("Gen 1:1"), the headword for
 * dictionaries (a number in it is the dictionary code), the headword for reference modules (whose
 * text is a list of references) and the title for e-books. An item is complete when the next "$$$"
 * line or the end of the file (a null line, which also sets endOfBlock) arrives.
 *
 * In Bible text the two characters of the builder's bibleDescription (e.g. "<>") enclose a
 * Strong's number after its word ("beginning<H7225>", also "<WH7225>" / "<WG25>"; with the option
 * EXT_STRONG the code is kept as text, otherwise its number; either without its H/G, which the
 * readers put back from the book, MyBibleDb.getStrongDictCode), those of morphMarker enclose a
 * morphology code ("<WTN-NSM>" inside the Strong's characters is one too), and those of
 * footnoteMarker enclose a footnote id whose text comes from FOOTNOTE_TEXT_FILE; an inline note
 * "<RF>...<Rf>" is a footnote numbered within its verse, and "<TS>...<Ts>" a section title. These
 * are taken out of the text, and each is placed on the word before it.
 */
public class MyMakeDb$LineFormatter
{
    /** A source type 5 line: the reference up to its chapter:verse, one space, the text. */
    private static final Pattern VERSE_LINE = Pattern.compile("^(.*?\\d+\\s*:\\s*\\d+)\\s?(.*)$", Pattern.DOTALL);

    private final MyMakeDb makeDb;
    private final int sourceType;
    public HashMap options;

    public int book;
    public int chapter;
    public int verse;
    public String refVerseText;
    public int verseNumber;
    public String entryText;
    public MyVector entryList;
    public MyVector altEntryList;
    public String splitFields;
    public MyVector splitParts;
    public String lineText;
    public boolean pendingFlag;
    public String pendingFragment;
    public MyVector wordList;
    public MyVector strongsPositions;
    public MyVector strongsNumbers;
    public MyVector headingPositions;
    public MyVector headingWords;
    public MyVector footnotePositions;
    public MyVector footnoteKeys;
    public MyVector footnoteTexts;
    public String introText;
    public String chapterTitle;
    public String bookTitle;
    public String pendingText;
    public String pendingTitle;
    public MyVector noteOffsets;
    public MyVector noteTextsFirst;
    public MyVector noteTextsSecond;
    /** Set by a call that completed an item. */
    public boolean hasVerseText;
    /** Set by the null line that ends the source. */
    public boolean endOfBlock;

    /** The key and text lines of the "$$$" item being read. */
    private String itemKey;
    private StringBuilder itemText;

    public MyMakeDb$LineFormatter(final MyMakeDb makeDb, final int sourceType) {
        this.makeDb = makeDb;
        this.sourceType = sourceType;
        this.resetState();
    }

    public final void resetState() {
        this.hasVerseText = false;
        this.endOfBlock = false;
        this.pendingFlag = false;
        this.pendingFragment = null;
        this.itemKey = null;
        this.itemText = null;
        this.introText = "";
        this.chapterTitle = "";
        this.bookTitle = "";
        this.pendingText = "";
        this.pendingTitle = "";
        this.clearItem();
    }

    /**
     * Feeds one source line, or null at the end of the source.
     */
    public final void parseLine(final String line) {
        this.hasVerseText = false;
        if (line == null) {
            if (this.itemKey != null) {
                this.setItem(this.itemKey, this.itemText.toString());
                this.itemKey = null;
            }
            this.endOfBlock = true;
            return;
        }
        if (this.sourceType == 5) {
            final Matcher matcher = VERSE_LINE.matcher(line);
            if (matcher.matches()) {
                this.setItem(matcher.group(1).trim(), matcher.group(2));
            }
            return;
        }
        final String trimmed = line.trim();
        if (trimmed.startsWith("$$$")) {
            if (this.itemKey != null) {
                this.setItem(this.itemKey, this.itemText.toString());
            }
            this.itemKey = trimmed.substring(3).trim();
            this.itemText = new StringBuilder();
        }
        else if (this.itemKey != null && trimmed.length() > 0) {
            if (this.itemText.length() > 0) {
                // Bible words must stay space-separated; other texts keep their lines
                this.itemText.append(this.makeDb.dbType == MyMakeDb.TYPE_BIBLE ? " " : "\n");
            }
            this.itemText.append(trimmed);
        }
    }

    /**
     * Fresh output fields, so the vectors handed to one line are never changed by the next.
     */
    private void clearItem() {
        this.book = 0;
        this.chapter = 0;
        this.verse = 0;
        this.refVerseText = null;
        this.verseNumber = 0;
        this.entryText = null;
        this.entryList = new MyVector();
        this.altEntryList = new MyVector();
        this.splitFields = null;
        this.splitParts = new MyVector();
        this.lineText = "";
        this.wordList = new MyVector();
        this.strongsPositions = new MyVector();
        this.strongsNumbers = new MyVector();
        this.headingPositions = new MyVector();
        this.headingWords = new MyVector();
        this.footnotePositions = new MyVector();
        this.footnoteKeys = new MyVector();
        this.footnoteTexts = new MyVector();
        this.noteOffsets = new MyVector();
        this.noteTextsFirst = new MyVector();
        this.noteTextsSecond = new MyVector();
    }

    /**
     * Fills the output fields from an item's key and text, and marks the item complete.
     */
    private void setItem(final String key, final String text) {
        this.clearItem();
        this.refVerseText = key;
        final int dbType = this.makeDb.dbType;
        if (this.sourceType == 5 || dbType == MyMakeDb.TYPE_BIBLE || dbType == MyMakeDb.TYPE_COMMENTARY) {
            final VerseParam verseParam = new VerseParam();
            verseParam.parseText(key);
            this.book = verseParam.book;
            this.chapter = verseParam.chapter;
            this.verse = verseParam.verse;
        }
        else {
            this.entryText = key;
            // the number in a headword such as "H1234" or "25" is the dictionary code
            final String digits = key.replaceAll("\\D", "");
            if (digits.length() > 0 && digits.length() < 10) {
                this.verseNumber = Integer.parseInt(digits);
            }
        }
        if (dbType == MyMakeDb.TYPE_REF) {
            this.splitFields = text;
            final MyVector parts = MyBookUtil.findReferences(text);
            for (int i = 0; i < parts.size(); ++i) {
                if (parts.get(i) instanceof VerseParam) {
                    this.splitParts.add(((VerseParam)parts.get(i)).toCode());
                }
            }
        }
        if (this.sourceType == 5 || dbType == MyMakeDb.TYPE_BIBLE) {
            this.parseVerseText(text);
        }
        else {
            this.lineText = text;
        }
        this.hasVerseText = true;
    }

    /**
     * Takes the Strong's numbers, morphology codes, footnotes and section titles out of a verse
     * text and places each on the word before it.
     */
    private void parseVerseText(final String text) {
        final String strongMarks = this.makeDb.bibleDescription;
        final String morphMarks = this.makeDb.morphMarker;
        final String footnoteMarks = this.makeDb.footnoteMarker;
        final boolean extStrong = this.options != null && this.options.containsKey("EXT_STRONG");
        final StringBuilder sb = new StringBuilder(text.length());
        int noteCount = 0;
        int i = 0;
        while (i < text.length()) {
            final char ch = text.charAt(i);
            if (text.startsWith("<RF", i) && text.indexOf('>', i) != -1 && text.indexOf("<Rf>", i) != -1) {
                final int noteStart = text.indexOf('>', i) + 1;
                final int noteEnd = text.indexOf("<Rf>", i);
                ++noteCount;
                this.footnotePositions.add(Integer.valueOf(lastWordIndex(sb)));
                this.footnoteKeys.add(String.valueOf(noteCount));
                this.footnoteTexts.add(text.substring(Math.min(noteStart, noteEnd), noteEnd).trim());
                i = noteEnd + 4;
                continue;
            }
            if (text.startsWith("<TS>", i) && text.indexOf("<Ts>", i) != -1) {
                final int titleEnd = text.indexOf("<Ts>", i);
                this.introText = (this.introText.length() > 0 ? this.introText + " " : "") + text.substring(i + 4, titleEnd).trim();
                i = titleEnd + 4;
                continue;
            }
            final int close;
            if (strongMarks.length() >= 2 && ch == strongMarks.charAt(0) && (close = text.indexOf(strongMarks.charAt(1), i + 1)) != -1) {
                String code = text.substring(i + 1, close).trim();
                if (code.startsWith("WT")) {
                    this.headingPositions.add(Integer.valueOf(lastWordIndex(sb)));
                    this.headingWords.add(code.substring(2));
                    i = close + 1;
                    continue;
                }
                if (code.startsWith("W") && code.length() > 1) {
                    code = code.substring(1);
                }
                final String number = code.replaceFirst("^[HGhg]", "");
                if (number.length() > 0 && number.length() < 6 && number.matches("\\d+[a-z]?")) {
                    this.strongsPositions.add(Integer.valueOf(lastWordIndex(sb)));
                    if (extStrong) {
                        this.strongsNumbers.add(number.toUpperCase());
                    }
                    else {
                        this.strongsNumbers.add(Integer.valueOf(number.replaceAll("\\D", "")));
                    }
                    i = close + 1;
                    continue;
                }
            }
            final int morphClose;
            if (morphMarks.length() >= 2 && ch == morphMarks.charAt(0) && (morphClose = text.indexOf(morphMarks.charAt(1), i + 1)) != -1) {
                this.headingPositions.add(Integer.valueOf(lastWordIndex(sb)));
                this.headingWords.add(text.substring(i + 1, morphClose).trim());
                i = morphClose + 1;
                continue;
            }
            final int footnoteClose;
            if (footnoteMarks.length() >= 2 && ch == footnoteMarks.charAt(0) && (footnoteClose = text.indexOf(footnoteMarks.charAt(1), i + 1)) != -1) {
                final String footnoteId = text.substring(i + 1, footnoteClose).trim();
                this.footnotePositions.add(Integer.valueOf(lastWordIndex(sb)));
                this.footnoteKeys.add(footnoteId);
                this.footnoteTexts.add(this.findFootnoteText(footnoteId));
                i = footnoteClose + 1;
                continue;
            }
            sb.append(ch);
            ++i;
        }
        // single spaces between the words, as the word positions count them
        this.lineText = sb.toString().replaceAll("[ \\t\\r\\n]+", " ").trim();
        if (this.lineText.length() > 0) {
            final String[] words = this.lineText.split(" ");
            for (int w = 0; w < words.length; ++w) {
                this.wordList.add(words[w]);
            }
        }
    }

    /**
     * The position of the last word written so far, -1 before the first word.
     */
    private static int lastWordIndex(final StringBuilder sb) {
        final String written = sb.toString().trim();
        if (written.length() == 0) {
            return -1;
        }
        return written.split("[ \\t\\r\\n]+").length - 1;
    }

    /**
     * The text of a footnote id of the current verse, read from FOOTNOTE_TEXT_FILE.
     */
    private String findFootnoteText(final String footnoteId) {
        for (int i = 0; i < this.makeDb.footnoteIds.size(); ++i) {
            final VerseParam verseParam = (VerseParam)this.makeDb.footnoteVerses.get(i);
            if (footnoteId.equals(this.makeDb.footnoteIds.get(i)) && verseParam.book == this.book && verseParam.chapter == this.chapter && (verseParam.verse == this.verse || verseParam.verse == 0)) {
                return (String)this.makeDb.footnoteTexts.get(i);
            }
        }
        ++this.makeDb.warningCount;
        return "";
    }
}

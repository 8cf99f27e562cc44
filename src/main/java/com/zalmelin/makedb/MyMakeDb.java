/*
 * Builds one searchable module file (Bible, dictionary, commentary, reference list or ebook) from
 * a SQLite module, an HTML book or a text source that MyMakeDb$LineFormatter parses line by line.
 * makeDb drives the build: it reads options and the optional footnote file, then calls
 * readSourceLines, which replaces the shared lines vector with one MyMakeDb$Lines record per
 * verse, entry or section. makeDb then checks verse order, filters entries, assigns an id to every
 * distinct word and delimiter, and encodes each record as word-id and capital-position arrays.
 * Each part is written to a basePath.db_* file, and the parts are merged into a .bbl, .dic, .cmt,
 * .ref or .ebook file. The static HTML helpers clean entry text before it is tokenized, and the
 * three marker fields decide which Bible side tables are written.
 */
package com.zalmelin.makedb;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.MyVerseParamComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Implements MyMakeDbInterface so the builder can be its own progress listener: the constructor
 * points progressListener at this, and showMessage prints each progress line to standard output.
 */
public class MyMakeDb implements MyMakeDbInterface 
{
    /**
     * makeDb only tests this for emptiness: a non-empty value adds the WORDNUMBERS and STRONGCODES
     * columns to the Strong store of a Bible build. main sets it to a non-empty value.
     */
    public String bibleDescription;
    /**
     * When non-empty, the Strong store of a Bible build gets a MORPHCODES column holding one
     * tab-separated field per word.
     */
    public String morphMarker;
    /**
     * When non-empty, makeDb sets the ISFOOTNOTEBEFORETEXT option, adds a FOOTNOTECODES column to
     * the Strong store and writes the .db_footnote part for Bibles.
     */
    public String footnoteMarker;
    public String unusedText;
    public String unusedTextTwo;
    /**
     * footnoteVerses, footnoteIds and footnoteTexts are parallel vectors that makeDb rebuilds from
     * the FOOTNOTE_TEXT_FILE option. The same index in all three describes one footnote: its
     * parsed reference, its id and its text.
     */
    public MyVector footnoteVerses;
    public MyVector footnoteIds;
    public MyVector footnoteTexts;
    /**
     * Column name shared by every item-store layout for the per-item word-id array, so readers
     * find the ids under the same name whatever the module kind.
     */
    private String wordIdsColumn;
    /**
     * One of the TYPE_ constants, stored at the start of makeDb so the rest of the build can
     * branch on the module kind.
     */
    int dbType;
    public int indentLevel;
    public int lineWidth;
    /**
     * Polled by the text-source loop in readSourceLines and by several loops in makeDb. When it is
     * set, makeDb returns true at the next check without writing the remaining parts.
     */
    public boolean cancelled;
    /**
     * makeDb resets this to zero at its start and reports it through the progress listener at the
     * end when it is not zero.
     */
    public int warningCount;
    /**
     * Receives every progress and count message. It may be null, and most calls check for that
     * first; the constructor sets it to this builder.
     */
    public MyMakeDbInterface progressListener;
    /**
     * Module type taken from the BIBLE_TYPE, DICT_TYPE or REF_TYPE option. Specific values switch
     * on module-specific text rules, such as "TS2009", "J.Gill", "M.Poole", "HUN" and
     * "Strong_HU_HEB2".
     */
    public String moduleType;
    public String language;
    public boolean unusedFlag;
    private boolean unusedFlagTwo;
    private static HashMap unusedCache;
    /**
     * First-level lookup for isWordMarked: keys are normalized lowercase words, and a value
     * holding U+2018 means the word is marked. No database query is made on a cache hit.
     */
    private static HashMap wordCache;
    private boolean unusedFlagThree;
    BufferedWriter textWriter;
    private boolean useAltText;
    private boolean altTextSet;
    private boolean unusedFlagFour;
    /**
     * checkVerseRef looks up verse rows in this Bible database, so it must be set before that
     * method is called.
     */
    private MyBibleDb bibleDb;
    private boolean unusedFlagFive;
    private boolean unusedFlagSix;
    private boolean unusedFlagSeven;
    private String pendingText;
    private MyHashMap hashMapCache;
    /**
     * Module kinds that callers pass to makeDb as dbType. The static initializer sets them to 1 to
     * 5; they are not final.
     */
    public static int TYPE_BIBLE;
    public static int TYPE_DICT;
    public static int TYPE_COMMENTARY;
    static int TYPE_REF;
    public static int TYPE_EBOOK;
    MyUnicodeConverter unicodeConverter;
    /**
     * Records that readSourceLines produces, in source order except for dictionaries, which makeDb
     * may sort. A record's index becomes its row id in every part store, so all parts stay
     * row-aligned.
     */
    MyVector lines;
    /**
     * isWordMarked runs all its queries through this statement, so it must be open on a database
     * with the BIBLE_STM_TET table before that method is called.
     */
    private Statement statement;
    /**
     * Connection that readSourceLines opens for SQLite sources (source types -1 to -4); all
     * queries on those sources go through it.
     */
    private MyCon dbConnection;
    
    /**
     * Sets the defaults for a new build: empty markers, a "WORDIDS" column name, empty footnote
     * vectors and a new converter. It also initializes the book tables that MyBookUtil uses for
     * reference formatting and names.
     */
    public MyMakeDb() {
        super();
        this.bibleDescription = "";
        this.morphMarker = "";
        this.footnoteMarker = "";
        this.unusedText = "";
        this.unusedTextTwo = "";
        this.footnoteVerses = new MyVector();
        this.footnoteIds = new MyVector();
        this.footnoteTexts = new MyVector();
        this.wordIdsColumn = "WORDIDS";
        this.indentLevel = 1;
        this.lineWidth = 66;
        this.cancelled = false;
        this.progressListener = null;
        this.moduleType = "";
        this.language = "";
        this.unusedFlag = false;
        this.unusedFlagTwo = false;
        this.unusedFlagThree = false;
        this.useAltText = false;
        this.altTextSet = false;
        new HashMap();
        this.unusedFlagFour = false;
        this.unusedFlagFive = false;
        this.unusedFlagSix = false;
        this.unusedFlagSeven = false;
        this.pendingText = null;
        this.hashMapCache = new MyHashMap();
        this.unicodeConverter = new MyUnicodeConverter();
        MyBookUtil.init();
        // Making the builder its own listener means progress goes to standard output until a
        // caller assigns another MyMakeDbInterface.
        this.progressListener = this;
    }
    
    /**
     * Normalizes an HTML entry before tokenizing. Non-text elements are normalized, verse links
     * are rebuilt in one canonical link form, and tags whose names start with wh, wg or wt get a
     * space on each side so they never touch a neighbouring word. A wt tag can instead become its
     * upper-cased code wrapped in openChar and closeChar. Text is copied unchanged.
     */
    public static String formatHtmlText(final String text, final char openChar, final char closeChar) {
        // Plain text without any tag comes back unchanged, which skips parsing for most entries.
        if (text.indexOf("<") == -1) {
            return text;
        }
        final MyHTMLParser parser = new MyHTMLParser();
        // Entities are left undecoded so that text such as "&amp;" is copied back exactly as it
        // was written.
        parser.decodeEntities = false;
        parser.parse(text);
        final StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < parser.elements.size(); ++i) {
            final MyHtmlElement element = parser.getElement(i);
            if (!element.hasText) {
                MyBibleTextFormat.normalizeElement(element, false);
            }
            if (element.startTag && element.tagName.equals("a")) {
                final String href = element.getAttributeValue("href");
                // Only hrefs starting with "#b" are treated as verse links. A link is rewritten
                // only when its book parses to a value above 0, so unparsable links keep their
                // original markup.
                if (href != null && href.startsWith("#b")) {
                    final VerseParam verseParam = new VerseParam();
                    verseParam.parseLink(href, false);
                    if (verseParam.book > 0) {
                        element.html = new StringBuilder("<a href=\"#b").append(verseParam.toLinkCode()).append("\">").toString();
                    }
                }
            }
            if (element.hasText) {
                sb.append(element.text);
            }
            else if (element.tagName.startsWith("wh")) {
                sb.append(new StringBuilder(" ").append(element.html).append(" ").toString());
            }
            else if (element.tagName.startsWith("wg")) {
                sb.append(new StringBuilder(" ").append(element.html).append(" ").toString());
            }
            else if (element.tagName.startsWith("wt")) {
                // With openChar ' ' the tag is kept as HTML. Otherwise, for example, "<WTV-PAI>"
                // with '(' and ')' loses "<WT" and ">" and becomes " (V-PAI) ". Every call shown
                // passes ' ' and ' '.
                if (openChar == ' ') {
                    sb.append(new StringBuilder(" ").append(element.html).append(" ").toString());
                }
                else {
                    final String code = MyUtil.replace(MyUtil.replace(element.html, "<WT", ""), ">", "");
                    sb.append(new StringBuilder(" ").append(openChar).append(code.trim().toUpperCase()).append(closeChar).append(" ").toString());
                }
            }
            else {
                sb.append(element.html);
            }
        }
        return sb.toString();
    }
    
    /**
     * Reports whether the word at the given word position is stored with a U+2018 mark in the
     * BIBLE_STM_TET table. After a cache check it searches three widening scopes: the exact word
     * number, the word numbers one to each side, then four verses to each side in the same
     * chapter. In each scope only spellings that are unambiguous after normalization count, and
     * the first scope that holds the word decides. If no scope holds it, a diagnostic line is
     * printed and the result is false.
     */
    public final boolean isWordMarked(final String word, final int book, final int chapter, final int verse, final int wordNumber) throws SQLException {
        // The lookup key is lower-cased and loses both curly single quotes, "}", "]", ".", ";" and
        // ",". For example, "Word," and "word" give the same key.
        final String key = MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(word.toLowerCase(), "\u2019", ""), "\u2018", ""), "}", ""), "]", ""), ".", ""), ";", ""), ",", "");
        if (MyMakeDb.wordCache.containsKey(key)) {
            if (((String)MyMakeDb.wordCache.get(key)).indexOf("\u2018") != -1) {
                return true;
            }
            return false;
        }
        else {
            // words that occur in more than one spelling are ambiguous and not used for the lookup
            final HashMap ambiguousWords = new HashMap();
            final HashMap uniqueWords = new HashMap();
            // The query groups by the lowercase spelling, so each distinct spelling arrives once.
            // The numbers are appended as integers, so no quoting is involved.
            this.statement.execute("select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid=" + book + " and chapter=" + chapter + " and verse=" + verse + " and word=" + wordNumber + " group by lower(WORDSCRIPT) order by 1");
            final ResultSet resultSet = this.statement.getResultSet();
            while (resultSet.next()) {
                final String found = resultSet.getString(1);
                final String normalized = MyUtil.replace(MyUtil.replace(found.toLowerCase(), "\u2019", ""), "\u2018", "");
                if (!ambiguousWords.containsKey(normalized)) {
                    if (uniqueWords.containsKey(normalized)) {
                        ambiguousWords.put(normalized, normalized);
                        uniqueWords.remove(normalized);
                    }
                    else {
                        uniqueWords.put(normalized, found);
                    }
                }
            }
            // Only a unique match answers here. An ambiguous form or a missing one falls through
            // to the next, wider query.
            if (uniqueWords.containsKey(key)) {
                if (((String)uniqueWords.get(key)).indexOf("\u2018") != -1) {
                    return true;
                }
                return false;
            }
            else {
                final HashMap nearAmbiguousWords = new HashMap();
                final HashMap nearUniqueWords = new HashMap();
                // The second scope allows for shifted word numbering. For wordNumber 5 it reads
                // word numbers 4 to 6 of the same verse.
                this.statement.execute("select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid=" + book + " and chapter=" + chapter + " and verse=" + verse + " and word>=" + (wordNumber - 1) + " and word<=" + (wordNumber + 1) + " group by lower(WORDSCRIPT) order by 1");
                final ResultSet nearResultSet = this.statement.getResultSet();
                while (nearResultSet.next()) {
                    final String found = nearResultSet.getString(1);
                    final String normalized = MyUtil.replace(MyUtil.replace(found.toLowerCase(), "\u2019", ""), "\u2018", "");
                    if (!nearAmbiguousWords.containsKey(normalized)) {
                        if (nearUniqueWords.containsKey(normalized)) {
                            nearAmbiguousWords.put(normalized, normalized);
                            nearUniqueWords.remove(normalized);
                        }
                        else {
                            nearUniqueWords.put(normalized, found);
                        }
                    }
                }
                if (nearUniqueWords.containsKey(key)) {
                    if (((String)nearUniqueWords.get(key)).indexOf("\u2018") != -1) {
                        return true;
                    }
                    return false;
                }
                else {
                    final HashMap verseAmbiguousWords = new HashMap();
                    final HashMap verseUniqueWords = new HashMap();
                    // The third scope ignores word numbers and reads a nine-verse window. For
                    // verse 3 it covers verses -1 to 7, and the out-of-range bound simply matches
                    // no rows.
                    this.statement.execute("select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid=" + book + " and chapter=" + chapter + " and verse>=" + (verse - 4) + " and verse<=" + (verse + 4) + " group by lower(WORDSCRIPT) order by 1");
                    final ResultSet verseResultSet = this.statement.getResultSet();
                    while (verseResultSet.next()) {
                        final String found = verseResultSet.getString(1);
                        final String normalized = MyUtil.replace(MyUtil.replace(found.toLowerCase(), "\u2019", ""), "\u2018", "");
                        if (!verseAmbiguousWords.containsKey(normalized)) {
                            if (verseUniqueWords.containsKey(normalized)) {
                                verseAmbiguousWords.put(normalized, normalized);
                                verseUniqueWords.remove(normalized);
                            }
                            else {
                                verseUniqueWords.put(normalized, found);
                            }
                        }
                    }
                    if (verseUniqueWords.containsKey(key)) {
                        if (((String)verseUniqueWords.get(key)).indexOf("\u2018") != -1) {
                            return true;
                        }
                        return false;
                    }
                    else {
                        // This diagnostic goes to standard output only: it prints the
                        // transliterated key, the position and the ambiguous forms of the last
                        // scope, and the word is treated as unmarked.
                        System.out.println("Nem találta meg: " + MyUnicodeTransliteration.transliterate(key) + "   book:" + book + "  chapter:" + chapter + "  verse:" + verse + "   word:" + wordNumber + "   stmHibaHashMap2:" + verseAmbiguousWords);
                        return false;
                    }
                }
            }
        }
    }
    
    /**
     * Returns dictionary text for a Strong code. Hebrew ("H") numbers from 8675 up return the
     * given text with tabs turned into spaces and double spaces reduced by one replace pass. H1583
     * returns a fixed string unless moduleType is "Strong_HU_HEB2". Every other code is read from
     * a dictionary file, which is opened and closed on each call.
     */
    public final String lookupDictionary(final String strongCode, final String text) {
        String result;
        if (strongCode.startsWith("H")) {
            // parseStrongNumber turns the code into its number, for example "H8675" into 8675,
            // which is then compared with the two thresholds below.
            final int strongNumber = AppUtil.parseStrongNumber(strongCode);
            if (strongNumber >= 8675) {
                result = MyUtil.replace(MyUtil.replace(text, "\t", " "), "  ", " ");
            }
            else if (strongNumber == 1583 && !this.moduleType.equals("Strong_HU_HEB2")) {
                result = "\u05d2\u05b7\u05bc\u05de\u05b0\u05dc\u05b4\u05d9\u05d0\u05b5\u05dc";
            }
            else {
                final MyDictDbFile dictFile = new MyDictDbFile("/Users/Administrator/Library/ZalmeLin/databases/Strong_HU_HEB2.dic");
                // lookupWordIndex finds the entry's row, and getVerseText reads that row's text.
                // The file is closed right after, so no handle outlives the call.
                result = dictFile.getVerseText(dictFile.lookupWordIndex(strongCode), -1);
                dictFile.close();
            }
        }
        else {
            final MyDictDbFile dictFile = new MyDictDbFile("/Users/Administrator/Library/ZalmeLin/databases/Strong_HU2.dic");
            result = dictFile.getVerseText(dictFile.lookupWordIndex(strongCode), -1);
            dictFile.close();
        }
        return result;
    }
    
    /**
     * Returns true for a reference whose verse is 0, which stands for a whole chapter or book,
     * without checking it. Otherwise the verse must have a row in bibleDb. A missing row shows an
     * error naming the item id and the reference, and the result is false.
     */
    public final boolean checkVerseRef(final VerseParam verseParam, final String id) {
        if (verseParam.verse != 0) {
            if (this.bibleDb.findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse) == -1) {
                MyUtil.showError(new StringBuilder("Azonosító:").append(id).append("   Hibás hivatkozás:").append(verseParam).toString());
                return false;
            }
        }
        return true;
    }
    
    /**
     * Cleans a commentary text in two passes over the parsed HTML. The first pass turns the "&c"
     * abbreviations into "etc" and joins lines that a <br> split mid-sentence. The second pass
     * joins adjacent italic runs and turns an italic label followed by "]" or ".]" into a
     * bold-italic label followed by ":".
     */
    public static String cleanHtml(final String html) {
        final String replaced = MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(html, "&c.", "etc."), "&c</a>.", "etc.</a>"), "&c</i>.", "etc.</i>"), "&c,", "etc,"), "&c;", "etc;"), "&c:", "etc:");
        final StringBuilder sb = new StringBuilder();
        final MyHTMLParser parser = new MyHTMLParser();
        parser.decodeEntities = false;
        parser.parse(replaced);
        String lineText = "";
        for (int i = 0; i < parser.elements.size(); ++i) {
            final MyHtmlElement element = parser.getElement(i);
            if (element.hasText) {
                sb.append(element.text);
                lineText += element.text;
            }
            else if ("br".equals(element.tagName)) {
                // a line break is kept only after a sentence end or before a new block
                boolean sentenceEnd = false;
                final String trimmed = lineText.trim();
                char lastChar;
                // An empty line counts as ending with '.', so a <br> after an empty line, as in a
                // blank line between paragraphs, is always kept.
                if (MyUtil.isEmpty(trimmed)) {
                    lastChar = '.';
                }
                else {
                    lastChar = trimmed.charAt(trimmed.length() - 1);
                }
                if (lastChar == '.') {
                    sentenceEnd = true;
                }
                // A last character from U+0300 to U+03FF also ends the line, so a break after a
                // line ending in Greek text is kept.
                if (lastChar >= '\u0300' && lastChar <= '\u03ff') {
                    sentenceEnd = true;
                }
                boolean blockFollows = false;
                // Looks ahead past tags and whitespace-only text. A <blockquote>, a further <br>
                // or a first visible text starting with '-' keeps the break. The first other
                // visible text ends the search.
                for (int j = i + 1; j < parser.elements.size(); ++j) {
                    final MyHtmlElement nextElement = parser.getElement(j);
                    if (nextElement.hasText && !MyUtil.isEmpty(nextElement.text.trim())) {
                        final String nextText = nextElement.text.trim();
                        char firstChar = ' ';
                        if (!MyUtil.isEmpty(nextText)) {
                            firstChar = nextText.charAt(0);
                        }
                        if (firstChar == '-') {
                            blockFollows = true;
                            break;
                        }
                        break;
                    }
                    else if ("blockquote".equals(nextElement.tagName)) {
                        blockFollows = true;
                        break;
                    }
                    else {
                        if (!"br".equals(nextElement.tagName)) {
                            continue;
                        }
                        blockFollows = true;
                    }
                }
                // Example: "He said" <br> "and went" ends in 'd' and is followed by ordinary text,
                // so the break becomes a space. lineText is reset only when a break is kept, so
                // the next decision sees the whole joined line.
                if (sentenceEnd || blockFollows || MyUtil.isEmpty(lineText.trim())) {
                    sb.append(element.html);
                    lineText = "";
                }
                else {
                    sb.append(" ");
                }
            }
            else {
                sb.append(element.html);
            }
        }
        // Closing and reopening italics with only up to three spaces or a tab between them are
        // merged. For example, "<i>a</i> <i>b</i>" becomes "<i>a b</i>", so the second pass sees
        // one italic element.
        final String merged = MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(MyUtil.replace(sb.toString(), "</i><i>", ""), "</i> <i>", " "), "</i>\t<i>", "\t"), "</i>  <i>", "  "), "</i>   <i>", "   ");
        final StringBuilder sb2 = new StringBuilder();
        final MyHTMLParser parser2 = new MyHTMLParser();
        parser2.decodeEntities = false;
        parser2.parse(merged);
        String lineText2 = "";
        for (int k = 0; k < parser2.elements.size(); ++k) {
            final MyHtmlElement element = parser2.getElement(k);
            if (element.hasText) {
                sb2.append(element.text);
                lineText2 += element.text;
            }
            else if ("br".equals(element.tagName)) {
                sb2.append(element.html);
                lineText2 = "";
            }
            else if (element.startTag && "i".equals(element.tagName)) {
                // The label pattern needs three elements after <i>: a text, an element named i and
                // a text. Fewer than three remaining elements copies the <i> tag as it is.
                if (k + 3 <= parser2.elements.size() - 1) {
                    final MyHtmlElement italicText = parser2.getElement(k + 1);
                    final MyHtmlElement italicEnd = parser2.getElement(k + 2);
                    final MyHtmlElement afterText = parser2.getElement(k + 3);
                    boolean isHeading = true;
                    if (!italicText.hasText) {
                        isHeading = false;
                    }
                    if (!"i".equals(italicEnd.tagName)) {
                        isHeading = false;
                    }
                    if (!afterText.hasText) {
                        isHeading = false;
                    }
                    if (isHeading) {
                        // The text after the label must start with "]" or with ".]". A text that
                        // is exactly "." also passes, because the second-character test is skipped
                        // when the text is shorter than two characters.
                        final String afterTrimmed = afterText.text.trim();
                        char firstChar = ' ';
                        if (!MyUtil.isEmpty(afterTrimmed)) {
                            firstChar = afterTrimmed.charAt(0);
                        }
                        if (firstChar == '.' && afterTrimmed.length() >= 2) {
                            final char secondChar = afterTrimmed.charAt(1);
                            if (secondChar != ']') {
                                isHeading = false;
                            }
                        }
                        else if (firstChar != ']') {
                            isHeading = false;
                        }
                    }
                    // The label is also accepted only at the start of a line, or on a line whose
                    // text so far contains "verse" in any case.
                    if (!MyUtil.isEmpty(lineText2.trim()) && lineText2.toLowerCase().indexOf("verse") == -1) {
                        isHeading = false;
                    }
                    // Emits "<b><i>label</i></b>" and skips the label text and its closing tag.
                    // The following text is then processed on the next iteration with its leading
                    // "]" replaced. For example, "] the" becomes ": the", and ".] the" becomes ":]
                    // the" and then ": the".
                    if (isHeading) {
                        sb2.append("<b><i>");
                        sb2.append(italicText.text);
                        sb2.append("</i></b>");
                        k += 2;
                        afterText.text = new StringBuilder(":").append(afterText.text.substring(1)).toString();
                        if (afterText.text.length() >= 2) {
                            final char secondChar = afterText.text.charAt(1);
                            if (secondChar == ']') {
                                afterText.text = new StringBuilder(":").append(afterText.text.substring(2)).toString();
                            }
                        }
                    }
                    else {
                        sb2.append(element.html);
                    }
                }
                else {
                    sb2.append(element.html);
                }
            }
            else {
                sb2.append(element.html);
            }
        }
        return sb2.toString();
    }
    
    /**
     * Rewrites an entry of the "J.Gill" module type. It expands "&c", unifies cross-reference
     * wording, turns strong into bold and merges adjacent bold runs, shortens dash runs, joins
     * paragraphs split before "See"/"see" and before bible links, and moves a trailing letter note
     * list to the end with its letters marked.
     */
    private static String formatGillComment(final String comment) {
        String text = MyUtil.replace(comment, "&c.", "etc.");
        text = MyUtil.replace(text, "&c", "etc.");
        text = MyUtil.replace(text, "See comments on ", "See Gill on ");
        text = MyUtil.replace(text, "See comments on ", "See Gill on ");
        text = MyUtil.replace(text, "see Gill \"", "See Gill on \"");
        text = MyUtil.replace(text, "see Gill on ", "See Gill on ");
        text = MyUtil.replace(text, "<scripRef version=\"Gill\" content=\"[See Gill on Lu 4:17", "See Gill on Lu 4:17");
        text = MyUtil.replace(text, "<strong>", "<b>");
        text = MyUtil.replace(text, "</strong>", "</b>");
        text = MyUtil.replace(text, "</b><b>", "");
        text = MyUtil.replace(text, "</b> <b>", " ");
        text = MyUtil.replace(text, "</b>\t<b>", "\t");
        text = MyUtil.replace(text, "</b>  <b>", "  ");
        text = MyUtil.replace(text, "</b>   <b>", "   ");
        // Longest runs are replaced first, so every run ends as "--". For example, 12 dashes
        // become "---" and then "--", and 6 dashes become "--" plus "-", then "---", then "--".
        text = MyUtil.replace(text, "------------", "---");
        text = MyUtil.replace(text, "--------", "--");
        text = MyUtil.replace(text, "-----", "--");
        text = MyUtil.replace(text, "---", "--");
        text = MyUtil.replace(text, " See</p><p>", "See ");
        text = MyUtil.replace(text, " see</p><p>", "see ");
        text = MyUtil.replace(text, "</p><p> <a class='bible'", " <a class='bible'");
        // a last paragraph starting with a letter note list is moved to the end and its letters are marked as {x}
        final int lastIndex = text.lastIndexOf("<p>");
        String noteList = "";
        if (lastIndex != -1) {
            final String lastParagraph = text.substring(lastIndex);
            if (lastParagraph.length() > 5) {
                final String start = lastParagraph.substring(3, 5);
                final char firstLetter = start.charAt(0);
                final char secondChar = start.charAt(1);
                // The last paragraph counts as a note list when "<p>" is followed by a letter from
                // 'a' to 'z' and a space.
                if (secondChar == ' ' && firstLetter >= 'a' && firstLetter <= 'z') {
                    // The note paragraph is cut from the body, which gets a trailing space, and is
                    // appended again at the very end. The loop walks the letters from the first
                    // one, wrapping from 'z' to 'a', and stops at the first letter missing from
                    // the list.
                    text = new StringBuilder(String.valueOf(text.substring(0, lastIndex))).append(" ").toString();
                    noteList = lastParagraph;
                    char letter = (char)(firstLetter - 1);
                    int listPos = 0;
                    int textPos = 0;
                    while (true) {
                        if (++letter > 'z') {
                            letter = 'a';
                        }
                        // The list marker is " x " or ">x ", searched from the previous marker's
                        // position. For example, in "<p>a Ibid. b Ibid." the marker ">a " becomes
                        // ">{a} " and then " b " becomes " {b} ".
                        int found = noteList.indexOf(new StringBuilder(" ").append(letter).append(" ").toString(), listPos);
                        if (found == -1) {
                            found = noteList.indexOf(new StringBuilder(">").append(letter).append(" ").toString(), listPos);
                        }
                        listPos = found;
                        if (found == -1) {
                            break;
                        }
                        // In the body the letter must stand alone, followed by a space, ",", ";",
                        // "." or "<". The first match from textPos onward and the last match in
                        // the whole body are both looked up.
                        int firstPos = text.indexOf(new StringBuilder(" ").append(letter).append(" ").toString(), textPos);
                        if (firstPos == -1) {
                            firstPos = text.indexOf(new StringBuilder(" ").append(letter).append(",").toString(), textPos);
                        }
                        if (firstPos == -1) {
                            firstPos = text.indexOf(new StringBuilder(" ").append(letter).append(";").toString(), textPos);
                        }
                        if (firstPos == -1) {
                            firstPos = text.indexOf(new StringBuilder(" ").append(letter).append(".").toString(), textPos);
                        }
                        if (firstPos == -1) {
                            firstPos = text.indexOf(new StringBuilder(" ").append(letter).append("<").toString(), textPos);
                        }
                        int lastPos = text.lastIndexOf(new StringBuilder(" ").append(letter).append(" ").toString());
                        if (lastPos == -1) {
                            lastPos = text.lastIndexOf(new StringBuilder(" ").append(letter).append(",").toString());
                        }
                        if (lastPos == -1) {
                            lastPos = text.lastIndexOf(new StringBuilder(" ").append(letter).append(";").toString());
                        }
                        if (lastPos == -1) {
                            lastPos = text.lastIndexOf(new StringBuilder(" ").append(letter).append(".").toString());
                        }
                        if (lastPos == -1) {
                            lastPos = text.lastIndexOf(new StringBuilder(" ").append(letter).append("<").toString());
                        }
                        noteList = new StringBuilder(String.valueOf(noteList.substring(0, found + 1))).append("{").append(letter).append("}").append(noteList.substring(found + 2)).toString();
                        // The body letter is marked only when the first and last matches are the
                        // same position, so a letter that appears twice in that form, such as a
                        // stray article "a", is left alone. textPos then moves forward so the next
                        // letter is searched after it.
                        if (firstPos != -1 && firstPos == lastPos) {
                            text = new StringBuilder(String.valueOf(text.substring(0, firstPos + 1))).append("{").append(letter).append("}").append(text.substring(firstPos + 2)).toString();
                            textPos = firstPos;
                        }
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder();
        final MyHTMLParser parser = new MyHTMLParser();
        parser.decodeEntities = false;
        parser.parse(text);
        String lineText = "";
        while (parser.hasNext()) {
            final MyHtmlElement element = parser.advance();
            if (element.hasText) {
                sb.append(element.text);
                lineText += element.text;
            }
            else if ("br".equals(element.tagName)) {
                lineText = "";
                sb.append(element.html);
            }
            else if ("p".equals(element.tagName)) {
                lineText = "";
                sb.append(element.html);
            }
            else {
                sb.append(element.html);
            }
        }
        // The body is re-emitted element by element through the parser, and the note list with its
        // {x} marks is appended after the last paragraph.
        return new StringBuilder(String.valueOf(sb.toString())).append(noteList).toString();
    }
    
    /**
     * Rewrites a Poole entry. It decodes "&amp;", expands the "&c" forms, unifies bold tags and
     * removes empty paragraphs between paragraphs.
     */
    private static String formatPooleComment(String text) {
        // "&amp;" must be decoded before the "&c" replacements, or "&amp;c." would not match them.
        text = MyUtil.replace(text, "&amp;", "&");
        text = MyUtil.replace(text, "&c.", "etc.");
        text = MyUtil.replace(text, " &c", " etc.");
        text = MyUtil.replace(text, " & c", " etc.");
        text = MyUtil.replace(text, "<strong>", "<b>");
        text = MyUtil.replace(text, "</strong>", "</b>");
        text = MyUtil.replace(text, "</b><b>", "");
        text = MyUtil.replace(text, "</b> <b>", " ");
        text = MyUtil.replace(text, "</b>\t<b>", "\t");
        text = MyUtil.replace(text, "</b>  <b>", "  ");
        text = MyUtil.replace(text, "</b>   <b>", "   ");
        // Two known spellings of an empty paragraph between paragraphs collapse to "</p> <p>"
        // before the parser passes below handle the remaining ones.
        text = MyUtil.replace(text, "</p><p style='margin-left:11.625em'> </p><p>", "</p> <p>");
        text = MyUtil.replace(text, "</p><p> </p><p>", "</p> <p>");
        // empty paragraphs between two paragraphs are removed in several passes
        for (int i = 1; i <= 3; ++i) {
            final StringBuilder sb = new StringBuilder();
            final MyHTMLParser parser = new MyHTMLParser();
            parser.decodeEntities = false;
            parser.parse(text);
            while (parser.hasNext()) {
                final MyHtmlElement element = parser.advance();
                if (element.hasText) {
                    sb.append(element.text);
                }
                else if (element.endTag && "p".equals(element.tagName) && parser.position + 4 <= parser.elements.size() - 1) {
                    final MyHtmlElement element1 = parser.getElement(parser.position + 1);
                    final MyHtmlElement element2 = parser.getElement(parser.position + 2);
                    final MyHtmlElement element3 = parser.getElement(parser.position + 3);
                    final MyHtmlElement element4 = parser.getElement(parser.position + 4);
                    boolean merged = false;
                    if (element1.startTag && "p".equals(element1.tagName) && element2.hasText && MyUtil.isEmpty(element2.text.trim()) && element3.endTag && "p".equals(element3.tagName) && element4.startTag && "p".equals(element4.tagName)) {
                        sb.append(element.html);
                        sb.append(element4.html);
                        parser.advance();
                        parser.advance();
                        parser.advance();
                        parser.advance();
                        merged = true;
                    }
                    if (!merged && element1.startTag && "p".equals(element1.tagName) && element2.endTag && "p".equals(element2.tagName) && element3.startTag && "p".equals(element3.tagName)) {
                        sb.append(element.html);
                        sb.append(element3.html);
                        parser.advance();
                        parser.advance();
                        parser.advance();
                        merged = true;
                    }
                    if (!merged) {
                        sb.append(element.html);
                    }
                }
                else {
                    sb.append(element.html);
                }
            }
            // Each pass removes at most one empty paragraph from a run, because the kept <p> is
            // followed by whatever came next. Three passes shorten a run by up to three.
            text = sb.toString();
        }
        // The result is re-emitted element by element through the parser, which gives the returned
        // string.
        final StringBuilder sb2 = new StringBuilder();
        final MyHTMLParser parser2 = new MyHTMLParser();
        parser2.decodeEntities = false;
        parser2.parse(text);
        String lineText = "";
        while (parser2.hasNext()) {
            final MyHtmlElement element = parser2.advance();
            if (element.hasText) {
                sb2.append(element.text);
                lineText += element.text;
            }
            else if ("br".equals(element.tagName)) {
                lineText = "";
                sb2.append(element.html);
            }
            else if ("p".equals(element.tagName)) {
                lineText = "";
                sb2.append(element.html);
            }
            else {
                sb2.append(element.html);
            }
        }
        return sb2.toString();
    }
    
    /**
     * Fills this.lines from the source at path. SQLite modules (source types -1 to -4) are read
     * with JDBC, source type 301 is an HTML book split at heading tags, and every other type is
     * read line by line through MyMakeDb$LineFormatter. Images found along the way are added to
     * fileStore and fileContentStore as two row-aligned stores: name and format in one, bytes in
     * the other.
     */
    private void readSourceLines(final String path, final int sourceType, final String encoding, final HashMap options, final MyDataStore fileStore, final MyDataStore fileContentStore) throws IOException {
        final String basePath = MyUtil.removeExtension(path);
        final String directory = MyUtil.getDirectory(path);
        if (this.progressListener != null) {
            this.progressListener.showMessage(MyUtil.translate("Collecting unique words"));
        }
        // A new vector replaces any earlier one, so each makeDb call starts from an empty record
        // list.
        this.lines = new MyVector(10000, (byte)0);
        // negative source types are SQLite modules: -1 bible, -2 dictionary, -3 commentary, -4 journal
        if (sourceType == -1 || sourceType == -2 || sourceType == -3 || sourceType == -4) {
            // Bible rows from SQLite are rebuilt as "reference text" lines and parsed by a
            // formatter of source type 5, so they go through the same parsing as text sources.
            // resetState must run before the first parseLine call.
            final MyMakeDb$LineFormatter formatter = new MyMakeDb$LineFormatter(this, 5);
            formatter.resetState();
            formatter.options = options;
            this.dbConnection = new MyCon();
            // The SQLite JDBC driver is loaded from a jar under ./lib, resolved against the
            // working directory. The program must therefore run from a directory that holds that
            // lib folder.
            final String absolutePath = new File("./lib/sqlite-jdbc-3.7.2.jar").getAbsolutePath();
            // A driver that fails to load or a connection that fails to open throws IOException.
            // makeDb's outer catch reports it and returns false.
            if (!this.dbConnection.loadDriver("org.sqlite.JDBC", absolutePath) || !this.dbConnection.connect("jdbc:sqlite:" + path, "", "")) {
                throw new IOException("Can't open the SQLite source " + path);
            }
            MyDataStore dataStore = null;
            // The data table is optional: if the query fails, dataStore stays null and the source
            // simply contributes no images.
            try {
                dataStore = this.dbConnection.query("SELECT rowid, id, content FROM data ORDER BY rowid");
            }
            catch (Throwable t) {}
            if (dataStore != null) {
                // Raises MIN_PROGRAM_VERSION to "3.0" when it is empty or compares lower as a
                // string. For example, "2.5" becomes "3.0", while "4.0" is kept.
                final String minVersion = (String)options.get("MIN_PROGRAM_VERSION");
                if (MyUtil.isEmpty(minVersion) || "3.0".compareTo(minVersion) > 0) {
                    options.put("MIN_PROGRAM_VERSION", "3.0");
                }
                for (int i = 0; i < dataStore.getRowCount2(); ++i) {
                    final String id = dataStore.getStringAt(i, "id");
                    final byte[] content = (byte[])dataStore.getValueAt(i, "content");
                    // Each image is normalized before its format is detected. The file row follows
                    // the NAME, MODIFY_DATE, TYPE layout that makeDb set up, with a null date, and
                    // its bytes go to the matching fileContentStore row.
                    final byte[] image = MyDbSQL.normalizeImage(content);
                    final String imageFormat = MyDbSQL.getImageFormat(image);
                    final MyVector fileRow = new MyVector();
                    fileRow.add(id);
                    fileRow.add(null);
                    fileRow.add(imageFormat);
                    fileStore.addRow(fileRow);
                    final MyVector contentRow = new MyVector();
                    contentRow.add(image);
                    fileContentStore.addRow(contentRow);
                }
            }
            // max() makes each details query return one row. The description and comments are only
            // fallbacks: makeDb later uses MODULE_NAME_DB and LICENSE_TEXT_DB when no better name
            // or licence text is found.
            final MyDataStore descriptionStore = this.dbConnection.query("SELECT max(description) FROM details");
            if (descriptionStore.getRowCount2() > 0) {
                options.put("MODULE_NAME_DB", descriptionStore.getStringAt(0, 0));
            }
            final MyDataStore commentsStore = this.dbConnection.query("SELECT max(comments) FROM details");
            if (commentsStore.getRowCount2() > 0) {
                options.put("LICENSE_TEXT_DB", commentsStore.getStringAt(0, 0));
            }
            BufferedWriter writer = null;
            try {
                // Outside release builds, a "_myoriginal.txt" file beside the source receives
                // every raw record as a "$$$" header line, the text and a blank line, for
                // comparison with the "_my.txt" dump that makeDb writes.
                if (!AppUtil.app.isRelease()) {
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(basePath + "_myoriginal.txt"), "UTF-8"));
                }
                if (sourceType == -1) {
                    final MyDataStore bibleStore = this.dbConnection.query("SELECT Book, Chapter, Verse, Scripture FROM Bible ORDER BY Book, Chapter, Verse");
                    int prevBook = 0;
                    int prevChapter = 0;
                    int prevVerse = 0;
                    for (int j = 0; j < bibleStore.getRowCount2(); ++j) {
                        final int book = bibleStore.getIntegerAt(j, "Book");
                        final int chapter = bibleStore.getIntegerAt(j, "Chapter");
                        final int verse = bibleStore.getIntegerAt(j, "Verse");
                        String scripture = bibleStore.getStringAt(j, "Scripture");
                        if (writer != null) {
                            writer.write("$$$" + MyBookUtil.formatReference(book, chapter, verse, false) + "\n");
                            writer.write(scripture + "\n\n");
                        }
                        if ("TS2009".equals(this.moduleType)) {
                            String normalized = scripture;
                            normalized = MyUtil.replace(normalized, "b\u0331", "\u1e07");
                            normalized = MyUtil.replace(normalized, "B\u0331", "\u1e06");
                            normalized = MyUtil.replace(normalized, "D\u0331", "\u1e0e");
                            normalized = MyUtil.replace(normalized, "d\u0331", "\u1e0f");
                            normalized = MyUtil.replace(normalized, "K\u0331", "\u1e34");
                            normalized = MyUtil.replace(normalized, "k\u0331", "\u1e35");
                            normalized = MyUtil.replace(normalized, "L\u0331", "\u1e3a");
                            normalized = MyUtil.replace(normalized, "l\u0331", "\u1e3b");
                            normalized = MyUtil.replace(normalized, "N\u0331", "\u1e48");
                            normalized = MyUtil.replace(normalized, "n\u0331", "\u1e49");
                            normalized = MyUtil.replace(normalized, "R\u0331", "\u1e5e");
                            normalized = MyUtil.replace(normalized, "r\u0331", "\u1e5f");
                            normalized = MyUtil.replace(normalized, "T\u0331", "\u1e6e");
                            normalized = MyUtil.replace(normalized, "t\u0331", "\u1e6f");
                            normalized = MyUtil.replace(normalized, "Z\u0331", "\u1e94");
                            normalized = MyUtil.replace(normalized, "z\u0331", "\u1e95");
                            normalized = MyUtil.replace(normalized, "b\u0331", "\u1e07");
                            normalized = MyUtil.replace(normalized, "h\u0331", "\u1e96");
                            final MyVector words = MyUtil.split(normalized, " ");
                            scripture = "";
                            // words next to Hebrew words are joined with a non-breaking space
                            boolean previousHebrew = false;
                            for (int k = 0; k < words.size(); ++k) {
                                final String word = (String)words.get(k);
                                boolean hebrew = false;
                                for (int l = 0; l < word.length(); ++l) {
                                    final char ch = word.charAt(l);
                                    if (ch >= '\u05d0' && ch <= '\u05ff') {
                                        hebrew = true;
                                        break;
                                    }
                                }
                                if (k != 0) {
                                    if (!hebrew && !previousHebrew) {
                                        scripture += " ";
                                    }
                                    else {
                                        scripture += "\u00a0";
                                    }
                                }
                                scripture += word;
                                previousHebrew = hebrew;
                            }
                            // Rewrites inline notes. The elements "<F>", a mark text, a sup
                            // element and an rf element, followed later by "<Rf>", a sup and an f
                            // element, become: the mark, the rf tag, the mark in italics with a
                            // colon, the note body and "<Rf>". For example, with mark "1" and body
                            // "text", the output is "1<RF><i>1:</i> text<Rf>" when the rf tag is
                            // exactly "<RF>".
                            if (scripture.indexOf("<RF") != -1) {
                                final MyHTMLParser parser = new MyHTMLParser();
                                parser.decodeEntities = false;
                                parser.parse(scripture);
                                final StringBuilder sb = new StringBuilder(scripture.length());
                                int elementIndex = 0;
                                while (elementIndex < parser.elements.size()) {
                                    final MyHtmlElement element = (MyHtmlElement)parser.elements.get(elementIndex);
                                    if (element.hasText) {
                                        sb.append(element.text);
                                    }
                                    else {
                                        boolean replaced = false;
                                        if ("<F>".equals(element.html)) {
                                            final MyHtmlElement markElement = (MyHtmlElement)parser.elements.get(elementIndex + 1);
                                            if (markElement.hasText) {
                                                final String mark = markElement.text;
                                                if ("sup".equals(((MyHtmlElement)parser.elements.get(elementIndex + 2)).tagName)) {
                                                    final MyHtmlElement noteStart = (MyHtmlElement)parser.elements.get(elementIndex + 3);
                                                    if ("rf".equals(noteStart.tagName)) {
                                                        String note = "" + mark + noteStart.html + "<i>" + mark + ":</i> ";
                                                        for (int m = elementIndex + 4; m < parser.elements.size(); ++m) {
                                                            final MyHtmlElement noteElement = (MyHtmlElement)parser.elements.get(m);
                                                            if ("<Rf>".equals(noteElement.html)) {
                                                                note += noteElement.html;
                                                                if ("sup".equals(((MyHtmlElement)parser.elements.get(m + 1)).tagName) && "f".equals(((MyHtmlElement)parser.elements.get(m + 2)).tagName)) {
                                                                    // Jumping to the final f element makes the loop's
                                                                    // increment resume after it, so the trailing sup and
                                                                    // f elements are dropped. When no closing sequence
                                                                    // is found, replaced stays false and the original
                                                                    // <F> is copied.
                                                                    elementIndex = m + 2;
                                                                    replaced = true;
                                                                    break;
                                                                }
                                                            }
                                                            else if (noteElement.hasText) {
                                                                note += noteElement.text;
                                                            }
                                                            else {
                                                                note += noteElement.html;
                                                            }
                                                        }
                                                        if (replaced) {
                                                            sb.append(note);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!replaced) {
                                            sb.append(element.html);
                                        }
                                    }
                                    ++elementIndex;
                                }
                                scripture = sb.toString();
                            }
                        }
                        // Fills verse gaps with empty records parsed from the bare reference. For
                        // example, a previous verse 3:4 followed by 3:7 adds 3:5 and 3:6, and a
                        // new chapter starting at verse 3 adds verses 1 and 2. Gaps across books,
                        // or across more than one chapter, get no records.
                        if (prevBook == book) {
                            int firstMissing = 0;
                            if (prevChapter == chapter && verse != prevVerse + 1) {
                                firstMissing = prevVerse + 1;
                            }
                            else if (prevChapter + 1 == chapter && verse != 1) {
                                firstMissing = 1;
                            }
                            if (firstMissing > 0) {
                                for (int missing = firstMissing; missing <= verse - 1; ++missing) {
                                    formatter.parseLine(MyBookUtil.formatReference(book, chapter, missing, false) + " ");
                                    // Copies every formatter output into the record. When
                                    // pendingFlag is set, pendingFragment replaces lineText as the
                                    // record's text.
                                    final MyMakeDb$Lines lines = new MyMakeDb$Lines(this, (byte)0);
                                    lines.book = formatter.book;
                                    lines.chapter = formatter.chapter;
                                    lines.verse = formatter.verse;
                                    lines.codeText = formatter.refVerseText;
                                    lines.code = formatter.verseNumber;
                                    lines.wordScript = formatter.entryText;
                                    lines.entryList = formatter.entryList;
                                    lines.altEntryList = formatter.altEntryList;
                                    lines.verseRefs = formatter.splitFields;
                                    lines.verseRefList = formatter.splitParts;
                                    lines.text = formatter.lineText;
                                    if (formatter.pendingFlag) {
                                        lines.text = formatter.pendingFragment;
                                    }
                                    lines.words = formatter.wordList;
                                    lines.strongWordNumbers = formatter.strongsPositions;
                                    lines.strongCodes = formatter.strongsNumbers;
                                    lines.morphPositions = formatter.headingPositions;
                                    lines.morphCodes = formatter.headingWords;
                                    lines.footnotePositions = formatter.footnotePositions;
                                    lines.footnoteCodes = formatter.footnoteKeys;
                                    lines.footnoteTexts = formatter.footnoteTexts;
                                    lines.sectionTitle = formatter.introText;
                                    lines.chapterTitle = formatter.chapterTitle;
                                    lines.bookTitle = formatter.bookTitle;
                                    lines.bookTitleText = formatter.pendingText;
                                    lines.colophonText = formatter.pendingTitle;
                                    lines.formatPositions = formatter.noteOffsets;
                                    lines.beforeWords = formatter.noteTextsFirst;
                                    lines.afterWords = formatter.noteTextsSecond;
                                    // The title fields are cleared after each record, so a title
                                    // the formatter collected attaches only to the record built
                                    // right after it.
                                    formatter.introText = "";
                                    formatter.chapterTitle = "";
                                    formatter.bookTitle = "";
                                    formatter.pendingText = "";
                                    formatter.pendingTitle = "";
                                    this.lines.add(lines);
                                }
                            }
                        }
                        // The reference is written in front of the text so that the type-5
                        // formatter reads book, chapter and verse from the line itself, as it does
                        // for text sources.
                        formatter.parseLine(MyBookUtil.formatReference(book, chapter, verse, false) + " " + scripture);
                        final MyMakeDb$Lines lines2 = new MyMakeDb$Lines(this, (byte)0);
                        lines2.book = formatter.book;
                        lines2.chapter = formatter.chapter;
                        lines2.verse = formatter.verse;
                        lines2.codeText = formatter.refVerseText;
                        lines2.code = formatter.verseNumber;
                        lines2.wordScript = formatter.entryText;
                        lines2.entryList = formatter.entryList;
                        lines2.altEntryList = formatter.altEntryList;
                        lines2.verseRefs = formatter.splitFields;
                        lines2.verseRefList = formatter.splitParts;
                        lines2.text = formatter.lineText;
                        if (formatter.pendingFlag) {
                            lines2.text = formatter.pendingFragment;
                        }
                        lines2.words = formatter.wordList;
                        lines2.strongWordNumbers = formatter.strongsPositions;
                        lines2.strongCodes = formatter.strongsNumbers;
                        lines2.morphPositions = formatter.headingPositions;
                        lines2.morphCodes = formatter.headingWords;
                        lines2.footnotePositions = formatter.footnotePositions;
                        lines2.footnoteCodes = formatter.footnoteKeys;
                        lines2.footnoteTexts = formatter.footnoteTexts;
                        lines2.sectionTitle = formatter.introText;
                        lines2.chapterTitle = formatter.chapterTitle;
                        lines2.bookTitle = formatter.bookTitle;
                        lines2.bookTitleText = formatter.pendingText;
                        lines2.colophonText = formatter.pendingTitle;
                        lines2.formatPositions = formatter.noteOffsets;
                        lines2.beforeWords = formatter.noteTextsFirst;
                        lines2.afterWords = formatter.noteTextsSecond;
                        formatter.introText = "";
                        formatter.chapterTitle = "";
                        formatter.bookTitle = "";
                        formatter.pendingText = "";
                        formatter.pendingTitle = "";
                        this.lines.add(lines2);
                        prevBook = book;
                        prevChapter = chapter;
                        prevVerse = verse;
                    }
                }
                else if (sourceType == -2) {
                    // The "(The) Word" entry is excluded, and entries keep rowid order. Each
                    // entry's HTML goes through formatHtmlText with space padding, so its word
                    // tags are stored unchanged.
                    final MyDataStore dictionaryStore = this.dbConnection.query("SELECT word, data FROM dictionary WHERE word<>'(The) Word' ORDER BY rowid");
                    for (int row = 0; row < dictionaryStore.getRowCount2(); ++row) {
                        final String word = dictionaryStore.getStringAt(row, "word");
                        String data = dictionaryStore.getStringAt(row, "data");
                        if (writer != null) {
                            writer.write("$$$" + word + "\n");
                            writer.write(data + "\n\n");
                        }
                        data = formatHtmlText(data, ' ', ' ');
                        final MyMakeDb$Lines lines3 = new MyMakeDb$Lines(this, (byte)0);
                        lines3.wordScript = word;
                        // the number in a headword such as "H1234" is the dictionary code, as for text sources
                        lines3.code = MyUtil.toInt(word.replaceAll("\\D", ""));
                        lines3.text = data;
                        this.lines.add(lines3);
                    }
                }
                else if (sourceType == -3) {
                    // Only the starting verse of each commentary block is kept; toverse is used
                    // only for ordering. The module-type-specific clean-up runs before
                    // formatHtmlText, so the tags it creates are normalized too.
                    final MyDataStore commentaryStore = this.dbConnection.query("SELECT book, chapter, fromverse, toverse, data FROM commentary ORDER BY book, chapter, fromverse, toverse");
                    for (int row = 0; row < commentaryStore.getRowCount2(); ++row) {
                        final int book = commentaryStore.getIntegerAt(row, "Book");
                        final int chapter = commentaryStore.getIntegerAt(row, "Chapter");
                        final int fromVerse = commentaryStore.getIntegerAt(row, "fromverse");
                        String data = commentaryStore.getStringAt(row, "data");
                        if (writer != null) {
                            writer.write("$$$" + MyBookUtil.formatReference(book, chapter, fromVerse, true) + "\n");
                            writer.write(data + "\n\n");
                        }
                        if (this.moduleType.equals("J.Gill")) {
                            data = formatGillComment(data);
                        }
                        if (this.moduleType.equals("M.Poole")) {
                            data = formatPooleComment(data);
                        }
                        data = formatHtmlText(data, ' ', ' ');
                        final MyMakeDb$Lines lines4 = new MyMakeDb$Lines(this, (byte)0);
                        lines4.book = book;
                        lines4.chapter = chapter;
                        lines4.verse = fromVerse;
                        lines4.text = data;
                        this.lines.add(lines4);
                    }
                }
                else if (sourceType == -4) {
                    // Journal entries are ordered by relativeorder and then rowid. The title
                    // becomes the record's headword.
                    final MyDataStore journalStore = this.dbConnection.query("SELECT title, content FROM journal ORDER BY relativeorder, rowid");
                    for (int row = 0; row < journalStore.getRowCount2(); ++row) {
                        final String title = journalStore.getStringAt(row, "title");
                        String content = journalStore.getStringAt(row, "content");
                        if (writer != null) {
                            writer.write("$$$" + title + "\n");
                            writer.write(content + "\n\n");
                        }
                        content = formatHtmlText(content, ' ', ' ');
                        final MyMakeDb$Lines lines5 = new MyMakeDb$Lines(this, (byte)0);
                        lines5.wordScript = title;
                        lines5.text = content;
                        this.lines.add(lines5);
                    }
                }
            }
            finally {
                // The dump is flushed and closed even when a query or write throws, and the
                // exception still reaches makeDb.
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            }
            return;
        }
        
        // An empty encoding means the platform default charset. Any other value must be a charset
        // name that InputStreamReader accepts.
        final BufferedReader bufferedReader = new BufferedReader("".equals(encoding) ? new InputStreamReader(new FileInputStream(path)) : new InputStreamReader(new FileInputStream(path), encoding));
        // source type 301 is an HTML book split into items at the configured heading tags
        if (sourceType == 301) {
            // readLine drops the line breaks, so the whole file becomes one string. Words at the
            // end of one line and the start of the next touch unless markup or spaces separate
            // them.
            final StringBuilder sb2 = new StringBuilder(100000);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb2.append(line);
            }
            bufferedReader.close();
            final MyHTMLParser parser2 = new MyHTMLParser();
            parser2.decodeEntities = false;
            parser2.parse(sb2.toString());
            String title = "";
            int level = 0;
            final StringBuilder itemHtml = new StringBuilder();
            int itemLevel = -1;
            // A heading starts a new item only when its option is present: CHAPTER_H1 to
            // CHAPTER_H4 give levels 0 to 3, and CHAPTER_FONT_SIZE makes a sized font tag start a
            // level-4 item.
            while (parser2.hasNext()) {
                final MyHtmlElement element = parser2.advance();
                boolean newItem = false;
                if (!element.hasText) {
                    if (element.startTag) {
                        if (element.tagName.equals("h1")) {
                            if (options.containsKey("CHAPTER_H1")) {
                                newItem = true;
                                level = 0;
                            }
                        }
                        else if (element.tagName.equals("h2")) {
                            if (options.containsKey("CHAPTER_H2")) {
                                newItem = true;
                                level = 1;
                            }
                        }
                        else if (element.tagName.equals("h3")) {
                            if (options.containsKey("CHAPTER_H3")) {
                                newItem = true;
                                level = 2;
                            }
                        }
                        else if (element.tagName.equals("h4")) {
                            if (options.containsKey("CHAPTER_H4")) {
                                newItem = true;
                                level = 3;
                            }
                        }
                        else if (element.tagName.equals("font") && element.hasAttribute("size")) {
                            if (options.containsKey("CHAPTER_FONT_SIZE")) {
                                newItem = true;
                                level = 4;
                            }
                        }
                        else if (element.tagName.equals("img")) {
                            // An image path is first resolved in the source's directory, unless it
                            // starts with "http" or "file". If that file does not exist, a
                            // "<moduleType>_images" folder beside the source is tried. A missing
                            // file shows an error and keeps the tag unchanged.
                            final String src = element.getAttributeValue("src");
                            if (!MyUtil.isEmpty(src)) {
                                String imagePath = src;
                                if (!src.startsWith("http") && !imagePath.startsWith("file")) {
                                    imagePath = directory + File.separator + src;
                                }
                                if (!new File(imagePath).exists()) {
                                    imagePath = directory + File.separator + this.moduleType + "_images" + File.separator + src;
                                }
                                final File file = new File(imagePath);
                                if (file.exists()) {
                                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    final BufferedImage image = ImageIO.read(file);
                                    // The image is re-encoded as JPEG and named from the
                                    // file-store row count, so the first image becomes "0.jpg".
                                    // The src attribute is rewritten and the tag rebuilt, so the
                                    // item HTML points at the stored name.
                                    ImageIO.write(image, "jpg", byteArrayOutputStream);
                                    byteArrayOutputStream.flush();
                                    final byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    final int fileCount = fileStore.getRowCount2();
                                    final String fileName = new StringBuilder(String.valueOf(fileCount)).append(".jpg").toString();
                                    final byte[] imageData = MyDbSQL.normalizeImage(byteArray);
                                    final String imageFormat = MyDbSQL.getImageFormat(imageData);
                                    final MyVector fileRow = new MyVector();
                                    fileRow.add(fileName);
                                    fileRow.add(null);
                                    fileRow.add(imageFormat);
                                    fileStore.addRow(fileRow);
                                    final MyVector contentRow = new MyVector();
                                    contentRow.add(imageData);
                                    fileContentStore.addRow(contentRow);
                                    element.setAttribute("src", fileName);
                                    element.buildTag();
                                }
                                else {
                                    MyUtil.showError("Can't found image src:" + src);
                                }
                            }
                        }
                    }
                }
                else if (MyUtil.isEmpty(title)) {
                    // The first non-blank text after an item starts becomes its title. Before any
                    // record exists, a one-character text is skipped, so a lone "1" cannot become
                    // the first title.
                    String trimmed = element.text.trim();
                    if (this.lines.size() == 0 && trimmed.length() == 1) {
                        trimmed = "";
                    }
                    if (trimmed.length() != 0) {
                        title = trimmed;
                    }
                }
                if (newItem) {
                    // When a heading opens a new item, the collected HTML and title become the
                    // previous item, at the level of the heading that opened it. Content before
                    // the first heading takes that first heading's level. An item without a title
                    // is dropped.
                    if (itemLevel == -1) {
                        itemLevel = level;
                    }
                    if (itemHtml.length() > 0 && !MyUtil.isEmpty(title)) {
                        final MyMakeDb$Lines lines6 = new MyMakeDb$Lines(this, (byte)0);
                        lines6.wordScript = title;
                        lines6.text = itemHtml.toString();
                        lines6.level = itemLevel;
                        itemLevel = level;
                        this.lines.add(lines6);
                    }
                    // The reset happens before the heading element is appended, so each item's
                    // HTML begins with its own opening heading.
                    title = "";
                    itemHtml.setLength(0);
                }
                if (element.hasText) {
                    itemHtml.append(element.text);
                }
                else {
                    itemHtml.append(element.html);
                }
            }
            // The last item is added after the loop with the level of the last heading seen.
            if (itemHtml.length() > 0 && !MyUtil.isEmpty(title)) {
                final MyMakeDb$Lines lines7 = new MyMakeDb$Lines(this, (byte)0);
                lines7.wordScript = title;
                lines7.text = itemHtml.toString();
                lines7.level = level;
                this.lines.add(lines7);
            }
            // Levels are shifted so the smallest becomes 0. For example, levels 1, 2, 2 become 0,
            // 1, 1. With no items, minLevel stays 10 and the loop over zero records changes
            // nothing.
            int minLevel = 10;
            for (int index3 = 0; index3 < this.lines.size(); ++index3) {
                final MyMakeDb$Lines lines8 = (MyMakeDb$Lines)this.lines.get(index3);
                if (minLevel > lines8.level) {
                    minLevel = lines8.level;
                }
            }
            if (minLevel == 0) {
                return;
            }
            for (int index4 = 0; index4 < this.lines.size(); ++index4) {
                final MyMakeDb$Lines lines9 = (MyMakeDb$Lines)this.lines.get(index4);
                lines9.level -= minLevel;
            }
        }
        else {
            // Each line loses its U+FEFF and U+FFFE marks before parsing. At end of file readLine
            // returns null, which is still passed to parseLine so the formatter sees the end of
            // input.
            final MyMakeDb$LineFormatter formatter2 = new MyMakeDb$LineFormatter(this, sourceType);
            formatter2.resetState();
            formatter2.options = options;
            while (!this.cancelled) {
                String source;
                if ((source = bufferedReader.readLine()) != null) {
                    source = MyUtil.replace(MyUtil.replace(source, "\ufeff", ""), "\ufffe", "");
                }
                formatter2.parseLine(source);
                // A record is taken whenever the formatter reports verse text. The reader is
                // closed and the method returns as soon as endOfBlock is reported.
                if (formatter2.hasVerseText || formatter2.endOfBlock) {
                    if (formatter2.hasVerseText) {
                        final MyMakeDb$Lines lines10 = new MyMakeDb$Lines(this, (byte)0);
                        lines10.book = formatter2.book;
                        lines10.chapter = formatter2.chapter;
                        lines10.verse = formatter2.verse;
                        lines10.codeText = formatter2.refVerseText;
                        lines10.code = formatter2.verseNumber;
                        lines10.wordScript = formatter2.entryText;
                        lines10.entryList = formatter2.entryList;
                        lines10.altEntryList = formatter2.altEntryList;
                        lines10.verseRefs = formatter2.splitFields;
                        lines10.verseRefList = formatter2.splitParts;
                        lines10.text = formatter2.lineText;
                        if (formatter2.pendingFlag) {
                            lines10.text = formatter2.pendingFragment;
                        }
                        lines10.words = formatter2.wordList;
                        lines10.strongWordNumbers = formatter2.strongsPositions;
                        lines10.strongCodes = formatter2.strongsNumbers;
                        lines10.morphPositions = formatter2.headingPositions;
                        lines10.morphCodes = formatter2.headingWords;
                        lines10.footnotePositions = formatter2.footnotePositions;
                        lines10.footnoteCodes = formatter2.footnoteKeys;
                        lines10.footnoteTexts = formatter2.footnoteTexts;
                        lines10.sectionTitle = formatter2.introText;
                        lines10.chapterTitle = formatter2.chapterTitle;
                        lines10.bookTitle = formatter2.bookTitle;
                        lines10.bookTitleText = formatter2.pendingText;
                        lines10.colophonText = formatter2.pendingTitle;
                        lines10.formatPositions = formatter2.noteOffsets;
                        lines10.beforeWords = formatter2.noteTextsFirst;
                        lines10.afterWords = formatter2.noteTextsSecond;
                        formatter2.introText = "";
                        formatter2.chapterTitle = "";
                        formatter2.bookTitle = "";
                        formatter2.pendingText = "";
                        formatter2.pendingTitle = "";
                        this.lines.add(lines10);
                    }
                    if (formatter2.endOfBlock) {
                        bufferedReader.close();
                        return;
                    }
                    continue;
                }
            }
            // Reached only when cancelled stops the loop. A failure to close is reported without
            // being thrown.
            try {
                bufferedReader.close();
            }
            catch (Throwable e) {
                MyUtil.handleException(e);
            }
        }
    }
    
    /**
     * Builds the module for dbType from the source at path and returns whether it was written. It
     * returns false when an exception occurs, including a verse-order error, or when no licence
     * text or module name can be found. It returns true after a successful merge or when cancelled
     * is set before the end. The options map is changed in place and is finally stored as the item
     * store's attributes.
     */
    public final boolean makeDb(final int dbType, final String path, final int sourceType, final String encoding, final HashMap options) {
        this.warningCount = 0;
        this.dbType = dbType;
        // The module type comes from a different option per kind. A commentary also marks itself
        // with COMMENTARY=Y, and an ebook with EBOOK=Y and DICT_CODE_IS_SORTED false, so ebook
        // sections keep their source order.
        if (dbType == MyMakeDb.TYPE_BIBLE) {
            this.moduleType = (String)options.get("BIBLE_TYPE");
        }
        else if (dbType == MyMakeDb.TYPE_DICT) {
            this.moduleType = (String)options.get("DICT_TYPE");
        }
        else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
            this.moduleType = (String)options.get("DICT_TYPE");
            options.put("COMMENTARY", "Y");
        }
        else if (dbType == MyMakeDb.TYPE_REF) {
            this.moduleType = (String)options.get("REF_TYPE");
        }
        else if (dbType == MyMakeDb.TYPE_EBOOK) {
            this.moduleType = (String)options.get("DICT_TYPE");
            options.put("EBOOK", "Y");
            options.put("DICT_CODE_IS_SORTED", new Boolean(false));
        }
        this.language = (String)options.get("LANGUAGE");
        // The UI language changes only when the LANGUAGE option differs from the current one. A
        // language not in the known list falls back to "en", and the book tables are initialized
        // again.
        if (this.language != null && !MyLanguageUtil.getLanguage2().equals(this.language)) {
            MyBookUtil.init();
            String language = this.language;
            if (MyLanguageUtil.indexOfLanguage(this.language) == -1) {
                language = "en";
            }
            MyLanguageUtil.setLanguage(language);
            MyLanguageUtil.loadLanguage();
        }
        // Both delimiter sets are stored in the module. The same strings are repeated literally in
        // allDelims and in the sort comparators below, so the copies must stay identical.
        options.put("NON_SEARCHABLE_DELIMS", " ,.;/\\+%=|$#&@*\r\n\t\u00a0");
        options.put("SEARCHABLE_DELIMS", "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb");
        if (this.progressListener != null) {
            this.progressListener.showMessage(path);
        }
        // EXT_STRONG is checked for presence only. When it is present, Strong codes are handled as
        // strings instead of Integer values through the whole Strong index.
        final boolean extStrong = options.containsKey("EXT_STRONG");
        // A second, kind-specific extension is stripped after removeExtension. For example, if
        // removeExtension turns "kjv.bbl.txt" into "kjv.bbl", the ".bbl" check leaves "kjv", and
        // every part file is named from that base.
        String basePath = MyUtil.removeExtension(path);
        if (dbType == MyMakeDb.TYPE_BIBLE) {
            if (basePath.endsWith(".bbl")) {
                basePath = MyUtil.left(basePath, basePath.length() - 4);
            }
        }
        else if (dbType == MyMakeDb.TYPE_DICT) {
            if (basePath.endsWith(".dct")) {
                basePath = MyUtil.left(basePath, basePath.length() - 4);
            }
        }
        else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
            if (basePath.endsWith(".cmt")) {
                basePath = MyUtil.left(basePath, basePath.length() - 4);
            }
        }
        else if (dbType != MyMakeDb.TYPE_REF && dbType == MyMakeDb.TYPE_EBOOK && basePath.endsWith(".bok")) {
            basePath = MyUtil.left(basePath, basePath.length() - 4);
        }
        // The build runs at priority 4. The normal priority 5 is set again just before the final
        // return.
        Thread.currentThread().setPriority(4);
        try {
            options.put("STRU_VERSION", "1.1");
            // Dictionary codes are stored as numbers unless DICT_CODE_DATA_TYPE is "C". An ebook
            // forces "C", so its items carry text codes.
            boolean numericCode = true;
            final MyDataStore itemStore = new MyDataStore();
            final MyDataStore chapterIndexStore = new MyDataStore();
            final MyDataStore commentaryStore = new MyDataStore();
            final MyDataStore fileStore = new MyDataStore();
            final MyDataStore fileContentStore = new MyDataStore();
            final HashMap refMap = new HashMap();
            // Each kind gets its own column layout. The rows added later must list their values in
            // exactly this column order, because addRow takes them by position.
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                itemStore.addSizedColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("CAPITALS", "CAPITALS", String.class, new Integer(12), new Integer(12));
                // CAPITALS holds the positions in the word-id array whose token starts with an
                // upper-case letter, so the display can restore capitals from lowercase-keyed
                // words.
                itemStore.addSizedColumn(this.wordIdsColumn, this.wordIdsColumn, String.class, new Integer(12), new Integer(12));
                itemStore.putAttribute("DATASTORE_TYPE", "ITEM");
                chapterIndexStore.addSizedColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
                chapterIndexStore.addSizedColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
                // STARTROWID is the item row where each book and chapter pair begins, which allows
                // a direct jump to a chapter.
                chapterIndexStore.addSizedColumn("STARTROWID", "STARTROWID", Integer.class, new Integer(2), new Integer(12));
                chapterIndexStore.putAttribute("DATASTORE_TYPE", "BIBLE_CHAPTER_INDEX");
            }
            else if (dbType == MyMakeDb.TYPE_DICT) {
                itemStore.addSizedColumn("CODE", "CODE", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("WORDSCRIPT", "WORDSCRIPT", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn("CAPITALS", "CAPITALS", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn(this.wordIdsColumn, this.wordIdsColumn, String.class, new Integer(12), new Integer(12));
                itemStore.putAttribute("DATASTORE_TYPE", "ITEM");
                if ("C".equals((String)options.get("DICT_CODE_DATA_TYPE"))) {
                    numericCode = false;
                }
                fileStore.addSizedColumn("NAME", "NAME", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("MODIFY_DATE", "MODIFY_DATE", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("TYPE", "TYPE", String.class, new Integer(12), new Integer(12));
                fileStore.putAttribute("DATASTORE_TYPE", "FILE");
                fileContentStore.addSizedColumn("CONTENT", "CONTENT", String.class, new Integer(12), new Integer(12));
                fileContentStore.putAttribute("DATASTORE_TYPE", "FILECONTENT");
            }
            else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
                itemStore.addSizedColumn("CAPITALS", "CAPITALS", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn(this.wordIdsColumn, this.wordIdsColumn, String.class, new Integer(12), new Integer(12));
                itemStore.putAttribute("DATASTORE_TYPE", "ITEM");
                commentaryStore.addSizedColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
                commentaryStore.addSizedColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
                commentaryStore.addSizedColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
                // WORD_NUM is 0 in every commentary row that makeDb writes.
                commentaryStore.addSizedColumn("WORD_NUM", "WORD_NUM", Integer.class, new Integer(2), new Integer(12));
                commentaryStore.putAttribute("DATASTORE_TYPE", "ITEM_VERSE_PARENT");
                fileStore.addSizedColumn("NAME", "NAME", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("MODIFY_DATE", "MODIFY_DATE", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("TYPE", "TYPE", String.class, new Integer(12), new Integer(12));
                fileStore.putAttribute("DATASTORE_TYPE", "FILE");
                fileContentStore.addSizedColumn("CONTENT", "CONTENT", String.class, new Integer(12), new Integer(12));
                fileContentStore.putAttribute("DATASTORE_TYPE", "FILECONTENT");
            }
            else if (dbType == MyMakeDb.TYPE_REF) {
                itemStore.addSizedColumn("WORDSCRIPT", "WORDSCRIPT", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn("CAPITALS", "CAPITALS", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn(this.wordIdsColumn, this.wordIdsColumn, String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn("VERSEREFS", "VERSEREFS", String.class, new Integer(12), new Integer(12));
                itemStore.putAttribute("DATASTORE_TYPE", "ITEM");
            }
            else if (dbType == MyMakeDb.TYPE_EBOOK) {
                itemStore.addSizedColumn("LEVEL", "LEVEL", Integer.class, new Integer(2), new Integer(12));
                itemStore.addSizedColumn("WORDSCRIPT", "WORDSCRIPT", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn("CAPITALS", "CAPITALS", String.class, new Integer(12), new Integer(12));
                itemStore.addSizedColumn(this.wordIdsColumn, this.wordIdsColumn, String.class, new Integer(12), new Integer(12));
                itemStore.putAttribute("DATASTORE_TYPE", "ITEM");
                options.put("DICT_CODE_DATA_TYPE", "C");
                numericCode = false;
                fileStore.addSizedColumn("NAME", "NAME", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("MODIFY_DATE", "MODIFY_DATE", String.class, new Integer(12), new Integer(12));
                fileStore.addSizedColumn("TYPE", "TYPE", String.class, new Integer(12), new Integer(12));
                fileStore.putAttribute("DATASTORE_TYPE", "FILE");
                fileContentStore.addSizedColumn("CONTENT", "CONTENT", String.class, new Integer(12), new Integer(12));
                fileContentStore.putAttribute("DATASTORE_TYPE", "FILECONTENT");
            }
            if (!this.footnoteMarker.equals("")) {
                options.put("ISFOOTNOTEBEFORETEXT", new Boolean(true));
            }
            final String footnoteFile = (String)options.get("FOOTNOTE_TEXT_FILE");
            this.footnoteVerses = new MyVector();
            this.footnoteIds = new MyVector();
            this.footnoteTexts = new MyVector();
            // Each "$$$<reference>/<id>" header starts a footnote, and the lines up to the next
            // header form its text, joined with "\n". A header without "/" makes substring throw,
            // which ends the build with false.
            if (!MyUtil.isEmpty(footnoteFile)) {
                final MyVector fileLines = MyUtil.readLines(footnoteFile, "UTF-8", 0);
                for (int index = 0; index < fileLines.size(); ++index) {
                    final String trimmed = ((String)fileLines.get(index)).trim();
                    if (trimmed.startsWith("$$$")) {
                        final String header = trimmed.substring(3);
                        final int slashIndex = header.indexOf("/");
                        String reference = header.substring(0, slashIndex).trim();
                        final String footnoteId = header.substring(slashIndex + 1);
                        // A reference without any digit gets " 1:0" appended. For example,
                        // "Genesis/n1" is parsed as "Genesis 1:0", which is chapter 1, verse 0.
                        if (!MyUtil.containsAny(reference, "0123456789")) {
                            reference += " 1:0";
                        }
                        final VerseParam verseParam = new VerseParam();
                        verseParam.parseText(reference);
                        String footnoteText = "";
                        for (int i = index + 1; i < fileLines.size(); ++i) {
                            final String nextLine = ((String)fileLines.get(i)).trim();
                            if (nextLine.startsWith("$$$")) {
                                break;
                            }
                            // index is moved to the last body line, so the outer loop continues at
                            // the next header and does not scan the body again.
                            index = i;
                            if (!"".equals(footnoteText)) {
                                footnoteText += "\n";
                            }
                            footnoteText += nextLine;
                        }
                        this.footnoteVerses.add(verseParam);
                        this.footnoteIds.add(footnoteId);
                        this.footnoteTexts.add(footnoteText);
                    }
                }
            }
            chapterIndexStore.setGrowSize(100);
            commentaryStore.setGrowSize(100);
            fileStore.setGrowSize(100);
            fileContentStore.setGrowSize(100);
            itemStore.setGrowSize(100);
            // All source reading happens here. Everything below works only on this.lines and the
            // two file stores.
            this.readSourceLines(path, sourceType, encoding, options, fileStore, fileContentStore);
            boolean withParagraphs = false;
            boolean withRedLetters = false;
            int prevBook = 0;
            int prevChapter = 0;
            int prevVerse = 0;
            // WITH_PARAGRAPHS is set when any before or after formatting text holds "<p>" or
            // "<lg>", and WITH_REDLETTERS when it holds "<redl>". Non-Bible kinds stop scanning
            // once both are found, while Bibles scan every record for the order check below.
            for (int i2 = 0; i2 < this.lines.size(); ++i2) {
                final MyMakeDb$Lines lines = (MyMakeDb$Lines)this.lines.get(i2);
                if (lines.formatPositions != null) {
                    for (int index4 = 0; index4 < lines.formatPositions.size(); ++index4) {
                        final String before = (String)lines.beforeWords.get(index4);
                        if (before.indexOf("<p>") != -1 || before.indexOf("<lg>") != -1) {
                            withParagraphs = true;
                        }
                        if (before.indexOf("<redl>") != -1) {
                            withRedLetters = true;
                        }
                        final String after = (String)lines.afterWords.get(index4);
                        if (after.indexOf("<p>") != -1 || after.indexOf("<lg>") != -1) {
                            withParagraphs = true;
                        }
                        if (after.indexOf("<redl>") != -1) {
                            withRedLetters = true;
                        }
                    }
                }
                if (withParagraphs && withRedLetters && dbType != MyMakeDb.TYPE_BIBLE) {
                    break;
                }
                if (dbType != MyMakeDb.TYPE_BIBLE) {
                    continue;
                }
                boolean valid = true;
                // Bible records need a non-zero book, chapter and verse, and must not go backward.
                // A repeated verse is accepted, but 1:1:3 followed by 1:1:2 throws, and the outer
                // catch turns that into a false return.
                if (lines.book == 0 || lines.chapter == 0 || lines.verse == 0) {
                    valid = false;
                }
                if (lines.book < prevBook) {
                    valid = false;
                }
                else if (lines.book == prevBook) {
                    if (lines.chapter < prevChapter) {
                        valid = false;
                    }
                    else if (lines.chapter == prevChapter && lines.verse < prevVerse) {
                        valid = false;
                    }
                }
                if (!valid) {
                    throw new Exception("Invalid book/chapter/verse number at the following line:\nbook:" + lines.book + "  " + MyBookUtil.getBookName(lines.book) + "  chapter:" + lines.chapter + "  verse:" + lines.verse + "\noldBook:" + prevBook + "  " + MyBookUtil.getBookName(prevBook) + "  oldChapter:" + prevChapter + "  oldVerse:" + prevVerse + "  \n" + "  " + lines.text);
                }
                prevBook = lines.book;
                prevChapter = lines.chapter;
                prevVerse = lines.verse;
            }
            if (withParagraphs) {
                options.put("WITH_PARAGRAPHS", "YES");
            }
            if (withRedLetters) {
                options.put("WITH_REDLETTERS", "YES");
            }
            // Both line-ending orders become "\n", so the text and its word ids come out the same
            // whatever system wrote the source.
            for (int i3 = 0; i3 < this.lines.size(); ++i3) {
                final MyMakeDb$Lines lines2 = (MyMakeDb$Lines)this.lines.get(i3);
                lines2.text = MyUtil.replace(lines2.text, "\r\n", "\n");
                lines2.text = MyUtil.replace(lines2.text, "\n\r", "\n");
            }
            if (dbType == MyMakeDb.TYPE_DICT) {
                // A missing DICT_CODE_IS_SORTED means true. Entries are sorted by headword only
                // when it is true and neither HEBREW_DICT_START_ID nor GREEK_DICT_START_ID is set,
                // because those options imply an order fixed by code.
                Boolean sorted = (Boolean)options.get("DICT_CODE_IS_SORTED");
                if (sorted == null) {
                    sorted = new Boolean(true);
                }
                if (sorted && !options.containsKey("HEBREW_DICT_START_ID") && !options.containsKey("GREEK_DICT_START_ID")) {
                    final MyMakeDb$MyLinesWordscriptDbSearchComparator wordscriptComparator = new MyMakeDb$MyLinesWordscriptDbSearchComparator(" ,.;/\\+%=|$#&@*\r\n\t\u00a0", "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb", " ,.;/\\+%=|$#&@*\r\n\t\u00a0" + "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb");
                    MyUtil.sort(this.lines, -1, true, wordscriptComparator);
                }
            }
            // The union of both delimiter sets. Every character of it becomes a word of its own in
            // the word table, so delimiters are encoded like words.
            final String allDelims = " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb";
            int badWordCount = 0;
            // Records are removed when a token of their text (English text) or of their headword
            // (English headwords) matches the word list. A pattern with a trailing star, with or
            // without a leading one, matches as a prefix, and a pattern with only a leading star
            // matches as a suffix. A plain entry matches exactly or with one listed suffix: for an
            // entry "abc", "abcs", "abcing" and "abcness" all match.
            if (options.containsKey("WORDLANGUAGE")) {
                final String textLanguage = (String)options.get("LANGUAGE");
                final String wordLanguage = (String)options.get("WORDLANGUAGE");
                if ("en".equals(textLanguage) || "en".equals(wordLanguage)) {
                    final MyVector suffixes = new MyVector();
                    suffixes.add("less");
                    suffixes.add("ness");
                    suffixes.add("es");
                    suffixes.add("ers");
                    suffixes.add("s");
                    suffixes.add("ing");
                    suffixes.add("ed");
                    suffixes.add("d");
                    suffixes.add("fully");
                    suffixes.add("ful");
                    suffixes.add("ly");
                    suffixes.add("y");
                    suffixes.add("est");
                    suffixes.add("er");
                    suffixes.add("al");
                    suffixes.add("ance");
                    suffixes.add("able");
                    suffixes.add("tion");
                    final MyVector badWords = MyUtil.loadLines("/Volumes/Data/Munka/www.scripture-tools.example/konvertalas sz\u00f3t\u00e1r translation/badwords/badwordsmin.txt");
                    // Walking backward keeps the indexes of records not yet visited valid when a
                    // record is removed.
                    for (int index5 = this.lines.size() - 1; index5 >= 0; --index5) {
                        final MyMakeDb$Lines lines3 = (MyMakeDb$Lines)this.lines.get(index5);
                        String checkedText = null;
                        if ("en".equals(textLanguage)) {
                            checkedText = lines3.text;
                        }
                        else if ("en".equals(wordLanguage)) {
                            checkedText = lines3.wordScript;
                        }
                        if (checkedText != null) {
                            final MyVector tokens = MyUtil.tokenize(checkedText, allDelims, true);
                            boolean found = false;
                            for (int k = 0; k < tokens.size(); ++k) {
                                final String token = ((String)tokens.get(k)).toLowerCase();
                                for (int l = 0; l < badWords.size(); ++l) {
                                    final String badWord = ((String)badWords.get(l)).toLowerCase();
                                    if (badWord.startsWith("*") && badWord.endsWith("*")) {
                                        if (token.startsWith(MyUtil.replace(badWord, "*", ""))) {
                                            found = true;
                                        }
                                    }
                                    else if (badWord.startsWith("*")) {
                                        if (token.endsWith(MyUtil.replace(badWord, "*", ""))) {
                                            found = true;
                                        }
                                    }
                                    else if (badWord.endsWith("*")) {
                                        if (token.startsWith(MyUtil.replace(badWord, "*", ""))) {
                                            found = true;
                                        }
                                    }
                                    else {
                                        if (token.equalsIgnoreCase(badWord)) {
                                            found = true;
                                        }
                                        if (!found) {
                                            for (int index6 = 0; index6 < suffixes.size(); ++index6) {
                                                if (token.equalsIgnoreCase(badWord + (String)suffixes.get(index6))) {
                                                    found = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                                if (found) {
                                    break;
                                }
                            }
                            if (found) {
                                this.lines.remove(index5);
                                ++badWordCount;
                            }
                        }
                    }
                }
            }
            if (badWordCount != 0) {
                this.progressListener.showMessage("Count of bad words: " + badWordCount);
            }
            // unique words keyed by their form with a lowercase first letter; the lowercase form wins
            final HashMap uniqueWords = new HashMap(65000);
            for (int i4 = 0; i4 < this.lines.size(); ++i4) {
                // The key lowercases only the first letter, so "Lord" and "lord" share the key
                // "lord" while "LORD" gets "lORD". When both forms occur, the lowercase spelling
                // is kept: stored "Lord" is replaced when "lord" arrives, but never the other way
                // round.
                final MyVector tokens = MyUtil.split(((MyMakeDb$Lines)this.lines.get(i4)).text, allDelims);
                for (int j2 = 0; j2 < tokens.size(); ++j2) {
                    final String token = (String)tokens.get(j2);
                    final String key = token.substring(0, 1).toLowerCase() + token.substring(1);
                    final char firstChar = token.charAt(0);
                    if (!uniqueWords.containsKey(key)) {
                        uniqueWords.put(key, token);
                    }
                    else {
                        final char storedFirstChar = ((String)uniqueWords.get(key)).charAt(0);
                        if (!Character.isLowerCase(firstChar) || !Character.isUpperCase(storedFirstChar)) {
                            continue;
                        }
                        uniqueWords.put(key, token);
                    }
                }
            }
            // Every delimiter is added as its own word, so each delimiter token met while encoding
            // has an id.
            for (int n14 = 0; n14 < allDelims.length(); ++n14) {
                uniqueWords.put(new StringBuilder().append(allDelims.charAt(n14)).toString(), new StringBuilder().append(allDelims.charAt(n14)).toString());
            }
            // A cancelled build returns here before any part file is written.
            if (this.cancelled) {
                return true;
            }
            final int size = uniqueWords.size();
            // Words are sorted with the same delimiter sets used for search comparison. A word's
            // id is its sorted position plus 1, and the word store gets an empty word at row 0.
            // Row index and word id are therefore equal in the word store and the word-count
            // store.
            final Object[] sortedWords = uniqueWords.values().toArray();
            Arrays.sort(sortedWords, new MyDbSearchComparator(" ,.;/\\+%=|$#&@*\r\n\t\u00a0", "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb", " ,.;/\\+%=|$#&@*\r\n\t\u00a0" + "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb"));
            MyUtil.pause(5);
            final HashMap wordIds = new HashMap(20000);
            final HashMap wordCounts = new HashMap(20000);
            final HashMap wordRows = new HashMap(20000);
            int wordId = 0;
            for (int i5 = 0; i5 < sortedWords.length; ++i5) {
                final String word = (String)sortedWords[i5];
                final String key = word.substring(0, 1).toLowerCase() + word.substring(1);
                ++wordId;
                wordIds.put(key, new Integer(wordId));
                wordCounts.put(key, new Integer(0));
                wordRows.put(key, new MyVector());
            }
            if (this.progressListener != null) {
                this.progressListener.showMessage(MyUtil.translate("Count of unique words:") + " " + size);
            }
            final MyDataStore wordStore = new MyDataStore();
            wordStore.addSizedColumn("WORDSCRIPT", "WORDSCRIPT", String.class, new Integer(12), new Integer(12));
            wordStore.putAttribute("DATASTORE_TYPE", "WORD");
            wordStore.setGrowSize(100);
            for (int m = -1; m < sortedWords.length; ++m) {
                String word;
                if (m == -1) {
                    word = "";
                }
                else {
                    word = (String)sortedWords[m];
                }
                final MyVector wordRow = new MyVector();
                wordRow.add(word);
                wordStore.addRow(wordRow);
            }
            if (this.progressListener != null) {
                this.progressListener.showMessage(MyUtil.translate("Creating Bible database"));
            }
            // Id of the space word, which is emitted only for a second consecutive space or for a
            // space before a delimiter, as traced below.
            Integer spaceId = (Integer)wordIds.get(" ");
            if (spaceId == null) {
                spaceId = new Integer(1);
            }
            BufferedWriter textWriter = null;
            // Outside release builds, the processed records are dumped to "_my.txt" in the same
            // "$$$" format as the raw dump, so the effect of the clean-up can be compared.
            if (!AppUtil.app.isRelease()) {
                textWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(basePath + "_my.txt"), "UTF-8"));
            }
            for (int index7 = 0; index7 < this.lines.size(); ++index7) {
                final MyMakeDb$Lines lines4 = (MyMakeDb$Lines)this.lines.get(index7);
                if (dbType == MyMakeDb.TYPE_BIBLE) {
                    if (textWriter != null) {
                        textWriter.write("$$$" + MyBookUtil.formatReference(lines4.book, lines4.chapter, lines4.verse, false) + "\n");
                        textWriter.write(lines4.text + "\n\n");
                    }
                }
                else if (dbType == MyMakeDb.TYPE_DICT) {
                    if (textWriter != null) {
                        textWriter.write("$$$" + lines4.wordScript + "\n");
                        textWriter.write(lines4.text + "\n\n");
                    }
                }
                else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
                    if (textWriter != null) {
                        textWriter.write("$$$" + MyBookUtil.formatReference(lines4.book, lines4.chapter, lines4.verse, false) + "\n");
                        textWriter.write(lines4.text + "\n\n");
                    }
                }
                else if (dbType == MyMakeDb.TYPE_EBOOK && textWriter != null) {
                    textWriter.write(lines4.text + "\n\n");
                }
            }
            if (textWriter != null) {
                textWriter.close();
            }
            int lastBook = -1;
            int lastChapter = -1;
            for (int row = 0; row < this.lines.size(); ++row) {
                if (this.cancelled) {
                    return true;
                }
                final MyMakeDb$Lines lines5 = (MyMakeDb$Lines)this.lines.get(row);
                // Encodes a record as word ids. A single space between tokens is implicit, a
                // second consecutive space emits spaceId, a delimiter emits its own id (after
                // spaceId if a space preceded it), and a word that follows a non-space token gets
                // a "0" first. For example, "Hi, you" gives [Hi][,][you], "a-b" gives
                // [a][-][0][b], and "a  b" gives [a][space][b].
                final MyVector tokens = MyUtil.splitTokens(lines5.text, allDelims, false);
                // word ids of the item; "0" marks two words without a space between them
                final MyVector itemWordIds = new MyVector();
                final MyVector capitals = new MyVector();
                for (int index8 = 0; index8 < tokens.size(); ++index8) {
                    final String token = (String)tokens.get(index8);
                    final String key = token.substring(0, 1).toLowerCase() + token.substring(1);
                    final char firstChar = token.charAt(0);
                    final Integer tokenId;
                    // A token without an id prints a diagnostic line, and its id then falls
                    // through as the text of a null value.
                    if ((tokenId = (Integer)wordIds.get(key)) == null) {
                        System.out.println("token kimaradt:" + token);
                    }
                    boolean added = false;
                    if (token.length() == 1 && allDelims.indexOf(token) != -1) {
                        if (token.equals(" ")) {
                            if (index8 - 1 >= 0 && ((String)tokens.get(index8 - 1)).equals(" ")) {
                                itemWordIds.add(String.valueOf(spaceId));
                                added = true;
                            }
                        }
                        else {
                            if (index8 - 1 >= 0 && ((String)tokens.get(index8 - 1)).equals(" ")) {
                                itemWordIds.add(String.valueOf(spaceId));
                            }
                            itemWordIds.add(String.valueOf(tokenId));
                            added = true;
                            // Words and searchable delimiters count toward the word-count index,
                            // and the record's row is added once per word. Non-searchable
                            // delimiters, such as the space and the comma, get ids but are not
                            // counted.
                            if ("-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb".indexOf(token) != -1) {
                                final Integer count = (Integer)wordCounts.get(key);
                                wordCounts.put(key, new Integer(count.intValue() + 1));
                                final MyVector rows = (MyVector)wordRows.get(key);
                                final Integer rowId = new Integer(row);
                                if (!rows.contains(rowId)) {
                                    rows.add(rowId);
                                }
                            }
                        }
                    }
                    else {
                        if (index8 - 1 >= 0 && !((String)tokens.get(index8 - 1)).equals(" ")) {
                            itemWordIds.add("0");
                        }
                        itemWordIds.add(String.valueOf(tokenId));
                        added = true;
                        final Integer count = (Integer)wordCounts.get(key);
                        wordCounts.put(key, new Integer(count.intValue() + 1));
                        final MyVector rows = (MyVector)wordRows.get(key);
                        final Integer rowId = new Integer(row);
                        if (!rows.contains(rowId)) {
                            rows.add(rowId);
                        }
                    }
                    // Capital positions index the id array, so marker entries count too. In
                    // [Hi][,][you] the capital position is 0.
                    if (added && Character.isUpperCase(firstChar)) {
                        capitals.add(new Integer(itemWordIds.size() - 1));
                    }
                }
                final short[] capitalArray = new short[capitals.size()];
                for (int n28 = 0; n28 < capitalArray.length; ++n28) {
                    capitalArray[n28] = ((Integer)capitals.get(n28)).shortValue();
                }
                // ids are stored as shorts when all of them fit, else as ints
                boolean fitsShort = true;
                for (int index9 = 0; index9 < itemWordIds.size(); ++index9) {
                    // Values up to 65500 are narrowed to short, which keeps the low 16 bits. For
                    // example, id 40000 is stored as -25536. One larger id switches the whole
                    // record to an int array.
                    if (MyUtil.toInt((String)itemWordIds.get(index9)) > 65500) {
                        fitsShort = false;
                        break;
                    }
                }
                Object wordIdArray;
                if (fitsShort) {
                    final short[] shortIds = new short[itemWordIds.size()];
                    for (int n29 = 0; n29 < shortIds.length; ++n29) {
                        shortIds[n29] = (short)MyUtil.toInt((String)itemWordIds.get(n29));
                    }
                    wordIdArray = shortIds;
                }
                else {
                    final int[] intIds = new int[itemWordIds.size()];
                    for (int n30 = 0; n30 < intIds.length; ++n30) {
                        intIds[n30] = MyUtil.toInt((String)itemWordIds.get(n30));
                    }
                    wordIdArray = intIds;
                }
                if (dbType == MyMakeDb.TYPE_BIBLE) {
                    final MyVector itemRow = new MyVector();
                    // Bible rows hold row, book, chapter and verse as Short values, in the column
                    // order set up above.
                    final Short rowShort = new Short((short)row);
                    final Short bookShort = new Short((short)lines5.book);
                    final Short chapterShort = new Short((short)lines5.chapter);
                    final Short verseShort = new Short((short)lines5.verse);
                    itemRow.add(rowShort);
                    itemRow.add(bookShort);
                    itemRow.add(chapterShort);
                    itemRow.add(verseShort);
                    itemRow.add(capitalArray);
                    itemRow.add(wordIdArray);
                    itemStore.addRow(itemRow);
                    if (lastBook != lines5.book && lines5.verse != 0 && this.progressListener != null) {
                        this.progressListener.showMessage(MyUtil.translate("Book") + ": " + lines5.book + "  " + MyBookUtil.getBookName(lines5.book));
                    }
                    // A chapter-index row is added at the first record of each new book and
                    // chapter pair. For example, if Genesis 1 fills rows 0 to 30, row 31 gives (1,
                    // 2, 31).
                    if (bookShort.intValue() != lastBook || chapterShort.intValue() != lastChapter) {
                        final MyVector chapterRow = new MyVector();
                        chapterRow.add(bookShort);
                        chapterRow.add(chapterShort);
                        chapterRow.add(rowShort);
                        chapterIndexStore.addRow(chapterRow);
                        lastBook = bookShort.intValue();
                        lastChapter = chapterShort.intValue();
                    }
                }
                else if (dbType == MyMakeDb.TYPE_DICT) {
                    final MyVector itemRow = new MyVector();
                    if (numericCode) {
                        final int code = lines5.code;
                        final Short shortCode = new Short((short)code);
                        final Integer intCode = new Integer(code);
                        // Numeric codes below 32767 are stored as Short and larger ones as
                        // Integer, so the CODE column holds both types.
                        if (code >= 32767) {
                            itemRow.add(intCode);
                        }
                        else {
                            itemRow.add(shortCode);
                        }
                    }
                    else {
                        itemRow.add(lines5.codeText);
                    }
                    itemRow.add(lines5.wordScript);
                    itemRow.add(capitalArray);
                    itemRow.add(wordIdArray);
                    itemStore.addRow(itemRow);
                    if (row % 100 == 0 && this.progressListener != null) {
                        this.progressListener.showMessage(((lines5.codeText == null) ? "" : lines5.codeText) + "   (" + lines5.wordScript + ")");
                    }
                }
                else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
                    // A commentary item holds only its capitals and word ids. Its verse goes to
                    // the commentary store at the same row index, which keeps the two stores
                    // row-aligned.
                    final MyVector itemRow = new MyVector();
                    itemRow.add(capitalArray);
                    itemRow.add(wordIdArray);
                    itemStore.addRow(itemRow);
                    final Short bookShort = new Short((short)lines5.book);
                    final Short chapterShort = new Short((short)lines5.chapter);
                    final Short verseShort = new Short((short)lines5.verse);
                    final MyVector parentRow = new MyVector();
                    parentRow.add(bookShort);
                    parentRow.add(chapterShort);
                    parentRow.add(verseShort);
                    parentRow.add(new Short((short)0));
                    commentaryStore.addRow(parentRow);
                    if (row % 100 == 0 && this.progressListener != null) {
                        this.progressListener.showMessage(lines5.book + " " + lines5.chapter + ":" + lines5.verse);
                    }
                }
                else if (dbType == MyMakeDb.TYPE_REF) {
                    final MyVector itemRow = new MyVector();
                    itemRow.add(lines5.wordScript);
                    itemRow.add(capitalArray);
                    itemRow.add(wordIdArray);
                    itemRow.add(lines5.verseRefs);
                    itemStore.addRow(itemRow);
                    // Each reference of a reference-list record is normalized through
                    // VerseParam.toCode, and the record's item row is listed under it once, so
                    // identical references written differently share one key.
                    for (int index10 = 0; index10 < lines5.verseRefList.size(); ++index10) {
                        final String reference = (String)lines5.verseRefList.get(index10);
                        final VerseParam verseParam2 = new VerseParam();
                        verseParam2.parseCode(reference);
                        final String refKey = verseParam2.toCode();
                        final Integer itemRowId = new Integer(itemStore.getRowCount2() - 1);
                        MyVector refRows = (MyVector)refMap.get(refKey);
                        if (refRows == null) {
                            refRows = new MyVector();
                        }
                        if (!refRows.contains(itemRowId)) {
                            refRows.add(itemRowId);
                        }
                        refMap.put(refKey, refRows);
                    }
                }
                else if (dbType == MyMakeDb.TYPE_EBOOK) {
                    final MyVector itemRow = new MyVector();
                    final String wordScript = lines5.wordScript;
                    itemRow.add(Integer.valueOf(lines5.level));
                    itemRow.add(wordScript);
                    itemRow.add(capitalArray);
                    itemRow.add(wordIdArray);
                    itemStore.addRow(itemRow);
                    if (this.progressListener != null) {
                        this.progressListener.showMessage(lines5.wordScript);
                    }
                }
            }
            // One row per distinct reference, sorted by MyVerseParamComparator, with the item rows
            // that mention it. The store is built for every kind but written only for reference
            // lists, where refMap is filled.
            final Object[] refKeys = refMap.keySet().toArray();
            Arrays.sort(refKeys, new MyVerseParamComparator());
            final MyDataStore refIndexStore = new MyDataStore();
            refIndexStore.addSizedColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
            refIndexStore.addSizedColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
            refIndexStore.addSizedColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
            refIndexStore.addSizedColumn("ROWIDS", "ROWIDS", Integer.class, new Integer(2), new Integer(12));
            refIndexStore.putAttribute("DATASTORE_TYPE", "REF_INDEX");
            refIndexStore.setGrowSize(100);
            for (int n39 = 0; n39 < refKeys.length; ++n39) {
                if (this.cancelled) {
                    return true;
                }
                final String refKey = (String)refKeys[n39];
                final VerseParam verseParam3 = new VerseParam();
                verseParam3.parseCode(refKey);
                MyVector refRows = (MyVector)refMap.get(refKey);
                if (refRows == null) {
                    refRows = new MyVector(0, (byte)0);
                }
                final int[] rowIds = new int[refRows.size()];
                for (int n40 = 0; n40 < rowIds.length; ++n40) {
                    rowIds[n40] = (Integer)refRows.get(n40);
                }
                final MyVector refRow = new MyVector();
                refRow.add(new Short((short)verseParam3.book));
                refRow.add(new Short((short)verseParam3.chapter));
                refRow.add(new Short((short)verseParam3.verse));
                refRow.add(rowIds);
                refIndexStore.addRow(refRow);
            }
            final MyDataStore wordCountStore = new MyDataStore();
            wordCountStore.addSizedColumn("COUNT", "COUNT", Integer.class, new Integer(2), new Integer(12));
            wordCountStore.addSizedColumn("ROWIDS", "ROWIDS", String.class, new Integer(12), new Integer(12));
            wordCountStore.putAttribute("DATASTORE_TYPE", "WORD_COUNT_INDEX");
            wordCountStore.setGrowSize(100);
            // Row -1 is the empty word, so this store stays aligned with the word store. Each row
            // holds the total count and the distinct item rows, narrowed to short.
            for (int n41 = -1; n41 < sortedWords.length; ++n41) {
                if (this.cancelled) {
                    return true;
                }
                String key;
                if (n41 == -1) {
                    key = "";
                }
                else {
                    final String word = (String)sortedWords[n41];
                    key = word.substring(0, 1).toLowerCase() + word.substring(1);
                }
                Integer count;
                if ((count = (Integer)wordCounts.get(key)) == null) {
                    count = new Integer(0);
                }
                MyVector rows;
                if ((rows = (MyVector)wordRows.get(key)) == null) {
                    rows = new MyVector(0, (byte)0);
                }
                final short[] rowIds = new short[rows.size()];
                for (int n42 = 0; n42 < rowIds.length; ++n42) {
                    rowIds[n42] = ((Integer)rows.get(n42)).shortValue();
                }
                final MyVector countRow = new MyVector();
                countRow.add(count);
                countRow.add(rowIds);
                wordCountStore.addRow(countRow);
            }
            // The licence text is taken from the first non-empty source in this order: the
            // LICENSE_TEXT option, the built-in module's description, LICENSE_TEXT_DB from a
            // SQLite source, the About key of "<base>.conf", and "<base>.license.html". If none
            // has text, an error is shown and false is returned before any part file is written.
            final MyModule myModule = new MyModule(this.moduleType);
            String licenseText = (String)options.get("LICENSE_TEXT");
            if (licenseText == null || "".equals(licenseText)) {
                licenseText = myModule.description;
            }
            if (licenseText == null || "".equals(licenseText)) {
                licenseText = (String)options.get("LICENSE_TEXT_DB");
            }
            if (licenseText == null || "".equals(licenseText)) {
                final File confFile = new File(basePath + ".conf");
                if (confFile.exists()) {
                    final String confText = MyUtil.readFile(confFile.getAbsolutePath()).toString();
                    final MyProperties myProperties = new MyProperties();
                    myProperties.loadFromString(confText);
                    final String description = myProperties.getProperty("Description");
                    final String about = myProperties.getProperty("About");
                    final String distributionLicense = myProperties.getProperty("DistributionLicense");
                    final String textSource = myProperties.getProperty("TextSource");
                    // From a .conf file, "\p" in About becomes "<br>", and the distribution
                    // licence, the text source and a fixed source line are appended. The conf
                    // Description also fills an empty MODULE_NAME.
                    if (!MyUtil.isEmpty(about)) {
                        String license = "" + MyUtil.replace(about, "\\p", "<br>");
                        license += "<br>";
                        license += "<br>";
                        if (!MyUtil.isEmpty(distributionLicense)) {
                            license += "Distribution license: " + distributionLicense + "<br>";
                        }
                        if (!MyUtil.isEmpty(textSource)) {
                            license += "Text source: " + textSource + "<br>";
                        }
                        licenseText = license + "Source: http://www.crosswire.org/sword/<br>";
                        if (MyUtil.isEmpty((String)options.get("MODULE_NAME"))) {
                            options.put("MODULE_NAME", description);
                        }
                    }
                }
            }
            if (licenseText == null || "".equals(licenseText)) {
                final File licenseFile = new File(basePath + ".license.html");
                if (licenseFile.exists()) {
                    licenseText = MyUtil.readFile(licenseFile.getAbsolutePath()).toString();
                }
            }
            if (licenseText == null || "".equals(licenseText)) {
                MyUtil.showError("Nincs licensz szöveg!");
                return false;
            }
            String author = (String)options.get("AUTHOR");
            if (author == null || "".equals(author)) {
                author = myModule.author;
            }
            if (!MyUtil.isEmpty(author)) {
                options.put("AUTHOR", author);
            }
            options.put("LICENSE_TEXT", licenseText);
            // The module name comes from the option, then the built-in module's title, then
            // MODULE_NAME_DB. With none of them, an error is shown and false is returned, still
            // before any part is written.
            String moduleName = (String)options.get("MODULE_NAME");
            if (moduleName == null || "".equals(moduleName)) {
                moduleName = myModule.title;
                options.put("MODULE_NAME", moduleName);
            }
            if (moduleName == null || "".equals(moduleName)) {
                moduleName = (String)options.get("MODULE_NAME_DB");
                options.put("MODULE_NAME", moduleName);
            }
            if (moduleName == null || "".equals(moduleName)) {
                MyUtil.showError("Nincs modul név!");
                return false;
            }
            // The whole options map becomes the item store's attribute set, with its
            // DATASTORE_TYPE copied in, so every option travels inside the .db_newdb part.
            options.put("DATASTORE_TYPE", itemStore.getAttribute("DATASTORE_TYPE"));
            itemStore.attributes = options;
            itemStore.writeToFile(basePath + ".db_newdb");
            wordStore.writeToFile(basePath + ".db_wordScript");
            wordCountStore.writeToFile(basePath + ".db_wordCountIndex");
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                chapterIndexStore.writeToFile(basePath + ".db_bibleChapterIndex");
            }
            else if (dbType == MyMakeDb.TYPE_DICT) {
                // Dictionary and commentary file parts are written only when there are images. An
                // ebook always writes both, because its merge list always includes them.
                if (fileStore.getRowCount2() != 0) {
                    fileStore.writeToFile(basePath + ".db_file");
                    fileContentStore.writeToFile(basePath + ".db_fileContent");
                }
            }
            else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
                commentaryStore.writeToFile(basePath + ".db_commentary");
                if (fileStore.getRowCount2() != 0) {
                    fileStore.writeToFile(basePath + ".db_file");
                    fileContentStore.writeToFile(basePath + ".db_fileContent");
                }
            }
            else if (dbType == MyMakeDb.TYPE_REF) {
                refIndexStore.writeToFile(basePath + ".db_refIndex");
            }
            else if (dbType == MyMakeDb.TYPE_EBOOK) {
                fileStore.writeToFile(basePath + ".db_file");
                fileContentStore.writeToFile(basePath + ".db_fileContent");
            }
            MyDataStore strongStore = null;
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                String strongSource;
                // The Strong store is built only for Bibles with at least one marker set. Its
                // columns depend on which markers are non-empty, and it has one row per item row.
                if ("".equals(this.bibleDescription) && "".equals(this.morphMarker) && "".equals(this.footnoteMarker)) {
                    strongSource = "";
                }
                else {
                    strongSource = path;
                }
                if (!"".equals(strongSource)) {
                    strongStore = new MyDataStore();
                    if (!this.bibleDescription.equals("")) {
                        strongStore.addSizedColumn("WORDNUMBERS", "WORDNUMBERS", Integer.class, new Integer(2), new Integer(12));
                        strongStore.addSizedColumn("STRONGCODES", "STRONGCODES", Integer.class, new Integer(2), new Integer(12));
                    }
                    if (!this.morphMarker.equals("")) {
                        strongStore.addSizedColumn("MORPHCODES", "MORPHCODES", String.class, new Integer(12), new Integer(12));
                    }
                    if (!this.footnoteMarker.equals("")) {
                        strongStore.addSizedColumn("FOOTNOTECODES", "FOOTNOTECODES", String.class, new Integer(12), new Integer(12));
                    }
                    strongStore.putAttribute("DATASTORE_TYPE", "STRONG");
                    strongStore.setGrowSize(100);
                    final HashMap strongRows = new HashMap(8000);
                    final HashMap strongCounts = new HashMap(8000);
                    int lastStrongBook = -1;
                    if (this.progressListener != null) {
                        this.progressListener.showMessage(MyUtil.translate("Creating Strong's number database"));
                    }
                    for (int index11 = 0; index11 < this.lines.size(); ++index11) {
                        final MyMakeDb$Lines lines6 = (MyMakeDb$Lines)this.lines.get(index11);
                        new MyVector();
                        new MyVector();
                        String morphText = "";
                        int morphCount = 0;
                        String footnoteCodeText = "";
                        int footnoteCodeCount = 0;
                        // Word numbers are made 1-based in place, so this block must run once per
                        // build. Each number is later stored in a single byte.
                        for (int index12 = 0; index12 < lines6.strongWordNumbers.size(); ++index12) {
                            lines6.strongWordNumbers.set(index12, new Integer(((Integer)lines6.strongWordNumbers.get(index12)).intValue() + 1));
                        }
                        final MyVector wordNumbers = lines6.strongWordNumbers;
                        final MyVector strongCodes = lines6.strongCodes;
                        // With EXT_STRONG unset the codes are Integer keys, and with it set they
                        // are String keys. In both cases each code gets a total count and its
                        // distinct item rows.
                        if (!extStrong) {
                            for (int index13 = 0; index13 < lines6.strongCodes.size(); ++index13) {
                                final int strongNumber = (Integer)lines6.strongCodes.get(index13);
                                final Integer key = new Integer(strongNumber);
                                if (!strongRows.containsKey(key)) {
                                    strongCounts.put(key, new Integer(0));
                                    strongRows.put(key, new MyVector());
                                }
                                final Integer count = (Integer)strongCounts.get(key);
                                strongCounts.put(key, new Integer(count.intValue() + 1));
                                final MyVector rows = (MyVector)strongRows.get(key);
                                final Integer rowId = new Integer(index11);
                                if (!rows.contains(rowId)) {
                                    rows.add(rowId);
                                }
                            }
                        }
                        else {
                            for (int index14 = 0; index14 < lines6.strongCodes.size(); ++index14) {
                                final String key = (String)lines6.strongCodes.get(index14);
                                if (!strongRows.containsKey(key)) {
                                    strongCounts.put(key, new Integer(0));
                                    strongRows.put(key, new MyVector());
                                }
                                final Integer count = (Integer)strongCounts.get(key);
                                strongCounts.put(key, new Integer(count.intValue() + 1));
                                final MyVector rows = (MyVector)strongRows.get(key);
                                final Integer rowId = new Integer(index11);
                                if (!rows.contains(rowId)) {
                                    rows.add(rowId);
                                }
                            }
                        }
                        // One tab-separated field per word, with several codes for the same word
                        // joined by "|". For example, 3 words with morph positions [0,2,2] and
                        // codes [A,B,C] give "A\t\tB|C". A record without morph codes stores null.
                        for (int index15 = 0; index15 < lines6.words.size(); ++index15) {
                            String wordMorph = "";
                            for (int index16 = 0; index16 < lines6.morphPositions.size(); ++index16) {
                                if (index15 == ((Integer)lines6.morphPositions.get(index16)).intValue()) {
                                    if (!"".equals(wordMorph)) {
                                        wordMorph += "|";
                                    }
                                    wordMorph += (String)lines6.morphCodes.get(index16);
                                    ++morphCount;
                                }
                            }
                            if (index15 != 0) {
                                morphText += "\t";
                            }
                            morphText += wordMorph;
                        }
                        // The fields run from position -1, so the first field holds a note before
                        // the first word, and only the first code at each position is kept. For
                        // example, 2 words with a code X at position 1 give "\t\tX".
                        for (int index17 = -1; index17 < lines6.words.size(); ++index17) {
                            String wordFootnote = "";
                            for (int index18 = 0; index18 < lines6.footnotePositions.size(); ++index18) {
                                if (index17 == ((Integer)lines6.footnotePositions.get(index18)).intValue()) {
                                    wordFootnote = (String)lines6.footnoteCodes.get(index18);
                                    ++footnoteCodeCount;
                                    break;
                                }
                            }
                            if (index17 != -1) {
                                footnoteCodeText += "\t";
                            }
                            footnoteCodeText += wordFootnote;
                        }
                        final byte[] wordNumberArray = new byte[wordNumbers.size()];
                        for (int n51 = 0; n51 < wordNumberArray.length; ++n51) {
                            wordNumberArray[n51] = ((Integer)wordNumbers.get(n51)).byteValue();
                        }
                        Object strongCodeArray;
                        if (!extStrong) {
                            final short[] shortCodes = new short[strongCodes.size()];
                            for (int n52 = 0; n52 < shortCodes.length; ++n52) {
                                shortCodes[n52] = ((Integer)strongCodes.get(n52)).shortValue();
                            }
                            strongCodeArray = shortCodes;
                        }
                        else {
                            final String[] stringCodes = new String[strongCodes.size()];
                            for (int n53 = 0; n53 < stringCodes.length; ++n53) {
                                stringCodes[n53] = (String)strongCodes.get(n53);
                            }
                            strongCodeArray = stringCodes;
                        }
                        if (morphCount == 0) {
                            morphText = null;
                        }
                        if (footnoteCodeCount == 0) {
                            footnoteCodeText = null;
                        }
                        final MyVector strongRow = new MyVector();
                        if (!this.bibleDescription.equals("")) {
                            strongRow.add(wordNumberArray);
                            strongRow.add(strongCodeArray);
                        }
                        if (!this.morphMarker.equals("")) {
                            strongRow.add(morphText);
                        }
                        if (!this.footnoteMarker.equals("")) {
                            strongRow.add(footnoteCodeText);
                        }
                        strongStore.addRow(strongRow);
                        if (lastStrongBook != lines6.book && lines6.verse != 0 && this.progressListener != null) {
                            this.progressListener.showMessage(MyUtil.translate("Book") + ": " + lines6.book + "  " + MyBookUtil.getBookName(lines6.book));
                        }
                        lastStrongBook = lines6.book;
                    }
                    strongStore.writeToFile(basePath + ".db_strong");
                    // Keys are sorted naturally: numerically for Integer keys and lexically for
                    // String keys. A leading row for key 0 or "0" comes first, carrying that key's
                    // count and rows when such a code exists, and zero otherwise.
                    final Object[] strongKeys = strongCounts.keySet().toArray();
                    Arrays.sort(strongKeys);
                    final MyDataStore strongCountStore = new MyDataStore();
                    strongCountStore.addSizedColumn("STRONGCODE", "STRONGCODE", Integer.class, new Integer(2), new Integer(12));
                    strongCountStore.addSizedColumn("COUNT", "COUNT", Integer.class, new Integer(2), new Integer(12));
                    strongCountStore.addSizedColumn("ROWIDS", "ROWIDS", String.class, new Integer(12), new Integer(12));
                    strongCountStore.putAttribute("DATASTORE_TYPE", "STRONG_COUNT");
                    strongCountStore.setGrowSize(100);
                    if (!extStrong) {
                        for (int n54 = -1; n54 < strongKeys.length; ++n54) {
                            Integer strongKey;
                            if (n54 == -1) {
                                strongKey = new Integer(0);
                            }
                            else {
                                strongKey = (Integer)strongKeys[n54];
                            }
                            Integer count;
                            if ((count = (Integer)strongCounts.get(strongKey)) == null) {
                                count = new Integer(0);
                            }
                            MyVector rows;
                            if ((rows = (MyVector)strongRows.get(strongKey)) == null) {
                                rows = new MyVector(0, (byte)0);
                            }
                            final short[] rowIds = new short[rows.size()];
                            for (int n55 = 0; n55 < rowIds.length; ++n55) {
                                rowIds[n55] = ((Integer)rows.get(n55)).shortValue();
                            }
                            final MyVector countRow = new MyVector();
                            countRow.add(strongKey);
                            countRow.add(count);
                            countRow.add(rowIds);
                            strongCountStore.addRow(countRow);
                        }
                    }
                    else {
                        for (int n56 = -1; n56 < strongKeys.length; ++n56) {
                            String strongKey;
                            if (n56 == -1) {
                                strongKey = "0";
                            }
                            else {
                                strongKey = (String)strongKeys[n56];
                            }
                            Integer count;
                            if ((count = (Integer)strongCounts.get(strongKey)) == null) {
                                count = new Integer(0);
                            }
                            MyVector rows;
                            if ((rows = (MyVector)strongRows.get(strongKey)) == null) {
                                rows = new MyVector(0, (byte)0);
                            }
                            final short[] rowIds = new short[rows.size()];
                            for (int n57 = 0; n57 < rowIds.length; ++n57) {
                                rowIds[n57] = ((Integer)rows.get(n57)).shortValue();
                            }
                            final MyVector countRow = new MyVector();
                            countRow.add(strongKey);
                            countRow.add(count);
                            countRow.add(rowIds);
                            strongCountStore.addRow(countRow);
                        }
                    }
                    strongCountStore.writeToFile(basePath + ".db_strongCount");
                }
            }
            MyDataStore footnoteStore = null;
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                String footnoteSource;
                // Footnote texts use the same per-position layout as the footnote codes, starting
                // at position -1. Tabs inside a text are written as the two characters "\t", so
                // the field separator stays unambiguous: "a\tb" is stored as "a\\tb".
                if (!this.footnoteMarker.equals("")) {
                    footnoteSource = path;
                }
                else {
                    footnoteSource = "";
                }
                if (!"".equals(footnoteSource)) {
                    footnoteStore = new MyDataStore();
                    footnoteStore.addSizedColumn("FOOTNOTETEXTS", "FOOTNOTETEXTS", String.class, new Integer(12), new Integer(12));
                    footnoteStore.putAttribute("DATASTORE_TYPE", "FOOTNOTE_TEXT");
                    footnoteStore.setGrowSize(100);
                    for (int index19 = 0; index19 < this.lines.size(); ++index19) {
                        final MyMakeDb$Lines lines7 = (MyMakeDb$Lines)this.lines.get(index19);
                        String footnoteText = "";
                        int footnoteCount = 0;
                        for (int index20 = -1; index20 < lines7.words.size(); ++index20) {
                            String wordFootnote = "";
                            for (int index21 = 0; index21 < lines7.footnotePositions.size(); ++index21) {
                                if (index20 == ((Integer)lines7.footnotePositions.get(index21)).intValue()) {
                                    wordFootnote = MyUtil.replace((String)lines7.footnoteTexts.get(index21), "\t", "\\t");
                                    ++footnoteCount;
                                    break;
                                }
                            }
                            if (index20 != -1) {
                                footnoteText += "\t";
                            }
                            footnoteText += wordFootnote;
                        }
                        if (footnoteCount == 0) {
                            footnoteText = null;
                        }
                        final MyVector footnoteRow = new MyVector();
                        footnoteRow.add(footnoteText);
                        footnoteStore.addRow(footnoteRow);
                    }
                    footnoteStore.writeToFile(basePath + ".db_footnote");
                }
            }
            MyHashMap hunTitles = null;
            // Outside release builds, the "HUN" module loads section titles from a list file. A
            // line "N." sets the current book, and "C:V. Title" adds a title under the key
            // "book.chapter.verse", for example "3:16. Title" under "43.3.16" when book 43 is
            // current. A zero book, chapter or verse throws and ends the build with false.
            if ("HUN".equals(this.moduleType) && !AppUtil.app.isRelease()) {
                hunTitles = new MyHashMap();
                final MyVector titleLines = MyUtil.loadLines("/Volumes/Data/Munka/www.scripture-tools.example/konvertalas/input/Ka\u0301roli szakaszci\u0301mek.txt");
                int titleBook = -1;
                for (int n59 = 0; n59 < titleLines.size(); ++n59) {
                    final String trimmed = ((String)titleLines.get(n59)).trim();
                    final int colonIndex = trimmed.indexOf(":");
                    final int dotIndex = trimmed.indexOf(".");
                    if (!MyUtil.isEmpty(trimmed)) {
                        if (colonIndex != -1) {
                            final int chapter = MyUtil.toInt(trimmed.substring(0, colonIndex));
                            final int verse = MyUtil.toInt(trimmed.substring(colonIndex + 1, dotIndex));
                            if (titleBook <= 0 || chapter <= 0 || verse <= 0) {
                                throw new Exception("HUNVERSE: 0  " + trimmed);
                            }
                            final String title = trimmed.substring(dotIndex + 1).trim();
                            hunTitles.put(titleBook + "." + chapter + "." + verse, title);
                        }
                        else if ((titleBook = MyUtil.toInt(trimmed.substring(0, dotIndex))) <= 0) {
                            throw new Exception("HUNBOOK: 0  " + trimmed);
                        }
                    }
                }
            }
            MyDataStore titleStore = null;
            // The title store is written when any record carries a title or when HUN titles were
            // loaded. A loaded HUN title replaces the record's section title.
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                boolean hasTitles = false;
                for (int index24 = 0; index24 < this.lines.size(); ++index24) {
                    final MyMakeDb$Lines lines8 = (MyMakeDb$Lines)this.lines.get(index24);
                    if (!MyUtil.isEmpty(lines8.sectionTitle) || !MyUtil.isEmpty(lines8.chapterTitle) || !MyUtil.isEmpty(lines8.bookTitle) || !MyUtil.isEmpty(lines8.bookTitleText) || !MyUtil.isEmpty(lines8.colophonText)) {
                        hasTitles = true;
                        break;
                    }
                }
                String titleSource;
                if (!hasTitles && hunTitles == null) {
                    titleSource = "";
                }
                else {
                    titleSource = path;
                }
                if (!"".equals(titleSource)) {
                    titleStore = new MyDataStore();
                    titleStore.addSizedColumn("SECTIONTITLE", "SECTIONTITLE", String.class, new Integer(12), new Integer(12));
                    titleStore.addSizedColumn("CHAPTERTITLE", "CHAPTERTITLE", String.class, new Integer(12), new Integer(12));
                    titleStore.addSizedColumn("BOOKTITLE", "BOOKTITLE", String.class, new Integer(12), new Integer(12));
                    titleStore.addSizedColumn("BOOKTITLETEXT", "BOOKTITLETEXT", String.class, new Integer(12), new Integer(12));
                    titleStore.addSizedColumn("COLOPHONTEXT", "COLOPHONTEXT", String.class, new Integer(12), new Integer(12));
                    titleStore.putAttribute("DATASTORE_TYPE", "TITLE");
                    titleStore.setGrowSize(100);
                    for (int index25 = 0; index25 < this.lines.size(); ++index25) {
                        final MyMakeDb$Lines lines9 = (MyMakeDb$Lines)this.lines.get(index25);
                        String hunTitle;
                        if (hunTitles != null && !MyUtil.isEmpty(hunTitle = (String)hunTitles.get(lines9.book + "." + lines9.chapter + "." + lines9.verse))) {
                            lines9.sectionTitle = hunTitle;
                        }
                        final MyVector titleRow = new MyVector();
                        titleRow.add(lines9.sectionTitle);
                        titleRow.add(lines9.chapterTitle);
                        titleRow.add(lines9.bookTitle);
                        titleRow.add(lines9.bookTitleText);
                        titleRow.add(lines9.colophonText);
                        titleStore.addRow(titleRow);
                    }
                    titleStore.writeToFile(basePath + ".db_title");
                }
            }
            MyDataStore formatTextStore = null;
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                // Before and after formatting texts are stored per position from -1, like the
                // footnotes, with tabs escaped. A record without any formatting gets null in both
                // columns.
                boolean hasFormatText = false;
                for (int index26 = 0; index26 < this.lines.size(); ++index26) {
                    final MyMakeDb$Lines lines10 = (MyMakeDb$Lines)this.lines.get(index26);
                    if (lines10.formatPositions != null && lines10.formatPositions.size() > 0) {
                        hasFormatText = true;
                        break;
                    }
                }
                String formatSource;
                if (!hasFormatText && hunTitles == null) {
                    formatSource = "";
                }
                else {
                    formatSource = path;
                }
                if (!"".equals(formatSource)) {
                    formatTextStore = new MyDataStore();
                    formatTextStore.addSizedColumn("BEFOREWORD", "BEFOREWORD", String.class, new Integer(12), new Integer(12));
                    formatTextStore.addSizedColumn("AFTERWORD", "AFTERWORD", String.class, new Integer(12), new Integer(12));
                    formatTextStore.putAttribute("DATASTORE_TYPE", "FORMATTEXT");
                    formatTextStore.setGrowSize(100);
                    for (int index27 = 0; index27 < this.lines.size(); ++index27) {
                        final MyMakeDb$Lines lines11 = (MyMakeDb$Lines)this.lines.get(index27);
                        String beforeText = "";
                        String afterText = "";
                        int formatCount = 0;
                        for (int index28 = -1; index28 < lines11.words.size(); ++index28) {
                            String before = "";
                            String after = "";
                            for (int index29 = 0; index29 < lines11.formatPositions.size(); ++index29) {
                                if (index28 == ((Integer)lines11.formatPositions.get(index29)).intValue()) {
                                    before = MyUtil.replace((String)lines11.beforeWords.get(index29), "\t", "\\t");
                                    after = MyUtil.replace((String)lines11.afterWords.get(index29), "\t", "\\t");
                                    ++formatCount;
                                    break;
                                }
                            }
                            if (index28 != -1) {
                                beforeText += "\t";
                                afterText += "\t";
                            }
                            beforeText += before;
                            afterText += after;
                        }
                        if (formatCount == 0) {
                            beforeText = null;
                            afterText = null;
                        }
                        final MyVector formatRow = new MyVector();
                        formatRow.add(beforeText);
                        formatRow.add(afterText);
                        formatTextStore.addRow(formatRow);
                    }
                    formatTextStore.writeToFile(basePath + ".db_formatText");
                }
            }
            MyDataStore itemVerseStore = null;
            // For dictionaries, commentaries and ebooks, each verse reference found in an item
            // gets an index row. The row holds the reference, the item's row, the character offset
            // in the item HTML where the reference starts, and the paragraph range that
            // getSnippetRange returns for that offset.
            if (dbType == MyMakeDb.TYPE_COMMENTARY || dbType == MyMakeDb.TYPE_DICT || dbType == MyMakeDb.TYPE_EBOOK) {
                itemVerseStore = new MyDataStore();
                itemVerseStore.addSizedColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("VERSE_END", "VERSE_END", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("ITEM_ID", "ITEM_ID", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("HTML_POS", "HTML_POS", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("PARAGRAPH_HTML_POS_FROM", "PARAGRAPH_HTML_POS_FROM", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.addSizedColumn("PARAGRAPH_HTML_POS_TO", "PARAGRAPH_HTML_POS_TO", Integer.class, new Integer(2), new Integer(12));
                itemVerseStore.putAttribute("DATASTORE_TYPE", "ITEMVERSE");
                for (int index30 = 0; index30 < this.lines.size(); ++index30) {
                    final MyMakeDb$Lines lines12 = (MyMakeDb$Lines)this.lines.get(index30);
                    if (index30 % 1000 == 0 && this.progressListener != null) {
                        this.progressListener.showMessage(index30 + "...");
                    }
                    final MyHTMLParser parser = new MyHTMLParser();
                    parser.decodeEntities = false;
                    parser.parse(lines12.text);
                    int htmlPos = 0;
                    boolean afterLink = false;
                    while (parser.hasNext()) {
                        final MyHtmlElement element = parser.advance();
                        if (!element.hasText) {
                            // A "#b" link gives a row at the offset of its tag. Every tag advances
                            // the offset by its HTML length, so the offsets count characters of
                            // the stored HTML.
                            if (element.startTag && element.tagName.equals("a") && element.hasAttribute("href")) {
                                final String href = element.getAttributeValue("href");
                                if (href != null && href.startsWith("#b")) {
                                    final VerseParam verseParam4 = new VerseParam();
                                    verseParam4.parseCode(href);
                                    if (verseParam4.book > 0) {
                                        afterLink = true;
                                        final MyReturn snippetRange = MyDbUtil.getSnippetRange(lines12.text, htmlPos);
                                        final int paragraphFrom = (Integer)snippetRange.first;
                                        final int paragraphTo = (Integer)snippetRange.second;
                                        final MyVector verseRow = new MyVector();
                                        verseRow.add(Integer.valueOf(verseParam4.book));
                                        verseRow.add(Integer.valueOf(verseParam4.chapter));
                                        verseRow.add(Integer.valueOf(verseParam4.verse));
                                        verseRow.add(Integer.valueOf(verseParam4.verseEnd));
                                        verseRow.add(Integer.valueOf(index30));
                                        verseRow.add(Integer.valueOf(htmlPos));
                                        verseRow.add(Integer.valueOf(paragraphFrom));
                                        verseRow.add(Integer.valueOf(paragraphTo));
                                        itemVerseStore.addRow(verseRow);
                                    }
                                }
                            }
                            htmlPos += element.html.length();
                        }
                        else if (afterLink) {
                            // the text of a verse link is not searched again for references
                            afterLink = false;
                            htmlPos += element.text.length();
                        }
                        else {
                            // findReferences returns plain strings and VerseParam matches in text
                            // order. The offset advances by each string's length and by each
                            // match's text length, so each row points where that reference begins.
                            final MyVector parts = MyBookUtil.findReferences(element.text);
                            for (int index31 = 0; index31 < parts.size(); ++index31) {
                                if (parts.get(index31) instanceof String) {
                                    htmlPos += ((String)parts.get(index31)).length();
                                }
                                else {
                                    final VerseParam verseParam5 = (VerseParam)parts.get(index31);
                                    final MyReturn snippetRange2 = MyDbUtil.getSnippetRange(lines12.text, htmlPos);
                                    final int paragraphFrom = (Integer)snippetRange2.first;
                                    final int paragraphTo = (Integer)snippetRange2.second;
                                    final MyVector verseRow = new MyVector();
                                    verseRow.add(Integer.valueOf(verseParam5.book));
                                    verseRow.add(Integer.valueOf(verseParam5.chapter));
                                    verseRow.add(Integer.valueOf(verseParam5.verse));
                                    verseRow.add(Integer.valueOf(verseParam5.verseEnd));
                                    verseRow.add(Integer.valueOf(index30));
                                    verseRow.add(Integer.valueOf(htmlPos));
                                    verseRow.add(Integer.valueOf(paragraphFrom));
                                    verseRow.add(Integer.valueOf(paragraphTo));
                                    itemVerseStore.addRow(verseRow);
                                    htmlPos += verseParam5.text.length();
                                }
                            }
                        }
                    }
                }
                // Rows are sorted on the first six columns, book through HTML_POS, so references
                // to the same verse are grouped.
                itemVerseStore.sortRows(new MyVector().append(Integer.valueOf(0)).append(Integer.valueOf(1)).append(Integer.valueOf(2)).append(Integer.valueOf(3)).append(Integer.valueOf(4)).append(Integer.valueOf(5)), false);
                itemVerseStore.setGrowSize(100);
                if (itemVerseStore.getRowCount2() != 0) {
                    itemVerseStore.writeToFile(basePath + ".db_itemVerse");
                }
            }
            // The word script part comes first and the item part second, followed by the kind's
            // indexes. Optional parts are listed only when they have rows, matching the conditions
            // under which they were written.
            final MyVector partFiles = new MyVector();
            String targetFile = "";
            partFiles.add(basePath + ".db_wordScript");
            partFiles.add(basePath + ".db_newdb");
            if (dbType == MyMakeDb.TYPE_BIBLE) {
                targetFile = basePath + ".bbl";
                partFiles.add(basePath + ".db_wordCountIndex");
                partFiles.add(basePath + ".db_bibleChapterIndex");
                if (strongStore != null && strongStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_strong");
                    partFiles.add(basePath + ".db_strongCount");
                }
                if (footnoteStore != null && footnoteStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_footnote");
                }
                if (titleStore != null && titleStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_title");
                }
                if (formatTextStore != null && formatTextStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_formatText");
                }
            }
            else if (dbType == MyMakeDb.TYPE_DICT) {
                targetFile = basePath + ".dic";
                partFiles.add(basePath + ".db_wordCountIndex");
                if (fileStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_file");
                    partFiles.add(basePath + ".db_fileContent");
                }
                if (itemVerseStore != null && itemVerseStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_itemVerse");
                }
            }
            else if (dbType == MyMakeDb.TYPE_COMMENTARY) {
                targetFile = basePath + ".cmt";
                partFiles.add(basePath + ".db_wordCountIndex");
                partFiles.add(basePath + ".db_commentary");
                if (fileStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_file");
                    partFiles.add(basePath + ".db_fileContent");
                }
                if (itemVerseStore != null && itemVerseStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_itemVerse");
                }
            }
            else if (dbType == MyMakeDb.TYPE_REF) {
                targetFile = basePath + ".ref";
                partFiles.add(basePath + ".db_wordCountIndex");
                partFiles.add(basePath + ".db_refIndex");
            }
            else if (dbType == MyMakeDb.TYPE_EBOOK) {
                targetFile = basePath + ".ebook";
                partFiles.add(basePath + ".db_wordCountIndex");
                partFiles.add(basePath + ".db_file");
                partFiles.add(basePath + ".db_fileContent");
                if (itemVerseStore != null && itemVerseStore.getRowCount2() != 0) {
                    partFiles.add(basePath + ".db_itemVerse");
                }
            }
            MyDataStoreFile.mergeFiles(partFiles, targetFile, true);
            try {
                // The stores are finalized right after the merge. A failure here is reported but
                // does not change the successful result.
                wordStore.finalize();
                itemStore.finalize();
                chapterIndexStore.finalize();
                refIndexStore.finalize();
                wordCountStore.finalize();
                if (strongStore != null) {
                    strongStore.finalize();
                }
                if (titleStore != null) {
                    titleStore.finalize();
                }
                if (formatTextStore != null) {
                    formatTextStore.finalize();
                }
                if (itemVerseStore != null) {
                    itemVerseStore.finalize();
                }
            }
            catch (Throwable e) {
                MyUtil.handleException(e);
            }
        }
        catch (Throwable e) {
            // Any exception or error in the build, such as an order error, an IO or SQL failure or
            // a bad footnote header, is reported here, and the build returns false.
            MyUtil.handleException(e);
            return false;
        }
        Thread.currentThread().setPriority(5);
        if (this.warningCount != 0 && this.progressListener != null) {
            this.progressListener.showMessage("*** Warning count:" + this.warningCount);
        }
        return true;
    }
    
    /**
     * Default listener output: each message is printed with a "str:" prefix.
     */
    @Override
	public final void showMessage(final String s) {
        System.out.println("str:" + s);
    }
    
    /**
     * Builds one module beside its source file, with string Strong codes, morph codes and footnote
     * codes: MyMakeDb <source file> <bible|dict|commentary|ref|ebook> <source type> [encoding].
     * The module type is the source file's name without its extension. The module name and the
     * licence text come from a <name>.conf (Description, About) or <name>.license.html file beside
     * the source, or from the built-in module of that type. The exit code is 0 after a build.
     */
    public static void main(final String[] args) {
        try {
            // Creating the ZalmeLin instance and loading the Hungarian UI language comes first. A
            // failure is printed and the build still goes ahead.
            new ZalmeLin();
            MyLanguageUtil.setLanguage("hu");
            MyLanguageUtil.loadLanguage();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        final String[] kinds = { "bible", "dict", "commentary", "ref", "ebook" };
        // Fewer than three arguments or an unknown kind prints the usage line and exits with code
        // 2.
        final int kind = args.length < 3 ? -1 : Arrays.asList(kinds).indexOf(args[1]);
        if (kind == -1) {
            System.out.println("usage: MyMakeDb <source file> <bible|dict|commentary|ref|ebook> <source type> [encoding]");
            System.exit(2);
        }
        // The kind's position in the list maps to the TYPE_ constant at the same position.
        final int dbType = new int[] { MyMakeDb.TYPE_BIBLE, MyMakeDb.TYPE_DICT, MyMakeDb.TYPE_COMMENTARY, MyMakeDb.TYPE_REF, MyMakeDb.TYPE_EBOOK }[kind];
        final String path = args[0];
        final MyMakeDb myMakeDb = new MyMakeDb();
        final HashMap<String, Object> hashMap;
        (hashMap = new HashMap<String, Object>()).put(dbType == MyMakeDb.TYPE_BIBLE ? "BIBLE_TYPE" : (dbType == MyMakeDb.TYPE_REF ? "REF_TYPE" : "DICT_TYPE"), new File(MyUtil.removeExtension(path)).getName());
        hashMap.put("VERSION", "1.0");
        hashMap.put("LANGUAGE", "en");
        hashMap.put("EXT_STRONG", "yes");
        // makeDb itself only checks these three markers for emptiness, so setting all three makes
        // a Bible build write the Strong, morph and footnote parts.
        myMakeDb.bibleDescription = "<>";
        myMakeDb.morphMarker = "##";
        hashMap.put("MIN_PROGRAM_VERSION", "4.0");
        hashMap.put("MIN_ANDROID_PROGRAM_VERSION", "4.0");
        myMakeDb.footnoteMarker = "\uffff\uffff";
        // The source type must be an integer, and a non-numeric value throws before any build
        // work. The encoding defaults to "UTF-8".
        final boolean built = myMakeDb.makeDb(dbType, path, Integer.parseInt(args[2]), args.length > 3 ? args[3] : "UTF-8", hashMap);
        System.exit(built ? 0 : 1);
    }
    
    static {
        // Sets the module kind constants to 1 to 5 and creates the static maps before any instance
        // is made.
        MyMakeDb.unusedCache = new HashMap();
        MyMakeDb.wordCache = new HashMap();
        MyMakeDb.TYPE_BIBLE = 1;
        MyMakeDb.TYPE_DICT = 2;
        MyMakeDb.TYPE_COMMENTARY = 3;
        MyMakeDb.TYPE_REF = 4;
        MyMakeDb.TYPE_EBOOK = 5;
    }
}

/*
 * Renders one Bible verse per call, with optional titles, reference, per-word Strong's codes,
 * morphology, footnotes, search hits, highlights, transliteration and cross references. Output
 * goes either into the styled document or into an HTML buffer; a boolean argument picks the target
 * and each write branches on it. The constructors copy panel flags, then setDb and initStyles
 * build the attribute sets that all output uses. Callers run appendVerse per verse and
 * closeParagraph after the last one, since paragraphs stay open between verses. Chapter highlight
 * caches, wrapper markup, hasPendingBreak and useDocument persist across calls and are shared with
 * the line-tag helper.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBiblePanelUtil;
import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.MyVerseTextInternalRef;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.bookmark.MyBookmarkIconChooserDialog;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightSplit;
import com.zalmelin.highlight.MyHighlightType;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * document, html, htmlTags, htmlParagraphOpen, useDocument, searching, searchKeys, splitWords,
 * wrapLines, wrapperPrefix, wrapperSuffix and the appendHtml, appendText and appendStyledHtml
 * helpers are inherited from MyBibleDictTextFormatParent; styled output goes through document,
 * HTML output through the helpers.
 */
public class MyBibleTextFormat extends MyBibleDictTextFormatParent {
	
	/**
	 * Supplies the display flags copied in the constructor, and the fallback database for
	 * initStyles when none is given; it must be non-null, because the constructor reads its fields
	 * directly.
	 */
	private MyBiblePanelUtil panelUtil;
	
	
	/**
	 * Reference options: with showVerseNumbers false no reference is built; otherwise it comes
	 * from MyBookUtil.formatReference, or from the bare verse number when useVerseNumberOnly is
	 * set, wrapped in verseNumberPrefix and verseNumberSuffix.
	 */
	public boolean showVerseNumbers = true;
	public boolean superscriptVerseNumbers = false;
	public boolean showBibleNameInRef = false;
	/**
	 * Brackets around the Bible name, which joins the reference only when showBibleNameInRef is
	 * true.
	 */
	public String bibleNameOpenBracket = "(";
	public String bibleNameCloseBracket = ")";
	public boolean abbreviateBookName = true;
	/**
	 * When true, the reference is written before the verse text with two spaces on each side
	 * (non-breaking in HTML). When false, it is written after the text, and breakAfterRef then
	 * breaks before the reference rather than after it.
	 */
	public boolean padVerseRef = true;
	public boolean breakAfterRef = false;
	public boolean useVerseNumberOnly = false;
	/**
	 * Chooses how the reference links back: BIBLE and VERSENAME attributes holding the name and
	 * row id, or one BIBLEREF attribute holding the verse key and Bible name.
	 */
	public boolean useBibleRefLinks = false;

	public String verseNumberPrefix = "";
	public String verseNumberSuffix = "";
	/**
	 * When false, the verse text is blanked, so no words are written; the reference, highlights
	 * and cross references can still appear.
	 */
	public boolean showVerseText = true;
	/**
	 * Tested by appendVerse for the per-verse paragraph break and passed as setP for the
	 * verse-level line tags. The appendVerse parameter of the same name shadows it there and only
	 * picks the reference colour.
	 */
	public boolean selectedVerse = true;
	

	/**
	 * When false, br elements are removed from the parsed verse text before the word loop.
	 */
	private boolean keepBreakTags = true;
	
	public MyBibleDb bibleDb;

	/**
	 * When true, Strong's codes are printed after each word in strongStyle; when false, they are
	 * attached to the word as a tab-joined STRONG attribute. morphAfterWord does the same for
	 * MORPH.
	 */
	public boolean strongAfterWord;
	/**
	 * Together with strongAfterWord, enables the trailing list of codes whose word position is 0,
	 * printed after the verse inside *( ).
	 */
	public boolean showStrongsWithoutWords = false;
	public boolean morphAfterWord;
	public boolean showFootnotes;
	public boolean showHebrewTransliteration;
	public boolean showGreekTransliteration;
	/**
	 * For Greek Bibles, forces word-by-word output and writes each word's transliteration in
	 * parentheses right after it.
	 */
	private boolean showTransliterationInWords;
	public boolean showCrossRefs;
	/**
	 * When true, cross references are only checked for existence and shown as one >> marker
	 * instead of a full listing; the constructor sets it true.
	 */
	public boolean crossRefsCheckOnly;

	/**
	 * When true, Strong's codes after words and in the trailing list are written only if the
	 * Bible's module type is registered.
	 */
	public boolean requireLicense = false;
	
	/**
	 * When false, Hebrew text on the unsplit path is passed through MyUnicodeConverter before
	 * display.
	 */
	private boolean rawHebrewText = true;
	
	public boolean showSectionTitles = false;
	public boolean coloredRedWords = true;


	/**
	 * paragraphBreaks starts a new paragraph for each shown verse; poetryLayout makes line tags in
	 * the before- and after-word fields produce breaks and indents.
	 */
	public boolean paragraphBreaks = false;
	public boolean poetryLayout = false;

	// display settings of the compare window's panel; compare mode writes the text word by word
	public int displayMode = 0;
	public int displayOptions = 0;
	public boolean compareMode = false;
	

	// ----------- fonts and styles

	public SimpleAttributeSet paragraphStyle;
	private SimpleAttributeSet indentedStyle;
	public SimpleAttributeSet verseNumberStyle;
	private SimpleAttributeSet selectedVerseStyle;
	public SimpleAttributeSet textStyle;
	private SimpleAttributeSet searchHitStyle;
	private SimpleAttributeSet hebrewStyle;
	private SimpleAttributeSet hebrewSearchStyle;
	private SimpleAttributeSet greekStyle;
	private SimpleAttributeSet greekSearchStyle;
	private SimpleAttributeSet strongStyle;
	private SimpleAttributeSet strongSearchStyle;
	private SimpleAttributeSet morphStyle;
	private SimpleAttributeSet hebrewTranslitStyle;
	private SimpleAttributeSet greekTranslitStyle;
	private SimpleAttributeSet crossRefStyle;
	
	private boolean isHebrewBible;
	private boolean isArabicBible;
	private boolean isGreekBible;
	
	/**
	 * Highlights and bookmarks of the whole cached chapter; appendVerse filters them down to each
	 * verse.
	 */
	private MyVector verseHighlights = null;
	private MyVector verseBookmarks = null;
	
	/**
	 * Book, chapter and database the cached lists belong to; the initial -1 and null force a load
	 * on first use.
	 */
	private int cachedBook = -1;
	private int cachedChapter = -1;
	private MyBibleDb cachedDb = null;

	public boolean loadHighlights = true;

	/**
	 * HTML markup that opens and closes the line wrapper, derived in appendVerse when wrapLines is
	 * set and empty otherwise. HTML paragraph breaks write lineEnd before </p> and lineStart after
	 * <p>, so the wrapper is reopened in each paragraph.
	 */
	private String lineStart = "";
	private String lineEnd = "";
	/**
	 * True when a line tag has just emitted its own paragraph break, so appendVerse does not add a
	 * second one; makeLineTagAttributeSet clears it on entry.
	 */
	private boolean hasPendingBreak = true;



	/**
	 * Uses the panel's current Bible, no search and 0 for dummy.
	 */
	public MyBibleTextFormat(MyBiblePanelUtil panelUtil, int dummy) {
		this(panelUtil, panelUtil.getBibleDb(), null, 0);
	}

	public MyBibleTextFormat(
		MyBiblePanelUtil panelUtil, MyBibleDb bibleDb, MySearching search, int dummy
	) {
		// panelUtil is assigned first because setDb calls initStyles, which falls back to
		// panelUtil.getBibleDb() when the database is null.
		this.panelUtil = panelUtil;
		setSearching(search);
		
		this.showFootnotes = panelUtil.showFootnotes;
		this.showHebrewTransliteration = panelUtil.showHebrewTransliteration;
		this.showGreekTransliteration = panelUtil.showGreekTransliteration;
		this.showCrossRefs = panelUtil.showCrossRefs;
		this.showTransliterationInWords = panelUtil.showTransliterationInWords;
		this.rawHebrewText = panelUtil.rawHebrewText;
		
		// Fixed defaults that the panel does not supply; callers may change these public fields
		// afterwards.
		this.crossRefsCheckOnly = true;
		this.showSectionTitles = false;
		this.coloredRedWords = true;
		this.paragraphBreaks = true;
		this.poetryLayout = false;
		
		setDb(bibleDb, dummy);
	}
	
	/**
	 * searchKeys stays null unless the search has at least one key. appendVerse treats a non-null
	 * searchKeys as the sign that search-hit marking is active.
	 */
	public final void setSearching(MySearching search) {
		this.searching = search;
		this.searchKeys = null;
		if ((search != null) && (search.keys != null) && (search.keys.length != 0)) {
			this.searchKeys = search.keys;
		}
	}

	// ------------------------------ db
	
	private int bibleIndex;
	/**
	 * Stores the database and dummy (kept in bibleIndex for restyling in appendVerse), derives the
	 * script flags and rebuilds every style. A null database clears all three flags.
	 */
	public final void setDb(MyBibleDb bibleDb, int dummy) {
		this.bibleDb = bibleDb;
		this.bibleIndex = dummy;
		
		isHebrewBible = false;
		if (bibleDb != null) {
			if (bibleDb.isHebrew()) {
				isHebrewBible = true;
			}
		}
		
		isGreekBible = false;
		if (bibleDb != null) {
			if (bibleDb.isGreek()) {
				isGreekBible = true;
			}
		}
		
		isArabicBible = false;
		if (bibleDb != null) {
			String lang = bibleDb.getLanguage();
			// Arabic is detected only by the exact language code ar. Like Hebrew, it turns
			// word-by-word output off unless a later reason forces it back on.
			if ((lang != null) && "ar".equals(lang)) {
				isArabicBible = true;
			}
		}
		
		initStyles(bibleDb, dummy);
	}

	/**
	 * Builds every SimpleAttributeSet from FontProperty settings, adding dummy to each font size:
	 * a base size of 12 with dummy 2 gives 14. With no db the panel's database is used, and with
	 * neither the module-specific lookups use an empty key.
	 */
	public final void initStyles(MyBibleDb db, int dummy) {
		if (db == null) {
			db = panelUtil.getBibleDb();
		}
		
		// The module name, not its language, is the key for module-specific font settings.
		String lang = "";
		if (db == null) {
			lang = "";
		} else {
			lang = db.getName();
		}
		
		// -- required font
		String requiredFont;
		// Warns once per database object when its default font is not installed; setting flag A
		// afterwards stops the message on later restyles. requiredFont is assigned inside the
		// condition so the message can name it.
		if ((db != null) && !db.isFlagA() &&
			((requiredFont = db.getDefaultFontName()) != null) && !"".equals(requiredFont) &&
			!FontProperty.isFontAvailable(db.getDefaultFontName(), db.getName())
		) {
			String key = "QUESTION_REQUIRES_DEFAULT_FONT_" + db.getName() + "_" + db.getVersion();
			String text = db.getName() + " - " + db.getLocalizedModuleName() + "\n\n" +
							MyUtil.translate("To display this text you need the following preinstalled font:") +
							" " + requiredFont;
			boolean isQuestion = true;
			AppUIUtil.showOptionMessage(db.getName(), text, key, isQuestion);
			db.setFlagA(true);
		}
		
		// Plain values use the empty key and serve the reference, selected-reference and
		// cross-reference styles; the definite values are keyed by module and serve the text and
		// search-hit styles.
		int sizePlain = FontProperty.getFontSize("BIBLE", "");
		int sizeDefinite = FontProperty.getFontSize("BIBLE", lang);

		String fontPlain = FontProperty.getFontName("BIBLE", "");
		String font = FontProperty.getFontName("BIBLE", lang);

		int stylePlain = FontProperty.getFontStyle("BIBLE", "");
		int style = FontProperty.getFontStyle("BIBLE", lang);

		Color verseNumberForeColor = FontProperty.getForegroundColor("BIBLE_BOOK", "");
		Color foreColor = FontProperty.getForegroundColor("BIBLE", lang);


		// The reference and selected-reference styles differ only in foreground colour.
		verseNumberStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(verseNumberStyle, verseNumberForeColor);
		StyleConstants.setFontFamily(verseNumberStyle, fontPlain);
		AppUtil.applyFontStyle(verseNumberStyle, stylePlain);
		StyleConstants.setFontSize(verseNumberStyle, sizePlain + dummy);

		selectedVerseStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(selectedVerseStyle, FontProperty.getForegroundColor("BIBLE_BOOK_SELECTED", ""));
		StyleConstants.setFontFamily(selectedVerseStyle, fontPlain);
		AppUtil.applyFontStyle(selectedVerseStyle, stylePlain);
		StyleConstants.setFontSize(selectedVerseStyle, sizePlain + dummy);
		
		textStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(textStyle, foreColor);
		StyleConstants.setFontFamily(textStyle, font);
		AppUtil.applyFontStyle(textStyle, style);
		StyleConstants.setFontSize(textStyle, sizeDefinite + dummy);

		// Each search style repeats its plain counterpart and adds the SEARCH background, so a hit
		// differs from ordinary text only in background.
		searchHitStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(searchHitStyle, foreColor);
		StyleConstants.setBackground(searchHitStyle, FontProperty.getBackgroundColor("SEARCH", ""));
		StyleConstants.setFontFamily(searchHitStyle, font);
		AppUtil.applyFontStyle(searchHitStyle, style);
		StyleConstants.setFontSize(searchHitStyle, sizeDefinite + dummy);

		hebrewStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(hebrewStyle, FontProperty.getForegroundColor("HEBREW_BIBLE", lang));
		StyleConstants.setFontFamily(hebrewStyle, FontProperty.getFontName("HEBREW_BIBLE", lang));
		AppUtil.applyFontStyle(hebrewStyle, FontProperty.getFontStyle("HEBREW_BIBLE", lang));
		StyleConstants.setFontSize(hebrewStyle, FontProperty.getFontSize("HEBREW_BIBLE", lang) + dummy);
		
		hebrewSearchStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(hebrewSearchStyle, FontProperty.getForegroundColor("HEBREW_BIBLE", lang));
		StyleConstants.setBackground(hebrewSearchStyle, FontProperty.getBackgroundColor("SEARCH", ""));
		StyleConstants.setFontFamily(hebrewSearchStyle, FontProperty.getFontName("HEBREW_BIBLE", lang));
		AppUtil.applyFontStyle(hebrewSearchStyle, FontProperty.getFontStyle("HEBREW_BIBLE", lang));
		StyleConstants.setFontSize(hebrewSearchStyle, FontProperty.getFontSize("HEBREW_BIBLE", lang) + dummy);

		greekStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(greekStyle, FontProperty.getForegroundColor("GREEK_BIBLE", lang));
		StyleConstants.setFontFamily(greekStyle, FontProperty.getFontName("GREEK_BIBLE", lang));
		AppUtil.applyFontStyle(greekStyle, FontProperty.getFontStyle("GREEK_BIBLE", lang));
		StyleConstants.setFontSize(greekStyle, FontProperty.getFontSize("GREEK_BIBLE", lang) + dummy);

		greekSearchStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(greekSearchStyle, FontProperty.getForegroundColor("GREEK_BIBLE", lang));
		StyleConstants.setBackground(greekSearchStyle, FontProperty.getBackgroundColor("SEARCH", ""));
		StyleConstants.setFontFamily(greekSearchStyle, FontProperty.getFontName("GREEK_BIBLE", lang));
		AppUtil.applyFontStyle(greekSearchStyle, FontProperty.getFontStyle("GREEK_BIBLE", lang));
		StyleConstants.setFontSize(greekSearchStyle, FontProperty.getFontSize("GREEK_BIBLE", lang) + dummy);

		// Strong's and morphology styles are superscript, so codes written after a word sit above
		// the line.
		strongStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(strongStyle, FontProperty.getForegroundColor("BIBLE_STRONG", lang));
		StyleConstants.setFontFamily(strongStyle, FontProperty.getFontName("BIBLE_STRONG", lang));
		StyleConstants.setSuperscript(strongStyle, true);
		AppUtil.applyFontStyle(strongStyle, FontProperty.getFontStyle("BIBLE_STRONG", lang));
		StyleConstants.setFontSize(strongStyle, FontProperty.getFontSize("BIBLE_STRONG", lang) + dummy);

		strongSearchStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(strongSearchStyle, FontProperty.getForegroundColor("BIBLE_STRONG", lang));
		StyleConstants.setBackground(strongSearchStyle, FontProperty.getBackgroundColor("SEARCH", ""));
		StyleConstants.setFontFamily(strongSearchStyle, FontProperty.getFontName("BIBLE_STRONG", lang));
		StyleConstants.setSuperscript(strongSearchStyle, true);
		AppUtil.applyFontStyle(strongSearchStyle, FontProperty.getFontStyle("BIBLE_STRONG", lang));
		StyleConstants.setFontSize(strongSearchStyle, FontProperty.getFontSize("BIBLE_STRONG", lang) + dummy);

		morphStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(morphStyle, FontProperty.getForegroundColor("BIBLE_MORPH", lang));
		StyleConstants.setFontFamily(morphStyle, FontProperty.getFontName("BIBLE_MORPH", lang));
		StyleConstants.setSuperscript(morphStyle, true);
		AppUtil.applyFontStyle(morphStyle, FontProperty.getFontStyle("BIBLE_MORPH", lang));
		StyleConstants.setFontSize(morphStyle, FontProperty.getFontSize("BIBLE_MORPH", lang) + dummy);

		hebrewTranslitStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(hebrewTranslitStyle, FontProperty.getForegroundColor("BIBLE_HEBREW_TRANSLITERATION", lang));
		StyleConstants.setFontFamily(hebrewTranslitStyle, FontProperty.getFontName("BIBLE_HEBREW_TRANSLITERATION", lang));
		AppUtil.applyFontStyle(hebrewTranslitStyle, FontProperty.getFontStyle("BIBLE_HEBREW_TRANSLITERATION", lang));
		StyleConstants.setFontSize(hebrewTranslitStyle, FontProperty.getFontSize("BIBLE_HEBREW_TRANSLITERATION", lang) + dummy);
		
		greekTranslitStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(greekTranslitStyle, FontProperty.getForegroundColor("BIBLE_GREEK_TRANSLITERATION", lang));
		StyleConstants.setFontFamily(greekTranslitStyle, FontProperty.getFontName("BIBLE_GREEK_TRANSLITERATION", lang));
		AppUtil.applyFontStyle(greekTranslitStyle, FontProperty.getFontStyle("BIBLE_GREEK_TRANSLITERATION", lang));
		StyleConstants.setFontSize(greekTranslitStyle, FontProperty.getFontSize("BIBLE_GREEK_TRANSLITERATION", lang) + dummy);
		
		crossRefStyle = new SimpleAttributeSet();
		StyleConstants.setForeground(crossRefStyle, verseNumberForeColor);
		StyleConstants.setFontFamily(crossRefStyle, fontPlain);
		AppUtil.applyFontStyle(crossRefStyle, stylePlain);
		// Cross-reference text is 80 percent of the module text size, truncated: 15 gives 12,
		// before dummy is added.
		StyleConstants.setFontSize(crossRefStyle, (int)(sizeDefinite * 0.8) + dummy);
		StyleConstants.setUnderline(crossRefStyle, true);

		// Without compact layout the first line starts at 10 and continuation lines at 30, a
		// hanging indent; compact layout uses a flat left indent of 10.
		paragraphStyle = new SimpleAttributeSet();
		if (!MyUtil.isCompactLayout()) {
			StyleConstants.setFirstLineIndent(paragraphStyle, -20);
			StyleConstants.setLeftIndent(paragraphStyle, 30);
		} else {
			StyleConstants.setLeftIndent(paragraphStyle, 10);
		}
		StyleConstants.setRightIndent(paragraphStyle, 10);
		StyleConstants.setSpaceAbove(paragraphStyle, 5);

		indentedStyle = new SimpleAttributeSet();
		StyleConstants.setRightIndent(indentedStyle, 10);
		StyleConstants.setSpaceAbove(indentedStyle, 5);
	}

	
	// ---------------------------------------------
	// MAIN DEFINED VERSE
	// ---------------------------------------------

	public final void appendVerse(boolean toMyStyledTextPane, MyBibleDb bibleDb, int verseId, boolean selectedVerse) {
		// useDocument is kept so closeParagraph and the line-tag handling write to the same target.
		// Styles are rebuilt only when a different database object is passed.
		this.useDocument = toMyStyledTextPane;
		// A different database object triggers setDb, which rebuilds all styles with the stored
		// dummy; a null argument keeps the current database. The local is then replaced by the
		// field, so the rest of the method uses the field's database.
		if (bibleDb != null) {
			if (this.bibleDb != bibleDb) {
				setDb(bibleDb, this.bibleIndex);
			}
		}
		bibleDb = this.bibleDb;

		// A fresh HTML buffer and tag list on each call, so HTML from the previous verse is no
		// longer in these fields; the early returns below leave them empty.
		html = new StringBuilder(300);
		htmlTags = new MyVector(50, (byte) 0);
		
		// Out-of-range rows write nothing: -1, or any id at or beyond the verse store's row count,
		// returns here.
		if (verseId == -1) return;
		if (verseId > bibleDb.verseStore.getRowCount2() - 1) return;
		
		int book = bibleDb.verseStore.getIntegerAt(verseId, "BOOK");
		int chapter = bibleDb.verseStore.getIntegerAt(verseId, "CHAPTER");
		int verse = bibleDb.verseStore.getIntegerAt(verseId, "VERSE");
		
		// Unregistered licensed modules produce no verse text at all. Verse 1 alone gets the
		// notice and purchase link; every verse returns here.
		if (bibleDb.hasModuleType() && !MyRegUtil.regStore.isRegistered(bibleDb.getModuleType2())) {
			if (verse == 1) {
				SimpleAttributeSet warningStyle = new SimpleAttributeSet();
				StyleConstants.setForeground(warningStyle, Color.RED);
				StyleConstants.setFontFamily(warningStyle, FontProperty.getFontName("BIBLE_BOOK", ""));
				AppUtil.applyFontStyle(warningStyle, FontProperty.getFontStyle("BIBLE_BOOK", ""));
				StyleConstants.setFontSize(warningStyle, FontProperty.getFontSize("BIBLE_BOOK", "") + 2);
				
				String title = "";

				// Shows the remaining trial days while the trial record is active, otherwise the
				// expiry message.
				if (MyRegUtil.regStore.isActiveTrial(MyRegUtil.regStore.getRecord(bibleDb.getModuleType2(), false))) {
					title = MyRegUtil.getTrialDaysMessage();
				} else {
					title = MyRegUtil.getTrialExpiredMessage();
				}
					
				if (toMyStyledTextPane) {
					document.append(title, warningStyle);
				} else {
					if (!toMyStyledTextPane) appendText(title, warningStyle, null);
				}
				
				// Plain text after the title reuses the warning font in the program's foreground
				// colour, 4 points smaller than the title (size -2 against +2).
				SimpleAttributeSet attrs = (SimpleAttributeSet)warningStyle.copyAttributes();
				StyleConstants.setForeground(attrs, FontProperty.getProgramForegroundColor());
				StyleConstants.setFontSize(attrs, FontProperty.getFontSize("BIBLE_BOOK", "") - 2);
				
				if (toMyStyledTextPane) {
					document.appendBreak(null);
				} else {
					if (!toMyStyledTextPane) {
						if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
						appendHtml("<p>", null, null, false);
						appendHtml(lineStart, null, null, false);
					}
				}
				
				if (toMyStyledTextPane) {
					document.appendBreak(null);
				} else {
					if (!toMyStyledTextPane) {
						if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
						appendHtml("<p>", null, null, false);
						appendHtml(lineStart, null, null, false);
					}
				}
				
				SimpleAttributeSet linkAttrs = (SimpleAttributeSet)attrs.copyAttributes();
				StyleConstants.setUnderline(linkAttrs, true);
				linkAttrs.addAttribute("INTERNET", "license://" + bibleDb.getModuleType());

				title = MyUtil.translate("Purchase information") + " (" + bibleDb.getModuleType() + ") >>";
				if (toMyStyledTextPane) {
					document.append(title, linkAttrs);
				} else {
					if (!toMyStyledTextPane) appendText(title, linkAttrs, null);
				}

				title = "  ";
				if (toMyStyledTextPane) {
					document.append(title, attrs);
				} else {
					if (!toMyStyledTextPane) appendText(title, attrs, null);
					
				}
				
				if (toMyStyledTextPane) {
					document.appendBreak(null);
				} else {
					if (!toMyStyledTextPane) {
						if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
						appendHtml("<p>", null, null, false);
						appendHtml(lineStart, null, null, false);
					}
				}
			}
		
			return;
		}

		// Set once any title is written. It then closes the open HTML paragraph and, in document
		// mode, forces a fresh paragraph before the verse.
		boolean headerFooterSet = false;

		String bookTitle = null;
		String chapterTitle = null;
		String sectionTitle = null;
		
		// Titles are written in a fixed order, each in its own paragraph: module name, book title,
		// chapter header, chapter title, section title, the first two centred. With a base size of
		// 12 their bold sizes come to 24, 20, 18, 15 and 14.
		if (showSectionTitles) {
			if (bibleDb.hasTitles()) {
				// Titles are read only when the database has a title store; without one only the
				// module name and chapter header can appear.
				bookTitle = bibleDb.titleStore.getStringAt(verseId, "BOOKTITLE");
				chapterTitle = bibleDb.titleStore.getStringAt(verseId, "CHAPTERTITLE");
				sectionTitle = bibleDb.titleStore.getStringAt(verseId, "SECTIONTITLE");
			}

			int sizeDefiniteDefaultFont = FontProperty.getFontSize("BIBLE", "");
	
			for (int i = 0; i <= 4; i++) {
				String title = null;
				SimpleAttributeSet attrs = null;
				SimpleAttributeSet centerAttrs = null;
	
				if (i == 0) {
					// The module name appears only before row 0 of the store, and only when that
					// row is chapter 1 verse 1.
					if ((verseId == 0) &&
							(chapter == 1) &&
							(verse == 1))
						{
							AppUtil.isKioskMode();
							attrs = (SimpleAttributeSet)paragraphStyle.copyAttributes();
							centerAttrs = (SimpleAttributeSet)this.textStyle.copyAttributes();
							StyleConstants.setSpaceAbove(attrs, 0);
							StyleConstants.setSpaceBelow(attrs, SpecUtil.scale(30));
							StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
							StyleConstants.setBold(centerAttrs, true);
							StyleConstants.setFontSize(centerAttrs, (int)(sizeDefiniteDefaultFont * 2.0));
							title = bibleDb.getLocalizedModuleName();
						}
				} else if (i == 1) {
					if (!MyUtil.isEmpty(bookTitle)) {
						AppUtil.isKioskMode();
						attrs = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						centerAttrs = (SimpleAttributeSet)this.textStyle.copyAttributes();
						StyleConstants.setSpaceAbove(attrs, SpecUtil.scale(10));
						StyleConstants.setSpaceBelow(attrs, SpecUtil.scale(10));
						StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
						StyleConstants.setBold(centerAttrs, true);
						StyleConstants.setFontSize(centerAttrs, (int)(sizeDefiniteDefaultFont * 1.7));
						title = bookTitle;
					}
				} else if (i == 2) {
					if (verse == 1) {
						boolean abbreviated = true;
						// English Bibles get the full book name in the chapter header; other
						// languages get the abbreviated one.
						if ("en".equals(bibleDb.getLanguage())) abbreviated = false;
						String chapterHeader = MyBookUtil.getBookName(book, false, abbreviated) + " " + chapter;
						
						AppUtil.isKioskMode();
						attrs = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						centerAttrs = (SimpleAttributeSet)this.textStyle.copyAttributes();
						StyleConstants.setSpaceAbove(attrs, SpecUtil.scale(10));
						StyleConstants.setSpaceBelow(attrs, SpecUtil.scale(10));
						StyleConstants.setBold(centerAttrs, true);
						StyleConstants.setFontSize(centerAttrs, (int)(sizeDefiniteDefaultFont * 1.5));
						title = chapterHeader;
					}
				} else if (i == 3) {
					if (!MyUtil.isEmpty(chapterTitle)) {
						AppUtil.isKioskMode();
						attrs = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						centerAttrs = (SimpleAttributeSet)this.textStyle.copyAttributes();
						StyleConstants.setSpaceAbove(attrs, SpecUtil.scale(10));
						StyleConstants.setSpaceBelow(attrs, SpecUtil.scale(10));
						StyleConstants.setBold(centerAttrs, true);
						StyleConstants.setFontSize(centerAttrs, (int)(sizeDefiniteDefaultFont * 1.3));
						title = chapterTitle;
					}
				} else if (i == 4) {
					if (!MyUtil.isEmpty(sectionTitle)) {
						AppUtil.isKioskMode();
						attrs = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						centerAttrs = (SimpleAttributeSet)this.textStyle.copyAttributes();
						StyleConstants.setSpaceAbove(attrs, SpecUtil.scale(10));
						StyleConstants.setSpaceBelow(attrs, 0);
						StyleConstants.setBold(centerAttrs, true);
						StyleConstants.setFontSize(centerAttrs, (int)(sizeDefiniteDefaultFont * 1.2));
						title = sectionTitle;
					}
				}
				
				// Empty titles are skipped. In HTML mode a break closes any open paragraph before
				// opening the new one.
				if (!MyUtil.isEmpty(title)) {
					if (toMyStyledTextPane) {
						document.appendBreak(attrs);
					} else {
						if (!toMyStyledTextPane) {
							if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
							appendHtml("<p>", attrs, null, false);
						}
					}
					
					MyVector allText = null;
					// Titles containing markup are parsed: text elements are replaced by their
					// text, br elements start a new paragraph, and other tags are dropped.
					if (title.indexOf("<") != -1) {
						MyHTMLParser parser = new MyHTMLParser();
						parser.keepRaw = true;
						parser.parse(title);
						allText = parser.elements;
						for (int j = 0; j < allText.size(); j++) {
							MyHtmlElement e = parser.getElement(j);
							if (e.hasText) allText.set(j, e.text);
						}
					} else {
						allText = new MyVector(1, (byte) 0);
						allText.add(title);
					}

					for (int j = 0; j < allText.size(); j++) {
						Object o = allText.get(j);
						if (o instanceof MyHtmlElement) {
							MyHtmlElement e = (MyHtmlElement)o;
							if (e.tagName.equals("br")) {
								if (toMyStyledTextPane) {
									document.appendBreak(attrs);
								} else {
									if (!toMyStyledTextPane) {
										if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
										appendHtml("<p>", attrs, null, false);
									}
								}
							}
						} else {
							String titlePart = (String)o;
							if (toMyStyledTextPane) {
								document.append(titlePart, centerAttrs);
							} else {
								if (!toMyStyledTextPane) appendText(titlePart, centerAttrs, null);
							}
						}
					}
					
					headerFooterSet = true;
				}
			}
		}
		
		// Both fields are tab-separated. Entry 0 applies before the verse and entry n+1 around
		// word n. Example: with entries <p>, empty and <l>, the <l> tag is applied before word 1.
		String beforeWords[] = null;
		String afterWords[] = null;
		if (bibleDb.hasFormatText()) {
			String beforeWord = bibleDb.formatTextStore.getStringAt(verseId, "BEFOREWORD");
			String afterWord = bibleDb.formatTextStore.getStringAt(verseId, "AFTERWORD");
			if (beforeWord != null) {
				MyVector mv = MyUtil.splitFields(beforeWord, "\t", false);
				beforeWords = new String[mv.size()];
				for (int i = 0; i < mv.size(); i++) {
					beforeWords[i] = (String)mv.get(i);
				}
			}
			if (afterWord != null) {
				MyVector mv = MyUtil.splitFields(afterWord, "\t", false);
				afterWords = new String[mv.size()];
				for (int i = 0; i < mv.size(); i++) {
					afterWords[i] = (String)mv.get(i);
				}
			}
		}

		if (headerFooterSet) {
			if (!toMyStyledTextPane) {
				if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
			}
		}
		
		// Reset before the verse-level line tags, so only breaks those tags emit count as pending.
		hasPendingBreak = false;
		
		// Entry 0 of each list is applied before the verse. No parser is passed, so only
		// paragraph, line and title tags take effect, and the returned attributes are discarded.
		if (beforeWords != null) {
			if (beforeWords.length > 0) {
				String aw = (String)beforeWords[0];
				if (!MyUtil.isEmpty(aw)) {
					makeLineTagAttributeSet(null, null, aw, this.selectedVerse);
				}
			}
		}
		
		if (afterWords != null) {
			if (afterWords.length > 0) {
				String aw = (String)afterWords[0];
				if (!MyUtil.isEmpty(aw)) {
					// makeLineTagAttributeSet clears hasPendingBreak on entry, so a break already
					// emitted by the before-word entry is restored here.
					boolean pendingBefore = hasPendingBreak;
					makeLineTagAttributeSet(null, null, aw, this.selectedVerse);
					if (pendingBefore) hasPendingBreak = true;
				}
			}
		}
		
		// The verse starts a new paragraph when paragraph breaks are on for a shown, selected
		// verse, or after titles in document mode, unless a line tag has just broken the line. The
		// selectedVerse tested here is the field, not the parameter.
		if ((showVerseText && paragraphBreaks && this.selectedVerse) || (headerFooterSet && toMyStyledTextPane)) {
			if (!hasPendingBreak) {
				if (toMyStyledTextPane) {
					document.appendBreak(paragraphStyle);
				} else {
					if (!toMyStyledTextPane) {
						if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
						appendHtml("<p>", paragraphStyle, null, false);
					}
				}
			}
		}

		
		// Prefix, chosen by book, that is put before every Strong's key in STRONG attributes.
		String bookName = bibleDb.getStrongDictCode(book);

		// ----------------- verse text

		String verseText = bibleDb.getVerseTextAt(verseId);
		// A missing or empty verse becomes a run of spaces rather than empty text; showVerseText
		// false then blanks it regardless.
		if ((verseText == null) || "".equals(verseText)) {
			verseText = "                                 ";
		}
		
		if (!showVerseText) {
			verseText = "";
		}
		

		VerseParam verseParam = new VerseParam(book, chapter, verse, null);
		
		// The parameter picks the selected-reference style over the normal one. Both are cloned
		// and made bold, and superscript references shrink to 60 percent, truncated: 15 becomes 9.
		SimpleAttributeSet verseAttrs = (SimpleAttributeSet)verseNumberStyle.clone();
		if (selectedVerse) verseAttrs = (SimpleAttributeSet)selectedVerseStyle.clone();
		
		StyleConstants.setBold(verseAttrs, true);
		
		if (superscriptVerseNumbers) {
			StyleConstants.setSuperscript(verseAttrs, true);
			StyleConstants.setFontSize(verseAttrs, (int)(StyleConstants.getFontSize(verseAttrs) * 0.6));
		}
		
		String bibleNameString = "";
		if (showBibleNameInRef) bibleNameString = bibleNameOpenBracket + bibleDb.getName() + bibleNameCloseBracket;

		String versesOutText = "";
		// Example: prefix [, suffix ], verse 16, useVerseNumberOnly set and no Bible name give
		// "[16] "; with the name shown, the bracketed name follows that space.
		if (!showVerseNumbers) {
			versesOutText = "";
		} else {
			if (!useVerseNumberOnly) {
				versesOutText =
						verseNumberPrefix + 
		 					MyBookUtil.formatReference(book, chapter, verse, abbreviateBookName, true, bibleNameString) + 
		 				verseNumberSuffix;
			} else {
				versesOutText =
						verseNumberPrefix + 
		 					verse + verseNumberSuffix + " " + bibleNameString;
			}
		}
		
		String versesText = versesOutText;
		
		verseAttrs = (SimpleAttributeSet)verseAttrs.clone();
		
		if (!useBibleRefLinks) {
			verseAttrs.addAttribute("BIBLE", bibleDb.getName() + "\t" + verseId);
			verseAttrs.addAttribute("VERSENAME", bibleDb.getName() + "\t" + verseId);
		} else {
			verseAttrs.addAttribute("BIBLEREF", verseParam.getKey() + "/" + bibleDb.getName());
		}

		
		// In HTML mode a paragraph is opened for the reference if none is open, followed by the
		// wrapper start.
		if (showVerseNumbers) {
			if (!toMyStyledTextPane && !htmlParagraphOpen) {
				appendHtml("<p>", paragraphStyle, null, false);
				appendHtml(lineStart, null, null, false);
			}
			
			// Example in document mode: reference R becomes "  R " before the text. When
			// padVerseRef is false, the unpadded reference is written after the verse instead.
			if (padVerseRef) {
				if (toMyStyledTextPane) {
					versesText = "  " + versesText + " ";
				} else {
					versesText = "&nbsp;&nbsp;" + versesText + " ";
				}
				
				if (toMyStyledTextPane) {
					document.append(versesText, verseAttrs);
				} else {
					if (!toMyStyledTextPane) appendHtml(versesText, verseAttrs, null, false);
				}
				
				if (breakAfterRef) {
					if (toMyStyledTextPane) {
						document.appendBreak(paragraphStyle);
					} else {
						if (!toMyStyledTextPane) {
							if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
							appendHtml("<p>", paragraphStyle, null, false);
						}
					}
				}
			}
		}
		
		// Highlights and bookmarks are loaded once for the whole chapter, from verse 1 to its last
		// verse. They are reloaded only when Bible, book or chapter changes or a list is null. With
		// loadHighlights off, the previously cached lists, possibly null, are used.
		if (loadHighlights && (verseHighlights == null || verseBookmarks == null || cachedBook != book || cachedChapter != chapter || cachedDb != bibleDb)) {
			cachedBook = book;
			cachedChapter = chapter;
			cachedDb = bibleDb;
			
			// The chapter's first and last verse rows bound the lookup. The two calls differ only
			// in their last two flags and fill verseHighlights and verseBookmarks respectively.
			int chaptersVerseCount = bibleDb.getVerseRowCount(book, chapter);
			int rowStartId = bibleDb.findVerseRow(book, chapter, 1);
			int rowEndId = bibleDb.findVerseRow(book, chapter, chaptersVerseCount);
				
			verseHighlights = MyHighlight.getHighlights(bibleDb, rowStartId, rowEndId, -1, true, false);
			verseBookmarks = MyHighlight.getHighlights(bibleDb, rowStartId, rowEndId, -1, false, true);
		}
		
		// Entries with moduleItemId -1 match by book, chapter and verse; any other entry matches
		// only when moduleItemId equals this verse's row id. The highlight list below is filtered
		// the same way.
		MyVector verseBookmarksForVerse = new MyVector();
		if (verseBookmarks != null) {
			for (int i = 0; i < verseBookmarks.size(); i++) {
				MyHighlightType ht = (MyHighlightType)verseBookmarks.get(i);
				boolean highlighted = false;
				if (ht.moduleItemId == -1) {
					if ((ht.book == book) && (ht.chapter == chapter) && (ht.verse == verse)) {
						highlighted = true;
					}
				} else if (ht.moduleItemId == verseId) {
					highlighted = true;
				}
				
				if (highlighted) {
					verseBookmarksForVerse.add(ht);
				}
			}
		}
		
		MyVector highlightsForVerse = new MyVector();
		if (verseHighlights != null) {
			for (int i = 0; i < verseHighlights.size(); i++) {
				MyHighlightType ht = (MyHighlightType)verseHighlights.get(i);
				boolean highlighted = false;
				if (ht.moduleItemId == -1) {
					if ((ht.book == book) && (ht.chapter == chapter) && (ht.verse == verse)) {
						highlighted = true;
					}
				} else if (ht.moduleItemId == verseId) {
					highlighted = true;
				}
				
				if (highlighted) {
					highlightsForVerse.add(ht);
				}
			}
		}

		// Combined attributes of this verse's highlights, merged into every word's attributes in
		// the word loop.
		SimpleAttributeSet verseAttrs0 = MyHighlight.applyHighlights(null, highlightsForVerse);
		
		for (int i = 0; i < highlightsForVerse.size(); i++) {
			MyHighlightType ht = (MyHighlightType)highlightsForVerse.get(i);
			// kind 6 carries a bookmark icon
			if (ht.highlightType == 6) {
				ImageIcon icon = MyBookmarkIconChooserDialog.getIcon(ht.highlightValue);
				if (icon != null) {
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					StyleConstants.setIcon(attrs, icon);
					attrs.addAttribute("SOURCEOBJ", ht.moduleType + "\t" + ht.itemId);
					if (toMyStyledTextPane) {
						document.append(" ", attrs);
					} else {
						if (!toMyStyledTextPane) appendText(" ", attrs, null);
					}
				}
			}
		}

		// Word-level data is read only when the Strong store exists. Each array stays null
		// otherwise, which also keeps it from forcing word-by-word output.
		byte[] strongs = null;
		String[] strongsNumbers = null;
		String[] morphologies = null;
		String[] footnotes = null;
		int footnotesOffset = 0;
		if (bibleDb.strongStore != null) {
			if (bibleDb.hasStrongCodes()) {
				// WORDNUMBERS holds one unsigned byte per code: the 1-based word the code belongs
				// to, or 0 for a code tied to no word. STRONGCODES runs in parallel, either as
				// unsigned shorts turned into decimal strings or as strings already.
				strongs = (byte[])bibleDb.strongStore.getValueAt(verseId, "WORDNUMBERS");
				Object o = bibleDb.strongStore.getValueAt(verseId, "STRONGCODES");
				if (o instanceof short[]) {
					short strongsNumbersShort[] = (short[])o;
					strongsNumbers = new String[strongsNumbersShort.length];
					for (int i = 0; i < strongsNumbersShort.length; i++) {
						strongsNumbers[i] = String.valueOf(
							MyDataStoreFile.unsignedShort(strongsNumbersShort[i])
						);
					}
				} else {
					strongsNumbers = (String[])o;
				}
				
				// An empty position array is treated as absent.
				if ((strongs != null) && (strongs.length == 0)) strongs = null;
				// For the Bible named HUN in books up to 39, all positions are zeroed unless a
				// known record with shareware HEBREW or HEB2 is registered. Zeroed codes attach to
				// no word and can only appear in the trailing list.
				if ((strongs != null) && "HUN".equals(bibleDb.getName()) && (book <= 39)) {
					boolean highCodes = false;
					int i; MyVector regRecords;
					MyRegRecord regRecord;
					regRecords = MyRegUtil.getKnownRecords();
					for (i = 0; i < regRecords.size(); i++) {
						regRecord = (MyRegRecord)regRecords.get(i);
						if ("HEBREW".equals(regRecord.shareware) && MyRegUtil.regStore.isRegistered(regRecord.shareware)) {
							highCodes = true;
							break;
						}
						if ("HEB2".equals(regRecord.shareware) && MyRegUtil.regStore.isRegistered(regRecord.shareware)) {
							highCodes = true;
							break;
						}
					}
					if (!highCodes) {
						for (i = 0; i < strongs.length; i++) {
							strongs[i] = 0x0;
						}
					}
				}
			}
			// Morphology entries are tab-separated, one per word index; footnote entries are split
			// the same way.
			if (bibleDb.hasMorphCodes()) {
				String morph = bibleDb.strongStore.getStringAt(verseId, "MORPHCODES");
				if (morph != null) {
					MyVector mv = MyUtil.splitFields(morph, "\t", false);
					morphologies = new String[mv.size()];
					for (int i = 0; i < mv.size(); i++) {
						morphologies[i] = (String)mv.get(i);
					}
				}
			}
			if (bibleDb.hasFootnoteCodes()) {
				String footnotesString = bibleDb.strongStore.getStringAt(verseId, "FOOTNOTECODES");
				if (footnotesString != null) {
					MyVector mv = MyUtil.splitFields(footnotesString, "\t", false);
					footnotes = new String[mv.size()];
					for (int i = 0; i < mv.size(); i++) {
						footnotes[i] = (String)mv.get(i);
					}
					// With footnotesOffset 1, entry 0 is written before the first word and word n
					// reads entry n+1.
					if (bibleDb.isFootnoteBeforeText()) footnotesOffset = 1;
				}
			}
		}
		

		// Word-by-word output is decided in steps whose order matters. Word data, search keys,
		// before or after words, Greek in-word transliteration, or markup in the text turn it on;
		// Hebrew and Arabic then turn it off; splitWords, compare mode, highlights or bookmarks
		// finally turn it back on, so a highlighted Hebrew verse is still split.
		boolean desiredSplits = false;
		
		if ((strongs != null) ||
				(this.searchKeys != null) ||
				(morphologies != null) ||
				(footnotes != null) || 
				(beforeWords != null) || 
				(afterWords != null)) {
			desiredSplits = true;
		}
		if (showTransliterationInWords &&
			isGreekBible
		) {
			desiredSplits = true;
		}
		boolean accentedItalics = false;
		// Markup in the text forces the split, and accentedItalics makes the word loop run the
		// text through the HTML parser.
		if (!MyUtil.isEmpty(verseText) && (verseText.indexOf("<") != -1)) {
			desiredSplits = true;
			accentedItalics = true;
		}
		
		if (this.isHebrewBible || this.isArabicBible) desiredSplits = false;
		
		if (this.splitWords || compareMode) desiredSplits = true;
		
		
		if (highlightsForVerse.size() > 0) desiredSplits = true;
		if (verseBookmarksForVerse.size() > 0) desiredSplits = true;

		// The script's base style, passed to the HTML helpers alongside each span's own
		// attributes.
		SimpleAttributeSet wordStyle = null;
		if (isHebrewBible) wordStyle = hebrewStyle;
		else if (isGreekBible) wordStyle = greekStyle;
		else wordStyle = textStyle;

		if (!toMyStyledTextPane) {
			StringBuilder verseTransSB = new StringBuilder();
			if (wrapLines) {
				// the line wrapper is rendered around a "|" marker and split into its start and end markup
				appendStyledHtml(verseTransSB, 
						"|", wordStyle, 
						null, false, true,
						wrapperPrefix,
						wrapperSuffix
						);
				// Example: if the rendered marker were A|B, lineStart becomes A and lineEnd B.
				// Both persist in the fields for later breaks and closeParagraph.
				int i = verseTransSB.indexOf("|");
				lineStart = verseTransSB.substring(0, i);
				lineEnd = verseTransSB.substring(i + 1);
			}
		}
		

		
		// The wrapper start opens the verse text in HTML; the matching lineEnd is written after
		// the text.
		if (!toMyStyledTextPane && wrapLines) appendHtml(lineStart, null, null, false);

		StringBuilder more = new StringBuilder();
		if (desiredSplits) {
			boolean searchKeysMatching = false;
			// searchKeysMatching becomes true only if this verse's book, chapter and verse appear
			// in the search results; rows with a null book are skipped. Words are tested against
			// the keys only in that case.
			if (this.searchKeys != null) {
				int bookColIndex = searching.results.findFieldIndex("BOOK");
				int chapterColIndex = searching.results.findFieldIndex("CHAPTER");
				int verseColIndex = searching.results.findFieldIndex("VERSE");
				for (int j = 0; j < searching.results.getRowCount2(); j++) {
					Integer row = searching.results.getIntegerAt(j, bookColIndex);
					if (row != null) {
						int rowChapter = searching.results.getIntegerAt(j, chapterColIndex);
						int rowVerse = searching.results.getIntegerAt(j, verseColIndex);
						if ((book == row.intValue()) &&
							(chapter == rowChapter) &&
							(verse == rowVerse)
						) {
							searchKeysMatching = true;
							break;
						}
					}
				}
			}
			
			MyHTMLParser parser = new MyHTMLParser();
			MyVector allText;
			// Text elements are replaced by their strings and tags are normalized with isNote
			// true, so the list holds strings and MyHtmlElement tags in text order.
			if (accentedItalics) {
				parser.keepRaw = true;
				parser.parse(verseText);
				allText = parser.elements;
				for (int i = 0; i < allText.size(); i++) {
					MyHtmlElement e = parser.getElement(i);
					if (e.hasText) {
						allText.set(i, e.text);
					} else {
						normalizeElement(e, true);
					}
					if (!keepBreakTags && e.tagName.equals("br")) {
						allText.remove(i);
						i--;
					}
				}
			} else {
				allText = new MyVector(1, (byte) 0);
				allText.add(verseText);
			}

			// next is the running character offset within the verse, stored in WORDSTARTPOS.
			// strongPosition counts words from 0 across all text parts. tagAttrs holds the
			// formatting of the currently open tags and carries over from word to word.
			boolean lastStrongPositionSet = false;
			int next = 0;
			int strongPosition = -1;
			SimpleAttributeSet tagAttrs = null;

			// When footnotes are shown, a leading footnote entry is written before the first word.
			if ((footnotes != null) && (footnotesOffset == 1)) {
				String footNote = "";
				if (footnotes.length > 0) footNote = footnotes[0];
				if (showFootnotes &&
						(footnotes != null) &&
						!"".equals(footNote)
				) {
					String space = "";
					// With a cut delimiter, the text one character past its first occurrence is
					// kept: note a:b with delimiter : gives " b ". Without a delimiter the whole
					// note is shown, with a space on each side.
					String delimiter = bibleDb.getFootnoteDictCutTo();
					if (delimiter == null) {
						space = " " + footNote;
					} else {
						String str = footNote;
						int h_index = str.indexOf(delimiter);
						if (h_index != -1) {
							str = str.substring(h_index + 1);
						}
						space = " " + str;
					}
					
					space += " ";
					
					SimpleAttributeSet footnoteAttrs = (SimpleAttributeSet)morphStyle.clone();
					footnoteAttrs.addAttribute("FOOTNOTE", footNote);
					if (toMyStyledTextPane) {
						document.append(space, footnoteAttrs);
					} else {
						if (!toMyStyledTextPane) appendText(space, footnoteAttrs, wordStyle);
					}
				}
			}
			for (int i = 0; i < allText.size(); i++) {
				Object o = allText.get(i);
				if (!(o instanceof MyHtmlElement)) {
					String verseTextPart = (String)o;
					// Each space token that follows a word is folded into realKey and skipped, so
					// key is the bare word and realKey the word with its trailing spaces, for
					// example and followed by two spaces.
					MyVector allSplit = MyUtil.tokenize(verseTextPart, " ", false);
					
					for (int k = 0; k < allSplit.size(); k++) {
						String key = (String)allSplit.get(k);
						String realKey = key;
						for (int k2 = k + 1; k2 < allSplit.size(); k2++) {
							String space = (String)allSplit.get(k2);
							if (!" ".equals(space)) break;
							realKey += space;
							k++;
						}
						
						// Incremented before use, so the first word is 0 and takes codes at
						// position 1.
						strongPosition++;
						boolean keyIsSearched = false;
					
						// Matching uses the searched database's script flags. The word is
						// uppercased and split by the Bible's delimiters, and the scan stops at
						// the first piece that matches any key.
						if (searchKeysMatching) {
						
							boolean isHebrew = false;
							boolean isGreek = false;
							if (searching.db instanceof MyBibleDb) {
								isHebrew = ((MyBibleDb)searching.db).isHebrew();
								isGreek = ((MyBibleDb)searching.db).isGreek();
							}
							
							MyVector mv = MyUtil.tokenize(key.toUpperCase(), bibleDb.getAllDelims(), false);
							
							for (int k1 = 0; k1 < mv.size(); k1++) {
								String str = (String)mv.get(k1);
	
								String searchKey = MySearchKey.normalize(searching.param, str, isHebrew, isGreek);
	
								for (int h_index = 0; h_index < this.searchKeys.length; h_index++) {
									keyIsSearched = this.searchKeys[h_index].matches(searchKey);
									if (keyIsSearched) break;
								}
								if (keyIsSearched) break;
							}
						}
						
						
						MyVector strongJsOut = new MyVector(3, (byte) 0);
						MyVector attrsOut = new MyVector(3, (byte) 0);
						// Codes are matched to position strongPosition+1, and the scan stops at
						// the first larger position, so non-zero positions must be ascending.
						// Example: positions 0, 1, 1, 3 give entries 1 and 2 to word 0, none to
						// word 1 and entry 3 to word 2, while entry 0 marks the trailing list.
						if (strongs != null) {
							for (int l = 0; l < strongs.length; l++) {
								int strongPos = MyDataStoreFile.unsignedByte(strongs[l]);
								
								if (strongPos == 0) {
									lastStrongPositionSet = true;
								} else {
									if (strongPos > strongPosition + 1) break;
									if (strongPos == strongPosition + 1) {
										String strongKey = strongsNumbers[l];
										int strongNumber = AppUtil.parseStrongNumber(strongKey);
										boolean strongSearched = false;

										// A numeric search key equal to this code marks both the
										// code and its word as a hit.
										if (searchKeysMatching) {
											for (int h_index = 0; h_index < this.searchKeys.length; h_index++) {
												if (this.searchKeys[h_index].isNumber && (strongNumber == this.searchKeys[h_index].number)) {
													strongSearched = true;
													keyIsSearched = true;
													break;
												}
											}
										}
	
										SimpleAttributeSet strongAttrs;
										if (strongSearched) {
											strongAttrs = (SimpleAttributeSet)strongSearchStyle.clone();
										} else {
											strongAttrs = (SimpleAttributeSet)strongStyle.clone();
										}
										strongAttrs.addAttribute("STRONG", bookName + strongKey);
										strongJsOut.add(strongKey);
										attrsOut.add(strongAttrs);
									}
								}
							}
						}
						
						// Word n reads footnote entry n plus the offset and morphology entry n;
						// entries beyond the array end leave an empty string.
						String footnote = "";
						if ((footnotes != null) && (strongPosition + footnotesOffset < footnotes.length))
							footnote = footnotes[strongPosition + footnotesOffset];
						
						String morphology = "";
						if ((morphologies != null) && (strongPosition < morphologies.length))
							morphology = morphologies[strongPosition];
	
						// The base is the script's search style for a hit and its plain style
						// otherwise. It is copied before per-word attributes are added, so the
						// shared styles stay unchanged.
						SimpleAttributeSet attrs;
						if (keyIsSearched) {
							if (isHebrewBible) attrs = hebrewSearchStyle;
							else if (isGreekBible) attrs = greekSearchStyle;
							else attrs = searchHitStyle;
						} else {
							if (isHebrewBible) attrs = hebrewStyle;
							else if (isGreekBible) attrs = greekStyle;
							else attrs = textStyle;
						}
	
						SimpleAttributeSet attrs3 = (SimpleAttributeSet)attrs.copyAttributes();
						
						// Before-word tags update tagAttrs, which is merged first; the verse
						// highlights are merged after it. mergeAttributes keeps an existing
						// background, so a search-hit background wins over a highlight background.
						if ((beforeWords != null) && (strongPosition + 1 < beforeWords.length)) {
							String bw = beforeWords[strongPosition + 1];
							if (!MyUtil.isEmpty(bw)) {
								tagAttrs = makeLineTagAttributeSet(parser, tagAttrs, bw, true);
							}
						}
						
						if (tagAttrs != null) {
							mergeAttributes(attrs3, tagAttrs);
						}
						
						mergeAttributes(attrs3, verseAttrs0);

						// WORDID, BIBLE and WORDSTARTPOS identify the word by index, verse row and
						// character offset.
						attrs3.addAttribute("WORDID", new Integer(strongPosition));
						attrs3.addAttribute("BIBLE", bibleDb.getName() + "\t" + verseId);
						attrs3.addAttribute("WORDSTARTPOS", new Integer(next));
						
						// Codes not printed after the word become one STRONG attribute: prefix P
						// with codes 1 and 2 gives P1, a tab, then P2.
						if (!strongAfterWord && (strongJsOut.size() != 0)) {
							String strongString = "";
							for (int j2 = 0; j2 < strongJsOut.size(); j2++) {
								if (j2 != 0) strongString = strongString + "\t";
								strongString = strongString + bookName + strongJsOut.get(j2);
							}

							attrs3.addAttribute("STRONG", strongString);
						}
						
						if (!morphAfterWord &&
								(morphology != null) && 
								!"".equals(morphology)) {
							attrs3.addAttribute("MORPH", morphology);
						}
						
						// Footnotes not shown inline are kept as a FOOTNOTE attribute on the word.
						if (!showFootnotes &&
								(footnote != null) &&
								!"".equals(footnote)
								) {
							attrs3.addAttribute("FOOTNOTE", footnote);
						}
						
						// wordEnd counts one separator before every word except the first: next
						// 10, word 2 and key word give 15. The first bookmark covering next to
						// wordEnd sends the word down the split path.
						int wordEnd = next + (strongPosition == 0 ? 0 : 1) + key.length();
						boolean lineHighlight = false;
	
						if (verseBookmarksForVerse.size() > 0) {
							for (int h_index = 0; h_index < verseBookmarksForVerse.size(); h_index++) {
								MyHighlightType ht = (MyHighlightType)verseBookmarksForVerse.get(h_index);
								lineHighlight = MyHighlight.covers(ht, verseId, book, chapter, verse, next, wordEnd);
								if (lineHighlight) break;
							}
						}
						
						String wordOut;
						// Three output paths. A search hit writes the bare word in the hit style
						// and its trailing spaces in the plain style; a bookmarked word is cut by
						// MyHighlightSplit into parts, each styled by its own highlights; other
						// words are written together with their spaces as one span.
						if (keyIsSearched) {
							attrs3.addAttribute("WORDSTARTPOS", new Integer(next));
							wordOut = key;
							next += wordOut.length();
							if (toMyStyledTextPane) {
								document.append(wordOut, attrs3);
							} else {
								appendText(wordOut, attrs3, wordStyle);
							}
							
							if (key.length() != realKey.length()) {
								wordOut = realKey.substring(key.length());
								// next is advanced before the embedding marks are added, so
								// offsets count verse characters only.
								next += wordOut.length();
								SimpleAttributeSet spaceStyle;
								if (isHebrewBible) {
									// right-to-left embedding around the Hebrew text
									wordOut = "\u202b" + wordOut + "\u202c";
									spaceStyle = hebrewStyle;
								}
								else if (isGreekBible) spaceStyle = greekStyle;
								else spaceStyle = textStyle;
	
								SimpleAttributeSet attrs2 = (SimpleAttributeSet)spaceStyle.copyAttributes();
								attrs2.addAttributes(verseAttrs0);
								if (toMyStyledTextPane) {
									document.append(wordOut, attrs2);
								} else {
									appendText(wordOut, attrs2, wordStyle);
								}
							}
							
						} else if (lineHighlight) {
							wordOut = realKey;
							// After each part, next advances and WORDSTARTPOS on the shared attrs3
							// moves to the start of the following part.
							MyHighlightSplit split = new MyHighlightSplit(wordOut, next, verseBookmarksForVerse);
	
							for (int h_index = 0; h_index < split.parts.size(); h_index++) {
								wordOut = (String)split.parts.get(h_index);
								SimpleAttributeSet attrs2 = MyHighlight.applyHighlights(attrs3, (MyVector)split.highlights.get(h_index));
								
								if (toMyStyledTextPane) {
									document.append(wordOut, attrs2);
								} else {
									if (!toMyStyledTextPane) appendText(wordOut, attrs2, wordStyle);
								}
								
								next += wordOut.length();
								attrs3.addAttribute("WORDSTARTPOS", new Integer(next));
							}
	
						} else {
							wordOut = realKey;
							
							next += wordOut.length();
							if (toMyStyledTextPane) {
								document.append(wordOut, attrs3);
							} else {
								if (!toMyStyledTextPane) appendText(wordOut, attrs3, wordStyle);
							}
						}
						
						// Built from the word with tags stripped and written as " (t) ", where t
						// is its transliteration.
						if (showTransliterationInWords &&
							isGreekBible
						) {
							String translit = MyTransliterationUtil.transliterateGreek(MyDb.stripTags(key));
							translit = " (" + translit + ")";
							translit += " ";
							if (toMyStyledTextPane) {
								document.append(translit, greekTranslitStyle);
							} else {
								if (!toMyStyledTextPane) appendText(translit, greekTranslitStyle, wordStyle);
							}
						}
						
						// Example: codes 1234 and 5678 are written as 1234 and ", 5678 ", the last
						// one getting a trailing space.
						if (strongAfterWord && (strongs != null)) {
	
							for (int k2 = 0; k2 < strongJsOut.size(); k2++) {
								String strongsOut = (String)strongJsOut.get(k2);
								SimpleAttributeSet attrsOut2 = (SimpleAttributeSet)attrsOut.get(k2);
								
								String strongText;
								if (k2 != 0) strongText = ", " + strongsOut;
								else strongText = strongsOut;
								if (k2 == strongJsOut.size() - 1) strongText += " ";
								
								attrsOut2.addAttribute("WORDID", new Integer(strongPosition));
								attrsOut2.addAttribute("BIBLE", bibleDb.getName() + "\t" + verseId);
	
								// Written only when no license is required or the module type is
								// registered.
								if (!requireLicense || (requireLicense && MyRegUtil.regStore.isRegistered(bibleDb.getModuleType2()))) {
									if (toMyStyledTextPane) {
										document.append(strongText, attrsOut2);
									} else {
										if (!toMyStyledTextPane) appendText(strongText, attrsOut2, wordStyle);
									}
								}
							}
						}
	
						if (showFootnotes && (footnotes != null) && !"".equals(footnote)) {
							String space = "";
							String delimiter = bibleDb.getFootnoteDictCutTo();
							if (delimiter == null) {
								space = " " + footnote;
							} else {
								String str = footnote;
								int h_index = str.indexOf(delimiter);
								if (h_index != -1) {
									str = str.substring(h_index + 1);
								}
								space = " " + str;
							}
							
							space += " ";
							
							SimpleAttributeSet footnoteAttrs = (SimpleAttributeSet)morphStyle.clone();
							footnoteAttrs.addAttribute("FOOTNOTE", footnote);
							if (toMyStyledTextPane) {
								document.append(space, footnoteAttrs);
							} else {
								if (!toMyStyledTextPane) appendText(space, footnoteAttrs, wordStyle);
							}
						}
						
						// Parts are split on |, each gets a leading space and the last a trailing
						// one: A|B gives " A" and " B ".
						if (morphAfterWord && (morphologies != null) && !"".equals(morphology)) {
							MyVector v1 = MyUtil.split(morphology, "|");
							for (int j2 = 0; j2 < v1.size(); j2++) {
								String morphText = " " + v1.get(j2);
								if (j2 == v1.size() - 1) morphText += " ";
								
								SimpleAttributeSet morphAttrs = (SimpleAttributeSet)morphStyle.clone();
								morphAttrs.addAttribute("MORPH", morphText);
								if (toMyStyledTextPane) {
									document.append(morphText, morphAttrs);
								} else {
									if (!toMyStyledTextPane) appendText(morphText, morphAttrs, wordStyle);
								}
							}
						}
						
						// After-word tags may emit poetry breaks and update tagAttrs for the
						// following words.
						if ((afterWords != null) && (strongPosition + 1 < afterWords.length)) {
							String aw = (String)afterWords[strongPosition + 1];
							if (!MyUtil.isEmpty(aw)) {
								tagAttrs = makeLineTagAttributeSet(parser, tagAttrs, aw, true);
							}
						}
					}
				} else {
					// Tags other than Strong's markers are tracked as opened or closed. In
					// document mode tagAttrs is rebuilt from the open tags; in HTML mode the tag
					// is copied to the output as it is.
					MyHtmlElement e = (MyHtmlElement)o;
					parser.trackOpenTag(e);
					if (!e.html.startsWith("<WG") && !e.html.startsWith("<WH")) {
						if (toMyStyledTextPane) {
							if (parser.openTags.size() == 0) tagAttrs = null;
							else tagAttrs = toAttributeSet(parser.openTags);
						}
						if (!toMyStyledTextPane) appendHtml(e.html, null, null, false);
					} else {
						// STRONG NUMBERS AND MORPHOLOGIES
						MyHtmlElementAttribute a = e.findAttribute("STRONG");
						// A Strong's marker is written as visible text in textStyle, with the open
						// formatting and a STRONG attribute; normalizeElement has already reduced
						// the marker to its code.
						if (a != null) {
							String s = a.value;
							String s2 = MyUtil.replace(s, "<W", "");
							s2 = MyUtil.replace(s2, ">", "");
	
							SimpleAttributeSet attrs = (SimpleAttributeSet)textStyle.clone();
							SimpleAttributeSet attrs2 = (SimpleAttributeSet)attrs.copyAttributes();
							mergeAttributes(attrs2, tagAttrs);
							attrs2.addAttribute("STRONG", s2);
							if (toMyStyledTextPane) {
								document.append(s2, attrs2);
							} else {
								if (!toMyStyledTextPane) appendText(s2, attrs2, wordStyle);
							}
						}
					}
				}
			}
			
			// Zero-position codes are written as "    *(" in document mode (non-breaking spaces in
			// HTML), then codes separated by ", " and a closing ). The loop stops at the first
			// positive position, so zero entries must come first in the arrays.
			if (lastStrongPositionSet && (strongAfterWord || showStrongsWithoutWords)) {
				boolean first = true;
				for (int k = 0; k < strongs.length; k++) {
					int strongPos = MyDataStoreFile.unsignedByte(strongs[k]);
					if (strongPos > 0) break;
					if (strongPos == 0) {
						if (!requireLicense || (requireLicense && MyRegUtil.regStore.isRegistered(bibleDb.getModuleType2()))) {
							String strongsOut = strongsNumbers[k];
							int strongNumber = AppUtil.parseStrongNumber(strongsOut);

							String prefix = "";
							if (first) {
								if (toMyStyledTextPane) prefix = "    *(";
								if (!toMyStyledTextPane) prefix = "&nbsp; &nbsp; &nbsp;*(";
							} else {
								prefix = ", ";
							}
							
							if (toMyStyledTextPane) {
								document.append(prefix, strongStyle);
							} else {
								if (!toMyStyledTextPane) appendHtml(prefix, strongStyle, wordStyle, false);
							}
							
							boolean strongSearched = false;
							if (searchKeysMatching) {
								for (int h_index = 0; h_index < this.searchKeys.length; h_index++) {
									if (this.searchKeys[h_index].isNumber && (strongNumber == this.searchKeys[h_index].number)) {
										strongSearched = true;
										break;
									}
								}
							}
							
							SimpleAttributeSet strongAttrs;
							if (strongSearched) {
								strongAttrs = (SimpleAttributeSet)this.strongSearchStyle.clone();
							} else {
								strongAttrs = (SimpleAttributeSet)this.strongStyle.clone();
							}
							strongAttrs.addAttribute("STRONG", bookName + strongsOut);
							strongAttrs.addAttribute("BIBLE", bibleDb.getName() + "\t" + verseId);
							
							if (toMyStyledTextPane) {
								document.append(strongsOut, strongAttrs);
							} else {
								if (!toMyStyledTextPane) appendText(strongsOut, strongAttrs, wordStyle);
							}
						}
						first = false;
					}
				}
				String closing = ")";
				
				if (toMyStyledTextPane) {
					document.append(closing, strongStyle);
				} else {
					if (!toMyStyledTextPane) appendText(closing, strongStyle, wordStyle);
				}
			}
		} else {
			// Unsplit path: the whole verse becomes one span in the script style. Hebrew is
			// wrapped in right-to-left embedding marks and, unless rawHebrewText is set, converted
			// first.
			String shownText = verseText;
			if (isHebrewBible && !rawHebrewText) {
				MyUnicodeConverter converter = new MyUnicodeConverter();
				converter.init();
				shownText = converter.convert(shownText);
			}
			
			if (toMyStyledTextPane) {
				if (isHebrewBible) {
					shownText = "\u202b" + shownText + "\u202c";
					document.append(shownText, hebrewStyle);
				}
				else if (isGreekBible) {
					document.append(shownText, greekStyle);
				}
				else {
					document.append(shownText, textStyle);
				}
			} else {
				if (isHebrewBible) {
					shownText = "\u202b" + shownText + "\u202c";
					appendText(shownText, hebrewStyle, wordStyle);
				}
				else if (isGreekBible) {
					appendText(shownText, greekStyle, wordStyle);
				}
				else {
					appendText(shownText, textStyle, wordStyle);
				}
			}
		}

		// Closes the wrapper opened before the text.
		if (!toMyStyledTextPane && wrapLines) appendHtml(lineEnd, null, null, false);
		
		// Reference after the text; in document mode it is preceded by three spaces in total.
		if (!padVerseRef) {
			if (breakAfterRef) {
				if (toMyStyledTextPane) {
					document.appendBreak(paragraphStyle);
				} else {
					if (!toMyStyledTextPane) {
						if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
						if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
						appendHtml("<p>", paragraphStyle, null, false);
						appendHtml(lineStart, null, null, false);
					}
				}
			}
			
			if (toMyStyledTextPane) {
				versesText = "  " + versesText;
			} else {
				versesText = " &nbsp;" + versesText;
			}

			if (toMyStyledTextPane) {
				document.append(" " + versesText, verseAttrs);
			} else {
				if (!toMyStyledTextPane) appendHtml(" " + versesText, verseAttrs, null, false);
			}
		}
		
		// The transliteration is built from verseText, which holds the full verse text.
		if (showHebrewTransliteration && isHebrewBible) {
			// The transliteration gets its own paragraph, indented by four spaces, after tags are
			// stripped from the full text.
			String translit = verseText;
			translit = MyDb.stripTags(translit);
			translit = MyTransliterationUtil.transliterateHebrew(translit);
			
			more.append(translit);
			
			translit = more.toString();
			translit = "    " + translit;
			if (toMyStyledTextPane) {
				document.appendBreak(paragraphStyle);
			} else {
				if (!toMyStyledTextPane) {
					if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
					if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
					appendHtml("<p>", paragraphStyle, null, false);
					appendHtml(lineStart, null, null, false);
				}
			}
			
			if (toMyStyledTextPane) {
				document.append(translit, hebrewTranslitStyle);
			} else {
				if (!toMyStyledTextPane) appendHtml(translit, hebrewTranslitStyle, null, false);
			}
		}
		if (showGreekTransliteration && isGreekBible) {
			String translit = verseText;
			translit = MyDb.stripTags(translit);
			translit = MyTransliterationUtil.transliterateGreek(translit);
			
			more.append(translit);
			
			translit = more.toString();
			translit = "    " + translit;
			if (toMyStyledTextPane) {
				document.appendBreak(paragraphStyle);
			} else {
				if (!toMyStyledTextPane) {
					if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
					if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
					appendHtml("<p>", paragraphStyle, null, false);
					appendHtml(lineStart, null, null, false);
				}
			}
			
			if (toMyStyledTextPane) {
				document.append(translit, greekTranslitStyle);
			} else {
				if (!toMyStyledTextPane) appendHtml(translit, greekTranslitStyle, null, false);
			}
		}

		
		if (showCrossRefs) {
			MyRefDb rv = null;
			// Check-only mode binary-searches each reference database for this verse. If any has
			// it, one >> marker with a CROSSREFOPEN attribute is appended; the method returns
			// either way and skips the full listing.
			if (crossRefsCheckOnly) {
				boolean found = false;
				for (int j = 0; j < MyDbUtil.refDbs.size(); j++) {
					rv = (MyRefDb)MyDbUtil.refDbs.get(j);
					if (rv != null) {

						MyVerseDbComparator comparator = new MyVerseDbComparator();
						
						int refRow = MyUtil.binarySearch(
								rv.verseIndexStore, rv.bookColumn, 
								verseParam, 
								false, false, 
								comparator, 
								-1, -1);
						if (refRow != -1) {
							found = true;
							break;
						}
					}
				}
				
				if (found) {
					SimpleAttributeSet sas = (SimpleAttributeSet)crossRefStyle.copyAttributes();
					sas.addAttribute("CROSSREFOPEN", bibleDb.getName() + "\t" + verseId);
					if (toMyStyledTextPane) {
						document.append(" ", textStyle);
						document.append(">>", sas);
						document.append(" ", textStyle);
					}

					if (!toMyStyledTextPane) {
						appendHtml("&nbsp;", textStyle, null, false);
						appendHtml("&gt;&gt;", sas, null, false);
						appendHtml("&nbsp;", textStyle, null, false);
						return;
					}
				}
				return;
			}
			
			// Full listing: two paragraph breaks, a heading, then one paragraph for each reference
			// database with entries for the verse.
			if (toMyStyledTextPane) {
				document.appendBreak(paragraphStyle);
			} else {
				if (!toMyStyledTextPane) {
					if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
					if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
					appendHtml("<p>", paragraphStyle, null, false);
					appendHtml(lineStart, null, null, false);
				}
			}
			
			if (toMyStyledTextPane) {
				document.appendBreak(paragraphStyle);
			} else {
				if (!toMyStyledTextPane) {
					if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
					if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
					appendHtml("<p>", paragraphStyle, null, false);
					appendHtml(lineStart, null, null, false);
				}
			}

			if (toMyStyledTextPane) {
				document.append(MyUtil.translate("Cross references") + ":", textStyle);
			} else {
				if (!toMyStyledTextPane) appendHtml(MyUtil.translate("Cross references") + ":", textStyle, null, false);
			}

			if (toMyStyledTextPane) {
				document.appendBreak(paragraphStyle);
			} else {
				if (!toMyStyledTextPane) {
					if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
					if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
					appendHtml("<p>", paragraphStyle, null, false);
					appendHtml(lineStart, null, null, false);
				}
			}
			
			for (int j = 0; j < MyDbUtil.refDbs.size(); j++) {
				rv = (MyRefDb)MyDbUtil.refDbs.get(j);
				if (rv != null) {

					// A visible but unregistered database shows its name and a purchase link
					// instead of references.
					if (rv.hasModuleType() && !MyRegUtil.regStore.isRegistered(rv.getModuleType2()) && MyDbUtil.isRefVisible(rv.getName())) {
						if (toMyStyledTextPane) {
							document.append("    >> " + rv.getName() + ": ", textStyle);
						} else {
							if (!toMyStyledTextPane) appendHtml(" &nbsp; &nbsp;&gt;&gt; " + rv.getName() + ": ", textStyle, null, false);
						}

						SimpleAttributeSet attrs = new SimpleAttributeSet();
						StyleConstants.setForeground(attrs, Color.RED);
						StyleConstants.setFontFamily(attrs, FontProperty.getFontName("DICT_DESCRIPTION", ""));
						AppUtil.applyFontStyle(attrs, FontProperty.getFontStyle("DICT_DESCRIPTION", ""));
						StyleConstants.setFontSize(attrs, FontProperty.getFontSize("DICT_DESCRIPTION", "") + 2);

						String title1 = MyUtil.translate("Purchase information") + " >>";
						SimpleAttributeSet linkAttrs = (SimpleAttributeSet)attrs.copyAttributes();
						StyleConstants.setUnderline(linkAttrs, true);
						linkAttrs.addAttribute("INTERNET", "license://" + rv.getModuleType());
						if (toMyStyledTextPane) {
							document.append(title1, linkAttrs);
						} else {
							if (!toMyStyledTextPane) appendText(title1, linkAttrs, null);
						}
						
						if (toMyStyledTextPane) {
							document.appendBreak(paragraphStyle);
						} else {
							if (!toMyStyledTextPane) {
								if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
								if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
								appendHtml("<p>", paragraphStyle, null, false);
								appendHtml(lineStart, null, null, false);
							}
						}

						continue;
					}
					
					// compressOn is false only for databases that always decompose; it decides
					// which rows go to the grouped pass below.
					boolean compressOn = !rv.isAlwaysDecompose();
					
					MyVerseDbComparator comparator = new MyVerseDbComparator();
					
					int refRow = MyUtil.binarySearch(
							rv.verseIndexStore, rv.bookColumn, 
							verseParam, 
							false, false, 
							comparator, 
							-1, -1);
					if (refRow == -1) continue;
			
					String refSpace;
					// The net result is the cross-reference style without foreground and without
					// underline.
					SimpleAttributeSet refSpaceStyle = (SimpleAttributeSet)crossRefStyle.copyAttributes();
					StyleConstants.setUnderline(refSpaceStyle, true);
					refSpaceStyle.removeAttribute(StyleConstants.Foreground);
					refSpaceStyle.removeAttribute(StyleConstants.Underline);
					
					if (toMyStyledTextPane) {
						refSpace = "    >> ";
					} else {
						refSpace = " &nbsp; &nbsp;&gt;&gt; ";
					}

					if (toMyStyledTextPane) {
						document.append(refSpace, refSpaceStyle);
					} else {
						if (!toMyStyledTextPane) appendHtml(refSpace, refSpaceStyle, null, false);
					}
					
					String title1 = rv.getLocalizedModuleName() + "\n" + MyUtil.translate("Verse list");
					String title2 = rv.getName();

					// The database name links through a BIBLEREFEXTENDED reference built from the
					// database, its title and this verse's key.
					SimpleAttributeSet refAttrs = (SimpleAttributeSet)crossRefStyle.copyAttributes();
					StyleConstants.setUnderline(refAttrs, true);
					refAttrs.removeAttribute(StyleConstants.Foreground);
					refAttrs.addAttribute("BIBLEREFEXTENDED", 
						new MyVerseTextInternalRef(
							"", "",
							rv.getName(), -1, rv.getSourceDictType(), 
							title1, 
							verseParam.getKey()
						).toString()
					);

					if (toMyStyledTextPane) {
						document.append(title2, refAttrs);
					} else {
						if (!toMyStyledTextPane) appendHtml(title2, refAttrs, null, false);
					}
					
					refSpace = ": ";

					if (toMyStyledTextPane) {
						document.append(refSpace, textStyle);
					} else {
						if (!toMyStyledTextPane) appendHtml(refSpace, textStyle, null, false);
					}

					// Starts with this verse's key, so the verse itself and references repeated
					// across rows are skipped.
					HashSet already = new HashSet();
					already.add(verseParam.getKey());
					int refRows[] = (int[])rv.verseIndexStore.getValueAt(refRow, rv.rowIdsColumn);
					for (int l = 0; l < refRows.length; l++) {
						int row = refRows[l];
						
						String bookNamePart = rv.verseStore.getStringAt(row, rv.verseRefsColumn);
						
						// The group name is kept only for English databases or ones in the program
						// language.
						String langNamePart = rv.verseStore.getStringAt(row, rv.wordScriptColumn);
						if (!"en".equalsIgnoreCase(rv.getLanguage()) &&
								!MyLanguageUtil.getLanguage2().equalsIgnoreCase(rv.getLanguage())
								) langNamePart = "";

						MyVector parts = MyUtil.split(bookNamePart, "|");
						// The first pass writes individual references. Rows with more than seven
						// parts, a group name and compressOn false are left for the second pass,
						// which writes each as one linked group.
						if (!((parts.size() > 7) && !compressOn && !"".equals(langNamePart))) {
							for (int j1 = 0; j1 < parts.size(); j1++) {
								VerseParam verseRefFromParts = new VerseParam();
								verseRefFromParts.parse((String)parts.get(j1));
								
								refSpace = verseRefFromParts.toShortString(verseParam);
								
								String allVerseRefFromPartsA = verseRefFromParts.getKey();
								if (already.contains(allVerseRefFromPartsA)) continue;
								
								already.add(allVerseRefFromPartsA);
								refAttrs = (SimpleAttributeSet)crossRefStyle.copyAttributes();
								// BIBLEREF fields are key, empty, database name, row, source type
								// and group name, separated by /.
								refAttrs.addAttribute("BIBLEREF",
									verseRefFromParts.getKey() + "/" + "" + "/" + rv.getName() + "/" + row + "/" +
										rv.getSourceDictType() + "/" + langNamePart
								);

								if (toMyStyledTextPane) {
									document.append(refSpace, refAttrs);
								} else {
									if (!toMyStyledTextPane) appendHtml(refSpace, refAttrs, null, false);
								}

								if (toMyStyledTextPane) {
									refSpace = ";  ";
								} else {
									refSpace = "; &nbsp;";
								}

								if (toMyStyledTextPane) {
									document.append(refSpace, textStyle);
								} else {
									if (!toMyStyledTextPane) appendHtml(refSpace, textStyle, null, false);
								}
							}
						}
					}
	
					for (int l = 0; l < refRows.length; l++) {
						int row = refRows[l];

						String bookNamePart = rv.verseStore.getStringAt(row, rv.verseRefsColumn);
						String langNamePart = rv.verseStore.getStringAt(row, rv.wordScriptColumn);
						String refTitle = rv.getVerseTextAt(row);
						
						// A group name over 30 characters drops the title. Otherwise a name and
						// title longer than 40 together cut the title to fit and add "...": a name
						// of 10 with a title of 50 keeps 30 title characters.
						if (langNamePart.length() > 30) refTitle = "";
						else if (langNamePart.length() + refTitle.length() > 40)
							refTitle = MyUtil.left(refTitle, 40 - langNamePart.length()) + "...";

						String lowerTitle = refTitle.toLowerCase();
						// Titles containing general or unclassified are dropped.
						if ((lowerTitle.indexOf("general") != -1) || (lowerTitle.indexOf("unclassified") != -1)) refTitle = "";

						if (!"".equals(refTitle)) refTitle = " - " + refTitle;

						MyVector parts = MyUtil.split(bookNamePart, "|");
						if ((parts.size() > 7) && !compressOn && !"".equals(langNamePart)) {

							refAttrs = (SimpleAttributeSet)crossRefStyle.copyAttributes();
							// The group text is escaped for HTML and written unchanged in document
							// mode.
							refSpace = useDocument ? " " + langNamePart + refTitle : MyHTMLParser.escapeHtml(" " + langNamePart + refTitle);
							refAttrs.addAttribute("BIBLEREFEXTENDED", 
								new MyVerseTextInternalRef(
									bookNamePart, "",
									rv.getName(), row, rv.getSourceDictType(), 
									langNamePart, 
									verseParam.getKey()
								).toString()
							);
							if (toMyStyledTextPane) {
								document.append(refSpace, refAttrs);
							} else {
								if (!toMyStyledTextPane) appendHtml(refSpace, refAttrs, null, false);
							}
		
							if (toMyStyledTextPane) {
								refSpace = ";  ";
							} else {
								refSpace = "; &nbsp;";
							}

							if (toMyStyledTextPane) {
								document.append(refSpace, textStyle);
							} else {
								if (!toMyStyledTextPane) appendHtml(refSpace, textStyle, null, false);
							}
						}
					}
	
					if (toMyStyledTextPane) {
						document.appendBreak(paragraphStyle);
					} else {
						if (!toMyStyledTextPane) {
							if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
							if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
							appendHtml("<p>", paragraphStyle, null, false);
							appendHtml(lineStart, null, null, false);
						}
					}
				}
			}
			
		}
	}


	/**
	 * Ends the paragraph left open by the last appendVerse: the document paragraph if one was
	 * started, or in HTML the wrapper end and </p>.
	 */
	public final void closeParagraph() {
		if (useDocument) {
			if (document.paragraphStarted) {
				document.endParagraph();
			}
		} else {
			if (!useDocument && htmlParagraphOpen) {
				appendHtml(lineEnd, null, null, false);
				appendHtml("</p>", null, null, false);
			}
		}
	}

	/**
	 * Processes a |-separated list of line tags and returns the updated formatting attributes.
	 * With p null, generic formatting tags are ignored and attrs is returned unchanged. With setP
	 * false, the first break-producing tag is consumed without a break, and only the tags after it
	 * break.
	 */
	private SimpleAttributeSet makeLineTagAttributeSet(MyHTMLParser p, SimpleAttributeSet attrs, String aw, boolean setP) {
		MyVector mv = null;
		if (aw.indexOf("|") != -1) mv = MyUtil.split(aw, "|");
		else {
			mv = new MyVector(1, (byte) 0);
			mv.add(aw);
		}
		
		hasPendingBreak = false;
		for (int i = 0; i < mv.size(); i++) {
			aw = (String)mv.get(i);
			
			// Paragraph tags break with scaled space of 15 above; br and lbr break with no
			// spacing.
			if (aw.equals("<p>")) {
				if (poetryLayout) {
					if (setP) {
						hasPendingBreak = true;
						SimpleAttributeSet sas = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						StyleConstants.setSpaceAbove(sas, SpecUtil.scale(15));
						if (useDocument) {
							document.appendBreak(sas);
						} else {
							if (!useDocument) {
								if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
								if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
								appendHtml("<p>", sas, null, false);
								appendHtml(lineStart, null, null, false);
							}
						}
					}
					
					setP = true;
				}
			} else
			if (aw.equals("</p>")) {
				
			} else 
			if (aw.equals("<br>") || aw.equals("<br/>")) {
				if (poetryLayout) {
					if (setP) {
						hasPendingBreak = true;
						SimpleAttributeSet sas = (SimpleAttributeSet)paragraphStyle.copyAttributes();
						StyleConstants.setSpaceAbove(sas, 0);
						StyleConstants.setSpaceBelow(sas, 0);
						if (useDocument) {
							document.appendBreak(sas);
						} else {
							if (!useDocument) {
								if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
								if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
								appendHtml("<p>", sas, null, false);
								appendHtml(lineStart, null, null, false);
							}
						}
					}
					
					setP = true;
				}
			} else 
			if (aw.equals("<lg>")) {
				// A line group followed by a line tag starts one paragraph with space above and
				// that line's indent, then blanks the line tag so it adds no second break.
				if (poetryLayout) {
					if (setP && (i + 1 < mv.size())) {
						String nextTag = (String)mv.get(i + 1);
						int indent = 0;
						if (nextTag.equals("<l>")) {
							indent = 1;
						} else if (nextTag.equals("<l level=\"2\">")) {
							indent = 2;
						} else if (nextTag.equals("<l level=\"3\">")) {
							indent = 3;
						}
						if (indent > 0) {
							hasPendingBreak = true;
							AttributeSet paraStyle = paragraphStyle;
							SimpleAttributeSet sas = (SimpleAttributeSet)paraStyle.copyAttributes();
							StyleConstants.setSpaceAbove(sas, 15);
							// Left indent by level, before scaling: level 1 gives 60, level 2
							// gives 100, level 3 gives 140.
							StyleConstants.setLeftIndent(sas, SpecUtil.scale((indent - 1) * 40 + 60));
							if (useDocument) {
								document.appendBreak(sas);
							} else {
								if (!useDocument) {
									if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
									if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
									appendHtml("<p>", sas, null, false);
									appendHtml(lineStart, null, null, false);
								}
							}
							
							// the line tag is already handled by this paragraph
							mv.set(i + 1, "");
						}
					}
					
					setP = true;
				}
			} else 
			if (aw.equals("</lg>")) {
				
			} else 
			if (aw.equals("<l>") ||
					aw.equals("<l level=\"2\">") ||
					aw.equals("<l level=\"3\">")
					) {
					// A single line breaks with no spacing, indented like the group case.
					if (poetryLayout) {
						if (setP) {
							hasPendingBreak = true;
							int indent = 1;
							if (aw.equals("<l level=\"2\">")) {
								indent = 2;
							} else if (aw.equals("<l level=\"3\">")) {
								indent = 3;
							}
							AttributeSet paraStyle = paragraphStyle;
							SimpleAttributeSet sas = (SimpleAttributeSet)paraStyle.copyAttributes();
							StyleConstants.setSpaceAbove(sas, 0);
							StyleConstants.setSpaceBelow(sas, 0);
							StyleConstants.setLeftIndent(sas, SpecUtil.scale((indent - 1) * 40 + 60));
							if (useDocument) {
								document.appendBreak(sas);
							} else {
								if (!useDocument) {
									if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
									if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
									appendHtml("<p>", sas, null, false);
									appendHtml(lineStart, null, null, false);
								}
							}
						}
						
						setP = true;
					}
				} else 
			if (aw.equals("</l>")) {
				
			} else 
			if (aw.equals("<lbr/>")) {
				if (poetryLayout) {
					if (setP) {
						hasPendingBreak = true;
						AttributeSet paraStyle = paragraphStyle;
						SimpleAttributeSet sas = (SimpleAttributeSet)paraStyle.copyAttributes();
						StyleConstants.setSpaceAbove(sas, 0);
						StyleConstants.setSpaceBelow(sas, 0);
						StyleConstants.setLeftIndent(sas, SpecUtil.scale(60));
						if (useDocument) {
							document.appendBreak(sas);
						} else {
							if (!useDocument) {
								if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
								if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
								appendHtml("<p>", sas, null, false);
								appendHtml(lineStart, null, null, false);
							}
						}
					}
					
					setP = true;
				}
			} else
			if (aw.startsWith("<title>")) {
				// Inline titles are dropped unless section titles are shown. The leading <title>
				// is cut and </title> removed; the title gets its own bold paragraph at 1.2 times
				// the plain size, followed by a paragraph indented 60.
				if (showSectionTitles) {
					aw = aw.substring(7);
					int sizePlain = FontProperty.getFontSize("BIBLE", "");
					AppUtil.isKioskMode();
					SimpleAttributeSet centerAttrs = (SimpleAttributeSet)this.paragraphStyle.copyAttributes();
					SimpleAttributeSet centerAttrs2 = (SimpleAttributeSet)this.textStyle.copyAttributes();
					StyleConstants.setSpaceAbove(centerAttrs, SpecUtil.scale(10));
					StyleConstants.setSpaceBelow(centerAttrs, 0);
					StyleConstants.setBold(centerAttrs2, true);
					StyleConstants.setFontSize(centerAttrs2, (int)(sizePlain * 1.2));
					String title = MyUtil.replace(aw, "</title>", "");
					SimpleAttributeSet afterTitleAttrs = (SimpleAttributeSet)this.paragraphStyle.copyAttributes();
					StyleConstants.setSpaceAbove(afterTitleAttrs, 0);
					StyleConstants.setSpaceBelow(afterTitleAttrs, 0);
					StyleConstants.setLeftIndent(afterTitleAttrs, SpecUtil.scale(60));
					if (useDocument) {
						document.appendBreak(centerAttrs);
					} else {
						if (!useDocument) {
							if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
							if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
							appendHtml("<p>", centerAttrs, null, false);
							appendHtml(lineStart, null, null, false);
						}
					}
					if (useDocument) {
						document.append(title, centerAttrs2);
					} else {
						if (!useDocument) appendText(title, centerAttrs2, null);
					}
					if (useDocument) {
						document.appendBreak(afterTitleAttrs);
					} else {
						if (!useDocument) {
							if (htmlParagraphOpen) appendHtml(lineEnd, null, null, false);
							if (htmlParagraphOpen) appendHtml("</p>", null, null, false);
							appendHtml("<p>", afterTitleAttrs, null, false);
							appendHtml(lineStart, null, null, false);
						}
					}
				}
			} else
			if (aw.startsWith("<") && (p != null)) {
				// Other tags change the formatting only when a parser is given: open tags are
				// tracked and turned into attributes, or into null when none remain open.
				MyHtmlElement e = MyHtmlElement.parse(aw);
				if (e != null) {
					p.trackOpenTag(e);
					if (p.openTags.size() == 0) attrs = null;
					else attrs = toAttributeSet(p.openTags);
				}
			}
		}
		
		return attrs;
	}

	/**
	 * Rewrites codes such as <FB> and <Fb> in place into HTML-like tags, an uppercase second
	 * letter opening and a lowercase one closing. isNote chooses a font colour over redl for FR,
	 * bold over title for TS, and leaves RF and Rf unchanged when true.
	 */
	public static void normalizeElement(MyHtmlElement e, boolean isNote) {
		
		if (e.html.equals("<FB>")) {
			e.html = "<b>";
			e.tagName = "b";
			e.startTag = true;
			e.endTag = false;
		} else if (e.html.equals("<Fb>")) {
			e.html = "</b>";
			e.tagName = "b";
			e.startTag = false;
			e.endTag = true;
		} else if (e.html.equals("<FI>")) {
			e.html = "<i>";
			e.tagName = "i";
			e.startTag = true;
			e.endTag = false;
		} else if (e.html.equals("<Fi>")) {
			e.html = "</i>";
			e.tagName = "i";
			e.startTag = false;
			e.endTag = true;
		} else if (e.html.equals("<FS>")) {
			e.html = "<sup>";
			e.tagName = "sup";
			e.startTag = true;
			e.endTag = false;
		} else if (e.html.equals("<Fs>")) {
			e.html = "</sup>";
			e.tagName = "sup";
			e.startTag = false;
			e.endTag = true;
		} else if (e.html.equals("<FU>")) {
			e.html = "<u>";
			e.tagName = "u";
			e.startTag = true;
			e.endTag = false;
		} else if (e.html.equals("<Fu>")) {
			e.html = "</u>";
			e.tagName = "u";
			e.startTag = false;
			e.endTag = true;
		} else if (e.html.equals("<FV>")) {
			e.html = "<sub>";
			e.tagName = "sub";
			e.startTag = true;
			e.endTag = false;
		} else if (e.html.equals("<Fv>")) {
			e.html = "</sub>";
			e.tagName = "sub";
			e.startTag = false;
			e.endTag = true;
		} else if (e.html.equals("<FR>")) {
			if (isNote) {
				e.html = "<font color=\"red\">";
				e.tagName = "font";
				e.startTag = true;
				e.endTag = false;
				e.setAttribute("color", "red");
			} else {
				e.html = "<redl>";
				e.tagName = "redl";
				e.startTag = true;
				e.endTag = false;
			}
		} else if (e.html.equals("<Fr>")) {
			if (isNote) {
				e.html = "</font>";
				e.tagName = "font";
				e.startTag = false;
				e.endTag = true;
			} else {
				e.html = "</redl>";
				e.tagName = "redl";
				e.startTag = false;
				e.endTag = true;
			}
		} else if (e.html.equals("<TS>")) {
			if (isNote) {
				e.html = "<b>";
				e.tagName = "b";
				e.startTag = true;
				e.endTag = false;
			} else {
				e.html = "<title>";
				e.tagName = "title";
				e.startTag = true;
				e.endTag = false;
			}
		} else if (e.html.equals("<Ts>")) {
			if (isNote) {
				e.html = "</b>";
				e.tagName = "b";
				e.startTag = false;
				e.endTag = true;
			} else {
				e.html = "</title>";
				e.tagName = "title";
				e.startTag = false;
				e.endTag = true;
			}
		} else if (e.html.startsWith("<RF")) {
			// Outside notes, a reference opening becomes <note>, carrying attribute q as n when
			// present: q="a" gives <note n="a">.
			if (!isNote) {
				String str = e.getAttributeValue("q");
				if (str == null) str = "";
				else str = " n=\"" + str + "\"";
				e.html = "<note" + str + ">";
				e.tagName = "note";
				e.startTag = true;
				e.endTag = false;
			}
		} else if (e.html.startsWith("<Rf")) {
			if (!isNote) {
				e.html = "</note>";
				e.tagName = "note";
				e.startTag = false;
				e.endTag = true;
			}
		} else if (e.html.startsWith("<WG") ||
				e.html.startsWith("<WH")) {
			// Strong's markers are flagged as both start and end tags. The code without <W and >
			// is stored as STRONG: <WH12> gives H12.
			e.startTag = true;
			e.endTag = true;
			String s = e.html;

			String s2 = MyUtil.replace(s, "<W", "");
			s2 = MyUtil.replace(s2, ">", "");
			if (!MyUtil.isEmpty(s2)) {
				e.setAttribute("STRONG", s2);
			}
		}
		
	}
	/**
	 * Copies each attribute of the second set into the first, except a background when the first
	 * already defines one. A null second set changes nothing.
	 */
	private static void mergeAttributes(SimpleAttributeSet sas, SimpleAttributeSet mySimpleAttributeSet2) {
		if (mySimpleAttributeSet2 != null) {
			Enumeration enumeration = mySimpleAttributeSet2.getAttributeNames();
			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();
				boolean add = true;
				// an existing background is kept
				if (key.equals(StyleConstants.Background)) {
					if (sas.isDefined(StyleConstants.Background)) {
						
						add = false;
					}
				}
				if (add) sas.addAttribute(key, mySimpleAttributeSet2.getAttribute(key));
			}
		}
	}
	
	/**
	 * Builds the combined formatting of the open tags in order, copying the set at each step, so
	 * later tags override earlier ones for the same attribute. Raw codes are matched by html and
	 * normalized tags by name, so both forms work. Red words apply only when coloredRedWords is
	 * on, and font colours that MyColor cannot parse are ignored.
	 */
	private SimpleAttributeSet toAttributeSet(MyVector elements) {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		for (int i = 0; i < elements.size(); i++) {
			MyHtmlElement e = (MyHtmlElement)elements.get(i);
			SimpleAttributeSet prev = (SimpleAttributeSet)attrs;
			attrs = null;
			if (prev != null) attrs = (SimpleAttributeSet)prev.copyAttributes();
			if (attrs == null) attrs = new SimpleAttributeSet();
			

			if (e.html.equals("<FB>")) {
				StyleConstants.setBold(attrs, true);
			} else if (e.html.equals("<FI>")) {
				StyleConstants.setItalic(attrs, true);
			} else if (e.html.equals("<FS>")) {
				StyleConstants.setSuperscript(attrs, true);
			} else if (e.html.equals("<FU>")) {
				StyleConstants.setUnderline(attrs, true);
			} else if (e.html.equals("<FV>")) {
				StyleConstants.setSubscript(attrs, true);
			} else if (e.html.equals("<FR>") && coloredRedWords) {
				StyleConstants.setForeground(attrs, MyColor.fromHex("#B22222"));
			}

			if (e.tagName.equals("b")) {
				StyleConstants.setBold(attrs, true);
			} else if (e.tagName.equals("i")) {
				StyleConstants.setItalic(attrs, true);
			} else if (e.tagName.equals("sup")) {
				StyleConstants.setSuperscript(attrs, true);
			} else if (e.tagName.equals("u")) {
				StyleConstants.setUnderline(attrs, true);
			} else if (e.tagName.equals("sub")) {
				StyleConstants.setSubscript(attrs, true);
			} else if (e.tagName.equals("redl")) {
				if (coloredRedWords) StyleConstants.setForeground(attrs, MyColor.fromHex("#B22222"));
			} else {
				if (e.tagName.equals("font")) {
					MyHtmlElementAttribute a = e.findAttribute("color");
					if (a != null) {
						Color color = MyColor.fromHex(a.value);
						if (color != null) {
							StyleConstants.setForeground(attrs, color);
						}
					}
				}
			}
		}
		
		return attrs;
	}

	
}

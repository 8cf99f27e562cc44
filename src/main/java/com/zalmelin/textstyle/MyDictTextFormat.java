/*
 * Renders one dictionary entry as styled text, either into the inherited document (when
 * useDocument is true) or into the inherited HTML buffer through appendText and appendHtml.
 * appendEntry and appendEntryStyled hand off to appendDictEntry. It writes a heading (optional
 * dictionary short name, headword, key text, transliteration, a DICTSTART marker and a break). It
 * then writes either an availability message with a purchase link, or the description through the
 * six-argument appendText. That method splits the description into tags, words and verse
 * references, highlights search hits and wraps lines at a column width. Styles come from
 * initStyles and search keys from setSearching. Both must run before rendering; the second
 * constructor calls both.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dict.MyDictPanelUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyDictTextFormat extends MyBibleDictTextFormatParent
{
    /**
     * When false, the six-argument appendText writes nothing, so the description is dropped
     * entirely; appendDictEntry also passes a null ref in that case.
     */
    public boolean            showReferences = true;
    /**
     * Gates the whole heading block in appendDictEntry; the description is still written when this
     * is false.
     */
    public boolean            showEntries = true;
    /**
     * When true, the heading starts with the dictionary short name followed by " / " in the Strong
     * style.
     */
    public boolean            showEntryCount = false;
    // Strong headwords, verse links (plain when not styled), pictures, search hits; a repeated
    // entry (not its first occurrence) is written without its description. showTitle hides no
    // headword: a list row keeps a note's title and a commentary entry's verse
    public boolean            showTitle = true;
    /**
     * The headword is written only when this is true and the dictionary itself reports a headword.
     */
    public boolean            showStrongs = true;
    /**
     * Adds a BIBLEREF attribute both to a key parsed as a verse and to verse references found in
     * the description.
     */
    public boolean            showLinks = true;
    /**
     * Chooses bibleRefStyle (true) or plain descriptionStyle (false) as the base look of
     * description references.
     */
    public boolean            styledLinks = true;
    /**
     * Only affects HTML output: img tags are not passed to appendHtml when this is false.
     */
    public boolean            showPictures = true;
    public boolean            showHighlights = true;
    /**
     * Checked only after the availability test, so a module that is not available still shows its
     * message when this is false.
     */
    public boolean            firstOccurrence = true;
    private boolean           enabled       = false;
    /**
     * Compared by identity in appendDictEntry; a different dictionary triggers initStyles again.
     * appendText also reads its chapter separator and delimiters from it.
     */
    public MyDictDb           dictDb;
    
    /**
     * Copied from the panel's showHebrew flag in the constructor; the transliteration is appended
     * only when this is true and the transliteration is non-empty.
     */
    public boolean            showHebrewTranslit;
    public boolean            showGreekTranslit;
    /**
     * Copied from the panel's showSelection flag. When true, a line break follows the headword
     * instead of three spaces.
     */
    private boolean           compactEntries ;

    /**
     * Built by initStyles with 5-point left and right indents and 5 points above.
     */
    public SimpleAttributeSet paragraphStyle;
    private SimpleAttributeSet strongStyle;
    public SimpleAttributeSet wordStyle;
    private SimpleAttributeSet hebrewWordStyle;
    private SimpleAttributeSet greekWordStyle;
    public SimpleAttributeSet descriptionStyle;
    private SimpleAttributeSet highlightStyle;
    private SimpleAttributeSet hebrewTranslitStyle;
    private SimpleAttributeSet greekTranslitStyle;
      
    /**
     * Underlined, with the colour of BIBLE_BOOK and the font of BIBLE, but sized like the
     * description so links match the surrounding text.
     */
    public SimpleAttributeSet bibleRefStyle;
    
    /**
     * The key as a string, replaced for Strong's dictionaries by the dictionary's own headword for
     * the entry.
     */
    private String headword;
    
    /**
     * Kept so appendDictEntry can rerun initStyles with the same base size when the dictionary
     * changes.
     */
    private int baseFontSize;

    /**
     * No dictionary and no search, so initStyles looks fonts up with an empty dictionary type.
     */
    public MyDictTextFormat(MyDictPanelUtil dictPanelUtil, int baseFontSize)
    {
        this(dictPanelUtil, null, null, baseFontSize);
    }

    /**
     * dictPanelUtil is dereferenced at once and must be non-null; dictDb may be null.
     */
    public MyDictTextFormat(MyDictPanelUtil dictPanelUtil, MyDictDb dictDb, MySearching searching, int baseFontSize)
    {
        setSearching(searching);
        
        this.showHebrewTranslit = dictPanelUtil.showHebrew;
        this.showGreekTranslit = dictPanelUtil.showGreek;
        this.compactEntries = dictPanelUtil.showSelection;
        
        initStyles(dictDb, baseFontSize);
     }
    
    /**
     * searchKeys ends up null when searching is null, has no keys, or has an empty key array. A
     * null searchKeys means appendText never marks a word as found.
     */
    public final void setSearching(MySearching searching)
    {
        this.searching = searching;
        this.searchKeys = null;
        if (searching != null && searching.keys != null)
        {
            if (searching.keys.length == 0)
                return;
            this.searchKeys = searching.keys;
        }
    }
    
    /**
     * Each style takes foreground, font family, font style and a size equal to baseFontSize plus
     * the tag's offset, looked up by tag and dictionary type. For example, base 12 with an offset
     * of 2 gives 14. Rebuilding replaces every style object, so attribute sets taken earlier keep
     * the old look.
     */
    public final void initStyles(MyDictDb dictDb, int baseFontSize)
    {
        this.dictDb = dictDb;
        this.baseFontSize = baseFontSize;
        
        // A null dictionary yields an empty type, which is also the type used for the search
        // background and the Bible link fonts.
        String dictType = (dictDb == null ? "" : dictDb.getDictType());
        
        strongStyle = new SimpleAttributeSet();
        String tag;
        tag = "DICT_STRONG";
        StyleConstants.setForeground(strongStyle, FontProperty.getForegroundColor(tag, dictType));
        AppUtil.applyFontStyle(strongStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontFamily(strongStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(strongStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(strongStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        wordStyle = new SimpleAttributeSet();
        tag = "DICT_WORD";
        StyleConstants.setForeground(wordStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(wordStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(wordStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(wordStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        hebrewWordStyle = new SimpleAttributeSet();
        tag = "DICT_HEBREW_WORD";
        StyleConstants.setForeground(hebrewWordStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(hebrewWordStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(hebrewWordStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(hebrewWordStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        greekWordStyle = new SimpleAttributeSet();
        tag = "DICT_GREEK_WORD";
        StyleConstants.setForeground(greekWordStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(greekWordStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(greekWordStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(greekWordStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        hebrewTranslitStyle = new SimpleAttributeSet();
        tag = "DICT_HEBREW_TRANSLITERATION";
        StyleConstants.setForeground(hebrewTranslitStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(hebrewTranslitStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(hebrewTranslitStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(hebrewTranslitStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        greekTranslitStyle = new SimpleAttributeSet();
        tag = "DICT_GREEK_TRANSLITERATION";
        StyleConstants.setForeground(greekTranslitStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(greekTranslitStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(greekTranslitStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(greekTranslitStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        descriptionStyle = new SimpleAttributeSet();
        tag = "DICT_DESCRIPTION";
        StyleConstants.setForeground(descriptionStyle, FontProperty.getForegroundColor(tag, dictType));
        StyleConstants.setFontFamily(descriptionStyle, FontProperty.getFontName(tag, dictType));
        AppUtil.applyFontStyle(descriptionStyle, FontProperty.getFontStyle(tag, dictType));
        StyleConstants.setFontSize(descriptionStyle, baseFontSize + FontProperty.getFontSize(tag, dictType));

        // Looks like the description text but with the SEARCH background colour, so a highlighted
        // word differs only in its background.
        highlightStyle = new SimpleAttributeSet();
        StyleConstants.setForeground(highlightStyle, FontProperty.getForegroundColor("DICT_DESCRIPTION", dictType));
        StyleConstants.setBackground(highlightStyle, FontProperty.getBackgroundColor("SEARCH", ""));
        StyleConstants.setFontFamily(highlightStyle, FontProperty.getFontName("DICT_DESCRIPTION", dictType));
        AppUtil.applyFontStyle(highlightStyle, FontProperty.getFontStyle("DICT_DESCRIPTION", dictType));
        StyleConstants.setFontSize(highlightStyle, baseFontSize + FontProperty.getFontSize("DICT_DESCRIPTION", dictType));

        bibleRefStyle = new SimpleAttributeSet();
        tag = "BIBLE_BOOK";
        StyleConstants.setForeground(bibleRefStyle, FontProperty.getForegroundColor(tag, ""));
        StyleConstants.setFontFamily(bibleRefStyle, FontProperty.getFontName("BIBLE", ""));
        AppUtil.applyFontStyle(bibleRefStyle, FontProperty.getFontStyle("BIBLE", ""));
        StyleConstants.setFontSize(bibleRefStyle, baseFontSize + FontProperty.getFontSize("DICT_DESCRIPTION", dictType));
        StyleConstants.setUnderline(bibleRefStyle, true);

        paragraphStyle = new SimpleAttributeSet();
        StyleConstants.setLeftIndent(paragraphStyle, 5);
        StyleConstants.setRightIndent(paragraphStyle, 5);
        StyleConstants.setSpaceAbove(paragraphStyle, 5);
    }
    
    /**
     * A refIndex of -1 and no special style are passed to appendDictEntry.
     */
    public final void appendEntry(boolean useDocument, MyDictDb dictDb, int index, int lineWidth)
    {
        appendDictEntry(useDocument, dictDb, index, lineWidth, -1, null);
    }
    
    public final void appendEntryStyled(boolean useDocument, MyDictDb dictDb, int index, int lineWidth, SimpleAttributeSet specialStyle)
    {
        appendDictEntry(useDocument, dictDb, index, lineWidth, -1, specialStyle);
    }
    
    /**
     * Precondition: dictDb must be non-null, because getItem is called on it whatever the null
     * check below decides. The item's text is the key shown in the heading; the description comes
     * from getRef(refIndex).
     */
    public final void appendDictEntry
        (boolean useDocument, MyDictDb dictDb, int index, int lineWidth, int refIndex, SimpleAttributeSet specialStyle)
    {
        SimpleAttributeSet myStyle;
        
        // Stored for the inherited helpers and for appendText, which read the same flag.
        this.useDocument = useDocument;
        
        if (dictDb != null && this.dictDb != dictDb)
            initStyles(dictDb, this.baseFontSize);

        // A new HTML buffer and tag list are started, so earlier HTML is no longer held by this
        // object.
        this.html = new StringBuilder();
        this.htmlTags = new MyVector();
        
        MyDbItem item = dictDb.getItem(index);
        
        Object key = item.getKey();
        String text = item.getText();
        // With showReferences off this is null, and appendText returns without touching it because
        // it tests the same flag.
        String ref = (showReferences ? item.getRef(refIndex) : null);
        
        // wrap right-to-left entries in an RTL embedding
        if (dictDb.isStrongsDict() && dictDb.isHebrewEntry(index) || dictDb.isRightToLeft())
        {
            text = MyUtil.replace(text, "\t", " ");
            text = "\u202b" + text + "\u202c";
        }

        boolean isHtml = dictDb.isHtmlText();
            
        if (showEntries)
        {
            // Cloned so the BIBLEREF attribute and underline added below stay on this entry and
            // never reach the shared wordStyle.
            SimpleAttributeSet localWordStyle = (SimpleAttributeSet) wordStyle.clone();

            this.headword = String.valueOf(key);
                        
            if (dictDb.isStrongsDict())
            {
                if (dictDb.isHebrewEntry(index))
                {
                    localWordStyle = (SimpleAttributeSet) hebrewWordStyle.clone();
                }
                else
                {
                    localWordStyle = (SimpleAttributeSet) greekWordStyle.clone();
                }
                this.headword = dictDb.getHeadword(index);
            }
            
            if (this.showEntryCount)
            {
                myStyle = (SimpleAttributeSet) strongStyle.copyAttributes();
                String cnt = dictDb.getShortName() + " / ";
                if (useDocument)
                    document.append(cnt, myStyle);
                else
                if (!useDocument)
                    appendText(cnt, myStyle, null);
            }
            if (dictDb.hasHeadword() && showStrongs)
            {
                myStyle = (SimpleAttributeSet) strongStyle.copyAttributes();
                if (useDocument)
                    document.append(this.headword, myStyle);
                else
                if (!useDocument)
                    appendText(this.headword, myStyle, null);
                
                if (this.compactEntries)
                {
                    if (useDocument)
                        document.appendBreak(null);
                    else
                    if (!useDocument)
                        appendHtml("<br>", null, null, false);
                }
                else
                {
                    // Three spaces separate the headword from the key when entries are not
                    // compact.
                    String space = "   ";
                    if (useDocument)
                    {
                        document.append(space, myStyle);
                    }
                    else
                    if (!useDocument)
                    {
                        // In HTML the spaces become non-breaking so a browser does not collapse
                        // them to one.
                        space = MyUtil.replace(space, " ", "\u00a0");
                        appendText(space, myStyle, null);
                    }
                }
            }
            
            // For dictionaries keyed by Bible references, the key text is parsed as a verse and
            // the key becomes an underlined link.
            if (dictDb.hasBibleRefs() && showLinks)
            {
                VerseParam verseParam = new VerseParam();
                verseParam.parse(text);
                localWordStyle.addAttribute("BIBLEREF", verseParam.toBibleRef());
                StyleConstants.setUnderline(localWordStyle, true);
            }

            if (useDocument)
                document.append(text, localWordStyle);
            else
            if (!useDocument)
                appendText(text, localWordStyle, null);
            
            if (dictDb.isStrongsDict())
            {
                // The transliteration is built as two spaces plus the result in parentheses; an
                // empty result leaves it empty, and then nothing is appended.
                String translit = "";
                if (dictDb.isHebrewEntry(index))
                {
                    String s = MyTransliterationUtil.transliterateHebrew(text);
                    if (!MyUtil.isEmpty(s))
                        translit = "  (" + s + ")";
                    if (this.showHebrewTranslit && !"".equals(translit))
                    {
                        myStyle = (SimpleAttributeSet) hebrewTranslitStyle.copyAttributes();
                        if (useDocument)
                            document.append(translit, myStyle);
                        else
                        if (!useDocument)
                            appendText(translit, myStyle, null);
                    }
                }
                else
                {
                    String s = MyTransliterationUtil.transliterateGreek(text);
                    if (!MyUtil.isEmpty(s))
                        translit = "  (" + s + ")";
                    if (this.showGreekTranslit && !"".equals(translit))
                    {
                        myStyle = (SimpleAttributeSet) greekTranslitStyle.copyAttributes();
                        if (useDocument)
                            document.append(translit, myStyle);
                        else
                        if (!useDocument)
                            appendText(translit, myStyle, null);
                    }
                }
            }
            
            // marks where the description of the entry begins
            SimpleAttributeSet resetStyle = new SimpleAttributeSet();
            // A bare attribute set carries only the marker, so the space has no font of its own.
            resetStyle.addAttribute("DICTSTART", "Y");
            if (useDocument)
                document.append(" ", resetStyle);
            else
            if (!useDocument)
                appendText(" ", resetStyle, null);
            
            // Ends the heading line; the description starts on the next line.
            if (useDocument)
                document.appendBreak(null);
            else
            if (!useDocument)
                appendHtml("<br>", null, null, false);
        }
        
        // When the module type is not downloadable, the entry shows a message and a purchase link
        // instead of its description, and the method returns early.
        if (!MyRegUtil.regStore.isModuleTypeDownloadable(dictDb.getModuleType2()))
        {
            MyRegUtil regUtil = AppUtil.regUtil;
            
            // Red text in the description font. Its size is the description offset plus 2, without
            // baseFontSize, unlike the styles from initStyles.
            SimpleAttributeSet msgStyle = new SimpleAttributeSet();
            {
                StyleConstants.setForeground(msgStyle, Color.RED);
                StyleConstants.setFontFamily(msgStyle, FontProperty.getFontName("DICT_DESCRIPTION", ""));
                AppUtil.applyFontStyle(msgStyle, FontProperty.getFontStyle("DICT_DESCRIPTION", ""));
                StyleConstants.setFontSize(msgStyle, FontProperty.getFontSize("DICT_DESCRIPTION", "") + 2);
            }
            String msg;
            // A switched-off plugin gets its own message; any other unavailable module gets the
            // trial-expired message.
            if (MyRegUtil.regStore.isModuleTypePluginOff(dictDb.getModuleType2()))
            {
                msg = regUtil.getPluginOffMessage();
            }
            else
            {
                msg = regUtil.getTrialExpiredMessage();
            }
            // The document path uses msgStyle as the main style, while the HTML path passes null
            // and gives msgStyle as the special style.
            if (useDocument)
                document.append(msg, msgStyle);
            else
            if (!useDocument)
                appendText(msg, null, msgStyle);
            
            // A copy of the message style with the program's foreground colour and the BIBLE_BOOK
            // size reduced by 2.
            SimpleAttributeSet specialLinkStyle = (SimpleAttributeSet) msgStyle.copyAttributes();
            {
                StyleConstants.setForeground(specialLinkStyle, FontProperty.getProgramForegroundColor());
                StyleConstants.setFontSize(specialLinkStyle, FontProperty.getFontSize("BIBLE_BOOK", "") - 2);
            }
            // Two breaks leave an empty line between the message and the link.
            if (useDocument)
                document.appendBreak(null);
            else
            if (!useDocument)
                appendHtml("<br>", null, null, false);

            if (useDocument)
                document.appendBreak(null);
            else
            if (!useDocument)
                appendHtml("<br>", null, null, false);
            
            SimpleAttributeSet linkStyle = (SimpleAttributeSet) specialLinkStyle.copyAttributes();
            StyleConstants.setUnderline(linkStyle, true);
            linkStyle.addAttribute("INTERNET", "license://" + dictDb.getModuleType());
            String buyMsg = MyUtil.translate("Purchase information") + " (" + dictDb.getModuleType() + ") >>";
            if (useDocument)
                document.append(buyMsg, linkStyle);
            else
            if (!useDocument)
                appendText(buyMsg, linkStyle, null);
            if (useDocument)
                document.append("  ", specialLinkStyle);
            else
            if (!useDocument)
                appendText("  ", specialLinkStyle, null);
            
            AppUtil.isKioskMode();
            
            // Skips the description, so firstOccurrence is never consulted here.
            return;
        }
        
        // The description starts at column 0 and wraps at lineWidth; a lineWidth of 0 disables
        // wrapping.
        if (firstOccurrence)
            appendText(useDocument, isHtml, ref, 0, lineWidth, specialStyle);
    }
    
    /**
     * Writes text as description. previousColumn is the current column, and totalWidth is the wrap
     * width: positive wraps, 0 neither splits nor wraps, negative splits into words without
     * wrapping. The three-argument appendText used inside is the parent's and differs from this
     * overload.
     */
    public final void appendText(boolean useDocument, boolean isHtml, String text, int previousColumn, int totalWidth, SimpleAttributeSet specialStyle)
    {
        this.useDocument = useDocument;
        
        MyVector parts;
        SimpleAttributeSet attr;
        
        // The search query is parsed as a verse. If it names a book, description references that
        // overlap it are highlighted; otherwise individual words are matched against the search
        // keys.
        VerseParam searchParam = new VerseParam();
        if (this.searching != null)
        {
            String query = searching.query;
            searchParam.parse(query, false);
        }
        
        if (showReferences)
        {
            attr = (SimpleAttributeSet) bibleRefStyle.copyAttributes();

            // With no chapter separator, references come only from link-like tags. With one, plain
            // text is scanned by MyBookUtil.parseReferences.
            String chapterSeparator = null;
            String allDelims = null;
            if (dictDb != null)
            {
                chapterSeparator = dictDb.getChapterSeparator();
                allDelims = dictDb.getAllDelims();
            }
            else
            {
                // Fallback delimiters used to split words for search matching when no dictionary
                // is set.
                allDelims = " ,.;/\\+%=|$#&@*" + "\r\n\t" + "\u00A0-\u2014\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387\u3002\u3001\u30FB";
            }
            
            if (isHtml)
            {
                // Tags are normalised in XHTML mode. For HTML output entities stay encoded so they
                // pass through unchanged.
                MyHTMLParser htmlParser = new MyHTMLParser();
                htmlParser.xhtmlMode = true;
                htmlParser.normalizeTags = true;
                if (!useDocument)
                {
                    AppUtil.isKioskMode();
                    htmlParser.decodeEntities = false;
                }
                htmlParser.parse(text);
                parts = htmlParser.elements;
                // Text elements are replaced by their text strings, so parts mixes MyHtmlElement
                // tags with String runs.
                for (int i = 0; i < parts.size(); i++)
                {
                    MyHtmlElement htmlElement = htmlParser.getElement(i);
                    if (htmlElement.hasText)
                        parts.set(i, htmlElement.text);
                }
            }
            else
            {
                // The three <br> spellings become newlines so plain text is split into lines on a
                // single separator.
                text = MyUtil.replace(text, "<br>", "\n");
                text = MyUtil.replace(text, "<br/>", "\n");
                text = MyUtil.replace(text, "<br />", "\n");
                parts = MyUtil.split(text, "\n", false);
                // A single part means there was no \n, so the text is tried again with \r as the
                // line separator.
                if (parts.size() == 1)
                    parts = MyUtil.split(text, "\r", false);
                // Removes any \r left inside a part, such as one ending in \r after \r\n text was
                // split on \n.
                for (int i = parts.size() - 1; i >= 0; i--)
                {
                    String s = (String) parts.get(i);
                    int p = s.indexOf("\r"); 
                    if (p != -1)
                    {
                        s = MyUtil.replace(s, "\r", "");
                        parts.set(i, s);
                    }
                }
            }
            
            // Remembers the last tag seen, so the text after an opening link tag can be turned
            // into a verse reference.
            MyHtmlElement previousHtmlElement = null;
            
            for (int i = 0; i < parts.size(); i++)
            {
                Object obj = parts.get(i);
                if (obj instanceof MyHtmlElement)
                {
                    MyHtmlElement htmlElement = (MyHtmlElement) obj;
                    
                    // A <br> tag starts a new line, so the wrap column restarts at 0.
                    if (htmlElement.startTag && htmlElement.tagName.equals("br"))
                    {
                        previousColumn = 0;
                    }
                    
                    // title tags are rewritten as h2 at both the start and end tag.
                    if (htmlElement.startTag && htmlElement.tagName.equals("title"))
                    {
                        htmlElement.tagName = "h2";
                        htmlElement.html = "<h2>";
                    }
                    
                    if (htmlElement.endTag && htmlElement.tagName.equals("title"))
                    {
                        htmlElement.tagName = "h2";
                        htmlElement.html = "</h2>";
                    }
                    
                    if (useDocument)
                    {
                        // In document mode the tag's markup is passed to document.append with the
                        // description style.
                        this.document.append(htmlElement.html, descriptionStyle);
                    }
                    else
                    if (!useDocument)
                    {
                        // In HTML output, an opening <a> whose href starts with "#b" is not
                        // emitted when there is no chapter separator; its text is then rendered as
                        // a verse reference below.
                        boolean styleIt = true;
                        if (MyUtil.isEmpty(chapterSeparator))
                            if (htmlElement.startTag && htmlElement.tagName.equals("a"))
                            {
                                if (htmlElement.hasAttribute("href")
                                        && htmlElement.findAttribute("href").value.startsWith("#b"))
                                    styleIt = false;
                            }
                        if (!showPictures && htmlElement.tagName.equals("img"))
                            styleIt = false;
                        if (styleIt)
                        {
                            appendHtml(htmlElement.html, descriptionStyle, specialStyle, !isHtml);
                        }
                    }

                    // Updated for end tags too, and only start tags are checked below, so text
                    // after </a> is plain.
                    previousHtmlElement = htmlElement;
                }
                else
                {
                    String s = (String)obj;
                    
                    // Line-break tokens become real breaks only for plain text; in HTML the markup
                    // already carries the layout, so they are dropped.
                    if (s.equals("&&") || s.equals("\r\n") || s.equals("\n") || s.equals("\r"))
                    {
                        if (!isHtml)
                        {
                            previousColumn = 0;
                            
                            if (useDocument)
                                document.appendBreak(null);
                            else
                            if (!useDocument)
                                appendHtml("<br>", null, null, false);
                        }
                        
                        continue;
                    }
                    
                    VerseParam verseParam = null;
                    MyVector refs;
                    if (MyUtil.isEmpty(chapterSeparator))
                    {
                        if (previousHtmlElement != null && previousHtmlElement.startTag)
                        {
                            if (previousHtmlElement.tagName.equals("a"))
                            {
                                MyHtmlElementAttribute attrVerse = previousHtmlElement.findAttribute("href");
                                if (attrVerse != null)
                                {
                                    // Links with hrefs starting "#d" or "#s" are left as plain
                                    // text.
                                    if (attrVerse.value.startsWith("#d") || attrVerse.value.startsWith("#s"))
                                    {
                                        
                                    }
                                    else
                                    {
                                        // The href is parsed as a verse and shows the link's own
                                        // text. A result with book 0 is not a verse, so the text
                                        // stays plain.
                                        verseParam = new VerseParam();
                                        verseParam.parse(attrVerse.value, false);
                                        verseParam.text = s;
                                        if (verseParam.book == 0)
                                            verseParam = null;
                                    }
                                }
                            }
                            else
                            if (previousHtmlElement.tagName.equals("reference"))
                            {
                                // OSIS reference tags take the verse from their osisRef attribute.
                                MyHtmlElementAttribute attrVerse = previousHtmlElement.findAttribute("osisRef");
                                if (attrVerse != null)
                                {
                                    verseParam = new VerseParam();
                                    verseParam.parse(attrVerse.value, false);
                                    verseParam.text = s;
                                    if (verseParam.book == 0)
                                        verseParam = null;
                                }
                            }
                            else
                            if (previousHtmlElement.tagName.equals("scripref"))
                            {
                                // scripref tags take the verse from their passage attribute.
                                MyHtmlElementAttribute attrVerse = previousHtmlElement.findAttribute("passage");
                                if (attrVerse != null)
                                {
                                    verseParam = new VerseParam();
                                    verseParam.parse(attrVerse.value, false);
                                    verseParam.text = s;
                                    if (verseParam.book == 0)
                                        verseParam = null;
                                }
                            }
                        }
                        
                        // A one-element list holds either the plain text or the verse built from
                        // the preceding tag.
                        refs = new MyVector(1, (byte) 0);
                        if (verseParam == null)
                            refs.add(s);
                        else
                            refs.add(verseParam);
                    }
                    else
                    {
                        // With a chapter separator the text itself is scanned, giving a mix of
                        // String runs and VerseParam references.
                        refs = MyBookUtil.parseReferences(s);
                    }
                    
                    for (int j = 0; j < refs.size(); j++)
                    {
                        if (refs.get(j) instanceof String)
                        {
                            String word = (String) refs.get(j);
                            // The && binds tighter: words are split out for a text search (query
                            // not a verse) or whenever a width is set.
                            if (searching != null && searchParam.book == 0 || totalWidth != 0)
                            {
                                MyVector columns = MyUtil.split(word, " ", false);
                                for (int k = 0; k < columns.size(); k++)
                                {
                                    // A fresh clone for each word, so a highlight never carries
                                    // over to the next word.
                                    attr = (SimpleAttributeSet) descriptionStyle.clone();
                                    word = (String) columns.get(k);
                                    boolean found = false;
                                    if (searching != null && searchParam.book == 0)
                                    {
                                        // Hebrew and Greek normalisation follow the searched
                                        // module, but only when it is a Bible database.
                                        boolean hebrewMode = false;
                                        boolean greekMode = false;
                                        if (searching.db instanceof MyBibleDb)
                                        {
                                            hebrewMode = ((MyBibleDb)searching.db).isHebrew();
                                            greekMode = ((MyBibleDb)searching.db).isGreek();
                                        }
                                        // The word is upper-cased and cut at delimiters, and it
                                        // counts as found when any piece, once normalised, matches
                                        // any search key. For example "(LOVE," yields the piece
                                        // "LOVE".
                                        MyVector subColumns = MyUtil.split(word.toUpperCase(), allDelims, false);
                                        for (int m = 0; m < subColumns.size(); m++)
                                        {
                                            String subWord = (String) subColumns.get(m);
                                            String searchText = MySearchKey.normalize(searching.param, subWord, hebrewMode, greekMode);
                                            if (searchKeys != null)
                                            {
                                                for (int n = 0; n < searchKeys.length; n++)
                                                {
                                                    found = searchKeys[n].matches(searchText);
                                                    if (found)
                                                        break;
                                                }
                                            }

                                            if (found)
                                                break;
                                        }
                                    }
	                                if (found && showHighlights)
	                                {
	                                    attr = (SimpleAttributeSet) highlightStyle.clone();
	                                }
                                    // The column advances by the word's length before the wrap
                                    // test. With totalWidth 40 and column 36, a five-letter word
                                    // gives 41, so a break follows that word and the column resets
                                    // to 0.
                                    previousColumn += word.length();
                                    if (useDocument)
                                        document.append(word, attr);
                                    else
                                    if (!useDocument)
                                        appendHtml(word, attr, specialStyle, !isHtml);
	                                if (totalWidth > 0 && previousColumn >= totalWidth)
	                                {
	                                    previousColumn = 0;
    
	                                    if (useDocument)
	                                        document.appendBreak(null);
	                                    else
	                                    if (!useDocument)
	                                        appendHtml("<br>", null, null, false);
	                                }
                                }
                            }
                            else
                            {
                                // Without search or width, the whole run is written as one piece
                                // in the description style.
                                previousColumn += word.length();
                                if (useDocument)
                                    document.append(word, descriptionStyle);
                                else
                                if (!useDocument)
                                    appendHtml(word, descriptionStyle, specialStyle, !isHtml);
                            }
                        }
                        else
                        {
                            VerseParam refValue = (VerseParam) refs.get(j);
                            // A copy, so the search background and link attribute do not alter the
                            // shared style.
                            attr = (SimpleAttributeSet) (styledLinks ? bibleRefStyle : descriptionStyle).copyAttributes();

                            // Only a search that named a verse highlights references, and only
                            // those overlapping it.
                            if (showHighlights && searchParam.book != 0 && refValue.overlaps(searchParam))
                                StyleConstants.setBackground(attr, FontProperty.getBackgroundColor("SEARCH", ""));

                            if (showLinks)
                                attr.addAttribute("BIBLEREF", refValue.toBibleRef());
                            
                            // The reference is shown with its original wording. Its length does
                            // not advance previousColumn, so wrapping counts plain words only.
                            String roman = refValue.text;
                            
                            if (useDocument)
                                document.append(roman, attr);
                            else
                            if (!useDocument)
                                appendText(roman, attr, specialStyle);
                        }
                    }
                }
            }
        }
    }

}

/*
 * Builds one page of a stacked popup dialog that shows a piece of text (a word, verse, reference
 * list, note, module link, dictionary entry or database item) as HTML, with a title bar and a row
 * of action buttons chosen by the kind of MyTextInfo it is given. The constructor assembles an
 * optional purchase-message prefix in html, works out the title and body text, renders them into a
 * MyBibleDictText wrapped in a MyBibleDictLayout, and lays out the top bar, the scroll pane and
 * the bottom bar. The previous/next buttons call navigate, which rewrites the panel's MyTextInfo
 * in place and re-renders through showVerseText, showVerse, renderVerse or showDictEntry, each
 * prefixing the same html. Reference lists keep their verses in verseList and the current position
 * in verseIndex. In external mode each navigation step also moves the main Bible panel to the new
 * verse after a delay.
 */
package com.zalmelin.bubble;

import com.zalmelin.bible.MyBibleDictLayout;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyBibleDictTextUtil;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyBiblePanelUtil;
import com.zalmelin.bible.MyTextInfo;
import com.zalmelin.bible.MyVerseTextInternalRef;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItemSQL;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiandroid.LinearLayout;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyLabel;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

@SuppressWarnings("serial")
public class MyBubblePanel extends LinearLayout {
    /**
     * Action buttons for the bottom bar; which of them exist depends on the kind of text shown,
     * and any left null is not added to the layout.
     */
    MyToolBarButton primaryButton;
    MyToolBarButton secondaryButton;
    private MyToolBarButton copyButton;
    /**
     * Owning dialog, used for hiding it, for its panel stack and for its externalMode flag.
     */
    MyBubblePopupDialog dialog;
    public MyToolBarButton backButton;
    private MyToolBarButton helpButton;
    private MyToolBarButton previousVerseButton;
    private MyToolBarButton nextVerseButton;
    private MyLabel positionLabel;
    MyLabel referenceLabel;
    /**
     * Description of the shown text; the navigation methods change its verse, word and list fields
     * in place.
     */
    public MyTextInfo textInfo;
    public MyBibleDictText dictText;
    JScrollPane scrollPane;
    /**
     * Verses of a reference list, filled by the constructor only when the text is a reference
     * list; navigate walks this list through verseIndex.
     */
    MyVector verseList = new MyVector();
    /**
     * Index into verseList of the verse on display; -1 means none yet, so the first forward step
     * goes to 0 and a first backward step (-2) is rejected.
     */
    int verseIndex = -1;
    private MyDb db = null;
    private MyHTMLEditorKit editorKit;
    private HTMLDocument htmlDocument;

    /**
     * Purchase-message prefix built once in the constructor and prepended to every later re-render
     * of this panel.
     */
    String html = "";

    /**
     * Builds the page: purchase message, title, body text, action buttons, HTML view, top bar and
     * bottom bar, in that order. textDescription and text may be null, in which case they are
     * taken from textInfo.
     */
    public MyBubblePanel(final MyBubblePopupDialog dialog,
            final MyTextInfo textInfo, String textDescription, String text) {

        this.primaryButton = null;
        this.secondaryButton = null;
        this.copyButton = null;

        this.dialog = dialog;
        this.textInfo = textInfo;

        // The purchase message starts enabled and every check below can only switch it off; for
        // example, a plain word popup opened before startup completes, from a module type without
        // a registration record, keeps it.
        boolean showPurchaseMessage = true;

        if (textInfo.isUntitled()) {
            showPurchaseMessage = false;
        }
        if (textInfo.isVerseNote()) {
            showPurchaseMessage = false;
        }
        if (textInfo.isBibleRow()) {
            showPurchaseMessage = false;
        }
        if (textInfo.isRefList()) {
            showPurchaseMessage = false;
        }

        // A verse reference opened from inside a Bible row or reference-list popup inherits that
        // parent's exemption from the message.
        if (textInfo.isVerseRef()) {
            MyTextInfo parentTextInfo = dialog.getParentTextInfo();
            if (parentTextInfo != null) {
                if (parentTextInfo.isBibleRow() || parentTextInfo.isRefList()) {
                    showPurchaseMessage = false;
                }
            }
        }

        // A registration record for this Bible module's type means the module is owned, so no
        // purchase text is shown.
        if (textInfo.bibleDb != null && textInfo.bibleDb.hasModuleType()
                && MyRegUtil.regStore.hasRecord(textInfo.bibleDb.getModuleType2())) {
            showPurchaseMessage = false;
        }

        // Once startup is done no popup shows the message; the navigation methods set this flag in
        // external mode.
        if (AppUIUtil.startupDone) {
            showPurchaseMessage = false;
        }
        this.html = "";

        // Two forms of the message: the longer one when the full shareware feature check fails, a
        // shorter one for an unregistered copy that passes it; a registered copy that passes gets
        // no text and so no link below.
        if (showPurchaseMessage) {
            MyRegRecord record = MyRegUtil.getCurrentRecord();
            MyModule module = MyModule.loadDefault();
            if (!AppUIUtil.checkSharewareFeatureFull("", null, false)) {
                this.html += MyUtil.translate("Shareware module type:") + " <b>"
                        + MyModule.getExtensionDescription() + "</b>.<br>";
                this.html += "<small>"
                        + MyUtil
                                .translate("Completion of the program with convenient features and Bible study functions")
                        + "</small><br>";
                this.html += "<small><i>" + AppUtil.regUtil.getTrialDaysMessage()
                        + " " + record.days + "</i> </small>" + "<br>";
                this.html += "<small>" + MyUtil.translate("Unregistered")
                        + "</small><br>";
            } else if (!MyRegUtil.isRegistered()) {
                this.html += "<small><b>" + MyModule.getExtensionDescription()
                        + "</b></small>" + ".<br>";
                this.html += "<small><i>" + AppUtil.regUtil.getTrialDaysMessage()
                        + " " + record.days + "</i> </small>" + "<br>";
            }

            // The link block is added only if one of the two branches above produced text; it is
            // styled in red with the BIBLE_BOOK font, two points larger than that font's size.
            if (!MyUtil.isEmpty(this.html)) {
                SimpleAttributeSet style = new SimpleAttributeSet();
                StyleConstants.setForeground(style, Color.red);
                // get the font for the BibleBook text type
                StyleConstants.setFontFamily(style, FontProperty.getFontName("BIBLE_BOOK", ""));
                AppUtil.applyFontStyle(style, FontProperty.getFontStyle("BIBLE_BOOK", ""));
                StyleConstants.setFontSize(style,
                        FontProperty.getFontSize("BIBLE_BOOK", "") + 2);

                SimpleAttributeSet linkStyle = (SimpleAttributeSet) style.copyAttributes();
                StyleConstants.setUnderline(linkStyle, true);
                linkStyle.addAttribute("INTERNET", "license://"
                        + module.platform);

                this.html += "<small>"
                        + MyBibleDictTextFormatParent.formatLink(
                                MyUtil.translate("Purchase information") + " >>", linkStyle,
                                null) + "</small><br><br>";
            }

        }

        final MyTextInfo originalTextInfo = textInfo;
        // Dictionary lookups are turned off for plain text and for any text without a verse; this
        // flag also decides the fallback database below and the mode of the scroll pane.
        boolean enableDictionaries = true;
        if (textInfo != null) {
            enableDictionaries = !textInfo.isPlainText();
            if (textInfo.verse == null) {
                enableDictionaries = false;
            }
        }

        // The database comes from textInfo first; the Bible database is a fallback only when
        // dictionaries are enabled, and a null result later hides the position label.
        db = null;
        if (textInfo != null) {
            db = textInfo.getDb();
            if (db == null && enableDictionaries) {
                db = textInfo.bibleDb;
            }
            // Title fallback: the explicit description, then textInfo's title, then a tag or word
            // chosen by kind.
            if (textDescription == null) {
                textDescription = textInfo.getTitle();
            }
            // For reference, note, word and morphology texts the tag is the title; a word whose
            // text differs from its tag shows both, e.g. word "light" with tag "L1" gives "light /
            // L1".
            if (textDescription == null) {
                String tagText;
                if (textInfo.isRefList() || textInfo.isVerseRef() || textInfo.isBibleRef()
                        || textInfo.isVerseNote() || textInfo.isWord() || textInfo.isMorphology()) {
                    tagText = textInfo.getTag();
                    if (textInfo.isWord() && textInfo.word != null
                            && !textInfo.word.equals(tagText)) {
                        tagText = textInfo.word + " / " + tagText;
                    }
                    textDescription = tagText;
                } else {
                    textDescription = textInfo.word;
                }
            }
            // Final title adjustments by kind: notes are prefixed with their verse, untitled texts
            // get an empty title and Bible rows show only their verse.
            if (textDescription != null) {
                if (textInfo.isVerseNote()) {
                    textDescription = textInfo.verse.getDisplayString() + " / "
                            + textDescription;
                } else if (textInfo.isUntitled()) {
                    textDescription = "";
                } else if (textInfo.isBibleRow()) {
                    textDescription = textInfo.verse.getDisplayString();
                }
            }
            // Body text falls back to textInfo.text and then to an empty string, so later
            // concatenations never see null.
            if (text == null) {
                text = textInfo.text;
            }
            if (text == null) {
                text = "";
            }
        }

        // A database item reference holds at least a tag and an id string; its body text is
        // rebuilt from the database and replaces any text passed in.
        if (textInfo != null) {
            if (textInfo.dbItemRef.size() >= 2) {
                // database item
                String tagString = (String) textInfo.dbItemRef.get(0);
                String idString = (String) textInfo.dbItemRef.get(1);

                text = "";
                db = null;
                int id = MyUtil.toInt(idString);
                // Bookmarks load their item from the Bible highlight database and show its name as
                // the category; the MyHighlight tag skips both branches, leaving the body empty
                // and db null.
                if ("MyBookmark".equals(tagString)) {
                    db = MyHighlight.getBibleHighlightDb();
                    MyDbItemSQL item = new MyDbItemSQL();
                    item.load((MyDbSQL) db, id);
                    String name = item.getName();
                    text = "<b>" + MyUtil.translate("Database") + "</b>:<br> ";
                    text += MyUtil.translate("Verse list") + "<br><br>";
                    text += "<b>" + MyUtil.translate("Category") + "</b>:<br>";
                    text += name + "<br>";

                } else if (!"MyHighlight".equals(tagString)) {
                    db = MyDbUtil.getDb(tagString);
                    if (db instanceof MyDbSQL) {
                        MyDbItemSQL item = new MyDbItemSQL();
                        item.load((MyDbSQL) db, id);
                        String name = item.getName();
                        String description = item.getDescription();
                        text = "<b>" + MyUtil.translate("Database") + "</b>:<br> ";
                        text += tagString + "<br><br>";
                        text += "<b>" + MyUtil.translate("Name") + ":</b><br>";
                        text += name + "<br><br>";
                        text += "<b>" + MyUtil.translate("Description") + ":</b><br>";
                        text += description + "<br>";
                    }
                }

                // The Open button compares against the highlight database to choose between the
                // bookmark tab and the note tab of the reader panel.
                final MyDb db1 = db;
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // the bookmark lists or the notes show the database's items
                            if (db1 == MyHighlight.getBibleHighlightDb()) AppUtil.readerPanel.showBookmarkTab();
                            else AppUtil.readerPanel.showNoteTab();
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                primaryButton = new MyToolBarButton(MyUtil
                        .translate("Open"),
                        SpecUtil.iconOpen());
                primaryButton.clickListener = listener;
            } else if (originalTextInfo.isWord() ||
                    AppUtil.isStrongNumber(originalTextInfo.word) ||
                    originalTextInfo.isSearchWord()) {
                primaryButton = new MyToolBarButton(
                        MyUtil.translate("Search in Bible"),
                        SpecUtil.iconSearch());
                primaryButton.closeMode = "NOCLOSE";
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.searchInBible(originalTextInfo.getTag());
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                primaryButton.clickListener = listener;

                secondaryButton = new MyToolBarButton(
                        MyUtil.translate("Search analyzer"),
                        SpecUtil.iconSearchAnalyzer());
                secondaryButton.closeMode = "NOCLOSE";
                ActionListener listener2 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.showSearchText(originalTextInfo.getTag());
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                secondaryButton.clickListener = listener2;


                copyButton = new MyToolBarButton(MyUtil.translate("Copy"),
                        SpecUtil.iconCopy());
                ActionListener listener3 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            copyText(MyBubblePanel.this);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                copyButton.clickListener = listener3;
            } else if (originalTextInfo.isVerseRef() ||
                    originalTextInfo.isBibleRef() ||
                    originalTextInfo.isBibleRow()) {
                // Verse references, Bible references and Bible rows get dictionary lookup,
                // Scripture reference lookup and copy-verse buttons; all three close the dialog
                // after their action.
                primaryButton = new MyToolBarButton(MyUtil
                        .translate("Look up in all dictionaries"),
                        SpecUtil.iconDictionaries());
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.lookUpInDictionaries(originalTextInfo);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                primaryButton.clickListener = listener;

                secondaryButton = new MyToolBarButton(MyUtil
                        .translate("Look up Scripture reference"),
                        SpecUtil.iconScriptureRef());
                ActionListener listener2 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.lookUpScriptureReference(originalTextInfo);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                secondaryButton.clickListener = listener2;

                copyButton = new MyToolBarButton(MyUtil
                        .translate("Copy verse"),
                        SpecUtil.iconCopyVerse());
                ActionListener listener3 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.copyVerse(textInfo.verse);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                copyButton.clickListener = listener3;
            } else if (originalTextInfo.isRefList()) {
                copyButton = new MyToolBarButton(MyUtil
                        .translate("Copy"),
                        SpecUtil.iconCopy());
                ActionListener listener3 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            copyText(MyBubblePanel.this);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                copyButton.clickListener = listener3;
            } else if (originalTextInfo.isVerseNote()) {
                primaryButton = new MyToolBarButton(MyUtil
                        .translate("Copy"),
                        SpecUtil.iconCopy());
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            copyText(MyBubblePanel.this);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                primaryButton.clickListener = listener;
            } else if (!originalTextInfo.isInactive()) {
                primaryButton = new MyToolBarButton(
                        MyUtil.translate("Look up in all dictionaries"),
                        SpecUtil.iconDictionaries());
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.lookUpInDictionaries(originalTextInfo);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                primaryButton.clickListener = listener;

                secondaryButton = new MyToolBarButton(
                        MyUtil.translate("Search in Bible"),
                        SpecUtil.iconSearch());
                ActionListener listener2 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AppUIUtil.searchInBible(originalTextInfo.getTag());
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                secondaryButton.clickListener = listener2;

                copyButton = new MyToolBarButton(MyUtil
                        .translate("Copy"),
                        SpecUtil.iconCopy());
                ActionListener listener3 = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            copyText(MyBubblePanel.this);
                        } catch (Throwable e0) {
                            MyUtil.handleException(e0);
                        }
                    }
                };
                copyButton.clickListener = listener3;
            }
        }

        // Spaces pad the translated label to widen the Close button; it only hides the dialog,
        // leaving the panel stack as it is.
        MyButton closeButton = new MyButton(
                "   " + MyUtil.translate("Close") + "   ");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dialog.setVisible(false);
            }
        });

        // Outside shareware mode a non-empty purchase message replaces the body entirely, so only
        // the message and its link are shown.
        if (!MyUtil.isEmpty(html) && !MyRegUtil.isSharewareMode()) {
            text = "";
        }
        MyDocument doc = new MyDocument();
        String finalText = MyDocument.wrapHtml(html + text);

        if (enableDictionaries) {
            dictText = new MyBibleDictText(doc, enableDictionaries, false);
        } else {
            dictText = new MyBibleDictText(doc, enableDictionaries, false);
        }

        dictText.options.popupMode = true;

        dictText.tooltipsEnabled = true;
        // The first panel in the stack takes the tooltip setting of the main Bible view; each
        // later panel copies the setting of the panel on top of the stack.
        if (MyBubblePopupDialog.panels.size() == 0) {
            dictText.tooltipsEnabled = AppUtil.readerPanel.panels.biblePanel.bibleView.toolTipsOn;
        } else {
            MyBubblePanel bubblePanel = (MyBubblePanel) MyBubblePopupDialog.panels
                    .get(MyBubblePopupDialog.panels.size() - 1);
            dictText.tooltipsEnabled = bubblePanel.dictText.tooltipsEnabled;
        }

        dictText.setEditable(false);

        // The editor kit and document are installed before setText so the HTML is parsed into this
        // HTMLDocument through MyHTMLEditorKit.
        htmlDocument = new HTMLDocument();

        editorKit = new MyHTMLEditorKit(dictText);
        dictText.setEditorKit(editorKit);
        dictText.setDocument(htmlDocument);

        int defaultFontSize = FontProperty.defaultFontSize("");
        dictText.applyFontSize(defaultFontSize);

        // The default font size is applied first so the new content is rendered at that size.
        dictText.setText(finalText);

        // Verse positions are read from the loaded content, so this follows setText here and after
        // every later setText in this class.
        dictText.loadVersePositions("");

        // Scroll pane
        scrollPane = new MyBibleDictLayout(dictText, AppUtil.readerPanel.panels, enableDictionaries, false);
        ((MyBibleDictLayout) scrollPane).popupMode = true;

        ((MyBibleDictLayout) scrollPane).externalMode = dialog.externalMode;

        // make the first line visible
        dictText.setSelectionStart(0);
        // A zero caret and an empty rectangle at the origin put the view at the top of the text.
        dictText.setSelectionEnd(0);
        scrollPane.scrollRectToVisible(new Rectangle());

        // Top
        int textSize = MyUtil.getScale() << 1;
        int maxLength = 5;

        backButton = new MyToolBarButton(MyUtil.translate("Previous"),
                SpecUtil.iconBack());
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Back pops this dialog's panel stack and shows the new top panel; with one
                    // panel or none it does nothing.
                    if (dialog.panels.size() <= 1)
                        return;

                    dialog.panels.remove(dialog.panels.size() - 1);

                    dialog.contentPanel.removeAll();

                    MyBubblePanel bubblePanel = ((MyBubblePanel) dialog.panels
                            .get(dialog.panels
                                    .size() - 1));

                    dialog.showPanel(bubblePanel);
                } catch (Throwable e) {
                    MyUtil.handleException(e);
                }
            }
        });

        // The help button toggles tooltips for this panel only and swaps its icon to match.
        helpButton = new MyToolBarButton(MyUtil
                .translate("Show bubble help"),
                SpecUtil.iconHelpOn());
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dictText.tooltipsEnabled = !dictText.tooltipsEnabled;
                updateHelpIcon();
            }
        });


        // Sets the initial icon from the inherited tooltip setting.
        updateHelpIcon();

        positionLabel = new MyLabel();
        positionLabel.setTextSize(textSize);

        previousVerseButton = new MyToolBarButton(MyUtil
                .translate("Previous"),
                SpecUtil.iconPrevious());
        previousVerseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    navigate(MyBubblePanel.this, false);
                } catch (Throwable x) {
                    MyUtil.handleException(x);
                }
            }
        });

        referenceLabel = new MyLabel();
        referenceLabel.setText("  -  ");
        referenceLabel.setTextSize(textSize);

        nextVerseButton = new MyToolBarButton(MyUtil.translate("Next"),
                SpecUtil.iconNext());
        nextVerseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    navigate(MyBubblePanel.this, true);
                } catch (Throwable x) {
                    MyUtil.handleException(x);
                }
            }
        });


        LinearLayout topLayout = new LinearLayout();
        LayoutParams params;

        // Top bar order is back, help, an empty spacer, position label, previous, reference label,
        // next.
        params = new LayoutParams(-2, -2);
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 2;
        params.rightMargin = 0;
        params.gravity = 4;

        topLayout.addView(backButton, params);


        params = new LayoutParams(-2, -2);
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.gravity = 4;

        topLayout.addView(helpButton, params);

        // The empty label is the only item in the row with a nonzero weight.
        params = new LayoutParams(-1, -2);
        params.weight = 1.0f;
        params.gravity = 32;
        topLayout.addView(new JLabel(), params);


        params = new LayoutParams(-2, -2);
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 25;
        params.gravity = 16;
        topLayout.addView(positionLabel, params);

        params = new LayoutParams(-2, -2);
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 2;
        params.rightMargin = 0;
        params.gravity = 16;
        topLayout.addView(previousVerseButton, params);

        params = new LayoutParams(-2, -2);
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.gravity = 48;
        topLayout.addView(referenceLabel, params);

        // The params object from the reference label is reused here, so its size and gravity still
        // apply; only the margins are set again.
        params.weight = 0.0f;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 5;
        topLayout.addView(nextVerseButton, params);

        // The title is padded with two spaces on each side; a null title stays null, which later
        // keeps the whole top bar out of the panel.
        if (textDescription != null)
            textDescription = "  " + textDescription + "  ";

        if (!MyUtil.isEmpty(textDescription)) {
            referenceLabel.setText(textDescription);
        }

        // Without a database there is nothing to show as the position, so the label is hidden and
        // the reference label gets 3 more characters.
        if (db == null) {
            positionLabel.setVisible(false);
            maxLength += 3;
        } else {
            positionLabel.setText(db.getModuleType());
        }

        if (originalTextInfo != null && originalTextInfo.isUntitled())
            referenceLabel.setVisible(false);

        // Only the first entry of the reference list is used; its reference string is parsed and
        // normalized into verses.
        if (originalTextInfo != null && originalTextInfo.isRefList()) {
            String textString = (String) textInfo.refList.get(0);

            MyVerseTextInternalRef ref = new MyVerseTextInternalRef(textString);
            String refString = ref.refString;
            MyVector verses = MyRefDb.parseRefString(refString, true);

            MyRefDb.normalize(verses);
            // When the string yields no verses, the reference database named by the entry's tag is
            // asked instead, using the entry's verse or, if that has no book, the verse of the
            // text.
            if (verses.size() == 0) {
                String refTagString = ref.dbTag;

                MyRefDb refDb = MyDbUtil.getRefDb(refTagString);
                if (refDb != null) {
                    int refBook = ref.refKey;
                    VerseParam verse = new VerseParam();

                    if (!MyUtil.isEmpty(ref.verseString))
                        verse.parse(ref.verseString, false);

                    if (verse.book == 0)
                        verse = textInfo.verse;

                    verses = refDb.findVerses(verse, refBook);
                }
            }
            // Each found verse is appended in order; verseIndex is left at -1, so nothing is
            // selected until the first navigation step.
            for (int i = 0; i < verses.size(); i++) {
                VerseParam verse = (VerseParam) verses.get(i);

                verseList.add(verse);
            }
        }


        // Reference texts, dictionary texts and Bible rows keep the verse buttons; Bible module
        // links also keep them but hide the position label; every other text hides the buttons and
        // gives the labels 5 more characters.
        if (originalTextInfo != null && originalTextInfo.isVerseRef()) {
            referenceLabel.setEnabled(false);
        } else if (originalTextInfo != null && originalTextInfo.isRefList()) {
            referenceLabel.setEnabled(false);
        } else if (originalTextInfo != null && originalTextInfo.isModuleLink()
                && "BBBIBLES".equals(originalTextInfo.getModuleLinkType())) {
            positionLabel.setVisible(false);
            maxLength += 3;
        } else if (originalTextInfo != null && originalTextInfo.isModuleLink()
                && "BBBIBLESFOOTNOTE".equals(originalTextInfo.getModuleLinkType())) {
            positionLabel.setVisible(false);
            maxLength += 3;
        } else if (originalTextInfo != null && originalTextInfo.dictDbList.size() > 0) {
            referenceLabel.setEnabled(false);
        } else {
            if (originalTextInfo == null || !originalTextInfo.isBibleRow()) {
                previousVerseButton.setVisible(false);
                nextVerseButton.setVisible(false);
                maxLength += 5;
            }
        }

        // Both labels end up disabled whatever the branches above did, and share the same length
        // limit.
        positionLabel.setEnabled(false);
        referenceLabel.setEnabled(false);

        positionLabel.setMaxLength(maxLength);
        referenceLabel.setMaxLength(maxLength);

        // Bottom - buttons
        LinearLayout bottomLayout = new LinearLayout();
        bottomLayout.setOrientation(0);

        // Local copies let the close listeners below read each button's closeMode when clicked.
        MyToolBarButton primaryButton2 = primaryButton;
        MyToolBarButton secondaryButton2 = secondaryButton;
        MyToolBarButton copyButton0 = copyButton;
        if (primaryButton != null) {
            primaryButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // This listener adds closing to the action set on the button; only buttons
                        // marked NOCLOSE keep the dialog open.
                        if (!"NOCLOSE".equals(primaryButton2.closeMode)) {
                            dialog.setVisible(false);
                        }
                    } catch (Throwable e2) {
                        MyUtil.handleException(e2);
                    }
                }
            });

            params = new LayoutParams(-2, -2);
            params.weight = 0.0f;
            params.topMargin = SpecUtil.dp(4);
            params.bottomMargin = SpecUtil.dp(2);
            params.leftMargin = SpecUtil.dp(5);
            params.rightMargin = SpecUtil.dp(0);
            bottomLayout.addView(primaryButton, params);
        }

        if (secondaryButton != null) {
            secondaryButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        if (!"NOCLOSE".equals(secondaryButton2.closeMode)) {
                            dialog.setVisible(false);
                        }
                    } catch (Throwable e2) {
                        MyUtil.handleException(e2);
                    }
                }
            });

            params = new LayoutParams(-2, -2);
            params.weight = 0.0f;
            params.topMargin = SpecUtil.dp(4);
            params.bottomMargin = SpecUtil.dp(2);
            params.leftMargin = SpecUtil.dp(5);
            params.rightMargin = SpecUtil.dp(0);
            bottomLayout.addView(secondaryButton, params);
        }

        if (copyButton != null) {
            copyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        if (!"NOCLOSE".equals(copyButton0.closeMode)) {
                            dialog.setVisible(false);
                        }
                    } catch (Throwable e2) {
                        MyUtil.handleException(e2);
                    }
                }
            });

            params = new LayoutParams(-2, -2);
            params.weight = 0.0f;
            params.topMargin = SpecUtil.dp(4);
            params.bottomMargin = SpecUtil.dp(2);
            params.leftMargin = SpecUtil.dp(5);
            params.rightMargin = SpecUtil.dp(0);
            bottomLayout.addView(copyButton, params);
        }

        // Close takes the remaining width of the bottom row; its left margin grows from 5 to 20 dp
        // when any action button precedes it.
        params = new LayoutParams(-1, -1);
        params.weight = 1.0f;
        params.topMargin = SpecUtil.dp(4);
        params.bottomMargin = SpecUtil.dp(2);
        params.leftMargin = SpecUtil.dp(5);
        params.rightMargin = SpecUtil.dp(0);

        if (primaryButton != null || secondaryButton != null || copyButton != null) {
            params.leftMargin = SpecUtil.dp(20);
        }

        bottomLayout.addView(closeButton, params);

        // Add top, bottom and scroll pane
        setOrientation(1);

        params = new LayoutParams(-1, -2);
        params.weight = 0.0f;
        params.gravity = 1;
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.topMargin = 5;
        params.bottomMargin = 5;
        // The top bar is added only when a title exists; an untitled text has an empty but
        // non-null title, so its bar still appears with the reference label hidden.
        if (textDescription != null)
            addView(topLayout, params);

        params = new LayoutParams(-1, -1);
        params.weight = 1.0f;
        params.leftMargin = 10;
        params.rightMargin = 10;
        addView(scrollPane, params);

        params = new LayoutParams(-1, -2);
        params.weight = 0.0f;
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.topMargin = 5;
        params.bottomMargin = 5;
        params.gravity = 2;
        addView(bottomLayout, params);
    }

    /**
     * Keeps the help icon in step with the tooltip flag; called once at construction and after
     * each toggle.
     */
    final void updateHelpIcon() {
        if (dictText.tooltipsEnabled) {
            helpButton.setIcon(SpecUtil.iconHelpOn());
        } else {
            helpButton.setIcon(SpecUtil.iconHelpOff());
        }
    }

    /**
     * Shows the reference-list verse at bubblePanel.verseIndex: a position line, the verse or
     * range text from the selected Bible, then the comment text with that verse in bold.
     * verseIndex must be within verseList.
     */
    final void showVerseText(MyBubblePanel bubblePanel) {
        // In external mode this marks startup as done, so popups opened afterwards no longer show
        // the purchase message.
        if (dialog.externalMode)
            AppUIUtil.startupDone = dialog.externalMode;

        String contentText = "";

        VerseParam verse = (VerseParam) bubblePanel.verseList.get(bubblePanel.verseIndex);
        // Position line, e.g. index 2 of a 7-verse list gives "3 / 7".
        contentText += "<b>" + (bubblePanel.verseIndex + 1) + " / "
                + bubblePanel.verseList.size() + "</b>";

        // The Bible is chosen for this verse from the text's Bible; when a different one is
        // chosen, the references name the Bible.
        MyBibleDb bibleDb =
                MyBiblePanelUtil.selectBibleDb(bubblePanel.textInfo.bibleDb, verse);

        MyBibleTextFormat bibleText
                = new MyBibleTextFormat(bubblePanel.textInfo.source.layout.panels.biblePanel.bibleView,
                bibleDb, null, -3);

        bibleText.strongAfterWord = false;
        bibleText.morphAfterWord = false;
        bibleText.showCrossRefs = false;

        AppUtil.isKioskMode();

        if (bibleDb != bubblePanel.textInfo.bibleDb)
            bibleText.showBibleNameInRef = true;

        SimpleAttributeSet verseStyle = (SimpleAttributeSet)
                bibleText.verseNumberStyle.clone();

        verseStyle.addAttribute("BIBLEREF",
                verse.getRefString());

        // Verse 0 stands for the whole chapter: rows run from verse 1 to the chapter's last verse;
        // a verse with an end runs to that end; otherwise just the one row.
        int fromRow = bibleDb.findVerseRow(verse.book, verse.chapter, (verse.verse == 0)
                ? 1 : verse.verse);
        int toRow;
        if (verse.verseEnd != 0) {
            toRow = bibleDb.findVerseRow(verse.book, verse.chapter, verse.verseEnd);
        } else if (verse.verse == 0) {
            int verseCount = bibleDb.getVerseRowCount(verse.book, verse.chapter);
            toRow = bibleDb.findVerseRow(verse.book, verse.chapter, verseCount);
        } else {
            toRow = fromRow;
        }

        // Rows are appended until toRow or the end of the database; the cap is reached after 101
        // rows, e.g. fromRow 10 and toRow 200 stop after row 110 with an ellipsis.
        int last = bibleDb.getItemCount();
        if (fromRow != -1) {
            StringBuilder sb = new StringBuilder(500);
            for (int i = fromRow; i < last; i++) {
                bibleText.appendVerse(false, bibleDb, i, false);

                sb.append(bibleText.html.toString());

                if (i >= toRow)
                    break;

                // show at most about a hundred verses
                if (i >= (fromRow + 100)) {
                    sb.append(" ...<br> ...<br>");
                    break;
                }
            }

            // The formatter's buffer is reset before closing the paragraph so only the closing
            // markup is appended after the collected verses.
            bibleText.html = new StringBuilder();
            bibleText.closeParagraph();

            sb.append(bibleText.html.toString());

            // Joined paragraphs become line breaks, so the verses read as one block.
            sb = MyUtil.replaceInBuilder(sb, "</p><p>", "<br>");

            contentText += sb.toString();
        } else {
            contentText += " ? ";
        }
        contentText += "<br>" + "<br>";

        // Every occurrence of the verse's display string in the comment is wrapped in bold.
        String commentText = bubblePanel.textInfo.text;

        // highlight the verse reference in the comment
        String verseString = MyUtil.replaceAll(commentText, verse.getDisplayString(), "<b>"
                + verse.getDisplayString()
                + "</b>"
        );
        contentText += verseString;

        MyDocument doc = new MyDocument();
        // The purchase prefix stays at the top of each re-rendered page.
        String finalText = MyDocument.wrapHtml(html + contentText);
        bubblePanel.dictText.setText(finalText);
        bubblePanel.dictText.setSelectionStart(0);
        bubblePanel.dictText.setSelectionEnd(0);
        bubblePanel.scrollPane.scrollRectToVisible(new Rectangle());

        // reloading positions after every change
        bubblePanel.dictText.loadVersePositions("");

        // In external mode the main Bible panel follows to this verse after a delay of 500, queued
        // so it runs after the popup is updated.
        if (dialog.externalMode) {
            Runnable r = new Runnable() {
                public void run() {
                    AppUtil.readerPanel.panels.biblePanel.gotoVerse(verse.book, verse.chapter, verse.verse, null);
                }
            };
            MyUtil.runLater(r, 500);
        }
    }

    /**
     * Shows a verse for a Bible module link: the new verse is stored in the link data and in
     * textInfo so the next navigate step starts from it, then the page and title are rebuilt.
     */
    private void showVerse(MyBubblePanel bubblePanel,
                           VerseParam verse) {

        textInfo.moduleLinkData.set(1, verse.getDisplayString());
        bubblePanel.textInfo.verse = verse;

        String contentText = MyBibleDictTextUtil.buildHtml(bubblePanel.textInfo, true);

        bubblePanel.dictText.bibleMode = true;

        MyDocument doc = new MyDocument();
        String finalText = MyDocument.wrapHtml(html + contentText);
        bubblePanel.dictText.setText(finalText);
        bubblePanel.dictText.setSelectionStart(0);
        bubblePanel.dictText.setSelectionEnd(0);
        bubblePanel.scrollPane.scrollRectToVisible(new Rectangle());

        // reloading positions after every change
        bubblePanel.dictText.loadVersePositions("");

        bubblePanel.referenceLabel.setText("  "
                + bubblePanel.textInfo.verse.getDisplayString()
                + "  ");
    }

    /**
     * Hides the dialog and opens the given reference text in the main Bible panel, also putting it
     * into the reference field.
     */
    public final void showTextInMainPanel(String replaceInputText) throws CloneNotSupportedException, BadLocationException {
        dialog.setVisible(false);

        AppUtil.readerPanel.panels.biblePanel.referenceField.setText(replaceInputText);
        AppUtil.readerPanel.panels.biblePanel.openReference(0, replaceInputText, null, null, null);
    }

    /**
     * Copies the page as plain text, cut at the last separator line; e.g. "verse text ----------
     * notes" copies only "verse text ".
     */
    private void copyText(MyBubblePanel bubblePanel) {
        String text = MyUtil.htmlToText(bubblePanel.dictText.getText().toString());
        // leave out everything after the last separator line
        int separatorIndex = text.lastIndexOf("----------");
        if (separatorIndex != -1) {
            text = text.substring(0, separatorIndex);
        }
        MyUtil.copyToClipboard(text);
        MyUtil.showStatus(MyUtil.translate("Copy to clipboard"));
    }

    // steps to the previous or next verse or dictionary entry
    private void navigate(MyBubblePanel bubblePanel, boolean forward) {
        // In external mode this marks startup as done, suppressing the purchase message for popups
        // opened afterwards.
        if (dialog.externalMode)
            AppUIUtil.startupDone = dialog.externalMode;

        // Navigation works only when there is no purchase message or in shareware mode; otherwise
        // both arrow buttons do nothing.
        if (MyUtil.isEmpty(html) || MyRegUtil.isSharewareMode()) {
            if (bubblePanel.textInfo.isVerseRef()) {
                MyBibleDb bibleDb = bubblePanel.textInfo.bibleDb;
                VerseParam verse = bubblePanel.textInfo.verse;
                String refText = (String) bubblePanel.textInfo.verseRefList.get(0);
                // The verse is reparsed from the stored reference; for a range, forward starts
                // from its last verse and backward from its first, and a chapter range moves to
                // its end chapter.
                verse.parse(new MyVerseTextInternalRef(refText).refString, false);
                if (verse.verseEnd != 0) {
                    if (verse.chapterEnd != 0)
                        verse.chapter = verse.chapterEnd;
                    if (forward)
                        verse.verse = verse.verseEnd;
                }
                if (bibleDb != null) {
                    // The row is the chapter's verse 1 plus the offset, e.g. verse 5 backward
                    // gives the row of verse 4, and a range 5-7 forward gives the row after verse
                    // 7.
                    int row = bibleDb.findVerseRow(verse.book, verse.chapter, 1) + (verse.verse - 1);
                    if (forward)
                        row++;
                    else
                        row--;
                    // Out-of-range rows are ignored; on success the reference list is replaced by
                    // the new verse so the next step starts there.
                    if (row >= 0 && row <= bibleDb.verseStore.getRowCount2() - 1) {
                        setVerseFromRow(bubblePanel, bibleDb, row);
                        bubblePanel.textInfo.verseRefList.clear();
                        bubblePanel.textInfo.verseRefList.add(bubblePanel.textInfo.verse.getRefString());
                        renderVerse(bubblePanel);
                    }
                }
            } else if (bubblePanel.textInfo.isRefList()) {
                // Reference lists step through verseList; steps past either end are ignored.
                int index = bubblePanel.verseIndex;
                if (forward)
                    index++;
                else
                    index--;
                if (index >= 0 && index < bubblePanel.verseList.size()) {
                    bubblePanel.verseIndex = index;
                    showVerseText(bubblePanel);
                }
            } else if (bubblePanel.textInfo.isModuleLink()
                    && "BBBIBLES".equals(bubblePanel.textInfo.getModuleLinkType())) {
                // Bible module links read the current verse from the link data and use the text's
                // Bible or, if none, the main view's Bible.
                String verseText = (String) textInfo.moduleLinkData.get(1);
                VerseParam verse = new VerseParam();
                verse.parseDisplayString(verseText);
                MyBibleDb bibleDb = textInfo.bibleDb;
                if (bibleDb == null) {
                    MyBiblePanel biblePanel = AppUtil.readerPanel.panels.biblePanel;
                    bibleDb = biblePanel.bibleView.getBibleDb();
                }
                // Row is the chapter's first row plus the verse offset, moved by one, e.g. chapter
                // row 500, verse 3, forward gives 503.
                int row = bibleDb.findChapterRow(verse.book, verse.chapter) + (verse.verse - 1);
                if (forward)
                    row++;
                else
                    row--;
                if (row >= 0 && row <= bibleDb.verseStore.getRowCount2() - 1) {
                    showVerse(bubblePanel, bibleDb.getVerseParam(row));
                }
            } else if (bubblePanel.textInfo.isModuleLink()
                    && "BBBIBLESFOOTNOTE".equals(bubblePanel.textInfo.getModuleLinkType())) {
                String verseText = (String) textInfo.moduleLinkData.get(1);
                VerseParam verse = new VerseParam();
                verse.parseDisplayString(verseText);
                MyBibleDb bibleDb = textInfo.bibleDb;
                if (bibleDb == null) {
                    MyBiblePanel biblePanel = AppUtil.readerPanel.panels.biblePanel;
                    bibleDb = biblePanel.bibleView.getBibleDb();
                }
                int row = bibleDb.findChapterRow(verse.book, verse.chapter) + (verse.verse - 1);
                if (forward)
                    row++;
                else
                    row--;
                if (row >= 0 && row <= bibleDb.verseStore.getRowCount2() - 1) {
                    showVerse(bubblePanel, bibleDb.getVerseParam(row));
                }
            } else if (bubblePanel.textInfo.dictDbList.size() > 0) {
                // Dictionary texts step through the first dictionary's entries: the current id is
                // turned into an index, moved by one and turned back into an id.
                MyDb dictDb = (MyDb) bubblePanel.textInfo.dictDbList.get(0);
                if (dictDb != null && dictDb instanceof MyDictDb) {
                    int id = (Integer) bubblePanel.textInfo.dictIdList.get(0);
                    int newId;
                    if (forward) {
                        // A negative index means the id was not found; forward past the last item
                        // gives -1, and no entry is shown.
                        int index = dictDb.getWordCountAt(id);
                        if (index < 0) {
                            newId = -1;
                        } else {
                            int nextIndex = index + 1;
                            if (nextIndex >= dictDb.getItemCount())
                                nextIndex = -1;
                            newId = nextIndex < 0 ? -1 : dictDb.getWordCount(nextIndex);
                        }
                    } else {
                        // Backward uses decrementBounded; a negative result means there is no
                        // previous entry.
                        int index = dictDb.getWordCountAt(id);
                        if (index < 0) {
                            newId = -1;
                        } else {
                            int previousIndex = MyDb.decrementBounded(index);
                            newId = previousIndex < 0 ? -1 : dictDb.getWordCount(previousIndex);
                        }
                    }
                    // The new id must lie between 0 and the last item number before the entry is
                    // shown.
                    int maxId = dictDb.getLastItemNo();
                    if (newId >= 0 && newId <= maxId) {
                        showDictEntry(bubblePanel, dictDb, newId);
                    }
                }
            } else if (bubblePanel.textInfo.isBibleRow()) {
                // Bible rows hold a Bible tag and a row number as a string; after a step the data
                // is rewritten with the Bible type and the new row.
                String tagString = (String) textInfo.bibleRowData.get(0);
                MyBibleDb bibleDb = MyDbUtil.getBibleDb(tagString);
                int row = MyUtil.toInt((String) textInfo.bibleRowData.get(1));
                if (forward)
                    row++;
                else
                    row--;
                if (row >= 0 && row <= bibleDb.verseStore.getRowCount2() - 1) {
                    setVerseFromRow(bubblePanel, bibleDb, row);
                    bubblePanel.textInfo.bibleRowData.clear();
                    bubblePanel.textInfo.bibleRowData.add(bibleDb.getBibleType());
                    bubblePanel.textInfo.bibleRowData.add(String.valueOf(row));
                    renderVerse(bubblePanel);
                }
            }
            // In external mode the main Bible panel follows the new verse after a delay of 500,
            // when textInfo has a verse.
            if (dialog.externalMode) {
                Runnable r = new Runnable() {
                    public void run() {
                        if (bubblePanel.textInfo.verse != null) AppUtil.readerPanel.panels.biblePanel.gotoVerse(
                                bubblePanel.textInfo.verse.book, bubblePanel.textInfo.verse.chapter, bubblePanel.textInfo.verse.verse, null);
                    }
                };
                MyUtil.runLater(r, 500);
            }
        }
    }

    /**
     * Copies book, chapter and verse from a row into textInfo's verse and clears both ends, so the
     * result is a single verse; out-of-range rows leave the verse untouched.
     */
    private void setVerseFromRow(MyBubblePanel bubblePanel, MyBibleDb bibleDb, int row) {
        if (row >= 0 && row <= bibleDb.verseStore.getRowCount2() - 1) {
            int book = bibleDb.verseStore.getIntegerAt(row, "BOOK");
            int chapter = bibleDb.verseStore.getIntegerAt(row, "CHAPTER");
            int verseNumber = bibleDb.verseStore.getIntegerAt(row, "VERSE");
            bubblePanel.textInfo.verse.book = book;
            bubblePanel.textInfo.verse.chapter = chapter;
            bubblePanel.textInfo.verse.chapterEnd = 0;
            bubblePanel.textInfo.verse.verse = verseNumber;
            bubblePanel.textInfo.verse.verseEnd = 0;
        }
    }

    /**
     * Rebuilds the page from textInfo's current verse in Bible mode and shows that verse as the
     * title.
     */
    private void renderVerse(MyBubblePanel bubblePanel) {
        String contentText = MyBibleDictTextUtil.buildHtml(bubblePanel.textInfo, true);

        bubblePanel.dictText.bibleMode = true;

        MyDocument doc = new MyDocument();
        String finalText = MyDocument.wrapHtml(html + contentText);
        bubblePanel.dictText.setText(finalText);
        bubblePanel.dictText.setSelectionStart(0);
        bubblePanel.dictText.setSelectionEnd(0);
        bubblePanel.scrollPane.scrollRectToVisible(new Rectangle());

        bubblePanel.dictText.loadVersePositions("");

        bubblePanel.referenceLabel.setText("  "
                + bubblePanel.textInfo.verse.getDisplayString()
                + "  ");
    }

    /**
     * Shows dictionary entry id: stores it as the only id, takes its key as the word and title,
     * and for dictionaries keyed by verse parses that key into textInfo's verse.
     */
    private void showDictEntry(MyBubblePanel bubblePanel, MyDb dictDb, int id) {
        if (dialog.externalMode)
            AppUIUtil.startupDone = dialog.externalMode;

        bubblePanel.textInfo.dictIdList.clear();
        bubblePanel.textInfo.dictIdList.add(Integer.valueOf(id));
        String word = "";
        if (dictDb instanceof MyDictDb) {
            word = ((MyDictDb) dictDb).getEntryKey(id);
            bubblePanel.textInfo.word = word;
            // The word lists are replaced only when they already had entries; the dictionary list
            // stores word and dictionary name joined by a slash.
            if (bubblePanel.textInfo.dictWordList.size() > 0) {
                bubblePanel.textInfo.dictWordList.clear();
                bubblePanel.textInfo.dictWordList.add(word + "/" + ((MyDictDb) dictDb).getName());
            }
            if (bubblePanel.textInfo.wordList.size() > 0) {
                bubblePanel.textInfo.wordList.clear();
                bubblePanel.textInfo.wordList.add(word);
            }
            if (((MyDictDb) dictDb).hasVerseData()) {
                if (bubblePanel.textInfo.verse == null) {
                    bubblePanel.textInfo.verse = new VerseParam();
                }
                bubblePanel.textInfo.verse.parseDisplayString(word);
            }
        }
        bubblePanel.textInfo.word = word;

        String contentText = MyBibleDictTextUtil.buildHtml(bubblePanel.textInfo, true);

        bubblePanel.dictText.bibleMode = false;

        MyDocument doc = new MyDocument();
        String finalText = MyDocument.wrapHtml(html + contentText);
        bubblePanel.dictText.setText(finalText);
        bubblePanel.dictText.setSelectionStart(0);
        bubblePanel.dictText.setSelectionEnd(0);
        bubblePanel.scrollPane.scrollRectToVisible(new Rectangle());

        bubblePanel.dictText.loadVersePositions("");
        dictText.loadVersePositions("");

        bubblePanel.referenceLabel.setText("  " + word + "  ");

        // In external mode the main Bible panel follows the entry's verse after a delay of 500,
        // when one was set.
        if (dialog.externalMode) {
            Runnable r = new Runnable() {
                public void run() {
                    if (bubblePanel.textInfo.verse != null) AppUtil.readerPanel.panels.biblePanel.gotoVerse(
                            bubblePanel.textInfo.verse.book, bubblePanel.textInfo.verse.chapter, bubblePanel.textInfo.verse.verse, null);
                }
            };
            MyUtil.runLater(r, 500);
        }
    }
}

/*
 * A modal dialog that turns a range of Bible verses, or the rows of a search-result store, into an
 * HTML rendering and copies it to the clipboard. The options control verse numbers, verse text,
 * Strong's dictionary entries and character formatting. The constructor builds every control,
 * applies the saved default preset through actionPerformed and then draws the first preview of up
 * to 20 verses. Every later option change goes through actionPerformed or caretUpdate: dependent
 * controls are adjusted, the options are written to installSettings by saveSettings, and
 * buildCopyText rebuilds the preview. The initialized flag gates buildCopyText, and persistEnabled
 * gates saveSettings.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBibleDictLayout;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.textstyle.MyTextFormatHtmlTag;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * One dialog object listens to all of its own controls. Buttons, combos, check boxes and radio
 * buttons report to actionPerformed, and the two delimiter fields report to caretUpdate. Both
 * handlers end by rebuilding the preview through buildCopyText.
 */
public final class MyVerseCopyDialog extends MyDialog
    implements ActionListener, CaretListener
{
    
    /**
     * Content pane of the dialog. The finished main panel is added to it once, in the center
     * position.
     */
    private Container contentPane;
    
    /**
     * Copy runs a full, uncapped build and fills the clipboard; Cancel only hides the dialog. Both
     * end up at the same width.
     */
    private MyButton copyButton;
    private MyButton cancelButton;
    
    /**
     * Each entry uses the translation name as both key and label. getSelectedDb turns the current
     * name back into a database.
     */
    private MyComboBox databaseCombo;
    /**
     * The book combos are keyed by Integer book number and filled once from the first to the last
     * book of the starting database. The chapter and verse combos hold Integers that the update
     * methods rebuild whenever a book or chapter changes.
     */
    private MyComboBox startBookCombo;
    private MyComboBox startChapterCombo;
    private MyComboBox startVerseCombo;
    private MyComboBox endBookCombo;
    private MyComboBox endChapterCombo;
    private MyComboBox endVerseCombo;
    
    /**
     * Options for verse numbers. The sub-options only take effect while includeVerseNumberBox is
     * selected, because buildCopyText ANDs each one with it and updateEnabledStates disables them.
     */
    private MyCheckBox includeHeaderBox;
    private MyCheckBox includeVerseNumberBox;
    private MyCheckBox includeTranslationNameBox;
    private MyCheckBox abbreviateBookNamesBox;
    private MyCheckBox placeNumberBeforeTextBox;
    private MyCheckBox placeNumberInNewLineBox;
    private MyCheckBox onlyShortNumberBox;
    /**
     * Free text placed before and after each verse number. A caret listener reports every edit, so
     * each keystroke rebuilds the preview and saves the settings.
     */
    private MyTextField delimiterBeforeField;
    private MyTextField delimiterAfterField;
    /**
     * Options for verse text. Line breaks, empty lines, Strong's numbers and transliterations are
     * ANDed with includeVerseTextBox in buildCopyText.
     */
    private MyCheckBox includeVerseTextBox;
    private MyCheckBox includeStrongsBox;
    private MyCheckBox includeTransliterationsBox;
    private MyCheckBox emptyLinesBetweenBox;
    private MyCheckBox lineBreakAfterVersesBox;
    /**
     * Formatting options that actionPerformed keeps consistent. Font size, font color or highlight
     * switched on also switches on character formatting, and highlight switched on also switches
     * on font color.
     */
    private MyCheckBox includeCharFormattingBox;
    private MyCheckBox fontSizeBox;
    private MyCheckBox fontColorBox;
    private MyCheckBox highlightBox;
    private MyCheckBox includeDictionaryBox;
    
    /**
     * Presets 1 to 7 set fixed option values. Preset 8 reloads the values that saveSettings last
     * stored, and saveSettings selects it after any manual change.
     */
    private MyRadioButton formatPreset1;
    private MyRadioButton formatPreset2;
    private MyRadioButton formatPreset3;
    private MyRadioButton formatPreset4;
    private MyRadioButton formatPreset5;
    private MyRadioButton formatPreset6;
    private MyRadioButton formatPreset7;
    private MyRadioButton formatPreset8;
    
    /**
     * Read-only HTML preview. buildCopyText clears it and inserts a fresh document body on every
     * rebuild.
     */
    private MyBibleDictText previewPane;
    private MyHTMLEditorKit editorKit;
    private HTMLDocument previewDocument;
    
    /**
     * While false, buildCopyText returns null at once. actionPerformed clears it for the length of
     * one event so nested events do no work, then restores it and builds once.
     */
    private boolean initialized = false;
    
    /**
     * When set, the verses come from this store's rows in their own order and the range combos are
     * left out of the layout.
     */
    private MyDataStore dataStore;
    private MySearching searching;
    
    /**
     * Set once in the constructor from whether a store was passed. Each range-combo update method
     * returns early while it is true.
     */
    private boolean hasStore = false;
    /**
     * When true, the copy skips AppUtil.checkQueryLimit and always fills the clipboard.
     */
    private boolean quietCopy = false;
    
    /**
     * Supplies the fallback database when the combo's name resolves to nothing. Its translation
     * also fills in verses missing from the selected one.
     */
    private MyBiblePanel biblePanel;
    
    // while false, option changes are not written to the settings
    private boolean persistEnabled = false;
    
    /**
     * Opens with no verse preselected: rangeStart stays null, so the range combos keep their first
     * entries.
     */
    public MyVerseCopyDialog(MyBiblePanel biblePanelParam,
        MyDataStore dataStoreParam, MySearching searchingParam,
        boolean quietCopyParam)
    {
        this(biblePanelParam, null, dataStoreParam, searchingParam,
            quietCopyParam);
    }
    
    /**
     * Uses the same verse as both start and end, so the range covers exactly that verse.
     */
    public MyVerseCopyDialog(MyBiblePanel biblePanelParam,
        VerseParam verseParam, MyDataStore dataStoreParam,
        MySearching searchingParam, boolean quietCopyParam)
    {
        this(biblePanelParam, verseParam, verseParam, dataStoreParam,
            searchingParam, quietCopyParam);
    }
    
    /**
     * The setup order matters. Controls get their listeners, the range is selected and the saved
     * preset is applied while initialized and persistEnabled are still false. Only then is the
     * first preview built and saving switched on. This way the setup events neither rebuild the
     * preview nor overwrite the stored custom preset.
     */
    public MyVerseCopyDialog(MyBiblePanel biblePanelParam,
        VerseParam rangeStart, VerseParam rangeEnd,
        MyDataStore dataStoreParam, MySearching searchingParam,
        boolean quietCopyParam)
    {
        // Modal dialog owned by the frame that contains the Bible panel, so setVisible(true) in
        // showDialog blocks until the dialog is hidden.
        super(JOptionPane.getFrameForComponent(biblePanelParam), "", true);
        
        this.dataStore = dataStoreParam;
        this.searching = searchingParam;
        this.quietCopy = quietCopyParam;
        
        if(dataStoreParam != null) hasStore = true;
        
        biblePanel = biblePanelParam;
        
        MyBiblePanel panel = biblePanelParam;
        // The panel's current translation. It picks the initial combo entry and supplies the book
        // range, and it may be null.
        MyBibleDb db = panel.bibleView.getBibleDb();
        
        GridBagConstraints cst = new GridBagConstraints();
        
        contentPane = this.getContentPane();
        
        
        databaseCombo = new MyComboBox();
        // The prototype value only fixes the combo's preferred width; it is never added as an
        // entry.
        databaseCombo.setPrototypeDisplayValue("9999999999");
        for(int i=0; i<MyDbUtil.bibleNames.size(); i++)
        {
            String s = (String)MyDbUtil.bibleNames.get(i);
            databaseCombo.addEntry(s, s);
        }
        // The combo's first entry stays selected when the panel shows no translation.
        // getSelectedDb then resolves the database from that entry.
        if(db != null)
        {
            databaseCombo.setSelectedItem(db.getName());
        }
        if(db == null) db = getSelectedDb();
        // The listener is attached after the initial setSelectedItem, so choosing the starting
        // translation does not reach actionPerformed.
        databaseCombo.addActionListener(this);
        
        
        startBookCombo = new MyComboBox();
        endBookCombo = new MyComboBox();
        // Lists only the books of the starting database, from first to last inclusive. Switching
        // translations later does not refill this list.
        for(int i=db.getFirstBook(); i<=db.getLastBook(); i++)
        {
            String book = MyBookUtil.getBookName(i);
            startBookCombo.addEntry(new Integer(i), book);
            endBookCombo.addEntry(new Integer(i), book);
        }
        startChapterCombo = new MyComboBox();
        startChapterCombo.setPrototypeDisplayValue("9999");
        endChapterCombo = new MyComboBox();
        endChapterCombo.setPrototypeDisplayValue("9999");
        startVerseCombo = new MyComboBox();
        startVerseCombo.setPrototypeDisplayValue("9999");
        endVerseCombo = new MyComboBox();
        endVerseCombo.setPrototypeDisplayValue("9999");
        
        // Only the book combos get their listener here. The chapter and verse combos get theirs
        // inside the update methods, which detach and reattach it around each rebuild.
        startBookCombo.addActionListener(this);
        endBookCombo.addActionListener(this);
        // Chapters are filled before verses, because each verse update reads the selected chapter
        // of its side. Freshly added combo items select the first entry, so both sides start at
        // chapter 1 and verse 1.
        updateStartChapters();
        updateEndChapters();
        updateStartVerses();
        updateEndVerses();
        
        JPanel rangePanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        
        // Range mode shows the translation combo, then start book, chapter, ":" and verse, a dash,
        // and end book, chapter, ":" and verse. The gaps in gridx, such as 5 to 14 and 14 to 18,
        // hold no components, so GridBagLayout gives those columns no width.
        if(!hasStore)
        {
            cst.gridy = 1;
            cst.gridx = 0;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(databaseCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 1;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(startBookCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 3;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(startChapterCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 4;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.anchor = GridBagConstraints.EAST;
            rangePanel.add(new JLabel(":"), cst);
            cst.anchor = GridBagConstraints.WEST;
            
            cst.gridy = 1;
            cst.gridx = 5;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(startVerseCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 14;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.anchor = GridBagConstraints.EAST;
            rangePanel.add(new JLabel("  -  "), cst);
            cst.anchor = GridBagConstraints.WEST;
            
            cst.gridy = 1;
            cst.gridx = 18;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(endBookCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 19;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(endChapterCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 1;
            cst.gridx = 20;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.anchor = GridBagConstraints.EAST;
            rangePanel.add(new JLabel(":"), cst);
            cst.anchor = GridBagConstraints.WEST;
            
            cst.gridy = 1;
            cst.gridx = 21;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(endVerseCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            rangePanel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder(MyUtil.translate("Select range")),
                rangePanel.getBorder()
                ));
        }
        else
        {
            // Store mode has no range to pick. It shows the translation combo and, taking the
            // spare width, the number of rows that will be copied.
            cst.gridy = 0;
            cst.gridx = 0;
            cst.weightx = 0.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,2,-1,0);
            cst.fill = GridBagConstraints.HORIZONTAL;
            rangePanel.add(databaseCombo, cst);
            cst.fill = GridBagConstraints.NONE;
            
            cst.gridy = 0;
            cst.gridx = 1;
            cst.weightx = 1.0;
            cst.weighty = 0.0;
            cst.insets = new Insets(-1,20,-1,0);
            rangePanel.add(new JLabel(
                "" + dataStoreParam.getRowCount2() +
                    " " + MyUtil.translate("row(s)")
                ), cst);
            
            rangePanel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder(MyUtil.translate("Search results")),
                rangePanel.getBorder()
                ));
        }
        
        
        // These initial states equal the values preset 1 sets. That is why a saved default of "1"
        // needs no further action below.
        includeHeaderBox = new MyCheckBox(
            MyUtil.translate("Include header"), false);
        includeHeaderBox.addActionListener(this);
        includeVerseNumberBox = new MyCheckBox(
            MyUtil.translate("Include verse number"), true);
        includeVerseNumberBox.addActionListener(this);
        includeTranslationNameBox = new MyCheckBox(
            MyUtil.translate("Include translation name"), false);
        includeTranslationNameBox.addActionListener(this);
        abbreviateBookNamesBox = new MyCheckBox(
            MyUtil.translate("Abbreviate book names"), true);
        abbreviateBookNamesBox.addActionListener(this);
        placeNumberBeforeTextBox = new MyCheckBox(
            MyUtil.translate("Place verse number before text"), true);
        placeNumberBeforeTextBox.addActionListener(this);
        placeNumberInNewLineBox = new MyCheckBox(
            MyUtil.translate("Place verse number in new line"), false);
        placeNumberInNewLineBox.addActionListener(this);
        onlyShortNumberBox =  new MyCheckBox(
            MyUtil.translate("Only short verse number"), false);
        onlyShortNumberBox.addActionListener(this);
        // Two-column fields that start empty. They use a caret listener instead of an action
        // listener, so every edit updates the preview.
        delimiterBeforeField = new MyTextField(2); delimiterBeforeField.setText("");
        delimiterBeforeField.addCaretListener(this);
        delimiterAfterField = new MyTextField(2); delimiterAfterField.setText("");
        delimiterAfterField.addCaretListener(this);
        
        // Labels sit in column 0 with a 20-pixel left inset, and each text field takes the
        // remaining width in column 1.
        JPanel delimiterPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weighty = 0.0;
        
        cst.gridy = 2;
        cst.gridx = 0;
        cst.weightx = 0.0;
        cst.insets = new Insets(-1,20,-1,0);
        delimiterPanel.add(new JLabel(MyUtil.translate("Before:")), cst);
        
        cst.gridy = 2;
        cst.gridx = 1;
        cst.weightx = 1.0;
        cst.insets = new Insets(-1,2,-1,0);
        delimiterPanel.add(delimiterBeforeField, cst);
        
        cst.gridy = 3;
        cst.gridx = 0;
        cst.weightx = 0.0;
        cst.insets = new Insets(-1,20,-1,0);
        delimiterPanel.add(new JLabel(MyUtil.translate("After:")), cst);
        
        cst.gridy = 3;
        cst.gridx = 1;
        cst.weightx = 1.0;
        cst.insets = new Insets(-1,2,-1,0);
        delimiterPanel.add(delimiterAfterField, cst);
        
        delimiterPanel.setBorder(BorderFactory.createCompoundBorder(
            new TitledBorder(MyUtil.translate("Delimiters")),
            delimiterPanel.getBorder()
            ));
        
        // Column 0 holds the header box, the verse-number box and, indented by 20 pixels, its five
        // sub-options. Column 1 holds the delimiter panel.
        JPanel verseNumberPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weightx = 0.0;
        cst.weighty = 0.0;
        
        cst.gridy = 1;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        verseNumberPanel.add(includeHeaderBox, cst);
        
        cst.gridy = 2;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        verseNumberPanel.add(includeVerseNumberBox, cst);
        cst.gridy = 3;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        verseNumberPanel.add(includeTranslationNameBox, cst);
        cst.gridy = 4;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        verseNumberPanel.add(abbreviateBookNamesBox, cst);
        cst.gridy = 5;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        verseNumberPanel.add(placeNumberBeforeTextBox, cst);
        cst.gridy = 6;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        verseNumberPanel.add(placeNumberInNewLineBox, cst);
        cst.gridy = 7;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        verseNumberPanel.add(onlyShortNumberBox, cst);
        
        cst.gridy = 1;
        cst.gridx = 1;
        cst.weightx = 1.0;
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, so the delimiter panel spans from
        // row 1 down to the last row of column 0.
        cst.gridheight = 0;
        cst.insets = new Insets(0,10,0,0);
        verseNumberPanel.add(delimiterPanel, cst);
        
        verseNumberPanel.setBorder(BorderFactory.createCompoundBorder(
            new TitledBorder(MyUtil.translate("Verse numbers")),
            verseNumberPanel.getBorder()
            ));
        
        
        includeVerseTextBox = new MyCheckBox(
            MyUtil.translate("Include verse text"), true);
        includeVerseTextBox.addActionListener(this);
        includeStrongsBox = new MyCheckBox(
            MyUtil.translate("Include Strong's numbers"), false);
        includeStrongsBox.addActionListener(this);
        includeTransliterationsBox = new MyCheckBox(
            MyUtil.translate("Include transliterations"), false);
        includeTransliterationsBox.addActionListener(this);
        lineBreakAfterVersesBox = new MyCheckBox(
            MyUtil.translate("Line break after verses"), true);
        lineBreakAfterVersesBox.addActionListener(this);
        emptyLinesBetweenBox = new MyCheckBox(
            MyUtil.translate("Empty lines between verses"), false);
        emptyLinesBetweenBox.addActionListener(this);
        
        // The verse-text box sits unindented. Its four dependent options sit below it with a
        // 20-pixel indent, matching the enable rule in updateEnabledStates.
        JPanel textPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weightx = 1.0;
        cst.weighty = 0.0;
        
        cst.gridy = 1;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        textPanel.add(includeVerseTextBox, cst);
        
        cst.gridy = 2;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        textPanel.add(lineBreakAfterVersesBox, cst);
        cst.gridy = 3;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        textPanel.add(emptyLinesBetweenBox, cst);
        cst.gridy = 4;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        textPanel.add(includeStrongsBox, cst);
        cst.gridy = 5;
        cst.gridx = 0;
        cst.insets = new Insets(-1,20,-1,0);
        textPanel.add(includeTransliterationsBox, cst);
        
        textPanel.setBorder(BorderFactory.createCompoundBorder(
            new TitledBorder(MyUtil.translate("Verse texts")),
            textPanel.getBorder()
            ));
        
        
        // When selected, buildCopyText collects the HTML tags of each verse and
        // appendDictionaryEntries adds Strong's dictionary entries after the verse.
        includeDictionaryBox = new MyCheckBox(
            MyUtil.translate("Include dictionary"), false);
        includeDictionaryBox.addActionListener(this);
        
        JPanel dictionaryPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weightx = 1.0;
        cst.weighty = 0.0;
        
        cst.gridy = 1;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        dictionaryPanel.add(includeDictionaryBox, cst);
        
        dictionaryPanel.setBorder(BorderFactory.createCompoundBorder(
            new TitledBorder(MyUtil.translate("Dictionary")),
            dictionaryPanel.getBorder()
            ));
        
        
        // All four formatting boxes start selected and share one row. actionPerformed keeps them
        // consistent with each other.
        includeCharFormattingBox = new MyCheckBox(
            MyUtil.translate("Include character formatting"), true);
        includeCharFormattingBox.addActionListener(this);
        fontSizeBox = new MyCheckBox(
            MyUtil.translate("Font size"), true);
        fontSizeBox.addActionListener(this);
        fontColorBox = new MyCheckBox(
            MyUtil.translate("Font color"), true);
        fontColorBox.addActionListener(this);
        highlightBox = new MyCheckBox(
            MyUtil.translate("Highlight"), true);
        highlightBox.addActionListener(this);
        
        JPanel formatPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weightx = 1.0;
        cst.weighty = 0.0;
        
        cst.gridy = 0;
        cst.gridx = 0;
        cst.insets = new Insets(0,0,0,0);
        formatPanel.add(includeCharFormattingBox, cst);
        cst.gridy = 0;
        cst.gridx = 1;
        cst.insets = new Insets(0,0,0,0);
        formatPanel.add(fontSizeBox, cst);
        cst.gridy = 0;
        cst.gridx = 2;
        cst.insets = new Insets(0,0,0,0);
        formatPanel.add(fontColorBox, cst);
        cst.gridy = 0;
        cst.gridx = 3;
        cst.insets = new Insets(0,0,0,0);
        formatPanel.add(highlightBox, cst);
        
        
        // Preset 1 starts selected, matching the initial option states. The ButtonGroup below
        // keeps only one preset selected at a time.
        formatPreset1 = new MyRadioButton("1", true);
        formatPreset1.addActionListener(this);
        formatPreset2 = new MyRadioButton("2");
        formatPreset2.addActionListener(this);
        formatPreset3 = new MyRadioButton("3");
        formatPreset3.addActionListener(this);
        formatPreset4 = new MyRadioButton("4");
        formatPreset4.addActionListener(this);
        formatPreset5 = new MyRadioButton("5");
        formatPreset5.addActionListener(this);
        formatPreset6 = new MyRadioButton("6");
        formatPreset6.addActionListener(this);
        formatPreset7 = new MyRadioButton("7");
        formatPreset7.addActionListener(this);
        formatPreset8 = new MyRadioButton("8");
        formatPreset8.addActionListener(this);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(formatPreset1);
        buttonGroup.add(formatPreset2);
        buttonGroup.add(formatPreset3);
        buttonGroup.add(formatPreset4);
        buttonGroup.add(formatPreset5);
        buttonGroup.add(formatPreset6);
        buttonGroup.add(formatPreset7);
        buttonGroup.add(formatPreset8);
        
        JPanel formatPresetsPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.weightx = 1.0;
        cst.weighty = 0.0;
        cst.gridy = 1;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset1, cst);
        cst.gridy = 2;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset2, cst);
        cst.gridy = 3;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset3, cst);
        cst.gridy = 4;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset4, cst);
        cst.gridy = 5;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset5, cst);
        cst.gridy = 6;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset6, cst);
        cst.gridy = 7;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset7, cst);
        // A thin 2-pixel bar with a separator border sets preset 8, the stored custom settings,
        // apart from the seven fixed presets.
        JPanel separator = new JPanel();
        separator.setPreferredSize(new Dimension(0, 2));
        separator.setMinimumSize(new Dimension(0, 2));
        separator.setMaximumSize(new Dimension(0, 2));
        separator.setBorder(MyDialog.createSeparatorBorder());
        cst.gridy = 8;
        cst.gridx = 0;
        cst.insets = new Insets(5,4,5,4);
        formatPresetsPanel.add(separator, cst);
        cst.gridy = 9;
        cst.gridx = 0;
        cst.insets = new Insets(-1,0,-1,0);
        formatPresetsPanel.add(formatPreset8, cst);
        
        
        // The layout wrapper receives the text pane and the panel's panels. The wrapper, not the
        // bare pane, is what goes into the preview panel.
        previewPane = new MyBibleDictText(new MyDocument(), true, false);
        MyBibleDictLayout previewLayout = new MyBibleDictLayout(
            previewPane, panel.panels, true, false);
        // the preview is read-only, and mouse handling is off.
        previewPane.mouseListener.enabled = false;
        previewPane.setEditable(false);
        previewDocument = null;
        // Fresh HTML document for the preview. editorKit.insertHTML in buildCopyText appends each
        // rebuilt body at its end after clearText.
        previewDocument = new HTMLDocument();
        editorKit = new MyHTMLEditorKit(previewPane);
        previewPane.setEditorKit(editorKit);
        previewPane.setDocument(previewDocument);
        
        JPanel previewPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        cst.anchor = GridBagConstraints.EAST;
        cst.gridy = 1;
        cst.gridx = 0;
        cst.weightx = 0.0;
        cst.weighty = 1.0;
        cst.insets = new Insets(0,0,0,0);
        cst.fill = GridBagConstraints.HORIZONTAL;
        // The presets take their preferred width on the left, and the preview fills the rest in
        // both directions.
        previewPanel.add(formatPresetsPanel, cst);
        cst.gridy = 1;
        cst.gridx = 1;
        cst.weightx = 1.0;
        cst.weighty = 1.0;
        cst.insets = new Insets(0,0,0,0);
        cst.fill = GridBagConstraints.BOTH;
        previewPanel.add(previewLayout, cst);
        
        previewPanel.setBorder(BorderFactory.createCompoundBorder(
            new TitledBorder(MyUtil.translate("Format")),
            previewPanel.getBorder()
            ));
        
        
        JPanel buttonsPanel = new JPanel(new FlowLayout(
            FlowLayout.CENTER, 20, 5));
        copyButton = new MyButton(
            MyUtil.translate("Copy to clipboard"), SpecUtil.getCopyIcon());
        copyButton.addActionListener(this);
        cancelButton = new MyButton(
            MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
        cancelButton.addActionListener(this);
        
        // MyUtil.isOkButtonFirst chooses whether Copy comes before or after Cancel. The other
        // button goes second.
        if(MyUtil.isOkButtonFirst())
        {
            buttonsPanel.add(copyButton);
            buttonsPanel.add(cancelButton);
        }
        else
        {
            buttonsPanel.add(cancelButton);
            buttonsPanel.add(copyButton);
        }
        
        // Both buttons get the larger of the two preferred widths at Copy's preferred height.
        // Setting preferred, minimum and maximum sizes keeps them equal.
        int bwidth = copyButton.getPreferredSize().width;
        if(bwidth < cancelButton.getPreferredSize().width)
            bwidth = cancelButton.getPreferredSize().width;
        Dimension bsize = new Dimension(
            bwidth, copyButton.getPreferredSize().height);
        
        copyButton.setPreferredSize(bsize);
        copyButton.setMaximumSize(bsize);
        copyButton.setMinimumSize(bsize);
        
        cancelButton.setPreferredSize(bsize);
        cancelButton.setMaximumSize(bsize);
        cancelButton.setMinimumSize(bsize);
        
        
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(cst);
        
        cst.gridy = 0;
        cst.gridx = 0;
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.BOTH;
        // The range panel spans both columns. The verse-number panel takes two rows on the left,
        // beside the text panel and the dictionary panel stacked on the right.
        cst.gridwidth = 2;
        mainPanel.add(rangePanel, cst);
        
        cst.gridy = 1;
        cst.gridx = 0;
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.BOTH;
        cst.gridwidth = 1;
        cst.gridheight = 2;
        mainPanel.add(verseNumberPanel, cst);
        cst.gridheight = 1;
        
        cst.gridy = 1;
        cst.gridx = 1;
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.BOTH;
        cst.gridwidth = 1;
        mainPanel.add(textPanel, cst);
        
        cst.gridy = 2;
        cst.gridx = 1;
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.BOTH;
        cst.gridwidth = 1;
        mainPanel.add(dictionaryPanel, cst);
        
        // Rows 10, 11 and 15 leave empty rows in between, which take no height. Only the preview
        // row has weighty 1.0 and absorbs extra height when the dialog grows.
        cst.gridy = 10;
        cst.gridx = 0;
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.gridwidth = 1;
        mainPanel.add(formatPanel, cst);
        
        cst.gridy = 11;
        cst.gridx = 0;
        cst.weighty = 0.0;
        cst.weighty = 1.0;
        cst.insets = new Insets(1,2,1,2);
        cst.fill = GridBagConstraints.BOTH;
        cst.gridwidth = 2;
        mainPanel.add(previewPanel, cst);
        
        cst.gridy = 15;
        cst.gridx = 0;
        cst.anchor = GridBagConstraints.CENTER;
        cst.insets = new Insets(1,2,1,2);
        cst.weighty = 0.0;
        cst.weightx = 1.0;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.gridwidth = GridBagConstraints.REMAINDER;
        mainPanel.add(buttonsPanel, cst);
        cst.gridwidth = 1;
        
        // Two compound borders are wrapped around each other, giving a raised bevel inside a
        // lowered one.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createRaisedBevelBorder(),
            mainPanel.getBorder()
            ));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLoweredBevelBorder(),
            mainPanel.getBorder()
            ));
        
        contentPane.add("Center", mainPanel);
        
        
        // Pressing Enter anywhere in the dialog triggers the copy button.
        this.getRootPane().setDefaultButton(copyButton);
        validate();
        
        setTitle(MyUtil.translate("Copy verses"));
        // pack sizes the dialog to the preferred sizes computed above before MyUtil.adjustWindow
        // runs.
        pack();
        MyUtil.adjustWindow(this, 0);
        
        // Setting the book combos fires actionPerformed, which rebuilds the chapter and verse
        // lists and keeps the end from preceding the start. Because initialized is still false, no
        // preview is built meanwhile. Each level sits in its own try so a failure at one level
        // does not skip the others.
        if(!hasStore)
        {
            if(rangeStart != null)
            {
                try {
                    startBookCombo.setSelectedItem(new Integer(rangeStart.book));
                    endBookCombo.setSelectedItem(new Integer(rangeEnd.book));
                } catch(Throwable e0) { MyUtil.printException(e0); }
                try {
                    startChapterCombo.setSelectedItem(new Integer(rangeStart.chapter));
                    endChapterCombo.setSelectedItem(new Integer(rangeEnd.chapter));
                } catch(Throwable e0) { MyUtil.printException(e0); }
                try {
                    startVerseCombo.setSelectedItem(new Integer(rangeStart.verse));
                    endVerseCombo.setSelectedItem(new Integer(rangeEnd.verse));
                } catch(Throwable e0) { MyUtil.printException(e0); }
            }
        }
        
        // With nothing stored the default is "1", whose values the controls already hold, so
        // nothing happens.
        String preset = AppUtil.installSettings.getPropertyOrDefault("COPY_DEFAULT", "1");
        if(!("1".equals(preset)))
        {
            if("2".equals(preset)) {
                // Calls the handler directly to apply the preset's values. The synthetic event
                // does not select the radio button, so setSelected is called separately;
                // setSelected does not fire another action event.
                this.actionPerformed(new ActionEvent(formatPreset2, 0, ""));
                formatPreset2.setSelected(true);
            }
            else if("3".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset3, 0, ""));
                formatPreset3.setSelected(true);
            }
            else if("4".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset4, 0, ""));
                formatPreset4.setSelected(true);
            }
            else if("5".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset5, 0, ""));
                formatPreset5.setSelected(true);
            }
            else if("6".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset6, 0, ""));
                formatPreset6.setSelected(true);
            }
            else if("7".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset7, 0, ""));
                formatPreset7.setSelected(true);
            }
            else if("8".equals(preset)) {
                this.actionPerformed(new ActionEvent(formatPreset8, 0, ""));
                formatPreset8.setSelected(true);
            }
        }
        
        // Runs after the preset so the enable states match the options the preset just set.
        updateEnabledStates();
        
        // Set immediately before the first build; buildCopyText returns null while it is false.
        initialized = true;
        try {
            // Caps the preview at 20 verses and, with the second argument true, inserts the result
            // into the preview pane.
            buildCopyText(20, true);
        } catch(Throwable e0) { MyUtil.handleException(e0); }
        
        // From now on option changes are stored. That happens only after the range selection and
        // the preset have been applied.
        persistEnabled = true;
        
        endVerseCombo.requestFocus();
    }
    
    /**
     * Centers the dialog on the main application window. Because the dialog is modal, setVisible
     * blocks until Copy or Cancel hides it.
     */
    public final void showDialog()
    {
        this.setLocationRelativeTo(AppUtil.app);
        this.setVisible(true);
    }
    
    /**
     * Resolves the translation named in the combo. If MyDbUtil has none under that name, it falls
     * back to the Bible panel's current translation.
     */
    private MyBibleDb getSelectedDb()
    {
        MyBibleDb db;
        String dbid = (String)databaseCombo.getSelectedItem();
        db = MyDbUtil.getBibleDb(dbid);
        if(db == null)
        {
            db = biblePanel.bibleView.getBibleDb();
        }
        return db;
    }
    
    /**
     * Rebuilds the start chapter list as 1 to the last chapter of the selected start book. The
     * listener is detached during the rebuild so removeAllItems and addItem do not reach
     * actionPerformed. If the count is 0, the list stays empty and its selection is null. Does
     * nothing in store mode.
     */
    private void updateStartChapters()
    {
        if(hasStore) return;
        MyBibleDb db = getSelectedDb();
        startChapterCombo.removeActionListener(this);
        startChapterCombo.removeAllItems();
        // Assumes the start book combo always has an Integer selected; the cast would fail on
        // null.
        int cnt = db.getLastChapterOfBook(((Integer)startBookCombo.getSelectedItem()).intValue());
        for(int i=1; i<=cnt; i++)
        {
            startChapterCombo.addItem(new Integer(i));
        }
        startChapterCombo.addActionListener(this);
    }
    
    /**
     * The end-side counterpart of updateStartChapters. It uses the end book and also detaches the
     * listener during the rebuild.
     */
    private void updateEndChapters()
    {
        if(hasStore) return;
        MyBibleDb db = getSelectedDb();
        endChapterCombo.removeActionListener(this);
        endChapterCombo.removeAllItems();
        int cnt = db.getLastChapterOfBook(((Integer)endBookCombo.getSelectedItem()).intValue());
        for(int i=1; i<=cnt; i++)
        {
            endChapterCombo.addItem(new Integer(i));
        }
        endChapterCombo.addActionListener(this);
    }
    
    /**
     * Fills the start verse list with 1 to the number of verse rows that the selected translation
     * holds for the start book and chapter. When no chapter is selected, the list stays empty. The
     * listener is detached during the rebuild, as for the chapters.
     */
    private void updateStartVerses()
    {
        if(hasStore) return;
        MyBibleDb db = getSelectedDb();
        startVerseCombo.removeActionListener(this);
        startVerseCombo.removeAllItems();
        int book = ((Integer)startBookCombo.getSelectedItem()).intValue();
        if(startChapterCombo.getSelectedItem() != null)
        {
            int chapter = ((Integer)startChapterCombo.getSelectedItem()).intValue();
            int cnt = db.getVerseRowCount(book, chapter);
            for(int i=1; i<=cnt; i++)
            {
                startVerseCombo.addItem(new Integer(i));
            }
        }
        startVerseCombo.addActionListener(this);
    }
    
    /**
     * The end-side counterpart of updateStartVerses, driven by the end book and end chapter.
     */
    private void updateEndVerses()
    {
        if(hasStore) return;
        MyBibleDb db = getSelectedDb();
        endVerseCombo.removeActionListener(this);
        endVerseCombo.removeAllItems();
        int book = ((Integer)endBookCombo.getSelectedItem()).intValue();
        if(endChapterCombo.getSelectedItem() != null)
        {
            int chapter = ((Integer)endChapterCombo.getSelectedItem()).intValue();
            int cnt = db.getVerseRowCount(book, chapter);
            for(int i=1; i<=cnt; i++)
            {
                endVerseCombo.addItem(new Integer(i));
            }
        }
        endVerseCombo.addActionListener(this);
    }
    
    /**
     * Enables the verse-number sub-options and delimiter fields only while verse numbers are
     * included, and the verse-text sub-options only while verse text is included. Their checked
     * states are kept, so they return unchanged when re-enabled.
     */
    private void updateEnabledStates()
    {
        boolean temp;
        
        temp = includeVerseNumberBox.isSelected();
        includeTranslationNameBox.setEnabled(temp);
        abbreviateBookNamesBox.setEnabled(temp);
        placeNumberBeforeTextBox.setEnabled(temp);
        placeNumberInNewLineBox.setEnabled(temp);
        onlyShortNumberBox.setEnabled(temp);
        delimiterBeforeField.setEnabled(temp);
        delimiterAfterField.setEnabled(temp);
        
        temp = includeVerseTextBox.isSelected();
        includeStrongsBox.setEnabled(temp);
        includeTransliterationsBox.setEnabled(temp);
        lineBreakAfterVersesBox.setEnabled(temp);
        emptyLinesBetweenBox.setEnabled(temp);
        
        // the custom preset is only available once settings were saved
        String preset = AppUtil.installSettings.getProperty("COPY_INCLUDEHEADER");
        formatPreset8.setEnabled(!(preset == null));
    }
    
    /**
     * Builds the HTML for every verse in the range or store. A maxShowVerses above 0 caps both the
     * verses and the dictionary entries for the preview; 0 builds everything and sets
     * forClipboard. With field0 true the result is also inserted into the preview. Returns null
     * before initialization, or a translated message instead of HTML when the start verse is
     * missing.
     */
    private String buildCopyText(int maxShowVerses, boolean field0)
        throws BadLocationException
    {
        if(!initialized) return null;
        
        MyBibleDb db = getSelectedDb();
        
        // Total number of verse rows in the selected database, used as the upper bound when
        // walking the range.
        int verseCnt = db.getItemCount();
        
        int startBook = 0;
        int startChapter = 0;
        int startVerse = 0;
        int endBook = 0;
        int endChapter = 0;
        int endVerse = 0;
        
        int startRow = 0;
        
        // Chapter and verse read as 0 when their combo is empty, which makes findVerseRow below
        // return -1 for such a start.
        if(!hasStore)
        {
            startBook = ((Integer)startBookCombo.getSelectedItem()).intValue();
            if(startChapterCombo.getSelectedItem() != null)
            {
                startChapter = ((Integer)startChapterCombo.getSelectedItem()).intValue();
            }
            if(startVerseCombo.getSelectedItem() != null)
            {
                startVerse = ((Integer)startVerseCombo.getSelectedItem()).intValue();
            }
            endBook = ((Integer)endBookCombo.getSelectedItem()).intValue();
            if(endChapterCombo.getSelectedItem() != null)
            {
                endChapter = ((Integer)endChapterCombo.getSelectedItem()).intValue();
            }
            if(endVerseCombo.getSelectedItem() != null)
            {
                endVerse = ((Integer)endVerseCombo.getSelectedItem()).intValue();
            }
            
            // A start verse missing from the selected translation returns one of three messages
            // and leaves the preview unchanged, because clearText has not run yet. The caller
            // receives that message in place of HTML.
            startRow = db.findVerseRow(startBook, startChapter, startVerse);
            if(startRow == -1)
            {
                int minbook = db.getFirstBook();
                int maxbook = db.getLastBook();
                // Book numbers at 40 and above are treated as New Testament. If the first book is
                // 40 or more, the translation holds only those books. If the last book is below
                // 40, it holds only the earlier books. Otherwise the verse itself is absent.
                if(minbook >= 40)
                {
                    return MyUtil.translate("This translation is a New Testament only.");
                }
                else if(maxbook < 40)
                {
                    return MyUtil.translate("This translation is an Old Testament only.");
                }
                else
                {
                    return MyUtil.translate("This version does not contain this verse.");
                }
            }
        }
        
        previewPane.clearText();
        // Passing the searching object only when Highlight is on makes search matches appear
        // highlighted. Passing null renders without highlights.
        MyBibleTextFormat bibleTextFormat = new MyBibleTextFormat(
            biblePanel.bibleView, db,
            highlightBox.isSelected() ?
                searching : null, 0);
        
        bibleTextFormat.interactive = false;
        bibleTextFormat.markPosition = false;
        
        // Each verse-text sub-option is ANDed with the verse-text box. A sub-option that stays
        // checked while its parent is off therefore has no effect.
        bibleTextFormat.showVerseText = includeVerseTextBox.isSelected();
        bibleTextFormat.paragraphBreaks = includeVerseTextBox.isSelected() &&
            lineBreakAfterVersesBox.isSelected();
        bibleTextFormat.strongAfterWord = includeVerseTextBox.isSelected() &&
            includeStrongsBox.isSelected();
        bibleTextFormat.strongAfterWord = includeVerseTextBox.isSelected() &&
            includeStrongsBox.isSelected();
        bibleTextFormat.morphAfterWord = false;
        // Tags are collected only when dictionary entries are wanted, since
        // appendDictionaryEntries reads bibleTextFormat.htmlTags after each verse.
        bibleTextFormat.collectHtmlTags = false;
        if(includeDictionaryBox.isSelected()) bibleTextFormat.collectHtmlTags = true;
        bibleTextFormat.showFootnotes = false;
        
        bibleTextFormat.showHebrewTransliteration = includeVerseTextBox.isSelected() &&
            includeTransliterationsBox.isSelected();
        bibleTextFormat.showGreekTransliteration = includeVerseTextBox.isSelected() &&
            includeTransliterationsBox.isSelected();
        bibleTextFormat.showVerseNumbers = includeVerseNumberBox.isSelected();
        bibleTextFormat.verseNumberPrefix = "";
        bibleTextFormat.verseNumberSuffix = "";
        
        // Each verse-number sub-option is ANDed with the verse-number box. The delimiters are
        // taken from the fields as typed, even when blank.
        bibleTextFormat.abbreviateBookName = includeVerseNumberBox.isSelected() &&
            abbreviateBookNamesBox.isSelected();
        bibleTextFormat.padVerseRef = includeVerseNumberBox.isSelected() &&
            placeNumberBeforeTextBox.isSelected();
        bibleTextFormat.breakAfterRef = includeVerseNumberBox.isSelected() &&
            placeNumberInNewLineBox.isSelected();
        bibleTextFormat.useVerseNumberOnly = includeVerseNumberBox.isSelected() &&
            onlyShortNumberBox.isSelected();
        bibleTextFormat.verseNumberPrefix = delimiterBeforeField.getText();
        bibleTextFormat.verseNumberSuffix = delimiterAfterField.getText();
        
        bibleTextFormat.characterFormatting = includeCharFormattingBox.isSelected();
        bibleTextFormat.fontSize = fontSizeBox.isSelected();
        bibleTextFormat.fontColor = fontColorBox.isSelected();
        
        // Only the full copy (maxShowVerses 0) renders for the clipboard; the preview always
        // renders with forClipboard left unset.
        if(maxShowVerses == 0) bibleTextFormat.forClipboard = true;
        
        bibleTextFormat.setDb(db, 0);
        
        // The dictionary formatter comes from the reader panel's dictionary panel and shares its
        // character formatting, font size and color options with the verse formatter.
        MyDictPanel dictPanel = AppUtil.readerPanel.panels.dictPanel;
        MyDictTextFormat dictTextFormat = new MyDictTextFormat(
            dictPanel.util,
            null, null, 0);
        
        dictTextFormat.characterFormatting = includeCharFormattingBox.isSelected();
        dictTextFormat.fontSize = fontSizeBox.isSelected();
        dictTextFormat.fontColor = fontColorBox.isSelected();
        
        // Gathers every Strong's number written as a dictionary entry across all verses.
        // appendDictionaryEntries reads its size to cap the preview at five entries.
        MyVector dictVector = new MyVector();
        
        StringBuilder res = new StringBuilder();
        
        res.append("<html><body>");
        
        MyVector verseParams = new MyVector();
        
        // Walks rows in database order from the start row and stops at the first row past the end.
        // Example: end 1:2:5 stops at row (1,2,6) or at (1,3,1). This relies on the rows being
        // sorted by book, chapter and verse.
        if(!hasStore)
        {
            for(int i=startRow; i<verseCnt; i++)
            {
                int book = db.verseStore.getIntegerAt(i, "BOOK");
                int chapter = db.verseStore.getIntegerAt(i, "CHAPTER");
                int verse = db.verseStore.getIntegerAt(i, "VERSE");
                
                if(book > endBook ||
                    book == endBook && chapter > endChapter ||
                    book == endBook && chapter == endChapter && verse > endVerse)
                {
                    break;
                }
                VerseParam versePar = new VerseParam(
                    book, chapter, verse, null);
                verseParams.add(versePar);
            }
        }
        else
        {
            // A negative index means the store has no title column, so no titles are set. Every
            // store row is taken in its own order, with no range check.
            int titleCol = dataStore.findFieldIndex("TITLE_FOR_COPY_DIALOG");
            for(int i=0; i<dataStore.getRowCount2(); i++)
            {
                int book = dataStore.getIntegerAt(i, "BOOK");
                int chapter = dataStore.getIntegerAt(i, "CHAPTER");
                int verse = dataStore.getIntegerAt(i, "VERSE");
                VerseParam versePar = new VerseParam(
                    book, chapter, verse, null);
                if(titleCol >= 0)
                    versePar.title =
                        dataStore.getValueAt(i, titleCol);
                verseParams.add(versePar);
            }
        }
        
        // A sentinel with book and chapter 0, so the first verse always counts as a change of book
        // and chapter.
        VerseParam prevVersePar = new VerseParam(0,0,0, null);
        
        // Counts verses written so far, starting at 1, and is checked against maxShowVerses after
        // each verse.
        int verseNr = 1;
        for(int i=0; i < verseParams.size(); i++)
        {
            VerseParam versePar = (VerseParam)verseParams.get(i);
            int book = versePar.book;
            int chapter = versePar.chapter;
            int verse = versePar.verse;
            
            // Looked up in the selected translation. A result of -1 means the verse is absent
            // there and triggers the fallback below.
            int row = db.findVerseRow(book, chapter, verse);
            
            // A non-empty title is written in bold, underlined verse-number style. Each title
            // after the first is preceded by a horizontal rule. Resetting prevVersePar makes the
            // next verse count as a new book and chapter, so its header or full reference repeats
            // under the title.
            String text = (String)versePar.title;
            if(!MyUtil.isEmpty(text))
            {
                prevVersePar = new VerseParam(0,0,0, null);
                
                SimpleAttributeSet attrs = (SimpleAttributeSet)bibleTextFormat.verseNumberStyle.clone();
                
                StyleConstants.setUnderline(attrs, true);
                StyleConstants.setBold(attrs, true);
                
                // A fresh builder before each appendText call means bibleTextFormat.html holds
                // only this fragment when it is copied into res.
                bibleTextFormat.html = new StringBuilder(300);
                bibleTextFormat.appendText(text, attrs, null);
                if(i != 0)
                {
                    res.append("<br>");
                    res.append("<hr>");
                    res.append("<br><br>");
                }
                res.append(bibleTextFormat.html);
                res.append("<br><br>");
                
                // When the title is itself a Strong's number found in a Strong's dictionary, that
                // dictionary entry follows the title.
                if(AppUtil.isStrongNumber(text))
                {
                    String word = text;
                    MyDictDb dictDb = MyDictPanel.findDictionary("STRONG", word, false);
                    int lrow = dictDb == null ? -1 : dictDb.lookupWordIndex(text);
                    if(lrow != -1)
                    {
                        dictTextFormat.dictDb = dictDb;
                        dictTextFormat.firstOccurrence = true;
                        dictTextFormat.appendEntry(false, dictDb, lrow, 0);
                        res.append("<br>");
                        res.append(dictTextFormat.html);
                        res.append("<br>");
                    }
                }
            }
            
            // Changes are measured against the previous verse. chapterChanged is also true on a
            // book change, even when the chapter number stays the same.
            boolean bookChanged = versePar.book != prevVersePar.book;
            boolean chapterChanged =  versePar.book != prevVersePar.book ||
                versePar.book == prevVersePar.book && versePar.chapter != prevVersePar.chapter;
            
            // Recomputed for every verse, because the steps below may switch short numbers off for
            // a single verse.
            bibleTextFormat.useVerseNumberOnly = includeVerseNumberBox.isSelected() &&
                onlyShortNumberBox.isSelected();
            
            // On a book change with short numbers, the full reference is used instead when no
            // header will name the book and the verses run on without line breaks. No header is
            // written when the header box is off or only one verse is copied.
            if(bibleTextFormat.useVerseNumberOnly && bookChanged)
            {
                if(!includeHeaderBox.isSelected() || verseParams.size() <= 1)
                {
                    if(!lineBreakAfterVersesBox.isSelected())
                    {
                        bibleTextFormat.useVerseNumberOnly = false;
                    }
                }
            }
            bibleTextFormat.showBibleNameInRef = includeVerseNumberBox.isSelected() &&
                includeTranslationNameBox.isSelected();
            
            // A new chapter gets a line break before it, except for the first verse. When run-on
            // text is used, a second break separates the chapter groups.
            if(chapterChanged)
            {
                if(i != 0)
                {
                    res.append("<br>");
                    if(includeVerseTextBox.isSelected() &&
                        !lineBreakAfterVersesBox.isSelected())
                    {
                        res.append("<br>");
                    }
                }
                // A header is written at each chapter change only when the box is on and more than
                // one verse is copied. Store mode names only book and chapter. Range mode adds the
                // start and end verse when the range lies within one chapter. When it spans
                // chapters or books, both verses become -1 for the rest of the build.
                if(includeHeaderBox.isSelected() && verseParams.size() > 1)
                {
                    SimpleAttributeSet headerAttrs =
                        (SimpleAttributeSet)bibleTextFormat.verseNumberStyle.clone();
                    String translationName = "";
                    if(bibleTextFormat.showBibleNameInRef)
                    {
                        translationName = "" + db.getShortName();
                    }
                    int lastBook = book;
                    int lastChapter = chapter;
                    String header;
                    if(hasStore)
                    {
                        header = MyBookUtil.formatReference(
                            book, chapter, -1, abbreviateBookNamesBox.isSelected(),
                            true, "");
                    }
                    else
                    {
                        if(startBook != endBook || startChapter != endChapter)
                        {
                            startVerse = -1;
                            endVerse = -1;
                        }
                        
                        header = MyBookUtil.formatReference(
                            book, chapter, startVerse, abbreviateBookNamesBox.isSelected(),
                            true, "");
                        // lastBook and lastChapter were just set to the current verse's values, so
                        // the end reference is appended only when the start and end verses differ.
                        // Example: 3:16 to 3:18 within one chapter formats the start with verse
                        // 16, then appends " - " and a reference with book -1, chapter 3 and verse
                        // 18.
                        if(book != lastBook ||
                            chapter != lastChapter ||
                            startVerse != endVerse)
                        {
                            header = header + " - " + MyBookUtil.formatReference(
                                book != lastBook ? lastBook : -1, lastChapter, endVerse,
                                abbreviateBookNamesBox.isSelected(), true, "");
                        }
                    }
                    if(!"".equals(translationName))
                    {
                        header = header + " " + translationName;
                    }
                    
                    // The header's attributes are cloned again and get a BIBLE attribute made from
                    // the translation's short name followed by a tab and 0. Only this header
                    // fragment carries it.
                    SimpleAttributeSet attrsTemp = (SimpleAttributeSet)headerAttrs.clone();
                    attrsTemp.addAttribute("BIBLE", db.getShortName() + "\t0");
                    bibleTextFormat.html = new StringBuilder(300);
                    bibleTextFormat.appendText(header, attrsTemp, null);
                    String str = header + "  ";
                    res.append(bibleTextFormat.html + "<br>");
                    res.append("<br>");
                }
                else if(bibleTextFormat.useVerseNumberOnly)
                {
                    bibleTextFormat.useVerseNumberOnly = false;
                }
            }
            
            // A short verse number never carries the translation name.
            if(bibleTextFormat.useVerseNumberOnly) bibleTextFormat.showBibleNameInRef = false;
            
            // Run-on verses in the same chapter are separated by spaces, one of them non-breaking,
            // instead of a line break.
            if(includeVerseTextBox.isSelected() && !lineBreakAfterVersesBox.isSelected())
                if(!chapterChanged)
                {
                    res.append("  &nbsp;");
                }
            
            // verses missing from the selected translation come from the panel's translation
            boolean otherDb = false;
            MyBibleDb otherBibleDb = null;
            if(row == -1)
            {
                otherBibleDb = biblePanel.bibleView.getBibleDb();
                if(otherBibleDb != null)
                {
                    otherDb = true;
                    row = otherBibleDb.findVerseRow(book, chapter, verse);
                }
            }
            
            // A verse taken from the panel's translation shows its translation name so its source
            // is visible. The formatter's database is switched only for this verse and then reset
            // to the selected one.
            if(row != -1)
            {
                if(otherDb)
                {
                    bibleTextFormat.showBibleNameInRef = true;
                    bibleTextFormat.bibleDb = otherBibleDb;
                }
                bibleTextFormat.appendVerse(false, bibleTextFormat.bibleDb, row, false);
                // run-on verses share one paragraph
                if(bibleTextFormat.paragraphBreaks) bibleTextFormat.closeParagraph();
                res.append(bibleTextFormat.html);
                if(otherDb)
                {
                    bibleTextFormat.bibleDb = db;
                }
            }
            else
            {
                // A verse found in neither translation is written as its bare reference in
                // verse-number style, followed by a line break.
                SimpleAttributeSet textAttrs = (SimpleAttributeSet)bibleTextFormat.verseNumberStyle.clone();
                String refText = MyBookUtil.getReference(
                    book, chapter, verse);
                SimpleAttributeSet refAttrs = (SimpleAttributeSet)textAttrs.clone();
                bibleTextFormat.html = new StringBuilder(300);
                bibleTextFormat.appendHtml(refText, refAttrs, null, false);
                res.append(bibleTextFormat.html);
                res.append("<br>");
            }
            
            if(includeVerseTextBox.isSelected() && emptyLinesBetweenBox.isSelected())
            {
                res.append("<br>");
            }
            
            // verseNr is checked before it is incremented, so exactly maxShowVerses verses appear
            // before the ellipsis. Example: a cap of 20 stops after the 20th verse. The break
            // skips that last verse's dictionary entries.
            if(maxShowVerses > 0 && verseNr >= maxShowVerses)
            {
                res.append("<br>");
                res.append(". . .<br>");
                res.append("<br>");
                break;
            }
            verseNr++;
            
            
            // Dictionary entries for this verse come right after its text and before the next
            // verse.
            if(includeDictionaryBox.isSelected())
            {
                appendDictionaryEntries(res, bibleTextFormat, dictTextFormat, maxShowVerses, dictVector);
            }
            
            // Skipped when the cap breaks the loop, which does not matter since no verse follows.
            prevVersePar = versePar;
        }
        
        res.append("</body>");
        res.append("</html>");
        
        try {
            // The body goes into the preview only when requested, so a copy build leaves the
            // preview unchanged. select(0,0) moves the caret to the start of the inserted text.
            if(field0)
            {
                editorKit.insertHTML(
                    previewDocument,
                    previewDocument.getLength(),
                    res.toString(),
                    0,
                    0,
                    null);
                previewPane.select(0,0);
            }
        } catch(Throwable e0) { MyUtil.handleException(e0); }
        
        // The whole HTML string, uncapped for a copy or capped for the preview.
        return(res.toString());
    }
    
    /**
     * Writes a dictionary block for the verse just appended, from the tags that bibleTextFormat
     * collected. Tags with Strong's numbers get the matching entries, labelled by the tag's word.
     * Plain words with no number are listed alone. The block, ending in a row of asterisks, is
     * added to res only when at least one item was written.
     */
    private void appendDictionaryEntries(StringBuilder res,
        MyBibleTextFormat bibleTextFormat, MyDictTextFormat dictTextFormat,
        int maxShowVerses, MyVector dictVector)
    {
        // Numbers already used for this verse only. A repeat within the verse is formatted with
        // firstOccurrence false.
        MyVector dictVector2 = new MyVector();
        
        boolean added = false;
        StringBuilder dictText = new StringBuilder();
        dictText.append("<br>");
        
        for(int ix=0; ix<bibleTextFormat.htmlTags.size(); ix++)
        {
            // The preview stops once five entries have been written across all verses. The check
            // runs before each tag, so a tag with several numbers can carry the count past five.
            if(maxShowVerses > 0 && dictVector.size() >= 5)
            {
                added = true;
                dictText.append("<br>");
                dictText.append(". . .<br>");
                dictText.append("<br>");
                break;
            }
            
            MyTextFormatHtmlTag htmlTag = (MyTextFormatHtmlTag)bibleTextFormat.htmlTags.get(ix);
            MyVector strongNumbers = MyBibleDictText.getAttributeValues(
                htmlTag.attributes,
                "STRONG");
            if(strongNumbers.size() == 0)
            {
                MyVector verseNames = MyBibleDictText.getAttributeValues(
                    htmlTag.attributes,
                    "VERSENAME");
                // A word tag without STRONG or VERSENAME values is listed when its trimmed text is
                // non-empty and does not start with "<". When Strong's numbers are not shown in
                // the text, a "   --" marker follows the word.
                if(verseNames.size() == 0 &&
                    !MyUtil.isEmpty(htmlTag.text) &&
                    !MyUtil.isEmpty(htmlTag.text.trim()) && !htmlTag.text.trim().startsWith("<"))
                {
                    added = true;
                    dictText.append("--------------");
                    dictText.append("<br>");
                    if(htmlTag.text != null)
                    {
                        String verseName2 = htmlTag.text.trim();
                        dictText.append("<b>");
                        dictText.append(verseName2);
                        dictText.append(":");
                        dictText.append("</b>");
                        if(!includeStrongsBox.isSelected())
                        {
                            dictText.append("   --");
                        }
                    }
                    dictText.append("<br>");
                }
            }
            else
            {
                // Each number is looked up in the Strong's dictionary found for it. Numbers with
                // no dictionary or no entry are skipped silently and do not count toward the
                // preview cap.
                for(int i=0; i<strongNumbers.size(); i++)
                {
                    String word = (String)strongNumbers.get(i);
                    MyDictPanel dictPanel2 = AppUtil.readerPanel.panels.dictPanel;
                    MyDictDb dictDb = MyDictPanel.findDictionary("STRONG", word, false);
                    int lrow = dictDb == null ? -1 : dictDb.lookupWordIndex(word);
                    if(lrow != -1)
                    {
                        dictTextFormat.dictDb = dictDb;
                        int strongNumber = AppUtil.parseStrongNumber(word);
                        if(!dictVector2.contains(word))
                        {
                            dictTextFormat.firstOccurrence = true;
                        }
                        else
                        {
                            dictTextFormat.firstOccurrence = false;
                        }
                        dictTextFormat.appendEntry(false, dictDb, lrow, 0);
                        dictText.append("<br>");
                        // The label is the tag's trimmed text, with every number after the first
                        // in parentheses. When Strong's numbers are shown in the text, the digits
                        // of the parsed number are removed from the label. Example: a label "word
                        // 3056" with number 3056 becomes "word". An emptied label gets no colon.
                        if(!MyUtil.isEmpty(htmlTag.text))
                        {
                            added = true;
                            dictText.append("--------------");
                            dictText.append("<br>");
                            dictText.append("<b>");
                            if(i != 0)
                            {
                                dictText.append("(");
                            }
                            String verseName2 = htmlTag.text.trim();
                            if(includeStrongsBox.isSelected())
                            {
                                verseName2 = MyUtil.replaceAll(verseName2, "" + strongNumber, "");
                                verseName2 = verseName2.trim();
                            }
                            dictText.append(verseName2);
                            if(i != 0)
                            {
                                dictText.append(")");
                            }
                            if(!MyUtil.isEmpty(verseName2))
                            {
                                dictText.append(":");
                            }
                            dictText.append("</b>");
                            dictText.append("   ");
                        }
                        dictText.append(dictTextFormat.html);
                        dictText.append("<br>");
                        
                        // Recorded both for this verse's repeat check and for the total count used
                        // by the preview cap.
                        dictVector2.add(word);
                        dictVector.add(word);
                    }
                }
            }
        }
        
        dictText.append("<br>");
        dictText.append("<br>");
        
        dictText.append("******************************************");
        dictText.append("<br>");
        dictText.append("<br>");
        dictText.append("<br>");
        // A verse that produced no labelled entry and no plain word adds nothing, not even the
        // closing row of asterisks.
        if(added)
        {
            res.append(dictText);
        }
    }
    
    /**
     * Fires on every caret move in either delimiter field, including plain cursor movement. Each
     * call rebuilds the preview and stores the settings.
     */
    @Override
    public final void caretUpdate(CaretEvent e)
    {
        try {
            buildCopyText(20, true);
            saveSettings();
        } catch(Throwable e0) { MyUtil.handleException(e0); }
    }
    
    /**
     * Stores every option under its COPY_ key, check boxes as "true" or "false" and delimiters as
     * typed. It then marks preset 8 enabled and selected and makes it the default. Example:
     * toggling a box under preset 3 writes all settings, moves the radio to 8 and saves "8", so
     * the next dialog reopens with these values.
     */
    private void saveSettings()
    {
        if(persistEnabled)
        {
            String str;
            
            str = "" + includeHeaderBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEHEADER", str);
            
            str = "" + includeVerseNumberBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEVERSENUMBERS", str);
            
            str = delimiterBeforeField.getText();
            AppUtil.installSettings.setProperty("COPY_VERSENUMBERDELIMITERBEFORE", str);
            
            str = delimiterAfterField.getText();
            AppUtil.installSettings.setProperty("COPY_VERSENUMBERDELIMITERAFTER", str);
            
            str = "" + includeTranslationNameBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDETRANSLATIONNAME", str);
            
            str = "" + abbreviateBookNamesBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_ABBREVIATEBOOKNAMES", str);
            
            str = "" + placeNumberBeforeTextBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_PLACEREFERENCESBEFORETEXTS", str);
            
            str = "" + placeNumberInNewLineBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_PLACEREFERENCESINNEWLINE", str);
            
            str = "" + onlyShortNumberBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_ONLYSHORTVERSENUMBER", str);
            
            str = "" + includeVerseTextBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEVERSETEXTS", str);
            
            str = "" + lineBreakAfterVersesBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_LINEBREAKAFTERVERSES", str);
            
            str = "" + emptyLinesBetweenBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_EMPTYLINESBETWEENVERSES", str);
            
            str = "" + includeDictionaryBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEDICTIONARYTEXTS", str);
            
            str = "" + includeStrongsBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDESTRONGSNUMBERS", str);
            
            str = "" + includeTransliterationsBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDETRANSLITERATIONS", str);
            
            str = "" + includeCharFormattingBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDECHARACTERFORMATTING", str);
            
            str = "" + fontSizeBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEFONTSIZE", str);
            
            str = "" + fontColorBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEFONTCOLOR", str);
            
            str = "" + highlightBox.isSelected();
            AppUtil.installSettings.setProperty("COPY_INCLUDEHIGHLIGHT", str);
            
            formatPreset8.setEnabled(true);
            // The listener is detached around setSelected so that marking preset 8 does not reach
            // actionPerformed.
            formatPreset8.removeActionListener(this);
            formatPreset8.setSelected(true);
            formatPreset8.addActionListener(this);
            
            AppUtil.installSettings.setProperty("COPY_DEFAULT", "8");
        }
    }
    
    /**
     * Dispatches by event source. initialized is cleared on entry, so events fired by the
     * handler's own combo rebuilds return at once. It is restored at the end, followed by a single
     * preview rebuild. Range combos do not store settings; preset radio buttons set the controls;
     * option boxes adjust related boxes and then call saveSettings.
     */
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        boolean temp;
        Boolean tempBoolean;
        
        try {
            
            temp = initialized;
            initialized = false;
            
            if(e.getSource() == copyButton)
            {
                // initialized is set again so the full build runs despite being cleared on entry.
                // The uncapped HTML becomes plain text and clipboard HTML. The HTML flavour is
                // dropped when character formatting is off.
                initialized = true;
                String field0 = buildCopyText(0, false);
                String field1 = MyUtil.htmlToText(field0);
                String field2 = MyUtil.toClipboardHtml(field0);
                
                if(!includeCharFormattingBox.isSelected()) field2 = null;
                
                MyBibleDb bibleDb;
                bibleDb = getSelectedDb();
                
                // Unless quiet copying was requested, AppUtil.checkQueryLimit decides whether the
                // clipboard is filled. The dialog closes in both cases.
                if(quietCopy || AppUtil.checkQueryLimit(field1, true, bibleDb))
                {
                    MyClipboardCopy.copyToClipboard(new MyClipboardCopy.Contents(field1, field2, null));
                }
                
                setVisible(false);
                return;
            }
            
            if(e.getSource() == cancelButton)
            {
                setVisible(false);
                return;
            }
            
            if(e.getSource() == databaseCombo)
            {
                // the chapter and verse lists follow the chosen translation; the range is kept
                // where that translation has it.
                Object[] range = {startChapterCombo.getSelectedItem(), startVerseCombo.getSelectedItem(),
                    endChapterCombo.getSelectedItem(), endVerseCombo.getSelectedItem()};
                updateStartChapters();
                startChapterCombo.setSelectedItem(range[0]);
                updateStartVerses();
                startVerseCombo.setSelectedItem(range[1]);
                updateEndChapters();
                endChapterCombo.setSelectedItem(range[2]);
                updateEndVerses();
                endVerseCombo.setSelectedItem(range[3]);
            }
            
            // A book change rebuilds that side's chapter and verse lists, and a chapter change
            // rebuilds its verses. The new lists select their first entry, chapter 1 or verse 1.
            if(
                e.getSource() == startBookCombo ||
                e.getSource() == endBookCombo ||
                e.getSource() == startChapterCombo ||
                e.getSource() == endChapterCombo ||
                e.getSource() == startVerseCombo ||
                e.getSource() == endVerseCombo)
            {
                if(e.getSource() == startBookCombo)
                {
                    updateStartChapters();
                    updateStartVerses();
                }
                if(e.getSource() == endBookCombo)
                {
                    updateEndChapters();
                    updateEndVerses();
                }
                if(e.getSource() == startChapterCombo)
                {
                    updateStartVerses();
                }
                if(e.getSource() == endChapterCombo)
                {
                    updateEndVerses();
                }
                
                // Values read as 0 when a combo is empty, so the ordering checks below compare 0
                // instead of failing.
                int startBook = 0;
                int startChapter = 0;
                int startVerse = 0;
                int endBook = 0;
                int endChapter = 0;
                int endVerse = 0;
                
                if(startBookCombo.getSelectedItem() != null)
                {
                    startBook = ((Integer)startBookCombo.getSelectedItem()).intValue();
                }
                if(startChapterCombo.getSelectedItem() != null)
                {
                    startChapter = ((Integer)startChapterCombo.getSelectedItem()).intValue();
                }
                if(startVerseCombo.getSelectedItem() != null)
                {
                    startVerse = ((Integer)startVerseCombo.getSelectedItem()).intValue();
                }
                if(endBookCombo.getSelectedItem() != null)
                {
                    endBook = ((Integer)endBookCombo.getSelectedItem()).intValue();
                }
                if(endChapterCombo.getSelectedItem() != null)
                {
                    endChapter = ((Integer)endChapterCombo.getSelectedItem()).intValue();
                }
                if(endVerseCombo.getSelectedItem() != null)
                {
                    endVerse = ((Integer)endVerseCombo.getSelectedItem()).intValue();
                }
                
                // keep the end of the range from preceding its start
                if(endBook < startBook)
                {
                    endBook = startBook;
                    // The listener is detached so moving the end book does not start another
                    // event. The end lists are then rebuilt for the new book. Example: start Psalm
                    // 23 (book 19) with end in book 1 moves the end to book 19. The chapter check
                    // then lifts the end chapter from 1 to 23.
                    endBookCombo.removeActionListener(this);
                    endBookCombo.setSelectedItem(new Integer(startBook));
                    endBookCombo.addActionListener(this);
                    updateEndChapters();
                    updateEndVerses();
                }
                if(endBook == startBook && endChapter < startChapter)
                {
                    endChapter = startChapter;
                    endChapterCombo.removeActionListener(this);
                    endChapterCombo.setSelectedItem(new Integer(startChapter));
                    endChapterCombo.addActionListener(this);
                    updateEndVerses();
                }
                // Within the same book and chapter, the end verse is raised to the start verse.
                // Nothing needs rebuilding, since the verse list stays the same.
                if(endBook == startBook && endChapter == startChapter && endVerse < startVerse)
                {
                    endVerseCombo.removeActionListener(this);
                    endVerseCombo.setSelectedItem(new Integer(startVerse));
                    endVerseCombo.addActionListener(this);
                }
            }
            
            // Each fixed preset sets every option and the default key. setSelected on a check box
            // fires no action event, so saveSettings does not run and preset 8's stored values
            // stay untouched. Preset 1 gives full references before each verse, one verse per
            // line, with formatting and no header.
            if(e.getSource() == formatPreset1)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(false);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("");
                delimiterAfterField.setText("");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(false);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(true);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "1");
            }
            
            // Same as preset 1, except the reference is placed on its own line.
            if(e.getSource() == formatPreset2)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(false);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("");
                delimiterAfterField.setText("");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(true);
                onlyShortNumberBox.setSelected(false);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(true);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "2");
            }
            
            // Adds a header per chapter and uses short verse numbers. Selecting a short-number box
            // by hand also switches the header on.
            if(e.getSource() == formatPreset3)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(true);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("");
                delimiterAfterField.setText("");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(true);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(true);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "3");
            }
            
            // Like preset 3, with each verse number wrapped in parentheses.
            if(e.getSource() == formatPreset4)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(true);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("(");
                delimiterAfterField.setText(")");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(true);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(true);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "4");
            }
            
            // Run-on text without line breaks, using short verse numbers and no header.
            if(e.getSource() == formatPreset5)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(false);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("");
                delimiterAfterField.setText("");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(true);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(false);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "5");
            }
            
            // Run-on text with chapter headers and short verse numbers in parentheses.
            if(e.getSource() == formatPreset6)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(true);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("(");
                delimiterAfterField.setText(")");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(true);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(true);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(false);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "6");
            }
            
            // Full references in parentheses, placed with the place-before-text option off, one
            // verse per line and no header.
            if(e.getSource() == formatPreset7)
            {
                persistEnabled = false;
                includeHeaderBox.setSelected(false);
                includeVerseNumberBox.setSelected(true);
                delimiterBeforeField.setText("(");
                delimiterAfterField.setText(")");
                includeTranslationNameBox.setSelected(false);
                abbreviateBookNamesBox.setSelected(true);
                placeNumberBeforeTextBox.setSelected(false);
                placeNumberInNewLineBox.setSelected(false);
                onlyShortNumberBox.setSelected(false);
                includeVerseTextBox.setSelected(true);
                lineBreakAfterVersesBox.setSelected(true);
                emptyLinesBetweenBox.setSelected(false);
                includeDictionaryBox.setSelected(false);
                includeStrongsBox.setSelected(false);
                includeTransliterationsBox.setSelected(false);
                includeCharFormattingBox.setSelected(true);
                fontSizeBox.setSelected(true);
                fontColorBox.setSelected(true);
                highlightBox.setSelected(true);
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "7");
            }
            
            // Reloads the values saveSettings stored. A missing key, or a value
            // MyDataStore.toBoolean returns null for, leaves that control as it is. The delimiters
            // are restored as stored, including empty text.
            if(e.getSource() == formatPreset8)
            {
                persistEnabled = false;
                
                String preset = AppUtil.installSettings.getProperty("COPY_INCLUDEHEADER");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeHeaderBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEVERSENUMBERS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeVerseNumberBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_VERSENUMBERDELIMITERBEFORE");
                if(preset != null) { delimiterBeforeField.setText(preset); }
                
                preset = AppUtil.installSettings.getProperty("COPY_VERSENUMBERDELIMITERAFTER");
                if(preset != null) { delimiterAfterField.setText(preset); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDETRANSLATIONNAME");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeTranslationNameBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_ABBREVIATEBOOKNAMES");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { abbreviateBookNamesBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_PLACEREFERENCESBEFORETEXTS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { placeNumberBeforeTextBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_PLACEREFERENCESINNEWLINE");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { placeNumberInNewLineBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_ONLYSHORTVERSENUMBER");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { onlyShortNumberBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEVERSETEXTS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeVerseTextBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_LINEBREAKAFTERVERSES");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { lineBreakAfterVersesBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_EMPTYLINESBETWEENVERSES");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { emptyLinesBetweenBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEDICTIONARYTEXTS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeDictionaryBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDESTRONGSNUMBERS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeStrongsBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDETRANSLITERATIONS");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeTransliterationsBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDECHARACTERFORMATTING");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { includeCharFormattingBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEFONTSIZE");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { fontSizeBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEFONTCOLOR");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { fontColorBox.setSelected(tempBoolean.booleanValue()); }
                
                preset = AppUtil.installSettings.getProperty("COPY_INCLUDEHIGHLIGHT");
                tempBoolean = MyDataStore.toBoolean(preset);
                if(tempBoolean != null) { highlightBox.setSelected(tempBoolean.booleanValue()); }
                
                persistEnabled = true;
                updateEnabledStates();
                AppUtil.installSettings.setProperty("COPY_DEFAULT", "8");
            }
            
            // Option boxes without side effects only store the settings. As a result the selection
            // switches to preset 8.
            if(e.getSource() == includeHeaderBox)
            {
                saveSettings();
            }
            
            if(e.getSource() == includeVerseNumberBox)
            {
                updateEnabledStates();
                saveSettings();
            }
            if(e.getSource() == includeTranslationNameBox)
            {
                saveSettings();
            }
            if(e.getSource() == abbreviateBookNamesBox)
            {
                saveSettings();
            }
            if(e.getSource() == placeNumberBeforeTextBox)
            {
                saveSettings();
            }
            if(e.getSource() == placeNumberInNewLineBox)
            {
                saveSettings();
            }
            if(e.getSource() == onlyShortNumberBox)
            {
                // Short verse numbers switch the header on, since the header carries the book and
                // chapter for the short numbers.
                if(onlyShortNumberBox.isSelected())
                {
                    includeHeaderBox.setSelected(true);
                }
                saveSettings();
            }
            if(e.getSource() == includeVerseTextBox)
            {
                updateEnabledStates();
                saveSettings();
            }
            if(e.getSource() == lineBreakAfterVersesBox)
            {
                saveSettings();
            }
            if(e.getSource() == emptyLinesBetweenBox)
            {
                saveSettings();
            }
            if(e.getSource() == includeDictionaryBox)
            {
                // Including dictionary entries switches short verse numbers off, even when the
                // dictionary box itself is being unchecked.
                onlyShortNumberBox.setSelected(false);
                saveSettings();
            }
            if(e.getSource() == includeStrongsBox)
            {
                saveSettings();
            }
            if(e.getSource() == includeTransliterationsBox)
            {
                saveSettings();
            }
            if(e.getSource() == includeCharFormattingBox)
            {
                // The master box selects or clears font size, font color and highlight together.
                if(!includeCharFormattingBox.isSelected())
                {
                    fontSizeBox.setSelected(false);
                    fontColorBox.setSelected(false);
                    highlightBox.setSelected(false);
                }
                else
                {
                    fontSizeBox.setSelected(true);
                    fontColorBox.setSelected(true);
                    highlightBox.setSelected(true);
                }
                saveSettings();
            }
            if(e.getSource() == fontSizeBox)
            {
                // Font size switched on requires character formatting; switching it off changes
                // nothing else.
                if(fontSizeBox.isSelected())
                    includeCharFormattingBox.setSelected(true);
                saveSettings();
            }
            if(e.getSource() == fontColorBox)
            {
                // Font color switched off also clears highlight; switched on, it requires
                // character formatting.
                if(!fontColorBox.isSelected())
                {
                    highlightBox.setSelected(false);
                }
                else
                {
                    includeCharFormattingBox.setSelected(true);
                }
                saveSettings();
            }
            if(e.getSource() == highlightBox)
            {
                // Highlight switched on requires both character formatting and font color.
                if(highlightBox.isSelected())
                {
                    includeCharFormattingBox.setSelected(true);
                    fontColorBox.setSelected(true);
                }
                saveSettings();
            }
            
            // Only the outermost call restores the flag, so a nested call leaves it false and its
            // buildCopyText returns null. The outer call then builds the preview once.
            if(temp) initialized = true;
            buildCopyText(20, true);
            
        } catch(Throwable e0) { MyUtil.handleException(e0);
        }
    }
    
}

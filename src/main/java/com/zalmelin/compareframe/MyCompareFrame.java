/*
 * Lets the user compare two Bible versions verse by verse over a book and chapter range, and lists
 * in a read-only HTML table only the verses whose texts differ, with an optional third version
 * shown beside them. The constructor builds the option panels and registers the frame as listener.
 * actionPerformed keeps the end of the range at or after its start and, on Compare, disables the
 * controls and starts a CompDb object. runComparison walks the first version's rows, formats the
 * matching verse of each version, and normalizes the tag texts according to the options. It copies
 * those options into fields that filterTag reads, so they must be set before any tag is filtered.
 * A volatile stop flag and a 500-row cap end the walk early.
 */
package com.zalmelin.compareframe;

import com.zalmelin.bible.MyBibleDictLayout;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.textstyle.MyTextFormatHtmlTag;
import com.zalmelin.transliteration.MyUnicodeConverter;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * The frame is the ActionListener for its own buttons and combos, so actionPerformed tells events
 * apart only by comparing the event source with each field.
 */
public class MyCompareFrame extends JFrame implements ActionListener {

    private MyButton compareButton;
    private MyButton stopButton;
    private MyButton cancelButton;

    /**
     * Supplies the bibleView whose display mode and options each formatter copies, the panels
     * handed to the result layout, and the width used to size the result view.
     */
    private MyBiblePanel biblePanel;

    /**
     * The info combo starts with an extra entry keyed by an empty string and labelled None, so no
     * third version is required; runComparison builds the third column only when the version
     * lookup for the selected entry returns non-null.
     */
    private MyComboBox firstVersionCombo, secondVersionCombo, infoVersionCombo;
    /**
     * Book combos carry Integer keys 1 to 66 and chapter combos carry Integer values, and every
     * read casts the selection to Integer, so other item types would fail at that cast.
     */
    private MyComboBox bookCombo1, chapterCombo1;
    private MyComboBox bookCombo2, chapterCombo2;

    /**
     * Its document and editor kit are replaced at the start of each comparison that finds its
     * first verse, which drops the previous results.
     */
    private MyBibleDictText resultText;

    /**
     * These fields and the check boxes below are read once per comparison, into the option fields
     * further down, and never during the verse loop.
     */
    private MyTextField excludedCharsField;
    private MyTextField excludedWordsField;
    private MyTextField startingWordsField;
    private MyTextField splitCharsField;
    private MyTextField untilCharsField;
    private MyCheckBox caseSensitiveBox;
    private MyCheckBox withoutDelimitersBox;
    private MyCheckBox hebrewVowelsBox;
    private MyCheckBox greekAccentsBox;
    private MyCheckBox accentsBox;
    private MyCheckBox crossTagsBox;

	/**
	 * Each converter is initialised once in the constructor and reused for every tag; filterTag
	 * runs a converter on a tag before it drops a code-point range from the result.
	 */
	private MyUnicodeConverter greekConverter; 
	private MyUnicodeConverter hebrewConverter; 
	private MyUnicodeConverter transliterator;

    /**
     * Status labels that show the current reference, the number of rows found and the elapsed
     * time; only showExecTime writes them.
     */
    private JLabel positionLabel;
    private JLabel rowCountLabel;
    private JLabel execTimeLabel;

    /**
     * One constraints object is shared by every panel; MyUtil.resetConstraints is called before
     * each panel is laid out so that settings from the previous panel do not carry over.
     */
    private GridBagConstraints layoutConstraints;

    /**
     * Set by the Stop button on the event thread and read at the top of every verse iteration;
     * volatile makes that write visible to a thread other than the one that wrote it.
     */
    volatile boolean stopRequested;

    /**
     * Reference of the verse being processed, updated on every iteration and reported by
     * showExecTime; a book of 0 leaves the position label blank.
     */
    private int currentBook;
    private int currentChapter;
    private int currentVerse;
    /**
     * Counts the rows added to the result, including rows for verses found only in the second
     * version; it is reset on Compare and again at the start of runComparison, and a comparison
     * stops once it reaches 500.
     */
    private int rowCount = 0;

    /**
     * Option snapshots taken at the start of runComparison and lowercased there when case
     * sensitivity is off, so that they match the lowercased tag text in filterTag.
     */
    private String excludedChars, excludedWords, startingWords, splitChars, untilChars;
    /**
     * The word lists split from the semicolon-separated fields; for example "and;the" gives the
     * two entries "and" and "the".
     */
    private MyVector excludedWordList, startingWordList;

    private boolean caseSensitive, withoutDelimiters, withoutHebrewVowels, withoutGreekAccents, withoutAccents;

	private boolean withoutCrossTags;

	/**
	 * Builds every control, lays out four option panels above the result view and the buttons,
	 * registers the listeners, fills the combos, and sets the default range from the first listed
	 * version.
	 */
	public MyCompareFrame(MyBiblePanel biblePanel, boolean editable) {

		super(MyUtil.translate("Compare"));

		Container cp = this.getContentPane();

		greekConverter = new MyUnicodeConverter(); greekConverter.initGreek();
		hebrewConverter = new MyUnicodeConverter(); hebrewConverter.initHebrew(true);
		transliterator = new MyUnicodeConverter(); transliterator.initTransliteration();

		this.biblePanel = biblePanel;
		final int fontSize = MyUtil.getFontSize();

		positionLabel = new JLabel(" ");
		// The status font is one point smaller than the app font, but never below 8: a font size
		// of 12 gives 11, while 8 stays 8.
		positionLabel.setFont(MyUtil.createFont("SansSerif", Font.PLAIN, Math.max(fontSize - 1, 8)));
		rowCountLabel = new JLabel(" ");
		rowCountLabel.setFont(MyUtil.createFont("SansSerif", Font.PLAIN, Math.max(fontSize - 1, 8)));
		execTimeLabel = new JLabel(" ");
		execTimeLabel.setFont(MyUtil.createFont("SansSerif", Font.PLAIN, Math.max(fontSize - 1, 8)));

		// Each label gets its own lowered bevel wrapped outside its existing border, so the
		// label's own padding remains inside the bevel.
		final Border loweredBorder1 = BorderFactory.createLoweredBevelBorder();
		positionLabel.setBorder(BorderFactory.createCompoundBorder(loweredBorder1, positionLabel.getBorder()));
		final Border loweredBorder2 = BorderFactory.createLoweredBevelBorder();
		rowCountLabel.setBorder(BorderFactory.createCompoundBorder(loweredBorder2, rowCountLabel.getBorder()));
		final Border loweredBorder3 = BorderFactory.createLoweredBevelBorder();
		execTimeLabel.setBorder(BorderFactory.createCompoundBorder(loweredBorder3, execTimeLabel.getBorder()));

		// The size is measured while the label still holds a single space and is then pinned as
		// preferred, minimum and maximum, so later text changes do not change the size the layout
		// asks for.
		Dimension dim = new Dimension(positionLabel.getPreferredSize().width, positionLabel.getPreferredSize().height);
		positionLabel.setPreferredSize(dim);
		positionLabel.setMinimumSize(dim);
		positionLabel.setMaximumSize(dim);
		dim = new Dimension(rowCountLabel.getPreferredSize().width, rowCountLabel.getPreferredSize().height);
		rowCountLabel.setPreferredSize(dim);
		rowCountLabel.setMinimumSize(dim);
		rowCountLabel.setMaximumSize(dim);
		dim = new Dimension(execTimeLabel.getPreferredSize().width, execTimeLabel.getPreferredSize().height);
		execTimeLabel.setPreferredSize(dim);
		execTimeLabel.setMinimumSize(dim);
		execTimeLabel.setMaximumSize(dim);

		compareButton = new MyButton(MyUtil.translate("Compare"), SpecUtil.getCompareIcon());
		stopButton = new MyButton(MyUtil.translate("Stop"), SpecUtil.getStopIcon());
		// Stop is usable only while a comparison is running; setControlsEnabled keeps it the
		// inverse of every other control.
		stopButton.setEnabled(false);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());

		// Takes the widest of the three buttons and gives all three that width with the Compare
		// button's height; for example, widths 90, 70 and 80 give all three 90.
		int width = compareButton.getPreferredSize().width;
		if (width < stopButton.getPreferredSize().width)
			width = stopButton.getPreferredSize().width;
		if (width < cancelButton.getPreferredSize().width)
			width = cancelButton.getPreferredSize().width;
		dim = new Dimension(width, compareButton.getPreferredSize().height);
		compareButton.setPreferredSize(dim);
		compareButton.setMaximumSize(dim);
		compareButton.setMinimumSize(dim);
		stopButton.setPreferredSize(dim);
		stopButton.setMaximumSize(dim);
		stopButton.setMinimumSize(dim);
		cancelButton.setPreferredSize(dim);
		cancelButton.setMaximumSize(dim);
		cancelButton.setMinimumSize(dim);

	    compareButton.addActionListener(this);
	    stopButton.addActionListener(this);
	    cancelButton.addActionListener(this);

		final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		// Compare is added either first or last, following MyUtil.isDefaultButtonFirst, and the
		// two tests are complementary, so it is added exactly once.
		if (MyUtil.isDefaultButtonFirst()) {
			buttonPanel.add(compareButton);
		}
		buttonPanel.add(stopButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isDefaultButtonFirst()) {
			buttonPanel.add(compareButton);
		}

		excludedCharsField = new MyTextField(15);
		excludedWordsField = new MyTextField(15);
		startingWordsField = new MyTextField(15);
		splitCharsField = new MyTextField(15);
		untilCharsField = new MyTextField(15);

		caseSensitiveBox = new MyCheckBox(MyUtil.translate("Case sensitive"));
		// Comparison starts case sensitive with every other filter off, so by default texts must
		// match exactly apart from the markup removed in runComparison.
		caseSensitiveBox.setSelected(true);
		withoutDelimitersBox = new MyCheckBox(MyUtil.translate("Without delimiters"));
		withoutDelimitersBox.setSelected(false);
		hebrewVowelsBox = new MyCheckBox(MyUtil.translate("Without Hebrew vowels and accents") + " (Unicode)");
		hebrewVowelsBox.setSelected(false);
		greekAccentsBox = new MyCheckBox(MyUtil.translate("Without Greek accents") + " (Unicode)");
		greekAccentsBox.setSelected(false);
		accentsBox = new MyCheckBox(MyUtil.translate("Without accents") + " (Unicode)");
		accentsBox.setSelected(false);
		crossTagsBox = new MyCheckBox(MyUtil.translate("Ignore cross paired tags"));
		crossTagsBox.setSelected(false);

		firstVersionCombo = new MyComboBox();
		secondVersionCombo = new MyComboBox();
		infoVersionCombo = new MyComboBox(); infoVersionCombo.addEntry("", "(" + MyUtil.translate("None") + ")");
		// All three combos receive the same version names in the same order; the info combo holds
		// one extra leading None entry.
		for (int i = 0; i < MyDbUtil.bibleNames.size(); i++) {
			firstVersionCombo.addItem(MyDbUtil.bibleNames.get(i));
			secondVersionCombo.addItem(MyDbUtil.bibleNames.get(i));
			infoVersionCombo.addItem(MyDbUtil.bibleNames.get(i));
		}

	    // Of these three combos, only a change in the first has its own handling in
	    // actionPerformed, where it resets the book range to that version's span.
	    firstVersionCombo.addActionListener(this);
	    secondVersionCombo.addActionListener(this);
	    infoVersionCombo.addActionListener(this);

	    bookCombo1 = new MyComboBox();
		bookCombo2 = new MyComboBox();
		// Books are numbered 1 to 66, and the combo key is the number runComparison and the
		// chapter lookups use.
		for (int i = 1; i <= 66; i++) {
			final String bookName = MyBookUtil.getBookName(i);
			bookCombo1.addEntry(new Integer(i), bookName);
			bookCombo2.addEntry(new Integer(i), bookName);
		}

		chapterCombo1 = new MyComboBox();
		chapterCombo2 = new MyComboBox();
		// Both chapter lists must be filled before resetBookSelection runs, because it selects
		// chapters in them.
		refreshFirstChapters();
		refreshSecondChapters();

		// Sets the default range from the first book of the first version, chapter 1, through the
		// last chapter of its last book.
		resetBookSelection();

		final MyDocument document = new MyDocument();
		// The view starts on a plain document; runComparison replaces it with an HTMLDocument
		// before writing results.
		resultText = new MyBibleDictText(document, true, false);
		final MyBibleDictLayout readonlyScrollPane = new MyBibleDictLayout(resultText, biblePanel.panels, true, false);
		resultText.setEditable(false);

		// Preferred width is 100 pixels less than the Bible panel's current width, with a height
		// of 200; for a 900-pixel panel this gives 800 by 200.
		resultText.setPreferredSize(new Dimension(biblePanel.getWidth() - 100, 200));

		final JScrollBar verticalScrollBar = readonlyScrollPane.getVerticalScrollBar(); 
		// A unit increment of 16 pixels makes arrow and wheel scrolling move at a useful step
		// through the result table.
		verticalScrollBar.setUnitIncrement(16);

		layoutConstraints = new GridBagConstraints();

		// Top panel: the first row holds the two compared versions and the second row holds the
		// optional information version.
		final JPanel compareTopPanel = new JPanel(new GridBagLayout());

		int gridY = 1;

		MyUtil.resetConstraints(layoutConstraints);
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel compareWhatLabel = new JLabel(MyUtil.translate("Compare what:"));
		compareTopPanel.add(compareWhatLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		compareTopPanel.add(firstVersionCombo, layoutConstraints);

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 2;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 25, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel compareWithLabel = new JLabel(MyUtil.translate("Compare with:"));
		compareTopPanel.add(compareWithLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 3;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 5);
		compareTopPanel.add(secondVersionCombo, layoutConstraints);

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel infoLabel = new JLabel(MyUtil.translate("Information:"));
		compareTopPanel.add(infoLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		compareTopPanel.add(infoVersionCombo, layoutConstraints);

		// Single row holding the start book and chapter, a dash, then the end book and chapter;
		// the combos fill their cells horizontally and fill is reset to NONE after each one.
		final JPanel bookPanel = new JPanel(new GridBagLayout());

		gridY = 1;

		MyUtil.resetConstraints(layoutConstraints);
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel bookLabel = new JLabel(MyUtil.translate("Book:"));
		bookPanel.add(bookLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		bookPanel.add(bookCombo1, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 2;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel chapterLabel = new JLabel(MyUtil.translate("Chapter:"));
		bookPanel.add(chapterLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 3;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		bookPanel.add(chapterCombo1, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 4;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel dashLabel = new JLabel("  -  ");
		bookPanel.add(dashLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 6;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel bookLabel2 = new JLabel(MyUtil.translate("Book:"));
		bookPanel.add(bookLabel2, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 7;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		bookPanel.add(bookCombo2, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 8;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel chapterLabel2 = new JLabel(MyUtil.translate("Chapter:"));
		bookPanel.add(chapterLabel2, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 9;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		bookPanel.add(chapterCombo2, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

	
		// Five rows pair a label with one of the filter text fields; the first row has a larger
		// top inset to separate it from the book row.
		final JPanel wordsPanel = new JPanel(new GridBagLayout());

		gridY = 1;

		MyUtil.resetConstraints(layoutConstraints);
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel startingWordsLabel = new JLabel(MyUtil.translate("Without these starting words:") + " (" + MyUtil.translate("Separated with semicolon") + ")");
		wordsPanel.add(startingWordsLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		wordsPanel.add(startingWordsField, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel wordsLabel = new JLabel(MyUtil.translate("Without these words:") + " (" + MyUtil.translate("Separated with semicolon") + ")");
		wordsPanel.add(wordsLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		wordsPanel.add(excludedWordsField, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel charsLabel = new JLabel(MyUtil.translate("Without these characters:"));
		wordsPanel.add(charsLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		wordsPanel.add(excludedCharsField, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel splitLabel = new JLabel(MyUtil.translate("Split words at these characters:"));
		wordsPanel.add(splitLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		wordsPanel.add(splitCharsField, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.anchor = GridBagConstraints.EAST;
		final JLabel untilLabel = new JLabel(MyUtil.translate("Until the first occurrence of these characters:"));
		wordsPanel.add(untilLabel, layoutConstraints);

		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(1, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		wordsPanel.add(untilCharsField, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		final JPanel optionsPanel = new JPanel(new GridBagLayout());

		// The two check-box columns both start at row 12, and gridY is reset to 12 before the
		// second column, so boxes in the same position line up across columns.
		gridY = 12;

		MyUtil.resetConstraints(layoutConstraints);
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 0, 10);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(caseSensitiveBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 10);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(withoutDelimitersBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 10);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(crossTagsBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY = 12;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(hebrewVowelsBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(greekAccentsBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		gridY++;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.weightx = 0.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 0, 0);
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		optionsPanel.add(accentsBox, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		// Stacks the panels vertically, each spanning all columns; only the result scroll pane has
		// a vertical weight of 1.0, so it takes all extra height when the frame grows.
		final JPanel compareMainPanel = new JPanel(new GridBagLayout());

		MyUtil.resetConstraints(layoutConstraints);
		gridY = 0;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		compareMainPanel.add(compareTopPanel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		gridY = 1;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		compareMainPanel.add(bookPanel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		gridY = 2;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		compareMainPanel.add(wordsPanel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		gridY = 3;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.insets = new Insets(0, 5, 5, 5);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		compareMainPanel.add(optionsPanel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		gridY = 5;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.insets = new Insets(10, 5, 0, 5);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		compareMainPanel.add(readonlyScrollPane, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		// Row numbers jump from 5 to 20 and 23; GridBagLayout gives empty rows no size, so the
		// gaps only fix the order.
		gridY = 20;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.weighty = 0.0;
		layoutConstraints.anchor = GridBagConstraints.CENTER;
		layoutConstraints.insets = new Insets(15, 20, 5, 20);
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		compareMainPanel.add(buttonPanel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridwidth = 1;

		// Status bar: the position label has horizontal weight 1.0 and the other two have 0.5, so
		// extra width is split 2:1:1 among them.
		gridY = 23;
		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 0;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.insets = new Insets(0, 0, 0, 0);
		layoutConstraints.weighty = 0.0;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		compareMainPanel.add(positionLabel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 1;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.insets = new Insets(0, 0, 0, 0);
		layoutConstraints.weighty = 0.0;
		layoutConstraints.weightx = 0.5;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		compareMainPanel.add(rowCountLabel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		layoutConstraints.gridy = gridY;
		layoutConstraints.gridx = 2;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.insets = new Insets(0, 0, 0, 0);
		layoutConstraints.weighty = 0.0;
		layoutConstraints.weightx = 0.5;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		compareMainPanel.add(execTimeLabel, layoutConstraints);
		layoutConstraints.fill = GridBagConstraints.NONE;

		cp.add(BorderLayout.CENTER, compareMainPanel);

		setIconImages(SpecUtil.getAppIcons());
		// pack sizes the frame from the preferred sizes set above, and it is then placed relative
		// to the main application window.
		validate();
		pack();
		MyUtil.placeWindow(this, AppUtil.app, true, false);

    }

	/**
	 * Called with false when a comparison starts; the Stop button always takes the opposite state
	 * of every other control, so only Stop can be pressed while running.
	 */
	public final void setControlsEnabled(boolean enabled) {

		compareButton.setEnabled(enabled);
		stopButton.setEnabled(!enabled);
		cancelButton.setEnabled(enabled);

		firstVersionCombo.setEnabled(enabled);
		bookCombo1.setEnabled(enabled);
		chapterCombo1.setEnabled(enabled);
		secondVersionCombo.setEnabled(enabled);
		bookCombo2.setEnabled(enabled);
		chapterCombo2.setEnabled(enabled);
		infoVersionCombo.setEnabled(enabled);

		excludedCharsField.setEnabled(enabled);
		excludedWordsField.setEnabled(enabled);
		startingWordsField.setEnabled(enabled);
		splitCharsField.setEnabled(enabled);
		untilCharsField.setEnabled(enabled);
		caseSensitiveBox.setEnabled(enabled);
		withoutDelimitersBox.setEnabled(enabled);
		hebrewVowelsBox.setEnabled(enabled);
		greekAccentsBox.setEnabled(enabled);
		accentsBox.setEnabled(enabled);
		crossTagsBox.setEnabled(enabled);

	}

    /**
     * Writes the elapsed time as three two-place numbers, for example 0, 1, 5 as 00:01:05, then
     * shows the current reference and row count, leaving each blank while its value is 0.
     */
    public final void showExecTime(long h, long m, long s) {
    	String text = MyUtil.translate("Exec.time") + ": ";
    	text += MyUtil.padNumber(h, 2) + ":" + MyUtil.padNumber(m, 2) + ":" + MyUtil.padNumber(s, 2);
        execTimeLabel.setText(text);

		text = "";
		if (currentBook != 0) {
			text += "  " + MyBookUtil.getReference(currentBook, currentChapter, currentVerse);
		}
		positionLabel.setText(text);

		text = "";
		if (rowCount != 0) {
			 text  += "  " + rowCount + " " + MyUtil.translate(" row(s)"); 
		}
		rowCountLabel.setText(text);
    }

	/**
	 * Runs one comparison: it resolves the versions and range, shows a message and returns if the
	 * start chapter is missing from the first version, and otherwise appends a table row for each
	 * verse whose normalized texts differ. Every path shown returns true.
	 */
	public final boolean runComparison() throws IOException, BadLocationException {

    	MyBibleDictText bibleText = resultText;

		final String versionName1 = (String) firstVersionCombo.getSelectedItem();
		final String versionName2 = (String) secondVersionCombo.getSelectedItem();
		final String versionName3 = (String) infoVersionCombo.getSelectedItem();

		// The third lookup may yield null for the None entry; the first two results are used
		// without a null check.
		MyBibleDb bibleDb1 = MyDbUtil.getBibleDb(versionName1);
		MyBibleDb bibleDb2 = MyDbUtil.getBibleDb(versionName2);
		MyBibleDb bibleDb3 = MyDbUtil.getBibleDb(versionName3);

		final int book1 = ((Integer) bookCombo1.getSelectedItem()).intValue();
		final int chapter1 = ((Integer) chapterCombo1.getSelectedItem()).intValue();
		int book2 = ((Integer) bookCombo2.getSelectedItem()).intValue();
		int chapter2 = ((Integer) chapterCombo2.getSelectedItem()).intValue();

		// Moves the end of the range up to the start when it lies before it: start 2:5 with end
		// 1:10 becomes 2:5 to 2:10, and start 2:5 with end 2:3 becomes 2:5 to 2:5.
		if (book2 < book1) book2 = book1;
		if (book2 == book1 && chapter2 < chapter1) chapter2 = chapter1;
		
		int rowCnt1 = bibleDb1.getRowCount();
		
		// The search starts at verse 1 of the start chapter in the first version; -1 means that
		// chapter is absent there.
		int row1 = bibleDb1.findVerseRow(book1, chapter1, 1);
		if (row1 == -1) {
			int b1 = bibleDb1.getFirstBook();
			int b2 = bibleDb1.getLastBook();
			// Book 40 is the first New Testament book in 1 to 66 numbering, so a version starting
			// at 40 or later has only the New Testament and one ending before 40 has only the Old
			// Testament.
			if (b1 >= 40) {
				bibleText.clearText();
				bibleText.setText(MyUtil.translate("This translation is a New Testament only."));
			} else if (b2 < 40) {
				bibleText.clearText();
				bibleText.setText(MyUtil.translate("This translation is an Old Testament only."));
			} else {
				bibleText.clearText();
				bibleText.setText(MyUtil.translate("This version does not contain this verse."));
			}
			return true;
		}

		// A fresh HTMLDocument and editor kit are installed for each run, and every later insert
		// writes to the end of this document.
		final HTMLDocument doc = new HTMLDocument();
		final MyHTMLEditorKit htmlEditor = new MyHTMLEditorKit(bibleText);
		bibleText.setEditorKit(htmlEditor);
		bibleText.setDocument(doc);

		bibleText.clearText();

		// The three formatters copy the Bible view's display mode and options, switch on compare
		// mode and turn off cross-references, so all columns are rendered alike.
		MyBibleTextFormat textFormat1 = new MyBibleTextFormat(biblePanel.bibleView, bibleDb1, null, 0);
		textFormat1.displayMode = biblePanel.bibleView.displayMode;
		textFormat1.displayOptions = biblePanel.bibleView.displayOptions;
		textFormat1.compareMode = true;
		textFormat1.showCrossRefs = false;

		// Verse counts of the current chapter in the first two versions; they detect verses that
		// only the second version has, and are reloaded whenever the chapter changes.
		int lastVerse = bibleDb1.getVerseRowCount(book1, chapter1);

		MyBibleTextFormat textFormat2 = new MyBibleTextFormat(biblePanel.bibleView, bibleDb2, null, 0);
		textFormat2.displayMode = biblePanel.bibleView.displayMode;
		textFormat2.displayOptions = biblePanel.bibleView.displayOptions;
		textFormat2.compareMode = true;
		textFormat2.showCrossRefs = false;

		int lastVerse2 = bibleDb2.getVerseRowCount(book1, chapter1);

		MyBibleTextFormat textFormat3 = null;
		if (bibleDb3 != null) {
			textFormat3 = new MyBibleTextFormat(biblePanel.bibleView, bibleDb3, null, 0);
			textFormat3.displayMode = biblePanel.bibleView.displayMode;
			textFormat3.displayOptions = biblePanel.bibleView.displayOptions;
			textFormat3.compareMode = true;
			textFormat3.showCrossRefs = false;
		}

		// Column widths are 50% each for two versions and 33% each when a third version is shown.
		String colWidth = "50";
		if (bibleDb3 != null) colWidth = "33";
		String border = "1";
		StringBuilder tableText1 = new StringBuilder("");
		tableText1.append("<body>");
		tableText1.append("<table border=\"" + border + "\" cellpadding=\"5\">");
		// Version names in the header row are bold, 2 points larger than the first formatter's
		// text size; a 12-point style gives 14pt.
		int vl = StyleConstants.getFontSize(textFormat1.textStyle) + 2;
		String o1 = "<b><font style=\"font-size: " + vl + "pt\">";
		String o2 = "</font></b>";

		tableText1.append("<tr>");
		if (bibleDb1 != null) {
			tableText1.append("<td width=" + colWidth + "% align=\"center\" valign=\"top\">");
			tableText1.append(o1 + bibleDb1.getName() + o2);
			tableText1.append("</td>");
		}
		if (bibleDb2 != null) {
			tableText1.append("<td width=" + colWidth + "% align=\"center\" valign=\"top\">");
			tableText1.append(o1 + bibleDb2.getName() + o2);
			tableText1.append("</td>");
		}
		if (bibleDb3 != null) {
			tableText1.append("<td width=" + colWidth + "% align=\"center\" valign=\"top\">");
			tableText1.append(o1 + bibleDb3.getName() + o2);
			tableText1.append("</td>");
		}
		tableText1.append("</tr>\n");
		
		// lastBook and lastChapter remember which chapter the verse counts belong to, so a change
		// of chapter can be noticed in the loop.
		int lastBook = book1;
		int lastChapter = chapter1;
		rowCount = 0;

		excludedChars = excludedCharsField.getText();
		excludedWords = excludedWordsField.getText();
		startingWords = startingWordsField.getText();
		splitChars = splitCharsField.getText();
		untilChars = untilCharsField.getText();
		caseSensitive = caseSensitiveBox.isSelected();
		withoutDelimiters = withoutDelimitersBox.isSelected();
		withoutHebrewVowels = hebrewVowelsBox.isSelected();
		withoutGreekAccents = greekAccentsBox.isSelected();
		withoutAccents = accentsBox.isSelected();
		withoutCrossTags = crossTagsBox.isSelected();

		// When case sensitivity is off, every option string is lowercased here, so the later
		// comparisons against lowercased text in filterTag can match.
		if (caseSensitive == false) {
			excludedChars = excludedChars.toLowerCase();
			excludedWords = excludedWords.toLowerCase();
			startingWords = startingWords.toLowerCase();
			splitChars = splitChars.toLowerCase();
			untilChars = untilChars.toLowerCase();
		}

		excludedWordList = MyUtil.split(caseSensitive == true ? excludedWords : excludedWords.toLowerCase(), ";", true);
		startingWordList = MyUtil.split(caseSensitive == true ? startingWords : startingWords.toLowerCase(), ";", true);

		// Walks the first version's rows from the start chapter to its last row; because the first
		// row past the end of the range breaks the loop, this relies on rows being stored in book,
		// chapter and verse order.
		for (int bibleRow = row1; bibleRow < rowCnt1; bibleRow++) {

			// Stop is checked before each verse, so a verse that has already started is finished
			// first.
			if (stopRequested) break;

			currentBook = bibleDb1.verseStore.getIntegerAt(bibleRow, "BOOK");
			currentChapter = bibleDb1.verseStore.getIntegerAt(bibleRow, "CHAPTER");
			currentVerse = bibleDb1.verseStore.getIntegerAt(bibleRow, "VERSE");

			// The end test with a range ending at 2:10: a row at 2:11:1 or at 3:1:1 ends the loop,
			// while 2:10:40 is still processed.
			if (currentBook > book2 
				|| (currentBook == book2 && currentChapter > chapter2)) break;

			MyBibleDb bibleDb = bibleDb1; MyBibleTextFormat textFormat = textFormat1;

			final MyBibleTextFormat f = textFormat;
			bibleDb = bibleDb1;
			// Styles are initialised for the version before appendVerse formats the verse into the
			// formatter's htmlTags, which the comparison then works on.
			f.initStyles(bibleDb, 0);

			final int actVerseRow = bibleRow;
			textFormat.appendVerse(false, bibleDb1, actVerseRow, false);

			// The same reference is looked up in the second version; the result is -1 when that
			// version lacks the verse, and the extra-verse step below runs only when it is not -1.
			int verseRow = bibleDb2.findVerseRow(currentBook, currentChapter, currentVerse);
			final MyBibleTextFormat f2 = textFormat2;
			bibleDb = bibleDb2;
			f2.initStyles(bibleDb, 0);
			textFormat2.appendVerse(false, bibleDb2, verseRow, false);

			// The third version is only formatted for display and takes no part in the comparison.
			if (bibleDb3 != null) {
				int verseRow3 = bibleDb3.findVerseRow(currentBook, currentChapter, currentVerse);
				final MyBibleTextFormat f3 = textFormat3;
				bibleDb = bibleDb3;
				f3.initStyles(bibleDb, 0);
				textFormat3.appendVerse(false, bibleDb3, verseRow3, false);
			}

			// Strips the listed formatting codes, line breaks and i, b and u tags from every tag
			// text of the first version, so markup differences alone do not make verses differ.
			for (int t1 = 0; t1 < textFormat1.htmlTags.size(); t1++) {
				MyTextFormatHtmlTag t12 = (MyTextFormatHtmlTag) textFormat1.htmlTags.get(t1);
				t12.text = MyUtil.replaceAll(t12.text, "<CM>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FB>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fb>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FI>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fi>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FS>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fs>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FU>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fu>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FV>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fv>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<FR>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Fr>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<TS>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<Ts>", "");
				t12.text = MyUtil.replaceAll(t12.text, "\n", "");
				t12.text = MyUtil.replaceAll(t12.text, "<i>", "");
				t12.text = MyUtil.replaceAll(t12.text, "</i>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<b>", "");
				t12.text = MyUtil.replaceAll(t12.text, "</b>", "");
				t12.text = MyUtil.replaceAll(t12.text, "<u>", "");
				t12.text = MyUtil.replaceAll(t12.text, "</u>", "");
			}

			for (int t2 = 0; t2 < textFormat2.htmlTags.size(); t2++) {
				MyTextFormatHtmlTag t22 = (MyTextFormatHtmlTag) textFormat2.htmlTags.get(t2);

				t22.text = MyUtil.replaceAll(t22.text, "<CM>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FB>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fb>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FI>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fi>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FS>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fs>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FU>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fu>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FV>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fv>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<FR>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Fr>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<TS>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<Ts>", "");
				t22.text = MyUtil.replaceAll(t22.text, "\n", "");
				t22.text = MyUtil.replaceAll(t22.text, "<i>", "");
				t22.text = MyUtil.replaceAll(t22.text, "</i>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<b>", "");
				t22.text = MyUtil.replaceAll(t22.text, "</b>", "");
				t22.text = MyUtil.replaceAll(t22.text, "<u>", "");
				t22.text = MyUtil.replaceAll(t22.text, "</u>", "");
			}
			
			// Splits tags at the given characters. Within one tag, each character cuts the current
			// text at its first occurrence; the head stays in the tag and the tail becomes a new
			// tag inserted right after it. Because the loop re-reads the size, the new tag is
			// visited next and can be split again. With splitChars "-," the text "a,b-c" becomes
			// the tags a, b and c. The trimmed text replaces the original only when a split
			// happens.
			if ("".equals(splitChars) == false) {

				for (int t1 = 0; t1 < textFormat1.htmlTags.size(); t1++) {

					final MyTextFormatHtmlTag t12 = (MyTextFormatHtmlTag) textFormat1.htmlTags.get(t1);

					String text = ((MyTextFormatHtmlTag) t12).text.trim();
					for (int c = 0; c < splitChars.length(); c++) {
						final char c2 = splitChars.charAt(c);
						int p = text.indexOf(c2);
						if (p == -1) continue;
						String text1 = text.substring(0, p);
						String text2 = text.substring(p + 1);
						text = text1;
						t12.text = text;
						// The new tag gets a copy of the attribute set, so later changes to one
						// tag's attributes do not reach the other.
						SimpleAttributeSet attr = t12.attributes;
						if (attr != null) {
							attr = (SimpleAttributeSet) attr.copyAttributes();
						}
						MyTextFormatHtmlTag t = new MyTextFormatHtmlTag(text2, attr);
						textFormat1.htmlTags.add(t1 + 1, t);
					}
				}

				for (int t2 = 0; t2 < textFormat2.htmlTags.size(); t2++) {

					MyTextFormatHtmlTag t22 = (MyTextFormatHtmlTag) textFormat2.htmlTags.get(t2);

					String text = ((MyTextFormatHtmlTag) t22).text.trim();
					for (int c = 0; c < splitChars.length(); c++) {
						final char c2 = splitChars.charAt(c);
						int p = text.indexOf(c2);
						if (p == -1) continue;
						String text1 = text.substring(0, p);
						String text2 = text.substring(p + 1);
						text = text1;
						t22.text = text;
						SimpleAttributeSet attr = t22.attributes;
						if (attr != null) {
							attr = (SimpleAttributeSet) attr.copyAttributes();
						}
						MyTextFormatHtmlTag t = new MyTextFormatHtmlTag(text2, attr);
						textFormat2.htmlTags.add(t2 + 1, t);
					}
				}
			}

			// The comparison object builds firstTags and secondTags from the two htmlTags lists;
			// each CompTag holds a normalizedText that the steps below edit and a displayText.
			final MyCompareText compareText = new MyCompareText();
			compareText.compare(textFormat1.htmlTags, textFormat2.htmlTags, false);

			// In each tag list, the first tag containing any of the until characters is cut before
			// that character and every later tag is blanked. Characters are tried in the order
			// typed, not by position: with ".," the text "x,y.z" is cut at the dot, giving "x,y".
			// Tags ["a", "b:c", "d"] with ":" become ["a", "b", ""].
			if ("".equals(untilChars) == false) {
				for (int c = 0; c < compareText.firstTags.size(); c++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.firstTags.get(c);
					boolean stop = false;
					for (int d = 0; d < untilChars.length(); d++) {
						final char c2 = untilChars.charAt(d);
						int p = ct.normalizedText.indexOf(c2);
						if (p == -1) continue;
						ct.normalizedText = ct.normalizedText.substring(0, p);
						stop = true;
						break;
					}
					if (stop == true) {
						for (int e = c + 1; e < compareText.firstTags.size(); e++) {
							ct = (MyCompareText$CompTag) compareText.firstTags.get(e);
							ct.normalizedText = "";
						}
					}
				}
				for (int c = 0; c < compareText.secondTags.size(); c++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.secondTags.get(c);
					boolean stop = false;
					for (int d = 0; d < untilChars.length(); d++) {
						final char c2 = untilChars.charAt(d);
						int p = ct.normalizedText.indexOf(c2);
						if (p == -1) continue;
						ct.normalizedText = ct.normalizedText.substring(0, p);
						stop = true;
						break;
					}
					if (stop == true) {
						for (int e = c + 1; e < compareText.secondTags.size(); e++) {
							ct = (MyCompareText$CompTag) compareText.secondTags.get(e);
							ct.normalizedText = "";
						}
					}
				}
			}

			// filterTag runs only when at least one text option is active; otherwise the
			// normalized texts are compared unchanged.
			if ("".equals(excludedChars) == false 
				|| "".equals(excludedWords) == false 
				|| "".equals(startingWords) == false 
				|| caseSensitive == false 
				|| withoutDelimiters == true 
				|| withoutHebrewVowels == true 
				|| withoutGreekAccents == true 
				|| withoutAccents == true 
				) {

				for (int c1 = 0; c1 < compareText.firstTags.size(); c1++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.firstTags.get(c1);
					filterTag(ct, bibleDb1);
				}
				for (int c2 = 0; c2 < compareText.secondTags.size(); c2++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.secondTags.get(c2);
					filterTag(ct, bibleDb2);
				}
			}

			// When cross-paired tags are to be ignored, pairing runs first so that the crossPaired
			// flags are set, and then the normalized text of every such tag is blanked on both
			// sides.
			if (withoutCrossTags == true) {
				compareText.pairTags();
				for (int c1 = 0; c1 < compareText.firstTags.size(); c1++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.firstTags.get(c1);
					if (ct.crossPaired == true) {
						ct.normalizedText = "";
					}
				}
				for (int c2 = 0; c2 < compareText.secondTags.size(); c2++) {
					MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.secondTags.get(c2);
					if (ct.crossPaired == true) {
						ct.normalizedText = "";
					}
				}
			}

			// A tag whose normalized text ended up empty also gets an empty displayText, so text
			// left out of the comparison is also left out of what is shown.
			for (int c1 = 0; c1 < compareText.firstTags.size(); c1++) {
				final MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.firstTags.get(c1);
				if ("".equals(ct.normalizedText)) {
					ct.displayText = "";
				}
			}
			for (int c2 = 0; c2 < compareText.secondTags.size(); c2++) {
				final MyCompareText$CompTag ct = (MyCompareText$CompTag) compareText.secondTags.get(c2);
				if ("".equals(ct.normalizedText)) {
					ct.displayText = "";
				}
			}

			// Only verses whose texts differ produce a row; pairing and marking run only if they
			// have not already run, so the cross-tag step above is not repeated.
			if (!compareText.isEqual()) {

				if (compareText.tagsPaired == false) {
					compareText.pairTags();
				}

				rowCount++;

				if (compareText.differencesMarked == false) {
					compareText.markDifferences();
				}

				textFormat1.buildHtml(false);
				textFormat2.buildHtml(false);
				if (bibleDb3 != null) {
					textFormat3.buildHtml(false);
				}

				tableText1.append("<tr>");
				tableText1.append("<td width=" + colWidth + "% align=\"left\" valign=\"top\">");
				tableText1.append(textFormat1.html);
				tableText1.append("</td>");
				tableText1.append("<td width=" + colWidth + "% align=\"left\" valign=\"top\">");
				tableText1.append(textFormat2.html);
				tableText1.append("</td>");
				if (bibleDb3 != null) {
					tableText1.append("<td width=" + colWidth + "% align=\"left\" valign=\"top\">");
					tableText1.append(textFormat3.html);
					tableText1.append("</td>");
				}
				tableText1.append("</tr>\n");

				// Each row goes into the document as soon as it is built, and the builder is then
				// emptied; the first insert therefore also carries the body, the table start and
				// the header row, and later inserts carry one row each.
				htmlEditor.insertHTML(doc, doc.getLength(), tableText1.toString(), 0, 0, null);
				tableText1 = new StringBuilder();
			}
			
			// verses that only the second version has at the end of the chapter
			if (verseRow != -1) {
				if (currentVerse == lastVerse && lastVerse < lastVerse2) {
					for (int i1 = lastVerse + 1; i1 <= lastVerse2; i1++) {
						rowCount++;
						int extraVerseRow = bibleDb2.findVerseRow(currentBook, currentChapter, i1);
						textFormat2.appendVerse(false, bibleDb2, extraVerseRow, false);

						tableText1.append("<tr>");
						tableText1.append("<td width=" + colWidth + "% align=\"left\" valign=\"top\">");
						tableText1.append("</td>");
						tableText1.append("<td width=" + colWidth + "% align=\"left\" valign=\"top\">");
						tableText1.append(textFormat2.html);
						tableText1.append("</td>");
						tableText1.append("</tr>\n");
						htmlEditor.insertHTML(doc, doc.getLength(), tableText1.toString(), 0, 0, null);
						tableText1 = new StringBuilder();
					}
				}
			}

			// This runs after the extra-verse check, so the verse counts are replaced only from
			// the first verse of the new chapter on, and the new chapter is then remembered.
			if (currentBook != lastBook || currentChapter != lastChapter) {

				lastVerse = bibleDb1.getVerseRowCount(currentBook, currentChapter);
				lastVerse2 = bibleDb2.getVerseRowCount(currentBook, currentChapter);

				lastBook = currentBook;
				lastChapter = currentChapter;
			}

			// The cap counts both difference rows and extra-verse rows; after the message the loop
			// ends and the table is still closed below.
			if (rowCount >= 500) {
				MyUtil.showMessage("", MyUtil.translate("Too many rows!"), this);
				break;
			}

		}

		// The closing tags are inserted last, after all rows, including when Stop or the row cap
		// ended the loop.
		tableText1.append("</table>");
		tableText1.append("</body>");

		htmlEditor.insertHTML(doc, doc.getLength(), tableText1.toString(), 0, 0, null);

		final StringBuilder s = new StringBuilder();
		
		// Verse positions are loaded under the first version's name after all rows are in the
		// document.
		bibleText.loadVersePositions(bibleDb1.getName());
		
		return true;

	}
    
	/**
	 * Applies the active options to one tag's normalizedText in a fixed order: lowercase, leading
	 * words, excluded words, excluded characters, delimiters, Hebrew marks, Greek accents and
	 * general accents. Lowercasing comes first because the option strings were lowercased in
	 * runComparison.
	 */
	private void filterTag(MyCompareText$CompTag ct, MyBibleDb bibleDb) {
		
		if (caseSensitive == false) ct.normalizedText = ct.normalizedText.toLowerCase();

		// Each listed word is tested once, in list order, against the start of the text as it
		// stands then: ["and", "the"] on "andthe x" gives "the x" and then " x", while ["the",
		// "and"] removes only "and".
		if ("".equals(startingWords) == false) {
			for (int i = 0; i < startingWordList.size(); i++) {
				final String word1 = (String) startingWordList.get(i);
				if (ct.normalizedText.startsWith(word1)) {
					ct.normalizedText = ct.normalizedText.substring(word1.length());
				}
			}
		}
		// Excluded words are removed as plain substrings anywhere in the text, not as whole words,
		// so "the" also turns "other" into "or".
		if ("".equals(excludedWords) == false) {
			for (int i = 0; i < excludedWordList.size(); i++) {
				final String word1 = (String) excludedWordList.get(i);
				ct.normalizedText = MyUtil.replaceAll(ct.normalizedText, word1, "");
			}
		}
		
		if ("".equals(excludedChars) == false) {
			for (int c = 0; c < excludedChars.length(); c++) {
				final char char2 = excludedChars.charAt(c);
				ct.normalizedText = MyUtil.replaceAll(ct.normalizedText, String.valueOf(char2), "");
			}
		}

		// Removes the no-break space U+00A0 and then every delimiter character the version
		// reports, one character at a time.
		if (withoutDelimiters == true) {
			ct.normalizedText = MyUtil.replaceAll(ct.normalizedText, "\u00A0", "");
			String delimiters = bibleDb.getAllDelims();
			for (int d = 0; d < delimiters.length(); d++) {
				ct.normalizedText = MyUtil.replaceAll(ct.normalizedText, delimiters.substring(d, d + 1), "");
			}
		}

		if (withoutHebrewVowels == true) {

			// After conversion, drops every character from U+0500 to U+05CF; Hebrew points and
			// accents lie in this range, while the Hebrew letters, which start at U+05D0, are
			// kept.
			ct.normalizedText = hebrewConverter.convert(ct.normalizedText);
			final StringBuilder s = new StringBuilder(ct.normalizedText.length());
			boolean ok = true;
			for (int c = 0; c < ct.normalizedText.length(); c++) {
				final char char2 = ct.normalizedText.charAt(c);
				ok = true;
				if (char2 >= 0x500 && char2 <= 0x5CF) {
					ok = false;
				}
				if (ok == true) s.append(char2);
			}
			
			ct.normalizedText = s.toString();
			
		}

		if (withoutGreekAccents == true) {

			// After conversion, drops U+0300 to U+0385, which covers the combining diacritical
			// marks and the spacing tonos signs, while the main Greek letters above this range are
			// kept.
			ct.normalizedText = greekConverter.convert(ct.normalizedText);
			final StringBuilder s = new StringBuilder(ct.normalizedText.length());
			boolean ok = true;
			for (int c = 0; c < ct.normalizedText.length(); c++) {
				final char char2 = ct.normalizedText.charAt(c);
				ok = true;
				if (char2 >= '\u0300' && char2 <= '\u0385') {
					ok = false;
				}
				if (ok == true) s.append(char2);
			}
			
			ct.normalizedText = s.toString();
			
		}

		if (withoutAccents == true) {
			ct.normalizedText = MySearching.stripAccents(ct.normalizedText);
		}
		

	}

	/**
	 * Rebuilds the first chapter list as 1 to the chapter count of the selected book, so a book
	 * with 50 chapters gives 1 to 50. Listeners are detached while the items change, so the
	 * rebuild does not call actionPerformed again.
	 */
	private void refreshFirstChapters() {

		bookCombo1.removeActionListener(this);
		chapterCombo1.removeActionListener(this);
		final int book = ((Integer) bookCombo1.getSelectedItem()).intValue();
		int chapters = MyBookUtil.getChapterCount(book);
		chapterCombo1.removeAllItems();
		for (int i1 = 0; i1 < chapters; i1++) {
			chapterCombo1.addItem(new Integer(i1 + 1));
		}
		bookCombo1.addActionListener(this);
		chapterCombo1.addActionListener(this);

	}

	/**
	 * Does the same for the end of the range, rebuilding the second chapter list from the second
	 * book combo with its listeners detached during the change.
	 */
	private void refreshSecondChapters() {

		bookCombo2.removeActionListener(this);
		chapterCombo2.removeActionListener(this);
		final int book = ((Integer) bookCombo2.getSelectedItem()).intValue();
		int chapters = MyBookUtil.getChapterCount(book);
		chapterCombo2.removeAllItems();
		for (int i2 = 0; i2 < chapters; i2++) {
			chapterCombo2.addItem(new Integer(i2 + 1));
		}
		bookCombo2.addActionListener(this);
		chapterCombo2.addActionListener(this);

	}

	/**
	 * Sets the range to the whole first version: its first book at chapter 1, through the last
	 * chapter of its last book. Nothing changes when the selected version is not found.
	 */
	private void resetBookSelection() {

    	final String versionName = (String) firstVersionCombo.getSelectedItem();
		final MyBibleDb bibleDb = MyDbUtil.getBibleDb(versionName);
		if (bibleDb != null) {
			int b1 = bibleDb.getFirstBook();
			bookCombo1.setSelectedItem(new Integer(b1));
			chapterCombo1.setSelectedItem(new Integer(1));
			int b2 = bibleDb.getLastBook();
			bookCombo2.setSelectedItem(new Integer(b2));
			int c1 = bibleDb.getLastChapterOfBook(b2);
			chapterCombo2.setSelectedItem(new Integer(c1));
		}

	}

	@Override
	public void actionPerformed(ActionEvent event) {

		try {

			// Compare clears the row count, locks the controls and starts a CompDb object built
			// with this frame, so the event thread returns at once.
			if (event.getSource() == compareButton) {
				rowCount = 0;
				MyCompareFrame compareText = this;
				compareText.setControlsEnabled(false);
				MyCompareFrame$CompDb compareDb = new MyCompareFrame$CompDb(compareText);
				compareDb.start();
			}

			// Cancel only hides the frame, so it and its last results can be shown again.
			if (event.getSource() == cancelButton) {
				setVisible(false);
			}

			// Stop only raises the flag; the verse loop sees it at its next iteration.
			if (event.getSource() == stopButton) {
				MyCompareFrame compareText = this;
				compareText.stopRequested = true;
			}

			if (event.getSource() == firstVersionCombo) {
				resetBookSelection();
			}

			// After any book or chapter change, the affected chapter list is rebuilt and the end
			// of the range is moved up to the start if needed: start book 5 with end book 3 sets
			// the end book to 5 and rebuilds its chapters. The corrected combos are set with their
			// listeners detached, so the correction does not start another round.
			if (event.getSource() == bookCombo1
				|| event.getSource() == bookCombo2
				|| event.getSource() == chapterCombo1
				|| event.getSource() == chapterCombo2
				) {
				if (event.getSource() == bookCombo1) {
					refreshFirstChapters();
				}
				if (event.getSource() == bookCombo2) {
					refreshSecondChapters();
				}
				final int book1 = ((Integer) bookCombo1.getSelectedItem()).intValue();
				final int chapter1 = ((Integer) chapterCombo1.getSelectedItem()).intValue();
				int book2 = ((Integer) bookCombo2.getSelectedItem()).intValue();
				final int chapter2 = ((Integer) chapterCombo2.getSelectedItem()).intValue();
				if (book2 < book1) {
					book2 = book1;
					bookCombo2.removeActionListener(this);
					bookCombo2.setSelectedItem(new Integer(book1));
					bookCombo2.addActionListener(this);
					refreshSecondChapters();
				}
				if (book2 == book1 && chapter2 < chapter1) {
					chapterCombo2.removeActionListener(this);
					chapterCombo2.setSelectedItem(new Integer(chapter1));
					chapterCombo2.addActionListener(this);
				}

				return;
			}

		} catch (Throwable t) {
			// Any exception or error raised while handling an event, including a failed Integer
			// cast, is passed to MyUtil.handleException instead of reaching the event thread.
			MyUtil.handleException(t);
		}

	}

}

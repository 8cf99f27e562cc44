/*
 * Drives an interactive tool for pairing the Strong-numbered words of a KJV verse with the words
 * of the matching Hungarian verse, one Strong word at a time, and stores the result per Hungarian
 * verse. The constructor opens the bibles and dictionaries, loads earlier pairings from a UTF-16
 * text file and lets the user pick a starting verse. refreshDisplay then chooses the next Strong
 * word after lastStrongWordId and colors both verses. computeMatches suggests Hungarian words
 * using dictionary lookups, suffix lists and phonetic keys. Toolbar actions and addWordPair record
 * pairs in six parallel lists, which savePair serializes when moveToNextVerse advances; all of
 * this state lives in fields shared by these methods.
 */
package com.zalmelin.strongjoin;

import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.MyVerseParamComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyDbVerseWordInfo;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.dialogs.MyBibleVerseChooserDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.textstyle.MyTextFormatHtmlTag;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

public class MyStrongJoinFrame extends JFrame implements ActionListener {
  /**
   * Set to true only as the last step of the constructor. An early return, after a wrong entry in
   * the first dialog or a cancelled verse chooser, leaves it false, so other code can tell the
   * frame was not fully built.
   */
  public boolean ready = false;
  private GridBagConstraints layoutConstraints;
  private JLabel statusLabel;
  private Color defaultLabelBackground;
  MyPanels panels;
  private MySplitPane splitPane;
  private MyBibleTextFormat leftTextFormat;
  private MyBibleTextFormat rightTextFormat;
  private MyBibleTextFormat wlcTextFormat;
  /**
   * WORDID of the English word currently being paired. A value of -1 means none is chosen yet, so
   * the scan in refreshDisplay starts from the first Strong word of the verse.
   */
  private int lastStrongWordId;
  /**
   * Text and tab-separated Strong codes of the current English word; addWordPair copies both into
   * each pair it records.
   */
  private String lastWord;
  private String lastStrongCode;
  /**
   * Zero-based Hungarian word positions that the four strategies in computeMatches suggest for the
   * current Strong word; refreshDisplay colors the words they list.
   */
  private MyVector dictMatches;
  private MyVector strongWordMatches;
  private MyVector strongWordFormMatches;
  private MyVector stemMatches;
  /**
   * Six parallel lists with one entry per recorded pair, always grown or shrunk together: the
   * 1-based Hungarian word position (0 for a code marked unpaired), the codes, the simple-join
   * flag, the English word id and text, and the English verse row.
   */
  MyVector wordIndexes;
  private MyVector strongCodes;
  private MyVector simpleFlags;
  private MyVector lastWordIds;
  private MyVector lastWords;
  private MyVector verseNumbers;
  /**
   * Pairings keyed by Hungarian verse key. Each value is the tab-separated line built by savePair,
   * and savePairs writes the whole map back to disk.
   */
  private MyHashMap savedPairs;
  /**
   * Row indexes of the current verse in the KJV and Hungarian databases. They move independently,
   * so verse numbering that differs between the two bibles can be lined up by hand.
   */
  private int englishVerseIndex;
  int hungarianVerseIndex;
  /**
   * Relative path of the pairing file, built from both bible names. A second file with a trailing
   * 2 holds only the annotated text.
   */
  private String savePath;
  /**
   * hunDb and kjvDb must both resolve, because the constructor calls getName on them. wlcDb may
   * stay null, and refreshDisplay checks for that before it uses WLC.
   */
  private MyBibleDbFile kjvDb;
  /*package*/MyBibleDbFile hunDb;
  private MyBibleDbFile wlcDb;
  private MyDictDbFile engHunDict;
  private MyDictDbFile strongOccurrenceDict;
  /**
   * Suffix strings that findWordIndexes uses to accept a verse word as a candidate plus an ending.
   * The normalized set holds the accent-stripped forms used by the stem comparisons.
   */
  private MyHashSet suffixSet;
  private MyHashSet normalizedSuffixSet;
  private MyVector suffixList;
  private MyVector normalizedSuffixList;
  /**
   * Copied into each pair by addWordPair; pairs recorded with it off get an extra <0> marker in
   * savePair. refreshDisplay turns it back on at every refresh.
   */
  boolean simpleJoin = true;
  private MyToolBarButton verseChooserButton;
  private MyToolBarButton refreshButton;
  private MyToolBarButton simpleJoinButton;
  private MyToolBarButton previousWordButton;
  private MyToolBarButton confirmVerseButton;
  private MyToolBarButton previousVerseButton;
  private MyToolBarButton nextVerseButton;
  private MyToolBarButton deleteWordButton;
  private MyToolBarButton unpairedButton;
  /**
   * Start of timing for the current verse. resetState sets it, and savePair stores the time
   * elapsed since then.
   */
  private Date startTime;
  /**
   * Both flags are chosen by yes/no dialogs in the constructor: whether the verse columns sit side
   * by side in one table row, and whether the WLC verse is shown.
   */
  private boolean parallelVerses = true;
  private boolean showWlc = true;

  /**
   * Flips simpleJoin and swaps the button icon so the toolbar shows the current state.
   */
  private void toggleSimpleJoin() {
    simpleJoin = !simpleJoin;
    if (!simpleJoin) {
      simpleJoinButton.setIcon(SpecUtil.getToggleOffIcon());
    } else {
      simpleJoinButton.setIcon(SpecUtil.getToggleOnIcon());
    }
  }

  // =================================> Construction: START

  public MyStrongJoinFrame() throws IOException, BadLocationException {
    super("Strong hozzárendelés");

    // objektum létrehozás
    panels = new MyPanels(this);

    // The suffix list is built once, with duplicates removed, and copied into a hash set, because
    // findWordIndexes tests membership many times for every candidate word.
    suffixList = buildSuffixList();
    suffixSet = new MyHashSet();

    for (int i = 0; i < suffixList.size(); i++) {
      String suffix = (String)suffixList.get(i);
      suffixSet.add(suffix);
    }

    // normalizedSuffixList and normalizedSuffixSet

    normalizedSuffixList = new MyVector();
    // Accent-stripped twins of every suffix, used where findWordIndexes compares accent-stripped
    // verse words. Two different accented suffixes may collapse to one normalized string, and the
    // set simply holds it once.
    normalizedSuffixSet = new MyHashSet();

    for (int i = 0; i < suffixList.size(); i++) {
      String suffix = (String)suffixList.get(i);
      String normalizedSuffix = MySearching.stripAccents(suffix);
      normalizedSuffixList.add(normalizedSuffix);
      normalizedSuffixSet.add(normalizedSuffix);
    }

    // jelszó

    Object passwordObject = MyUtil.showInputDialog("", (Object)"Jelszó:", "");
    // A cancelled dialog returns null, which is treated as empty input so the comparison below
    // cannot fail.
    if (passwordObject == null) passwordObject = "";
    String password = ((String)passwordObject).toLowerCase();
    // Unless the lowercased input equals the fixed string, the constructor returns here.
    // Dictionaries, panels, databases and the window listener are then never set up, and ready
    // stays false.
    if (!password.equals("password_placeholder")) return;

    // layoutConstraints objektum létrehozása

    layoutConstraints = new GridBagConstraints();

    // szótárak

    engHunDict = new MyDictDbFile("OszovStrong/ENG_HUN_N.dic");
    // Opened by relative path. engHunDict is looked up with English words in findCandidateWords,
    // and strongOccurrenceDict with single Strong codes in computeMatches.
    strongOccurrenceDict = new MyDictDbFile("OszovStrong/BDB_eloford.dic");

    // this.panels.biblePanel

    this.panels.biblePanel = new MyBiblePanel(this.panels, 1, null, "ICON_STRONGJOINPANEL_");

    // The bible panel is reduced to a plain viewer: navigation, paging, search options and
    // per-word annotations are hidden or switched off, because this frame renders its own HTML
    // table into bibleText.
    this.panels.biblePanel.bibleView.showRakszam = false;
    this.panels.biblePanel.bookTabbedPane.setVisible(false);
    this.panels.biblePanel.toolPanel.setVisible(false);
    this.panels.biblePanel.rakszamLabel.setVisible(false);
    this.panels.biblePanel.bookSpecComBox.setVisible(false);
    this.panels.biblePanel.bookNameLabel.setVisible(false);
    this.panels.biblePanel.bookNameItem.setVisible(false);
    this.panels.biblePanel.chapterNumLabel.setVisible(false);
    this.panels.biblePanel.chapterSpecComBox.setVisible(false);
    this.panels.biblePanel.chapterNumberItem.setVisible(false);
    this.panels.biblePanel.verseNumberLabel.setVisible(false);
    this.panels.biblePanel.verseSpecComBox.setVisible(false);
    this.panels.biblePanel.verseNumberItem.setVisible(false);
    this.panels.biblePanel.verseCountLabel.setVisible(false);
    this.panels.biblePanel.verseCountItem.setVisible(false);
    this.panels.biblePanel.pageSpecComBox.setVisible(false);
    this.panels.biblePanel.pageNumLabel.setVisible(false);
    this.panels.biblePanel.pageNumberItem.setVisible(false);
    this.panels.biblePanel.pageCountLabel.setVisible(false);
    this.panels.biblePanel.pageCountItem.setVisible(false);
    this.panels.biblePanel.pageSizeLabel.setVisible(false);
    this.panels.biblePanel.pageSizeTextField.setVisible(false);
    this.panels.biblePanel.fontSizeItem.setVisible(false);
    this.panels.biblePanel.effectCheckBox.setVisible(false);
    this.panels.biblePanel.separationCheckBox.setVisible(false);
    this.panels.biblePanel.searchOptions.onlyTextCheckBox.setVisible(false);
    this.panels.biblePanel.searchOptions.showLinksCheckBox.setVisible(false);
    this.panels.biblePanel.searchOptions.proximityCheckBox.setVisible(false);
    this.panels.biblePanel.searchOptions.exceptBox.setVisible(false);
    this.panels.biblePanel.searchOptions.orderItem.setVisible(false);
    this.panels.biblePanel.searchOptions.additionalLabel.setVisible(false);
    this.panels.biblePanel.searchOptions.additionalTextBox.setVisible(false);
    this.panels.biblePanel.bibleView.strongAfterWord = false;
    this.panels.biblePanel.bibleView.morphAfterWord = false;
    this.panels.biblePanel.bibleView.showBookTitle = true;
    this.panels.biblePanel.bibleView.showChapterTitle = true;
    this.panels.biblePanel.bibleView.vertical = false;
    this.panels.biblePanel.bibleView.showMorphColor = false;
    this.panels.biblePanel.bibleView.hyphenated = false;
    this.panels.biblePanel.bibleView.notHebrews = false;
    this.panels.biblePanel.bibleView.manuscript = false;

    // this.panels.dictPanel

    this.panels.dictPanel = new MyDictPanel(this.panels, true, false);

    // this.panels.searchPanel

    MyBibleSearchPanel bibleSearchPanel = new MyBibleSearchPanel(this.panels, true);
    this.panels.searchPanel = bibleSearchPanel;

    // this.panels.biblePanel.bibleText

    this.panels.biblePanel.bibleText.addMouseListener(new StrongJoinTextPaneMouseListener(this));

    // select the first view without firing selection events

    this.panels.biblePanel.selectionGuard.active = false;
    // The guard is lowered only around this call, so selecting the first view fires no selection
    // handling; it is then raised again for normal use.
    this.panels.biblePanel.viewSelector.select(0, false);
    this.panels.biblePanel.selectionGuard.active = true;

    // splitPane

    this.splitPane = new MySplitPane(0);
    // The bible panel goes on top and the dictionary below. A resize weight of 1 gives all extra
    // height to the bible panel, and the divider starts at 70% of the height.
    this.splitPane.setFocusable(false);
    this.splitPane.setTopComponent(this.panels.biblePanel);
    this.splitPane.setBottomComponent(this.panels.dictPanel);
    if (SpecUtil.isLargeScreen()) {
      this.splitPane.setDividerSize(16);
    } else {
      this.splitPane.setDividerSize(8);
    }
    this.splitPane.setDividerLocation(0.7);
    this.splitPane.setOneTouchExpandable(true);
    this.splitPane.setContinuousLayout(true);
    this.splitPane.setResizeWeight(1);
    // Preferred and minimum size are both pinned to the main application window's size, so pack()
    // sizes this frame to match it.
    int width = AppUtil.app.getWidth();
    int height = AppUtil.app.getHeight();
    this.splitPane.setPreferredSize(new Dimension(width, height));
    this.splitPane.setMinimumSize(new Dimension(width, height));

    // initialize another fields

    this.panels.biblePanel.initialize();
    this.panels.dictPanel.refreshDictTabs();

    // layout

    JPanel panel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(layoutConstraints);
    layoutConstraints.gridy = 1;
    layoutConstraints.gridx = 1;
    layoutConstraints.weightx = 1;
    layoutConstraints.weighty = 1;
    layoutConstraints.insets = new Insets(0, 0, 0, 0);
    layoutConstraints.fill = GridBagConstraints.BOTH;
    panel.add(this.splitPane, layoutConstraints);
    layoutConstraints.fill = GridBagConstraints.NONE;

    String convertingMode = AppUtil.installSettings.getProperty("LAST_DICT_TYPE");
    convertingMode = "Strong_HU_HEB";
    // The dictionary panel is put into a fixed Strong dictionary mode with its tab-change listener
    // disabled, so the switch fires no tab event; getCurrentDict is then called for that mode.
    this.panels.dictPanel.tabChangeListener.enabled = false;
    this.panels.dictPanel.setConvertingMode(convertingMode);
    this.panels.dictPanel.tabChangeListener.enabled = true;
    this.panels.dictPanel.getCurrentDict();

    getContentPane().add(this.splitPane);

    // validate and pack run after the split pane is added, so the frame takes the size set on the
    // split pane.
    validate();
    pack();

    setIconImages(SpecUtil.getAppIcons());

    // dbs

    this.panels.biblePanel.bibleChangeEnabled = false;
    // Hungarian, KJV and WLC are loaded into the first three slots with change handling
    // suppressed. The combo boxes are then disabled so the bibles that name the pairing file
    // cannot be swapped.
    this.panels.biblePanel.setBibles(2, "HUN", "KJV", "WLC", "");
    this.panels.biblePanel.bibleChangeEnabled = true;

    this.panels.biblePanel.bible1ComboBox.setEnabled(false);
    this.panels.biblePanel.bible2ComboBox.setEnabled(false);
    this.panels.biblePanel.bible3ComboBox.setEnabled(false);
    this.panels.biblePanel.bible4ComboBox.setEnabled(false);

    this.kjvDb = null;
    this.hunDb = null;
    this.wlcDb = null;

    String name;
    // Each database is taken from its combo box only when a non-empty name is selected: slot 1 is
    // Hungarian, slot 2 KJV and slot 3 WLC.
    if ((name = (String)this.panels.biblePanel.bible1ComboBox.getSelectedItem()) != null && !"".equals(name)) {
      this.hunDb = (MyBibleDbFile)MyDbUtil.getBibleDb(name);
    }
    if ((name = (String)this.panels.biblePanel.bible2ComboBox.getSelectedItem()) != null && !"".equals(name)) {
      this.kjvDb = (MyBibleDbFile)MyDbUtil.getBibleDb(name);
    }
    if ((name = (String)this.panels.biblePanel.bible3ComboBox.getSelectedItem()) != null && !"".equals(name)) {
      this.wlcDb = (MyBibleDbFile)MyDbUtil.getBibleDb(name);
    }

    // toolBar

    this.statusLabel = new JLabel();
    MyUtil.setFixedWidth(this.statusLabel, 200);
    // The original background is kept so refreshDisplay can restore it after showing the red
    // warning for multiple Strong numbers.
    this.defaultLabelBackground = this.statusLabel.getBackground();

    this.panels.biblePanel.initToolBar();
    Dimension dimension = new Dimension(11, 22);

    // actionPerformed dispatches on each button's action command string; this frame is the
    // listener for all of them.
    this.verseChooserButton = new MyToolBarButton(MyUtil.translate("Verse chooser"), SpecUtil.getVerseChooserIcon(), "VERSE_CHOOSER");
    this.verseChooserButton.addActionListener(this);

    this.refreshButton = new MyToolBarButton("Ezt a verset újra párosítani", SpecUtil.getRefreshIcon(), "REFRESH");
    this.refreshButton.addActionListener(this);

    this.simpleJoinButton = new MyToolBarButton("Kikapcsolva: egy magyar szóhoz párosítás. Bekapcsolva: több magyar szóhoz párosítás", SpecUtil.getToggleOnIcon(), "SIMPLEJOIN");
    this.simpleJoinButton.addActionListener(this);

    this.previousWordButton = new MyToolBarButton("A vers utolsó párosításának visszavonása", SpecUtil.getUndoIcon(), "PREVWORD");
    this.previousWordButton.addActionListener(this);

    this.confirmVerseButton = new MyToolBarButton("Vers számozási eltérés miatt kész a magyar vers és lépjek a következő magyar versre?", SpecUtil.getOkIcon(), "HUNOK");
    this.confirmVerseButton.addActionListener(this);

    this.unpairedButton = new MyToolBarButton("A Strong szám ehhez a magyar vershez tartozik, de nem párosítható magyar szóhoz", SpecUtil.getUnpairedIcon(), "UNPAIRED");
    this.unpairedButton.addActionListener(this);

    this.previousVerseButton = new MyToolBarButton("Vers számozási eltérés miatt lépjek az előző angol versre?", SpecUtil.getPreviousIcon(), "MOVE_TO_PREVIOUS_VERSE");
    this.previousVerseButton.addActionListener(this);

    this.nextVerseButton = new MyToolBarButton("Vers számozási eltérés miatt lépjek a következő angol versre?", SpecUtil.getNextIcon(), "MOVE_TO_NEXT_VERSE");
    this.nextVerseButton.addActionListener(this);

    this.deleteWordButton = new MyToolBarButton("Vers számozási eltérés miatt ez az angol Strong szám nem ehhez a magyar vershez tartozik. Lépjek a következő szóra?", SpecUtil.getDeleteIcon(), "DELETEWORD");
    this.deleteWordButton.addActionListener(this);

    // Buttons are grouped by the verse they act on. The first label names the Hungarian bible and
    // precedes the Hungarian-side actions; the second names the KJV bible and precedes the
    // English-side actions.
    this.panels.biblePanel.toolBar.add(this.verseChooserButton);
    this.panels.biblePanel.toolBar.add(this.refreshButton);
    this.panels.biblePanel.toolBar.addSeparator(dimension);
    this.panels.biblePanel.toolBar.add(new JLabel(this.hunDb.getName() + ":"));
    this.panels.biblePanel.toolBar.add(this.simpleJoinButton);
    this.panels.biblePanel.toolBar.add(this.previousWordButton);
    this.panels.biblePanel.toolBar.add(this.confirmVerseButton);
    this.panels.biblePanel.toolBar.addSeparator(dimension);
    this.panels.biblePanel.toolBar.add(new JLabel(this.kjvDb.getName() + ":"));
    this.panels.biblePanel.toolBar.add(this.unpairedButton);
    this.panels.biblePanel.toolBar.add(this.previousVerseButton);
    this.panels.biblePanel.toolBar.add(this.nextVerseButton);
    this.panels.biblePanel.toolBar.add(this.deleteWordButton);
    this.panels.biblePanel.toolBar.addSeparator(dimension);
    this.panels.biblePanel.toolBar.add(this.statusLabel);

    // Setting the preferred size to null lets Swing compute it from the new buttons. The computed
    // size is then pinned as preferred, minimum and maximum, so the toolbar neither shrinks nor
    // stretches.
    this.panels.biblePanel.toolBar.setPreferredSize(null);
    Dimension size = new Dimension(this.panels.biblePanel.toolBar.getPreferredSize().width, this.panels.biblePanel.toolBar.getPreferredSize().height);
    this.panels.biblePanel.toolBar.setPreferredSize(size);
    this.panels.biblePanel.toolBar.setMinimumSize(size);
    this.panels.biblePanel.toolBar.setMaximumSize(size);

    // fixed size of this.panels.biblePanel.quickPanel
    this.panels.biblePanel.quickPanel.setPreferredSize(null);
    // The quick panel is pinned the same way; the links panel below gets a preferred and minimum
    // size but no maximum.
    Dimension quickHeight = new Dimension(this.panels.biblePanel.quickPanel.getPreferredSize().width, this.panels.biblePanel.quickPanel.getPreferredSize().height);
    this.panels.biblePanel.quickPanel.setPreferredSize(quickHeight);
    this.panels.biblePanel.quickPanel.setMinimumSize(quickHeight);
    this.panels.biblePanel.quickPanel.setMaximumSize(quickHeight);

    // fixed size of this.panels.biblePanel.bibleLinksPanel
    this.panels.biblePanel.bibleLinksPanel.setPreferredSize(null);
    Dimension bibleLinksPanelSize = new Dimension(this.panels.biblePanel.bibleLinksPanel.getPreferredSize().width, this.panels.biblePanel.bibleLinksPanel.getPreferredSize().height);
    this.panels.biblePanel.bibleLinksPanel.setPreferredSize(bibleLinksPanelSize);
    this.panels.biblePanel.bibleLinksPanel.setMinimumSize(bibleLinksPanelSize);

    // set icons

    this.simpleJoinButton.applyStyle();
    this.verseChooserButton.applyStyle();
    this.refreshButton.applyStyle();
    this.previousWordButton.applyStyle();
    this.confirmVerseButton.applyStyle();
    this.previousVerseButton.applyStyle();
    this.nextVerseButton.applyStyle();
    this.unpairedButton.applyStyle();
    this.deleteWordButton.applyStyle();

    // leftTextFormat and rightTextFormat

    this.leftTextFormat = new MyBibleTextFormat(this.panels.biblePanel.bibleView, this.kjvDb, null, 0);
    this.leftTextFormat.strongAfterWord = this.panels.biblePanel.bibleView.strongAfterWord;
    this.leftTextFormat.morphAfterWord = this.panels.biblePanel.bibleView.morphAfterWord;
    this.leftTextFormat.splitWords = true;
    this.leftTextFormat.showCrossRefs = false;

    this.rightTextFormat = new MyBibleTextFormat(this.panels.biblePanel.bibleView, this.hunDb, null, 0);
    this.rightTextFormat.strongAfterWord = this.panels.biblePanel.bibleView.strongAfterWord;
    this.rightTextFormat.morphAfterWord = this.panels.biblePanel.bibleView.morphAfterWord;
    this.rightTextFormat.splitWords = true;
    this.rightTextFormat.showCrossRefs = false;

    // The WLC format shows neither Strong numbers nor morphology after words.
    this.wlcTextFormat = new MyBibleTextFormat(this.panels.biblePanel.bibleView, this.wlcDb, null, 0);
    this.wlcTextFormat.strongAfterWord = false;
    this.wlcTextFormat.morphAfterWord = false;
    this.wlcTextFormat.splitWords = true;
    this.wlcTextFormat.showCrossRefs = false;

    // savePath

    this.savePath = "OszovStrong/" + this.hunDb.getName() + "-" + this.kjvDb.getName() + "-párosítás.txt";
    // Saved pairs must be loaded before chooseVerse, which checks them to warn about verses that
    // are already paired.
    loadSavedPairs();

    // parallelVerses

    int parallelCancelResult;
    // Answer 0 puts the verses side by side; any other answer stacks them in separate rows.
    if ((parallelCancelResult = MyUtil.showYesNoDialog("", "Versek párhuzamosan (egymás mellett) szerepeljenek?", this)) == 0) {
      this.parallelVerses = true;
    } else {
      this.parallelVerses = false;
    }

    // showWlc

    int showWlcCancelResult;
    // Answer 0 shows the WLC column. refreshDisplay still skips WLC when wlcDb is null.
    if ((showWlcCancelResult = MyUtil.showYesNoDialog("", "WLC is szerepeljen?", this)) == 0) {
      this.showWlc = true;
    } else {
      this.showWlc = false;
    }

    // choose verse

    if (!chooseVerse()) return;

    // events

    this.addWindowListener(new MyWindowAdapter(this));

    // startTime

    this.startTime = MyUtil.now();

    // ready

    this.ready = true;
  }

  /**
   * Noun endings that may follow a candidate stem, in one flat array. The array repeats entries
   * such as tól and ét, which buildSuffixList removes.
   */
  private static String[] nounSuffixes = {
    "ba", "be", "ban", "ben", "nál", "nél", "a", "át", "tól",
    "től", "ra", "re", "nak", "nek", "e", "itól", "itől", "ira", "ire", "inak", "inek", "ie",
    "hoz", "hez", "höz", "ról", "ről", "tól", "től", "ból", "ből", "on",
    "en", "ön", "al", "ihoz", "ihez", "ihöz", "iról", "iről", "itól", "itől",
    "iból", "iből", "in", "ival", "imhoz", "imhez", "imhöz", "imról", "imről",
    "imtól", "imtől", "imból", "imből", "imon", "imen", "imön", "immal", "i",
    "ivá", "ából", "jából", "té", "ét", "val", "bal", "cal", "dal", "fal",
    "gal", "hal", "jal", "kal", "lal", "mal", "nal", "pal", "ral", "sal", "tal", "szal", "zal", "vel", "bel",
    "cel", "del", "fel", "gel", "hel", "jel", "kel", "lel", "mel", "nel", "pel", "rel", "sel", "tel", "szel",
    "zel", "ival", "ai", "aival", "beli", "ű", "ás", "ásból", "ástól",
    "ásnak", "ásba", "ásban", "ásról", "ásra", "áshoz", "ásán",
    "ásért", "ásig", "és", "ésből", "éstől", "ésnek", "ésbe",
    "ésben", "ésről", "ésre", "éshez", "ésen", "ésért", "ésig",
    "át", "ából", "ától", "ának", "ába", "ában", "áról",
    "ára", "ához", "án", "áért", "áig", "ság", "ség", "ságot",
    "séget", "vet", "vöt", "vot", "ot", "et", "t", "eit", "eiből", "eitől", "einek", "eibe",
    "eiben", "eiről", "eire", "eihez", "ein", "eiért", "eig", "ait", "aiból", "aitól",
    "ainak", "aiba", "aiban", "airól", "aira", "aihoz", "ain", "aiért", "aig", "eit", "eiből",
    "eitől", "einek", "eibe", "eiben", "eiről", "eire", "eihez", "ein", "eiért", "eig", "aikat",
    "aikból", "aikól", "aiknak", "aikba", "aikban", "aikról", "aikra", "aikhoz", "aikon",
    "aikért", "aikig", "eiket", "eikből", "eiktől", "eiknek", "eikbe", "eikben", "eikről",
    "eikre", "eikhez", "eiken", "eikért", "eikig", "ed", "edet", "edből", "edtől", "eddel",
    "eddé", "edről", "ednél", "edben", "edbe", "edig", "edre", "edhez", "eden", "edért",
    "edig", "éből", "ért", "ám", "ád", "ája", "ánk", "átok",
    "ájuk", "om", "od", "ja", "unk", "tok", "juk", "em", "ed", "e", "ünk", "etek", "űk", "eim",
    "eid", "ei", "eiünk", "eitek", "eik", "im", "id", "i", "iünk", "itek", "ik", "é", "ét",
    "éből", "étől", "ének", "ébe", "ében", "éről", "ére",
    "éhez", "én", "éért", "éig", "ái", "áit", "áiból",
    "áitól", "áinak", "áiba", "áiban", "áiról", "áira", "áihoz",
    "áin", "áiért", "áiig", "áimat", "áinkat", "áitokat", "áikat",
    "áimra", "áidra", "áira", "áinkra", "áitokra", "áikra", "áid",
    "áidat", "áibdól", "áidtól", "áidnak", "áidba", "áidban",
    "áidról", "áidra", "áidhoz", "áidon", "áidért", "áidig",
    "áidat", "áidat", "áidat", "éi", "éit", "éiból", "éitól",
    "éinek", "éibe", "éiben", "éiról", "éire", "éihez", "éin",
    "éiért", "éig", "am", "amat", "amból", "amtól", "amnak", "amba", "amban",
    "amról", "amra", "amhoz", "amon", "amért", "amig", "em", "emet", "emből", "emtől",
    "emnek", "embe", "emben", "emről", "emre", "emhez", "emen", "emért", "emig", "öm",
    "ömet", "ömből", "ömtől", "ömnek", "ömbe", "ömben",
    "ömről", "ömre", "ömhöz", "ömön", "ömért", "ömig", "om",
    "omat", "omból", "omtól", "omnak", "omba", "omban", "omról", "omra", "omhoz", "omon",
    "omért", "omig", "ad", "adat", "adból", "adtól", "adnak", "adba", "adban", "adról",
    "adra", "adhoz", "adon", "adért", "adig", "ed", "edet", "edből", "edtől", "ednek", "edbe",
    "edben", "edről", "edre", "edhez", "eden", "edért", "edig", "od", "odat", "odból",
    "odtól", "odnak", "odba", "odban", "odról", "odra", "odhoz", "odon", "odért", "odig", "e",
    "ét", "éből", "étől", "ének", "ébe", "ében", "éről",
    "ére", "éhez", "én", "éért", "éig", "a", "át", "ából",
    "ától", "ának", "ába", "ában", "áról", "áre", "áhez",
    "án", "áért", "áig", "ünk", "ünket", "ünkből", "ünktől",
    "ünknek", "ünkbe", "ünkben", "ünkről", "ünkre", "ünkhöz",
    "ünkön", "ünkért", "ünkig", "unk", "unkat", "unkból", "unktól", "unknak",
    "unkba", "unkban", "unkról", "unkra", "unkhoz", "unkon", "unkért", "unkig", "etek", "eteket",
    "etekből", "etektől", "eteknek", "etekbe", "etekben", "etekről", "etekre", "etekhez",
    "eteken", "etekért", "etekig", "otok", "otokat", "otokból", "otoktól", "otoknak", "otokba",
    "otokban", "otokról", "otokra", "otokhoz", "otokon", "otokért", "otokig", "ük", "üket",
    "ükből", "üktől", "üknek", "ükbe", "ükben", "ükről",
    "ükre", "ükhöz", "ükön", "ükért", "ükig", "uk", "ukat",
    "ukból", "uktól", "uknak", "ukba", "ukban", "ukról", "ukra", "ukhoz", "ukon", "ukért",
    "ukig", "ök", "öket", "ökből", "öktől", "öknek", "ökbe",
    "ökben", "ökről", "ökre", "ökhöz", "ökön", "ökért",
    "ökig", "eus", "eust", "eusból", "eustól", "eusnak", "eusba", "eusban", "eusról",
    "eusra", "eushoz", "euson", "eusért", "eusig", "eusok", "eusokat", "eusokból", "eusoktól",
    "eusoknak", "eusokba", "eusokban", "eusokról", "eusokra", "eusokhoz", "eusokon", "eusokért",
    "eusokig", "it", "kor", "ig", "ja", "ját", "jából", "jától", "jának",
    "jába", "jában", "járól", "jára", "jához", "ján", "t", "ében",
    "ú", "úkat", "únak", "úba", "úban", "únál", "útól",
    "úról", "úra", "úhoz", "úkon", "úval", "úból", "úért",
    "úig", "ek", "eket", "eknek", "ekbe", "ekben", "eknél", "ektől", "ekről", "ekre",
    "ekhez", "eken", "ekkel", "ekekből", "ekért", "ekig", "k", "ket", "knek", "kbe", "kben",
    "knél", "ktől", "kről", "kre", "khez", "ken", "kkel", "kekből", "kért", "kig",
    "ok", "okat", "oknak", "okba", "okban", "oknál", "októl", "okról", "okra", "okhoz", "okon",
    "okkal", "okért", "okig", "k", "kat", "knak", "kba", "kban", "knál", "któl", "król",
    "kra", "khoz", "kon", "kkal", "kért", "kig", "ak", "akat", "aknak", "akba", "akban", "aknál",
    "aktól", "akról", "akra", "akhoz", "akon", "akkal", "akért", "akig", "hessem", "hessek",
    "hessed", "hesse", "hessük", "hessünk", "hessétek", "hessék", "hassam", "hassak",
    "hassad", "hassa", "hassuk", "hassunk", "hassátok", "hassák", "ul",
  };

  /**
   * Verb endings, merged with the noun endings into one set. Matching therefore makes no
   * distinction between noun and verb candidates.
   */
  private static String[] verbSuffixes = {
    "é", "ött", "öttek", "ott", "ot", "t", "tt", "a", "nek", "ett", "ettek",
    "om", "ok", "od", "ja", "juk", "játok", "ják", "jok", "jök", "tam", "tad", "ta", "tuk",
    "tátok", "ták", "tak", "eztem", "eztél", "zett", "eztünk", "eztetek", "eztek", "ottam",
    "ottad", "otta", "ottuk", "ottátok", "ották", "sa", "suk", "sátok", "sátok", "ek",
    "ünk", "tek", "nek", "tem", "tél", "tünk", "tetek", "tek", "tetem", "teted", "teti",
    "tetjük", "tetitek", "tetik", "tetek", "tetsz", "tet", "teté", "tetünk", "tettek", "tetnek",
    "tessem", "tessed", "tesse", "tessük", "tessétek", "tessék", "tessél", "tessen",
    "tettem", "tettél", "tett", "tetett", "tettünk", "tettetek", "tettek", "ettem", "ettél",
    "ett", "etett", "ettünk", "ettetek", "ettek", "attam", "attál", "atott", "attunk", "attatok",
    "attak", "tattam", "tattál", "tatott", "tattunk", "tattatok", "tattak", "odtam", "odtál", "odott",
    "odtunk", "odtatok", "odtak", "ettem", "ettél", "ett", "ettetett", "ettünk", "ettetek", "ettek",
    "ottam", "ottál", "ott", "attott", "ottunk", "ottatok", "ottak", "tettem", "tettél", "tettetett",
    "tettünk", "tettetek", "tettek", "tattam", "tattál", "tatott", "tottunk", "tottatok", "tottak",
    "tattam", "tattál", "tatott", "tattunk", "tattatok", "tattak", "tam", "tad", "ta", "tuk", "tátok",
    "ták", "tem", "ted", "te", "tük", "tétek", "ték", "anám", "anád", "aná",
    "anánk", "anátok", "anák", "nám", "nád", "ná", "nánk", "nátok",
    "nák", "ném", "néd", "né", "nénk", "nétek", "nék", "nék",
    "nál", "na", "nánk", "nátok", "nák", "tetve", "tetvén", "kedek", "kedel", "kedik",
    "kedünk", "kedtek", "kednek", "kedének", "kedem", "kedsz", "ked", "kednék", "kednél",
    "kedne", "kednünk", "kednetek", "kednének", "sz", "ek", "el", "ünk", "tek", "nek", "va",
    "ván", "ám", "kozva", "kozván", "kezve", "ketvén", "kedve", "kedvén", "ogatva",
    "ogatván", "egetve", "egetvén", "gatva", "gatván", "getve", "getvén", "em", "ed", "i",
    "j", "jük", "itek", "ik", "tem", "ted", "te", "tük", "tétek", "ték", "atik", "etik",
    "tatik", "tetik", "taték", "tatom", "tatsz", "tat", "tatunk", "tattok", "tatnak", "tatok", "tatol",
    "tatik", "atott", "vevé", "vevén", "eljem", "eljed", "elje", "eljük", "eljétek",
    "eljék", "eljek", "eljed", "eljen", "eljünk", "eljetek", "eljenek", "öljem", "öljed",
    "ölje", "öljük", "öljétek", "öljék", "öljek", "öljed",
    "öljen", "öljünk", "öljetek", "öljenek", "üljem", "üljed", "ülje",
    "üljük", "üljétek", "üljék", "üljek", "üljed", "üljen",
    "üljünk", "üljetek", "üljenek", "odjam", "odjad", "odja", "odjuk", "odjatok",
    "odjék", "odjon", "odjak", "odjad", "odjon", "odjunk", "odjatok", "odjanak", "kodjam", "kodjad",
    "kodja", "kodjuk", "kodjatok", "kodjék", "kodjon", "kodjak", "kodjad", "kodjon", "kodjunk", "kodjatok",
    "kodjanak", "hetek", "hetsz", "het", "hetünk", "hettek", "hetnek", "hatok", "hatsz", "hat", "hatik",
    "hatunk", "hattok", "hatnak", "hetem", "heted", "heti", "hetjünk", "hettitek", "hetik", "hatom",
    "hatod", "hatja", "hatjuk", "hatjátok", "hatják", "lek", "ezel", "ez", "ezünk", "eztek",
    "eznek", "lak", "asz", "tunk", "tatok", "tanak", "lak", "sz", "unk", "játok", "tok", "ják", "nak",
    "atok", "atsz", "at", "atunk", "attok", "atnak", "anom", "anod", "ania", "anunk", "anotok", "anuk", "aniuk",
    "nom", "nod", "nia", "nunk", "notok", "nuk", "niuk", "ogassam", "ogassad", "ogassa", "ogassuk",
    "ogassátok", "ogassák", "alak", "andó", "endő", "ondő", "á", "e", "ó",
    "nk", "ani", "ni", "ék", "jen", "jék", "vén", "d", "ve", "et", "etnie", "ám", "ád",
    "á", "ánk", "átok", "ák", "ának", "nak", "ém", "él", "é",
    "énk", "étek", "ének", "nek", "at", "atott", "szem", "szel", "szik", "szünk", "edtek",
    "ednek", "szed", "szi", "szi", "esszük", "eszitek", "szik", "zem", "zek", "zed", "ze", "zük",
    "zétek", "zék", "sam", "sak", "sad", "sa", "suk", "sátok", "sák", "jek", "jél",
    "jen", "jünk", "jetek", "jenek", "jak", "jál", "jon", "junk", "jatok", "janak", "jem", "jek",
    "jed", "je", "jük", "jétek", "jék", "jam", "jak", "jad", "ja", "juk", "játek",
    "ják", "hessem", "hessek", "hessed", "hesse", "hessük", "hessünk", "hessétek",
    "hessék", "hassam", "hassak", "hassad", "hassa", "hassuk", "hassunk", "hassátok", "hassák",
    "sem", "sek", "sed", "se", "sük", "sünk", "sétek", "sék", "sam", "sak", "sad", "sa",
    "suk", "sunk", "sátok", "sák", "ssem", "ssek", "ssed", "sse", "ssük", "ssünk",
    "ssétek", "ssék", "ssam", "ssak", "ssad", "ssa", "ssuk", "ssunk", "ssátok", "ssák",
    "essem", "essek", "essed", "esse", "essük", "essünk", "essétek", "essék",
  };

  /**
   * A few more endings added to the same set.
   */
  private static String[] miscSuffixes = {
    "jének", "bb", "bbak", "bbakat", "bbek", "bbeket", "an", "jára", "ára",
  };

  /**
   * A single-entry list whose entry also appears among the noun and verb endings, so deduplication
   * keeps only one copy.
   */
  private static String[] etSuffixes = {
    "et",
  };

  /**
   * Concatenates the four arrays in order and drops repeats. removeDuplicates keeps the first
   * occurrence, so the order follows noun, verb, misc, et.
   */
  private static MyVector buildSuffixList() {
    MyVector suffixes = new MyVector();
    for (int i = 0; i < nounSuffixes.length; i++) {
      suffixes.add(nounSuffixes[i]);
    }
    for (int i = 0; i < verbSuffixes.length; i++) {
      suffixes.add(verbSuffixes[i]);
    }
    for (int i = 0; i < miscSuffixes.length; i++) {
      suffixes.add(miscSuffixes[i]);
    }
    for (int i = 0; i < etSuffixes.length; i++) {
      suffixes.add(etSuffixes[i]);
    }
    removeDuplicates(suffixes);
    return suffixes;
  }

  public static String[] verbPrefixes = {
    "fel", "le",
    "meg", "ki",
    "be", "bé",
    "át", "össze",
    "vissza", "el",
    "rá", "ide",
    "oda", "szét",
    "elé",
    "felé", "felől", "belé",
    "ellene", "felül",
    "alul",
    "körül", "mellől",
    "rajta", "együtt",
    "alá", "alól",
    "fölé",
    "által",
    "elöl", "elől",
    "félre", "hozzá", "tova",
  };

  // =================================> Construction: END

  // =================================> Saving pairs and quitting program: START

  private void loadSavedPairs() throws IOException {
    // The map is created even when no file exists, so a first run starts empty rather than with
    // null.
    savedPairs = new MyHashMap();

    File file;
    if (!(file = new File(this.savePath)).exists()) return;

    // Read as UTF-16 to match how savePairs writes the file.
    FileInputStream inputStream = new FileInputStream(this.savePath);
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-16"));
    try {
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        if (line.length() <= 0) continue;
        // Each non-empty line is split at its first tab: the verse key comes before it and the
        // whole savePair line after it, so later tabs stay in the value. For a repeated key, the
        // last line read wins.
        int index = line.indexOf("\t");
        String hunVerseKey = line.substring(0, index).trim();
        String hunVerseValue = line.substring(index+1).trim();
        this.savedPairs.put(hunVerseKey, hunVerseValue);
      }
    } finally {
      bufferedReader.close();
    }
  }

  /**
   * Writes the whole map twice, sorted into verse order by MyVerseParamComparator, and fully
   * rewrites both files on every call. The main file holds key, tab and the full savePair line,
   * which loadSavedPairs reads back; the second file holds only the key, a space and the annotated
   * verse text.
   */
  public final void savePairs() throws IOException {
    Set keySet = this.savedPairs.keySet();
    Object[] array = keySet.toArray();
    Arrays.sort(array, new MyVerseParamComparator());

    FileOutputStream outputStream = new FileOutputStream(this.savePath);
    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16"));
    // One line per verse, ending with the platform line separator from newLine.
    for (int i = 0; i < array.length; i++) {
      String hunVerseKey = (String)array[i];
      String hunVerseValue = (String)this.savedPairs.get(hunVerseKey);
      bufferedWriter.write(hunVerseKey + "\t" + hunVerseValue);
      bufferedWriter.newLine();
    }
    bufferedWriter.close();

    outputStream = new FileOutputStream(this.savePath + "2");
    bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16"));
    for (int i = 0; i < array.length; i++) {
      String hunVerseKey = (String)array[i];
      String hunVerseValue = (String)this.savedPairs.get(hunVerseKey);
      // Field 1 of a savePair line is the annotated Hungarian text; field 0 is the elapsed time.
      MyVector parts = MyUtil.split(hunVerseValue, "\t");
      String matrix = (String)parts.get(1);
      bufferedWriter.write(hunVerseKey + " " + matrix);
      bufferedWriter.newLine();
    }
    bufferedWriter.close();
  }

  /**
   * Turns the six pair lists for the current Hungarian verse into one tab-separated line and
   * stores it in savedPairs under that verse's key. Nothing is written to disk here; savePairs
   * does that. If no pair has been recorded, it returns without touching savedPairs or the
   * last-verse setting.
   */
  public final void savePair() {
    if (this.wordIndexes.size() == 0) return;

    // this.kjvDb

    this.kjvDb.getVerseParam(this.englishVerseIndex);

    // initialize hunVerseParam and engVerseParam

    VerseParam hunVerseParam = this.hunDb.getVerseParam(this.hungarianVerseIndex);
    // The key is the Hungarian verse, so pairs made against several English verses (after
    // MOVE_TO_NEXT_VERSE) all end up in one entry.
    String hunVerseKey = MyBookUtil.getVerseKey(hunVerseParam.book, hunVerseParam.chapter, hunVerseParam.verse);

    // appendBackwards

    String appendBackwards = "";
    // Builds the annotated text: each Hungarian word of the space-split verse, followed by the
    // Strong codes paired with it. wordIndexes are 1-based, so word i matches entries whose index
    // is i+1.
    String verseText = this.hunDb.getVerseText(this.hungarianVerseIndex, -1);
    MyVector verseWords = MyUtil.split(verseText, " ");
    // Tracks the verse that was last marked, starting from the Hungarian verse itself, so a KJV
    // marker appears only where the English verse changes.
    VerseParam hunWordVerseParam = hunVerseParam;
    for (int i = 0; i < verseWords.size(); i++) {
      String sep = "";
      if (i != 0) sep += " ";
      String verseWord = sep + ((String)verseWords.get(i)).trim();
      for (int j = 0; j < this.wordIndexes.size(); j++) {
        int verseWordIndex = (Integer)this.wordIndexes.get(j);
        String strongCode = (String)this.strongCodes.get(j);
        if (verseWordIndex == i+1) {
          int englishVerseIndex = (Integer)this.verseNumbers.get(j);
          VerseParam engVerseParam = this.kjvDb.getVerseParam(englishVerseIndex);
          // if hunWordVerseParam != engVerseParam
          if (!engVerseParam.equals(hunWordVerseParam)) {
            // When a pair comes from an English verse other than the one last marked, a ** KJV
            // chapter:verse ** marker is inserted, unless the verse text already contains it. For
            // the pair recorded first (list position 0), the marker goes in front of the text
            // built so far; later pairs get it before their word. Example: a first pair taken from
            // KJV 3:16 puts ** KJV 3:16 ** at the front.
            if (j == 0) {
              String string = "KJV " + engVerseParam.chapter + ":" + engVerseParam.verse;
              if (verseText.indexOf(string) == -1) appendBackwards = " ** " + string + " ** " + appendBackwards;
            } else {
              String string = "KJV " + engVerseParam.chapter + ":" + engVerseParam.verse;
              if (verseText.indexOf(string) == -1) verseWord = " ** " + string + " ** " + verseWord;
            }
            hunWordVerseParam = engVerseParam;
          }
          MyVector words = MyUtil.split(strongCode, "\t");
          for (int k = 0; k < words.size(); k++) {
            String simpleStrongCode = ((String)words.get(k)).trim();
            // A leading H or G is stripped, so H430 is written as <430>. Each code in a
            // tab-separated group gets its own angle-bracket entry.
            if (simpleStrongCode.substring(0, 1).equals("H")) simpleStrongCode = simpleStrongCode.substring(1);
            if (simpleStrongCode.substring(0, 1).equals("G")) simpleStrongCode = simpleStrongCode.substring(1);
            verseWord += " <" + simpleStrongCode + ">";
            boolean simpleJoin = (Boolean)this.simpleFlags.get(j);
            // A pair recorded with simpleJoin off gets an extra <0> after each of its codes.
            if (!simpleJoin) {
              verseWord += " <" + "0" + ">";
            }
          }
        }
      }
      appendBackwards = appendBackwards + verseWord;
    }

    // appendEnglish

    String appendEnglish = "";
    // Pairs stored with index 0 (codes marked unpaired through addWordPair(-1)) belong to no
    // Hungarian word. Their codes are gathered here and later placed at the very front of the
    // text.
    for (int i = 0; i < this.wordIndexes.size(); i++) {
      int verseWordIndex = (Integer)this.wordIndexes.get(i);
      if (verseWordIndex > 0) continue;
      String strongCode = (String)this.strongCodes.get(i);
      MyVector words = MyUtil.split(strongCode, "\t");
      for (int j = 0; j < words.size(); j++) {
        String simpleStrongCode = ((String)words.get(j)).trim();
        if (simpleStrongCode.substring(0, 1).equals("H")) simpleStrongCode = simpleStrongCode.substring(1);
        if (simpleStrongCode.substring(0, 1).equals("G")) simpleStrongCode = simpleStrongCode.substring(1);
        appendEnglish += " <" + simpleStrongCode + ">";
      }
    }


    // numberCodesString and numberCodesBytes

    String numberCodesString = "";
    byte[] numberCodesBytes = null;
    short[] strongCodesShorts = null;

    // Reads the KJV verse's Strong store, which holds a word number byte and a code short per
    // position, both read as unsigned. An empty word-number array is treated the same as a missing
    // one.
    if (this.kjvDb.hasStrongCodes()) {
      numberCodesBytes = (byte[])this.kjvDb.strongStore.getValueAt(this.englishVerseIndex, "WORDNUMBERS");
      strongCodesShorts = (short[])this.kjvDb.strongStore.getValueAt(this.englishVerseIndex, "STRONGCODES");
      if (numberCodesBytes != null && numberCodesBytes.length == 0) numberCodesBytes = null;
    }

    if (numberCodesBytes != null) {
      for (int i = 0; i < numberCodesBytes.length; i++) {
        int wordNumber = MyDataStoreFile.unsignedByte(numberCodesBytes[i]);
        // Only codes whose word number is 0 are collected.
        if (wordNumber != 0) continue;
        int strongCode = MyDataStoreFile.unsignedShort(strongCodesShorts[i]);
        numberCodesString += " <" + strongCode + ">";
      }
    }

    // appendBackwards

    if (!numberCodesString.equals("")) {
      // The prefixing order gives the final layout: unpaired codes first, then KJV codes with word
      // number 0, then the annotated Hungarian words.
      appendBackwards = numberCodesString.trim() + " " + appendBackwards;
    }

    if (!appendEnglish.equals("")) {
      appendBackwards = appendEnglish.trim() + " " + appendBackwards;
    }

    // appendSimpleJoin

    String appendSimpleJoin = "";
    // The five lists below are joined with =*= separators in list order, so entry n of every list
    // describes the same pair.
    for (int i = 0; i < this.simpleFlags.size(); i++) {
      if (!appendSimpleJoin.equals("")) appendSimpleJoin += "=*=";
      appendSimpleJoin += this.simpleFlags.get(i);
    }

    // appendWordIds

    String appendWordIds = "";
    for (int i = 0; i < this.lastWordIds.size(); i++) {
      if (!appendWordIds.equals("")) appendWordIds += "=*=";
      appendWordIds += this.lastWordIds.get(i);
    }

    // appendWords

    String appendWords = "";
    for (int i = 0; i < this.lastWords.size(); i++) {
      if (!appendWords.equals("")) appendWords += "=*=";
      appendWords += this.lastWords.get(i);
    }

    // appendStrongCodes

    String appendStrongCodes = "";
    for (int i = 0; i < this.strongCodes.size(); i++) {
      if (!appendStrongCodes.equals("")) appendStrongCodes += "=*=";
      // Tabs inside a code group become /, because a tab would split the saved line into extra
      // fields. Example: H1 tab H2 is stored as H1/H2.
      appendStrongCodes += MyUtil.replace((String)this.strongCodes.get(i), "\t", "/");
    }

    // appendVerseNumbers

    String appendVerseNumbers = "";
    for (int i = 0; i < this.verseNumbers.size(); i++) {
      if (!appendVerseNumbers.equals("")) appendVerseNumbers += "=*=";
      appendVerseNumbers += this.verseNumbers.get(i);
    }

    // elapsedTime

    Date endTime = MyUtil.now();
    // Time spent since resetState last set startTime. It becomes field 0 of the line, followed by
    // the annotated text and the five labelled lists. The last-verse setting stored afterwards is
    // what chooseVerse offers next time.
    long elapsedTime = MyUtil.timeDifference(this.startTime, endTime);

    // fullLine

    String fullLine =
      elapsedTime + "\t" +
      appendBackwards + "\t" +
      "hunStrongSimpleV" + ":" + appendSimpleJoin + "\t" +
      "hunStrongKjvWordIdV" + ":" + appendWordIds + "\t" +
      "hunStrongKjvWordStrV" + ":" + appendWords + "\t" +
      "hunStrongV" + ":" + appendStrongCodes + "\t" +
      "hunStrongKjvRowIdV" + ":" + appendVerseNumbers;

    // this.savedPairs

    this.savedPairs.put(hunVerseKey, fullLine);

    // save last parameter

    AppUtil.installSettings.setProperty("STRONGJOIN_LASTVERSE", hunVerseKey);
  }

  /**
   * Saves the current verse, in memory and on disk, then moves to the next Hungarian row; it moves
   * to the next KJV row only when nextEnglishVerse is true. Returns false when the user cancels.
   * The final refreshDisplay(true) calls back here when the new English verse has no Strong word
   * left, so a run of such verses is passed in one chain.
   */
  private boolean moveToNextVerse(boolean saveParallelRefresh, boolean nextEnglishVerse) throws IOException, BadLocationException {
    // save actual pair

    this.savePair();
    // Saving before every move keeps the files up to date after each verse change.
    this.savePairs();

    // initialize hunVerseParam and hunVerseKey

    VerseParam hunVerseParam = this.hunDb.getVerseParam(this.hungarianVerseIndex+1);
    // The next key is read at hungarianVerseIndex+1 before the index is advanced, so a refusal
    // leaves the current position unchanged.
    String hunVerseKey = MyBookUtil.getVerseKey(hunVerseParam.book, hunVerseParam.chapter, hunVerseParam.verse);

    // ask before overwriting an already paired verse

    if (this.savedPairs.containsKey(hunVerseKey)) {
      // Answer 0 drops the old entry and pairs the verse again. Answer 1 opens the verse chooser
      // and returns its result. Any other answer hides the frame and returns false.
      int overwriteResult = MyUtil.showYesNoCancelDialog(hunVerseKey, "A következő vers a vers már párosítva lett, újra párosítod?", this);
      if (overwriteResult != 0) {
        if (overwriteResult == 1) return this.chooseVerse();
        else this.setVisible(false);
        return false;
      }
      this.savedPairs.remove(hunVerseKey);
    }

    // this.hungarianVerseIndex

    this.hungarianVerseIndex++;

    // this.englishVerseIndex

    if (nextEnglishVerse) this.englishVerseIndex++;

    // reset pairing state

    resetState(true, true);

    // refreshAll

    this.refreshDisplay(true);

    // return

    return true;
  }

  // =================================> Saving pairs and quitting program: END

  // =================================> Miscellaneous: START

  private void resetState(boolean first, boolean second) {
    // Always forgets the current Strong word, so the next refreshDisplay(true) starts from the
    // first Strong word of the English verse. With first set, the pair lists and suggestions are
    // also emptied and the verse timer restarts. The English-verse moves pass false to keep the
    // pairs already recorded for the Hungarian verse.
    this.lastStrongWordId = -1;
    this.lastWord = "";
    this.lastStrongCode = "";

    if (first) {
      this.dictMatches = new MyVector();
      this.strongWordMatches = new MyVector();
      this.strongWordFormMatches = new MyVector();
      this.stemMatches = new MyVector();
      this.wordIndexes = new MyVector();
      this.strongCodes = new MyVector();
      this.simpleFlags = new MyVector();
      this.lastWordIds = new MyVector();
      this.lastWords = new MyVector();
      this.verseNumbers = new MyVector();

      // savedPairs is only created here when missing and is never cleared, so resetting one verse
      // keeps the pairs saved for other verses.
      if (this.savedPairs == null) this.savedPairs = new MyHashMap();
      this.startTime = MyUtil.now();
    }
  }

  /**
   * Reformats the three verses, picks the next Strong word when moreAction is true, colors both
   * verses and rebuilds the HTML shown in bibleText. When moreAction is true and no Strong word
   * follows lastStrongWordId, it returns the result of moveToNextVerse instead of drawing. The
   * table always shows Hungarian first, then KJV, then WLC.
   */
  public final boolean refreshDisplay(boolean moreAction) throws IOException, BadLocationException { // refresh display strings

    // strings for text panes

    MyBibleTextFormat styleFormat = new MyBibleTextFormat(this.panels.biblePanel.bibleView, 0);

    // initStyles is called on a throwaway format for each bible before that bible's verse is
    // appended; the same object later supplies the verse-number font size.
    styleFormat.initStyles(this.kjvDb, 0);
    this.leftTextFormat.appendVerse(false, this.kjvDb, this.englishVerseIndex, false);

    styleFormat.initStyles(this.hunDb, 0);
    // The Hungarian verse must be formatted before the English scan below, because computeMatches,
    // called from that scan, reads rightTextFormat's tags.
    this.rightTextFormat.appendVerse(false, this.hunDb, this.hungarianVerseIndex, false);

    if (this.showWlc && this.wlcDb != null) {
      VerseParam verseParam;
      verseParam = this.kjvDb.getVerseParam(this.englishVerseIndex);
      // The WLC row is found from the KJV verse's book, chapter and verse, so it follows the
      // English-side moves.
      int wlcVerseIndex = this.wlcDb.findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse);
      styleFormat.initStyles(this.wlcDb, 0);
      this.wlcTextFormat.appendVerse(false, this.wlcDb, wlcVerseIndex, false);
    }

    // status label

    this.statusLabel.setText("");

    // find the next Strong word and compute its matches

    clearMatches();

    // Scans the KJV word tags in order. Every word with Strong codes is tinted light blue. With
    // moreAction, the first word whose WORDID is above lastStrongWordId becomes current. Example:
    // with lastStrongWordId 4 and Strong words at ids 2, 5 and 7, id 5 is chosen.
    boolean foundPrevious = false;
    for (int i = 0; i < this.leftTextFormat.htmlTags.size(); i++) {
      MyTextFormatHtmlTag tag = (MyTextFormatHtmlTag)this.leftTextFormat.htmlTags.get(i);
      SimpleAttributeSet style = tag.attributes;
      if (style == null) continue;

      Object strongObject = style.getAttribute("STRONG");
      String strongCodes = null;
      MyVector strongCodesVector = null;
      if (strongObject != null && strongObject instanceof String) {
        strongCodes = (String)strongObject;
        strongCodesVector = MyUtil.split(strongCodes, "\t");
      }
      if (strongCodes != null && !"".equals(strongCodes)) {
        StyleConstants.setBackground(style, new Color(235, 235, 255));
      }

      int wordId = -1;
      Object wordIdObject = style.getAttribute("WORDID");
      if (wordIdObject != null && wordIdObject instanceof Integer) {
        wordId = (Integer)wordIdObject;
      }

      if (moreAction && !foundPrevious && wordId >= 0 && strongCodes != null && !"".equals(strongCodes)) {
        if (wordId > this.lastStrongWordId) {
          boolean validStrong = true;
          // A word whose code list contains H0 is never chosen as a pairing target, but it is
          // still tinted.
          if (strongCodesVector.contains("H0")) validStrong = false;
          if (validStrong) {
            this.lastStrongWordId = wordId;
            this.lastWord = tag.text;
            this.lastStrongCode = strongCodes;
            foundPrevious = true;
            // computeMatches reads the fields just assigned, so they must be set first.
            computeMatches();
          }
        }
      }

      // The current word is highlighted yellow in two cases: just after it is chosen with
      // moreAction, or, without moreAction, whichever word lastStrongWordId already names. Because
      // && binds tighter than ||, the two cases are alternatives.
      if (moreAction && foundPrevious && this.lastStrongWordId == wordId
          || !moreAction && this.lastStrongWordId == wordId) {
        StyleConstants.setBackground(style, new Color(255, 255, 100));
        MyVector strongs = MyBibleDictText.getAttributeValues(style, "STRONG");
        if (strongs.size() != 0) {
          // The dictionary panel switches to the dictionary that holds the first code, if one is
          // found, and searches for that code.
          MyDictDb myDictDb = this.panels.dictPanel.findDict("STRONG", strongs.get(0));
          if (myDictDb != null) {
            this.panels.dictPanel.setConvertingMode(myDictDb.getName());
          }
          String currentStrong = (String)strongs.get(0);
          this.panels.dictPanel.searchField.setSearchText(currentStrong);
          String s = "";
          for (int j = 0; j < strongs.size(); j++) {
            if (j != 0) s += ", ";
            s += (String)strongs.get(j);
          }
          // One code gives a plain status label. Several codes turn the label opaque red with a
          // warning, because addWordPair stores all of them together as one pair.
          if (strongs.size() <= 1) {
            this.statusLabel.setOpaque(false);
            this.statusLabel.setBackground(this.defaultLabelBackground);
          } else {
            s += " !!!" + " Több Strong szám" + " !!!";
            this.statusLabel.setOpaque(true);
            this.statusLabel.setBackground(Color.red);
          }
          this.statusLabel.setText("Strong szám" + ": " + s);
        }
      }
    }
    // simpleJoin is forced back on at every refresh.
    if (!this.simpleJoin) this.toggleSimpleJoin();

    // No Strong word is left in this English verse, so both verses are saved and advanced instead
    // of being drawn.
    if (moreAction && !foundPrevious) {
      boolean result = this.moveToNextVerse(true, true);
      return result;
    }

    // Colors the Hungarian tags. Words already paired get light blue and a STRONG attribute with
    // their codes joined by tabs. Suggested words turn pale yellow when one strategy found them,
    // and a deeper yellow when two strategies agree; the deeper color is set last, so it wins.
    for (int i = 0; i < this.rightTextFormat.htmlTags.size(); i++) {
      MyTextFormatHtmlTag tag = (MyTextFormatHtmlTag)this.rightTextFormat.htmlTags.get(i);
      SimpleAttributeSet style = tag.attributes;
      if (style == null) continue;

      int wordId = -1;
      Object wordIdObject = style.getAttribute("WORDID");
      if (wordIdObject != null && wordIdObject instanceof Integer) {
        wordId = (Integer)wordIdObject;
      }
      if (wordId < 0) continue;

      String appendStrongCodes = "";
      for (int j = 0; j < this.wordIndexes.size(); j++) {
        int verseWordIndex = (Integer)this.wordIndexes.get(j);
        String strongCode = (String)this.strongCodes.get(j);
        // WORDID is 0-based and the stored positions are 1-based, hence the +1.
        if (verseWordIndex == wordId+1) {
          if (!appendStrongCodes.equals("")) appendStrongCodes += "\t";
          appendStrongCodes += strongCode;
        }
      }
      if (!appendStrongCodes.equals("")) {
        StyleConstants.setBackground(style, new Color(235, 235, 255));
        style.addAttribute("STRONG", appendStrongCodes);
      }

      if (this.stemMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 240));
      }
      if (this.strongWordFormMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 240));
      }
      if (this.strongWordMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 240));
      }
      if (this.dictMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 240));
      }

      // Agreement is checked for five pairs of lists. strongWordFormMatches together with
      // stemMatches is not one of them, so a word found only by those two keeps the pale color.
      if (this.dictMatches.contains(new Integer(wordId))
          && this.strongWordMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 200));
      }
      if (this.dictMatches.contains(new Integer(wordId))
          && this.strongWordFormMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 200));
      }
      if (this.dictMatches.contains(new Integer(wordId))
          && this.stemMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 200));
      }

      if (this.strongWordMatches.contains(new Integer(wordId))
          && this.strongWordFormMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 200));
      }
      if (this.strongWordMatches.contains(new Integer(wordId))
          && this.stemMatches.contains(new Integer(wordId))) {
        StyleConstants.setBackground(style, new Color(255, 255, 200));
      }
    }

    // finalize strings

    this.leftTextFormat.buildHtml(false);
    // buildHtml turns the styled tags into the html strings inserted below.
    this.rightTextFormat.buildHtml(false);

    if (this.showWlc) {
      this.wlcTextFormat.buildHtml(false);
    }

    // html table

    String tableBorder = "1";
    // Column width in percent: 100 when stacked, 50 for two columns side by side, 33 when WLC is
    // also shown and loaded.
    String tableWidth = "100";
    if (this.parallelVerses) {
      tableWidth = "50";
      if (this.showWlc && this.wlcDb != null) {
        tableWidth = "33";
      }
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("<body>");
    // The table has a header row and a text row. In parallel mode each row holds two or three
    // cells; otherwise extra </tr><tr> pairs put every cell on a row of its own.
    stringBuilder.append("<table border=\"" + tableBorder + "\" cellpadding=\"3\">");

    // fontSize

    int fontSize;
    // The header font is the verse-number font size plus 2 points.
    fontSize = StyleConstants.getFontSize(styleFormat.verseNumberStyle);
    fontSize += 2;

    // bible name header style

    String htmlBeforeBook = "<b><font style=\"font-size: " + fontSize + "pt\">";
    String htmlAfterBook = "</font></b>";

    stringBuilder.append("<tr>");
    if (this.hunDb != null) {
      stringBuilder.append("<td width=" + tableWidth + "% align=\"center\" valign=\"top\">");
      stringBuilder.append(htmlBeforeBook + this.hunDb.getName() + htmlAfterBook + " (klikk=párosítás) ");
      stringBuilder.append("</td>");
    }
    if (!this.parallelVerses) stringBuilder.append("</tr>");
    if (!this.parallelVerses) stringBuilder.append("<tr>");
    if (this.kjvDb != null) {
      stringBuilder.append("<td width=" + tableWidth + "% align=\"center\" valign=\"top\">");
      stringBuilder.append(htmlBeforeBook + this.kjvDb.getName() + htmlAfterBook + " (klikk=csak információ)");
      stringBuilder.append("</td>");
    }
    if (this.showWlc) {
      if (!this.parallelVerses) stringBuilder.append("</tr>");
      if (!this.parallelVerses) stringBuilder.append("<tr>");
      if (this.wlcDb != null) {
        stringBuilder.append("<td width=" + tableWidth + "% align=\"center\" valign=\"top\">");
        stringBuilder.append(htmlBeforeBook + this.wlcDb.getName() + htmlAfterBook + " (csak információ)");
        stringBuilder.append("</td>");
      }
    }
    stringBuilder.append("</tr>\n");

    // Second row: the verse texts, in the same column order as the headers.
    stringBuilder.append("<tr>");
    stringBuilder.append("<td width=" + tableWidth + "% align=\"left\" valign=\"top\">");
    stringBuilder.append(this.rightTextFormat.html);
    stringBuilder.append("</td>");
    if (!this.parallelVerses) stringBuilder.append("</tr>");
    if (!this.parallelVerses) stringBuilder.append("<tr>");
    stringBuilder.append("<td width=" + tableWidth + "% align=\"left\" valign=\"top\">");
    stringBuilder.append(this.leftTextFormat.html);
    stringBuilder.append("</td>");
    if (this.showWlc) {
      if (!this.parallelVerses) stringBuilder.append("</tr>");
      if (!this.parallelVerses) stringBuilder.append("<tr>");
      stringBuilder.append("<td width=" + tableWidth + "% align=\"left\" valign=\"top\">");
      stringBuilder.append(this.wlcTextFormat.html);
      stringBuilder.append("</td>");
    }

    stringBuilder.append("</tr>\n");

    // setContent

    MyBibleDictText textPane;
    MyHTMLEditorKit editorKit;
    HTMLDocument document;

    textPane = this.panels.biblePanel.bibleText;
    // A new editor kit and an empty HTMLDocument are installed on every refresh, so nothing from
    // the previous verse remains when the table is inserted.
    editorKit = new MyHTMLEditorKit(textPane);
    textPane.setEditorKit(editorKit);
    document = new HTMLDocument();
    textPane.setDocument(document);
    textPane.clearText();
    editorKit.insertHTML(document, document.getLength(), stringBuilder.toString(), 0, 0, null);

    // return

    return true;
  }

  /**
   * Records one pair for the current Strong word by appending to all six parallel lists, which
   * must stay equal in length. The Hungarian position is stored 1-based: word 0 becomes 1, and -1
   * (the UNPAIRED action) becomes 0, which savePair treats as a code with no Hungarian word.
   */
  public final void addWordPair(int wordIndex) {
    this.wordIndexes.add(new Integer(wordIndex+1));
    this.strongCodes.add(this.lastStrongCode);
    this.simpleFlags.add(new Boolean(this.simpleJoin));
    this.lastWordIds.add(new Integer(this.lastStrongWordId));
    this.lastWords.add(this.lastWord);
    this.verseNumbers.add(new Integer(this.englishVerseIndex));
  }

  // =================================> Verse chooser: START

  private boolean chooseVerse() throws IOException, BadLocationException {
    // verseParam

    VerseParam verseParam;
    // Repeats until the user picks a verse that is new or confirmed for re-pairing, or cancels.
    while (true) {
      verseParam = new VerseParam();
      String lastVerseParams;
      // The dialog starts at the last verse stored by savePair, when that setting exists.
      if ((lastVerseParams = AppUtil.installSettings.getProperty("STRONGJOIN_LASTVERSE")) != null) {
        verseParam.parse(lastVerseParams, false);
      }

      // verseChooserDialog

      MyBibleVerseChooserDialog verseChooserDialog = new MyBibleVerseChooserDialog(this, this.panels.biblePanel, verseParam);
      verseChooserDialog.rangeMode = false;
      verseChooserDialog.showDialog();

      // test return button

      int returnButton = verseChooserDialog.book;
      // The dialog reports a cancel as book -1.
      if (returnButton == -1) return false;

      // copy back

      verseParam = new VerseParam();
      verseParam.book = verseChooserDialog.book;
      verseParam.chapter = verseChooserDialog.chapter;
      verseParam.verse = verseChooserDialog.verse;

      // test savedPairs

      String hunVerseKey = MyBookUtil.getVerseKey(verseParam.book, verseParam.chapter, verseParam.verse);
      if (this.savedPairs.containsKey(hunVerseKey)) {
        // Answer 0 drops the old pairing. Answer 1 reopens the chooser. Any other answer gives up
        // and returns false.
        int overwriteResult = MyUtil.showYesNoCancelDialog(hunVerseKey, "Ez a vers már párosítva lett, újra párosítod?", this);
        if (overwriteResult != 0) {
          if (overwriteResult == 1) continue;
          return false;
        }
        this.savedPairs.remove(hunVerseKey);
      }

      // break

      break;
    }

    // this.hungarianVerseIndex

    this.hungarianVerseIndex = this.hunDb.findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse);
    // Both bibles are positioned by the same book, chapter and verse; numbering differences are
    // then adjusted with the toolbar moves.
    this.englishVerseIndex = this.kjvDb.findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse);

    // reset pairing state

    resetState(true, true);

    // refreshAll

    this.refreshDisplay(true);

    // return

    return true;
  }

  // =================================> Verse chooser: END

  // =================================> Compute matches: START

  private static MyVector findCandidateWords(MyDictDbFile engHunDictDbFile, String engWord,
       MyHashSet stopWords, MyHashSet hunStopWords) {
    // Collects dictionary translations for an English word: its own entry first, then entries for
    // the word with a common English ending cut off, then two spelling repairs. Returns an empty
    // list for English stop words and for words starting with __. Duplicates are removed at the
    // end, keeping first occurrences.
    MyHashSet noFrequentWords = new MyHashSet();
    MyVector result = new MyVector();

    if (stopWords.contains(engWord)) return result;
    if (engWord.startsWith("__")) return result;

    // HUN words

    int hunWordsIndex;
    if ((hunWordsIndex = engHunDictDbFile.lookupWordIndex(engWord)) != -1) {
      MyDbVerseWordInfo hunWordsInfo = new MyDbVerseWordInfo(engHunDictDbFile, hunWordsIndex);
      hunWordsInfo.lowercaseWords();
      hunWordsInfo.removeDuplicateWords();
      hunWordsInfo.removePunctuationWords();
      hunWordsInfo.removeFrequentWords(noFrequentWords, 1000);
      for (int i = 0; i < hunWordsInfo.words.size(); i++) {
        // Hungarian stop words are filtered only from the word's own entry.
        if (hunStopWords.contains(hunWordsInfo.words.get(i))) continue;
        result.add(hunWordsInfo.words.get(i));
      }
    }

    // suffixes

    String[] englishSuffixes = {"ed", "d", "ing", "s", "er", "ly", "ful", "th", "ness", "est"};
    int suffixIndex;
    String suffix;
    for (int i = 0; i < englishSuffixes.length; i++) {
      suffix = englishSuffixes[i];
      // Every ending the word has is tried, not just the longest. Example: walked ends with both
      // ed and d, so walk and walke are both looked up.
      if (!engWord.endsWith(suffix)) continue;
      suffixIndex = engHunDictDbFile.lookupWordIndex(engWord.substring(0, engWord.length()-suffix.length()));
      if (suffixIndex != -1) {
        MyDbVerseWordInfo suffixCandidates = new MyDbVerseWordInfo(engHunDictDbFile, suffixIndex);
        suffixCandidates.lowercaseWords();
        suffixCandidates.removeDuplicateWords();
        suffixCandidates.removePunctuationWords();
        suffixCandidates.removeFrequentWords(noFrequentWords, 1000);
        result.addAll(suffixCandidates.words);
      }
    }

    // ing

    if (engWord.endsWith("ing") && engWord.length() >= 4) {
      // Also removes the letter before ing, to undo a doubled consonant. Example: running has 7
      // letters, and substring(0, 3) gives run.
      suffixIndex = engHunDictDbFile.lookupWordIndex(engWord.substring(0, engWord.length()-3-1));
      if (suffixIndex != -1) {
        MyDbVerseWordInfo suffixCandidates = new MyDbVerseWordInfo(engHunDictDbFile, suffixIndex);
        suffixCandidates.lowercaseWords();
        suffixCandidates.removeDuplicateWords();
        suffixCandidates.removePunctuationWords();
        suffixCandidates.removeFrequentWords(noFrequentWords, 1000);
        result.addAll(suffixCandidates.words);
      }
    }

    // id

    if (engWord.endsWith("id")) {
      // Replaces a final id with y. Example: laid becomes lay.
      suffixIndex = engHunDictDbFile.lookupWordIndex(engWord.substring(0, engWord.length()-2) + "y");
      if (suffixIndex != -1) {
        MyDbVerseWordInfo suffixCandidates = new MyDbVerseWordInfo(engHunDictDbFile, suffixIndex);
        suffixCandidates.lowercaseWords();
        suffixCandidates.removeDuplicateWords();
        suffixCandidates.removePunctuationWords();
        suffixCandidates.removeFrequentWords(noFrequentWords, 1000);
        result.addAll(suffixCandidates.words);
      }
    }

    // result

    removeDuplicates(result);
    return result;
  }

  /**
   * Reduces a word to a rough phonetic key, so that spellings differing in h, c, k, z, sz, ph, y
   * or j can compare equal. A shared normalization runs first. stemType 1 to 5 then chooses which
   * of h, c, k and z are dropped or merged; any other type yields an empty key. Runs of e and a
   * are collapsed last.
   */
  private static String stemHungarian(int stemType, String word) {
    // Example for type 1: zacharias becomes zachariah after as is turned into ah. Type 1 then
    // removes h (zacaria), turns c into k (zakaria) and z into s, ending as sakaria.
    String normalizedWord = MyUtil.replace(MySearching.stripAccents(word.toLowerCase()), "ph", "f");
    normalizedWord = MyUtil.replace(normalizedWord, "sz", "s");
    normalizedWord = MyUtil.replace(normalizedWord, "y", "i");
    normalizedWord = MyUtil.replace(normalizedWord, "j", "i");
    // Order matters: eus is removed before eu becomes u, and sz has already become s before any z
    // rule runs.
    normalizedWord = MyUtil.replace(normalizedWord, "eus", "");
    normalizedWord = MyUtil.replace(normalizedWord, "eu", "u");
    normalizedWord = MyUtil.replace(normalizedWord, "as", "ah");
    normalizedWord = MyUtil.replace(normalizedWord, "ita", "");
    normalizedWord = MyUtil.replace(normalizedWord, "ites", "");
    normalizedWord = MyUtil.replace(normalizedWord, "ite", "");
    normalizedWord = MyUtil.replace(normalizedWord, "ines", "");
    normalizedWord = MyUtil.replace(normalizedWord, "ine", "");
    normalizedWord = MyUtil.replace(normalizedWord, "mm", "m");

    String stemmedWord = "";
    if (stemType == 1) {
      stemmedWord = normalizedWord;
      stemmedWord = MyUtil.replace(stemmedWord, "h", "");
      stemmedWord = MyUtil.replace(stemmedWord, "c", "k");
      stemmedWord = MyUtil.replace(stemmedWord, "z", "s");
    } else if (stemType == 2) {
      stemmedWord = normalizedWord;
      // Type 2 turns ch into kh before h is dropped, so ch ends up as k.
      stemmedWord = MyUtil.replace(stemmedWord, "ch", "kh");
      stemmedWord = MyUtil.replace(stemmedWord, "h", "");
      stemmedWord = MyUtil.replace(stemmedWord, "z", "s");
    } else if (stemType == 3) {
      stemmedWord = normalizedWord;
      stemmedWord = MyUtil.replace(stemmedWord, "h", "");
      stemmedWord = MyUtil.replace(stemmedWord, "c", "");
      stemmedWord = MyUtil.replace(stemmedWord, "k", "");
      stemmedWord = MyUtil.replace(stemmedWord, "z", "s");
    } else if (stemType == 4) {
      stemmedWord = normalizedWord;
      stemmedWord = MyUtil.replace(stemmedWord, "a", "e");
      stemmedWord = MyUtil.replace(stemmedWord, "h", "");
      stemmedWord = MyUtil.replace(stemmedWord, "c", "k");
      stemmedWord = MyUtil.replace(stemmedWord, "z", "s");
    } else if (stemType == 5) {
      stemmedWord = normalizedWord;
      stemmedWord = MyUtil.replace(stemmedWord, "c", "");
      stemmedWord = MyUtil.replace(stemmedWord, "z", "");
      stemmedWord = MyUtil.replace(stemmedWord, "h", "");
    }
    // Triples are collapsed before doubles, so eee becomes e in one step instead of leaving ee.
    stemmedWord = MyUtil.replace(stemmedWord, "eee", "e");
    stemmedWord = MyUtil.replace(stemmedWord, "aaa", "a");
    stemmedWord = MyUtil.replace(stemmedWord, "ee", "e");
    stemmedWord = MyUtil.replace(stemmedWord, "aa", "a");
    return stemmedWord;
  }

  /**
   * Applies stemHungarian with the same type to the English word and to every verse word, then
   * lets matchWordIndexes compare the keys. Positions line up with the verse words because
   * words2Stems is built in verse order.
   */
  private MyVector matchStems(int type, MyVector words, String engWord, MyHashSet hunStopWords) {
    MyVector engWords = new MyVector();
    engWords.add(MyStrongJoinFrame.stemHungarian(type, engWord));
    // only the stems are compared, the plain word list stays empty
    MyVector words2 = new MyVector();
    MyVector words2Stems = new MyVector();
    for (int i = 0; i < words.size(); i++) {
      String word2 = (String)words.get(i);
      String word2Stem = MyStrongJoinFrame.stemHungarian(type, word2);
      words2Stems.add(word2Stem);
    }
    MyVector matchWordIndexes = this.matchWordIndexes(words2, words2Stems, engWords, hunStopWords);
    return matchWordIndexes;
  }

  /**
   * Removes repeats in quadratic time, keeping the first occurrence of each string.
   */
  private static void removeDuplicates(MyVector wordsVector) {
    for (int i = 0; i < wordsVector.size(); i++) {
      String firstWord = (String)wordsVector.get(i);
      // The inner loop runs from the end back toward i, so removing index j never shifts a
      // position still to be visited.
      for (int j = wordsVector.size()-1; j > i; j--) {
        String secondWord = (String)wordsVector.get(j);
        if (firstWord.equals(secondWord)) {
          wordsVector.remove(j);
        }
      }
    }
  }

  /**
   * Union of findWordIndexes over every candidate, in order of first discovery and without
   * repeats.
   */
  private MyVector matchWordIndexes(MyVector verseWords, MyVector verseWordStems, MyVector engWords, MyHashSet hunStopWords) {
    MyVector wordIndexesVector = new MyVector();
    for (int i = 0; i < engWords.size(); i++) {
      String engWord = (String)engWords.get(i);
      MyVector indexVector = findWordIndexes(verseWords, verseWordStems, engWord, hunStopWords);
      for (int j = 0; j < indexVector.size(); j++) {
        Integer indexInteger = (Integer)indexVector.get(j);
        if (wordIndexesVector.contains(indexInteger)) continue;
        wordIndexesVector.add(indexInteger);
      }
    }
    return wordIndexesVector;
  }

  /**
   * Returns the 0-based positions of verse words that equal word or extend it with known endings.
   * verseWords and verseWordStems must be parallel lists of lowercase words and their
   * accent-stripped forms. Plain forms use suffixSet and allow a two-part split of the ending;
   * stripped forms use normalizedSuffixSet with one ending only.
   */
  private MyVector findWordIndexes(MyVector verseWords, MyVector verseWordStems, String word, MyHashSet notWords) {
    MyVector result = new MyVector(3, (byte)0);

    // A single punctuation or separator character never matches.
    if (word.length() == 1
        && " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2014\u2013\u00AD:?!\'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF\u0060\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387\u3002\u3001\u30FB".indexOf(word) != -1) {
      return result;
    }

    // Stop words, __ entries and empty strings give no match. notWords also vetoes a verse word
    // whose whole form is a stop word.
    if (notWords.contains(word)) return result;
    if (word.startsWith("__")) return result;
    if (word.length() == 0) return result;

    int verseWordsSize = verseWords.size();
    int verseWordStemsSize = verseWordStems.size();

    // same

    for (int i = 0; i < verseWordsSize; i++) {
      String verseWord = (String)verseWords.get(i);
      if (word.length() == verseWord.length()
          && word.equals(verseWord)) {
        if (!result.contains(new Integer(i))) {
          result.add(new Integer(i));
        }
      }
    }

    // bigger
    String verseWord;
    for (int i = 0; i < verseWordsSize; i++) {
      verseWord = (String)verseWords.get(i);
      if (word.length() < verseWord.length()
          && verseWord.startsWith(word)) {
        // Prefix match: the rest of the verse word must be one ending, or split into two endings.
        // Example: with word szabad and verse word szabadságban, the rest ságban is not in the
        // set, but it splits into ság and ban, which both are.
        String remaining2 = verseWord.substring(word.length());
        if (!suffixSet.contains(remaining2)) {
          boolean found = false;
          // Every split point is tried; any single valid split is enough.
          for (int j = 1; j < remaining2.length(); j++) {
            String word1 = remaining2.substring(0, j);
            String word2 = remaining2.substring(j);
            if (suffixSet.contains(word1)
                && suffixSet.contains(word2)
                && !notWords.contains(word + remaining2)) {
              found = true;
            }
          }
          if (found) {
            if (!result.contains(new Integer(i))) {
              result.add(new Integer(i));
            }
          }
        } else {
          if (!notWords.contains(word + remaining2)) {
            if (!result.contains(new Integer(i))) {
              result.add(new Integer(i));
            }
          }
        }
      }

      // A word ending in ik is also tried without that ending. Example: lakik gives lak, so lakunk
      // matches through unk.
      if (word.endsWith("ik")) {
        String stem = word.substring(0, word.length()-2);
        if (stem.length() < verseWord.length()
            && verseWord.startsWith(stem)) {
          String remaining2 = verseWord.substring(stem.length());
          if (!suffixSet.contains(remaining2)) {
            boolean found = false;
            for (int j = 1; j < remaining2.length(); j++) {
              String word1 = remaining2.substring(0, j);
              String word2 = remaining2.substring(j);
              if (suffixSet.contains(word1)
                  && suffixSet.contains(word2)
                  && !notWords.contains(stem + remaining2)) {
                found = true;
              }
            }
            if (found) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          } else {
            if (!notWords.contains(stem + remaining2)) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          }
        }
      }

      // When the second-last letter is a vowel, that vowel is dropped. Example: bokor gives bokr,
      // so bokrot matches through ot.
      if (word.length() > 2
          && "aáeéiíoóöőuúüű".indexOf(word.charAt(word.length()-2)) != -1) {
        String stem = word.substring(0, word.length()-2) + MyUtil.right(word, 1);
        if (stem.length() < verseWord.length()
            && verseWord.startsWith(stem)) {
          String remaining2 = verseWord.substring(stem.length());
          if (!suffixSet.contains(remaining2)) {
            boolean found = false;
            for (int j = 1; j < remaining2.length(); j++) {
              String word1 = remaining2.substring(0, j);
              String word2 = remaining2.substring(j);
              if (suffixSet.contains(word1)
                  && suffixSet.contains(word2)
                  && !notWords.contains(stem + remaining2)) {
                found = true;
              }
            }
            if (found) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          } else {
            if (!notWords.contains(stem + remaining2)) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          }
        }
      }
    }

    // same using stem

    String suffix;
    // From here on, word is accent-stripped and compared with the stripped verse forms. The same
    // three variants are tried, but each accepts only a single normalized ending.
    word = MySearching.stripAccents(word);
    String wordStem;
    for (int i = 0; i < verseWordStemsSize; i++) {
      verseWord = (String)verseWordStems.get(i);
      if (word.length() == verseWord.length()
          && word.equals(verseWord)) {
        if (!result.contains(new Integer(i))) {
          result.add(new Integer(i));
        }
      }
    }

    // bigger using stem
    for (int i = 0; i < verseWordStemsSize; i++) {
      verseWord = (String)verseWordStems.get(i);
      if (word.length() < verseWord.length()
          && verseWord.startsWith(word)) {
        suffix = verseWord.substring(word.length());
        if (normalizedSuffixSet.contains(suffix)) {
          if (!notWords.contains(word + suffix)) {
            if (!result.contains(new Integer(i))) {
              result.add(new Integer(i));
            }
          }
        }
      }
      if (word.endsWith("ik")) {
        wordStem = word.substring(0, word.length()-2);
        if (wordStem.length() < verseWord.length()
            && verseWord.startsWith(wordStem)) {
          suffix = verseWord.substring(wordStem.length());
          if (normalizedSuffixSet.contains(suffix)) {
            if (!notWords.contains(wordStem + suffix)) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          }
        }
      }
      if (word.length() > 2
          && "aáeéiíoóöőuúüű".indexOf(word.charAt(word.length()-2)) != -1) {
        wordStem = word.substring(0, word.length()-2) + MyUtil.right(word, 1);
        if (wordStem.length() < verseWord.length()
            && verseWord.startsWith(wordStem)) {
          suffix = verseWord.substring(wordStem.length());
          if (normalizedSuffixSet.contains(suffix)) {
            if (!notWords.contains(wordStem + suffix)) {
              if (!result.contains(new Integer(i))) {
                result.add(new Integer(i));
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Empties the four suggestion lists. It runs before each new current word is chosen, and again
   * inside computeMatches.
   */
  private void clearMatches() {
    this.dictMatches = new MyVector();
    this.strongWordMatches = new MyVector();
    this.strongWordFormMatches = new MyVector();
    this.stemMatches = new MyVector();
  }

  /**
   * Fills the four suggestion lists for the current Strong word against the whole Hungarian verse.
   * The first Hungarian tag with no pair triggers one computation for the whole verse, then the
   * method returns; if every word is already paired, all lists stay empty. lastWord is normalized
   * in place (trimmed, lowercased, delimiters stripped) and stays that way afterwards.
   */
  private void computeMatches() {
    clearMatches();

    // lastStrongCode may hold several tab-separated codes; each one is looked up separately.
    MyVector strongWords = MyUtil.split(this.lastStrongCode, "\t");

    // findCandidateWords returns nothing for these English words.
    MyHashSet stopWords = new MyHashSet();
    stopWords.add("a");
    stopWords.add("an");
    stopWords.add("and");
    stopWords.add("as");
    stopWords.add("be");
    stopWords.add("for");
    stopWords.add("from");
    stopWords.add("he");
    stopWords.add("i");
    stopWords.add("in");
    stopWords.add("it");
    stopWords.add("of");
    stopWords.add("at");
    stopWords.add("upon");
    stopWords.add("on");
    stopWords.add("she");
    stopWords.add("that");
    stopWords.add("the");
    stopWords.add("their");
    stopWords.add("they");
    stopWords.add("to");
    stopWords.add("was");
    stopWords.add("were");
    stopWords.add("will");
    stopWords.add("with");
    stopWords.add("you");
    stopWords.add("your");

    // These Hungarian words are dropped from dictionary translations and rejected by
    // findWordIndexes as candidates or whole verse words.
    MyHashSet hunStopWords = new MyHashSet();
    hunStopWords.add("a");
    hunStopWords.add("az");
    hunStopWords.add("azt");
    hunStopWords.add("e");
    hunStopWords.add("ez");
    hunStopWords.add("ezt");
    hunStopWords.add("aki");
    hunStopWords.add("akit");
    hunStopWords.add("ki");
    hunStopWords.add("kit");
    hunStopWords.add("ami");
    hunStopWords.add("amit");
    hunStopWords.add("mi");
    hunStopWords.add("mit");
    hunStopWords.add("ennek");
    hunStopWords.add("ezek");
    hunStopWords.add("ezeket");
    hunStopWords.add("ezeknek");
    hunStopWords.add("annak");
    hunStopWords.add("azok");
    hunStopWords.add("azokat");
    hunStopWords.add("azoknak");
    hunStopWords.add("s");
    hunStopWords.add("és");
    hunStopWords.add("nem");
    hunStopWords.add("ne");
    hunStopWords.add("sem");
    hunStopWords.add("se");
    hunStopWords.add("de");
    hunStopWords.add("hogy");
    hunStopWords.add("ha");
    hunStopWords.add("azért");
    hunStopWords.add("ezért");
    hunStopWords.add("is");
    hunStopWords.add("meg");
    hunStopWords.add("mely");
    hunStopWords.add("melyet");
    hunStopWords.add("melynek");
    hunStopWords.add("amely");
    hunStopWords.add("amelyet");
    hunStopWords.add("amelynek");
    hunStopWords.add("mily");
    hunStopWords.add("mert");
    hunStopWords.add("pedig");
    hunStopWords.add("én");
    hunStopWords.add("te");
    hunStopWords.add("ő");
    hunStopWords.add("mi");
    hunStopWords.add("ti");
    hunStopWords.add("ők");
    hunStopWords.add("engem");
    hunStopWords.add("téged");
    hunStopWords.add("őt");
    hunStopWords.add("minket");
    hunStopWords.add("titeket");
    hunStopWords.add("őket");
    hunStopWords.add("egy");
    hunStopWords.add("nekem");
    hunStopWords.add("neked");
    hunStopWords.add("neki");
    hunStopWords.add("nekünk");
    hunStopWords.add("nektek");
    hunStopWords.add("nekik");
    hunStopWords.add("nékem");
    hunStopWords.add("néked");
    hunStopWords.add("néki");
    hunStopWords.add("nékünk");
    hunStopWords.add("néktek");
    hunStopWords.add("nékik");

    // Paired Hungarian words get a grey tint and their STRONG attribute here; the later loop in
    // refreshDisplay recolors them light blue.
    for (int j = 0; j < this.rightTextFormat.htmlTags.size(); j++) {
      MyTextFormatHtmlTag tag = (MyTextFormatHtmlTag)this.rightTextFormat.htmlTags.get(j);
      SimpleAttributeSet style = tag.attributes;
      if (style == null) continue;

      int wordId = -1;
      Object wordIdObject = style.getAttribute("WORDID");
      if (wordIdObject != null && wordIdObject instanceof Integer) {
        wordId = (Integer)wordIdObject;
      }

      String appendStrongCodes = "";
      if (wordId >= 0) {
        for (int i = 0; i < this.wordIndexes.size(); i++) {
          int verseWordIndex = (Integer)this.wordIndexes.get(i);
          String strongCode = (String)this.strongCodes.get(i);
          if (verseWordIndex == wordId+1) {
            if (!appendStrongCodes.equals("")) appendStrongCodes += "\t";
            appendStrongCodes += strongCode;
          }
        }
        if (!appendStrongCodes.equals("")) {
          StyleConstants.setBackground(style, new Color(245, 245, 245));
          style.addAttribute("STRONG", appendStrongCodes);
        }
      }

      if (wordId >= 0 && appendStrongCodes.equals("")) {
        this.lastWord = this.lastWord.trim();
        this.lastWord = this.lastWord.toLowerCase();
        this.lastWord = this.hunDb.stripDelims(this.lastWord);
        // Verse words come from the raw verse text split on spaces, with delimiters stripped.
        // Their positions must line up with the WORDID values of the Hungarian tags for the colors
        // to land on the right words.
        MyVector verseWords = new MyVector();
        MyVector verseWordStems = new MyVector();
        String verseText = this.hunDb.getVerseText(this.hungarianVerseIndex, -1);
        MyVector verseWords2 = MyUtil.split(verseText, " ");
        for (int i = 0; i < verseWords2.size(); i++) {
          String verseWord = this.hunDb.stripDelims((String)verseWords2.get(i));
          String word2lowercase = verseWord.toLowerCase();
          verseWords.add(word2lowercase);
          String word2Stem = MySearching.stripAccents(word2lowercase);
          verseWordStems.add(word2Stem);
        }
        // Dictionary matches: Hungarian translations of the English word itself.
        MyVector engHunCandidates = findCandidateWords(this.engHunDict, this.lastWord, stopWords, hunStopWords);
        this.dictMatches = matchWordIndexes(verseWords, verseWordStems, engHunCandidates, hunStopWords);

        // Occurrence matches: the words listed for each Strong code are matched directly against
        // the verse.
        for (int i = 0; i < strongWords.size(); i++) {
          int strongIndex = this.strongOccurrenceDict.lookupWordIndex((String)strongWords.get(i));
          if (strongIndex == -1) continue;
          MyDbVerseWordInfo strongWordOccurrences = new MyDbVerseWordInfo(this.strongOccurrenceDict, strongIndex);
          strongWordOccurrences.lowercaseWords();
          strongWordOccurrences.removeDuplicateWords();
          strongWordOccurrences.removePunctuationWords();
          strongWordOccurrences.removeFrequentWords(null, 1000);
          MyVector indexes = this.matchWordIndexes(verseWords, verseWordStems, strongWordOccurrences.words, hunStopWords);
          this.strongWordMatches.addAll(indexes);
        }

        // Occurrence-form matches: the same listed words are treated as English words, translated
        // through the English-Hungarian dictionary, and the translations matched.
        for (int i = 0; i < strongWords.size(); i++) {
          int strongIndex = this.strongOccurrenceDict.lookupWordIndex((String)strongWords.get(i));
          if (strongIndex == -1) continue;
          MyDbVerseWordInfo strongWordOccurrences = new MyDbVerseWordInfo(this.strongOccurrenceDict, strongIndex);
          strongWordOccurrences.lowercaseWords();
          strongWordOccurrences.removeDuplicateWords();
          strongWordOccurrences.removePunctuationWords();
          strongWordOccurrences.removeFrequentWords(null, 1000);
          MyVector engWords = strongWordOccurrences.words;
          MyVector engCandidates = new MyVector();
          for (int m = 0; m < engWords.size(); m++) {
            String engWord = (String)engWords.get(m);
            MyVector candidates = findCandidateWords(this.engHunDict, engWord, stopWords, hunStopWords);
            engCandidates.addAll(candidates);
          }
          MyVector indexes = this.matchWordIndexes(verseWords, verseWordStems, engCandidates, hunStopWords);
          this.strongWordFormMatches.addAll(indexes);
        }

        // Stem matches: the English word's phonetic key under all five stem types, compared with
        // the keys of the verse words.
        for (int i = 1; i <= 5; i++) {
          MyVector indexes = matchStems(i, verseWordStems, this.lastWord, hunStopWords);
          this.stemMatches.addAll(indexes);
        }

        // Positions already paired are removed from every list; wordIndexes are 1-based, hence the
        // -1. An entry of 0 from UNPAIRED removes position -1, which no list holds.
        for (int i = 0; i < this.wordIndexes.size(); i++) {
          int verseWordIndex = (Integer)this.wordIndexes.get(i);
          this.dictMatches.remove(new Integer(verseWordIndex-1));
          this.strongWordMatches.remove(new Integer(verseWordIndex-1));
          this.strongWordFormMatches.remove(new Integer(verseWordIndex-1));
          this.stemMatches.remove(new Integer(verseWordIndex-1));
        }
        return;
      }
    }
  }

  // =================================> Compute matches: END

  // =================================> Event: START

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Dispatches on the toolbar action command. A negative answer to any confirmation returns at
    // once. Any exception goes to MyUtil.handleException instead of propagating.
    try {
      // Drops every pair recorded for this verse and starts again from its first Strong word.
      if (actionEvent.getActionCommand().equals("REFRESH")) {
        this.resetState(true, true);
        this.refreshDisplay(true);
      }

      if (actionEvent.getActionCommand().equals("SIMPLEJOIN")) {
        this.toggleSimpleJoin();
      }

      // Undoes the last pair and steps back one Strong word.
      if (actionEvent.getActionCommand().equals("PREVWORD")) {
        // reload the English verse

        MyBibleTextFormat styleFormat = new MyBibleTextFormat(this.panels.biblePanel.bibleView, 0);

        styleFormat.initStyles(this.kjvDb, 0);
        this.leftTextFormat.appendVerse(false, this.kjvDb, this.englishVerseIndex, false);

        // move back one Strong word

        boolean changed = false;
        boolean foundSecond = false;
        // Walks the KJV tags backwards from the current word. The first earlier Strong word found
        // is the one just before it; the scan continues and makes the next earlier one current,
        // because refreshDisplay(true) selects the first Strong word after lastStrongWordId.
        // Example: with Strong words at 2, 5 and 7 and 7 current, 2 becomes current and the
        // refresh selects 5.
        for (int i = this.leftTextFormat.htmlTags.size()-1; i >= 0; i--) {
          MyTextFormatHtmlTag tag = (MyTextFormatHtmlTag)this.leftTextFormat.htmlTags.get(i);
          SimpleAttributeSet style = tag.attributes;
          if (style == null) continue;

          Object strongObject = style.getAttribute("STRONG");
          String strongCodes = null;
          if (strongObject != null && strongObject instanceof String) {
            strongCodes = (String)strongObject;
          }
          int wordId = -1;
          Object wordIdObject = style.getAttribute("WORDID");
          if (wordIdObject != null && wordIdObject instanceof Integer) {
            wordId = (Integer)wordIdObject;
          }

          if (wordId < 0 || wordId >= this.lastStrongWordId || strongCodes == null || "".equals(strongCodes)) continue;
          // wordId < this.lastStrongWordId

          this.lastStrongWordId = wordId;
          this.lastWord = tag.text;
          this.lastStrongCode = strongCodes;
          if (changed) {
            foundSecond = true;
            break;
          }
          changed = true;
        }

        // The last pair is removed from all six lists at once, keeping them parallel.
        if (this.wordIndexes.size()-1 >= 0) {
          this.wordIndexes.removeAt(this.wordIndexes.size()-1);
          this.strongCodes.removeAt(this.strongCodes.size()-1);
          this.simpleFlags.removeAt(this.simpleFlags.size()-1);
          this.lastWordIds.removeAt(this.lastWordIds.size()-1);
          this.lastWords.removeAt(this.lastWords.size()-1);
          this.verseNumbers.removeAt(this.verseNumbers.size()-1);
        }

        // start from the beginning of the verse if no earlier Strong word was found
        if (!foundSecond) {
          // With fewer than two earlier Strong words, restarting from -1 still lands the refresh
          // on the first Strong word.
          this.lastStrongWordId = -1;
          this.lastWord = "";
          this.lastStrongCode = "";
        }

        // autoremove if not simpleJoin
        boolean simpleJoin;
        // If the pair now at the end was recorded with simpleJoin off, it is removed too; only one
        // such extra pair is dropped.
        if (this.wordIndexes.size()-1 >= 0) {
          if (!(simpleJoin = (Boolean)this.simpleFlags.get(this.simpleFlags.size()-1))) {
            this.wordIndexes.removeAt(this.wordIndexes.size()-1);
            this.strongCodes.removeAt(this.strongCodes.size()-1);
            this.simpleFlags.removeAt(this.simpleFlags.size()-1);
            this.lastWordIds.removeAt(this.lastWordIds.size()-1);
            this.lastWords.removeAt(this.lastWords.size()-1);
            this.verseNumbers.removeAt(this.verseNumbers.size()-1);
          }
        }

        // refresh
        this.refreshDisplay(true);
      }

      // Marks the Hungarian verse as complete: saves it and advances only the Hungarian verse,
      // keeping the English verse. A false result from moveToNextVerse hides the frame.
      if (actionEvent.getActionCommand().equals("HUNOK")) {
        int confirmVerseResult;
        if ((confirmVerseResult = MyUtil.showYesNoDialog("",
            "Vers számozási eltérés miatt kész a magyar vers és lépjek a következő magyar versre?",
            this)) != 0) return;
        boolean result = this.moveToNextVerse(true, false);
        if (!result) this.setVisible(false);
      }

      // Skips the current Strong word without recording a pair. lastStrongWordId still names that
      // word, so refreshDisplay(true) moves on to the next one.
      if (actionEvent.getActionCommand().equals("DELETEWORD")) {
        int movingResult;
        if ((movingResult = MyUtil.showYesNoDialog("",
            "Vers számozási eltérés miatt ez az angol Strong szám nem ehhez a magyar vershez tartozik. Lépjek a következő szóra?",
             this)) != 0) return;
        this.refreshDisplay(true);
      }

      // After three confirmations, the current codes are recorded with no Hungarian word (stored
      // index 0), and the refresh moves past them.
      if (actionEvent.getActionCommand().equals("UNPAIRED")) {
        int movingResult;
        if ((movingResult = MyUtil.showYesNoDialog("",
            "A Strong szám ehhez a magyar vershez tartozik, de nem párosítható magyar szóhoz. Lépjek a következő szóra?",
             this)) != 0) return;
        int sureResult;
        if ((sureResult = MyUtil.showYesNoDialog("",
            "Nagyon ritka, hogy nem párosítható. Biztos lépjek a következő szóra?",
             this)) != 0) return;
        int sure2Result;
        if ((sure2Result = MyUtil.showYesNoDialog("",
            "Lehet, hogy nem jól lett lefordítva, de meghatározható, hogy melyik szóról van szó. Biztos lépjek a következő szóra?",
             this)) != 0) return;
        this.addWordPair(-1);
        this.refreshDisplay(true);
      }

      // Jumps to any verse, with the same overwrite questions as at start-up.
      if (actionEvent.getActionCommand().equals("VERSE_CHOOSER")) {
        this.chooseVerse();
      }

      // Steps the English verse back one row, never below row 0, while keeping the pairs already
      // made for the Hungarian verse. Each pair remembers its English row, which savePair uses for
      // the KJV markers.
      if (actionEvent.getActionCommand().equals("MOVE_TO_PREVIOUS_VERSE") && this.englishVerseIndex > 0) {
        int movingResult;
        if ((movingResult = MyUtil.showYesNoDialog("",
            "Vers számozási eltérés miatt lépjek az előző angol versre?",
            this)) != 0) return;
        this.resetState(false, true);
        this.englishVerseIndex--;
        this.refreshDisplay(true);
      }

      // Steps the English verse forward one row, also keeping the pairs already made.
      if (actionEvent.getActionCommand().equals("MOVE_TO_NEXT_VERSE")) {
        int movingResult;
        if ((movingResult = MyUtil.showYesNoDialog("",
            "Vers számozási eltérés miatt lépjek a következő angol versre?",
            this)) != 0) return;
        this.resetState(false, true);
        this.englishVerseIndex++;
        this.refreshDisplay(true);
      }
    } catch (Throwable throwable) {
      MyUtil.handleException(throwable);
    }
  }

  // =================================> Event: END

}

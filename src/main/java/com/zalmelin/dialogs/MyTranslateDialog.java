/*
 * Builds the modal translation dialog, made of a search field with a Look up button, a
 * word-language combo, a dictionary combo filled from MyDbUtil's translation dictionaries, and a
 * two-column result table. Each lookup runs on a MyTranslateDialog$SearchThread held in
 * searchThread. That thread reads both combos and the built-in English irregular-verb table, fills
 * parallel word and meaning vectors through the static findEntries and mergeResults, and clears
 * searchThread when it ends. refreshDictionaries rebuilds the dictionary list whenever the word
 * language changes and picks a default, and actionPerformed handles every button, combo and
 * copy-menu item. The dictionary chosen for each word language is stored in
 * AppUtil.installSettings under TRANSLATE_ followed by the language, and refreshDictionaries
 * selects it again on the next rebuild.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * The dialog registers itself as the ActionListener of its buttons, both combos and the copy popup
 * items, so all user actions pass through actionPerformed.
 */
public class MyTranslateDialog extends MyDialog
    implements ActionListener {

  private MyButton closeButton = null;

  private MyButton copyButton = null;

  private MyToolBarButton startReadingButton = null;

  private MyTextField searchField = null;

  /**
   * Package-private because the search thread reads its selected item to choose suffix and prefix
   * lists. Its items are language codes, and an empty selection is treated as "en" by both
   * readers.
   */
  MyComboBox languageCombo = null;

  /**
   * Holds MyDictDbFile entries labelled by refreshDictionaries. It is package-private so the
   * search thread can read the selected dictionary.
   */
  MyComboBox dictionaryCombo = null;

  private MyToolBarButton lookUpButton = null;

  private MyToolBarButton useDictionaryButton = null;

  private JPanel buttonPanel = null;

  /**
   * The copy action reads the selected row of this model, using column 0 as the word and column 1
   * as the meaning.
   */
  MyTableModel tableModel = null;
  MyTable resultTable = null;

  /**
   * Non-null while a search is running. startSearch sets it, the thread's finally block clears it,
   * and the Look up handler checks it before starting another search.
   */
  MyTranslateDialog$SearchThread searchThread = null;

  /**
   * searchWord fills the search field and starts the first search immediately. underlinedWord and
   * surroundings become the thread's secondWord and thirdWord for phrase probes.
   * defaultTranslateLanguage is always offered in the language combo and selected there.
   */
  public MyTranslateDialog(Component parent, String searchWord,
      String underlinedWord, String surroundings,
      String defaultTranslateLanguage) {
    // true makes the dialog modal. This constructor does not make the dialog visible.
    super(JOptionPane.getFrameForComponent(parent), "", true);

    startReadingButton = new MyToolBarButton(MyUtil.translate("Start reading"), SpecUtil
        .getStartReadingIcon());
    startReadingButton.addActionListener(this);

    this.copyButton = new MyButton(MyUtil.translate("Copy"), SpecUtil.getCopyIcon());
    this.copyButton.addActionListener(this);

    this.closeButton = new MyButton("   " + MyUtil.translate("Close") + "   ", SpecUtil
        .getCloseIcon());
    this.closeButton.addActionListener(this);

    Container con = getContentPane();

    this.searchField = new MyTextField();
    this.searchField.setText(searchWord);

    MyVector languages = new MyVector();
    // Collects the distinct getLanguage() values of the loaded dictionaries. The loop bound comes
    // from translNames while entries are read from translDbs, so the two are read as parallel
    // lists, and null slots are skipped.
    for (int i = 0; i < MyDbUtil.translNames.size(); i++) {
      MyDictDb d = (MyDictDb) MyDbUtil.translDbs.get(i);
      if (d != null) {
        String language = d.getLanguage();
        if (!languages.contains(language)) {
          languages.add(language);
        }
      }
    }
    // The default language is added even when no dictionary offers it, so the setSelectedItem call
    // below finds it in the list.
    if (!languages.contains(defaultTranslateLanguage)) {
      languages.add(defaultTranslateLanguage);
    }
    MyUtil.sort(languages);

    this.languageCombo = new MyComboBox();
    for (int i = 0; i < languages.size(); i++) {
      this.languageCombo.addItem(languages.get(i));
    }
    this.languageCombo.setSelectedItem(defaultTranslateLanguage);
    // The listener is attached after the initial selection, so that selection does not trigger a
    // rebuild through actionPerformed; the rebuild is done explicitly below instead.
    this.languageCombo.addActionListener(this);

    this.dictionaryCombo = new MyComboBox();
    this.dictionaryCombo.addActionListener(this);

    this.lookUpButton = new MyToolBarButton(MyUtil.translate("Look up"), SpecUtil
        .getLookUpIcon());
    this.lookUpButton.addActionListener(this);

    this.useDictionaryButton = new MyToolBarButton(MyUtil.translate(""), SpecUtil
        .getSwapIcon());
    this.useDictionaryButton.addActionListener(this);

    // Must run after both combos exist and the language is selected, because it filters
    // dictionaries by that language.
    refreshDictionaries();

    // =========== Panel

    JLabel label1 = new JLabel();
    label1.setText(MyUtil.translate("Translate") + ":");

    label1.setForeground(Color.LIGHT_GRAY);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    JPanel firstEditPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(gridBagConstraints);

    firstEditPanel.setBackground(Color.GRAY);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(3, 10, 3, 0);
    firstEditPanel.add(label1, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 10, 3, 0);
    firstEditPanel.add(this.searchField, gridBagConstraints);

    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(3, 10, 3, 10);
    firstEditPanel.add(this.lookUpButton, gridBagConstraints);

    // =========== Panel

    JPanel secondEditPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(gridBagConstraints);

    secondEditPanel.setBackground(Color.GRAY);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(3, 10, 3, 0);
    secondEditPanel.add(this.languageCombo, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(3, 10, 3, 0);
    secondEditPanel.add(this.useDictionaryButton, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 10, 3, 10);
    secondEditPanel.add(this.dictionaryCombo, gridBagConstraints);

    gridBagConstraints.fill = GridBagConstraints.NONE;

    this.tableModel = new MyTableModel();
    this.resultTable = new MyTranslateDialog$1(this, this.tableModel, true, false);

    this.resultTable.setRowSelectionAllowed(true);

    try {
      // The model is opened with no connection. A failure is reported and construction continues
      // with the columns added below.
      this.tableModel.open((MyCon) null);
    } catch (Throwable t) {
      MyUtil.handleException(t);
    }

    // Both columns carry the header "Word". Column 0, WORD1, holds the headword and column 1,
    // WORD2, holds the meaning.
    this.tableModel.data.addSizedColumn(MyUtil.translate("Word"), "WORD1",
        String.class, new Integer(12), new Integer(15));
    this.tableModel.data.addSizedColumn(MyUtil.translate("Word"), "WORD2",
        String.class, new Integer(12), new Integer(50));

    this.tableModel.fireTableChanged(null);
    this.tableModel.sortEnabled = false;

    this.resultTable.applyColumnSettings();

    this.resultTable.setRowPadding(15);

    Color backGround = FontProperty.getProgramBackgroundColor();

    JScrollPane resultTableScrollPane = new JScrollPane(this.resultTable);
    resultTableScrollPane.setBackground(backGround);

    this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    this.buttonPanel.add(this.copyButton);

    this.buttonPanel.add(this.closeButton);

    // The widest of the close and copy buttons' preferred widths is applied to the close, copy and
    // start-reading buttons. With close at 90 and copy at 80 pixels, all three become 90 wide.
    int prefWidth1 = this.closeButton.getPreferredSize().width;
    if (prefWidth1 < this.copyButton.getPreferredSize().width) {
      prefWidth1 = this.copyButton.getPreferredSize().width;
    }

    Dimension prefSize = new Dimension(prefWidth1, this.closeButton
        .getPreferredSize().height);
    this.closeButton.setPreferredSize(prefSize);
    this.closeButton.setMaximumSize(prefSize);
    this.closeButton.setMinimumSize(prefSize);

    this.copyButton.setPreferredSize(prefSize);
    this.copyButton.setMaximumSize(prefSize);
    this.copyButton.setMinimumSize(prefSize);

    this.startReadingButton.setPreferredSize(prefSize);
    this.startReadingButton.setMaximumSize(prefSize);
    this.startReadingButton.setMinimumSize(prefSize);

    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 15, 0, 15);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(firstEditPanel, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(0, 15, 5, 15);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(secondEditPanel, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    // Only the table row has weighty 1.0, so the table takes all extra height when the dialog
    // grows.
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(15, 15, 15, 15);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    mainPanel.add(resultTableScrollPane, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.insets = new Insets(15, 20, 5, 20);
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(this.buttonPanel, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    con.add("Center", mainPanel);

    pack();

    MyUtil.prepareWindow(this);

    setLocationRelativeTo(AppUtil.app);

    // Pressing Enter activates Close.
    getRootPane().setDefaultButton(closeButton);

    // Each call adds one row across the four parallel verb vectors, and all rows must be added
    // before the search starts. Infinitives repeat where a verb has alternative forms, as with
    // be/was and be/were. indexOf returns the first row, so "were" still finds its own row through
    // pastTenses, while "be" always gets the "was" row.
    addVerbForms("arise", "arose", "arisen", "felkel, keletkezik, felmerül");
    addVerbForms("awake", "awoke", "awoken", "felébred");
    addVerbForms("be", "was", "been", "lenni (létige)");
    addVerbForms("be", "were", "been", "lenni (létige)");
    addVerbForms("bear", "bore", "borne", "elvisel");
    addVerbForms("bear", "bore", "born", "születik");
    addVerbForms("beat", "beat", "beaten", "üt, legyőz, megver");
    addVerbForms("become", "became", "become", "válik vmivé");
    addVerbForms("begin", "began", "begun", "elkezd, elkezdődik");
    addVerbForms("bend", "bent", "bent", "hajlik");
    addVerbForms("bet", "bet", "bet", "fogad");
    addVerbForms("bid", "bid", "bid", "ajánlatot tesz, ígér");
    addVerbForms("bind", "bound", "bound", "köt, beköt, összeköt");
    addVerbForms("bite", "bit", "bitten", "harap, megcsíp (szúnyog)");
    addVerbForms("bleed", "bled", "bled", "vérzik");
    addVerbForms("blow", "blew", "blown", "fúj (szél), kifúj (orrot)");
    addVerbForms("break", "broke", "broken", "eltör, eltörik");
    addVerbForms("breed", "bred", "bred", "tenyészt, szül");
    addVerbForms("bring", "brought", "brought", "hoz");
    addVerbForms("broadcast", "broadcast", "broadcast", "sugároz, közvetít");
    addVerbForms("build", "built", "built", "épít");
    addVerbForms("burn", "burnt", "burnt", "ég, éget");
    addVerbForms("burn", "burned", "burned", "ég, éget");
    addVerbForms("burst", "burst", "burst", "felrobban; vmilyen érzés hirtelen kitör vkiből (sírva fakad, elneveti magát)");
    addVerbForms("buy", "bought", "bought", "megvesz");
    addVerbForms("cast", "cast", "cast", "dob, hajít");
    addVerbForms("catch", "caught", "caught", "elkap, elfog");
    addVerbForms("choose", "chose", "chosen", "választ, kiválaszt");
    addVerbForms("cling", "clung", "clung", "ragaszkodik");
    addVerbForms("come", "came", "come", "jön");
    addVerbForms("cost", "cost", "cost", "kerül vmibe");
    addVerbForms("creep", "crept", "crept", "mászik, kúszik");
    addVerbForms("cut", "cut", "cut", "vág");
    addVerbForms("deal", "dealt", "dealt", "foglalkozik vmivel");
    addVerbForms("dig", "dug", "dug", "ás");
    addVerbForms("do", "did", "done", "csinál");
    addVerbForms("draw", "drew", "drawn", "rajzol, húz");
    addVerbForms("dream", "dreamt", "dreamt", "álmodik");
    addVerbForms("dream", "dreamed", "dreamed", "álmodik");
    addVerbForms("drink", "drank", "drunk", "iszik");
    addVerbForms("drink", "drunk", "drunk", "iszik");
    addVerbForms("drive", "drove", "driven", "vezet");
    addVerbForms("eat", "ate", "eaten", "eszik");
    addVerbForms("fall", "fell", "fallen", "esik");
    addVerbForms("feed", "fed", "fed", "etet");
    addVerbForms("feel", "felt", "felt", "érez");
    addVerbForms("fight", "fought", "fought", "harcol");
    addVerbForms("find", "found", "found", "talál");
    addVerbForms("flee", "fled", "fled", "menekül");
    addVerbForms("fly", "flew", "flown", "repül");
    addVerbForms("forbid", "forbade", "forbidden", "megtilt");
    addVerbForms("forget", "forgot", "forgotten", "elfelejt");
    addVerbForms("forgive", "forgave", "forgiven", "megbocsát");
    addVerbForms("freeze", "froze", "frozen", "megfagy, befagyaszt");
    addVerbForms("get", "got", "got", "kap, megszerez");
    addVerbForms("get", "got", "gotten", "kap, megszerez");
    addVerbForms("give", "gave", "given", "ad");
    addVerbForms("go", "went", "gone", "megy");
    addVerbForms("grind", "ground", "ground", "őröl, darál");
    addVerbForms("grow", "grew", "grown", "nő, termel");
    addVerbForms("hang", "hung", "hung", "akaszt, lóg, felakaszt");
    addVerbForms("hang", "hanged", "hanged", "akaszt, lóg, felakaszt");
    addVerbForms("have", "had", "had", "birtokol");
    addVerbForms("hear", "heard", "heard", "hall");
    addVerbForms("hide", "hid", "hidden", "elrejt, elbújik");
    addVerbForms("hit", "hit", "hit", "üt");
    addVerbForms("hold", "held", "held", "tart, megfog");
    addVerbForms("hurt", "hurt", "hurt", "megsért");
    addVerbForms("keep", "kept", "kept", "tart");
    addVerbForms("kneel", "knelt", "knelt", "letérdel");
    addVerbForms("kneel", "kneeled", "kneeled", "letérdel");
    addVerbForms("know", "knew", "known", "tud");
    addVerbForms("lay", "laid", "laid", "lefektet, terít");
    addVerbForms("lead", "led", "led", "vezet");
    addVerbForms("lean", "leant", "leant", "támaszkodik vminek");
    addVerbForms("lean", "leaned", "leaned", "támaszkodik vminek");
    addVerbForms("leap", "leapt", "leapt", "szökken, ugrik");
    addVerbForms("leap", "leaped", "leaped", "szökken, ugrik");
    addVerbForms("learn", "learnt", "learnt", "megtanul, megtud");
    addVerbForms("learn", "learned", "learned", "megtanul, megtud");
    addVerbForms("leave", "left", "left", "elhagy, elmegy");
    addVerbForms("lend", "lent", "lent", "kölcsönad");
    addVerbForms("let", "let", "let", "hagy, enged");
    addVerbForms("lie", "lay", "lain", "fekszik");
    addVerbForms("light", "lit", "lit", "meggyújt");
    addVerbForms("light", "lighted", "lighted", "meggyújt");
    addVerbForms("lose", "lost", "lost", "elveszít");
    addVerbForms("make", "made", "made", "készít");
    addVerbForms("mean", "meant", "meant", "jelent vmit, ért vmit vhogyan, szándékozik");
    addVerbForms("meet", "met", "met", "találkozik");
    addVerbForms("pay", "paid", "paid", "fizet");
    addVerbForms("put", "put", "put", "tesz, rak");
    addVerbForms("quit", "quit", "quit", "otthagy, elmegy");
    addVerbForms("ride", "rode", "ridden", "lovagol");
    addVerbForms("ring", "rang", "rung", "csöng");
    addVerbForms("rise", "rose", "risen", "emelkedik, kel (nap)");
    addVerbForms("run", "ran", "run", "fut");
    addVerbForms("saw", "sawed", "sawn", "fűrészel");
    addVerbForms("say", "said", "said", "mond");
    addVerbForms("see", "saw", "seen", "lát");
    addVerbForms("seek", "sought", "sought", "keres, kutat");
    addVerbForms("sell", "sold", "sold", "elad");
    addVerbForms("send", "sent", "sent", "elküld");
    addVerbForms("set", "set", "set", "beállít, helyez");
    addVerbForms("sew", "sewed", "sewn", "varr");
    addVerbForms("shake", "shook", "shaken", "ráz");
    addVerbForms("shed", "shed", "shed", "elhullat");
    addVerbForms("shine", "shone", "shone", "süt, ragyog");
    addVerbForms("shoot", "shot", "shot", "lő");
    addVerbForms("show", "showed", "shown", "mutat, prezentál");
    addVerbForms("shrink", "shrank", "shrunk", "összemegy, (össze)zsugorodik");
    addVerbForms("shrink", "shrunk", "shrunken", "összemegy, (össze)zsugorodik");
    addVerbForms("shut", "shut", "shut", "bezár");
    addVerbForms("sing", "sang", "sung", "énekel");
    addVerbForms("sink", "sank", "sunk", "elsüllyed");
    addVerbForms("sit", "sat", "sat", "leül");
    addVerbForms("sleep", "slept", "slept", "alszik");
    addVerbForms("slide", "slid", "slid", "megcsúszik");
    addVerbForms("smell", "smelt", "smelt", "szagol, érez");
    addVerbForms("smell", "smelled", "smelled", "szagol, érez");
    addVerbForms("speak", "spoke", "spoken", "beszél");
    addVerbForms("spell", "spelt", "spelt", "betűz");
    addVerbForms("spell", "spelled", "spelled", "betűz");
    addVerbForms("spill", "spilt", "spilt", "kiönt");
    addVerbForms("spill", "spilled", "spilled", "kiönt");
    addVerbForms("spend", "spent", "spent", "költ (pénzt), tölt (időt)");
    addVerbForms("spit", "spat", "spat", "köp");
    addVerbForms("split", "split", "split", "feloszt, megoszt");
    addVerbForms("spread", "spread", "spread", "terjeszt, terjed");
    addVerbForms("spring", "sprang", "sprung", "ugrik, szökken");
    addVerbForms("spoil", "spoilt", "spoilt", "elront, elkényeztet");
    addVerbForms("spoil", "spoiled", "spoiled", "elront, elkényeztet");
    addVerbForms("stand", "stood", "stood", "áll");
    addVerbForms("steal", "stole", "stolen", "lop");
    addVerbForms("stick", "stuck", "stuck", "ragaszt");
    addVerbForms("sting", "stung", "stung", "szúr, csíp");
    addVerbForms("stink", "stank", "stunk", "bűzlik");
    addVerbForms("stride", "strode", "stridden", "menetel, lépked");
    addVerbForms("strike", "struck", "struck", "támad, üt");
    addVerbForms("strive", "strove", "striven", "igyekszik");
    addVerbForms("swear", "swore", "sworn", "megesküszik");
    addVerbForms("swear", "sware", "sworn", "megesküszik");
    addVerbForms("sweep", "swept", "swept", "söpör");
    addVerbForms("swell", "swelled", "swollen", "megdagad");
    addVerbForms("swim", "swam", "swum", "úszik");
    addVerbForms("take", "took", "taken", "visz, rak, tesz");
    addVerbForms("teach", "taught", "taught", "tanít");
    addVerbForms("tear", "tore", "torn", "elszakít");
    addVerbForms("tell", "told", "told", "megmond, elmesél");
    addVerbForms("think", "thought", "thought", "gondol");
    addVerbForms("throw", "threw", "thrown", "dob");
    addVerbForms("tread", "trod", "trod", "tapos");
    addVerbForms("tread", "trod", "trodden", "tapos");
    addVerbForms("understand", "understood", "understood", "megért");
    addVerbForms("undertake", "undertook", "undertaken", "vállal, belefog vmibe");
    addVerbForms("wake", "woke", "woken", "ébred, ébreszt");
    addVerbForms("wear", "wore", "worn", "visel");
    addVerbForms("weave", "wove", "woven", "sző");
    addVerbForms("weave", "weaved", "weaved", "sző");
    addVerbForms("weep", "wept", "wept", "sír");
    addVerbForms("wet", "wet", "wet", "benedvesít");
    addVerbForms("win", "won", "won", "győz, nyer");
    addVerbForms("wind", "wound", "wound", "csavar, felhúz");
    addVerbForms("wring", "wrung", "wrung", "kicsavar");
    addVerbForms("write", "wrote", "written", "ír");

    // Started only after the verb table is complete, because the thread reads it.
    startSearch(searchWord, underlinedWord, surroundings);
    // Asked right after the search starts. If no dictionary matches the current language and the
    // user answers with result 0, the dialog is disposed and MyTranslateDialog$2 is scheduled
    // through MyUtil.runLater.
    if (this.dictionaryCombo.getModel().getSize() == 0) {
      if (MyUtil.showConfirmDialog("", MyUtil.translate("Would you like to download modules for translation?"),
          AppUtil.app) == 0) {
        dispose();
        MyUtil.runLater(new MyTranslateDialog$2(this));
      }
    }
  }

  /**
   * Refills the dictionary combo with the dictionaries whose WORDLANGUAGE value equals the
   * selected language, or "en" when none is selected. It then picks a default: first the saved
   * setting, then the largest dictionary in the system language, then the largest in
   * getLanguage2(), and finally the first entry in the list.
   */
  private void refreshDictionaries() {
    String language = (String)this.languageCombo.getSelectedItem();
    if (language == null) {
      language = "en";
    }
    // The listener is detached while the items are cleared and refilled, so the rebuild does not
    // reach the dictionaryCombo branch of actionPerformed, which stores a setting.
    this.dictionaryCombo.removeActionListener(this);
    this.dictionaryCombo.removeAllItems();


    MyVector ddd = new MyVector();
    for (int i = 0; i < MyDbUtil.translNames.size(); i++) {
      MyDictDbFile d = (MyDictDbFile) MyDbUtil.translDbs.get(i);
      if (d == null) {
        continue;
      }
      // Dictionaries without a WORDLANGUAGE value are never listed.
      String wordLanguage = (String)d.getValue("WORDLANGUAGE");
      if (wordLanguage == null) {
        continue;
      }
      if (!wordLanguage.equals(language)) {
        continue;
      }
      // The label is the dictionary's getLanguage() value, two spaces, and the matching
      // translNames entry in parentheses; translNames and translDbs are read by the same index.
      String name = d.getLanguage() + "  (" + 
          MyDbUtil.translNames.get(i) + ")";
      MyCodeString s = new MyCodeString(d, name);
      s.sortByText = true;
      ddd.add(s);
    }
    MyUtil.sort(ddd);

    for (int i = 0; i < ddd.size(); i++) {
      MyCodeString s = (MyCodeString) ddd.get(i);
      MyDictDbFile d = (MyDictDbFile) s.code;
      String name = s.text;
      this.dictionaryCombo.addEntry(d, name);
    }
    this.dictionaryCombo.addActionListener(this);

    String language1 = MyLanguageUtil.getLanguage2();
    String language2 = MyLanguageUtil.getSystemLanguage();
    // This is the first choice: the dictionary stored for this word language by the
    // dictionaryCombo handler, which saves getDictType(). It is used only if it is still present
    // in the rebuilt list.
    String systemDicDirName = AppUtil.installSettings.getProperty("TRANSLATE_" + language);
    if (systemDicDirName != null) {
      MyDictDbFile dd =
          (MyDictDbFile)MyDbUtil.getTranslDictDb(systemDicDirName);
      if (dd != null) {
        int index = this.dictionaryCombo.indexOfCode(dd);
        if (index != -1) {
          this.dictionaryCombo.setSelectedIndex(index);
          return;
        }
      }
    }

    MyDictDbFile ddd1 = null;
    MyDictDbFile ddd2 = null;
    // Among dictionaries of this word language, those whose getLanguage() equals
    // getSystemLanguage() go to ddd2 and those matching getLanguage2() go to ddd1. Each group
    // keeps the one with the most rows, so two matches with 5000 and 20000 rows yield the
    // 20000-row dictionary.
    for (int i = 0; i < MyDbUtil.translDbs.size(); i++) {
      MyDictDbFile d = (MyDictDbFile) MyDbUtil.translDbs.get(i);
      if (d == null) {
        continue;
      }
      String wordLanguage = (String)d.getValue("WORDLANGUAGE");
      if (wordLanguage == null) {
        continue;
      }
      if (!wordLanguage.equals(language)) {
        continue;
      }

      if (d.getLanguage().equals(language1)) {
        if (ddd1 == null) {
          ddd1 = d;
        } else {
          if (d.verseStore.getRowCount2() > ddd1.verseStore.getRowCount2()) {
            ddd1 = d;
          }
        }
      }

      if (d.getLanguage().equals(language2)) {
        if (ddd2 == null) {
          ddd2 = d;
        } else {
          if (d.verseStore.getRowCount2() > ddd2.verseStore.getRowCount2()) {
            ddd2 = d;
          }
        }
      }
    }

    // ddd2 takes precedence over ddd1. With neither, the first sorted entry is selected, and an
    // empty list leaves nothing selected.
    if (ddd2 != null) {
      this.dictionaryCombo.setSelectedItem(ddd2);
      return;
    } else if (ddd1 != null) {
      this.dictionaryCombo.setSelectedItem(ddd1);
      return;
    } else {
      if (this.dictionaryCombo.getModel().getSize() > 0) {
        this.dictionaryCombo.setSelectedIndex(0);
      }
    }
  }

  /**
   * Replaces searchThread with a new thread and starts it. Callers that must not run searches side
   * by side check searchThread first, as the Look up handler does.
   */
  private void startSearch(String searchWord, String underlinedWord,
      String surroundings) {
    this.searchThread = new MyTranslateDialog$SearchThread(this, searchWord,
        underlinedWord, surroundings);
    this.searchThread.start();
  }

  /**
   * Parallel verb vectors filled by addVerbForms. Index i in each holds the same verb's
   * infinitive, past tense, past participle and meaning.
   */
  public MyVector infinitives = new MyVector();
  public MyVector pastTenses = new MyVector();
  public MyVector pastParticiples = new MyVector();
  public MyVector meanings = new MyVector();

  private void addVerbForms(String infinitive, String pastTense,
      String pastParticiple, String meaning) {
    this.infinitives.add(infinitive);
    this.pastTenses.add(pastTense);
    this.pastParticiples.add(pastParticiple);
    this.meanings.add(meaning);
  }

  /**
   * Appends new pairs after the existing results.
   */
  public final void addResults(MyVector words,
      MyVector values, MyVector resultWords,
      MyVector resultValues) {
    mergeResults(words, values, resultWords, resultValues, true);
  }

  /**
   * Copies each word/value pair into the result vectors unless the first result row holding that
   * word already has the same value. With toEnd false, each pair is inserted at index 0, so input
   * order is reversed: merging [a, b] into [x] gives [b, a, x].
   */
  public static void mergeResults(MyVector words,
      MyVector values, MyVector resultWords,
      MyVector resultValues, boolean toEnd) {
    for (int i = 0; i < words.size(); i++) {
      String word = (String) words.get(i);
      // values must have at least as many entries as words, since both are read with the same
      // index.
      String value = (String) values.get(i);

      boolean ok = true;
      int index1 = resultWords.indexOf(word);
      if (index1 != -1) {
        Object resultValue = resultValues.get(index1);
        if (value.equals(resultValue)) {
          ok = false;
        }
      }
      if (ok) {
        if (toEnd) {

          resultWords.add(word);
          resultValues.add(value);
        } else {
          resultWords.add(0, word);
          resultValues.add(0, value);
        }
      }
    }
  }

  /**
   * Scans the dictionary's verseStore from the row that MyUtil.binarySearch returns for word in
   * wordScriptColumn, adding each row's headword and cleaned meaning to words and values. The scan
   * continues while one of the headword and word is a case-insensitive prefix of the other. It
   * stops after 20 newly added pairs or, when addSemiResults is false, after the first row.
   * Returns true only if a scanned row equals word ignoring case, so an exact-only call reports
   * whether the entry exists; a null d returns false and adds nothing.
   */
  public static boolean findEntries(MyDictDbFile d, String word,
      MyVector words, MyVector values, boolean addSemiResults) {
    if (d == null) {
      return false;
    }
    d.getValue("WORDLANGUAGE");

    boolean foundExactMeaning = false;

    // This is the index of the last row, which is -1 for an empty store.
    int searchEndPos = d.verseStore.getRowCount2() - 1;

    MyDbSearchComparator comparator = d.getSearchComparator();

    int index = MyUtil.binarySearch(d.verseStore,
        d.wordScriptColumn, word, false, addSemiResults, comparator, 0, searchEndPos);

    int chckMax = 20;
    int chckCount = 0;

    // -1 means no start row was found, and nothing is added.
    if (index != -1) {
      if (index <= d.verseStore.getRowCount2() - 1) {

        for (int i = index; i <= searchEndPos; i++) {
          String word1 = d.verseStore.getStringAt(i, d.wordScriptColumn);
          // For the word "run" with rows "run", "runner", "rust", the row "runner" continues the
          // scan because it starts with "run", while "rust" ends it.
          if ( (!word1.toUpperCase().startsWith(word.toUpperCase()))
              && (!word
                  .toUpperCase().startsWith(word1.toUpperCase()))) {
            break;
          }
          if (word1.equalsIgnoreCase(word)) {
            foundExactMeaning = true;
          }
          String value = d.getVerseText(i, -1);

          // A missing meaning is stored as an empty string, so the later string operations and the
          // equals check never see null.
          if (value == null) {
            value = "";
          }
          // All three spellings of the HTML line break become newlines before trimming.
          value = MyUtil.replaceText(value, "<br>", "\n");
          value = MyUtil.replaceText(value, "<br/>", "\n");
          value = MyUtil.replaceText(value, "<br />", "\n");

          value = value.trim();

          // a single numbered meaning loses its "1." prefix
          if (value.startsWith("1.")
              && (value.indexOf("2") == -1)
              && (value.indexOf("3") == -1)) {
            // Any '2' or '3' anywhere in the text blocks this step. So "1. fut" becomes "fut", but
            // "1. fut 2. szalad" is kept whole.
            value = value.substring(2);
            value = value.trim();
          }

          // Applies the same rule to a "1 " prefix written without the dot.
          if (value.startsWith("1 ")
              && (value.indexOf("2") == -1) &&
              (value.indexOf("3") == -1)) {
            value = value.substring(2);
            value = value.trim();
          }

          // All-capital headwords are shown with only the first letter capitalised, so "USA"
          // becomes "Usa". A single letter such as "A" becomes "a", because capitalisation needs
          // at least two characters.
          if (word1.equals(word1.toUpperCase())) {
            word1 = word1.toLowerCase();
            if (word1.length() >= 2) {
              word1 = word1.substring(0, 1).toUpperCase() +
                  word1.substring(1);
            }
          }

          // Only the first earlier row with the same headword is compared. A pair is skipped only
          // if that row also has the same meaning.
          boolean isNewResult = true;
          int index1 = words.indexOf(word1);
          if (index1 != -1) {
            Object savedValue = values.get(index1);
            if (value.equals(savedValue)) {
              isNewResult = false;
            }
          }

          if (isNewResult) {
            words.add(word1);
            values.add(value);
            chckCount++;
          }

          // Only newly added pairs count toward the cap of 20; skipped duplicates do not.
          if (chckCount >= chckMax) {
            break;
          }

          // In exact-only mode only the first row is examined, so an exact entry counts only if it
          // sits at the start position.
          if (!addSemiResults) {
            break;
          }
        }
      }
    }

    return foundExactMeaning;
  }

  /**
   * With no selection, row 0 is used. An empty table gives -1, because 0 is greater than
   * getRowCount() - 1, which is -1.
   */
  private int selectedRowIndex() {
    int selectedRow = this.resultTable.getSelectedRow();
    if (selectedRow == -1) {
      selectedRow = 0;
    }
    if (selectedRow > this.resultTable.getRowCount() - 1) {
      selectedRow = -1;
    }
    return selectedRow;
  }

  /**
   * The source checks are separate ifs rather than else branches, so each event is tested against
   * all of them. Any exception is reported through MyUtil.handleException.
   */
  public void actionPerformed(ActionEvent e1) {
    try {
      if (e1.getSource() == this.closeButton) {
        // Close only hides the dialog; it does not dispose it.
        setVisible(false);
      }
      // For the chosen row, offers three texts: "word = meaning", the word alone and the meaning
      // alone, each passed through MyUtil.toPlainText. Each menu item carries its text in data and
      // the COPY command handled further down.
      if ( (e1.getSource() == this.copyButton)
          && (selectedRowIndex() != -1)) {
        int selectedRowIndex = this.selectedRowIndex();
        MyTranslateDialog parent = this;
        if (selectedRowIndex != -1) {
          MyVector items = new MyVector();
          String v1 = parent.tableModel.data
              .getStringAt(selectedRowIndex, 0);
          String v2 = parent.tableModel.data
              .getStringAt(selectedRowIndex, 1);
          v1 = MyUtil.toPlainText(v1);
          v2 = MyUtil.toPlainText(v2);
          items.add(v1 + " = " + v2);
          items.add(v1);
          items.add(v2);

          JPopupMenu popUp = new JPopupMenu();

          for (int i = 0; i < items.size(); i++) {
            MyMenuItem item = new MyMenuItem();
            item.setText(items.get(i) + "");
            item.data = items.get(i);
            item.setActionCommand("COPY");
            item.addActionListener(parent);
            popUp.add(item);
          }

          // The popup opens just below the copy button, in buttonPanel coordinates, because the
          // button sits inside that panel.
          popUp.show(parent.buttonPanel, parent.copyButton.getX(),
               parent.copyButton.getY() + parent.copyButton.getHeight());
        }
      }
      // If a search is still running, the user is asked first. Accepting lowers that thread's
      // priority, interrupts it, drops the reference and starts a new search, while declining
      // returns with no new search. Searches started here pass empty phrase words.
      if (e1.getSource() == this.lookUpButton) {
        String searchWord = this.searchField.getText().toString();
        if (this.searchThread != null) {
          int q = MyUtil.showConfirmDialog("",
              MyUtil.translate("Do you want to stop the process?"),
              AppUtil.app);
          if (q == 0) {
            MyTranslateDialog parent = this;
            try {
              if (parent.searchThread != null) {
                parent.searchThread.setPriority(Thread.MIN_PRIORITY);
                parent.searchThread.interrupt();
              }
            } catch (Throwable t) {}

            parent.searchThread = null;
            MyUtil.showMessage(MyUtil.translate("Process was aborted by user."));

            try {
              System.gc();
              System.gc();
            } catch (Throwable t1) {}

            this.startSearch(searchWord,
                "", "");
          }

          return;
        }
        this.startSearch(searchWord, "", "");
      }

      // Switches the word language to the selected dictionary's getLanguage() value and rebuilds
      // the dictionary list for it. It then reruns the lookup by sending a synthetic event from
      // lookUpButton, where 1001 is ActionEvent.ACTION_PERFORMED.
      if (e1.getSource() == this.useDictionaryButton) {
        MyDictDbFile dd = (MyDictDbFile)this.dictionaryCombo.
            getSelectedItem();
        if (dd != null) {
          String language = dd.getLanguage();
          this.languageCombo.setSelectedItem(language);
          refreshDictionaries();
          actionPerformed(new ActionEvent(this.lookUpButton, 1001, null));
        }
      }

      // Set by the popup items built for the Copy button. data holds the exact text to copy.
      if ("COPY".equals(e1.getActionCommand())) {
        // The cast holds for the popup items built in the copy branch, which are the components
        // given this command.
        String s1 = (String) ( (MyMenuItem) e1.getSource()).data;
        MyUtil.copyToClipboard(s1);
      }

      // A new word language needs a new dictionary list, because dictionaries are filtered by
      // WORDLANGUAGE.
      if (e1.getSource() == this.languageCombo) {
        refreshDictionaries();
      }

      // Stores the chosen dictionary's getDictType() for the current word language, and
      // refreshDictionaries selects it again on the next rebuild. Nothing is stored when no
      // language is selected or no dictionary is chosen.
      if (e1.getSource() == this.dictionaryCombo) {
        String language = (String)this.languageCombo.getSelectedItem();
        if (language == null) {
          return;
        }
        MyDictDbFile dd = (MyDictDbFile)this.dictionaryCombo.getSelectedItem();
        if (dd != null) {
          String dirName = dd.getDictType();
          AppUtil.installSettings.setProperty("TRANSLATE_" + language,
                dirName);
        }
      }
    } catch (Throwable t) {
      MyUtil.handleException(t);
    }
  }

}

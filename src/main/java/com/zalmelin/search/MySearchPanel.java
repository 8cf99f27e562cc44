/*
 * Builds a shared Swing search panel and routes every search through it. The panel has a toolbar,
 * a search field with character conversion and autocomplete, a progress area and a result list. It
 * serves Bible search, search analyzer, bookmark and dictionary panels, and branches on its mode
 * flags and on instanceof checks of its own class. The constructor builds every component and
 * loads the two query histories; actionPerformed then sends each button and menu command to the
 * matching method. executeSearch picks the databases and may jump straight to a verse reference;
 * otherwise it searches through searchWithParameters, directly or through a language popup.
 * Finished results reach the list through showResults. The searchThread field is shared state:
 * while it is non-null a new search first asks to stop the running one.
 */
package com.zalmelin.search;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbWord;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.dialogs.MyVerseCopyDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.history.MyHistory;
import com.zalmelin.mp3.MyAudioBibleObject;
import com.zalmelin.mp3.MyMp3ChooserDialog;
import com.zalmelin.mp3.MyPlayMp3;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDataStoreListModel;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.searchanalyzer.MySearchAnalyzerPanel;
import com.zalmelin.uiutil.MyList;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;

/**
 * Base class for the search panels. It listens for its own buttons and menu items as an
 * ActionListener, and as the autocomplete filter listener it supplies the suggestion list for
 * searchField.
 */
public class MySearchPanel extends JPanel
                implements MyTextComponentAutoCompleteFilterListener,ActionListener
{
  /**
   * One constraints object is reused for every GridBag add in the constructor. Values set for one
   * component carry over to the next unless reset or overwritten; for example, gridwidth 2 set for
   * progressLabel stays until MyUtil.resetConstraints is called.
   */
  public GridBagConstraints layoutConstraints;


  public MyPanels panels;
  public MyToolBarButton historyButton, helpButton, charConvertButton;
  public MyToolBarButton prevButton, nextButton, addToListButton;
  public MyToolBarButton displayInBibleButton, analyzerButton, readingButton, parametersButton;
  public MyToolBarButton copyButton, bookmarkButton, clearBibleButton, deleteRowButton, searchButton, clearDictButton;
  public JPanel progressPanel, mainPanel, spacerPanel;
  private JPanel toolbarPanel;
  public JToolBar toolBar;

  public JScrollPane resultScrollPane;
  public JLabel hitsLabel;

    public MyList resultList;
    public MySearchPanel$MySearchTextField searchField;
    public MyDataStoreListModel resultModel;
    public MyToolBarButton searchAllButton, goToVerseButton;
  private MyToolBarButton stopButton;
  public JLabel progressLabel;
  private JProgressBar progressBar;

  /**
   * bibleMode makes searches use the Bible panel's selected Bibles. lookupMode makes them use the
   * note panel's current dictionary, and executeSearch stops before searching in that mode.
   */
  public boolean bibleMode,lookupMode;
  /**
   * analyzerMode is taken from the constructor's andLogicalDefault flag and is treated like
   * bibleMode when databases, history and borders are chosen.
   */
  public boolean analyzerMode,restrictedMode;

  /**
   * The search whose results the copy dialog and the Bible display receive; the copy button does
   * nothing while this is null.
   */
  public MySearching searching;
  /**
   * Document behind searchField; its conversionMode is "", "GREEK" or "HEBREW" and is cycled by
   * the character converter button.
   */
  private MySearchTextDocument textDocument;
  /**
   * Persisted query histories for Bible-type and dictionary-type searches. Each is kept as a list
   * of at most 15 entries and loaded in the constructor.
   */
  MyPropertiesTree bibleHistory,dictHistory;
  public MyToolBarButton listIconsButton,customizeTopButton,customizeMiddleButton;
  /**
   * Parameters reused by every search started from this panel. The parameter dialogs edit a clone
   * and copy it back only when the user confirms.
   */
  private MySearchParam searchParam=new MySearchParam();
  public JToolBar.Separator separator;

  private TitledBorder resultsBorder;
  private MySearchPanel$SearchResultListMouseListener resultMouseListener = new MySearchPanel$SearchResultListMouseListener(this);
  public boolean bubbleHelpOn=true;
  public MyToolBarButton bubbleHelpButton;
  private MySearchHelpDialog helpDialog;
  public static MyHistory bibleQueryHistory;
  public static MyHistory dictQueryHistory;

  /**
   * Non-null while a search runs. executeSearch asks the user to stop it before starting another,
   * and stopSearch sets it back to null.
   */
  MySearchPanelThread searchThread;

  /**
   * Key prefix for the saved toolbar icon visibility, chosen by the subclass type in the
   * constructor. It stays null for other panels, and initToolbar then applies no visibility.
   */
  public String iconPrefix;
  /**
   * Components initToolbar leaves visible regardless of saved settings; the list is rebuilt on
   * each initToolbar call.
   */
  public MyVector fixedComponents;
  /**
   * Snapshot of the toolbar's components, without hitsLabel and the separator, taken once by
   * initToolbar and shared with the icon visibility dialogs.
   */
  public MyVector toolbarComponents;


  /**
   * Constructor
   *
   */
  public MySearchPanel(MyPanels panels,boolean bibleMode,boolean restrictedMode,boolean lookupMode,boolean andLogicalDefault) {

    super();

    this.panels=panels;
    this.bibleMode=bibleMode;

    // The andLogicalDefault flag does double duty: besides analyzerMode, it also selects the Bible
    // hint, the Bible search buttons and a Bible-type result model below.
    analyzerMode=andLogicalDefault;

    this.restrictedMode=restrictedMode;
    this.lookupMode=lookupMode;

    // The instanceof chain runs on the subclass being constructed. Any other subclass gets no
    // prefix, so its toolbar visibility is never customised.
    if(this instanceof MyBibleSearchPanel)
       iconPrefix="ICON_BIBLESEARCHPANEL_";
    else
    if(this instanceof MySearchAnalyzerPanel)
        iconPrefix="ICON_SEARCHANALYZERPANEL_";
    else
    if(this instanceof MyBookmarkPanel)
        iconPrefix="ICON_BOOKMARKPANEL_";

    setFocusable(false);
    layoutConstraints = new GridBagConstraints();

    int fontSize = MyUtil.getBaseFontSize();


    // Init buttons
    //
    Dimension dimension = null;

    // The result navigation and export buttons start disabled because the result list is still
    // empty at this point.
    prevButton = new MyToolBarButton(MyUtil.translate("Find previous"),SpecUtil.getPrevIcon(),"SEARCH_RESULT_PREV");
    prevButton.addActionListener(this);
    prevButton.setEnabled(false);

    nextButton = new MyToolBarButton(MyUtil.translate("Find next"),SpecUtil.getNextIcon(),"SEARCH_RESULT_NEXT");
    nextButton.addActionListener(this);
    nextButton.setEnabled(false);

    copyButton = new MyToolBarButton(MyUtil.translate("Copy search results"),SpecUtil.getCopyIcon(),"SEARCH_COPYVERSES");
    copyButton.addActionListener(this);
    copyButton.setEnabled(false);

    bookmarkButton = new MyToolBarButton(MyUtil.translate("Add search results to verse list"),SpecUtil.getBookmarkIcon(),"SEARCH_BOOKMARK_RESULTS");
    bookmarkButton.addActionListener(this);
    bookmarkButton.setEnabled(false);

    displayInBibleButton = new MyToolBarButton(MyUtil.translate("Display search results in Bible panel")+" \n("+MyUtil.translate("Shareware")+")",SpecUtil.getBibleDisplayIcon(),"SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL");
    displayInBibleButton.addActionListener(this);
    displayInBibleButton.setEnabled(false);

    readingButton=new MyToolBarButton(MyUtil.translate("Start reading"),SpecUtil.getReadingStartIcon(),"SEARCH_READING_START");
    readingButton.addActionListener(this);
    // With no audio Bible databases loaded, reading is hidden rather than disabled, since it could
    // never be used.
    if(MyDbUtil.audioDbs.size()==0)
      readingButton.setVisible(false);

    analyzerButton = new MyToolBarButton(MyUtil.translate("Search analyzer")+" \n("+MyUtil.translate("Shareware")+")", SpecUtil.getSearchAnalyzerIcon(), "SEARCH_SEARCH_ANALYZER");
    analyzerButton.addActionListener(this);
    analyzerButton.setEnabled(false);

    addToListButton = new MyToolBarButton(MyUtil.translate("Add to result list")+"/"+MyUtil.translate("Delete"), SpecUtil.getAddToResultListIcon(), "SEARCH_ADD_TO_RESULT_LIST");
    addToListButton.addActionListener(this);

    clearBibleButton = new MyToolBarButton(MyUtil.translate("Clear results"),SpecUtil.getClearIcon(),"BIBLE_CLEAR_RESULTS");
    clearBibleButton.addActionListener(this);
    clearBibleButton.setEnabled(false);

    // Unlike clearBibleButton, the dictionary clear button starts enabled.
    clearDictButton = new MyToolBarButton(MyUtil.translate("Clear results"),SpecUtil.getClearIcon(),"DICT_CLEAR_RESULTS");
    clearDictButton.addActionListener(this);

    customizeTopButton = new MyToolBarButton(MyUtil.translate("Customize toolbar"),SpecUtil.getCustomizeToolbarIcon());
    customizeTopButton.addActionListener(this);

    customizeMiddleButton = new MyToolBarButton(MyUtil.translate("Customize toolbar"), SpecUtil.getCustomizeToolbarIcon());
    customizeMiddleButton.addActionListener(this);

    listIconsButton = new MyToolBarButton(MyUtil.translate("Customize toolbar"), SpecUtil.getCustomizeToolbarIcon());
    listIconsButton.addActionListener(this);

    deleteRowButton = new MyToolBarButton(MyUtil.translate("Delete"),SpecUtil.getDeleteIcon(),"SEARCH_DELETE_ROW");
    deleteRowButton.addActionListener(this);

    bubbleHelpButton=new MyToolBarButton(MyUtil.translate("Turn on/off bubble help displaying"), SpecUtil.getBubbleHelpOnIcon(), "DISPLAY_SEARCH_BUBBLEFLY");
    bubbleHelpButton.addActionListener(this);

    goToVerseButton = new MyToolBarButton(MyUtil.translate("Go to verse in the main panel"), SpecUtil.getGoToVerseIcon(), "SEARCH_GO_TO_VERSE");
    goToVerseButton.addActionListener(this);

    prevButton.applyStyle();
    nextButton.applyStyle();
    analyzerButton.applyStyle();
    copyButton.applyStyle();
    bookmarkButton.applyStyle();
    displayInBibleButton.applyStyle();
    readingButton.applyStyle();
    addToListButton.applyStyle();
    clearBibleButton.applyStyle();
    bubbleHelpButton.applyStyle();

    // hits label

    hitsLabel = new JLabel("");
    hitsLabel.setFont(MyUtil.deriveFont(hitsLabel.getFont(), "", "BOLD", 0));

    // This separator is left out of toolbarComponents by initToolbar, so icon visibility settings
    // never hide it.
    separator=new MyToolbarSeparator("SEPARATOR_SEARCH_SEP");

    // Init main panel
    //
    toolBar = new JToolBar();
    toolBar.setFloatable(false);

    // Only the previous and next buttons are put on the toolbar here; initToolbar snapshots
    // whatever the toolbar holds at its first effective call.
    toolBar.add(prevButton);
    toolBar.add(nextButton);

    toolbarPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(layoutConstraints);
    layoutConstraints.gridy = 0;
    layoutConstraints.gridx = 0;
    layoutConstraints.weightx = 1.0;
    layoutConstraints.weighty = 0.0;
    layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
    layoutConstraints.anchor=GridBagConstraints.EAST;
    toolbarPanel.add(toolBar, layoutConstraints);

    // Fill is set back to NONE so the next add through the shared constraints does not stretch
    // unless it asks to.
    layoutConstraints.fill = GridBagConstraints.NONE;

    textDocument = new MySearchTextDocument();

    // The field is built over textDocument, so typed characters pass through its Greek or Hebrew
    // conversion mode; 10 is the column count.
    searchField = new MySearchPanel$MySearchTextField(this, textDocument, 10);
    // Registering this panel makes getFilterList the source of the field's autocomplete
    // suggestions.
    searchField.setFilterListener(this,null);

    // Preferred and minimum width are forced to at least 50 pixels so GridBag cannot shrink the
    // field. For example, a computed width of 40 becomes 50, while the height stays as computed.
    dimension = new Dimension(Math.max(searchField.getPreferredSize().width, 50), searchField.getPreferredSize().height);
    searchField.setPreferredSize(dimension);
    searchField.setMinimumSize(dimension);
    // The field's font is two points larger than the application's base font size.
    searchField.setFont(MyUtil.deriveFont(searchField.getFont(), "", null, fontSize+2));

    String text2show = "<html><body>"+MyUtil.translate("Search")+" (Alt+F)</body></html>";
    searchField.setToolTipText(text2show);

    // The hint is chosen in priority order: bibleMode, then andLogicalDefault (analyzer), then
    // lookupMode, and otherwise dictionary search.
    if(bibleMode)
       searchField.setHint(MyUtil.translate("Search in Bible")+"...");
    else
      if(andLogicalDefault)
        searchField.setHint(MyUtil.translate("Search in Bible")+",  "+MyUtil.translate("Search analyzer")+"...");
      else
        if(lookupMode)
          searchField.setHint(MyUtil.translate("Look up")+"...");
        else
          searchField.setHint(MyUtil.translate("Look up")+" / "+MyUtil.translate("Search in dictionary")+"...");

    searchField.addKeyListener(new MySearchPanel$SearchTextFieldKeyListener(this));

       historyButton=new MyToolBarButton(MyUtil.translate("Search history"),SpecUtil.getHistoryIcon(),"SEARCH_HISTORY");
       historyButton.addActionListener(this);
    historyButton.applyStyle();

    //
    // help button
    helpButton=new MyToolBarButton(MyUtil.translate("Help"),SpecUtil.getHelpIcon(),"SEARCH_HELP");
    helpButton.addActionListener(this);


    // The help tooltip is built as HTML text, in Hungarian when the language code is "hu" and in
    // English otherwise. It lists query syntax examples: plain words meaning AND, OR, NOT, the
    // VERSE n proximity form and parenthesised groups.
    text2show = "";
    if(MyLanguageUtil.getLanguage2().equals("hu")){
      text2show+="Keresés ablak<br>";
      text2show += "<br>";

      text2show += "<br><u>Példák:</u><br>";
      text2show += "<b>Dávid</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Tartalmazza a \"Dávid\" "+
        "szót<br>";
      text2show += "<b>Dávid Jonathán</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Tartalmazza mind a "+
        "\"Dávid\" mind a \"Jonathán\" szavakat akárhol is szerepeljen "+
        "a versen belül bármely sorrendben<br>";
      text2show += "<b>Dávid VAGY Jonathán</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Tartalmazza vagy a "+
        "\"Dávid\" vagy a \"Jonathán\" szavakat, legalább az egyiket<br>";
      text2show += "<b>Jonathán NEM Dávid</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Tartalmazza a \"Jonathán\" "+
        "szót, de ne tartalmazza a \"Dávid\" szót<br>";
      text2show += "<b>Dávid &lt;VERS 5&gt;ÉS Jonathán</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \"Dávid\" ÉS \"Jonathán\" "+
        "szavakat 5 versen belül<br>";
      text2show += "<b>Jonathán &lt;VERS 5&gt;ÉS NEM Dávid</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \"Jonathán\" szót, de a "+
        "\"Dávid\" szó ne szerepeljen 5 versen belül<br>";
      text2show += "<b>(Dávid VAGY Jonathán) Saul</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Vagy a \"Dávid\" vagy a "+
        "\"Jonathán\" szavakat, de még a \"Saul\" szót is ugyanabban a versben<br>";
      text2show += "<b>(Dávid &lt;VERS 2&gt;ÉS Jonathán) OR (Dávid &lt;VERS 5&gt;ÉS Saul)</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \"Dávid\" és \"Jonathán\" "+
        "szavakat 2 versen belül vagy a \"Dávid\" és \"Saul\" szavakat 5 versen belül<br>";
    }
    else{

      text2show+="Search window<br>";
      text2show += "<br>";

      text2show += "<br><u>Examples:</u><br>";
      text2show += "<b>David</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Containing the word \"David\"<br>";
      text2show += "<b>David Jonathan</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Containing both \"David\" AND \"Jonathan\" anywhere in the verse in any order<br>";
      text2show += "<b>David OR Jonathan</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Containing either \"David\" OR \"Jonathan\"<br>";
      text2show += "<b>Jonathan NOT David</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; The word \"Jonathan\" but NOT the word \"David\"<br>";
      text2show += "<b>David &lt;VERSE 5&gt;AND Jonathan</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \"David\" AND \"Jonathan\" within 5 verses of each other<br>";
      text2show += "<b>Jonathan &lt;VERSE 5&gt;AND NOT David</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; The word \"Jonathan\" but NOT the word \"David\" within 5 verses<br>";
      text2show += "<b>(David OR Jonathan) Saul</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Either \"David\" OR \"Jonathan\" AND \"Saul\" in the same verse<br>";
      text2show += "<b>(David &lt;VERSE 2>AND Jonathan) OR (David &lt;VERSE 5&gt;AND Saul)</b><br>";
      text2show += "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \"David\" AND \"Jonathan\" within 2 verses OR \"David\" AND \"Saul\" within 5 verses<br>";
    }

    // The collected fragments are wrapped in html and body tags so Swing renders the tooltip as
    // HTML.
    helpButton.setToolTipText("<html><body>"+text2show+"</body></html>");
    helpButton.applyStyle();


    // Init search panel
    //

    // char converter button
    charConvertButton=new MyToolBarButton(MyUtil.translate("Character converting mode"), SpecUtil.getCharModeIcon(), "CHAR_CONVERTING_MODE");
    charConvertButton.addActionListener(this);
    charConvertButton.applyStyle();

    parametersButton=new MyToolBarButton(MyUtil.translate("Search")+"/"+MyUtil.translate("Parameters"), SpecUtil.getSearchParametersIcon(), "SEARCH_PARAMETERS");
    parametersButton.addActionListener(this);

    // Sets up the Bible history as a plain-text (unencoded) list under its code key, capped at 15
    // entries, and loads the stored values. A failure is passed to MyUtil.handleException and
    // construction continues.
    try{
      bibleHistory=new MyPropertiesTree(MyUtil.app.getPropertiesDb(),"SEARCHBIBLEHISTOTY");
      MyPropertiesTree.Code code=bibleHistory.new Code("SEARCHBIBLEHISTOTY",true);
      code.encoded=false;
      code.list=true;
      code.maxSize=15;
      bibleHistory.addCode(null,code);
      bibleHistory.load();
    }
    catch(Throwable t){
      MyUtil.handleException(t);
    }

    // Same setup for the dictionary history under its own code key, also capped at 15 entries.
    try{
      dictHistory=new MyPropertiesTree(MyUtil.app.getPropertiesDb(),"SEARCHDICTHISTOTY");
      MyPropertiesTree.Code code=dictHistory.new Code("SEARCHDICTHISTOTY",true);
      code.encoded=false;
      code.list=true;
      code.maxSize=15;
      dictHistory.addCode(null,code);
      dictHistory.load();
    }
    catch(Throwable t){
      MyUtil.handleException(t);
    }

    // Bible and analyzer panels label the search button for Bible search; others label it for
    // dictionary search.
    if(bibleMode || andLogicalDefault)
      searchButton=new MyToolBarButton(MyUtil.translate("Search in Bible"), SpecUtil.getSearchIcon(), "SEARCH_START");
    else
      searchButton=new MyToolBarButton(MyUtil.translate("Search in dictionary"), SpecUtil.getSearchIcon(), "SEARCH_START");

    // The action command is replaced with DO_SEARCHING, which actionPerformed routes to
    // startSearchAction.
    searchButton.setActionCommand("DO_SEARCHING");
    searchButton.addActionListener(this);

    // The search-all button goes through searchAll, which opens the language chooser popup before
    // searching.
    if(bibleMode || andLogicalDefault){
      searchAllButton=new MyToolBarButton(MyUtil.translate("Search in all Bibles"), SpecUtil.getSearchAllBiblesIcon(), "SEARCH_START_ALL");
    }
    else{
      searchAllButton=new MyToolBarButton(MyUtil.translate("Search in all dictionaries"), SpecUtil.getSearchAllDictsIcon(), "SEARCH_START_ALL");
    }
    searchAllButton.addActionListener(this);



    // process panel
    //
    progressBar = new JProgressBar();
    // The bar is indeterminate, so it shows activity without a percentage.
    progressBar.setIndeterminate(true);

    // The stop button has no action command of its own and is matched in actionPerformed by its
    // source.
    stopButton = new MyToolBarButton(MyUtil.translate("Stop"), SpecUtil.getClearIcon());
    stopButton.addActionListener(this);


    progressLabel = new JLabel("");

    // Row 0 holds the stretching progress bar with the stop button beside it; row 1 holds the
    // label spanning both columns. The panel starts hidden, and showResults and stopSearch hide it
    // again.
    progressPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(layoutConstraints);
    layoutConstraints.gridy = 0;
    layoutConstraints.gridx = 0;
    layoutConstraints.weightx = 1.0;
    layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
    progressPanel.add(progressBar, layoutConstraints);

    layoutConstraints.gridy = 0;
    layoutConstraints.gridx = 1;
    layoutConstraints.weightx = 0.0;
    layoutConstraints.fill = GridBagConstraints.NONE;
    progressPanel.add(stopButton, layoutConstraints);

    layoutConstraints.gridy = 1;
    layoutConstraints.gridx = 0;
    layoutConstraints.weightx = 1.0;
    layoutConstraints.gridwidth = 2;
    layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
    progressPanel.add(progressLabel, layoutConstraints);

    progressPanel.setVisible(false);

    boolean searchInBible=bibleMode || andLogicalDefault;
    // The model starts with no database or data store; showResults later calls setSources, and the
    // flag marks Bible-type rows.
    resultModel = new MyDataStoreListModel(null,searchInBible);
    resultList = new MySearchPanel$1(this, resultModel, panels);
    resultList.setAutoscrolls(false);
    // Single selection keeps one current index, which prev/next, deleteRow, playAudioBible and
    // showInBiblePanel rely on.
    resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    resultList.setVisibleRowCount(3);

    resultScrollPane=new JScrollPane(resultList);


    try{
      // A prototype value of ten "A" characters lets the list size its cells from one value
      // instead of measuring every row. A NoSuchMethodError from this call is logged and
      // construction continues.
      resultList.setPrototypeCellValue(MyUtil.repeatString("A",10));
    }
    catch(NoSuchMethodError ex){
      MyUtil.logException(ex);
    }



    // The list's tooltips are moved from the shared Swing manager to MyToolTipManager2, so only
    // one manager handles them.
    ToolTipManager.sharedInstance().unregisterComponent(resultList);
    MyToolTipManager2.getInstance().register(resultList);

    // Preferred and maximum size are fixed to the size computed now. The minimum keeps that height
    // but lets the width shrink to 20 pixels.
    dimension=new Dimension(resultScrollPane.getPreferredSize().width,resultScrollPane.getPreferredSize().height);
    resultScrollPane.setPreferredSize(dimension);
    resultScrollPane.setMaximumSize(dimension);
    resultScrollPane.setMinimumSize(new Dimension(20,dimension.height));



    // One listener object receives both clicks and mouse motion on the result list.
    resultList.addMouseListener(resultMouseListener);
    resultList.addMouseMotionListener(resultMouseListener);
    resultList.addKeyListener(new MySearchPanel$SearchResultListKeyListener(this));


    // The toolbar goes in row 0 and the results in row 2, which takes all extra space through its
    // weights; row 1 is not filled in this class.
    mainPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(layoutConstraints);
    layoutConstraints.gridy = 0;
    layoutConstraints.gridx = 0;
    layoutConstraints.weightx = 1.0;
    layoutConstraints.weighty = 0.0;
    layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(toolbarPanel, layoutConstraints);

    layoutConstraints.fill=GridBagConstraints.NONE;

    layoutConstraints.gridy = 2;
    layoutConstraints.gridx = 0;
    layoutConstraints.weightx = 1.0;
    layoutConstraints.weighty = 1.0;
    layoutConstraints.fill = GridBagConstraints.BOTH;
    mainPanel.add(resultScrollPane, layoutConstraints);
    layoutConstraints.fill = GridBagConstraints.NONE;


    // The results border title depends on the mode; showResults later replaces it through
    // setResultsTitle.
    if(bibleMode || analyzerMode)
      resultsBorder=new TitledBorder(MyUtil.translate("Search results"));
    else
      resultsBorder=new TitledBorder(MyUtil.translate("Dict. codes/words"));

    // The titled border wraps whatever border mainPanel already had instead of replacing it.
    CompoundBorder bb = BorderFactory.createCompoundBorder(resultsBorder,mainPanel.getBorder());
    mainPanel.setBorder(bb);


    spacerPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(layoutConstraints);


  }

  // applies the saved icon visibility to the toolbar components
  public void initToolbar() {
    // fixedComponents is rebuilt on every call, even when the method returns early below.
    fixedComponents=new MyVector();
    fixedComponents.add(customizeTopButton);
    fixedComponents.add(listIconsButton);
    fixedComponents.add(hitsLabel);
    // Before the list has been laid out its width is 0 and the method stops here, so visibility is
    // applied only by a call made after layout.
    if(resultList.getWidth()==0)
      return;
    if(MyUtil.isEmpty(iconPrefix))
      return;
    // The snapshot is taken only once, so components added to the toolbar after the first
    // effective call are not managed.
    if(toolbarComponents==null){
      toolbarComponents=new MyVector();
      for(int i=0; i<toolBar.getComponentCount(); i++){
        Component component=toolBar.getComponentAtIndex(i);
        if(component!=hitsLabel && component!=separator)
          toolbarComponents.add(component);
      }
    }
    // Each managed component, except the fixed ones, gets the visibility saved under iconPrefix.
    for(int i=0; i<toolbarComponents.size(); i++){
      Component component=(Component)toolbarComponents.get(i);
      if(!fixedComponents.contains(component))
        MyToolbarUtil.applyIconVisibility(iconPrefix, component);
    }
  }

  public final void updateBubbleHelpIcon(){
    if(bubbleHelpOn)
      bubbleHelpButton.setIcon(SpecUtil.getBubbleHelpOnIcon());
    else
      bubbleHelpButton.setIcon(SpecUtil.getBubbleHelpOffIcon());
  }

  /**
   * Any mode other than GREEK or HEBREW, including "", shows the plain character-mode icon.
   */
  private void setCharConvertingMode(String mode){
    textDocument.conversionMode=mode;
    if("GREEK".equals(textDocument.conversionMode)){
      charConvertButton.setIcon(SpecUtil.getGreekModeIcon());
    }
    else if("HEBREW".equals(textDocument.conversionMode)){
      charConvertButton.setIcon(SpecUtil.getHebrewModeIcon());
    }
    else{
      charConvertButton.setIcon(SpecUtil.getCharModeIcon());
    }
  }

  /**
   * Searches with the panel's own parameters, the databases chosen by mode, and no language popup.
   */
  public final void startSearch() throws CloneNotSupportedException, BadLocationException{
    executeSearch(false,null,searchParam);
  }

  /**
   * When langMenuMode is true the method shows a language popup instead of searching, and the
   * chosen item later calls searchWithParameters. A non-null dbArgument replaces the mode-based
   * database choice.
   */
  public final void executeSearch(boolean langMenuMode,MyVector dbArgument, MySearchParam searchParamArgument) throws CloneNotSupportedException, BadLocationException{

    // Each stopSearch call clears searchThread, so the loop normally asks once; declining leaves
    // the running search alone and returns without searching.
    while(searchThread!=null){
      int answer=MyUtil.showConfirmDialog("",MyUtil.translate("Do you want to stop the process?"),this);
      if(answer!=JOptionPane.YES_OPTION)
        return;
      stopSearch();
    }

    MyVector dbs=dbArgument;

    // The databases are chosen by mode: the selected Bibles of the Bible panel, those of the
    // analyzer panel's Bible panel, or the current dictionary of the note or dict panel. If none
    // is found, nothing is searched.
    if(dbs==null){
      dbs= new MyVector();

      if(bibleMode)
        dbs=panels.biblePanel.bibleView.getSelectedDbs();
      else
      if(analyzerMode)
        dbs=panels.searchAnalyzerPanel.panels.biblePanel.bibleView.getSelectedDbs();
      else
      if(lookupMode){
        MyDb db=(MyDb)panels.notePanel.getCurrentDict();
        if(db!=null)
          dbs.add(db);
      }
      else{
        MyDb db=(MyDb)panels.dictPanel.getCurrentDict();
        if(db!=null)
          dbs.add(db);
      }

      if(dbs.size()==0)
        return;
    }

    String query=searchField.getText();

    // In lookup mode the method ends here, after the database and stop checks, without starting a
    // search.
    if(lookupMode){
      return;
    }

    // A Bible or analyzer query containing a digit is first tried as a verse reference. The first
    // VerseParam that parseReferences returns opens that verse in the Bible panel and clears the
    // field. For example, a query that parses to John 3:16 jumps there, while a query yielding
    // only String entries falls through to a text search.
    if((bibleMode || analyzerMode) && panels.biblePanel!=null && MyUtil.containsAnyChar(query,"0123456789")){
      MyVector v=MyBookUtil.parseReferences(query);

        for(int i=0; i<v.size(); i++){
           if(v.get(i) instanceof String)
             continue;

           panels.biblePanel.referenceField.setText(query);
           searchField.setText("");
           VerseParam vp = (VerseParam)v.get(i);
           panels.biblePanel.jumpByReference=true;
           panels.biblePanel.openReference(0,vp.text,null,null,null);
           panels.biblePanel.gotoVerse(vp.book,vp.chapter,vp.verse,null);
           return;
        }
    }

    // The direct path runs the search with the given parameters and no language filter.
    if(!langMenuMode){
      searchWithParameters(dbs,query,null,searchParamArgument);
    }
    else{
      // This local shadows the field, so the popup items carry the caller's parameters.
      MySearchParam searchParam=searchParamArgument;
      String query2=query;
      // The first database supplies the language that is put at the top of the popup.
      MyDb db=(MyDb)dbs.get(0);

      JPopupMenu popup=new JPopupMenu();
      MyMenuItem item;

      MyVector lang=new MyVector();

      // All loaded Bibles (Bible or analyzer mode) or all dictionaries are gathered, skipping null
      // slots.
      MyVector alldbs=new MyVector();
      if(bibleMode || analyzerMode){
        for(int i=0; i<MyDbUtil.bibleDbs.size(); i++){
          MyDb db2=(MyDb)MyDbUtil.bibleDbs.get(i);
          if(db2!=null)
              alldbs.add(db2);
        }
      }
      else{
        for(int i=0; i<MyDbUtil.dictDbs.size(); i++){
          MyDb db2=(MyDb)MyDbUtil.dictDbs.get(i);
          if(db2!=null)
              alldbs.add(db2);
        }
      }
      // first, create language list
      for(int i=0; i<alldbs.size(); i++){
          MyDb db2=(MyDb)alldbs.get(i);
          if(db2==null)
              continue;
          String lang2=db2.getLanguage();
          if(!lang.contains(lang2))
              lang.add(lang2);
      }

      // After sorting, the current language is moved to the front and the All entry is put before
      // it. For example, sorted [de, en, hu] with current en becomes [<<All>>, en, de, hu].
      MyUtil.sortVector(lang);

      // put current lang as 1st
      String dbLang=db.getLanguage();
      lang.remove(dbLang);
      lang.add(0, dbLang);
      String allText="<<"+MyUtil.translate("All")+">>";
      lang.add(0, allText);

      // Each item stores the language (the fixed key "ALL" for the first entry rather than its
      // translated text), the databases, the query and the parameters. The LANGUAGE_CHOOSER branch
      // of actionPerformed unpacks them.
      for(int i=0; i<lang.size(); i++){
          item = new MyMenuItem();
          item.setText(""+lang.get(i));
          MyReturn ret = new MyReturn();
          ret.first = lang.get(i);
          if(i==0)
              ret.first="ALL";
          ret.second = dbs;
          ret.third = query2;
          ret.fourth = searchParam;
          item.data = ret;
          item.setActionCommand("LANGUAGE_CHOOSER");
          item.addActionListener(this);
          popup.add(item);
      }
      // The popup's x position comes from historyButton's position and the popup's own width, so
      // its right edge lands 10 pixels past the button's left edge.
      popup.show(this,historyButton.getX()-popup.getPreferredSize().width+10,historyButton.getY()+historyButton.getHeight());
    }
  }


/**
 * The runnable captures the query, databases, language and parameters. It runs at once when the
 * parameters ask for no dialog; otherwise it goes to the parameter dialog together with a clone of
 * the parameters. The caller's parameters change only if the dialog is confirmed.
 */
private void searchWithParameters(MyVector dbs,String query,String lang,MySearchParam searchParam) throws CloneNotSupportedException{

  Runnable r = new MySearchPanel$2(this, query, dbs, lang, searchParam);
  if(searchParam.isWithoutDialog())
    r.run();
  else{
    MySearchParam newSearchParam=(MySearchParam)searchParam.clone();
    MySearchParameterDialog dlg=new MySearchParameterDialog(searchButton,newSearchParam,bibleMode || analyzerMode,r);
    dlg.showRelativeTo((Component)searchButton);
    if(dlg.confirmed){
      searchParam.copyFrom(newSearchParam);
    }
  }
}

/**
 * Stopping sets the thread's stop flag, lowers its priority and interrupts it, ignoring any error.
 * The UI is then reset: searchThread is cleared, progress is hidden and the aborted message is
 * shown even when no thread was running.
 */
public final void stopSearch() {
  try{
    if(searchThread!=null){
      searchThread.stopRequested=true;
      searchThread.setPriority(Thread.MIN_PRIORITY);
      searchThread.interrupt();
    }
  }
  catch(Throwable ignore){
  }
  searchThread=null;
  progressPanel.setVisible(false);
  MyUtil.showStatusMessage(MyUtil.translate("Process was aborted by user."));
  try{
  System.gc();
  System.gc();
  }
  catch(Throwable cont){
  }
}


 /**
  * Builds a title such as " Hits: 12 row(s) / David / " followed by the module type. With no
  * search or no results the count is 0 and nothing is appended.
  */
 public final void updateHits(MySearching searchX){
  String text = " "+MyUtil.translate("Hits:")+" ";
  if(searchX==null)
      text+="0";
  else
  if(searchX.results==null)
      text+="0";
  else
      text+=(searchX.results.getRowCount2()+" "+MyUtil.translate("row(s)"));
  if(searchX!=null)
    text+=" / "+searchX.query+" / "+searchX.db.getModuleType();
  showSearchResults(searchX, text);
 }


 /**
  * A null search shows an empty list in this panel's own bibleMode instead of the search's mode.
  */
 public final void showSearchResults(MySearching searchX, String title){
  showResults(searchX==null?null:searchX.db, searchX==null?null:searchX.results, searchX==null?bibleMode:searchX.isBible, title,-1);
 }

/**
 * Loads a data store into the list and resets the view. rowIndex -1 scrolls to the top without
 * selecting. A valid index is scrolled to and selected; an index past the end selects nothing, for
 * example 5 with 3 rows.
 */
public final void showResults(MyDb db, MySearchDataStore dataStore, boolean searchBibleMode, String title, int rowIndex){

  progressPanel.setVisible(false);
  resultModel.setSources(db,dataStore);
  resultModel.bibleMode=searchBibleMode;
  // Setting the viewport view again puts the result list back in the scroll pane.
  resultScrollPane.setViewportView(resultList);

  resultList.clearSelection();

  if(resultList.getModel().getSize()!=0)
     resultList.ensureIndexIsVisible(rowIndex==-1?0:rowIndex);

  if(rowIndex>=0 && rowIndex<resultList.getModel().getSize()){
    resultList.setSelectedIndex(rowIndex);
  }
  setResultsTitle(title);
  // Subclasses learn of new results through this hook after the list and title are updated.
  onResultsChanged();
}

/**
 * Panels without a tab strip have no tab height to set; the dictionary panel overrides this.
 */
public void updateTabHeight(boolean onlyLocation){
}

public final void setResultsTitle(String title){
  // A border is not a component, so changing its title needs the explicit repaint of the panel
  // that draws it.
  resultsBorder.setTitle(title);
  mainPanel.repaint();
}

/**
 * Counts the rows in the model, unlike updateHits, which counts the data store rows and writes to
 * the border title.
 */
public final void updateHitsCount(){
  String text = " "+MyUtil.translate("Hits:")+" "+resultModel.getSize()+" "+MyUtil.translate("row(s)");
  hitsLabel.setText(text);
}

/**
 * Hook called after results are shown or cleared; it is empty here.
 */
public void onResultsChanged(){
}

/**
 * The icon shows stop while the shared player is playing and start otherwise.
 */
public final void updateReadingIcon(){
  if(AppUtil.mp3Player!=null && AppUtil.mp3Player.isPlaying())
    readingButton.setIcon(SpecUtil.getReadingStopIcon());
  else
    readingButton.setIcon(SpecUtil.getReadingStartIcon());
}

/**
 * Chooses the field's font by the current Bible's type or the current dictionary's type, and turns
 * on right-to-left for Hebrew Bibles. The parameter shadows the field. With no current Bible or
 * dictionary the field is left unchanged.
 */
public final void updateSearchFieldFont(boolean bibleMode){
  if(bibleMode){
    MyBibleDb bible2read=panels.biblePanel.bibleView.getBibleDb();
    if(bible2read==null)
      return;

    Font font=searchField.getFont();
    font=MyUtil.deriveFont(font, FontProperty.getFontName(bible2read.getOriginalBibleType(),bible2read.getBibleType()),null, -1);
    searchField.setFont(font);
    MyUtil.setRightToLeft(searchField, bible2read.isHebrew());
  }
  else
  if(lookupMode){
    MyDictDb dict=panels.notePanel.getCurrentDict();
    if(dict==null)
      return;

    Font font=searchField.getFont();
    font=MyUtil.deriveFont(font, FontProperty.getFontName("DICT_DESCRIPTION",dict.getDictType()),null, -1);
    searchField.setFont(font);
    MyUtil.setRightToLeft(searchField, false);
  }
  else{
    MyDictDb dict=panels.dictPanel.getCurrentDict();
    if(dict==null)
      return;

    Font font=searchField.getFont();
    font=MyUtil.deriveFont(font, FontProperty.getFontName("DICT_DESCRIPTION",dict.getDictType()),null, -1);
    searchField.setFont(font);
    MyUtil.setRightToLeft(searchField, false);
  }
}

/**
 * Applies the same font choice as updateSearchFieldFont to the result list, without changing text
 * direction.
 */
public final void updateResultListFont(boolean bibleMode){
  if(bibleMode){
    MyBibleDb bible2read=panels.biblePanel.bibleView.getBibleDb();
    if(bible2read==null)
      return;

    Font font=MyUtil.deriveFont(resultList.getFont(), FontProperty.getFontName(bible2read.getOriginalBibleType(),bible2read.getBibleType()),null, -1);
    resultList.setFont(font);
  }
  else
  if(lookupMode){
    MyDictDb dict=panels.notePanel.getCurrentDict();
    if(dict==null)
      return;

    Font font=MyUtil.deriveFont(resultList.getFont(), FontProperty.getFontName("DICT_DESCRIPTION",dict.getDictType()),null, -1);
    resultList.setFont(font);
  }
  else{
    MyDictDb dict=panels.dictPanel.getCurrentDict();
    if(dict==null)
      return;

    Font font=MyUtil.deriveFont(resultList.getFont(), FontProperty.getFontName("DICT_DESCRIPTION",dict.getDictType()),null, -1);
    resultList.setFont(font);
  }
}

/**
 * Hook called by selectIndex with the selected row and the modifier value passed in; it is empty
 * here.
 */
public void onResultSelected(int rowIndex,int selectionMode){
}

  @Override
  public final MyVector getFilterList(MyTextField textField, String text,String spec) {
    boolean zt=MyLanguageUtil.getLanguage2().equals("hu");

    MyVector v = new MyVector();

    MyDb db=null;

    // Bible search and analyzer panels both use the Bible panel's current Bible. A dictionary
    // panel outside lookup mode uses its current dictionary, except a Strong's dictionary when the
    // text is a Strong's number.
    if(this instanceof MyBibleSearchPanel){
      MyBiblePanel panel=panels.biblePanel;
      db=panel.bibleView.getBibleDb();
    }
    else
    if(this instanceof MySearchAnalyzerPanel){
      MyBiblePanel panel=panels.biblePanel;
      db=panel.bibleView.getBibleDb();
    }
    else
    if(this instanceof MyDictPanel){
      MyDictPanel panel=(MyDictPanel)this;
      if(!panel.lookupMode){
        MyDictDb ddb=panels.dictPanel.getCurrentDict();
        if(ddb!=null){
          if(ddb.isStrongsDict()){
            boolean b=AppUtil.isStrongNumber(text);
            if(!b)
                db=(MyDb)ddb;
          }
          else{
            // The dictionary's words are loaded before use so searchWords has data to search.
            ddb.loadWords();
            db=(MyDb)ddb;
          }
        }
      }
    }

    if(db==null)
      return null;

    // WORD LIST
    //
    if(db!=null && text!=null && text.length()!=0){
      String lowerText=text.toString().toLowerCase();
      // Only MyDbFile databases can supply words; any other database gets an empty vector and only
      // the variants below.
      MyVector words= db instanceof MyDbFile ? ((MyDbFile)db).searchWords(lowerText,true, 10) : new MyVector(1, (byte) 0);

      String s2;
      for(int i=0; i<words.size(); i++){
        MyDbWord w=(MyDbWord)words.get(i);
        s2=w.text;
        String s2b=s2.toLowerCase();
        // The loop stops at the first word that does not start with the typed text, so only a
        // leading run of matches is used.
        if(!s2b.startsWith(lowerText))
          break;
        v.add(s2);
        if(v.size()>=10)
          break;
      }

      // Unless spec is NOSPEC, the suggestions are followed by wildcard suffixes, a proximity form
      // for Bibles and parentheses. For example, "dav" with matches David and Davids gives David,
      // Davids, dav*, dav?, dav+, dav$, then the proximity form and the parenthesis forms.
      if(!"NOSPEC".equals(spec)){
        if(v.size()==0)
          v.add(text);
        if(v.size()>0){
          v.add(text+"*");
          v.add(text+"?");
          v.add(text+"+");
          v.add(text+"$");
        }

        if(db instanceof MyBibleDb){
          if(zt)
            v.add(text+" <VERS 2>");
          else
            v.add(text+" <VERSE 2>");
        }
        v.add(text+" (");
        v.add(text+" )");
      }

      return v;
    }


    // LOGICAL OPERATORS
    //
    if(searchField.getSelectionStart()!=0 && !"NOSPEC".equals(spec)){
      if(zt){
        v.add("ÉS");
        v.add("VAGY");
        v.add("NEM");
        v.add("(");
        v.add(")");
        if(db instanceof MyBibleDb){
          v.add("<VERS 2>");
        }
      }
      else{
        v.add("AND");
        v.add("OR");
        v.add("NOT");
        v.add("(");
        v.add(")");
        if(db instanceof MyBibleDb){
          v.add("<VERSE 2>");
        }
      }
    }
    return v;
  }

/**
 * Passes the current selection to onResultSelected. Nothing happens with no selection; an
 * exception is handled, and an error inside the handler is only logged.
 */
public final void selectIndex(int addButtonModifiers){
  try{
    int selectedIndex= resultList.getSelectedIndex();
    if(selectedIndex==-1)
      return;
    onResultSelected(selectedIndex,addButtonModifiers);
  }
  catch(Throwable ex){
    try{
      MyUtil.handleException(ex);
    }
    catch(Throwable ex2){
      MyUtil.logException(ex2);
    }
  }
}

/**
 * After removal the same index is selected again, or the previous one if the last row was removed.
 * For example, deleting row 4 of 5 selects row 3, and deleting the only row selects nothing and
 * skips the hook.
 */
public void deleteRow(int selectedIndex){
  resultModel.removeItem(selectedIndex);
  resultList.repaint();
  if(selectedIndex>resultModel.getSize()-1)
    selectedIndex--;
  if(selectedIndex<0 || selectedIndex>resultModel.getSize()-1)
    return;
  resultList.setSelectedIndex(selectedIndex);
  resultList.ensureIndexIsVisible(selectedIndex);

  // The hook is called with modifier value 1 for the newly selected row.
  selectIndex(1);
}


/**
 * Shows all result rows in the given Bible panel, positioned at the selected row, behind the
 * shareware check.
 */
public final void showInBiblePanel(MyBiblePanel bibleRead){
  if(!AppUIUtil.checkSharewareFeatureWithButton(displayInBibleButton.getToolTipText(),displayInBibleButton)){
    return;
  }


  if(resultModel.getDataStore()==null || resultModel.getDataStore().getRowCount2()==0)
    return;

  MyBibleDb bible2read=bibleRead.bibleView.getBibleDb();
  if(bible2read==null)
    return;


  // If the Bible panel is not showing whole chapters, this call only switches it to chapter mode
  // and returns without displaying results.
  if(!bibleRead.bibleView.showWholeChapter){
    ActionEvent ae=new ActionEvent(this, 0,"DISPLAY_BIBLE_MODE_CHAPTER");
    bibleRead.actionPerformed(ae);
    return;
  }

  // These stay -1 when no row is selected and are passed that way to displaySearchResults.
  int selectedBookNo=-1;
  int selectedChapterNo=-1;
  int selectedVerseNo=-1;
  int selectedRow=resultList.getSelectedIndex();
  // A new data store is filled with each row's reference, row id, book, chapter and verse; the
  // third column is left null.
  MySearchDataStore refList = new MySearchDataStore();
  for(int i=0; i<resultModel.getDataStore().getRowCount2(); i++){
    Integer bookNo1 = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_BOOK);
    Integer chapterNo1 = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_CHAPTER);
    Integer verseNo1 = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_VERSE);
    Integer rowId = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_ROW_ID);
    String ref2 = resultModel.getDataStore().getStringAt(i, 0);

    if(i==selectedRow){
      selectedBookNo=bookNo1;
      selectedChapterNo=chapterNo1;
      selectedVerseNo=verseNo1;
    }
    refList.addRow(ref2, rowId, null, bookNo1, chapterNo1, verseNo1);
  }
  try{
    bibleRead.displaySearchResults(selectedBookNo,selectedChapterNo,selectedVerseNo,searching,refList,50, 0);
  }
  catch(Throwable t){
    MyUtil.reportException(t);
  }
}

  public final void startSearchAction() throws CloneNotSupportedException, BadLocationException{
    startSearch();
  }

  /**
   * The branches are separate ifs, not else-ifs, so one event can trigger more than one. Each
   * branch matches the source button or an action command, so menu items and other senders with
   * the same command work too. Any exception is handled, and a failure inside the handler is
   * logged.
   */
  @Override
  public void actionPerformed(ActionEvent event){
    try{
      // Moves up only when a row is selected and it is not the first one.
      if(event.getSource()==prevButton|| event.getActionCommand().equals("SEARCH_RESULT_PREV")){
        int i=resultList.getSelectedIndex();
        if(i!=-1){
          i--;
          if(i>=0 && i<=resultModel.getSize()-1){
            resultList.setSelectedIndex(i);
            resultList.ensureIndexIsVisible(i);
          }
        }
      }
      // With no selection, next selects the first row; at the last row it stays put.
      if(event.getSource()==nextButton || event.getActionCommand().equals("SEARCH_RESULT_NEXT")){
        int i=resultList.getSelectedIndex();
        if(i==-1){
          i=0;
        }
        else
          i++;

        if(i>=0 && i<=resultModel.getSize()-1){
          resultList.setSelectedIndex(i);
          resultList.ensureIndexIsVisible(i);
        }
      }
      if(event.getSource()==displayInBibleButton || event.getActionCommand().equals("SEARCH_DISPLAY_RESULTS_IN_BIBLE_PANEL")){
        // The display goes to the reader panel's Bible panel rather than this panel's
        // panels.biblePanel.
        showInBiblePanel(AppUtil.readerPanel.panels.biblePanel);
      }
      if(event.getSource()==deleteRowButton || event.getActionCommand().equals("SEARCH_DELETE_ROW")){
        int selectedIndex=resultList.getSelectedIndex();
        if(selectedIndex!=-1)
          deleteRow(selectedIndex);
      }
      // Clearing empties the data store in place, keeping the model's sources, then refreshes the
      // hook and the hit count.
      if(event.getSource()==clearBibleButton || event.getActionCommand().equals("BIBLE_CLEAR_RESULTS")){
        if(resultModel.getSize()!=0){
          resultList.clearSelection();
          resultModel.getDataStore().clearRows();
          resultList.repaint();
          onResultsChanged();
          updateHitsCount();
        }
      }

      if(event.getSource()==copyButton || event.getActionCommand().equals("SEARCH_COPYVERSES")){
        if(searching!=null){
          MyVerseCopyDialog dlg = new MyVerseCopyDialog(panels.biblePanel, resultModel.getDataStore(), this.searching, false);
          dlg.showDialog();
        }
      }

       if(event.getSource()==historyButton || event.getActionCommand().equals("SEARCH_HISTORY")){
        JPopupMenu popup=new JPopupMenu();
        MyMenuItem item;

        // Bible and analyzer panels show the Bible history and other panels the dictionary
        // history, listed from the end of the stored list to its start.
        if(bibleMode || analyzerMode){
          MyPropertiesTree.Code root=bibleHistory.getCode("SEARCHBIBLEHISTOTY");
          MyVector properties=bibleHistory.getValues(root, root.getKey(),false);
          for(int i=properties.size()-1; i>=0; i--){
           item = new MyMenuItem();
           item.setActionCommand("SEARCH_HISTORY_TEXT");
           item.setText((String)properties.get(i));
           item.addActionListener(this);
           popup.add(item);
          }
        }
        else{
          MyPropertiesTree.Code root=dictHistory.getCode("SEARCHDICTHISTOTY");
          MyVector properties=dictHistory.getValues(root, root.getKey(),false);
          for(int i=properties.size()-1; i>=0; i--){
           item = new MyMenuItem();
           item.setActionCommand("SEARCH_HISTORY_TEXT");
           item.setText((String)properties.get(i));
           item.addActionListener(this);
           popup.add(item);
          }
        }
        popup.show(historyButton,0,historyButton.getHeight());
      }

      // A chosen history entry is put back into the search field, which gets the focus; the search
      // itself is not started.
      if(event.getActionCommand().equals("SEARCH_HISTORY_TEXT")){
        MyMenuItem item=(MyMenuItem)event.getSource();

        searchField.setSearchText(item.getText());
        searchField.requestFocus();
      }

      if(event.getSource()==helpButton|| event.getActionCommand().equals("SEARCH_HELP")){
        // The help dialog is created once and reused on later presses.
        if(helpDialog==null){
          helpDialog=new MySearchHelpDialog(this,this);
          helpDialog.setLocationRelativeTo(AppUtil.app);
          helpDialog.setVisible(true);
        }
        else
          helpDialog.setVisible(true);
        helpDialog.toFront();
      }

      // The converter cycles "" to GREEK to HEBREW and back to ""; any other mode value is left
      // unchanged.
      if(event.getSource()==(charConvertButton) || event.getActionCommand().equals("CHAR_CONVERTING_MODE")){
        if(textDocument.conversionMode.equals("")){
          setCharConvertingMode("GREEK");
        }
        else
        if(textDocument.conversionMode.equals("GREEK")){
          setCharConvertingMode("HEBREW");
        }
        else
        if(textDocument.conversionMode.equals("HEBREW")){
          setCharConvertingMode("");
        }
      }
      if(event.getSource()==(searchButton) || event.getActionCommand().equals("DO_SEARCHING")){
        startSearchAction();
      }
      if(event.getSource()==parametersButton || event.getActionCommand().equals("SEARCH_PARAMETERS")){
        // With a null runnable the dialog only edits a clone of the parameters, which is copied
        // back when confirmed; no search starts.
        MySearchParam newSearchParam=(MySearchParam)searchParam.clone();
        MySearchParameterDialog dlg=new MySearchParameterDialog(searchButton,newSearchParam,bibleMode || analyzerMode,null);
        dlg.showRelativeTo((Component)searchButton);
        if(dlg.confirmed)
          searchParam.copyFrom(newSearchParam);
      }
      if(event.getSource()==readingButton || event.getActionCommand().equals("SEARCH_READING_START")){
        playAudioBible();
      }
      if(event.getSource()==addToListButton || event.getActionCommand().equals("SEARCH_ADD_TO_RESULT_LIST")){
        MyBibleSearchFilterDialog dlg=new MyBibleSearchFilterDialog(this,panels);
        dlg.showDialog();
      }
      if(event.getSource()==stopButton){
        stopSearch();
      }
      // The item's stored language ("ALL" or a language code) is turned into a string with the
      // other values and the search runs.
      if(event.getActionCommand().equals("LANGUAGE_CHOOSER")){
        MyMenuItem item=(MyMenuItem)event.getSource();

        MyReturn ret=(MyReturn)item.data;

        String lang=""+ret.first;
        searchWithParameters((MyVector)ret.second, ""+ret.third, lang, (MySearchParam)ret.fourth);
      }
      if(event.getSource()==searchAllButton || event.getActionCommand().equals("SEARCH_START_ALL")){
        searchAll();
      }

      // The button toggles bubble help, while the _ON and _OFF commands set it to a fixed state.
      if(event.getSource()==this.bubbleHelpButton || event.getActionCommand().equals("DISPLAY_SEARCH_BUBBLEFLY")){
        bubbleHelpOn=!bubbleHelpOn;
        updateBubbleHelpIcon();
      }
      if(event.getActionCommand().equals("DISPLAY_SEARCH_BUBBLEFLY_ON")){
        bubbleHelpOn=true;
        updateBubbleHelpIcon();
      }
      if(event.getActionCommand().equals("DISPLAY_SEARCH_BUBBLEFLY_OFF")){
        bubbleHelpOn=false;
        updateBubbleHelpIcon();
      }

      // This command comes back from the popup built below and opens the full visibility editor on
      // the same component lists.
      if(event.getActionCommand().equals("LIST_ICON_VISIBILITY")){
        MyIconVisibilityEditDialog cd = new MyIconVisibilityEditDialog(this, this.iconPrefix,this.toolbarComponents,this.fixedComponents);
        cd.setVisible(true);
      }

      if(event.getSource()==listIconsButton){
        JPopupMenu popUp=SpecUtil.createIconVisibilityMenu(this, "LIST_ICON_VISIBILITY", this.toolbarComponents, this.fixedComponents, this.iconPrefix, null, null);
        popUp.show(listIconsButton.getParent(), listIconsButton.getX(),listIconsButton.getY()+listIconsButton.getHeight());
      }

    }
    catch(Throwable t){
      try{
        MyUtil.handleException(t);
      }
      catch(Throwable t2){
        MyUtil.logException(t2);
      }
    }
  }

  /**
   * Toggles audio reading. A playing player is emptied and stopped; otherwise the result verses
   * from the selected row onward are queued and played.
   */
  private void playAudioBible() throws MalformedURLException {
    if(AppUtil.mp3Player==null)
      AppUtil.mp3Player=new MyPlayMp3();
    if(AppUtil.mp3Player.isPlaying()){
      AppUtil.mp3Player.playlist=new MyVector();
      AppUtil.mp3Player.stop();
      updateReadingIcon();
      return;
    }

    AppUtil.mp3Player.playlist=new MyVector();
    AppUtil.mp3Player.owner=this;

    int audioBibleId;
    // The last used audio Bible id is kept only if sysDataDb has a row for it with verse_by_verse
    // equal to 1; otherwise it becomes 0.
    String audioBibleId2=AppUtil.installSettings.getProperty("LAST_AUDIOBIBLE_ID");
    audioBibleId= MyUtil.toInt(audioBibleId2);

    MyDataStore dataStore=AppUtil.sysDataDb.getAudioBibles(audioBibleId);
    if(dataStore.getRowCount2()>0){
      Integer verseByVerse=dataStore.getIntegerAt(0,"verse_by_verse");
      if(verseByVerse==null || verseByVerse.intValue()!=1){
        audioBibleId=0;
      }
    }
    else{
      audioBibleId=0;
    }

    // The chooser appears when the id is 0 or backupDone is false. Cancelling or picking -1
    // returns without playing, and confirming sets backupDone so later calls can skip the dialog.
    if(!AppUtil.backupDone || MyUtil.isNullOrZero(Integer.valueOf(audioBibleId))){
      MyMp3ChooserDialog dlg = new MyMp3ChooserDialog(this,false, true);
      dlg.setVisible(true);
      if(!dlg.confirmed)
        return;
      AppUtil.backupDone=true;
      audioBibleId=dlg.getSelectedAudioBibleId();
       if(audioBibleId==-1)
            return;
    }

      // queue the result verses from the selected row onward
      if(resultModel.getDataStore()==null)
        return;
      // With no selection, reading starts at the first row. For example, 10 rows with row 7
      // selected queue rows 7, 8 and 9.
      int index=resultList.getSelectedIndex();
      if(index<0)
        index=0;
      for(int i=index; i<resultModel.getDataStore().getRowCount2(); i++){
        MyAudioBibleObject obj;

        Integer bknm,chnm,vsnm;
        bknm = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_BOOK);
        chnm = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_CHAPTER);
        vsnm = resultModel.getDataStore().getIntegerAt(i, MySearchDataStore.COL_VERSE);
        String ref2 = resultModel.getDataStore().getStringAt(i, 0);
        VerseParam vp=new VerseParam(bknm.intValue(),chnm.intValue(),vsnm.intValue(),ref2);

        obj=new MyAudioBibleObject();
        obj.verse=vp;
        obj.audioBibleId=audioBibleId;
        // Each queued object records its result row index along with the verse and audio Bible id.
        obj.index=i;
        AppUtil.mp3Player.add(obj);
      }

    AppUtil.mp3Player.play();
  }

 /**
  * Searching all goes through executeSearch in language menu mode, so the user first picks a
  * language or All from a popup.
  */
 private void searchAll() throws CloneNotSupportedException, BadLocationException{
  executeSearch(true,null,searchParam);
 }

}

/*
 * Shows the text of up to four Bible databases in an HTML pane and keeps the navigation widgets,
 * the Bible choosers and the tab strip in step with one shared position. Widget events
 * (itemStateChanged, actionPerformed, stateChanged) go through selectBibles, gotoVerse,
 * stepChapter or showResultPage and end in refresh, which refills the navigation, builds the HTML
 * with MyBibleHtmlTable and scrolls to the verse after layout. bibleView.bibleTypes and
 * bibleView.position hold the state, while resultRows, pageOffset and pageSize switch refresh
 * between reading chapters and paging search results. bibleChangeEnabled and selectionGuard.active
 * are cleared while code sets widgets, so the events this causes do not start a second navigation.
 * The constructor only builds widgets; initialize must run before any text shows, and it calls
 * initToolBar when the toolbar is still empty.
 */
package com.zalmelin.bible;

import com.zalmelin.bookmark.MyBookmarkAddDialog;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.dialogs.MyVerseCopyDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.dict.MyNoteAddDialog;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyBibleSearchFilterDialog;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleHtmlTable;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.Rectangle2D;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The Bible panel: a chapter (or verse) of the chosen Bible, with up to three more Bibles beside
 * it, book/chapter/verse navigation, a typed reference, paged search results, and one tab per
 * Bible plus tabs for saved sets of parallel Bibles.
 */
public class MyBiblePanel extends JPanel implements ActionListener, ItemListener, ChangeListener
{
   /**
    * Command that actionPerformed matches to pass a menu item's verses to the search filter
    * dialog; public so menus built elsewhere can send it.
    */
   public static final String ADD_TO_RESULT_LIST_COMMAND = "BIBLE_ADD_TO_RESULT_LIST";
   // tab type of a saved set of parallel Bibles (LAST_BIBLE_PARALLEL)
   public static final int PARALLEL_TAB = 2;

   /**
    * May be null: every use below checks it before reaching another panel.
    */
   public MyPanels panels;
   /**
    * Holds the current position, the four Bible names and the display flags that refresh and
    * MyBibleHtmlTable read.
    */
   public MyBiblePanelUtil bibleView;
   public MyBibleDictText bibleText;
   /**
    * Wraps bibleText; scrollToVerse uses its viewport height.
    */
   public MyBibleDictLayout layout;
   public String iconPrefix;

   public JPanel toolPanel;
   public JToolBar toolBar;
   public JPanel quickPanel;
   public JPanel bibleLinksPanel;
   /**
    * Holds the Book navigation tab and the Search results options tab; displaySearchResults
    * switches to the latter.
    */
   public JTabbedPane bookTabbedPane;
   /**
    * One tab per visible loaded Bible (typeId 0), followed by the tabs of saved parallel sets
    * (PARALLEL_TAB).
    */
   public JTabbedPane tabbedPane;
   public MyBiblePanel$SearchOptions searchOptions;
   public MyBiblePanel$ViewSelector viewSelector;
   /**
    * Cleared by updateNavigation while it refills the combos, so itemStateChanged and the view
    * selector ignore those changes.
    */
   public MyBiblePanel$SelectionGuard selectionGuard = new MyBiblePanel$SelectionGuard();

   public JTextField referenceField;
   // the next navigation comes from a typed reference: the field keeps the typed text
   public boolean jumpByReference = false;

   /**
    * Shows "#" and the row that findVerseRow gives for the current verse; visible only when
    * bibleView.showRakszam is set.
    */
   public JLabel rakszamLabel;
   public JLabel bookNameLabel;
   public JComboBox bookSpecComBox;
   public JLabel chapterNumLabel;
   public JComboBox chapterSpecComBox;
   public JLabel verseNumberLabel;
   public JComboBox verseSpecComBox;
   public JLabel verseCountLabel;
   public JLabel pageNumLabel;
   public JComboBox pageSpecComBox;
   public JLabel pageCountLabel;
   public JLabel pageSizeLabel;
   /**
    * Pressing Enter applies a new page size to the search results.
    */
   public JTextField pageSizeTextField;
   private JLabel fontSizeLabel;
   public JCheckBox effectCheckBox;
   public JCheckBox separationCheckBox;

   // show or hide the navigation widgets
   public JCheckBoxMenuItem bookNameItem;
   public JCheckBoxMenuItem chapterNumberItem;
   public JCheckBoxMenuItem verseNumberItem;
   public JCheckBoxMenuItem verseCountItem;
   public JCheckBoxMenuItem pageNumberItem;
   public JCheckBoxMenuItem pageCountItem;
   public JCheckBoxMenuItem fontSizeItem;

   /**
    * Slot i of these choosers matches bibleView.bibleTypes[i]; slot 0 is the main Bible whose
    * database drives navigation.
    */
   public JComboBox bible1ComboBox;
   public JComboBox bible2ComboBox;
   public JComboBox bible3ComboBox;
   public JComboBox bible4ComboBox;
   // false while the Bibles are set by code: the combo and tab events are ignored
   public boolean bibleChangeEnabled = true;

   /**
    * Null until initToolBar runs, which is why updateBubbleIcon checks it.
    */
   private MyToolBarButton bubbleButton;
   /**
    * Built on the first BIBLE_VIEW_MENU command and reused afterwards.
    */
   private JPopupMenu viewMenu;

   // the search results shown in pages, null while a chapter is read
   private MySearchDataStore resultRows;
   /**
    * Passed to MyBibleHtmlTable and the verse copy dialog; stopSearch clears it.
    */
   private MySearching resultSearching;
   /**
    * Rows per result page; every assignment below keeps it positive (displaySearchResults falls
    * back to 50, the text field takes only positive values).
    */
   private int pageSize = 50;
   /**
    * Row index where the shown result page begins; showResultPage rounds it down to a multiple of
    * pageSize.
    */
   private int pageOffset = 0;

   // books of the main Bible, in the order of bookSpecComBox
   private MyVector books = new MyVector();

   /**
    * panelType 0 is the main panel of a reader window; bibleType is the first Bible (null: the
    * last one read, else the first loaded).
    */
   public MyBiblePanel(MyPanels panels, int panelType, String bibleType, String iconPrefix)
   {
      this.panels = panels;
      this.iconPrefix = iconPrefix;
      this.bibleView = new MyBiblePanelUtil(this);
      // Only the main panel of a reader window (panelType 0) fills the cross-reference panel in
      // refresh.
      bibleView.readerMode = (panelType == 0);
      // Bubble help defaults to on and look-up on click to off when the settings lack these keys.
      bibleView.toolTipsOn = isSet("DISPLAY_BIBLE_BUBBLE", "YES");
      bibleView.lookUpOnClick = isSet("DISPLAY_BIBLE_LOOKUP_MOUSE", "NO");
      // The first Bible falls back from the argument to LAST_BIBLE_TYPE, then to the first loaded
      // Bible when the chosen name has no database.
      if (MyUtil.isEmpty(bibleType)) bibleType = AppUtil.installSettings.getProperty("LAST_BIBLE_TYPE");
      if (MyDbUtil.getBibleDb(bibleType) == null && MyDbUtil.bibleNames != null && MyDbUtil.bibleNames.size() != 0)
      {
         bibleType = (String) MyDbUtil.bibleNames.get(0);
      }
      // With no name at all the slot is "", and refresh then clears the text because getBibleDb
      // finds no database.
      bibleView.bibleTypes[0] = bibleType == null ? "" : bibleType;

      bibleText = new MyBibleDictText(new MyDocument(), true, false);
      bibleText.setEditorKit(new MyHTMLEditorKit(bibleText));
      bibleText.setEditable(false);
      layout = new MyBibleDictLayout(bibleText, panels, false, false);

      toolBar = new JToolBar();
      toolBar.setFloatable(false);
      referenceField = new JTextField(14);
      // The go button uses the same command, so Enter in the field and the button run one branch
      // of actionPerformed.
      referenceField.setActionCommand("BIBLE_OPEN_REFERENCE");
      referenceField.addActionListener(this);
      viewSelector = new MyBiblePanel$ViewSelector(this);
      viewSelector.addItem(MyUtil.translate("Chapter"));
      viewSelector.addItem(MyUtil.translate("Verse"));
      viewSelector.setMaximumSize(viewSelector.getPreferredSize());
      // actionPerformed handles this combo by its source and checks selectionGuard, so the index
      // set by updateNavigation does not refresh again.
      viewSelector.addActionListener(this);

      quickPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
      rakszamLabel = new JLabel();
      bookNameLabel = new JLabel(MyUtil.translate("Book") + ":");
      bookSpecComBox = new JComboBox();
      chapterNumLabel = new JLabel(MyUtil.translate("Chapter") + ":");
      chapterSpecComBox = new JComboBox();
      verseNumberLabel = new JLabel(MyUtil.translate("Verse") + ":");
      verseSpecComBox = new JComboBox();
      verseCountLabel = new JLabel();
      pageNumLabel = new JLabel(MyUtil.translate("Page") + ":");
      pageSpecComBox = new JComboBox();
      pageCountLabel = new JLabel();
      pageSizeLabel = new JLabel(MyUtil.translate("Rows") + ":");
      // Starts with the default of 50 rows.
      pageSizeTextField = new JTextField(String.valueOf(pageSize), 3);
      fontSizeLabel = new JLabel();
      effectCheckBox = new JCheckBox(MyUtil.translate("Words of Jesus in red"), bibleView.coloredRedWords);
      separationCheckBox = new JCheckBox(MyUtil.translate("Verses in separate lines"), bibleView.paragraphBreaks);
      // The array order is the left-to-right order of the widgets in quickPanel.
      JComponent[] quick = {rakszamLabel, bookNameLabel, bookSpecComBox, chapterNumLabel, chapterSpecComBox,
            verseNumberLabel, verseSpecComBox, verseCountLabel, pageNumLabel, pageSpecComBox, pageCountLabel,
            pageSizeLabel, pageSizeTextField, fontSizeLabel, effectCheckBox, separationCheckBox};
      for (int i = 0; i < quick.length; i++) quickPanel.add(quick[i]);
      rakszamLabel.setVisible(bibleView.showRakszam);
      // These events pass through itemStateChanged, which ignores them while selectionGuard is
      // inactive.
      bookSpecComBox.addItemListener(this);
      chapterSpecComBox.addItemListener(this);
      verseSpecComBox.addItemListener(this);
      pageSpecComBox.addItemListener(this);
      pageSizeTextField.addActionListener(this);
      effectCheckBox.addActionListener(this);
      separationCheckBox.addActionListener(this);

      // Must come after bibleView exists, because the options read showWholeChapter and
      // showCrossRefs from it.
      searchOptions = new MyBiblePanel$SearchOptions(this);
      bookTabbedPane = new JTabbedPane();
      bookTabbedPane.addTab(MyUtil.translate("Book"), quickPanel);
      bookTabbedPane.addTab(MyUtil.translate("Search results"), searchOptions);

      bibleLinksPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
      bible1ComboBox = new JComboBox();
      bible2ComboBox = new JComboBox();
      bible3ComboBox = new JComboBox();
      bible4ComboBox = new JComboBox();
      JComboBox[] combos = {bible1ComboBox, bible2ComboBox, bible3ComboBox, bible4ComboBox};
      // Filled before the listeners are added, so filling starts no Bible change.
      fillBibleCombos();
      for (int i = 0; i < combos.length; i++)
      {
         combos[i].addItemListener(this);
         bibleLinksPanel.add(combos[i]);
      }

      // Every item starts selected, matching the widgets, which all start visible.
      bookNameItem = viewItem(MyUtil.translate("Book"));
      chapterNumberItem = viewItem(MyUtil.translate("Chapter"));
      verseNumberItem = viewItem(MyUtil.translate("Verse"));
      verseCountItem = viewItem(MyUtil.translate("Verse count"));
      pageNumberItem = viewItem(MyUtil.translate("Page"));
      pageCountItem = viewItem(MyUtil.translate("Page count"));
      fontSizeItem = viewItem(MyUtil.translate("Font size"));

      toolPanel = new JPanel();
      toolPanel.setLayout(new BoxLayout(toolPanel, BoxLayout.Y_AXIS));
      bookTabbedPane.setAlignmentX(LEFT_ALIGNMENT);
      bibleLinksPanel.setAlignmentX(LEFT_ALIGNMENT);
      toolPanel.add(bookTabbedPane);
      toolPanel.add(bibleLinksPanel);

      tabbedPane = new JTabbedPane();
      tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      // stateChanged returns at once while bibleChangeEnabled is false, which is how code changes
      // the tabs without reloading Bibles.
      tabbedPane.addChangeListener(this);

      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(tabbedPane, BorderLayout.NORTH);
      centerPanel.add(layout, BorderLayout.CENTER);

      // the toolbar stays when toolPanel is hidden (the Strong number pairing adds its buttons to it)
      JPanel northPanel = new JPanel(new BorderLayout());
      northPanel.add(toolBar, BorderLayout.NORTH);
      northPanel.add(toolPanel, BorderLayout.CENTER);

      setLayout(new BorderLayout());
      add(northPanel, BorderLayout.NORTH);
      add(centerPanel, BorderLayout.CENTER);

      // Only the first panel made for this set of panels registers itself; later panels leave the
      // reference unchanged.
      if (panels != null && panels.biblePanel == null) panels.biblePanel = this;
   }

   /**
    * True only for the exact texts "YES" or "TRUE"; equals is case-sensitive, so "yes" counts as
    * false.
    */
   private static boolean isSet(String key, String defaultValue)
   {
      String value = AppUtil.installSettings.getPropertyOrDefault(key, defaultValue);
      return "YES".equals(value) || "TRUE".equals(value);
   }

   private JCheckBoxMenuItem viewItem(String text)
   {
      JCheckBoxMenuItem item = new JCheckBoxMenuItem(text, true);
      item.addActionListener(this);
      return item;
   }

   /**
    * The buttons of the toolbar: previous and next chapter, the typed reference, chapter or verse
    * view, bubble help, the history window and the choice of navigation widgets.
    */
   public final void initToolBar()
   {
      // Clearing first lets a second call rebuild the buttons instead of adding duplicates.
      toolBar.removeAll();
      MyToolBarButton prevButton = new MyToolBarButton(MyUtil.translate("Previous chapter"), SpecUtil.getPrevIcon(), "BIBLE_PREVIOUS_CHAPTER");
      prevButton.addActionListener(this);
      MyToolBarButton nextButton = new MyToolBarButton(MyUtil.translate("Next chapter"), SpecUtil.getNextIcon(), "BIBLE_NEXT_CHAPTER");
      nextButton.addActionListener(this);
      MyToolBarButton goButton = new MyToolBarButton(MyUtil.translate("Go to verse"), SpecUtil.getGoToVerseIcon(), "BIBLE_OPEN_REFERENCE");
      goButton.addActionListener(this);
      bubbleButton = new MyToolBarButton(MyUtil.translate("Bubble help"), SpecUtil.getBubbleHelpOnIcon(), "BIBLE_BUBBLE_HELP");
      bubbleButton.addActionListener(this);
      MyToolBarButton historyButton = new MyToolBarButton(MyUtil.translate("Verse history window"), SpecUtil.getHistoryIcon(), "BIBLE_HISTORY");
      historyButton.addActionListener(this);
      MyToolBarButton viewButton = new MyToolBarButton(MyUtil.translate("Customize"), SpecUtil.getCustomizeToolbarIcon(), "BIBLE_VIEW_MENU");
      viewButton.addActionListener(this);
      referenceField.setMaximumSize(referenceField.getPreferredSize());
      toolBar.add(prevButton);
      toolBar.add(nextButton);
      toolBar.add(referenceField);
      toolBar.add(goButton);
      toolBar.add(viewSelector);
      toolBar.add(bubbleButton);
      toolBar.add(historyButton);
      toolBar.add(viewButton);
      // Runs last because the icon needs bubbleButton, created above.
      updateBubbleIcon();
   }

   /**
    * Builds the tabs and the navigation, and shows the current verse.
    */
   public final void initialize()
   {
      // The order matters: tabs must exist before selectTabFor looks for one, and the combos must
      // hold the Bibles before refresh draws them.
      if (toolBar.getComponentCount() == 0) initToolBar();
      buildTabs();
      selectBibles(bibleView.bibleTypes);
      selectTabFor(bibleView.bibleTypes);
      refresh();
   }

   /**
    * Offers the Bibles again after MyDbUtil.reloadDbs (a module installed while the program runs)
    * or a change of their visibility: the tabs and the Bible choosers are filled anew, the chosen
    * Bibles stay, the first loaded Bible is shown when the panel had none, and the selected tab's
    * Bibles when the main one was hidden.
    */
   public final void reloadBibles()
   {
      // The choosers are refilled first so selectBibles, run by initialize, finds the newly loaded
      // names among their items.
      fillBibleCombos();
      if (MyDbUtil.getBibleDb(bibleView.bibleTypes[0]) == null && MyDbUtil.bibleNames != null && MyDbUtil.bibleNames.size() != 0)
      {
         bibleView.bibleTypes[0] = (String) MyDbUtil.bibleNames.get(0);
      }
      initialize();
      // A hidden main Bible has no tab, so the tab left selected decides the Bibles; the null
      // event is never read.
      if (!MyDbUtil.isBibleVisible(bibleView.bibleTypes[0])) stateChanged(null);
   }

   // the four Bible choosers offer no Bible ("") and each visible one
   private void fillBibleCombos()
   {
      // The old flag is saved and restored rather than set to true, so a caller that already
      // disabled Bible changes stays disabled.
      boolean enabled = bibleChangeEnabled;
      bibleChangeEnabled = false;
      JComboBox[] combos = {bible1ComboBox, bible2ComboBox, bible3ComboBox, bible4ComboBox};
      for (int i = 0; i < combos.length; i++)
      {
         combos[i].removeAllItems();
         // The empty first item is what selectBibles selects for an unused or unknown slot.
         combos[i].addItem("");
         for (int j = 0; MyDbUtil.bibleNames != null && j < MyDbUtil.bibleNames.size(); j++)
         {
            if (MyDbUtil.isBibleVisible((String) MyDbUtil.bibleNames.get(j))) combos[i].addItem(MyDbUtil.bibleNames.get(j));
         }
      }
      bibleChangeEnabled = enabled;
   }

   // ------------------------------------------------ tabs

   private void buildTabs()
   {
      // The tab events raised by removeAll and addTab are ignored until the end of this method.
      bibleChangeEnabled = false;
      // the parallel tabs stay, after the Bible tabs
      MyVector parallelTabs = new MyVector();
      for (int i = 0; i < tabbedPane.getTabCount(); i++)
      {
         // The parallel tab panels are collected before removeAll and added back as the same
         // objects, so their four Bible names survive.
         if (getTabPanel(i).typeId == PARALLEL_TAB) parallelTabs.add(getTabPanel(i));
      }
      tabbedPane.removeAll();
      if (MyDbUtil.bibleNames != null)
      {
         for (int i = 0; i < MyDbUtil.bibleNames.size(); i++)
         {
            String name = (String) MyDbUtil.bibleNames.get(i);
            // Hidden Bibles and names without a loaded database get no tab.
            if (!MyDbUtil.isBibleVisible(name) || MyDbUtil.getBibleDb(name) == null) continue;
            MyTabbedPanePanel tab = new MyTabbedPanePanel();
            tab.typeId = 0;
            tab.firstParam = name;
            tabbedPane.addTab(name, tab);
         }
      }
      for (int i = 0; i < parallelTabs.size(); i++)
      {
         MyTabbedPanePanel tab = (MyTabbedPanePanel) parallelTabs.get(i);
         tabbedPane.addTab(tabTitle(tab), tab);
      }
      bibleChangeEnabled = true;
   }

   /**
    * Adds a tab for a set of parallel Bibles, as stored in LAST_BIBLE_PARALLEL.
    */
   public final MyTabbedPanePanel addParallelTab(String[] types)
   {
      // The tab is added with events disabled, so adding it does not switch the panel to its
      // Bibles.
      MyTabbedPanePanel tab = new MyTabbedPanePanel();
      tab.typeId = PARALLEL_TAB;
      setTabParams(tab, types);
      bibleChangeEnabled = false;
      tabbedPane.addTab(tabTitle(tab), tab);
      bibleChangeEnabled = true;
      return tab;
   }

   public final MyTabbedPanePanel getTabPanel(int index)
   {
      // Returns null for -1 (no tab selected) and for any index out of range.
      if (index < 0 || index >= tabbedPane.getTabCount()) return null;
      return (MyTabbedPanePanel) tabbedPane.getComponentAt(index);
   }

   private static void setTabParams(MyTabbedPanePanel tab, String[] types)
   {
      // Missing array entries become "", the same empty slot the choosers use.
      tab.firstParam = types.length > 0 ? types[0] : "";
      tab.secondParam = types.length > 1 ? types[1] : "";
      tab.thirdParam = types.length > 2 ? types[2] : "";
      tab.fourthParam = types.length > 3 ? types[3] : "";
   }

   /**
    * Joins the non-empty names with " + ": first "A", then "B", "" and "C" gives "A + B + C".
    */
   private static String tabTitle(MyTabbedPanePanel tab)
   {
      String title = tab.firstParam;
      String[] more = {tab.secondParam, tab.thirdParam, tab.fourthParam};
      for (int i = 0; i < more.length; i++)
      {
         if (!MyUtil.isEmpty(more[i])) title += " + " + more[i];
      }
      return title;
   }

   // selects the tab of the Bibles, adding a parallel tab for a new set of two or more
   private void selectTabFor(String[] types)
   {
      // Counts the filled slots; one or none means a single Bible, two or more a parallel set.
      int count = 0;
      for (int i = 0; i < types.length; i++) if (!MyUtil.isEmpty(types[i])) count++;
      // Disabled so that setSelectedIndex and addParallelTab below do not run stateChanged, which
      // would reload the Bibles from the tab; finally restores it on every return.
      bibleChangeEnabled = false;
      try
      {
         MyTabbedPanePanel selected = getTabPanel(tabbedPane.getSelectedIndex());
         for (int i = 0; i < tabbedPane.getTabCount(); i++)
         {
            MyTabbedPanePanel tab = getTabPanel(i);
            // For a single Bible its own tab is selected; when that Bible is hidden there is no
            // tab and the selection stays as it was.
            if (count <= 1 && tab.typeId == 0 && types[0].equals(tab.firstParam))
            {
               tabbedPane.setSelectedIndex(i);
               return;
            }
         }
         if (count <= 1) return;
         // An already selected parallel tab takes the new set and is renamed; from a single-Bible
         // tab a new parallel tab is appended and selected, e.g. "A" plus "B" chosen in the second
         // combo gives a new "A + B" tab.
         if (selected != null && selected.typeId == PARALLEL_TAB)
         {
            setTabParams(selected, types);
            tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), tabTitle(selected));
            return;
         }
         addParallelTab(types);
         tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
      }
      finally
      {
         bibleChangeEnabled = true;
      }
   }

   @Override
   public void stateChanged(ChangeEvent e)
   {
      // Ignores the tab changes made by code.
      if (!bibleChangeEnabled) return;
      MyTabbedPanePanel tab = getTabPanel(tabbedPane.getSelectedIndex());
      if (tab == null) return;
      // A single-Bible tab clears the other three slots, so the panel shows that Bible alone.
      String[] types = {tab.firstParam, "", "", ""};
      if (tab.typeId == PARALLEL_TAB)
      {
         types = new String[] {tab.firstParam, tab.secondParam, tab.thirdParam, tab.fourthParam};
      }
      selectBibles(types);
      refresh();
   }

   /**
    * Sets the height of the tab strip to the tab rows it holds.
    */
   public final void updateTabHeight(boolean onlyLocation)
   {
      // getBoundsAt needs laid-out tabs, so nothing happens with no tabs or while the strip is not
      // on screen.
      if (tabbedPane.getTabCount() == 0 || !tabbedPane.isShowing()) return;
      Rectangle r = tabbedPane.getBoundsAt(0);
      if (r == null) return;
      // Height covers every tab row: first tab at y 2 with height 20 and 3 rows gives 2 + 60 + 2 =
      // 64; the width of 50 matters little because BorderLayout.NORTH stretches the strip across.
      int height = r.y + r.height * tabbedPane.getTabRunCount() + 2;
      tabbedPane.setPreferredSize(new java.awt.Dimension(50, height));
      tabbedPane.revalidate();
   }

   public final void updateBubbleIcon()
   {
      if (bubbleButton == null) return;
      bubbleButton.setIcon(bibleView.toolTipsOn ? SpecUtil.getBubbleHelpOnIcon() : SpecUtil.getBubbleHelpOffIcon());
   }

   // ------------------------------------------------ Bibles

   /**
    * Sets the Bibles of the panel: the main one and up to three beside it, in columns (layoutMode
    * 2) or rows (1).
    */
   public final void setBibles(int layoutMode, String bibleType1, String bibleType2, String bibleType3, String bibleType4)
   {
      // Stored before refresh so the HTML table is built with the new arrangement.
      bibleView.layoutMode = layoutMode;
      selectBibles(new String[] {bibleType1, bibleType2, bibleType3, bibleType4});
      refresh();
   }

   /**
    * Sets the Bibles of the panel; a null name keeps that slot.
    */
   public final void setBibleType(int tabIndex, String bibleType1, String bibleType2, String bibleType3, String bibleType4)
   {
      // Works on a copy so bibleView.bibleTypes changes only inside selectBibles, after each name
      // is checked.
      String[] types = (String[]) bibleView.bibleTypes.clone();
      String[] given = {bibleType1, bibleType2, bibleType3, bibleType4};
      // null keeps the current Bible of that slot, while "" empties it.
      for (int i = 0; i < given.length; i++) if (given[i] != null) types[i] = given[i];
      selectBibles(types);
      selectTabFor(bibleView.bibleTypes);
      refresh();
   }

   private void selectBibles(String[] types)
   {
      boolean enabled = bibleChangeEnabled;
      bibleChangeEnabled = false;
      JComboBox[] combos = {bible1ComboBox, bible2ComboBox, bible3ComboBox, bible4ComboBox};
      for (int i = 0; i < combos.length; i++)
      {
         // A null name or one without a loaded database becomes "", an empty slot whose chooser
         // shows the blank item.
         String type = types[i] == null || MyDbUtil.getBibleDb(types[i]) == null ? "" : types[i];
         bibleView.bibleTypes[i] = type;
         combos[i].setSelectedItem(type);
      }
      // The position follows the main Bible so later lookups use its numbering.
      bibleView.position.module = bibleView.bibleTypes[0];
      bibleChangeEnabled = enabled;
   }

   public final MyDb getCurrentDb()
   {
      return bibleView.getBibleDb();
   }

   // ------------------------------------------------ navigation

   /**
    * Shows the chapter of the verse and scrolls to the verse. A non-null bibleType first makes it
    * the main Bible.
    */
   public final void gotoVerse(int book, int chapter, int verse, String bibleType)
   {
      if (bibleType != null) setBibleType(0, bibleType, null, null, null);
      MyBibleDb bibleDb = bibleView.getBibleDb();
      // A verse missing from the main Bible falls back to verse 1 when the chapter has rows; a
      // chapter with no rows leaves the panel unchanged.
      if (bibleDb != null && bibleDb.findVerseRow(book, chapter, verse) == -1)
      {
         if (bibleDb.getVerseRowCount(book, chapter) <= 0) return;
         verse = 1;
      }
      // Dropping the result rows makes refresh read chapters again.
      resultRows = null;
      bibleView.position = new VerseParam(book, chapter, verse, bibleView.getBibleType());
      // Each visited verse is recorded in the shared history when one exists.
      if (MyBiblePanelUtil.history != null) MyBiblePanelUtil.history.addVerse(bibleView.position, false);
      refresh();
   }

   /**
    * Goes to the first reference of the text, in the given tab's Bibles (a null name keeps that
    * slot).
    */
   public final void openReference(int tabIndex, String reference, String bibleType2, String bibleType3, String bibleType4)
   {
      // The main slot is passed as null, so only the parallel Bibles change here.
      if (bibleType2 != null || bibleType3 != null || bibleType4 != null)
      {
         setBibleType(tabIndex, null, bibleType2, bibleType3, bibleType4);
      }
      // Only the first parsed entry that is a VerseParam is opened; the rest are skipped.
      MyVector refs = MyBookUtil.parseReferences(reference);
      for (int i = 0; i < refs.size(); i++)
      {
         if (refs.get(i) instanceof VerseParam)
         {
            VerseParam vp = (VerseParam) refs.get(i);
            gotoVerse(vp.book, vp.chapter, vp.verse, null);
            return;
         }
      }
      // No verse was found, so nothing refreshes; the flag is cleared here so the next refresh
      // writes the reference field again.
      jumpByReference = false;
   }

   /**
    * step is -1 or 1: it moves one chapter within the book, or across books when that chapter has
    * no rows.
    */
   private void stepChapter(int step)
   {
      MyBibleDb bibleDb = bibleView.getBibleDb();
      if (bibleDb == null) return;
      int book = bibleView.position.book;
      int chapter = bibleView.position.chapter + step;
      // From the last chapter of book 5 with step 1, the search starts at book 6 and takes chapter
      // 1 of the first book that has chapters; from chapter 1 with step -1 it takes the last
      // chapter of the nearest earlier such book.
      if (chapter < 1 || bibleDb.getVerseRowCount(book, chapter) <= 0)
      {
         // the neighbouring book that the Bible holds
         for (book = book + step; book >= bibleDb.getFirstBook() && book <= bibleDb.getLastBook(); book += step)
         {
            int last = bibleDb.getLastChapterOfBook(book);
            if (last > 0)
            {
               chapter = step < 0 ? last : 1;
               break;
            }
         }
         // Running past the first or last book of the Bible leaves the position unchanged.
         if (book < bibleDb.getFirstBook() || book > bibleDb.getLastBook()) return;
      }
      gotoVerse(book, chapter, 1, null);
   }

   /**
    * Shows search results page by page, as verse rows of the panel's Bibles. book, chapter and
    * verse are the selected result (-1 for none); the page holding it is shown.
    */
   public final void displaySearchResults(int book, int chapter, int verse, MySearching searching,
         MySearchDataStore rows, int pageSize, int offset)
   {
      this.resultRows = rows;
      this.resultSearching = searching;
      // A zero or negative page size falls back to 50 rows.
      this.pageSize = pageSize > 0 ? pageSize : 50;
      this.pageOffset = offset;
      // With a selected result, its page is found: row 123 with 50 rows a page gives offset 123 -
      // 23 = 100; without a match the given offset stays.
      if (book > 0)
      {
         bibleView.position = new VerseParam(book, chapter, verse, bibleView.getBibleType());
         for (int i = 0; i < rows.getRowCount2(); i++)
         {
            if (rows.getIntegerAt(i, MySearchDataStore.COL_BOOK).intValue() == book
                  && rows.getIntegerAt(i, MySearchDataStore.COL_CHAPTER).intValue() == chapter
                  && rows.getIntegerAt(i, MySearchDataStore.COL_VERSE).intValue() == verse)
            {
               this.pageOffset = i - i % this.pageSize;
               break;
            }
         }
      }
      pageSizeTextField.setText(String.valueOf(this.pageSize));
      // Brings the search options forward while results are shown.
      bookTabbedPane.setSelectedComponent(searchOptions);
      refresh();
   }

   /**
    * Shows the result page starting at offset.
    */
   public final void showResultPage(int offset)
   {
      if (resultRows == null) return;
      // The offset is clamped to the last row and rounded down to a page start: offset 260 with
      // 230 rows and pages of 50 gives 229, then 200; with no rows the clamp gives -1 and max
      // makes it 0.
      pageOffset = Math.max(0, Math.min(offset, resultRows.getRowCount2() - 1));
      pageOffset -= pageOffset % pageSize;
      refresh();
   }

   public final int getPageOffset()
   {
      return pageOffset;
   }

   public final int getPageSize()
   {
      return pageSize;
   }

   /**
    * Leaves the search results: the panel reads chapters again.
    */
   public final void stopSearch()
   {
      // The text stays as it is until the next refresh, which then reads chapters again.
      resultRows = null;
      resultSearching = null;
   }

   /**
    * Draws the text again, after notes or highlights changed.
    */
   public final void refreshNotes()
   {
      refresh();
   }

   // ------------------------------------------------ drawing

   /**
    * Draws the current chapter (or verse), or the current page of the search results.
    */
   public final void refresh()
   {
      // Without a main Bible database the widgets are emptied and the text cleared.
      MyBibleDb bibleDb = bibleView.getBibleDb();
      if (bibleDb == null)
      {
         updateNavigation();
         bibleText.setText("");
         return;
      }
      VerseParam current = bibleView.position;
      // Only in chapter mode: a position with no rows in this Bible is moved to verse 1 of chapter
      // 1 of its first book.
      if (resultRows == null && bibleDb.getVerseRowCount(current.book, current.chapter) <= 0)
      {
         // a chapter this Bible lacks: its first chapter
         current = new VerseParam(bibleDb.getFirstBook(), 1, 1, bibleView.getBibleType());
         bibleView.position = current;
      }
      // Refilled before drawing so the widgets match a position replaced just above.
      updateNavigation();
      MyBibleHtmlTable table = new MyBibleHtmlTable();
      table.setContext(bibleView, resultSearching);
      // All four slots are opened; empty ones are passed as "".
      table.openDatabases(bibleView.bibleTypes[0], bibleView.bibleTypes[1], bibleView.bibleTypes[2], bibleView.bibleTypes[3]);

      MySearchDataStore rows = resultRows;
      int first = 0;
      int last;
      if (rows == null)
      {
         // Chapter mode: the table, given the context set above, decides which rows belong to the
         // current position.
         rows = table.findVerseRows(current.book, current.chapter, current.verse);
         last = rows.getRowCount2();
      }
      else
      {
         first = pageOffset;
         last = Math.min(pageOffset + pageSize, rows.getRowCount2());
         // Each result on the page is replaced by its whole chapter: results Gen 1:3, Gen 1:5 and
         // Gen 2:1 draw chapters 1 and 2 once each, keyed as "book:chapter".
         if (bibleView.showWholeChapter)
         {
            // the whole chapters of the page's verses, each chapter once
            rows = new MySearchDataStore();
            MyVector shown = new MyVector();
            for (int i = first; i < last; i++)
            {
               int book = resultRows.getIntegerAt(i, MySearchDataStore.COL_BOOK).intValue();
               int chapter = resultRows.getIntegerAt(i, MySearchDataStore.COL_CHAPTER).intValue();
               if (shown.contains(book + ":" + chapter)) continue;
               shown.add(book + ":" + chapter);
               MySearchDataStore chapterRows = table.findVerseRows(book, chapter, resultRows.getIntegerAt(i, MySearchDataStore.COL_VERSE).intValue());
               for (int j = 0; j < chapterRows.getRowCount2(); j++) rows.addRow(chapterRows.getRow(j));
            }
            // The expanded rows are drawn in full, so the page range is replaced by all of them.
            first = 0;
            last = rows.getRowCount2();
         }
      }

      StringBuilder html = new StringBuilder("<html><body>");
      // Layout modes other than 0 put the verse rows into an HTML table.
      if (table.layoutMode != 0) html.append("<table width=\"100%\" cellpadding=\"4\">");
      for (int i = first; i < last; i++)
      {
         int book = rows.getIntegerAt(i, MySearchDataStore.COL_BOOK).intValue();
         int chapter = rows.getIntegerAt(i, MySearchDataStore.COL_CHAPTER).intValue();
         int verse = rows.getIntegerAt(i, MySearchDataStore.COL_VERSE).intValue();
         // Marks the current verse so renderVerses can show it as selected.
         boolean selected = book == current.book && chapter == current.chapter && verse == current.verse;
         // rows of another Bible or placeholders are looked up in the main Bible
         int row = resultRows == null && rows.getIntegerAt(i, MySearchDataStore.COL_ROW_ID) != null
               ? rows.getIntegerAt(i, MySearchDataStore.COL_ROW_ID).intValue() : -1;
         html.append(table.renderVerses(false, row, book, chapter, verse, selected, true));
      }
      if (resultRows != null)
      {
         // In result mode the page navigation for all result rows follows the verses.
         html.append(table.buildNavigation(false, null, resultRows.getRowCount2(), pageSize, pageOffset));
      }
      else if (table.layoutMode != 0)
      {
         html.append("</table>");
      }
      html.append("</body></html>");
      // Each Bible can have its own background colour.
      bibleText.setBackground(FontProperty.getBackgroundColor("BIBLE", bibleDb.getName()));
      bibleText.setText(html.toString());
      // Verse offsets are read from the new document; scrollToVerse depends on them.
      bibleText.loadVersePositions(bibleView.getBibleType());
      // After a typed reference the field keeps what was typed once; the flag is then cleared so
      // later refreshes show the formatted reference.
      if (!jumpByReference) referenceField.setText(MyBookUtil.formatReference(current.book, current.chapter, current.verse));
      jumpByReference = false;
      // Only a reader window reading chapters fills the cross-reference panel.
      if (bibleView.readerMode && resultRows == null && panels != null && panels.crossReferencePanel != null) showCrossReferences();
      // the map tab marks the places of the verse shown
      if (panels != null && panels.tabPanel != null) panels.tabPanel.repaint();
      // Scrolling waits until the new document is laid out, because modelToView2D needs the
      // layout; it reads bibleView.position when it runs.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            scrollToVerse(bibleView.position);
         }
      });
   }

   // the cross references of the current verse, in the reader's cross-reference tab
   private void showCrossReferences()
   {
      // Gathers the references of the current verse from every visible reference database into one
      // result store.
      VerseParam vp = bibleView.position;
      MySearchDataStore store = new MySearchDataStore();
      for (int i = 0; MyDbUtil.refDbs != null && i < MyDbUtil.refDbs.size(); i++)
      {
         MyRefDb refDb = (MyRefDb) MyDbUtil.refDbs.get(i);
         if (refDb == null || !MyDbUtil.isRefVisible(refDb.getName())) continue;
         // Databases of a module type that is not registered are skipped.
         if (refDb.hasModuleType() && !MyRegUtil.regStore.isRegistered(refDb.getModuleType2())) continue;
         MyVector verses = refDb.findVerses(new VerseParam(vp.book, vp.chapter, vp.verse, null), -1);
         for (int j = 0; j < verses.size(); j++)
         {
            VerseParam ref = (VerseParam) verses.get(j);
            // Only book, chapter and verse are filled; the first three columns stay null.
            store.addRow(null, null, null, Integer.valueOf(ref.book), Integer.valueOf(ref.chapter), Integer.valueOf(ref.verse));
         }
      }
      // The title is the verse reference followed by the number of rows found.
      panels.crossReferencePanel.showResults(bibleView.getBibleDb(), store, true,
            " " + MyBookUtil.formatReference(vp.book, vp.chapter, vp.verse) + ": " + store.getRowCount2() + " " + MyUtil.translate("row(s)"), -1);
   }

   /**
    * Searches the verse offsets in order and puts the caret at the first matching verse.
    */
   private void scrollToVerse(VerseParam vp)
   {
      try
      {
         MyVector positions = bibleText.l_versePositions;
         if (positions == null) return;
         for (int i = 0; i < positions.size(); i++)
         {
            MyBibleDictText.BibleVersePos pos = (MyBibleDictText.BibleVersePos) positions.get(i);
            if (pos.book == vp.book && pos.chapter == vp.chapter && pos.verse == vp.verse)
            {
               bibleText.setCaretPosition(pos.startOffset);
               Rectangle2D r = bibleText.modelToView2D(pos.startOffset);
               if (r != null)
               {
                  // A rectangle as tall as the viewport, starting at the verse, makes the scroll
                  // bring the verse toward the top of the view rather than just into it.
                  bibleText.scrollRectToVisible(new Rectangle((int) r.getX(), (int) r.getY(),
                        1, layout.getViewport().getHeight()));
               }
               return;
            }
         }
         // A verse not in the text scrolls back to the beginning.
         bibleText.setCaretPosition(0);
      }
      catch (Throwable th)
      {
         // Scrolling problems are only logged, because this runs later on the event thread after
         // refresh has returned.
         MyUtil.logError(th);
      }
   }

   // fills the navigation widgets from the current verse
   private void updateNavigation()
   {
      // The previous state is restored in finally, so a nested call cannot switch the guard back
      // on early.
      boolean enabled = selectionGuard.active;
      selectionGuard.active = false;
      try
      {
         MyBibleDb bibleDb = bibleView.getBibleDb();
         VerseParam vp = bibleView.position;
         bookSpecComBox.removeAllItems();
         chapterSpecComBox.removeAllItems();
         verseSpecComBox.removeAllItems();
         // books maps each combo index to a book number; books without chapters are skipped, so
         // with books 40 to 66 index 0 is book 40.
         books = new MyVector();
         if (bibleDb != null)
         {
            for (int book = bibleDb.getFirstBook(); book <= bibleDb.getLastBook(); book++)
            {
               if (bibleDb.getLastChapterOfBook(book) <= 0) continue;
               books.add(Integer.valueOf(book));
               bookSpecComBox.addItem(MyBookUtil.getBookName(book));
            }
            // A book missing from the list gives -1, which clears the selection.
            bookSpecComBox.setSelectedIndex(books.indexOf(Integer.valueOf(vp.book)));
            for (int c = 1; c <= bibleDb.getLastChapterOfBook(vp.book); c++) chapterSpecComBox.addItem(Integer.valueOf(c));
            chapterSpecComBox.setSelectedItem(Integer.valueOf(vp.chapter));
            int count = bibleDb.getVerseRowCount(vp.book, vp.chapter);
            for (int v = 1; v <= count; v++) verseSpecComBox.addItem(Integer.valueOf(v));
            verseSpecComBox.setSelectedItem(Integer.valueOf(vp.verse));
            verseCountLabel.setText("/ " + count);
            rakszamLabel.setText("#" + bibleDb.findVerseRow(vp.book, vp.chapter, vp.verse));
            fontSizeLabel.setText(FontProperty.getFontSize("BIBLE", bibleDb.getName()) + " pt");
         }
         pageSpecComBox.removeAllItems();
         // Pages are rounded up: 123 rows with pages of 50 give 3 pages, and chapter mode gives 0.
         int pages = resultRows == null ? 0 : (resultRows.getRowCount2() + pageSize - 1) / pageSize;
         for (int p = 1; p <= pages; p++) pageSpecComBox.addItem(Integer.valueOf(p));
         // Page index 2 is selected for offset 100 with pages of 50.
         if (pages > 0) pageSpecComBox.setSelectedIndex(pageOffset / pageSize);
         pageCountLabel.setText("/ " + pages);
         // Both view widgets follow showWholeChapter; setSelected on the check box raises no
         // action event, and the selector's event is ignored under the guard.
         viewSelector.setSelectedIndex(bibleView.showWholeChapter ? 0 : 1);
         searchOptions.onlyTextCheckBox.setSelected(!bibleView.showWholeChapter);
      }
      finally
      {
         selectionGuard.active = enabled;
      }
   }

   // ------------------------------------------------ events

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      // The deselection of the old item is dropped, so one change is handled once.
      if (e.getStateChange() != ItemEvent.SELECTED) return;
      Object source = e.getSource();
      // The Bible choosers are governed by bibleChangeEnabled, not by the navigation guard.
      if (source == bible1ComboBox || source == bible2ComboBox || source == bible3ComboBox || source == bible4ComboBox)
      {
         if (!bibleChangeEnabled) return;
         // All four choosers are read, so a change in one slot keeps the other three.
         String[] types = {(String) bible1ComboBox.getSelectedItem(), (String) bible2ComboBox.getSelectedItem(),
               (String) bible3ComboBox.getSelectedItem(), (String) bible4ComboBox.getSelectedItem()};
         selectBibles(types);
         selectTabFor(bibleView.bibleTypes);
         refresh();
         return;
      }
      // Navigation changes made by updateNavigation stop here.
      if (!selectionGuard.active) return;
      VerseParam vp = bibleView.position;
      if (source == bookSpecComBox && bookSpecComBox.getSelectedIndex() >= 0)
      {
         // A new book opens at chapter 1, verse 1.
         gotoVerse(((Integer) books.get(bookSpecComBox.getSelectedIndex())).intValue(), 1, 1, null);
      }
      else if (source == chapterSpecComBox && chapterSpecComBox.getSelectedItem() != null)
      {
         gotoVerse(vp.book, ((Integer) chapterSpecComBox.getSelectedItem()).intValue(), 1, null);
      }
      else if (source == verseSpecComBox && verseSpecComBox.getSelectedItem() != null)
      {
         gotoVerse(vp.book, vp.chapter, ((Integer) verseSpecComBox.getSelectedItem()).intValue(), null);
      }
      else if (source == pageSpecComBox && pageSpecComBox.getSelectedItem() != null)
      {
         // Page numbers start at 1: page 3 with 50 rows a page opens offset 100.
         showResultPage((((Integer) pageSpecComBox.getSelectedItem()).intValue() - 1) * pageSize);
      }
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         String command = e.getActionCommand();
         Object source = e.getSource();
         // null when the source is not a MyMenuItem; the menu command branches below read item
         // without checking.
         MyMenuItem item = source instanceof MyMenuItem ? (MyMenuItem) source : null;
         VerseParam vp = bibleView.position;

         if ("BIBLE_PREVIOUS_CHAPTER".equals(command)) stepChapter(-1);
         else if ("BIBLE_NEXT_CHAPTER".equals(command)) stepChapter(1);
         else if ("BIBLE_OPEN_REFERENCE".equals(command))
         {
            // Set before opening so refresh keeps the typed text in the field.
            jumpByReference = true;
            openReference(0, referenceField.getText(), null, null, null);
         }
         else if ("BIBLE_BUBBLE_HELP".equals(command))
         {
            bibleView.toolTipsOn = !bibleView.toolTipsOn;
            // The choice is saved, so the constructor reads it the next time.
            AppUtil.installSettings.setProperty("DISPLAY_BIBLE_BUBBLE", bibleView.toolTipsOn ? "YES" : "NO");
            updateBubbleIcon();
         }
         else if ("BIBLE_HISTORY".equals(command)) new MyHistoryDialog(MyBiblePanelUtil.history, this, null).setVisible(true);
         else if ("BIBLE_VIEW_MENU".equals(command))
         {
            if (viewMenu == null)
            {
               viewMenu = new JPopupMenu();
               JCheckBoxMenuItem[] items = {bookNameItem, chapterNumberItem, verseNumberItem, verseCountItem,
                     pageNumberItem, pageCountItem, fontSizeItem};
               for (int i = 0; i < items.length; i++) viewMenu.add(items[i]);
            }
            // Opens the menu just below the clicked button.
            viewMenu.show((JComponent) source, 0, ((JComponent) source).getHeight());
         }
         else if (source == bookNameItem) setShown(bookNameItem, bookNameLabel, bookSpecComBox);
         else if (source == chapterNumberItem) setShown(chapterNumberItem, chapterNumLabel, chapterSpecComBox);
         else if (source == verseNumberItem) setShown(verseNumberItem, verseNumberLabel, verseSpecComBox);
         else if (source == verseCountItem) setShown(verseCountItem, verseCountLabel, null);
         else if (source == pageNumberItem) setShown(pageNumberItem, pageNumLabel, pageSpecComBox);
         else if (source == pageCountItem) setShown(pageCountItem, pageCountLabel, null);
         else if (source == fontSizeItem) setShown(fontSizeItem, fontSizeLabel, null);
         else if (source == viewSelector)
         {
            // Ignores the index set by updateNavigation.
            if (!selectionGuard.active) return;
            bibleView.showWholeChapter = viewSelector.getSelectedIndex() == 0;
            refresh();
         }
         else if ("DISPLAY_BIBLE_MODE_CHAPTER".equals(command))
         {
            bibleView.showWholeChapter = true;
            refresh();
         }
         else if (source == effectCheckBox)
         {
            bibleView.coloredRedWords = effectCheckBox.isSelected();
            refresh();
         }
         else if (source == separationCheckBox)
         {
            bibleView.paragraphBreaks = separationCheckBox.isSelected();
            refresh();
         }
         else if (source == pageSizeTextField)
         {
            // Only a positive number becomes the page size; the offset is then aligned to it, e.g.
            // offset 100 with a new size of 30 becomes 90.
            int size = MyUtil.toInt(pageSizeTextField.getText());
            if (size > 0) pageSize = size;
            showResultPage(pageOffset);
         }
         else if ("BIBLE_MENU_GO_TO_VERSE".equals(command) || "VIEW_QUICK_BOOKMARK_BIBLE".equals(command))
         {
            VerseParam target = (VerseParam) item.data;
            // A target whose book is 0 opens nothing.
            if (target.book == 0) return;
            gotoVerse(target.book, target.chapter, target.verse, null);
         }
         else if ("COPY".equals(command))
         {
            // The item's data is copied as plain text.
            String text = String.valueOf(item.data);
            MyClipboardCopy.copyToClipboard(new MyClipboardCopy.Contents(text, null, null));
         }
         else if ("BIBLE_COPYVERSES".equals(command))
         {
            MyVerseCopyDialog dlg = new MyVerseCopyDialog(this, (VerseParam) item.data, null, resultSearching, false);
            dlg.showDialog();
         }
         else if ("SET_QUICK_BOOKMARK_BIBLE".equals(command))
         {
            VerseParam target = (VerseParam) item.extraData;
            // The slot named by item.data keeps the target as a reference string under
            // QUICK_BOOKMARK_BIBLE_ plus that name.
            AppUtil.installSettings.setProperty("QUICK_BOOKMARK_BIBLE_" + item.data, target.toRefString());
         }
         else if ("RESET_QUICK_BOOKMARK_BIBLE".equals(command))
         {
            AppUtil.installSettings.remove("QUICK_BOOKMARK_BIBLE_" + item.data);
         }
         else if ("BIBLE_ADD_TO_BOOKMARK".equals(command))
         {
            // Nothing opens when the item stands for no verses.
            MyVector verses = versesOf(item);
            if (verses.size() == 0) return;
            if (panels != null && panels.tabPanel != null) panels.tabPanel.showBookmarkTab();
            new MyBookmarkAddDialog(this, null, MySearching.toDataStore(verses)).showDialog();
         }
         else if (ADD_TO_RESULT_LIST_COMMAND.equals(command))
         {
            MyVector verses = versesOf(item);
            // Needs verses and both the dictionary and search panels; otherwise the command does
            // nothing.
            if (verses.size() == 0 || panels == null || panels.dictPanel == null || panels.searchPanel == null) return;
            if (panels.tabPanel != null) panels.tabPanel.showSearchTab();
            MyBibleSearchFilterDialog dlg = new MyBibleSearchFilterDialog(panels.dictPanel, panels, verses);
            dlg.showDialog();
         }
         else if ("BIBLE_ADD_TO_NOTE".equals(command))
         {
            MyDictPanel notePanel = panels == null ? null : panels.notePanel;
            if (notePanel == null) return;
            MyDictDb noteDb = notePanel.getCurrentDict();
            // Notes are added only when the current note dictionary is a MyDictDbSQL.
            if (!(noteDb instanceof MyDictDbSQL)) return;
            if (panels.tabPanel != null) panels.tabPanel.showNoteTab();
            VerseParam target = (VerseParam) item.data;
            MyNoteAddDialog dlg = new MyNoteAddDialog(this, notePanel, (MyDictDbSQL) noteDb, 0, target.toRefString(), false);
            dlg.showDialog();
         }
      }
      catch (Throwable th)
      {
         // Any failure in a command is passed to the shared handler instead of reaching the event
         // thread.
         MyUtil.handleException(th);
      }
   }

   /**
    * The item's check state shows or hides a label and, when given, its widget.
    */
   private static void setShown(JCheckBoxMenuItem item, JComponent a, JComponent b)
   {
      a.setVisible(item.isSelected());
      if (b != null) b.setVisible(item.isSelected());
   }

   // the verses a bookmark or result-list item stands for
   private static MyVector versesOf(MyMenuItem item)
   {
      // Checked in order: a reference database with a verse gives that verse's references, a
      // vector is used as it is, a single verse becomes a one-verse list, and a result store gives
      // one verse per row; anything else gives an empty list.
      MyVector verses = new MyVector();
      if (item.extraData instanceof MyRefDb && item.data instanceof VerseParam)
      {
         verses = ((MyRefDb) item.extraData).findVerses((VerseParam) item.data, -1);
      }
      else if (item.extraData instanceof MyVector)
      {
         verses = (MyVector) item.extraData;
      }
      else if (item.data instanceof VerseParam)
      {
         verses.add(item.data);
      }
      else if (item.data instanceof MySearchDataStore)
      {
         MySearchDataStore store = (MySearchDataStore) item.data;
         for (int i = 0; i < store.getRowCount2(); i++)
         {
            verses.add(new VerseParam(store.getIntegerAt(i, MySearchDataStore.COL_BOOK).intValue(),
                  store.getIntegerAt(i, MySearchDataStore.COL_CHAPTER).intValue(),
                  store.getIntegerAt(i, MySearchDataStore.COL_VERSE).intValue(), null));
         }
      }
      return verses;
   }
}

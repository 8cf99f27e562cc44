/*
 * Builds one reader: a shared MyPanels registry, the Bible panel in a horizontal split beside a
 * tabbed pane of helper panels, then the previous session's state read from
 * AppUtil.installSettings. The panel constructors record themselves in panels, and the tabs are
 * filled from those fields afterwards. restoreSession must run after every panel exists and before
 * the Bible panel's toolbar and initialize calls. Only the main-window reader registers itself in
 * AppUtil and attaches itself to the root container.
 */
package com.zalmelin.bible;

import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.map.MyMapPanel;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.searchanalyzer.MySearchAnalyzerPanel;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * A reader: the Bible panel beside the tabs of the dictionary, note, search, bookmark, search
 * analyzer and cross-reference panels. The reader of the main window puts itself into the window
 * and goes back to the position and modules of the last session.
 */
public class ReaderPanel extends JPanel
{
   /**
    * Registry shared by every panel of this reader, so each panel can reach the others.
    */
   public MyPanels panels;
   public JTabbedPane tabbedPane;
   // the note tab, whose title marks unsaved changes
   public int tabIndex;

   private JSplitPane splitPane;

   public ReaderPanel(boolean mainWindow)
   {
      super(new BorderLayout());
      // the panels built below reach the main reader while it is being built
      if (mainWindow) AppUtil.readerPanel = this;
      // Outside the main window the panels get no frame to parent their dialogs.
      panels = new MyPanels(mainWindow ? AppUtil.app : null);
      panels.tabPanel = this;

      // The dictionary, note, search and bookmark panels are not assigned here: their constructors
      // store themselves in panels, and the addTab calls below read those fields.
      MyBiblePanel biblePanel = new MyBiblePanel(panels, 0, null, "ICON_BIBLEPANEL_");
      new MyDictPanel(panels, true, false);
      new MyDictPanel(panels, true, true);
      new MyBibleSearchPanel(panels, false);
      new MyBookmarkPanel(panels);
      panels.searchAnalyzerPanel = new MySearchAnalyzerPanel(panels);
      panels.crossReferencePanel = new MyBibleSearchPanel(panels, false);
      // Verses added with "Add to result list" go to the search panel by default.
      panels.resultPanel = panels.searchPanel;

      tabbedPane = new JTabbedPane();
      addTab(panels.dictPanel, SpecUtil.getDictionaryIcon(), "Dictionary");
      // Read before the notes tab is added, so it holds that tab's index: 1 after a dictionary
      // tab, 0 if the dictionary panel is null and got no tab.
      tabIndex = tabbedPane.getTabCount();
      addTab(panels.notePanel, SpecUtil.getEditNoteIcon(), "Notes");
      addTab(panels.searchPanel, SpecUtil.getSearchIcon(), "Search");
      addTab(panels.bookmarkPanel, SpecUtil.getBookmarkIcon(), "Bookmarks");
      addTab(panels.searchAnalyzerPanel, SpecUtil.getSearchAnalyzerIcon(), "Search analyzer");
      addTab(panels.crossReferencePanel, SpecUtil.getCrossReferenceIcon(), "Cross references");
      // The Map tab exists only when map databases were loaded.
      if (MyDbUtil.mapDbs != null && MyDbUtil.mapDbs.size() > 0) addTab(new MyMapPanel(panels), SpecUtil.getMapIcon(), "Map");

      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, biblePanel, tabbedPane);
      // The Bible panel takes 60% of any extra width.
      splitPane.setResizeWeight(0.6);
      splitPane.setOneTouchExpandable(true);
      add(splitPane, BorderLayout.CENTER);

      // Sets the position and parallel tabs before initToolBar and initialize use the Bible panel.
      restoreSession();
      biblePanel.initToolBar();
      biblePanel.initialize();
      panels.dictPanel.refreshDictTabs();
      if (panels.notePanel != null) panels.notePanel.refreshDictTabs();

      if (mainWindow && AppUtil.rootContainer != null)
      {
         AppUtil.rootContainer.add(this, BorderLayout.CENTER);
         AppUtil.rootContainer.validate();
      }
   }

   private void addTab(Component panel, Icon icon, String tip)
   {
      // A null panel gets no tab, so the tabs after it shift down by one.
      if (panel == null) return;
      // Tabs show only an icon; the translated name becomes the tooltip.
      tabbedPane.addTab("", icon, panel, MyUtil.translate(tip));
   }

   /**
    * Position, Bibles and dictionaries as AppUIUtil.saveSessionState wrote them.
    */
   private void restoreSession()
   {
      MyBiblePanel biblePanel = panels.biblePanel;
      // Missing settings default to "1", and values of 0 or less become 1, so LAST_CHAPTER "0"
      // gives chapter 1.
      int book = MyUtil.toInt(AppUtil.installSettings.getPropertyOrDefault("LAST_BOOK", "1"));
      int chapter = MyUtil.toInt(AppUtil.installSettings.getPropertyOrDefault("LAST_CHAPTER", "1"));
      int verse = MyUtil.toInt(AppUtil.installSettings.getPropertyOrDefault("LAST_VERSE", "1"));
      biblePanel.bibleView.position = new VerseParam(book > 0 ? book : 1, chapter > 0 ? chapter : 1,
            verse > 0 ? verse : 1, biblePanel.bibleView.getBibleType());

      String parallel = AppUtil.installSettings.getProperty("LAST_BIBLE_PARALLEL");
      if (!MyUtil.isEmpty(parallel))
      {
         // Entries are split by "|" and fields by tab characters; field 0 is the tab kind. Only
         // parallel tabs are restored, with up to four module types. For example, PARALLEL_TAB,
         // "A", "B" gives {"A","B","",""}.
         MyVector tabs = MyUtil.splitString(parallel, "|");
         for (int i = 0; i < tabs.size(); i++)
         {
            MyVector params = MyUtil.splitString((String) tabs.get(i), "\t");
            if (MyUtil.toInt((String) params.get(0)) != MyBiblePanel.PARALLEL_TAB) continue;
            String[] types = {"", "", "", ""};
            for (int j = 1; j < params.size() && j <= types.length; j++) types[j - 1] = (String) params.get(j);
            biblePanel.addParallelTab(types);
         }
      }

      // Each search-like panel has its own MyPanels; the Bible of its result panel gets the module
      // saved for it.
      restoreBible(panels.searchPanel == null ? null : panels.searchPanel.resultPanel, "LAST_BIBLE_TYPE_SEARCH");
      restoreBible(panels.bookmarkPanel == null ? null : panels.bookmarkPanel.resultPanel, "LAST_BIBLE_TYPE_BOOKMARK");
      restoreBible(panels.searchAnalyzerPanel == null ? null : panels.searchAnalyzerPanel.resultPanel, "LAST_BIBLE_TYPE_SEARCHANALYZER");
      restoreBible(panels.crossReferencePanel == null ? null : panels.crossReferencePanel.resultPanel, "LAST_BIBLE_TYPE_CROSSREFERENCE");

      // A saved dictionary or note tab that cannot be selected is logged and does not stop the
      // reader from being built.
      try
      {
         String dict = AppUtil.installSettings.getProperty("LAST_DICT_TYPE");
         if (!MyUtil.isEmpty(dict)) panels.dictPanel.util.selectTab(dict, false);
         String note = AppUtil.installSettings.getProperty("LAST_NOTE_TYPE");
         if (!MyUtil.isEmpty(note) && panels.notePanel != null) panels.notePanel.util.selectTab(note, false);
      }
      catch (Throwable th)
      {
         MyUtil.logError(th);
      }
   }

   private static void restoreBible(MyPanels resultPanels, String key)
   {
      String type = AppUtil.installSettings.getProperty(key);
      // Does nothing when no module was saved or the panel has no Bible panel.
      if (resultPanels == null || resultPanels.biblePanel == null || MyUtil.isEmpty(type)) return;
      resultPanels.biblePanel.setBibleType(0, type, null, null, null);
   }

   private void showTab(Component panel)
   {
      // setSelectedComponent throws for a component that is not a tab, so panels that got no tab
      // are skipped.
      if (panel != null && tabbedPane.indexOfComponent(panel) != -1) tabbedPane.setSelectedComponent(panel);
   }

   public final void showDictTab()
   {
      showTab(panels.dictPanel);
   }

   public final void showNoteTab()
   {
      showTab(panels.notePanel);
   }

   public final void showSearchTab()
   {
      showTab(panels.searchPanel);
   }

   public final void showBookmarkTab()
   {
      showTab(panels.bookmarkPanel);
   }

   public final void showSearchAnalyzer()
   {
      showTab(panels.searchAnalyzerPanel);
   }

   public final boolean isDictionaryVisible()
   {
      // True only while the dictionary tab is the selected one.
      return panels.dictPanel != null && tabbedPane.getSelectedComponent() == panels.dictPanel;
   }
}

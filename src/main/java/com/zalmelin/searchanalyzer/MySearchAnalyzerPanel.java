/*
 * Builds the analyzer tab from the search panel's shared controls, four trees and a separate Bible
 * panel, and feeds each finished search to all four trees. Each tree takes its level order from
 * LEVELS by its 1-based index and gets a root node that matches every hit. A search reaches the
 * trees either through search(), or through onResultsChanged() when this panel's own field ran it;
 * shownSearching keeps the same search from being laid out twice.
 */
package com.zalmelin.searchanalyzer;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The search analyzer tab: a Bible search whose hits are grouped in four trees, each by its own
 * order of levels (word, Strong number, stem, book, chapter, verse), with the verses of the
 * selected group shown in a Bible panel of its own (resultPanel.biblePanel).
 */
public class MySearchAnalyzerPanel extends MySearchPanel {

 // the level orders of the four trees
 private static final String[][] LEVELS = {
  {"WORD", "BOOK", "CHAPTER", "VERSE"},
  {"STRONG", "WORD", "BOOK", "CHAPTER"},
  {"STEM", "WORD", "BOOK", "CHAPTER"},
  {"BOOK", "CHAPTER", "VERSE"}};

 /**
  * A MyPanels of its own, so the verses of a selected group appear in this tab's Bible panel.
  */
 public MyPanels resultPanel;
 public TreePanel treePanel1, treePanel2, treePanel3, treePanel4;
 // the tree selected last; Copy takes its selection
 public MySearchAnalyzerTree activeTree;
 /**
  * Follows bubbleHelpOn after each action event of the panel.
  */
 public boolean showToolTips = true;

 private MyToolBarButton copyTreeButton;
 /**
  * The search last given to the trees, compared by reference in onResultsChanged.
  */
 private MySearching shownSearching;

 /**
  * One tree with the names of its levels above it.
  */
 public static class TreePanel extends JPanel {
  public MySearchAnalyzerTree tree;

  public TreePanel(MySearchAnalyzerPanel panel, int treeIndex) {
   super(new BorderLayout());
   // treeIndex runs from 1 to 4, mapping to LEVELS[0] to LEVELS[3]; any other value throws
   // ArrayIndexOutOfBoundsException.
   String[] levels = LEVELS[treeIndex - 1];
   // With stem, word, Strong numbers and verse fields all unset, this root data matches every hit.
   MySearchAnalyzerIconData rootData = new MySearchAnalyzerIconData(null, null, MyUtil.translate("All hits"));
   rootData.level = -1;
   tree = new MySearchAnalyzerTree(new DefaultTreeModel(new DefaultMutableTreeNode(rootData)), panel, treeIndex);
   String title = "";
   for (int i = 0; i < levels.length; i++) {
    // The tree's levels receive the names in LEVELS order, outermost first.
    tree.treeUtil.levels.add(levels[i]);
    if (i != 0) title += " > ";
    // Each name is shown capitalized, then translated, and the names are joined by " > "; for tree
    // 2 that gives "Strong > Word > Book > Chapter" before translation.
    title += MyUtil.translate(levels[i].substring(0, 1) + levels[i].substring(1).toLowerCase());
   }
   add(new JLabel(title), BorderLayout.NORTH);
   add(new JScrollPane(tree), BorderLayout.CENTER);
  }
 }

 public MySearchAnalyzerPanel(MyPanels panels) {
  super(panels, false, false, false, true);

  resultPanel = new MyPanels(panels == null ? null : panels.frame);
  resultPanel.biblePanel = new MyBiblePanel(resultPanel, 1, null, "ICON_SEARCHANALYZERRESULTPANEL_");

  treePanel1 = new TreePanel(this, 1);
  treePanel2 = new TreePanel(this, 2);
  treePanel3 = new TreePanel(this, 3);
  treePanel4 = new TreePanel(this, 4);
  // Copy has a tree to read before the user selects one.
  activeTree = treePanel1.tree;

  copyTreeButton = new MyToolBarButton(MyUtil.translate("Copy"), SpecUtil.getCopyIcon(), "SEARCHANALYZER_COPY");
  copyTreeButton.addActionListener(this);
  copyTreeButton.applyStyle();

  JToolBar searchToolBar = new JToolBar();
  searchToolBar.setFloatable(false);
  // The toolbar holds the buttons the superclass created, plus this panel's Copy button.
  searchToolBar.add(searchButton);
  searchToolBar.add(parametersButton);
  searchToolBar.add(charConvertButton);
  searchToolBar.add(helpButton);
  searchToolBar.add(copyTreeButton);
  searchToolBar.add(bubbleHelpButton);

  // The search field takes all extra width; the history button and the toolbar keep their
  // preferred size.
  GridBagConstraints c = new GridBagConstraints();
  JPanel topPanel = new JPanel(new GridBagLayout());
  c.gridy = 0;
  c.gridx = 0;
  c.weightx = 1.0;
  c.fill = GridBagConstraints.HORIZONTAL;
  c.insets = new Insets(2, 2, 2, 0);
  topPanel.add(searchField, c);
  c.gridx = 1;
  c.weightx = 0.0;
  c.fill = GridBagConstraints.NONE;
  topPanel.add(historyButton, c);
  c.gridx = 2;
  topPanel.add(searchToolBar, c);

  // The four trees sit side by side at equal widths, 4 pixels apart.
  JPanel treesPanel = new JPanel(new GridLayout(1, 4, 4, 0));
  treesPanel.add(treePanel1);
  treesPanel.add(treePanel2);
  treesPanel.add(treePanel3);
  treesPanel.add(treePanel4);

  MySplitPane splitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT);
  splitPane.setTopComponent(treesPanel);
  splitPane.setBottomComponent(resultPanel.biblePanel);
  // Extra height is shared evenly between the trees and the Bible panel.
  splitPane.setResizeWeight(0.5);
  splitPane.setOneTouchExpandable(true);
  splitPane.setContinuousLayout(true);

  setLayout(new GridBagLayout());
  c = new GridBagConstraints();
  c.gridx = 0;
  c.gridy = 0;
  c.weightx = 1.0;
  c.fill = GridBagConstraints.HORIZONTAL;
  add(topPanel, c);
  c.gridy = 1;
  c.insets = new Insets(2, 10, 2, 10);
  add(progressPanel, c);
  c.gridy = 2;
  c.weighty = 1.0;
  c.insets = new Insets(0, 0, 0, 0);
  c.fill = GridBagConstraints.BOTH;
  add(splitPane, c);
 }

 /**
  * Shows the hits of the search in the four trees.
  */
 public final void search(MySearching searching) {
  // Both references are stored before the check, so a null search, or one without results, leaves
  // the trees as they were and is not retried by onResultsChanged.
  this.searching = searching;
  shownSearching = searching;
  if (searching == null || searching.results == null) return;
  treePanel1.tree.showSearchResults(searching, true);
  treePanel2.tree.showSearchResults(searching, true);
  treePanel3.tree.showSearchResults(searching, true);
  treePanel4.tree.showSearchResults(searching, true);
 }

 /**
  * A search run from this panel's own field ends here.
  */
 @Override
 public void onResultsChanged() {
  // Only a searching object other than the one last shown rebuilds the trees.
  if (searching != null && searching != shownSearching) search(searching);
 }

 @Override
 public void actionPerformed(ActionEvent event) {
  // Runs first, so showToolTips takes bubbleHelpOn as it stands after the superclass has handled
  // the event.
  super.actionPerformed(event);
  try {
   showToolTips = bubbleHelpOn;
   // treeUtil.hits is null until the tree has shown a search, and Copy does nothing until then.
   if (event.getSource() == copyTreeButton && activeTree != null && activeTree.treeUtil.hits != null) {
    activeTree.copyVerses();
   }
  } catch (Throwable t) {
   MyUtil.handleException(t);
  }
 }
}

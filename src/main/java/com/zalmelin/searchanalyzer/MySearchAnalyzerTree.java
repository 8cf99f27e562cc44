/*
 * Groups the hits of a Bible search in a Swing tree by a configurable sequence of levels, such as
 * word, Strong number, book, chapter or verse, and fills child nodes only when a node is expanded.
 * showSearchResults turns every found verse into one or more hit records in treeUtil.hits. It then
 * installs an "All hits" root that holds a "..." placeholder. treeWillExpand counts the hits
 * matching the expanded node and replaces the placeholder with one child per distinct value of the
 * next level. Selecting a node shows its verses in the panel's Bible view and selects the matching
 * top-level node in the panel's other trees, while tooltips show Strong dictionary entries and
 * copyVerses feeds the verses at one depth into a copy dialog.
 */
package com.zalmelin.searchanalyzer;

import com.zalmelin.bible.MyBibleDictTextUtil;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.MyDbVerseWordInfo;
import com.zalmelin.db.MyDbVerseWordStrongInfo;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MyVerseCopyDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * An analyzer tree that listens to its own selection, expansion and will-expand events; the panel
 * holds up to four of them, and valueChanged keeps them in step.
 */
public class MySearchAnalyzerTree extends MyTree
 implements TreeExpansionListener,
            TreeSelectionListener,
            TreeWillExpandListener
 {

  
  /**
   * Shared state for every method here: the level list, the hits, the current search and the
   * suffix set are all read from or written to this object.
   */
  public MySearchAnalyzerTreeUtil treeUtil;
  /**
   * When false, valueChanged returns right after marking the tree active; it is cleared while
   * showSearchResults rebuilds the model and while another tree selects a node here
   * programmatically.
   */
  boolean selectionEnabled = true;
  
  /**
   * Owning panel, which gives the tooltip switch, the result view and the sibling trees.
   */
  MySearchAnalyzerPanel panel;
  
  int treeIndex;

  // ----------------------------------------------------------
  public MySearchAnalyzerTree(
   DefaultTreeModel mt,
   MySearchAnalyzerPanel pnl,
   int treeIndx)
  {
   super(mt);
   
   panel = pnl;
   
   treeIndex = treeIndx;
   
   treeUtil = new MySearchAnalyzerTreeUtil();
   
   MySearchAnalyzerTree t = this;
   
   // The renderer shows the level -1 root in bold with an icon and every other node plain.
   t.setCellRenderer(new IconCellRenderer());
   t.setShowsRootHandles(true);
   t.setRootVisible(true);
   // A single click toggles a node, so one click on a "..." node fires treeWillExpand and builds
   // its children.
   t.setToggleClickCount(1);
   t.setEditable(false);
   
   // valueChanged reads only one selection path, so the tree allows one selected node at a time.
   t.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
   
   t.addTreeSelectionListener(this);
   
   t.addTreeExpansionListener(this);
   t.addTreeWillExpandListener(this);
   
   MySearchAnalyzerTreeMouseListener mouseListener = new MySearchAnalyzerTreeMouseListener(t);
   
   t.addMouseListener(mouseListener);
   t.addMouseMotionListener(mouseListener);
   
   // Tooltips are taken off Swing's shared manager and handed to MyToolTipManager2, which still
   // asks getToolTipText for the text.
   ToolTipManager.sharedInstance().unregisterComponent(t);
   MyToolTipManager2.getInstance().register(t);
   
  }
  
  /**
   * Stores the last pointer position on every move or drag; clicks and presses do nothing.
   */
  static class MySearchAnalyzerTreeMouseListener
   extends MouseAdapter
   implements MouseMotionListener {
   
   JTree tree;
   
   int x = -1;
   int y = -1;
   
   public MySearchAnalyzerTreeMouseListener(JTree t) {
    tree = t;
   }
   
   public void mouseClicked(MouseEvent event) {
   }

   public void mouseDragged(MouseEvent event) 
   {
    x = event.getX();
    y = event.getY();
   }

   public void mouseMoved(MouseEvent event) {
    x = event.getX();
    y = event.getY();
   }

   public void mousePressed(MouseEvent event) {
   }
   
  }
  
  /**
   * Builds an HTML tooltip from the dictionary entries of each Strong code on the node under the
   * pointer; it returns null, so no tooltip shows, when tooltips are off or nothing was found.
   */
  @Override
  public String getToolTipText(MouseEvent event) {
   
   String toolTipText = "";
   
   MyBibleDictTextUtil.currentInfo = null;
   
   try {
    
    boolean addCtrlF = panel.showToolTips;
    
    // modifier masks 1, 2 and 8 invert the tooltip setting
    if ((AppUtil.keyState.modifiers & 1) != 0 ||
        (AppUtil.keyState.modifiers & 2) != 0 ||
        (AppUtil.keyState.modifiers & 8) != 0) {
     addCtrlF = !addCtrlF;
    }
    
    if (! addCtrlF) {
     return null;
    }
    
    // Entry width handed to appendEntry: 90 when the application window is wider than 800 pixels,
    // otherwise 70.
    int maxWidth = AppUtil.app.getWidth() > 800 ? 90 : 70;
    
    int x = event.getX();
    int y = event.getY();
    
    // Off any row, getRowForLocation gives -1 and no path is found, so the null check covers empty
    // space in the tree.
    TreePath path = 
     getPathForRow(getRowForLocation(x, y));
    
    if (path != null) {
       
     DefaultMutableTreeNode node = getNode(path);

     MySearchAnalyzerIconData id = (MySearchAnalyzerIconData)node.getUserObject();
     
     // The "All hits" root has level -1 and no level type, so it never gets a tooltip.
     if (id.level != -1) {
      
      // A node's level indexes treeUtil.levels, which gives the type name that decides which list
      // of codes is shown.
      String ct = (String)treeUtil.levels.get(id.level);

      if ("STRONG".equals(ct)) {
       // Each code is looked up in the Strong dictionary that the dictionary panel finds for it; a
       // code with no dictionary adds nothing.
       if (id.strongs != null && id.strongs.size() > 0) {
        MyVector vect = id.strongs;
        for (int jj = 0; jj < vect.size(); jj++) {

         MyDictDb dict = null;
         if ((dict = 
              AppUtil.readerPanel.panels.dictPanel.findDict("STRONG",
                vect.get(jj))) != null) {
          int ir = dict.lookupWordIndex(
                    (String)vect.get(jj));
          // A code missing from the dictionary adds "?" with the dictionary name, so the reader
          // can see that a lookup failed.
          if (ir != -1) {
           // Two line breaks go between entries, but only after the first, so the text never
           // starts with a gap.
           if (!"".equals(toolTipText)) {
            toolTipText += "<br><br>";
           }
           String s = "";
           MyDictTextFormat formatter = 
            new MyDictTextFormat(AppUtil.readerPanel.panels.dictPanel.util, dict, null, -3);
           try {
            formatter.appendEntry(false, dict, ir, maxWidth);
           } catch (Throwable e) {
            MyUtil.logError(e);
           }
           s += formatter.html;
           toolTipText += s + "<br><br>(" + dict.getName() + ")";
          } else {
           toolTipText += "?<br><br>(" + dict.getName() + ")";
          }
         }
        }
       }
      }

      // STRONG2 nodes are handled like STRONG nodes, but their codes come from the strongs2 list.
      if ("STRONG2".equals(ct)) {
       if (id.strongs2 != null && id.strongs2.size() > 0) {
        MyVector vect = id.strongs2;
        for (int jj = 0; jj < vect.size(); jj++) {
         MyDictDb dict = null;
         if ((dict = 
              AppUtil.readerPanel.panels.dictPanel.findDict("STRONG",
                vect.get(jj))) != null) {
          int ir = dict.lookupWordIndex(
                    (String)vect.get(jj));
          if (ir != -1) {
           if (!"".equals(toolTipText)) {
            toolTipText += "<br><br>";
           }
           String s = "";
           MyDictTextFormat formatter = 
            new MyDictTextFormat(AppUtil.readerPanel.panels.dictPanel.util, dict, null, -3);
           try {
            formatter.appendEntry(false, dict, ir, maxWidth);
           } catch (Throwable e) {
            MyUtil.logError(e);
           }
           s += formatter.html;
           toolTipText += s + "<br><br>(" + dict.getName() + ")";
          } else {
           toolTipText += "?<br><br>(" + dict.getName() + ")";
          }
         }
        }
       }
      }
     }
    }

    // The body is wrapped in html tags so Swing renders the entry markup; an empty result turns
    // into null.
    if (toolTipText != null && ! "".equals(toolTipText)) {
     toolTipText = "<html><body> " + toolTipText + " </body></html>";
    } else {
     toolTipText = null;
    }
    
   } catch (Throwable e) {
    // On any error, the text built before the failure is returned as it stands.
    MyUtil.logError(e);
   }

   return toolTipText;
  }
  
  /**
   * Shows the selected node's verses in the result panel and then selects the matching node in
   * every other tree of the panel whose first level has the same type.
   */
  @Override
  public void valueChanged(TreeSelectionEvent e) {
   
   try {
    
    panel.activeTree = this;
   
    if (! selectionEnabled) {
     return;
    }
    
    // Until showSearchResults has built hits from scratch, there is nothing to display.
    if (treeUtil.hits == null) {
     return;
    }
    
    TreePath path = getSelectionPath();
    
    DefaultMutableTreeNode node = getNode(path);

    if (node == null) {
     return;
    }
    
    MyUtil.setWaitCursor((Component) MySearchAnalyzerTree.this);
    
    MySearchAnalyzerIconData id = (MySearchAnalyzerIconData)node.getUserObject();
    
    // Builds the result rows for the hits under this node; the Bible text is cleared first so that
    // only these results appear.
    MySearchDataStore search = treeUtil.makeSearchDataStore(id);
    
    panel.resultPanel.biblePanel.bibleText.clearText();
    
    try {
     panel.resultPanel.biblePanel.displaySearchResults(
      0,
      0,
      0,
      treeUtil.searching,
      search,
      50,
      0);
    } catch (Throwable x) {
     MyUtil.showError(x);
    }

    // The root (level -1) only shows all results and does not sync the other trees.
    if (id.level >= 0) {
     String ct = (String)treeUtil.levels.get(id.level);
    
     // select the matching node in the other trees of the panel
     for (int i = 1; i <= 4; i++) {
      MySearchAnalyzerTree analyzerTree = null;
      if (i == 1) {
       analyzerTree = panel.treePanel1.tree;
      } else if (i == 2) {
       analyzerTree = panel.treePanel2.tree;
      } else if (i == 3) {
       analyzerTree = panel.treePanel3.tree;
      } else if (i == 4) {
       analyzerTree = panel.treePanel4.tree;
      }
      
      if (analyzerTree != this) {
       
       // Only the other tree's top level is searched (findNode with maxDepth 0), so syncing
       // happens only when that tree's first level has the same type as this node.
       if (ct.equals((String)analyzerTree.treeUtil.levels.get(0))) {
       
        // A probe that holds only the fields for this level type; the Strong lists are cloned
        // rather than shared with this tree's node.
        MySearchAnalyzerIconData idd = new MySearchAnalyzerIconData();
      
        if ("WORD".equals(ct)) {
         idd.word = id.word;
        } else if ("STRONG".equals(ct)) {
         idd.strongs = (MyVector)id.strongs.clone();
        } else if ("STRONG2".equals(ct)) {
         idd.strongs2 = (MyVector)id.strongs2.clone();
        } else if ("BOOK".equals(ct)) {
         idd.book = id.book;
        } else if ("CHAPTER".equals(ct)) {
         idd.book = id.book;
         idd.chapter = id.chapter;
        } else if ("VERSE".equals(ct)) {
         idd.book = id.book;
         idd.chapter = id.chapter;
         idd.verse = id.verse;
        } else if ("BOOKCHAPTERVERSE".equals(ct)) {
         idd.book = id.book;
         idd.chapter = id.chapter;
         idd.verse = id.verse;
        }
        
        DefaultMutableTreeNode resNode = 
         analyzerTree.findNode(
          (DefaultMutableTreeNode)((DefaultTreeModel)analyzerTree.getModel()).getRoot(),
          idd,
          0);
       
        if (resNode != null) {
         // Disabled on the target tree so that its own valueChanged returns early and does not
         // redisplay results or sync back into this tree.
         analyzerTree.selectionEnabled = false;
          
         TreePath selPath = analyzerTree.getSelectionPath();
          
         // The target's previous selection and its parent are collapsed, so that only the new path
         // stays open there.
         if (selPath != null) {
          analyzerTree.collapsePath(selPath);
          
          TreePath parentPath = selPath.getParentPath();

          if (parentPath != null) {
           DefaultMutableTreeNode parentNode = getNode(parentPath);

           if (parentNode.getUserObject() instanceof MySearchAnalyzerIconData) {
            analyzerTree.collapsePath(parentPath);
            
            parentPath = parentPath.getParentPath();
           }
          }
         }
          
         TreePath path1 = new TreePath(resNode.getPath());
          
         analyzerTree.expandPath(path1);
          
         // Scrolling to the last row first and then back to path1 tends to leave the found node
         // near the top of the view.
         analyzerTree.scrollRowToVisible(analyzerTree.getRowCount() - 1);
         analyzerTree.scrollPathToVisible(path1);
         analyzerTree.setSelectionPath(path1);
         
         analyzerTree.selectionEnabled = true;
         panel.activeTree = MySearchAnalyzerTree.this;
        }
       }
      }
     }
    }
   } catch (Throwable x) {
    MyUtil.logError(x);
   }
   
   // Reached after any exception; the early returns all come before the wait cursor is set.
   MyUtil.setDefaultCursor(MySearchAnalyzerTree.this);
   
  }

  @Override
  public void treeWillCollapse(TreeExpansionEvent e) {
  }
  @Override
  public void treeCollapsed(TreeExpansionEvent e) {
  }
  
  /**
   * Fills a node the first time it opens: hits matching the node are grouped by the next level's
   * value and counted, the groups are sorted, and the placeholder is replaced by one child per
   * group.
   */
  @Override
  public void treeWillExpand(TreeExpansionEvent e) {
   
   DefaultMutableTreeNode node = getNode(e.getPath());
   
   if (node.getUserObject() instanceof MySearchAnalyzerIconData) {
    
    MySearchAnalyzerTree res = MySearchAnalyzerTree.this;
    
    boolean allowAll = false;
    
    // a single "..." child marks a node whose children are not built yet
    if (node.getChildCount() == 1 &&
        ((DefaultMutableTreeNode)node.getChildAt(0)).getUserObject() instanceof String &&
        "...".equals((String)((DefaultMutableTreeNode)node.getChildAt(0)).getUserObject())) {
     allowAll = true;
    }
    
    // Without hits there is nothing to group, so the placeholder stays and the node shows it.
    if (res.treeUtil.hits == null) {
     allowAll = false;
    }
    
    if (allowAll) {
     
     MyUtil.setWaitCursor((Component) res);
     
     MySearchAnalyzerIconData id1 = (MySearchAnalyzerIconData)node.getUserObject();
     
     MySearchAnalyzerTreeUtil util = res.treeUtil;
     
     // group the hits below this node by the value of the next level
     MySearchAnalyzerTreeUtilMakeSubResult un = new MySearchAnalyzerTreeUtilMakeSubResult();
     // Children sit one level below their parent; the root's level of -1 makes its children use
     // the first level, index 0.
     un.type = (String)util.levels.get(id1.level + 1);
     // The complete flag is inherited and cleared as soon as one matching hit has no value for
     // this level, such as an empty word or an empty Strong list.
     un.complete = id1.complete;
     
     int size = util.hits.size();
     for (int j = 0; j < size; j++) {
      MySearchAnalyzerIconData hit = (MySearchAnalyzerIconData)util.hits.get(j);
      // Only hits that match the expanded node's own values are grouped.
      if (hit.matches(id1)) {
       Object value = null;
       if (un.type.equals("STEM")) {
        value = hit.stem;
        if (un.complete && "".equals(hit.stem)) {
         un.complete = false;
        }
       } else if (un.type.equals("WORD")) {
        value = hit.word;
        if (un.complete && "".equals(hit.word)) {
         un.complete = false;
        }
       } else if (un.type.equals("STRONG")) {
        value = hit.strongs;
        if (un.complete && hit.strongs.size() == 0) {
         un.complete = false;
        }
       } else if (un.type.equals("STRONG2")) {
        // STRONG2 joins all of the hit's strongs into one key, so codes ["H1", "H2"] become the
        // single group "H1, H2".
        String s = "";
        for (int k = 0; k < hit.strongs.size(); k++) {
         if (k != 0) {
          s += ", ";
         }
         s += hit.strongs.get(k);
        }
        value = s;
        if (un.complete && "".equals(s)) {
         un.complete = false;
        }
       } else if (un.type.equals("OLD_NEW")) {
        value = hit.oldNew;
       } else if (un.type.equals("BOOK")) {
        value = new Integer(hit.book);
       } else if (un.type.equals("CHAPTER")) {
        value = new Integer(hit.chapter);
       } else if (un.type.equals("VERSE")) {
        value = new Integer(hit.verse);
       } else if (un.type.equals("BOOKCHAPTERVERSE")) {
        value = hit.book + "." + hit.chapter + "." + hit.verse;
       }
       
       // String values are upper-cased for the counts map, while un.keys keeps the original value
       // used to build the child.
       Object key;
       if (value instanceof String) {
        key = ((String)value).toUpperCase();
       } else {
        key = value;
       }
       
       if (un.type.equals("STRONG")) {
        // every Strong number of the hit is counted separately
        MyVector strongs = (MyVector)((MyVector)value).clone();
        // A hit with no Strong number is counted under "", so it still shows up as a group.
        if (strongs.size() == 0) {
         strongs.add("");
        }
        for (int k = 0; k < strongs.size(); k++) {
         String strong = "" + strongs.get(k);
         if (MyUtil.indexOf(un.keys, strong, false) == -1) {
          un.keys.add(strong);
          MySearchAnalyzerHitCount count = new MySearchAnalyzerHitCount();
          count.hits = 1;
          count.verses = 1;
          count.lastData = hit;
          un.counts.put(strong, count);
         } else {
          MySearchAnalyzerHitCount count = (MySearchAnalyzerHitCount)un.counts.get(strong);
          count.hits++;
          // The verse count goes up only when the hit's verse differs from the last hit counted
          // for that key, which relies on hits of one verse being next to each other; hits in 1:1,
          // 1:1 and 1:2 give hits 3 and verses 2.
          if (hit.book != count.lastData.book || hit.chapter != count.lastData.chapter || hit.verse != count.lastData.verse) {
           count.verses++;
          }
          count.lastData = hit;
         }
        }
        // STRONG keys are already counted one by one, so the single-key path below is skipped.
        continue;
       }
       
       if (MyUtil.indexOf(un.keys, value, false) == -1) {
        un.keys.add(value);
        MySearchAnalyzerHitCount count = new MySearchAnalyzerHitCount();
        count.hits = 1;
        count.verses = 1;
        count.lastData = hit;
        un.counts.put(key, count);
       } else {
        MySearchAnalyzerHitCount count = (MySearchAnalyzerHitCount)un.counts.get(key);
        count.hits++;
        if (hit.book != count.lastData.book || hit.chapter != count.lastData.chapter || hit.verse != count.lastData.verse) {
         count.verses++;
        }
        count.lastData = hit;
       }
      }
     }
     
     Comparator comparator;
     // Sort by key value when sortBy is "NAME"; otherwise sort with a comparator that reads the
     // counts map.
     if (util.sortBy.equals("NAME")) {
      comparator = new MyDbSearchComparator();
     } else {
      comparator = new MySearchAnalyzerHitComparator(un.counts);
     }
     MyUtil.sort(un.keys, 0, true, comparator);

     // Removes the "..." placeholder before the real children are inserted.
     res.removeChildren(node);
     
     for (int i = 0; i < un.keys.size(); i++) {
      MySearchAnalyzerIconData idd = 
       MySearchAnalyzerTreeUtil.createSubData(
        un, id1, un.keys.get(i));
      
      boolean sho = true;
      // With showEmpty off, groups whose data reports isEmpty are left out of the tree.
      if (! res.treeUtil.showEmpty) {
       if (idd.isEmpty()) {
        sho = false;
       }
      }
      
      if (sho) {
       DefaultMutableTreeNode tn1 = new DefaultMutableTreeNode(idd);
       ((DefaultTreeModel)getModel()).insertNodeInto(
        tn1, node, node.getChildCount());
      
       // Every level except the last gets its own placeholder so it can be expanded later;
       // last-level nodes stay leaves.
       if (idd.level < res.treeUtil.levels.size() - 1) {
        tn1.add(new DefaultMutableTreeNode("..."));
       }
      }
     }
     
     MyUtil.setDefaultCursor(res);
     
    }
   }
  }

  @Override
  public void treeExpanded(TreeExpansionEvent e) {
  }

  /**
   * Loads a search into the tree: when correctlyFromScratch is true, hits are rebuilt from the
   * result rows; otherwise the previous hits are kept. In both cases a fresh root with totals is
   * installed and expanded to treeUtil.depth.
   */
  public final void showSearchResults(MySearching search, boolean correctlyFromScratch) {
   selectionEnabled = false;
   
   treeUtil.searching = search;
   treeUtil.hitStore = search.results;
   
   if (correctlyFromScratch) {
    // build one entry per matching word of every found verse
    int rowCount = treeUtil.hitStore.getRowCount2();
    // Capacity is 1.2 times the row count because a verse can give more than one hit; 100 rows
    // reserve 120 entries.
    treeUtil.hits = new MyVector((int)(rowCount * 1.2), (byte)0);
    
    MyBibleDb db = (MyBibleDb)treeUtil.searching.db;
    
    // These flags go to MySearchKey.prepareText so that word text is normalised the same way as
    // the search keys.
    boolean hebrew = false;
    boolean greek = false;
    if (db instanceof MyBibleDb) {
     hebrew = db.isHebrew();
     greek = db.isGreek();
    }
    
    MySearchAnalyzerTreeUtil.getHungarianSuffixes();
    
    MyVector suffixes;
    if ("hu".equals(db.getLanguage())) {
     suffixes = MySearchAnalyzerTreeUtil.getHungarianSuffixes();
     suffixes.add("-e");
     suffixes.add("-\u00e9");
    } else {
     suffixes = new MyVector();
     suffixes.add("ed");
     suffixes.add("d");
     suffixes.add("ing");
     suffixes.add("s");
     suffixes.add("er");
     suffixes.add("ly");
     suffixes.add("ful");
     suffixes.add("th");
     suffixes.add("ness");
     suffixes.add("est");
     suffixes.add("'s");
    }
    suffixes.add("");
    
    treeUtil.suffixes = new MyHashSet();
    for (int i = 0; i < suffixes.size(); i++) {
     treeUtil.suffixes.add(suffixes.get(i));
    }
    
    for (int i = 0; i < rowCount; i++) {
     // A row may lack either its row id or its book, chapter and verse; each is derived from the
     // other below.
     Integer verseId = treeUtil.hitStore.getIntegerAt(i, MySearchDataStore.COL_ROW_ID);
     Integer book = treeUtil.hitStore.getIntegerAt(i, MySearchDataStore.COL_BOOK);
     Integer chapter = treeUtil.hitStore.getIntegerAt(i, MySearchDataStore.COL_CHAPTER);
     Integer verse = treeUtil.hitStore.getIntegerAt(i, MySearchDataStore.COL_VERSE);
     
     if (verseId == null) {
      verseId = db.findVerseRow(book.intValue(), chapter.intValue(), verse.intValue());
     }
     
     if (book == null) {
      VerseParam param = db.getVerseParam(verseId.intValue());
      book = param.book;
      chapter = param.chapter;
      verse = param.verse;
     }
     
     // A row id of -1 means the verse was not found, and the row becomes one "?" hit so it is
     // still counted.
     if (verseId.intValue() != -1) {
      MyDbVerseWordInfo info = new MyDbVerseWordInfo(db, verseId);
      
      int wordHits = 0;
      if (info.strongCodes != null) {
       for (int j = 0; j < info.strongCodes.length; j++) {
        // First pass: entries whose word-number byte reads 0 become hits with no word text when
        // their Strong number equals a numeric search key.
        int tag = MyDataStoreFile.unsignedByte(info.wordNumbers[j]);
        if (tag == 0) {
         boolean found = false;
         String strong = info.strongCodes[j];
         int number = AppUtil.parseStrongNumber(strong);
         for (int k = 0; k < treeUtil.searching.keys.length; k++) {
          if (treeUtil.searching.keys[k].isNumber && number == treeUtil.searching.keys[k].number) {
           found = true;
           break;
          }
         }
         
         if (found) {
          MyVector strongs = new MyVector(1, (byte)0);
          MyVector strongs2 = new MyVector(1, (byte)0);
          // The codes carry the database's Strong prefix for the book already (MyDbVerseWordInfo).
          strongs.add(strong);
          strongs2.add(strong);
          MySearchAnalyzerIconData data = new MySearchAnalyzerIconData("", "", strongs,
           strongs2, book.intValue(), chapter.intValue(), verse.intValue());
          treeUtil.hits.add(data);
          wordHits++;
         }
        }
       }
      }
      
      // indexes of the words that match a search key by text or by Strong number
      MyVector wordIndexes = new MyVector();
      int strongHits = 0;
      int size = info.strongInfos.size();
      for (int j = 0; j < size; j++) {
       boolean found = false;
       MyDbVerseWordStrongInfo wordInfo = (MyDbVerseWordStrongInfo)info.strongInfos.get(j);
       String text = MySearchKey.prepareText(treeUtil.searching.param, wordInfo.text, hebrew, greek);
       // The empty-bodied loop stops at the first key that matches the prepared text, leaving
       // found true.
       for (int k = 0; k < treeUtil.searching.keys.length && !(found = treeUtil.searching.keys[k].matches(text)); k++) {}
       
       // A word can also match through any of its Strong numbers against a numeric key.
       for (int k = 0; k < wordInfo.strongNumbers.size(); k++) {
        int number = (Integer)wordInfo.strongNumbers.get(k);
        for (int m = 0; m < treeUtil.searching.keys.length; m++) {
         if (treeUtil.searching.keys[m].isNumber && number == treeUtil.searching.keys[m].number) {
          found = true;
          break;
         }
        }
       }
       
       if (found) {
        Integer wordIndex = new Integer(wordInfo.wordNumber);
        // Several parts can share one word number; the index is stored once so the word gives only
        // one hit.
        if (!wordIndexes.contains(wordIndex)) {
         wordIndexes.add(wordIndex);
        }
        strongHits++;
       }
      }
      
      // With no match at all, the sentinel index -1000 is used; no word carries that number, so
      // the loop below yields one hit with no text and no codes, and the verse is still counted.
      if (wordHits == 0 && strongHits == 0) {
       wordIndexes.add(new Integer(-1000));
      }
      
      for (int j = 0; j < wordIndexes.size(); j++) {
       int wordIndex = (Integer)wordIndexes.get(j);
       String text = "";
       MyVector strongs = new MyVector(1, (byte)0);
       MyVector strongs2 = new MyVector(1, (byte)0);
       // The word's text is joined from every part that has this word number, and each Strong
       // number is prefixed with the database's Strong code for the book.
       for (int k = 0; k < size; k++) {
        MyDbVerseWordStrongInfo wordInfo = (MyDbVerseWordStrongInfo)info.strongInfos.get(k);
        if (wordInfo.wordNumber == wordIndex) {
         text += wordInfo.text;
         for (int m = 0; m < wordInfo.strongNumbers.size(); m++) {
          strongs.add(db.getStrongDictCode(book.intValue()) + wordInfo.strongNumbers.get(m));
          strongs2.add(db.getStrongDictCode(book.intValue()) + wordInfo.strongNumbers.get(m));
         }
        }
       }
       String word = MyUtil.cleanText(text, "", true, true);
       MySearchAnalyzerIconData data = new MySearchAnalyzerIconData("@@", word, strongs, strongs2,
        book.intValue(), chapter.intValue(), verse.intValue());
       treeUtil.hits.add(data);
      }
     } else {
      MyVector strongs = new MyVector(1, (byte)0);
      MyVector strongs2 = new MyVector(1, (byte)0);
      MySearchAnalyzerIconData data = new MySearchAnalyzerIconData("?", "?", strongs, strongs2,
       book.intValue(), chapter.intValue(), verse.intValue());
      treeUtil.hits.add(data);
     }
    }
   }
   
   treeUtil.refresh();
   
   MySearchAnalyzerIconData id = new MySearchAnalyzerIconData(
    null,
    null,
    MyUtil.translate(
     "Retrieving data") + "...");
     
   DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(id);
   
   if (correctlyFromScratch) {
    ((DefaultTreeModel)getModel()).setRoot(treeNode);
    repaint();
   }
   
       MySearchAnalyzerIconData root = 
        new MySearchAnalyzerIconData(
         null,
         null,
         MyUtil.translate("All hits"));
       root.level = -1;
       
       // Verses are counted by changes between consecutive hits; lastBook starts at -1, so the
       // first hit always counts, and hits in 1:1, 1:1 and 1:2 give 3 hits and 2 verses.
       int numOfHits = 0;
       int numOfVerses = 0;
       int lastBook = -1;
       int lastChapter = 0;
       int lastVerse = 0;
       int size = treeUtil.hits.size();
       for (int i = 0; i < size; i++) {
        MySearchAnalyzerIconData tn1 = (MySearchAnalyzerIconData)treeUtil.hits.get(i);
        numOfHits++;
        if (tn1.book != lastBook ||
            tn1.chapter != lastChapter ||
            tn1.verse != lastVerse) {
         numOfVerses++;
        }
        lastBook = tn1.book;
        lastChapter = tn1.chapter;
        lastVerse = tn1.verse;
       }
       
       root.hitCount = numOfHits;
       root.verseCount = numOfVerses;
  
       DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode(root);
       // The placeholder makes the root expandable, so treeWillExpand builds its children on first
       // expansion.
       treeNode1.add(new DefaultMutableTreeNode("..."));
              
       ((DefaultTreeModel)getModel()).setRoot(treeNode1);

       repaint();

       selectionEnabled = true;

       // The root is collapsed first, so that expandToDepth opens it again and fires the lazy fill
       // from a known state.
       collapsePath(new TreePath(treeNode1.getPath()));
       expandToDepth();
  }
  
  // This is for copy.
  private String appendNodeText(
   DefaultMutableTreeNode node,
   int mindepth, int maxdepth, MyDataStore ds) {
   
   // Walks the tree depth first: nodes above maxdepth each get their own line indented two spaces
   // per level, while children at maxdepth are joined with "; " on one line, and each of them adds
   // its verse rows to ds when ds is not null.
   String toolTipText = "";

   MySearchAnalyzerIconData id = (MySearchAnalyzerIconData)node.getUserObject();

   // The root's level of -1 is below mindepth 0, so it is not printed.
   if (id.level >= mindepth) {
    toolTipText += MyUtil.repeat(" ", id.level << 1);
    toolTipText += "- " + id.title + MyUtil.newLine();
   }
   
   for (int i = 0; i < node.getChildCount(); i++) {
    DefaultMutableTreeNode v = 
     (DefaultMutableTreeNode) node.getChildAt(i);
    if (v.getUserObject() instanceof MySearchAnalyzerIconData) {
     MySearchAnalyzerIconData idd = 
      (MySearchAnalyzerIconData)v.getUserObject();
     if (idd.level < maxdepth) {
      toolTipText += appendNodeText(v, mindepth, maxdepth, ds);
     } else {
      // The first child starts an indented line and later ones are joined with "; "; for level-1
      // children A and B, this gives "  - A; B".
      if (i == 0) {
       toolTipText += MyUtil.repeat(" ", idd.level << 1);
       toolTipText += "- ";
      } else {
       toolTipText += "; ";
      }
     
      toolTipText += idd.title;
      if (i == node.getChildCount() - 1) {
       toolTipText += MyUtil.newLine();
      }
      
      if (ds != null) {
       // One ds row is added per verse in the node's result set, tagged with the node title for
       // the copy dialog.
       MyDataStore data0 = treeUtil.makeSearchDataStore(idd);
       for (int j = 0; j < data0.getRowCount2(); j++) {
        int r = ds.addDefaultRow();
        ds.setValueAt(data0.getValueAt(j, "BOOK"), r, "BOOK");
        ds.setValueAt(data0.getValueAt(j, "CHAPTER"), r, "CHAPTER");
        ds.setValueAt(data0.getValueAt(j, "VERSE"), r, "VERSE");
        ds.setValueAt(idd.title, r, "TITLE_FOR_COPY_DIALOG");
       }
      }
     }
    }
   }
   
   return toolTipText;
  }
  
  private String buildCopyText(int mindepth, int maxdepth, MyDataStore ds) {
   DefaultMutableTreeNode node = 
    (DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot();
   // Starts from the root, so nodes at maxdepth are gathered across the whole tree, not only under
   // the selection.
   return appendNodeText(node, 0, maxdepth, ds);
  }

 
  /**
   * Collects the verses of every node at the selected node's depth, or at treeUtil.depth when
   * nothing is selected, and opens the verse copy dialog on them.
   */
  public final void copyVerses() {
   
   MyDataStore ds = new MyDataStore();
   // Table filled by appendNodeText: book, chapter, verse and the title of the group each row came
   // from.
   ds.addSizedColumn("BOOK", "BOOK", Integer.class, 
    new Integer(2), new Integer(12));
   ds.addSizedColumn("CHAPTER", "CHAPTER", Integer.class,
    new Integer(2), new Integer(12));
   ds.addSizedColumn("VERSE", "VERSE", Integer.class,
    new Integer(2), new Integer(12));
   ds.addSizedColumn("TITLE_FOR_COPY_DIALOG", "TITLE_FOR_COPY_DIALOG",
    String.class, new Integer(12),
    new Integer(12));
   
   TreePath path = getSelectionPath();
  
   if (path != null) {
    DefaultMutableTreeNode node = getNode(path);
    MySearchAnalyzerIconData id = 
     (MySearchAnalyzerIconData)node.getUserObject();
    // The selected node's level is used as the depth, so selecting a level-1 node copies the
    // verses of every level-1 node.
    buildCopyText(0, id.level, ds);
   } else {
    buildCopyText(0, treeUtil.depth, ds);
   }
    
   // a title is kept only on the first row of a run of equal titles
   String lastTitle = null;
   for (int i = 0; i < ds.getRowCount2(); i++) {
    String title = ds.getStringAt(i, "TITLE_FOR_COPY_DIALOG");
    // lastTitle is updated even after a title is blanked, so rows titled A, A, A become A, null,
    // null.
    if (lastTitle != null && title != null) {
     if (title.equals(lastTitle)) {
      ds.setValueAt(null, i, "TITLE_FOR_COPY_DIALOG");
     }
    }
    lastTitle = title;
   }
   
   MyVerseCopyDialog dialog = new MyVerseCopyDialog(panel.resultPanel.biblePanel, ds, treeUtil.searching, true);
   dialog.showDialog();
   
  }
  
  
  /**
   * Opens the tree down to treeUtil.depth; each expandPath fires treeWillExpand first, so children
   * exist before expandNodes walks into them.
   */
  public final void expandToDepth() {
   int i = treeUtil.depth;
   expandNodes(
    (DefaultMutableTreeNode) 
    ((DefaultTreeModel)getModel()).getRoot(),
    i);
  }

  private void expandNodes(
   DefaultMutableTreeNode node,
   int depth) {
   this.expandPath(new TreePath(node.getPath()));
   for (int i = 0; i < node.getChildCount(); i++) {
    DefaultMutableTreeNode v = 
     (DefaultMutableTreeNode) node.getChildAt(i);
    if (v.getUserObject() instanceof MySearchAnalyzerIconData) {
     MySearchAnalyzerIconData id = 
      (MySearchAnalyzerIconData)v.getUserObject();
     // Children above the depth limit are expanded in turn; children at or past it are left as
     // they are.
     if (id.level < depth) {
      expandNodes(v, depth);
     } else {
      isExpanded(new TreePath(v.getPath()));
     }
    }
   }
  }

  /**
   * Depth-first search in child order for the first node the probe matches; nodes deeper than
   * maxDepth are neither tested nor searched, and "..." placeholders are skipped.
   */
  private DefaultMutableTreeNode findNode(
   DefaultMutableTreeNode node,
   MySearchAnalyzerIconData idd, int maxDepth) {
    for (int i = 0; i < node.getChildCount(); i++) {
     DefaultMutableTreeNode v = 
      (DefaultMutableTreeNode) node.getChildAt(i);
     if (v.getUserObject() instanceof MySearchAnalyzerIconData) {
      MySearchAnalyzerIconData id = 
       (MySearchAnalyzerIconData)v.getUserObject();
      if (id.level <= maxDepth) {
       if (idd.matches(id)) {
        return v;
       } else {
        if (v.getChildCount() > 0) {
         DefaultMutableTreeNode r = findNode(v, idd, maxDepth);
         if (r != null) {
          return r;
         }
        }
       }
      }
     }
    }
   return null;
  }

  /**
   * Shows the level -1 root in bold with the default open-folder icon, and every other data node
   * in plain text with no icon.
   */
  class IconCellRenderer extends DefaultTreeCellRenderer
  {

    protected Icon icon;

    public IconCellRenderer() {
     icon = getDefaultOpenIcon();
    }

    @Override
    public Component getTreeCellRendererComponent(
     JTree tree,
     Object value,
     boolean selected,
     boolean expanded,
     boolean leaf,
     int row,
     boolean hasFocus) 
    {
      // The superclass sets the text and colours first; the icon and font are then overridden on
      // the same reused component.
      super.getTreeCellRendererComponent(
        tree, value, selected, expanded, leaf, row, hasFocus);
      
      if (value instanceof DefaultMutableTreeNode) {
       DefaultMutableTreeNode node = 
        (DefaultMutableTreeNode) value;
       if (node.getUserObject() instanceof MySearchAnalyzerIconData) {
        MySearchAnalyzerIconData id = 
         (MySearchAnalyzerIconData)node.getUserObject();

        boolean isTitle = false;
        isTitle = (id.level == -1);
        if (isTitle) {
         this.setIcon(icon);        
         this.setFont(new Font("SansSerif", Font.BOLD, 12));
        } else {
         this.setIcon(null);        
         this.setFont(new Font("SansSerif", Font.PLAIN, 12));
        }
       }
      }

      return this;
    }

  }


 }

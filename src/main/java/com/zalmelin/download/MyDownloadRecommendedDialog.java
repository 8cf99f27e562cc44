/*
 * Modal dialog that shows a download site's recommended modules in a tree grouped into categories
 * and queues the ones the user keeps checked. The constructor looks up each recommended module
 * code, clones the module, files it into the first matching group and builds one category node per
 * non-empty group under a hidden root, expanding them on the UI thread. A global "show this
 * dialog" flag and a per-module flag live in AppUtil.installSettings under keys starting with
 * QUESTION_MESSAGE_DOWNLOAD_5.4.0. actionPerformed toggles the per-module flags and, on Download,
 * passes each checked module to MyDownloadFrame.queueModule before hiding the dialog.
 */
package com.zalmelin.download;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyCodeString;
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
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class MyDownloadRecommendedDialog
  extends MyDialog
  implements ActionListener, ComponentListener {
  private MyButton                 downloadButton;
  private MyButton                 cancelButton;

  private DefaultTreeModel         treeModel;
  private MyDownloadFrame          downloadFrame;
  private DefaultMutableTreeNode   rootNode;

  /**
   * Package-private so code in this package can reach the tree directly.
   */
  MyDownloadTree                   tree;

  public MyDownloadRecommendedDialog(final MyDownloadFrame downloadFrame, final MyDownloadSite site,
      final MyVector recomMods) {
    super(JOptionPane.getFrameForComponent(downloadFrame), MyUtil.translate("Recommended downloads"), true);

    this.downloadFrame = downloadFrame;
    Container contentPane = getContentPane();

    rootNode = new DefaultMutableTreeNode("ROOT");
    treeModel = new DefaultTreeModel(rootNode);
    tree = new MyDownloadTree(treeModel, downloadFrame, true);
    tree.parentDialog = this;
    tree.setRootVisible(false);
    // A single click expands or collapses a category.
    tree.setToggleClickCount(1);

    JScrollPane scrollPane = new JScrollPane(tree);

    DefaultMutableTreeNode altResourceRootNode;

    //
    // Sort the recommended modules into categories:
    //
    MyVector nodes = new MyVector();
    MyVector newerMods = new MyVector();
    MyVector registeredMods = new MyVector();
    MyVector bibles = new MyVector();
    MyVector dicts = new MyVector();
    MyVector comments = new MyVector();
    MyVector ebooks = new MyVector();
    MyVector crossReferences = new MyVector();
    MyVector maps = new MyVector();
    MyVector translates = new MyVector();
    MyVector audios = new MyVector();
    // recomMods holds module codes as Strings; each one is looked up on the site.
    for (int i = 0; i < recomMods.size(); i++) {
      String k = (String) recomMods.get(i);
      MyModule module = site.findModule(k);
      if (module == null) {
        // Placeholder module for a name the download site doesn't know:
        module = new MyModule(k);
      }
      if (module != null) {
        // Work on a copy; modules turned off earlier start unselected:
        module = (MyModule) module.clone();
        module.selected = null;
        // The per-module key is the global key plus the module code, so code "ABC" gives
        // "QUESTION_MESSAGE_DOWNLOAD_5.4.0ABC"; a missing entry counts as YES and the module stays
        // unmarked.
        String pnl = "QUESTION_MESSAGE_DOWNLOAD_5.4.0" + module.moduleCode;
        String q = AppUtil.installSettings.getPropertyOrDefault(pnl, "YES");
        if (!"YES".equals(q)) {
          module.selected = Boolean.FALSE;
        }
      }
      // The tests run in order and each module lands in one group only: an outdated Bible goes to
      // Newer modules, not Bible. Modules that are not downloadable or match none of the flags are
      // dropped.
      if (module != null && module.isDownloadable()) {
        if (module.isUpdateNeeded()) {
          newerMods.add(module);
        }
        else if (module.isRegistered()) {
          registeredMods.add(module);
        }
        else if (module.isBible) {
          bibles.add(module);
        }
        else if (module.isDictionary) {
          dicts.add(module);
        }
        else if (module.isCommentary) {
          comments.add(module);
        }
        else if (module.isEbook) {
          ebooks.add(module);
        }
        else if (module.isReference) {
          crossReferences.add(module);
        }
        else if (module.isMap) {
          maps.add(module);
        }
        else if (module.isTranslation) {
          translates.add(module);
        }
        else if (module.isAudio) {
          audios.add(module);
        }
      }
    } //for
    //
    // Category nodes:
    //
    if (newerMods.size() != 0) {
      // createCategoryNode already attaches the node to rootNode; nodes only keeps the category
      // nodes for the later expansion. The order of these blocks sets the display order, with maps
      // shown before cross references.
      altResourceRootNode = createCategoryNode(MyUtil.translate("Newer modules"), newerMods);
      nodes.add(altResourceRootNode);
    }
    if (registeredMods.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Registered"), registeredMods);
      nodes.add(altResourceRootNode);
    }
    if (bibles.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Bible") + " - " + MyUtil.translate("Recommended"), bibles);
      nodes.add(altResourceRootNode);
    }
    if (dicts.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Dictionary") + " - " + MyUtil.translate("Recommended"),
        dicts);
      nodes.add(altResourceRootNode);
    }
    if (comments.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Commentary") + " - " + MyUtil.translate("Recommended"),
        comments);
      nodes.add(altResourceRootNode);
    }
    if (ebooks.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("E-book") + " - " + MyUtil.translate("Recommended"), ebooks);
      nodes.add(altResourceRootNode);
    }
    if (maps.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Map") + " - " + MyUtil.translate("Recommended"), maps);
      nodes.add(altResourceRootNode);
    }
    if (crossReferences.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Cross references") + " - " + MyUtil.translate("Recommended"),
        crossReferences);
      nodes.add(altResourceRootNode);
    }
    if (translates.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Translate") + " - " + MyUtil.translate("Recommended"),
        translates);
      nodes.add(altResourceRootNode);
    }
    if (audios.size() != 0) {
      altResourceRootNode = createCategoryNode(MyUtil.translate("Audio-Bible import") + " - " + MyUtil.translate("Recommended"),
        audios);
      nodes.add(altResourceRootNode);
    }
    // The category nodes were attached to rootNode directly, which fires no model events;
    // installing a fresh model over the same root makes the tree read the finished structure.
    DefaultTreeModel model = new DefaultTreeModel(rootNode);
    tree.setModel(model);

    // A row height of 0 lets each row take its renderer's preferred height, so rows of different
    // height are possible.
    tree.setRowHeight(0);

    // Expansion is posted to the UI thread so it runs after the new model is in place.
    MyUtil.runInUiThread(new Runnable() {
      public void run() {
        //
        // Expand the category nodes:
        //
        for (int i = 0; i < nodes.size(); i++) {
          tree.expandPath(new TreePath(((DefaultMutableTreeNode) nodes.get(i)).getPath()));
        }
      }
    });

    //
    // Download now button:
    //
    JPanel downloadButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    {
      // Download:
      downloadButton = new MyButton(MyUtil.translate("Download"), SpecUtil.getDownloadIcon());
      // Cancel:
      cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
      // isConfirmButtonLeft picks the order: Download then Cancel, or Cancel then Download.
      if (MyUtil.isConfirmButtonLeft()) {
        downloadButtonPanel.add(downloadButton);
      }
      downloadButtonPanel.add(cancelButton);
      if (!MyUtil.isConfirmButtonLeft()) {
        downloadButtonPanel.add(downloadButton);
      }
      // Equal buttons:
      int w = downloadButton.getPreferredSize().width;
      if (w < cancelButton.getPreferredSize().width) {
        w = cancelButton.getPreferredSize().width;
      }
      Dimension d = new Dimension(w, downloadButton.getPreferredSize().height);
      downloadButton.setPreferredSize(d);
      downloadButton.setMaximumSize(d);
      downloadButton.setMinimumSize(d);
      cancelButton.setPreferredSize(d);
      cancelButton.setMaximumSize(d);
      cancelButton.setMinimumSize(d);
    }

    //
    // Checkbox for showing this dialog in the future:
    //
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // Each click flips the stored global flag: YES becomes NO and any other value becomes YES. The
    // check box starts checked exactly when the flag is YES, so the two stay in step while nothing
    // else writes this key.
    AbstractAction showAgainAction = new AbstractAction(MyUtil.translate("Show this dialog in the future")) {
      public void actionPerformed(final ActionEvent e) {
        String pnl = "QUESTION_MESSAGE_DOWNLOAD_5.4.0";
        String e1 = AppUtil.installSettings.getPropertyOrDefault(pnl, "YES");
        String newV;
        if (e1.equals("YES")) {
          newV = "NO";
        }
        else {
          newV = "YES";
        }
        AppUtil.installSettings.setProperty(pnl, newV);
      }
    };
    MyCheckBox cb = new MyCheckBox(showAgainAction);
    // A missing setting counts as YES and shows the box checked.
    cb.setSelected("YES".equals(AppUtil.installSettings.getPropertyOrDefault("QUESTION_MESSAGE_DOWNLOAD_5.4.0",
      "YES")));

    //
    // Assemble all components into the dialog:
    //
    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.initConstraints(gridBagConstraints);
    {
      // Row 0 holds the label, row 1 the tree with all extra space (weights 1), row 3 the check
      // box and row 10 the buttons; GridBagLayout gives empty rows no height, so the gaps in gridy
      // add no space.
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.insets = new Insets(15, 15, 0, 15);
      mainPanel.add(new JLabel(MyUtil.translate("Recommended downloads") + ":"), gridBagConstraints);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 1;
      gridBagConstraints.insets = new Insets(15, 15, 0, 15);
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      mainPanel.add(scrollPane, gridBagConstraints);
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.insets = new Insets(15, 15, 0, 15);
      mainPanel.add(cb, gridBagConstraints);
      gridBagConstraints.gridy = 10;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.anchor = GridBagConstraints.CENTER;
      gridBagConstraints.insets = new Insets(15, 20, 5, 20);
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(downloadButtonPanel, gridBagConstraints);
      // Reset the gridBagConstraints:
      gridBagConstraints.fill = GridBagConstraints.NONE;
      // Restores fill, width and anchor so later use of the shared constraints does not inherit
      // the button row's REMAINDER span.
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
    }

    downloadButton.addActionListener(this);
    cancelButton.addActionListener(this);

    contentPane.add("Center", mainPanel);

    // Fixes the width at 500 while keeping the height the layout asks for, then packs to that
    // size.
    setPreferredSize(new Dimension(500, getPreferredSize().height));
    pack();
    MyUtil.adjustWindow(this);
    setLocationRelativeTo(AppUtil.app);
    // Later resizes reach componentResized, which lays the tree out again.
    addComponentListener(this);
  }
  /**
   * Builds a category node whose MyCodeString uses the label as both values, attaches it to
   * rootNode and adds one child per module wrapping a MyDownloadTree.IconData. Only modules whose
   * selected field is non-null, which here means FALSE from a stored NO, get an item layout with
   * its check box cleared. The others have no layout, and actionPerformed queues them as selected.
   * If creating the layout fails, the error is printed and the module keeps no layout, so it also
   * counts as selected.
   */
  private DefaultMutableTreeNode createCategoryNode(final String label, final MyVector mods) {
    DefaultMutableTreeNode result;
    {
      DefaultMutableTreeNode n;
      {
        result = new DefaultMutableTreeNode(new MyCodeString(label, label));
        rootNode.add(result);
      }
      // Add all modules:
      for (int i = 0; i < mods.size(); i++) {
        MyModule module = (MyModule) mods.get(i);
        MyDownloadTree.IconData iconData = new MyDownloadTree.IconData(null, null, module);
        if (module.selected != null) {
          try {
            iconData.itemLayout = new MyDownloadItemLayout(downloadFrame);
            iconData.itemLayout.checkBox.setSelected(false);
          } catch (final Throwable e01) {
            e01.printStackTrace();
          }
        }
        n = new DefaultMutableTreeNode(iconData);
        result.add(n);
      }
    }
    return result;
  }
  /**
   * Updates the tree layout when the dialog is resized.
   */
  public final void componentResized(final ComponentEvent e) {
    tree.refreshLayout();
  }
  public final void componentMoved(final ComponentEvent e) {
    // Nothing to do.
  }
  public final void componentShown(final ComponentEvent e) {
    // Nothing to do.
  }
  public final void componentHidden(final ComponentEvent e) {
    // Nothing to do.
  }
  /**
   * Listens to the download and cancel buttons and the module check boxes.
   */
  public final void actionPerformed(final ActionEvent e) {
    // On Download, collectNodes gathers the nodes under the current root; only nodes holding
    // IconData stand for modules, so category nodes are skipped.
    try {
      if (e.getSource() == downloadButton) {
        MyVector checks = new MyVector();
        tree.collectNodes((DefaultMutableTreeNode) ((DefaultTreeModel) tree.getModel()).getRoot(), checks);
        for (int i = 0; i < checks.size(); i++) {
          DefaultMutableTreeNode checkNode = (DefaultMutableTreeNode) checks.get(i);
          Object uO = checkNode.getUserObject();
          if (uO instanceof MyDownloadTree.IconData) {
            MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) uO;
            MyModule module = iconData.module;
 
            // Module checkbox selected?
            boolean typeSelected = true;
            // A module without an item layout has no check box to clear and is always queued.
            if (iconData.itemLayout != null) {
              typeSelected = iconData.itemLayout.checkBox.isSelected();
            }
            if (typeSelected) {
              downloadFrame.queueModule(null, null, module);
            }
          }
        } //for
        // The dialog is hidden rather than disposed once every checked module has been queued.
        setVisible(false);
      }
      if (e.getSource() == cancelButton) {
        setVisible(false);
      }
      // The branches are checked one after another, not as alternatives. For a MyCheckBox source,
      // the MyModule in its userData has its stored flag flipped, which decides whether that
      // module starts unchecked the next time the dialog is built.
      if (e.getSource() instanceof MyCheckBox) {
        // The modules selection flag changed:
        MyModule module = (MyModule) ((MyCheckBox) e.getSource()).userData;
        if (module != null) {
          String pnl = "QUESTION_MESSAGE_DOWNLOAD_5.4.0" + module.moduleCode;
          String e1 = AppUtil.installSettings.getPropertyOrDefault(pnl, "YES");
          if ("YES".equals(e1)) {
            AppUtil.installSettings.setProperty(pnl, "NO");
          }
          else {
            AppUtil.installSettings.setProperty(pnl, "YES");
          }
        }
      }
    } catch (final Throwable e01) {
      // Any failure while queueing or toggling is handed to handleError instead of reaching the
      // event thread.
      MyUtil.handleError(e01);
    }
  }
}

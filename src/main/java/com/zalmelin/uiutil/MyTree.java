package com.zalmelin.uiutil;

import javax.swing.JTree;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class MyTree extends JTree {

	public MyTree(TreeModel model) {
		super(model);
	}

	public DefaultMutableTreeNode getNode(TreePath path) {
		if (path == null) return null;
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * Removes every child of the node and tells the model.
	 */
	public void removeChildren(DefaultMutableTreeNode node) {
		node.removeAllChildren();
		((DefaultTreeModel) getModel()).nodeStructureChanged(node);
	}

	/**
	 * Measures the rows again, e.g. after the width available to them changed.
	 */
	public void refreshLayout() {
		TreeUI ui = getUI();
		if (ui instanceof BasicTreeUI) {
			// setting the indent clears the cached row sizes
			BasicTreeUI basicUI = (BasicTreeUI) ui;
			basicUI.setLeftChildIndent(basicUI.getLeftChildIndent());
		}
		treeDidChange();
	}
}

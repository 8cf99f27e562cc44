package com.zalmelin.etimology;

import com.zalmelin.db.MyDictDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The etymology of a Strong's entry as a tree: the words it comes from and, in turn, theirs, and
 * the words derived from it and from those (the dictionary's ETYMOLOGY_FROM and ETYMOLOGY_TO
 * data). The entry of the selected word is shown beside the tree.
 */
public class MyEtymologyAnalyzerFrame extends JFrame implements TreeSelectionListener {

	private MyDictDb dict;
	private final JTree tree;
	private final JEditorPane entryPane;

	/**
	 * A word of the tree, shown with its entry's heading.
	 */
	private static class Word {
		final String word;
		final String label;

		Word(String word, String label) {
			this.word = word;
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public MyEtymologyAnalyzerFrame() {
		super(MyUtil.translate("Etymology analyzer"));
		tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("")));
		tree.addTreeSelectionListener(this);
		entryPane = new JEditorPane("text/html", "");
		entryPane.setEditable(false);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(entryPane));
		splitPane.setResizeWeight(0.4);
		getContentPane().add(splitPane);
		setIconImages(SpecUtil.getAppIcons());
		setSize(new Dimension(SpecUtil.dp(700), SpecUtil.dp(450)));
	}

	/**
	 * Shows the etymology of the entry strong of the dictionary.
	 */
	public final void analyze(MyDictDb dict, String strong) {
		this.dict = dict;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(toWord(strong));
		DefaultMutableTreeNode from = new DefaultMutableTreeNode(MyUtil.translate("Comes from"));
		DefaultMutableTreeNode to = new DefaultMutableTreeNode(MyUtil.translate("Derived words"));
		root.add(from);
		root.add(to);
		addRelations(from, strong, true, new MyHashSet());
		addRelations(to, strong, false, new MyHashSet());
		tree.setModel(new DefaultTreeModel(root));
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		tree.setSelectionRow(0);
	}

	/**
	 * Adds the words that word comes from (or that derive from it) below node, and theirs below
	 * them; a word met again on the way is not followed twice.
	 */
	private void addRelations(DefaultMutableTreeNode node, String word, boolean from, MyHashSet seen) {
		seen.add(word);
		MyVector words = from ? dict.getEtymologyFrom(word) : dict.getEtymologyTo(word);
		for (int i = 0; i < words.size(); i++) {
			String w = ((String) words.get(i)).trim();
			if (w.length() == 0) continue;
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(toWord(w));
			node.add(child);
			if (!seen.contains(w)) addRelations(child, w, from, seen);
		}
	}

	private Word toWord(String word) {
		int index = dict.lookupWordIndex(word);
		return new Word(word, index == -1 ? word + " ?" : dict.getEntryDisplay(index));
	}

	public void valueChanged(TreeSelectionEvent e) {
		try {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
			if (node == null || !(node.getUserObject() instanceof Word)) return;
			int index = dict.lookupWordIndex(((Word) node.getUserObject()).word);
			String html = "?";
			if (index != -1) {
				MyDictTextFormat format = new MyDictTextFormat(AppUtil.readerPanel.panels.dictPanel.util, dict, null, 0);
				format.appendEntry(false, dict, index, 0);
				html = format.html.toString();
			}
			entryPane.setText("<html><body>" + html + "</body></html>");
			entryPane.setCaretPosition(0);
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
}

package com.zalmelin.download;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The modules of one tab of the download window, or of the recommended-downloads dialog, under
 * their language or category nodes. A module row shows the module's cover, names and the state of
 * its download. In the recommended dialog the row also shows whether the module is to be
 * downloaded, which a click on the row switches.
 */
public class MyDownloadTree extends MyTree {

	/**
	 * The recommended-downloads dialog told about each switched module.
	 */
	public MyDownloadRecommendedDialog parentDialog;

	private MyDownloadFrame frame;
	private boolean recommendedMode;

	public MyDownloadTree(DefaultTreeModel model, MyDownloadFrame frame, boolean recommendedMode) {
		super(model);
		this.frame = frame;
		this.recommendedMode = recommendedMode;
		setCellRenderer(new ModuleRenderer());
		if (recommendedMode) {
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					switchSelection(getPathForLocation(e.getX(), e.getY()));
				}
			});
		}
	}

	/**
	 * Measures and draws the rows again after nodes were removed or changed.
	 */
	public void tableUpdate() {
		refreshLayout();
		repaint();
	}

	/**
	 * Adds every node below root, each before its children.
	 */
	public void collectNodes(DefaultMutableTreeNode root, MyVector nodes) {
		Enumeration e = root.preorderEnumeration();
		e.nextElement();
		while (e.hasMoreElements()) {
			nodes.add(e.nextElement());
		}
	}

	/**
	 * A module without an item layout is to be downloaded; switching gives it one with its check
	 * box turned, and tells the dialog, which stores the choice.
	 */
	private void switchSelection(TreePath path) {
		if (path == null) return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (!(node.getUserObject() instanceof IconData)) return;
		IconData iconData = (IconData) node.getUserObject();
		if (iconData.itemLayout == null) {
			iconData.itemLayout = new MyDownloadItemLayout(frame);
			iconData.itemLayout.checkBox.setSelected(true);
		}
		MyCheckBox checkBox = iconData.itemLayout.checkBox;
		checkBox.userData = iconData.module;
		checkBox.setSelected(!checkBox.isSelected());
		if (parentDialog != null) {
			parentDialog.actionPerformed(new ActionEvent(checkBox, ActionEvent.ACTION_PERFORMED, ""));
		}
		((DefaultTreeModel) getModel()).nodeChanged(node);
	}

	/**
	 * The stored small cover of the module, fetched by MyDownloadModuleImageRefreshThread when the
	 * catalogue has one that is not stored yet; the module icon until then.
	 */
	private Icon getCover(IconData iconData, DefaultMutableTreeNode node, int row) {
		if (iconData.icon == null) {
			if (iconData.detailId == 0) {
				iconData.detailId = AppUtil.sysDataDb.getDownloadDetailId(-1, iconData.module.moduleCode);
			}
			byte[] image = iconData.detailId > 0 ? AppUtil.sysDataDb.getDetailSmallImage(iconData.detailId) : null;
			if (image != null) {
				iconData.icon = scale(new ImageIcon(image));
			} else {
				if (iconData.detailId > 0 && !iconData.imageRequested) {
					iconData.imageRequested = true;
					MyDownloadModuleImageRefreshThread.queueImageRefresh(iconData.detailId, this, node, row);
				}
				return scale(SpecUtil.getModuleIcon(iconData.module));
			}
		}
		return iconData.icon;
	}

	private static Icon scale(ImageIcon icon) {
		return new ImageIcon(MyUtil.scaleImage(MyUtil.toBufferedImage(icon.getImage()), 34, 50));
	}

	private class ModuleRenderer extends DefaultTreeCellRenderer {

		private JPanel panel = new JPanel(new BorderLayout(8, 0));
		private JLabel coverLabel = new JLabel();
		private JLabel textLabel = new JLabel();
		private JCheckBox checkBox = new JCheckBox();

		ModuleRenderer() {
			checkBox.setOpaque(false);
			panel.add(coverLabel, BorderLayout.WEST);
			panel.add(textLabel, BorderLayout.CENTER);
			if (recommendedMode) {
				panel.add(checkBox, BorderLayout.EAST);
			}
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (!(node.getUserObject() instanceof IconData)) {
				return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			}
			IconData iconData = (IconData) node.getUserObject();
			MyModule module = iconData.module;
			String text = "<html><b>" + module.getShortName() + "</b> - " + module.getTitle();
			if (!MyUtil.isEmpty(module.downloadSize)) {
				text += " (" + module.downloadSize + ")";
			}
			if (!MyUtil.isEmpty(iconData.status)) {
				text += "<br><font color=\"blue\">" + iconData.status + "</font>";
			} else if (module.isInstalled()) {
				text += "<br><font color=\"blue\">" + MyUtil.translate("Installed") + "</font>";
			}
			textLabel.setText(text + "</html>");
			textLabel.setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
			coverLabel.setIcon(getCover(iconData, node, row));
			checkBox.setSelected(iconData.itemLayout == null || iconData.itemLayout.checkBox.isSelected());
			panel.setOpaque(selected);
			panel.setBackground(getBackgroundSelectionColor());
			return panel;
		}
	}

	/**
	 * The user object of a module node: the module, its covers and the state of its download.
	 */
	public static class IconData {

		/**
		 * The cover shown for the module, and for an expanded node; null until the stored cover is
		 * read.
		 */
		public Icon icon;
		public Icon expandedIcon;
		public MyModule module;
		/**
		 * The state of the module's download shown under its name ("Waiting", "Download...",
		 * "Error", ...), null when it is not queued.
		 */
		public String status;
		/**
		 * In the recommended dialog: the row's check box, made for a module the user turned off
		 * before or switched since.
		 */
		public MyDownloadItemLayout itemLayout;

		int detailId = 0;
		boolean imageRequested = false;

		public IconData(Icon icon, Icon expandedIcon, MyModule module) {
			this.icon = icon;
			this.expandedIcon = expandedIcon;
			this.module = module;
		}

		@Override
		public String toString() {
			return module == null ? "" : module.getShortName();
		}
	}
}

package com.zalmelin.search;

import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Non-modal window with the query syntax and its examples, the same text the help button shows
 * as its tooltip.
 */
public class MySearchHelpDialog extends JDialog {

	public MySearchHelpDialog(Component parent, MySearchPanel panel) {
		super(JOptionPane.getFrameForComponent(parent), MyUtil.translate("Help"), false);
		JEditorPane text = new JEditorPane("text/html", panel.helpButton.getToolTipText());
		text.setEditable(false);
		text.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(text);
		scrollPane.setPreferredSize(new Dimension(560, 420));
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		pack();
	}
}

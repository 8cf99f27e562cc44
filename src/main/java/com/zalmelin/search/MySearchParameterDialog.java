/*
 * Lets the user pick the options of one search from groups of radio buttons and copies the picks
 * back into the caller's parameter object. The constructor builds three groups through
 * createGroup, which fills each group's button vector and selects the button for the current
 * value; the fourth group (Where for Bibles, Interval otherwise) is left out. On OK,
 * actionPerformed reads every vector back through getSelected, whose fallback keeps the value of a
 * group that was never built. Cancel only hides the dialog.
 */
package com.zalmelin.search;

import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal dialog over the options of a search: how a word matches, accents, where to look and, for
 * Bibles, which part to search. OK writes them into the parameters, sets confirmed and runs the
 * given step (the search), if any.
 */
public class MySearchParameterDialog extends MyDialog implements ActionListener {

	/**
	 * Stays false unless OK is pressed, so a caller can tell a dismissed dialog from accepted
	 * choices.
	 */
	public boolean confirmed = false;

	/**
	 * Edited in place, so the caller's own object receives the choices.
	 */
	private MySearchParam param;
	private Runnable onConfirm;
	/**
	 * One vector per group; a group that is not built keeps an empty vector.
	 */
	private MyVector typeButtons = new MyVector();
	private MyVector accentButtons = new MyVector();
	private MyVector whereButtons = new MyVector();
	private MyVector intervalButtons = new MyVector();
	private MyButton okButton;
	private MyButton cancelButton;

	public MySearchParameterDialog(Component owner, MySearchParam param, boolean bibleMode, Runnable onConfirm) {
		super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Search") + "/" + MyUtil.translate("Parameters"), true);
		this.param = param;
		this.onConfirm = onConfirm;

		JPanel groups = new JPanel(new GridLayout(0, 1, 0, 5));
		groups.add(createGroup(MyUtil.translate("Search"), typeButtons, param.searchType,
				new String[] {"WHOLEWORD", "WORDSTART", "WORDPORTION"},
				new String[] {"Whole word", "Word start", "Portion"}));
		groups.add(createGroup(MyUtil.translate("Accents"), accentButtons, param.searchAccents,
				new String[] {"WITHOUTACCENTS", "WITHACCENTS"},
				new String[] {"Without accents", "With accents"}));
		// Bibles get Interval instead of Where; the option left out keeps its value in param,
		// since getSelected on an empty vector returns the current value.
		if (bibleMode) {
			groups.add(createGroup(MyUtil.translate("Interval"), intervalButtons, param.searchInterval,
					new String[] {"ENTIRE", "OLD", "NEW"},
					new String[] {"Entire Bible", "Old Testament", "New Testament"}));
		} else {
			groups.add(createGroup(MyUtil.translate("Where"), whereButtons, param.searchWhere,
					new String[] {"WHERETEXT", "WHERECODE", "WHERETRANSLITERATION"},
					new String[] {"In text", "In codes", "In transliteration"}));
		}
		groups.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getConfirmIcon());
		okButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		// Exactly one of the two adds of okButton runs, so OK appears once, before or after Cancel
		// as isOkFirst decides.
		if (MyUtil.isOkFirst()) buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		if (!MyUtil.isOkFirst()) buttonPane.add(okButton);

		getContentPane().add(groups, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// Enter pressed in the dialog acts as OK.
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/**
	 * One titled row of choices; the button whose value is current starts selected.
	 */
	private JPanel createGroup(String title, MyVector buttons, String current, String[] values, String[] labels) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(BorderFactory.createTitledBorder(title));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < values.length; i++) {
			// The label is translated but the action command keeps the untranslated value, which
			// getSelected hands back. If current is null or matches none of values, no button
			// starts selected. labels must be at least as long as values.
			MyRadioButton button = new MyRadioButton(MyUtil.translate(labels[i]), values[i].equals(current));
			button.setActionCommand(values[i]);
			group.add(button);
			buttons.add(button);
			panel.add(button);
		}
		return panel;
	}

	/**
	 * The ButtonGroup allows at most one selected button, so the first selected one found is the
	 * choice.
	 */
	private static String getSelected(MyVector buttons, String current) {
		for (int i = 0; i < buttons.size(); i++) {
			MyRadioButton button = (MyRadioButton) buttons.get(i);
			if (button.isSelected()) return button.getActionCommand();
		}
		// Reached when no button is selected or the group was not built. For example, with
		// searchWhere null and no Where button chosen, searchWhere stays null.
		return current;
	}

	public final void showRelativeTo(Component c) {
		setLocationRelativeTo(c);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancel leaves param and confirmed untouched.
		if (e.getSource() == cancelButton) {
			setVisible(false);
			return;
		}
		if (e.getSource() != okButton) return;
		// All four groups are read, including the one not built, which getSelected leaves
		// unchanged.
		param.searchType = getSelected(typeButtons, param.searchType);
		param.searchAccents = getSelected(accentButtons, param.searchAccents);
		param.searchWhere = getSelected(whereButtons, param.searchWhere);
		param.searchInterval = getSelected(intervalButtons, param.searchInterval);
		confirmed = true;
		setVisible(false);
		// queued, so it runs after the caller has taken the confirmed values over
		if (onConfirm != null) MyUtil.invokeLater(onConfirm);
	}
}

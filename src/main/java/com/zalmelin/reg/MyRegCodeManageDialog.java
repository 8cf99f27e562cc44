/*
 * Shows the product numbers of the user account and the computers each is activated on, and lets
 * the user manage those activations. The constructor builds a scroll pane around listPanel and a
 * close button, then calls reload. reload fetches the account's data through a new MyRegWeb and
 * fills listPanel top-down: one row per product number, followed by one indented row per computer.
 * The activate listener and the delete listener (MyRegCodeManageDialog$3) get this dialog and
 * their list entry; the delete listener also gets the MyRegWeb it came from.
 */
package com.zalmelin.reg;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal list of the product numbers of the user account, each with the computers it is activated
 * on: a product number can be activated on this computer, a computer can be removed from one
 * product number or from all of them.
 */
public final class MyRegCodeManageDialog extends MyDialog implements ActionListener {

	private JPanel listPanel;
	private MyButton closeButton;

	public MyRegCodeManageDialog(Frame owner) throws IOException {
		super(owner, MyUtil.translate("Product number list"), true);
		setResizable(true);

		listPanel = new JPanel(new GridBagLayout());
		JScrollPane scrollPane = new JScrollPane(listPanel);
		// Each wheel or arrow step scrolls 30 pixels, so a step is about one computer row.
		scrollPane.getVerticalScrollBar().setUnitIncrement(30);
		scrollPane.setPreferredSize(new Dimension(600, 400));

		closeButton = new MyButton(MyUtil.translate("Close"), SpecUtil.getCloseIcon());
		closeButton.addActionListener(this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		buttonPanel.add(closeButton);

		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(closeButton);

		reload();

		pack();
		// The dialog is centred on the owner, or on the main application window when there is no
		// owner.
		setLocationRelativeTo(owner != null ? owner : AppUtil.app);
	}

	/**
	 * Fetches the product numbers of the account again and rebuilds the list. An error of the
	 * server is shown and leaves the list empty.
	 */
	public final void reload() throws IOException {
		MyRegWeb web = MyRegWeb.create(this);
		web.fetchProductList();
		// reload can run more than once, so the old rows are removed first; without this each call
		// would append a second copy of the list.
		listPanel.removeAll();
		GridBagConstraints gbc = new GridBagConstraints();
		MyUtil.resetConstraints(gbc);
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		int row = 0;
		// On an error only the message is shown, and the loop below does not run, so listPanel
		// gets just the filler.
		if (web.hasErrors()) {
			MyUtil.showError(web.getErrorMessages(), this);
		} else if (web.productNumbers.size() == 0) {
			gbc.gridy = row++;
			gbc.insets = new Insets(10, 10, 10, 10);
			listPanel.add(new JLabel(MyUtil.translate("None")), gbc);
		}
		// The hasErrors check keeps the loop from reading productNumbers after a failed fetch.
		for (int i = 0; !web.hasErrors() && i < web.productNumbers.size(); i++) {
			MyRegWebProductNumber number = (MyRegWebProductNumber) web.productNumbers.get(i);
			JPanel numberPanel = new JPanel(new BorderLayout(10, 0));
			// The label is HTML so it can hold bold text and line breaks. The bracket holds
			// computers used over licences, for example 2 activations of 3 licences gives "(2/3)".
			// The expiry date follows if there is one, then each unlocked shareware type on its
			// own line.
			String text = "<html><body><b>" + number.productNumber + "</b>"
					+ " (" + number.computers.size() + "/" + number.licenseNumber + ")";
			if (number.expirationDate != null) {
				text += " - " + MyUtil.formatDate(number.expirationDate);
			}
			MyRegWebProductNumber.SharewareTypes types = number.getSharewareTypes();
			for (int j = 0; j < types.codes.size(); j++) {
				text += "<br>- " + MyRegUtil.getLocalizedName((String) types.codes.get(j));
			}
			numberPanel.add(new JLabel(text + "</body></html>"), BorderLayout.CENTER);
			MyButton activateButton = new MyButton(MyUtil.translate("Registration (and activation)"), SpecUtil.getRegistrationIcon());
			activateButton.addActionListener(new MyRegCodeManageDialog$2(this, number));
			numberPanel.add(activateButton, BorderLayout.EAST);
			numberPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 2, 10));
			gbc.gridy = row++;
			// Product number rows use no insets; their empty borders give the spacing.
			gbc.insets = new Insets(0, 0, 0, 0);
			listPanel.add(numberPanel, gbc);

			for (int j = 0; j < number.computers.size(); j++) {
				MyRegWebProductNumberComputer computer = (MyRegWebProductNumberComputer) number.computers.get(j);
				JPanel computerPanel = new JPanel(new BorderLayout(10, 0));
				JLabel computerLabel = new JLabel(computer.computerName);
				// The entry for this computer (same verification value or host name) is bold, so
				// the user can tell it apart from the other devices.
				if (computer.matchesThisComputer()) {
					computerLabel.setFont(computerLabel.getFont().deriveFont(Font.BOLD));
				}
				computerPanel.add(computerLabel, BorderLayout.CENTER);
				MyButton removeButton = new MyButton(MyUtil.translate("Delete"), SpecUtil.getDeleteIcon());
				removeButton.addActionListener(new MyRegCodeManageDialog$3(this, web, number, computer));
				computerPanel.add(removeButton, BorderLayout.EAST);
				// The 40-pixel left border indents each computer under its product number.
				computerPanel.setBorder(BorderFactory.createEmptyBorder(2, 40, 2, 10));
				gbc.gridy = row++;
				listPanel.add(computerPanel, gbc);
			}
		}
		// The filler takes row index row, one past the last used row, and weighty 1 gives it all
		// extra height, so the entries stay at the top. For example, one number with two computers
		// uses rows 0 to 2, and the filler goes in row 3.
		gbc.gridy = row;
		gbc.weighty = 1;
		listPanel.add(new JPanel(), gbc);
		// The panel has already been laid out, so it must be revalidated and repainted before the
		// changed rows appear.
		listPanel.revalidate();
		listPanel.repaint();
	}

	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == closeButton) {
			// The dialog is only hidden, not disposed.
			setVisible(false);
		}
	}
}

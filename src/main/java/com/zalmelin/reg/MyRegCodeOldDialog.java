/*
 * Registers this computer without an Internet connection, using a registration code the user types
 * in. The constructor prefills the product number from the install setting CDNUM and puts the
 * read-only verification value in its own field. It lays out three label/field rows through
 * addRow, with the buttons below them. When the user presses register, actionPerformed normalises
 * the product number and checks it. It then checks the code against that number and the displayed
 * verification value. It saves a local registration and marks the records of each unlocked
 * shareware type for re-registration. Finally it saves and reloads the store, then clears CDNUM.
 */
package com.zalmelin.reg;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Registration without Internet connection: the user sends the product number and the
 * verification value of this computer to the seller, and types in the registration code (REG-...)
 * given back for them. A code that fits the product number and the verification value registers
 * the product number's shareware types on this computer; the registration server has to confirm
 * them at the next start.
 */
public final class MyRegCodeOldDialog extends MyDialog implements ActionListener {

	/**
	 * initialized becomes true only as the last step of the constructor, after the layout is
	 * built.
	 */
	public boolean initialized = false;
	private MyTextField productNumberField;
	private MyTextField verificationField;
	private MyTextField regCodeField;
	private MyButton registerButton;
	private MyButton cancelButton;

	public MyRegCodeOldDialog(Frame owner) {
		super(owner, MyUtil.translate("Request registration code"), true);
		setResizable(true);
		// A monospaced font gives every character of the codes the same width; its size is two
		// points above the program font size.
		Font font = MyUtil.createFont("Monospaced", Font.PLAIN, MyUtil.getFontSize() + 2);

		productNumberField = new MyTextField(24);
		productNumberField.setFont(font);
		// CDNUM keeps the last product number the user typed; an empty value leaves the field
		// blank.
		String cdNum = AppUtil.installSettings.getProperty("CDNUM");
		if (!MyUtil.isEmpty(cdNum)) productNumberField.setText(cdNum);
		verificationField = new MyTextField(24);
		verificationField.setFont(font);
		// The field is read-only because the registration code is validated against exactly this
		// text.
		verificationField.setEditable(false);
		verificationField.setText(MyRegUtil.getRandomCode());
		regCodeField = new MyTextField(24);
		regCodeField.setFont(font);

		registerButton = new MyButton(MyUtil.translate("Registration (and activation)"), SpecUtil.getOkIcon());
		registerButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		// Only one of the two conditional adds runs, so the register button ends up either before
		// or after cancel, following MyUtil.isOkButtonFirst.
		if (MyUtil.isOkButtonFirst()) buttonPanel.add(registerButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isOkButtonFirst()) buttonPanel.add(registerButton);

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		MyUtil.initConstraints(gbc);
		addRow(panel, gbc, 0, MyUtil.translate("Product number:"), productNumberField);
		addRow(panel, gbc, 1, MyUtil.translate("Verification value") + ":", verificationField);
		addRow(panel, gbc, 2, MyUtil.translate("Registration code") + ":", regCodeField);
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(buttonPanel, gbc);
		// The bevels wrap the panel's current border: the raised bevel first, then a lowered bevel
		// around it. The result is a lowered outer edge and a raised inner edge.
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), panel.getBorder()));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), panel.getBorder()));
		getContentPane().add("Center", panel);
		getRootPane().setDefaultButton(registerButton);
		pack();
		MyUtil.positionWindow(this);
		initialized = true;
	}

	/**
	 * addRow puts a right-aligned label of fixed width in column 0 and a field in column 1 that
	 * takes the extra width. The first row gets a 20-pixel top gap and later rows get 5 pixels.
	 */
	private static void addRow(JPanel panel, GridBagConstraints gbc, int row, String label, MyTextField field) {
		gbc.gridy = row;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(row == 0 ? 20 : 5, 20, 0, 3);
		panel.add(new JLabel(label), gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(row == 0 ? 20 : 5, 3, 0, 20);
		panel.add(field, gbc);
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == cancelButton) {
				setVisible(false);
				return;
			}
			if (e.getSource() == registerButton) {
				// The normalised number is written back to the field so the user sees it. It is
				// also stored in CDNUM before validation, so a rejected or abandoned number still
				// prefills the next dialog.
				String productNumber = MyRegUtil.normalizeCode(productNumberField.getText());
				productNumberField.setText(productNumber);
				AppUtil.installSettings.setProperty("CDNUM", productNumber);
				if (!MyRegUtil.validateProductNumber(productNumber)) {
					productNumberField.requestFocus();
					return;
				}
				// Trimming and upper-casing let a code typed in lower case or with stray spaces
				// still match.
				String regCode = regCodeField.getText().trim().toUpperCase();
				if (!MyRegUtil.validateRegCode(productNumber, verificationField.getText(), regCode)) {
					regCodeField.requestFocus();
					return;
				}
				// The account e-mail and name come from the install settings, and an empty string
				// is used when one is not set.
				MyRegWeb.saveLocalRegistration(productNumber,
						AppUtil.installSettings.getPropertyOrDefault("USEREMAIL", ""),
						AppUtil.installSettings.getPropertyOrDefault("USERNAME", ""), null);
				// like the records of an old registration file, the server confirms an offline
				// registration at the next start (MyRegWeb.verify)
				MyRegWebProductNumber.SharewareTypes types = MyRegWebProductNumber.getSharewareTypes(productNumber);
				// Only shareware types that already have a record get the re-registration flag; a
				// type without a record is skipped.
				for (int i = 0; i < types.codes.size(); i++) {
					MyRegRecord record = MyRegUtil.regStore.getRecord((String) types.codes.get(i), false);
					if (record == null) continue;
					record.needReregister = true;
					MyRegUtil.regStore.storeRecord(record);
				}
				// Saving and then reloading makes the in-memory records match what was just
				// written.
				MyRegUtil.regStore.saveIfDirty();
				MyRegUtil.regStore.loadRecords();
				// CDNUM is cleared only after a successful registration, so the next dialog starts
				// empty.
				AppUtil.installSettings.setProperty("CDNUM", "");
				setVisible(false);
			}
		} catch (Throwable t) {
			// Any failure goes to the common handler, and the dialog stays open.
			MyUtil.handleException(t);
		}
	}
}

/*
 * Shows a form for a registered user's billing address, filled in from regWeb.account, and handles
 * its Save and Cancel buttons. On Save it checks the required fields and writes them back into
 * that account. When the user has an e-mail address, it then sends them to the registration server
 * through MyUtil.loadUrl and lets regWeb parse the answer. The constructor builds all widgets and
 * the layout once, showDialog displays them, and actionPerformed handles both buttons. The
 * MyRegWeb object passed in is shared state: its email and fullName are shown read-only, its
 * account fields are read at construction and overwritten on Save, and its error state decides
 * whether the dialog closes.
 */
package com.zalmelin.reg;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * One instance listens to both of its buttons and tells them apart by event source. Every input
 * field is kept as a member so the listener can read it after construction.
 */
public final class MyRegCodeBillingDialog extends MyDialog implements
		ActionListener {

	/**
	 * Set to true only as the last constructor step, after the layout has been packed and
	 * centered.
	 */
	public boolean initialized = false;
	private Container contentPane;
	private MyButton saveButton;
	private MyButton cancelButton;
	private MyTextField countryCodeField;
	private MyTextField streetField;
	private MyTextField cityField;
	private MyTextField postalCodeField;
	private MyTextField companyNameField;
	private MyTextField taxNumberField;
	/**
	 * May be null; Save then just hides the dialog after a save that leaves no errors.
	 */
	private Runnable onSuccess;
	/**
	 * Read to fill the form and updated in place on Save, so the caller sees the new billing data
	 * through its own reference.
	 */
	private MyRegWeb regWeb;

	public MyRegCodeBillingDialog(Component parent, MyRegWeb regWebX, Runnable theOnSuccess) {
		// The owner is the frame containing parent, found by JOptionPane.getFrameForComponent,
		// which falls back to a shared root frame when there is none. The empty title is replaced
		// after translation further down.
		super(JOptionPane.getFrameForComponent(parent), "", true); // modal
		this.setResizable(true);

		// Init regWeb
		this.regWeb = regWebX;
		this.onSuccess = theOnSuccess;

		contentPane = getContentPane();
		
		// Init labels
		int appFontSize = com.zalmelin.util.MyUtil.getFontSize();
		// The colon is appended after translating, so the translation key stays free of
		// punctuation. The other required-field labels follow the same pattern.
		JLabel emailLabel = new JLabel(com.zalmelin.util.MyUtil.translate("User's e-mail address"));
		emailLabel.setText(emailLabel.getText() + ":");
		emailLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(emailLabel.getFont(), "",
				"BOLD_ITALIC", appFontSize));
		// Email and name are shown as plain labels, so they cannot be edited here and are never
		// read back on Save.
		JLabel emailValueLabel = new JLabel(regWebX.email);
		JLabel nameLabel = new JLabel(com.zalmelin.util.MyUtil.translate("Name"));
		nameLabel.setText(nameLabel.getText() + ":");
		nameLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(nameLabel.getFont(), "",
				"BOLD_ITALIC", appFontSize));
		JLabel nameValueLabel = new JLabel(regWebX.fullName);
		JLabel countryCodeLabel = new JLabel(com.zalmelin.util.MyUtil
				.translate("Country code")
				+ " (US, BR, PT, ...):");
		countryCodeLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(
				countryCodeLabel.getFont(), "", "BOLD_ITALIC", appFontSize));
		JLabel streetLabel = new JLabel(com.zalmelin.util.MyUtil.translate("Street"));
		streetLabel.setText(streetLabel.getText() + ":");
		streetLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(streetLabel.getFont(), "",
				"BOLD_ITALIC", appFontSize));
		JLabel cityLabel = new JLabel(com.zalmelin.util.MyUtil.translate("City"));
		cityLabel.setText(cityLabel.getText() + ":");
		cityLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(cityLabel.getFont(), "",
				"BOLD_ITALIC", appFontSize));
		JLabel postalCodeLabel = new JLabel(com.zalmelin.util.MyUtil
				.translate("Postal code"));
		postalCodeLabel.setText(postalCodeLabel.getText() + ":");
		postalCodeLabel.setFont(com.zalmelin.util.MyUtil.deriveFont(postalCodeLabel
				.getFont(), "", "BOLD_ITALIC", appFontSize));
		// Unlike the required-field labels, the two optional labels keep the default label font
		// instead of the derived bold italic one.
		JLabel companyNameLabel = new JLabel(com.zalmelin.util.MyUtil
				.translate("Company name")
				+ " ("
				+ com.zalmelin.util.MyUtil
						.translate("Optional")
				+ "):");
		JLabel taxNumberLabel = new JLabel(com.zalmelin.util.MyUtil
				.translate("Tax number of company")
				+ " ("
				+ com.zalmelin.util.MyUtil
						.translate("Optional")
				+ "):");
		//		 Init JLabels -- end

		// Init buttons
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		saveButton = new MyButton(com.zalmelin.util.MyUtil.translate("Save"),
				SpecUtil.getSaveIcon());
		saveButton.addActionListener((ActionListener) this);
		cancelButton = new MyButton(com.zalmelin.util.MyUtil.translate("Cancel"),
				SpecUtil.getCancelIcon());
		cancelButton.addActionListener((ActionListener) this);
		// isOkButtonFirst picks the order: Save before Cancel when true, after it when false.
		// Exactly one of the two Save adds runs.
		if (com.zalmelin.util.MyUtil.isOkButtonFirst()) {
			buttonPanel.add(saveButton);
		}
		buttonPanel.add(cancelButton);
		if (!com.zalmelin.util.MyUtil.isOkButtonFirst()) {
			buttonPanel.add(saveButton);
		}
		// Both buttons get the wider of the two preferred widths and the Save button's height,
		// fixed as minimum, maximum and preferred size so the layout cannot resize them. For
		// example, Save at 80 px and Cancel at 95 px gives both 95 px.
		int saveButtonWidth = saveButton.getPreferredSize().width;
		if (saveButtonWidth < cancelButton.getPreferredSize().width) {
			saveButtonWidth = cancelButton.getPreferredSize().width;
		}
		final Dimension buttonDimension = new Dimension(saveButtonWidth, saveButton
				.getPreferredSize().height);
		saveButton.setPreferredSize(buttonDimension);
		saveButton.setMaximumSize(buttonDimension);
		saveButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		//		 Init buttons -- end

		// Init textfields
		Font fontMono = com.zalmelin.util.MyUtil.createFont("Monospaced", Font.PLAIN,
				appFontSize + 2);
		// When a single character is inserted at the start, the whole text is selected afterwards,
		// so the next keystroke replaces it rather than appending. Multi-character inserts, such
		// as setText with a two-letter code, select nothing.
		javax.swing.text.Document countryCodeDocument = new javax.swing.text.PlainDocument() {
			public void insertString(int offset, String str,
					javax.swing.text.AttributeSet attributes)
					throws javax.swing.text.BadLocationException {
				super.insertString(offset, str, attributes);
				if ((offset == 0) && (str != null) && (str.length() == 1)) {
					countryCodeField.selectAll();
				}
			}
		};
		// The width of 2 columns only sizes the field; this document does not limit the text
		// length.
		countryCodeField = new MyTextField(countryCodeDocument, 2);
		countryCodeField.setFont(fontMono);
		// An empty stored code falls back to the country of the default locale, for example US for
		// en_US, which is an empty string for locales without a country. A stored code is shown
		// uppercased.
		if (com.zalmelin.util.MyUtil.isEmpty(regWeb.account.countryCode)) {
			countryCodeField.setText(Locale.getDefault().getCountry());
		} else {
			countryCodeField.setText(regWeb.account.countryCode.toUpperCase());
		}
		streetField = new MyTextField(18);
		streetField.setFont(fontMono);
		streetField.setText(regWeb.account.street);
		cityField = new MyTextField(18);
		cityField.setFont(fontMono);
		cityField.setText(regWeb.account.city);
		postalCodeField = new MyTextField(30);
		postalCodeField.setFont(fontMono);
		postalCodeField.setText(regWeb.account.postalCode);
		companyNameField = new MyTextField(30);
		companyNameField.setFont(fontMono);
		companyNameField.setText(regWeb.account.companyName);
		taxNumberField = new MyTextField(30);
		taxNumberField.setFont(fontMono);
		taxNumberField.setText(regWeb.account.taxNumber);
		//		 Init textfields -- end

		// Connect everything
		final GridBagConstraints gbc = new GridBagConstraints();
		final JPanel formPanel = new JPanel(new GridBagLayout());
		com.zalmelin.util.MyUtil.initConstraints(gbc);
		// The row numbers leave gaps, such as rows 15 to 16 and 23 to 34. GridBagLayout gives
		// empty rows zero height, so only their relative order matters, and the spacing between
		// groups comes from the larger top insets.
		gbc.gridy = 13;
		gbc.gridx = 0;
		gbc.insets = new Insets(20, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		// Each row pairs an east-anchored label in column 0 with weightx 0 and a west-anchored
		// component in column 1 with weightx 1.0 and horizontal fill, so extra width goes only to
		// the value column. fill is reset to NONE after each value so the next label is not
		// stretched.
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(emailLabel, gbc);
		gbc.gridy = 13;
		gbc.gridx = 1;
		gbc.insets = new Insets(20, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(emailValueLabel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 14;
		gbc.gridx = 0;
		gbc.insets = new Insets(5, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(nameLabel, gbc);
		gbc.gridy = 14;
		gbc.gridx = 1;
		gbc.insets = new Insets(5, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(nameValueLabel, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 17;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 20, 0, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(countryCodeLabel, gbc);
		gbc.gridy = 17;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(countryCodeField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 18;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(streetLabel, gbc);
		gbc.gridy = 18;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(streetField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 19;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(cityLabel, gbc);
		gbc.gridy = 19;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(cityField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 20;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(postalCodeLabel, gbc);
		gbc.gridy = 20;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(postalCodeField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 21;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(companyNameLabel, gbc);
		gbc.gridy = 21;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(companyNameField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 22;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0.0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		formPanel.add(taxNumberLabel, gbc);
		gbc.gridy = 22;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		formPanel.add(taxNumberField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// The button panel spans both columns through REMAINDER. gridwidth is set back to 1
		// afterwards so a later add would occupy a single column again.
		gbc.gridy = 35;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		formPanel.add(buttonPanel, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridwidth = 1;

		// The first call wraps the panel's own border in a raised bevel, and the second wraps that
		// whole result in a lowered bevel, so the lowered bevel ends up outermost.
		formPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createRaisedBevelBorder(), formPanel.getBorder()));
		formPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLoweredBevelBorder(), formPanel.getBorder()));

		contentPane.add("Center", formPanel);

		// Connect everything -- end

		getRootPane().setDefaultButton(saveButton);

		this.validate();

		// Set title
		String title = com.zalmelin.util.MyUtil
				.translate("Billing data");
		setTitle(title);
		// pack sizes the window from the preferred sizes set above, so it must come after all
		// components and the title are in place; centering then uses that final size.
		this.pack();
		com.zalmelin.util.MyUtil.center(this);
		initialized = true;
	}

	/**
	 * Repositions the dialog relative to AppUtil.app, replacing the centering done in the
	 * constructor. If the dialog is modal as the constructor requests, setVisible(true) blocks
	 * until a button hides it.
	 */
	public final void showDialog() {
		this.setLocationRelativeTo(AppUtil.app);
		setVisible(true);
	}

	/**
	 * Save checks the four required fields in order: country, street, city, postal code. The first
	 * one that is empty after trimming shows a message, gets focus and ends the handler with the
	 * dialog open and nothing stored. Company name and tax number may stay empty. An IOException
	 * is reported as a connection problem and any other Throwable goes through showErrorDialog; in
	 * both cases the dialog stays open.
	 */
	public final void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == saveButton) {

				// Code for validation

				// countryCode
				final MyRegCodeBillingDialog that = this;
				// A null text counts as empty, and trimming makes input of only spaces fail the
				// emptiness check, e.g. "  " becomes "" and is rejected.
				String countryCode = (this.countryCodeField.getText() != null ? this.countryCodeField.getText()
						: "").trim();
				if (com.zalmelin.util.MyUtil.isEmpty(countryCode)) {
					com.zalmelin.util.MyUtil.showInfoDialog(com.zalmelin.util.MyUtil
							.translate("You must fill in this field."), that);
					this.countryCodeField.requestFocus();
					return;
				}

				// street
				String street = (this.streetField.getText() != null ? this.streetField.getText()
						: "").trim();
				if (com.zalmelin.util.MyUtil.isEmpty(street)) {
					com.zalmelin.util.MyUtil.showInfoDialog(com.zalmelin.util.MyUtil
							.translate("You must fill in this field."), that);
					this.streetField.requestFocus();
					return;
				}

				// city
				String city = (this.cityField.getText() != null ? this.cityField.getText()
						: "").trim();
				if (com.zalmelin.util.MyUtil.isEmpty(city)) {
					com.zalmelin.util.MyUtil.showInfoDialog(com.zalmelin.util.MyUtil
							.translate("You must fill in this field."), that);
					this.cityField.requestFocus();
					return;
				}

				// postalCode
				String postalCode = (this.postalCodeField.getText() != null ? this.postalCodeField
						.getText()
						: "").trim();
				if (com.zalmelin.util.MyUtil.isEmpty(postalCode)) {
					com.zalmelin.util.MyUtil.showInfoDialog(com.zalmelin.util.MyUtil
							.translate("You must fill in this field."), that);
					this.postalCodeField.requestFocus();
					return;
				}

				// companyName
				String companyName = (this.companyNameField.getText() != null ? this.companyNameField
						.getText()
						: "").trim();

				// taxNumber
				String taxNumber = (this.taxNumberField.getText() != null ? this.taxNumberField
						.getText()
						: "").trim();

				// The checked values are written into the shared account before the upload, so
				// they stay there even if the upload fails or the server reports errors. A missing
				// account is replaced by a new MyRegWebEmail.
				if (this.regWeb.account == null) {
					this.regWeb.account = new MyRegWebEmail();
				}
				this.regWeb.account.countryCode = countryCode;
				this.regWeb.account.street = street;
				this.regWeb.account.city = city;
				this.regWeb.account.postalCode = postalCode;
				this.regWeb.account.companyName = companyName;
				this.regWeb.account.taxNumber = taxNumber;

				// upload billing data
				MyRegWeb myRegWeb = this.regWeb;
				// Without an e-mail address the upload is skipped and only the local account is
				// updated; the error check below still runs.
				if (!com.zalmelin.util.MyUtil.isEmpty(myRegWeb.email)) {
					// Upload
					String url = "";
					url += "https://www.scripture-study.example/";
					url += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";

					url += "&operation=REG_BILLING";
					// Each parameter value is URL-encoded on its own. address_2 sends the
					// account's existing address2, which this form does not edit.
					url += "&countrycode=" + MyUtil.urlEncode(myRegWeb.account.countryCode);
					url += "&city=" + MyUtil.urlEncode(myRegWeb.account.city);
					url += "&address_1=" + MyUtil.urlEncode(myRegWeb.account.street);
					url += "&address_2=" + MyUtil.urlEncode(myRegWeb.account.address2);
					url += "&zip=" + MyUtil.urlEncode(myRegWeb.account.postalCode);
					url += "&company=" + MyUtil.urlEncode(myRegWeb.account.companyName);
					url += "&taxnumber=" + MyUtil.urlEncode(myRegWeb.account.taxNumber);
					url += "&email=" + MyUtil.urlEncode(myRegWeb.email);
					// The password goes through MyRegWeb.encryptPassword before it is URL-encoded.
					url += "&pw=" + MyUtil.urlEncode(MyRegWeb.encryptPassword(myRegWeb.password));
					url += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
					url += "&platform=" + MyUtil.urlEncode(MyRegWeb.getPlatform());
					url += "&programversion=" + MyUtil.urlEncode("5.4.0");
					url += "&program_type="
							+ MyUtil.urlEncode(AppUtil.getVersionSuffix());

					// Overwrite the registration data with the server's answer
					myRegWeb.parseResponse(MyUtil.loadUrl(url), false);
				}

				// hasErrors reflects regWeb's state after parseResponse; when the upload was
				// skipped, it reflects whatever errors regWeb already held. On errors the dialog
				// stays open and onSuccess is not called.
				if (this.regWeb.hasErrors()) {
					com.zalmelin.util.MyUtil.showInfoDialog(
							this.regWeb.getErrorMessages(), that);
					return;
				}
				// Call onSuccess if it exists
				if (this.onSuccess != null) {
					// The callback runs while the dialog is still visible, before it is hidden
					// below.
					this.onSuccess.run();
				}

				this.setVisible(false);
			}
			// Checked independently of the Save branch; a Save event cannot match here, so only
			// Cancel closes the dialog without touching regWeb.
			if (e.getSource() == cancelButton) {
				this.setVisible(false);
			}

		} catch (IOException ioEx) {
			// Covers any IOException, including one raised while loading the server response. By
			// then the account fields already hold the new values.
			com.zalmelin.util.MyUtil.showInfoDialog(
				com.zalmelin.util.MyUtil
					.translate("Please check your internet connection and try it again."),
				MyRegCodeBillingDialog.this);
			return;
		} catch (Throwable t) {
			com.zalmelin.util.MyUtil.showErrorDialog(t,
					MyRegCodeBillingDialog.this);
			return;
		}
	}

}

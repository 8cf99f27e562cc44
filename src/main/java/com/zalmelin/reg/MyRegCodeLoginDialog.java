/*
 * Collects an e-mail address, name and password, checks them against the registration web service
 * through MyRegWeb, and stores them in AppUtil.installSettings. The constructor preloads the
 * fields from the USEREMAIL, USERNAME and USERPW settings and builds a grid with two collapsible
 * sections: one for entering a new password and one for choosing a per-user or all-users
 * configuration directory. checkRegistration runs once at the end of construction and again
 * whenever the e-mail field loses focus. It asks the service whether the address belongs to an
 * account without a password, and swaps the password field for the new-password section if so. On
 * Save, actionPerformed validates and saves, registers the user, refreshes the application's
 * registration state, runs the caller's callback and hides the dialog; the other controls only
 * toggle sections, re-check write access or close.
 */
package com.zalmelin.reg;

import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyTextPaneInternetMouseListener;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public final class MyRegCodeLoginDialog extends MyDialog
		implements ActionListener {

	/**
	 * Becomes true only as the constructor's last statement, after the initial checkRegistration
	 * call has run.
	 */
	public boolean initialized = false;
	private Container contentPane;
	private MyButton saveButton;
	private MyButton cancelButton;
	private MyTextField usernameField;
	MyTextField emailField;
	private JPasswordField passwordField;
	private JPasswordField newPasswordField;
	private JPasswordField repeatPasswordField;
	private JLabel emailLabel;
	private JLabel nameLabel;
	private JLabel passwordLabel;
	private JLabel newPasswordLabel;
	private JLabel repeatPasswordLabel;
	private MyButton newPasswordButton;
	private MyButton registrationButton;
	private JPanel newPasswordPanel;
	private JPanel registrationPanel;
	private MyRadioButton onlyForMeRadio;
	private MyRadioButton allUsersRadio;
	/**
	 * Optional action run after a successful Save, just before the dialog hides; when null,
	 * nothing is run.
	 */
	private Runnable callback;
	/**
	 * USEREMAIL value read at construction; after a successful registration, a change away from
	 * this non-empty address resets DEV_UP_ID.
	 */
	private String savedEmail;

	/**
	 * The initial checkRegistration lookup runs before the constructor returns, so building the
	 * dialog waits on it.
	 */
	public MyRegCodeLoginDialog(final Component parent, final Runnable callback)
			throws IOException {

		super(JOptionPane.getFrameForComponent(parent), "", true);

		setResizable(true);

		this.callback = callback;

		contentPane = getContentPane();

		final int fontSize = MyUtil.getFontSize();

		nameLabel = new JLabel(
				MyUtil.translate("Name") + ":");
		nameLabel.setFont(MyUtil.deriveFont(nameLabel.getFont(), "",
				"BOLD_ITALIC", fontSize));

		emailLabel = new JLabel(
				MyUtil.translate("User's e-mail address") + ":");
		emailLabel.setFont(MyUtil.deriveFont(emailLabel.getFont(), "",
				"BOLD_ITALIC", fontSize));

		passwordLabel = new JLabel(MyUtil.translate("Password") + ":");
		passwordLabel.setFont(MyUtil.deriveFont(passwordLabel.getFont(), "",
				"BOLD_ITALIC", fontSize));

		newPasswordLabel = new JLabel(
				MyUtil.translate("New password") + " (" + MyUtil.translate("arbitrary") + "):");
		repeatPasswordLabel = new JLabel(
				MyUtil.translate("New password") + " (" + MyUtil.translate("Again") + "):");

		// Save and Cancel go into a centred row with 10 px horizontal and 5 px vertical gaps;
		// MyUtil.isOkButtonFirst decides the order, and exactly one of the two ifs adds
		// saveButton.
		final JPanel buttons = new JPanel(new FlowLayout(
				FlowLayout.CENTER, 10, 5));
		saveButton = new MyButton(MyUtil.translate("Save"),
				SpecUtil.getSaveIcon());
		saveButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"),
				SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		if (MyUtil.isOkButtonFirst()) {
			buttons.add(saveButton);
		}
		buttons.add(cancelButton);
		if (!MyUtil.isOkButtonFirst()) {
			buttons.add(saveButton);
		}
		int newWidth;
		// Both buttons get the wider preferred width and Save's height so they look equal; e.g.
		// Save 80 px and Cancel 95 px wide both become 95 px.
		if ((newWidth = saveButton.getPreferredSize().width) < cancelButton
				.getPreferredSize().width) {
			newWidth = cancelButton.getPreferredSize().width;
		}
		final Dimension newSize = new Dimension(newWidth, saveButton
				.getPreferredSize().height);
		saveButton.setPreferredSize(newSize);
		saveButton.setMaximumSize(newSize);
		saveButton.setMinimumSize(newSize);
		cancelButton.setPreferredSize(newSize);
		cancelButton.setMaximumSize(newSize);
		cancelButton.setMinimumSize(newSize);

		// One monospaced font, two points above the user font size, is shared by all text and
		// password fields.
		final Font textFont = MyUtil.createFont("Monospaced", Font.PLAIN,
				fontSize + 2);
		usernameField = new MyTextField(18);
		usernameField.setFont(textFont);
		String value;
		// A missing or empty USERNAME setting leaves the name field blank.
		if ((value = AppUtil.installSettings.getProperty("USERNAME")) != null
				&& !"".equals(value)) {
			usernameField.setText(value);
		}
		emailField = new MyTextField(18);
		emailField.setFont(textFont);
		emailField.setEditable(true);
		savedEmail = AppUtil.installSettings.getProperty("USEREMAIL");
		if (!MyUtil.isEmpty(savedEmail)) {
			emailField.setText(savedEmail);
		}
		// Every focus loss re-runs checkRegistration with the current text, so each change of
		// address triggers a fresh lookup; failures are shown rather than thrown out of the Swing
		// listener.
		emailField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {

			}

			@Override
			public void focusLost(FocusEvent e) {
				try {
					String email = emailField.getText();
					checkRegistration(email);
				} catch (Throwable t) {
					MyUtil.showError(t, MyRegCodeLoginDialog.this);
				}

			}
		});
		passwordField = new JPasswordField(18);
		passwordField.setFont(textFont);
		passwordField.setEditable(true);
		String savedPassword = null;
		// USERPW holds the password in MyRegWeb.encryptPassword form, so it is decrypted before
		// being put into the field; the Save path writes it back the same way.
		if ((savedPassword = AppUtil.installSettings.getProperty("USERPW")) != null
				&& !"".equals(savedPassword)) {
			savedPassword = MyRegWeb.decryptPassword(savedPassword);
			passwordField.setText(savedPassword);
		}
		// The two new-password fields are wider (30 columns) than the others and live in the
		// collapsible new-password section.
		newPasswordField = new JPasswordField(30);
		newPasswordField.setFont(textFont);
		newPasswordField.setEditable(true);
		repeatPasswordField = new JPasswordField(30);
		repeatPasswordField.setFont(textFont);
		repeatPasswordField.setEditable(true);

		if (savedPassword == null) {

			final MyRegWeb regWeb = MyRegWeb.create(this);
			regWeb.fetchEmailInfo();
			boolean hasError = regWeb.hasErrors();

			if (!hasError) {
				if (regWeb.account != null) {

					String userPassword = regWeb.account.password;

					boolean noPassword = MyUtil.isEmpty(userPassword);

				}
			}
		}

		String storedPassword;

		if (!MyUtil.isEmpty(storedPassword = AppUtil.installSettings.getProperty("USERPW"))) {
			final String decoded = MyRegWeb.decryptPassword(storedPassword);
			passwordField.setText(decoded);
		}

		// One GridBagConstraints object is reused for every cell, so each cell below sets the
		// properties it depends on and resets fill and gridwidth afterwards; a leftover value
		// would leak into the next cell.
		final GridBagConstraints gbc = new GridBagConstraints();

		// hely
		String configDir;
		// Label for the per-user choice, built as HTML so the bold title and the small directory
		// path, wrapped at 120, sit on separate lines inside the radio button.
		final String configDir2 = MyUtil
				.normalizePath((configDir = MyDbUtil.getConfigDir()));
		String radioText = ("<html><body><br>");

		radioText += ("<b>")
				+ MyUtil.translate("Only for me")
				+ " ("
				+ MyUtil.translate("Recommended")
				+ ("</b>)");

		radioText += ("<br><small>")
				+ MyUtil
						.wrapText(MyUtil.translate("Directory") + ": "
								+ configDir2 + "<small>", 120);
		radioText += ("</body></html>");
		// hely.

		// mindenki
		String configDir3;
		// Label for the all-users choice, showing the directory from MyDbUtil.getCurrentConfigDir.
		final String configDir4 = MyUtil
				.normalizePath((configDir3 = MyDbUtil.getCurrentConfigDir()));
		String radioText2 = ("<html><body><br>");

		radioText2 += (MyUtil.translate("Anyone who uses this computer (all users)"));

		// When checkWriteAccess reports the all-users directory as not writable, a hint about
		// starting the program as administrator is added to the label.
		final boolean directoryCreated = AppUtil.checkWriteAccess(configDir4, false,
				this);

		if (!directoryCreated) {
			radioText2 += ("<br><small>")
					+ "("
					+ (
			MyUtil
							.wrapText((MyUtil
							.translate(
									"If you run this application on Windows Vista (or above) then please start it in administrator mode. Instead of double-clicking the program icon to launch it, right-click the icon and choose 'Run as Administrator' from the shortcut menu.")
					)

							+ ")<small>", 120))
			;
		}

		radioText2 += ("<br><small>")
				+ MyUtil
						.wrapText(MyUtil.translate("Directory") + ": "
								+ configDir4 + "<small>", 120);
		radioText2 += ("</body></html>");
		// mindenki.

		// RADIO GOMBOK
		onlyForMeRadio = new MyRadioButton(radioText, true);
		// Both radios report to actionPerformed, but only the all-users one is acted on there, to
		// re-check write access when it is picked.
		onlyForMeRadio.addActionListener(this);
		allUsersRadio = new MyRadioButton(radioText2, false);
		allUsersRadio.addActionListener(this);
		final ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(onlyForMeRadio);
		radioGroup.add(allUsersRadio);
		// Per-user is selected by default; only an explicit REGONLYFORME value of "N" preselects
		// all users, and a missing setting counts as "Y".
		if ("N".equals(AppUtil.installSettings.getPropertyOrDefault(
				"REGONLYFORME", "Y"))) {
			onlyForMeRadio.setSelected(false);
			allUsersRadio.setSelected(true);
		}

		// REGISTRATION PANEL
		registrationPanel = new JPanel(new GridBagLayout());

		// Registration section: a heading and the two radios stacked in rows 0 to 2, each
		// stretched horizontally.
		MyUtil.resetConstraints(gbc);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		registrationPanel.add(
				new JLabel(MyUtil.translate("Registration (and activation)")
						+ ":"),
				gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 0, 0, 0);
		registrationPanel.add(onlyForMeRadio, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		registrationPanel.add(allUsersRadio, gbc);

		// NEW PASSWORD PANEL
		newPasswordPanel = new JPanel(new GridBagLayout());

		// New-password section: two rows, each a right-aligned label and a stretching field; the
		// extra bottom inset on row 1 separates it from what follows.
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		newPasswordPanel.add(newPasswordLabel, gbc);

		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		newPasswordPanel.add(newPasswordField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 15, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		newPasswordPanel.add(repeatPasswordLabel, gbc);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 15, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		newPasswordPanel.add(repeatPasswordField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// Both section toggles start with the collapsed icon to match their hidden panels;
		// updateNewPasswordIcon and updateRegistrationIcon keep icon and visibility in step.
		newPasswordButton = new MyButton(
				MyUtil.translate("New password"),
				SpecUtil.getCollapsedIcon());
		newPasswordButton.addActionListener(this);
		registrationButton = new MyButton(
				MyUtil.translate("Registration (and activation)"),
				SpecUtil.getCollapsedIcon());
		registrationButton.addActionListener(this);

		// PRIVACY POLICY LINK
		String labelStr = "<html>"
				+ "<a href=\""
				+ MyHomePageUtil.getPrivacyPolicyUrl() + "\">"
				+ MyUtil.translate("Privacy policy")
				+ "</a></html>";

		// A read-only HTML text pane renders the privacy-policy link, coloured like a label; the
		// selection is set to 0,0 so no text shows as selected, and the mouse listener handles
		// clicks on the link.
		final MyTextPane myTextPane = new MyTextPane();
		myTextPane.setEditable(false);
		myTextPane.setEditorKit(myTextPane
				.getEditorKitForContentType("text/html"));
		myTextPane.setText(labelStr.toString());
		myTextPane.select(0, 0);
		myTextPane.setForeground(UIManager
				.getColor("Label.foreground"));
		myTextPane.setBackground(UIManager
				.getColor("Label.background"));
		myTextPane
				.addMouseListener(new MyTextPaneInternetMouseListener(
						myTextPane));

		// Main grid. The gridy values (12, 13, 19, 20, 25, 30 to 35) only fix the order of rows;
		// GridBagLayout gives no height to unused row numbers, so the gaps add no space.
		final JPanel cif = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(gbc);
		gbc.gridy = 12;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 20, 0, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		cif.add(emailLabel, gbc);

		gbc.gridy = 12;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 3, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		cif.add(emailField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 13;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 20, 0, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		cif.add(nameLabel, gbc);

		gbc.gridy = 13;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 3, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		cif.add(usernameField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 19;
		gbc.gridx = 0;
		gbc.insets = new Insets(20, 20, 0, 3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		cif.add(passwordLabel, gbc);

		gbc.gridy = 19;
		gbc.gridx = 1;
		gbc.insets = new Insets(20, 3, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		cif.add(passwordField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 20;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 0, 10, 20);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		cif.add(newPasswordButton, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 25;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 33, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		cif.add(newPasswordPanel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;

		// The section starts hidden; checkRegistration or the toggle button may show it later.
		newPasswordPanel.setVisible(false);
		updateNewPasswordIcon(newPasswordPanel
				.isVisible());

		gbc.gridy = 30;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0, 15, 20);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		cif.add(registrationButton, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 31;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 33, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		cif.add(registrationPanel, gbc);
		gbc.gridwidth = 1;

		// Also hidden at first, so the per-user/all-users choice is only seen after clicking its
		// toggle.
		registrationPanel.setVisible(false);
		updateRegistrationIcon(registrationPanel
				.isVisible());

		gbc.gridy = 32;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 23, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		cif.add(
				new JLabel(
						MyUtil.translate("You need Internet connection to register the product.")),
				gbc);

		gbc.gridwidth = 1;
		gbc.gridy = 33;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 23, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		cif.add(
				new JLabel(
						MyUtil.translate("Please add this program to your firewall's list of accepted programs.")),
				gbc);

		gbc.gridwidth = 1;
		gbc.gridy = 34;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 23, 0, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		cif.add(myTextPane, gbc);
		gbc.gridwidth = 1;

		// REMAINDER lets the button row span every column, centred across the dialog.
		gbc.gridy = 35;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		cif.add(buttons, gbc);
		gbc.gridwidth = 1;

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridwidth = 1;

		// The two compound borders nest: the first puts a raised bevel outside the panel's
		// existing border, the second a lowered bevel outside both.
		cif.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createRaisedBevelBorder(), cif
						.getBorder()));
		cif.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLoweredBevelBorder(), cif
						.getBorder()));

		contentPane.add("Center", cif);
		// Enter in any field activates Save.
		getRootPane().setDefaultButton(saveButton);
		validate();

		{
			// The dialog is packed and fitted to the screen first, then checkRegistration runs for
			// the preloaded address, so the right password layout is in place before showing;
			// checkRegistration packs again after changing visibility.
			setTitle(MyUtil.translate("Login data"));
			pack();
			MyUtil.fitWindowToScreen(this);
			final String email = emailField.getText();
			checkRegistration(email);
		}

		initialized = true;
	}

	/**
	 * Shows the expanded icon when the new-password section is visible and the collapsed icon
	 * otherwise; callers pass the state the section has or is about to have.
	 */
	private void updateNewPasswordIcon(final boolean visible) {
		if (visible) {
			newPasswordButton
					.setIcon(SpecUtil.getExpandedIcon());
		} else {
			newPasswordButton
					.setIcon(SpecUtil.getCollapsedIcon());
		}
	}

	private void updateRegistrationIcon(final boolean visible) {
		if (visible) {
			registrationButton
					.setIcon(SpecUtil.getExpandedIcon());
		} else {
			registrationButton
					.setIcon(SpecUtil.getCollapsedIcon());
		}
	}

	/**
	 * Centres the dialog over AppUtil.app and makes it visible.
	 */
	public final void showCentered() {

		setLocationRelativeTo(AppUtil.app);

		setVisible(true);

	}

	/**
	 * Picks the password layout from the service's answer for the given address. Only a lookup
	 * without errors that finds an account with an empty password hides the password field. An
	 * unknown address, an account with a password or an error reported by hasErrors keeps the
	 * normal layout; an exception leaves the layout as it was. Example: for an account created
	 * without a password, the password field and its toggle are hidden and the new-password
	 * section opens.
	 */
	public final void checkRegistration(final String email) {

		try {

			// Re-enabled first, so a field disabled by an earlier lookup comes back even if the
			// lookup below throws.
			passwordField.setEnabled(true);

			// the password is only hidden for a known user who has no password yet
			boolean hasPassword = true;

			{

				final MyRegWeb regWeb = MyRegWeb
						.create(this);
				regWeb.email = email;
				regWeb.fetchEmailInfo();

				// hasErrors is checked first, so the account is read only after a successful
				// lookup.
				if (!regWeb.hasErrors() && regWeb.account != null
						&& MyUtil.isEmpty(regWeb.account.password)) {
					hasPassword = false;
				}
			}

			if (hasPassword) {
				passwordField.setEnabled(true);
				passwordField.setVisible(true);
				passwordLabel.setVisible(true);

				newPasswordButton.setVisible(true);
				// Going back to the normal layout closes an open new-password section and clears
				// both fields, so stale new-password text isn't sent on Save.
				if (newPasswordPanel.isVisible()) {
					hidePanel(newPasswordPanel);
					newPasswordField.setText("");
					repeatPasswordField.setText("");
				}

				pack();
			} else {

				// The password field is cleared too, so a value typed or loaded earlier isn't sent
				// for this account.
				passwordField.setText("");
				passwordField.setEnabled(false);
				passwordField.setVisible(false);
				passwordLabel.setVisible(false);

				newPasswordButton.setVisible(false);
				if (!newPasswordPanel.isVisible()) {
					showPanel(newPasswordPanel);

				}

				pack();

			}
		} catch (final IOException t) {
			// An IOException is treated as a connection problem and gets a fixed, translated hint
			// instead of the error itself.
			final String message = MyUtil
					.translate("Please check your internet connection and try it again.");
			MyUtil.showMessage(message, MyRegCodeLoginDialog.this);
		} catch (final Throwable t) {
			MyUtil.showError(t, MyRegCodeLoginDialog.this);
		}

	}

	/**
	 * Both helpers pack after changing visibility so the dialog grows or shrinks to fit.
	 */
	private void hidePanel(final JPanel panel) {
		panel.setVisible(false);
		pack();
	}

	private void showPanel(final JPanel panel) {
		panel.setVisible(true);
		pack();
	}

	/**
	 * Handles the buttons and the all-users radio. The source checks are independent ifs, but each
	 * event's source matches at most one of them. Save returns early whenever a check fails,
	 * leaving the dialog open for correction.
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {

		try {

			if (event.getSource() == saveButton) {
				boolean proceed = true;

				{// AZ "ALLUSERS" DIR SIKERES LÉTREHOZÁSA
					// All users needs write access from both checkWriteAccessBible and
					// checkWriteAccessDict; if either fails, the choice falls back to per-user and
					// Save stops here so the user sees the change.
					if (allUsersRadio.isSelected()) {
						if (!AppUtil.checkWriteAccessBible(true, this)
								|| !AppUtil.checkWriteAccessDict(true, this)) {

							allUsersRadio.setSelected(false);
							onlyForMeRadio.setSelected(true);

							proceed = false;
						} else {

							final String configDirAllUsers = MyDbUtil
									.getCurrentConfigDir();

							final File configDirAllUsersFileObj = new File(MyUtil
									.normalizePath(configDirAllUsers));
							// The all-users directory, with any parents, is created only when it
							// doesn't exist yet.
							if (!configDirAllUsersFileObj.exists()) {
								configDirAllUsersFileObj.mkdirs();
							}

						}
					}

				}

				if (proceed) {
					// The directory choice is stored as "Y" for per-user and "N" for all users,
					// the values the constructor reads.
					AppUtil.installSettings
							.setProperty("REGONLYFORME",
									onlyForMeRadio
											.isSelected() ? "Y"
											: "N");

					final String email;
					String emailText = emailField
							.getText();
					if (emailText == null) {
						emailText = "";
					}
					email = emailText.trim();

					final String password;
					// All inputs are trimmed, and a null from a field is treated as an empty
					// string, so later checks compare plain strings.
					char[] passwordChars = passwordField
							.getPassword();
					String passwordText = "";
					if (passwordChars != null) {
						passwordText = new String(passwordChars);
					}
					password = passwordText.trim();

					final String newPassword;
					char[] newPasswordChars = newPasswordField
							.getPassword();
					String newPasswordText = "";
					if (newPasswordChars != null) {
						newPasswordText = new String(newPasswordChars);
					}
					newPassword = newPasswordText.trim();

					final String repeatPassword;
					char[] repeatPasswordChars = repeatPasswordField
							.getPassword();
					String repeatPasswordText = "";
					if (repeatPasswordChars != null) {
						repeatPasswordText = new String(repeatPasswordChars);
					}
					repeatPassword = repeatPasswordText.trim();

					final String userName;
					String userNameText = usernameField
							.getText();
					if (userNameText == null) {
						userNameText = "";
					}
					userName = userNameText.trim();

					// E-mail, name and the encrypted password are written to the settings before
					// any validation, so they are kept even if a later check stops the save;
					// EMAIL_RANDOM is reset to an empty value at the same point.
					AppUtil.installSettings
							.setProperty("USEREMAIL", email);
					AppUtil.installSettings.setProperty("USERNAME",
							userName);
					AppUtil.installSettings.setProperty("USERPW",
							MyRegWeb.encryptPassword(password));
					AppUtil.sysDataDb.setValue(
							"EMAIL_RANDOM", "");

					// An empty name stops the save with a message and moves focus to the name
					// field.
					if (MyUtil.isEmpty(userName)) {
						final String message = MyUtil
								.translate("You must fill in this field.");
						MyUtil.showMessage(message,
								MyRegCodeLoginDialog.this);
						usernameField.requestFocus();
						proceed = false;
					}

					if (proceed) {

						MyLanguageUtil.getLanguage2();

						String emailError;
						// validateEmail returns the error text to show; an empty result means the
						// address passed.
						boolean ok = MyUtil
								.isEmpty(emailError = MyRegUtil
										.validateEmail(email));

						if (!ok) {
							final String message = emailError;
							MyUtil.showMessage(
									message,
									MyRegCodeLoginDialog.this);
							emailField.requestFocus();
							proceed = false;
						}

						{// PASSWORD CHECK
							if (proceed) {
								// The two new-password fields must match; both left empty also
								// counts as a match, which the account check below handles.
								if (!newPassword
										.equals(repeatPassword)) {
									String message = MyUtil
											.translate("Passwords do not match, please retype.");
									MyUtil.showMessage(
											message,
											MyRegCodeLoginDialog.this);
									proceed = false;
								}
							}
						}
						if (proceed) {

							// A fresh lookup with the entered address, password and name leads to
							// one of three cases: an account with a password, an account without
							// one, or no account, in which case registration goes ahead.
							final MyRegWeb regWeb = new MyRegWeb(
									email, password, userName, this);
							regWeb.fetchEmailInfo();

							if (regWeb.hasErrors()) {

								MyUtil.showMessage(
										regWeb.getErrorMessages(),
										MyRegCodeLoginDialog.this);
								proceed = false;
							} else {

								if (regWeb.account != null) {

									if (!MyUtil
											.isEmpty(regWeb.account.password)) {

										// The entered password is compared with the account's as
										// plain strings; on a mismatch the user can ask for the
										// forgotten password by e-mail (option 0) or cancel, and
										// either way focus returns to the password field.
										if (!regWeb.account.password
												.equals(password)) {
											final Object[] options = {
													MyUtil.translate("Forgotten password")
															+ ". "
															+ MyUtil.translate("Send in email"),
													MyUtil.translate("Cancel") };
											int choice;
											// The two -1 arguments are JOptionPane.DEFAULT_OPTION
											// and PLAIN_MESSAGE; closing the option dialog returns
											// -1, which, like Cancel, sends nothing.
											if ((choice = JOptionPane
													.showOptionDialog(
															MyRegCodeLoginDialog.this,
															MyUtil.translate("Incorrect password"),
															"", -1, -1,
															null,
															options,
															options[0])) == 0) {

												MySharewareDialog
														.sendForgottenPassword(MyRegCodeLoginDialog.this);

											}

											passwordField
													.requestFocus();

											proceed = false;
										}
									} else // no password yet
									{// a new password is required
										// An account without a password needs a new one; because
										// the match check has passed, newPassword and
										// repeatPassword are equal here, so this fires only when
										// both are empty.
										if (MyUtil
												.isEmpty(newPassword)
												&& MyUtil
														.isEmpty(repeatPassword)) {
											final String message = MyUtil
													.translate("You must fill in this field.");
											MyUtil.showMessage(
													message,
													MyRegCodeLoginDialog.this);
											newPasswordField
													.requestFocus();
											proceed = false;
										}
									}
								}

								if (proceed) {

									// A given new password replaces the entered one; e.g. entering
									// "abc" with "xyz" twice as the new password registers "xyz"
									// and overwrites USERPW with its encrypted form.
									regWeb.email = email;
									regWeb.fullName = userName;
									regWeb.password = password;
									if (!MyUtil
											.isEmpty(repeatPassword)) {
										regWeb.password = repeatPassword;
									}

									AppUtil.installSettings
											.setProperty("USERPW",
													MyRegWeb
															.encryptPassword(regWeb.password));

									// If registerUser reports errors they are shown and the save
									// stops. Otherwise the product list is fetched, and if it
									// loads with no entries, MySharewareDialog's unregistered list
									// is shown as information only; the save still completes.
									regWeb.registerUser("");

									if (regWeb
											.hasErrors()) {
										MyUtil.showMessage(
												regWeb.getErrorMessages(),
												MyRegCodeLoginDialog.this);
										proceed = false;
									} else {
										regWeb.fetchProductList();

										if (!regWeb
												.hasErrors()
												&& regWeb.productNumbers
														.size() == 0) {
											MyUtil.showMessageDialog(
													"",
													MySharewareDialog
															.getUnregisteredList(),
													MyRegCodeLoginDialog.this);
										}

										// The application re-reads its registration state after
										// every successful registration, whether or not any
										// product was found.
										AppUtil.app.refreshRegistration();

										// Switching from a previously saved, non-empty address to
										// a different one resets DEV_UP_ID to "0"; a first-time
										// address leaves it untouched.
										if (!MyUtil
												.isEmpty(savedEmail)
												&& !savedEmail
														.equals(regWeb.email)) {
											AppUtil.sysDataDb.setValue(
													"DEV_UP_ID",
													(0)
															+ "");
										}

									}
								}

							}

						}

					}

				}

				// Every failed check above sets proceed to false, so the callback runs and the
				// dialog hides only after an error-free save.
				if (!proceed) {
					return;
				}

				if (callback != null) {
					callback.run();
				}

				setVisible(false);
			}

			// Picking all users runs the same write-access checks as Save and falls back to
			// per-user at once if either fails.
			if (event.getSource() == allUsersRadio) {
				if (!AppUtil.checkWriteAccessBible(true, this)
						|| !AppUtil.checkWriteAccessDict(true, this)) {

					allUsersRadio.setSelected(false);
					onlyForMeRadio.setSelected(true);

				}
			}

			// Cancel hides the dialog without writing settings and without running the callback.
			if (event.getSource() == cancelButton) {
				setVisible(false);
				return;
			}

			if (event.getSource() == newPasswordButton) {

				// The icon is set for the state after the click, then the section is toggled;
				// closing it also clears both new-password fields.
				final boolean visible = newPasswordPanel.isVisible();

				updateNewPasswordIcon(!visible);

				if (visible) {
					hidePanel(newPasswordPanel);
					newPasswordField.setText("");
					repeatPasswordField.setText("");
				} else {
					showPanel(newPasswordPanel);

				}

			}

			// Toggles the per-user/all-users section; its radio selection is kept while hidden and
			// is still saved on Save.
			if (event.getSource() == registrationButton) {

				final boolean visible = registrationPanel.isVisible();

				updateRegistrationIcon(!visible);

				if (visible) {
					hidePanel(registrationPanel);
				} else {
					showPanel(registrationPanel);

				}

			}

		} catch (final IOException e) {
			// Any IOException from the lookups or registration in the Save path gets the
			// connection hint; other failures go to MyUtil.showError, and in both cases the dialog
			// stays open.
			final String message = MyUtil
					.translate("Please check your internet connection and try it again.");
			MyUtil.showMessage(message, MyRegCodeLoginDialog.this);
			return;
		} catch (final Throwable t) {
			MyUtil.showError(t, MyRegCodeLoginDialog.this);
		}

	}
}

/*
 * Modal dialog where the user enters a product number and activates it online. The typed number is
 * normalized, saved in the install settings as CDNUM, validated and sent through MyRegWeb. On
 * success the licensed modules are listed, the registration and all panels refresh, and CDNUM is
 * cleared. Leaving the field shows an HTML list of the modules the number covers, and a saved
 * CDNUM pre-fills the field when the dialog opens.
 */
package com.zalmelin.reg;

import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public final class MyRegCodeProductNumberDialog extends MyDialog implements ActionListener, FocusListener {

	/**
	 * Set to true only at the end of the constructor, after layout, packing and positioning.
	 */
	public boolean initialized = false;
	private MyButton laterButton;
	private MyButton registerButton;
	private Container contentPane;
	private MyTextField productNumberField;
	
	/**
	 * Builds an HTML list of the localized names of the modules a product number grants, one
	 * dash-prefixed entry per code, with <br> only between entries. It also saves the trimmed,
	 * upper-cased code as CDNUM. A null argument throws at trim.
	 */
	public static String getModulesHtml(final String productNumber) {
		final String productCode = productNumber.trim().toUpperCase();
		AppUtil.installSettings.setProperty("CDNUM", productCode);
		final MyRegWebProductNumber.SharewareTypes st = MyRegWebProductNumber.getSharewareTypes(productCode);
		String s = "<html><body>";
		s += MyUtil.translate("The product number is valid to the rights of common (licence) of the following parts or modules:") + "<br>"; //$NON-NLS-1$
		s += "<br>";
		String moduleS = "";
		for (int i=0;i<st.codes.size();i++) {
			final String stc = (String)st.codes.get(i);
			String stcl = MyRegUtil.getLocalizedName(stc);
			if (!"".equals(moduleS)) { //$NON-NLS-1$
				moduleS += "<br>\n"; //$NON-NLS-1$
			}
			moduleS += "- "+stcl; //$NON-NLS-1$
		}
		s += moduleS;
		s += "</body></html>";
		return s;
	}
	/**
	 * Handles both buttons. An event from any other source does nothing.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		try {
			if (actionEvent.getSource() == registerButton) {
				String productCode = productNumberField.getText();
				// The normalized text goes back into the field and into CDNUM before validation,
				// so an invalid number is also remembered.
				productCode = MyRegUtil.normalizeCode(productCode);
				productNumberField.setText(productCode);
				AppUtil.installSettings.setProperty("CDNUM", productCode); //$NON-NLS-1$
				// An invalid number stops here, before any network call, and focus returns to the
				// field for correction.
				if (!MyRegUtil.validateProductNumber(productCode)) {
					productNumberField.requestFocus();
					return;
				}
				final String reg = MyRegUtil.computeVerification();
				MyUtil.replaceText(reg.trim().toUpperCase(), "O", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				MyRegWeb web = null;
				web = MyRegWeb.create(this);
				final boolean success = web.activateProduct(productCode);
				// On a false result the dialog stays open and CDNUM keeps the number. Only a
				// successful activation refreshes the app and hides the dialog.
				if (success) {
					String moduleS = "";
					final MyRegWebProductNumber.SharewareTypes st = MyRegWebProductNumber.getSharewareTypes(productCode);
					for (int i=0;i<st.codes.size();i++) {
						final String stc = (String)st.codes.get(i);
						String stcl = MyRegUtil.getLocalizedName(stc);
						if (!"".equals(moduleS)) { //$NON-NLS-1$
							moduleS += "\n"; //$NON-NLS-1$
						}
						moduleS += "- "+stcl; //$NON-NLS-1$
					}
					String s = MyUtil.translate("Registered modules")+":\n\n"+moduleS+"\n\n";//$NON-NLS-2$
					s += MyUtil.translate("Thank you for purchasing this Bible-Discovery shareware plug-in.") + "\n";
					s += MyUtil.translate("We wish you good luck with the Bible study!");
					MyUtil.showInfoMessage(s);
					AppUtil.app.refreshRegistration();
					AppUIUtil.refreshAllPanels();
					// Cleared after success so that the next opening of the dialog starts with an
					// empty field.
					AppUtil.installSettings.setProperty("CDNUM", ""); //$NON-NLS-1$ //$NON-NLS-2$
					this.setVisible(false);
				}
				return;
			}
			if (actionEvent.getSource() == laterButton) {
				this.setVisible(false);
				return;
			}
		}
		catch (SocketTimeoutException exc) {
			MyUtil.showErrorMessage(MyUtil.translate("Please check your internet connection and try it again."));
		}
		catch(IOException exc){
			MyUtil.showErrorMessage(MyUtil.translate("You need Internet connection to register the product.") + "\n" + MyUtil.translate("Please add this program to your firewall's list of accepted programs."));
		}
		catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
	public final void focusGained(FocusEvent focusEvent) {
	}
	/**
	 * Shows the module list when focus leaves a non-empty product number field. Empty text is
	 * skipped, so tabbing through the field pops up nothing.
	 */
	public final void focusLost(FocusEvent focusEvent) {
		if (focusEvent.getSource() == productNumberField) {
			try {
				if (MyUtil.isEmpty(this.productNumberField.getText())) return;
				this.checkProductNumber(true);
			}
			catch (Throwable t) {
				MyUtil.handleException(t);
			}
		}
	}
	/**
	 * Always computes the module HTML, which also stores CDNUM, but shows it only when showErr is
	 * true. invokeLater defers the message until the current event has been handled.
	 */
	private void checkProductNumber(boolean showErr) {
		String productCode = productNumberField.getText().toString();
		String infor = getModulesHtml(productCode);
		if (showErr) {
			MyUtil.invokeLater(new Runnable () {
				public void run() {
					MyUtil.showInfoMessage(infor);
				}
			});
		}
	}
	/**
	 * Builds the modal dialog, owned by the frame that holds the given component.
	 */
	public MyRegCodeProductNumberDialog(Component component) {
		super(JOptionPane.getFrameForComponent(component), "", true);
		this.setResizable(true);
		contentPane = this.getContentPane();
		int fontS = MyUtil.getFontSize();
		final int COMMON_SIZE = fontS;
		
		JLabel productNumberLabel;
		productNumberLabel = new JLabel(MyUtil.translate("Product number:")); //$NON-NLS-1$
		productNumberLabel.setFont(MyUtil.deriveFont(productNumberLabel.getFont(), "", "BOLD_ITALIC", COMMON_SIZE));
		JPanel buttonPanel = new JPanel(new FlowLayout(1, 20, 5));

		registerButton = new MyButton(MyUtil.translate("Registration (and activation)"), SpecUtil.getOkIcon()); //$NON-NLS-1$
		registerButton.addActionListener(this);
		laterButton = new MyButton(MyUtil.translate("I will register later"), SpecUtil.getCancelIcon()); //$NON-NLS-1$
		laterButton.addActionListener(this);
		// Button order follows isPrimaryButtonFirst, and exactly one of the two checks adds
		// registerButton.
		if (MyUtil.isPrimaryButtonFirst()) {
			buttonPanel.add(registerButton);
		}
		buttonPanel.add(laterButton);
		if (!MyUtil.isPrimaryButtonFirst()) {
			buttonPanel.add(registerButton);
		}
		// Both buttons get the larger preferred width and the register button's height; e.g.
		// widths 180 and 150 give both buttons 180.
		int sx = registerButton.getPreferredSize().width;
	  if (sx < laterButton.getPreferredSize().width) sx = laterButton.getPreferredSize().width;
		Dimension newD = new Dimension(sx, registerButton.getPreferredSize().height);
		registerButton.setPreferredSize(newD);
		registerButton.setMaximumSize(newD);
		registerButton.setMinimumSize(newD);
		laterButton.setPreferredSize(newD);
		laterButton.setMaximumSize(newD);
		laterButton.setMinimumSize(newD);
		
		Font font = MyUtil.createFont("Monospaced", Font.PLAIN, COMMON_SIZE + 2);
		productNumberField = new MyTextField(18);
		productNumberField.setFont(font);
		// A CDNUM saved by an earlier entry pre-fills the field.
		final String cdNum = AppUtil.installSettings.getProperty("CDNUM"); //$NON-NLS-1$
		if (cdNum != null && !"".equals(cdNum)) { //$NON-NLS-1$
			this.productNumberField.setText(cdNum);
		}

		productNumberField.addFocusListener(this);
		GridBagConstraints gbc = new GridBagConstraints();    
		// Passing false shows nothing. The only effect is that the current field text is stored
		// again as CDNUM, trimmed and upper-cased.
		checkProductNumber(false);
		JPanel panel;
		panel = new JPanel(new GridBagLayout()); 
		MyUtil.initConstraints(gbc);
		// Rows are spaced out (10, 11, 22, 23, 25). GridBagLayout uses only their order, and the
		// unused rows take no height.
		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.insets = new Insets(20, 20, 0,20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;// WEST
		gbc.gridwidth = 2;
		panel.add(new JLabel(MyUtil.translate("Please, fill in the product number first, which you are given while purchasing.")), gbc); //$NON-NLS-1$
		gbc.gridwidth = 1;
		
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 11;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 20, 0,3);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.EAST;
		panel.add(productNumberLabel, gbc);
		gbc.gridy = 11;
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 3, 0,20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(productNumberField, gbc);
		
		
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 22;
		gbc.gridx = 0;
		gbc.insets = new Insets(15, 23, 0,20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		panel.add(new JLabel(MyUtil.translate("You need Internet connection to register the product.")), gbc); //$NON-NLS-1$
		gbc.gridwidth = 1;
		gbc.gridy = 23;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 23, 0,20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		panel.add(new JLabel(MyUtil.translate("Please add this program to your firewall's list of accepted programs.")), gbc); //$NON-NLS-1$
		gbc.gridwidth = 1;
		
		gbc.gridy = 25;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(20, 20, 20,20);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(buttonPanel, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		
		// Wraps the panel's existing border first in a raised bevel and then in a lowered one, so
		// the lowered bevel ends up outermost.
		Border border;
		border = panel.getBorder();
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), border));
		border = panel.getBorder();
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), border));
		contentPane.add("Center", panel);
		
		// Pressing Enter triggers registration because registerButton is the default button.
		this.getRootPane().setDefaultButton(registerButton);
		this.validate();
		this.setTitle(MyUtil.translate("Registration (and activation)")+ " - " + MyUtil.translate("Product number:"));
		// pack sizes the dialog to its preferred size before positionWindow places it.
		this.pack();
		MyUtil.positionWindow(this);
		this.initialized = true;
	}
}

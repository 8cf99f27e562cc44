/*
 * Shows a modal list of the product numbers in shopList as radio buttons, each labelled with its
 * number, its licence counts and the localized names of its shareware types, with the first one
 * preselected. Because the dialog is modal and setVisible(true) is the constructor's last step,
 * the constructor returns only after the dialog is hidden, and the caller reads needRefresh
 * straight afterwards. Activate sends the selected product number through MyRegWeb. Only a
 * successful activation sets needRefresh and closes the dialog; a failure or an error message
 * leaves it open.
 */
package com.zalmelin.pay;

import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.reg.MyRegWebProductNumber;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal list of the product numbers of the user account that still have a free licence for a
 * plug-in (bought already, not used on this computer): the chosen one is activated on this
 * computer. The dialog is shown by its constructor; needRefresh tells whether a product number
 * was activated.
 */
public final class MyShopDialog extends MyDialog implements ActionListener {

  /**
   * This is set to true only when activateProduct returns true, and the caller takes it as the
   * sign that its state must be reloaded.
   */
  public boolean needRefresh = false;

  private MyVector shopList;
  /**
   * The buttons are kept in the same order as shopList, so button i stands for product number i in
   * actionPerformed.
   */
  private MyVector radioButtons = new MyVector();
  private MyButton activateButton;
  private MyButton cancelButton;

  public MyShopDialog(Frame owner, MyVector shopList) {
    super(owner, MyUtil.getLang("Registration (and activation)"), true);
    this.shopList = shopList;
    setResizable(true);

    JPanel listPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    MyUtil.resetConstraints(gbc);
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 0;
    gbc.insets = new Insets(20, 20, 10, 20);
    listPanel.add(new JLabel(MyUtil.getLang("Product number list") + ":"), gbc);
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < shopList.size(); i++) {
      MyRegWebProductNumber number = (MyRegWebProductNumber) shopList.get(i);
      // HTML lets one radio label span several lines. A number whose getAvailableLicenses is 2 and
      // whose licenseNumber is 3 reads "(2/3)".
      String text = "<html><body><b>" + number.productNumber + "</b> ("
          + number.getAvailableLicenses() + "/" + number.licenseNumber + ")";
      MyRegWebProductNumber.SharewareTypes types = number.getSharewareTypes();
      for (int j = 0; j < types.codes.size(); j++) {
        text += "<br>- " + MyRegUtil.getLocalizedName((String) types.codes.get(j));
      }
      // Only the first button starts selected; with an empty shopList no button exists and
      // Activate does nothing.
      MyRadioButton radio = new MyRadioButton(text + "</body></html>", i == 0);
      group.add(radio);
      radioButtons.add(radio);
      // Row 0 holds the heading, so radio i goes in row i + 1, and the buttons go in the row after
      // the last radio.
      gbc.gridy = i + 1;
      gbc.insets = new Insets(0, 20, 5, 20);
      listPanel.add(radio, gbc);
    }

    activateButton = new MyButton(MyUtil.getLang("Registration (and activation)"), SpecUtil.getRegistrationIcon());
    activateButton.addActionListener(this);
    cancelButton = new MyButton(MyUtil.getLang("Cancel"), SpecUtil.getCancelIcon());
    cancelButton.addActionListener(this);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    // The platform preference decides whether the activate button comes before or after Cancel.
    if (MyUtil.isOkButtonFirst()) buttonPanel.add(activateButton);
    buttonPanel.add(cancelButton);
    if (!MyUtil.isOkButtonFirst()) buttonPanel.add(activateButton);
    gbc.gridy = shopList.size() + 1;
    gbc.insets = new Insets(20, 20, 20, 20);
    listPanel.add(buttonPanel, gbc);
    // The second setBorder wraps the first, so the lowered bevel ends up outermost, around the
    // raised one.
    listPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), listPanel.getBorder()));
    listPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), listPanel.getBorder()));
    getContentPane().add("Center", listPanel);
    // Pressing Enter triggers activation of the selected product number.
    getRootPane().setDefaultButton(activateButton);
    pack();
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  public final void actionPerformed(ActionEvent e) {
    if (e.getSource() == cancelButton) {
      setVisible(false);
      return;
    }
    if (e.getSource() != activateButton) return;
    try {
      for (int i = 0; i < radioButtons.size(); i++) {
        if (!((MyRadioButton) radioButtons.get(i)).isSelected()) continue;
        MyRegWebProductNumber number = (MyRegWebProductNumber) shopList.get(i);
        MyRegWeb web = MyRegWeb.create(this);
        // The loop returns after the first selected button whatever the result, so a false
        // activation leaves the dialog open for another try.
        if (web.activateProduct(number.productNumber)) {
          needRefresh = true;
          setVisible(false);
        }
        return;
      }
    } catch (SocketTimeoutException se) {
      MyUtil.showError(MyUtil.getLang("Please check your internet connection and try it again."), this);
    } catch (IOException ioe) {
      MyUtil.showError(MyUtil.getLang("You need Internet connection to register the product.") + "\n" + MyUtil.getLang("Please add this program to your firewall's list of accepted programs."), this);
    } catch (Throwable t) {
      MyUtil.showException(t, this);
    }
  }
}

package com.zalmelin.pay;

import com.zalmelin.reg.MyRegCodeBillingDialog;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.reg.MyRegWebEmail;

/**
 * Runs after the login of the shareware dialog's "Billing data" item has been checked (the account
 * data of regWeb fetched): opens the billing-data dialog of the account.
 */
final class MyBillingDataHandler implements Runnable {

  private final MySharewareDialog dialog;
  private final MyRegWeb regWeb;

  MyBillingDataHandler(MySharewareDialog dialog, MyRegWeb regWeb) {
    this.dialog = dialog;
    this.regWeb = regWeb;
  }

  public void run() {
    // the billing dialog reads the account's fields; an account the server did not describe starts empty
    if (regWeb.account == null) regWeb.account = new MyRegWebEmail();
    MyRegCodeBillingDialog billingDialog = new MyRegCodeBillingDialog(dialog, regWeb, null);
    if (billingDialog.initialized) billingDialog.showDialog();
  }
}

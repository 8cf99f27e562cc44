package com.zalmelin.pay;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyUtil;

import javax.swing.JOptionPane;

/**
 * Asked when the install settings say NEED_QUICK_REGISTRATION = Y (the plug-ins bought on the
 * account must be registered on this computer): confirmed, it starts the shareware dialog's quick
 * registration, which then reports only what it registered, and the question is not asked again.
 */
final class MyNeedQReg {

  boolean confirmed = false;

  MyNeedQReg(MySharewareDialog dialog) {
    Object[] options = {MyUtil.getLang("Quick registration"), MyUtil.getLang("Cancel")};
    int opt = JOptionPane.showOptionDialog(dialog, MyUtil.getLang("Quick registration") + "?", "",
        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    if (opt != 0) return;
    confirmed = true;
    AppUtil.installSettings.setProperty("NEED_QUICK_REGISTRATION", "N");
    dialog.quickRegPending = true;
    dialog.quickRegButton.doClick();
  }
}

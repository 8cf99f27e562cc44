package com.zalmelin.pay;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the shareware dialog's window does what its Close button does.
 */
final class MySharewareWindowAdapter extends WindowAdapter {

  private final MySharewareDialog dialog;

  MySharewareWindowAdapter(MySharewareDialog dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent e) {
    dialog.closeButton.doClick();
  }
}

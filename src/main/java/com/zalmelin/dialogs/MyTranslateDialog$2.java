package com.zalmelin.dialogs;

import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.MyDbUtil;

/**
 * Opens the download window on its Translate tab, after the user accepted the offer to download
 * translation modules.
 */
public class MyTranslateDialog$2 implements Runnable {

  private MyTranslateDialog dialog;

  public MyTranslateDialog$2(MyTranslateDialog dialog) {
    this.dialog = dialog;
  }

  public void run() {
    // tab 7 of the download window lists the translation modules
    AppUIUtil.showDownloadFrameWithOptions(7, false, MyDbUtil.bibleDbs.size() == 0,
        false, false, false, false);
  }
}

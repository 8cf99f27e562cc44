/*
 * Background worker for MyDownloadRefreshDialog that refreshes the source's module list and then
 * its prices, and closes the dialog on the UI thread when both finish. It checks the dialog's
 * cancel flag after each step and returns without closing when it is set. Errors are shown to the
 * user and the dialog is then closed.
 */
package com.zalmelin.download;

import com.zalmelin.util.MyUtil;

import java.io.IOException;

public class MyDownloadRefreshDialog$RefreshThread
  extends Thread {
  MyDownloadRefreshDialog dialog;
  public MyDownloadRefreshDialog$RefreshThread(final MyDownloadRefreshDialog dialog) {
    super();
    this.dialog = dialog;
  }
  public void run() {
    try {
      setPriority(MIN_PRIORITY);
      // dialog.force is passed through unchanged to the module refresh.
      dialog.source.refreshModules(dialog.force);
      if (dialog.isCancelled()) {
        // Sets this thread's interrupt flag and returns, leaving the dialog as it is.
        interrupt();
        return;
      }
      dialog.source.refreshPrices(true);
      if (dialog.isCancelled()) {
        interrupt();
        return;
      }
      MyUtil.runInUiThread(new Runnable() {
        public void run() {
          // Close the dialog on the UI thread:
          dialog.close();
        }
      });
    } catch (final IOException e) {
      // Download failures get a message with a connection hint; it is shown from this worker
      // thread before the close is posted to the UI thread.
      MyUtil.showMessage(
        MyUtil.translate("Refresh"),
        MyUtil.getErrorMessage(e) + "\n" + "\n" + MyUtil.translate("An error has occurred while downloading this file.") + "\n"
            + MyUtil.translate("Please check your internet connection and try it again."), dialog);
      MyUtil.runInUiThread(new Runnable() {
        public void run() {
          dialog.close();
        }
      });
    } catch (final Throwable e) {
      // Any other failure is reported through showError, and the dialog is closed afterwards as
      // well.
      MyUtil.showError(e, dialog);
      MyUtil.runInUiThread(new Runnable() {
        public void run() {
          dialog.close();
        }
      });
    }
  }
}

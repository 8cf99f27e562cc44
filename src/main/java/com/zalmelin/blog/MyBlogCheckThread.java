package com.zalmelin.blog;

import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.util.Date;

/**
 * Background pass that hides expired blog entries and picks at most one due entry to show.
 */
public class MyBlogCheckThread extends Thread {

  @Override
  public void run() {
    try {
      if (AppUtil.sysDataDb == null) return;

      Date now = MyUtil.now();
      MyBlog blogB = null;

      MyDownloadBlog dl = MyDownloadBlog.create();
      if (!dl.isUpToDate())
        dl.refresh(false);

      MyDataStore ds = AppUtil.sysDataDb.resetCache();
      for (int idx = 0; idx < ds.getRowCount2(); ++idx) {
        MyBlog blog = new MyBlog(ds, idx);

        // Clearing visible here also makes the check below skip an entry that expired in this same
        // pass.
        if (blog.isVisible && blog.validToDatetime != null && MyUtil.compare(blog.validToDatetime, now) < 0) {
          blog.isVisible = false;
          AppUtil.sysDataDb.execSql(
            "UPDATE blog SET is_visible="+MySysDataDbSQL.quote("no")+
            " WHERE id = "+blog.id
          );
        }

        if (blog.isVisible && !blog.isRead && blog.popupFromDatetime != null && MyUtil.compare(now, blog.popupFromDatetime) > 0) {
          boolean b=true;

          if (blog.popupToDatetime != null && MyUtil.compare(blog.popupToDatetime, now) < 0)
            b=false;

          // A missing or unparsable install date leaves the entry eligible.
          if (blog.popupDaysFromInstall > 0) {
            String s = AppUtil.installSettings.getProperty("INSTALL_DATETIME");
            if (!MyUtil.isEmpty(s)) {
              Date installDate = MyUtil.parseDate(s);
              if (installDate != null) {
                int days = MyUtil.compareDates(installDate, now);
                if (days < blog.popupDaysFromInstall)
                  b=false;
              }
            }
          }

          if (blog.popupDaysFromLastInstall > 0) {
            String s = AppUtil.installSettings.getProperty("INSTALL_LAST_DATETIME");
            if (!MyUtil.isEmpty(s)) {
              Date runDate = MyUtil.parseDate(s);
              if (runDate != null) {
                int days = MyUtil.compareDates(runDate, now);
                if (days < blog.popupDaysFromLastInstall)
                  b=false;
              }
            }
          }

          // Each later eligible entry replaces the earlier one, so only the last in store order is
          // shown.
          if (b) blogB = blog;
        }
      }

      if (blogB != null) {
        final MyBlog blogToShow = blogB;
        MyUtil.invokeLater(new Runnable() {
          public void run() {
            MyMsgWindow.showBlogMsg(blogToShow);
          }
        });
      }
    } catch (Throwable e) {
      // Throwable is caught so no failure escapes the thread's run; an unattended start-up check
      // (offline, host down) only logs it.
      MyUtil.logException(e);
    }

  } /* run() */

}

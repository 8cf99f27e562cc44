package com.zalmelin.blog;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.util.Date;

/**
 * One news entry: as parsed from a news file of the news host, or as a row of the blog table.
 * Dates are stored as MyUtil.formatDate text and the flags as "yes"/"no".
 */
public class MyBlog {

	public int id;
	/**
	 * The entry's key on the news host; a new download of the same code updates the entry.
	 */
	public String code;
	public String title;
	public String subtitle;
	/**
	 * The entry's HTML text.
	 */
	public String text;
	public Date receivedDatetime;
	/**
	 * After this date the entry is hidden.
	 */
	public Date validToDatetime;
	public boolean isRead = false;
	public boolean isVisible = true;
	/**
	 * The entry is shown once as a start-up popup between these dates, when the program was
	 * installed at least popupDaysFromInstall days ago and last installed at least
	 * popupDaysFromLastInstall days ago.
	 */
	public Date popupFromDatetime;
	public Date popupToDatetime;
	public int popupDaysFromInstall;
	public int popupDaysFromLastInstall;
	/**
	 * Listed in the news dialog: visible and not past its validity.
	 */
	public boolean isActive;

	public MyBlog() {
	}

	/**
	 * The entry of the row of a blog table store (MySysDataDbSQL.resetCache).
	 */
	public MyBlog(MyDataStore store, int row) {
		id = MyUtil.toInt(store.getStringAt(row, "id"));
		code = store.getStringAt(row, "code");
		title = store.getStringAt(row, "title");
		subtitle = store.getStringAt(row, "subtitle");
		text = store.getStringAt(row, "text");
		receivedDatetime = MyUtil.parseDate(store.getStringAt(row, "received_datetime"));
		validToDatetime = MyUtil.parseDate(store.getStringAt(row, "valid_to_datetime"));
		isRead = MyUtil.parseBoolean(store.getStringAt(row, "is_read"));
		isVisible = MyUtil.parseBoolean(store.getStringAt(row, "is_visible"));
		popupFromDatetime = MyUtil.parseDate(store.getStringAt(row, "popup_from_datetime"));
		popupToDatetime = MyUtil.parseDate(store.getStringAt(row, "popup_to_datetime"));
		popupDaysFromInstall = MyUtil.toInt(store.getStringAt(row, "popup_days_from_install"));
		popupDaysFromLastInstall = MyUtil.toInt(store.getStringAt(row, "popup_days_from_last_install"));
		isActive = isVisible && (validToDatetime == null || !validToDatetime.before(MyUtil.now()));
	}
}

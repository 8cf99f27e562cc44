/*
 * Runs synchronization of the user's note, commentary, bookmark and highlight databases on a
 * background thread. syncIfDue decides whether a sync is due and either starts one quietly or
 * shows a start dialog. startSync requires an e-mail and otherwise opens a login dialog that
 * retries. run lets only one sync proceed at a time, flags the note databases as syncing, performs
 * a one-time cleanup of orphan rows, and drives MySync with this object as the event listener.
 * onSyncEvent turns sync events into status text and sets NEED_* parameters in sysDataDb, which
 * runPendingRefreshes reads when the END event arrives to refresh the affected panels.
 */
package com.zalmelin.sync;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.io.IOException;
import java.util.Date;

public class MySyncDisplayThread extends Thread implements MyStopInterface
{
	/**
	 * Non-null while a sync runs; it is read and written only under the class lock.
	 */
	public static MySyncDisplayThread instance = null;
	private boolean quiet=false;

	private MySyncDisplayThread(boolean quiet)
	{	
		this.quiet = quiet;
	}

	/**
	 * Milliseconds of the last started sync or start dialog in this session. It starts at 0, so
	 * the first call always passes the throttle.
	 */
	private static long lastSyncTime = 0;
	public static boolean startDialogShown=false;
	
	/**
	 * A sync is due when changes are waiting or the last recorded sync is two or more days old.
	 * For example, with no pending rows and a last sync three days ago, doSync becomes true.
	 */
	public static void syncIfDue()
	{
		try
		{
			long currentTimeInMs = System.currentTimeMillis();
			long diff = currentTimeInMs - lastSyncTime;
			// 1,800,000 ms is 30 minutes, the minimum gap between checks that start something.
			if (diff < 1800000L)
			{
				return;
			}
			Date lastSyncDate = null;
			String lastSyncDateStr = AppUtil.sysDataDb
				.getParameterOrDefault("LAST_SYNC_DATETIME",null);
			if (!MyUtil.isEmpty(lastSyncDateStr))
			{
				lastSyncDate = MyUtil.parseDateTime(lastSyncDateStr);
			}
			boolean doSync = false;
			int pendingItems=0;
			// With no recorded last sync, only the item tables' unsent rows are counted.
			if (MyUtil.isEmpty(lastSyncDateStr))
				pendingItems = MySyncDisplayThread.countPending(true);
			else 
				pendingItems = MySyncDisplayThread.countPending(false);
			if (pendingItems > 0) doSync = true;
			if (lastSyncDate != null)
			{
				Date currentDate = MyUtil.getCurrentDate();
				int days = MyUtil.daysBetween(lastSyncDate,
					currentDate);
				if (days >= 2)
					doSync = true;
			}
			boolean autoSync = "ON".equals(AppUtil.sysDataDb
				.getParameterOrDefault("SYNC_AUTO","OFF"));
			// With automatic sync on, a due sync starts quietly and no dialog is shown.
			if (autoSync)
			{
				if (!doSync) return;
				lastSyncTime = currentTimeInMs;
				MySyncDisplayThread.startSync(true);
				return;
			}
			// In manual mode, the start dialog appears only if it has not been shown, asking is
			// enabled (the default is YES), and a sync is due.
			if (startDialogShown) return;
			boolean asked = "YES".equals(AppUtil.sysDataDb.getParameterOrDefault(
					"SYNC_AUTO_ASK","YES"));
			if (!asked) return;
			if (!doSync) return;
			// The throttle time is updated only when something actually starts, so a check that
			// finds nothing due does not delay the next one.
			lastSyncTime = currentTimeInMs;
			MySyncStartDialog dlg = new MySyncStartDialog(
				AppUtil.app,true);
			dlg.show();
		}
		catch (Throwable t)
		{
			MyUtil.showException(
				MyUtil.translate("Synchronization"),t);
		}
	}

	/**
	 * The e-mail comes from sysDataDb, with installSettings as a fallback only when the parameter
	 * is absent. Without an e-mail, the login dialog gets a callback that calls startSync again
	 * with the same quiet flag.
	 */
	public static void startSync(final boolean quiet)
	{
		try
		{
			String email = AppUtil.sysDataDb.getParameterOrDefault(
				"USEREMAIL",null);
			if (email == null)
			{
				email = AppUtil.installSettings.getProperty("USEREMAIL");
			}
			boolean emailOk = !(MyUtil.isEmpty(email));
			if (!emailOk)
			{
				MyUtil.showMessage(
						MyUtil.translate("Synchronization"),
		 		    	MyUtil.translate("You must fill in the e-mail field."));

				Runnable syncIfQuiet = new Runnable()
				{
					public void run()
					{
						try
						{
							MySyncDisplayThread.startSync(quiet);
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyRegCodeLoginDialog dlg =
							new MyRegCodeLoginDialog(
					AppUtil.app, syncIfQuiet);
				dlg.showCentered();
				return;
			}
			MySyncDisplayThread thr = new MySyncDisplayThread(quiet);
			thr.start();
		}
		catch (Throwable t)
		{
			MyUtil.showException(
				MyUtil.translate("Synchronization"),t);
		}
	}	

	@Override
	public void run()
	{
		try
		{
			boolean running;
			// Checking and claiming instance in one locked step stops two threads from both
			// running a sync.
			synchronized (MySyncDisplayThread.class)
			{
				running = (instance != null);
				if (!running) instance = this;
			}
			// Returning here leaves instance and the syncing flags alone, since they belong to the
			// sync already running.
			if (running)
			{
				MyUtil.showAlreadyRunning(MyUtil.translate("Synchronization"));
				return;
			}
			this.setPriority(Thread.MIN_PRIORITY);
			// Unsaved note edits are written first so that they are included in this sync.
			AppUtil.readerPanel.panels.notePanel.textPane.saveEdits();
			MyDictDbSQL noteDb = (MyDictDbSQL)(
				MyDbUtil.getDictDb("MyNote"));
			noteDb.setSyncing(true);
			MyDictDbSQL commentaryDb =
				(MyDictDbSQL)(
				MyDbUtil.getDictDb("MyCommentary"));
			commentaryDb.setSyncing(true);
			MySyncTables allTables = new MySyncTables();
			
			// The orphan cleanup below runs until SYNC_WAS_FIXITEMINCONSISTENCY2 is "Y", which is
			// set after the loop whatever was deleted.
			boolean wasFixItemInconsistency2 
				= "Y".equals(AppUtil.sysDataDb
				.getParameterOrDefault(
				"SYNC_WAS_FIXITEMINCONSISTENCY2","N"));
			if (!wasFixItemInconsistency2)
			{
				for (int i = 0; i < allTables.syncTables.size();
					i++)
				{
					MySyncTable syncTable = (MySyncTable)
							allTables.syncTables.get(i);
					// For note and commentary item tables, rows in item_content, item_property
					// and, for commentary, commentary whose item_id has no matching item row are
					// deleted.
					if ("NOTE_IC".equals(syncTable.type) || 
						"CMT_IC".equals(syncTable.type))
					{
						// Item Content
						String sql = "SELECT item_id FROM item_content "+ 
							" WHERE item_id not in (SELECT id FROM item)";
						MyVector params = new MyVector();
						params.add(Integer.valueOf(1));
						int limit = 10;
						MyDataStore res = syncTable.db.query(sql);
						// Rows are deleted only when fewer than 10 orphans are found. With 10 or
						// more, that query deletes nothing.
						if (res.getRowCount2() < limit)
						{
							for (int j = 0; j < res.getRowCount2(); j++)
							{
								int noteId = res.getIntegerAt(j, "item_id");
								// The delete call is passed commit = false only for id 0.
								boolean commit = (noteId != 0);
								syncTable.db.deleteItemContent(noteId, commit);
							}
						}
						// Item Property
						sql = "SELECT id FROM item_property "+ 
							" WHERE item_id not in (SELECT id FROM item)";
						params = new MyVector();
						params.add(Integer.valueOf(1));
						res = syncTable.db.query(sql);
						if (res.getRowCount2() < limit)
						{
							for (int j = 0; j < res.getRowCount2(); j++)
							{
								int noteId = res.getIntegerAt(j, "id");
								boolean commit = (noteId != 0);
								syncTable.db.deleteItemProperty(noteId, commit);
							}
						}
						if ("CMT_IC".equals(syncTable.type))
						{
							sql = "SELECT item_id FROM commentary "+ 
								" WHERE item_id not in (SELECT id FROM item)";
							params = new MyVector();
							params.add(Integer.valueOf(1));
							res = syncTable.db.query(sql);
							if (res.getRowCount2() < limit)
							{
								for (int j = 0; j < res.getRowCount2(); j++)
								{
									int commentaryId = res.getIntegerAt(j, "item_id");
									boolean commit = (commentaryId != 0);
									syncTable.db.deleteCommentary(commentaryId, commit);
								}
							}
						}
					}
				}
				AppUtil.sysDataDb.setParameter("SYNC_WAS_FIXITEMINCONSISTENCY2", "Y");
			}
			// MySync reports progress through onSyncEvent. Because isStopRequested always returns
			// false, the sync cannot be stopped through this object.
			MySync sync = new MySync(allTables.syncTables,
				this, AppUtil.app);
			sync.sync();
		}
		catch (IOException e)
		{
			// A network failure clears the status text. The connection message is shown only for a
			// non-quiet sync.
			MyUtil.invokeLater(new Runnable()
			{
				public void run()
				{
					try
					{
						MyUtil.showStatusText("");
					}
					catch (Throwable t)
					{
						MyUtil.logException(t);
					}
				}
			});
			if (!quiet)
				MyUtil.showMessage(MyUtil.translate("Synchronization"),
					MyUtil.translate("Please check your internet connection and try it again.")+
					"");
		}
		catch (Throwable t)
		{
			MyUtil.showException(MyUtil.translate("Synchronization"),t);
		}
		// The note databases keep their list order again once the sync has ended.
		try
		{
			((MyDictDbSQL) MyDbUtil.getDictDb("MyNote")).setSyncing(false);
			((MyDictDbSQL) MyDbUtil.getDictDb("MyCommentary")).setSyncing(false);
		}
		catch (Throwable t)
		{
			MyUtil.logException(t);
		}
		// Cleared after the syncing flags are reset, so a new sync can start.
		synchronized (MySyncDisplayThread.class)
		{
			instance = null;
		}
	}

	@Override
	public final boolean isStopRequested()
	{
		return false;
	}

	@Override
	public final void onSyncEvent(String thread_type,
		String event_name, String event_type, Object event_data)
	{
		try
		{

			// Only events from the "Sync" thread type are handled.
			if (!"Sync".equals(thread_type)) return;
			
			String displayText = "";
			if ("CONNECT".equals(event_name))
			{
				displayText = MyUtil.translate("Synchronization")+"\n"+
					MyUtil.translate("Connect");
			}
			else if ("UPLOAD".equals(event_name))
			{
				displayText = MyUtil.translate("Synchronization")+"\n"+
					MyUtil.translate("Upload");
			}
			else if ("DOWNLOAD".equals(event_name))
			{
				displayText = MyUtil.translate("Synchronization")+"\n"+
					MyUtil.translate("Download");
			}
			else if ("CHANGEDTABLE".equals(event_name))
			{
				// A changed item, item_verse or item_content table marks its module for
				// reordering. Any changed table of these modules marks it for refresh. No status
				// text is shown for this event.
				MySyncTable table = (MySyncTable)event_data;
				if ("item".equalsIgnoreCase(table.name) ||
					"item_verse".equalsIgnoreCase(table.name) ||
					"item_content".equalsIgnoreCase(table.name))
				{
					if ("MyNote".equals(table.db.getModuleType()))
						AppUtil.sysDataDb.setParameter(
						"NEED_REORDER_ITEM_MyNote","Y");
					else if ("MyCommentary".equals(table.db.getModuleType()))
						AppUtil.sysDataDb.setParameter(
						"NEED_REORDER_ITEM_MyCommentary","Y");
					else if ("MyBookmark".equals(table.db.getModuleType()))
						AppUtil.sysDataDb.setParameter(
						"NEED_REORDER_ITEM_MyBookmark","Y");
				}
				if ("MyNote".equals(table.db.getModuleType()))
					AppUtil.sysDataDb.setParameter(
					"NEED_REFRESH_ITEM_MyNote","Y");
				else if ("MyCommentary".equals(table.db.getModuleType()))
					AppUtil.sysDataDb.setParameter(
					"NEED_REFRESH_ITEM_MyCommentary","Y");
				else if ("MyBookmark".equals(table.db.getModuleType()))
					AppUtil.sysDataDb.setParameter(
					"NEED_REFRESH_ITEM_MyBookmark","Y");
				else if ("MyHighlight".equals(table.db.getModuleType()))
					AppUtil.sysDataDb.setParameter(
					"NEED_REFRESH_ITEM_MyHighlight","Y");
				return;
			}
			else if ("DELETE".equals(event_name))
			{
				displayText = MyUtil.translate("Synchronization")+"\n"+
					MyUtil.translate("Delete");
			}
			else if ("IMPORTSTART".equals(event_name))
			{
			}
			else if ("IMPORTEND".equals(event_name))
			{
			}
			else if ("END".equals(event_name))
			{
				displayText = 
					MyUtil.translate("Synchronization is finished");
				// Panels are refreshed according to the flags collected during this sync.
				runPendingRefreshes();
			}
			if (MyUtil.isEmpty(displayText)) return;
			// The event type follows a colon, for example the translated "Synchronization", a line
			// break, then "Upload: item".
			if (!MyUtil.isEmpty(event_type))
				displayText += ": "+event_type;
			final String finalDisplayText = displayText;
			MyUtil.invokeLater(new Runnable()
			{
				public void run()
				{
					try
					{
						MyUtil.showStatusText(finalDisplayText);
					}
					catch (Throwable t)
					{
						MyUtil.logException(t);
					}
				}
			});
		}
		catch (Throwable t)
		{
			MyUtil.showException(MyUtil.translate("Synchronization"),t);
		}
	}

	public static int countPendingChanges()
	{
		return countPending(false);
	}

	/**
	 * The count is the number of rows never uploaded (mod_up_id = 0) plus the number of
	 * sync_deleted rows. For example, 3 unsent item rows and 2 deletions give 5. With items set,
	 * the first part covers only the item, item_verse and item_content tables.
	 */
	private static int countPending(boolean items)
	{
		MySyncTables allTables = new MySyncTables();

		MyDbSQL lastDb = null;
		int total = 0;
		for (int i = 0; i < allTables.syncTables.size();
			i++)
		{
			MySyncTable syncTable = (MySyncTable)allTables.syncTables.get(i);
			String recCondition = null;
			String sqlTotal = "SELECT count(*) ";
			sqlTotal += " FROM "+syncTable.name;
			sqlTotal += " WHERE mod_up_id = 0";		
			if (!MyUtil.isEmpty(recCondition))
				sqlTotal += " and "+recCondition;
			if (items)
			{
				boolean itemTable 
					= ("item".equalsIgnoreCase(syncTable.name)) ||
					("item_verse".equalsIgnoreCase(syncTable.name)) ||
					("item_content".equalsIgnoreCase(syncTable.name));
				if (!itemTable) continue;
			}
			MyVector params = new MyVector();
			params.add(Integer.valueOf(1));
			MyDataStore res = syncTable.db.query(sqlTotal);
			int cnt = 0;
			if ((res != null) && (res.getRowCount2() > 0))
				cnt= res.getIntegerAt(0, 0);
			total += cnt;
		}
		lastDb = null;
		for (int i = 0; i < allTables.syncTables.size();
			i++)
		{
			MySyncTable syncTable = (MySyncTable)allTables.syncTables.get(i);
			// A database's sync_deleted table is counted once for each run of adjacent list
			// entries that share that database.
			if (syncTable.db == lastDb) continue;
			lastDb = syncTable.db;
			// Sync deleted
			String sql = "SELECT count(*) ";
			sql += " FROM sync_deleted";
			MyVector params = new MyVector();
			params.add(Integer.valueOf(1));
			MyDataStore res = syncTable.db.query(sql);
			int cnt = 0;
			if ((res != null) && (res.getRowCount2() > 0))
				cnt= res.getIntegerAt(0, 0);
			total += cnt;
		}
		return total;
	}

	/**
	 * Each NEED_* flag set to "Y" queues one UI-thread refresh. Note and commentary flags both
	 * refresh the note panel, bookmark flags reload the bookmark categories, and the highlight
	 * flag refreshes the Bible panel.
	 */
	public static void runPendingRefreshes()
	{
		try
		{
			boolean reorderNote = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REORDER_ITEM_MyNote", "N"));
			if (reorderNote)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
							else AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean refreshNote = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REFRESH_ITEM_MyNote", "N"));
			if (refreshNote)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
							else AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean reorderCommentary = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REORDER_ITEM_MyCommentary", "N"));
			if (reorderCommentary)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
							else AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean refreshCommentary = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REFRESH_ITEM_MyCommentary", "N"));
			if (refreshCommentary)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
							else AppUtil.readerPanel.panels.notePanel
								.refreshDictionary();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean reorderBookmark = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REORDER_ITEM_MyBookmark", "N"));
			if (reorderBookmark)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.bookmarkPanel
								.reloadCategories();
							else AppUtil.readerPanel.panels.bookmarkPanel
								.reloadCategories();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean refreshBookmark = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REFRESH_ITEM_MyBookmark", "N"));
			if (refreshBookmark)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.bookmarkPanel
								.reloadCategories();
							else AppUtil.readerPanel.panels.bookmarkPanel
								.reloadCategories();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
			boolean refreshHighlight = "Y".equals(AppUtil.sysDataDb.getParameterOrDefault("NEED_REFRESH_ITEM_MyHighlight", "N"));
			if (refreshHighlight)
			{
				Runnable refresh = new Runnable()
				{
					public void run()
					{
						try
						{	
							if (AppUtil.isFullMode()) AppUtil.readerPanel.panels.biblePanel
								.refresh();
							else AppUtil.readerPanel.panels.biblePanel
								.refresh();
						}
						catch (Throwable t)
						{
							MyUtil.logException(t);
						}
					}
				};
				MyUtil.invokeLater(refresh);
			}
		}
		catch (Throwable t)
		{
			MyUtil.showException(MyUtil.translate("Synchronization"),t);
		}
	}

	/**
	 * The anonymous Runnable captures its arguments through init, which returns itself. The dialog
	 * is then built and shown on the UI thread.
	 */
	public static void showSyncDialog(Component parentComp, 
		MyHashMap items, MyHashMap syncAdminProps)
	{
		Runnable dlg = new Runnable()
		{
			private MyHashMap items;
			private MyHashMap syncAdminProps;
			private Component parentComp;
			public Runnable init(Component parentComp, MyHashMap items, MyHashMap syncAdminProps)
			{
				this.items = items;
				this.syncAdminProps = syncAdminProps;
				this.parentComp = parentComp;
				return this;
			}
			public void run()
			{
				try
				{
					MySyncDialog dlg = new MySyncDialog(
						parentComp, items, syncAdminProps);
					dlg.showCentered();
				}
				catch (Throwable t)
				{
					MyUtil.logException(t);
				}
			}
		}.init(parentComp, items, syncAdminProps);
		MyUtil.invokeLater(dlg);
	}
}

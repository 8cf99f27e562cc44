package com.zalmelin.sync;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyUtil;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Asked once a run when a sync is due and automatic sync is off: synchronise now, always
 * synchronise automatically (SYNC_AUTO = ON), later, or never ask again (SYNC_AUTO_ASK = NO).
 */
public class MySyncStartDialog
{
	private Frame owner;

	public MySyncStartDialog(Frame owner, boolean modal)
	{
		this.owner = owner;
	}

	public void show()
	{
		MySyncDisplayThread.startDialogShown = true;
		Object[] options = {
			MyUtil.translate("Synchronization"),
			MyUtil.translate("Automatic"),
			MyUtil.translate("Later"),
			MyUtil.translate("Do not ask again")};
		int choice = JOptionPane.showOptionDialog(owner,
			MyUtil.translate("Synchronization") + "?", MyUtil.translate("Synchronization"),
			JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (choice == 1)
		{
			AppUtil.sysDataDb.setParameter("SYNC_AUTO", "ON");
		}
		else if (choice == 3)
		{
			AppUtil.sysDataDb.setParameter("SYNC_AUTO_ASK", "NO");
		}
		if (choice == 0 || choice == 1)
		{
			MySyncDisplayThread.startSync(false);
		}
	}
}

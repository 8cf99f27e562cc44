/*
 * Shows the server's and this computer's row counts side by side in one HTML label, one row per
 * name found in either map. The Synchronize button stores MERGE as the answer to
 * SYNC_ASK_FOR_DELETE, hides the modal dialog and calls startSync(false). Cancel only hides it.
 * showCentered must be called to display the dialog, because the constructor only lays it out and
 * packs it.
 */
package com.zalmelin.sync;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shown when the sync server already holds rows of the account while this computer has never
 * synchronised (or the server asks): the rows per table on the server and here. Synchronize
 * merges both (SYNC_ASK_FOR_DELETE is answered, so the next sync goes on) and starts the sync;
 * Cancel leaves the question for the next sync.
 */
public class MySyncDialog extends MyDialog implements ActionListener
{
	private MyButton syncButton;
	private MyButton cancelButton;
	private Component parent;

	public MySyncDialog(Component parent, MyHashMap items, MyHashMap syncAdminProps)
	{
		super(JOptionPane.getFrameForComponent(parent), MyUtil.translate("Synchronization"), true);
		this.parent = parent;
		// Names are the keys of items plus any keys of syncAdminProps not already present, so a
		// table held on only one side still gets a row.
		MyVector names = new MyVector();
		names.addAll(items.keySet());
		for (Object name : syncAdminProps.keySet())
		{
			if (!names.contains(name)) names.add(name);
		}
		MyUtil.sortVector(names, true);
		String text = "<html><body>" + MyUtil.translate("The server already holds data of this account.") + "<br><br>"
			+ "<table><tr><td></td><td><b>" + MyUtil.translate("Server") + "</b></td><td><b>"
			+ MyUtil.translate("This computer") + "</b></td></tr>";
		for (int i = 0; i < names.size(); i++)
		{
			Object name = names.get(i);
			Object server = items.get(name);
			Object local = syncAdminProps.get(name);
			// A name missing from one map is shown as "0" on that side, e.g. a table only on the
			// server reads server count, 0.
			text += "<tr><td>" + name + "</td><td align=right>" + (server == null ? "0" : server)
				+ "</td><td align=right>" + (local == null ? "0" : local) + "</td></tr>";
		}
		text += "</table><br>" + MyUtil.translate("Synchronization merges them with the data on this computer.")
			+ "</body></html>";
		JLabel label = new JLabel(text);
		label.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));

		syncButton = new MyButton(MyUtil.translate("Synchronization"), SpecUtil.getOkIcon());
		syncButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		// Synchronize goes first or last depending on isOkButtonFirst, and Cancel stays in the
		// middle of the two either way.
		if (MyUtil.isOkButtonFirst()) buttonPanel.add(syncButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isOkButtonFirst()) buttonPanel.add(syncButton);

		getContentPane().add(label, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter triggers Synchronize.
		getRootPane().setDefaultButton(syncButton);
		pack();
	}

	public final void showCentered()
	{
		// With no parent component, the dialog centres on the application window.
		setLocationRelativeTo(parent != null ? parent : AppUtil.app);
		setVisible(true);
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == syncButton)
		{
			// The answer is stored before startSync(false) is called.
			AppUtil.sysDataDb.setSetting("SYNC_ASK_FOR_DELETE", "MERGE");
			setVisible(false);
			MySyncDisplayThread.startSync(false);
		}
		else if (e.getSource() == cancelButton)
		{
			// Cancel writes no setting.
			setVisible(false);
		}
	}
}

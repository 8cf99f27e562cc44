package com.zalmelin.download;

import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Modal dialog shown while the catalogue of a download site is read again: once it is open, a
 * RefreshThread reads the site's module and price lists into the database and closes it. The site
 * reports its steps to this dialog, and Cancel asks the site to stop.
 */
public class MyDownloadRefreshDialog extends MyDialog implements MyStopInterface, ActionListener {

	MyDownloadSite source;
	Object target;
	/**
	 * Every listed file is read again, whatever the stored dates say.
	 */
	boolean force;

	private volatile boolean cancelled = false;
	private JLabel statusLabel;
	private MyButton cancelButton;

	public MyDownloadRefreshDialog(MyDownloadFrame frame, MyDownloadSite source, boolean force, Object target) {
		super(frame, MyUtil.translate("Refresh"), true);
		this.source = source;
		this.force = force;
		this.target = target;
		source.stopCallback = this;

		statusLabel = new JLabel(MyUtil.translate("Please wait") + "...");
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		cancelButton = new MyButton(MyUtil.translate("Cancel"));
		cancelButton.addActionListener(this);

		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
		panel.add(statusLabel, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(cancelButton);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(panel);
		setPreferredSize(new Dimension(400, getPreferredSize().height));
		pack();
		setLocationRelativeTo(frame);

		// The work starts once the dialog is on screen, so its closing always finds it open.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				new MyDownloadRefreshDialog$RefreshThread(MyDownloadRefreshDialog.this).start();
			}
		});
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void close() {
		setVisible(false);
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			cancelled = true;
			close();
		}
	}

	public boolean isStopRequested() {
		return cancelled;
	}

	/**
	 * Shows the step the site is at: the module or price being stored, or the reading of the lists.
	 */
	public void onSyncEvent(String threadType, String eventName, String eventType, Object eventData) {
		final String text = "refreshDb".equals(threadType) ? eventName : MyUtil.translate("Please wait") + "...";
		MyUtil.runInUiThread(new Runnable() {
			public void run() {
				statusLabel.setText(text);
			}
		});
	}
}

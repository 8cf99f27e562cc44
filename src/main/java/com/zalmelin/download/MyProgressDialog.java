package com.zalmelin.download;

import com.zalmelin.uiutil.MyDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JProgressBar;

/**
 * Small window with a progress bar over the download frame while it queues or closes. progress()
 * shows it and advances the bar by one step, finish() closes it.
 */
public class MyProgressDialog extends MyDialog {

	private JProgressBar bar;

	public MyProgressDialog(MyDownloadFrame frame, String title, int min, int max, boolean modal) {
		super(frame, title, modal);
		bar = new JProgressBar(min, max);
		bar.setStringPainted(true);
		bar.setPreferredSize(new Dimension(300, bar.getPreferredSize().height));
		getContentPane().add(bar, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(frame);
	}

	public JProgressBar progressBar() {
		return bar;
	}

	public void progress() {
		bar.setValue(bar.getValue() + 1);
		if (!isVisible()) {
			setVisible(true);
		}
	}

	public void finish() {
		setVisible(false);
		dispose();
	}
}

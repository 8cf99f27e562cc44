package com.zalmelin.blog;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Small notice at the lower right corner of the main window that announces a news entry at start.
 * A click on the notice opens the entry in the news dialog; Close only hides the notice, so the
 * unread entry is announced again at the next start.
 */
public class MyMsgWindow extends MyDialog {

	private MyBlog blog;

	private MyMsgWindow(MyBlog blog) {
		super(AppUtil.app, MyUtil.translate("News"), false);
		this.blog = blog;

		JLabel label = new JLabel("<html><b>" + MyUtil.nvl(blog.title, "") + "</b><br>" + MyUtil.nvl(blog.subtitle, "") + "</html>",
				SpecUtil.getBlogIcon(), JLabel.LEFT);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				openBlog();
			}
		});
		MyButton closeButton = new MyButton(MyUtil.translate("Close"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		panel.add(label, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(panel);
		pack();
		if (AppUtil.app != null) {
			Rectangle bounds = AppUtil.app.getBounds();
			setLocation(bounds.x + bounds.width - getWidth() - 20, bounds.y + bounds.height - getHeight() - 20);
		}
	}

	/**
	 * Announces the entry; called on the event thread.
	 */
	public static void showBlogMsg(MyBlog blog) {
		new MyMsgWindow(blog).setVisible(true);
	}

	private void openBlog() {
		dispose();
		MyBlogDialog dialog = new MyBlogDialog(AppUtil.app, blog);
		dialog.setVisible(true);
	}
}

package com.zalmelin.bubble;

import com.zalmelin.bible.MyTextInfo;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * The bubble popup: a window that shows the last of its pages (MyBubblePanel). Following a link
 * in a page pushes a new page, the page's back button pops it; closing the window drops them all.
 */
@SuppressWarnings("serial")
public class MyBubblePopupDialog extends MyDialog {

    // the pages, the one shown last
    public static MyVector panels = new MyVector();

    public Container contentPanel;
    // a popup of a window outside the reader: moving in it moves the reader's Bible too
    public boolean externalMode = false;

    public MyBubblePopupDialog(Frame owner) {
        super(owner, "", false);
        contentPanel = new JPanel(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        setSize(SpecUtil.dp(480), SpecUtil.dp(360));
        setLocationRelativeTo(owner);
    }

    /**
     * The text of the page shown now, below which a new page is being built; null for none.
     */
    public MyTextInfo getParentTextInfo() {
        if (panels.size() == 0) return null;
        return ((MyBubblePanel) panels.get(panels.size() - 1)).textInfo;
    }

    /**
     * Shows the page, adding it to the pages first when it is new.
     */
    public void showPanel(MyBubblePanel page) {
        if (!panels.contains(page)) panels.add(page);
        contentPanel.removeAll();
        contentPanel.add(page, BorderLayout.CENTER);
        contentPanel.validate();
        contentPanel.repaint();
        page.backButton.setEnabled(panels.size() > 1);
    }

    @Override
    public void setVisible(boolean visible) {
        if (!visible) {
            panels.clear();
            contentPanel.removeAll();
        }
        super.setVisible(visible);
    }
}

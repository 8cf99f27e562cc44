package com.zalmelin.dialogs;

import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Character table of the Hebrew and Greek letters. A click on a letter adds it to the text line;
 * Copy puts the line on the clipboard, so the letters can be pasted into a search field.
 */
public final class MyCharacterFrame extends JFrame implements ActionListener {
 private JTextField textField;
 private JButton    copyButton;
 private JButton    clearButton;

 public MyCharacterFrame() {
    super(MyUtil.translate("Character table"));
    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    setIconImages(SpecUtil.getAppIcons());

    Font font = new Font("Dialog", Font.PLAIN, SpecUtil.scale(20));
    textField = new JTextField(30);
    textField.setFont(font);

    JTabbedPane tabbedPane = new JTabbedPane();
    // Hebrew letters with their final forms, then the vowel points.
    tabbedPane.addTab(MyUtil.translate("Hebrew"), createTable(0x05D0, 0x05EA, 0x05B0, 0x05BC, font));
    // Greek capitals and small letters (final sigma included).
    tabbedPane.addTab(MyUtil.translate("Greek"), createTable(0x0391, 0x03A9, 0x03B1, 0x03C9, font));

    JPanel bottomPanel = new JPanel(new BorderLayout(5, 5));
    bottomPanel.add(textField, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel();
    copyButton = new JButton(MyUtil.translate("Copy"), SpecUtil.getCopyIcon());
    copyButton.addActionListener(this);
    clearButton = new JButton(MyUtil.translate("Clear"), SpecUtil.getClearIcon());
    clearButton.addActionListener(this);
    buttonPanel.add(copyButton);
    buttonPanel.add(clearButton);
    bottomPanel.add(buttonPanel, BorderLayout.EAST);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(tabbedPane, BorderLayout.CENTER);
    getContentPane().add(bottomPanel, BorderLayout.SOUTH);
    pack();
 }

 /** A grid with one button for each defined character of the two ranges. */
 private JPanel createTable(int from1, int to1, int from2, int to2, Font font) {
    JPanel panel = new JPanel(new GridLayout(0, 10, 2, 2));
    int[][] ranges = { { from1, to1 }, { from2, to2 } };
    for (int r = 0; r < ranges.length; r++) {
        for (int c = ranges[r][0]; c <= ranges[r][1]; c++) {
            if (!Character.isDefined(c)) continue;
            String s = new String(Character.toChars(c));
            JButton button = new JButton(s);
            button.setFont(font);
            button.setActionCommand(s);
            button.addActionListener(this);
            panel.add(button);
        }
    }
    return panel;
 }

 public void actionPerformed(ActionEvent e) {
    if (e.getSource() == copyButton) {
        StringSelection selection = new StringSelection(textField.getText());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    } else if (e.getSource() == clearButton) {
        textField.setText("");
    } else {
        textField.replaceSelection(e.getActionCommand());
    }
 }

}

/*
 * Builds a modal list of check boxes, one for each labelled, non-fixed toolbar component of a
 * search panel, each starting from the visibility MyToolbarUtil has stored under the given icon
 * prefix. OK writes every box's state back through MyToolbarUtil.setVisible, while any other
 * button only closes the dialog. In both cases the dialog is disposed, so each instance is meant
 * to be shown once.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Chooses which buttons of a panel's toolbar are shown. Each button that is not fixed gets a check
 * box; OK keeps the choices under the panel's icon prefix and applies them, Cancel drops them.
 */
public final class MyIconVisibilityEditDialog extends MyDialog implements ActionListener {
 private MyButton   okButton;
 private MyButton   cancelButton;
 private String     iconPrefix;
 /**
  * Parallel to checkBoxes: the box at index i decides the component at index i, so the two must
  * always be added together.
  */
 private MyVector   components = new MyVector();
 private MyVector   checkBoxes = new MyVector();

 public MyIconVisibilityEditDialog(MySearchPanel owner, String iconPrefix, MyVector buttons, MyVector fixedButtons) {
    // Owned by the application frame but positioned over the search panel.
    super(AppUtil.app, MyUtil.translate("Customize toolbar"), true);
    this.iconPrefix = iconPrefix;
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    JPanel listPanel = new JPanel(new GridLayout(0, 1));
    listPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // A null button list gives a dialog with no boxes.
    for (int i = 0; buttons != null && i < buttons.size(); i++) {
        Component c = (Component) buttons.get(i);
        // Fixed buttons always stay, and a component without a label has nothing to choose.
        if (fixedButtons != null && fixedButtons.contains(c)) continue;
        String label = MyToolbarUtil.getLabel(c);
        if (label == null) continue;
        MyCheckBox checkBox = new MyCheckBox(label, MyToolbarUtil.isVisible(iconPrefix, c));
        components.add(c);
        checkBoxes.add(checkBox);
        listPanel.add(checkBox);
    }
    contentPane.add(new JScrollPane(listPanel), BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getOkIcon());
    cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    if (MyUtil.isOkButtonFirst()) {
        buttonPanel.add(okButton);
    }
    buttonPanel.add(cancelButton);
    if (!MyUtil.isOkButtonFirst()) {
        buttonPanel.add(okButton);
    }
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(okButton);
    pack();
    setLocationRelativeTo(owner);
 }

 public void actionPerformed(ActionEvent e) {
    if (e.getSource() == okButton) {
        // Only components that received a box are written; fixed and unlabelled ones keep their
        // stored state.
        for (int i = 0; i < components.size(); i++) {
            MyCheckBox checkBox = (MyCheckBox) checkBoxes.get(i);
            MyToolbarUtil.setVisible(iconPrefix, (Component) components.get(i), checkBox.isSelected());
        }
    }
    // Cancel also reaches this line, which closes the dialog without writing anything.
    setVisible(false);
    dispose();
 }

}

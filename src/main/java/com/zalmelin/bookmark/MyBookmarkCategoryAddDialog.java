/*
 * A modal editor for one category row. For a positive id, the constructor loads the name, the icon
 * from highlight slot 1 (type 6) and the colour from slot 2 (type 1). Otherwise it starts with the
 * yellow icon and a preset colour, with the colour unchecked. The icon and colour buttons open
 * choosers that update the fields. OK writes the row through saveProperty in a transaction. The
 * caller reads accepted and categoryId once showDialog returns from this modal dialog.
 */
package com.zalmelin.bookmark;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Creates (categoryId 0) or edits a category of a note or bookmark database: a name, the
 * bookmark icon its verses show (highlight type 6) and, optionally, a background colour for
 * them (highlight type 1). After OK, accepted is set and categoryId holds the id written.
 */
public class MyBookmarkCategoryAddDialog extends MyDialog implements ActionListener {

	/**
	 * Set only after a successful commit. Cancel, closing the window or a failed write leave it
	 * false.
	 */
	public boolean accepted = false;
	/**
	 * 0 on entry when creating. After OK it holds the id returned by saveProperty, which callers
	 * use to select the category.
	 */
	public int categoryId;

	private MyDictDbSQL db;
	private MyTextField nameField;
	private JButton iconButton;
	private MyCheckBox colorCheckBox;
	private JButton colorButton;
	/**
	 * Kept when an existing category's first highlight slot is not type 6.
	 */
	private String iconName = "default_yellow";
	/**
	 * A preset that is written only when the colour box is checked.
	 */
	private Color color = new Color(0xffdcb8);
	private MyButton okButton;
	private MyButton cancelButton;

	public MyBookmarkCategoryAddDialog(Component owner, MyDictDbSQL db, int categoryId, int parentId) {
		super(JOptionPane.getFrameForComponent(owner),
				MyUtil.translate(categoryId == 0 ? "New category" : "Modify category"), true);
		this.db = db;
		this.categoryId = categoryId;

		String name = "";
		boolean hasColor = false;
		// An id of 0 or below, or an id with no row, keeps the defaults and an empty name.
		if (categoryId > 0) {
			MyDataStore props = db.getProperties(categoryId);
			if (props.getRowCount2() > 0) {
				name = props.getStringAt(0, "name");
				if (props.getIntegerAt(0, "highlight_type1") == 6) iconName = props.getStringAt(0, "highlight_value1");
				if (props.getIntegerAt(0, "highlight_type2") == 1) {
					Color c = MyColor.fromHex(props.getStringAt(0, "highlight_value2"));
					// A colour that MyColor cannot parse leaves the preset in place and the box
					// unchecked.
					if (c != null) {
						color = c;
						hasColor = true;
					}
				}
			}
		}

		nameField = new MyTextField(20);
		nameField.setText(name);
		// getIcon returns null for a name outside its list, which leaves the button without an
		// icon.
		iconButton = new JButton(MyBookmarkIconChooserDialog.getIcon(iconName));
		iconButton.addActionListener(this);
		colorCheckBox = new MyCheckBox(MyUtil.translate("Background color"), hasColor);
		colorButton = new JButton("    ");
		colorButton.setBackground(color);
		colorButton.addActionListener(this);

		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.add(new JLabel(MyUtil.translate("Title") + ":"));
		fields.add(nameField);
		fields.add(new JLabel(MyUtil.translate("Icon") + ":"));
		fields.add(iconButton);
		fields.add(colorCheckBox);
		fields.add(colorButton);
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getConfirmIcon());
		okButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		if (MyUtil.isOkFirst()) buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		if (!MyUtil.isOkFirst()) buttonPane.add(okButton);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	public final void showDialog() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == iconButton) {
				// The chooser returns the current name when closed without a pick, so iconName
				// keeps its value.
				iconName = new MyBookmarkIconChooserDialog(this, iconName).showDialog();
				iconButton.setIcon(MyBookmarkIconChooserDialog.getIcon(iconName));
			} else if (e.getSource() == colorButton) {
				// JColorChooser returns null on cancel, which keeps the old colour. A pick also
				// checks the box, since choosing a colour implies using it.
				Color c = JColorChooser.showDialog(this, MyUtil.translate("Background color"), color);
				if (c != null) {
					color = c;
					colorButton.setBackground(color);
					colorCheckBox.setSelected(true);
				}
			} else if (e.getSource() == cancelButton) {
				setVisible(false);
			} else if (e.getSource() == okButton) {
				String name = nameField.getText().trim();
				if (MyUtil.isBlank(name)) {
					nameField.requestFocus();
					MyUtil.showMessage(MyUtil.translate("You must fill in this field.") + " (" + MyUtil.translate("Title") + ")", this);
					return;
				}
				// Unchecked writes type 0 with an empty value, which drops any colour chosen
				// earlier.
				boolean withColor = colorCheckBox.isSelected();
				db.beginTransaction();
				try {
					// For example, a new "Prayer" category with the box checked writes id 0,
					// "Prayer", type 6 with the icon name, and type 1 with the colour's hex. The
					// id returned then replaces categoryId.
					categoryId = db.saveProperty(categoryId, name, 6, iconName, withColor ? 1 : 0, withColor ? MyColor.toHex(color) : "", -1);
					db.commitTransaction();
				} catch (Throwable t) {
					// Rethrowing keeps accepted false and the dialog open, and the outer catch
					// reports the error.
					db.rollbackTransaction();
					throw t;
				}
				accepted = true;
				setVisible(false);
			}
		} catch (Throwable t) {
			// The error is shown over this dialog.
			MyUtil.showError(t, this);
		}
	}
}

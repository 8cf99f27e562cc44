package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The delete button of one computer in the product-number list: asks whether the computer is
 * removed from this product number only or from every product number of the account, and runs
 * that removal.
 */
class MyRegCodeManageDialog$3 implements ActionListener {

	MyRegCodeManageDialog dialog;

	private final MyRegWeb web;

	private final MyRegWebProductNumber number;

	private final MyRegWebProductNumberComputer computer;

	MyRegCodeManageDialog$3(MyRegCodeManageDialog dialog, MyRegWeb web,
			MyRegWebProductNumber number, MyRegWebProductNumberComputer computer) {
		this.dialog = dialog;this.web = web;this.number = number;this.computer = computer;
	}

	public void actionPerformed(ActionEvent e) {
		Object[] options = {MyUtil.translate("This product number"), MyUtil.translate("All product numbers"), MyUtil.translate("Cancel")};
		int choice = JOptionPane.showOptionDialog(dialog,
				MyUtil.translate("Delete") + ": " + computer.computerName, "",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
		if (choice == 0) {
			new MyRegCodeManageDialog$3$1(this, number, computer).run();
		} else if (choice == 1) {
			new MyRegCodeManageDialog$3$2(this, web, computer).run();
		}
	}
}

/*
 * Task that asks the server, through a new MyRegWeb bound to the owning dialog, to detach one
 * computer, given by its three ids, from one product number, and then reloads the dialog. Errors
 * are reported over that dialog, split into timeout, other I/O and anything else.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

class MyRegCodeManageDialog$3$1 implements Runnable {

	/**
	 * Gives access to the enclosing listener's dialog, which is the parent of the error messages
	 * and is the one reloaded.
	 */
	private MyRegCodeManageDialog$3 outer;

	private final MyRegWebProductNumber number;

	private final MyRegWebProductNumberComputer computer;

	MyRegCodeManageDialog$3$1(MyRegCodeManageDialog$3 outer,
			MyRegWebProductNumber number, MyRegWebProductNumberComputer computer) {
		this.outer = outer; this.number = number;this.computer = computer;
	}

	public void run() {
		try {
			MyRegWeb web = null;
			web = MyRegWeb.create(outer.dialog);
			web.removeComputer(number.productNumber, computer.primaryId, computer.secondaryId, computer.tertiaryId);
			outer.dialog.reload();
		}
		catch (SocketTimeoutException exc) {
			MyUtil.showErrorDialog(MyUtil.translate("Please check your internet connection and try it again."), outer.dialog); //$NON-NLS-1$
		}
		catch(IOException exc){
			MyUtil.showErrorDialog(MyUtil.translate("You need Internet connection to register the product.") + "\n" + MyUtil.translate("Please add this program to your firewall's list of accepted programs."), outer.dialog); //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (Throwable t) {
			MyUtil.showException(t, outer.dialog);
		}
	}
}

/*
 * Button listener that activates one product number online through a new MyRegWeb bound to the
 * owning dialog, then reloads that dialog so it shows the new state. Timeouts, other I/O failures
 * and any other throwable each get their own message, shown over the dialog.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.SocketTimeoutException;

class MyRegCodeManageDialog$2 implements ActionListener {

	private MyRegCodeManageDialog dialog;
	private final MyRegWebProductNumber number;

	MyRegCodeManageDialog$2(MyRegCodeManageDialog dialog, MyRegWebProductNumber number) {
		this.dialog = dialog;this.number = number;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			MyRegWeb web = null;

			web = MyRegWeb.create(dialog);
			web.activateProduct(number.productNumber);
			dialog.reload();
		}
		catch (SocketTimeoutException exc) {
			MyUtil.showErrorDialog(MyUtil.translate("Please check your internet connection and try it again."), dialog); //$NON-NLS-1$
		}
		catch(IOException exc){
			MyUtil.showErrorDialog(MyUtil.translate("You need Internet connection to register the product.") + "\n" + MyUtil.translate("Please add this program to your firewall's list of accepted programs."), dialog); //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (Throwable t) {
			MyUtil.showException(t, dialog);
		}

	}
}

/*
 * Task that detaches a chosen computer from every product number in an already fetched MyRegWeb.
 * It only reads that fetched data and sends each removal through a newly created MyRegWeb, then
 * reloads the dialog. Each removal is a separate call, so an exception partway leaves the earlier
 * calls already sent and skips the reload.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

class MyRegCodeManageDialog$3$2 implements Runnable {

	private MyRegCodeManageDialog$3 outer;

	private final MyRegWeb web;

	private final MyRegWebProductNumberComputer computer;

	MyRegCodeManageDialog$3$2(MyRegCodeManageDialog$3 outer,
			MyRegWeb web, MyRegWebProductNumberComputer computer) {
		this.outer = outer;this.web = web;this.computer = computer;
	}

	public void run() {
		final MyRegCodeManageDialog parentDialog = outer.dialog;
		final MyRegWeb web = this.web;
		final MyRegWebProductNumberComputer computer = this.computer;

		try {
			MyRegWeb newWeb = null;

			newWeb = MyRegWeb.create(parentDialog);
			for (int i=0;i<web.productNumbers.size();i++) {
				final MyRegWebProductNumber number = (MyRegWebProductNumber)web.productNumbers.get(i);
				for (int j=0;j<number.computers.size();j++){
					MyRegWebProductNumberComputer c = (MyRegWebProductNumberComputer)number.computers.get(j);
					// A listed computer matches when its primary id equals the chosen one ignoring
					// case, or when both have a non-empty secondary or tertiary id and those
					// match; e.g. different primary ids but equal secondary ids still count as a
					// match.
					boolean remove = false;
					if (computer.primaryId.equalsIgnoreCase(c.primaryId))remove = true;
					if (!MyUtil.isEmpty(computer.secondaryId) && !MyUtil.isEmpty(c.secondaryId) && c.secondaryId.equalsIgnoreCase(computer.secondaryId))remove = true;
					if (!MyUtil.isEmpty(computer.tertiaryId) && !MyUtil.isEmpty(c.tertiaryId) && c.tertiaryId.equalsIgnoreCase(computer.tertiaryId))remove = true;
					if (remove) {
						newWeb.removeComputer(number.productNumber, c.primaryId, c.secondaryId, c.tertiaryId);
					}
				}
			}

			parentDialog.reload();
		}
		catch (SocketTimeoutException exc) {
			MyUtil.showErrorDialog(MyUtil.translate("Please check your internet connection and try it again."), parentDialog); //$NON-NLS-1$
		}
		catch(IOException exc){
			MyUtil.showErrorDialog(MyUtil.translate("You need Internet connection to register the product.") + "\n" + MyUtil.translate("Please add this program to your firewall's list of accepted programs."), parentDialog); //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (Throwable t) {
			MyUtil.showException(t, parentDialog);
		}
	}
}

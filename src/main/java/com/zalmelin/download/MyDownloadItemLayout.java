package com.zalmelin.download;

import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * One module with its price: cover, title, description and the price in force, with buttons to see
 * the cover, the module's information, to buy, to pick a bought product number (shop, shown by the
 * shareware dialog) and to download it.
 */
public class MyDownloadItemLayout extends JPanel implements ActionListener {

	/**
	 * Used by the recommended-downloads dialog, where the layout is not shown: whether the module
	 * is to be downloaded.
	 */
	public MyCheckBox checkBox;
	public JLabel titleLabel;
	public JLabel descriptionLabel;
	public JLabel priceLabel;
	public MyButton previewButton;
	public MyButton detailsButton;
	public MyButton buyButton;
	public MyButton shopButton;
	public MyButton downloadButton;
	public MyModule module;

	private MyDownloadFrame frame;
	private MyModulePriceBuy buy;
	private JLabel coverLabel;

	public MyDownloadItemLayout(MyDownloadFrame frame) {
		super(new BorderLayout(10, 0));
		this.frame = frame;
		setBorder(BorderFactory.createEtchedBorder());

		checkBox = new MyCheckBox("");
		coverLabel = new JLabel();
		titleLabel = new JLabel();
		descriptionLabel = new JLabel();
		priceLabel = new JLabel();
		JPanel textPanel = new JPanel();
		textPanel.setOpaque(false);
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		textPanel.add(titleLabel);
		textPanel.add(descriptionLabel);
		textPanel.add(priceLabel);

		previewButton = new MyButton(MyUtil.translate("Preview"));
		detailsButton = new MyButton(MyUtil.translate("Details"));
		buyButton = new MyButton(MyUtil.translate("Buy"));
		shopButton = new MyButton(MyUtil.translate("Shop"));
		shopButton.setVisible(false);
		downloadButton = new MyButton(MyUtil.translate("Download"), SpecUtil.getDownloadIcon());
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		buttonPanel.setOpaque(false);
		MyButton[] buttons = {previewButton, detailsButton, buyButton, shopButton, downloadButton};
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			if (buttons[i] != shopButton) {
				buttons[i].addActionListener(this);
			}
		}

		add(coverLabel, BorderLayout.WEST);
		add(textPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows the module with the price in force of the price (its title replaces the module's);
	 * without one the price line and the buy button are left out. priceDate is the date of the
	 * price list.
	 */
	public void setData(MyModule module, boolean hasMultiplePrices, MyModulePrice price, Date priceDate) {
		this.module = module;
		this.buy = (price == null) ? null : price.getBuy();

		String title = (price != null && !MyUtil.isEmpty(price.title)) ? price.title : module.getTitle();
		titleLabel.setText("<html><b>" + title + "</b></html>");
		descriptionLabel.setText("<html>" + module.getShortName() + "</html>");
		int id = AppUtil.sysDataDb.getDownloadDetailId(-1, module.moduleCode);
		byte[] image = (id > 0) ? AppUtil.sysDataDb.getDetailSmallImage(id) : null;
		ImageIcon cover = (image == null) ? SpecUtil.getModuleIcon(module) : new ImageIcon(image);
		coverLabel.setIcon(new ImageIcon(MyUtil.scaleImage(MyUtil.toBufferedImage(cover.getImage()), 34, 50)));

		String priceText = "";
		if (buy != null) {
			DecimalFormat format = new DecimalFormat("0.##");
			priceText = "<b>" + format.format(buy.price) + " " + MyUtil.nvl(buy.currency, "") + "</b>";
			if (buy.oldPrice > buy.price) {
				priceText = "<s>" + format.format(buy.oldPrice) + "</s> " + priceText;
			}
			if (buy.plusVat) {
				priceText += " + " + MyUtil.translate("VAT");
			}
			if (!MyUtil.isEmpty(buy.plusText)) {
				priceText += " " + buy.plusText;
			}
			if (priceDate != null) {
				priceText += " (" + MyUtil.formatDate(priceDate) + ")";
			}
			priceText = "<html>" + priceText + "</html>";
		}
		priceLabel.setText(priceText);
		buyButton.setVisible(buy != null);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == previewButton) {
				showCover();
			}
			if (e.getSource() == detailsButton) {
				MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(this, module, null, null);
				dialog.setVisible(true);
			}
			if (e.getSource() == buyButton && buy != null && !MyUtil.isEmpty(buy.buyText)) {
				// the price list names the shop page of the buy option
				MyUtil.openUrl(buy.buyText, true);
			}
			if (e.getSource() == downloadButton) {
				MyDownloadFrame target = frame;
				if (target == null) {
					AppUIUtil.showDownloadFrame(0);
					target = AppUtil.downloadFrame;
				}
				target.queueModule(null, null, module);
			}
		} catch (Throwable t) {
			MyUtil.showError(t, this);
		}
	}

	/**
	 * The large cover that the download window stored for the module.
	 */
	private void showCover() {
		int id = AppUtil.sysDataDb.getDownloadDetailId(-1, module.moduleCode);
		MyDataStore store = AppUtil.sysDataDb.query("SELECT large_image FROM download_detail WHERE id=?", id);
		byte[] image = (store != null && store.getRowCount2() > 0) ? (byte[]) store.getValueAt(0, 0) : null;
		ImageIcon cover = (image == null) ? SpecUtil.getModuleIcon(module) : new ImageIcon(image);
		JOptionPane.showMessageDialog(this, new JLabel(cover), module.getTitle(), JOptionPane.PLAIN_MESSAGE);
	}
}

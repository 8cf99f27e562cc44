/*
 * A modal dialog that shows one module's details: an image, name and status lines, any purchase
 * prices, and an HTML description or license text, with buttons to cancel, delete, publish or
 * download. The first constructor opens it for an installed database, building the module from it.
 * The second opens it from a list, with a module and callbacks, and looks up the database by
 * module code. Both constructors set their fields first and then call buildUi, which reads those
 * fields to choose the content and buttons. actionPerformed sends each click to its branch; the
 * delete branch closes the database, clears its registry entries, removes its file and refreshes
 * the reader view.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.dialogs.MyPublishDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;

/**
 * One modal window per module; all four buttons share this instance as their listener, and
 * actionPerformed tells them apart by event source.
 */
public final class MyLicenseInfoDialog extends MyDialog implements ActionListener
{
    private MyButton   cancelButton;
    private MyButton   deleteButton;

    private MyButton   publishButton;

    private MyButton   downloadButton;

    private JEditorPane infoPane;

    private MyDb       db;
    private MyModule   module;

    /**
     * True only through the list constructor. It picks the default button, the button order and
     * whether Publish can appear.
     */
    private boolean    fromList = false;
    /**
     * When null, the Download button is hidden in buildUi; when set, it is run on a Download click
     * before the dialog hides.
     */
    private Runnable   downloadAction;
    /**
     * Optional callback, run only after a confirmed delete has removed the module's file.
     */
    private Runnable   deleteAction;

    /**
     * Installed-database mode: fromList stays false and no callbacks are set, so Download is
     * hidden and Cancel is the default button.
     */
    public MyLicenseInfoDialog(Container parent, MyDb db) throws IOException, ParseException
    {
        super(JOptionPane.getFrameForComponent(parent), MyUtil.translate("Information"), true);
        this.module = new MyModule(db);
        this.db = db;
        buildUi();
    }

    /**
     * List mode: db comes from MyDbUtil.getDb for the module code, and buildUi treats a null db as
     * a module that is not installed.
     */
    public MyLicenseInfoDialog(Component parent, MyModule module, final Runnable _downloadAction, final Runnable _deleteAction)
            throws IOException, ParseException
    {
        super(JOptionPane.getFrameForComponent(parent), MyUtil.translate("Information"), true);
        fromList = true;
        this.module = module;
        this.db = MyDbUtil.getDb(this.module.moduleCode);
        this.downloadAction = _downloadAction;
        this.deleteAction = _deleteAction;
        buildUi();
    }

    /**
     * Reads the fields set by the constructors, so it must run after them. Exceptions from price
     * loading or path resolution reach the constructor's caller.
     */
    private void buildUi() throws IOException, ParseException
    {
        MyDownloadSite site = MyDownloadSite.createDefault();
        MyVector names = new MyVector();
        names.add(module.moduleCode);
        // A failed refresh is swallowed so the dialog still opens, using whatever prices
        // loadPricesFromDb then finds.
        if (!site.isPriceValid())
        {
            try
            {
                site.refreshPrices(true);
            }
            catch (Throwable e)
            {
                // refresh failures are ignored
            }
        }
        // The name list holds only this module's code, and its prices are later read back with
        // findPrices.
        site.loadPricesFromDb(names);
        Date priceDate = site.getPriceDate();

        JLabel imageLabel = null;
        ImageIcon icon = null;
        byte[] image = null;
        if (module != null)
        {
            // Only a positive id means a download_detail row exists; otherwise no stored image is
            // looked up and the module icon is used.
            int downloadDetailId = AppUtil.sysDataDb.getDownloadDetailId( -1, module.moduleCode);
            MySysDataDbSQL sysDb = AppUtil.sysDataDb;
            if (downloadDetailId > 0)
            {
                String sql = "SELECT large_image";
                sql += "  FROM download_detail";
                sql += " WHERE id=" + downloadDetailId;
                // built but not passed to the query
                MyVector params = new MyVector();
                Integer colIdx = 4;
                params.add(colIdx);
                // The image bytes are taken from the first column of the first row returned.
                MyDataStore store = sysDb.query(sql);
                if (store != null && store.getRowCount2() > 0)
                {
                    image = (byte[]) store.getValueAt(0, 0);
                }
            }
            if (image != null)
            {
                icon = new ImageIcon(image);
            }
        }
        // The fallback applies only when no bytes were found, since any non-null byte array has
        // already produced an icon.
        if (icon == null)
        {
            icon = SpecUtil.getModuleIcon(module);
        }
        BufferedImage img = MyUtil.toBufferedImage(icon.getImage());
        // Every source image is rescaled with 102 and 150, so the header keeps the same image size
        // whatever the stored picture's dimensions.
        img = MyUtil.scaleImage(img, 102, 150);
        icon = new ImageIcon(img);
        imageLabel = new JLabel();
        imageLabel.setIcon(icon);

        boolean registered = module.isRegistered();

        // The code is added in parentheses only when it differs from the short name, e.g. short
        // name "King James" with code "KJV" gives "King James (KJV)", while "KJV" with "KJV" shows
        // once.
        String nameText = "<h1>" + module.getShortName();
        if (!module.getShortName().equals(module.moduleCode))
        {
            nameText += " (" + module.moduleCode + ")";
        }
        nameText += "</h1>";
        nameText += "<h3>" + module.getTitle() + "</h3><br>";
        if (registered)
        {
            nameText += "<b><font color=\"blue\">" + MyUtil.translate("Registered") + "</font></b><br>";
        }
        // Any non-null database counts as installed, which in list mode depends on MyDbUtil.getDb
        // finding one.
        if (db != null)
        {
            nameText += "<b><font color=\"blue\">" + MyUtil.translate("Installed") + "</font></b><br>";
        }
        nameText += MyUtil.translate("Language") + ": <b>" + module.getLanguageCode() + "</b><br>";
        if (!MyUtil.isBlank(module.fileSize))
        {
            nameText += MyUtil.translate("Size") + ": <b>" + module.fileSize + "</b><br>";
        }
        if (db != null)
        {
            File file = new File(db.filePath);
            // getCanonicalPath may throw IOException, which leaves buildUi and the constructor.
            nameText += MyUtil.translate("File path:") + " <b>" + file.getCanonicalPath() + "</b><br>";
        }

        JLabel nameLabel = new JLabel("<html><body>" + nameText + "</body></html>");
        GridBagConstraints c = new GridBagConstraints();

        cancelButton = new MyButton(
                " " + MyUtil.translate("Cancel") + "  ",
                SpecUtil.getCancelIcon());
        // Enter presses Cancel in installed-database mode and Download in list mode.
        if (!fromList)
        {
            getRootPane().setDefaultButton(cancelButton);
        }
        downloadButton = new MyButton(
                " " + MyUtil.translate("Download") + "  ",
                SpecUtil.getActionIcon());
        if (fromList)
        {
            getRootPane().setDefaultButton(downloadButton);
        }
        downloadButton.setVisible(downloadAction != null);
        deleteButton = new MyButton(
                " " + MyUtil.translate("Delete") + "  ",
                SpecUtil.getDeleteIcon());

        publishButton = new MyButton(
                " " + MyUtil.translate("Publish") + "  ",
                SpecUtil.getActionIcon());

        JPanel priceListPanel = new JPanel(new GridBagLayout());
        priceListPanel.setOpaque(false);
        MyUtil.resetConstraints(c);
        // Prices are listed only for unregistered, non-local modules; a price without a buy entry
        // gets no row.
        if (!registered)
        {
            if (module != null && !module.isLocal)
            {
                MyVector prices = site.findPrices(module.moduleCode);
                for (int i = 0; i < prices.size(); i++)
                {
                    MyModulePrice price = (MyModulePrice) prices.get(i);
                    MyModulePriceBuy buy = price.getBuy();
                    if (buy == null)
                    {
                        continue;
                    }
                    // Each row reuses the download item layout but hides its preview, details and
                    // buy buttons, so only title, description and date data remain.
                    MyDownloadItemLayout itemPanel = new MyDownloadItemLayout(null);
                    itemPanel.setData(module, false, price, priceDate);
                    itemPanel.titleLabel.setText(price.title);
                    itemPanel.descriptionLabel.setText("<html><body>" + price.description + "</body></html>");
                    itemPanel.previewButton.setVisible(false);
                    itemPanel.detailsButton.setVisible(false);
                    itemPanel.buyButton.setVisible(false);
                    // Each kept price goes one grid row below the previous one in priceListPanel.
                    c.gridy++;
                    c.gridx = 0;
                    c.weightx = 1.0;
                    c.weighty = 0.0;
                    c.insets = new Insets(5, 0, 5, 0);
                    c.fill = GridBagConstraints.HORIZONTAL;
                    priceListPanel.add(itemPanel, c);
                }
                // A module that is not free and has no price cannot be had, so the button is hidden
                // even when a download action was given.
                if (prices.size() == 0 && !module.isFree)
                {
                    downloadButton.setVisible(false);
                }
            }
        }

        Container contentPane = getContentPane();

        infoPane = new JEditorPane();
        infoPane.setEditable(false);
        EditorKit htmlEditorKit = infoPane.getEditorKitForContentType("text/html");
        infoPane.setEditorKit(htmlEditorKit);
        infoPane.setMargin(new Insets(10, 10, 10, 10));
        infoPane.setPreferredSize(new Dimension(500, 400));
        infoPane.setMaximumSize(new Dimension(500, 400));
        JScrollPane infoScrollPane = new JScrollPane(infoPane);
        infoScrollPane.setPreferredSize(new Dimension(500, 400));
        infoScrollPane.setMaximumSize(new Dimension(500, 400));
        // Choice order: plain description, then the Hungarian HTML text when the UI language is
        // "hu" and that text is not blank, but an installed database's license text overrides
        // both.
        String descr = module.description;
        if ("hu".equals(MyLanguageUtil.getLanguage2()))
        {
            if (!MyUtil.isBlank(module.htmlDescriptionHu))
            {
                descr = module.htmlDescriptionHu;
            }
        }
        if (db != null)
        {
            descr = db.getLicenseText();
        }
        String text = "<h1>" + MyUtil.translate("Information") + "</h1><br>";
        text = text + descr;
        infoPane.setText(text);
        // Puts the caret at the start so the pane opens at the top of the text.
        infoPane.select(0, 0);

        // Button order mirrors the reading direction. Left-to-right list mode gives Cancel,
        // Delete, Download; right-to-left gives Download, Delete, Cancel. Installed mode gives
        // Delete, Publish, Cancel, or Cancel, Delete, Publish.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        if (MyUtil.isRtl())
        {
            if (fromList)
            {
                buttonPanel.add(downloadButton);
            }
            else
            {
                buttonPanel.add(cancelButton);
            }
        }
        if (!MyUtil.isRtl() && fromList)
        {
            buttonPanel.add(cancelButton);
        }
        // Delete needs an installed database and is never offered for a MyDictDbSQL one.
        if (db != null)
        {
            if (!(db instanceof MyDictDbSQL))
            {
                buttonPanel.add(deleteButton);
            }
        }
        if (!fromList)
        {
            // instanceof is false for null, so in installed mode Publish shows for every database
            // except MyDictDbSQL.
            if (!(db instanceof MyDictDbSQL))
            {
                buttonPanel.add(publishButton);
            }
        }
        if (!MyUtil.isRtl())
        {
            if (fromList)
            {
                buttonPanel.add(downloadButton);
            }
            else
            {
                buttonPanel.add(cancelButton);
            }
        }
        if (MyUtil.isRtl() && fromList)
        {
            buttonPanel.add(cancelButton);
        }
        // Cancel, Delete and Publish get the widest of their preferred widths and Cancel's height;
        // Download keeps its own size. For example, widths 80, 95 and 90 make all three 95 wide.
        int buttonWidth = cancelButton.getPreferredSize().width;
        if (buttonWidth < deleteButton.getPreferredSize().width)
        {
            buttonWidth = deleteButton.getPreferredSize().width;
        }
        if (buttonWidth < publishButton.getPreferredSize().width)
        {
            buttonWidth = publishButton.getPreferredSize().width;
        }
        Dimension dimension = new Dimension(buttonWidth, cancelButton.getPreferredSize().height);
        cancelButton.setPreferredSize(dimension);
        cancelButton.setMaximumSize(dimension);
        cancelButton.setMinimumSize(dimension);
        deleteButton.setPreferredSize(dimension);
        deleteButton.setMaximumSize(dimension);
        deleteButton.setMinimumSize(dimension);
        publishButton.setPreferredSize(dimension);
        publishButton.setMaximumSize(dimension);
        publishButton.setMinimumSize(dimension);

        JPanel headerPanel = new JPanel(new GridBagLayout())
        {
            @Override
            public void paint(Graphics g)
            {
                super.paint(g);
            }
        };
        MyUtil.resetConstraints(c);
        c.gridy = 0;
        c.gridx = 0;
        c.gridwidth = 1;
        c.insets = new Insets(15, 15, 15, 15);
        headerPanel.add(imageLabel, c);
        c.gridy = 0;
        c.gridx = 1;
        c.weightx = 1.0;
        c.gridwidth = 1;
        c.insets = new Insets(15, 5, 15, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        headerPanel.add(nameLabel, c);
        // The price row is added only under the same non-local condition that can fill it.
        if (module != null && !module.isLocal)
        {
            c.gridy = 1;
            c.gridx = 0;
            c.weightx = 1.0;
            c.weighty = 0.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(0, 10, 5, 10);
            c.fill = GridBagConstraints.HORIZONTAL;
            headerPanel.add(priceListPanel, c);
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
        }

        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.resetConstraints(c);
        c.gridy = 0;
        c.gridx = 0;
        c.weightx = 1.0;
        c.gridwidth = 1;
        c.insets = new Insets(5, 15, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(headerPanel, c);

        // The gaps between grid rows 0, 2 and 10 do not create space, because empty GridBag rows
        // take no size; only the order of rows matters.
        c.gridy = 2;
        c.gridx = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 15, 0, 15);
        c.fill = GridBagConstraints.BOTH;
        mainPanel.add(infoScrollPane, c);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;

        c.gridy = 10;
        c.gridx = 0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(15, 20, 5, 20);
        c.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, c);
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;

        cancelButton.addActionListener(this);
        deleteButton.addActionListener(this);
        publishButton.addActionListener(this);
        downloadButton.addActionListener(this);

        contentPane.add(BorderLayout.CENTER, mainPanel);
        // After packing, the width is capped at 700 with the height kept, e.g. 820 by 600 becomes
        // 700 by 600, and the final position is set relative to the main application window.
        pack();
        MyUtil.centerWindow(this);
        Dimension d = this.getPreferredSize();
        if (d.width > 700)
        {
            d.width = 700;
            this.setPreferredSize(d);
            this.setSize(d);
        }
        setLocationRelativeTo(AppUtil.app);
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        // Each source check is a separate if, and any exception from a branch is shown as an error
        // dialog.
        try
        {
            if (evt.getSource() == cancelButton)
            {
                setVisible(false);
            }
            if (evt.getSource() == publishButton)
            {
                MyPublishDialog dialog = new MyPublishDialog(db);
                dialog.setVisible(true);
            }
            if (evt.getSource() == deleteButton)
            {
                // The same text is shown once as a message and again in the confirmation, where 0
                // is treated as yes.
                String msg = "";
                msg += MyUtil.translate("Abbreviation of module name:") + " " + module.moduleCode + "\n";
                msg += MyUtil.translate("Module name:") + " " + module.getTitle() + "\n";
                MyUtil.showMessage(MyUtil.translate("Delete"), msg, this);
                int resp = MyUtil.confirm("", msg + "\n" + MyUtil.translate("Are you sure you want to delete this item?"), this);
                if (resp == 0)
                {
                    boolean dictChanged = false;
                    // The kind is noted before closing, because the later refresh depends on
                    // whether a dictionary was removed.
                    if (db instanceof MyDictDb)
                    {
                        dictChanged = true;
                    }
                    // The path is read before close() so the file can still be deleted afterwards.
                    File file = new File(db.filePath);
                    db.close();
                    // Entries are set to null, not removed, so the parallel name and database
                    // lists keep their other indexes aligned.
                    int idx = MyDbUtil.bibleNames.indexOf(module.moduleCode);
                    if (idx != -1)
                    {
                        MyDbUtil.bibleNames.set(idx, null);
                        MyDbUtil.bibleDbs.set(idx, null);
                    }
                    idx = MyDbUtil.dictNames.indexOf(module.moduleCode);
                    if (idx != -1)
                    {
                        MyDbUtil.dictNames.set(idx, null);
                        MyDbUtil.dictDbs.set(idx, null);
                    }
                    idx = MyDbUtil.refNames.indexOf(module.moduleCode);
                    if (idx != -1)
                    {
                        MyDbUtil.refNames.set(idx, null);
                        MyDbUtil.refDbs.set(idx, null);
                    }
                    file.delete();
                    // A dictionary deletion resets the dictionary structure version. Any other
                    // kind redraws the Bible text so stale entries are not kept.
                    if (dictChanged)
                    {
                        ((MyDb) AppUtil.readerPanel.panels.dictPanel.getCurrentDict()).resetStructureVersion();
                    }
                    else
                    {
                        AppUtil.readerPanel.panels.biblePanel.refreshNotes();
                    }
                    // Runs after the file and registry entries are gone, so the caller sees the
                    // module as removed.
                    if (deleteAction != null)
                    {
                        deleteAction.run();
                    }
                    msg = MyUtil.translate("You installed or removed some modules.") + " "
                            + MyUtil.translate("Please restart Bible-Discovery for the changes to take effect.") + "\n"
                            + MyUtil.translate("Do you want to close Bible-Discovery now?");
                    // Answering 0 closes the application through the shared window adapter; either
                    // way the dialog then hides.
                    resp = MyUtil.confirm(MyUtil.translate("Exit"), msg, this);
                    if (resp == 0)
                    {
                        AppUtil.windowAdapter.windowClosing(null);
                    }
                    setVisible(false);
                }
            }
            if (evt.getSource() == downloadButton)
            {
                // The caller's action runs first, then the dialog hides.
                downloadAction.run();
                setVisible(false);
            }
        }
        catch (Throwable e)
        {
            MyUtil.showError(e, this);
        }
    }
}

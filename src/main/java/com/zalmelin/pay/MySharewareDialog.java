/*
 * Shows a modal list of shareware plug-in records, one row each with price, trial state and buy,
 * shop or download controls, and holds static helpers for login checks, password mail and support
 * pages. The constructor builds the buttons and panels and then calls refreshList. refreshList
 * loads the product list from the web, or from the stored response if that fails, loads prices and
 * modules into a download site, and adds one MyDownloadItemLayout row per record or per local
 * database. Most button actions run checkLoginWithWeb, which runs a Runnable only after the
 * credentials pass, and then call refreshList again. listPanel, emailLabel and quickRegPending are
 * shared between the constructor, refreshList and the action handlers.
 */
package com.zalmelin.pay;

import com.zalmelin.db.MyDb;
import com.zalmelin.download.MyDownloadItemLayout;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.reg.MyRegCodeManageDialog;
import com.zalmelin.reg.MyRegCodeOldDialog;
import com.zalmelin.reg.MyRegCodeProductNumberDialog;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.reg.MyRegWebProductNumber;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The dialog is its own ActionListener for every button and popup menu item, and its own
 * MouseListener for every row that refreshList adds.
 */
public final class MySharewareDialog extends MyDialog implements ActionListener, MouseListener {

  /**
   * Stays false while the constructor runs and becomes true only as its last step, so a caller can
   * tell whether construction got that far.
   */
  public boolean ready;

  private Container contentPane;

  private JPanel buttonPanel;
  MyButton closeButton;
  MyButton quickRegButton;
  private MyButton loginDataButton;
  private MyButton otherButton;
  private MyButton productNumberButton;

  /**
   * Read by the quick registration action to choose silent mode, in which the unregistered-modules
   * prompt is not shown when nothing was unlocked; that action sets it back to false once the
   * login check returns.
   */
  boolean quickRegPending;

  private JLabel emailLabel;

  /**
   * Column width passed to toHtml for every description built here, so it controls where row and
   * feature texts wrap.
   */
  private static int textWrapWidth = 100;


  private JPanel listPanel;
  private JScrollPane scrollPane;


  /**
   * Kept as passed in, not as the frame found for it, and used as the parent of shop,
   * quick-registration and product number list dialogs.
   */
  private Frame owner;


  public MySharewareDialog(final Frame owner, final MyVector regRecords, final boolean refreshInBackground) {
    // The title is empty at this point and set after the layout is built; the true flag makes the
    // dialog modal.
    super(JOptionPane.getFrameForComponent(owner), "", true);
    this.ready = false;
    this.quickRegPending = false;

    this.owner = owner;

    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.addWindowListener(new MySharewareWindowAdapter(this));

    contentPane = this.getContentPane();

    closeButton = new MyButton(MyUtil.getLang("Close"), SpecUtil.getCloseIcon());
    closeButton.addActionListener(this);

    quickRegButton = new MyButton(MyUtil.getLang("Quick registration"), SpecUtil.getRegistrationIcon());
    quickRegButton.addActionListener(this);

    loginDataButton = new MyButton(MyUtil.getLang("Login data"), SpecUtil.getLoginIcon());
    // Close, quick registration and other are matched in actionPerformed by event source; this
    // button and the product number button are matched by action command instead.
    loginDataButton.setActionCommand("LOGIN_DATA");
    loginDataButton.addActionListener(this);

    otherButton = new MyButton(MyUtil.getLang("Other"), SpecUtil.getOtherIcon());
    otherButton.addActionListener(this);

    productNumberButton = new MyButton(MyUtil.getLang("Registration by product number"), SpecUtil.getRegistrationIcon());
    productNumberButton.setToolTipText(MyUtil.getLang("Registration by product number"));
    // The same command is given to the popup menu item, so the button and the menu item share one
    // branch of actionPerformed.
    productNumberButton.setActionCommand("PRODUCTNUMBER_REGISTRATION");
    productNumberButton.addActionListener(this);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    buttonPanel = new JPanel(new GridBagLayout());

    {

      MyUtil.resetConstraints(gridBagConstraints);
      // Exactly one of this block and the matching block further down adds the close button,
      // putting it either in column 0 or in column 8 after all other buttons.
      if (MyUtil.isCloseButtonFirst()) {
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(closeButton, gridBagConstraints);
      }

      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 4;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      buttonPanel.add(quickRegButton, gridBagConstraints);

      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 5;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      buttonPanel.add(loginDataButton, gridBagConstraints);

      // In long-trial mode the product number button gets its own second row; gridwidth 0 equals
      // GridBagConstraints.REMAINDER, so it spans the rest of that row, and the width is put back
      // to 1 so later buttons take one cell.
      if (MyRegUtil.longTrial) {
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        buttonPanel.add(productNumberButton, gridBagConstraints);
        gridBagConstraints.gridwidth = 1;
      }

      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 7;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      buttonPanel.add(otherButton, gridBagConstraints);

      if (!MyUtil.isCloseButtonFirst()) {
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(closeButton, gridBagConstraints);
      }

      // Common width is the largest preferred width of the close, quick registration, login data
      // and other buttons, for example 80, 140, 100 and 90 give 140; the product number button is
      // sized to it but its own width is not part of the maximum.
      int buttonWidth = closeButton.getPreferredSize().width;
      if (buttonWidth < quickRegButton.getPreferredSize().width) buttonWidth = quickRegButton.getPreferredSize().width;
      if (buttonWidth < loginDataButton.getPreferredSize().width) buttonWidth = loginDataButton.getPreferredSize().width;
      if (buttonWidth < otherButton.getPreferredSize().width) buttonWidth = otherButton.getPreferredSize().width;
      Dimension buttonSize = new Dimension(buttonWidth, closeButton.getPreferredSize().height);

      closeButton.setPreferredSize(buttonSize);
      closeButton.setMaximumSize(buttonSize);
      closeButton.setMinimumSize(buttonSize);

      otherButton.setPreferredSize(buttonSize);
      otherButton.setMaximumSize(buttonSize);
      otherButton.setMinimumSize(buttonSize);

      productNumberButton.setPreferredSize(buttonSize);
      productNumberButton.setMaximumSize(buttonSize);
      productNumberButton.setMinimumSize(buttonSize);

      quickRegButton.setPreferredSize(buttonSize);
      quickRegButton.setMaximumSize(buttonSize);
      quickRegButton.setMinimumSize(buttonSize);

      loginDataButton.setPreferredSize(buttonSize);
      loginDataButton.setMaximumSize(buttonSize);
      loginDataButton.setMinimumSize(buttonSize);

    }

    // The label stays empty when no email is stored; refreshList sets it again on every run, so an
    // email saved later shows after the next refresh.
    String email = AppUtil.installSettings.getProperty("USEREMAIL");

    {
      emailLabel = new JLabel();
      if (!MyUtil.isEmpty(email)) emailLabel.setText(email);
      Font f = emailLabel.getFont();
      // Bold and 4 points larger than the label's default font.
      f = MyUtil.deriveFont(f, null, Font.BOLD, emailLabel.getFont().getSize() + 4);
      emailLabel.setFont(f);
    }

    listPanel = new JPanel(new GridBagLayout());
    // Must run after listPanel and emailLabel exist, since refreshList writes to both; scrollPane
    // is still null here, so the repack at the end of refreshList is skipped during construction.
    refreshList(regRecords);

    {
      scrollPane = new JScrollPane(listPanel);
      // Each scroll step moves the list by 30 pixels.
      scrollPane.getVerticalScrollBar().setUnitIncrement(30);
    }

    JPanel basePanel = new JPanel(new GridBagLayout());

    MyUtil.resetConstraints(gridBagConstraints);
    {
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.insets = new Insets(10, 10, 0, 10);
      gridBagConstraints.weighty = 0;
      gridBagConstraints.weightx = 0;
      basePanel.add(emailLabel, gridBagConstraints);
    }
    {
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.insets = new Insets(10, 10, 0, 10);
      gridBagConstraints.weighty = 1;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      basePanel.add(scrollPane, gridBagConstraints);
      gridBagConstraints.fill = GridBagConstraints.NONE;
    }
    {
      // Row 10 only keeps the buttons below the list; GridBagLayout gives empty rows no space, so
      // rows 2 to 9 add no gap.
      gridBagConstraints.gridy = 10;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.anchor = GridBagConstraints.CENTER;
      gridBagConstraints.insets = new Insets(5, 10, 5, 10);
      gridBagConstraints.weighty = 0;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      basePanel.add(buttonPanel, gridBagConstraints);
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
    }

    // The two calls wrap the existing border twice, first in a raised bevel and then in a lowered
    // bevel outside it.
    basePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), basePanel.getBorder()));
    basePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), basePanel.getBorder()));

    contentPane.add(BorderLayout.CENTER, basePanel);

    // Pressing Enter in the dialog triggers the close button.
    this.getRootPane().setDefaultButton(this.closeButton);

    this.setTitle(MyUtil.getLang("Shareware plug-ins"));
    this.validate();
    this.pack();
    // Shrinks the packed size to the screen if needed before centering on the main application
    // window.
    MyUtil.fitToScreen(this);
    this.setLocationRelativeTo(AppUtil.app);

    {
      final MySharewareDialog thisDialog = this;
      // A second refresh with null reloads the records from MyRegUtil, and because scrollPane now
      // exists it also repacks and re-centers the dialog.
      if (refreshInBackground) MyUtil.invokeLater(new Runnable() {
        public void run() {
          thisDialog.refreshList(null);
        }
      });
    }

    {

      final MySharewareDialog thisDialog = this;
      // Only the exact value Y starts the prompt; a missing setting counts as N. invokeLater lets
      // the constructor finish first, and the dialog is brought to front when the prompt is
      // confirmed.
      if ("Y".equals(AppUtil.installSettings.getPropertyOrDefault("NEED_QUICK_REGISTRATION", "N"))) {
        MyUtil.invokeLater(new Runnable() {
          public void run() {
            MyNeedQReg dlg = new MyNeedQReg(thisDialog);
            if (dlg.confirmed) {
              thisDialog.toFront();
            }
          }
        });
      }
    }

    this.ready = true;
  }


  /**
   * Rebuilds every row of listPanel and returns true, or false after passing any Throwable to
   * MyUtil.handleException. A null or empty vector makes it load the sorted records itself and
   * repack the dialog afterwards.
   */
  public final boolean refreshList(MyVector regRecords) {
    try {

      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      boolean regRecordsNull = false;
      // An empty vector is handled like null, so it also reloads the records and later repacks the
      // dialog.
      if (regRecords == null || regRecords.size() == 0) {
        regRecordsNull = true;
        regRecords = MyRegUtil.getSortedRecords();
      }

      final MyRegWeb regWeb = MyRegWeb.create(this);

      {
        try {
          // A failed web fetch falls back to parsing the response stored in sysDataDb for the
          // current registration id; failures of both are swallowed so the rows are still built.
          regWeb.fetchProductList();
        } catch (Throwable e) {
          try {
            regWeb.parseResponse(AppUtil.sysDataDb.getRegWeb(MyRegUtil.regStore.getRegId()), true);
          } catch (Throwable e2) {
          }
        }
      }

      MyDownloadSite mainSite = MyDownloadSite.createDefault();

      // Two collections are built: module types to load into the site, and shareware codes whose
      // prices are loaded.
      final MyVector platformsToAddList = new MyVector();
      final MyVector platformCodes = new MyVector();
      for (int i = 0; i < regRecords.size(); i++) {
        MyRegRecord regRecord = (MyRegRecord) regRecords.get(i);
        // Records without a shareware code are skipped here and again when rows are built.
        if (MyUtil.isEmpty(regRecord.shareware)) continue;
        platformCodes.add(regRecord.shareware);
        {
          MyVector dbs = MyDbUtil.getDbsByName(regRecord.shareware);
          // When local databases exist for the code, their module types are used and continue
          // skips the site lookup; only codes with no local database ask mainSite.loadModuleCodes.
          if (dbs.size() != 0) {
            for (int j = 0; j < dbs.size(); j++) {
              MyDb db = (MyDb) dbs.get(j);
              platformsToAddList.add(db.getModuleType());
            }
            continue;
          }
        }
        {
          MyVector platformToAddList = mainSite.loadModuleCodes(regRecord.shareware);
          platformsToAddList.addAll(platformToAddList);
        }
      }

      // Prices are refreshed online only when the site reports them invalid; a failure is ignored
      // and the prices stored in the database are used.
      if (!mainSite.isPriceValid()) {
        try {
          mainSite.refreshPrices(true);
        } catch (Throwable e) {
        }
      }
      // Prices, then modules, then initModules: findPrice, findModule and getModulesByType below
      // read what these three calls loaded.
      mainSite.loadPricesFromDb(platformCodes);
      mainSite.loadModulesFromDb(platformsToAddList);
      mainSite.initModules();

      Date priceDate = mainSite.getPriceDate();

      {
        String email = AppUtil.installSettings.getProperty("USEREMAIL");
        if (!MyUtil.isEmpty(email)) emailLabel.setText(email);
      }
      // Rows are removed only now, after all loading, and each new row's gridy is the current
      // component count, so rows stack in record order: 0, 1, 2 and so on.
      listPanel.removeAll();
      {
        // Collects the shareware types of single-price products already shown. Example: if codes A
        // and B are both covered by one product with types [A, B], A's row adds A and B, and B's
        // row then finds A in the set, so its buy button is disabled.
        final MyHashSet liceseCodesSetTmp = new MyHashSet();
        for (int i = 0; i < regRecords.size(); i++) {
          MyRegRecord regRecord = (MyRegRecord) regRecords.get(i);

          if (MyUtil.isEmpty(regRecord.shareware)) continue;

          MyVector dbs = MyDbUtil.getDbsByName(regRecord.shareware);
          // The default platform record gets a single row built from MyModule.loadDefault,
          // whatever local databases exist.
          if (MyModule.defaultPlatformCode().equals(regRecord.shareware)) {
            final MyDownloadItemLayout layout = new MyDownloadItemLayout(null);
            final MyModule module = MyModule.loadDefault();

            MyModulePrice price = mainSite.findPrice(module.sharewareType);
            boolean hasMultiplePrices = mainSite.hasMultiplePrices(module.sharewareType);

            layout.setData(module, hasMultiplePrices, price, priceDate);

            boolean registered = MyRegUtil.regStore.isRegistered(regRecord.shareware);

            final String tmpText;
            {
              String text = "";
              // The feature sentence is always shown; the free-mode warning and the trial line,
              // which appends the record's days and " - Unregistered", appear only when the code
              // is unregistered.
              text += toHtml(MyUtil.getLang("Completion of the program with convenient features and Bible study functions"), textWrapWidth) + "<br>";
              if (!registered) {
                text += "<b><u>" + toHtml(MyUtil.getLang("After the trial period the program returns to the free mode."), textWrapWidth) + "</u></b><br><br>";
              }
              if (!registered) {
                text += "<i>" + toHtml(AppUtil.regUtil.getTrialDaysMessage(), textWrapWidth) + " " + regRecord.days + "</i>" + " " + " - " + MyUtil.getLang("Unregistered");
              }
              tmpText = "<html><body>" + text + "</body></html>";
              layout.descriptionLabel.setText(tmpText);
            }

            if (!registered) {
              // For unregistered codes with shop products, buy is hidden and shop is shown; the
              // shop dialog can ask for a refresh, which rebuilds the whole list. Registered rows
              // keep the buttons as setData left them.
              MyVector shopList = regWeb.getProductsForType(regRecord.shareware, true);

              if (shopList.size() > 0) {
                layout.buyButton.setVisible(false);
                layout.shopButton.setVisible(true);
                layout.shopButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    try {
                      MyShopDialog shopDialog = new MyShopDialog(owner, shopList);
                      if (shopDialog.needRefresh) refreshList(null);

                    } catch (Throwable t) {
                      MyUtil.handleException(t);
                    }
                  }
                });
              }
            }

            // The default row never offers a download.
            layout.downloadButton.setVisible(false);

            {

              MyUtil.resetConstraints(gridBagConstraints);
              {
                gridBagConstraints.gridy = listPanel.getComponentCount();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.weighty = 0;
                gridBagConstraints.weightx = 1;
                gridBagConstraints.insets = new Insets(5, 5, 0, 5);
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                listPanel.add(layout, gridBagConstraints);
              }
            }
            // Lets a double-click on the row open the license information in mouseClicked.
            layout.addMouseListener(this);
          } else {
            AppUtil.isKioskMode();
            // Records whose code equals MyModule.platformCode(true) get no row at all.
            if (!MyModule.platformCode(true).equals(regRecord.shareware)) {
              // A null placeholder makes the loop run once for a code with no local database; that
              // pass builds its module from the site, and later shows download instead of buy.
              if (dbs.size() == 0) dbs.add(null);
              for (int j = 0; j < dbs.size(); j++) {
                final MyDb db = (MyDb) dbs.get(j);

                final MyDownloadItemLayout layout = new MyDownloadItemLayout(null);
                final MyModule module;
                {
                  MyModule moduleTmp = null;
                  if (db != null) {
                    // The site's module for the database type is preferred; a module built from
                    // the database itself is used when the site has none.
                    moduleTmp = mainSite.findModule(db.getModuleType());
                    if (moduleTmp == null) moduleTmp = new MyModule(db);
                  } else {
                    // Picks the first module with a download URL in the current two-letter
                    // language, else the first with a URL in English, else the first module in the
                    // list. Example: with [de without URL, en, hu] the language hu gives hu and fr
                    // gives en.
                    MyVector modules = mainSite.getModulesByType(regRecord.shareware);
                    if (modules.size() > 0) {
                      boolean found = false;
                      for (int k = 0; k < modules.size(); k++) {
                        moduleTmp = (MyModule) modules.get(k);
                        if (MyUtil.isEmpty(moduleTmp.downloadUrl)) continue;
                        if (MyLanguageUtil.getLanguage2().equals(moduleTmp.language)) {
                          found = true;
                          break;
                        }
                      }
                      if (!found) {
                        for (int k = 0; k < modules.size(); k++) {
                          moduleTmp = (MyModule) modules.get(k);
                          if (MyUtil.isEmpty(moduleTmp.downloadUrl)) continue;
                          if ("en".equals(moduleTmp.language)) {
                            found = true;
                            break;
                          }
                        }
                      }
                      if (!found) moduleTmp = (MyModule) modules.get(0);
                    }
                    // With no site modules for the code, a placeholder module is made and marked
                    // unavailable.
                    if (moduleTmp == null) {
                      moduleTmp = new MyModule(regRecord.shareware);
                      moduleTmp.available = false;
                    }
                  }
                  module = moduleTmp;
                }

                MyModulePrice price = mainSite.findPrice(module.sharewareType);
                MyModulePriceBuy priceBuy = null;
                if (price != null) priceBuy = price.getBuy();
                boolean hasMultiplePrices = mainSite.hasMultiplePrices(module.sharewareType);

                boolean licenseCodeAlreadyUsed = false;
                if (priceBuy != null) {
                  // Only products with a single price take part in the duplicate-license check.
                  if (!hasMultiplePrices) {
                    for (int k = 0; k < priceBuy.product.sharewareTypes.size(); k++) {
                      String liceseKey = (String) priceBuy.product.sharewareTypes.get(k);
                      if (liceseCodesSetTmp.contains(liceseKey)) licenseCodeAlreadyUsed = true;
                      liceseCodesSetTmp.add(liceseKey);
                    }
                  }
                }

                layout.setData(module, hasMultiplePrices, price, priceDate);

                boolean registered = MyRegUtil.regStore.isRegistered(regRecord.shareware);
                layout.downloadButton.setVisible(false);

                final String tmpText;
                {
                  String text = "";
                  // Registered rows get an empty body; unregistered rows show the trial message,
                  // days and " - Unregistered".
                  if (!registered) {
                    text += "<i>" + toHtml(AppUtil.regUtil.getTrialDaysMessage(), textWrapWidth) + " " + regRecord.days + "</i>" + " " + " - " + MyUtil.getLang("Unregistered");
                  }
                  tmpText = "<html><body>" + text + "</body></html>";
                  layout.descriptionLabel.setText(tmpText);
                }

                // Buying is offered only on the first database row of a code and only when its
                // product was not already shown on an earlier row.
                if (j != 0 || licenseCodeAlreadyUsed) {
                  layout.buyButton.setEnabled(false);
                }

                if (!registered) {
                  MyVector shopList = regWeb.getProductsForType(regRecord.shareware, true);

                  if (shopList.size() > 0) {
                    layout.buyButton.setVisible(false);
                    layout.shopButton.setVisible(true);
                    layout.shopButton.addActionListener(new ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                        try {
                          MyShopDialog shopDialog = new MyShopDialog(owner, shopList);
                          if (shopDialog.needRefresh) refreshList(null);

                        } catch (Throwable t) {
                          MyUtil.handleException(t);
                        }
                      }
                    });
                  }
                }

                // Runs after the shop step, so a row without a local database always shows
                // download and hides buy, while a shop button made visible above stays visible.
                if (db == null) {
                  layout.buyButton.setVisible(false);
                  layout.downloadButton.setVisible(true);
                }

                {

                  MyUtil.resetConstraints(gridBagConstraints);
                  {
                    gridBagConstraints.gridy = listPanel.getComponentCount();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.weighty = 0;
                    gridBagConstraints.weightx = 1;
                    gridBagConstraints.insets = new Insets(5, 5, 0, 5);
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    listPanel.add(layout, gridBagConstraints);
                  }
                }
                layout.addMouseListener(this);
              }
            }
          }
        }
      }
      // Repacks only when the records were reloaded and the dialog is fully built; the last call
      // grows the size by one pixel each way after packing and centering.
      if (regRecordsNull && scrollPane != null) {
        this.pack();
        MyUtil.fitToScreen(this);
        this.setLocationRelativeTo(AppUtil.app);
        this.setSize(this.getWidth() + 1, this.getHeight() + 1);
      }
      return true;
    } catch (Throwable e) {
      MyUtil.handleException(e);
      return false;
    }
  }


  /**
   * Activates the code online and, on success, rebuilds the list so its new registration state
   * shows.
   */
  public final void registerCode(String code) {
    try {
      MyRegWeb regWeb = MyRegWeb.create(this);

      regWeb.activateProduct(code);
      refreshList(null);

    } catch (SocketTimeoutException se) {
      MyUtil.showErrorMessage(MyUtil.getLang("Please check your internet connection and try it again."));
    } catch (IOException ioe) {
      MyUtil.showErrorMessage(MyUtil.getLang("You need Internet connection to register the product.") + "\n" + MyUtil.getLang("Please add this program to your firewall's list of accepted programs."));
    } catch (Throwable e) {
      MyUtil.handleException(e);
    }
  }


  /**
   * Returns an HTML fragment with one bold heading and a group per area; the numbers run on from 1
   * to 39 across the groups, and each group is wrapped separately with toHtml.
   */
  public static String getFeatureDescription() {
    String text = "";

    text += "<b>" + MyUtil.getLang("Shareware functions") + ":</b><br>";
    {
      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Bible") + ":</b> ";

        part += "(1) " + MyUtil.getLang("Parallel") + "/" + MyUtil.getLang("Compare") + ", ";
        part += "(2) " + MyUtil.getLang("Start scrolling") + ", ";

        part += "(3) " + MyUtil.getLang("Turn on/off bubble help displaying") + ", ";
        part += "(4) " + MyUtil.getLang("Turn on/off translation help displaying") + "/" + MyUtil.getLang("Translate") + ", ";
        part += "(5) " + MyUtil.getLang("When clicking on the word, perform the lookup") + ", ";

        part += "(6) " + MyUtil.getLang("New Bible window") + ", ";
        part += "(7) " + MyUtil.getLang("Find previous") + ", ";
        part += "(8) " + MyUtil.getLang("Find next") + ", ";

        part += "<br>";

        // Each group ends in its own br, so every group starts on a new line after wrapping.
        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Search in Bible") + ":</b> ";

        part += "(9) " + MyUtil.getLang("Advanced search") + ", ";
        part += "(10) " + MyUtil.getLang("Search in all Bibles") + ", ";
        part += "(11) " + MyUtil.getLang("Search analyzer") + ", ";
        part += "(12) " + MyUtil.getLang("Display search results in Bible panel") + ", ";
        part += "(13) " + MyUtil.getLang("Start reading") + ", ";
        part += "(14) " + MyUtil.getLang("Search") + "/" + MyUtil.getLang("Parameters") + ", ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Bookmark") + ":</b> ";

        part += "(15) " + MyUtil.getLang("Start reading") + ",";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Dictionary") + ":</b> ";

        part += "(16) " + MyUtil.getLang("Search in dictionary") + ", ";
        part += "(17) " + MyUtil.getLang("Search in all dictionaries") + ", ";
        part += "(18) " + MyUtil.getLang("Search") + "/" + MyUtil.getLang("Parameters") + ", ";
        part += "(19) " + MyUtil.getLang("Look up in all dictionaries") + ", ";
        part += "(20) " + MyUtil.getLang("Search analyzer") + ", ";
        part += "(21) " + MyUtil.getLang("Etymology analyzer") + ", ";
        part += "(22) " + MyUtil.getLang("Turn on/off bubble help displaying") + ", ";
        part += "(23) " + MyUtil.getLang("Turn on/off translation help displaying") + "/" + MyUtil.getLang("Translate") + ", ";
        part += "(24) " + MyUtil.getLang("When clicking on the word, perform the lookup") + ", ";
        part += "(25) " + MyUtil.getLang("Add to result list") + "/" + MyUtil.getLang("Delete") + ", ";
        part += "(26) " + MyUtil.getLang("Bookmark") + "/" + MyUtil.getLang("Add verse") + ", ";
        part += "(27) " + MyUtil.getLang("Previous references") + " (" + MyUtil.getLang("Search") + "), ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Map") + ":</b> ";

        part += "(28) " + MyUtil.getLang("Start search") + ", ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Long click") + " (" + MyUtil.getLang("Bible") + "):" + "</b> ";

        part += "(29) " + MyUtil.getLang("Search in dictionary") + ", ";
        part += "(30) " + MyUtil.getLang("Analyze word") + ", ";
        part += "(31) " + MyUtil.getLang("Etymology analyzer") + ", ";
        part += "(32) " + MyUtil.getLang("Show bubble help") + ", ";
        part += "(33) " + MyUtil.getLang("New Bible window") + ", ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + MyUtil.getLang("Long click") + " (" + MyUtil.getLang("Dictionary") + "):" + "</b> ";

        part += "(34) " + MyUtil.getLang("Search in Bible") + ", ";
        part += "(35) " + MyUtil.getLang("Search in dictionary") + ", ";
        part += "(36) " + MyUtil.getLang("Analyze word") + ", ";
        part += "(37) " + MyUtil.getLang("Etymology analyzer") + ", ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + "(38) " + MyUtil.getLang("Search analyzer") + "</b> ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

      {
        String part = "";
        part += "&nbsp;&nbsp;" + "<b>" + "(39) " + MyUtil.getLang("Etymology analyzer") + "</b> ";

        part += "<br>";

        text += toHtml(part, textWrapWidth);
      }

    }

    return text;
  }


  /**
   * Wraps the text at the given width, then turns spaces into non-breaking entities and newlines
   * into br tags. Example: "a b\nc" becomes "a&nbsp;b<br>c". Wrapping comes first because it
   * splits on the spaces that the replacement removes; afterwards only the inserted br tags break
   * lines.
   */
  public static String toHtml(String text, int textWrapWidth) {
    text = MyUtil.wrapText(text, textWrapWidth);
    text = MyUtil.replace(text, " ", "&nbsp;");
    text = MyUtil.replace(text, "\n", "<br>");
    return text;
  }


  /**
   * Chooses the support page by two-letter language, compared case-insensitively; hu, de and es
   * have their own pages, and every other language gets the same page as hu.
   */
  public static void openSupportPage() {
    String helpUrl;

    if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("hu")) {
      helpUrl = MyHomePageUtil.getHomePageUrl() + "support.php";
    } else if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("de")) {
      helpUrl = MyHomePageUtil.getHomePageUrl() + "kontakt.php";
    } else if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("es")) {
      helpUrl = MyHomePageUtil.getHomePageUrl() + "apoyo-de-producto.php";
    } else {
      helpUrl = MyHomePageUtil.getHomePageUrl() + "support.php";
    }

    MyUtil.openUrl(helpUrl, true);
  }


  public static void openHomePage(String page) {
    String url = MyHomePageUtil.getPageUrl(page);

    MyUtil.openUrl(url, true);
  }


  /**
   * The dialog receives mainAction; when it reports itself not initialized, nothing is shown.
   */
  private static void showRegCodeLogin(final Component parent, final Runnable mainAction) {
    try {
      MyRegCodeLoginDialog regCodeLoginDialog = new MyRegCodeLoginDialog(parent, mainAction);
      if (!regCodeLoginDialog.initialized) return;
      regCodeLoginDialog.showCentered();
    } catch (Throwable e) {
      MyUtil.handleException(e);
    }
  }


  /**
   * Same as checkLoginWithWeb with a fresh MyRegWeb.
   */
  private static void checkLogin(final Component parent, final Runnable mainAction) {
    checkLoginWithWeb(parent, null, mainAction);
  }


  /**
   * Runs mainAction only after the saved email and password pass the checks. Empty email, empty
   * password or a mismatch with the account password show a message and open the login dialog with
   * retryAction, which reruns this whole check with the same arguments. Server errors are shown
   * without a retry.
   */
  public static void checkLoginWithWeb(final Component parent, final MyRegWeb givenRegWeb, final Runnable mainAction) {
    try {
      final Runnable retryAction = new Runnable() {
        public void run() {
          checkLoginWithWeb(parent, givenRegWeb, mainAction);
        }
      };

      MyRegWeb regWeb = givenRegWeb;
      if (givenRegWeb == null) regWeb = MyRegWeb.create(parent);

      // Fills email and password from saved credentials, including on a passed-in MyRegWeb, which
      // the caller may read again after mainAction runs.
      MyRegWeb.loadSavedCredentials(regWeb);

      if (MyUtil.isEmpty(regWeb.email)) {
        MyUtil.showMessage("", MyUtil.getLang("You must fill in the e-mail field."), null, parent);
        showRegCodeLogin(parent, retryAction);
        return;
      }

      if (MyUtil.isEmpty(regWeb.password)) {
        MyUtil.showError(MyUtil.getLang("Incorrect password"), parent);
        showRegCodeLogin(parent, retryAction);
        return;
      }

      regWeb.fetchEmailInfo();

      // Errors reported by the server stop the check after the message, without reopening the
      // login dialog.
      if (regWeb.hasErrors()) {
        MyUtil.showError(regWeb.getErrorMessages(), parent);
        return;
      }

      // The password is compared only when the account holds a non-empty one; otherwise any
      // non-empty saved password passes.
      if (regWeb.account != null && !MyUtil.isEmpty(regWeb.account.password) && !regWeb.account.password.equals(regWeb.password)) {
        MyUtil.showError(MyUtil.getLang("Incorrect password"), parent);
        showRegCodeLogin(parent, retryAction);
        return;
      }

      // A null mainAction means only the credentials are checked.
      if (mainAction == null) return;

      mainAction.run();

    } catch (IOException ioe) {
      MyUtil.showError(MyUtil.getLang("Please check your internet connection and try it again."), parent);
    } catch (Throwable e) {
      MyUtil.showException(e, parent);
    }
  }


  /**
   * Looks up the account for the current email, builds an HTML message with the password and sends
   * it through the registration web request; success is reported only when neither server reply
   * has errors.
   */
  public static void sendForgottenPassword(Component parent) {

    try {
      MyRegWeb regWeb;
      {
        regWeb = MyRegWeb.create(parent);

        regWeb.fetchEmailInfo();

        if (regWeb.hasErrors()) {
          MyUtil.showErrorMessage(regWeb.getErrorMessages());
          return;
        }

        // The account password, when present, replaces the local one for the message and the pw
        // parameter.
        if (regWeb.account != null && !MyUtil.isEmpty(regWeb.account.password)) {
          regWeb.password = regWeb.account.password;
        }

        String text = "";
        text += "We have received a request to send your Lumen Study program password.<br>\n<br>\n";
        text += "Your current password is: " + regWeb.password + "<br>\n<br>\n";
        text += "Thank you<br>\n";
        text += "&nbsp;&nbsp;&nbsp;www.lumenstudy.example<br>\n";

        String subject = "Forgotten password";

        {
          String url = "";
          // The request URL is assembled only when an email is known; each value is URL-encoded,
          // and the password goes in the pw parameter through MyRegWeb.encryptPassword.
          if (!MyUtil.isEmpty(regWeb.email)) {
            url += "https://www.lumenstudy.example/";
            url += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
            url += "&operation=" + "REG_SEND_EMAIL";
            url += "&subject=" + MyUtil.urlEncode(subject);
            url += "&text_html=" + MyUtil.urlEncode(text);
            url += "&email=" + MyUtil.urlEncode(regWeb.email);
            url += "&pw=" + MyUtil.urlEncode(MyRegWeb.encryptPassword(regWeb.password));
            url += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());

            url += "&platform=" + MyUtil.urlEncode(MyRegWeb.getPlatform());
            url += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());

            url = MyUtil.prepareUrl(url);
          }
          regWeb.parseResponse(url, true);
        }

        if (regWeb.hasErrors()) {
          MyUtil.showErrorMessage(regWeb.getErrorMessages());
          return;
        }

      }
      MyUtil.showInfoMessage(MyUtil.getLang("An email has been sent to the following email address:") + " " + regWeb.email);
    } catch (IOException ioe) {
      MyUtil.showErrorMessage(MyUtil.getLang("Please check your internet connection and try it again."));
    } catch (Throwable e) {
      MyUtil.handleException(e);
    }
  }


  /**
   * Builds a plain-text message listing the localized name of each unregistered record as "- name"
   * on its own line, for example "- A\n- B", or "(None)" in the local language when every record
   * is registered.
   */
  public static String getUnregisteredList() {
    String text = "";
    MyVector regRecords;
    text = MyUtil.getLang("I could not find any product number, by which you can register your unregistered modules.");
    text += "\n\n";
    text += MyUtil.getLang("Unregistered") + ":" + "\n";
    {
      String unregisteredList = "";
      regRecords = MyRegUtil.getSortedRecords();
      for (int i = 0; i < regRecords.size(); i++) {
        MyRegRecord regRecord = (MyRegRecord) regRecords.get(i);
        boolean registered = MyRegUtil.regStore.isRegistered(regRecord.shareware);
        if (!registered) {
          String name = MyRegUtil.getLocalizedName(regRecord.shareware);
          if (!"".equals(unregisteredList)) unregisteredList += "\n";
          unregisteredList += "- " + name;
        }
      }
      if ("".equals(unregisteredList)) unregisteredList = "(" + MyUtil.getLang("None") + ")";
      text += unregisteredList;
    }
    return text;
  }


  /**
   * The branches are not exclusive: each test is checked in turn. The close, quick registration
   * and other buttons match by source, the rest by action command, so the product number button
   * and its menu item share one branch.
   */
  public final void actionPerformed(ActionEvent e) {
    try {
      if (e.getSource() == closeButton) {
        // Only hides the dialog, which ends its modal display.
        this.setVisible(false);
      }
      if (e.getSource() == quickRegButton) {
        final Frame owner = this.owner;
        {
          final MySharewareDialog thisDialog = this;
          final Runnable refreshAction = new Runnable() {
            public void run() {
              thisDialog.refreshList(null);
            }
          };
          // Read before the login check starts, because the flag is cleared right after that check
          // returns.
          final boolean silent = thisDialog.quickRegPending;
          // The Runnable runs only when the login check passes; it reloads modules and unlocked
          // types and then shows what was registered.
          checkLoginWithWeb(owner, null, new Runnable() {
            public void run() {
              try {
                MyDownloadSite mainSite = MyDownloadSite.createDefault();
                mainSite.loadModulesFromDb((MyVector) null);
                mainSite.initModules();

                MyRegWeb regWeb = MyRegWeb.create(owner);
                MyVector registeredTypes = regWeb.getUnlockedTypes((MyVector) null);
                // Registration records are reloaded after the server unlocks types, so the
                // isRegistered checks below see the new state; a null result ends the action
                // without refreshing.
                MyRegUtil.regStore.loadRecords();
                if (registeredTypes == null) return;

                // modules registered before that now have no free licence left
                MyVector lostModules;
                // A code counts as lost when it is unregistered or needs re-registration, some
                // product number covers it, and none of the covering ones has a free license.
                // Example: X covered by P1 with 0 free and P2 with 2 free is not lost; X covered
                // only by P1 is lost.
                if (!MyUtil.isEmpty(regWeb.email)) {
                  lostModules = new MyVector();
                  MyVector regRecords = MyRegUtil.getSortedRecords();
                  for (int i = 0; i < regRecords.size(); i++) {
                    MyRegRecord regRecord = (MyRegRecord) regRecords.get(i);
                    boolean registered = MyRegUtil.regStore.isRegistered(regRecord.shareware);
                    if (!registered || regRecord.needReregister) {
                      boolean found = false;
                      boolean available = false;
                      for (int j = 0; j < regWeb.productNumbers.size(); j++) {
                        MyRegWebProductNumber productNumber = (MyRegWebProductNumber) regWeb.productNumbers.get(j);
                        MyRegWebProductNumber.SharewareTypes types = productNumber.getSharewareTypes();
                        if (types.codes.contains(regRecord.shareware)) {
                          found = true;
                          if (productNumber.getAvailableLicenses() > 0) {
                            available = true;
                            break;
                          }
                        }
                      }
                      if (found && !available) lostModules.addUnique(regRecord.shareware);
                    }
                  }
                } else {
                  // Without an email, no lost-module check is made.
                  lostModules = null;
                }

                String lostList = "";
                for (int i = 0; i < lostModules.size(); i++) {
                  String name = MyRegUtil.getLocalizedName((String) lostModules.get(i));
                  if (!"".equals(lostList)) lostList += "\n";
                  lostList += "- " + name;
                }

                // When any type was unlocked, lists the localized names of all unlocked codes,
                // skipping codes with no name, and adds the lost-module notice when there are lost
                // codes.
                if (registeredTypes.size() != 0) {
                  String registeredList = "";
                  for (int i = 0; i < registeredTypes.size(); i++) {
                    MyRegWebProductNumber.SharewareTypes types = (MyRegWebProductNumber.SharewareTypes) registeredTypes.get(i);
                    for (int j = 0; j < types.codes.size(); j++) {
                      String name = MyRegUtil.getLocalizedName((String) types.codes.get(j));
                      if (!MyUtil.isEmpty(name)) {
                        if (!"".equals(registeredList)) registeredList += "\n";
                        registeredList += "- " + name;
                      }
                    }
                  }
                  String text = MyUtil.getLang("Registered modules") + ":\n\n" + registeredList + "\n\n";
                  if (lostModules.size() != 0) {
                    text += MyUtil.getLang("Previously you have registered the following modules, but now you do not have enough licence available for them.") + "\n";
                    text += lostList + "\n";
                    text += MyUtil.getLang("Please delete those old registration entries in the 'Product number list' which belong to any unused computers or devices.") + "\n";
                  }
                  text += MyUtil.getLang("Thank you for purchasing this Bible-Discovery shareware plug-in.") + "\n";
                  text += MyUtil.getLang("We wish you good luck with the Bible study!");
                  if (lostModules.size() != 0) {
                    Object[] options = {MyUtil.getLang("Product number list"), MyUtil.getLang("Ok")};
                    // showOptionDialog returns the index of the chosen option, and YES_OPTION is
                    // 0, so it matches the first option, Product number list.
                    int opt = JOptionPane.showOptionDialog(owner, text, "", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                    if (opt == JOptionPane.YES_OPTION) {
                      MyRegCodeManageDialog dlgRegCodeList = new MyRegCodeManageDialog(owner);
                      dlgRegCodeList.setVisible(true);
                    }
                  } else {
                    MyUtil.showInfo("", (Object) text, owner);
                  }
                } else if (!silent) {
                  String text = getUnregisteredList();
                  if (lostModules.size() != 0) {
                    text += "\n\n";
                    text += MyUtil.getLang("Previously you have registered the following modules, but now you do not have enough licence available for them.") + "\n";
                    text += lostList + "\n";
                    text += MyUtil.getLang("Please delete those old registration entries in the 'Product number list' which belong to any unused computers or devices.") + "\n";
                  }
                  Object[] options = {MyUtil.getLang("Product number list"), MyUtil.getLang("Cancel")};
                  int opt = JOptionPane.showOptionDialog(owner, text, "", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                  if (opt == JOptionPane.YES_OPTION) {
                    MyRegCodeManageDialog dlgRegCodeList = new MyRegCodeManageDialog(owner);
                    dlgRegCodeList.setVisible(true);
                  }
                }

                // The application's registration state is refreshed before this dialog's list is
                // rebuilt.
                AppUtil.app.refreshRegistration();
                if (refreshAction != null) refreshAction.run();
              } catch (SocketTimeoutException se) {
                MyUtil.showError(MyUtil.getLang("Please check your internet connection and try it again."), owner);
              } catch (IOException ioe) {
                MyUtil.showError(MyUtil.getLang("You need Internet connection to register the product.") + "\n" + MyUtil.getLang("Please add this program to your firewall's list of accepted programs."), owner);
              } catch (Throwable t) {
                MyUtil.showException(t, owner);
              }
            }
          });
          // Runs after the login check and its action have returned, so silent mode covers just
          // one quick registration.
          thisDialog.quickRegPending = false;
        }
      }
      // Builds a fresh popup each time; every item sends its command back to this actionPerformed.
      if (e.getSource() == otherButton) {
        JPopupMenu menu = new JPopupMenu();
        Font f;
        {
          MyMenuItem menuItem = new MyMenuItem();
          f = menuItem.getFont();
          // Font 4 points larger than the menu default, computed once and reused for every item.
          f = MyUtil.deriveFont(f, null, null, menuItem.getFont().getSize() + 4);
          menuItem.setFont(f);
          menuItem.setText(MyUtil.getLang("Product number list"));
          menuItem.setActionCommand("MANAGE");
          menuItem.addActionListener(this);
          menu.add(menuItem);
        }
        {
          MyMenuItem menuItem = new MyMenuItem();
          menuItem.setFont(f);
          menuItem.setText(MyUtil.getLang("Billing data"));
          menuItem.setActionCommand("BILLING_DATA");
          menuItem.addActionListener(this);
          menu.add(menuItem);
        }
        {
          MyMenuItem menuItem = new MyMenuItem();
          menuItem.setFont(f);
          menuItem.setText(MyUtil.getLang("Registration by product number"));
          menuItem.setActionCommand("PRODUCTNUMBER_REGISTRATION");
          menuItem.addActionListener(this);
          menu.add(menuItem);
        }
        {
          MyMenuItem menuItem = new MyMenuItem();
          menuItem.setFont(f);
          menuItem.setText(MyUtil.getLang("Request registration code"));
          menuItem.setActionCommand("REQUEST_REQ_CODE");
          menuItem.addActionListener(this);
          menu.add(menuItem);
        }
        {
          MyMenuItem menuItem = new MyMenuItem();
          menuItem.setFont(f);
          menuItem.setText(MyUtil.getLang("Forgotten password"));
          menuItem.setActionCommand("SEND_PASSWORD");
          menuItem.addActionListener(this);
          menu.add(menuItem);
        }
        // A negative y equal to the menu height places the popup above the button.
        menu.show(otherButton, 0, -1 * menu.getPreferredSize().height);
      }
      if (e.getActionCommand().equals("PRODUCTNUMBER_REGISTRATION")) {
        // Requires a valid login; the list is rebuilt after the product number dialog closes, or
        // right away when it did not initialize.
        checkLogin(this, new Runnable() {
          public void run() {
            try {
              MyRegCodeProductNumberDialog productNumberDialog = new MyRegCodeProductNumberDialog(MySharewareDialog.this);
              if (productNumberDialog.initialized) productNumberDialog.setVisible(true);
              refreshList(null);

            } catch (Throwable t) {
              MyUtil.handleException(t);
            }
          }
        });
      }
      if (e.getActionCommand().equals("REQUEST_REQ_CODE")) {

        // Needs no login check; the refresh is queued with invokeLater to run after this handler
        // returns.
        MyRegCodeOldDialog regCodeOldDialog = new MyRegCodeOldDialog(AppUtil.app);
        if (regCodeOldDialog.initialized) {
          regCodeOldDialog.setLocationRelativeTo(AppUtil.app);
          regCodeOldDialog.setVisible(true);
        }
        MyUtil.invokeLater(new Runnable() {
          public void run() {
            try {
              refreshList(null);
            } catch (Throwable t) {
              MyUtil.handleException(t);
            }
          }
        });
      }
      if (e.getActionCommand().equals("MANAGE")) {
        // Requires a valid login; no refresh follows.
        checkLogin(this, new Runnable() {
          public void run() {
            try {
              MyRegCodeManageDialog dlgRegCodeList = new MyRegCodeManageDialog(owner);
              dlgRegCodeList.setVisible(true);
            } catch (Throwable t) {
              MyUtil.handleException(t);
            }
          }
        });
      }
      if (e.getActionCommand().equals("LOGIN_DATA")) {

        // Opens the login dialog with no follow-up action, then queues a refresh so a changed
        // email appears in the label.
        showRegCodeLogin(this, null);
        MyUtil.invokeLater(new Runnable() {
          public void run() {
            try {
              refreshList(null);
            } catch (Throwable t) {
              MyUtil.handleException(t);
            }
          }
        });
      }
      if (e.getActionCommand().equals("BILLING_DATA")) {
        {
          // The same MyRegWeb goes to the check and to the handler, so the handler gets the
          // credentials the check loaded.
          MyRegWeb regWeb = MyRegWeb.create(this);
          checkLoginWithWeb(this, regWeb, new MyBillingDataHandler(this, regWeb));
        }
        MyUtil.invokeLater(new Runnable() {
          public void run() {
            try {
              refreshList(null);
            } catch (Throwable t) {
              MyUtil.handleException(t);
            }
          }
        });
      }
      if (e.getActionCommand().equals("SEND_PASSWORD")) {

        Object[] options = {MyUtil.getLang("Send in email"), MyUtil.getLang("Cancel")};
        int opt = JOptionPane.showOptionDialog(this, MyUtil.getLang("Forgotten password"), "", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

        // Any choice other than the first option, including closing the prompt, cancels.
        if (opt != JOptionPane.YES_OPTION) return;

        sendForgottenPassword(this);
      }

    } catch (Throwable t) {
      MyUtil.handleException(t);
    }
  }


  /**
   * Only double-clicks act; the listener is added to rows in refreshList, and the row's module is
   * shown in the license information dialog.
   */
  public final void mouseClicked(MouseEvent e) {

    if (e.getClickCount() != 2) return;

    final Object source = e.getSource();
    if (source instanceof MyDownloadItemLayout) {
      final MyDownloadItemLayout layout = (MyDownloadItemLayout) source;
      final MyModule module = layout.module;

      try {
        MyLicenseInfoDialog dlg = new MyLicenseInfoDialog(this, module, null, null);
        dlg.setVisible(true);
      } catch (Throwable te) {
        MyUtil.handleException(te);
      }
    }
  }


  /**
   * The remaining MouseListener methods are required by the interface and do nothing.
   */
  public final void mousePressed(MouseEvent e) {
  }


  public final void mouseReleased(MouseEvent e) {
  }


  public final void mouseEntered(MouseEvent e) {
  }


  public final void mouseExited(MouseEvent e) {
  }
}

/*
 * Shows a modal dialog that lists stored blog and news entries and displays a single entry as
 * HTML. The constructor builds a fixed frame of a header, a center slot and a close button, then
 * fills the slot through showBlogList or showBlog. Both of those clear and refill messagePanel,
 * then repack, fit and recenter the dialog. The list is read from AppUtil.sysDataDb, and clicking
 * a row marks that entry read in the blog table and calls showBlog. showBlog swaps placeholders in
 * the entry text for user and system values before rendering it, and downloadBlogs refreshes the
 * entries and rebuilds the list on the event thread.
 */
package com.zalmelin.blog;

import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyRunnable;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The dialog listens to its own close button; the list rows and the message pane use the inner
 * listener classes below.
 */
public class MyBlogDialog extends MyDialog implements ActionListener
{
  private MyToolBarButton titleButton;
  /**
   * Shared header text: showBlogList sets it to the blog/news caption and showBlog to the entry
   * title, so it always names what the center slot shows.
   */
  private JLabel headerLabel;
  /**
   * Holds the scroll pane of the rendered entry; showBlog empties and refills it on each call and
   * then places it in messagePanel.
   */
  private JPanel detailPanel;
  /**
   * Its viewport is replaced by a freshly built row panel on every showBlogList call, so earlier
   * rows never pile up.
   */
  private JScrollPane listScrollPane;
  /**
   * Wraps listScrollPane and is the component showBlogList puts into messagePanel.
   */
  private JPanel listPanel;
  private JPanel headerPanel;
  /**
   * The switchable center slot: its content is either listPanel or a header plus detailPanel,
   * never both, because each show method calls removeAll first.
   */
  private JPanel messagePanel;
  /**
   * Stacks messagePanel above the close button so the button stays in place whichever view is
   * showing.
   */
  private JPanel centerPanel;
  private JPanel rootPanel;
  private MyButton closeButton;

  /**
   * Used as the owner for messages and errors and passed to MyRegWeb.create when filling the user
   * placeholders.
   */
  Component parentComponent;

  /**
   * Opens the dialog on the entry list.
   */
  public MyBlogDialog(Component parentComponent)
  {
    this(parentComponent, null);
  }

  /**
   * Builds the panels first because showBlogList and showBlog fill headerLabel, messagePanel,
   * listScrollPane and detailPanel, which must already exist; a null blogToShow opens the list,
   * any other value opens that entry directly.
   */
  public MyBlogDialog(Component parentComponent, MyBlog blogToShow)
  {
    // Owner is the frame holding parentComponent, with an empty title and the third argument true,
    // which makes the dialog modal.
    super(JOptionPane.getFrameForComponent(parentComponent), "", true);
    setResizable(true);
    this.parentComponent = parentComponent;

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    headerPanel = new JPanel(new GridBagLayout());
    MyUtil.resetGridBagConstraints(gridBagConstraints);
    {
      // Disabled, so the button only shows the app name, version and caption and fires no action.
      titleButton = new MyToolBarButton(AppUtil.getAppName() + "  v" + MyRegUtil.getVersion() + " - " + MyUtil.translate("Blog") + "," + MyUtil.translate("News").toLowerCase(), SpecUtil.getTitleIcon());
      titleButton.setEnabled(false);
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.insets = new Insets(2, 0, 2, 0);
      headerPanel.add(titleButton, gridBagConstraints);
    }
    {
      JLabel placeholderLabel = new JLabel();
      placeholderLabel.setEnabled(false);
    }
    {
      headerLabel = new JLabel();
      headerLabel.setEnabled(false);
      headerLabel.setText("  -  ");

      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(3, 5, 3, 5);
      headerPanel.add(headerLabel, gridBagConstraints);
    }
    // The dialog is its own listener; actionPerformed matches the event source against this field.
    closeButton = new MyButton(MyUtil.translate("Close"));
    closeButton.addActionListener(this);

    JPanel buttonPanel = new JPanel(new GridBagLayout());
    MyUtil.resetGridBagConstraints(gridBagConstraints);
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(4, 5, 2, 5);
      buttonPanel.add(this.closeButton, gridBagConstraints);
    }

    // Created empty here; showBlogList sets its viewport view later.
    listScrollPane = new JScrollPane();
    listPanel = new JPanel(new GridBagLayout());
    MyUtil.resetGridBagConstraints(gridBagConstraints);
    {
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(4, 5, 2, 5);
      listPanel.add(this.listScrollPane, gridBagConstraints);
    }

    detailPanel = new JPanel(new GridBagLayout());

    // Left empty in the constructor; the show call at the end supplies its content.
    messagePanel = new JPanel(new GridBagLayout());
    MyUtil.resetGridBagConstraints(gridBagConstraints);

    centerPanel = new JPanel(new GridBagLayout());
    MyUtil.resetGridBagConstraints(gridBagConstraints);
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      centerPanel.add(messagePanel, gridBagConstraints);
    }
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 0);
      centerPanel.add(buttonPanel, gridBagConstraints);
    }

    rootPanel = new JPanel(new GridBagLayout());

    MyUtil.resetGridBagConstraints(gridBagConstraints);
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      // weightx is reset to its default here, so the header row keeps its preferred height while
      // only the center row below takes extra space.
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 5, 0, 5);
      rootPanel.add(headerPanel, gridBagConstraints);
    }
    {
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 0);
      rootPanel.add(centerPanel, gridBagConstraints);
    }

    // Exactly one view is built before pack, so the first size is computed from real content.
    if (blogToShow == null)
      showBlogList();
    else
      showBlog(blogToShow);

    // Packs to content, shrinks to the screen if needed and centers over the main application
    // window.
    this.getContentPane().add("Center", rootPanel);

    this.pack();
    MyUtil.fitToScreen(this);
    this.setLocationRelativeTo(AppUtil.app);
  }

  /**
   * Rebuilds the list from the database each call; it can be called again, as downloadBlogs does,
   * to show newly stored entries.
   */
  public void showBlogList()
  {
    headerLabel.setText(MyUtil.translate("Blog") + ", " + MyUtil.translate("News").toLowerCase());

    JPanel listPanel0 = new JPanel(new GridBagLayout());

    // The returned table is read row by row below, with each row turned into a MyBlog.
    MyDataStore tab = AppUtil.sysDataDb.resetCache();

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    int nRows = 0;
    // Inactive entries are skipped, and nRows counts only the active ones so the empty-list label
    // appears when none remain.
    for (int row = 0; row < tab.getRowCount2(); row++)
    {
      MyBlog blog = new MyBlog(tab, row);
      if (blog.isActive)
      {
        nRows++;

        // The entry title goes in the bold top line and the subtitle in the indented line under
        // it; the read flag decides whether the new-message marker appears.
        MyRowLayout panel0 = new MyRowLayout(blog.title, blog.subtitle, true, blog, true, blog.isRead);

        MyUtil.resetGridBagConstraints(gridBagConstraints);
        // The grid row comes from the table index, not the active count, so skipped rows leave
        // empty grid rows, which GridBagLayout gives no height; for example active table rows 0
        // and 2 land at gridy 1 and 5 and still appear one under the other.
        gridBagConstraints.gridy = 2 * row + 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        listPanel0.add(panel0, gridBagConstraints);
      }
    }
    // With no active entries the list shows a single padded label instead of an empty panel.
    if (nRows == 0)
    {
      JLabel lab = new JLabel();
      lab.setText(MyUtil.translate("No new message"));

      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(30, 30, 30, 30);
      listPanel0.add(lab, gridBagConstraints);
    }
    // Each call sets a fresh panel as the viewport view, replacing whatever list was there before.
    this.listScrollPane.getViewport().setView(listPanel0);

    // Clears a previously shown entry so the list replaces it rather than appearing beside it.
    messagePanel.removeAll();
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      messagePanel.add(listPanel, gridBagConstraints);
    }

    // Resizing after the swap fits the dialog to the new content, which may be much smaller or
    // larger than an open entry.
    this.pack();
    MyUtil.fitToScreen(this);
    this.setLocationRelativeTo(AppUtil.app);
  }

  /**
   * Swaps every occurrence of pattern for the URL-encoded replacement. A null replacement leaves
   * the placeholder text in the message unchanged.
   */
  private static String replaceParam(String message, String pattern, String replacement)
  {
    // Leaving the text untouched on null means an unavailable value, such as a missing system
    // property, keeps its placeholder visible.
    if (replacement == null)
      return message;
    else
    {
      // The value is encoded before substitution, so entry text receives the encoded form, for
      // example inside link query strings.
      replacement = MyUtil.urlEncode(replacement);
      String newmessage = MyUtil.replaceAll(message, pattern, replacement);
      return newmessage;
    }
  }

  /**
   * Renders one entry in the center slot and records it as read; any placeholder whose value is
   * null stays in the text unchanged.
   */
  public void showBlog(MyBlog blog)
  {
    headerLabel.setText(blog.title);

    String message = blog.text;

    {
      // User values come from the registration data for this component's window.
      MyRegWeb regWeb = MyRegWeb.create(parentComponent);
      message = replaceParam(message, "[EMAIL]", regWeb.email);
      message = replaceParam(message, "[FULLNAME]", regWeb.fullName);
      message = replaceParam(message, "[ANDROID_VERSION_SDK]", "");
      message = replaceParam(message, "[ANDROID_VERSION_RELEASE]", "");
      // System.getProperty can return null, and then replaceParam keeps the placeholder.
      message = replaceParam(message, "[OS_NAME]", System.getProperty("os.name"));
      message = replaceParam(message, "[OS_VERSION]", System.getProperty("os.version"));
      message = replaceParam(message, "[ANDROID_MANUFACTURER]", "");
      message = replaceParam(message, "[ANDROID_MODEL]", "");
      message = replaceParam(message, "[ANDROID_DEVICE]", "");
      message = replaceParam(message, "[DEVICE_ID]", "");
      // A missing RANDOM install setting likewise leaves its placeholder in the text.
      message = replaceParam(message, "[DEVICE_RANDOM]", AppUtil.installSettings.getProperty("RANDOM"));
    }

    // Screen width and height in pixels fill the two pixel-size placeholders; the other display
    // placeholders get empty strings.
    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    {
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_DENSITY]", "");
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_WIDTHPIXELS]", "" + dimension.width);
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_HEIGHTPIXELS]", "" + dimension.height);
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_DENSITYDPI]", "");
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_XDPI]", "");
      message = replaceParam(message, "[ANDROID_DISPLAYMETRICS_YDPI]", "");
    }
    {
      message = replaceParam(message, "[SYSTEM_PRGLANG]", MyLanguageUtil.getLanguage2());
      {
        String lang = MyLanguageUtil.getSystemLanguage();
        message = replaceParam(message, "[SYSTEM_HOSTLANG]", lang);
      }
      {
        String lang = MyLanguageUtil.getDisplayLanguage();
        message = replaceParam(message, "[SYSTEM_MAINLANG]", lang);
      }
      message = replaceParam(message, "[SYSTEM_LOCALE]", "" + Locale.getDefault());
      message = replaceParam(message, "[SYSTEM_COUNTRY]", Locale.getDefault().getCountry());
      message = replaceParam(message, "[SYSTEM_ISO3COUNTRY]", Locale.getDefault().getISO3Country());
    }
    {
      message = replaceParam(message, "[SYSTEM_ISANDROID]", "" + AppUtil.isKioskMode());
      message = replaceParam(message, "[SYSTEM_ISWINDOWSPLATFORM]", "" + MyUtil.isWindowsPlatform());
      message = replaceParam(message, "[SYSTEM_ISLINUXPLATFORM]", "" + MyUtil.isLinuxPlatform());
      message = replaceParam(message, "[SYSTEM_ISUBUNTULINUXPLATFORM]", "" + MyUtil.isUbuntuLinuxPlatform());
      message = replaceParam(message, "[SYSTEM_ISMACOSPLATFORM]", "" + MyUtil.isMacOsPlatform());
      message = replaceParam(message, "[SYSTEM_ISBLACKBERRYPLATFORM]", "" + MyUtil.isBlackBerryPlatform());
      message = replaceParam(message, "[SYSTEM_ISAMAZONPLATFORM]", "" + MyUtil.isAmazonPlatform());
      message = replaceParam(message, "[SYSTEM_ISGOOGLEANDROIDPLATFORM]", "" + AppUtil.isDemoMode());
    }

    // Runs after every placeholder substitution, so it rewrites this marker in the finished text.
    message = MyUtil.replaceAll(message, "#OP;", "OPERATION;");

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    MyTextPane textPane = new MyTextPane();
    textPane.setEditable(false);
    // Uses the HTML editor kit so the entry text, wrapped in html and body tags below, is rendered
    // as markup rather than shown as source.
    textPane.setEditorKit(textPane.getEditorKitForContentType("text/html"));
    textPane.setText("<html><body>" + message + "</body></html>");
    // Moves the caret to the start so the scroll pane shows the top of the entry.
    textPane.select(0, 0);

    textPane.setMinimumSize(new Dimension(200, 100));
    textPane.setMargin(new Insets(8, 8, 8, 8));
    // Double-clicking in the pane copies the selection to the clipboard; see MyMouseListener.
    textPane.addMouseListener(new MyMouseListener(textPane));

    JScrollPane dataScrollPane = new JScrollPane(textPane);

    // A local panel holding the blog icon and caption above the entry; it shadows the dialog's own
    // headerPanel field, which stays in the title row.
    JPanel headerPanel = new JPanel(new GridBagLayout())
    {
    };
    MyUtil.resetGridBagConstraints(gridBagConstraints);

    // Every handler here is empty, so clicks on this header have no effect.
    headerPanel.addMouseListener(new MouseListener()
    {
      public void mouseClicked(MouseEvent e)
      {
      }

      public void mousePressed(MouseEvent e)
      {
      }

      public void mouseReleased(MouseEvent e)
      {
      }

      public void mouseEntered(MouseEvent e)
      {
      }

      public void mouseExited(MouseEvent e)
      {
      }
    });

    {
      JLabel placeholderLabel = new JLabel(SpecUtil.getBlogIcon());

      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 5);
      headerPanel.add(placeholderLabel, gridBagConstraints);
    }
    {
      JLabel headerLabel0 = new JLabel();
      headerLabel0.setText("<html><body>" + MyUtil.translate("Blog") + ", " + MyUtil.translate("News").toLowerCase() + "</body></html>");
      headerLabel0.setOpaque(false);

      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 5);
      headerPanel.add(headerLabel0, gridBagConstraints);
    }

    // detailPanel is reused between calls, so its old scroll pane is removed before the new one is
    // added.
    detailPanel.removeAll();
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 0);
      detailPanel.add(dataScrollPane, gridBagConstraints);
    }

    // Replaces the list, or an earlier entry, with this entry's header and detail panels.
    messagePanel.removeAll();
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(0, 5, 0, 5);
      messagePanel.add(headerPanel, gridBagConstraints);
    }
    {
      MyUtil.resetGridBagConstraints(gridBagConstraints);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      messagePanel.add(detailPanel, gridBagConstraints);
    }

    // Updates the blog table and the in-memory flag together; after this, a later click on the
    // same row object finds isRead true and skips this UPDATE.
    if (!blog.isRead)
    {
      AppUtil.sysDataDb.execSql("UPDATE blog SET is_read=" + MySysDataDbSQL.quote("yes") + " WHERE id = " + blog.id);
      blog.isRead = true;
    }

    this.pack();
    MyUtil.fitToScreen(this);
    this.setLocationRelativeTo(AppUtil.app);
  }

  /**
   * Refreshes stored entries through MyDownloadBlog, then rebuilds the list on the event thread
   * because showBlogList changes Swing components.
   */
  public void downloadBlogs()
  {
    try
    {
      MyDownloadBlog downloadBlog = MyDownloadBlog.create();
      downloadBlog.refresh(false);

      MyUtil.invokeLater(new MyRunnable()
      {
        public void run()
        {
          showBlogList();
        }
      });
    }
    catch (IOException ex)
    {
      boolean isNoRows = false;
      {
        // Any failure here, including a count value that is not an Integer, leaves isNoRows false,
        // so no warning is shown.
        try
        {
          MySysDataDbSQL db = AppUtil.sysDataDb;
          String sql = "SELECT count(*)  FROM blog";
          int nRows = 0;
          MyVector queryVect = new MyVector();
          {
            queryVect.add(1);
          }

          MyDataStore resTab = db.query(sql);

          nRows = 0;
          // A null or empty result keeps nRows at 0, which counts as an empty table and triggers
          // the warning below.
          if (resTab != null && resTab.getRowCount2() > 0)
          {
            nRows = (Integer) resTab.getValueAt(0, 0);
          }

          isNoRows = (nRows == 0);
        }
        catch (Throwable e)
        {
        }
      }

      if (isNoRows)
        MyUtil.showMessage(MyUtil.translate("Please check your internet connection and try it again."), parentComponent);
    }
    catch (Throwable e)
    {
      MyUtil.showException(e, parentComponent);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    try
    {
      String cmd = "";

      if (e.getSource() instanceof MyToolBarButton)
      {
        cmd = ((MyToolBarButton) e.getSource()).getActionCommand();
      }
      else if (e.getSource() instanceof MyButton)
      {
        cmd = ((MyButton) e.getSource()).getActionCommand();
      }

      if (e.getSource() == closeButton)
      {
        setVisible(false);
        return;
      }
    }
    catch (Throwable e1)
    {
      MyUtil.handleException(e1);
    }
  }

  /**
   * One clickable list row: a line with the unread marker and bold title, and an indented subtitle
   * line under it, tied to its MyBlog.
   */
  class MyRowLayout extends JPanel
  {
    /**
     * The entry this row opens; the same object is passed to showBlog, so showBlog's isRead update
     * is seen by this row.
     */
    private MyBlog blogData;

    private JLabel dateLabel;
    private JLabel descrLabel;
    private JLabel newDotLabel;

    /**
     * fontBold sets both lines in bold; the unread marker is added only when isRead is false.
     */
    MyRowLayout(String dateString, String descrString, boolean fontBold, MyBlog blogData, boolean isNewest, boolean isRead)
    {
      super(new GridBagLayout());

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      this.blogData = blogData;

      JPanel datePanel = new JPanel(new GridBagLayout());
      {
        MyUtil.resetGridBagConstraints(gridBagConstraints);
        {
          newDotLabel = new JLabel();
          if (!isRead)
          {
            ImageIcon imageIcon1 = SpecUtil.getNewMessageIcon();
            // Falls back to a text marker when no new-message icon is available, so an unread row
            // is still marked.
            if (imageIcon1 != null)
              newDotLabel.setIcon(imageIcon1);
            else
              newDotLabel.setText("ù");
          }

          MyUtil.resetGridBagConstraints(gridBagConstraints);
          gridBagConstraints.gridy = 0;
          gridBagConstraints.gridx = 0;
          gridBagConstraints.fill = GridBagConstraints.NONE;
          gridBagConstraints.weightx = 0.0;
          gridBagConstraints.insets = new Insets(0, 3, 0, 3);
          datePanel.add(newDotLabel, gridBagConstraints);
        }

        dateLabel = new JLabel();
        dateLabel.setText("<html><body>" + dateString + "</body></html>");
        if (fontBold)
          dateLabel.setFont(new JLabel().getFont().deriveFont(Font.BOLD));

        MyUtil.resetGridBagConstraints(gridBagConstraints);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        datePanel.add(dateLabel, gridBagConstraints);
      }

      descrLabel = new JLabel();
      descrLabel.setText(descrString);
      if (fontBold)
        descrLabel.setFont(new JLabel().getFont().deriveFont(Font.BOLD));

      {
        MyUtil.resetGridBagConstraints(gridBagConstraints);
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // The top line spans the row width; the subtitle below is indented 20 pixels on the left.
        this.add(datePanel, gridBagConstraints);
      }
      {
        MyUtil.resetGridBagConstraints(gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        this.add(descrLabel, gridBagConstraints);
      }
      this.addMouseListener(new MouseListener()
      {
        public void mouseClicked(MouseEvent e)
        {
          // Clears the unread marker at once, stores the read state in the blog table and then
          // replaces the list with this entry.
          try
          {
            newDotLabel.setIcon(null);
            newDotLabel.setText("");

            AppUtil.sysDataDb.execSql("UPDATE blog SET is_read=" + MySysDataDbSQL.quote("yes") + " WHERE id = " + MyRowLayout.this.blogData.id);
            showBlog(MyRowLayout.this.blogData);
          }
          catch (Throwable e1)
          {
            MyUtil.handleException(e1);
          }
        }

        public void mousePressed(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
        }

        // Hovering colors the title blue and shows a hand cursor as a link cue; leaving restores
        // black and the default cursor.
        public void mouseEntered(MouseEvent e)
        {
          MyRowLayout.this.dateLabel.setForeground(Color.BLUE);
          MyRowLayout.this.dateLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        public void mouseExited(MouseEvent e)
        {
          MyRowLayout.this.dateLabel.setForeground(Color.BLACK);
          MyRowLayout.this.dateLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      });
    }
  }

  /**
   * Copies selected text from the entry pane to the system clipboard on a double click.
   */
  class MyMouseListener implements MouseListener
  {
    private MyTextPane textPane;

    MyMouseListener(MyTextPane textPane)
    {
      this.textPane = textPane;
    }

    public void mouseClicked(MouseEvent e)
    {
      try
      {
        // A double click in a Swing text component selects a word first, so the copied text is
        // that word; a null or whitespace-only selection is ignored.
        if (e.getClickCount() == 2) // double click
        {
          String text0 = textPane.getSelectedText();
          if (text0 != null && text0.trim().length() > 0)
          {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();
            StringSelection strSel = new StringSelection(text0);
            // A null owner means no callback is registered for when the clipboard contents are
            // later replaced.
            clipboard.setContents(strSel, null);

            // Confirms the copy by showing the copied text, owned by the dialog.
            MyUtil.showMessage(MyUtil.translate("Copied") + ": '" + text0 + "'", MyBlogDialog.this);
          }
        }
      }
      catch (Throwable e1)
      {
        MyUtil.showException(e1, MyBlogDialog.this);
      }
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
  }
}

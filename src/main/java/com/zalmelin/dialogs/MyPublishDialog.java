/*
 * A modal dialog that publishes a module database: it packs the database file into a zip archive
 * and writes an XML descriptor that points to where that archive will be downloaded. The
 * constructor works out a base file name from the database path and module kind, then builds the
 * form around it. The Save action in actionPerformed reads that base name, the publisher and the
 * URL to write both files into the working directory. Publisher and URL are remembered in the
 * install settings, so the next dialog starts with them filled in.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class MyPublishDialog extends MyDialog implements ActionListener {
 private MyButton   saveButton;
 private MyButton   infoButton;
 private MyButton   cancelButton;
 /**
  * Database being published; its file is zipped and its metadata fills the XML descriptor.
  */
 private MyDb    db;
 private MyTextField publisherField;
 private MyTextField urlField;
 private JLabel  pathLabel;
 /**
  * Shared name stem of the zip and XML outputs, relative to the working directory.
  */
 private String  fileBase;
 /**
  * Module kind written into the descriptor's type element; stays empty if db is neither a Bible
  * nor a dictionary database.
  */
 private String  moduleType = "";
 
 /**
  * Throws IOException because getCanonicalPath is used to show the output locations.
  */
 public MyPublishDialog(MyDb db) throws IOException {
    super(AppUtil.app, MyUtil.translate("Publish"), true);
    this.db = db;
    // The stem is trimmed, spaces become underscores and the first letter is upper-cased, so a
    // name of "my bible" turns into "My_bible" and, for a Bible database, "Bible-My_bible".
    this.fileBase = MyUtil.removeExtension(MyUtil.getFileName(db.filePath));
    this.fileBase = fileBase.trim();
    this.fileBase = MyUtil.replaceString(fileBase," ","_");
    this.fileBase = fileBase.substring(0,1).toUpperCase()+fileBase.substring(1);
    this.moduleType = "";
    if (db instanceof MyBibleDb) {
        this.moduleType = "BIBLE";
        this.fileBase = "Bible-"+fileBase;
    } else if (db instanceof MyDictDb) {
        // Verse data is tested before the ebook flag, so a dictionary database with verse data is
        // published as a commentary even if it is also an ebook.
        if (((MyDictDb)db).hasVerseData()) {
            this.moduleType = "CMT";
            this.fileBase = "Cmt-"+fileBase;
        } else if (((MyDictDb)db).isEbook()) {
            this.moduleType = "EBOOK";
            this.fileBase = "Ebook-"+fileBase;
        } else {
            this.moduleType = "DICT";
            this.fileBase = "Dic-"+fileBase;
        }
     }    
     
    // build UI 
    publisherField = new MyTextField(40);
    publisherField.setText(AppUtil.installSettings.getPropertyOrDefault("PUBLISH_PUBLISHER",""));
    urlField = new MyTextField(40);
    urlField.setText(AppUtil.installSettings.getPropertyOrDefault("PUBLISH_URL",""));
    Container contentPane = getContentPane();
    // create button panel
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    saveButton = new MyButton(MyUtil.translate("Save"), SpecUtil.getSaveIcon());
    infoButton = new MyButton(MyUtil.translate("Information"), SpecUtil.getInfoIcon());
    cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
    // The save button goes first or last depending on isOkButtonFirst; info and cancel keep the
    // same relative order either way.
    if (MyUtil.isOkButtonFirst()) {
        buttonPanel.add(saveButton);
    }
    buttonPanel.add(infoButton);
    buttonPanel.add(cancelButton);
    if (!MyUtil.isOkButtonFirst()) {
        buttonPanel.add(saveButton);
    }
    int    width;
    // The widest preferred width of the three buttons is applied to all of them, so they render at
    // a uniform size.
    width = saveButton.getPreferredSize().width;
    if (width<infoButton.getPreferredSize().width) {
        width = infoButton.getPreferredSize().width;
    }
    if (width<cancelButton.getPreferredSize().width) {
        width = cancelButton.getPreferredSize().width;
    }
    Dimension d = new Dimension(width, saveButton.getPreferredSize().height);
    saveButton.setPreferredSize(d);
    saveButton.setMaximumSize(d);
    saveButton.setMinimumSize(d);
    infoButton.setPreferredSize(d);
    infoButton.setMaximumSize(d);
    infoButton.setMinimumSize(d);
    cancelButton.setPreferredSize(d);
    cancelButton.setMaximumSize(d);
    cancelButton.setMinimumSize(d);
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    String             html;
    pathLabel = new JLabel();
    html = "<html><body>";
    // Shows the user the absolute paths the relative zip and XML names resolve to in the current
    // working directory.
    html += " -> "+new File(fileBase+".zip").getCanonicalPath()+"<br>";
    html += " -> "+new File(fileBase+".xml").getCanonicalPath()+"<br>";
    html += "</body></html>";
    pathLabel.setText(html);
    
    JPanel formPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(gridBagConstraints);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(15,15,0,0);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    // Labels sit right-aligned in column 0 while fields in column 1 take all extra width through
    // weightx 1.
    formPanel.add(new JLabel(MyUtil.translate("Publisher's name")+":"), gridBagConstraints);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(15,5,0,0);
    formPanel.add(publisherField, gridBagConstraints);
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(15,15,0,0);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    formPanel.add(new JLabel(MyUtil.translate("URL")+": ("+MyUtil.translate("Example:")+" http://www.example.com/bible/)"), gridBagConstraints);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(15,5,0,0);
    formPanel.add(urlField, gridBagConstraints);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = new Insets(15,5,0,0);
    // The path label shares column 1 so it lines up under the input fields.
    formPanel.add(pathLabel, gridBagConstraints);
    
    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.resetConstraints(gridBagConstraints);
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.insets = new Insets(15,15,0,15);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // The form fills the stretchable centre cell; the button row below spans every column.
    mainPanel.add(formPanel, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.insets = new Insets(15,20,5,20);
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(buttonPanel, gridBagConstraints);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    saveButton.addActionListener(this);
    infoButton.addActionListener(this);
    cancelButton.addActionListener(this);
    contentPane.add(BorderLayout.CENTER, mainPanel);
    // The dialog is packed before setupDialog and centring so both act on its final size.
    pack();
    MyUtil.setupDialog(this);
    setLocationRelativeTo(AppUtil.app);
 }


 @Override
 public final void actionPerformed(ActionEvent e) {
   try {    
     if (e.getSource()==saveButton) {
          String publisher;
          publisher = publisherField.getText();
          // Non-empty values are stored before validation, so a filled-in field is remembered even
          // if the other one is rejected.
          if (!MyUtil.isEmpty(publisher)) {
            AppUtil.installSettings.setProperty("PUBLISH_PUBLISHER",publisher);
          }
          String url;
          url = urlField.getText();
          if (!MyUtil.isEmpty(url)) {
              if (!url.endsWith("/") && !url.endsWith("\\")) {
                  url += "/";
              }
              url = MyUtil.replaceString(url,"\\","/");
              AppUtil.installSettings.setProperty("PUBLISH_URL",url);
          }
          // An empty field keeps the dialog open and moves focus to it; nothing is written to
          // disk.
          if (MyUtil.isEmpty(publisher)) {
            MyUtil.showMessage(MyUtil.translate("You must fill in this field."));
            publisherField.requestFocus();
            return;
          }
          if (MyUtil.isEmpty(url)) {
            MyUtil.showMessage(MyUtil.translate("You must fill in this field."));
            urlField.requestFocus();
            return;
          }
          String downloadurl = url+fileBase+".zip";
          // Opening the stream overwrites any existing zip with the same name.
          FileOutputStream dest = new FileOutputStream(fileBase+".zip");
          ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
          byte data[] = new byte[2048];
          String   localPath = db.filePath;
          File     src = new File(localPath);
          // The outer finally closes the zip even if opening the source fails, which completes or
          // releases the archive stream.
          try {
            FileInputStream fi = new FileInputStream(localPath);
            BufferedInputStream origin = new BufferedInputStream(fi, 2048);
            try {
              // The entry is named by the bare file name, so the archive holds the database
              // without its directory path.
              ZipEntry entry = new ZipEntry(src.getName());
              out.putNextEntry(entry);
              int count;
              // Copies in 2048-byte chunks; read returns -1 at end of file.
              while((count = origin.read(data, 0, 2048)) != -1) {
                 out.write(data, 0, count);
              }
            } finally {
              origin.close();
            }
          } finally {
            out.close();
          }
          int i;
          String filesize,filedate;
          // The byte count divided by 100000 gives tenths of a decimal megabyte, and a dot is
          // inserted before the last digit: 2345678 bytes gives 23, then "2.3"; anything under
          // 100000 bytes gives "0", padded to "00", then "0.0".
          i = (int)(src.length()/1000/100);
          filesize = ""+i;
          if (filesize.length()==1) {
              filesize = "0"+filesize;
          }
          filesize = filesize.substring(0,filesize.length()-1)+"."+filesize.substring(filesize.length()-1);
          SimpleDateFormat sdf = MyUtil.getDateFormat();
          // The date format comes from MyUtil, so the descriptor's date pattern follows that
          // shared setting.
          filedate = sdf.format(new Date(src.lastModified()));
          // size of the zip archive
          File srcZip = new File(fileBase+".zip");
          i = (int)(srcZip.length()/1000/100);
          String downloadsize = i+"";
          if (downloadsize.length()==1) {
              downloadsize = "0"+downloadsize;
          }
          downloadsize = downloadsize.substring(0,downloadsize.length()-1)+"."+downloadsize.substring(downloadsize.length()-1);
          
          String html;
          html = "";
          html += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
          // Publisher, title and download URL are HTML-escaped; the license text goes unescaped
          // inside a CDATA section.
          html += "<source name=\""+MyHTMLParser.escapeHtml(publisher)+"\">\n";
          html += "\n";
          html += "<module>\n";
          html += "   <shortname>"+db.getModuleType()+"</shortname>\n";
          html += "   <title>"+MyHTMLParser.escapeHtml(db.getLocalizedModuleName())+"</title>\n";
          html += "   <type>"+moduleType+"</type>\n";
          html += "   <version>"+db.getVersion()+"</version>\n";
          html += "   <htmldescription><![CDATA[\n";
          html += db.getLicenseText()+"\n";
          html += "       ]]>\n";
          html += "   </htmldescription>\n";
          html += "   <language>"+db.getLanguage()+"</language>\n";
          html += "   <downloadurl>"+MyHTMLParser.escapeHtml(downloadurl)+"</downloadurl>\n";
          html += "   <downloadsize>"+downloadsize+" MB</downloadsize>\n";
          html += "   <filesize>"+filesize+" MB</filesize>\n";
          html += "   <filedate>"+filedate+"</filedate>\n";
          html += "</module>\n";
          html += "\n";
          html += "</source>\n";
          MyUtil.writeStringToFile(html, fileBase+".xml", "UTF-8", false);
          // The dialog hides only after both files are written; any exception before this leaves
          // it open and goes to handleException.
          this.setVisible(false);
          return;
     }
     if (e.getSource()==infoButton) {
         // Information only opens the download page and keeps the dialog visible.
         MyDownloadFrame.openAlternativeDownloadPage();
     }
     if (e.getSource()==cancelButton) {
          this.setVisible(false);
          return;
     }
   } catch (Throwable t) {
     // Every Throwable from the actions, including file errors during zipping or writing, is
     // reported through the shared handler rather than propagated to Swing.
     MyUtil.handleException(t);
  }
 }

}

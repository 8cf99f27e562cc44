/*
 * Lets the user pick a book, chapter and verse from the given panel's Bible database in a modal
 * dialog, and in rangeMode an end verse as well. The constructor fills the book list, applies the
 * initial verse where the Bible holds it, and refills chapters and verses through fillChapters and
 * fillVerses. Later book or chapter selections repeat that refill through actionPerformed.
 * showDialog blocks until OK or Cancel hides the dialog; the caller then reads book, chapter,
 * verse and verseEnd, with book at -1 meaning no choice. rangeMode must be set before showDialog,
 * because only showDialog shows or hides the end combo.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal book, chapter and verse picker over the Bible of a panel. After showDialog, book, chapter
 * and verse hold the choice; book is -1 when the dialog was cancelled. In rangeMode an end verse
 * is chosen too (verseEnd).
 */
public final class MyBibleVerseChooserDialog extends MyDialog
    implements ActionListener
{
    public boolean rangeMode = false;
    
    public int book = -1;
    public int chapter = -1;
    public int verse = -1;
    /**
     * Set only when OK is accepted: outside rangeMode it equals verse, and in rangeMode it is
     * never below verse.
     */
    public int verseEnd = -1;
    
    private MyBibleDb db;
    
    private MyComboBox bookCombo;
    private MyComboBox chapterCombo;
    private MyComboBox verseCombo;
    private MyComboBox verseEndCombo;
    private JLabel verseEndLabel;
    
    private MyButton okButton;
    private MyButton cancelButton;
    
    public MyBibleVerseChooserDialog(Component owner, MyBiblePanel biblePanel,
        VerseParam initial)
    {
        super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Verse chooser"), true);
        
        db = biblePanel.bibleView.getBibleDb();
        
        bookCombo = new MyComboBox();
        // Books run from the Bible's first to its last book number, so a Bible holding only part
        // of the canon lists only those books; each entry's code is the book number and its label
        // the book name.
        for(int i=db.getFirstBook(); i<=db.getLastBook(); i++)
        {
            bookCombo.addEntry(new Integer(i), MyBookUtil.getBookName(i));
        }
        chapterCombo = new MyComboBox();
        chapterCombo.setPrototypeDisplayValue("9999");
        verseCombo = new MyComboBox();
        verseCombo.setPrototypeDisplayValue("9999");
        verseEndCombo = new MyComboBox();
        verseEndCombo.setPrototypeDisplayValue("9999");
        verseEndLabel = new JLabel("  -  ");
        
        // the initial verse is taken when the Bible holds its book, else its first book
        if(initial != null && bookCombo.indexOfCode(new Integer(initial.book)) != -1)
        {
            bookCombo.setSelectedItem(new Integer(initial.book));
        }
        // The chapter list depends on the selected book, and the verse list on the selected
        // chapter, so each fill must follow the selection before it in this order.
        fillChapters();
        if(initial != null && chapterCombo.indexOfCode(new Integer(initial.chapter)) != -1)
        {
            chapterCombo.setSelectedItem(new Integer(initial.chapter));
        }
        fillVerses();
        if(initial != null && verseCombo.indexOfCode(new Integer(initial.verse)) != -1)
        {
            verseCombo.setSelectedItem(new Integer(initial.verse));
            // The end combo starts on the same verse, so a range begins as a single verse.
            verseEndCombo.setSelectedItem(new Integer(initial.verse));
        }
        
        // Listeners are attached only after the initial fill and selection, so the setup above
        // never runs actionPerformed.
        bookCombo.addActionListener(this);
        chapterCombo.addActionListener(this);
        
        JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        rangePanel.add(bookCombo);
        rangePanel.add(chapterCombo);
        rangePanel.add(new JLabel(":"));
        rangePanel.add(verseCombo);
        rangePanel.add(verseEndLabel);
        rangePanel.add(verseEndCombo);
        
        okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getOkIcon());
        cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        if(MyUtil.isOkButtonFirst()) buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        if(!MyUtil.isOkButtonFirst()) buttonPanel.add(okButton);
        
        getContentPane().add(rangePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
    }
    
    /**
     * Shows the dialog and returns when it is closed.
     */
    public void showDialog()
    {
        // Visibility is set before pack, so the dialog is sized with or without the end combo.
        verseEndLabel.setVisible(rangeMode);
        verseEndCombo.setVisible(rangeMode);
        pack();
        MyUtil.setupDialog(this);
        setLocationRelativeTo(getOwner());
        // Reset before the modal setVisible blocks, so closing the window without OK leaves book
        // at -1, just as Cancel does.
        book = -1;
        setVisible(true);
    }
    
    private void fillChapters()
    {
        // The combo's selected item is the Integer code, not the label.
        int b = ((Integer)bookCombo.getSelectedItem()).intValue();
        chapterCombo.removeAllItems();
        for(int i=1; i<=db.getLastChapterOfBook(b); i++)
        {
            chapterCombo.addEntry(new Integer(i), String.valueOf(i));
        }
    }
    
    private void fillVerses()
    {
        int b = ((Integer)bookCombo.getSelectedItem()).intValue();
        Integer c = (Integer)chapterCombo.getSelectedItem();
        verseCombo.removeAllItems();
        verseEndCombo.removeAllItems();
        // With no chapter selected no verses are counted, and both verse combos stay empty.
        int count = c == null ? 0 : db.getVerseRowCount(b, c.intValue());
        for(int i=1; i<=count; i++)
        {
            verseCombo.addEntry(new Integer(i), String.valueOf(i));
            verseEndCombo.addEntry(new Integer(i), String.valueOf(i));
        }
    }
    
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            if(e.getSource() == bookCombo)
            {
                // Refilling the chapter combo changes its selection and can fire the chapter
                // listener in the middle of the fill; with the listener removed, fillVerses runs
                // exactly once afterwards, for the chapter selected at that point.
                chapterCombo.removeActionListener(this);
                fillChapters();
                chapterCombo.addActionListener(this);
                fillVerses();
            }
            else if(e.getSource() == chapterCombo)
            {
                fillVerses();
            }
            else if(e.getSource() == okButton)
            {
                // With an empty verse list, for example a chapter that has no verses, OK does
                // nothing and the dialog stays open.
                if(verseCombo.getSelectedItem() == null) return;
                book = ((Integer)bookCombo.getSelectedItem()).intValue();
                chapter = ((Integer)chapterCombo.getSelectedItem()).intValue();
                verse = ((Integer)verseCombo.getSelectedItem()).intValue();
                verseEnd = verse;
                if(rangeMode && verseEndCombo.getSelectedItem() != null)
                {
                    // The end never lies before the start: with verse 5 and an end of 3 chosen,
                    // verseEnd becomes 5.
                    verseEnd = Math.max(verse, ((Integer)verseEndCombo.getSelectedItem()).intValue());
                }
                setVisible(false);
            }
            else if(e.getSource() == cancelButton)
            {
                // Chapter and verse keep any values from an earlier OK, so callers must test book
                // to know whether a choice was made.
                book = -1;
                setVisible(false);
            }
        }
        catch(Throwable t)
        {
            // Errors go to the program's handler instead of propagating out of the listener.
            MyUtil.handleException(t);
        }
    }
}

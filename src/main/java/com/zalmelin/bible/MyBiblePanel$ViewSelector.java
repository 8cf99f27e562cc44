package com.zalmelin.bible;

import javax.swing.JComboBox;

/**
 * Chooses how the Bible panel reads: 0 the whole chapter, 1 the current verse.
 */
public class MyBiblePanel$ViewSelector extends JComboBox
{
   private MyBiblePanel biblePanel;

   public MyBiblePanel$ViewSelector(MyBiblePanel biblePanel)
   {
      this.biblePanel = biblePanel;
   }

   /**
    * Selects a view; refresh draws the text in it at once.
    */
   public final void select(int index, boolean refresh)
   {
      setSelectedIndex(index);
      biblePanel.bibleView.showWholeChapter = (index == 0);
      if (refresh) biblePanel.refresh();
   }
}

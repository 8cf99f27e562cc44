/*
 * Turns Ctrl plus a digit key in a Bible or dictionary text into a bookmark command. It fills a
 * menu item with the slot number and the caret's verse or the selected entry, or with the stored
 * target of that slot, and sends an ActionEvent to the Bible panel or dictionary panel, which
 * carries the command out.
 */
package com.zalmelin.bible;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.uiutil.MyMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Quick bookmark keys of a Bible or dictionary text: Ctrl-1 to Ctrl-9 go to the bookmark of that
 * slot, Ctrl-Shift-1 to Ctrl-Shift-9 set it to the verse (or entry) at the caret.
 */
public class MyKeyAdapter extends KeyAdapter
{
   private MyBibleDictText text;

   public MyKeyAdapter(MyBibleDictText text)
   {
      this.text = text;
   }

   @Override
   public void keyPressed(KeyEvent e)
   {
      // Subtracting VK_0 maps the keys 1 to 9 to slots 1 to 9, so key 5 gives k = 5; other keys,
      // Alt combinations and texts without panels are ignored.
      int k = e.getKeyCode() - KeyEvent.VK_0;
      if (k < 1 || k > 9 || !e.isControlDown() || e.isAltDown() || text.layout == null || text.layout.panels == null) return;
      MyMenuItem item = new MyMenuItem();
      String command;
      if (text.bibleMode)
      {
         MyBiblePanel biblePanel = text.layout.panels.biblePanel;
         if (biblePanel == null) return;
         if (e.isShiftDown())
         {
            command = "SET_QUICK_BOOKMARK_BIBLE";
            item.data = String.valueOf(k);
            item.extraData = text.getVerseParamAt(text.getCaretPosition());
         }
         else
         {
            command = "VIEW_QUICK_BOOKMARK_BIBLE";
            VerseParam vp = new VerseParam();
            // The slot's verse is read from the install settings key for k, with "--" when unset,
            // and parsed into a fresh VerseParam.
            vp.parse(AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_BIBLE_" + k, "--"));
            item.data = vp;
         }
         if (item.extraData == null && item.data == null) return;
         item.setActionCommand(command);
         biblePanel.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, command));
      }
      else
      {
         if (text.getDictPanel() == null) return;
         if (e.isShiftDown())
         {
            command = "SET_QUICK_BOOKMARK_DICT";
            item.data = String.valueOf(k);
            item.extraData = text.getDictPanel().getSelectedTitle();
         }
         else
         {
            command = "VIEW_QUICK_BOOKMARK_DICT";
            item.data = AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_DICT_" + k, "--");
         }
         item.setActionCommand(command);
         text.getDictPanel().actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, command));
      }
      // Consuming the event keeps later handlers from treating the key press as ordinary input.
      e.consume();
   }
}

/*
 * Both handlers first turn the mouse point into a document offset and read the attributes of the
 * run there; linkAt then names the first link attribute found. Moves only switch the cursor. A
 * click is handled by the first case that applies: result paging on the text's Bible panel, a URL
 * or purchase dialog, a Bible reference followed in the Bible panel, or a bubble page opened
 * through the main window. A plain word in Bible mode gets its Strong number highlighted and may
 * be looked up in the dictionary panel. Any error during a click is logged and not rethrown.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyRefDb;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;

/**
 * Mouse handling of a Bible or dictionary text: the hand cursor over links, and a click on a link
 * (page links of search results, purchase links, references, notes, cross references) or on a
 * word (dictionary look-up, Strong number marked in the verse).
 */
public class MyBibleDictText$TextMouseListener extends MouseAdapter
{
   /**
    * linkAt checks these names in this order and returns the first one present, so a run that
    * carries both FOOTNOTE and SOURCEOBJ is handled as FOOTNOTE.
    */
   private static final String[] LINKS = {"PREVIOUS", "NEXT", "INTERNET", "BIBLEREF", "BIBLEREFEXTENDED",
         "CROSSREFOPEN", "FOOTNOTE", "SOURCEOBJ"};

   private MyBibleDictText text;
   // false stops the clicks and the hand cursor (preview texts)
   public boolean enabled = true;

   public MyBibleDictText$TextMouseListener(MyBibleDictText text)
   {
      this.text = text;
   }

   private String linkAt(AttributeSet as)
   {
      for (int i = 0; i < LINKS.length; i++)
      {
         if (MyBibleDictTextUtil.getAttributeValues(as, LINKS[i]).size() != 0) return LINKS[i];
      }
      return null;
   }

   private AttributeSet attributesAt(MouseEvent e)
   {
      int pos = text.viewToModel2D(new Point(e.getX(), e.getY()));
      // An offset equal to the document length, as for a point after the last character, also
      // gives null, so that point counts as no link.
      if (pos < 0 || pos >= text.getDocument().getLength()) return null;
      return text.getAttributesAt(pos);
   }

   @Override
   public void mouseMoved(MouseEvent e)
   {
      if (!enabled) return;
      AttributeSet as = attributesAt(e);
      boolean link = as != null && linkAt(as) != null;
      text.setCursor(Cursor.getPredefinedCursor(link ? Cursor.HAND_CURSOR : Cursor.TEXT_CURSOR));
   }

   @Override
   public void mouseClicked(MouseEvent e)
   {
      // Only single left clicks are handled; the second click of a double click has a count of 2
      // and is ignored.
      if (!enabled || !SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) return;
      try
      {
         AttributeSet as = attributesAt(e);
         // While text is selected, a click does nothing.
         if (as == null || text.getSelectionEnd() > text.getSelectionStart()) return;
         String link = linkAt(as);
         MyPanels panels = text.layout == null ? null : text.layout.panels;
         MyBiblePanel biblePanel = panels == null ? null : panels.biblePanel;
         if ("PREVIOUS".equals(link) || "NEXT".equals(link))
         {
            if (biblePanel == null) return;
            // PREVIOUS moves back one page from the current offset. NEXT with the value "Y" moves
            // forward one page, and any other value is read as the target offset: with offset 40
            // and page size 20, PREVIOUS gives 20, "Y" gives 60 and "100" gives 100.
            int offset = biblePanel.getPageOffset();
            if ("PREVIOUS".equals(link))
            {
               biblePanel.showResultPage(offset - biblePanel.getPageSize());
               return;
            }
            String next = (String) MyBibleDictTextUtil.getAttributeValues(as, "NEXT").get(0);
            if ("Y".equals(next)) biblePanel.showResultPage(offset + biblePanel.getPageSize());
            else biblePanel.showResultPage(MyUtil.toInt(next));
            return;
         }
         if ("INTERNET".equals(link))
         {
            String url = (String) MyBibleDictTextUtil.getAttributeValues(as, "INTERNET").get(0);
            if (url.startsWith("license://")) showPurchaseInfo(url.substring("license://".length()));
            else MyUtil.openUrl(url, false);
            return;
         }
         MyTextInfo info = text.textUtil.textInfoAt(new Point(e.getX(), e.getY()), false);
         if (link != null)
         {
            // This case needs a text outside Bible mode and a parsed verse. A BIBLEREF in Bible
            // text, or one with no verse, falls through to the bubble below.
            if ("BIBLEREF".equals(link) && !text.bibleMode && panels != null && biblePanel != null && info.verse != null)
            {
               // a reference in a dictionary or note: the Bible panel goes there
               biblePanel.gotoVerse(info.verse.book, info.verse.chapter, info.verse.verse, null);
               return;
            }
            // The reference module is added to info.refList before the bubble page is built from
            // info.
            if ("CROSSREFOPEN".equals(link)) setCrossReferences(info);
            showBubble(info, biblePanel);
            return;
         }
         if (text.bibleMode && info.hasStrong())
         {
            text.loadVersePositions(info.bibleDb != null ? info.bibleDb.getName() : "");
            text.highlightStrongNumber(text.viewToModel2D(new Point(e.getX(), e.getY())));
         }
         // The look-up needs the Bible panel's lookUpOnClick flag and a dictionary panel. A Strong
         // number wins over the word: the first one in info.strongs is looked up as "STRONG",
         // otherwise the word as "WORD".
         if (text.bibleMode && biblePanel != null && biblePanel.bibleView.lookUpOnClick && panels.dictPanel != null
               && !MyUtil.isEmpty(info.word))
         {
            String word = info.hasStrong() ? (String) info.strongs.get(0) : info.word;
            panels.dictPanel.util.showDictEntry(info.hasStrong() ? "STRONG" : "WORD", word);
         }
      }
      catch (Throwable th)
      {
         MyUtil.logError(th);
      }
   }

   // the reference modules that list the verse of a ">>" mark
   private static void setCrossReferences(MyTextInfo info)
   {
      if (info.verse == null) return;
      // The loop stops at the first reference module whose findVerses result is not empty, so only
      // one module is added even when several list the verse.
      for (int i = 0; i < MyDbUtil.refDbs.size(); i++)
      {
         MyRefDb refDb = (MyRefDb) MyDbUtil.refDbs.get(i);
         if (refDb != null && refDb.findVerses(info.verse, -1).size() != 0)
         {
            info.refList.add(new MyVerseTextInternalRef("", "", refDb.getName(), -1, refDb.getSourceDictType(),
                  refDb.getLocalizedModuleName(), info.verse.getKey()).toString());
            return;
         }
      }
   }

   // opens the bubble page of the text info through the main window's bubble command
   private static void showBubble(MyTextInfo info, MyBiblePanel biblePanel)
   {
      // The item only carries info and biblePanel, because the main window reads data and
      // extraData from a MyMenuItem source. It has no text, so the label there is empty and
      // showBubble gets compare false: the bubble shows the text info's own page, not the
      // comparison.
      MyMenuItem item = new MyMenuItem();
      item.data = info;
      item.extraData = biblePanel;
      item.setActionCommand("SHOW_BUBBLE_COMPARE");
      AppUtil.app.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "SHOW_BUBBLE_COMPARE"));
   }

   // the purchase page of a module that is not registered
   private static void showPurchaseInfo(String code)
   {
      MyVector records = MyRegUtil.getKnownRecords();
      MyVector matching = new MyVector();
      for (int i = 0; i < records.size(); i++)
      {
         MyRegRecord record = (MyRegRecord) records.get(i);
         if (code.equals(record.shareware)) matching.add(record);
      }
      // If no record has this shareware code, every known record is shown.
      AppUIUtil.showSharewareDialog(matching.size() != 0 ? matching : records);
   }
}

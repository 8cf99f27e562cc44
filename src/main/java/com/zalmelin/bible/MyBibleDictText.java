/*
 * Swing HTML text pane used by both Bible views and dictionary or note panels; the bibleMode flag
 * set at construction switches most behaviour between the two. Document character elements carry
 * custom attributes (VERSENAME, BIBLE, BIBLEREF, STRONG, WORDSTARTPOS, DICTSTART), and the methods
 * read them to map offsets to verses, Bible modules and Strong numbers. loadVersePositions fills
 * the three l_ vectors that getVerseStartOffset, getVerseParamAt, getBibleDbAt and
 * highlightStrongNumber share, so it has to run before those can use verse markers. In dictionary
 * lookup mode, buildHtmlText turns edited text back into HTML and saveEdits writes it to an SQL
 * dictionary row, triggered by Ctrl-S, clearText or outside callers. Tooltips and the right-click
 * menu are built from the MyTextInfo that textUtil resolves at the mouse point, and the copy
 * commands render runs into plain, HTML and rich text on the clipboard.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.dict.MyDictPanelUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyBibleHtmlTable;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHtmlAttributeSetParser;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyReturnInteger;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML text component for Bible and dictionary panels.
 */
public class MyBibleDictText extends MyTextPane
{
   //NOTE: layout may be null
   public MyBibleDictLayout layout;
   /**
    * Helper bound to this pane; it resolves a screen point to a MyTextInfo for tooltips and the
    * popup menu, and builds the tooltip HTML.
    */
   public MyBibleDictTextUtil textUtil;
   
   /**
    * Chooses Bible behaviour (verse markers, Bible menus, verse copy) over dictionary behaviour
    * (editing, saving, dictionary menus) throughout the class.
    */
   public boolean bibleMode;
   /**
    * When true, getDictPanel returns the layout's note panel instead of its dictionary panel, so
    * saving, editing state and start detection act on the note panel.
    */
   boolean useAltPanel;
   
   // false disables tooltips in this component
   public boolean tooltipsEnabled = true;
   /**
    * Kept in a field so the same adapter instance that was registered stays referenced for the
    * pane's lifetime.
    */
   private MyKeyAdapter keyAdapter;          

   /**
    * One listener instance handles both clicks and mouse motion; it is registered twice in the
    * constructor.
    */
   public MyBibleDictText$TextMouseListener mouseListener;      
   
   /**
    * Fields are set before the helpers are created because MyBibleDictTextUtil and the listeners
    * receive this pane and may read bibleMode or useAltPanel.
    */
   public MyBibleDictText(MyDocument document, boolean bibleMode, 
                     boolean useAltPanel)
   {
      super(document);
      
      this.bibleMode = bibleMode;
      this.useAltPanel = useAltPanel;

      this.textUtil = new MyBibleDictTextUtil(this);

      //set tooltip manager
      MyToolTipManager2.getInstance().register(this);

      mouseListener = new MyBibleDictText$TextMouseListener(this);
      this.addMouseListener(mouseListener);
      this.addMouseMotionListener(mouseListener);

      keyAdapter = new MyKeyAdapter(this);      
      this.addKeyListener(keyAdapter);  
   }

   /**
    * Returns null when the layout has no panels container; callers such as saveEdits and clearText
    * test for null, while buildHtmlText and findDictStart use the result directly.
    */
   public final MyDictPanel getDictPanel()
   {                 
      if (this.layout.panels != null)
      {
         if (this.useAltPanel) return this.layout.panels.notePanel;
         else return this.layout.panels.dictPanel;
      }
      else
      {
         return null;
      }
   }
     
   /**
    * Decides whether a tooltip is shown at the mouse point by passing through three gates in turn:
    * the user's tooltip setting (flipped by a held modifier), the panel's own tooltip option, and
    * a registration check on the content under the pointer. Only when all allow it is the HTML
    * built from the MyTextInfo at that point.
    */
   @Override
   public String getToolTipText(MouseEvent e)
   {
      try
      {
         // In a standalone layout the pane's own tooltipsEnabled is the starting value, and a held
         // modifier flips it; if the result is false no tooltip appears.
         boolean b = tooltipsEnabled;

         // a held Shift, Ctrl or Alt key inverts the setting
         if (this.layout != null && this.layout.standalone)
         {
            if (((AppUtil.keyState.modifiers & 1) != 0)
                  || ((AppUtil.keyState.modifiers & 2) != 0)
                  || ((AppUtil.keyState.modifiers & 8) != 0))
            {
               b = !b;
            }
         }

         if (!b)
         {
            return null;
         }

         // From here b is recomputed from the panel's option and a held modifier flips it again.
         // Traced for a standalone pane: tooltipsEnabled true and no key held passes both checks;
         // with Shift held the first check already returns null; with tooltipsEnabled false and
         // Shift held the first check passes, the panel check clears b and the second flip sets it
         // back, so the tip shows.
         b = true;

         //if edit menu is visible, don't show tooltip
         if (this.editMenu != null && (this.editMenu.isVisible())) b = false;

         if (this.layout == null) return null;

         if (this.layout.standalone)
         {
            if (!this.tooltipsEnabled) b = false;
         }
         else
         {
            // Outside standalone layouts the switch comes from the owning panel: the Bible view's
            // toolTipsOn in Bible mode, or the dictionary panel's showStrong in dictionary mode.
            if (this.bibleMode)
            {
               if (!this.layout.panels.biblePanel.bibleView.toolTipsOn) b = false;
            }
            else
            {
               if (this.layout.panels.dictPanel == null) return null;
               if (!this.layout.panels.dictPanel.util.showStrong) b = false;
            }
         }

         if (((AppUtil.keyState.modifiers & 1) != 0)
               || ((AppUtil.keyState.modifiers & 2) != 0)
               || ((AppUtil.keyState.modifiers & 8) != 0))
         {
            b = !b;
         }

         if (!b)
         {
            return null;
         }

         Point p = new Point(e.getX(), e.getY());
         // The second argument differs from the popup menu's call, which passes true; the
         // forToolTip flag is then set on the result before the HTML is built.
         MyTextInfo textInfo = this.textUtil.textInfoAt(p, false);
         textInfo.forToolTip = true;

         b = true;

         MyBibleDb db = textInfo.bibleDb;
         // True only when the point carries a Strong number and its Bible module names a default
         // Strong dictionary type; otherwise the tip survives only in shareware mode unless one of
         // the overrides below turns it back on.
         boolean usePriorityBible = (textInfo.hasStrong() && db != null && (!MyUtil.isEmpty(db.getDefaultStrongDictType())));
         if (!usePriorityBible && !MyRegUtil.isSharewareMode()) b = false;

         //shown regardless of registration
         if (textInfo.isCommentary() || textInfo.isWordList()) b = true;
         // In standalone layouts Bible references and reference lists also bypass the registration
         // check.
         if (this.layout.standalone)
         {
            if (textInfo.isBibleRef() || textInfo.isRefList()) b = true;
         }
         // A module whose second module type has a record in the registration store always gets
         // its tooltip, whatever the earlier checks decided.
         if (textInfo.bibleDb != null && textInfo.bibleDb.hasModuleType())
         {
            if (MyRegUtil.regStore.hasRecord(textInfo.bibleDb.getModuleType2())) b = true;
         }
         if (!b)
         {
            return null;
         }

         return MyBibleDictTextUtil.buildHtml(textInfo, false);
      }
      catch (Throwable th)
      {
         // Any failure is reported against the layout's frame and an empty string is returned
         // instead of tooltip HTML.
         MyUtil.showError(th, this.layout.panels.frame);
         return "";
      }
   }

   /**
    * Static pass-through so code holding only this class can read the values stored under a custom
    * attribute name; callers treat an empty vector as "attribute absent".
    */
   public static MyVector getAttributeValues(AttributeSet p_as, String p_name)
   {
      return MyBibleDictTextUtil.getAttributeValues(p_as, p_name);
   }

   /**
    * Returns the attributes of the character element (the run) containing the given offset, which
    * is where the custom verse and Strong attributes live.
    */
   public final AttributeSet getAttributesAt(int fromPos)
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();

      Element element = doc.getCharacterElement(fromPos);
      AttributeSet as = element.getAttributes();

      return as;
   }

   /**
    * Serializes the editable part of the document, from findDictStart(-1) to the end, into an HTML
    * fragment that saveEdits stores. Each character run is compared with the previous run through
    * two MyHtmlAttributeSetParser instances, so tags are closed and reopened only where formatting
    * differs or a paragraph starts or ends, and paragraphs become <p> elements with optional
    * alignment.
    */
   public final String buildHtmlText() throws BadLocationException
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();
      
      int docLength = doc.getLength();
      
      // In dictionary mode this skips the header before the DICTSTART marker, or is 0 for SQL
      // dictionaries; in Bible mode it is the first WORDSTARTPOS run after the current verse.
      int startPos = this.findDictStart(-1);

      StringBuilder sb = new StringBuilder(docLength);

      // control holds the previous run's attributes. It is seeded with the description style of
      // the reader panel's dictionary; on the first run its close tags are suppressed by
      // firstTime, so the seed produces no output of its own.
      AttributeSet control = new MyDictTextFormat(
            AppUtil.readerPanel.panels.dictPanel.util,                  
               null, null, 0).descriptionStyle;
      AttributeSet attributes = null;

      MyDictPanelUtil util = this.getDictPanel().util;
      // Both parsers receive the same base text attributes, so the previous and the current run
      // are parsed against one baseline.
      SimpleAttributeSet baseAttributes = util.createTextAttributes((MyDictDb) null, true);

      int pos = startPos;

      boolean firstTime = true;

      Element n = null;
      Element currentParent = null;
      Element lastParent = null;

      boolean isImpliedParent = false;
      boolean lastParImplied = false;

      boolean parInProgress = false;

      // Iterate over the text runs in the document.
      String finalTxt;
      int runEnd;
      // The loop runs one extra pass at pos == docLength to flush the tags and paragraph still
      // open.
      while (pos <= docLength)
      {
         isImpliedParent = false;

         runEnd = -1;
         // The fake run has empty attributes and a null parent, so an open paragraph counts as
         // ended and every tag of the last run differs from it and is closed.
         if (pos == docLength)
         {
            // Render a fake paragraph break at the end
            // to close the tags still open.
            attributes = new SimpleAttributeSet();
            finalTxt = "";
            currentParent = null;
         }
         else
         {
            // The whole run's text is taken from its own start offset, so a run that begins before
            // startPos is written in full.
            n = doc.getCharacterElement(pos);
            int runStart = n.getStartOffset();
            runEnd = n.getEndOffset();
            attributes = n.getAttributes();

            finalTxt = doc.getText(runStart, runEnd - runStart);

            if (attributes != null)
            {
               Object attr;
               if (attributes.isDefined(StyleConstants.NameAttribute))
               {
                  attr = attributes.getAttribute(StyleConstants.NameAttribute);
                  if (attr != null)
                  {
                     // A BR element becomes a newline, which the escaping step below turns into
                     // <br>.
                     if (attr == HTML.Tag.BR)
                     {
                        finalTxt = "\n";
                     }
                  }
               }
               // Icons and image runs (SRC attribute) contribute no text.
               if (attributes.isDefined(StyleConstants.IconAttribute))
               {
                  finalTxt = "";
               }               
               if (attributes.isDefined(HTML.Attribute.SRC))
               {
                  finalTxt = "";
               }
               
            }

            // A newline run carrying the custom CR attribute is dropped instead of becoming a
            // <br>.
            if ("\n".equals(finalTxt) && attributes.isDefined("CR"))
            {
               finalTxt = "";
            }

            // The parent element identifies the paragraph; an IMPLIED parent is a paragraph the
            // HTML reader created without an explicit <p>.
            Element parent = n.getParentElement();
            currentParent = parent;

            if ((currentParent != null) && (currentParent instanceof AbstractDocument.AbstractElement))
            {
               if (((AbstractDocument.AbstractElement) currentParent).isDefined(StyleConstants.NameAttribute))
               {
                  Object attr = ((AbstractDocument.AbstractElement) currentParent).getAttribute(StyleConstants.NameAttribute);
                  if (attr != null)
                  {
                     isImpliedParent = (attr == HTML.Tag.IMPLIED);
                  }
               }
            }
         }
         boolean parEnded = false;
         boolean parJustStarted = false;
         // A parent change both ends the paragraph in progress and starts a new one. Example: runs
         // r1 and r2 in paragraph P1 then r3 in P2; at r3 parEnded and parJustStarted are both
         // true, so r2's tags are closed, </p> is written, and r3's tags are opened after the new
         // <p>.
         if ((currentParent != lastParent) && parInProgress)
         {
            parEnded = true;
            parInProgress = false;
         }
         if ((currentParent != lastParent) && (currentParent != null))
         {
            parJustStarted = true;
            parInProgress = true;
         }

         // Fresh parsers each pass; controlParser describes the previous run, attributesParser the
         // current one, and the two openTags lists are matched by equals.
         MyHtmlAttributeSetParser controlParser = new MyHtmlAttributeSetParser();
         controlParser.baseAttributes = baseAttributes;
         controlParser.parse(control);

         MyHtmlAttributeSetParser attributesParser = new MyHtmlAttributeSetParser();
         attributesParser.baseAttributes = baseAttributes;         
         attributesParser.parse(attributes);

         // close the tags that end here
         for (int i = controlParser.openTags.size() - 1; i >= 0; i--)
         {
            // Walked from last to first so nested tags close in reverse order of opening. A tag
            // stays open only when the current run has an equal tag and no paragraph boundary
            // occurs; example: previous run opens [A, B], current run [A] in the same paragraph,
            // so only B's close tag is written.
            Object a = controlParser.openTags.get(i);
            Object b = null;
            int idx = attributesParser.openTags.indexOf(a);
            if (idx != -1)
            {
               b = attributesParser.openTags.get(idx);
            }
            boolean run = !a.equals(b);

            if ((parEnded) || (parJustStarted) || (run))
            {
               // Nothing is closed before any text has been written, which also keeps the seeded
               // description style from producing close tags.
               if (!firstTime)
               {
                  sb.append(controlParser.closeTags.get(i));
               }
            }
         }

         if (parEnded)
         {
            // An implied paragraph had no <p> written, so it gets no </p> either.
            if (!lastParImplied)
            {
               sb.append("</p>" + "\n");
            }
         }

         // open the new paragraph
         if (parJustStarted && currentParent != null)
         {
            String align = "";
            Object alignAttrValue;
            String strAlignAttr;
            // Alignment is read from the Swing integer Alignment attribute first, otherwise from
            // an HTML align string; only center and right are written, any other value leaves the
            // paragraph unaligned.
            if (currentParent instanceof AbstractDocument.AbstractElement)
            {
               // do we have Alignment attr or align attr
               if (((AbstractDocument.AbstractElement) currentParent).isDefined(StyleConstants.Alignment))
               {
                  alignAttrValue = ((AbstractDocument.AbstractElement) currentParent).getAttribute(StyleConstants.Alignment);
                  if ((alignAttrValue != null) && (alignAttrValue instanceof Integer))
                  {
                     int alignment = ((Integer) alignAttrValue).intValue();
                     if (alignment == StyleConstants.ALIGN_CENTER)
                     {
                        align = " align=\"center\"";
                     }
                     else if (alignment == StyleConstants.ALIGN_RIGHT)
                     {
                        align = " align=\"right\"";
                     }
                  }
               }
               else if (((AbstractDocument.AbstractElement) currentParent).isDefined(HTML.Attribute.ALIGN))
               {
                  alignAttrValue = ((AbstractDocument.AbstractElement) currentParent).getAttribute(HTML.Attribute.ALIGN);
                  if ((alignAttrValue != null) && (alignAttrValue instanceof String))
                  {
                     strAlignAttr = (String) alignAttrValue;
                     if (!"left".equals(strAlignAttr))
                     {
                        //left is the default, so it is not written

                        if ("center".equals(strAlignAttr))
                        {
                           align = " align=\"center\"";
                        }
                        else if ("right".equals(strAlignAttr))
                        {
                           align = " align=\"right\"";
                        }
                     }
                  }
               }
            }

            String t = align;
            // An implied paragraph that has an alignment is written as an explicit <p align=...>,
            // and lastParImplied records the choice so the matching </p> is written later.
            if (isImpliedParent && !MyUtil.isEmpty(t))
            {
               isImpliedParent = false;
            }
            if (!isImpliedParent)
            {
               sb.append("<p" + align + ">");
            }
            lastParImplied = isImpliedParent;
         }
         
         if (attributes != null)
         {
            // Tags open in their parsed order, and a tag is reopened only if it is new relative to
            // the previous run or a paragraph boundary occurred. Example: previous [A], current
            // [A, C] in the same paragraph appends only C.
            for (int i = 0; i < attributesParser.openTags.size(); i++)
            {
               Object a = attributesParser.openTags.get(i);
               Object b = null;
               int idx = controlParser.openTags.indexOf(a);
               if (idx != -1)
               {
                  b = controlParser.openTags.get(idx);
               }
               boolean run = !a.equals(b);
               if ((parEnded) || (parJustStarted) || (run))
               {
                  sb.append(a);
               }
            }
         }

         {
            String encodedText;
            //escape the text, then replace newline with <br> + newline
            encodedText = MyHTMLParser.escapeHtml(finalTxt);
            encodedText = MyUtil.replaceAll(encodedText, "\n", "<br>\n");
            
            sb.append(encodedText);            
            firstTime = false;
         }
         // The current run becomes the comparison base for the next pass.
         control = attributes;
         lastParent = currentParent;

         // Jumps to the next run: for a run covering 10 to 15, pos becomes 14 and then 15 after
         // the increment. On the fake end pass runEnd is -1, so pos goes from docLength to
         // docLength + 1 and the loop ends.
         if (runEnd > 0)
         {
            pos = runEnd - 1;
         }
         pos++;
      }

      {
         // Empty paragraphs are written with a single space instead of being left empty.
         StringBuilder sb2 = MyUtil.replaceAllIn(sb, "<p></p>", "<p> </p>");
         return sb2.toString();
      }
   }

   /**
    * Finds the offset where editable or word content begins by scanning character runs for a
    * marker attribute; runs are skipped whole by jumping to their end offset. Returns 0 when no
    * marker is found.
    */
   public final int findDictStart(int p_fromPos)
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();
      
      int length = doc.getLength();
      
      int nextPos = 0;

      if (this.bibleMode)
      {
         MyBibleDb bibleDb = this.layout.panels.biblePanel.bibleView.getBibleDb();
         // The verse field of the module's current verse is used as an index into
         // l_versePositions; getVerseStartOffset returns 0 when that index is out of range or
         // positions are not loaded, so the scan then starts at the top.
         int verseOffset = this.getVerseStartOffset(bibleDb.getVerseParam(-1).verse);
         for (int pos = verseOffset; pos < length; pos++)
         {
            Element element = doc.getCharacterElement(pos);
            AttributeSet as = element.getAttributes();

            MyVector hiddenDescriptionPosVector = getAttributeValues(as, "WORDSTARTPOS");

            int endPos = element.getEndOffset();

            // The first run carrying WORDSTARTPOS supplies the result, its own start offset.
            if (hiddenDescriptionPosVector.size() != 0)
            {
               nextPos = element.getStartOffset();
               break;
            }
            else
            {
               // Sets pos to the last offset of this run, so the loop increment lands on the next
               // run's start.
               if (endPos > pos)
               {
                  pos = endPos - 1;
               }
            }
         }
      }
      else
      {
         MyDictDb dictDb = null;
         // SQL dictionaries store their whole text as the editable body, so their content starts
         // at offset 0.
         if ((this.getDictPanel().util.param != null))
         {
            dictDb = MyDbUtil.getDictDb(this.getDictPanel().util.param.dictName);
            if (dictDb instanceof MyDictDbSQL)
            {
               return 0;
            }
         }

         for (int pos = 0; pos < length; pos++)
         {
            Element element = doc.getCharacterElement(pos);
            AttributeSet as = element.getAttributes();

            MyVector hiddenDictDescVector = getAttributeValues(as, "DICTSTART");

            int endPos = element.getEndOffset();

            // For a DICTSTART run the result is the end of the run that follows it, so both the
            // marker run and the next run are skipped; if the marker run reaches the document end,
            // the result stays 0.
            if (hiddenDictDescVector.size() != 0)
            {
               if (endPos < length)
               {
                  element = doc.getCharacterElement(endPos);
                  nextPos = element.getEndOffset();
               }
               break;
            }
            else
            {
               if (endPos > pos)
               {
                  pos = endPos - 1;
               }
            }
         }
      }
      return nextPos;
   }

   /**
    * Writes the edited entry back to its SQL dictionary row as HTML. It acts only in dictionary
    * mode, with a dictionary panel in lookup mode, and writes only when the pane is modified, the
    * entry has a row index of at least 0 and the text is not empty; clearText relies on this
    * before emptying the pane.
    */
   public final void saveEdits() throws BadLocationException
   {
      if (this.bibleMode) return;
      if (this.getDictPanel() == null) return;
      if (!this.getDictPanel().lookupMode) return;      

      MyDictDb dictDb;
      if ((this.isModified() && this.getDictPanel().util.param != null))
         {
            dictDb = MyDbUtil.getDictDb(this.getDictPanel().util.param.dictName);

            if (dictDb instanceof MyDictDbSQL)
            {
               MyDictDbSQL dictDbSQL = (MyDictDbSQL) dictDb;

               // Row index of the entry being shown; clearText sets it to -1, which makes the next
               // call skip the write.
               int rowNum = this.getDictPanel().util.param.index;

               //if text is empty string or -1 rownum, update is not needed
               if (!MyUtil.isEmpty(this.getText()) && (rowNum >= 0))
               {
                  // The HTML is built before the transaction begins, so an exception while
                  // serializing leaves the pane modified and never opens a transaction.
                  String fnr = this.buildHtmlText();
                  
                  dictDbSQL.beginTransaction();
                  try
                  {
                     dictDbSQL.updateText(rowNum, fnr);
                     dictDbSQL.commitTransaction();
                  }
                  catch (Throwable th)
                  {                     
                     // On a failed update the transaction is rolled back, the error shown, and the
                     // method returns before the modified flag is cleared, so the edits remain
                     // pending.
                     dictDbSQL.rollbackTransaction();
                     MyUtil.showError(th, this);
                     return;
                  }

                  this.onModifiedChanged(false);
               }
            }
         }
         // Unless the write failed, the modified state is cleared on every path that passes the
         // edit-mode checks, whether or not a row was written.
         this.onModifiedChanged(false);
   }

   /**
    * Fills the right-click menu from the MyTextInfo at the click point. Bible mode builds search,
    * analyze, etymology, dictionary lookup, copy, quick bookmark, bookmark, commentary, result
    * list, new window and module menus; dictionary mode builds a shorter set. Every path returns
    * false, and a failure is logged, leaving whatever items were already added.
    */
   @Override
   public final boolean populatePopupMenu(JPopupMenu popupMenu, MouseEvent mouseEvent)
   {
      MyBiblePanel biblePanel = this.layout.panels.biblePanel;
      MyDictPanel dictPanel = this.layout.panels.dictPanel;

      try
      {
         Point p = new Point(mouseEvent.getX(), mouseEvent.getY());
         // The true argument differs from the tooltip call, which passes false.
         MyTextInfo textInfo = this.textUtil.textInfoAt(p, true);

         MyDb db;
         if (this.bibleMode)
         {
            db = biblePanel.getCurrentDb();
         }
         else
         {
            if (dictPanel == null)
            {
               return false;
            }

            // In dictionary mode the database is the panel's current dictionary; it is later
            // handed to createDbMenu.
            db = (MyDb) dictPanel.getCurrentDict();
         }

         String word = textInfo.word;
         // The object replacement character stands for an embedded image or component, and a bare
         // newline is no word either; both become empty, which disables the items that depend on
         // enabled.
         if ("\uFFFC".equals(word)) word = "";
         if ("\n".equals(word)) word = "";

         // The click point's font name is kept only in Bible mode when its module has a BIBLE font
         // property; otherwise it is cleared before the menu items derive their fonts from it.
         if (!this.bibleMode || textInfo.bibleDb == null || !FontProperty.hasFontName("BIBLE", textInfo.bibleDb.getName()))
         {
            textInfo.fontName = null;
         }

         // Category passed with dictionary lookups of the main word; WORD unless the click is on a
         // word list or pair.
         String category = "WORD";

         // For a word list the first entry becomes the word and the category comes from the
         // module's footnote dictionary category.
         if (textInfo.isWordList())
         {
            word = (String) textInfo.wordList.get(0);
            category = textInfo.bibleDb.getFootnoteDictCategory();
         }
         // For a word pair the first word is used with no category; Bible-mode lookups then fall
         // back to WORD, while dictionary-mode lookups pass the null category on.
         if (textInfo.isWordPair())
         {
            word = (String) textInfo.pairWords.get(0);
            category = null;
         }

         // Works on a copy so removing the clicked word does not alter textInfo.words; what
         // remains are the extra words (such as Strong numbers) attached to the position.
         MyVector wordsVector = (MyVector) textInfo.words.clone();
         wordsVector.remove(word);

         // Parallel to wordsVector: each entry is the label shown for the word at the same index.
         MyVector numbersDescriptionVector = new MyVector(wordsVector.size(), (byte) 0);

         // get number description for popup menu
         for (int i = 0; i < wordsVector.size(); i++)
         {
            String numberDescription = (String) wordsVector.get(i);
            if (dictPanel != null)
            {
               // A Strong number is shown by its dictionary entry display text when a STRONG
               // dictionary holding that number is found and lookupWordIndex gives a row other
               // than -1; otherwise the raw number is the label.
               if (AppUtil.isStrongNumber(numberDescription))
               {
                  MyDictDb strongDb = dictPanel.findDict("STRONG", numberDescription);
                  if (strongDb != null)
                  {
                     int rn = strongDb.lookupWordIndex(numberDescription);
                     if (rn != -1)
                     {
                        numberDescription = strongDb.getEntryDisplay(rn);
                     }
                  }
               }
            }
            numbersDescriptionVector.add(numberDescription);
         }

         // Items tied to the clicked word are disabled when the word is empty.
         boolean enabled = !"".equals(word);
         String sharewareOnlyMark = "";
         // The asterisk marks items meant for registered or shareware use when the program is in
         // neither state.
         if ((!MyRegUtil.isSharewareMode()) &&
               (!MyRegUtil.isRegistered()))
         {
            sharewareOnlyMark = "* ";
         }

         if (this.bibleMode)
         {
            MyMenuItem menuItem = newMenuItem();
            menuItem.data = textInfo;
            menuItem.extraData = biblePanel;
            menuItem.setText(MyUtil.translate("Comparison of Bible texts"));
            menuItem.setIcon(SpecUtil.getBlankIcon());            
            menuItem.setActionCommand("SHOW_BUBBLE_COMPARE");
            menuItem.addActionListener(AppUtil.app);                  
            popupMenu.add(menuItem);            
            
            popupMenu.add(new JPopupMenu.Separator());
            
            // The search, analyze and etymology items appear only for a plain word, not a verse
            // name, pair, Bible reference or reference list.
            if (
                  (!MyUtil.isEmpty(word)) && 
                  (!textInfo.isVerseName()) &&
                  (!textInfo.isWordPair()) &&
                  (!textInfo.isBibleRef()) &&
                  (!textInfo.isRefList())
                  )            
            {
               if (!(textInfo.isWordList() || textInfo.isWordPair()))
               {
                  if (wordsVector.size() != 0)
                  {
                     // Index -1 is the clicked word, 0 to size-1 are the extra words, and index
                     // size adds one combined entry only when there are at least two. Example:
                     // wordsVector [H1, G2] gives four items: the word, H1, G2, and "H1 + G2"
                     // whose data is "H1 G2"; a single extra word gives two items.
                     int maxIdxPlus1 = 0;
                     if (wordsVector.size() >= 2)
                     {
                        maxIdxPlus1 = 1;
                     }
   
                     for (int k = -1; k < wordsVector.size() + maxIdxPlus1; k++)
                     {
                        MyMenuItem menuItem2 = newMenuItem();
                        if (k == -1)
                        {
                           menuItem2.data = word;
                           menuItem2.setText(
                                 MyUtil.translate("Search in Bible") + ":  " +
                                 MyUtil.truncate(word, 60));
                           menuItem2.setIcon(SpecUtil.getSearchIcon());                              
                        }
                        else if (k == wordsVector.size())
                        {
                           // The combined entry joins labels with " + " for display and the raw
                           // words with spaces for the search data.
                           menuItem2.data = null;
                           if (wordsVector.size() >= 2)
                           {
                              String wordDisplay = "";
                              String word2 = "";
                              for (int i = 0; i < wordsVector.size(); i++)
                              {
                                 if (!"".equals(wordDisplay))
                                 {
                                    wordDisplay += " + ";
                                    word2 += " ";
                                 }
                                 wordDisplay += wordsVector.get(i);
                                 word2 += wordsVector.get(i);
                              }
                              menuItem2.data = word2;
                              menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Search in Bible") + ":  " + wordDisplay);
                              menuItem2.setIcon(SpecUtil.getBlankIcon());
                           }
                        }
                        else
                        {
                           menuItem2.data = wordsVector.get(k);
                           menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Search in Bible") + ":  " + numbersDescriptionVector.get(k));
                           menuItem2.setIcon(SpecUtil.getBlankIcon());
                        }
                        menuItem2.extraData = biblePanel;
                        menuItem2.setActionCommand("SEARCH_IN_BIBLE");
                        menuItem2.addActionListener(AppUtil.app);
                        menuItem2.setEnabled(enabled);
                        menuItem2.setFont(MyUtil.deriveFont(menuItem2.getFont(), textInfo.fontName, -1, -1));
                        popupMenu.add(menuItem2);
                     }
                  }
                  else
                  {
                     // With no extra words there is a single search item for the clicked word.
                     MyMenuItem menuItem2 = newMenuItem();
                     menuItem2.data = word;
                     menuItem2.extraData = biblePanel;
                     menuItem2.setText(MyUtil.translate("Search in Bible") + ":  " + 
                           MyUtil.truncate(word, 60));
                     menuItem2.setIcon(SpecUtil.getSearchIcon());
                     menuItem2.setActionCommand("SEARCH_IN_BIBLE");
                     menuItem2.addActionListener(AppUtil.app);
                     menuItem2.setEnabled(enabled);
                     menuItem2.setFont(MyUtil.deriveFont(menuItem2.getFont(), textInfo.fontName, -1, -1));
                     popupMenu.add(menuItem2);
                  }
               }
   
               popupMenu.add(new JPopupMenu.Separator());
   
               //analyze word
               if (wordsVector.size() != 0)
               {
                  // Same index scheme as the search block: clicked word, each extra word, then a
                  // combined entry when there are two or more.
                  int maxIdxPlus1 = 0;
                  if (wordsVector.size() >= 2)
                  {
                     maxIdxPlus1 = 1;
                  }
   
                  for (int k = -1; k < wordsVector.size() + maxIdxPlus1; k++)
                  {
                     MyMenuItem menuItem2 = newMenuItem();
                     if (k == -1)
                     {
                        menuItem2.data = word;
                        menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Analyze word") + ":  " +
                              MyUtil.truncate(word, 60));
                        menuItem2.setIcon(SpecUtil.getAnalyzeIcon());                              
                     }
                     else if (k == wordsVector.size())
                     {
                        menuItem2.data = null;
                        if (wordsVector.size() >= 2)
                        {
                           String wordDisplay = "";
                           String word2 = "";
                           for (int i = 0; i < wordsVector.size(); i++)
                           {
                              if (!"".equals(wordDisplay))
                              {
                                 wordDisplay += " + ";
                                 word2 += " ";
                              }
                              wordDisplay += wordsVector.get(i);
                              word2 += wordsVector.get(i);
                           }
                           menuItem2.data = word2;
                           menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Analyze word") + ":  " + wordDisplay);
                           menuItem2.setIcon(SpecUtil.getBlankIcon());                     }
                     }
                     else
                     {
                        menuItem2.data = wordsVector.get(k);
                        menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Analyze word") + ":  " + numbersDescriptionVector.get(k));
                        menuItem2.setIcon(SpecUtil.getBlankIcon());                     
                     }
                     menuItem2.setActionCommand("ANALYZE_WORD");
                     menuItem2.addActionListener(AppUtil.app);
                     menuItem2.setFont(MyUtil.deriveFont(menuItem2.getFont(), textInfo.fontName, -1, -1));
                     popupMenu.add(menuItem2);
                     // Word lists and pairs keep the items but disable them.
                     if (textInfo.isWordList() || textInfo.isWordPair())
                     {
                        menuItem2.setEnabled(false);
                     }
                  }
               }
               else
               {
                  MyMenuItem menuItem2 = newMenuItem();
                  menuItem2.data = word;
                  menuItem2.setText(sharewareOnlyMark + MyUtil.translate("Analyze word") + ":  " + 
                        MyUtil.truncate(word, 60));
                  menuItem2.setIcon(SpecUtil.getAnalyzeIcon());
                  menuItem2.setActionCommand("ANALYZE_WORD");
                  menuItem2.addActionListener(AppUtil.app);
                  menuItem2.setEnabled(enabled);
                  menuItem2.setFont(MyUtil.deriveFont(menuItem2.getFont(), textInfo.fontName, -1, -1));
                  popupMenu.add(menuItem2);
                  if (textInfo.isWordList() || textInfo.isWordPair())
                  {
                     menuItem2.setEnabled(false);
                  }
               }
   
               // One etymology item per extra word; only the first carries the etymology icon so
               // the group reads as one block.
               if (textInfo.hasStrong())
               {
                  for (int k = 0; k < wordsVector.size(); k++)
                  {
                     MyMenuItem menuItem3 = newMenuItem();
                     if (k == 0)
                     {
                        menuItem3.setIcon(SpecUtil.getEtymologyIcon());
                     }
                     else
                     {
                        menuItem3.setIcon(SpecUtil.getBlankIcon());
                     }
                     menuItem3.data = wordsVector.get(k);

                     menuItem3.setText(sharewareOnlyMark + 
                           MyUtil.translate("Etymology analyzer") +
                           ":  " + numbersDescriptionVector.get(k));
                     menuItem3.setActionCommand("ETYMOLOGY_ANALYZER");
                     menuItem3.addActionListener(AppUtil.app);
                     menuItem3.setFont(MyUtil.deriveFont(menuItem3.getFont(), textInfo.fontName, -1, -1));
                     popupMenu.add(menuItem3);
                     if (textInfo.isWordList() || textInfo.isWordPair())
                     {
                        menuItem3.setEnabled(false);
                     }
                  }
               }

               popupMenu.add(new JPopupMenu.Separator());
            }
            
            //Look up in dictionary
            int idx = -1;
            // On a verse name the clicked text is the verse label, so the loop starts at 0 and
            // drops the word item; the last index looks up the verse reference with category CMT,
            // the extra words use STRONG.
            if (textInfo.isVerseName()) idx = 0;            
            // Runs through index size inclusive, so the verse-reference item is always added after
            // the extra words.
            for (int k = idx; k < wordsVector.size() + 1; k++)
            {
               MyMenuItem menuItem3 = newMenuItem();
               if (k == -1)
               {
                  menuItem3.data = word;
                  // A null category (word pair) falls back to WORD for this lookup.
                  menuItem3.extraData = category == null ? "WORD" : category;
                  menuItem3.setText(MyUtil.translate("Look up in dictionary") +
                        ":  " + MyUtil.truncate(word, 60));
                  menuItem3.setIcon(SpecUtil.getDictionaryIcon());
               }
               else if (k == wordsVector.size())
               {
                  menuItem3.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
                  menuItem3.extraData = "CMT";
                  menuItem3.setText(MyUtil.translate("Look up in dictionary") + ":  " + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse));
                  menuItem3.setIcon(SpecUtil.getBlankIcon());
               }
               else
               {
                  menuItem3.data = wordsVector.get(k);
                  menuItem3.extraData = "STRONG";
                  menuItem3.setText(MyUtil.translate("Look up in dictionary") + ":  " + numbersDescriptionVector.get(k));                  
                  menuItem3.setIcon(SpecUtil.getBlankIcon());
               }

               menuItem3.setActionCommand("LOOK_UP_IN_DICT_FROM_MENU");
               menuItem3.addActionListener(dictPanel);
               menuItem3.setFont(MyUtil.deriveFont(menuItem3.getFont(), textInfo.fontName, -1, -1));
               popupMenu.add(menuItem3);
            }

            //Look up in all dictionaries
            idx = -1;
            if (textInfo.isVerseName()) idx = 0;            
            // Same layout as the single-dictionary loop, but the command asks the dictionary panel
            // to look up in all dictionaries.
            for (int k = idx; k < wordsVector.size() + 1; k++)
            {
               MyMenuItem menuItem3 = newMenuItem();
               if (k == -1)
               {
                  menuItem3.data = word;
                  menuItem3.extraData = category == null ? "WORD" : category;                  
                  menuItem3.setText(MyUtil.translate("Look up in all dictionaries") +
                        ":  " + MyUtil.truncate(word, 60));
                  menuItem3.setIcon(SpecUtil.getAllDictionariesIcon());
               }
               else if (k == wordsVector.size())
               {
                  menuItem3.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
                  menuItem3.extraData = "CMT";
                  menuItem3.setText(MyUtil.translate("Look up in all dictionaries") + ":  " + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse));
                  menuItem3.setIcon(SpecUtil.getBlankIcon());
               }
               else
               {
                  menuItem3.data = wordsVector.get(k);
                  menuItem3.extraData = "STRONG";
                  menuItem3.setText(MyUtil.translate("Look up in all dictionaries") + ":  " + numbersDescriptionVector.get(k));                  
                  menuItem3.setIcon(SpecUtil.getBlankIcon());
               }
               menuItem3.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
               menuItem3.addActionListener(dictPanel);
               menuItem3.setFont(MyUtil.deriveFont(menuItem3.getFont(), textInfo.fontName, -1, -1));
               popupMenu.add(menuItem3);
            }
   
            if ((!MyUtil.isEmpty(word)) && 
                (!textInfo.isVerseName()) &&
                (!textInfo.isWordPair()) &&
                (!textInfo.isBibleRef()) &&
                (!textInfo.isRefList())
              )
            {
               popupMenu.add(new JPopupMenu.Separator());
               if (!(textInfo.isWordList() || textInfo.isWordPair()))
               {
                  if (wordsVector.size() != 0)
                  {
                     // Index -1 searches the clicked word, each extra word follows, and index size
                     // searches the verse reference.
                     for (int k = -1; k < wordsVector.size() + 1; k++)
                     {
                        MyMenuItem menuItem3 = newMenuItem();
                        if (k == -1)
                        {
                           menuItem3.data = word;
                           menuItem3.setText(sharewareOnlyMark + MyUtil.translate("Search in all dictionaries") + ":  " +
                                 MyUtil.truncate(word, 60));
                           menuItem3.setIcon(SpecUtil.getSearchIcon());
                        }
                        else if (k == wordsVector.size())
                        {
                           menuItem3.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
                           menuItem3.setText(sharewareOnlyMark + MyUtil.translate("Search in all dictionaries") + ":  " + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse));
                           menuItem3.setIcon(SpecUtil.getBlankIcon());
                        }
                        else
                        {
                           menuItem3.data = wordsVector.get(k);
                           menuItem3.setText(sharewareOnlyMark + MyUtil.translate("Search in all dictionaries") + ":  " + numbersDescriptionVector.get(k));
                           menuItem3.setIcon(SpecUtil.getBlankIcon());
                        }
   
                        menuItem3.extraData = dictPanel;
                        menuItem3.setActionCommand("SEARCH_IN_ALL_DICT");
                        menuItem3.addActionListener(AppUtil.app);
                        menuItem3.setEnabled(enabled);
                        menuItem3.setFont(MyUtil.deriveFont(menuItem3.getFont(), textInfo.fontName, -1, -1));
                        popupMenu.add(menuItem3);
                        if (textInfo.isWordList() || textInfo.isWordPair())
                        {
                           menuItem3.setEnabled(false);
                        }
                     }
                  }
                  else
                  {
                     MyMenuItem menuItem3 = newMenuItem();
                     menuItem3.data = word;
                     menuItem3.extraData = dictPanel;
                     menuItem3.setText(sharewareOnlyMark + MyUtil.translate("Search in all dictionaries") + ":  " + 
                           MyUtil.truncate(word, 60));
                     menuItem3.setIcon(SpecUtil.getSearchIcon());
                     menuItem3.setActionCommand("SEARCH_IN_ALL_DICT");
                     menuItem3.addActionListener(AppUtil.app);
                     menuItem3.setEnabled(enabled);
                     menuItem3.setFont(MyUtil.deriveFont(menuItem3.getFont(), textInfo.fontName, -1, -1));
                     popupMenu.add(menuItem3);
                     if (textInfo.isWordList() || textInfo.isWordPair())
                     {
                        menuItem3.setEnabled(false);
                     }
                  }
               }
            }

            // Offered only in panes other than the main reader's Bible text, since there the verse
            // is already shown.
            if (textInfo.isVerseName())
            {
               //not needed in the main panel itself
               if (this!=AppUtil.readerPanel.panels.biblePanel.bibleText)
               {
                  MyMenuItem menuItem3 = newMenuItem();
                  menuItem3.data = textInfo.verse;
                  menuItem3.setText(MyUtil.translate("Go to verse in the main panel") +
                        "  (" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + ")");
                  menuItem3.setIcon(SpecUtil.getBlankIcon());
                  menuItem3.setActionCommand("BIBLE_MENU_GO_TO_VERSE");
                  menuItem3.addActionListener(AppUtil.readerPanel.panels.biblePanel);
                  popupMenu.add(menuItem3);
               }
            }
            
            //COPY

            popupMenu.add(new JPopupMenu.Separator());

            JMenu menu3;
            menu3 = new JMenu();
            menu3.setText(MyUtil.translate("Copy"));
            menu3.setIcon(SpecUtil.getCopyIcon());
   
            // Copy submenu: the clicked word, each extra word and the verse reference, each quoted
            // in its label; all entries share the enabled state of the clicked word.
            for (int k = -1; k < wordsVector.size() + 1; k++)
            {
               MyMenuItem menuItem3 = newMenuItem();
               if (k == -1)
               {
                  menuItem3.data = word;
                  menuItem3.setText("\"" + word + "\"");
               }
               else if (k == wordsVector.size())
               {
                  menuItem3.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
                  menuItem3.setText("\"" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + "\"");
               }
               else
               {
                  menuItem3.data = wordsVector.get(k);                  
                  menuItem3.setText("\"" + wordsVector.get(k) + "\"");
               }
               menuItem3.extraData = dictPanel;
               menuItem3.setActionCommand("COPY");
               menuItem3.addActionListener(this.layout.panels.biblePanel);                  
               menuItem3.setEnabled(enabled);
               menu3.add(menuItem3);
            }
            
            //copy verse
            {
               MyMenuItem menuItem3 = newMenuItem();               
               menuItem3.data = textInfo.verse;
               menuItem3.setText(MyUtil.translate("Copy verse") + 
                  "  (" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + ")");
               menuItem3.setActionCommand("BIBLE_COPYVERSES");
               menuItem3.addActionListener(this.layout.panels.biblePanel);                  
               menu3.add(menuItem3);
            }
            
            popupMenu.add(menu3);

            
            //QUICK BOOKMARK
            if (!textInfo.isRefList())
            {
               JMenu menu3a = new JMenu();
               menu3a.setText(MyUtil.translate("Quick bookmark"));
               menu3a.setIcon(SpecUtil.getBlankIcon());
               // Nine quick-bookmark slots are read from install settings, with "--" for an empty
               // slot; a slot whose stored text parses to a book and chapter is shown as a
               // reference, and a slot whose parse leaves book and chapter at 0 is disabled.
               for (int k = 1; k <= 9; k++)
               {
                  MyMenuItem menuItem4 = newMenuItem();
                  menuItem4.setActionCommand("VIEW_QUICK_BOOKMARK_BIBLE");
  
                  String text = AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_BIBLE_" + k, "--");
  
                  VerseParam vp2 = new VerseParam();
                  vp2.parse(text);
                  if ((vp2.book != 0) && (vp2.chapter != 0))
                  {
                     text = vp2.toRefString();
                  }
  
                  // The label names the keyboard shortcut for the same slot.
                  menuItem4.setText(k + ": " + text + " (Ctrl-" + k + ")");
                  menuItem4.data = vp2;
                  menuItem4.addActionListener(biblePanel);
                  
                  if ((vp2.book == 0) && (vp2.chapter == 0))
                  {
                     menuItem4.setEnabled(false);
                  }
  
                  menu3a.add(menuItem4);
               }
               popupMenu.add(menu3a);
               
               JMenu menu3b = new JMenu();
               menu3b.setText(MyUtil.translate("Set quick bookmark") +
                     " (" + textInfo.verse.toRefString() + ")");
               menu3b.setIcon(SpecUtil.getBlankIcon());
               // The data first set to the verse is replaced by the slot number; the verse to
               // store travels in extraData.
               for (int k = 1; k <= 9; k++)
               {
                  MyMenuItem menuItem4 = newMenuItem();
                  menuItem4.data = textInfo.verse;
                  menuItem4.setActionCommand("SET_QUICK_BOOKMARK_BIBLE");
  
                  String text = AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_BIBLE_" + k, "--");
  
                  menuItem4.setText(k + ": " + text + " (Crtl-Shift-" + k + ")");
                  menuItem4.data = String.valueOf(k);
                  menuItem4.extraData = textInfo.verse;
                  menuItem4.addActionListener(biblePanel);
  
                  menu3b.add(menuItem4);
               }
  
               menu3b.add(new JPopupMenu.Separator());
               JMenu menu3c = new JMenu();
               menu3c.setText(MyUtil.translate("Delete"));
               menu3c.setIcon(SpecUtil.getBlankIcon());
               // The delete submenu lists only slots that currently hold a non-empty value.
               for (int k = 1; k <= 9; k++)
               {
                  String s;
                  if (!MyUtil.isEmpty(s = AppUtil.installSettings.getProperty("QUICK_BOOKMARK_BIBLE_" + k)))
                  {
                     MyMenuItem menuItem4 = newMenuItem();
                     menuItem4.setActionCommand("RESET_QUICK_BOOKMARK_BIBLE");
                     menuItem4.setText(k + ": " + s + " (" + MyUtil.translate("Delete") + ")");
                     menuItem4.data = String.valueOf(k);
                     menuItem4.addActionListener(biblePanel);
                     menu3c.add(menuItem4);
                  }
               }
               menu3b.add(menu3c);
               popupMenu.add(menu3b);
               
              popupMenu.add(new JPopupMenu.Separator());      
            }

            //BOOKMARK

            if (textInfo.bookmarkRefs.size() != 0)
            {
               // With bookmark references at the click point the submenu offers all of them at
               // once, plus one entry per reference module that contains this verse.
               JMenu menu3a = new JMenu();
               menu3a.setText(MyUtil.translate("Bookmark") + " / " + MyUtil.translate("Add verse"));
               menu3a.setIcon(SpecUtil.getBlankIcon());
               popupMenu.add(menu3a);

               MyMenuItem menuItem4 = newMenuItem();
               MyVector rowVector = MyRefDb.parseRefs(textInfo.bookmarkRefs);
               // The parsed reference rows are packed into a data store so the Bible panel can add
               // them in one command.
               menuItem4.data = MySearching.toDataStore(rowVector);
               menuItem4.setText(rowVector.size() + " " + MyUtil.translate("row(s)"));
               menuItem4.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
               menuItem4.addActionListener(biblePanel);
               menu3a.add(menuItem4);

               // Only reference modules with a registration record that are also visible are
               // searched.
               for (int jj = 0; jj < MyDbUtil.refDbs.size(); jj++)
               {
                  MyRefDb refDb = (MyRefDb) MyDbUtil.refDbs.get(jj);
                  if (MyRegUtil.regStore.hasRecord(refDb.getModuleType2())
                  && MyDbUtil.isRefVisible(refDb.getName()))
                  {

                     MyVerseDbComparator comp = new MyVerseDbComparator();

                     // A binary search of the module's verse index for the clicked verse key; -1
                     // means the verse is not in that module, so no entry is added.
                     int rn = MyUtil.binarySearch(refDb.verseIndexStore,
                           refDb.bookColumn, textInfo.verseKey, false, false, comp, -1, -1);
                     if (rn != -1)
                     {
                        MyMenuItem menuItem3a1 = newMenuItem();
                        menuItem3a1.data = textInfo.verseKey;
                        menuItem3a1.extraData = refDb;
                        menuItem3a1.setText(refDb.getName() + " / " + textInfo.verseKey.toRefString() +
                              " / " + MyUtil.translate("All hits"));
                        menuItem3a1.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
                        menuItem3a1.addActionListener(biblePanel);
                        menu3a.add(menuItem3a1);
                     }
                  }
               }
            }
            else
            {
               // Without bookmark references a single item adds the clicked verse.
               MyMenuItem menuItem5 = newMenuItem();
               menuItem5.data = textInfo.verse;
               menuItem5.setActionCommand("BIBLE_ADD_TO_BOOKMARK");
               menuItem5.setText(MyUtil.translate("Bookmark") + " / " + MyUtil.translate("Add verse") + 
                     "  (" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + ")");
               menuItem5.setIcon(SpecUtil.getBlankIcon());
               menuItem5.addActionListener(biblePanel);
               popupMenu.add(menuItem5);
            }            

            //COMMENTARY

            MyMenuItem menuItem5a = newMenuItem();
            menuItem5a.data = textInfo.verse;
            menuItem5a.setActionCommand("BIBLE_ADD_TO_NOTE");
            
            menuItem5a.setText(MyUtil.translate("Commentary") + " / " + MyUtil.translate("Add verse") + 
                  "  (" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + ")");
            menuItem5a.setIcon(SpecUtil.getBlankIcon());            
            menuItem5a.addActionListener(biblePanel);
            popupMenu.add(menuItem5a);

            // ADD TO RESULT LIST

            if (this.layout.panels.resultPanel != null)
            {
               // The result-list submenu needs a result panel and either verse references or
               // bookmark references; when both exist the bookmark references are used for the
               // row-count item.
               if ((textInfo.verseRefList.size() != 0) || (textInfo.bookmarkRefs.size() != 0))
               {
                  JMenu menu3a = new JMenu();
                  menu3a.setText(MyUtil.translate("Add to result list"));
                  menu3a.setIcon(SpecUtil.getBlankIcon());
                  popupMenu.add(menu3a);
   
                  MyMenuItem menuItem4 = newMenuItem();

                  if (textInfo.bookmarkRefs.size() != 0)
                  {
                     MyVector rows = MyRefDb.parseRefs(textInfo.bookmarkRefs);
                     menuItem4.extraData = rows;
                     menuItem4.setText(rows.size() + " " + MyUtil.translate("row(s)"));
                  }
                  else
                  {
                     MyVector rows = MyRefDb.parseRefs(textInfo.verseRefList);
                     menuItem4.extraData = rows;
                     menuItem4.setText(rows.size() + " " + MyUtil.translate("row(s)"));
                  }

                  menuItem4.setActionCommand(MyBiblePanel.ADD_TO_RESULT_LIST_COMMAND);
                  menuItem4.addActionListener(biblePanel);
                  menu3a.add(menuItem4);
   
                  // Same registered-and-visible filter and verse-index search as the bookmark
                  // submenu, but the entries add hits to the result list.
                  for (int jj = 0; jj < MyDbUtil.refDbs.size(); jj++)
                  {
                     MyRefDb refDb = (MyRefDb) MyDbUtil.refDbs.get(jj);
                     if (MyRegUtil.regStore.hasRecord(refDb.getModuleType2())
                     && MyDbUtil.isRefVisible(refDb.getName()))
                     {
                     
                     MyVerseDbComparator comp = new MyVerseDbComparator();
                     
                     int rn = MyUtil.binarySearch(refDb.verseIndexStore,
                           refDb.bookColumn, textInfo.verseKey, false, false, comp, -1, -1);
                     if (rn != -1)
                     {
                        MyMenuItem menuItem3a1 = newMenuItem();
                        menuItem3a1.data = textInfo.verseKey;
                        menuItem3a1.extraData = refDb;
                        menuItem3a1.setText(refDb.getName() + " / " + textInfo.verseKey.toRefString() +
                              " / " + MyUtil.translate("All hits"));
                        menuItem3a1.setActionCommand(MyBiblePanel.ADD_TO_RESULT_LIST_COMMAND);
                        menuItem3a1.addActionListener(biblePanel);
                        menu3a.add(menuItem3a1);
                     }
                  }
                  }
               }
            }

            popupMenu.add(new JPopupMenu.Separator());

            //NEW

            MyMenuItem menuItem6 = newMenuItem();
            menuItem6.setText(sharewareOnlyMark + MyUtil.translate("New Bible window") +
                  "  (" + MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse) + ")");
            menuItem6.setIcon(SpecUtil.getNewWindowIcon());
            menuItem6.setActionCommand("NEW_READERPANEL");
            menuItem6.addActionListener(AppUtil.app);
            menuItem6.extraData = textInfo.verse;
            menuItem6.setFont(MyUtil.deriveFont(menuItem6.getFont(), textInfo.fontName, -1, -1));
            popupMenu.add(menuItem6);

            popupMenu.add(new JPopupMenu.Separator());

            // The inherited helper supplies the Copy all item; only its icon is set here.
            JMenuItem menuItem7 = this.addCopyAllItem();
            menuItem7.setIcon(SpecUtil.getBlankIcon());
            
            //Bible selection menu
            if (biblePanel == AppUtil.readerPanel.panels.biblePanel)
            {
               this.addPopupSeparator();
   
               JMenu menu4 = AppUtil.app.createDbMenu(textInfo.bibleDb);
               menu4.setIcon(SpecUtil.getBlankIcon());
               popupMenu.add(menu4);
            }            
            
            return false;
         }
         else
         {
            //Dictionary
            
            if (textInfo.isBibleRef() || textInfo.isVerseName())
            {
               word = textInfo.verse.toRefString();
            }
   
            // SEARCH IN BIBLE

            if (!(textInfo.isWordList() || textInfo.isWordPair() || textInfo.isBibleRef()))
            {
               MyMenuItem menuItem3 = newMenuItem();
               menuItem3.data = word;
               menuItem3.setText(MyUtil.translate("Search in Bible") + ":  " + word);
               menuItem3.setIcon(SpecUtil.getSearchIcon());
               menuItem3.setActionCommand("SEARCH_IN_BIBLE");
               menuItem3.addActionListener(AppUtil.app);
               menuItem3.setEnabled(enabled);
               popupMenu.add(menuItem3);
            }
   
            // ANALYZE WORD

            MyMenuItem menuItem3 = newMenuItem();
            menuItem3.data = word;
            menuItem3.setText(sharewareOnlyMark + MyUtil.translate("Analyze word") + ":  " + word);
            menuItem3.setIcon(SpecUtil.getAnalyzeIcon());
            menuItem3.setActionCommand("ANALYZE_WORD");
            menuItem3.addActionListener(AppUtil.app);
            menuItem3.setEnabled(enabled);
            popupMenu.add(menuItem3);
            if (textInfo.isWordList() || textInfo.isWordPair())
            {
               menuItem3.setEnabled(false);
            }

            // ETYMOLOGY ANALYZER

            if (textInfo.hasStrong())
            {
               MyMenuItem menuItem3a = newMenuItem();

               menuItem3a.data = word;
               menuItem3a.setText(sharewareOnlyMark +
                     MyUtil.translate("Etymology analyzer") +
                     ":  " + word);
               menuItem3a.setIcon(SpecUtil.getEtymologyIcon());
               menuItem3a.setActionCommand("ETYMOLOGY_ANALYZER");
               menuItem3a.addActionListener(AppUtil.app);
               menuItem3a.setEnabled(enabled);
               popupMenu.add(menuItem3a);
               if (textInfo.isWordList() || textInfo.isWordPair())
               {
                  menuItem3a.setEnabled(false);
               }
            }

            popupMenu.add(new JPopupMenu.Separator());

            //LOOK UP IN DICTIONARY

            if (textInfo.verse == null ||
                (textInfo.verse.book == 0) ||
                (textInfo.verse.chapter == 0))
            {
               MyMenuItem menuItem4 = newMenuItem();
               menuItem4.data = word;
               // Unlike the Bible branch, the category is passed as is, so it is null for word
               // pairs.
               menuItem4.extraData = category;
               menuItem4.setText(MyUtil.translate("Look up in dictionary") + ":  " + word);
               menuItem4.setIcon(SpecUtil.getAllDictionariesIcon());
               menuItem4.setActionCommand("LOOK_UP_IN_DICT_FROM_MENU");
               menuItem4.addActionListener(dictPanel);
               popupMenu.add(menuItem4);
               
               MyMenuItem menuItem4a = newMenuItem();
               menuItem4a.data = word;
               menuItem4a.extraData = category;
               menuItem4a.setText(MyUtil.translate("Look up in all dictionaries") + ":  " + word);
               menuItem4a.setIcon(SpecUtil.getAllDictionariesIcon());
               menuItem4a.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
               menuItem4a.addActionListener(dictPanel);
               popupMenu.add(menuItem4a);               
            }

            // LOOK UP BIBLE

            if ((textInfo.verse != null) &&
                  (textInfo.verse.book != 0) && (textInfo.verse.chapter != 0))
            {
               MyMenuItem menuItem4 = newMenuItem();
               menuItem4.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
               menuItem4.extraData = textInfo.verse;
               menuItem4.setText(MyUtil.translate("Look up Scripture reference") + ":  " +
                     MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse));
               menuItem4.setIcon(SpecUtil.getBibleIcon());
               menuItem4.setActionCommand("LOOK_UP_BIBLE_FROM_MENU");
               menuItem4.addActionListener(dictPanel);
               popupMenu.add(menuItem4);
               
               //Look up in all dictionaries
               MyMenuItem menuItem6a = newMenuItem();
               menuItem6a.data = MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse);
               menuItem6a.extraData = "CMT";
               menuItem6a.setText(MyUtil.translate("Look up in all dictionaries") + ":  " + 
                     MyBookUtil.formatReference(textInfo.verse.book, textInfo.verse.chapter, textInfo.verse.verse));
               menuItem6a.setIcon(SpecUtil.getAllDictionariesIcon());
               menuItem6a.setActionCommand("LOOK_UP_ALL_IN_DICT_FROM_MENU");
               menuItem6a.addActionListener(dictPanel);
               popupMenu.add(menuItem6a);               
            }

            // SEARCH MENU
            
            if (!(textInfo.isWordList() || textInfo.isWordPair() || textInfo.isBibleRef()))
            {
               MyMenuItem menuItem6 = newMenuItem();
               menuItem6.data = word;
               menuItem6.extraData = dictPanel;
               menuItem6.setText(sharewareOnlyMark + MyUtil.translate("Search in all dictionaries") + ":  " + word);
               menuItem6.setIcon(SpecUtil.getSearchIcon());                    
               menuItem6.setActionCommand("SEARCH_IN_ALL_DICT");
               menuItem6.addActionListener(AppUtil.app);
               menuItem6.setEnabled(enabled);
               popupMenu.add(menuItem6);
            }
            
            // QUICK BOOKMARK
            
            popupMenu.add(new JPopupMenu.Separator());
            
            JMenu menu3a = new JMenu();
            menu3a.setText(MyUtil.translate("Quick bookmark"));
            menu3a.setIcon(SpecUtil.getBlankIcon());
            // Dictionary quick bookmarks use their own nine setting keys; unlike the Bible slots
            // their stored text is passed as data without parsing, and no slot is disabled.
            for (int k = 1; k <= 9; k++)
            {
               MyMenuItem menuItem4 = newMenuItem();
               menuItem4.setActionCommand("VIEW_QUICK_BOOKMARK_DICT");
               String text = AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_DICT_" + k, "--");            
               menuItem4.data = text;            
               menuItem4.setText(k + ": " + text);
               menuItem4.addActionListener(dictPanel);
               menu3a.add(menuItem4);
            }
            popupMenu.add(menu3a);
            
            JMenu menu3b = new JMenu();
            // The selected dictionary title is what each Set quick bookmark slot stores, carried
            // in extraData with the slot number as data.
            String alias = this.layout.panels.dictPanel.getSelectedTitle();
            
            menu3b.setText(MyUtil.translate("Set quick bookmark") +
                  " (" + alias + ")");
            menu3b.setIcon(SpecUtil.getBlankIcon());
            for (int k = 1; k <= 9; k++)
            {
               MyMenuItem menuItem4 = newMenuItem();
               menuItem4.setActionCommand("SET_QUICK_BOOKMARK_DICT");            
               String text = AppUtil.installSettings.getPropertyOrDefault("QUICK_BOOKMARK_DICT_" + k, "--" );               
               menuItem4.setText(k + ": " + text + " (" + 
                     MyUtil.translate("Replace") + ")");
               menuItem4.data = String.valueOf(k);    
               menuItem4.extraData = alias;
               menuItem4.addActionListener(dictPanel);

               menu3b.add(menuItem4);
            }
            
            menu3b.add(new JPopupMenu.Separator());
            JMenu menu3c = new JMenu();
            menu3c.setText(MyUtil.translate("Delete"));
            menu3c.setIcon(SpecUtil.getBlankIcon());                

            // Only occupied slots get a delete item, so the submenu may be empty.
            for (int k = 1; k <= 9; k++)
            {
               //only set bookmarks are listed
               String s;
               if (!MyUtil.isEmpty(s = AppUtil.installSettings.getProperty("QUICK_BOOKMARK_DICT_" + k)))
               {
                  MyMenuItem menuItem4 = newMenuItem();
                  menuItem4.setActionCommand("RESET_QUICK_BOOKMARK_DICT");
                  menuItem4.setText(k + ": " + s + " (" + MyUtil.translate("Delete") + ")");
                  menuItem4.data = String.valueOf(k);
                  menuItem4.addActionListener(dictPanel);

                  menu3c.add(menuItem4);
               }
            }
            menu3b.add(menu3c);
            popupMenu.add(menu3b);

            this.addPopupSeparator();            
            JMenuItem menuItem7 = this.addCopyItem();
            menuItem7.setIcon(SpecUtil.getCopyIcon());
            JMenuItem menuItem7b = this.addCopyAllItem();
            menuItem7b.setIcon(SpecUtil.getBlankIcon());
            
            //Select Dictionary menu
            if (dictPanel == AppUtil.readerPanel.panels.dictPanel)
            {
               this.addPopupSeparator();

               JMenu menu4 = AppUtil.app.createDbMenu((MyDictDb) db);
               menu4.setIcon(SpecUtil.getBlankIcon());
               popupMenu.add(menu4);
            }

            return false;            
         }
      }
      catch (Throwable th)
      {
         MyUtil.logError(th);
      }
      
      return false;
   }

   /**
    * Verse markers of the module passed to loadVersePositions, in document order; indexed by
    * getVerseStartOffset and scanned by highlightStrongNumber.
    */
   protected MyVector l_versePositions;
   /**
    * Verse markers of every module found in the document, in document order; used by
    * getVerseParamAt and getBibleDbAt.
    */
   private MyVector l_allVersePositions;
   /**
    * Elements given the highlight background by the last highlightStrongNumber call, so the next
    * call can reset them; created together with the two position lists.
    */
   private MyVector l_highlightedElements;
   /**
    * Rebuilds the verse marker lists for the named module by walking the whole element tree; the
    * old lists and the highlight list are replaced, not cleared.
    */
   public final void loadVersePositions(String dbName)
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();

      l_versePositions = new MyVector();
      l_allVersePositions = new MyVector();
      l_highlightedElements = new MyVector();

      MyBibleDb bibleDb = MyDbUtil.getBibleDb(dbName);

      collectVersePositions(doc, doc.getDefaultRootElement(), bibleDb, dbName);
   }

   /**
    * Depth-first walk in element order, so markers are added in increasing offset order. A leaf
    * becomes a marker from VERSENAME (module and row), or, in standalone Bible panes only, from
    * BIBLE (module and row) or a BIBLEREF string naming a known module; the row's book, chapter
    * and verse are then read from that module's verse store.
    */
   private void collectVersePositions(DefaultStyledDocument doc,
                               Element element, MyBibleDb bibleDb, String dbName)
   {
      if (element.isLeaf())
      {
         AttributeSet attrSet = element.getAttributes();
         MyBibleDictText.BibleVersePos bibleVersePos;

         bibleVersePos = null;

         //VERSENAME holds the Bible name and the verse row
         MyVector hiddenDictDescVector = getAttributeValues(attrSet, "VERSENAME");
         // At least two values are needed: the module name first, then the verse row as text.
         if (hiddenDictDescVector.size() >= 2)
         {
            int startOffset = element.getStartOffset();
            int endOffset = element.getEndOffset();
            bibleVersePos = new MyBibleDictText.BibleVersePos();
            bibleVersePos.startOffset = startOffset;
            bibleVersePos.endOffset = endOffset;
            bibleVersePos.dbName = ((String) hiddenDictDescVector.get(0));
            bibleVersePos.row = MyUtil.toInt((String) hiddenDictDescVector.get(1));
         }
         else
         {
            if (this.bibleMode && (this.layout != null) && (this.layout.standalone))
            {
               hiddenDictDescVector = getAttributeValues(attrSet, "BIBLE");
               if (hiddenDictDescVector.size() >= 2)
               {
                  int startOffset = element.getStartOffset();
                  int endOffset = element.getEndOffset();
                  bibleVersePos = new MyBibleDictText.BibleVersePos();
                  bibleVersePos.startOffset = startOffset;
                  bibleVersePos.endOffset = endOffset;
                  bibleVersePos.dbName = ((String) hiddenDictDescVector.get(0));
                  bibleVersePos.row = MyUtil.toInt((String) hiddenDictDescVector.get(1));
               }
               else
               {
                  //<BIBLEREF>
                  hiddenDictDescVector = getAttributeValues(attrSet, "BIBLEREF");
                  if (hiddenDictDescVector.size() > 0)
                  {
                     VerseParam vp = new VerseParam();
                     String s = ((String) hiddenDictDescVector.get(0));
                     // The reference string is parsed with the extra true flag, and the marker is
                     // kept only when it names a module that MyDbUtil can open.
                     vp.parse(s, true);
                     
                     if (!MyUtil.isEmpty(vp.module))
                     {
                        MyBibleDb refBibleDb = MyDbUtil.getBibleDb(vp.module);

                        if (refBibleDb != null)
                        {
                           int rn = refBibleDb.findVerseRow(vp.book, vp.chapter, vp.verse);
                           int startOffset = element.getStartOffset(); 
                           int endOffset = element.getEndOffset();
                           bibleVersePos = new MyBibleDictText.BibleVersePos();
                           bibleVersePos.startOffset = startOffset;
                           bibleVersePos.endOffset = endOffset;
                           bibleVersePos.dbName = vp.module;
                           bibleVersePos.row = rn;
                        }
                     }                     
                  }
               }
            }
         }

         if (bibleVersePos != null)
         {
            int bibleBook;
            int bibleChapter;
            int bibleVerse;

            // Rows of the requested module are read through bibleDb; other modules are looked up
            // by name, and a marker whose module cannot be found is left out.
            if (dbName.equals(bibleVersePos.dbName))
            {
               bibleBook = bibleDb.verseStore.getIntegerAt(bibleVersePos.row, "BOOK");
               bibleChapter = bibleDb.verseStore.getIntegerAt(bibleVersePos.row, "CHAPTER");
               bibleVerse = bibleDb.verseStore.getIntegerAt(bibleVersePos.row, "VERSE");
            }
            else
            {
               MyBibleDb bDb = MyDbUtil.getBibleDb(bibleVersePos.dbName);
               if (bDb == null) return;
               bibleBook = bDb.verseStore.getIntegerAt(bibleVersePos.row, "BOOK");
               bibleChapter = bDb.verseStore.getIntegerAt(bibleVersePos.row, "CHAPTER");
               bibleVerse = bDb.verseStore.getIntegerAt(bibleVersePos.row, "VERSE");
            }
            bibleVersePos.book = bibleBook;
            bibleVersePos.chapter = bibleChapter;
            bibleVersePos.verse = bibleVerse;

            l_allVersePositions.add(bibleVersePos);

            // Every marker goes into the all-modules list, but only those of the requested module
            // go into l_versePositions.
            if (dbName.equals(bibleVersePos.dbName))
            {
               l_versePositions.add(bibleVersePos);
            }
         }
      }

      for (int i = 0; i < element.getElementCount(); i++)
      {
         collectVersePositions(doc, element.getElement(i), bibleDb, dbName);
      }
   }

   /**
    * Returns the verse of the nearest marker at or before textOffset, found by scanning the
    * offset-ordered marker list from the end. Example: markers at 0, 40 and 95 with textOffset 60
    * give the verse at 40. Markers whose module cannot be opened are passed over, and null is
    * returned when none qualifies.
    */
   public final VerseParam getVerseParamAt(int textOffset)
   {
      VerseParam verseParam = null;
      int bibleBook;
      int bibleChapter;
      int bibleVerse;

      // Standalone Bible panes load markers on demand; the empty name matches no module, so only
      // l_allVersePositions is useful afterwards.
      if (((this.l_allVersePositions == null) ||
            (this.l_allVersePositions.size() == 0)) &&
            (this.bibleMode && (this.layout != null) && this.layout.standalone))
      {
         loadVersePositions("");
      }

      // With no markers the Bible view's current position is returned as a clone, so the caller
      // can change it without moving the view.
      if ((this.l_allVersePositions == null) ||
            (this.l_allVersePositions.size() == 0))
      {
         //no verse positions: the panel's current verse
         verseParam = (VerseParam) this.layout.panels.biblePanel.bibleView.position.clone();
      }
      else
      {
         for (int i = this.l_allVersePositions.size() - 1; i >= 0; i--)
         {
            MyBibleDictText.BibleVersePos bibleVersePos = (BibleVersePos)
                  this.l_allVersePositions.get(i);
            if (bibleVersePos.startOffset <= textOffset)
            {
               String dbName = bibleVersePos.dbName;
               int rn = bibleVersePos.row;
               MyBibleDb bibleDb = MyDbUtil.getBibleDb(dbName);
               if (bibleDb != null)
               {
                  bibleBook = bibleDb.verseStore.getIntegerAt(rn, "BOOK");
                  bibleChapter = bibleDb.verseStore.getIntegerAt(rn, "CHAPTER");
                  bibleVerse = bibleDb.verseStore.getIntegerAt(rn, "VERSE");

                  verseParam = new VerseParam(bibleBook, bibleChapter, bibleVerse, dbName);
                  break;
               }
            }
         }
      }

      return verseParam;
   }

   /**
    * Maps an index into l_versePositions to that marker's start offset; positions not loaded, an
    * empty list or an index outside 0 to size-1 all give 0.
    */
   public final int getVerseStartOffset(int index)
   {
      int verseStartOffset = 0;

      if ((this.l_versePositions == null) ||
            (this.l_versePositions.size() == 0))
      {
         verseStartOffset = 0;
      }
      else if (index > this.l_versePositions.size() - 1)
      {
         verseStartOffset = 0;
      }
      else if (index < 0)
      {
         verseStartOffset = 0;
      }
      else
      {
         MyBibleDictText.BibleVersePos bibleVersePos = (BibleVersePos) l_versePositions.get(index);
         verseStartOffset = bibleVersePos.startOffset;
      }

      return verseStartOffset;
   }

   /**
    * Returns the Bible module for a document position: the BIBLE attribute at the position,
    * otherwise the BIBLE attribute at the nearest preceding verse marker, otherwise the Bible
    * panel's current module.
    */
   public final MyBibleDb getBibleDbAt(int docPos)
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();
      Element element = doc.getCharacterElement(docPos);
      AttributeSet attrSet = element.getAttributes();

      MyVector v = MyBibleDictText.getAttributeValues(attrSet, "BIBLE");

      if (v.size() == 0)
      {
         int p = 0;
         if ((this.l_allVersePositions != null) && (this.l_allVersePositions.size() != 0))
         {
            for (int i = this.l_allVersePositions.size() - 1; i >= 0; i--)
            {
               MyBibleDictText.BibleVersePos b = (BibleVersePos) l_allVersePositions.get(i);
               if (b.startOffset <= docPos)
               {
                  p = b.startOffset;
                  break;
               }
            }
         }
         else
         {
            // Without markers the view's verse number is used as a list index, which yields 0 (the
            // top of the document) when positions are not loaded.
            p = this.getVerseStartOffset(this.layout.panels.biblePanel.bibleView.position.verse);
         }

         element = doc.getCharacterElement(p);
         attrSet = element.getAttributes();
         v = MyBibleDictText.getAttributeValues(attrSet, "BIBLE");
      }

      MyBibleDb b = null;
      if (v.size() != 0)
      {
         b = MyDbUtil.getBibleDb((String) v.get(0));
      }

      if (b == null)
      {
         if (this.layout.panels.biblePanel != null)
         {
            MyBiblePanel p = this.layout.panels.biblePanel;
            b = p.bibleView.getBibleDb();
         }
      }

      return b;
   }

   /**
    * Highlights every occurrence of the Strong number under the caret within the caret's verse.
    * The caret run must carry both a BIBLE attribute naming an open module and a STRONG attribute,
    * and nothing happens until loadVersePositions has filled l_versePositions.
    */
   public final void highlightStrongNumber(int caretPos)
   {
      DefaultStyledDocument doc = (DefaultStyledDocument) getDocument();
      Element element = doc.getCharacterElement(caretPos);
      AttributeSet attrSet = element.getAttributes();

      MyBibleDb bibleDb = null;
      MyVector v;

      v = MyBibleDictText.getAttributeValues(attrSet, "BIBLE");
      if (v.size() != 0)
      {
         bibleDb = MyDbUtil.getBibleDb((String) v.get(0));
      }
      if (bibleDb == null) return;

      String strongNumber = null;

      v = getAttributeValues(attrSet, "STRONG");
      if (v.size() != 0)
      {
         strongNumber = (String) v.get(0);
      }
      if (strongNumber == null) return;

      MyReturnInteger startWordPos = new MyReturnInteger();
      MyReturnInteger wordLength = new MyReturnInteger();

      MyBibleDictTextUtil.wordRangeInDocument(doc, caretPos, bibleDb.getAllDelims(),
            startWordPos, wordLength);

      if (l_versePositions != null)
      {
         // The verse range runs from the last marker at or before the caret to one before the next
         // marker. Example: markers at 0, 50 and 120 with the caret at 70 give 50 to 119; after
         // the last marker the end stays at the document length.
         int startOffset = 0;
         int endOffset = doc.getLength();

         for (int i = 0; i < this.l_versePositions.size(); i++)
         {
            BibleVersePos bibleVersePos = (BibleVersePos) l_versePositions.get(i);
            if (bibleVersePos.startOffset <= caretPos)
            {
               startOffset = bibleVersePos.startOffset;
            }
            else
            {
               break;
            }
         }

         for (int i = this.l_versePositions.size() - 1; i >= 0; i--)
         {
            BibleVersePos bibleVersePos = (BibleVersePos) l_versePositions.get(i);
            if (bibleVersePos.startOffset > caretPos)
            {
               endOffset = bibleVersePos.startOffset - 1;
            }
            else
            {
               break;
            }
         }

         // Elements highlighted by the previous call are set back to a light green background
         // before new ones are marked; their offsets are read when reset, after any edits since.
         if (endOffset != -1)
         {
            //clean previous
            for (int j = 0; j < this.l_highlightedElements.size(); j++)
            {
               Element el = (Element) this.l_highlightedElements.get(j);

               int startOffset2 = el.getStartOffset();
               int endOffset2 = el.getEndOffset();
               AttributeSet attrSet3 = new SimpleAttributeSet();
               StyleConstants.setBackground((SimpleAttributeSet) attrSet3, new Color(240, 255, 240));

               int docEndPos = endOffset2;
               int docLength = docEndPos - startOffset2;

               doc.setCharacterAttributes(startOffset2,
                     docLength,
                     attrSet3, false);
            }
            // A fresh list, filled by highlightElements, so the next call resets only this call's
            // elements.
            this.l_highlightedElements = new MyVector();

            Element documentRootElement = doc.getDefaultRootElement();
            this.highlightElements(doc, documentRootElement, startOffset, endOffset, strongNumber);
         }
      }
   }

   /**
    * Recursive walk that marks each leaf lying wholly inside the range whose first STRONG value
    * equals the number; each match is recorded for later reset and gets a pink background in the
    * document.
    */
   private void highlightElements(DefaultStyledDocument doc, Element element,
                                  int startOffset, int endOffset,
                                  String strongNumber)
   {
      if (element.isLeaf())
      {
         AttributeSet attrSet = element.getAttributes();
         int startOffset2 = element.getStartOffset();
         int endOffset2 = element.getEndOffset();

         if ((startOffset2 >= startOffset) &&
               (endOffset2 <= endOffset))
         {
            MyVector v = MyBibleDictText.getAttributeValues(attrSet, "STRONG");
            if ((v.size() != 0) && (strongNumber.equals(v.get(0))))
            {
               this.l_highlightedElements.add(element);

               Object o;
               // A FONT attribute set nested in the run is given the same background directly,
               // besides the character attributes applied next.
               o = attrSet.getAttribute(HTML.Tag.FONT);
               if (o instanceof SimpleAttributeSet)
               {
                  StyleConstants.setBackground((SimpleAttributeSet) o, new Color(251, 200, 200));
               }

               AttributeSet attrSet3 = new SimpleAttributeSet();
               StyleConstants.setBackground((SimpleAttributeSet) attrSet3, new Color(251, 200, 200));

               int docEndPos = endOffset2;
               int docLength = docEndPos - startOffset2;

               doc.setCharacterAttributes(startOffset2,
                     docLength,
                     attrSet3, false);
            }
         }
      }

      for (int i = 0; i < element.getElementCount(); i++)
      {
         highlightElements(doc, element.getElement(i),
               startOffset, endOffset, strongNumber);
      }
   }

   /**
    * Inner (non-static) record of one verse marker: the element's start and end offsets, the
    * module name and verse-store row taken from the document, and the book, chapter and verse read
    * from that row.
    */
   public class BibleVersePos
   {
      int startOffset;
      int endOffset;
      String dbName;
      int row;
      int book;
      int chapter;
      int verse;
   }

   /**
    * Copies the whole document through the same path as a selection copy.
    */
   @Override
   public final void copyAll()
   {
      copyRange(0, this.getDocument().getLength());
   }

   /**
    * Copies the document range between the two offsets in either order to the clipboard as plain
    * text, HTML and rich text. Example: dot 30 and mark 10 copy offsets 10 to 30. Each run is
    * clipped to the range and appended with its formatting; the clipboard is written only if
    * AppUtil.checkQueryLimit allows it.
    */
   private void copyRange(int p_startPos, int p_endPos)
   {
      try
      {
         MyDb db;

         if (this.bibleMode)
         {
            MyBiblePanel biblePanel = this.layout.panels.biblePanel;
            db = biblePanel.bibleView.getBibleDb();
         }
         else
         {
            db = (MyDb) this.getDictPanel().getCurrentDict();
         }

         StringBuilder sb = new StringBuilder();

         MyBibleDictText panel = this;         
         DefaultStyledDocument doc = (DefaultStyledDocument) panel.getDocument();
         //backward selection
         int a = p_startPos;
         int b = p_endPos;
         if (b < a)
         {
            a = p_endPos;
            b = p_startPos;
         }
         
         {
            MyDb db2;

            if (this.bibleMode)
            {
               MyBiblePanel biblePanel = this.layout.panels.biblePanel;
               db2 = biblePanel.bibleView.getBibleDb();
            }
            else
            {
               db2 = (MyDb) this.getDictPanel().getCurrentDict();
               // In dictionary mode an empty selection copies the whole entry.
               if (a == b)
               {
                  a = 0;
                  b = doc.getLength();
               }
            }
            if (db2 != null)
            {
               db2.getCopyStrongMaxCount();
            }

            int i = a;
            while (i < b)
            {
               Element e = doc.getCharacterElement(i);
               int ss = e.getStartOffset();

               // The first and last runs are clipped so only the selected part of their text is
               // copied.
               if (ss < a) ss = a;

               int ee = e.getEndOffset();
               if (ee > b) ee = b;

               String s = doc.getText(ss, ee - ss);

               AttributeSet as = e.getAttributes();

               if ((s != null) && (as != null))
               {
                  MyVector v = getAttributeValues(as, "VERSENAME");
                  
                  // A verse-name run whose trimmed text is a non-zero number is replaced by its
                  // formatted reference, padded with spaces, looked up from the module and row
                  // stored in the VERSENAME attribute.
                  if (v.size() != 0)
                  {
                     int rn = MyUtil.toInt(s.trim());
                     if (rn != 0)
                     {
                        String dbName = ((String) v.get(0));
                        int rn2 = MyUtil.toInt(((String) v.get(1)));
                        MyBibleDb bibleDb = MyDbUtil.getBibleDb(dbName);
                        if (bibleDb != null)
                        {
                           VerseParam vp = bibleDb.getVerseParam(rn2);
                           String s2 = MyBookUtil.formatReference(vp.book, vp.chapter, vp.verse);
                           s = " " + s2 + " ";
                        }
                     }
                  }
               }

               // No text format object is passed, and only grammar attributes are recoded;
               // Strong-number, description and parentheses recoding are skipped.
               MyDictTextFormat dictTextFormat = null;
               boolean skipRecodeStrongNumberToTransliterationFont = true;
               boolean skipRecodeGrammarAttribute = false;
               boolean skipRecodeDescriptionAttribute = true;
               boolean skipRecodeParenthesesAttribute = true;

               MyBibleDictTextFormatParent.appendFormatted(sb, s, as, dictTextFormat,
                     skipRecodeStrongNumberToTransliterationFont,
                     skipRecodeGrammarAttribute,
                     skipRecodeDescriptionAttribute,
                     skipRecodeParenthesesAttribute);
               
               // Continues at the clipped end of this run, which is the next run's start or b.
               i = ee;
            }
         }

         if (sb.length() == 0)
         {
           // An empty Bible selection copies the current verse instead, rendered without
           // highlights, footnotes or Greek transliteration; a position whose book is 0 or less
           // copies nothing.
           if ((a == b) && (this.bibleMode))
           {
              //no selection: copy the current verse
              if (this.layout.panels.biblePanel.bibleView.position.book > 0)
              {
                 MyBibleHtmlTable bibleHtmlTable = new MyBibleHtmlTable();
                 bibleHtmlTable.setContext(this.layout.panels.biblePanel.bibleView, null);

                 MyBibleDb bibleDb = this.layout.panels.biblePanel.bibleView.getBibleDb();
                 if (bibleDb != null)
                 {
                    bibleHtmlTable.openDatabases(bibleDb.getName(), null, null, null);

                    bibleHtmlTable.layoutMode = 2;
                    bibleHtmlTable.mainFormat.loadHighlights = false;
                    bibleHtmlTable.mainFormat.showFootnotes = false;
                    bibleHtmlTable.mainFormat.showGreekTransliteration = false;
                                        
                    String html = bibleHtmlTable.renderVerses(
                          false,
                          -1,                                                
                          this.layout.panels.biblePanel.bibleView.position.book,
                          this.layout.panels.biblePanel.bibleView.position.chapter,
                          this.layout.panels.biblePanel.bibleView.position.verse,
                          false,
                          true).toString();
                    sb.append(html);
                 }
              }
           }
         }

         String s = sb.toString();
         // The same collected string feeds the HTML and rich text forms, and the plain text form
         // is derived from the HTML one.
         String htmlText = MyUtil.toHtmlText(s);
         String richText = MyUtil.toRichText(s);

         if (AppUtil.checkQueryLimit(htmlText, this.bibleMode, db))
         {
            MyClipboardCopy.copyToClipboard(new MyClipboardCopy.Contents(MyUtil.htmlToText(htmlText), htmlText, richText));        
         }
      }
      catch (Throwable th)
      {
         MyUtil.logError(th);
      }
   }
   
   @Override
   public final void copySelection()
   {
      // Dot and mark may be in either order; copyRange sorts them.
      copyRange(this.getCaret().getDot(), this.getCaret().getMark());
   }
   
   private static MyMenuItem newMenuItem()
   {
      MyMenuItem m = new MyMenuItem();
      return m;
   }

   /**
    * The note panel's tab title is refreshed only when the modified state actually changes, and
    * hasEdits is only updated while a note panel exists, so it tracks what the tab last showed.
    */
   @Override
   public final void onModifiedChanged(boolean modified)
   {
      super.onModifiedChanged(modified);

      if (this.hasEdits != modified)
         if (this.layout != null && this.layout.panels.notePanel !=null)
         {
            this.layout.panels.notePanel.updateTabTitle();
            this.hasEdits = modified;
         }
   }

   /**
    * Modified state last reported to the note panel; starts false.
    */
   private boolean hasEdits = false;

   /**
    * After each undoable edit the tab title is refreshed if the modified state flipped, and the
    * note panel's undo and redo buttons are always refreshed when a note panel exists.
    */
   @Override
   public final void onUndoableEdit(UndoableEditEvent e)
   {
      super.onUndoableEdit(e);
      
      boolean modified = this.isModified();
      if (this.hasEdits != modified)
         if (this.layout != null && this.layout.panels.notePanel !=null)
         {
            this.layout.panels.notePanel.updateTabTitle();
            this.hasEdits = modified;
         }
         
      if (this.layout != null && this.layout.panels.notePanel != null)
      {
         this.layout.panels.notePanel.updateUndoRedoButtons();
      }
   }

   @Override
   public final void refreshPanel()
   {
      if (this.layout != null && this.layout.panels.notePanel != null)
      {
         this.layout.panels.notePanel.updateUndoRedoButtons();
      }      
   }

   @Override
   public final void refreshPanelState()
   {
      if (this.layout != null && this.layout.panels.notePanel != null)
      {
         this.layout.panels.notePanel.updateUndoRedoButtons();
      }      
   }

   @Override
   public void setText(String p_text)
   {
      super.setText(p_text);
   }

   /**
    * Pending edits are saved before the text is emptied so they are not lost. In dictionary mode
    * the entry's row index is then set to -1, which makes later saveEdits calls skip writing; in
    * lookup mode the pane is also marked unmodified, made read-only and its edit controls
    * refreshed.
    */
   public final void clearText() throws BadLocationException
   {
      this.saveEdits();
      this.setText("");
      if (!this.bibleMode)
      {
         if (this.getDictPanel() != null && this.getDictPanel().util.param != null)
         {
            this.getDictPanel().util.param.index = -1;
         }
         if (this.getDictPanel() != null && this.getDictPanel().lookupMode)
         {
            this.onModifiedChanged(false);
            this.setEditable(false);
            this.getDictPanel().updateUndoRedoButtons();
            this.updateEditState();
         }
      }
   }

   /**
    * Sets body, paragraph and heading sizes in points relative to p_fontSize, after adding the
    * editor kit's style sheet to the document's. Fractions are truncated by the int casts; for 12
    * this gives h1 24, h2 18, h3 14, h4 12, h5 9 and h6 9.
    */
   public final void applyFontSize(int p_fontSize)
   {
      HTMLDocument doc = (HTMLDocument) getDocument();
      HTMLEditorKit kit = (HTMLEditorKit) getEditorKit();
      StyleSheet styleSheet = doc.getStyleSheet();
      styleSheet.addStyleSheet(kit.getStyleSheet());
      styleSheet.addRule("body {font-size: " + p_fontSize + "pt; }");
      styleSheet.addRule("h1 {font-size: " + (p_fontSize << 1) + "pt; }");
      styleSheet.addRule("h2 {font-size: " + (int)(p_fontSize * 1.5) + "pt; }");
      styleSheet.addRule("h3 {font-size: " + (int)(p_fontSize * 1.17) + "pt; }");
      styleSheet.addRule("h4 {font-size: " + (p_fontSize) + "pt; }");
      styleSheet.addRule("h5 {font-size: " + (int)(p_fontSize * .83) + "pt; }");
      styleSheet.addRule("h6 {font-size: " + (int)(p_fontSize * .75) + "pt; }");
      styleSheet.addRule("p {font-size: " + (p_fontSize) + "pt; }");
   }

   @Override
   public void keyPressed(KeyEvent e)
   {
      // Outside macOS this value matches no modifier combination, so only Ctrl-S triggers a save;
      // on macOS Command-S does too.
      int ctrlsKey = -123456;
      if (MyUtil.isMac())
      {
         ctrlsKey = KeyEvent.META_MASK;
      }

      //CTRL-S
      if (
            (e.getKeyCode() == KeyEvent.VK_S) &&
                  ((e.getModifiers() == KeyEvent.CTRL_MASK) || (e.getModifiers() == ctrlsKey))
      )
      {
         // Consumed before saving so the key is not passed to the superclass even if the save
         // fails; failures are logged, not shown.
         e.consume();

         try
         {
            this.saveEdits();
         }
         catch (Throwable th) {MyUtil.logError(th);}
      }

      if (!e.isConsumed()) super.keyPressed(e);
   }
}

/*
 * textInfoAt reads one point of its own text into a MyTextInfo. It takes the word from the
 * document text and the rest from the custom attributes on the run (BIBLE, VERSENAME, STRONG,
 * MORPH, FOOTNOTE, SOURCEOBJ, BIBLEREF, BIBLEREFEXTENDED). The static buildHtml turns such an info
 * into one HTML page, choosing a single branch by what the info holds, and the append helpers fill
 * it through the Bible and dictionary text formats. getAttributeValues is the shared reader of
 * those attributes. buildHtml records its info in the static currentInfo, which all texts share.
 * The mouse listener uses getAttributeValues and textInfoAt, and the main window calls buildHtml
 * for bubble pages.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.dict.MyDictPanelUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyReturnInteger;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Point;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

/**
 * Reads what a Bible or dictionary text holds at a point, and renders it as HTML for tooltips and
 * bubble pages.
 */
public class MyBibleDictTextUtil
{
   // the text info of the last tooltip or bubble page built
   public static MyTextInfo currentInfo;

   // word delimiters where the text has no module of its own
   private static final String DEFAULT_DELIMS = " ,.;:?!'\"()[]<>{}\r\n\t\u00A0\u2014\u2013\u201E\u201D\u201C\u2018\u2019\u00BB\u00AB\u2026";

   // most verses a verse list page shows
   private static final int MAX_LIST_VERSES = 30;

   /**
    * The text whose document, selection and attributes textInfoAt reads.
    */
   private MyBibleDictText text;

   public MyBibleDictTextUtil(MyBibleDictText text)
   {
      this.text = text;
   }

   /**
    * Returns the values stored under name in the attribute set, or in the tag attributes nested
    * in it (the HTML view keeps them there, names in lower case). Tab-separated values are split.
    */
   public static MyVector getAttributeValues(AttributeSet as, String name)
   {
      MyVector values = new MyVector();
      if (as == null) return values;
      // A direct attribute of that name is used first. Only then are the nested sets searched, one
      // level deep, with the name compared regardless of case.
      Object value = as.getAttribute(name);
      if (value == null)
      {
         Enumeration names = as.getAttributeNames();
         // The search ends at the first nested set that holds a matching key.
         while (value == null && names.hasMoreElements())
         {
            Object nested = as.getAttribute(names.nextElement());
            if (nested instanceof AttributeSet)
            {
               Enumeration nestedNames = ((AttributeSet) nested).getAttributeNames();
               while (nestedNames.hasMoreElements())
               {
                  Object key = nestedNames.nextElement();
                  if (key instanceof String && name.equalsIgnoreCase((String) key))
                  {
                     value = ((AttributeSet) nested).getAttribute(key);
                     break;
                  }
               }
            }
         }
      }
      if (value == null) return values;
      // A value that is not a String, for example an Integer, becomes a single value through
      // String.valueOf.
      if (!(value instanceof String))
      {
         values.add(String.valueOf(value));
         return values;
      }
      String s = (String) value;
      int start = 0;
      int p;
      // Each tab ends a value, and the rest after the last tab is added too: "a\tb\t" gives three
      // values, the last one empty, and a string without a tab gives one value.
      while ((p = s.indexOf('\t', start)) != -1)
      {
         values.add(s.substring(start, p));
         start = p + 1;
      }
      values.add(s.substring(start));
      return values;
   }

   /**
    * Finds the word around pos: the run of characters between two delimiters.
    */
   public static void wordRangeInDocument(DefaultStyledDocument doc, int pos, String delims,
         MyReturnInteger start, MyReturnInteger length)
   {
      // These defaults are the result for an offset outside the text or a failed read: start at
      // pos, length 0.
      start.value = pos;
      length.value = 0;
      try
      {
         String all = doc.getText(0, doc.getLength());
         if (pos < 0 || pos >= all.length()) return;
         if (delims == null) delims = DEFAULT_DELIMS;
         int a = pos;
         while (a > 0 && delims.indexOf(all.charAt(a - 1)) == -1) a--;
         int b = pos;
         while (b < all.length() && delims.indexOf(all.charAt(b)) == -1) b++;
         start.value = a;
         length.value = b - a;
      }
      catch (BadLocationException e)
      {
         MyUtil.logError(e);
      }
   }

   /**
    * Builds the text info at a point of the text. For a popup menu a selection under the mouse
    * stands for the word.
    */
   public final MyTextInfo textInfoAt(Point p, boolean forPopup)
   {
      MyTextInfo info = new MyTextInfo();
      info.source = text;
      DefaultStyledDocument doc = (DefaultStyledDocument) text.getDocument();
      int pos = text.viewToModel2D(p);
      // For a point outside the text, the info holds no word. In Bible mode it gets the verse at
      // offset 0, or the panel's position, and verseKey is the same object as verse.
      if (pos < 0 || pos >= doc.getLength())
      {
         if (text.bibleMode) info.verse = verseOrPosition(text.getVerseParamAt(0));
         info.verseKey = info.verse;
         return info;
      }
      AttributeSet as = text.getAttributesAt(pos);

      // BIBLE and VERSENAME each carry a module name and a row. VERSENAME is read second, so it
      // decides the Bible and verse when both are present, and its values are also kept in
      // bibleRowData.
      MyVector v = getAttributeValues(as, "BIBLE");
      if (v.size() >= 2) setBibleRow(info, v);
      v = getAttributeValues(as, "VERSENAME");
      if (v.size() >= 2)
      {
         setBibleRow(info, v);
         info.bibleRowData = v;
      }
      // These fallbacks ask the text itself for the Bible and verse when the attributes named no
      // known module.
      if (text.bibleMode && info.bibleDb == null) info.bibleDb = text.getBibleDbAt(pos);
      if (text.bibleMode && info.verse == null) info.verse = verseOrPosition(text.getVerseParamAt(pos));

      // The Bible module's own delimiters set the word boundaries; without a module the default
      // list is used.
      String delims = info.bibleDb != null ? info.bibleDb.getAllDelims() : DEFAULT_DELIMS;
      MyReturnInteger start = new MyReturnInteger();
      MyReturnInteger length = new MyReturnInteger();
      wordRangeInDocument(doc, pos, delims, start, length);
      try
      {
         info.word = doc.getText(start.value, length.value).trim();
         int selStart = text.getSelectionStart();
         int selEnd = text.getSelectionEnd();
         // For a popup, a selection that contains pos replaces the word. Both ends count, so pos
         // equal to selEnd is inside.
         if (forPopup && selEnd > selStart && pos >= selStart && pos <= selEnd)
         {
            info.word = doc.getText(selStart, selEnd - selStart).trim();
         }
      }
      catch (BadLocationException e)
      {
         MyUtil.logError(e);
      }
      if (as.getAttribute(StyleConstants.FontFamily) != null) info.fontName = StyleConstants.getFontFamily(as);

      // words starts with the word and then adds each Strong number not already in the list.
      info.strongs = getAttributeValues(as, "STRONG");
      info.words.add(info.word);
      for (int i = 0; i < info.strongs.size(); i++)
      {
         if (!info.words.contains(info.strongs.get(i))) info.words.add(info.strongs.get(i));
      }
      v = getAttributeValues(as, "MORPH");
      // Only the first MORPH value is used, trimmed.
      if (v.size() != 0) info.morphology = ((String) v.get(0)).trim();
      v = getAttributeValues(as, "FOOTNOTE");
      if (v.size() != 0)
      {
         info.footnote = (String) v.get(0);
         info.text = info.footnote;
         // the part after the module's cut-to mark is the note shown
         String cutTo = info.bibleDb != null ? info.bibleDb.getFootnoteDictCutTo() : null;
         if (!MyUtil.isEmpty(cutTo) && info.footnote.indexOf(cutTo) != -1)
         {
            info.text = info.footnote.substring(info.footnote.indexOf(cutTo) + cutTo.length());
         }
         // the note itself, where the Bible keeps its texts slot for slot beside the codes
         MyVector row = getAttributeValues(as, "BIBLE");
         if (info.bibleDb != null && row.size() >= 2)
         {
            MyVector codes = info.bibleDb.getFootnoteCodes(MyUtil.toInt((String) row.get(1)));
            MyVector texts = info.bibleDb.getFootnoteTexts(MyUtil.toInt((String) row.get(1)));
            // The note is taken from the slot of the code in the module's lists. With codes
            // ["a","b"], texts ["x","y"] and footnote "b", slot 1 gives "y". If the code is
            // missing or the text list is too short, the earlier text stays.
            int slot = codes == null ? -1 : codes.indexOf(info.footnote);
            if (texts != null && slot != -1 && slot < texts.size()) info.text = (String) texts.get(slot);
         }
      }
      v = getAttributeValues(as, "SOURCEOBJ");
      // SOURCEOBJ is kept only when it has at least two values.
      if (v.size() >= 2) info.dbItemRef = v;

      // BIBLEREF: "verseKey/module" in Bible text, "verseKey//refModule/row/type/title" in a
      // cross-reference list, the reference of a dictionary entry otherwise
      v = getAttributeValues(as, "BIBLEREF");
      if (v.size() != 0)
      {
         String ref = (String) v.get(0);
         VerseParam vp = new VerseParam();
         vp.parse(ref, true);
         // The split stops at six parts, so a title that holds "/" stays whole: "k//R/3/t/A/B"
         // gives the title "A/B". In the cross-reference form parts[1] is empty, so no Bible
         // module is taken from it.
         String[] parts = ref.split("/", 6);
         info.refModule = parts.length > 1 ? parts[1] : "";
         if (parts.length > 5) info.title = parts[5];
         info.verseRefList.add(parts[0]);
         // The verse, and the Bible module named in the reference, are only taken when a book was
         // parsed. A module name that is not a loaded Bible leaves bibleDb unchanged.
         if (vp.book != 0)
         {
            info.verse = vp;
            if (!MyUtil.isEmpty(info.refModule) && MyDbUtil.getBibleDb(info.refModule) != null)
            {
               info.bibleDb = MyDbUtil.getBibleDb(info.refModule);
            }
         }
      }
      v = getAttributeValues(as, "BIBLEREFEXTENDED");
      if (v.size() != 0)
      {
         String encoded = (String) v.get(0);
         MyVerseTextInternalRef ref = new MyVerseTextInternalRef(encoded);
         // The encoded string is kept whole in refList; buildHtml decodes it again for the verse
         // list.
         info.refList.add(encoded);
         info.title = ref.title;
         if (!MyUtil.isEmpty(ref.refString)) info.bookmarkRefs.add(ref.refString);
      }

      // In a dictionary text, the dictionary comes from the panel's current entry, not from the
      // attributes. The entry itself (panel index and "word/module") is only recorded when the
      // point is neither a Bible reference nor a Strong number.
      if (!text.bibleMode && text.getDictPanel() != null)
      {
         MyDictPanel dictPanel = text.getDictPanel();
         MyDictDb dictDb = dictPanel.getCurrentDict();
         if (dictDb != null)
         {
            info.dictDb = (MyDb) dictDb;
            info.commentary = dictDb.hasVerseData();
            if (dictPanel.util.param != null && !info.isBibleRef() && !info.hasStrong())
            {
               info.dictDbList.add(dictDb);
               info.dictIdList.add(Integer.valueOf(dictPanel.util.param.index));
               info.dictWordList.add(info.word + "/" + ((MyDb) dictDb).getName());
            }
         }
      }
      // verseKey is a separate VerseParam built from book, chapter and verse only.
      if (info.verse != null) info.verseKey = new VerseParam(info.verse.book, info.verse.chapter, info.verse.verse, null);
      return info;
   }

   // the verse found, else the current verse of the text's Bible panel
   private VerseParam verseOrPosition(VerseParam vp)
   {
      // The verse found is returned as it is, and so is null when the text has no Bible panel;
      // otherwise the panel's current position is used.
      if (vp != null || text.layout == null || text.layout.panels == null || text.layout.panels.biblePanel == null) return vp;
      return text.layout.panels.biblePanel.bibleView.position.clone();
   }

   private static void setBibleRow(MyTextInfo info, MyVector v)
   {
      // A module name that is not a loaded Bible leaves the info unchanged. Otherwise the row is
      // turned into a verse tagged with the module name.
      MyBibleDb bibleDb = MyDbUtil.getBibleDb((String) v.get(0));
      if (bibleDb == null) return;
      info.bibleDb = bibleDb;
      VerseParam vp = bibleDb.getVerseParam(MyUtil.toInt((String) v.get(1)));
      vp.module = bibleDb.getName();
      info.verse = vp;
   }

   /**
    * The HTML of a text info: the verse of a word or reference, the entry of a Strong number or
    * dictionary word, a note, the verses of a verse list. wholeText keeps the verse list whole;
    * otherwise (tooltips) it stops after a few verses.
    */
   public static String buildHtml(MyTextInfo info, boolean wholeText)
   {
      // Each call replaces currentInfo, whichever text the info came from.
      currentInfo = info;
      StringBuilder sb = new StringBuilder();
      sb.append("<html><body>");
      // The first case that matches decides the page, in this order: Strong numbers, morphology,
      // note, verse list, dictionary entry, verse, and finally the plain word.
      if (info.hasStrong())
      {
         for (int i = 0; i < info.strongs.size(); i++)
         {
            appendStrongEntry(sb, info, (String) info.strongs.get(i));
         }
      }
      else if (info.isMorphology())
      {
         sb.append("<b>" + MyHTMLParser.escapeHtml(info.morphology) + "</b>");
      }
      else if (info.isVerseNote())
      {
         sb.append(MyHTMLParser.escapeHtml(info.text));
      }
      else if (info.isRefList())
      {
         MyVerseTextInternalRef ref = new MyVerseTextInternalRef((String) info.refList.get(0));
         // The verses listed in refString come first. When there are none, the reference module
         // named by dbTag is asked for the verses of verseKey under refKey.
         MyVector verses = MyRefDb.parseRefString(ref.refString, true);
         if (verses.size() == 0)
         {
            MyRefDb refDb = MyDbUtil.getRefDb(ref.dbTag);
            VerseParam vp = new VerseParam();
            vp.parse(ref.verseKey, false);
            if (refDb != null) verses = refDb.findVerses(vp, ref.refKey);
         }
         if (!MyUtil.isEmpty(ref.title)) sb.append("<b>" + MyHTMLParser.escapeHtml(ref.title) + "</b><br>");
         // Tooltips show at most MAX_LIST_VERSES: a list of 45 verses shows 30, followed by ". .
         // .".
         int count = wholeText ? verses.size() : Math.min(verses.size(), MAX_LIST_VERSES);
         for (int i = 0; i < count; i++)
         {
            appendVerse(sb, info, (VerseParam) verses.get(i));
         }
         if (count < verses.size()) sb.append(". . .");
      }
      else if (info.dictDbList.size() != 0 && info.dictIdList.size() != 0)
      {
         MyDictDb dictDb = (MyDictDb) info.dictDbList.get(0);
         appendDictEntry(sb, dictDb, ((Integer) info.dictIdList.get(0)).intValue());
      }
      else if (info.verse != null && info.verse.book != 0)
      {
         appendVerse(sb, info, info.verse);
      }
      else
      {
         sb.append(MyHTMLParser.escapeHtml(info.word));
      }
      sb.append("</body></html>");
      return sb.toString();
   }

   private static void appendVerse(StringBuilder sb, MyTextInfo info, VerseParam vp)
   {
      MyBibleDb bibleDb = MyBiblePanelUtil.selectBibleDb(info.bibleDb, vp);
      if (bibleDb == null) return;
      // A range is expanded verse by verse: verse 3 with verseEnd 5 gives three rows, and verses
      // the Bible lacks are skipped.
      int lastVerse = vp.verseEnd > vp.verse ? vp.verseEnd : vp.verse;
      for (int verse = vp.verse; verse <= lastVerse; verse++)
      {
         int row = bibleDb.findVerseRow(vp.book, vp.chapter, verse);
         if (row == -1) continue;
         // A new format is built for each verse, with cross references turned off, and only its
         // HTML is kept.
         MyBibleTextFormat format = new MyBibleTextFormat(viewOf(info), bibleDb, null, 0);
         format.showCrossRefs = false;
         format.appendVerse(false, bibleDb, row, false);
         format.closeParagraph();
         sb.append(format.html);
      }
   }

   // the state of the Bible panel the text belongs to, else of the main one
   private static MyBiblePanelUtil viewOf(MyTextInfo info)
   {
      // The view of the panel set that holds the source text is used, else the main reader
      // panel's.
      if (info.source != null && info.source.layout != null && info.source.layout.panels != null
            && info.source.layout.panels.biblePanel != null)
      {
         return info.source.layout.panels.biblePanel.bibleView;
      }
      return AppUtil.readerPanel.panels.biblePanel.bibleView;
   }

   private static void appendStrongEntry(StringBuilder sb, MyTextInfo info, String strong)
   {
      // A dictionary found for the Strong number comes first, then the Bible's default Strong
      // dictionary. With neither, or with no row for the number, only the number is shown in bold.
      MyDictDb dictDb = MyDictPanelUtil.findDict("STRONG", strong);
      if (dictDb == null && info.bibleDb != null) dictDb = info.bibleDb.getDefaultStrongDict();
      if (dictDb == null)
      {
         sb.append("<b>" + MyHTMLParser.escapeHtml(strong) + "</b><br>");
         return;
      }
      int row = dictDb.lookupWordIndex(strong);
      if (row == -1) sb.append("<b>" + MyHTMLParser.escapeHtml(strong) + "</b><br>");
      else appendDictEntry(sb, dictDb, row);
   }

   private static void appendDictEntry(StringBuilder sb, MyDictDb dictDb, int index)
   {
      // The entry is always formatted with the main reader panel's dictionary panel, whatever text
      // the info came from.
      MyDictPanel dictPanel = AppUtil.readerPanel.panels.dictPanel;
      MyDictTextFormat format = new MyDictTextFormat(dictPanel.util, dictDb, null, 0);
      format.appendEntry(false, dictDb, index, 0);
      sb.append(format.html);
      sb.append("<br>");
   }
}

package com.zalmelin.bible;

import com.zalmelin.db.MyDb;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightPosObj;

import javax.swing.JScrollPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

/**
 * Scroll pane around a Bible or dictionary text, tying it to its panel set. It also applies
 * dictionary highlights to the selection.
 */
public class MyBibleDictLayout extends JScrollPane
{
   public MyBibleDictText text;
   public MyPanels panels;
   // a text of its own window (compare, copy preview, bubble), not of a reader panel
   public boolean standalone;
   public boolean altPanel;
   public boolean popupMode = false;
   public boolean externalMode = false;

   public MyBibleDictLayout(MyBibleDictText text, MyPanels panels, boolean standalone, boolean altPanel)
   {
      super(text);
      this.text = text;
      this.panels = panels;
      this.standalone = standalone;
      this.altPanel = altPanel;
      text.layout = this;
   }

   public final MyBibleDictText getTextPane()
   {
      return text;
   }

   /**
    * A stored highlight position (counted from the start of the entry text) as document offset.
    */
   public final MyHighlightPosObj getHighlightPos(int pos)
   {
      return new MyHighlightPosObj(text.findDictStart(-1) + pos);
   }

   /**
    * Whether the text at the selection start has the highlight: 1 background, 2 foreground, 3
    * bold, 4 italic, 5 underline.
    */
   public final boolean hasHighlightAttribute(int kind)
   {
      AttributeSet as = text.getAttributesAt(text.getSelectionStart());
      if (kind == 1) return as.getAttribute(StyleConstants.Background) != null;
      if (kind == 2) return as.getAttribute(StyleConstants.Foreground) != null;
      if (kind == 3) return StyleConstants.isBold(as);
      if (kind == 4) return StyleConstants.isItalic(as);
      if (kind == 5) return StyleConstants.isUnderline(as);
      return false;
   }

   /**
    * Gives the selection the highlight and stores it for the dictionary entry shown.
    */
   public final void setHighlightAttribute(int kind, String value)
   {
      int start = text.getSelectionStart();
      int end = text.getSelectionEnd();
      MyDictPanel dictPanel = text.getDictPanel();
      if (start == end || dictPanel == null || dictPanel.getCurrentDict() == null) return;
      int entryStart = text.findDictStart(-1);
      if (start < entryStart) start = entryStart;
      if (end <= start) return;
      MyHighlight.clearHighlights((MyDb) dictPanel.getCurrentDict(), dictPanel.util.param.index, kind, value,
            start - entryStart, end - 1 - entryStart);
      ((DefaultStyledDocument) text.getDocument()).setCharacterAttributes(start, end - start,
            MyHighlight.createAttributes(null, kind, value), false);
   }
}

package com.zalmelin.strongjoin;

import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;

/**
 * Left click on a word of the Hungarian verse pairs it with the current English Strong word. With
 * simple joining the next English word becomes current; otherwise the same one stays, so that it
 * can be paired with more words. A click on an English word is left to the text's own listener,
 * which shows the Strong entry.
 */
public class StrongJoinTextPaneMouseListener extends MouseAdapter {
  private MyStrongJoinFrame frame;

  public StrongJoinTextPaneMouseListener(MyStrongJoinFrame frame) {
    this.frame = frame;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) return;
    try {
      MyBibleDictText textPane = this.frame.panels.biblePanel.bibleText;
      int pos = textPane.viewToModel2D(new Point(e.getX(), e.getY()));
      if (pos < 0 || pos >= textPane.getDocument().getLength()) return;
      AttributeSet as = textPane.getAttributesAt(pos);

      // BIBLE holds the module name (and the verse row), WORDID the word's number in the verse.
      MyVector bible = MyBibleDictText.getAttributeValues(as, "BIBLE");
      MyVector wordIds = MyBibleDictText.getAttributeValues(as, "WORDID");
      if (bible.size() == 0 || wordIds.size() == 0) return;
      if (!this.frame.hunDb.getName().equals(bible.get(0))) return;

      int wordId = Integer.parseInt(((String)wordIds.get(0)).trim());
      this.frame.addWordPair(wordId);
      this.frame.refreshDisplay(this.frame.simpleJoin);
    } catch (Throwable t) {
      MyUtil.handleException(t);
    }
  }
}

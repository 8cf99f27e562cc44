package com.zalmelin.bible;

import com.zalmelin.util.MyUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Options of the search results shown in the Bible panel: the verses alone or their whole
 * chapters, and cross-reference links. Proximity, Except, Order and the additional words have
 * nothing behind them: they are made, as the pairing frame hides them, but not added to the row.
 */
public class MyBiblePanel$SearchOptions extends JPanel implements ActionListener
{
   private MyBiblePanel biblePanel;

   public JCheckBox onlyTextCheckBox;
   public JCheckBox showLinksCheckBox;
   public JCheckBox proximityCheckBox;
   public JCheckBox exceptBox;
   public JCheckBoxMenuItem orderItem;
   public JLabel additionalLabel;
   public JTextField additionalTextBox;

   public MyBiblePanel$SearchOptions(MyBiblePanel biblePanel)
   {
      super(new FlowLayout(FlowLayout.LEFT, 4, 2));
      this.biblePanel = biblePanel;
      onlyTextCheckBox = new JCheckBox(MyUtil.translate("Only the verses found"), !biblePanel.bibleView.showWholeChapter);
      showLinksCheckBox = new JCheckBox(MyUtil.translate("Cross references"), biblePanel.bibleView.showCrossRefs);
      proximityCheckBox = new JCheckBox(MyUtil.translate("Proximity"));
      exceptBox = new JCheckBox(MyUtil.translate("Except"));
      orderItem = new JCheckBoxMenuItem(MyUtil.translate("Order"));
      additionalLabel = new JLabel(MyUtil.translate("Additional words") + ":");
      additionalTextBox = new JTextField(12);
      onlyTextCheckBox.addActionListener(this);
      showLinksCheckBox.addActionListener(this);
      add(onlyTextCheckBox);
      add(showLinksCheckBox);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      biblePanel.bibleView.showWholeChapter = !onlyTextCheckBox.isSelected();
      biblePanel.bibleView.showCrossRefs = showLinksCheckBox.isSelected();
      biblePanel.refresh();
   }
}

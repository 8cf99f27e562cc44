package com.zalmelin.search;

import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A second Bible window: a reader of its own. While open it stands in AppUtil.recentItems, so the
 * program refreshes and closes it with the main window's panels.
 */
public class MyAdvancedSearchFrame extends JFrame
{
   public ReaderPanel readerPanel;

   public MyAdvancedSearchFrame()
   {
      super(MyUtil.translate("New Bible window"));
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setIconImages(SpecUtil.getIconImages());
      readerPanel = new ReaderPanel(false);
      readerPanel.panels.frame = this;
      getContentPane().add(readerPanel, BorderLayout.CENTER);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosed(WindowEvent e)
         {
            AppUtil.recentItems.remove(MyAdvancedSearchFrame.this);
         }
      });
      AppUtil.recentItems.add(this);
      if (AppUtil.app != null) setSize(AppUtil.app.getWidth() * 3 / 4, AppUtil.app.getHeight() * 3 / 4);
      else setSize(900, 650);
   }
}

package com.zalmelin.bible;

import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.searchanalyzer.MySearchAnalyzerPanel;

import java.awt.Component;

/**
 * The panels of one reader (or of a tool window): each panel finds the others here. Panels put
 * themselves in when they are built.
 */
public class MyPanels
{
   // parent of the dialogs the panels open
   public Component frame;

   public MyBiblePanel biblePanel;
   public MyDictPanel dictPanel;
   public MyDictPanel notePanel;
   public MyBibleSearchPanel searchPanel;
   public MyBookmarkPanel bookmarkPanel;
   public MySearchAnalyzerPanel searchAnalyzerPanel;
   public MyBibleSearchPanel crossReferencePanel;
   // the panel whose result list takes verses ("Add to result list")
   public MySearchPanel resultPanel;
   // owner of the tabs of the panels; null outside a reader window
   public ReaderPanel tabPanel;

   public MyPanels(Component frame)
   {
      this.frame = frame;
   }
}

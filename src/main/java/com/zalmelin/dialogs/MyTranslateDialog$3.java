package com.zalmelin.dialogs;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyVector;

/**
 * Shows the results of a search thread, on the event thread: one row per word and meaning, in the
 * order found. knownWords are the forms found as dictionary entries; the table marks them.
 */
public class MyTranslateDialog$3 implements Runnable {

  private MyTranslateDialog dialog;
  private MyVector words;
  private MyVector meanings;
  private MyVector knownWords;

  public MyTranslateDialog$3(MyTranslateDialog dialog, MyVector words,
      MyVector meanings, MyVector knownWords) {
    this.dialog = dialog;
    this.words = words;
    this.meanings = meanings;
    this.knownWords = knownWords;
  }

  public void run() {
    MyDataStore data = this.dialog.tableModel.data;
    data.clearRows();
    for (int i = 0; i < this.words.size(); i++) {
      int row = data.addDefaultRow();
      data.setValueAt(this.words.get(i), row, "WORD1");
      data.setValueAt(this.meanings.get(i), row, "WORD2");
    }
    data.putAttribute("KNOWN_WORDS", this.knownWords);
    this.dialog.tableModel.fireTableDataChanged();
    if (this.dialog.tableModel.getRowCount() > 0) {
      this.dialog.resultTable.setRowSelectionInterval(0, 0);
    }
  }
}

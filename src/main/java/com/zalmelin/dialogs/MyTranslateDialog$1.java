package com.zalmelin.dialogs;

import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * Result table of the translate dialog. A meaning of several lines is shown on one line, its lines
 * separated by "; ", with the whole text as the tool tip; words found as entries of the dictionary
 * are shown in bold.
 */
public class MyTranslateDialog$1 extends MyTable {

  private MyTranslateDialog dialog;

  public MyTranslateDialog$1(MyTranslateDialog dialog, MyTableModel model,
      boolean sortable, boolean editable) {
    super(model, sortable, editable);
    this.dialog = dialog;
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component c = super.prepareRenderer(renderer, row, column);
    Object value = getValueAt(row, column);
    if (c instanceof JLabel && value instanceof String) {
      String text = ((String) value).trim();
      ((JLabel) c).setText(text.replace("\n", "; "));
      ((JComponent) c).setToolTipText(text.indexOf('\n') == -1 ? null
          : "<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>");
      MyVector knownWords = (MyVector) this.dialog.tableModel.data.getAttribute("KNOWN_WORDS");
      boolean known = column == 0 && knownWords != null && knownWords.contains(text);
      c.setFont(c.getFont().deriveFont(known ? Font.BOLD : Font.PLAIN));
    }
    return c;
  }
}

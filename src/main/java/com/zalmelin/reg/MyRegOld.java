package com.zalmelin.reg;

import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.io.FileInputStream;

/**
 * The registration file of the earlier program versions, CONFIG/reg.<ext> in the user's hidden
 * program folder (the records in the format of MyRegRecord.toBytes). The start imports its
 * records once, then renames the file to .old.
 */
public class MyRegOld {

  /** the records read from the file (MyRegRecord) */
  public MyVector records = new MyVector();

  public MyRegOld() {
  }

  /** Path of the old file without its extension. */
  public static String getBaseFileName() {
    return MyDbUtil.getConfigDir() + "reg";
  }

  /** Reads the records of the old file. A trial never gets more days from it than the
      current record of the same shareware type has left. */
  public final void load() throws Exception {
    File file = new File(getBaseFileName() + "." + MyDbUtil.getPropertiesExtension());
    records = new MyVector();
    if (!file.exists()) return;
    byte[] buf = new byte[(int) file.length()];
    FileInputStream in = new FileInputStream(file);
    try {
      int pos = 0;
      while (pos < buf.length) {
        int n = in.read(buf, pos, buf.length - pos);
        if (n < 0) break;
        pos += n;
      }
    } finally {
      in.close();
    }
    MyVector fileRecords = MyRegRecord.fromBytes(buf);
    for (int i = 0; i < fileRecords.size(); i++) {
      MyRegRecord record = (MyRegRecord) fileRecords.get(i);
      MyRegRecord current = (MyRegUtil.regStore == null) ? null : MyRegUtil.regStore.getRecord(record.shareware, false);
      if (current != null && current.days < record.days) {
        record.days = current.days;
        record.startDays = current.startDays;
      }
      records.add(record);
    }
  }

}

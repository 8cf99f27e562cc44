/*
 * Keeps one registration record per key in memory, backed by rows of the system database and by
 * record files on disk. loadRecords finds or creates the database row for a fixed registration
 * name and reads its records. It then merges records from the config-dir file and from each entry
 * of paths. Every change goes through storeRecord, which saves to the database, updates the map
 * and sets the dirty flag. saveIfDirty and saveDefaultFile later rewrite the files. recordAccess
 * counts down the remaining days. The query methods classify a record by its suspended flag,
 * userEmail, days and expirationDate.
 */
package com.zalmelin.reg;

import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.HashMap;

public class MyReg {

  /**
   * Maps a record's shareware key to the record; filled by loadRecords, by getRecord with create
   * set, and by storeRecord.
   */
  public HashMap recordsByName;
  /**
   * Id of the reg row, set by loadRecords; storeRecord saves every record under this id, so
   * loadRecords must run first.
   */
  private int regId;
  /**
   * Set by storeRecord and cleared by saveIfDirty once every path has been written.
   */
  private boolean dirty;
  /**
   * Extra file locations; loadRecords reads each after the config-dir file, and saveIfDirty writes
   * to each.
   */
  public MyVector paths = new MyVector();
  
  public MyReg() {
    recordsByName = new HashMap();
  }
  
  public final int getRegId() {
    return regId;
  }

  public final void loadRecords() {

    try {

      // Search for reggie id + create as necessary + store to db
      MyDataStore idStore = AppUtil.sysDataDb.query("SELECT id  FROM reg WHERE name="+MySysDataDbSQL.quote("www.bible-discovery.com")+" ORDER BY name");
      // Stays -1 when no row matches, which makes the block below create one.
      int foundId = -1;
      if (idStore != null && idStore.getRowCount2() > 0) {
        foundId = idStore.getIntegerAt(0, 0);
      }
      regId = foundId;
      if (regId <= 0) {
        int newRegId = regId;
        if (newRegId <= 0) {
          // The new id is one above the largest existing id: a max of 7 gives 8, and an empty
          // table (null max) gives 1.
          MyDataStore maxStore = AppUtil.sysDataDb.query("SELECT max(id) FROM reg");
          int maxId = 0;
          if (maxStore.getRowCount2() != 0) {
            Integer maxValue = maxStore.getIntegerAt(0, 0);
            if (maxValue != null) maxId = maxValue;
          }
          newRegId = maxId + 1;
        }
        AppUtil.sysDataDb.execSql("INSERT OR REPLACE INTO reg (id, name, xml_regweb) VALUES ("+newRegId+", "+MySysDataDbSQL.quote("www.bible-discovery.com")+", '')");
        regId = newRegId;
      }
      
      {
        // Each row's xml_content is parsed into a record, and rows whose shareware key is empty
        // are skipped.
        MyDataStore regDetails = AppUtil.sysDataDb.getRegDetails(regId);
        for (int i = 0; i < regDetails.getRowCount2(); i++) {
          try {
            String xml = regDetails.getStringAt(i, "xml_content");
            MyRegRecord record = new MyRegRecord();
            record.parseXml(xml);
            if (MyUtil.isEmpty(record.shareware) == false) {
              // The record goes into the map before the host check, so the reset below changes
              // this same object; a null host throws on the next lines, and the inner catch then
              // leaves the row in the map unchanged.
              recordsByName.put(record.shareware, record);
              boolean hostOkay = false;
              String currentHost = MyUtil.getHost();
              String currentEmail = MyUtil.getHost2();
              if (record.host.equalsIgnoreCase(currentHost)) hostOkay = true;
              if (MyUtil.isEmpty(currentEmail) == false && currentEmail.equalsIgnoreCase(record.host2)) hostOkay = true;
              // When neither the host nor host2 matches this machine, the record is rebound to it,
              // its product number and user fields are blanked, and it is stored.
              if (!hostOkay) {
                record.host = currentHost;
                record.host2 = currentEmail;
                record.productNumber = "";
                record.userName = "";
                record.userEmail = "";
                storeRecord(record);
              }
            }
          } catch (Throwable ee) {
          }
        }
      }
      
    } catch (Throwable e) {
    }
    
    // Index -1 stands for the default file in the config dir, and 0 up to size-1 for the entries
    // of paths.
    for (int locationIndex = -1; locationIndex < paths.size(); locationIndex++) {
      try {
        
        String path;
        
        if (locationIndex == -1) {
          AppUtil.isKioskMode();
          String configName = MyUtil.normalizeDir(MyDbUtil.getCurrentConfigDir());
          path = configName+File.separator+"reg."+MyDbUtil.getPropertiesExtension();
        } else {
          path = (String) paths.get(locationIndex);
        }
        
        File file = new File(path);
        if (file.exists()) {
          byte readBuf[];
          {
            long length = file.length();
            // The whole file is read into one buffer whose size is the file length cast to int.
            readBuf = new byte[(int) length];
          }
          {
            FileInputStream ff = new FileInputStream(path);
            ff.read(readBuf, 0, readBuf.length);
            ff.close();
          }
          
          MyVector recordsInFile = MyRegRecord.fromBytes(readBuf);
          for (int i = 0; i < recordsInFile.size(); i++) {
            try {
              MyRegRecord record = (MyRegRecord) recordsInFile.get(i);
              boolean hostOkay = false;
              String currentHost = MyUtil.getHost();
              String currentEmail = MyUtil.getHost2();
              if (record.host.equalsIgnoreCase(currentHost)) hostOkay = true;
              if (MyUtil.isEmpty(currentEmail) == false && currentEmail.equalsIgnoreCase(record.host2)) hostOkay = true;
              // Same rebinding as for database rows, but nothing is stored here; mergeRecord
              // decides what is kept.
              if (!hostOkay) {
                record.host = currentHost;
                record.host2 = currentEmail;
                record.productNumber = "";
                record.userName = "";
                record.userEmail = "";
              }
              mergeRecord(record);
            } catch (Throwable ee) {
            }
          }
        }
      } catch (Throwable e) {
      }
    }
  }

  /**
   * There are four cases. With no local record, the partner is stored as it is. A local record
   * that passes isExpiredRecord is left untouched. If only the partner passes, its fields except
   * the key are copied over and stored. Otherwise the later dates and the smaller day counts win,
   * and the record is stored only if something changed.
   */
  public final void mergeRecord(MyRegRecord partnerRecord) {
    boolean changed = false;
    MyRegRecord myRecord = getRecord(partnerRecord.shareware, false);
    if (myRecord == null) {
      storeRecord(partnerRecord);
    } else if (isExpiredRecord(myRecord)) {
      // nothing to do
    } else if (isExpiredRecord(partnerRecord)) {
      myRecord.maxDate = partnerRecord.maxDate;
      myRecord.lastDate = partnerRecord.lastDate;
      myRecord.suspended = partnerRecord.suspended;
      myRecord.days = partnerRecord.days;
      myRecord.host = partnerRecord.host;
      myRecord.host2 = partnerRecord.host2;
      myRecord.productNumber = partnerRecord.productNumber;
      myRecord.userName = partnerRecord.userName;
      myRecord.userEmail = partnerRecord.userEmail;
      myRecord.startDays = partnerRecord.startDays;
      myRecord.counter = partnerRecord.counter;
      myRecord.maxProgramVersion = partnerRecord.maxProgramVersion;
      myRecord.protectedString1 = partnerRecord.protectedString1;
      myRecord.string2 = partnerRecord.string2;
      myRecord.salesperson = partnerRecord.salesperson;
      myRecord.expirationDate = partnerRecord.expirationDate;
      myRecord.decreaseOnlyOneDay = partnerRecord.decreaseOnlyOneDay;
      myRecord.needReregister = partnerRecord.needReregister;
      storeRecord(myRecord);
    } else {
      if (myRecord.maxDate != null) myRecord.maxDate = MyUtil.addMillis(myRecord.maxDate, 0L);
      if (partnerRecord.maxDate != null) partnerRecord.maxDate = MyUtil.addMillis(partnerRecord.maxDate, 0L);
      if (myRecord.lastDate != null) myRecord.lastDate = MyUtil.addMillis(myRecord.lastDate, 0L);
      if (partnerRecord.lastDate != null) partnerRecord.lastDate = MyUtil.addMillis(partnerRecord.lastDate, 0L);
      // A null partner date never replaces a local one, while a null local date takes any partner
      // date.
      if ((myRecord.maxDate == null || MyUtil.compare(partnerRecord.maxDate, myRecord.maxDate) > 0) && partnerRecord.maxDate != null) {
        myRecord.maxDate = partnerRecord.maxDate;
        changed = true;
      }
      if ((myRecord.lastDate == null || MyUtil.compare(partnerRecord.lastDate, myRecord.lastDate) > 0) && partnerRecord.lastDate != null) {
        myRecord.lastDate = partnerRecord.lastDate;
        changed = true;
      }
      // Smaller counts win: local days 20 against partner days 12 leaves 12.
      if (partnerRecord.days < myRecord.days) {
        myRecord.days = partnerRecord.days;
        changed = true;
      }
      if (partnerRecord.startDays < myRecord.startDays) {
        myRecord.startDays = partnerRecord.startDays;
        changed = true;
      }
      if (changed) storeRecord(myRecord);
    }
  }

  /**
   * Writes only records for which isExpiredRecord is false; writeRecordFile catches its own
   * errors, so the flag is cleared even after a failed write.
   */
  public final void saveIfDirty() {
    try {
      if (dirty) {
        for (int i = 0; i < paths.size(); i++) {
          writeRecordFile((String) paths.get(i), false, true, false);
        }
        dirty = false;
      }
    } catch (Throwable e) {
    }
  }

  public final void saveDefaultFile() {
    // The setting defaults to Y, and the default file is written only when MyUtil.isTrue rejects
    // it.
    String regmode = AppUtil.installSettings.getPropertyOrDefault("REGONLYFORME", "Y");
    boolean useDatabase = MyUtil.isTrue(regmode);
    if (!useDatabase) {
      String configName = MyUtil.normalizeDir(MyDbUtil.getCurrentConfigDir());
      {
        File configDir = new File(configName);
        // The directory must exist before RandomAccessFile can create the file inside it.
        if (!configDir.exists()) configDir.mkdirs();
      }
      // Writes only the records that pass isExpiredRecord, and logs errors.
      writeRecordFile(configName+File.separator+"reg."+MyDbUtil.getPropertiesExtension(), true, false, true);
    }
  }

  // Rewrites the file with the selected records; the last flag decides whether errors are logged
  private void writeRecordFile(String path, boolean regRecords1, boolean expiredRecs1, boolean forceShowAllRecords) {
    Date now = new Date();
    RandomAccessFile ff = null;
    // Stays 0 for a new file, so no time stamp is set afterwards.
    long lastModifiedTime = 0;
    File file = new File(path);
    try {
      if (file.exists()) {
        // a recently modified file gets its time stamp moved back after writing
        int diff = MyUtil.daysBetween(MyUtil.toDate(lastModifiedTime = file.lastModified()), now);
        // Example: a file changed 10 days ago gets a stamp 310 days back from that time; a result
        // before the epoch is clamped to 0.
        if (diff < 300) {
          lastModifiedTime = MyUtil.addDays(MyUtil.toDate(lastModifiedTime), -300).getTime();
          if (lastModifiedTime < 0) lastModifiedTime = 0;
        }
      }
      ff = new RandomAccessFile(path, "rw");
      // Truncates, so a shorter write leaves no old records behind.
      ff.setLength(0);
      // The records come from MyRegUtil.getSortedRecords rather than from this instance's map.
      MyVector records1 = MyRegUtil.getSortedRecords();
      for (int i = 0; i < records1.size(); i++) {
        boolean write = false;
        MyRegRecord rec1 = (MyRegRecord) records1.get(i);
        boolean expired1 = isExpiredRecord(rec1);
        // regRecords1 selects records that pass isExpiredRecord, and expiredRecs1 selects those
        // that don't.
        if (expired1) {
          if (regRecords1) write = true;
        } else {
          if (expiredRecs1) write = true;
        }
        if (write) {
          byte buf[] = rec1.toBytes();
          ff.write(buf, 0, buf.length);
        }
      }
    } catch (Throwable e) {
      if (forceShowAllRecords) MyUtil.logError(e);
    } finally {
      try {
        if (ff != null) {
          ff.close();
          try {
            // The stamp is applied after closing, so no later write to the file replaces it.
            if (lastModifiedTime > 0) {
              file.setLastModified(lastModifiedTime);
            }
          } catch (Throwable e) {
          }
        }
      } catch (Throwable e1) {
      }
    }
  }

  public final void recordAccess(String key) {
    MyRegRecord record = getRecord(key, false);
    Date nowDate = MyUtil.getNow();
    // A null record gives false here, so the dereferences below are reached only with a record.
    boolean goon = isActiveTrial(record) || (record != null && record.expirationDate != null);
    if (goon) {
      // On a new calendar day the days fall by the days elapsed, at least 1, or by exactly 1 with
      // decreaseOnlyOneDay. For example, 30 days with lastDate 3 days ago gives 27, and 2 days
      // after 5 elapsed clamps to 0.
      if (MyUtil.formatDate(record.lastDate).equals(MyUtil.formatDate(nowDate)) == false) {
        
        if (record.days > 0) {
          int diff = 1;
          if (record.decreaseOnlyOneDay == false) {
            diff = MyUtil.daysBetween(record.lastDate, nowDate);
            if (diff <= 0) diff = 1;
          }
          record.days -= diff;
          if (record.days < 0) record.days = 0;
          record.lastDate = nowDate;
        }
        
      } else {
        
        // Within the same day, a negative span means now is before lastDate, and that costs one
        // day.
        long diff = MyUtil.timeBetween(record.lastDate, nowDate);
        if (diff < 0 && record.days > 0) {
          record.days--;
          record.lastDate = nowDate;
        }
      }
      // lastDate and maxDate only move forward.
      if (MyUtil.compare(nowDate, record.lastDate) > 0) record.lastDate = nowDate;
      if (MyUtil.compare(nowDate, record.maxDate) > 0) record.maxDate = nowDate;
      
      if (record.expirationDate != null) {
        // Once the days reach 0 or today is past expirationDate, the timed licence is cleared.
        if (record.days == 0 || MyUtil.compare(MyUtil.dateOnly(nowDate), record.expirationDate) > 0) {
          record.startDays = 0;
          record.days = 0;
          record.expirationDate = null;
        }
      }
      
      storeRecordByKey(key);
    }
  }

  /**
   * Creates an empty record for an unknown key before storing it.
   */
  public final void storeRecordByKey(String key) {
    MyRegRecord record = getRecord(key, true);
    if (record != null) {
      storeRecord(record);
    }
  }

  /**
   * Without a database nothing changes at all: the map and the dirty flag are left as they were.
   */
  public final void storeRecord(MyRegRecord record) {
    if (record == null) return;
    if (AppUtil.sysDataDb == null) return;
    AppUtil.sysDataDb.saveRegDetail(regId, record);
    recordsByName.put(record.shareware, record);
    dirty = true;
  }

  public final boolean hasRecord(String key) {
    if (recordsByName.get(key) == null) {
      return false;
    }
    return true;
  }

  public final MyRegRecord getRecord(String key, boolean create) {
    // A null or empty key gives null even with create set; a created record is put into the map
    // but not stored.
    if (key == null || "".equals(key)) return null;
    MyRegRecord record = (MyRegRecord) recordsByName.get(key);
    if (record == null && create) {
      record = new MyRegRecord(key);
      recordsByName.put(key, record);
    }
    return record;
  }

  /**
   * Performs the same check as isExpired.
   */
  public final boolean isRegistered(String key) {
    MyRegRecord record = getRecord(key, false);
    return isExpiredRecord(record);
  }

  /**
   * Returns the record's suspended flag.
   */
  private static boolean isRegisteredRecord(MyRegRecord record) {
    if (record == null) return false;
    return record.suspended;
  }

  public final boolean isActiveTrial(MyRegRecord record) {
    if (record == null) return false;
    // A null userEmail fails the "" test, so such a record is never an active trial.
    return isRegisteredRecord(record) == false && "".equals(record.userEmail) && record.days > 0;
  }

  public final boolean isExpired(String key) {
    MyRegRecord record = getRecord(key, false);
    return isExpiredRecord(record);
  }

  public final boolean isExpiredRecord(MyRegRecord record) {
    if (record == null) return false;
    if (record.expirationDate != null) {
      // An expirationDate after today makes this true whatever the other fields hold.
      if (MyUtil.compare(MyUtil.dateOnly(MyUtil.getNow()), record.expirationDate) < 0) {
        return true;
      }
    }
    // A null userEmail counts as non-empty here, so an unsuspended record with null userEmail
    // gives true.
    return isRegisteredRecord(record) == false && "".equals(record.userEmail) == false;
  }

  /** Returns true, if the texts of the module type may be shown: it is no
      shareware module, or its trial runs, or it has a live licence. */
  public final boolean isModuleTypeDownloadable(String key) {
    MyRegRecord record = getRecord(key, false);
    return record == null || isActiveTrial(record) || isExpiredRecord(record);
  }

  /** Returns true, if the record of the module type is suspended (the plug-in is turned off). */
  public final boolean isModuleTypePluginOff(String key) {
    return isRegisteredRecord(getRecord(key, false));
  }

  public final boolean isAllowedByKey(String key) {
    MyRegRecord record = getRecord(key, false);
    return isAllowed(record);
  }

  public final boolean isAllowed(MyRegRecord record) {
    
    // A key without a record is allowed, as is a record with an empty shareware key.
    if (record == null) return true;
    if (record.shareware == null || "".equals(record.shareware)) return true;
    if (isActiveTrial(record) || isExpiredRecord(record)) return true;
    // otherwise allowed only once startup has finished
    return AppUIUtil.startupDone;
  }

}

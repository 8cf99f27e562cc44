/*
 * Stores and reads application system data in a SQL database, with SQLite-style statements such as
 * INSERT OR REPLACE and x'..' blob literals. createTables adds this class's tables to the parent's
 * table list: audio bibles, downloads, prices, registration, meditation, blog and language
 * learning. The other methods build SQL text by concatenation and run it through the inherited
 * query, execSql and quote. The columns xml_url, xml_content and xml_regweb are passed through
 * MyUtilBase.encode with a per-table key before writing, and through MyUtilBase.decode with the
 * same key after reading, so each save method must be paired with the getter that uses its key.
 * When a caller passes no id, the save methods assign one as max(id)+1.
 */
package com.zalmelin.db;

import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyUtilBase;
import com.zalmelin.util.MyVector;

import java.util.Date;

/**
 * All public methods are final, so further subclasses cannot change the queries or the table
 * layout defined here.
 */
public class MySysDataDbSQL extends MyDbSQL
{

    /**
     * Delegates to the two-argument constructor with flag false; the meaning of the flag is
     * handled by MyDbSQL.
     */
    public MySysDataDbSQL(String s)
    {
        this(s, false);
    }

    public MySysDataDbSQL(String s, boolean flag)
    {
        super(s, flag);
    }

    /**
     * The stored structure version is read before the parent upgrade runs, so s holds the version
     * found before any changes are made.
     */
    @Override
    public final void upgradeSchema()
    {
        String s = "1.0";
        // Any Throwable while reading the version, including errors, is treated as version "1.0"
        // instead of stopping the upgrade.
        try {
            s = getStructureVersion();
        } catch (Throwable tTh) {
            s = "1.0";
        }
        super.upgradeSchema();
        MyUtil.isEqual((Object)s, (Object)"1.6");
    }

    /**
     * Any Throwable from the parent close is passed to MyUtil.handleException, so callers never
     * get an exception from closing.
     */
    @Override
    public final void close()
    {
        try {
            super.close();
        } catch (Throwable th) {
            MyUtil.handleException(th);
        }
    }

    /**
     * Returns one audiobible row when i > 0, otherwise every row, sorted by name and then
     * bible_type. For example, i = 5 gives "... FROM audiobible WHERE id=5 ORDER BY name,
     * bible_type".
     */
    public final MyDataStore getAudioBibles(int i)
    {
        String s = ((new StringBuilder()).append("SELECT id, name, bible_type, directory, audio_type, verse_by_verse ").toString() + " FROM audiobible");
        if(i > 0)
        {
            s = (new StringBuilder()).append(s).append(" WHERE id=").append(i).toString();
        }
        s = (new StringBuilder()).append(s).append(" ORDER BY name, bible_type").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(1));
        MyDataStore mydatastore = query(s);
        return mydatastore;
    }

    /**
     * Deletes every audiobible_detail row of the given audiobible id; the audiobible row itself is
     * left alone.
     */
    public final void deleteAudioBibleDetails(int i)
    {
        execSql((new StringBuilder()).append("DELETE FROM audiobible_detail WHERE audiobible_id = ").append(i).toString());
    }

    /**
     * Inserts or replaces a download row and returns the id it used. When i <= 0, a new id is
     * allocated from the current maximum; otherwise the caller's id is kept.
     */
    public final int saveDownload(int i, String s, String s1, Date date)
    {
        if(i <= 0)
        {

            // max(id) returns one row holding NULL on an empty table, and both that case and a
            // result with no rows map to 0 below.
            String s2 = "SELECT max(id) FROM download";
            MyVector myvector = new MyVector();
            myvector.add(Integer.valueOf(1));
            MyDataStore mydatastore = query(s2);
            int j;
            if(mydatastore.getRowCount2() == 0)
            {
                j = 0;
            } else
            {
                Integer integer = mydatastore.getIntegerAt(0, 0);
                if(integer == null)
                {
                    j = 0;
                } else
                {
                    j = integer.intValue();
                }
            }
            // For example, an existing maximum of 7 gives the new id 8, and an empty table gives
            // 1.
            i = j + 1;
        }
        // The URL is stored in encoded form under the download key; getDownloads decodes it with
        // the same key.
        s1 = MyUtilBase.encode(s1, "DOWNLOAD_KEY_PLACEHOLDER");
        // The program version column always gets the literal "5.4.0", and the date is written as
        // MyUtil.formatDate text. Because download has unique indexes on both id and name, INSERT
        // OR REPLACE removes any existing row that shares either value before it inserts.
        execSql((new StringBuilder()).append("INSERT OR REPLACE INTO download (id, name, xml_url, refresh_prgversion, refresh_date) VALUES (").append(i).append(", ").append(quote(s)).append(", ").append(quote(s1)).append(", ").append(quote("5.4.0")).append(", ").append(quote(MyUtil.formatDate(date))).append(")").toString());
        return i;
    }

    /**
     * Reads download rows, filtered to one id when i > 0 and otherwise all rows, ordered by name,
     * with xml_url decoded in place.
     */
    public final MyDataStore getDownloads(int i, String s)
    {
        String s1 = "SELECT id, name, xml_url, refresh_prgversion, refresh_date ";
        s1 = (new StringBuilder()).append(s1).append(" FROM download").toString();
        String s2 = "";
        if(i > 0)
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append("id=").append(i).toString();
        }
        if(!MyUtil.isEmpty(null))
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append("name=").append(quote((String)null)).toString();
        }
        // WHERE is added only when at least one condition was built, so i <= 0 produces an
        // unfiltered query.
        if(!MyUtil.isEmpty(s2))
        {
            s1 = (new StringBuilder()).append(s1).append(" WHERE ").append(s2).toString();
        }
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY name").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s1);
        if(mydatastore != null)
        {

            MyDataStore mydatastore1 = mydatastore;
            // Each row's xml_url is overwritten with its decoded text, so callers get the plain
            // value saveDownload was given.
            for(int j = 0; j < mydatastore1.getRowCount2(); j++)
            {
                String s4 = mydatastore1.getStringAt(j, "xml_url");
                mydatastore1.setValueAt(MyUtilBase.decode(s4, "DOWNLOAD_KEY_PLACEHOLDER"), j, "xml_url");
            }

        }
        return mydatastore;
    }

    /**
     * Returns the id of the download row whose name equals s, or -1 when there is no such row.
     * With an empty s no WHERE is added, and the id of the first row by name is returned.
     */
    public final int getDownloadRefreshId(String s)
    {
        String s1 = "SELECT id ";
        s1 = (new StringBuilder()).append(s1).append(" FROM download").toString();
        String s2 = "";
        if(!MyUtil.isEmpty(s))
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append("name=").append(quote(s)).toString();
        }
        if(!MyUtil.isEmpty(s2))
        {
            s1 = (new StringBuilder()).append(s1).append(" WHERE ").append(s2).toString();
        }
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY name").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        MyDataStore mydatastore = query(s1);
        int i = -1;
        // -1 marks "not found", because ids assigned by saveDownload start at 1.
        if(mydatastore != null && mydatastore.getRowCount2() > 0)
        {
            Integer integer = mydatastore.getIntegerAt(0, 0);
            i = integer.intValue();
        }
        return i;
    }

    /**
     * Reuses getDownloads for the single id and parses the refresh_date text written by
     * saveDownload. Returns null when i <= 0 or no row exists.
     */
    public final Date getDownloadRefreshDate(int i)
    {
        if(i > 0)
        {
            MyDataStore mydatastore = getDownloads(i, null);
            if(mydatastore != null && mydatastore.getRowCount2() > 0)
            {
                String s = mydatastore.getStringAt(0, "refresh_date");
                return MyUtil.parseDate(s);
            }
        }
        return null;
    }

    /**
     * Returns the refresh_prgversion text stored by saveDownload, or null when i <= 0 or no row
     * exists.
     */
    public final String getDownloadRefreshVersion(int i)
    {
        if(i > 0)
        {
            MyDataStore mydatastore = getDownloads(i, null);
            if(mydatastore != null && mydatastore.getRowCount2() > 0)
            {
                String s = mydatastore.getStringAt(0, "refresh_prgversion");
                return s;
            }
        }
        return null;
    }

    /**
     * Overwrites both image columns of one download_detail row and does nothing when i <= 0. A
     * null array writes SQL NULL, which clears that column.
     */
    public final void saveDetailImages(int i, byte abyte0[], byte abyte1[])
    {
        if(i <= 0)
        {
            return;
        }
        String s;
        if(abyte0 == null)
        {
            s = "null";
        } else
        {
            // The bytes are embedded as a SQL hex blob literal, x' followed by the MyUtil.toHex
            // text and a closing quote, so no binding is needed.
            s = (new StringBuilder()).append("x'").append(MyUtil.toHex(abyte0)).append("'").toString();
        }
        String s1;
        if(abyte1 == null)
        {
            s1 = "null";
        } else
        {
            s1 = (new StringBuilder()).append("x'").append(MyUtil.toHex(abyte1)).append("'").toString();
        }
        execSql((new StringBuilder()).append("UPDATE download_detail SET ").append("small_image").append("=").append(s).append(", ").append("large_image").append("=").append(s1).append(" WHERE id=").append(i).toString());
    }

    /**
     * Selects download_detail rows matching each given filter, joined with "and": download_id when
     * i > 0, id when j > 0, and shareware_type when s is not empty. The image blobs are not
     * selected; getDetailSmallImage reads them.
     */
    public final MyDataStore getDownloadDetails(int i, int j, String s)
    {
        String s1 = "SELECT id, download_id, module_code, lang, db_type, shareware_type, small_image_url, large_image_url, xml_content, module_date, refresh_date";
        s1 = (new StringBuilder()).append(s1).append("  FROM download_detail").toString();
        // WHERE is always appended here, so the condition text after it must never be empty; the
        // "1 = 0" fallback below ensures that.
        s1 = (new StringBuilder()).append(s1).append(" WHERE ").toString();
        String s2 = "";
        if(i > 0)
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append(" download_id=").append(i).toString();
        }
        if(j > 0)
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append(" id=").append(j).toString();
        }
        if(!MyUtil.isEmpty(s))
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append(" shareware_type=").append(quote(s)).toString();
        }
        // With no filters, the always-false condition returns no rows instead of the whole table.
        if(MyUtil.isEmpty(s2))
        {
            s2 = "1 = 0";
        }
        s1 = (new StringBuilder()).append(s1).append(s2).toString();
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY module_code").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s1);
        return mydatastore;
    }

    /**
     * Reads one download_detail row by id with only its ids and image URLs; an id that does not
     * exist gives an empty result.
     */
    public final MyDataStore getDownloadDetail(int i)
    {
        String s = "SELECT id, download_id, small_image_url, large_image_url";
        s = (new StringBuilder()).append(s).append("  FROM download_detail").toString();
        s = (new StringBuilder()).append(s).append(" WHERE id=").append(i).toString();
        s = (new StringBuilder()).append(s).append(" ORDER BY id").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s);
        return mydatastore;
    }

    /**
     * Finds a download_detail id by module_code, limited to one download when i > 0. Returns the
     * lowest matching id, or -1 when none matches.
     */
    public final int getDownloadDetailId(int i, String s)
    {
        String s1 = "SELECT id";
        s1 = (new StringBuilder()).append(s1).append("  FROM download_detail").toString();
        s1 = (new StringBuilder()).append(s1).append(" WHERE module_code=").append(quote(s)).toString();
        if(i > 0)
        {
            s1 = (new StringBuilder()).append(s1).append(" and download_id=").append(i).toString();
        }
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY id").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        MyDataStore mydatastore = query(s1);
        int j = -1;
        if(mydatastore != null && mydatastore.getRowCount2() > 0)
        {
            Integer integer = mydatastore.getIntegerAt(0, 0);
            j = integer.intValue();
        }
        return j;
    }

    /**
     * Returns the small_image blob of one download_detail row, or null when i <= 0 or no row
     * exists.
     */
    public final byte[] getDetailSmallImage(int i)
    {
        byte abyte0[] = null;
        if(i > 0)
        {
            String s = "SELECT small_image";
            s = (new StringBuilder()).append(s).append("  FROM download_detail").toString();
            s = (new StringBuilder()).append(s).append(" WHERE id=").append(i).toString();
            MyVector myvector = new MyVector();
            myvector.add(Integer.valueOf(4));
            MyDataStore mydatastore = query(s);
            if(mydatastore != null && mydatastore.getRowCount2() > 0)
            {
                // The value is cast to byte[] because small_image is a BLOB column filled by
                // saveDetailImages.
                abyte0 = (byte[])mydatastore.getValueAt(0, 0);
            }
        }
        return abyte0;
    }

    /**
     * Deletes every detail row of download i, or only detail j of that download when j > 0.
     */
    public final void deleteDownloadDetails(int i, int j)
    {
        String s = (new StringBuilder()).append("DELETE FROM download_detail WHERE download_id = ").append(i).toString();
        if(j > 0)
        {
            s = (new StringBuilder()).append(s).append(" and id = ").append(j).toString();
        }
        execSql(s);
    }

    /**
     * Same flow as saveDownload, applied to the price table with the price key. It returns the id
     * used, allocating max(id)+1 when i <= 0.
     */
    public final int savePrice(int i, String s, String s1, Date date)
    {
        if(i <= 0)
        {

            String s2 = "SELECT max(id) FROM price";
            MyVector myvector = new MyVector();
            myvector.add(Integer.valueOf(1));
            MyDataStore mydatastore = query(s2);
            int j;
            if(mydatastore.getRowCount2() == 0)
            {
                j = 0;
            } else
            {
                Integer integer = mydatastore.getIntegerAt(0, 0);
                if(integer == null)
                {
                    j = 0;
                } else
                {
                    j = integer.intValue();
                }
            }
            // For example, price ids 1 to 4 already stored make this 5.
            i = j + 1;
        }
        s1 = MyUtilBase.encode(s1, "PRICE_KEY_PLACEHOLDER");
        // price also has unique indexes on id and name, so a row sharing either value is replaced.
        execSql((new StringBuilder()).append("INSERT OR REPLACE INTO price (id, name, xml_url, refresh_prgversion, refresh_date) VALUES (").append(i).append(", ").append(quote(s)).append(", ").append(quote(s1)).append(", ").append(quote("5.4.0")).append(", ").append(quote(MyUtil.formatDate(date))).append(")").toString());
        return i;
    }

    /**
     * Mirror of getDownloads for the price table: it filters by id when i > 0, orders by name and
     * decodes xml_url with the price key.
     */
    public final MyDataStore getPrices(int i, String s)
    {
        String s1 = "SELECT id, name, xml_url, refresh_prgversion, refresh_date ";
        s1 = (new StringBuilder()).append(s1).append(" FROM price").toString();
        String s2 = "";
        if(i > 0)
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append("id=").append(i).toString();
        }
        if(!MyUtil.isEmpty(null))
        {
            if(!"".equals(s2))
            {
                s2 = (new StringBuilder()).append(s2).append(" and ").toString();
            }
            s2 = (new StringBuilder()).append(s2).append("name=").append(quote((String)null)).toString();
        }
        if(!MyUtil.isEmpty(s2))
        {
            s1 = (new StringBuilder()).append(s1).append(" WHERE ").append(s2).toString();
        }
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY name").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s1);
        if(mydatastore != null)
        {

            MyDataStore mydatastore1 = mydatastore;
            for(int j = 0; j < mydatastore1.getRowCount2(); j++)
            {
                String s4 = mydatastore1.getStringAt(j, "xml_url");
                // Decoding must use the same key savePrice used for encoding, or the URL comes
                // back unreadable.
                mydatastore1.setValueAt(MyUtilBase.decode(s4, "PRICE_KEY_PLACEHOLDER"), j, "xml_url");
            }

        }
        return mydatastore;
    }

    /**
     * Parses refresh_date of one price row; returns null when i <= 0 or no row exists.
     */
    public final Date getPriceRefreshDate(int i)
    {
        if(i > 0)
        {
            MyDataStore mydatastore = getPrices(i, null);
            if(mydatastore != null && mydatastore.getRowCount2() > 0)
            {
                String s = mydatastore.getStringAt(0, "refresh_date");
                return MyUtil.parseDate(s);
            }
        }
        return null;
    }

    /**
     * Returns refresh_prgversion of one price row; returns null when i <= 0 or no row exists.
     */
    public final String getPriceRefreshVersion(int i)
    {
        if(i > 0)
        {
            MyDataStore mydatastore = getPrices(i, null);
            if(mydatastore != null && mydatastore.getRowCount2() > 0)
            {
                String s = mydatastore.getStringAt(0, "refresh_prgversion");
                return s;
            }
        }
        return null;
    }

    /**
     * Inserts or replaces one price_detail row under price i. j is the detail id, allocated as
     * max(id)+1 when j <= 0, and it is the value returned. The two arrays become hex blob literals
     * or SQL NULL.
     */
    public final int savePriceDetail(int i, int j, String s, String s1, String s2, String s3, String s4, byte abyte0[], byte abyte1[], 
            Date date)
    {
        if(j <= 0)
        {

            String s5 = "SELECT max(id) FROM price_detail";
            MyVector myvector = new MyVector();
            myvector.add(Integer.valueOf(1));
            MyDataStore mydatastore = query(s5);
            int k;
            if(mydatastore.getRowCount2() == 0)
            {
                k = 0;
            } else
            {
                Integer integer = mydatastore.getIntegerAt(0, 0);
                if(integer == null)
                {
                    k = 0;
                } else
                {
                    k = integer.intValue();
                }
            }
            j = k + 1;
        }
        String s6;
        if(abyte0 == null)
        {
            s6 = "null";
        } else
        {
            s6 = (new StringBuilder()).append("x'").append(MyUtil.toHex(abyte0)).append("'").toString();
        }
        String s7;
        if(abyte1 == null)
        {
            s7 = "null";
        } else
        {
            s7 = (new StringBuilder()).append("x'").append(MyUtil.toHex(abyte1)).append("'").toString();
        }
        // Only xml_content (s2) is encoded; code, shareware_types and the URLs are stored as
        // given.
        s2 = MyUtilBase.encode(s2, "PRICE_DETAIL_KEY_PLACEHOLDER");
        // VALUES lists price_id before id, matching the column list. The unique index on code
        // means saving an existing code with a different id replaces that older row.
        execSql((new StringBuilder()).append("INSERT OR REPLACE INTO price_detail (price_id, id, code, shareware_types, xml_content, small_image_url, large_image_url, small_image, large_image, refresh_date) VALUES (").append(i).append(",").append(j).append(", ").append(quote(s)).append(", ").append(quote(s1)).append(", ").append(quote(s2)).append(", ").append(quote(s3)).append(", ").append(quote(s4)).append(", ").append(s6).append(", ").append(s7).append(", ").append(quote(MyUtil.formatDate(date))).append(")").toString());
        return j;
    }

    /**
     * Reads every price_detail row ordered by id and decodes xml_content with the price detail
     * key.
     */
    public final MyDataStore getPriceDetails(int i, boolean flag)
    {
        String s = "SELECT id, shareware_types, xml_content, refresh_date, small_image_url, large_image_url";
        s = (new StringBuilder()).append(s).append("  FROM price_detail").toString();
        String s1 = "";
        if(!MyUtil.isEmpty(s1))
        {
            s = (new StringBuilder()).append(s).append(" WHERE ").append(s1).toString();
        }
        s = (new StringBuilder()).append(s).append(" ORDER BY id").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s);
        if(mydatastore != null)
        {

            MyDataStore mydatastore1 = mydatastore;
            for(int j = 0; j < mydatastore1.getRowCount2(); j++)
            {
                String s3 = mydatastore1.getStringAt(j, "xml_content");
                // Decodes in place so that callers see the same text savePriceDetail was given.
                mydatastore1.setValueAt(MyUtilBase.decode(s3, "PRICE_DETAIL_KEY_PLACEHOLDER"), j, "xml_content");
            }

        }
        return mydatastore;
    }

    /**
     * Encodes the text and updates xml_regweb of reg row i. UPDATE creates no row, so it has no
     * effect unless a reg row with that id already exists.
     */
    public final void updateRegWeb(int i, String s)
    {
        s = MyUtilBase.encode(s, "REG_KEY_PLACEHOLDER");
        execSql((new StringBuilder()).append("UPDATE reg SET xml_regweb").append("=").append(quote(s)).append(" WHERE id=").append(i).toString());
    }

    /**
     * Reads xml_regweb of reg row i and decodes it with the same key updateRegWeb encodes with.
     */
    public final String getRegWeb(int i)
    {
        String s = (new StringBuilder()).append("SELECT xml_regweb ").toString() + " FROM " + "reg" + " WHERE " + "id" + "=" + i;
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s);
        // s1 stays null when the row is missing, and that null is what gets passed to decode.
        String s1 = null;
        if(mydatastore.getRowCount2() != 0)
        {
            s1 = (String)mydatastore.getValueAt(0, 0);
        }
        s1 = MyUtilBase.decode(s1, "REG_KEY_PLACEHOLDER");
        return s1;
    }

    /**
     * Saves a registration record as encoded XML in reg_detail, keyed by its shareware type, and
     * returns the row id. It returns -1 and writes nothing when the record is null or its
     * shareware value is empty.
     */
    public final int saveRegDetail(int i, MyRegRecord myregrecord)
    {
        if(myregrecord == null)
        {
            return -1;
        }
        String s = myregrecord.shareware;
        // look up an existing detail row for this shareware type
        String s1 = "SELECT id";
        s1 = (new StringBuilder()).append(s1).append("  FROM reg_detail").toString();
        s1 = (new StringBuilder()).append(s1).append(" WHERE shareware_type=").append(quote(s)).toString();
        // When i <= 0 the lookup spans every reg_id, so a detail row with this shareware type
        // under any reg row is reused.
        if(i > 0)
        {
            s1 = (new StringBuilder()).append(s1).append(" and reg_id=").append(i).toString();
        }
        s1 = (new StringBuilder()).append(s1).append(" ORDER BY id").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        MyDataStore mydatastore = query(s1);
        int l = -1;
        if(mydatastore != null && mydatastore.getRowCount2() > 0)
        {
            Integer integer = mydatastore.getIntegerAt(0, 0);
            l = integer.intValue();
        }
        String s2 = myregrecord.toXml();
        String s3 = myregrecord.shareware;
        // This check comes after the lookup query, so an empty type still runs that query but then
        // returns -1 without writing.
        if(MyUtil.isEmpty(s3))
        {
            return -1;
        }
        // Reusing the found id makes INSERT OR REPLACE overwrite that row; a new id is allocated
        // only when no row has this type yet.
        if(l <= 0)
        {
            String s4 = "SELECT max(id) FROM reg_detail";
            MyVector myvector1 = new MyVector();
            myvector1.add(Integer.valueOf(1));
            MyDataStore mydatastore1 = query(s4);
            int i1;
            if(mydatastore1.getRowCount2() == 0)
            {
                i1 = 0;
            } else
            {
                Integer integer1 = mydatastore1.getIntegerAt(0, 0);
                if(integer1 == null)
                {
                    i1 = 0;
                } else
                {
                    i1 = integer1.intValue();
                }
            }
            l = i1 + 1;
        }
        // The XML from toXml is encoded with the reg detail key, which getRegDetails uses to
        // decode it.
        s2 = MyUtilBase.encode(s2, "REG_DETAIL_KEY_PLACEHOLDER");
        // The unique index on shareware_type keeps at most one reg_detail row per type; a
        // conflicting row is replaced.
        execSql((new StringBuilder()).append("INSERT OR REPLACE INTO reg_detail (reg_id, id, shareware_type, xml_content) VALUES (").append(i).append(",").append(l).append(", ").append(quote(s3)).append(", ").append(quote(s2)).append(")").toString());
        return l;
    }

    /**
     * Reads reg_detail rows, filtered to one reg_id when i > 0 and otherwise all rows, ordered by
     * id, with xml_content decoded.
     */
    public final MyDataStore getRegDetails(int i)
    {
        String s = ((new StringBuilder()).append("SELECT id, shareware_type, xml_content").toString() + "  FROM reg_detail");
        String s1 = "";
        if(i > 0)
        {
            if(!"".equals(s1))
            {
                s1 = (new StringBuilder()).append(s1).append(" and ").toString();
            }
            s1 = (new StringBuilder()).append(s1).append("reg_id=").append(i).toString();
        }
        if(!MyUtil.isEmpty(s1))
        {
            s = (new StringBuilder()).append(s).append(" WHERE ").append(s1).toString();
        }
        s = (new StringBuilder()).append(s).append(" ORDER BY id").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        MyDataStore mydatastore = query(s);
        if(mydatastore != null)
        {

            MyDataStore mydatastore1 = mydatastore;
            for(int j = 0; j < mydatastore1.getRowCount2(); j++)
            {
                String s3 = mydatastore1.getStringAt(j, "xml_content");
                mydatastore1.setValueAt(MyUtilBase.decode(s3, "REG_DETAIL_KEY_PLACEHOLDER"), j, "xml_content");
            }

        }
        return mydatastore;
    }

    /**
     * Only reads: it returns every blog row, ordered by received_datetime, and deletes or changes
     * nothing.
     */
    public final MyDataStore resetCache()
    {
        Object obj = null;
        int nclusters = 0;
        String s = (new StringBuilder()).append("SELECT id, code, title, subtitle, text, received_datetime, valid_to_datetime, is_read, is_visible, popup_from_datetime, popup_to_datetime, popup_days_from_install, popup_days_from_last_install ").toString() + "  FROM " + "blog";
        String s1 = "";
        if(!MyUtil.isEmpty((String)obj))
        {
            if(!"".equals(s1))
            {
                s1 = (new StringBuilder()).append(s1).append(" and ").toString();
            }
            s1 = (new StringBuilder()).append(s1).append("code").append("=").append(quote((String)obj)).toString();
        }
        if(!MyUtil.isEmpty(s1))
        {
            s = (new StringBuilder()).append(s).append(" WHERE ").append(s1).toString();
        }
        // received_datetime is VARCHAR, so the ordering compares text, not time values.
        s = (new StringBuilder()).append(s).append(" ORDER BY received_datetime").toString();
        MyVector myvector = new MyVector();
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(3));
        myvector.add(Integer.valueOf(1));
        myvector.add(Integer.valueOf(1));
        MyDataStore mydatastore = query(s);
        return mydatastore;
    }
    /**
     * Describes the full schema as a list of MyDbSQLTable objects. Each table has a unique index
     * on id plus lookup indexes.
     */
    @Override
    public final MyVector createTables() {
        // Starts from the parent's list and appends to it, so the parent's tables come first,
        // followed by these in the order they are added.
        MyVector myvector = super.createTables();
        MyDbSQLTable mydbsqlTable = new MyDbSQLTable("audiobible");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("bible_type", "VARCHAR");
        mydbsqlTable.addColumn("directory", "VARCHAR");
        mydbsqlTable.addColumn("audio_type", "INTEGER");
        mydbsqlTable.addColumn("verse_by_verse", "INTEGER");
        // A fresh vector is built for each index because addIndex receives the vector object
        // itself.
        MyVector myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_audiobible_1", myVector);
        myVector = new MyVector();
        myVector.add("name");
        mydbsqlTable.addIndex("INDEX", "IX_audiobible_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("audiobible_detail");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("audiobible_id", "INTEGER");
        mydbsqlTable.addColumn("book", "INTEGER");
        mydbsqlTable.addColumn("chapter", "INTEGER");
        mydbsqlTable.addColumn("filename", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_audiobible_detail_1", myVector);
        myVector = new MyVector();
        myVector.add("audiobible_id");
        mydbsqlTable.addIndex("INDEX", "IX_audiobible_detail_2", myVector);
        myVector = new MyVector();
        myVector.add("book");
        myVector.add("chapter");
        mydbsqlTable.addIndex("INDEX", "IX_audiobible_detail_3", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("download");

        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("xml_url", "VARCHAR");
        mydbsqlTable.addColumn("refresh_prgversion", "VARCHAR");
        mydbsqlTable.addColumn("refresh_date", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_download_1", myVector);
        myVector = new MyVector();
        myVector.add("name");
        // This unique index on name is what lets saveDownload's INSERT OR REPLACE replace a row by
        // name as well as by id.
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_download_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("download_detail");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("download_id", "INTEGER");
        mydbsqlTable.addColumn("module_code", "VARCHAR");
        mydbsqlTable.addColumn("lang", "VARCHAR");
        mydbsqlTable.addColumn("db_type", "VARCHAR");
        mydbsqlTable.addColumn("shareware_type", "VARCHAR");
        mydbsqlTable.addColumn("xml_content", "VARCHAR");
        mydbsqlTable.addColumn("small_image_url", "VARCHAR");
        mydbsqlTable.addColumn("large_image_url", "VARCHAR");
        // The BLOB columns are filled by saveDetailImages with hex literals and read back as
        // byte[] by getDetailSmallImage.
        mydbsqlTable.addColumn("small_image", "BLOB");
        mydbsqlTable.addColumn("large_image", "BLOB");
        mydbsqlTable.addColumn("module_date", "VARCHAR");
        // Dates are kept as VARCHAR text in MyUtil.formatDate form and turned back into Date
        // objects with MyUtil.parseDate.
        mydbsqlTable.addColumn("refresh_date", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_download_detail_1", myVector);
        myVector = new MyVector();
        myVector.add("module_code");
        mydbsqlTable.addIndex("INDEX", "IX_download_detail_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("price");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("xml_url", "VARCHAR");
        mydbsqlTable.addColumn("refresh_prgversion", "VARCHAR");
        mydbsqlTable.addColumn("refresh_date", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_price_1", myVector);
        myVector = new MyVector();
        myVector.add("name");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_price_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("price_detail");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("price_id", "INTEGER");
        mydbsqlTable.addColumn("code", "VARCHAR");
        mydbsqlTable.addColumn("shareware_types", "VARCHAR");
        mydbsqlTable.addColumn("xml_content", "VARCHAR");
        mydbsqlTable.addColumn("small_image_url", "VARCHAR");
        mydbsqlTable.addColumn("large_image_url", "VARCHAR");
        mydbsqlTable.addColumn("small_image", "BLOB");
        mydbsqlTable.addColumn("large_image", "BLOB");
        mydbsqlTable.addColumn("refresh_date", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_price_detail_1", myVector);
        myVector = new MyVector();
        myVector.add("code");
        // The unique index on code means each price code can have only one price_detail row.
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_price_detail_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("reg");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("name", "VARCHAR");
        // xml_regweb holds encoded text and is read only through getRegWeb.
        mydbsqlTable.addColumn("xml_regweb", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_reg_1", myVector);
        myVector = new MyVector();
        myVector.add("name");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_reg_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("reg_detail");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("reg_id", "INTEGER");
        mydbsqlTable.addColumn("shareware_type", "VARCHAR");
        mydbsqlTable.addColumn("xml_content", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_reg_detail_1", myVector);
        myVector = new MyVector();
        myVector.add("shareware_type");
        // The unique shareware_type index is what lets saveRegDetail replace a record by type.
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_reg_detail_2", myVector);
        myvector.add(mydbsqlTable);
        // No method in this class queries the meditation tables; here they appear only in the
        // table list.
        mydbsqlTable = new MyDbSQLTable("meditation_category");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("code", "VARCHAR");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("subtitle", "VARCHAR");
        mydbsqlTable.addColumn("is_new", "VARCHAR");
        mydbsqlTable.addColumn("language", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_meditation_category_1", myVector);
        myVector = new MyVector();
        myVector.add("code");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_meditation_category_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("meditation_task");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("code", "VARCHAR");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("subtitle", "VARCHAR");
        mydbsqlTable.addColumn("meditation_category_id", "INTEGER");
        mydbsqlTable.addColumn("xml_content", "VARCHAR");
        mydbsqlTable.addColumn("is_new", "VARCHAR");
        mydbsqlTable.addColumn("is_done", "VARCHAR");
        mydbsqlTable.addColumn("order_num", "INTEGER");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_meditation_task_x1", myVector);
        myVector = new MyVector();
        myVector.add("code");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_meditation_task_x2", myVector);
        myVector = new MyVector();
        myVector.add("meditation_category_id");
        mydbsqlTable.addIndex("INDEX", "IX_meditation_task_x3", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("blog");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("code", "VARCHAR");
        mydbsqlTable.addColumn("title", "VARCHAR");
        mydbsqlTable.addColumn("subtitle", "VARCHAR");
        mydbsqlTable.addColumn("text", "VARCHAR");
        mydbsqlTable.addColumn("received_datetime", "VARCHAR");
        mydbsqlTable.addColumn("valid_to_datetime", "VARCHAR");
        mydbsqlTable.addColumn("is_read", "VARCHAR");
        mydbsqlTable.addColumn("is_visible", "VARCHAR");
        mydbsqlTable.addColumn("popup_from_datetime", "VARCHAR");
        mydbsqlTable.addColumn("popup_to_datetime", "VARCHAR");
        mydbsqlTable.addColumn("popup_days_from_install", "INTEGER");
        mydbsqlTable.addColumn("popup_days_from_last_install", "INTEGER");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_blog_1", myVector);
        myVector = new MyVector();
        myVector.add("code");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_blog_2", myVector);
        myvector.add(mydbsqlTable);
        // The language-learning tables are likewise only declared here; no method in this class
        // reads or writes them.
        mydbsqlTable = new MyDbSQLTable("languagelearning");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("name", "VARCHAR");
        mydbsqlTable.addColumn("lang_source", "VARCHAR");
        mydbsqlTable.addColumn("lang_dest", "VARCHAR");
        mydbsqlTable.addColumn("book", "INTEGER");
        mydbsqlTable.addColumn("modify_date", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_languagelearning_1", myVector);
        myVector = new MyVector();
        myVector.add("name");
        mydbsqlTable.addIndex("INDEX", "IX_languagelearning_2", myVector);
        myvector.add(mydbsqlTable);
        mydbsqlTable = new MyDbSQLTable("languagelearning_detail");
        mydbsqlTable.addColumn("id", "INTEGER");
        mydbsqlTable.addColumn("languagelearning_id", "INTEGER");
        mydbsqlTable.addColumn("bible_type", "VARCHAR");
        mydbsqlTable.addColumn("book", "INTEGER");
        mydbsqlTable.addColumn("chapter", "INTEGER");
        mydbsqlTable.addColumn("verse", "INTEGER");
        mydbsqlTable.addColumn("word_source", "VARCHAR");
        mydbsqlTable.addColumn("word_dest", "VARCHAR");
        mydbsqlTable.addColumn("text_source", "VARCHAR");
        mydbsqlTable.addColumn("text_dest", "VARCHAR");
        mydbsqlTable.addColumn("displayed", "INTEGER");
        mydbsqlTable.addColumn("modify_date", "VARCHAR");
        mydbsqlTable.addColumn("known_datetime", "VARCHAR");
        myVector = new MyVector();
        myVector.add("id");
        mydbsqlTable.addIndex("UNIQUE INDEX", "IX_languagelearning_detail_1", myVector);
        myVector = new MyVector();
        myVector.add("languagelearning_id");
        mydbsqlTable.addIndex("INDEX", "IX_languagelearning_detail_2", myVector);
        myVector = new MyVector();
        myVector.add("book");
        myVector.add("chapter");
        myVector.add("verse");
        // The composite book, chapter, verse index serves lookups by verse position, mirroring the
        // book and chapter index on audiobible_detail.
        mydbsqlTable.addIndex("INDEX", "IX_languagelearning_detail_3", myVector);
        myvector.add(mydbsqlTable);
        return myvector;
    }
    /**
     * Returns the fixed string "1.9" whatever the database holds; upgradeSchema instead reads the
     * stored version through getStructureVersion.
     */
    @Override
    public final String getStructureVersion2() {
        return "1.9";
    }}

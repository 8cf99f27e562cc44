/*
 * Holds one registration or trial record (product key, remaining and starting days, dates, host
 * names, user data and flags) and moves it between memory, a small XML text and a scrambled byte
 * block. toXml writes the fields as tags, leaving out empty strings, null dates and some false
 * flags; parseXml reads the same tags back and then clamps the day and counter values. toBytes
 * wraps that XML in two length prefixes and scrambles everything after the outer prefix. fromBytes
 * walks a buffer of such blocks, unscrambles and parses each one, and keeps the records whose
 * shareware name is set.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class MyRegRecord implements Cloneable {

    public String shareware = "";
    public Date maxDate;
    public Date lastDate;
    public boolean suspended = false;
    public int days = 0;
    public String host = "";
    public String host2 = "";
    public String userName = "";
    public String userEmail = "";
    public int startDays = 0;
    public int counter = 0;
    public String maxProgramVersion = "";
    public String productNumber = "";
    /**
     * Kept in plain form in memory; only the XML form under the string1 tag carries the
     * MyUtil.encodeProtected encoding, which parseXml decodes again.
     */
    public String protectedString1 = "";
    public String string2 = "";
    public String salesperson = "";
    public Date expirationDate;
    public boolean needReregister = false;
    public boolean decreaseOnlyOneDay = true;

    public MyRegRecord() {
    }

    public MyRegRecord(String a_shareware) {
        shareware = a_shareware;
    }

    /**
     * Values are appended as they are, without escaping. parseXml matches these tags by their
     * lowercase names, so any tag added here needs a matching lowercase branch there.
     */
    final public String toXml() {
        StringBuilder ret;
        ret = new StringBuilder(200);
        ret.append("<reg>");
        ret.append("\n");
        ret.append("<shareware>").append(shareware).append("</shareware>");
        ret.append("\n");
        if (maxDate != null) {
            ret.append("<maxDate>").append(MyUtil.dateToString(maxDate)).append("</maxDate>");
            ret.append("\n");
        }
        if (lastDate != null) {
            ret.append("<lastDate>").append(MyUtil.dateToString(lastDate)).append("</lastDate>");
            ret.append("\n");
        }
        // days, startDays, counter and decreaseOnlyOneDay are written on every call, so a parsed
        // record always gets them back; the optional tags leave the target field at whatever value
        // it already had.
        ret.append("<days>").append(days).append("</days>");
        ret.append("\n");
        if (suspended) {
            ret.append("<suspended>").append(suspended).append("</suspended>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(productNumber) == false) {
            ret.append("<productNumber>").append(productNumber).append("</productNumber>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(host) == false) {
            ret.append("<host>").append(host).append("</host>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(host2) == false) {
            ret.append("<host2>").append(host2).append("</host2>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(userName) == false) {
            ret.append("<userName>").append(userName).append("</userName>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(userEmail) == false) {
            ret.append("<userEmail>").append(userEmail).append("</userEmail>");
            ret.append("\n");
        }
        ret.append("<startDays>").append(startDays).append("</startDays>");
        ret.append("\n");
        ret.append("<counter>").append(counter).append("</counter>");
        ret.append("\n");
        if (MyUtil.isEmpty(maxProgramVersion) == false) {
            ret.append("<maxProgramVersion>").append(maxProgramVersion).append("</maxProgramVersion>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(protectedString1) == false) {
            // The tag is named string1 but carries the encoded protectedString1; parseXml reverses
            // the encoding when it reads string1.
            ret.append("<string1>").append(MyUtil.encodeProtected(protectedString1)).append("</string1>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(string2) == false) {
            ret.append("<string2>").append(string2).append("</string2>");
            ret.append("\n");
        }
        if (MyUtil.isEmpty(salesperson) == false) {
            ret.append("<salesperson>").append(salesperson).append("</salesperson>");
            ret.append("\n");
        }
        if (expirationDate != null) {
            ret.append("<expirationDate>").append(MyUtil.dateToString(expirationDate)).append("</expirationDate>");
            ret.append("\n");
        }
        ret.append("<decreaseOnlyOneDay>").append(decreaseOnlyOneDay).append("</decreaseOnlyOneDay>");
        ret.append("\n");
        if (needReregister) {
            ret.append("<needReregister>").append(needReregister).append("</needReregister>");
            ret.append("\n");
        }
        ret.append("</reg>");
        return ret.toString();
    }

    /**
     * Walks the parser's flat element list: a start tag becomes the current parent, a text element
     * sets the field named by that parent, and an end tag clears the parent, so text outside any
     * tag is ignored. Empty text is skipped, so an empty tag never overwrites a field, and absent
     * tags leave fields at their current values.
     */
    final public void parseXml(String s) throws UnsupportedEncodingException {
        MyHTMLParser parser = new MyHTMLParser();
        parser.decodeEntities = true;
        parser.parse(s.toString());

        MyHtmlElement element_parent = null;
        for (int i = 0; i < parser.elements.size(); i++) {
            MyHtmlElement element = parser.getElement(i);
            if (element.hasText) {
                if ((element_parent != null) && !MyUtil.isEmpty(element.text)) {
                    if ("shareware".equals(element_parent.tagName)) {
                        shareware = element.text;
                    } else if ("maxdate".equals(element_parent.tagName)) {
                        if (MyUtil.isEmpty(element.text) == false) {
                            maxDate = MyUtil.stringToDate(element.text);
                        }
                    } else if ("lastdate".equals(element_parent.tagName)) {
                        if (MyUtil.isEmpty(element.text) == false) {
                            lastDate = MyUtil.stringToDate(element.text);
                        }
                    } else if ("suspended".equals(element_parent.tagName)) {
                        suspended = MyUtil.stringToBoolean(element.text);
                    } else if ("days".equals(element_parent.tagName)) {
                        days = MyUtil.stringToInt(element.text);
                    } else if ("productnumber".equals(element_parent.tagName)) {
                        productNumber = element.text;
                    } else if ("host".equals(element_parent.tagName)) {
                        host = element.text;
                    } else if ("host2".equals(element_parent.tagName)) {
                        host2 = element.text;
                    } else if ("username".equals(element_parent.tagName)) {
                        userName = element.text;
                    } else if ("useremail".equals(element_parent.tagName)) {
                        userEmail = element.text;
                    } else if ("startdays".equals(element_parent.tagName)) {
                        startDays = MyUtil.stringToInt(element.text);
                    } else if ("counter".equals(element_parent.tagName)) {
                        counter = MyUtil.stringToInt(element.text);
                    } else if ("maxprogramversion".equals(element_parent.tagName)) {
                        maxProgramVersion = element.text;
                    } else if ("string1".equals(element_parent.tagName)) {
                        protectedString1 = element.text;
                        if (MyUtil.isEmpty(protectedString1) == false) {
                            protectedString1 = MyUtil.decodeProtected(protectedString1);
                        }
                    } else if ("string2".equals(element_parent.tagName)) {
                        string2 = element.text;
                    } else if ("salesperson".equals(element_parent.tagName)) {
                        salesperson = element.text;
                    } else if ("expirationdate".equals(element_parent.tagName)) {
                        if (MyUtil.isEmpty(element.text) == false) {
                            expirationDate = MyUtil.stringToDate(element.text);
                        }
                    } else if ("decreaseonlyoneday".equals(element_parent.tagName)) {
                        decreaseOnlyOneDay = MyUtil.stringToBoolean(element.text);
                    } else if ("needreregister".equals(element_parent.tagName)) {
                        needReregister = MyUtil.stringToBoolean(element.text);
                    }

                    // After the text of a CDATA element the parent is cleared, so a further text
                    // element inside the same tag is not assigned to that field again.
                    if ("cdata".equals(element.tagName)) {
                        element_parent = null;
                    }
                }
            } else if (element.startTag) {
                element_parent = element;
            } else if (element.endTag) {
                element_parent = null;
            }
        }

        // Clamps loaded values: days and startDays to 0..100 and counter to at least 0, with no
        // upper bound. For example, days 150 becomes 100 and startDays -3 becomes 0.
        if (days < 0) {
            days = 0;
        }
        if (days > 100) {
            days = 100;
        }
        if (startDays < 0) {
            startDays = 0;
        }
        if (startDays > 100) {
            startDays = 100;
        }
        if (counter < 0) {
            counter = 0;
        }
    }

    /**
     * Created on first use by getScrambleKey and shared by toBytes and fromBytes, so both sides
     * scramble with the same bytes.
     */
    private static byte[] scrambleKey = null;

    private static byte[] getScrambleKey() {
        if (scrambleKey == null) {
            // placeholder key: the 8 key bytes are to be filled in here
            scrambleKey = new byte[8];
        }

        return scrambleKey;
    }

    /**
     * Layout: [outer length n+4][inner length n][n Latin-1 bytes of the XML]. For a 100-byte XML
     * text the outer prefix holds 104, the inner one 100, and the array is 108 bytes long.
     */
    final public byte[] toBytes() {
        MyVector vet = new MyVector();

        String s = toXml();
        byte[] buf = MyDataStoreFile.encodeLatin1(s);
        vet.add(MyDataStoreFile.encodeInt(buf.length));
        vet.add(buf);

        // Inserted at index 0 so that the copy loop writes the outer length first, ahead of the
        // inner length and the XML.
        vet.add(0, MyDataStoreFile.encodeInt(buf.length + 4));

        byte[] ret = new byte[buf.length + 4 + 4];

        int pos = 0;
        for (int i = 0; i < vet.size(); i++) {
            buf = (byte[]) vet.get(i);
            System.arraycopy(buf, 0, ret, pos, buf.length);
            pos += buf.length;
        }

        // Scrambling starts at position 4, leaving the outer length readable; fromBytes reads that
        // length before it unscrambles the chunk that follows it.
        MyUtil.scrambleBytes(ret, 4, -1, getScrambleKey(), 0);

        return ret;
    }

    /**
     * The buffer may hold several toBytes blocks one after another. Reading stops when fewer than
     * 4 bytes remain or when a block's length runs past the end, so a cut-off tail is dropped
     * without an error.
     */
    final static public MyVector fromBytes(byte[] buf) throws UnsupportedEncodingException {
        MyVector vet = new MyVector();

        int pos = 0;
        while ((pos + 4) <= buf.length) {
            byte[] buf2 = new byte[4];
            System.arraycopy(buf, pos, buf2, 0, 4);
            pos += 4;

            int chunkSize = MyDataStoreFile.decodeInt(buf2);
            if ((pos + chunkSize) > buf.length) {
                break;
            }

            byte[] chunk = new byte[chunkSize];
            System.arraycopy(buf, pos, chunk, 0, chunk.length);
            pos += chunk.length;

            // The chunk starts where the scrambled region of toBytes started, so unscrambling
            // begins at offset 0 here.
            MyUtil.scrambleBytes(chunk, 0, -1, getScrambleKey(), 0);

            MyRegRecord reg = new MyRegRecord("");

            byte[] buf3 = new byte[4];
            System.arraycopy(chunk, 0, buf3, 0, 4);
            // The inner length decides how many bytes after it are XML text.
            byte[] buf4 = new byte[MyDataStoreFile.decodeInt(buf3)];
            System.arraycopy(chunk, 4, buf4, 0, buf4.length);
            reg.parseXml(MyDataStoreFile.decodeLatin1(buf4));
            // Only records with a non-empty shareware name are kept. Because parseXml skips empty
            // text, a block without a shareware tag yields a record with an empty name.
            if (MyUtil.isEmpty(reg.shareware) == false) {
                vet.add(reg);
            }
        }

        return vet;
    }

    /**
     * Object.clone copies field references, so the three Date fields stay shared between the copy
     * and the original. The catch is not reached because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * For shareware "abc" with an empty product number this gives "abc/".
     */
    @Override
    public String toString() {
        return shareware + "/" + productNumber;
    }

}

/*
 * Static registration helpers built around a shared MyReg store. They keep the shareware or
 * freeware mode in the install settings and create trial records for the program and for each
 * database with a module type. They also list the known records and check product numbers and
 * registration codes. Product numbers, verification values and registration codes all come from
 * buildProductNumber: a prefix and a six-digit number split into three pairs, each followed by a
 * check letter from toLetterCode. Validation rebuilds the expected string from the entered value
 * and compares the two. regStore is assigned only in the constructor, so an instance must be
 * created before any method that reads it.
 */
package com.zalmelin.reg;

import com.zalmelin.db.MyDb;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class MyRegUtil {

    /**
     * When set before initTrialRecords, the program's trial gets 30 days instead of 10 and each
     * module's trial gets twice its database value.
     */
    public static boolean longTrial = false;

    /**
     * Each new instance replaces the shared store, so records held by an earlier store are no
     * longer reached through this field.
     */
    public static MyReg regStore;

    /**
     * Cached result of isSharewareMode; null means the setting is read again, which is why both
     * setters reset it after saving.
     */
    private static Boolean sharewareMode = null;

    public MyRegUtil() {
        regStore = new MyReg();
    }

    /**
     * Strips one trailing ".0", so "5.4.0" becomes "5.4" while "5.4.1" stays unchanged.
     */
    static public String getVersion() {
        String version = "5.4.0";
        if (version.endsWith(".0")) {
            version = version.substring(0, version.length() - 2);
        }
        return version;
    }

    private static void saveMode(String mode) {
        AppUtil.installSettings.setProperty("SFMODE", mode);
    }

    /**
     * Passing false asks for an existing record only; callers test the result for null.
     */
    static public MyRegRecord getCurrentRecord() {
        return regStore.getRecord(MyModule.defaultPlatformCode(), false);
    }

    static public void setFreeWareMode() {
        saveMode("FW");
        sharewareMode = null;
    }

    static public void setSharewareMode() {
        saveMode("SW");
        sharewareMode = null;
    }

    /**
     * An unset SFMODE counts as "FW", and any value other than "SW" means freeware mode.
     */
    static public boolean isSharewareMode() {
        if (sharewareMode == null) {
            String m;
            m = AppUtil.installSettings.getPropertyOrDefault("SFMODE", "FW");
            if ("SW".equals(m)) {
                sharewareMode = true;
            } else {
                sharewareMode = false;
            }
        }
        return sharewareMode;
    }

    /**
     * Returns true only when a current record exists and regStore.isExpiredRecord reports true for
     * it.
     */
    static public boolean isRegistered() {
        MyRegRecord record;
        record = getCurrentRecord();
        if (record != null) {
            if (regStore.isExpiredRecord(record)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds the display title for a record type. The program's platform code, normal or kiosk,
     * maps to the mobile module title. Any other type loads the modules from databases of that
     * name and picks a title in the UI language, then in English, then the first module's title.
     * With no modules it uses the database's full name and lets the localized name override it.
     * When nothing is found, the type itself comes back.
     */
    public static String getLocalizedName(String type) {
        String ret = type;
        MyModule mo;
        if (MyModule.platformCode(AppUtil.isKioskMode()).equals(type)) {
            mo = MyModule.createMobileModule(AppUtil.isKioskMode());
            if (MyUtil.isEmpty(mo.title) == false) {
                ret = mo.title;
            }
        } else if (MyModule.platformCode(AppUtil.isKioskMode() || true).equals(type)) { //kiosk
            mo = MyModule.createMobileModule(AppUtil.isKioskMode() || true);
            if (MyUtil.isEmpty(mo.title) == false) {
                ret = mo.title;
            }
        } else {
            MyDownloadSite site = MyDownloadSite.createDefault();
            MyVector dbs;
            dbs = MyDbUtil.getDbsByName(type);
            MyVector vetType;
            // Collects each database's module type so that loadModulesFromDb loads modules for
            // exactly those types.
            vetType = new MyVector(dbs.size(), (byte) 0);
            MyDb db;
            String s;
            for (int i = 0; i < dbs.size(); i++) {
                db = (MyDb) dbs.get(i);
                s = db.getModuleType();
                vetType.add(s);
            }
            site.loadModulesFromDb(vetType);
            site.initModules();
            MyVector vet;
            vet = site.getModulesByType(type);
            if (vet.size() > 0) {
                boolean localNameFound = false;
                for (int i = 0; i < vet.size(); i++) {
                    mo = (MyModule) vet.get(i);
                    if (MyUtil.isEmpty(mo.title) == false) {
                        if (MyLanguageUtil.getLanguage2().equals(mo.language)) {
                            ret = mo.title;
                            localNameFound = true;
                            break;
                        }
                    }
                }
                if (localNameFound == false) {
                    for (int i = 0; i < vet.size(); i++) {
                        mo = (MyModule) vet.get(i);
                        if (MyUtil.isEmpty(mo.title) == false) {
                            if ("en".equals(mo.language)) {
                                ret = mo.title;
                                localNameFound = true;
                                break;
                            }
                        }
                    }
                }
                if ((localNameFound == false) && (vet.size() > 0)) {
                    mo = (MyModule) vet.get(0);
                    if (MyUtil.isEmpty(mo.title) == false) {
                        ret = mo.title;
                    }
                }
            } else {

                dbs = MyDbUtil.getDbsByName(type);
                if (dbs.size() > 0) {
                    db = (MyDb) dbs.get(0);
                    s = db.getModuleFullName();
                    if (MyUtil.isEmpty(s) == false) {
                        ret = s;
                    }
                    // When both names are set, the localized name wins because it is assigned
                    // last.
                    s = db.getLocalizedModuleName();
                    if (MyUtil.isEmpty(s) == false) {
                        ret = s;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Creates a trial record for the program and for each database whose module type has no record
     * yet. Both dates are set to now, together with the host names and startDays equal to the
     * granted days, and each record is merged and stored under its key. Existing records are never
     * touched, so calling it again only adds records for newly installed modules.
     */
    public static void initTrialRecords() {

        MyRegRecord record;
        String prodN;

        Date date = new Date();

        if (regStore.hasRecord(MyModule.defaultPlatformCode()) == false) {
            // The key is captured in prodN during the call so that storeRecordByKey stores the
            // record under the same key.
            record = regStore.getRecord(prodN = MyModule.defaultPlatformCode(), true);
            record.maxDate = date;
            record.lastDate = date;
            record.suspended = false;
            record.days = 10;
            if (longTrial) {
                record.days = 30;
            }
            record.host = MyUtil.getHostName();
            record.host2 = MyUtil.getHostName2();
            record.productNumber = "";
            record.userName = "";
            record.userEmail = "";
            record.startDays = record.days;
            record.counter = 0;
            record.maxProgramVersion = "5.4.0";
            record.protectedString1 = "";
            record.string2 = "";
            record.salesperson = "";
            record.expirationDate = null;
            regStore.mergeRecord(record);
            regStore.storeRecordByKey(prodN);
        }
        MyVector dbs;
        dbs = MyDbUtil.getAllDbs();
        MyDb db;
        for (int i = 0; i < dbs.size(); i++) {
            db = (MyDb) dbs.get(i);
            // getModuleType2 is the record key here, the same key getKnownRecords uses to look the
            // record up.
            prodN = db.getModuleType2();
            if (db.hasModuleType() && (regStore.hasRecord(prodN) == false)) {
                record = regStore.getRecord(prodN, true);
                record.maxDate = date;
                record.lastDate = date;
                record.suspended = false;
                record.days = db.getSwModuleDays();
                if (longTrial) {
                    record.days = db.getSwModuleDays() * 2;
                }
                record.host = MyUtil.getHostName();
                record.host2 = MyUtil.getHostName2();
                record.productNumber = "";
                record.userName = "";
                record.userEmail = "";
                record.startDays = record.days;
                record.counter = 0;
                record.maxProgramVersion = "5.4.0";
                record.protectedString1 = "";
                record.string2 = "";
                record.salesperson = "";
                record.expirationDate = null;
                regStore.mergeRecord(record);
                regStore.storeRecordByKey(prodN);
            }
        }
    }

    /**
     * Gives the program and each installed shareware module without a registration record its
     * trial record (initTrialRecords); true when a record was added, so that the registration
     * is read again before the modules are shown.
     */
    public static boolean isRefreshNeeded() {
        // Before the first MyDbUtil.reloadDbs (which calls initTrialRecords itself) no module is loaded.
        if (MyDbUtil.bibleDbs == null)
            return false;
        // Comparing the store size before and after shows whether initTrialRecords added a record.
        int count = regStore.recordsByName.size();
        initTrialRecords();
        return regStore.recordsByName.size() != count;
    }
    /**
     * Built once by getKnownRecords and returned unchanged until something sets it back to null,
     * so records added later do not appear until then.
     */
    public static MyVector recordCache = null;

    /**
     * Puts the program's record first, then each module's record in database order. MyRegRecord
     * does not override equals, so contains compares references and drops only the same object
     * found under another key.
     */
    public static MyVector getKnownRecords() {
        MyRegRecord record;
        String prodN;
        if (recordCache == null) {
            MyVector ret = new MyVector();
            prodN = MyModule.defaultPlatformCode();
            record = regStore.getRecord(prodN, false);
            if (record != null) {
                if (ret.contains(record) == false) {
                    ret.add(record);
                }
            }

            MyVector dbs;
            dbs = MyDbUtil.getAllDbs();
            MyDb db;
            for (int i = 0; i < dbs.size(); i++) {
                db = (MyDb) dbs.get(i);
                if ((db != null) && db.hasModuleType()) {
                    prodN = db.getModuleType2();
                    record = regStore.getRecord(prodN, false);
                    if (record != null) {
                        if (ret.contains(record) == false) {
                            ret.add(record);
                        }
                    }
                }
            }
            recordCache = ret;
        }
        return recordCache;
    }

    /**
     * Unlike getKnownRecords this is rebuilt on every call from all stored records. After sorting,
     * the current program record is moved to the front when present.
     */
    static public MyVector getSortedRecords() {
        MyVector ret = new MyVector();
        MyRegRecord val;
        for (Map.Entry entry : (Set<Map.Entry>) regStore.recordsByName.entrySet()) {
            ret.add(entry.getValue());
        }
        MyUtil.sortVector(ret, true);
        val = getCurrentRecord();
        if (ret.contains(val)) {
            ret.remove(val);
            ret.add(0, val);
        }

        return ret;
    }

    public static String validateEmail(String s) {
        if (MyUtil.isEmpty(s)) {
            return MyUtil.translate("You must fill in the e-mail field.");
        }
        if (s.indexOf("@") == -1) {
            return MyUtil.translate("The e-mail field must contain a @ character.");
        }
        if (s.indexOf(".") == -1) {
            return MyUtil.translate("The e-mail field must contain a . character.");
        }
        if (s.indexOf(" ") != -1) {
            return MyUtil.translate("There is a wrong character in the e-mail field.");
        }
        return "";
    }

    /**
     * Reports each failure with MyUtil.showError and returns false. The prefix is the text before
     * the first hyphen, or the first two characters when there is none, and prefix + "-" must name
     * a known shareware type. An 8-character "CD" number must end in the computeChecksum value of
     * its first six characters. Any other number must equal buildProductNumber(prefix, digits),
     * where the digits are read from the hyphen-led rest at positions 1-2, 5-6 and 9-10; for
     * "-12x-34y-56z" they give 123456.
     */
    static public boolean validateProductNumber(final String productNumber_) {
        final int productNumberString_length = 6;
        final String text_incorrect = "This product number is not valid or has an incorrect format!";
        String s;
        if (MyUtil.isEmpty(productNumber_)) {
            s = MyUtil.translate("You must fill in this field.");
            s += " - " + MyUtil.translate("Product number:");
            MyUtil.showError(s);
            return false;
        }
        String ps0 = productNumber_;
        // Anything shorter than 6 characters is rejected before substring(0, 2) and the later
        // checks run.
        if (ps0.length() < productNumberString_length) {
            s = MyUtil.translate(text_incorrect);
            MyUtil.showError(s);
            return false;
        }
        int pos;
        pos = ps0.indexOf("-");
        String ps1;
        String ps2;
        if (pos != -1) {
            ps1 = ps0.substring(0, pos);
            ps2 = ps0.substring(pos);
        } else {
            ps1 = ps0.substring(0, 2);
            ps2 = ps0.substring(2);
        }
        String ps4 = ps1;

        ps0 = ps4 + "-";

        MyRegWebProductNumber.SharewareTypes sharewareTypes;
        sharewareTypes = findSharewareType(ps0);
        if (sharewareTypes.codes.size() == 0) {
            s = MyUtil.translate("This product number has an incorrect format!");
            MyUtil.showError(s);
            return false;
        }

        final String productNumPrefix = "CD";
        String ps5;
        if (productNumber_.startsWith(productNumPrefix) && (productNumber_.length() == 8)) {
            ps2 = productNumber_.substring(0, 6);
            String ps3;
            ps3 = MyUtil.right(productNumber_, 2);
            ps5 = computeChecksum(ps2);
            if (ps3.equals(ps5) == false) {
                MyUtil.showError(MyUtil.translate(text_incorrect));
                return false;
            }
        } else {
            ps1 = "";
            // A rest shorter than 12 characters leaves ps1 empty, so the equality test below
            // fails.
            if (ps2.length() >= 12) {
                ps0 = ps2.substring(1, 3)
                        + ps2.substring(5, 7)
                        + ps2.substring(9, 11);
                ps1 = buildProductNumber(ps4, MyUtil.stringToInt(ps0));
            }
            if (productNumber_.equals(ps1) == false) {
                MyUtil.showError(MyUtil.translate(text_incorrect));
                return false;
            }
        }

        return true;
    }

    /**
     * The code must start with "REG" and must equal buildRegCode over the product number followed
     * by the verification value. A code from buildProductNumber("REG", n) has 3 + 1 + 3 + 1 + 3 +
     * 1 + 3 = 15 characters. The length test rejects only when the product number is not 8
     * characters long and the code is not 15 characters long.
     */
    static public boolean validateRegCode(final String productNumber_1,
            final String verificationNumber_,
            final String regCode_) {
        String s;
        if ("".equals(regCode_)) {
            s = MyUtil.translate("You must fill in this field.");
            s += " - " + MyUtil.translate("Product number:");
            MyUtil.showError(s);
            return false;
        }
        if ("REG".equals(MyUtil.left(regCode_, 3)) == false) {
            s = MyUtil.translate("The registration code must begin with 'REG' characters!");
            MyUtil.showError(s);
            return false;
        }
        if ((productNumber_1.length() != 8) && (regCode_.length() != 15)) {
            s = MyUtil.translate("The registration code has to be made up of 15 characters!");
            MyUtil.showError(s);
            return false;
        }

        String ps1;
        ps1 = buildRegCode(productNumber_1 + verificationNumber_, true);
        if (regCode_.equals(ps1) == false) {
            s = MyUtil.translate("The registration code is incorrect"
                    + " or it does not belong to the given product number and verification value!");
            MyUtil.showError(s);
            s = MyUtil.translate("Please, verify if the filling in"
                    + " of your data was correct!");
            MyUtil.showMessage(s);
            return false;
        }

        return true;
    }

    public static String normalizeCode(final String code_) {
        final String signSeparator = "-";
        String ret;
        int pos;
        char c1;
        char c2;
        char c3;
        String ret_2;
        String s1;
        MyVector vet;
        ret = code_.trim().toUpperCase();
        pos = ret.indexOf(signSeparator);
        if (pos != -1) {
            ret_2 = "";
            vet = MyUtil.split(ret, signSeparator, true);
            for (int i1 = 0; i1 < vet.size(); i1++) {
                s1 = (String) vet.get(i1);
                if ((i1 != 0) && (s1.length() == 3)) {
                    c1 = s1.charAt(0);
                    c2 = s1.charAt(1);
                    c3 = s1.charAt(2);

                    if ("O".equals(c1 + "")) {
                        c1 = '0';
                    }
                    if ("I".equals(c1 + "")) {
                        c1 = '1';
                    }
                    if ("L".equals(c1 + "")) {
                        c1 = '1';
                    }
                    if ("O".equals(c2 + "")) {
                        c2 = '0';
                    }
                    if ("I".equals(c2 + "")) {
                        c2 = '1';
                    }
                    if ("L".equals(c2 + "")) {
                        c2 = '1';
                    }
                    if ("0".equals(c3 + "")) {
                        c3 = 'O';
                    }
                    if ("1".equals(c3 + "")) {
                        c3 = 'I';
                    }
                    s1 = c1 + "" + c2 + "" + c3;
                }

                if (i1 != 0) {
                    ret_2 += signSeparator;
                }
                ret_2 += s1;
            }
            ret = ret_2;
        }

        return ret;
    }

    /**
     * Reads the CDNUM setting; when it is missing, findSharewareType looks up the empty string.
     */
    static public MyRegWebProductNumber.SharewareTypes getSavedProductType() {
        String tt;
        tt = AppUtil.installSettings.getProperty("CDNUM");
        return findSharewareType(tt);
    }

    /**
     * Uppercases before the lookup, so "cd" and "CD" find the same types.
     */
    private static MyRegWebProductNumber.SharewareTypes findSharewareType(String s) {
        if (s == null) {
            s = "";
        }
        s = s.toUpperCase();
        return MyRegWebProductNumber.getSharewareTypes(s);
    }

    /**
     * An unset RANDOM setting leaves an empty part after the dot.
     */
    public static String getRandomCode() {
        String ret = "";
        ret = AppUtil.installSettings.getProperty("RANDOM");
        if (ret == null) {
            ret = "";
        }
        return computeVerification() + "." + ret;
    }

    /**
     * Takes the first 20 characters of host name plus a constant and sums each character code
     * times a weight, cycling through the 10 weights. The sum is masked with & 999999, which is a
     * bitwise AND rather than a remainder and keeps it between 0 and 999999; for example, 1000000
     * & 999999 is 999936. The result is laid out with the prefix "V".
     */
    public static String computeVerification() {
        String ret;
        final String vKey1 = "REG_SALT_PLACEHOLDER";
        String ps0 = MyUtil.getHostName() + vKey1;
        String tt = MyUtil.left(ps0, 20);
        int value = 0;
        int pos;
        int weight10[]
                = {5573, 34, 275, 8913, 176, 35, 211, 522, 418, 3345};
        int length = tt.length();
        for (int i = 0; i < length; i++) {
            pos = i % 10;
            int code = tt.charAt(i);
            value += code * weight10[pos];
        }
        int value2 = 999999 & value;
        ret = buildProductNumber("V", value2);

        return ret;
    }

    /**
     * Gives each character its code plus 55 and a weight of 55 to 58, cycling every four
     * characters, then takes the sum modulo 99, padded to two digits ("00" to "98"). For "A" the
     * sum is (65 + 55) * 55 = 6600, and 6600 % 99 = 66, giving "66".
     */
    private static String computeChecksum(String ps0) {
        int sum;
        sum = 0;
        int length = ps0.length();
        for (int i = 0; i < length; i++) {
            int pos;
            pos = i % 4;
            int code = ps0.charAt(i);
            pos += 55;
            code += 55;
            sum += code * pos;
        }

        return MyUtil.padLeft(String.valueOf(sum % 99), 2, "0");
    }

    /**
     * Sums the character codes with 10 cycling weights and masks the sum with & 999, giving a
     * value from 0 to 999. That value is padded to three digits, each of which maps to a letter
     * from A to J; digits "205" give "CAF".
     */
    private static String toLetterCode(String ps0) {
        String ret2;
        String digits;
        int value;
        int weights10[]
                = {22, 36, 272, 19, 3, 111, 375, 91, 46, 911};
        int length = ps0.length();
        value = 0;
        for (int i = 0; i < length; i++) {
            int p = i % 10;
            int code = ps0.charAt(i);
            value += code * weights10[p];
        }
        value &= 999;

        digits = MyUtil.padLeft(String.valueOf(value), 3, "0");

        // each decimal digit becomes a letter: 0 -> A, 1 -> B, ...
        value = digits.charAt(0);
        value -= '0';
        value += 'A';

        ret2 = (char) value + "";
        value = digits.charAt(1);
        value -= '0';
        value += 'A';

        ret2 += (char) value + "";
        value = digits.charAt(2);
        value -= '0';
        value += 'A';

        ret2 += (char) value + "";
        return ret2;
    }

    /**
     * Pads p0 to six digits and computes three check letters over prefix plus digits. The result
     * is laid out as prefix-DDL-DDL-DDL; for prefix "V" and 42 the digits are "000042", giving
     * V-00?-00?-42? with the letters from toLetterCode("V000042").
     */
    private static String buildProductNumber(String ps0, int p0) {
        final String separator = "-";
        String s;
        String ps1;
        String ps2_1;
        s = "" + p0;
        s = MyUtil.padLeft(s, 6, "0");
        String ret2 = ps0;
        ps1 = ret2 + s;
        ps1 = toLetterCode(ps1);
        ps2_1 = ret2 + separator + s.substring(0, 2)
                + ps1.substring(0, 1) + separator + s.substring(2, 4)
                + ps1.substring(1, 2) + separator + s.substring(4, 6)
                + ps1.substring(2, 3);
        return ps2_1;
    }

    /**
     * Only the first 20 characters of the base plus the constant count. b1 picks one of two weight
     * tables, so the same base gives different codes for true and false. The weighted sum is
     * masked with & 999999 and laid out with the prefix "REG", the form validateRegCode compares
     * against.
     */
    private static String buildRegCode(String s_regCodeBase, boolean b1) {
        String ret = "";
        String vKey1 = "REG_SALT_PLACEHOLDER";
        vKey1 = MyUtil.left(s_regCodeBase + vKey1, 20);
        int value;
        int[] weights10;
        value = 0;
        int length = vKey1.length();
        if (b1) {
            int weight10[]
                    = {1200, 510, 1380, 99, 4215, 56, 88, 99, 4801, 576};
            weights10 = weight10;
        } else {
            int weight10[]
                    = {3756, 77, 5785, 679, 2589, 77, 76, 7432, 88, 954};
            weights10 = weight10;
        }

        for (int i = 0; i < length; i++) {
            int pw = i % 10;
            int code = vKey1.charAt(i);
            value += code * weights10[pw];
        }

        value &= 999999;
        ret = buildProductNumber("REG", value);

        return ret;
    }

    /**
     * The returned text passes through MyUtil.translate, as do the two messages below.
     */
    static public String getTrialDaysMessage() {
        return MyUtil.translate("Days remaining from the trial period:");
    }

    static public String getTrialExpiredMessage() {
        return MyUtil.translate("Sorry, the trial period of this plug-in has expired.");
    }

    static public String getPluginOffMessage() {
        return MyUtil.translate("This plug-in is turned off. You can turn on this plug-in from the menu.");
    }
}

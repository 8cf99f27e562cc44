package com.zalmelin.makedb;

import com.zalmelin.util.MyVector;

/**
 * One verse, entry or item of a module being built: its key, its text and, for Bibles, the words
 * of the text with the Strong's numbers, morphology codes, footnotes, titles and formatting that
 * belong to them. Word positions count the space-separated words of text from 0 (-1 is the slot
 * before the first word). Every list starts empty, so lines made without the line formatter
 * (dictionary, commentary, journal and HTML sources) carry only their key and text.
 */
public class MyMakeDb$Lines
{
    /** Bible and commentary position. */
    public int book;
    public int chapter;
    public int verse;
    /** Numeric dictionary code (CODE column). */
    public int code;
    /** Dictionary code as text, used when DICT_CODE_DATA_TYPE is "C". */
    public String codeText;
    /** Headword or title of a dictionary, reference or e-book item. */
    public String wordScript;
    public MyVector entryList = new MyVector();
    public MyVector altEntryList = new MyVector();
    /** Reference module: the reference text and the codes of the verses it names. */
    public String verseRefs;
    public MyVector verseRefList = new MyVector();
    /** The item text (HTML for dictionaries and commentaries). */
    public String text = "";
    /** E-book heading level, 0 for the highest. */
    public int level;
    /** The space-separated words of text. */
    public MyVector words = new MyVector();
    /** Word positions (Integer) and Strong's numbers (Integer, or String with EXT_STRONG). */
    public MyVector strongWordNumbers = new MyVector();
    public MyVector strongCodes = new MyVector();
    /** Word positions (Integer) and morphology codes (String). */
    public MyVector morphPositions = new MyVector();
    public MyVector morphCodes = new MyVector();
    /** Word positions (Integer), codes and texts (String) of the footnotes. */
    public MyVector footnotePositions = new MyVector();
    public MyVector footnoteCodes = new MyVector();
    public MyVector footnoteTexts = new MyVector();
    public String sectionTitle = "";
    public String chapterTitle = "";
    public String bookTitle = "";
    public String bookTitleText = "";
    public String colophonText = "";
    /** Word positions (Integer) with the HTML before and after that word (String). */
    public MyVector formatPositions = new MyVector();
    public MyVector beforeWords = new MyVector();
    public MyVector afterWords = new MyVector();

    public MyMakeDb$Lines(MyMakeDb makeDb, byte marker) {
    }
}

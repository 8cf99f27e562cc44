package com.zalmelin.makedb;

import com.zalmelin.db.MyDbSearchComparator;

import java.util.Comparator;

/**
 * Orders dictionary lines by their headword (wordScript) the way MyDbSearchComparator orders the
 * words of a module, so the built dictionary can be searched by headword.
 */
public class MyMakeDb$MyLinesWordscriptDbSearchComparator implements Comparator
{
    private final MyDbSearchComparator wordComparator;

    public MyMakeDb$MyLinesWordscriptDbSearchComparator(final String nonSearchableDelims, final String searchableDelims, final String allDelims) {
        this.wordComparator = new MyDbSearchComparator(nonSearchableDelims, searchableDelims, allDelims);
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.wordComparator.compare(((MyMakeDb$Lines)o1).wordScript, ((MyMakeDb$Lines)o2).wordScript);
    }
}

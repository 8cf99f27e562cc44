package com.zalmelin.compareframe;

import com.zalmelin.textstyle.MyTextFormatHtmlTag;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Word by word comparison of one verse in two versions. compare wraps the formatter's tags of both
 * versions; pairTags pairs the equal words, markDifferences marks the words left without a pair in
 * the tags' attributes, so that the HTML rebuilt from the tags shows them.
 */
public class MyCompareText {

	public MyVector firstTags = new MyVector();
	public MyVector secondTags = new MyVector();

	public boolean tagsPaired = false;
	public boolean differencesMarked = false;

	/**
	 * Wraps the two lists of MyTextFormatHtmlTag. With pair set the words are paired at once.
	 */
	public final void compare(MyVector tags1, MyVector tags2, boolean pair) {
		firstTags = new MyVector();
		secondTags = new MyVector();
		tagsPaired = false;
		differencesMarked = false;
		for (int i = 0; i < tags1.size(); i++) {
			firstTags.add(new MyCompareText$CompTag(this, (MyTextFormatHtmlTag) tags1.get(i)));
		}
		for (int i = 0; i < tags2.size(); i++) {
			secondTags.add(new MyCompareText$CompTag(this, (MyTextFormatHtmlTag) tags2.get(i)));
		}
		if (pair) pairTags();
	}

	/**
	 * True when both versions hold the same words in the same order.
	 */
	public final boolean isEqual() {
		final MyVector words1 = getWordTags(firstTags);
		final MyVector words2 = getWordTags(secondTags);
		if (words1.size() != words2.size()) return false;
		for (int i = 0; i < words1.size(); i++) {
			final String w1 = ((MyCompareText$CompTag) words1.get(i)).getWord();
			final String w2 = ((MyCompareText$CompTag) words2.get(i)).getWord();
			if (!w1.equals(w2)) return false;
		}
		return true;
	}

	/**
	 * Pairs the equal words of the two versions. The longest run of words common to both in the
	 * same order is paired first; a word left over that has an equal one left over in the other
	 * version is paired with it as crossPaired, since it stands in another place there.
	 */
	public final void pairTags() {
		final MyVector words1 = getWordTags(firstTags);
		final MyVector words2 = getWordTags(secondTags);
		for (int i = 0; i < firstTags.size(); i++) {
			final MyCompareText$CompTag ct = (MyCompareText$CompTag) firstTags.get(i);
			ct.pairedTag = null;
			ct.crossPaired = false;
		}
		for (int i = 0; i < secondTags.size(); i++) {
			final MyCompareText$CompTag ct = (MyCompareText$CompTag) secondTags.get(i);
			ct.pairedTag = null;
			ct.crossPaired = false;
		}

		final int n1 = words1.size();
		final int n2 = words2.size();
		// common[i][j]: length of the longest common sequence of words1 from i and words2 from j
		final int[][] common = new int[n1 + 1][n2 + 1];
		for (int i = n1 - 1; i >= 0; i--) {
			for (int j = n2 - 1; j >= 0; j--) {
				if (sameWord(words1, i, words2, j)) {
					common[i][j] = common[i + 1][j + 1] + 1;
				} else {
					common[i][j] = Math.max(common[i + 1][j], common[i][j + 1]);
				}
			}
		}
		int i = 0, j = 0;
		while (i < n1 && j < n2) {
			if (sameWord(words1, i, words2, j)) {
				pair((MyCompareText$CompTag) words1.get(i), (MyCompareText$CompTag) words2.get(j), false);
				i++;
				j++;
			} else if (common[i + 1][j] >= common[i][j + 1]) {
				i++;
			} else {
				j++;
			}
		}

		for (int a = 0; a < n1; a++) {
			final MyCompareText$CompTag ct1 = (MyCompareText$CompTag) words1.get(a);
			if (ct1.pairedTag != null) continue;
			for (int b = 0; b < n2; b++) {
				final MyCompareText$CompTag ct2 = (MyCompareText$CompTag) words2.get(b);
				if (ct2.pairedTag == null && ct1.getWord().equals(ct2.getWord())) {
					pair(ct1, ct2, true);
					break;
				}
			}
		}
		tagsPaired = true;
	}

	/**
	 * Writes each tag's display text back to its formatter tag and marks the words without a pair
	 * in red, underlined.
	 */
	public final void markDifferences() {
		if (tagsPaired == false) pairTags();
		markTags(firstTags);
		markTags(secondTags);
		differencesMarked = true;
	}

	private void markTags(MyVector tags) {
		for (int i = 0; i < tags.size(); i++) {
			final MyCompareText$CompTag ct = (MyCompareText$CompTag) tags.get(i);
			ct.tag.text = ct.displayText;
			if (ct.pairedTag == null && !"".equals(ct.getWord()) && !"".equals(ct.displayText)) {
				// The attribute set may be shared with other pieces of the verse, so the mark goes
				// on a copy.
				final SimpleAttributeSet attrs = ct.tag.attributes == null
					? new SimpleAttributeSet() : (SimpleAttributeSet) ct.tag.attributes.copyAttributes();
				StyleConstants.setForeground(attrs, Color.RED);
				StyleConstants.setUnderline(attrs, true);
				ct.tag.attributes = attrs;
			}
		}
	}

	private static void pair(MyCompareText$CompTag ct1, MyCompareText$CompTag ct2, boolean cross) {
		ct1.pairedTag = ct2;
		ct2.pairedTag = ct1;
		ct1.crossPaired = cross;
		ct2.crossPaired = cross;
	}

	private static boolean sameWord(MyVector words1, int i, MyVector words2, int j) {
		return ((MyCompareText$CompTag) words1.get(i)).getWord().equals(((MyCompareText$CompTag) words2.get(j)).getWord());
	}

	/**
	 * The tags that carry a word, in order.
	 */
	private static MyVector getWordTags(MyVector tags) {
		final MyVector words = new MyVector();
		for (int i = 0; i < tags.size(); i++) {
			final MyCompareText$CompTag ct = (MyCompareText$CompTag) tags.get(i);
			if (!"".equals(ct.getWord())) words.add(ct);
		}
		return words;
	}
}

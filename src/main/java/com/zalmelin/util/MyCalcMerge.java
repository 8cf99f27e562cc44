package com.zalmelin.util;

/**
 * Asked before MyCalc combines two map operands with a binary operator; when it sets a value in
 * result, that value is taken instead of MyCalc's own combination.
 */
public interface MyCalcMerge {

	public void merge(MyCalc calc, MyCalcToken left, MyCalcToken operator, MyCalcToken right,
			MyCalcResult result);
}

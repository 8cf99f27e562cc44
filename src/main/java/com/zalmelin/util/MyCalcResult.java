package com.zalmelin.util;

/**
 * What a MyCalcFunctions or MyCalcMerge handler gives back to MyCalc: handled when it took the
 * call, and the value when hasValue.
 */
public class MyCalcResult {

	public boolean handled = false;
	public boolean hasValue = false;
	public Object value = null;
}

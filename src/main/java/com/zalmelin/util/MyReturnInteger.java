package com.zalmelin.util;

/**
 * Integer out-parameter: the callee stores its result in value.
 */
public class MyReturnInteger {

	public int value;
}

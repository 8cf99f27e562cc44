package com.zalmelin.util;

/**
 * An expression that MyCalc cannot parse or evaluate.
 */
public class MyCalcException extends RuntimeException {

	public MyCalcException(String message) {
		super(message);
	}
}

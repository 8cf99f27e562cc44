package com.zalmelin.util;

/**
 * Functions of a MyCalc expression, written NAME(argument, ...), evaluated by the program that
 * uses the calculator.
 */
public interface MyCalcFunctions {

	public MyVector getFunctionNames();

	public MyVector getConstantNames();

	public MyVector getFunctionParams(String function);

	public MyVector getFunctionParamTypes(String function);

	/**
	 * position is the index of the function token in calc.tokens; the value goes to result.
	 */
	public void callFunction(MyCalc calc, String function, int position, MyCalcToken[] args,
			MyCalcResult result);
}

package com.zalmelin.util;

public class MyCalcParam
{
private Object value;

/**
 * Set the parameter to an integer value.
 */
public final void setValue(int integerValue)
	{
	// Stored boxed as an Integer, which getValue casts back.
	value = integerValue;
	}

/**
 * Get the parameter value as an int.
 */
public final int getValue()
	{
	// The value is null until setValue is called; check isNull() first.
	return ((Integer)value).intValue();
	}

/**
 * Get a string representation of the parameter value.
 */
@Override
public String toString()
	{
	if (value == null)
		return "null";
	else
		return value.toString();
	}

/**
 * Has the parameter value still to be set?
 */
public final boolean isNull()
	{
	if (value == null)
		return true;
	else
		return false;
	}

}

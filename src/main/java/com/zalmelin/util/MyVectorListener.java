package com.zalmelin.util;

/**
 * Told of every change of a MyVectorWithListener, by index, so that a list kept beside it can stay
 * aligned.
 */
public interface MyVectorListener {

	public void clearFlagAt(int vectorIndex);

	public void removeFlagAt(int vectorIndex);

	public void insertFlagAt(int vectorIndex);

	public void appendFlag();

	public void clearFlags();
}

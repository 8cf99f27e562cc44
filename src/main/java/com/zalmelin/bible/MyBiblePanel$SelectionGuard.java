package com.zalmelin.bible;

/**
 * While active is false, the Bible panel ignores the events of its navigation widgets, so they can
 * be set by code.
 */
public class MyBiblePanel$SelectionGuard
{
   public boolean active = true;
}

package com.zalmelin.makedb;

/**
 * Receives the progress messages of a module build (MyMakeDb.progressListener). MyMakeDb is its
 * own default listener and prints them.
 */
public interface MyMakeDbInterface
{
    void showMessage(String message);
}

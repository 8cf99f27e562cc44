package com.zalmelin.util;

/**
 * Task handed to MyUtil.invokeLater / runLater, or to any code that takes a Runnable.
 */
public abstract class MyRunnable implements Runnable {
}

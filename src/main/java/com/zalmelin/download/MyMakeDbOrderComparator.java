package com.zalmelin.download;

import com.zalmelin.module.MyModule;

import java.util.Comparator;

/**
 * Orders the modules of the download site by their download order (the downloadOrder element of
 * the module XML), lowest first. The sort is stable, so modules of one order keep the order of the
 * site's list.
 */
public class MyMakeDbOrderComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return Integer.compare(((MyModule) o1).downloadOrderPc, ((MyModule) o2).downloadOrderPc);
	}
}

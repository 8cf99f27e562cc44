package com.zalmelin.history;

import com.zalmelin.util.MyVector;

/**
 * Back and forward steps through the entries shown, as in a browser. The newest entry of each list
 * is its last element.
 */
public class MyHistoryPrevNext 
{
	public Object current;
	public MyVector backList = new MyVector();
	public MyVector forwardList = new MyVector();
	
	/**
	 * The shown entry moves to the back list and any forward steps are dropped.
	 */
	public final void add(Object o)
	{
		if (current != null) backList.add(current);
		current = o;
		forwardList.clear();
	}
	
	public final Object back()
	{
		if (backList.isEmpty()) return current;
		if (current != null) forwardList.add(current);
		current = backList.remove(backList.size() - 1);
		return current;
	}
	
	public final Object forward()
	{
		if (forwardList.isEmpty()) return current;
		if (current != null) backList.add(current);
		current = forwardList.remove(forwardList.size() - 1);
		return current;
	}
	
	public final boolean isBackEmpty()
	{
		return backList.isEmpty();
	}
	
	public final boolean isForwardEmpty()
	{
		return forwardList.isEmpty();
	}
}

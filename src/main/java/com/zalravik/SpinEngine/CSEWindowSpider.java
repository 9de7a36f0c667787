package com.zalravik.SpinEngine;

// Visitor for TWindow.ForEachChild: OnProcess gets each child and Caller.
public class CSEWindowSpider
{
	public Object Caller;
	public SECore.CSEWindowEvent OnProcess;
}

package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

// SKELETON: to be written
public class CSEScreenFade extends TWindow
{
	public CSEScreenFade() {}
}

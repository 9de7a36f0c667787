package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

// What the engine shows but gives no getter for: a label's text, a gamble's history.
public final class Peek
{
	public static String Text(CSELabel label)
	{
		return label.Text();
	}

	public static byte[] History(TWindow gamble)
	{
		return ((CSEGamble) gamble).History;
	}
}

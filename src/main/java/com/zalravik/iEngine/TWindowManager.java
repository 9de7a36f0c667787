package com.zalravik.iEngine;

// Holds the screen, the root of the window tree.
public class TWindowManager
{
	private final TWindow Screen = new TWindow();

	public TWindow GetScreen()
	{
		return Screen;
	}
}

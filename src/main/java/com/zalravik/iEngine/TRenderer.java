package com.zalravik.iEngine;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravik.SpinEngine.SECoreRendering;

// Draws straight into the frame outside the frame loop (the loading screen).
public class TRenderer
{
	private static final TRenderer Instance = new TRenderer();

	public static TRenderer GetInstance() { return Instance; }

	public void BeginDraw(boolean clear)
	{
		Canvas canvas = SECoreRendering.GetCanvas();
		if (clear && canvas != null)
			canvas.drawColor(Color.BLACK);
	}

	// Canvas drawing has no separate 2D mode
	public void Begin2d() {}
	public void End2d() {}

	public void EndDraw(boolean present)
	{
		if (present)
			AppView.GetInstance().invalidate();
	}
}

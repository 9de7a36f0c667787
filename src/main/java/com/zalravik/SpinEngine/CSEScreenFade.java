package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravik.iEngine.TWindow;

// Black over the whole screen that fades away, then removes itself.
public class CSEScreenFade extends TWindow
{
	public CSEScreenFade()
	{
		AutoDelete = true;
		FadeOut();
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		canvas.drawColor(Color.argb((int) (255 * alpha), 0, 0, 0));
	}
}

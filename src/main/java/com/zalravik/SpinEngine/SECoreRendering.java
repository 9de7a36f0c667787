package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravik.iEngine.TWindow;

import java.util.ArrayList;

// The frame: the window tree is drawn into a bitmap of the design size.
public final class SECoreRendering
{
	private static Bitmap Frame;
	private static Canvas FrameCanvas;

	public static void SetScreenDesignSize(int width, int height)
	{
		Frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		FrameCanvas = new Canvas(Frame);
		SECore.GetScreen().SetBounds(0, 0, width, height);
	}

	public static float GetScreenWidth() { return Frame.getWidth(); }
	public static float GetScreenHeight() { return Frame.getHeight(); }
	public static Bitmap GetFrame() { return Frame; }
	public static Canvas GetCanvas() { return FrameCanvas; }

	// Canvas draws at once: nothing is batched or cached between draws
	public static void Flush() {}
	public static void ChangeTexture() {}
	public static void ChangeBlendMode() {}

	// The index of the top enabled opaque window: nothing below it is drawn or touched
	static int FirstShown(ArrayList<TWindow> windows)
	{
		int first = 0;
		for (int i = 0; i < windows.size(); i++)
			if (windows.get(i).IsEnabled() && windows.get(i).IsOpaque())
				first = i;
		return first;
	}

	// Draws the screen's windows into the frame, from the top opaque one up
	public static void Render()
	{
		FrameCanvas.drawColor(Color.BLACK);
		ArrayList<TWindow> windows = SECore.GetScreen().GetChildren();
		for (int i = FirstShown(windows); i < windows.size(); i++)
			windows.get(i).DrawTree(FrameCanvas, 0, 0, 1);
	}
}

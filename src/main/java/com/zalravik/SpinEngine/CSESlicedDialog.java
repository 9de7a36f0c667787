package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

// A dialog whose content comes in cut into strips that arrive one after the other from off the
// screen, each with a small bounce, and leave the same way. Slice events carry the index in
// order of arrival, so the last slice is always number slices - 1.
public class CSESlicedDialog extends CSEDialog
{
	public enum SliceDirection
	{
		Slice_TopToBottomFromLeft, Slice_TopToBottomFromRight, Slice_BottomToTopFromLeft, Slice_BottomToTopFromRight, Slice_LeftToRightFromTop, Slice_LeftToRightFromBottom, Slice_RightToLeftFromTop, Slice_RightToLeftFromBottom;

		public static SliceDirection forValue(int value) { return values()[value]; }
	}

	// In frames: between two slices starting, a slice's fall, its bounce; bounce height in pixels
	private static final int DELAY = 4, FALL = 12, BOUNCE = 6, HEIGHT = 16;
	private int Slices = 5;
	private SliceDirection Direction = SliceDirection.Slice_TopToBottomFromLeft;
	private SECore.CSEReelEvent OnSliceLand, OnSliceBouncedBack;

	public CSESlicedDialog()
	{
		Pieces = true;
	}

	public void SetNumberOfSlices(int slices) { Slices = slices; }
	public void SetOnSliceBouncedBack(SECore.CSEReelEvent event) { OnSliceBouncedBack = event; }
	public void SetOnSliceLand(SECore.CSEReelEvent event) { OnSliceLand = event; }
	public void SetSliceDirection(SliceDirection direction) { Direction = direction; }

	@Override
	protected boolean Step()
	{
		for (int i = 0; i < Slices && State == IN; i++) {
			int t = Frame - i * DELAY;
			if (t == FALL && OnSliceLand != null)
				OnSliceLand.Process(i);
			if (t == FALL + BOUNCE && OnSliceBouncedBack != null)
				OnSliceBouncedBack.Process(i);
		}
		return Frame >= (Slices - 1) * DELAY + FALL + (State == IN ? BOUNCE : 0);
	}

	// How far the i-th slice to move is from its place along the moving sense, distance d away
	private float Offset(int i, float d)
	{
		float t = Math.max(0, Math.min(FALL, Frame - i * DELAY)) / (float) FALL;
		if (State != IN)
			return d * t * t;
		float bounce = Frame - i * DELAY - FALL;
		if (bounce > 0 && bounce < BOUNCE)
			return -HEIGHT * (float) Math.sin(Math.PI * bounce / BOUNCE);
		return -d * (1 - t * t);
	}

	@Override
	protected void DrawPieces(Canvas canvas, Bitmap content, float x, float y)
	{
		int o = Direction.ordinal(), w = content.getWidth(), h = content.getHeight();
		boolean vertical = o < 4;
		float sense = (o & 2) == 0 ? 1 : -1, d = vertical ? SECoreRendering.GetScreenHeight() + h : SECoreRendering.GetScreenWidth() + w;
		for (int i = 0; i < Slices; i++) {
			int k = (o & 1) == 0 ? i : Slices - 1 - i;
			Rect src = vertical ? new Rect(k * w / Slices, 0, (k + 1) * w / Slices, h) : new Rect(0, k * h / Slices, w, (k + 1) * h / Slices);
			float offset = sense * Offset(i, d);
			RectF dst = new RectF(src);
			dst.offset(x + (vertical ? 0 : offset), y + (vertical ? offset : 0));
			canvas.drawBitmap(content, src, dst, null);
		}
	}
}

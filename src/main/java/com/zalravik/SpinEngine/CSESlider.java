/*
 * A horizontal slider. Its knob image is scaled to the window's height and drawn at a left edge in
 * proportion to Position / MaxPosition. Touches move Position to the finger and fire the click
 * event only when the value actually changes.
 */
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalravik.iEngine.TWindow;

// A slider 0..max: its image is the knob, moved across the window's width by dragging.
public class CSESlider extends TWindow
{
	private CSETexture Knob;
	private int Position, MaxPosition = 100;
	private SECore.CSEEvent OnClick;

	public void SetSliderImage(CSETexture texture) { Knob = texture; }
	public void SetMaxPosition(int max) { MaxPosition = max; }
	public void SetPosition(int pos) { Position = Math.max(0, Math.min(MaxPosition, pos)); }
	public int GetPosition() { return Position; }
	public void SetOnClick(SECore.CSEEvent event) { OnClick = event; }

	private float KnobWidth()
	{
		// Scales the knob to the window's height and keeps its aspect ratio: a 40x20 image in a
		// 30-high window is 60 wide.
		return Knob != null ? Knob.GetWidth() * Height / Knob.GetHeight() : 0;
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		if (Knob == null)
			return;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha((int) (255 * alpha));
		// For example, Position 50 of 100 in a 200-wide window with a 60-wide knob puts the left
		// edge at x + 140 * 50 / 100 = x + 70.
		float left = x + (Width - KnobWidth()) * Position / MaxPosition;
		canvas.drawBitmap(Knob.GetBitmap(), null, new RectF(left, y, left + KnobWidth(), y + Height), paint);
	}

	// A touch down inside, then every move, puts the knob's centre under the finger
	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		// Only a down outside the window is refused. Moves and ups outside still update the
		// slider, so dragging past an end pins it at 0 or MaxPosition.
		if (!Inside(x, y) && action == android.view.MotionEvent.ACTION_DOWN)
			return false;
		// At least 1, so a knob as wide as the window does not divide by zero.
		float track = Math.max(1, Width - KnobWidth());
		int pos = Math.round((x - KnobWidth() / 2) / track * MaxPosition);
		pos = Math.max(0, Math.min(MaxPosition, pos));
		if (pos != Position) {
			Position = pos;
			if (OnClick != null)
				OnClick.Process();
		}
		return true;
	}
}

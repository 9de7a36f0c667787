/*
 * Draws one frame of its texture, chosen by its state, and turns a touch that goes down and then
 * up inside it into a click. OnTouch sets Pressed on the down, OnDraw reads it to choose the
 * frame, and the up clears it.
 */
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TWindow;

// A button: frames of its texture for normal, pressed and disabled; with no texture it is an
// invisible area. A tap released inside fires the click.
public class CSEButton extends TWindow
{
	private final CSEAnimation ImageSet = new CSEAnimation();
	private int NormalID, MouseoverID, MousedownID, DisabledID;
	private boolean Active = true, Pressed;
	private SECore.CSEEvent OnClick;
	private SECore.CSEMouseEvent OnMouseDown, OnMouseUp;

	public CSEButton() {}

	public CSEButton(CSETexture texture)
	{
		SetGraphic(texture);
	}

	public CSEAnimation GetImageSet() { return ImageSet; }
	public void SetGraphic(CSETexture texture) { ImageSet.Texture = texture; }
	public void SetNormalID(int frame) { NormalID = frame; }
	// Touch screens have no hover: kept for the callers, shown as normal
	public void SetMouseoverID(int frame) { MouseoverID = frame; }
	public void SetMousedownID(int frame) { MousedownID = frame; }
	public void SetDisabledID(int frame) { DisabledID = frame; }
	public void SetActive() { SetActive(true); }
	public void SetActive(boolean active) { Active = active; }
	public boolean IsActive() { return Active; }
	public void SetonClick(SECore.CSEEvent event) { OnClick = event; }
	public void SetonMouseDown(SECore.CSEMouseEvent event) { OnMouseDown = event; }
	public void SetonMouseUp(SECore.CSEMouseEvent event) { OnMouseUp = event; }

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha((int) (255 * alpha));
		// Disabled outranks pressed. The int frame reaches Draw as a whole float, so its blend is
		// 0 and no second, blended frame is drawn.
		ImageSet.Draw(canvas, !Active ? DisabledID : Pressed ? MousedownID : NormalID, new RectF(x, y, x + Width, y + Height), paint);
	}

	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		TPoint p = new TPoint((int) x, (int) y);
		if (action == MotionEvent.ACTION_DOWN) {
			// Declining the down leaves Pressed unset, so a later up cannot click.
			if (!Active || !Inside(x, y))
				return false;
			Pressed = true;
			if (OnMouseDown != null)
				OnMouseDown.Process(p, false);
		} else if (action == MotionEvent.ACTION_UP) {
			// This is read before Pressed is cleared. A down inside, a drag out and a release
			// gives no click, but OnMouseUp still fires.
			boolean click = Pressed && Active && Inside(x, y);
			Pressed = false;
			if (OnMouseUp != null)
				OnMouseUp.Process(p, false);
			if (click && OnClick != null)
				OnClick.Process();
		}
		// Any up, and any action other than a down, is reported as handled.
		return true;
	}
}

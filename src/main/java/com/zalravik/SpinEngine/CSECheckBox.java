package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalravik.iEngine.TWindow;

// A check box: its image holds two frames side by side, unchecked then checked. A tap toggles it
// and then fires the click.
public class CSECheckBox extends TWindow
{
	private final CSEAnimation Image = new CSEAnimation();
	private boolean Checked;
	private SECore.CSEEvent OnClick;

	public boolean GetChecked() { return Checked; }
	public void SetChecked(boolean checked) { Checked = checked; }
	public void SetOnClick(SECore.CSEEvent event) { OnClick = event; }

	// The frame size, 0 for half the texture's width and its full height
	public void SetCheckBoxImage(CSETexture texture, int width, int height)
	{
		Image.Set(texture, width > 0 ? width : texture.GetWidth() / 2f, height);
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha((int) (255 * alpha));
		Image.Draw(canvas, Checked ? 1 : 0, new RectF(x, y, x + Width, y + Height), paint);
	}

	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		if (action == MotionEvent.ACTION_UP && Inside(x, y)) {
			Checked = !Checked;
			if (OnClick != null)
				OnClick.Process();
		}
		return Inside(x, y);
	}
}

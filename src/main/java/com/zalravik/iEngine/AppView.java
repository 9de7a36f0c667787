/*
 * View that owns the frame loop on the main thread. Start posts the Frame runnable, which reposts
 * itself, advances the engine and requests a redraw. onDraw renders the engine's bitmap stretched
 * over the whole view, and touches are scaled back into the engine's screen units.
 */
package com.zalravik.iEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;

// Shows the frame scaled to the view, runs the frame loop and hands touches to the engine.
public class AppView extends View
{
	private static AppView Instance;
	private final Handler Loop = new Handler(Looper.getMainLooper());
	private final Paint Filter = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Runnable Frame = new Runnable() {
		public void run()
		{
			// Rescheduling before SECore.Frame means a Stop called during the frame still cancels
			// the next one.
			Loop.postDelayed(this, SECore.FRAME_DELAY);
			SECore.Frame();
			invalidate();
		}
	};

	public AppView(Context context)
	{
		super(context);
		Instance = this;
	}

	public static AppView GetInstance() { return Instance; }

	public void Start()
	{
		// Removing any pending frame first keeps a repeated Start from running two loops at once.
		Loop.removeCallbacks(Frame);
		Loop.postDelayed(Frame, SECore.FRAME_DELAY);
	}

	public void Stop()
	{
		Loop.removeCallbacks(Frame);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		SECoreRendering.Render();
		canvas.drawBitmap(SECoreRendering.GetFrame(), null, new Rect(0, 0, getWidth(), getHeight()), Filter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Each factor is the engine screen size over the view size. It falls back to 1 while the
		// view has no size yet.
		float sx = getWidth() > 0 ? SECoreRendering.GetScreenWidth() / getWidth() : 1;
		float sy = getHeight() > 0 ? SECoreRendering.GetScreenHeight() / getHeight() : 1;
		SECore.Touch(event.getActionMasked(), event.getX() * sx, event.getY() * sy);
		// Returning true claims every gesture, so the later move and up events keep arriving here.
		return true;
	}
}

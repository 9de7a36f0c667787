package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravik.iEngine.TWindow;

// A window holding children. PopIn slides it to its target coordinate, PopOut slides it off the
// screen; it can dim what lies behind it, expire after a while, and fires its events.
public class CSEDialog extends TWindow
{
	public enum DialogDirection
	{
		Dialog_TopToBottom, Dialog_BottomToTop, Dialog_LeftToRight;
	}

	// Transition states; Frame counts the frames of the current transition
	protected static final int SHOWN = 0, IN = 1, OUT = 2, GONE = 3;
	protected int State, Frame;
	// Sliced and tile dialogs draw their content in pieces while moving and leave the tree once out
	protected boolean Pieces;
	protected float BorderX, BorderY;
	private DialogDirection Direction = DialogDirection.Dialog_LeftToRight;
	private float Target, Speed = 20, Brightness = 1, BrightnessTo = 1, BrightnessSpeed;
	private int ExpireInterval, ShownTime;
	private boolean BecomeOpaque;
	private SECore.CSEEvent OnTransitionEnd, OnTimerExpire, OnFadeEnd, OnRelease;
	private Bitmap Buffer;

	public CSEDialog() {}

	// The flag changes nothing
	public CSEDialog(boolean flag) {}

	public void SetMovingDirection(DialogDirection direction) { Direction = direction; }
	public void SetTargetCoordinate(float coordinate) { Target = coordinate; }
	public void SetPopupSpeed(int speed) { Speed = speed; }
	public void SetBecomeOpaque(boolean opaque) { BecomeOpaque = opaque; }
	public void SetOnTransitionEnd(SECore.CSEEvent event) { OnTransitionEnd = event; }
	public void SetOnTimerExpire(SECore.CSEEvent event) { OnTimerExpire = event; }
	public void SetOnFadeEnd(SECore.CSEEvent event) { OnFadeEnd = event; }
	public void SetOnRelease(SECore.CSEEvent event) { OnRelease = event; }

	// Space around the dialog that its pieces carry along (shadows)
	public void SetBorder(float x, float y)
	{
		BorderX = x;
		BorderY = y;
	}

	// Ms the dialog stays in place before it expires and leaves; 0 never
	public void SetAutoExpireInterval(int ms)
	{
		ExpireInterval = ms;
		ShownTime = 0;
	}

	// The brightness of what lies behind goes from one value to another (1 untouched, 0 black)
	public void FadeBackground() { FadeBackground(1, 0.5f); }
	public void FadeBackground(float from, float to) { FadeBackground(from, to, 0.05f); }

	public void FadeBackground(float from, float to, float speed)
	{
		Brightness = from;
		BrightnessTo = to;
		BrightnessSpeed = speed;
	}

	public void PopIn()
	{
		Enable();
		State = IN;
		Frame = 0;
		ShownTime = 0;
	}

	public void PopOut()
	{
		if (State == OUT)
			return;
		State = OUT;
		Frame = 0;
		if (BecomeOpaque)
			Opaque = false;
	}

	@Override
	protected void OnFadeEnd(boolean out)
	{
		super.OnFadeEnd(out);
		if (out && OnFadeEnd != null)
			OnFadeEnd.Process();
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		Brightness = Brightness < BrightnessTo ? Math.min(BrightnessTo, Brightness + BrightnessSpeed) : Math.max(BrightnessTo, Brightness - BrightnessSpeed);
		if (State == SHOWN && ExpireInterval > 0 && (ShownTime += SECore.FRAME_DELAY) >= ExpireInterval) {
			if (OnTimerExpire != null)
				OnTimerExpire.Process();
			PopOut();
		} else if (State == IN || State == OUT) {
			Frame++;
			if (Step())
				TransitionEnded();
		}
	}

	// One frame of the transition: the slide; true when it is over
	protected boolean Step()
	{
		boolean vertical = Direction != DialogDirection.Dialog_LeftToRight;
		float pos = vertical ? Y : X;
		if (State == IN)
			pos = pos < Target ? Math.min(Target, pos + Speed) : Math.max(Target, pos - Speed);
		else
			pos += Direction == DialogDirection.Dialog_BottomToTop ? -Speed : Speed;
		if (vertical)
			Y = pos;
		else
			X = pos;
		if (State == IN)
			return pos == Target;
		if (Direction == DialogDirection.Dialog_BottomToTop)
			return GetScreenY() + Height <= 0;
		return vertical ? GetScreenY() >= SECoreRendering.GetScreenHeight() : GetScreenX() >= SECoreRendering.GetScreenWidth();
	}

	private void TransitionEnded()
	{
		boolean out = State == OUT;
		State = out ? GONE : SHOWN;
		if (!out && BecomeOpaque)
			Opaque = true;
		if (OnTransitionEnd != null)
			OnTransitionEnd.Process();
		if (!out)
			return;
		// Once out: auto-delete, sliced and tile dialogs leave the tree; others are disabled and kept for reuse
		if (AutoDelete || Pieces)
			SECore.DestroyGameWindow(this);
		else
			Disable();
		if (OnRelease != null)
			OnRelease.Process();
	}

	// The dimmed backdrop, over the whole screen
	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		if (Brightness < 1)
			canvas.drawColor(Color.argb((int) (255 * (1 - Brightness) * alpha), 0, 0, 0));
	}

	// While a sliced or tile dialog moves, its children are drawn into a buffer (the dialog, or the
	// screen if it has no size, and its border) that DrawPieces cuts up
	@Override
	public void DrawTree(Canvas canvas, float originX, float originY, float parentAlpha)
	{
		float alpha = parentAlpha * Math.max(0, Math.min(1, Alpha));
		if (!Pieces || State == SHOWN) {
			super.DrawTree(canvas, originX, originY, parentAlpha);
			return;
		}
		if (!Enabled || alpha <= 0)
			return;
		OnDraw(canvas, originX + X, originY + Y, alpha);
		int w = (int) ((Width > 0 ? Width : SECoreRendering.GetScreenWidth()) + 2 * BorderX);
		int h = (int) ((Height > 0 ? Height : SECoreRendering.GetScreenHeight()) + 2 * BorderY);
		if (Buffer == null || Buffer.getWidth() != w || Buffer.getHeight() != h)
			Buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Buffer.eraseColor(Color.TRANSPARENT);
		Canvas content = new Canvas(Buffer);
		for (TWindow child : GetChildren())
			child.DrawTree(content, BorderX, BorderY, alpha);
		DrawPieces(canvas, Buffer, originX + X - BorderX, originY + Y - BorderY);
	}

	protected void DrawPieces(Canvas canvas, Bitmap content, float x, float y) {}
}

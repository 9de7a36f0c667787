package com.zalravik.iEngine;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;

import java.util.ArrayList;

// The base window: a tree of children with bounds relative to the parent, ticked and drawn every
// frame while enabled. Later children are drawn above earlier ones.
public class TWindow
{
	protected TWindow Parent;
	protected final ArrayList<TWindow> Children = new ArrayList<>();
	protected float X, Y, Width, Height;
	protected boolean Enabled = true, Modal, Opaque, AutoDelete;
	protected float Alpha = 1, FadeSpeed = 0.05f;
	protected int Fading;	// 1 fading in, -1 fading out

	public void AdoptChild(TWindow child)
	{
		if (child == null || child == this)
			return;
		child.Detach();
		child.Parent = this;
		Children.add(child);
	}

	public void AdoptChild(TWindow child, boolean flag)
	{
		AdoptChild(child);
	}

	public void Detach()
	{
		if (Parent != null)
			Parent.Children.remove(this);
		Parent = null;
	}

	public TWindow GetParent() { return Parent; }
	public ArrayList<TWindow> GetChildren() { return new ArrayList<>(Children); }
	public boolean Equals(TWindow other) { return this == other; }

	public void BringToFront()
	{
		if (Parent != null) {
			Parent.Children.remove(this);
			Parent.Children.add(this);
		}
	}

	// Places this window just above the given sibling
	public void SetWindowDepth(TWindow sibling)
	{
		if (Parent == null || sibling == null || sibling == this || sibling.Parent != Parent)
			return;
		Parent.Children.remove(this);
		Parent.Children.add(Parent.Children.indexOf(sibling) + 1, this);
	}

	public void ForEachChild(CSEWindowSpider spider, boolean recursive)
	{
		for (TWindow child : new ArrayList<>(Children)) {
			if (child.Parent != this)
				continue;
			spider.OnProcess.Process(child, spider.Caller);
			if (recursive)
				child.ForEachChild(spider, true);
		}
	}

	public void Enable() { Enabled = true; }
	public void Disable() { Enabled = false; }
	public boolean IsEnabled() { return Enabled; }
	public void SetModal(boolean modal) { Modal = modal; }
	public boolean GetModal() { return Modal; }
	public void SetOpaque() { Opaque = true; }
	public void SetOpaque(boolean opaque) { Opaque = opaque; }
	public boolean IsOpaque() { return Opaque; }
	public void SetAutoDelete() { AutoDelete = true; }
	public void SetAutoDelete(boolean autoDelete) { AutoDelete = autoDelete; }
	public void SetAlpha(float alpha) { Alpha = alpha; }
	public float GetAlpha() { return Alpha; }
	public void SetFadeSpeed(float speed) { FadeSpeed = speed; }

	public void FadeIn()
	{
		Alpha = 0;
		Fading = 1;
	}

	public void FadeOut()
	{
		Fading = -1;
	}

	// A fade has ended; a window faded out with auto-delete set removes itself
	protected void OnFadeEnd(boolean out)
	{
		if (out && AutoDelete)
			SECore.DestroyGameWindow(this);
	}

	public void SetBounds(int x, int y, int width, int height)
	{
		X = x; Y = y; Width = width; Height = height;
	}

	public void SetBoundsRect(int x1, int y1, int x2, int y2)
	{
		SetBounds(x1, y1, x2 - x1, y2 - y1);
	}

	public void SetWindowPos(int x, int y) { X = x; Y = y; }
	public void SetWindowSize(int width, int height) { Width = width; Height = height; }
	public TPoint GetWindowPos() { return new TPoint((int) X, (int) Y); }
	public float GetWindowHeight() { return Height; }
	public float GetScreenX() { return X + (Parent != null ? Parent.GetScreenX() : 0); }
	public float GetScreenY() { return Y + (Parent != null ? Parent.GetScreenY() : 0); }

	public void Tick()
	{
		if (!Enabled)
			return;
		OnTick();
		for (TWindow child : new ArrayList<>(Children))
			if (child.Parent == this)
				child.Tick();
	}

	// One frame of this window's own behaviour
	protected void OnTick()
	{
		if (Fading == 0)
			return;
		Alpha += Fading * FadeSpeed;
		if (Alpha > 0 && Alpha < 1)
			return;
		Alpha = Math.max(0, Math.min(1, Alpha));
		boolean out = Fading < 0;
		Fading = 0;
		OnFadeEnd(out);
	}

	// Draws this window at once into the frame
	public void Draw()
	{
		Canvas canvas = SECoreRendering.GetCanvas();
		float alpha = 1;
		for (TWindow w = Parent; w != null; w = w.Parent)
			alpha *= w.Alpha;
		if (canvas != null)
			DrawTree(canvas, Parent != null ? Parent.GetScreenX() : 0, Parent != null ? Parent.GetScreenY() : 0, alpha);
	}

	public void DrawTree(Canvas canvas, float originX, float originY, float parentAlpha)
	{
		float alpha = parentAlpha * Math.max(0, Math.min(1, Alpha));
		if (!Enabled || alpha <= 0)
			return;
		float x = originX + X, y = originY + Y;
		OnDraw(canvas, x, y, alpha);
		for (TWindow child : new ArrayList<>(Children))
			child.DrawTree(canvas, x, y, alpha);
	}

	// Draws this window's own look with its top left at x, y in the frame
	protected void OnDraw(Canvas canvas, float x, float y, float alpha) {}

	// The top enabled modal window of this tree, or null
	public TWindow FindModal()
	{
		if (!Enabled)
			return null;
		TWindow found = Modal ? this : null;
		for (TWindow child : Children) {
			TWindow modal = child.FindModal();
			if (modal != null)
				found = modal;
		}
		return found;
	}

	// A touch going down at x, y (design coordinates): children front to back, then this window
	public boolean Touch(float x, float y)
	{
		if (!Enabled)
			return false;
		ArrayList<TWindow> children = new ArrayList<>(Children);
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).Touch(x, y))
				return true;
		if (!OnTouch(MotionEvent.ACTION_DOWN, x - GetScreenX(), y - GetScreenY()))
			return false;
		SECore.Capture(this);
		return true;
	}

	public void TouchCaptured(int action, float x, float y)
	{
		OnTouch(action, x - GetScreenX(), y - GetScreenY());
	}

	// A touch at x, y local to this window; returns true to take a touch going down
	protected boolean OnTouch(int action, float x, float y)
	{
		return false;
	}

	protected boolean Inside(float x, float y)
	{
		return x >= 0 && y >= 0 && x < Width && y < Height;
	}
}

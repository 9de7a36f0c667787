package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

// The frames (patterns) of a texture: cells of pattern width x height, row by row; a size of 0
// takes the whole texture.
public class CSEAnimation
{
	CSETexture Texture;
	float PatternWidth, PatternHeight;
	boolean FrameBlending;

	public void SetPatternWidth(float width) { PatternWidth = width; }
	public void SetPatternHeight(float height) { PatternHeight = height; }
	public void SetFrameBlending() { FrameBlending = true; }

	void Set(CSETexture texture, float patternWidth, float patternHeight)
	{
		Texture = texture;
		PatternWidth = patternWidth;
		PatternHeight = patternHeight;
	}

	float CellWidth() { return PatternWidth > 0 ? PatternWidth : Texture.GetWidth(); }
	float CellHeight() { return PatternHeight > 0 ? PatternHeight : Texture.GetHeight(); }
	int Columns() { return Math.max(1, (int) (Texture.GetWidth() / CellWidth())); }

	public int GetPatternCount()
	{
		if (Texture == null)
			return 1;
		return Columns() * Math.max(1, (int) (Texture.GetHeight() / CellHeight()));
	}

	Rect FrameRect(int frame)
	{
		frame = Math.max(0, Math.min(GetPatternCount() - 1, frame));
		float w = CellWidth(), h = CellHeight();
		int x = (int) (frame % Columns() * w), y = (int) (frame / Columns() * h);
		return new Rect(x, y, (int) (x + w), (int) (y + h));
	}

	// Draws frame (blended into the next one when frame blending is on) into dst
	void Draw(Canvas canvas, float frame, RectF dst, Paint paint)
	{
		if (Texture == null)
			return;
		int alpha = paint.getAlpha();
		canvas.drawBitmap(Texture.GetBitmap(), FrameRect((int) frame), dst, paint);
		float blend = frame - (int) frame;
		if (FrameBlending && blend > 0) {
			paint.setAlpha((int) (alpha * blend));
			canvas.drawBitmap(Texture.GetBitmap(), FrameRect(((int) frame + 1) % GetPatternCount()), dst, paint);
			paint.setAlpha(alpha);
		}
	}
}

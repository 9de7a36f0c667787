package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zalravik.iEngine.AppDelegate;

// A font from the assets; draws wrapped, aligned text in a box.
public class CSEFont
{
	public static final int Text_AlignLeft = 0;
	public static final int Text_AlignCenter = 1;
	public static final int Text_AlignRight = 2;
	static final int Text_VAlignCenter = 4;

	public enum TextAlignment
	{
		kHAlignCenter(Text_AlignCenter), kVAlignCenter(Text_VAlignCenter);

		private final int Value;
		TextAlignment(int value) { Value = value; }
		public int getValue() { return Value; }
	}

	private Typeface Face = Typeface.DEFAULT;

	public void Create(String fntFile)
	{
		Face = Typeface.createFromAsset(AppDelegate.GetInstance().getAssets(), fntFile);
	}

	// Draws text of the given pixel size and colour (argb) in the box x, y, w, h
	public static void Draw(CSEFont font, Canvas canvas, String text, float size, int argb, int align, float x, float y, float w, float h)
	{
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(font != null ? font.Face : Typeface.DEFAULT);
		paint.setTextSize(size);
		paint.setColor(argb);
		// Text wraps at its spaces in a box of two lines or more; a line wider than a lower box, or
		// a word with no space to wrap at, is drawn smaller until it fits (glyph widths round, so
		// one step may not do)
		boolean line = h < 2 * size || !text.matches("(?s).*\\s.*");
		for (float wide; line && (wide = paint.measureText(text) + 1) > w; )
			paint.setTextSize(paint.getTextSize() * Math.min(0.99f, w / wide));
		Layout.Alignment a = (align & 3) == Text_AlignCenter ? Layout.Alignment.ALIGN_CENTER
				: (align & 3) == Text_AlignRight ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.max(1, w)).setAlignment(a).build();
		canvas.save();
		canvas.translate(x, y + ((align & Text_VAlignCenter) != 0 ? (h - layout.getHeight()) / 2 : 0));
		layout.draw(canvas);
		canvas.restore();
	}
}

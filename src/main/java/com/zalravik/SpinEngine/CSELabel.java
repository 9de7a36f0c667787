/*
 * Stores either a text caption or a number; the most recent setter decides which is shown. At draw
 * time Text() turns it into a string, and CSEFont.Draw places it in the window's box, first as an
 * optional black shadow copy, then in the label's colour.
 */
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravik.iEngine.TWindow;

import java.util.Locale;

// A text label. Numbers, and text captions that read as one, show as money ($1,234.50) with
// auto-format on, else plainly.
public class CSELabel extends TWindow
{
	private String Caption = "";
	private float Value;
	private boolean Numeric, AutoFormat, Shadow;
	private float ShadowOffset, ShadowAlpha;
	private CSEFont Font;
	private float Size = 20;
	private int Rgb = Color.WHITE, Align;

	public CSELabel() {}

	public CSELabel(String caption)
	{
		SetCaption(caption);
	}

	public void SetCaption(String caption)
	{
		Caption = caption;
		// Only the flag switches; the stored value is kept but not shown.
		Numeric = false;
	}

	public void SetCaption(float value)
	{
		Value = value;
		Numeric = true;
	}

	public void SetCaptionAutoFormat() { AutoFormat = true; }
	public void SetCaptionAutoFormat(boolean on) { AutoFormat = on; }
	public void SetAlignment(int flags) { Align = flags; }

	public void SetFont(CSEFont font, int size)
	{
		Font = font;
		Size = size;
	}

	void SetFont(CSEFont font) { Font = font; }
	void SetFontSize(int size) { Size = size; }

	// Colour with alpha first; the alpha is the window's
	public void SetColor(float a, float r, float g, float b)
	{
		Alpha = a;
		// The alpha byte is replaced in OnDraw by the window's alpha.
		Rgb = Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255));
	}

	// A dark copy of the text offset by offset pixels, at the given alpha
	public void SetShadow(boolean on, float offset, float alpha)
	{
		Shadow = on;
		ShadowOffset = offset;
		ShadowAlpha = alpha;
	}

	/**
	 * Money puts the sign before the dollar and uses two decimals with grouping, so -1234.5 gives
	 * "-$1,234.50"; plain output drops the decimals of whole values, so 3.0 gives "3" and 2.5
	 * gives "2.5".
	 */
	static String Format(double value, boolean money)
	{
		if (money)
			return (value < 0 ? "-$" : "$") + String.format(Locale.US, "%,.2f", Math.abs(value));
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf((float) value);
	}

	String Text()
	{
		if (Numeric)
			return Format(Value, AutoFormat);
		// Accepted forms include "1.5E3", which gives "$1,500.00"; "1,000", ".5" and a lowercase
		// "e" fail the pattern and show unchanged.
		if (AutoFormat && Caption != null && Caption.matches("-?[0-9]+(\\.[0-9]+)?(E-?[0-9]+)?"))
			return Format(Double.parseDouble(Caption), true);
		return Caption;
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		String text = Text();
		// Empty text draws nothing, not even the shadow.
		if (text == null || text.isEmpty())
			return;
		if (Shadow)
			CSEFont.Draw(Font, canvas, text, Size, Color.argb((int) (255 * alpha * ShadowAlpha), 0, 0, 0), Align, x + ShadowOffset, y + ShadowOffset, Width, Height);
		// The colour keeps its RGB and takes the window's alpha as its top byte: at an alpha of
		// 0.5, (int) 127.5 gives 127 << 24.
		CSEFont.Draw(Font, canvas, text, Size, (Rgb & 0xffffff) | ((int) (255 * alpha) << 24), Align, x, y, Width, Height);
	}
}

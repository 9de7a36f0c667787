package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TColor32;

import java.util.ArrayList;

// The paytable: a background, the symbols' pictures and beside each what it pays per count,
// asked from the symbol's own pay callback (the callbacks know the paytable is open); a tap on
// the hotspot fires the click event.
public class CSEPaytable extends TWindow
{
	private CSETexture Background;
	private CSEReelSet ReelSet;
	private CSEFont Font;
	private float Size;
	private TColor32 TextColor;
	private int SymbolWidth, SymbolHeight;
	private final ArrayList<int[]> Symbols = new ArrayList<>();	// id, x, y, alignment
	private RectF Hotspot;
	private boolean Pressed;
	private SECore.CSEEvent OnClick;

	public CSEPaytable() {}
	public void SetBackgroundImage(CSETexture texture) { Background = texture; }
	public void SetHotspot(float x1, float y1, float x2, float y2) { Hotspot = new RectF(x1, y1, x2, y2); }
	public void SetOnClickEvent(SECore.CSEEvent event) { OnClick = event; }
	public void SetReelSet(CSEReelSet reelSet) { ReelSet = reelSet; }

	public void SetFont(CSEFont font, float size, TColor32 color)
	{
		Font = font;
		Size = size;
		TextColor = color;
	}

	// The flag marks wild and scatter symbols; their pays read the same
	public void SetSymbol(int symbolID, int x, int y, boolean flag, int alignment)
	{
		Symbols.add(new int[]{symbolID, x, y, alignment});
	}

	public void SetSymbolSize(int width, int height)
	{
		SymbolWidth = width;
		SymbolHeight = height;
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha((int) (255 * alpha));
		canvas.drawBitmap(Background.GetBitmap(), null, new RectF(x, y, x + Width, y + Height), paint);
		int argb = TextColor.ToArgb() & 0xffffff | (int) (TextColor.a * alpha) << 24;
		SECore.FloatPtr pay = new SECore.FloatPtr(0);
		for (int[] s : Symbols) {
			RectF dst = new RectF(x + s[1], y + s[2], x + s[1] + SymbolWidth, y + s[2] + SymbolHeight);
			ReelSet.DrawSymbol(canvas, s[0], dst, paint);
			// One line per paying count, the highest first: "5x $2.50"
			StringBuilder pays = new StringBuilder();
			for (int n = ReelSet.GetReelCount(); n > 0; n--)
				if (ReelSet.GetSymbolPay(s[0]).Process(n, pay))
					pays.append(pays.length() > 0 ? "\n" : "").append(n).append("x ").append(CSELabel.Format(pay.value, true));
			// A column 136 wide right of the picture; the text is aligned in it
			CSEFont.Draw(Font, canvas, pays.toString(), Size, argb, s[3] | CSEFont.Text_VAlignCenter, dst.right + 8 - 82 * (s[3] & 3), dst.top, 300, SymbolHeight);
		}
	}

	// Takes every touch over it; a down and up inside the hotspot is a click
	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		boolean in = Hotspot.contains(x, y);
		if (action == MotionEvent.ACTION_DOWN)
			Pressed = in;
		else if (action == MotionEvent.ACTION_UP && in && Pressed)
			OnClick.Process();
		return Inside(x, y);
	}
}

package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TWindow;

import java.util.ArrayList;
import java.util.Arrays;

// The slot reels: columns of symbols that scroll down when spun and land with a bounce. When every
// reel has landed each payline is paid through its symbols' callbacks and scatters by their count.
public class CSEReelSet extends TWindow
{
	private static final float SPEED = 0.8f, OVERSHOOT = 0.25f;	// symbol steps per frame, landing overshoot
	private static final int LINE_CYCLE = 30, FLASH = 5;	// frames of a payline animation cycle, of a flash

	public enum PaylineOrder
	{
		Payline_LeftToRight, Payline_BothWays;
	}

	public static class PaylineInfo
	{
		public float PayAmount;
		public int Wildcards;
	}

	// A symbol: texture frames or one atlas cell, callbacks, flags and show limits
	static class Symbol
	{
		final CSEAnimation Frames = new CSEAnimation();
		Bitmap Cell;	// its own copy of an atlas cell (no bleeding from the next cell)
		SECore.CSESymbolEvent OnPay, OnFeature;
		boolean Scatter, Wild;
		int Cells, Max = Integer.MAX_VALUE;	// rows it spans, cap on the whole window
		final int[] Caps = new int[6];	// cap on each reel's window
		float Speed, Pay;
	}

	// A payline: its cells (numbered from 0 row by row) and the result of the last spin
	static class Line
	{
		PaylineOrder Order;
		int[] Cells;
		int Bits, Won;	// bit per cell of the line, of its winning run
		final PaylineInfo Info = new PaylineInfo();
	}

	// A reel: cells top to bottom (symbol ID | part of a tall symbol << 8), the window's top at Pos
	static class Reel
	{
		final ArrayList<Integer> Cells = new ArrayList<>();
		float Pos;
		int State;	// 0 still, 1 spinning, 2 bouncing back
	}

	private final ArrayList<Symbol> Symbols = new ArrayList<>();
	private final ArrayList<Line> Lines = new ArrayList<>();
	private final ArrayList<Reel> Reels = new ArrayList<>();
	private int Rows = 3, Separator, BounceSpeed = 3;
	private int[][] Back;
	private boolean Spinning, Dim;
	// Highlighted cells, playing and looping reel items (a bit per visible cell), shown lines
	private int Lit, Playing, Looping, ShownLine = -1, AnimLine = -1, AnimTicks;
	private final float[] Frame = new float[32];
	private CSETexture Mask;
	private Bitmap Flasher;
	private SECore.CSEEvent OnSpinEnd, PaylineUpdater;
	private SECore.CSEReelEvent OnReelLand, OnReelSpinEnd;
	// The curved look's settings: kept, the reels are drawn flat
	private float ReelHeight, MaxBend, MinSize, Detail;

	public CSEReelSet() {}

	public void AddSymbol(CSETexture texture, int width, int height, int maxShows, SECore.CSESymbolEvent onPay)
	{
		AddSymbol(texture, width, height, maxShows, onPay, null, false, false, 1, null, 0.125f);
	}

	// width x height frames of the texture, or with 0 x 0 the cell SetSymbolBounds gives
	public void AddSymbol(CSETexture texture, int width, int height, int maxShows, SECore.CSESymbolEvent onPay, SECore.CSESymbolEvent onFeature, boolean scatterLike, boolean wildLike, int heightInCells, Object unknownNullArg, float animSpeed)
	{
		Symbol s = new Symbol();
		s.Frames.Set(texture, width, height);
		Arrays.fill(s.Caps, maxShows);
		s.OnPay = onPay;
		s.OnFeature = onFeature;
		s.Scatter = scatterLike;
		s.Wild = wildLike;
		s.Cells = heightInCells;
		s.Speed = animSpeed;
		Symbols.add(s);
	}

	public void RemoveSymbol(int symbolID) { Symbols.remove(symbolID); }
	public int GetSymbolCount() { return Symbols.size(); }

	public void SetSymbolBounds(int symbolID, int x, int y, int width, int height)
	{
		Symbol s = Symbols.get(symbolID);
		s.Cell = Bitmap.createBitmap(s.Frames.Texture.GetBitmap(), x, y, width, height);
	}

	// A cap on the whole window, which also lifts the caps set per reel
	public void SetSymbolMaxShows(int symbolID, int max)
	{
		Symbols.get(symbolID).Max = max;
		Arrays.fill(Symbols.get(symbolID).Caps, max);
	}

	public void SetSymbolMaxShowsOnReels(int symbolID, int reelCount, int... maxPerReel)
	{
		System.arraycopy(maxPerReel, 0, Symbols.get(symbolID).Caps, 0, reelCount);
	}

	public float GetSymbolPayInfo(int symbolID) { return Symbols.get(symbolID).Pay; }

	// The paylines are cleared and added again by the updater for the new count
	public void SetReelCount(int count)
	{
		Reels.clear();
		for (int i = 0; i < count; i++)
			Reels.add(new Reel());
		Lines.clear();
		if (PaylineUpdater != null)
			PaylineUpdater.Process();
		RandomizeReels();
	}

	public void SetVisibleSymbols(int count)
	{
		Rows = count;
		RandomizeReels();
	}

	public int GetReelCount() { return Reels.size(); }
	public int GetVisibleSymbols() { return Rows; }
	public float GetSymbolWidth() { return Width / Reels.size(); }

	public void GetSymbolAtXY(int x, int y, TPoint outReelRow)
	{
		outReelRow.x = (int) ((x - GetScreenX()) / GetSymbolWidth());
		outReelRow.y = (int) ((y - GetScreenY()) * Rows / Height);
	}

	public int GetSymbolID(int reelID, int row)
	{
		Reel r = Reels.get(reelID);
		return r.Cells.get((int) (r.Pos + 0.5f) + row) & 255;
	}

	// A tall symbol fills the rows from this one down
	public void SetReelItem(int reelID, int row, int symbolID)
	{
		for (int p = 0; p < Symbols.get(symbolID).Cells && row + p < Rows; p++)
			Reels.get(reelID).Cells.set(row + p, symbolID | p << 8);
	}

	// Random symbols for one reel's window, within the reel's caps and, counted in shown, the
	// caps on the whole window; a tall symbol in the top row may start above it
	private int[] Column(int reel, int[] shown)
	{
		int[] cells = new int[Rows], onReel = new int[Symbols.size()];
		ArrayList<Integer> allowed = new ArrayList<>();
		for (int row = 0; row < Rows; ) {
			allowed.clear();
			for (int s = 0; s < Symbols.size(); s++)
				if (onReel[s] < Symbols.get(s).Caps[reel] && shown[s] < Symbols.get(s).Max)
					allowed.add(s);
			int s = allowed.get((int) SECore.RANDOM(allowed.size())), h = Symbols.get(s).Cells;
			onReel[s]++;
			shown[s]++;
			for (int p = row == 0 ? (int) SECore.RANDOM(h) : 0; p < h && row < Rows; p++)
				cells[row++] = s | p << 8;
		}
		return cells;
	}

	private int[][] Window()
	{
		int[][] window = new int[Reels.size()][];
		int[] shown = new int[Symbols.size()];
		for (int i = 0; i < window.length; i++)
			window[i] = Column(i, shown);
		return window;
	}

	public void RandomizeReels()
	{
		int[][] window = Window();
		for (int i = 0; i < window.length; i++) {
			Reel r = Reels.get(i);
			r.Cells.clear();
			for (int c : window[i])
				r.Cells.add(c);
			r.Pos = r.State = 0;
		}
		Playing = 0;
	}

	// The windows the next spin lands on
	public void RandomizeReelsBack() { Back = Window(); }

	// Moves the reel down steps symbols onto its RandomizeReelsBack window; a spinning reel goes
	// that many steps further
	public void Spin(int reelID, int steps)
	{
		Reel r = Reels.get(reelID);
		ArrayList<Integer> add = new ArrayList<>();
		if (r.State == 0)
			steps = Math.max(1, steps - Rows + 1);
		while (add.size() < steps)
			for (int c : Column(reelID, new int[Symbols.size()]))
				add.add(c);
		add.subList(steps, add.size()).clear();
		if (r.State == 0)
			for (int i = 0; i < Rows; i++)
				add.add(1 + i, Back[reelID][i]);
		// A spare cell above the landing window shows while overshooting
		r.Cells.addAll(r.State == 0 ? 0 : 1 + Rows, add);
		r.Pos += add.size();
		r.State = 1;
		Spinning = true;
		Playing = Lit = 0;
		Dim = false;
		ShownLine = AnimLine = -1;
	}

	public boolean Running()
	{
		for (Reel r : Reels)
			if (r.State != 0)
				return true;
		return false;
	}

	// Ends the spin at once: every reel lands in its final place and the events still fire
	public void Terminate()
	{
		for (int i = 0; Running(); i = (i + 1) % Reels.size())
			if (Reels.get(i).State != 0)
				Land(i);
		EndSpin();
	}

	public void Stop() { Terminate(); }

	private void Land(int reelID)
	{
		Reel r = Reels.get(reelID);
		r.Cells.subList(1 + Rows, r.Cells.size()).clear();
		r.Cells.remove(0);
		r.Pos = r.State = 0;
		if (OnReelLand != null)
			OnReelLand.Process(reelID);
		if (OnReelSpinEnd != null)
			OnReelSpinEnd.Process(reelID);
	}

	// Every reel has landed: the lines and scatters are paid, winning scatters animate, nothing is
	// highlighted until the game says so
	private void EndSpin()
	{
		if (!Spinning || Running())
			return;
		Spinning = false;
		Dim = true;
		for (Line l : Lines) {
			l.Info.PayAmount = l.Info.Wildcards = l.Won = 0;
			Run(l, false);
			if (l.Order == PaylineOrder.Payline_BothWays)
				Run(l, true);
		}
		for (int s = 0; s < Symbols.size(); s++) {
			Symbol sym = Symbols.get(s);
			int count = 0, bits = 0;
			for (int c = 0; c < Reels.size() * Rows; c++)
				if (sym.Scatter && GetSymbolID(c % Reels.size(), c / Reels.size()) == s) {
					count++;
					bits |= 1 << c;
				}
			sym.Pay = count > 0 ? Pay(s, count) : 0;
			boolean won = sym.Pay > 0;
			if (count > 0 && sym.OnFeature != null)
				won |= sym.OnFeature.Process(count, new SECore.FloatPtr(0));
			if (won) {
				Playing |= bits;
				Looping |= bits;
			}
		}
		if (OnSpinEnd != null)
			OnSpinEnd.Process();
	}

	private float Pay(int symbolID, int count)
	{
		SECore.FloatPtr winnings = new SECore.FloatPtr(0);
		SECore.CSESymbolEvent pay = GetSymbolPay(symbolID);
		return pay != null && pay.Process(count, winnings) ? winnings.value : 0;
	}

	// The run of one symbol from one end of the line, wilds standing in for it, or of the wilds
	// leading it; kept when it pays more than the line has so far
	private void Run(Line l, boolean fromRight)
	{
		int n = l.Cells.length, target = -1, run = 0, wilds = 0, lead = 0, bits = 0, leadBits = 0, first = -1;
		for (int k = 0; k < n; k++) {
			int c = l.Cells[fromRight ? n - 1 - k : k], id = GetSymbolID(c % Reels.size(), c / Reels.size());
			Symbol s = Symbols.get(id);
			if (first < 0)
				first = id;
			if (!s.Wild && (s.Scatter || target >= 0 && id != target))
				break;
			bits |= 1 << c;
			run++;
			if (!s.Wild)
				target = id;
			else if (++wilds == run) {
				lead = run;
				leadBits = bits;
			}
		}
		float pay = target >= 0 ? Pay(target, run) : 0, wildPay = lead > 0 ? Pay(first, lead) : 0;
		if (wildPay > pay) {
			pay = wildPay;
			wilds = lead;
			bits = leadBits;
		}
		if (pay > l.Info.PayAmount) {
			l.Info.PayAmount = pay;
			l.Info.Wildcards = wilds;
			l.Won = bits;
		}
	}

	public void AddPayline(PaylineOrder order, int count, int... cells)
	{
		Line l = new Line();
		l.Order = order;
		l.Cells = new int[count];
		for (int i = 0; i < count; i++) {
			l.Cells[i] = cells[i] - 1;
			l.Bits |= 1 << l.Cells[i];
		}
		Lines.add(l);
	}

	public int GetPaylineCount() { return Lines.size(); }
	public PaylineInfo GetPaylineInfo(int index) { return Lines.get(index).Info; }

	// Highlights: the highlighted cells stay bright and the rest is dimmed
	public void FullHighlight()
	{
		Dim = false;
		Lit = 0;
		ShownLine = -1;
	}

	public void NoHighlights()
	{
		Dim = true;
		Lit = 0;
		ShownLine = AnimLine = -1;
	}

	public void HighlightPayline(int index)
	{
		Dim = true;
		ShownLine = index;
		Lit |= Lines.get(index).Bits;
	}

	public void HighlightSymbol(int reelID, int row)
	{
		Dim = true;
		Lit |= Bit(reelID, row);
	}

	// The line and its winning cells flash, a cycle every LINE_CYCLE frames
	public void AnimatePayline(int index)
	{
		Line l = Lines.get(index);
		AnimLine = index;
		AnimTicks = 0;
		Dim = true;
		Lit = l.Won != 0 ? l.Won : l.Bits;
	}

	public boolean PaylineAnimationCompleted(int index) { return AnimLine != index || AnimTicks >= LINE_CYCLE; }

	public void StopPaylineAnimation(int index)
	{
		if (AnimLine == index)
			AnimLine = -1;
	}

	public void TerminateAnimations()
	{
		AnimLine = -1;
		Playing = 0;
	}

	private int Bit(int reelID, int row) { return 1 << (row * Reels.size() + reelID); }

	// Reel items play their symbol's frames at its speed, once or looping
	public void SetReelItemAnimation(int reelID, int row, boolean play, boolean loop)
	{
		int bit = Bit(reelID, row);
		Playing = play ? Playing | bit : Playing & ~bit;
		SetAnimationLoop(reelID, row, loop);
		Frame[row * Reels.size() + reelID] = 0;
	}

	public void SetAnimationLoop(int reelID, int row, boolean loop)
	{
		Looping = loop ? Looping | Bit(reelID, row) : Looping & ~Bit(reelID, row);
	}

	public void SetReelItemAnimationFrame(int reelID, int row, float frame) { Frame[row * Reels.size() + reelID] = frame; }
	public boolean IsReelItemAnimated(int reelID, int row) { return (Playing & Bit(reelID, row)) != 0; }

	public void SetOnReelLand(SECore.CSEReelEvent event) { OnReelLand = event; }
	public void SetOnReelSpinEnd(SECore.CSEReelEvent event) { OnReelSpinEnd = event; }
	public void SetOnSpinEnd(SECore.CSEEvent event) { OnSpinEnd = event; }
	public void SetPaylineUpdater(SECore.CSEEvent event) { PaylineUpdater = event; }
	public void SetBouncebackSpeed(int speed) { BounceSpeed = speed; }
	public void SetReelSeparatorSize(int size) { Separator = size; }
	public void SetReelMask(CSETexture mask) { Mask = mask; }

	public void SetFlasher(CSETexture texture, int x, int y, int width, int height)
	{
		Flasher = Bitmap.createBitmap(texture.GetBitmap(), x, y, width, height);
	}

	public void SetReelHeight(int h) { ReelHeight = h; }
	public void SetMaxBend(float bend) { MaxBend = bend; }
	public void SetMinSize(float size) { MinSize = size; }
	public void SetSymbolDetail(int detail) { Detail = detail; }
	// Flat reels have no border to size
	public void SetBorderSize() {}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		AnimTicks++;
		for (int c = 0; c < Reels.size() * Rows; c++) {
			if ((Playing & 1 << c) == 0)
				continue;
			Symbol s = Symbols.get(GetSymbolID(c % Reels.size(), c / Reels.size()));
			int count = s.Frames.GetPatternCount();
			if ((Frame[c] += s.Speed) < count)
				continue;
			Frame[c] = (Looping & 1 << c) != 0 ? Frame[c] % count : 0;
			if ((Looping & 1 << c) == 0)
				Playing &= ~(1 << c);
		}
		for (int i = 0; i < Reels.size(); i++) {
			Reel r = Reels.get(i);
			if (r.State == 1 && (r.Pos -= SPEED) <= 1 - OVERSHOOT) {
				r.Pos = 1 - OVERSHOOT;
				r.State = 2;
			} else if (r.State == 2 && (r.Pos += BounceSpeed / 32f) >= 1)
				Land(i);
		}
		EndSpin();
	}

	// For the paytable: a symbol's picture and its pay callback
	void DrawSymbol(Canvas canvas, int symbolID, RectF dst, Paint paint) { DrawSymbol(canvas, symbolID, 0, dst, paint); }
	SECore.CSESymbolEvent GetSymbolPay(int symbolID) { return Symbols.get(symbolID).OnPay; }

	// Draws a symbol's frame (its atlas cell when it has one) into dst
	private void DrawSymbol(Canvas canvas, int symbolID, float frame, RectF dst, Paint paint)
	{
		Symbol s = Symbols.get(symbolID);
		if (s.Cell != null)
			canvas.drawBitmap(s.Cell, null, dst, paint);
		else
			s.Frames.Draw(canvas, frame, dst, paint);
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		int n = Reels.size();
		float w = Width / n, h = Height / Rows;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG), shade = new Paint();
		paint.setAlpha((int) (255 * alpha));
		canvas.save();
		canvas.clipRect(x, y, x + Width, y + Height);
		for (int i = 0; i < n; i++) {
			Reel r = Reels.get(i);
			int top = (int) r.Pos;
			// Each symbol once, from its first part in view: a tall one spans its rows
			for (int k = top; k <= top + Rows && k < r.Cells.size(); k++) {
				int v = r.Cells.get(k), part = v >> 8;
				if (part > 0 && k > top && r.Cells.get(k - 1) == v - 256)
					continue;
				float cy = y + (k - r.Pos - part) * h;
				float frame = r.State == 0 && k < Rows ? Frame[k * n + i] : 0;
				DrawSymbol(canvas, v & 255, frame, new RectF(x + i * w, cy, x + (i + 1) * w, cy + h * Symbols.get(v & 255).Cells), paint);
			}
		}
		for (int c = 0; c < n * Rows; c++) {
			RectF cell = new RectF(x + c % n * w, y + c / n * h, x + (c % n + 1) * w, y + (c / n + 1) * h);
			if (Dim && (Lit & 1 << c) == 0) {
				shade.setColor(Color.argb((int) (140 * alpha), 0, 0, 0));
				canvas.drawRect(cell, shade);
			}
			if (AnimLine >= 0 && Flasher != null && (Lines.get(AnimLine).Won & 1 << c) != 0 && AnimTicks / FLASH % 2 == 0) {
				paint.setAlpha((int) (160 * alpha));
				canvas.drawBitmap(Flasher, null, cell, paint);
				paint.setAlpha((int) (255 * alpha));
			}
		}
		shade.setColor(Color.argb((int) (255 * alpha), 0, 0, 0));
		for (int i = 1; i < n; i++)
			canvas.drawRect(x + i * w - Separator / 2f, y, x + i * w + Separator / 2f, y + Height, shade);
		if (Mask != null)
			canvas.drawBitmap(Mask.GetBitmap(), null, new RectF(x, y, x + Width, y + Height), paint);
		canvas.restore();
		for (int line : new int[]{ShownLine, AnimLine})
			if (line >= 0)
				DrawLine(canvas, line, x, y, alpha);
	}

	// A payline: a coloured polyline through its cells' centres, from edge to edge
	private void DrawLine(Canvas canvas, int index, float x, float y, float alpha)
	{
		int n = Reels.size();
		float w = Width / n, h = Height / Rows;
		Path path = new Path();
		float py = 0;
		for (int c : Lines.get(index).Cells) {
			py = y + (c / n + 0.5f) * h;
			if (path.isEmpty())
				path.moveTo(x, py);
			path.lineTo(x + (c % n + 0.5f) * w, py);
		}
		path.lineTo(x + Width, py);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(Color.HSVToColor((int) (255 * alpha), new float[]{index * 137 % 360, 0.9f, 1}));
		canvas.drawPath(path, paint);
	}
}

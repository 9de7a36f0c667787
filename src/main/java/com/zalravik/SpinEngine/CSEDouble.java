package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TPoint;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

// The double-up: a card is drawn at random; red or black pays x2, a suit x4, a wrong guess
// loses the whole stake and ends the gamble.
public class CSEDouble extends CSEGamble
{
	private static final int EXIT = 6;
	private final CSEAnimation[] Turn = new CSEAnimation[4];	// hearts, diamonds, clubs, spades
	private CSEAnimation HistoryImage;
	// red, black, hearts, diamonds, clubs, spades, exit
	private final TRect[] Rects = new TRect[7];
	private TRect TurnRect, HistoryRect;
	private TPoint ColorPos, SuitPos;
	private CSETexture NoHistory;
	private float Size;
	private int Card = -1, Guess;
	private float Frame;
	private boolean Turning;

	public CSEDouble()
	{
		super(14);
	}

	@Override
	public void Gamble(SECore.FloatPtr winnings)
	{
		super.Gamble(winnings);
		Card = -1;
		Frame = 0;
		Turning = false;
	}

	// History: one byte per slot, newest first, suit 0-3 or -1 for an empty slot
	public void LoadResultsFromFile(DataInputStream in) throws IOException { in.readFully(History); }
	public void SaveResultsToFile(DataOutputStream out) throws IOException { out.write(History); }
	public void SetBackgroundImage(CSETexture texture) { Background = texture; }
	public void SetRedRect(TRect r) { Rects[0] = r; }
	public void SetBlackRect(TRect r) { Rects[1] = r; }
	public void SetHeartsRect(TRect r) { Rects[2] = r; }
	public void SetDiamondsRect(TRect r) { Rects[3] = r; }
	public void SetClubsRect(TRect r) { Rects[4] = r; }
	public void SetSpadesRect(TRect r) { Rects[5] = r; }
	public void SetExitRect(TRect r) { Rects[EXIT] = r; }
	public void SetColorWinPosition(TPoint p) { ColorPos = p; }
	public void SetSuitWinPosition(TPoint p) { SuitPos = p; }
	public void SetTurnRect(TRect r) { TurnRect = r; }
	public void SetHistoryRect(TRect r) { HistoryRect = r; }
	public void SetNoHistoryImage(CSETexture texture) { NoHistory = texture; }
	public void SetHistoryImage(CSETexture texture, int width, int height) { HistoryImage = Frames(texture, width, height); }
	public void SetTurnHeartsImage(CSETexture texture, int width, int height) { Turn[0] = Frames(texture, width, height); }
	public void SetTurnDiamondsImage(CSETexture texture, int width, int height) { Turn[1] = Frames(texture, width, height); }
	public void SetTurnClubsImage(CSETexture texture, int width, int height) { Turn[2] = Frames(texture, width, height); }
	public void SetTurnSpadesImage(CSETexture texture, int width, int height) { Turn[3] = Frames(texture, width, height); }

	public void SetFont(CSEFont font, float size)
	{
		Font = font;
		Size = size;
	}

	public void SetSounds(String won, String lost, String click, String chip)
	{
		Sounds = new String[]{won, lost, click, chip};
	}

	private static CSEAnimation Frames(CSETexture texture, int width, int height)
	{
		CSEAnimation a = new CSEAnimation();
		a.Set(texture, width, height);
		return a;
	}

	@Override
	int Hit(float x, float y)
	{
		for (int i = 0; i < Rects.length; i++)
			if (Rects[i] != null && Rects[i].Contains(new TPoint((int) x, (int) y)))
				return i;
		return -1;
	}

	// Red or black (0, 1) or a suit (2-5) takes the stake and turns a card; exit leaves
	@Override
	void Click(int button)
	{
		if (Turning)
			return;
		if (button == EXIT) {
			Exit();
			return;
		}
		SESound.PlaySoundFX(Sounds[3]);
		Guess = button;
		Card = (int) SECore.RANDOM(4);
		Frame = 0;
		Turning = true;
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (!Turning)
			return;
		int last = Turn[Card].GetPatternCount() - 1;
		Frame = Math.min(last, Frame + 0.2f);
		if (Frame < last)
			return;
		Turning = false;
		boolean won = Guess < 2 ? (Card < 2) == (Guess == 0) : Card == Guess - 2;
		Result(Card, won ? (Guess < 2 ? 2 : 4) : 0);
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = DrawBackground(canvas, x, y, alpha);
		// Before a guess the back of a card (the first frame) shows
		Turn[Math.max(Card, 0)].Draw(canvas, Frame, new RectF(x + TurnRect.x1, y + TurnRect.y1, x + TurnRect.x2, y + TurnRect.y2), paint);
		float w = HistoryRect.x2 - HistoryRect.x1;
		for (int i = 0; i < History.length; i++) {
			RectF slot = new RectF(x + HistoryRect.x1 + i * w, y + HistoryRect.y1, x + HistoryRect.x2 + i * w, y + HistoryRect.y2);
			if (History[i] < 0)
				canvas.drawBitmap(NoHistory.GetBitmap(), null, slot, paint);
			else
				HistoryImage.Draw(canvas, History[i], slot, paint);
		}
		float stake = Winnings.value;
		Text(canvas, "x2 " + CSELabel.Format(stake * 2, true), Size, CSEFont.Text_AlignLeft, x + ColorPos.x, y + ColorPos.y, 400, alpha);
		Text(canvas, "x4 " + CSELabel.Format(stake * 4, true), Size, CSEFont.Text_AlignRight, x + SuitPos.x, y + SuitPos.y, 400, alpha);
		Text(canvas, CSELabel.Format(stake, true), Size, CSEFont.Text_AlignCenter, x + (TurnRect.x1 + TurnRect.x2) / 2f, y + ColorPos.y, 400, alpha);
	}
}

// What both gambles share: the stake, the won/lost counters, a history of results, the sounds
// (won, lost, click, chip), taps on their buttons and the close.
abstract class CSEGamble extends TWindow
{
	SECore.FloatPtr Winnings;
	SECore.LongPtr Won, Lost;
	SECore.CSEEvent OnDisable;
	String[] Sounds = {"sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg"};
	final byte[] History;	// newest first, -1 = empty
	CSETexture Background;
	CSEFont Font;
	private int Pressed = -1, Wait;
	private boolean Done;

	CSEGamble(int history)
	{
		History = new byte[history];
		Arrays.fill(History, (byte) -1);
		SetBounds(0, 0, 800, 600);
	}

	public void SetOnDisableEvent(SECore.CSEEvent event) { OnDisable = event; }

	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost)
	{
		Won = won;
		Lost = lost;
	}

	public void Gamble(SECore.FloatPtr winnings)
	{
		Winnings = winnings;
		Done = false;
		Wait = 0;
		Enable();
	}

	// The button under a point (-1 none) and its tap
	abstract int Hit(float x, float y);
	abstract void Click(int button);

	// A round is over: result goes into the history, the stake is multiplied by pays; a loss
	// ends the gamble after a short look at the result
	void Result(int result, float pays)
	{
		System.arraycopy(History, 0, History, 1, History.length - 1);
		History[0] = (byte) result;
		Winnings.value *= pays;
		(pays > 0 ? Won : Lost).value++;
		SESound.PlaySoundFX(Sounds[pays > 0 ? 0 : 1]);
		if (pays == 0) {
			Done = true;
			Wait = 50;
		}
	}

	void Exit()
	{
		SESound.PlaySoundFX(Sounds[2]);
		Close();
	}

	private void Close()
	{
		Done = true;
		OnDisable.Process();
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (Wait > 0 && --Wait == 0)
			Close();
	}

	// The whole window takes touches; a down and up on the same button is a tap
	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		int hit = Hit(x, y);
		if (action == MotionEvent.ACTION_DOWN)
			Pressed = hit;
		else if (action == MotionEvent.ACTION_UP && hit >= 0 && hit == Pressed && !Done)
			Click(hit);
		return Inside(x, y);
	}

	// Draws the background; returns the paint for the rest
	Paint DrawBackground(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha((int) (255 * alpha));
		canvas.drawBitmap(Background.GetBitmap(), null, new RectF(x, y, x + Width, y + Height), paint);
		return paint;
	}

	// White text in a box w wide whose left edge, centre or right edge (by the alignment) is at x
	void Text(Canvas canvas, String text, float size, int align, float x, float y, float w, float alpha)
	{
		CSEFont.Draw(Font, canvas, text, size, Color.argb((int) (255 * alpha), 255, 255, 255), align, x - w / 2 * align, y, w, size * 2);
	}
}

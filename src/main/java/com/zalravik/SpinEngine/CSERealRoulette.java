package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// A European roulette on graphics/roulette_table.jpg: the whole stake goes on one number (pays
// 36x) or one even-chance field (pays 2x, 0 loses it); the ball lands on a random 0-36.
public class CSERealRoulette extends CSEGamble
{
	// Buttons: numbers 0-36, the fields 37-42, then SPIN and EXIT
	private static final int FIELDS = 37, SPIN = 43, EXIT = 44, SPIN_TICKS = 100;
	private static final String[] FIELD_NAMES = {"1-18", "EVEN", "RED", "BLACK", "ODD", "19-36"};
	private final CSETexture Ball = CSETexture.Get("graphics/roulette_ball.png"), Chip = CSETexture.Get("graphics/roulette_chip.png");
	private CSEFont BigFont;
	private SECore.CSEEvent OnSpinEnd;
	private int Bet = -1, Number, LastNumber = -1, Spin = -1;
	private boolean Show;
	private float Angle, From, Travel;
	private String Message = "";

	public CSERealRoulette(boolean flag, float f)
	{
		super(10);
		Background = CSETexture.Get("graphics/roulette_table.jpg");
	}

	@Override
	public void Gamble(SECore.FloatPtr winnings)
	{
		super.Gamble(winnings);
		Bet = -1;
		Spin = -1;
		Message = "";
	}

	public int GetLastNumber() { return LastNumber; }
	public void SetBigFont(CSEFont font) { BigFont = font; }
	public void SetFont(CSEFont font) { Font = font; }
	public void SetOnSpinEnd(SECore.CSEEvent event) { OnSpinEnd = event; }

	// History: one byte per slot, newest first, the number or -1 for an empty slot
	public boolean LoadResultsFromFile(DataInputStream in) throws IOException
	{
		in.readFully(History);
		return true;
	}

	public void SaveResultsToFile(DataOutputStream out) throws IOException { out.write(History); }

	// A show spin: the ball runs and lands, nothing is paid
	public void SpinBall() { StartSpin(true); }
	public void StopBall() { Spin = -1; }

	private void StartSpin(boolean show)
	{
		Show = show;
		Number = (int) SECore.RANDOM(37);
		From = Angle;
		// Five turns and on to the number's place: numbers are 360/37 degrees apart clockwise from the top
		Travel = 1800 + ((Number * 360f / 37 - From) % 360 + 360) % 360;
		Spin = 0;
		SESound.PlaySoundFX("sounds/reelwhirl.ogg");
	}

	private static boolean Red(int n)
	{
		// Odd numbers are red in 1-10 and 19-28, even ones in 11-18 and 29-36
		return (n <= 10 || n >= 19 && n <= 28) == (n % 2 == 1);
	}

	private float Pays(int n)
	{
		if (Bet < FIELDS)
			return Bet == n ? 36 : 0;
		boolean[] won = {n <= 18, n % 2 == 0, Red(n), !Red(n), n % 2 == 1, n > 18};
		return n > 0 && won[Bet - FIELDS] ? 2 : 0;
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (Spin < 0)
			return;
		float t = 1 - ++Spin / (float) SPIN_TICKS;
		Angle = (From + Travel * (1 - t * t * t)) % 360;
		if (Spin < SPIN_TICKS)
			return;
		Spin = -1;
		LastNumber = Number;
		if (!Show) {
			float pays = Pays(Number);
			Result(Number, pays);
			Message = Number + (pays > 0 ? ": won " + CSELabel.Format(Winnings.value, true) : ": lost");
		}
		if (OnSpinEnd != null)
			OnSpinEnd.Process();
	}

	// Layout of graphics/roulette_table.jpg (see the table art)
	@Override
	int Hit(float x, float y)
	{
		if (y >= 200 && y < 270)
			return x >= 300 && x < 530 ? SPIN : x >= 550 && x < 780 ? EXIT : -1;
		if (y >= 490 && y < 550 && x >= 150 && x < 750)
			return FIELDS + (int) (x - 150) / 100;
		if (y < 300 || y >= 480 || x < 90 || x >= 750)
			return -1;
		return x < 150 ? 0 : 3 + (int) (x - 150) / 50 * 3 - (int) (y - 300) / 60;
	}

	@Override
	void Click(int button)
	{
		if (Spin >= 0)
			return;
		if (button == EXIT)
			Exit();
		else if (button == SPIN && Bet >= 0)
			StartSpin(false);
		else if (button < SPIN) {
			Bet = button;
			SESound.PlaySoundFX(Sounds[3]);
		}
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = DrawBackground(canvas, x, y, alpha);
		if (Bet >= 0) {
			int c = (Bet - 1) / 3;
			float cx = Bet == 0 ? 120 : Bet < FIELDS ? 175 + 50 * c : 200 + 100 * (Bet - FIELDS);
			float cy = Bet == 0 ? 390 : Bet < FIELDS ? 450 - 60 * ((Bet - 1) % 3) : 520;
			canvas.drawBitmap(Chip.GetBitmap(), x + cx - Chip.GetWidth() / 2f, y + cy - Chip.GetHeight() / 2f, paint);
		}
		double a = Math.toRadians(Angle);
		canvas.drawBitmap(Ball.GetBitmap(), x + 150 + 100 * (float) Math.sin(a) - Ball.GetWidth() / 2f, y + 150 - 100 * (float) Math.cos(a) - Ball.GetHeight() / 2f, paint);
		StringBuilder last = new StringBuilder("Last:");
		for (byte n : History)
			if (n >= 0)
				last.append(' ').append(n);
		String bet = Bet < 0 ? "Tap the table to bet" : "Bet on " + (Bet < FIELDS ? String.valueOf(Bet) : FIELD_NAMES[Bet - FIELDS]);
		Text(canvas, "Stake " + CSELabel.Format(Winnings.value, true) + "\n" + bet + "\n" + Message + "\n" + last, 22, 0, x + 315, y + 30, 340, alpha);
		if (Spin < 0 && LastNumber >= 0)
			CSEFont.Draw(BigFont, canvas, String.valueOf(LastNumber), 64, paint.getAlpha() << 24 | 0xffffff, CSEFont.Text_AlignRight, x + 660, y + 30, 105, 80);
	}
}

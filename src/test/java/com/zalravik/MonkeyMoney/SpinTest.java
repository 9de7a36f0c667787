package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;

import org.junit.Test;

// The slot screen: spins and their pay, the bet, the paylines, autoplay, the win counter.
public class SpinTest extends Player
{
	// A spin costs the bet, pays what the visible symbols pay by the paytable, and the win
	// joins the balance on the next spin
	@Test
	public void SpinChargesBetAndPaysVisibleSymbols() throws Exception
	{
		ToGame();
		SlotsGame g = Game();
		Force(1, 1, WILD, 1, 1);
		Spin();
		// every line: five of symbol 1 with a wild, 4 x 1/25 a line, x3
		assertEquals(25 * 3 * 4 / 25f, g.Winnings.value, 1e-3);
		assertEquals(1999, g.Score[0], 0);
		assertEquals(1, g.SessionSpendings[0], 0);
		assertEquals(12, g.LargestWin[0], 1e-3);
		assertTrue(g.gambleButton.IsActive() && g.rouletteButton.IsActive());
		assertNotNull(Cat("ggamedata_01.dat"));
		Unforce();
		float won = 0;
		for (int i = 0; i < 15 && !g.ActivateFeature && !g.ActivateButterflyFeature; i++) {
			// a random feature trigger ends the regular spins
			float score = g.Score[0] + g.Winnings.value - 1;
			won += g.Winnings.value;
			Spin();
			assertEquals(score, g.Score[0], 1e-2);
			assertEquals(Pays(), g.Winnings.value, 1e-3);
		}
		assertEquals(won, g.SessionWins[0], 1e-2);
	}

	// Bank my wins (options) banks the balance but ten bets; a bet above the balance then
	// buys ten bets in from the bank
	@Test
	public void BetAboveBalanceBuysInFromBank()
	{
		ToGame();
		SlotsGame g = Game();
		Tap(50, 50);
		Wait(1000);
		Tap(171, 518);
		Tap(652, 518);
		Wait(1000);
		assertEquals(10, g.Score[0], 0);
		Tap(605, 559);
		Tap(605, 559);
		assertEquals(20, g.BetAmount[0], 1e-4);
		Force(0, 1, 2, 3, 4);
		Spin();
		assertEquals(10 - 20 + 200, g.Score[0], 1e-3);
		assertEquals(-5000 + 2000 - 10 - 200, g.BankBalance[0], 1e-3);
		// touching the balance banks it the same way
		Tap(500, 56);
		assertEquals(200, g.Score[0], 0);
		assertEquals(-5000 + 2000 - 10 - 200 + 190 - 200, g.BankBalance[0], 1e-3);
	}

	// Bet up climbs the ladder 1, 5, 20, 100 ... 500 and stops there; bet down goes back to 1
	@Test
	public void BetButtonsClimbTheLadder()
	{
		ToGame();
		SlotsGame g = Game();
		float[] ladder = {1, 5, 20, 100, 200, 300, 400, 500};
		for (int i = 1; i < ladder.length; i++) {
			Tap(605, 559);
			assertEquals(ladder[i], g.BetAmount[0], 1e-3);
			if (i == 1)
				assertEquals("BET INCREASED TO $0.2 PER LINE, PLAYING 25 LINES", Text(g.FreeGamesLabel));
		}
		assertFalse(g.betUpButton.IsActive());
		Tap(605, 559);
		assertEquals(500, g.BetAmount[0], 1e-3);
		for (int i = ladder.length - 2; i >= 0; i--) {
			Tap(532, 559);
			assertEquals(ladder[i], g.BetAmount[0], 1e-3);
		}
		assertEquals("BET DECREASED TO $0.04 PER LINE, PLAYING 25 LINES", Text(g.FreeGamesLabel));
		assertFalse(g.betDownButton.IsActive());
		assertEquals("$1.00", Text(g.BetLabel));
	}

	// Touching a payline number draws that line over the reels
	@Test
	public void PaylineButtonShowsItsLine()
	{
		ToGame();
		for (int button : new int[]{0, 16}) {
			int x = button < 13 ? 20 : 775, y = Game().PaylineButtonsArea[button].y + 14;
			int[] line = LINES[Game().Paylines[button]];
			int[] before = LineCentres(line);
			Touch(android.view.MotionEvent.ACTION_DOWN, x, y);
			Touch(android.view.MotionEvent.ACTION_UP, x, y);
			int[] after = LineCentres(line);
			for (int i = 0; i < line.length; i++) {
				assertNotEquals(before[i], after[i]);
				assertEquals(after[0], after[i]);
			}
		}
	}

	// The frame's pixels at the centres of a line's cells
	private int[] LineCentres(int[] line)
	{
		SECoreRendering.Render();
		Bitmap frame = SECoreRendering.GetFrame();
		int[] pixels = new int[line.length];
		for (int i = 0; i < line.length; i++)
			pixels[i] = frame.getPixel(53 + 139 * ((line[i] - 1) % 5) + 69, 122 + 128 * ((line[i] - 1) / 5) + 64);
		return pixels;
	}

	// Autoplay spins at once and again after each spin until it is turned off
	@Test
	public void AutoplaySpinsUntilTurnedOff()
	{
		ToGame();
		SlotsGame g = Game();
		Never(BANANA, BUTTERFLY);
		Tap(421, 559);
		assertTrue(g.AutoPlay);
		assertEquals(1, g.GamesPlayed[0]);
		assertTrue(WaitFor(() -> g.GamesPlayed[0] >= 4, 30000));
		Tap(421, 559);
		assertFalse(g.AutoPlay);
		long played = g.GamesPlayed[0];
		Wait(10000);
		assertEquals(played, g.GamesPlayed[0]);
		assertTrue(g.spinButton.IsActive());
	}

	// Touching the win amount shows the whole win at once instead of counting it up
	@Test
	public void TapOnWinCountsAtOnce()
	{
		ToGame();
		SlotsGame g = Game();
		Force(1, 1, WILD, 1, 1);
		Tap(718, 560);
		assertTrue(WaitFor(() -> !g.reelSet.Running(), 5000));
		assertTrue(g.WinningsCounter.GetCurrentValue() < 12);
		Tap(312, 56);
		assertEquals(g.Winnings.value, g.WinningsCounter.GetCurrentValue(), 1e-3);
	}

	// A win above 10000 and the best score brings the new-high-score dialog, which pauses
	// the game for 3 s; the win tops the high-score table, saved to gscores.xml
	@Test
	public void BigWinShowsNewHighScore() throws Exception
	{
		ToGame();
		SlotsGame g = Game();
		for (int i = 0; i < 7; i++)
			Tap(605, 559);
		Force(WILD, WILD, WILD, WILD, WILD);
		Spin();
		// five wilds on every line: 25 x 500/25 x3 x 25 lines
		assertEquals(37500, g.Winnings.value, 1e-2);
		assertTrue(SECore.IsChild(g.NewHighScoreDialog));
		assertEquals("$37,500.00", Text((CSELabel) g.NewHighScoreDialog.GetChildren().get(1)));
		assertFalse(g.GameTimer.IsEnabled());
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled(), 3100));
		assertTrue(WaitFor(() -> g.NewHighScoreDialog == null, 2000));
		assertEquals(37500, g.PlayerHighScores[0], 1e-2);
		assertEquals(1, g.ValidScores);
		assertTrue(Cat("gscores.xml").contains("<highScore value=\"37500.0\"/>"));
	}
}

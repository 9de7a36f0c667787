package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalravik.SpinEngine.SECore;

import org.junit.Test;

// The features: free games, the butterfly bonus and its power bets, the coconut race, the jackpot.
public class FeatureTest extends Player
{
	// Three bananas start 15 free games at double pay: spins cost nothing, the bet is fixed,
	// wins add up, and at the end the game is back to regular spins
	@Test
	public void ThreeBananasStartFreeGames()
	{
		ToGame();
		SlotsGame g = Game();
		Force(BANANA, 0, 1, 2, 3);
		Spin();
		assertTrue(g.ActivateFeature);
		assertEquals(15, g.RemainingSpins, 0);
		Unforce();
		Never(BUTTERFLY);
		assertTrue(WaitFor(() -> g.FeatureActive, 1000));
		assertEquals(2, g.WinMultiplier, 0);
		assertEquals(1, g.FeaturesPlayed[0]);
		assertTrue(SECore.IsChild(g.FeatureScreen));
		float won = g.Winnings.value, score = g.Score[0];
		Tap(400, 300);
		assertEquals(14, g.RemainingSpins, 0);
		assertTrue(WaitFor(() -> !g.reelSet.Running(), 5000));
		assertEquals(14, g.reelSet.GetSymbolCount());
		assertEquals(won + Pays(), g.Winnings.value, 1e-3);
		Tap(605, 559);
		assertEquals(1, g.BetAmount[0], 0);
		assertTrue(WaitFor(() -> !g.FeatureActive, 600000));
		assertEquals(score, g.Score[0], 0);
		assertEquals(Str("freeGamesComplete"), Text(g.FreeGamesLabel));
		assertEquals(1, g.WinMultiplier, 0);
		assertFalse(g.AutoPlay);
		assertEquals(g.CurrentFeatureSpins, g.AverageFeatureSpins[0]);
		float feature = g.Winnings.value;
		Force(0, 1, 2, 3, 4);
		Spin();
		assertEquals(13, g.reelSet.GetSymbolCount());
		assertEquals(score + feature - 1, g.Score[0], 1e-2);
		// more than six bananas pay and give the free games of six
		Force(BANANA, BANANA, BANANA, 0, 1);
		Spin();
		assertEquals(ItemSize.SymbolPayouts[1][BANANA][5], g.Winnings.value, 1e-3);
		assertEquals(30, g.RemainingSpins, 0);
	}

	// A pair of x5 power bets in the butterfly bonus pays the next two spins on five
	// times the bet while they still cost the bet
	@Test
	public void ButterflyPowerBetPaysTwoSpinsFiveTimes()
	{
		ToGame();
		SlotsGame g = Game();
		ButterflyPair(0);
		assertEquals(5, g.PowerBet);
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled() && !SECore.IsChild(g.ButterflyDialog), 3000));
		for (int spin = 0; spin < 3; spin++) {
			Force(1, 1, WILD, 1, 1);
			float score = g.Score[0] + g.Winnings.value - 1;
			Wait(100);
			assertEquals(spin < 2 ? "$5.00" : "$1.00", Text(g.BetLabel));
			Spin();
			assertEquals(score, g.Score[0], 1e-3);
			assertEquals(spin < 2 ? 60 : 12, g.Winnings.value, 1e-3);
		}
		assertEquals(1, g.PowerBet);
	}

	// Left alone, the butterfly bonus picks by itself after a minute until a pair is found, and
	// the pair's award follows: a power bet, a doubled win, the coconut race or the jackpot
	@Test
	public void IdleButterflyBonusPicksByItself()
	{
		ToGame();
		SlotsGame g = Game();
		Force(BUTTERFLY, 0, 1, 2, 3);
		Spin();
		Unforce();
		float won = g.Winnings.value;
		assertTrue(WaitFor(() -> g.PowerBet > 1 || g.Winnings.value > won || g.CoconutDialog != null || g.JackpotDialog != null, 900000));
		int[] powerBets = {5, 10, 20};
		switch (g.LastBonus) {
			case 3: assertEquals(2 * won, g.Winnings.value, 1e-3); break;
			case 4: assertNotNull(g.CoconutDialog); break;
			case 5: assertNotNull(g.JackpotDialog); break;
			default: assertEquals(powerBets[g.LastBonus], g.PowerBet);
		}
	}

	// In free games a pair of wild-reel bonuses makes reels 2 to 4 wild for the next free spin
	@Test
	public void FreeGamesWildReelsBonus()
	{
		ToGame();
		SlotsGame g = Game();
		Force(BANANA, 0, 1, 2, 3);
		Spin();
		Unforce();
		assertTrue(WaitFor(() -> g.FeatureActive, 1000));
		Tap(400, 300);
		assertTrue(WaitFor(() -> !g.reelSet.Running(), 5000));
		Force(BUTTERFLY, 0, 1, 2, 3);
		assertTrue(WaitFor(() -> SECore.IsChild(g.ButterflyDialog), 10000));
		Unforce();
		Pick(4);
		assertTrue(g.ReelsWild);
		float won = g.Winnings.value;
		long played = g.GamesPlayed[0];
		assertTrue(WaitFor(() -> g.GamesPlayed[0] > played && !g.reelSet.Running(), 10000));
		for (int reel = 1; reel < 4; reel++)
			for (int row = 0; row < 3; row++)
				assertEquals(BIG_WILD, g.reelSet.GetSymbolID(reel, row));
		assertEquals(won + Pays(), g.Winnings.value, 1e-3);
	}

	// A coconut pair starts the race; the chosen monkey's place gives the spins (first: ten
	// for each coconut still up, second 10, third 5), played as coconut games
	@Test
	public void CoconutRaceAwardsSpinsByPlace()
	{
		ToGame();
		SlotsGame g = Game();
		ButterflyPair(4);
		Unforce();
		Never(BUTTERFLY);
		assertTrue(WaitFor(() -> SECore.IsChild(g.CFHelp) && g.CFHelp.GetWindowPos().y == 50, 5000));
		Tap(396, 474);
		Wait(1000);
		Tap(402, 557);
		assertEquals(1, g.SelectedMonkey);
		assertTrue(WaitFor(() -> g.CFWin != null, 60000));
		float[] h = g.MonkeyHeight;
		int up = 0;
		for (boolean fell : g.CoconutsFalling[1])
			up += fell ? 0 : 1;
		float spins = h[1] <= Math.min(h[0], h[2]) ? 10 * up : h[1] >= Math.max(h[0], h[2]) ? 5 : 10;
		assertEquals(spins, g.RemainingSpins, 0);
		Wait(1000);
		Tap(400, 300);
		assertTrue(WaitFor(() -> g.FeatureActive, 5000));
		assertTrue(g.CoconutGames);
		assertEquals(spins - 1, g.RemainingSpins, 0);
		assertTrue(WaitFor(() -> !g.FeatureActive, 600000));
		assertEquals(Str("coconutGamesComplete"), Text(g.FreeGamesLabel));
	}

	// Enters the jackpot through a pair of jackpot bonuses and starts it from its help card
	private void ToJackpot()
	{
		SlotsGame g = Game();
		ButterflyPair(5);
		assertTrue(WaitFor(() -> g.JackpotHelp != null && g.JackpotHelp.GetWindowPos().y == 50, 15000));
		Tap(396, 474);
		assertTrue(WaitFor(() -> !g.JackpotHelp.IsEnabled(), 3000));
		assertEquals(35000, g.TimeLeft, 100);
	}

	// The arrow keys and the touch pad steer the monkey; reaching the bottom wins the jackpot
	// times its multiplier, and the jackpot starts again at 10000
	@Test
	public void JackpotWonAtTheBottom()
	{
		ToGame();
		SlotsGame g = Game();
		ToJackpot();
		float x = g.MonkeyPosition.x, won = g.Winnings.value;
		KeyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
		Wait(330);
		KeyUp(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(x + 10, g.MonkeyPosition.x, 1);
		// the boulders are parked far off the left edge, so the way down is clear
		for (float[] row : g.BoulderPositions)
			java.util.Arrays.fill(row, -3000);
		Touch(MotionEvent.ACTION_DOWN, 676, 543);
		assertTrue(WaitFor(() -> g.MonkeyPosition.y == 485, 20000));
		Touch(MotionEvent.ACTION_UP, 676, 543);
		assertTrue(WaitFor(() -> g.JungleJackpot == 10000 && g.Winnings.value > won, 5000));
		assertEquals(won + 10000 * g.JackpotMultiplier, g.Winnings.value, 1e-2);
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled() && g.JackpotDialog == null, 20000));
	}

	// Standing still until the clock runs out loses: nothing is won and the game goes on
	@Test
	public void JackpotLostWhenTimeRunsOut()
	{
		ToGame();
		SlotsGame g = Game();
		ToJackpot();
		float won = g.Winnings.value;
		assertTrue(WaitFor(() -> g.TimeLeft == 0, 40000));
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled() && g.JackpotDialog == null, 10000));
		assertEquals(won, g.Winnings.value, 0);
		assertEquals(10000, g.JungleJackpot, 0);
	}
}

package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.Peek;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

// The two gambles for a win: the double-up card game and the roulette. Each bet kind is played
// once; the card or number drawn is random, so each round checks the rule against what was drawn.
public class GambleTest extends Player
{
	static final List<Integer> RED = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);

	// Wins 12 and opens a gamble with its button unless one is open already
	private void Gamble(int button, CSEDialog dialog)
	{
		SlotsGame g = Game();
		if (dialog.IsEnabled())
			return;
		Force(1, 1, WILD, 1, 1);
		Spin();
		Unforce();
		Wait(100);
		Tap(button, 559);
		assertTrue(WaitFor(() -> dialog.GetWindowPos().y == 0, 2000));
		assertFalse(g.GameTimer.IsEnabled());
	}

	// After a round: a loss closes the gamble by itself and the game goes on
	private void Settle(boolean won, CSEDialog dialog)
	{
		if (!won)
			assertTrue(WaitFor(() -> Game().GameTimer.IsEnabled() && !dialog.IsEnabled(), 5000));
	}

	// The win goes on a card: red or black pays twice, a suit four times, a wrong guess loses it
	// and ends the gamble; rounds are counted, exit leaves, the win joins the balance on the next spin
	@Test
	public void DoubleUpPaysByGuess()
	{
		ToGame();
		SlotsGame g = Game();
		// red, black, hearts, diamonds, clubs, spades
		int[][] buttons = {{184, 258}, {634, 258}, {129, 350}, {233, 350}, {578, 350}, {681, 350}};
		for (int guess = 0; guess < buttons.length; guess++) {
			Gamble(124, g.DoubleUpDialog);
			float stake = g.Winnings.value;
			long won = g.DoubleupsWon[0].value, rounds = won + g.DoubleupsLost[0].value;
			Tap(buttons[guess][0], buttons[guess][1]);
			assertTrue(WaitFor(() -> g.DoubleupsWon[0].value + g.DoubleupsLost[0].value == rounds + 1, 3000));
			int card = Peek.History(g.DoubleUp)[0];	// hearts, diamonds, clubs, spades
			boolean right = guess < 2 ? (card < 2) == (guess == 0) : card == guess - 2;
			assertEquals(right ? stake * (guess < 2 ? 2 : 4) : 0, g.Winnings.value, 1e-2);
			assertEquals(won + (right ? 1 : 0), g.DoubleupsWon[0].value);
			Settle(right, g.DoubleUpDialog);
		}
		if (g.DoubleUpDialog.IsEnabled())
			Tap(715, 542);
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled() && !g.DoubleUpDialog.IsEnabled(), 5000));
		float score = g.Score[0] + g.Winnings.value - 1;
		Spin();
		assertEquals(score, g.Score[0], 1e-2);
	}

	// The win goes on the table: a number pays 36 times, an even chance twice, the zero loses
	// the even chances; after the last round exit leaves and the win counter shows what is left
	@Test
	public void RoulettePaysByBet()
	{
		ToGame();
		SlotsGame g = Game();
		// red, black, even, odd, 1-18, 19-36, then the numbers 17 and 0
		String[] bets = {"RED", "BLACK", "EVEN", "ODD", "1-18", "19-36", "17", "0"};
		int[][] spots = {{400, 520}, {500, 520}, {300, 520}, {600, 520}, {200, 520}, {700, 520}, {425, 390}, {120, 390}};
		for (int bet = 0; bet < bets.length; bet++) {
			Gamble(272, g.RouletteDialog);
			float stake = g.Winnings.value;
			long won = g.DoubleupsWon[0].value, rounds = won + g.DoubleupsLost[0].value;
			Tap(spots[bet][0], spots[bet][1]);
			Tap(415, 235);
			assertTrue(WaitFor(() -> g.DoubleupsWon[0].value + g.DoubleupsLost[0].value == rounds + 1, 10000));
			int n = g.Roulette.GetLastNumber();
			boolean right;
			switch (bets[bet]) {
				case "RED": right = RED.contains(n); break;
				case "BLACK": right = n > 0 && !RED.contains(n); break;
				case "EVEN": right = n > 0 && n % 2 == 0; break;
				case "ODD": right = n % 2 == 1; break;
				case "1-18": right = n > 0 && n <= 18; break;
				case "19-36": right = n > 18; break;
				default: right = n == Integer.parseInt(bets[bet]);
			}
			assertEquals(bets[bet] + " on " + n, right ? stake * (bet < 6 ? 2 : 36) : 0, g.Winnings.value, 1e-2);
			assertEquals(won + (right ? 1 : 0), g.DoubleupsWon[0].value);
			Settle(right, g.RouletteDialog);
		}
		if (g.RouletteDialog.IsEnabled())
			Tap(665, 235);
		assertTrue(WaitFor(() -> g.GameTimer.IsEnabled() && !g.RouletteDialog.IsEnabled(), 5000));
		assertEquals(g.Winnings.value, g.WinningsCounter.GetCurrentValue(), 1e-3);
	}
}

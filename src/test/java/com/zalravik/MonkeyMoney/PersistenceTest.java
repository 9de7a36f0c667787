package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalravik.SpinEngine.Peek;
import com.zalravik.SpinEngine.SECore;

import org.junit.Test;

// What the game keeps in its files: options, scores, game data; saved on pause and read at start.
public class PersistenceTest extends Player
{
	// The options screen's payout level, win counter, reel count and volumes go to
	// goptions.xml when it closes and come back on the next start
	@Test
	public void OptionsSavedAndReadBack() throws Exception
	{
		Start();
		Tap(414, 453);
		Wait(1000);
		Tap(565, 282);
		Tap(63, 364);
		Tap(437, 448);
		Tap(392, 156);
		Tap(733, 83);
		Tap(652, 518);
		Wait(1000);
		String options = Cat("goptions.xml");
		assertEquals(10, options.split("payLevel=\"2\"").length - 1);
		assertTrue(options.contains("<player name=\"Player\" reels=\"6\" sound=\"100\" music=\"0\" "));
		assertTrue(options.contains(" winCounter=\"0\" "));
		Restart();
		SlotsGame g = Game();
		assertEquals(2, ItemSize.PayLevel);
		assertFalse(g.winCounterOn[0]);
		assertEquals(0, g.musicVolume[0]);
		assertEquals(100, g.soundVolume[0]);
		Tap(247, 451);
		assertTrue(WaitFor(() -> g.GameTimer != null, 6000));
		assertEquals(6, g.reelSet.GetReelCount());
		assertEquals(25, g.reelSet.GetPaylineCount());
	}

	// The file gscores.xml gives each player's balance (a negative one counts as 0) and the
	// high-score table, which the high-scores screen lists until its close area is touched
	@Test
	public void ScoresReadAndShown() throws Exception
	{
		PutFile("gscores.xml", ("<xml><playerScore score=\"1234.5\" bank=\"-10.0\"/><playerScore score=\"-5\" bank=\"0\"/>"
				+ "<highScore value=\"900.0\"/><highScore value=\"250.0\"/></xml>").getBytes());
		Start();
		SlotsGame g = Game();
		assertEquals(1234.5, g.Score[0], 0);
		assertEquals(-10, g.BankBalance[0], 0);
		assertEquals(0, g.Score[1], 0);
		assertEquals(2, g.ValidScores);
		Tap(576, 453);
		assertTrue(WaitFor(() -> g.ScoreLabels[9] != null, 3000));
		assertEquals("900.00", Text(g.ScoreLabels[0]));
		assertEquals("250.00", Text(g.ScoreLabels[1]));
		assertEquals("0.00", Text(g.ScoreLabels[2]));
		// the page, once in, takes a tap beside its close area: Tutorials beneath it is not pressed
		Wait(1000);
		Tap(430, 510);
		assertNull(g.TutorialDialog);
		Tap(393, 547);
		Wait(1000);
		assertNull(g.HighScores);
		// a session holds one entry: a better win moves it up, a smaller one leaves it
		Tap(247, 451);
		assertTrue(WaitFor(() -> g.GameTimer != null && g.menuFrontBuffer == null, 6000));
		Force(WILD, WILD, WILD, WILD, WILD);
		Spin();
		Wait(3000);
		Tap(605, 559);
		Spin();
		Wait(3000);
		Tap(532, 559);
		Spin();
		assertArrayEquals(new float[]{900, 375, 250, 0}, java.util.Arrays.copyOf(g.PlayerHighScores, 4), 0);
		assertEquals(3, g.ValidScores);
	}

	// The statistics, the bet, the gamble results and the balance survive a restart
	@Test
	public void GameDataSurvivesRestart() throws Exception
	{
		ToGame();
		SlotsGame g = Game();
		Tap(605, 559);
		Force(1, 1, WILD, 1, 1);
		Spin();
		Tap(124, 559);
		Wait(1000);
		Tap(184, 258);
		assertTrue(WaitFor(() -> g.DoubleupsWon[0].value + g.DoubleupsLost[0].value == 1, 3000));
		long won = g.DoubleupsWon[0].value;
		byte[] history = Peek.History(g.DoubleUp).clone();
		float score = g.Score[0] + g.Winnings.value;
		Restart();
		SlotsGame next = Game();
		assertEquals(1, next.GamesPlayed[0]);
		assertEquals(60, next.LargestWin[0], 1e-3);
		assertEquals(5, next.BetAmount[0], 1e-4);
		assertEquals(won, next.DoubleupsWon[0].value);
		assertEquals(1 - won, next.DoubleupsLost[0].value);
		assertArrayEquals(history, Peek.History(next.DoubleUp));
		assertEquals(score, next.Score[0], 1e-3);
	}

	// A damaged game data file is passed over: the game starts with its defaults
	@Test
	public void DamagedGameDataKeepsDefaults() throws Exception
	{
		PutFile("ggamedata_01.dat", new byte[]{1, 2, 3});
		Start();
		SlotsGame g = Game();
		assertTrue(SECore.IsChild(g.MainMenuTimer));
		assertEquals(0, g.GamesPlayed[0]);
		assertEquals(1.0, g.BetAmount[0], 1e-6);
		assertEquals(10000, g.JungleJackpot, 0);
	}

	// Going to the background saves all three files, the balance without the pending win
	@Test
	public void PauseSavesAllFiles() throws Exception
	{
		ToGame();
		Force(1, 1, WILD, 1, 1);
		Spin();
		assertNull(Cat("goptions.xml"));
		Background();
		assertNotNull(Cat("goptions.xml"));
		assertNotNull(Cat("ggamedata_01.dat"));
		assertTrue(Cat("gscores.xml").contains("<playerScore score=\"1999.0\" bank=\"-5000.0\"/>"));
	}
}

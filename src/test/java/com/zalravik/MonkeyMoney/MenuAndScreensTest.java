package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.TWindow;

import org.junit.Test;

// The way in and around: loading, the main menu and its screens, the game screen, the exit dialog.
public class MenuAndScreensTest extends Player
{
	// The loading bar fills, then the menu comes with a first run's funds and its six buttons
	@Test
	public void StartShowsMainMenu()
	{
		Start();
		SlotsGame g = Game();
		assertEquals(250, g.loadingStep, 0);
		assertNull(g.LoadingBar);
		assertTrue(SECore.IsChild(g.MainMenuTimer));
		assertEquals(2000, g.Score[0], 0);
		assertEquals(-5000, g.BankBalance[0], 0);
		assertEquals(1.0, g.BetAmount[0], 1e-6);
		for (CSEButton b : new CSEButton[]{g.playButton, g.optionsButton, g.highScoresButton, g.tutorialsButton, g.helpButton, g.paytableButton})
			assertTrue(SECore.IsChild(b));
		assertEquals("v. 9.94", Text(g.versionLabel));
	}

	// Play leaves the menu for the slot screen with the bet and the balance shown
	@Test
	public void PlayOpensGameScreen()
	{
		ToGame();
		SlotsGame g = Game();
		assertNull(g.playButton);
		assertNull(g.MenuLogo);
		assertTrue(g.spinButton.IsActive());
		assertFalse(g.gambleButton.IsActive());
		assertFalse(g.rouletteButton.IsActive());
		assertEquals("$1.00", Text(g.BetLabel));
		assertEquals("$2,000.00", Text(g.ScoreLabel));
		assertEquals(5, g.reelSet.GetReelCount());
		assertEquals(25, g.reelSet.GetPaylineCount());
		assertTrue(g.reelSet.IsEnabled() && SECore.IsChild(g.reelSet));
	}

	// The paytable drops in from the menu and its close area takes it away; while it is up the
	// scatters are quoted per line
	@Test
	public void PaytableOpensAndCloses()
	{
		Start();
		SlotsGame g = Game();
		SECore.FloatPtr pay = new SECore.FloatPtr(0);
		Tap(624, 504);
		Wait(1000);
		assertTrue(g.PaytableDialog.IsEnabled());
		assertEquals(0, g.PaytableDialog.GetWindowPos().y);
		g.Symbol6Callback(3, pay);
		assertEquals(3f / 25, pay.value, 1e-6);
		Tap(400, 563);
		Wait(1000);
		assertFalse(g.PaytableDialog.IsEnabled());
		g.Symbol6Callback(3, pay);
		assertEquals(3f, pay.value, 1e-6);
	}

	// Help shows the rules; its close area closes them, its tutorial area opens the tutorials
	@Test
	public void HelpClosesOrLeadsToTutorials()
	{
		Start();
		SlotsGame g = Game();
		Tap(218, 497);
		Wait(1000);
		assertTrue(SECore.IsChild(g.RulesDialog));
		Tap(482, 555);
		Wait(1000);
		assertFalse(SECore.IsChild(g.RulesDialog));
		Tap(218, 497);
		Wait(1000);
		Tap(310, 555);
		Wait(1000);
		assertFalse(SECore.IsChild(g.RulesDialog));
		assertTrue(SECore.IsChild(g.TutorialDialog));
		assertEquals(1, g.currentTutorial);
		assertEquals(Str("tutorial1"), Text(g.TutorialLabel));
	}

	// Next walks through all 23 tutorial steps (the game screen, the features and both gambles
	// on the way) and the last one returns to the menu
	@Test
	public void TutorialsWalkThroughAllSteps()
	{
		Start();
		SlotsGame g = Game();
		Tap(428, 511);
		for (int step = 1; step < 23; step++) {
			assertEquals(step, g.currentTutorial);
			assertEquals(Str("tutorial" + step), Text(g.TutorialLabel));
			Wait(5100);
			switch (step) {
				case 2: assertNotNull(g.GameTimer); break;
				case 7: assertEquals(Player.WILD, g.reelSet.GetSymbolID(1, 1)); break;
				case 8: assertEquals(Player.BUTTERFLY, g.reelSet.GetSymbolID(4, 0)); break;
				case 9: assertTrue(SECore.IsChild(g.ButterflyDialog)); break;
				case 11: assertTrue(SECore.IsChild(g.CoconutDialog)); break;
				case 13: assertTrue(SECore.IsChild(g.JackpotDialog)); break;
				case 14: assertEquals(Player.BANANA, g.reelSet.GetSymbolID(4, 1)); break;
				case 15: assertEquals(14, g.reelSet.GetSymbolCount()); break;
				case 17: assertTrue(g.DoubleUpDialog.IsEnabled()); break;
				case 20: assertTrue(g.RouletteDialog.IsEnabled()); break;
			}
			TWindow panel = g.TutorialImage;
			Tap(panel.GetWindowPos().x + 219, panel.GetWindowPos().y + 242);
		}
		assertTrue(WaitFor(() -> g.TutorialDialog == null && SECore.IsChild(g.MainMenuTimer), 5000));
	}

	// Statistics (from the options, here through the hidden bank corner of the game screen)
	// lists the session's figures; its close area takes it away
	@Test
	public void StatisticsShowSession()
	{
		ToGame();
		SlotsGame g = Game();
		Force(1, 1, WILD, 1, 1);
		Spin();
		Tap(50, 50);
		Wait(1000);
		Touch(android.view.MotionEvent.ACTION_DOWN, 429, 518);
		Touch(android.view.MotionEvent.ACTION_UP, 429, 518);
		long s = g.SessionRunningTime[0] / 1000;
		Wait(1500);
		assertEquals("1", Stat("stats_played"));
		assertEquals("$1,999.00", Stat("stats_credits"));
		assertEquals("$1.00", Stat("stats_spendings"));
		assertEquals("$12.00", Stat("stats_largest"));
		assertEquals(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60), Stat("stats_runtime"));
		Tap(403, 506);
		Wait(1500);
		assertNull(g.StatsScreen);
	}

	// The value beside a statistic's name
	private String Stat(String key)
	{
		java.util.List<TWindow> rows = Game().StatsScreen.GetChildren();
		for (int i = 0; i < rows.size() - 1; i++)
			if (rows.get(i) instanceof CSELabel && Text((CSELabel) rows.get(i)).equals(Str(key) + " :"))
				return Text((CSELabel) rows.get(i + 1));
		return null;
	}

	// Idle on the menu shows the high scores after a minute and the credits after another,
	// names sorted under each category title; the credits close after the last page
	@Test
	public void IdleMenuShowsHighScoresThenCredits()
	{
		Start();
		SlotsGame g = Game();
		Wait(60000);
		assertTrue(SECore.IsChild(g.HighScores));
		assertTrue(WaitFor(() -> SECore.IsChild(g.CreditsScreen), 61000));
		assertFalse(SECore.IsChild(g.HighScores));
		assertTrue(WaitFor(() -> g.CurrentName == 4, 10000));
		CSELabel[] names = g.CreditsNamesLabels;
		assertEquals("Programming", Text(names[0]));
		assertEquals("Anna Brisk", Text(names[1]));
		assertEquals("Oleg Marrow", Text(names[2]));
		assertEquals("Tomas Reller", Text(names[3]));
		assertTrue(WaitFor(() -> g.CreditsScreen == null, 60000));
	}

	// The in-game menu button asks first: continue keeps the game, quit to menu banks the win
	// and saves all three files
	@Test
	public void ExitDialogContinuesOrQuitsToMenu() throws Exception
	{
		ToGame();
		SlotsGame g = Game();
		Force(1, 1, 1, 4, 6);
		Spin();
		float score = g.Score[0], won = g.Winnings.value;
		assertTrue(won > 0);
		Tap(25, 554);
		Wait(1000);
		assertTrue(SECore.IsChild(g.ExitGameDialog));
		// the modal dialog takes every touch: Spin does nothing under it
		Tap(718, 560);
		assertEquals(1, g.GamesPlayed[0]);
		Tap(404, 199);
		Wait(1000);
		assertFalse(SECore.IsChild(g.ExitGameDialog));
		assertNotNull(g.GameTimer);
		Tap(25, 554);
		Wait(1000);
		Tap(404, 282);
		assertTrue(WaitFor(() -> SECore.IsChild(g.MainMenuTimer), 5000));
		assertEquals(score + won, g.Score[0], 1e-3);
		assertTrue(Cat("gscores.xml").contains("score=\"" + g.Score[0] + "\""));
		assertNotNull(Cat("goptions.xml"));
		assertNotNull(Cat("ggamedata_01.dat"));
	}

	// The back key on the menu asks too, with no quit-to-menu; quit game finishes the app and the
	// unload saves the scores
	@Test
	public void BackKeyQuitsGame() throws Exception
	{
		Start();
		SlotsGame g = Game();
		Key(KeyEvent.KEYCODE_BACK);
		Wait(1000);
		assertTrue(SECore.IsChild(g.ExitGameDialog));
		assertEquals(3, g.ExitGameDialog.GetChildren().size());
		Tap(404, 364);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertTrue(Cat("gscores.xml").contains("<playerScore score=\"2000.0\" bank=\"-5000.0\"/>"));
	}
}

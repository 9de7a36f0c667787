package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.Peek;
import com.zalravik.SpinEngine.SECore;

// The player's common steps on top of the device: the way to the game screen, a spin, a known
// landing, and what the paytable says the visible symbols pay.
public abstract class Player extends GameHost
{
	// The 25 paylines of five reels as PaylineUpdater adds them (cells row by row from 1)
	static final int[][] LINES = Lines("1 2 3 4 5,1 2 8 4 5,11 12 13 14 15,11 12 8 14 15,6 7 8 9 10,6 12 13 14 10,6 2 3 4 10,"
			+ "1 7 13 9 5,6 7 13 9 10,6 7 3 9 10,11 7 8 9 15,1 7 3 9 5,1 7 8 9 5,11 7 13 9 15,1 12 3 14 5,11 2 13 4 15,6 2 8 4 10,"
			+ "11 7 3 9 15,6 2 13 4 10,6 12 8 14 10,1 12 13 14 15,11 2 3 4 15,11 7 3 4 5,1 7 13 14 15,6 2 13 14 15");
	static final int BANANA = 5, WILD = 8, BUTTERFLY = 12, BIG_WILD = 13;

	static int[][] Lines(String text)
	{
		String[] lines = text.split(",");
		int[][] cells = new int[lines.length][];
		for (int i = 0; i < lines.length; i++)
			cells[i] = java.util.Arrays.stream(lines[i].split(" ")).mapToInt(Integer::parseInt).toArray();
		return cells;
	}

	// Each start is a new process: the pay level starts at its class default
	@Override
	protected void Start()
	{
		ItemSize.PayLevel = 1;
		super.Start();
	}

	protected String Text(CSELabel label)
	{
		return Peek.Text(label);
	}

	protected void ToGame()
	{
		Start();
		Tap(247, 451);
		assertTrue("game screen", WaitFor(() -> Game().GameTimer != null && Game().menuFrontBuffer == null, 6000));
	}

	// Lets the game re-enable its buttons, taps Spin and waits until the reels have landed
	protected void Spin()
	{
		Wait(100);
		long played = Game().GamesPlayed[0];
		Tap(718, 560);
		assertEquals("spin started", played + 1, Game().GamesPlayed[0]);
		assertTrue("reels landed", WaitFor(() -> !Game().reelSet.Running(), 15000));
	}

	// The reel set's own show limits let only symbol column[i] land on reel i, so the next spin is known
	protected void Force(int... column)
	{
		CSEReelSet reels = Game().reelSet;
		for (int s = 0; s < reels.GetSymbolCount(); s++) {
			int[] caps = new int[column.length];
			for (int i = 0; i < caps.length; i++)
				caps[i] = column[i] == s ? 3 : 0;
			reels.SetSymbolMaxShowsOnReels(s, caps.length, caps);
		}
	}

	// The show limits InitializeReelSet gives
	protected void Unforce()
	{
		CSEReelSet reels = Game().reelSet;
		int n = reels.GetReelCount(), s = ItemSize.MaxScatters[ItemSize.PayLevel];
		int[] limits = {6, 6, 5, 5, 4, s, 4, 4, ItemSize.MaxWildcards[ItemSize.PayLevel], 3, 3, 3, s};
		for (int id = 0; id < limits.length; id++) {
			int[] caps = new int[n];
			java.util.Arrays.fill(caps, limits[id]);
			if (id == BANANA)
				java.util.Arrays.fill(caps, 3, n, 1);
			reels.SetSymbolMaxShowsOnReels(id, n, caps);
		}
	}

	// None of these symbols lands from now on (so no feature comes to wait for a tap)
	protected void Never(int... symbols)
	{
		CSEReelSet reels = Game().reelSet;
		for (int id : symbols)
			reels.SetSymbolMaxShowsOnReels(id, reels.GetReelCount(), new int[reels.GetReelCount()]);
	}

	int Id(int cell)
	{
		return Game().reelSet.GetSymbolID(cell % 5, cell / 5);
	}

	// What the visible symbols of five reels pay by ItemSize's table: each line's run from the left
	// (wilds stand in; a run of wilds pays as wilds when that is more, the big wild pays nothing; a
	// line with a wild pays x3), and bananas and butterflies by their count anywhere
	protected float Pays()
	{
		SlotsGame g = Game();
		float[][] table = ItemSize.SymbolPayouts[ItemSize.PayLevel];
		float bet = g.WinMultiplier * g.PowerBet * g.BetAmount[0], total = 0;
		int[] count = new int[16];
		for (int c = 0; c < 15; c++)
			count[Id(c)]++;
		for (int s : new int[]{BANANA, BUTTERFLY})
			if (count[s] > 0)
				total += bet * table[s][count[s] - 1];
		for (int[] line : LINES) {
			int target = -1, run = 0, wilds = 0, lead = 0;
			for (int c : line) {
				int id = Id(c - 1);
				boolean wild = id == WILD || id == BIG_WILD;
				if (!wild && (id == BANANA || id == BUTTERFLY || target >= 0 && id != target))
					break;
				run++;
				if (!wild)
					target = id;
				else if (++wilds == run)
					lead = run;
			}
			float pay = Math.max(target >= 0 ? table[target][run - 1] : 0, lead > 0 && Id(line[0] - 1) == WILD ? table[WILD][lead - 1] : 0);
			total += pay * bet / 25 * (wilds > 0 ? 3 : 1);
		}
		return total;
	}

	// Butterflies on the first reel start the butterfly feature, where the first two picks pair on
	// the given bonus
	protected void ButterflyPair(int bonus)
	{
		Force(BUTTERFLY, 0, 1, 2, 3);
		Spin();
		Unforce();
		Pick(bonus);
	}

	// Once the butterflies are up, the bonuses they drew at random are set so that the first two
	// picks pair on the given one, and both are picked
	protected void Pick(int bonus)
	{
		SlotsGame g = Game();
		assertTrue(WaitFor(() -> g.ButterflyRevealers[14] != null && g.ButterflyRevealers[14].GetOnHotspot(0) != null, 10000));
		g.RevealerBonuses[0] = g.RevealerBonuses[1] = (byte) bonus;
		Tap(135, 203);
		Wait(2000);
		Tap(268, 203);
		Wait(1500);
	}

	static String Str(String key)
	{
		return SECore.GET_STRING(key);
	}
}

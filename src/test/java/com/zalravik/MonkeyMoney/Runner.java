/*
 * Runs a text script against the game under Robolectric. Main passes the script path through a
 * system property and runs this class with JUnitCore. The single test reads all lines, starts the
 * activity, then hands each command to the GameHost helpers in order. Blank lines and lines
 * starting with # are skipped, and every other line is echoed before it runs.
 */
package com.zalravik.MonkeyMoney;

import android.view.KeyEvent;

import com.zalravik.SpinEngine.CSEReelSet;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

// Starts the game under Robolectric and plays a script, one command a line:
// tap X Y | down X Y | up X Y | key BACK|UP|DOWN|LEFT|RIGHT | keydown NAME | keyup NAME | wait MS
// | shot FILE.png | state | reels | cat NAME | restart. Run: mvn -B -q test-compile exec:java -Dexec.args=SCRIPT
public class Runner extends GameHost
{
	public static void main(String[] args)
	{
		// JUnitCore builds the test instance itself, so Play cannot take arguments and reads the
		// path from here instead; making it absolute resolves a relative path against the
		// directory main runs in.
		System.setProperty("runner.script", Paths.get(args[0]).toAbsolutePath().toString());
		Result result = new JUnitCore().run(Runner.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Exits with 1 on any failure so a calling shell can tell the script failed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void Play() throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("runner.script")));
		Start();
		for (String line : lines) {
			// Splitting after trim turns an empty line into one empty token, which the check below
			// skips.
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty() || a[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (a[0]) {
				case "tap": Tap(Float.parseFloat(a[1]), Float.parseFloat(a[2])); break;
				case "down": Touch(android.view.MotionEvent.ACTION_DOWN, Float.parseFloat(a[1]), Float.parseFloat(a[2])); break;
				case "up": Touch(android.view.MotionEvent.ACTION_UP, Float.parseFloat(a[1]), Float.parseFloat(a[2])); break;
				case "key": Key(Code(a[1])); break;
				case "keydown": KeyDown(Code(a[1])); break;
				case "keyup": KeyUp(Code(a[1])); break;
				case "wait": Wait(Long.parseLong(a[1])); break;
				case "shot": Shot(a[1]); break;
				case "state": State(); break;
				case "reels": Reels(); break;
				case "cat": System.out.println(Cat(a[1])); break;
				case "restart": Restart(); break;
				// An unknown command throws, which fails the test and stops the script at that
				// line.
				default: throw new IllegalArgumentException("Unknown command: " + line);
			}
		}
	}

	private static int Code(String name) throws Exception
	{
		// Other names are read by reflection, e.g. UP gives KEYCODE_DPAD_UP; an unknown name
		// throws NoSuchFieldException.
		return name.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.class.getField("KEYCODE_DPAD_" + name).getInt(null);
	}

	private void State()
	{
		SlotsGame g = Game();
		// Uses the current player's index rather than player 0, which the tests use.
		int p = g.CurrentPlayerID;
		System.out.println("Score=" + g.Score[p] + " BankBalance=" + g.BankBalance[p] + " BetAmount=" + g.BetAmount[p]
				+ " Winnings=" + g.Winnings.value + " WinMultiplier=" + g.WinMultiplier + " PowerBet=" + g.PowerBet
				+ " GameType=" + g.GameType + " RemainingSpins=" + g.RemainingSpins + " FeatureActive=" + g.FeatureActive
				+ " JungleJackpot=" + g.JungleJackpot);
	}

	private void Reels()
	{
		CSEReelSet reels = Game().reelSet;
		for (int row = 0; row < reels.GetVisibleSymbols(); row++) {
			StringBuilder line = new StringBuilder();
			for (int reel = 0; reel < reels.GetReelCount(); reel++)
				line.append(String.format("%3d", reels.GetSymbolID(reel, row)));
			System.out.println(line);
		}
		// Only lines with a positive PayAmount are printed, numbered from 0.
		for (int i = 0; i < reels.GetPaylineCount(); i++)
			if (reels.GetPaylineInfo(i).PayAmount > 0)
				System.out.println("line " + i + " pays " + reels.GetPaylineInfo(i).PayAmount);
	}
}

package com.zalravik.MonkeyMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEReelSet.PaylineOrder;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.TXmlNode;

import org.junit.Before;
import org.junit.Test;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

// The engine's rules the game rests on, with engine objects of the test's own inside the running
// app: line and scatter pays, show limits, the XML round trip, global events, dialog events, text
// in its box.
public class EngineRulesTest extends Player
{
	static final int A = 0, B = 1, W = 2, S = 3, TALL = 4;
	final List<String> events = new ArrayList<>();

	@Before
	public void StartApp()
	{
		Start();
	}

	// Symbols: A and B pay by their count, W is a wild paying as itself, S a scatter paying by its
	// count anywhere (its feature callback notes the count), TALL a three-cell wild paying nothing
	private CSEReelSet Reels(int reels, PaylineOrder order, int[]... lines)
	{
		CSEReelSet r = new CSEReelSet();
		CSETexture tex = CSETexture.Get("graphics/scatter.jpg");
		float[][] pays = {{0, 0, 2, 3, 5, 8}, {0, 0, 1, 2, 4, 6}, {0, 1, 4, 8, 20, 40}, {0, 1, 5, 10, 20, 40}};
		for (float[] table : pays)
			r.AddSymbol(tex, 68, 64, 3, new SECore.CSESymbolEvent() {
				public boolean Process(int count, SECore.FloatPtr winnings) { winnings.value = table[count - 1]; return winnings.value > 0; }
			}, table == pays[S] ? new SECore.CSESymbolEvent() {
				public boolean Process(int count, SECore.FloatPtr winnings) { events.add("feature " + count); return true; }
			} : null, table == pays[S], table == pays[W], 1, null, 0.1f);
		r.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), 68, 192, 0, null, null, false, true, 3, null, 0.1f);
		r.SetPaylineUpdater(new SECore.CSEEvent() {
			public void Process() { for (int[] line : lines) r.AddPayline(order, line.length, line); }
		});
		r.SetOnSpinEnd(new SECore.CSEEvent() {
			public void Process() { events.add("spin end"); }
		});
		r.SetReelCount(reels);
		r.SetVisibleSymbols(3);
		return r;
	}

	// Spins the reels onto whole columns, reel i showing symbol column[i], and checks what each line pays
	private void Check(CSEReelSet r, float pay, int wilds, int... column)
	{
		for (int s = 0; s < r.GetSymbolCount(); s++) {
			int[] caps = new int[column.length];
			for (int i = 0; i < caps.length; i++)
				caps[i] = column[i] == s ? 3 : 0;
			r.SetSymbolMaxShowsOnReels(s, caps.length, caps);
		}
		r.RandomizeReelsBack();
		for (int i = 0; i < column.length; i++)
			r.Spin(i, 9);
		r.Terminate();
		assertFalse(r.Running());
		for (int i = 0; i < r.GetPaylineCount(); i++) {
			assertEquals(pay, r.GetPaylineInfo(i).PayAmount, 0);
			assertEquals(wilds, r.GetPaylineInfo(i).Wildcards);
		}
	}

	// Where a label leaves ink when drawn on its own
	private static Rect Ink(CSELabel label)
	{
		Bitmap frame = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		label.DrawTree(new Canvas(frame), 0, 0, 1);
		Rect ink = new Rect();
		for (int y = 0; y < 600; y++)
			for (int x = 0; x < 800; x++)
				if (Color.alpha(frame.getPixel(x, y)) != 0)
					ink.union(x, y, x + 1, y + 1);
		return ink;
	}

	// A line wider than a one-line box is drawn smaller, whole and inside the box; in a box of two
	// lines or more the text wraps at its own size, but a word with no space stays on one line
	@Test
	public void LabelsKeepTheirTextInTheirBox()
	{
		CSELabel label = new CSELabel("BET INCREASED TO $0.2 PER LINE, PLAYING 25 LINES");
		label.SetFont(Game().VerdanaMed, 32);
		label.SetAlignment(CSEFont.Text_AlignCenter);
		label.SetBounds(100, 100, 300, 40);
		Rect ink = Ink(label);
		assertTrue(ink.toString(), new Rect(100, 100, 400, 140).contains(ink) && ink.width() > 270);
		label.SetBounds(100, 100, 300, 200);
		ink = Ink(label);
		assertTrue(ink.toString(), ink.left >= 100 && ink.right <= 400 && ink.height() > 64);
		label.SetCaption("$106,240,000,000.00");
		ink = Ink(label);
		assertTrue(ink.toString(), ink.left >= 100 && ink.right <= 400 && ink.height() < 32);
	}

	static final int[][] ROWS5 = {{1, 2, 3, 4, 5}, {6, 7, 8, 9, 10}, {11, 12, 13, 14, 15}};

	// A line pays the run of its first symbol from the left with wilds standing in, or the run of
	// its leading wilds as wilds when that pays more; a scatter breaks it and pays by its count
	@Test
	public void LinesPayFromTheLeftWithWilds()
	{
		CSEReelSet r = Reels(5, PaylineOrder.Payline_LeftToRight, ROWS5);
		Check(r, 2, 1, W, A, A, B, B);
		Check(r, 3, 2, W, W, A, A, B);
		Check(r, 4, 3, W, W, W, A, B);
		Check(r, 0, 0, B, A, A, A, A);
		assertEquals(0, r.GetSymbolPayInfo(S), 0);
		Check(r, 0, 0, A, S, A, A, A);
		assertEquals(5, r.GetSymbolPayInfo(S), 0);
		assertEquals("feature 3", events.get(events.size() - 2));
		assertEquals(5, events.stream().filter("spin end"::equals).count());
	}

	// A both-ways line pays the better of its runs from the left and from the right
	@Test
	public void BothWaysLinesPayTheBetterEnd()
	{
		CSEReelSet r = Reels(6, PaylineOrder.Payline_BothWays, new int[]{1, 2, 3, 4, 5, 6}, new int[]{7, 8, 9, 10, 11, 12});
		Check(r, 2, 0, A, A, B, B, B, B);
		Check(r, 3, 0, A, A, A, A, B, B);
		Check(r, 3, 1, B, B, A, A, A, W);
	}

	// Landings keep every show limit: per reel, on the whole window, and a tall symbol counts once
	// and fills the rows under its top
	@Test
	public void LandingsKeepShowLimits()
	{
		CSEReelSet r = Reels(5, PaylineOrder.Payline_LeftToRight, ROWS5);
		r.SetSymbolMaxShows(W, 2);
		r.SetSymbolMaxShowsOnReels(S, 5, 1, 0, 1, 0, 1);
		r.SetSymbolMaxShowsOnReels(TALL, 5, 0, 1, 1, 1, 0);
		int scatters = 0;
		for (int spin = 0; spin < 200; spin++) {
			r.RandomizeReelsBack();
			for (int i = 0; i < 5; i++)
				r.Spin(i, 9);
			r.Terminate();
			int wilds = 0;
			for (int reel = 0; reel < 5; reel++) {
				int s = 0, tall = 0, top = -1, bottom = -1;
				for (int row = 0; row < 3; row++) {
					int id = r.GetSymbolID(reel, row);
					wilds += id == W ? 1 : 0;
					s += id == S ? 1 : 0;
					if (id == TALL) {
						tall++;
						top = top < 0 ? row : top;
						bottom = row;
					}
				}
				assertTrue(s <= (reel % 2 == 0 ? 1 : 0));
				assertTrue(tall == 0 || reel > 0 && reel < 4 && bottom - top + 1 == tall && (top == 0 || bottom == 2));
				scatters += s;
			}
			assertTrue(wilds <= 2);
		}
		assertTrue(scatters > 0);
	}

	// An element tree written by AsString reads back the same from an app file, special characters
	// included; a missing or broken file reads as false
	@Test
	public void XmlRoundTrip() throws Exception
	{
		TXmlNode root = new TXmlNode();
		TXmlNode player = root.CreateChild("player");
		player.SetAttribute("name", "Tom & \"Jerry\" <3>");
		player.SetAttribute("reels", "6");
		player.CreateChild("score").SetAttribute("value", "12.5");
		root.CreateChild("player").SetAttribute("name", "");
		try (FileOutputStream out = activity.openFileOutput("round.xml", 0)) {
			out.write(root.AsString().getBytes("UTF-8"));
		}
		TXmlNode read = new TXmlNode();
		assertTrue(read.ParseGameFile("round.xml"));
		TXmlNode xml = read.GetChild("xml");
		xml.ResetChildren();
		TXmlNode first = xml.GetNextChild();
		assertEquals("player", first.GetName());
		assertEquals("Tom & \"Jerry\" <3>", first.GetAttribute("name"));
		assertEquals("6", first.GetAttribute("reels"));
		assertEquals("12.5", first.GetChild("score").GetAttribute("value"));
		assertEquals("", xml.GetNextChild().GetAttribute("name"));
		assertNull(xml.GetNextChild());
		assertFalse(new TXmlNode().ParseGameFile("missing.xml"));
		PutFile("broken.xml", "<xml><player></xml>".getBytes());
		assertFalse(new TXmlNode().ParseGameFile("broken.xml"));
	}

	public static class Shared extends SECore.CSEEvent
	{
		public void Process() {}
	}

	private SECore.CSEEvent Event(String name, Runnable action)
	{
		return new SECore.CSEEvent() {
			public void Process() { events.add(name); action.run(); }
		};
	}

	// Global events run once or repeatedly when due; registering again replaces; an event may
	// unregister itself or another due in the same frame, or register itself again; FncPointer
	// gives one shared instance per class
	@Test
	public void GlobalEventsRunWhenDue()
	{
		assertSame(new SECore.FncPointer<Shared>() {}.GetInstance(), new SECore.FncPointer<Shared>() {}.GetInstance());
		SECore.CSEEvent[] later = new SECore.CSEEvent[1];
		later[0] = Event("later", () -> {});
		SECore.CSEEvent[] repeat = new SECore.CSEEvent[1];
		repeat[0] = Event("repeat", () -> { if (events.stream().filter("repeat"::equals).count() == 3) SECore.UnregisterGlobalEvent(repeat[0]); });
		SECore.CSEEvent[] again = new SECore.CSEEvent[1];
		again[0] = Event("again", () -> { if (events.stream().filter("again"::equals).count() < 2) SECore.RegisterGlobalEvent(again[0], 100, false); });
		SECore.RegisterGlobalEvent(Event("first", () -> SECore.UnregisterGlobalEvent(later[0])), 200, false);
		SECore.RegisterGlobalEvent(later[0], 200, false);
		SECore.RegisterGlobalEvent(repeat[0], SECore.FRAME_DELAY, true);
		SECore.CSEEvent once = Event("once", () -> {});
		SECore.RegisterGlobalEvent(once, 50, false);
		SECore.RegisterGlobalEvent(once, 400, false);
		SECore.RegisterGlobalEvent(again[0], 300, false);
		Wait(150);
		assertEquals(List.of("repeat", "repeat", "repeat"), events);
		Wait(1000);
		assertEquals(List.of("repeat", "repeat", "repeat", "first", "again", "once", "again"), events);
	}

	// A dialog slides in and fires its transition end there; after its expiry time it fires the
	// expiry, slides out, fires the transition end again and the release, and is kept disabled
	// (or leaves the tree when auto-deleting); a sliced dialog lands its slices in order and leaves
	@Test
	public void DialogsFireTheirEventsInOrder()
	{
		CSEDialog d = new CSEDialog();
		d.SetBounds(0, -100, 100, 100);
		d.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		d.SetPopupSpeed(20);
		d.SetOnTransitionEnd(Event("transition", () -> {}));
		d.SetOnTimerExpire(Event("expire", () -> {}));
		d.SetOnRelease(Event("release", () -> {}));
		SECore.AdoptChild(d);
		d.PopIn();
		Wait(400);
		assertEquals(List.of("transition"), events);
		assertEquals(0, d.GetWindowPos().y);
		d.SetAutoExpireInterval(500);
		Wait(2000);
		assertEquals(List.of("transition", "expire", "transition", "release"), events);
		assertFalse(d.IsEnabled());
		assertTrue(SECore.IsChild(d));
		d.SetAutoDelete();
		d.PopIn();
		Wait(400);
		d.PopOut();
		Wait(2000);
		assertFalse(SECore.IsChild(d));
		events.clear();
		CSESlicedDialog sliced = new CSESlicedDialog();
		sliced.SetNumberOfSlices(4);
		sliced.SetOnSliceLand(new SECore.CSEReelEvent() {
			public void Process(int slice) { events.add("slice " + slice); }
		});
		SECore.AdoptChild(sliced);
		sliced.PopIn();
		Wait(1000);
		assertEquals(List.of("slice 0", "slice 1", "slice 2", "slice 3"), events);
		sliced.PopOut();
		Wait(1000);
		assertFalse(SECore.IsChild(sliced));
	}
}

package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TSound;

public class SlotsGame
{
	int					CurrentPlayerID = 0;
	
	/**
	 * Idle time in seconds before autoplay, one entry per player. CurrentPlayerID must stay within
	 * 0..9.
	 */
	int[] 				FeatureTimerInterval = { 60, 60, 60, 60, 60, 60, 60, 60, 60, 60 };

	boolean				ShowTutorial = false;

	short				PowerBet = 1;
	short				PowerBetGames = 0;
	boolean				FeatureActive = false;

	// Butterfly Revealer feature variables
	CSEDialog			ButterflyDialog = null;

	// Coconut Feature variables
	CSETileDialog		CoconutDialog = null;
	CSEImage			ClimbButtons;
	CSEImage			Monkey1;
	CSEImage			Monkey2;
	CSEImage			Monkey3;
	CSEImage			MonkeyArrow;

	/**
	 * This wrapper lets the engine schedule the method as a timed or per-frame event.
	 */
	public static class ActivateTheGameTimer extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mActivateTheGameTimer(); } }

	public static class ActivateCoconutFeature extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mActivateCoconutFeature(); } }
	public static class DeactivateButterflyFeature extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mDeactivateButterflyFeature(); } }
	public static class UpdateMonkeys extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mUpdateMonkeys(); } }
	byte	SelectedMonkey;


	byte				RevealerBonuses[];
	boolean				CanSelectRevealer;
	int					LastRevealer, LastBonus;

	String[]			RegularBonus;
	String[]			FreeGamesBonus;

	public static class ActivateJackpotAwarded extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mActivateJackpotAwarded(); } }
	byte[]				BonusAwarded;

	void StartMonkeys()
	{
		try
		{
			Monkey1.SetAnimation(true);
			Monkey2.SetAnimation(true);
			Monkey3.SetAnimation(true);
			// Stop the idle autoplay first, so a timed pick cannot start the monkeys a second
			// time.
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<CheckCoconutAutoplay>() {}.GetInstance());
			// 408 is the starting y of all three monkeys in mActivateCoconutFeature. The arrow
			// below ends up at 408 - 60 = 348.
			MonkeyHeight[2] = MonkeyHeight[1] = MonkeyHeight[0] = 408;
			// Disabling the buttons allows only one monkey choice per feature.
			ClimbButtons.Disable();

			SECore.RegisterGlobalEvent(new SECore.FncPointer<UpdateMonkeys>() {}.GetInstance(), SECore.FRAME_DELAY, true);
			MonkeyArrow = new CSEImage(CSETexture.Get("graphics/arrow.png"), 30, 30);
			MonkeyArrow.SetAnimation(true);
			CoconutDialog.AdoptChild(MonkeyArrow);
			MonkeyArrow.SetWindowSize(60, 60);
			switch (SelectedMonkey)
			{
			case 0:
				MonkeyArrow.SetWindowPos(Monkey1.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 1:
				MonkeyArrow.SetWindowPos(Monkey2.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 2:
				MonkeyArrow.SetWindowPos(Monkey3.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			}
		}
		catch (java.lang.Exception e)
		{
		}

	}

	
	void SelectMonkey1()
	{
		SelectedMonkey = 0;
		StartMonkeys();
	}
	void SelectMonkey2()
	{
		SelectedMonkey = 1;
		StartMonkeys();
	}
	void SelectMonkey3()
	{
		SelectedMonkey = 2;
		StartMonkeys();
	}

	public static class CheckCoconutAutoplay extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mCheckCoconutAutoplay(); } }
	void mCheckCoconutAutoplay()
	{
		// FeatureTimerInterval is in seconds. 60 gives 60000 ms of idle time before a monkey is
		// picked automatically.
		if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000))
		{
			// This relies on RANDOM(3.0f) staying below 3, so the byte is 0, 1 or 2 and matches a
			// case in StartMonkeys.
			SelectedMonkey = (byte)SECore.RANDOM(3.0f);
			StartMonkeys();
		}
	}

	CSEDialog			CFHelp;
	float[]				MonkeyHeight;

	void RemoveCoconutHelp()
	{
		CFHelp.FadeBackground(0.5f, 1.0f);
		CFHelp.PopOut();
		// Autoplay polling starts only after the help closes, and the reset makes the idle
		// countdown begin from this moment.
		SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckCoconutAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		SECore.ResetActivityTimer();
	}
	void ShowCoconutHelp()
	{
		if (ButterflyDialog != null)
		{
			ButterflyDialog.SetOpaque(false);
		}
		SECore.DestroyGameWindow(ButterflyDialog);
		ButterflyDialog = null;
		
		// Help dialog that drops in from the top of the screen
		CFHelp = new CSEDialog(true);
		// The dialog starts fully above the screen (y = -500) and drops to y = 50. x = 175 centres
		// the 450-wide panel on an 800-wide screen.
		CFHelp.SetBounds(175, -500, 450, 500);
		CFHelp.SetTargetCoordinate(50);
		CFHelp.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		CFHelp.SetPopupSpeed(24);
		SECore.AdoptChild(CFHelp);
		CFHelp.SetModal(true);
		

		CSEImage helpBack = new CSEImage(CSETexture.Get("graphics/cfhelp.jpg"));
		helpBack.SetBounds(0, 0, 450, 500);
		helpBack.AddHotspot(new TRect(115, 391, 327, 458), new SECore.CSEEvent() { 
			@Override
			public void Process() {
				RemoveCoconutHelp();
			}
		});

		CFHelp.AdoptChild(helpBack);



		CFHelp.FadeBackground();
		CFHelp.PopIn();

		// The help closes itself after 3000 ms if the player does not tap the hotspot.
		CFHelp.SetAutoExpireInterval(3000);
		CFHelp.SetOnTimerExpire(new SECore.CSEEvent() { @Override public void Process() { RemoveCoconutHelp(); } } );
		
	}


	CSEImage				Coconuts[][];
	boolean					CoconutsFalling[][];
	byte					CoconutsFell[];
	int						LastFallenCoconut[];
	TPoint					CoconutsPositions[];
	float					CoconutXOffset[];
	TSound					ChatterID = null;


	void mActivateCoconutFeature()
	{
		// Feature music replaces the base-game music only outside free games, so free-game music
		// keeps playing.
		if (FeatureActive == false)
		{
			SESound.StopAllMusic();

			SESound.PlayMusic("music/featuremusic.ogg");
		}
		SESound.PlaySoundFX("sounds/bell.ogg");
		// ButterflyDialog must still exist here. It is destroyed later, in ShowCoconutHelp.
		ButterflyDialog.SetModal(false);
		

		// Build the coconut feature screen with the climb buttons for the user
		CoconutDialog = new CSETileDialog();
		CoconutDialog.SetBecomeOpaque(true);
		CoconutDialog.SetBounds(0, 0, 800, 600);
		// One of 8 tile directions is picked at random, 0 to 7.
		CoconutDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)(SECore.RANDOM(8.0f))));

		CSEImage background = new CSEImage(CSETexture.Get("graphics/coconutfeaturebg.jpg"));
		ClimbButtons = new CSEImage(CSETexture.Get("graphics/climbbuttons.jpg"));

		ClimbButtons.SetBounds(41, 508, 720, 90);
		ClimbButtons.AddHotspot(new TRect(6, 26, 182, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey1(); } });
		ClimbButtons.AddHotspot(new TRect(273, 26, 449, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey2(); } });
		ClimbButtons.AddHotspot(new TRect(531, 26, 707, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey3(); } });

		background.SetBounds(0, 0, 800, 600);

		CoconutDialog.AdoptChild(background);
		CoconutDialog.AdoptChild(ClimbButtons);

		Monkey1 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey2 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey3 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey1.SetBounds(100, 408, 120, 135);
		Monkey2.SetBounds(365, 408, 120, 135);
		Monkey3.SetBounds(620, 408, 120, 135);
		Monkey1.SetAnimationSpeed(0.125f);
		Monkey2.SetAnimationSpeed(0.125f);
		Monkey3.SetAnimationSpeed(0.125f);

		CoconutDialog.AdoptChild(Monkey1);
		CoconutDialog.AdoptChild(Monkey2);
		CoconutDialog.AdoptChild(Monkey3);


		CSETexture coconutsImg = CSETexture.Get("graphics/coconuts.png");
		// Coconuts and CoconutsFalling need at least 3 rows of 8 entries, CoconutXOffset needs 3
		// entries and CoconutsPositions needs 8.
		for (int i = 0; i < 3; i++)
		{
			CoconutsFell[i] = 0;
			LastFallenCoconut[i] = 0;
			for (int j = 0; j < 8; ++j)
			{
				Coconuts[i][j] = new CSEImage(coconutsImg, 22, 22);
				Coconuts[i][j].SetBounds((int)(CoconutsPositions[j].x + CoconutXOffset[i]), (int)CoconutsPositions[j].y, 45, 45);
				Coconuts[i][j].SetCurrentFrame(SECore.RANDOM(4.0f));
				CoconutDialog.AdoptChild(Coconuts[i][j]);
				CoconutsFalling[i][j] = false;
			}
		}


		SECore.AdoptChild(CoconutDialog);
		CoconutDialog.SetModal(true);
		CoconutDialog.PopIn();
		// The help is shown only after the tile-in transition ends, so it drops onto a finished
		// screen.
		CoconutDialog.SetOnTransitionEnd(new SECore.CSEEvent() { @Override public void Process() { ShowCoconutHelp(); } } );

		ChatterID = SESound.PlaySoundFX("sounds/chatter.ogg");
	}

	CSEImage			ButterflyRevealers[] = new CSEImage[15];




	void mDeactivateButterflyFeature()
	{
		CSETileDialog tiles = new CSETileDialog();
		ButterflyDialog.SetModal(false);
		SECore.AdoptChild(tiles);
		ButterflyDialog.SetOpaque(false);
		tiles.SetModal(true);
		// The butterfly screen is moved under the tile dialog so that it leaves with the tile-out
		// transition. The game timer restarts when that transition ends.
		tiles.AdoptChild(ButterflyDialog, false);
		tiles.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
		tiles.SetTileDirection(CSETileDialog.TileDirection.forValue((int)(SECore.RANDOM(8.0f))));
		tiles.PopOut();
		tiles.SetOnTransitionEnd(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance());
		// Music stops only in the base game. During free games the feature music carries on.
		if (FeatureActive == false)
		{
			SESound.StopAllMusic();
		}
	}

	/**
	 * BonusAwarded holds the revealer index plus one, so 0 means this bonus has not been seen yet.
	 * For example, revealer 0 is stored as 1.
	 */
	void DetermineButterflyWin()
	{
		if (BonusAwarded[LastBonus] == 0)
		{
			// First reveal of this bonus: remember which revealer showed it
			BonusAwarded[LastBonus] = (byte)(LastRevealer + 1);
			CanSelectRevealer = true;
			if (ShowTutorial == false)
			{
				SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
			}
		}
		else
		{
			// Matching pair revealed: award the bonus
			SESound.PlaySoundFX("sounds/jwon.ogg");
			ButterflyRevealers[LastRevealer].SetFlashing(true);
			// Subtracting one turns the stored value back into the index of the first revealer
			// that showed this bonus.
			ButterflyRevealers[BonusAwarded[LastBonus] - 1].SetFlashing(true);

			if (FeatureActive == true)
			{
				// Free games bonuses
				switch (LastBonus)
				{
				case 0:
					// Free spins are added on top of the spins still left. With 3 remaining,
					// TargetSpins becomes 10.
					TargetSpins = (int)RemainingSpins + 7;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 1:
					TargetSpins = (int)RemainingSpins + 17;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 2:
					TargetSpins = (int)RemainingSpins + 70;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 3:
					SESound.PlaySoundFX("sounds/jchime.ogg");
					Winnings.value *= 2.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 4:
					ReelsWild = true;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 5:
					WinMultiplier += 1.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 6:
					// The jackpot schedules no deactivation here; the jackpot event is left to
					// close the butterfly screen.
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotAwarded>() {}.GetInstance(), 1000, false);
					break;
				}

			}
			else
			{
				switch (LastBonus)
				{
				case 0: // power bet
					PowerBet = 5;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 1: // power bet
					PowerBet = 10;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 2: // power bet
					PowerBet = 20;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 3:
					Winnings.value *= 2.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 4:
					// The butterfly screen is not deactivated here, because ShowCoconutHelp
					// destroys ButterflyDialog once the coconut screen has tiled in.
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateCoconutFeature>() {}.GetInstance(), 1000, false);
					break;
				case 5: // jackpot
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotAwarded>() {}.GetInstance(), 1000, false);
					break;
				}
			}



		}
	}

	public static class CheckButterflyAutoplay extends SECore.CSEEvent { @Override public void Process() { SlotsGame.m.mCheckButterflyAutoplay(); } }
	

	void mCheckButterflyAutoplay()
	{
		// Check to see if the time is greater than the timer
		if (SECore.IsChild(ButterflyDialog) && ButterflyDialog.GetModal())
		{
			if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000))
			{
				byte choice;
				boolean found = false;
				// This loop ends only if at least one revealer still holds hotspot 0. A random
				// index is retried until one of them does.
				while (found == false)
				{
					choice = (byte)(SECore.RANDOM(15.0f));
					if (ButterflyRevealers[choice].GetOnHotspot(0) != null)
					{
						ButterflyRevealers[choice].GetOnHotspot(0).Process();
						found = true;
					}
				}
			}
		}
		else
		{
			// The poll removes itself once the butterfly dialog is gone or no longer modal, so it
			// never clicks on a closed screen.
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance());
		}
	}


	float RemainingSpins = 0;
	/**
	 * -1 until a free-games bonus sets a spin target.
	 */
	int TargetSpins = -1;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float WinMultiplier = 1.0f;
	boolean ReelsWild = false;

	void ShowButterflyBonus()
	{
		String image;

		// The bonus index picks an image from FreeGamesBonus during free games and from
		// RegularBonus otherwise, so both arrays must cover every value in RevealerBonuses.
		LastBonus = RevealerBonuses[LastRevealer];
		if (FeatureActive)
		{
			image = FreeGamesBonus[LastBonus];
		}
		else
		{
			image = RegularBonus[LastBonus];
		}
		ButterflyRevealers[LastRevealer].SetGraphic(CSETexture.Get(image), 50, 50);
		ButterflyRevealers[LastRevealer].SetAnimation(true, false);
		// The win is decided only after the reveal animation has played once.
		ButterflyRevealers[LastRevealer].SetOnAnimationEnd(new SECore.CSEEvent() { @Override public void Process() { DetermineButterflyWin(); } });
		ButterflyRevealers[LastRevealer].SetAnimationSpeed(0.125f);
		SESound.PlaySoundFX("sounds/jchime.ogg");
	}

	


	void ActivateButterflyHotspots()
	{
		// Each revealer passes its own index, 0 to 14, to the click handler.
		ButterflyRevealers[0].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(0));
		ButterflyRevealers[1].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(1));
		ButterflyRevealers[2].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(2));
		ButterflyRevealers[3].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(3));
		ButterflyRevealers[4].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(4));
		ButterflyRevealers[5].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(5));
		ButterflyRevealers[6].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(6));
		ButterflyRevealers[7].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(7));
		ButterflyRevealers[8].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(8));
		ButterflyRevealers[9].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(9));
		ButterflyRevealers[10].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(10));
		ButterflyRevealers[11].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(11));
		ButterflyRevealers[12].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(12));
		ButterflyRevealers[13].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(13));
		ButterflyRevealers[14].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(14));
		ButterflyRevealers[14].SetOnAnimationEnd(null);

		// Autoplay is not used while the tutorial is shown.
		if (ShowTutorial == false)
		{
			SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		}
		SECore.ResetActivityTimer();
		CanSelectRevealer = true;
	}
}

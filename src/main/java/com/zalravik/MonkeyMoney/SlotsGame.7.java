package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDialog.DialogDirection;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEFont.TextAlignment;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECore.FloatPtr;
import com.zalravik.SpinEngine.SECore.FncPointer;
import com.zalravik.SpinEngine.SECore.LongPtr;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TSound;

import java.io.DataInputStream;

public class SlotsGame 
{
	enum TGameType
	{
		kRegularGames,
		kFreeGames,
		kButterflyFeature,
		kCoconutFeature,
		kJackpotFeature	
	}

	/* General Game Controls */	
	CSELabel versionLabel = null;	//used on splash screen to display version	
	TSound ChatterID = null;
	TSound RocksID = null;
	CSEImage background = null;

	
	CSEDialog BackgroundFadeDialog = null;
	CSEImage BackgroundFadeImage = null;
	CSEFont VerdanaBig, VerdanaMed;
	
	public static class ActivateTheGameTimer extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mActivateTheGameTimer();
		}			
	}	
	

	//HUD
	CSETexture MonkeyWalkStart;

	CSEImage MenuTrees = null;
	CSEImage MenuFrame = null;
	CSEImage MenuLogo = null;	
	CSEDialog MenuButtons = null;
	CSEImage Waterfall = null;
	CSEButton autoplayButton = null;
	
	
	CSEScreenFade fadeEffect = null;
	
	public static class PlayNextSoundPart extends SECore.CSEEvent
	{
		@Override
		public void Process() {
			m.mPlayNextSoundPart();
		}			
	}
	

	

	CSEDialog RouletteDialog = null;
	CSEDialog DoubleUpDialog = null;
	CSECounter WinningsCounter = null;
	
	CSEImage FeatureScreen = null;

	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;

	//Game labels
	CSELabel FreeGamesLabel = null;
	CSEImage MultiplierLabel = null;
	CSELabel JackpotLabel = null;

	CSETimer GameTimer = null;
	
	CSEImage WalkingMonkey = null;

	//misc
	CSEImage[] MenuButterflies = new CSEImage[5];

	//utilities
	int CurrentPlayerID = 0;
	/**
	 * One idle limit in seconds per player slot, indexed by CurrentPlayerID.
	 */
	int[] FeatureTimerInterval = {(1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60), (1 * 60) };						//in seconds
	long[] GamesPlayed = FULL_ZERO_LONG();
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	float[] HistoricalWin = FULL_ZERO();
	LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
	LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO();
	float[] LargestFeatureWin = FULL_ZERO();
	float[] BetAmount = FULL_ZERO();
	short PowerBet = 1;
	short PowerBetGames = 0;
	boolean AutoPlay = false, ActivateFeature = false, FeatureActive = false, CoconutGames = false;	
	boolean CanEnable = false, ActivateButterflyFeature = false;	
	boolean AutoplayWasDown;
	long CurrentFeatureSpins;
	
	//Jackpot timer info
	CSESlicedDialog JackpotDialog = null;
	float BonusTime, BoulderSpeedMultiplier, JackpotMultiplier;
	int TimeLeft;

	TGameType GameType = TGameType.kRegularGames;
	float RemainingSpins = 0;
	FloatPtr Winnings = new FloatPtr(0);
	float WinMultiplier = 1;
	int validPaylineCount = 0;
	String[] WinMusic = new String[5];
	
	float JungleJackpot = (float)10000.0;

	boolean ReelsWild = false;

	int featureStarted = 0;

	int CurrentReelMode = 0;
	DataInputStream scoreFile;
	
	void InitializeDoubleUp()
	{
		DoubleUpDialog = new CSEDialog();
		DoubleUpDialog.SetBecomeOpaque(true);
		// The dialog starts one screen height above the view and drops in from the top.
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection( DialogDirection.Dialog_TopToBottom );
		DoubleUpDialog.SetPopupSpeed(35);		
		DoubleUpDialog.Disable();
		
		DoubleUp = new CSEDouble();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/gamblebg.jpg"));	
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.jpg"), 94, 136);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.jpg"), 94, 136);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.jpg"), 94, 136);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.jpg"), 94, 136);

		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/drb.jpg"), 22, 22);
		DoubleUp.SetNoHistoryImage(CSETexture.Get("graphics/card_small.png"));

		DoubleUp.SetBlackRect(new TRect(549, 214, 719, 303));
		DoubleUp.SetRedRect(new TRect(99, 214, 269, 303));

		DoubleUp.SetSpadesRect(new TRect(639, 308, 724, 393));
		DoubleUp.SetClubsRect(new TRect(536, 308, 621, 393));
		DoubleUp.SetDiamondsRect(new TRect(191, 308, 276, 393));
		DoubleUp.SetHeartsRect(new TRect(87, 308, 172, 393));

		DoubleUp.SetExitRect (new TRect(657, 512, 773, 572));
		
		DoubleUp.SetColorWinPosition(new TPoint(27, 88));
		DoubleUp.SetSuitWinPosition(new TPoint(773, 88));
		
		DoubleUp.SetTurnRect(new TRect(310, 135, 498, 408));

		DoubleUp.SetHistoryRect(new TRect(165, 532, 197, 564));

		DoubleUp.SetFont(VerdanaMed, 32.0f);
		
		DoubleUp.SetOnDisableEvent(new SECore.CSEEvent()
		{
			@Override
			public void Process() 
			{
				SlotsGame.this.DisableDoubleUp();
			}
		});

		
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		
		try
		{
			// scoreFile is left open on purpose so InitializeRoulette can go on reading the same
			// stream. It is null if the open or the double-up load throws, and then no saved
			// statistics are loaded.
			scoreFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput("ggamedata_01.dat"));
			DoubleUp.LoadResultsFromFile(scoreFile);
		}
		catch(Exception e)
		{
			scoreFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);
		DoubleUpDialog.AdoptChild( DoubleUp );
		DoubleUpDialog.Disable();
	}
	
	void mPlayNextSoundPart()
	{
		// The check against 30 must come first. Otherwise 34 would give 14 instead of the units
		// part 4.
		if (Roulette.GetLastNumber() > 30)
		{
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		}
		else if (Roulette.GetLastNumber() > 20)
		{
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
		}
	}
	
	/**
	 * Numbers above 20 are spoken in two parts: the tens clip now and the units clip 650 ms later.
	 * For example, 27 plays 20 then 7, and 34 plays 30 then 4. Exactly 30 plays only 30, and
	 * exactly 20 takes the else branch as a single clip.
	 */
	void PlayRouletteSounds()
	{
		if (Roulette.GetLastNumber() >= 30)
		{
			if (Roulette.GetLastNumber() > 30)
			{
				SECore.RegisterGlobalEvent( new FncPointer<PlayNextSoundPart>(){}.GetInstance(), 650, false);			
			}
			SESound.PlaySoundFX("sounds/voice/30.ogg");
		}
		else if (Roulette.GetLastNumber() > 20)
		{			
			SECore.RegisterGlobalEvent( new FncPointer<PlayNextSoundPart>(){}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/20.ogg");
		}
		else
		{
			SESound.PlaySoundFX("sounds/voice/" + Roulette.GetLastNumber()  + ".ogg");
		}
	}

	void InitializeRoulette()
	{
		Roulette = new CSERealRoulette(false, 1.0f);
		Roulette.SetBounds(0, 0, 800, 600);

		Roulette.SetOnSpinEnd(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{			
				SlotsGame.this.PlayRouletteSounds();				
			}
		});
		
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.DisableRoulette();				
			}
		});
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		
		// This must run after InitializeDoubleUp, which opens scoreFile and reads its own block
		// first. The roulette block comes next, then the statistics arrays in exactly this order
		// and the jackpot last. Any change to this order has to match the writer of
		// ggamedata_01.dat.
		if (scoreFile != null)
		{			
			try
			{
				int i;
				if (Roulette.LoadResultsFromFile(scoreFile) == true)
				{
					for(i=0; i<GamesPlayed.length; i++)
						GamesPlayed[i] = scoreFile.readLong();
					for(i=0; i<FeaturesPlayed.length; i++)
						FeaturesPlayed[i] = scoreFile.readLong();
					for(i=0; i<AverageFeatureSpins.length; i++)
						AverageFeatureSpins[i] = scoreFile.readLong();
					for(i=0; i<LastFeatureSpins.length; i++)
						LastFeatureSpins[i] = scoreFile.readLong();
					for(i=0; i<HistoricalWin.length; i++)
						HistoricalWin[i] = scoreFile.readFloat();
					// The loop assigns through .value instead of replacing the elements. The
					// LongPtr objects already handed to SetWinTrackingVariables therefore hold the
					// loaded counts.
					for(i=0; i<DoubleupsWon.length; i++)
						DoubleupsWon[i].value = scoreFile.readLong();
					for(i=0; i<DoubleupsLost.length; i++)
						DoubleupsLost[i].value = scoreFile.readLong();
					for(i=0; i<LargestWin.length; i++)
						LargestWin[i] = scoreFile.readFloat();
					for(i=0; i<LargestFeatureWin.length; i++)
						LargestFeatureWin[i] = scoreFile.readFloat();
					for(i=0; i<BetAmount.length; i++)
						BetAmount[i] = scoreFile.readFloat();
					JungleJackpot = scoreFile.readFloat();
				}
				// The stream is closed here whether or not the roulette results loaded. A read
				// that throws partway leaves the arrays read so far filled and the rest at their
				// defaults, and the close is then skipped.
				scoreFile.close();
			}
			catch (Exception e)
			{
			}
		}
		
		RouletteDialog = new CSEDialog();
		RouletteDialog.SetBecomeOpaque(true);
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetMovingDirection( DialogDirection.Dialog_TopToBottom );
		RouletteDialog.SetPopupSpeed(35);
		SECore.AdoptChild(RouletteDialog);
		
		RouletteDialog.AdoptChild( Roulette );
		RouletteDialog.Disable();
	}

	void ActivateFade()
	{
		fadeEffect = new CSEScreenFade();
		SECore.AdoptChild(fadeEffect);
	}
	
	/**
	 * The menu windows are destroyed and their fields nulled before the game screen loads. The
	 * per-session flags are reset before the Initialize calls that follow.
	 */
	void ShowGameScreen()
	{
		MenuButterflies[0].Disable();
		MenuButterflies[2].Disable();
		MenuButterflies[4].Disable();
		
		WalkingMonkey = null;

		SESound.StopMusic("music/menumusic.ogg");

		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		background.SetBounds(0, 0, 800, 600);

		SECore.DestroyGameWindow(versionLabel);	//kill the version message
		versionLabel = null;
		
		SECore.DestroyGameWindow(MenuTrees);	//kill the menu screen
		MenuTrees = null;		
		
		SECore.DestroyGameWindow(MenuFrame);	//kill the menu screen
		MenuFrame = null;		
		
		SECore.DestroyGameWindow(MenuLogo);	//kill the menu screen
		MenuLogo = null;	
		
		SECore.DestroyGameWindow(MenuButtons);	//kill the menu screen
		MenuButtons = null;	
		
		SECore.DestroyGameWindow(Waterfall);	//kill the menu screen
		Waterfall = null;
		
		FeatureActive 	= false;	ActivateFeature = false;	ActivateButterflyFeature = false;	AutoPlay 		= false;
		featureStarted 	= 0;		Winnings.value			= 0;	validPaylineCount	= 0;			
		PowerBet 		= 1;		PowerBetGames	= 0;		CoconutGames		= false;	
		CanEnable		= false;	GameType		= TGameType.kRegularGames;			ReelsWild			= false;
		WinMultiplier	= 1;		

		LoadGameScreen();
		InitializeGameLabels();
		InitializeGameMenu();
		InitializePaylineButtons();
		InitializeReelSet();
		InitializePaytable();

	}

	void PlayTileSound()	
	{	
		SESound.PlaySoundFX("sounds/tilesound.ogg");
	}	

	void InitializeFeature()
	{	
		LastFeatureSpins[CurrentPlayerID] = 0;
		CurrentFeatureSpins = 0;
		// AutoplayWasDown records the player's setting before AutoplayClick below forces autoplay
		// on for the feature.
		AutoplayWasDown	= AutoPlay;		ActivateButterflyFeature = false;
		// The jackpot grows by the pay level's factor times the current winnings and is then
		// capped. For example, a factor of 0.1 with 500 winnings adds 50.
		JungleJackpot += (ItemSize.JackpotFactor[ItemSize.PayLevel] * Winnings.value);
		JungleJackpot = Math.min(ItemSize.MaxJackpot, JungleJackpot);

		for (int i=0;i<5;i++)
			SESound.StopMusic(WinMusic[i]);

		SESound.PlaySoundFX( "sounds/bell.ogg");	
		SESound.PlayMusic( "music/featuremusic.ogg");

		FeaturesPlayed[CurrentPlayerID]++;

		MultiplierLabel = new CSEImage(CSETexture.Get("graphics/multiplierback.png"), 100, 33);	
		MultiplierLabel.SetBounds( 43, ItemSize.ReelsetRect.y1 - 40, 151, 50);

		JackpotLabel = new CSELabel("0");
		JackpotLabel.SetFont(VerdanaMed,24);
		JackpotLabel.SetBounds(603, 31, 188,50 );
		JackpotLabel.SetAlignment(TextAlignment.kHAlignCenter.getValue() | TextAlignment.kVAlignCenter.getValue());
		JackpotLabel.SetCaptionAutoFormat(true);

		SECore.AdoptChild( MultiplierLabel, false );
		background.AdoptChild( JackpotLabel, false);

		FreeGamesLabel.SetCaption( ((int)RemainingSpins) + " " + SECore.GET_STRING("freeGames") );
		// Free games pay double. Frame 1 of the multiplier image shows this.
		WinMultiplier = (float)2.0;
		MultiplierLabel.SetCurrentFrame( 1);
		JackpotLabel.SetCaption( JungleJackpot );			

		WinningsCounter.SetTargetValue( WinningsCounter.GetTargetValue(), 25);

		WalkingMonkey = SECore.CREATE_ORPHAN_GAME_WINDOW("WalkingMonkey", new CSEImage( MonkeyWalkStart, 28, 33, false) );
		SECore.AdoptChild( WalkingMonkey);
		WalkingMonkey.SetBounds(  50, 0, 55, 65);
		WalkingMonkey.SetShadow(true, 0.5f, 3, 3 );   
		CSEShape WalkShape = new CSEShape();
		// Reel mode 2 uses the rounded path, and every other mode uses the square one.
		if( CurrentReelMode == 2)
			WalkShape.LoadFromFile( "resources/monkeywalkrounded.path");
		else
			WalkShape.LoadFromFile( "resources/monkeywalksquare.path");
		WalkingMonkey.SetTrajectory(WalkShape);
		WalkingMonkey.SetTrajectoryOffset( 0);
		// With speed 0 the monkey waits at the path start until StartWalkingMonkey moves it. Each
		// trajectory step stops it again.
		WalkingMonkey.SetTrajectorySpeed( 0);		
		WalkingMonkey.SetOnTrajectoryStep(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.StopWalkingMonkey();
			}
		});		
		WalkingMonkey.Flip_X();	
		StartWalkingMonkey();

		background.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));	

		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));

		BackgroundFadeDialog.Enable();	
		BackgroundFadeDialog.SetAlpha(1);
		BackgroundFadeDialog.FadeOut();

		if (AutoPlay == false) 
		{
			AutoplayClick();
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}

		ActivateFeature	= false; 
		FeatureActive 	= true;
		GameType 		= TGameType.kFreeGames;
		// featureStarted is reset once the feature screen fades in, so timing starts from when
		// that screen appears. Coconut games keep this earlier value.
		featureStarted 	= (int) TPlatform.GetInstance().Timer();

		FreeGamesLabel.SetFont(VerdanaMed,32);
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 35, 800,60);

		// Coconut games skip the "feature won" screen and go straight into the click handler.
		if( !CoconutGames)
		{
			TRect screenArea = new TRect(0,0,800,600);

			// Any previous feature screen is destroyed first, so two never stack.
			SECore.DestroyGameWindow( FeatureScreen); //just in case
			FeatureScreen = SECore.CREATE_GAME_WINDOW("FeatureScreen", new CSEImage(), true);
			FeatureScreen.SetGraphic(CSETexture.Get("graphics/junglefeaturewon.jpg") );
			FeatureScreen.SetBounds( 200, 115, 400, 370 );

			// The hotspot covers the full 800x600 area, so a click anywhere continues.
			FeatureScreen.AddHotspot( screenArea, new SECore.CSEEvent()
			{
				@Override
				public void Process() 
				{
					SlotsGame.this.FeatureScreenClick();					
				}			
			});

			FeatureScreen.SetModal(true);
			FeatureScreen.SetBackgroundColor( (float)0.5 );		

			FeatureScreen.SetAutoDelete();
			FeatureScreen.FadeIn();
			featureStarted = (int) TPlatform.GetInstance().Timer();
		}
		else
		{
			FeatureScreenClick();		
		}
	}
		
	
	public static class UpdateBoulders extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mUpdateBoulders();
		}
	}
	
	public static class UpdateJackpotTimer extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mUpdateJackpotTimer();
		}
	};	
	
	
	void mActivateTheGameTimer()
	{
		GameTimer.Enable();

		// Wild reels are triggered on resume only in reel mode 1.
		if (ReelsWild && CurrentReelMode == 1)
			TriggerWildReels();
	}
	
	void RemoveJackpotFeature()
	{
		JackpotHelp.SetTargetCoordinate(0);
		JackpotHelp.SetMovingDirection(DialogDirection.Dialog_BottomToTop);
		JackpotHelp.FadeBackground( (float)0.5, 1);
		JackpotHelp.PopOut();		
		
		JackpotDialog.PopOut(); 
		// The release handler re-enables GameTimer once the dialog has left. The field is cleared
		// only after the handler is attached.
		JackpotDialog.SetOnRelease(new FncPointer<ActivateTheGameTimer>(){}.GetInstance());
		
		JackpotDialog = null;
		
		if (ChatterID != null)
			ChatterID.Kill();
		if (RocksID != null)
			RocksID.Kill();

		// All music is stopped to end the jackpot tracks. Feature music is restarted only if a
		// free-games feature is still running.
		SESound.StopAllMusic();
		if (FeatureActive) //if we're in a feature, restore the music..
			SESound.PlayMusic("music/featuremusic.ogg");		
		
	}
	
	CSEDialog JackpotHelp;
	
	/**
	 * JackpotDialog must be non-null here. After 1600 ms the help dialog expires and
	 * RemoveJackpotFeature runs.
	 */
	void ShowJackpotEndDialog(String image)
	{
		JackpotHelp = new CSEDialog(true);
		
		JackpotHelp.SetBounds(130, -480, 540, 480); 
		JackpotHelp.SetMovingDirection(DialogDirection.Dialog_TopToBottom); 
		JackpotHelp.SetTargetCoordinate(0);			
				
		CSEImage back = new CSEImage( CSETexture.Get(image)	);
		back.SetBounds(0, 0, 540, 480);
		
		JackpotDialog.SetModal(false);
		
		SECore.AdoptChild(JackpotHelp );
		JackpotHelp.SetPopupSpeed(24);
		JackpotHelp.AdoptChild(back);
		JackpotHelp.PopIn();
		JackpotHelp.FadeBackground();
		JackpotHelp.SetAutoExpireInterval(1600); 		
		JackpotHelp.SetOnTimerExpire(new SECore.CSEEvent()
		{
			@Override
			public void Process() 
			{
				SlotsGame.this.RemoveJackpotFeature();
			}			
		});
		JackpotHelp.SetAutoDelete(true);
		
		
		// Unregistering these events stops the countdown and the boulder updates while the end
		// dialog is shown.
		SECore.UnregisterGlobalEvent( new FncPointer<UpdateJackpotTimer>(){}.GetInstance());
		SECore.UnregisterGlobalEvent( new FncPointer<UpdateBoulders>(){}.GetInstance());
	}
	
	void CheckJackpotAutoplay()
	{
		// Intervals are in seconds and activity time is in milliseconds. For example, 60 s is
		// compared against 60000 ms idle.
		if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000) )
		{
			ShowJackpotEndDialog( "graphics/jackpotlostkilled.png");
			SESound.PlaySoundFX( "sounds/splat.ogg");
		}
	}
	
	/**
	 * Each award halves the speed again, for example 1 to 0.5 to 0.25. BonusTime is set to 3000,
	 * not added to.
	 */
	void	AwardBouldersSlow(){ BoulderSpeedMultiplier *= (float)0.5; BonusTime = (float)3000.0;		}
	void 	AwardExtraTime() 	{ TimeLeft += 5000; }
	/**
	 * Multipliers compound, so a doubling followed by a tripling gives 6x.
	 */
	void 	AwardJackpotDoubled(){ JackpotMultiplier *= 2;			}
	void 	AwardJackpotTripled(){ JackpotMultiplier *= 3;			}
	
}

package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;

public class SlotsGame {
	
	CSELabel versionLabel = null;
	CSEReelSet reelSet = null;
	 CSEImage background = null;
	 CSEDialog BackgroundFadeDialog = null;
	 CSEImage BackgroundFadeImage = null;
	 CSEImage MenuTrees = null;
	 CSEImage MenuFrame = null;
	 CSEImage MenuLogo = null;
	 CSEDialog MenuButtons = null;
	 CSEImage Waterfall = null;
	
	 CSEButton playButton = null;
	 CSEButton optionsButton = null;
	 CSEButton highScoresButton = null;
	 CSEButton helpButton = null;
	 CSEButton tutorialsButton = null;
	 CSEButton paytableButton = null;
	 CSEButton otherGamesButton = null;
	 
	 CSESlicedDialog SlicedDialog = null;
	 
	 CSEDialog RouletteDialog = null;
	 CSEDialog DoubleUpDialog = null;
	 CSEDialog TutorialDialog = null;

	 CSEDialog PauseDialog = null;
	 CSELabel PauseLabel = null;
	 CSELabel PauseText = null;
	 CSEImage PauseBack = null;
	
	 CSEPaytable Paytable = null;
	 CSEDialog PaytableDialog = null;
	 CSEImage GameLogo = null;
	 CSEImage LoadingBar = null;
	 CSEImage MultiplierLabel = null;
	
	 CSETimer GameTimer = null;
	 CSETimer MainMenuTimer = null;
	
	CSEFont VerdanaMed;
	
	 CSEImage WalkingMonkey = null;
	int WalkStopRefTime = 0;
	CSETexture MonkeyWalkStart;
	CSETexture MonkeyWalkMove;
	CSETexture MonkeyWalkStop;
	
	 CSEImage[] MenuButterflies = new CSEImage[5];
	
	int CurrentPlayerID = 0;
	/**
	 * One entry per player slot. Every per-player array is indexed by CurrentPlayerID.
	 */
	float[] Score = {1000.f, 1000.f, 1000.f, 1000.f, 1000.f, 1000.f, 1000.f, 1000.f, 1000.f, 1000.f}; // Initialize score to 1000 for each player
	boolean ShowTutorial = false;
	float[] SessionWins = FULL_ZERO();
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	
	long CurrentFeatureSpins;
	boolean FeatureActive = false;
	CSESlicedDialog JackpotDialog = null;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);
	int validPaylineCount = 0;
	boolean StartupSlices = true;
	
	public static class AddMenuRocks extends SECore.CSEEvent {
	public void Process() {
		SlotsGame.m.mAddMenuRocks();
	}
	}
	
	public static class AddTextSparkle extends SECore.CSEEvent {
	public void Process() {
		SlotsGame.m.mAddTextSparkle();
	}
	}
	
	void AddMenuButtons() {
		playButton = new CSEButton();
		playButton.SetBounds(161, 421, 172, 60);
		playButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				PlayClick();
			}
		});

		optionsButton = new CSEButton();
		optionsButton.SetBounds(331, 423, 166, 60);
		optionsButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				OptionsClick();
			}
		});

		highScoresButton = new CSEButton();
		highScoresButton.SetBounds(495, 423, 162, 60);
		highScoresButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HighScoresClick();
			}
		});

		tutorialsButton = new CSEButton();
		tutorialsButton.SetBounds(346, 481, 165, 60);
		tutorialsButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				TutorialsClick();
			}
		});

		helpButton = new CSEButton();
		helpButton.SetBounds(133, 468, 170, 58);
		helpButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HelpClick();
			}
		});

		paytableButton = new CSEButton();
		paytableButton.SetBounds(546, 474, 157, 60);
		paytableButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				PaytableClick();
			}
		});

		// If building the label throws, versionLabel is left null and the buttons are still
		// adopted.
		try {
		versionLabel = new CSELabel("");
		versionLabel.SetFont(VerdanaMed, 32);
		versionLabel.SetBounds(20, (int) (SECoreRendering.GetScreenHeight() - 40.0f),
				100, 32);
		versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
			String verText = "v. 9.94";
			versionLabel.SetCaption(verText);
		SECore.AdoptChild(versionLabel);
		} catch (Exception e) {versionLabel = null;}
		
		SECore.AdoptChild(playButton, true);
		SECore.AdoptChild(optionsButton, true);
		SECore.AdoptChild(highScoresButton, true);
		SECore.AdoptChild(helpButton, true);
		SECore.AdoptChild(tutorialsButton, true);
		SECore.AdoptChild(paytableButton, true);
		SECore.AdoptChild(otherGamesButton, true);
	}
	
	void mAddTextSparkle() {
		// Called from a FRAME_DELAY event, so each call spawns a star with only about a 1-in-100
		// chance. Stars land within x 70 to 416 and y 63 to 217 of the logo.
		if ((int) SECore.RANDOM(100.0f) == 0) {
			CSEFireworks sparkle = new CSEFireworks();
			 MenuLogo.AdoptChild(sparkle);
		CSEEmitter emitter = sparkle.GenerateStar(70.0f + SECore.RANDOM(346.0f),
					63.0f + SECore.RANDOM(154.0f), 15.0f,
				CSETexture.Get("graphics/star3.png"));
			emitter.SetParticleLifetime(1500.0f);
			emitter.SetParticleLifetimeVariation(25.0f);
			emitter.SetParticleSizeIncrease(1.25f);
			emitter.SetParticleSpin(2.0f);
			emitter.SetSingleShot(true);
		}
	}
	
	void mAddMenuRocks() {
		AppDelegate.LogMessage("mAddMenuRocks");
		MenuButtons= new CSEDialog();
	SECore.AdoptChild(MenuButtons);
	CSEImage MenuButtonsImg = new CSEImage(
		CSETexture.Get("graphics/menubuttons.png"));
		MenuButtonsImg.SetBounds(0, 412, 800, 181);
		MenuButtons.AdoptChild(MenuButtonsImg);
		MenuButtons.FadeIn();
		MenuButtons.SetFadeSpeed(0.02f);

		 // The frame must cover the rock strip. The buttons adopted next are added after it and so
		 // sit above the frame.
		 MenuFrame.BringToFront();
		AddMenuButtons();

	SECore.RegisterGlobalEvent(
		new SECore.FncPointer<AddTextSparkle>() {}.GetInstance(),
		SECore.FRAME_DELAY, true);

		// Runs after the buttons exist so the tutorial opens over a complete menu.
		if (ShowTutorial) ShowFirstTutorial();
	}
	
	
	void AddMenuLogo() {
	// Adds the rock strip and buttons once, 1500 after the logo starts falling. mAddMenuRocks
	// relies on MenuLogo and MenuFrame, both set by then.
	SECore.RegisterGlobalEvent(
		new SECore.FncPointer<AddMenuRocks>() {}.GetInstance(), 1500, false);

		 MenuLogo = new CSEImage(CSETexture.Get("graphics/menulogo.png"));
		CSEShape path = new CSEShape();
	// The first menu display drops the logo from y -300 and bounces it through 458, 408, 308, 388
	// and 328 before settling at 358. Later displays slide straight from 0 to the same 358,
	// slightly faster.
	if (InitialLoad) {
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, -300.0f), new TVec2(400.0f,
						458.0f)));

			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 458.0f),
					new TVec2(400.0f, 408.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 408.0f), new TVec2(400.0f,
					308.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 308.0f),
					new TVec2(400.0f, 388.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 388.0f), new TVec2(400.0f,
					328.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 328.0f),
					new TVec2(400.0f, 358.0f)));
		// Cleared so the bounce plays only on the first display.
		InitialLoad = false;
			MenuLogo.SetTrajectorySpeed(0.01f);
	} else {
		path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 0.0f), new TVec2(400.0f,
					358.0f)));
			MenuLogo.SetTrajectorySpeed(0.015f);
	}
		 MenuLogo.SetWindowSize(705, 344);
		 MenuLogo.SetTrajectory(path);
		 MenuLogo.SetOneShotTrajectory(true);
		SECore.AdoptChild(MenuLogo);
		// Keeps the frame above the falling logo.
		MenuFrame.BringToFront();
	}
	
	void InitializeMainMenu() {
		SECore.ResetActivityTimer();
		SECore.DestroyGameWindow(GameLogo);
		SECore.DestroyGameWindow(LoadingBar);
		
		GameLogo = null;
		LoadingBar = null;
		background = SECore.CREATE_ORPHAN_GAME_WINDOW("background",
				new CSEImage(CSETexture.Get("graphics/menuscreen.jpg"), 0, 0,
						false));
		background.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(background, true);

		BackgroundFadeImage = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"BackgroundFadeImage", new CSEImage(null, 0,
				0, false));
		BackgroundFadeImage.SetBounds(0, 0, 800, 600);

		BackgroundFadeDialog = new CSEDialog();
		BackgroundFadeDialog.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog.SetFadeSpeed(3 * 0.01f);
		SECore.AdoptChild(BackgroundFadeDialog);
		BackgroundFadeDialog.AdoptChild(BackgroundFadeImage);
		
		Waterfall = new CSEImage(CSETexture.Get("graphics/waterfall.jpg"),
			60, 100);
		SECore.AdoptChild(Waterfall);
		Waterfall.SetBounds(179, 163, 120, 200);
		Waterfall.GetAnimation().SetFrameBlending();
		Waterfall.SetAnimation(true);
		Waterfall.SetAnimationSpeed(0.125f);

	for (int i = 0; i < 5; i++) {
		 MenuButterflies[i] = new CSEImage(
				CSETexture.Get("graphics/butterfly.png"), 25, 25, false);
			MenuButterflies[i].SetAnimation(true);
			// Random start frame so the butterflies do not flap in step.
			MenuButterflies[i].SetCurrentFrame(SECore.RANDOM(MenuButterflies[i].GetAnimation().GetPatternCount()));
			MenuButterflies[i].SetWindowSize(50, 50);

			SECore.AdoptChild(MenuButterflies[i]);
			TVec2 initialPosition = new TVec2(SECore.RANDOM(800.0f), SECore.RANDOM(600.0f));
			TVec2 prevPosition = new TVec2(initialPosition);
			TVec2 newPosition = new TVec2();
			CSEShape shape = new CSEShape();
		// Each butterfly gets 20 to 39 random segments, plus one closing back to its start, so the
		// looping path has no jump.
		int segments = (int) SECore.RANDOM(20.0f) + 20;
		for (int j = 0; j < segments; j++) {
				newPosition = new TVec2(SECore.RANDOM(800.0f), SECore.RANDOM(600.0f));
				shape.AddSegment(new SECore.fSegment(prevPosition, newPosition));
				prevPosition = newPosition;
			}
			shape.AddSegment(new SECore.fSegment(prevPosition, initialPosition));
			MenuButterflies[i].SetTrajectory(shape, true);
			MenuButterflies[i].SetTrajectorySpeed(0.001f);
			MenuButterflies[i].SetTrajectoryAngleLimits(0.0f, 180.0f);
			MenuButterflies[i].SetAnimationSpeed(1.0f);
		}

		 MenuTrees = new CSEImage(CSETexture.Get("graphics/menutrees.png"),
				0, 0, false);
		 // Same centring as the frame: (2000-800)/2 = 600 and (1500-600)/2 = 450. The scaling then
		 // shrinks this oversized rect onto the screen at speed 1.5*50 = 75.
		 MenuTrees.SetScaling(new TRect(-600, -450, 2000, 1500), new TRect(0,
				0, 800, 600), 1.5f * 50);

		MenuFrame = new CSEImage(
				CSETexture.Get("graphics/menuframe.png"), 0, 0, false);
		// Centres the 1024x768 frame over the 800x600 screen: (1024-800)/2 = 112 and (768-600)/2 =
		// 84.
		MenuFrame.SetBounds(-112, -84, 1024, 768);
		MenuFrame.SetScaling(new TRect(-112, -84, 1024, 768), new TRect(0, 0,
				800, 600), 1.5f * 50);

		SECore.AdoptChild(MenuTrees);
		SECore.AdoptChild(MenuFrame);
		AddMenuLogo();

		PauseDialog = SECore.CREATE_GAME_WINDOW("PauseDialog",new CSEDialog(), true);
		PauseDialog.SetBounds(200, 250, 400, 100);

		PauseBack = SECore.CREATE_GAME_WINDOW("PauseBack",new CSEImage(), true);
		PauseBack.SetBounds(0, 0, 400, 100);
		PauseBack.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The background rect is in screen coordinates and matches PauseDialog's 400x100 area at
		// 200,250.
		PauseBack.SetBackgroundRect(new TRect(200, 250, 600, 350));
		PauseBack.SetBackgroundColor(0.6f, 0.0f, 0.0f, 0.0f);

		PauseLabel = SECore.CREATE_GAME_WINDOW("PauseLabel",new CSELabel(), true);
		PauseLabel.SetFont(VerdanaMed, 48);
		PauseLabel.SetBounds(0, 0, 400, 60);
		PauseLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseLabel.SetCaption(SECore.GET_STRING("pauseTitle"));
		PauseLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseLabel.SetCaptionAutoFormat(false);

		PauseText = SECore.CREATE_GAME_WINDOW("PauseText",new CSELabel(), true);
		PauseText.SetFont(VerdanaMed, 24);
		PauseText.SetBounds(0, 50, 400, 50);
		PauseText.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseText.SetCaption(SECore.GET_STRING("pauseText"));
		PauseText.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseText.SetCaptionAutoFormat(false);

		PauseBack.AdoptChild(PauseLabel);
		PauseBack.AdoptChild(PauseText);
		PauseDialog.AdoptChild(PauseBack);

		// Kept disabled until the game pauses.
		PauseDialog.Disable();
		ShowMainMenu();
		
		// Brings a sliced dialog that is still on screen above the rebuilt menu.
		if (SECore.IsChild(SlicedDialog))
			SlicedDialog.BringToFront();
		
	}
	
	void ReturnToMainMenu() {
		if (FeatureActive) {
			// Running mean of spins per feature, in integer arithmetic: avg 10 over 3 features
			// with 16 spins now gives (10*2+16)/3 = 12. FeaturesPlayed for this player must
			// already count the current feature, so it is at least 1 here.
			AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID]
					* (FeaturesPlayed[CurrentPlayerID] - 1L) + CurrentFeatureSpins)
					/ FeaturesPlayed[CurrentPlayerID];
		}
		// Winnings are banked into both totals and zeroed before SaveGameData, so the save holds
		// the credited amounts and no later path can bank them twice.
		Score[CurrentPlayerID] += Winnings.value;
		SessionWins[CurrentPlayerID] += Winnings.value;
		Winnings.value = 0.0f;
		SaveGameData(true, true);
		ShowTutorial = false;
		FeatureActive = false;
		// Clears pending global events such as the text sparkle; InitializeMainMenu registers them
		// again.
		SECore.EmptyGlobalEvents();
		SESound.StopAllMusic();
		SESound.StopAllSounds();

		RouletteDialog.Disable();
		DoubleUpDialog.Disable();
	// Walks every child of the screen and hands each to RemoveWindow, tearing down the game
	// windows before the menu is rebuilt.
	CSEWindowSpider spider = new CSEWindowSpider();
	spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
	spider.OnProcess = new SECore.CSEWindowEvent() {
			public void Process(TWindow window, Object caller) {
				RemoveWindow(window, caller);
			}
		};
	TPlatform.GetInstance().GetWindowManager().GetScreen()
				.ForEachChild(spider, false);
		reelSet.Disable();
		validPaylineCount = 0;

		GameTimer = null;
		TutorialDialog = null;
		JackpotDialog = null;

		InitializeMainMenu();
	}
	
	void WalkingMonkeyStarted() {
		WalkingMonkey.SetTrajectorySpeed(0.001f);
		WalkingMonkey.SetAnimationSpeed(0.35f);
		WalkingMonkey.SetGraphic(MonkeyWalkMove, 28, 33);
		WalkingMonkey.SetAnimation(true, true);
	}
	void StartWalkingMonkey() {
		if (WalkingMonkey != null) {
			// Flips the sprite each time a walk starts, reversing its facing.
			WalkingMonkey.Flip_X();
			WalkingMonkey.BringToFront();
			WalkingMonkey.SetTrajectorySpeed(0.0f);
			WalkingMonkey.SetAnimationSpeed(0.75f);
			WalkingMonkey.SetGraphic(MonkeyWalkStart, 28, 33);
			// The start clip plays once. At its end WalkingMonkeyStarted switches to the looping
			// move clip and begins moving along the trajectory.
			WalkingMonkey.SetAnimation(true, false);
			WalkingMonkey.SetOnAnimationEnd(new SECore.CSEEvent() {
				public void Process() {
					WalkingMonkeyStarted();
				}
			});
			// 0 means the stop time has not been recorded. WalkingMonkeyStopped sets it from the
			// platform timer.
			WalkStopRefTime = 0; // Indicate time not yet set
		}
	}
	
	void WalkingMonkeyStopped() {
		WalkingMonkey.SetAnimationSpeed(0.75f);
		WalkingMonkey.SetGraphic(MonkeyWalkStop, 28, 33);
		WalkingMonkey.SetAnimation(true, false);
		// Cleared so the end of the stop clip does not fire any handler again.
		WalkingMonkey.SetOnAnimationEnd(null);
		WalkStopRefTime = (int) TPlatform.GetInstance().Timer();
	}
	
	void StopWalkingMonkey() {
		if (WalkingMonkey != null) {
			WalkingMonkey.SetTrajectorySpeed(0.0f);
			WalkingMonkey.SetAnimationSpeed(1.25f);
			// Turning off looping lets the current walk cycle finish. Its end then triggers the
			// stop clip.
			WalkingMonkey.SetAnimationLooping(false);
			WalkingMonkey.SetOnAnimationEnd(new SECore.CSEEvent() {
				public void Process() {
					WalkingMonkeyStopped();
				}
			});
		}
	}
	
	void ShowMainMenu() {
		String menuMusic = "music/menumusic.ogg";
		SESound.StopAllSounds();
		SESound.PlayMusic(menuMusic);

		MainMenuTimer = new CSETimer();
		MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() {
			public void Process() {
				MainMenuTimerTick();
			}
		});
		SECore.AdoptChild(MainMenuTimer);

		CSEDialog MenuFadeIn = new CSEDialog();
		MenuFadeIn.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(MenuFadeIn);
		MenuFadeIn.FadeBackground(0.0f, 1.0f);
		// The full-screen fade dialog removes itself after 2000.
		MenuFadeIn.SetAutoExpireInterval(2000);
		MultiplierLabel = null;
		StartupSlices = false;
	}
	
	void InitializePaytable() {
		// Destroys any earlier paytable window so that calling this again does not stack a second
		// one.
		SECore.DestroyGameWindow(PaytableDialog);
		PaytableDialog = null;

		Paytable = new CSEPaytable();
		Paytable.SetReelSet(reelSet);
		Paytable
				.SetBackgroundImage(CSETexture.Get("graphics/paytable.jpg"));
		Paytable.SetFont(VerdanaMed, 22.0f, new TColor32(255, 255, 255, 255));
		Paytable.SetSymbolSize(90, 86);
		Paytable.SetHotspot(325.0f, 543.0f, 475.0f, 583.0f);
		Paytable.SetBounds(0, 0, 800, 600);

		PaytableDialog = SECore.CREATE_GAME_WINDOW("PaytableDialog",new CSEDialog(), true);
		PaytableDialog.SetBecomeOpaque(true);
		// Starts a full screen height above the view and slides down into place when shown.
		PaytableDialog.SetBounds(0, -600, 800, 600);
		PaytableDialog.SetPopupSpeed(35);
		PaytableDialog
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);

		Paytable.SetSymbol(0, 560, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(2, 560, 365, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(4, 560, 250, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(7, 50, 250, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(9, 50, 365, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(10, 70, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(8, 49, 121, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(5, 306, 120, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(12, 564, 120, true, CSEFont.Text_AlignRight);

		PaytableDialog.AdoptChild(Paytable);
		Paytable.Enable(); // Paytable is enabled at all times
		PaytableDialog.Disable(); // ..but just dont show it

		Paytable.SetOnClickEvent(new SECore.CSEEvent() {
			public void Process() {
				RemovePaytable();
			}
		});
		
	}
	
	boolean InitialLoad;
}

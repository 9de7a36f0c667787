package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

public class SlotsGame {

	String MenuClickSound;
	CSETexture sparksGraphic;
	CSEImage MenuTrees = null;
	CSEImage MenuFrame = null;
	CSEImage MenuLogo = null;
	CSEDialog MenuButtons = null;
	CSEButton playButton = null;
	CSEButton optionsButton = null;
	CSEButton highScoresButton = null;
	CSEButton helpButton = null;
	CSEButton tutorialsButton = null;
	CSEButton paytableButton = null;
	CSEButton otherGamesButton = null;
	boolean ShowTutorial = false;
	

	CSEDialog ExitGameDialog = null;
	CSEDialog OptionsScreen = null;
	CSEImage OptionsBackground = null;
	
	CSESlicedDialog CreditsScreen = null;
	CSEImage CreditsBackground = null;
	CSELabel[] CreditsNamesLabels = new CSELabel[16];
	int currentCreditsSlice;
	
	public static class AddTextSparkle extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			SlotsGame.m.mAddTextSparkle();
		}
	}
	
	void PlayClick()
	{
		ShowTutorial = false;
		SESound.PlaySoundFX(MenuClickSound);
		
		SECore.DestroyGameWindow(playButton);
		playButton = null;
		SECore.DestroyGameWindow(optionsButton);
		optionsButton = null;
		SECore.DestroyGameWindow(highScoresButton);
		highScoresButton = null;
		SECore.DestroyGameWindow(helpButton);
		helpButton = null;
		SECore.DestroyGameWindow(tutorialsButton);
		tutorialsButton = null;
		SECore.DestroyGameWindow(paytableButton);
		paytableButton = null;
		SECore.DestroyGameWindow(MainMenuTimer);
		MainMenuTimer = null;
		SECore.DestroyGameWindow(otherGamesButton);
		otherGamesButton = null;
		
		MenuButtons.FadeOut();
		MenuButtons.SetFadeSpeed(0.03f);
		// Both target rects are centred on the screen centre (400, 300), so the trees zoom 2.5x
		// and the frame 1.28x about the middle.
		MenuTrees.SetScaling(new TRect(0, 0, 800, 600), new TRect(-600, -450, 2000, 1500), 50.0f);
		MenuFrame.SetScaling(new TRect(0, 0, 800, 600), new TRect(-112, -84, 1024, 768), 50.0f);
		
		// Move the logo up off the screen, then switch to the game screen
		CSEShape path = new CSEShape();
		path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 358.0f), new TVec2(400.0f, -68.0f)));
		MenuLogo.SetTrajectory(path);
		MenuLogo.SetTrajectorySpeed(0.015f);
		MenuLogo.SetOneShotTrajectory(true);
		// The trajectory is one-shot, so the switch to the game screen follows the logo's move
		// from y 358 to y -68.
		MenuLogo.SetOnTrajectoryStep(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				FadeToGameScreen();
			}
		});
		
		// Stops the global AddTextSparkle event once the menu is being torn down.
		SECore.UnregisterGlobalEvent(new SECore.FncPointer<AddTextSparkle>() {}.GetInstance());
	}
	
	void ContinueGame()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		// The dialog is auto-deleting; dropping the reference lets ExitClick build a new one next
		// time.
		ExitGameDialog = null;
	}
	
	void QuitToMenu()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		// ReturnToMainMenu waits until the pop-out transition has finished.
		ExitGameDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ReturnToMainMenu();
			}
		});
		ExitGameDialog.SetFadeSpeed(0.02f);
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}
	
	void ExitClick()
	{
		// An exit dialog already on screen is not opened twice.
		if (SECore.IsChild(ExitGameDialog))
			return;
		
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		ExitGameDialog = new CSEDialog(true);
		// It starts off-screen to the left; the target x of 209 is (800 - 382) / 2, which centres
		// it.
		ExitGameDialog.SetBounds(-382, 107, 382, 385);
		ExitGameDialog.SetBorder(10.0f, 10.0f);
		ExitGameDialog.SetModal(true);
		ExitGameDialog.SetAutoDelete();
		SECore.AdoptChild(ExitGameDialog);
		
		CSEImage dialogBack = new CSEImage(CSETexture.Get("graphics/quitscreen.png"));
		dialogBack.SetBounds(0, 0, 382, 385);
		dialogBack.SetShadow(true);

		CSEButton quitToMenu = null;
		
		// PlayClick destroys MainMenuTimer, so this button only exists while that timer is not
		// attached. The same check guards adoption below, because quitToMenu stays null otherwise.
		if (!SECore.IsChild(MainMenuTimer))
		{
			quitToMenu = new CSEButton(CSETexture.Get("graphics/quittomenu.png"));
			quitToMenu.GetImageSet().SetPatternHeight(42.0f);
			quitToMenu.SetNormalID(0);
			quitToMenu.SetDisabledID(0);
			quitToMenu.SetMouseoverID(0);
			quitToMenu.SetMousedownID(1);
			quitToMenu.SetBounds(70, 133, 250, 84);
			quitToMenu.SetonClick(new SECore.CSEEvent() {
				@Override
				public void Process() 
				{
					QuitToMenu();
				}
			});
		}
		
		CSEButton continueGame = new CSEButton(CSETexture.Get("graphics/continuegame.png"));
		continueGame.GetImageSet().SetPatternHeight(42.0f);
		continueGame.SetNormalID(0);
		continueGame.SetDisabledID(0);
		continueGame.SetMouseoverID(0);
		continueGame.SetMousedownID(1);
		continueGame.SetBounds(70, 50, 250, 84);
		continueGame.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process()
			{
				ContinueGame();
			}
		});

		CSEButton terminateGame = new CSEButton(CSETexture.Get("graphics/quitgame.png"));
		terminateGame.GetImageSet().SetPatternHeight(42.0f);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		terminateGame.SetDisabledID(2);
		terminateGame.SetBounds(70, 215, 250, 84);
		terminateGame.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ExitGame();
			}
		});

		ExitGameDialog.AdoptChild(dialogBack);
		
		if (!SECore.IsChild(MainMenuTimer))
			ExitGameDialog.AdoptChild(quitToMenu);

		ExitGameDialog.AdoptChild(continueGame);
		ExitGameDialog.AdoptChild(terminateGame);
		
		ExitGameDialog.SetPopupSpeed(27);
		ExitGameDialog.SetTargetCoordinate(209.0f);
		ExitGameDialog.FadeIn();
		ExitGameDialog.PopIn();
		ExitGameDialog.FadeBackground();
	}

	///////////////////////////////////////////////////////////////////////////
	// Options
	///////////////////////////////////////////////////////////////////////////
	
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;
	CSECheckBox LowPayout = null;
	CSECheckBox MediumPayout = null;
	CSECheckBox DreamPayout = null;
	CSECheckBox WinCounterOn = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;
	CSEButton CloseOptions = null;
	CSEButton ShowStats = null;
	CSEButton ResetBalance = null;


	void OptionsClick()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		OptionsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("OptionsBackground", new CSEImage(CSETexture.Get("graphics/options.png")));
		OptionsBackground.SetBounds(0, 0, 800, 591);
		OptionsBackground.SetShadow();
		
		CSETexture checkBox = CSETexture.Get("graphics/optionscheckbox.png");
		WinCounterOn = new CSECheckBox();
		WinCounterOn.SetCheckBoxImage(checkBox, 0, 0);
		WinCounterOn.SetBounds(28, 324, 71, 71);
		WinCounterOn.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				WinCounterOnClick();
			}
		});
		
		Play5Reel = new CSECheckBox();
		Play5Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play5Reel.SetBounds(28, 408, 71, 71);
		Play5Reel.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				Play5ReelClick();
			}
		});
		
		Play6Reel = new CSECheckBox();
		Play6Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play6Reel.SetBounds(402, 408, 71, 71);
		Play6Reel.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				Play6ReelClick();
			}
		});
		
		LowPayout = new CSECheckBox();
		LowPayout.SetCheckBoxImage(checkBox, 0, 0);
		LowPayout.SetBounds(28, 242, 71, 71);
		LowPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				LowPayoutOnClick();
			}
		});		

		MediumPayout = new CSECheckBox();
		MediumPayout.SetCheckBoxImage(checkBox, 0, 0);
		MediumPayout.SetBounds(234, 242, 71, 71);
		MediumPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				MediumPayoutOnClick();
			}
		});		
		
		DreamPayout = new CSECheckBox();
		DreamPayout.SetCheckBoxImage(checkBox, 0, 0);
		DreamPayout.SetBounds(530, 242, 71, 71);
		DreamPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				DreamPayoutOnClick();
			}
		});		
		
		CloseOptions = new CSEButton();
		CloseOptions.SetBoundsRect(570, 479, 735, 548);
		CloseOptions.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				HideOptionsScreen();
			}
		});
		
		ShowStats = new CSEButton();
		ShowStats.SetBoundsRect(315, 479, 544, 548);
		ShowStats.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ShowStatsScreen();
			}
		});
		
		ResetBalance = new CSEButton();
		ResetBalance.SetBoundsRect(56, 479, 287, 548);
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				BankMyWinsClick();
			}
		});
		
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		MusicVolume.SetMaxPosition(100);
		MusicVolume.SetBounds(390, 112, 345, 78);
		MusicVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				MusicVolumeOnClick();
			}
		});
		
		SoundVolume = new CSESlider();
		SoundVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		SoundVolume.SetMaxPosition(100);
		SoundVolume.SetBounds(390, 39, 345, 78);
		SoundVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				SoundVolumeOnClick();
			}
		});
		
		OptionsScreen = new CSEDialog(true);
		OptionsScreen.SetModal(true);
		OptionsScreen.SetAutoDelete();
		// It starts one full height above the screen and slides down to y 5.
		OptionsScreen.SetBounds(0, -591, 800, 591);
		SECore.AdoptChild(OptionsScreen);
		OptionsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		OptionsScreen.SetTargetCoordinate(5.0f);
		OptionsScreen.SetPopupSpeed(35);
		OptionsScreen.AdoptChild(OptionsBackground);
		OptionsScreen.AdoptChild(WinCounterOn);
		OptionsScreen.AdoptChild(Play5Reel);
		OptionsScreen.AdoptChild(LowPayout);
		OptionsScreen.AdoptChild(MediumPayout);
		OptionsScreen.AdoptChild(Play6Reel);
		OptionsScreen.AdoptChild(DreamPayout);
		OptionsScreen.AdoptChild(CloseOptions);
		OptionsScreen.AdoptChild(ShowStats);
		OptionsScreen.AdoptChild(MusicVolume);
		OptionsScreen.AdoptChild(SoundVolume);
		OptionsScreen.AdoptChild(ResetBalance);
		
		// Controls must exist and be attached before they are filled from the current settings.
		SetOptionScreenValues();
				
		OptionsScreen.PopIn();
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	CSEEmitter CreditsEmitter;
	CSETimer CreditsTimer = null;
	CSEFireworks CreditsFireworks;
	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int CategoryCount = 0;
	int CurrentCategory = 0;
	int CurrentName = 0;
	
	// Label 0 of each page shows the category title, the others show names
	void ShowCreditsName(CSEEmitter emitter)
	{
		// Each page of 15 labels spends label 0 on the category title, so the name index skips one
		// entry per finished page. With CurrentName 16, labelID is 1 and nameID is 16 - 1 = 15.
		int labelID = CurrentName % 15;
		
		// Titles take extra slots, so the limit is the name count plus one slot per full page.
		// Slots past it stay disabled, but CurrentName still advances so the page runs all 15
		// steps.
		if (CurrentName < NamesCount[CurrentCategory] + NamesCount[CurrentCategory] / 15)
		{
			CreditsNamesLabels[labelID].Enable();
			if (labelID == 0)
			{
				CreditsNamesLabels[labelID].SetColor(1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[labelID].SetCaption(CreditsNames[CurrentCategory][0]);
			}
			else
			{
				// The first title is entry 0 of the category row, so names start at 1 and only the
				// titles on later pages shift the index.
				int nameID = CurrentName - CurrentName / 15;
				CreditsNamesLabels[labelID].SetCaption(CreditsNames[CurrentCategory][nameID]);
			}
		}
		
		CurrentName++;
		
		// The 15th label ends the page: the timer is stretched so the finished page stays up, and
		// the emitter dies out.
		if (labelID == 14)
		{
			SECore.ResetActivityTimer();
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}
	
	void OnCreditsTimerTick()
	{	
		// While the previous page's fireworks are still attached, ticks are ignored, so only one
		// page is drawn at a time.
		if (SECore.IsChild(CreditsFireworks))
			return;
		
		if (CurrentName >= NamesCount[CurrentCategory])
		{
			CurrentName = 0;
			// Wraps back to the first category; CreditsClick refuses to open when CategoryCount is
			// 0, so the modulo never divides by zero.
			CurrentCategory = (CurrentCategory + 1) % CategoryCount;
		}
		
		for (int i = 0; i < 15; i++)
			CreditsNamesLabels[i].Disable();
		
		CreditsFireworks = new CSEFireworks();
		CreditsScreen.AdoptChild(CreditsFireworks);
		
		TVec2 fireOrigin = new TVec2(300.0f, 70.0f);
		TVec2 fireLeft = new TVec2(-280.0f, 0.0f);
		TVec2 fireRight = new TVec2(280.0f, 0.0f);
		TVec2 fireTop = new TVec2(0.0f, 0.0f);
		TVec2 fireBottom = new TVec2(0.0f, 420.0f);
		
		// The last argument of 15 matches the 15 labels, one trajectory step per label via
		// ShowCreditsName.
		CreditsEmitter = CreditsFireworks.GenerateFire(fireOrigin, fireLeft, fireRight, 50.0f, sparksGraphic, fireTop, fireBottom, 15);
		// The huge lifetime keeps the emitter alive through all 15 steps; ShowCreditsName ends it
		// with KillSlowly.
		CreditsEmitter.SetLifetime(1000000.0f);
		CreditsEmitter.SetParticleLifetime(250.0f);
		CreditsEmitter.SetMaxParticles(400);
		CreditsEmitter.SetBurstCount(20);
		CreditsEmitter.SetPathSpeed(0.2f);
		CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {
			@Override
			public void Process(CSEEmitter emitter) 
			{
				ShowCreditsName(emitter);
			}
		});
	}
	
	void OnCreditsSliceLand(int sliceID)
	{
		// Only the landing of slice 4 starts the name display; other slices only animate.
		if (sliceID == 4)
		{
			CreditsScreen.FadeBackground();
			CreditsTimer = new CSETimer();
			CreditsScreen.AdoptChild(CreditsTimer);
			CreditsTimer.SetInterval(2000);
			CreditsTimer.SetOnTickEvent(new SECore.CSEEvent() {
				@Override
				public void Process() 
				{
					OnCreditsTimerTick();
				}
			});
			
			// Labels are attached here, not in CreditsClick, so no names appear before the slices
			// have landed.
			for (int i = 0; i < 15; i++)
				CreditsScreen.AdoptChild(CreditsNamesLabels[i]);
			
			CurrentCategory = 0;
			CurrentName = 0;
			// Called directly so the first page starts now instead of after the 2000 ms interval.
			OnCreditsTimerTick();
		}
	}
	
	void CreditsClick()
	{
		// With no categories there is nothing to show, and the tick handler would take a modulo by
		// zero.
		if (CategoryCount == 0)
			return;
		
		// A credits screen that is already attached blocks a second one.
		if (SECore.IsChild(CreditsScreen))
			return;
		
		CurrentCategory = 0;
		CurrentName = 0;

		CreditsScreen = new CSESlicedDialog();
		CreditsScreen.SetBounds(100, 50, 600, 500);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {
			@Override
			public void Process(int reelID) 
			{
				OnCreditsSliceLand(reelID);
			}
		});
		CreditsScreen.SetBorder(10.0f, 10.0f);
		SECore.AdoptChild(CreditsScreen);
		
		CreditsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("CreditsBackground", new CSEImage(CSETexture.Get("graphics/dialog.png")));
		CreditsBackground.SetBounds(0, 0, 600, 500);
		CreditsBackground.SetShadow();
		
		CSELabel title = new CSELabel();
		title.SetCaptionAutoFormat(false);
		title.SetCaption(SECore.GET_STRING("credits_title"));
		title.SetFont(VerdanaMed, 24);
		title.SetBounds(15, 17, 240, 28);
		
		for (int i = 0; i < 15; i++)
		{
			CreditsNamesLabels[i] = new CSELabel("");
			CreditsNamesLabels[i].SetFont(VerdanaMed, 28);
			// Rows are 27 px apart from y 60, so label 14 sits at y 438.
			CreditsNamesLabels[i].SetBounds(50, i * 27 + 60, 300, 30);
		}

		TRect area = new TRect(230, 438, 376, 475);
		// The background's first hotspot is swapped for a close area over the dialog's lower
		// middle.
		CreditsBackground.RemoveHotspot(0);
		CreditsBackground.AddHotspot(area, new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				HideCreditsScreen();
			}
		});

		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild(title);

		// RANDOM(8.0f) truncated to int gives one of 8 slice directions, 0 to 7.
		CreditsScreen.SetSliceDirection(CSESlicedDialog.SliceDirection.forValue((int)SECore.RANDOM(8.0f)));
		CreditsScreen.PopIn();
		currentCreditsSlice = 0;
	}
	
	void HighScoresClick()
	{
		SESound.PlaySoundFX(MenuClickSound);
		ShowHighScores();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Class utilities
	///////////////////////////////////////////////////////////////////////////
	
	void HideStatsScreen()
	{
		StatsScreen.PopOut();
		StatsScreen.FadeBackground(0.5f, 1.0f);
		// Cleared so the next stats screen starts fresh.
		StatsScreen = null;
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	CSEDialog StatsScreen = null;
	
	CSETimer MainMenuTimer = null;	
	
	CSEFont VerdanaMed;
}

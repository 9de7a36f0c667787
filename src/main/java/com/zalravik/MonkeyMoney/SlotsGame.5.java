package com.zalravik.MonkeyMoney;

import android.content.Context;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class SlotsGame {

	//======================================================================================================================
	CSEImage liteBack;
	CSEReelSet reelSet = null;
	CSEButton betUpButton = null, betDownButton = null;
	CSEDialog RouletteDialog = null, DoubleUpDialog = null;
	CSELabel ScoreLabel =  null;
	CSECounter WinningsCounter = null;
	CSEDialog PaytableDialog = null;
	CSETimer MainMenuTimer = null;
	CSESlider MusicVolume = null, SoundVolume = null;
	CSECheckBox LowPayout = null, MediumPayout = null, DreamPayout = null, WinCounterOn = null, Play5Reel = null, Play6Reel = null;

	int CurrentPlayerID = 0;
	/**
	 * All per-player arrays have ten slots indexed by CurrentPlayerID. Each bank starts at -1000
	 * against a score of 1000, so each player's total starts at 0.
	 */
	float [] Score = {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000},
			BankBalance = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};
	boolean [] fullScreen = FULL_TRUE(), ultraFastMode = FULL_FALSE(), playGeneralSounds = FULL_TRUE(), playWinMusic = FULL_TRUE(), playFeatureMusic = FULL_TRUE(), playVoiceovers = FULL_TRUE(),
			playScatterLand = FULL_TRUE(), winCounterOn = FULL_TRUE(), autoplayOffAfterFeature = FULL_TRUE();
	int [] reelCount = {5,5,5,5,5,5,5,5,5,5}, soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75}, musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55},
			FeatureTimerInterval = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60};
	String [] PlayerName = new String[10];
	long [] LastFeatureSpins = FULL_ZERO_LONG();
	float [] BetAmount = FULL_ZERO();
	boolean ActivateFeature = false, FeatureActive = false, CoconutGames = false;
	float RemainingSpins = 0;
	int TargetSpins = -1;
	CSEImage splash2;

	/**
	 * Banks the whole score, then takes a fresh stake of ten times the bet back out of the bank.
	 * Bank plus score stays the same: bank -1000, score 1500, bet 5 gives bank 450 and score 50,
	 * still 500 in total.
	 */
	void BankMyWinsClick() {
		BankBalance[CurrentPlayerID] += Score[CurrentPlayerID];
		Score[CurrentPlayerID] = 10 * BetAmount[CurrentPlayerID];
		BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		if (!SECore.IsChild(MainMenuTimer))
			ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/"  + "buttonpress" + ".ogg");
		SESound.PlaySoundFX("sounds/cash.ogg");
	}

	void InstaCountWins() {
		// Skips the count-up by jumping straight to the counter's target.
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}

	void MusicVolumeOnClick() {
		musicVolume[CurrentPlayerID] = MusicVolume.GetPosition();
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		// Slider positions below 5 count as muted.
		if (musicVolume[CurrentPlayerID] < 5)
		{
			// Turn off music
			SESound.EnableMusic(false);
		}
		else
		{
			// Turn on music
			SESound.EnableMusic(true);
			if (SECore.IsChild(MainMenuTimer))
				SESound.PlayMusic("music/menumusic.ogg");
			// If the menu is up and the feature is active, feature music wins because it is
			// started last.
			if (FeatureActive)
				SESound.PlayMusic("music/featuremusic.ogg");
		}
	}

	void SoundVolumeOnClick() {
		soundVolume[CurrentPlayerID] = SoundVolume.GetPosition();
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
		// Slider positions below 5 count as muted.
		if (soundVolume[CurrentPlayerID] < 5)
		{
			// Turn off sound
			SESound.EnableSounds(false);
		}
		else
		{
			// Turn on sound
			SESound.EnableSounds(true);
		}
	}

	void UpdatePayoutSettings() {
		// Ensure our bet is valid for this paylevel
		BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], ItemSize.MaxBet[ItemSize.PayLevel]);
		// Update the UI for our payout level
		if (!SECore.IsChild(MainMenuTimer)) {
			// Only these exact bet values rebind the arrows. Any other bet leaves the handlers
			// from the previous call in place.
			switch ((int)BetAmount[CurrentPlayerID]) {
				case 1:
					// 10
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet100Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet10Click(); } });
					break;
				case 5:
					// 100
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet200Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet10Click(); } });
					break;
				case 20:
					// 200
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet100Click(); } });
					break;
				case 100:
					// 500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1000Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet200Click(); } });
					break;
				case 200:
					// 1000
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet500Click(); } });
					break;
				case 300:
					// 1500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2000Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1000Click(); } });
					break;
				case 400:
					// 2000
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1500Click(); } });
					break;
				case 500:
					// 2500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2000Click(); } });
					break;
			}
			// Symbol limits are changed only outside the feature, so a feature in progress keeps
			// the limits it started with.
			if (!FeatureActive)
			{
				// The number of trailing per-reel limits must match the second argument: five
				// values for five reels, six for six.
				if (reelSet.GetReelCount() == 5)
					reelSet.SetSymbolMaxShowsOnReels(5, 5,
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						1, 1);
				else
					reelSet.SetSymbolMaxShowsOnReels(5, 6,
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						1, 1, 1);
				// Symbol 8 is limited by the wildcard cap for the current pay level.
				reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
			}
		}
	}

	void LowPayoutOnClick() {
		// Exactly one payout box stays checked after each of these handlers.
		ItemSize.PayLevel = 0;
		LowPayout.SetChecked(true);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void MediumPayoutOnClick() {
		ItemSize.PayLevel = 1;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(true);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void DreamPayoutOnClick() {
		ItemSize.PayLevel = 2;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(true);
		UpdatePayoutSettings();
	}

	void SetOptionScreenValues() {
		WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);
		Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
		Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);
		// The reel count can't be changed while the feature runs.
		if (FeatureActive) {
			Play5Reel.Disable();
			Play6Reel.Disable();
		} else {
			Play5Reel.Enable();
			Play6Reel.Enable();
		}
		MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
		SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);
		// All three boxes are cleared first, so a PayLevel other than 0 to 2 shows none checked.
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		switch (ItemSize.PayLevel) {
			case 0:
				LowPayout.SetChecked(true);
				break;
			case 1:
				MediumPayout.SetChecked(true);
				break;
			case 2:
				DreamPayout.SetChecked(true);
				break;
		}
	}

	void LoadOptionsData() {
		// Set default values
		for (int i=0; i<10; i++)
			PlayerName[i] = "Player";
		TXmlNode root = new TXmlNode();
		if (root.ParseGameFile("goptions.xml")) {
			TXmlNode options = root.GetChild("xml");
			if (options != null) {
				options.ResetChildren();
				int playerID = 0;
				// Children that are not player entries are skipped
				while (playerID < 10) {
					TXmlNode child = options.GetNextChild();
					if (child == null)
						break;
					if ("player".equals(child.GetName())) {
						// Read those values in
						PlayerName[playerID] = child.GetAttribute("name");
						// A non-numeric attribute makes Integer.valueOf throw, and nothing here
						// catches it. That can leave a player partly loaded.
						reelCount[playerID] = Integer.valueOf(child.GetAttribute("reels"));
						soundVolume[playerID] = Integer.valueOf(child.GetAttribute("sound"));
						musicVolume[playerID] = Integer.valueOf(child.GetAttribute("music"));
						FeatureTimerInterval[playerID] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
						fullScreen[playerID] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
						ultraFastMode[playerID] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
						playFeatureMusic[playerID] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
						playVoiceovers[playerID] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
						playScatterLand[playerID] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
						winCounterOn[playerID] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
						autoplayOffAfterFeature[playerID] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;
						// PayLevel is one shared value, so the last player entry read decides it.
						ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
						playerID++;
					}
				}
				// Sound and music are switched on only when the file parsed and has an xml node.
				SESound.EnableSounds(true);
				SESound.EnableMusic(true);
				// Done loading options data
			}
		}
	}

	void SaveOptionsData() {
		// Save our options data out
		TXmlNode options = new TXmlNode();
		for (int playerID = 0; playerID < 10; playerID++) {
			TXmlNode child = options.CreateChild("player");
			child.SetAttribute("name", PlayerName[playerID]);
			child.SetAttribute("reels", String.valueOf(reelCount[playerID]));
			child.SetAttribute("sound", String.valueOf(soundVolume[playerID]));
			child.SetAttribute("music", String.valueOf(musicVolume[playerID]));
			child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[playerID]));
			child.SetAttribute("fullScreen", fullScreen[playerID] ? "1":"0");
			child.SetAttribute("ultraFast", ultraFastMode[playerID] ? "1":"0");
			child.SetAttribute("generalSounds", playGeneralSounds[playerID] ? "1":"0");
			child.SetAttribute("winMusic", playWinMusic[playerID] ? "1":"0");
			child.SetAttribute("featureMusic", playFeatureMusic[playerID] ? "1":"0");
			child.SetAttribute("voiceovers", playVoiceovers[playerID] ? "1":"0");
			child.SetAttribute("scatterLand", playScatterLand[playerID] ? "1":"0");
			child.SetAttribute("winCounter", winCounterOn[playerID] ? "1":"0");
			child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[playerID] ? "1":"0");
			// Every player entry gets the same shared PayLevel.
			child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
		}
		try {
			// The file goes to the app's private storage. Any failure is only logged and the old
			// file, if any, stays as it was.
			FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("goptions.xml", Context.MODE_PRIVATE);
			PrintWriter f = new PrintWriter(stream);
			f.write(options.AsString());
			f.close();
			stream.close();
		} catch (Exception e) {
			AppDelegate.LogMessage("Couldn't save options data");
			AppDelegate.LogError(e.getMessage());
		}
	}

	void TriggerFeature() {
		ActivateFeature = true;
		CoconutGames = false;
		// The feature is only flagged here. The spin counters are reset for it.
		RemainingSpins = 24.0f;
		TargetSpins = -1;
		LastFeatureSpins[CurrentPlayerID] = 0;
	}

	void ExitGame() {
		AppDelegate.GetInstance().finish();
	}

	void RemoveWindow(TWindow window, Object screen) {
		// Keep the game's own dialogs, reel set and global timer alive
		if ((SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)) || (SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)))
			return;
		if ((SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)) || (SECore.IsChild(reelSet) && reelSet.Equals(window)))
			return;
		if (SECore.GlobalTimer.Equals(window))
			return;
		SECore.DestroyGameWindow(window);
	}

	void ShowGame1() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL1);
	}

	void ShowGame2() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL2);
	}

	void ShowGame3() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL3);
	}

	void ShowGame4() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL4);
	}

	void ShowGame5() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL5);
	}

	void ShowGame6() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL6);
	}

	void ShowGame7() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL7);
	}

	void ShowGame8() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL8);
	}

	void ShowGame9() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL9);
	}

	void CloseOtherGamesMenu() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		liteBack.SetOpaque(false);
		SECore.DestroyGameWindow(liteBack);
		// liteBack is null afterwards, so closing a second time without reopening would fail.
		liteBack = null;
		MainMenuTimer.Enable();
	}

	void InitializeOtherGamesMenu() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		liteBack = SECore.CREATE_GAME_WINDOW("liteBack", new CSEImage(CSETexture.Get("graphics/moregames.jpg")), true);
		liteBack.SetBounds(0, 0, 800, 600);
		liteBack.SetOpaque(true);
		// The menu timer is paused while the overlay covers the 800x600 screen.
		// CloseOtherGamesMenu resumes it.
		MainMenuTimer.Disable();
		liteBack.AddHotspot(ItemSize.gameRect1, new SECore.CSEEvent() { public void Process(){ ShowGame1(); } });
		liteBack.AddHotspot(ItemSize.gameRect2, new SECore.CSEEvent() { public void Process(){ ShowGame2(); } });
		liteBack.AddHotspot(ItemSize.gameRect3, new SECore.CSEEvent() { public void Process(){ ShowGame3(); } });
		liteBack.AddHotspot(ItemSize.gameRect4, new SECore.CSEEvent() { public void Process(){ ShowGame4(); } });
		liteBack.AddHotspot(ItemSize.gameRect5, new SECore.CSEEvent() { public void Process(){ ShowGame5(); } });
		liteBack.AddHotspot(ItemSize.gameRect6, new SECore.CSEEvent() { public void Process(){ ShowGame6(); } });
		liteBack.AddHotspot(ItemSize.gameRect7, new SECore.CSEEvent() { public void Process(){ ShowGame7(); } });
		liteBack.AddHotspot(ItemSize.gameRect8, new SECore.CSEEvent() { public void Process(){ ShowGame8(); } });
		liteBack.AddHotspot(ItemSize.gameRect9, new SECore.CSEEvent() { public void Process(){ ShowGame9(); } });
		liteBack.AddHotspot(ItemSize.backButtonRect, new SECore.CSEEvent() { public void Process(){ CloseOtherGamesMenu(); } });
	}

	void CloseSplash2() {
		// Made non-opaque before it is destroyed, the same order used for liteBack.
		splash2.SetOpaque(false);
		MainMenuTimer.Enable();
		SECore.DestroyGameWindow(splash2);
		splash2 = null;
	}

	void ShowSplash2() {
		// Draw the second splash screen
		splash2 = SECore.CREATE_GAME_WINDOW("splash2", new CSEImage(CSETexture.Get("---deleted---")), true);
		splash2.SetBounds(0, 0, 800, 600);
		splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent() { public void Process(){ CloseSplash2(); } });
		splash2.SetOpaque(true);
		// Paused until CloseSplash2 runs from the hotspot.
		MainMenuTimer.Disable();
	}
	//======================================================================================================================

}

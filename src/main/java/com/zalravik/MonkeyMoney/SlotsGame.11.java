package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import java.util.Vector;

public class SlotsGame {

	// Assets
	CSEFont						VerdanaBig;
	float						maxExplosionLifetime;

	// Game related
	CSEReelSet					reelSet								= null;
	CSEImage					MenuLogo							= null;
	CSEButton					spinButton							= null;
	CSEFireworks				featureFX							= null;

	// Dialogs
	CSESlicedDialog				HighScores							= null;
	CSESlicedDialog				RulesDialog							= null;
	CSEDialog					NewHighScoreDialog					= null;
	CSEDialog					TutorialDialog						= null;
	CSEDialog					OptionsScreen						= null;
	CSESlicedDialog				CreditsScreen						= null;

	// Labels, images and counters
	CSELabel					BetLabel							= null;
	CSECounter					WinningsCounter						= null;
	CSEImage					PowerBetImage						= null;
	CSELabel					FreeGamesLabel						= null;
	CSEImage					MultiplierLabel						= null;
	CSELabel					JackpotLabel						= null;

	// Timers and special objects
	CSETimer					GameTimer							= null;
	CSEImage					WalkingMonkey						= null;
	/**
	 * 0 means no stop time has been recorded.
	 */
	int							WalkStopRefTime						= 0;
	/**
	 * One revealer per cell of the 3 by 5 butterfly grid.
	 */
	CSEImage[]					ButterflyRevealers					= new CSEImage[15];

	// Options
	int							CurrentPlayerID						= 0;
	/**
	 * Each player slot starts at 1000, matching the -1000 bank balance below.
	 */
	float[]						Score								= { 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 };
	float[]						BankBalance							= { -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000 };
	boolean[]					ultraFastMode						= FULL_FALSE();
	boolean[]					winCounterOn						= FULL_TRUE();
	boolean						ShowTutorial						= false;
	boolean						ForcedJackpot						= false;

	// Session statistics
	long[]						SessionStartTime					= FULL_ZERO_LONG();
	long[]						SessionRunningTime					= FULL_ZERO_LONG();
	float[]						BetAmount							= FULL_ZERO();
	short						PowerBet							= 1;				// PowerBet mechanics: 5, 10 or 20 times the normal bet
	short						PowerBetGames						= 0;				// Number of games with power bet remaining
	boolean						AutoPlay							= false;
	boolean						AutoClick							= false;
	long						AutoClickStart						= 0;
	boolean						ActivateFeature						= false;
	boolean						FeatureActive						= false;
	boolean						CanEnable							= false;			// Used to enable the buttons after the reelset has animated
	boolean						ActivateButterflyFeature			= false;
	CSEDialog					ButterflyDialog						= null;
	float						RemainingSpins						= 0;
	/**
	 * -1 means no free-spin count-up is pending.
	 */
	int							TargetSpins							= -1;
	boolean						PlayBell							= true;
	SECore.FloatPtr				Winnings							= new SECore.FloatPtr(0);
	float						PrevWinnings						= 0;
	float						WinMultiplier						= 1;
	CSETimer					CreditsTimer						= null;
	int[]						validPaylines						= null;
	int							validPaylineCount					= 0;
	int							currentPayline						= 0;
	int							paylineFlashTime					= 0;
	int[]						NamesCount							= null;
	int							CategoryCount						= 0;
	int							CurrentCategory						= 0;
	int							CurrentName							= 0;
	float						JungleJackpot						= 10000;

	/**
	 * Holds a Timer value cast to int. 0 means no feature screen is pending.
	 */
	int							featureStarted						= 0;

	// Game variables
	CSEImage[]					PaylineButtons;
	byte[]						RevealerBonuses;
	byte[]						BonusAwarded;
	boolean						SkipBonus;
	CSEImage					HighscoreMonkey;
	CSEImage					menuBackBuffer;
	CSEImage					menuFrontBuffer;

	public static class ActivateTheGameTimer extends SECore.CSEEvent {

		@Override
		public void Process() {
			SlotsGame.m.mActivateTheGameTimer();
		}
	}

	void FillButterflyScreen() {
		// Fill the butterfly hotspots with random bonuses
		CSETexture reveal = CSETexture.Get("graphics/butterflyreveal.jpg");
		Vector<Integer> validBonuses = new Vector<Integer>();
		if (FeatureActive) {
			validBonuses.add(0);
			validBonuses.add(6);
			// RemainingSpins grows in 0.1 steps, so it is truncated to count only whole spins.
			if ((int) RemainingSpins > 0) {
				validBonuses.add(4); // Add spins
				// Caps the multiplier at 10. MultiplierLabel shows frame WinMultiplier - 1, so
				// values 1 to 10 use frames 0 to 9.
				if (WinMultiplier < 10)
					validBonuses.add(5); // Increase multiplier
			}
			if (Winnings.value < 1e9f)
				validBonuses.add(3); // Multiply winnings
		} else {
			if (PowerBetGames == 0) {
				validBonuses.add(0);
				validBonuses.add(1);
				validBonuses.add(2);
			}
			validBonuses.add(3); // Multiply winnings
			validBonuses.add(4); // Add spins
			validBonuses.add(5); // Increase multiplier
		}
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 5; j++) {
				int id = i * 5 + j;
				ButterflyRevealers[id] = new CSEImage(reveal, 50, 50);
				// Each revealer starts on its last frame and plays backwards at negative speed.
				ButterflyRevealers[id].SetCurrentFrame(ButterflyRevealers[id].GetAnimation().GetPatternCount() - 1);
				ButterflyRevealers[id].SetAnimationSpeed(-0.25f);
				ButterflyRevealers[id].SetAnimation(true, false, false);
				// This is a 5 by 3 grid with a 133 by 135 pitch. For example id 7 (i=1, j=2) lands
				// at x=352, y=288.
				ButterflyRevealers[id].SetBounds(j * 133 + 86, i * 135 + 153, 99, 101);
				ButterflyDialog.AdoptChild(ButterflyRevealers[id]);
				// validBonuses is never empty here: the feature branch always adds 0 and 6, the
				// other branch always adds 3, 4 and 5.
				int bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
				if (FeatureActive) {
					// During the feature a drawn 6 is redrawn with a one-in-three chance, and the
					// redraw may also give 6.
					if (bonus == 6)
						if ((int) SECore.RANDOM(3) == 0)
							bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
				} else {
					// Outside the feature, every second drawn 5 is redrawn, and the redraw may be
					// 5 again. SkipBonus keeps its state between calls, so the alternation carries
					// over from one butterfly screen to the next.
					if (bonus == 5) {
						if (SkipBonus)
							bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
						SkipBonus = !SkipBonus;
					}
				}
				RevealerBonuses[id] = (byte) bonus;
			}
		// Bonuses 1 and 2 are never in the feature's list, so during the feature they only appear
		// through these overrides. Each one hits a random cell and may overwrite an earlier one,
		// so zero to four cells change.
		if (FeatureActive) {
			if ((int) SECore.RANDOM(2) != 0)
				RevealerBonuses[(int) SECore.RANDOM(15)] = 1;
			if ((int) SECore.RANDOM(2) != 0)
				RevealerBonuses[(int) SECore.RANDOM(15)] = 1;
			if ((int) SECore.RANDOM(5) != 0)
				RevealerBonuses[(int) SECore.RANDOM(15)] = 2;
			if ((int) SECore.RANDOM(5) != 0)
				RevealerBonuses[(int) SECore.RANDOM(15)] = 2;
		}
		// Clears one counter per bonus id 0 to 6, so BonusAwarded needs at least 7 entries.
		for (int i = 0; i < 7; i++)
			BonusAwarded[i] = 0;

		// Activate the hotspots
		ButterflyRevealers[14].SetOnAnimationEnd(new SECore.CSEEvent() {

			@Override
			public void Process() {
				ActivateButterflyHotspots();
			}
		});
		// Show tutorial if required
		if (ForcedJackpot) {
			ShowCoconutWonTutorial();
			ShowJackpotFeatureTutorial();
		}
	}

	void InitializeButterflyFeature() {
		if (!FeatureActive) {
			// Music is only switched when entering from normal play, so an active feature keeps
			// its track.
			SESound.StopAllMusic();
			SESound.PlayMusic("music/song1.ogg");
		}
		GameTimer.Disable();
		ActivateButterflyFeature = false;
		// The full screen butterfly dialog
		ButterflyDialog = SECore.CREATE_GAME_WINDOW("ButterflyDialog", new CSEDialog(), true);
		ButterflyDialog.SetOpaque(true);
		ButterflyDialog.SetBounds(0, 0, (int) SECoreRendering.GetScreenWidth(), (int) SECoreRendering.GetScreenHeight());
		ButterflyDialog.SetModal(true);
		// The background image, shrinks down to full screen size
		CSEImage ButterflyBack = new CSEImage(CSETexture.Get("graphics/butterflybg.jpg"));
		ButterflyBack.SetBounds(-950, -1730, 8000, 6000);
		ButterflyDialog.AdoptChild(ButterflyBack);
		// Zooms the oversized background down to 800x600. The grid is filled only after the zoom
		// ends.
		ButterflyBack.SetScaling(new TRect(-950, -1730, 8000, 6000), new TRect(0, 0, 800, 600), 35);
		ButterflyBack.SetOnTransformationEnd(new SECore.CSEEvent() {

			@Override
			public void Process() {
				FillButterflyScreen();
			}
		});
		SESound.PlaySoundFX("sounds/qwoosh.ogg");
		// Raises the tutorial above the new modal dialog.
		if (ShowTutorial)
			TutorialDialog.BringToFront();
	}

	void ReelsetFullBright() {
		// Highlight all reels
		reelSet.FullHighlight();
	}

	void HideNewHighscore() {
		NewHighScoreDialog.FadeBackground(0.5f, 1.0f);
		NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_BottomToTop);
		NewHighScoreDialog.SetOnTransitionEnd(new SECore.CSEEvent() {

			@Override
			public void Process() {
				ReelsetFullBright();
			}
		});
		// The field is cleared as soon as the hide transition starts. The transition-end handler
		// does not use it.
		NewHighScoreDialog = null;
	}

	void ShowHighscoreMonkey() {
		HighscoreMonkey = new CSEImage(CSETexture.Get("graphics/highscoremonkey.png"), 150, 180);
		HighscoreMonkey.SetBounds(-190, 69, 300, 360);
		HighscoreMonkey.SetAnimation(true, false);
		HighscoreMonkey.SetAnimationSpeed(0.075f);
		NewHighScoreDialog.AdoptChild(HighscoreMonkey);
	}

	void TriggerNewHighscoreDialog() {
		if ((!FeatureActive) && (!ActivateFeature)) {
			// New highscore, celebrate
			GameTimer.Disable();
			// The same value sets the dialog's auto-expire time and the delay for re-enabling the
			// game timer, so play resumes when the dialog hides.
			maxExplosionLifetime = 3000;
			NewHighScoreDialog = new CSEDialog(false);
			NewHighScoreDialog.SetBounds(190, -500, 572, 500);
			NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			NewHighScoreDialog.SetTargetCoordinate(0);
			SECore.AdoptChild(NewHighScoreDialog);
			CSEImage newScoreBack = new CSEImage(CSETexture.Get("graphics/goodlians.png"), 0, 0, false);
			NewHighScoreDialog.AdoptChild(newScoreBack);
			newScoreBack.SetBounds(0, 0, 572, 500);
			CSELabel newScoreLabel = new CSELabel(String.valueOf(Winnings.value));
			newScoreLabel.SetCaptionAutoFormat();
			newScoreLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue() | CSEFont.TextAlignment.kHAlignCenter.getValue());
			// Scores above one million use a smaller font so they fit the same label bounds.
			if (Winnings.value > 1000000) {
				newScoreLabel.SetFont(VerdanaBig, 40);
				newScoreLabel.SetBounds(127, 265, 306, 137);
			} else {
				newScoreLabel.SetFont(VerdanaBig, 56);
				newScoreLabel.SetBounds(127, 265, 306, 137);
			}

			// The monkey
			HighscoreMonkey = null;
			NewHighScoreDialog.AdoptChild(newScoreLabel);
			NewHighScoreDialog.SetPopupSpeed(30);
			NewHighScoreDialog.PopIn();
			NewHighScoreDialog.FadeBackground();
			NewHighScoreDialog.SetAutoExpireInterval((int) maxExplosionLifetime);
			NewHighScoreDialog.SetOnTimerExpire(new SECore.CSEEvent() {

				@Override
				public void Process() {
					HideNewHighscore();
				}
			});

			NewHighScoreDialog.SetOnTransitionEnd(new SECore.CSEEvent() {

				@Override
				public void Process() {
					ShowHighscoreMonkey();

				}
			});
			SECore.RegisterGlobalEvent((new SECore.FncPointer<ActivateTheGameTimer>() {
			}).GetInstance(), (int) maxExplosionLifetime, false);
		}
	}

	void UpdateStats() {
		// Every index here is CurrentPlayerID, so it must stay within the 10 player slots.
		SessionRunningTime[CurrentPlayerID] = TPlatform.GetInstance().Timer() - SessionStartTime[CurrentPlayerID];
		// An exact zero score refills it with 10 times the bet and charges that to the bank. For
		// example, a bet of 5 adds 50 to the score and takes 50 from BankBalance.
		if (Score[CurrentPlayerID] == 0) {
			SESound.PlaySoundFX("sounds/cash.ogg");
			Score[CurrentPlayerID] = 10 * BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		}
	}

	void GameTimerTick() {
		// The branches are checked in priority order: picking feature, feature screen auto-tap,
		// butterfly feature, free-spin count-up, then normal play. Only one runs per tick.
		if (ActivateFeature) {
			// Activate the picking feature window
			InitializeFeature();
		} else if (featureStarted != 0) {
			// Auto-tap the feature screen after 3 seconds
			if ((TPlatform.GetInstance().Timer() - featureStarted) >= 3000)
				FeatureScreenClick();
		} else if (ActivateButterflyFeature) {
			// Activate the butterfly feature
			InitializeButterflyFeature();
		} else if ((FeatureActive) && (RemainingSpins < TargetSpins)) {
			if (PlayBell) {
				PlayBell = false;
				SESound.PlaySoundFX("sounds/bell.ogg");
			}
			// With 0.1 added per tick, each awarded spin takes 10 ticks to count up. When no count
			// is pending, TargetSpins is -1, which keeps this branch off.
			RemainingSpins += 0.1f; // Increase the counter gradually
			FreeGamesLabel.SetCaption(new StringBuilder().append((int) RemainingSpins).append(" ").append(SECore.GET_STRING("freeGames"))
					.toString());
			if (RemainingSpins >= TargetSpins) {
				TargetSpins = -1;
				PlayBell = true;
			}
		} else {
			UpdateStats();
			if (featureStarted != 0) {
				if (SECore.IsChild(featureFX))
					featureStarted = (int) TPlatform.GetInstance().Timer();
				else if ((TPlatform.GetInstance().Timer() - featureStarted) >= 3000)
					FeatureScreenClick();
			} else {
				// Check if walking monkey stop already set and determine if he should start walking
				if ((WalkingMonkey != null) && (WalkStopRefTime != 0))
					if ((TPlatform.GetInstance().Timer() - WalkStopRefTime) >= 2000)
						StartWalkingMonkey();

				// Determine game parameters
				float text;
				if (PowerBetGames != 0) {
					// For example, PowerBet 20 at bet 50 gives 1000, which turns auto-format off.
					if ((PowerBet * BetAmount[CurrentPlayerID]) >= 1000) {
						text = PowerBet * BetAmount[CurrentPlayerID];
						BetLabel.SetCaptionAutoFormat(false);
					} else {
						text = PowerBet * BetAmount[CurrentPlayerID];
						BetLabel.SetCaptionAutoFormat(true);
					}
					if (PowerBet == 20)
						BetLabel.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
					else if (PowerBet == 10)
						BetLabel.SetColor(1.0f, 1.0f, 0.0f, 1.0f);
					else
						BetLabel.SetColor(1.0f, 0.0f, 0.0f, 1.0f);
					PowerBetImage.Enable();
					// Maps PowerBet 5 to frame 0 and 10 to frame 1. Any other value uses frame 2.
					PowerBetImage.SetCurrentFrame(PowerBet == 5 ? 0 : ((PowerBet == 10) ? 1 : 2));
				} else {
					BetLabel.SetCaptionAutoFormat(true);
					text = BetAmount[CurrentPlayerID];
					BetLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
					PowerBetImage.Disable();
				}
				// Update the visual representation
				BetLabel.SetCaption(text);

				// Check if the feature has been finished
				if (FeatureActive)
					if (((int) RemainingSpins <= 0) && (!reelSet.Running()) && (CanEnable))
						DeactivateFeature();

				// Update game controls
				if (FeatureActive) {
					FreeGamesLabel.SetCaption(new StringBuilder().append((int) RemainingSpins).append(" ").append(SECore.GET_STRING("freeGames"))
							.toString());
					MultiplierLabel.SetCurrentFrame(WinMultiplier - 1);
					JackpotLabel.SetCaption(JungleJackpot);
				}
				PrevWinnings = Winnings.value;
				// Winnings are binded to the counter animation
				if ((winCounterOn[CurrentPlayerID]) && (Winnings.value != 0))
					WinningsCounter.SetTargetValue(Winnings.value, 0.3f);
				else
					WinningsCounter.SetCurrentValue(Winnings.value);

				// Cycle the payline animation through the winning paylines
				if (validPaylineCount != 0) {
					// Paylines only rotate when there is more than one, at least 3 s have passed,
					// and the current animation has completed. The modulo wraps around, for
					// example 0, 1, 2, 0 for three lines.
					if ((TPlatform.GetInstance().Timer() - paylineFlashTime) > 3000)
						if (validPaylineCount > 1)
							if (reelSet.PaylineAnimationCompleted(validPaylines[currentPayline])) {
								reelSet.StopPaylineAnimation(validPaylines[currentPayline]);
								PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
								// Switch to the next payline
								currentPayline = (currentPayline + 1) % validPaylineCount;
								reelSet.AnimatePayline(validPaylines[currentPayline]);
								PaylineButtons[validPaylines[currentPayline]].SetFlashing(true);
								paylineFlashTime = (int) TPlatform.GetInstance().Timer();
							}
				}

				// Check if the buttons need to be enabled
				if ((CanEnable) && (!spinButton.IsActive()) && (!reelSet.Running()))
					if (AutoPlay) {
						if (AutoClick) {
							long delay;
							if (ultraFastMode[CurrentPlayerID])
								delay = 200;
							else if (winCounterOn[CurrentPlayerID]) {
								// While the win counter is still animating, the 100000 ms delay
								// holds autoplay back. Once the counter reaches its target, the
								// 500 ms delay measured from AutoClickStart applies again.
								if (WinningsCounter.GetTargetValue() != WinningsCounter.GetCurrentValue())
									delay = 100000;
								else
									delay = 500;
							} else
								delay = 500;
							if ((TPlatform.GetInstance().Timer() - AutoClickStart) > delay) {
								EnableButtons();
								SpinClick();
							}
						} else {
							AutoClick = true;
							AutoClickStart = TPlatform.GetInstance().Timer();
						}
					} else {
						EnableButtons();
						CanEnable = false;
					}

			}
		}
	}

	void HideCreditsScreen() {
		// Resetting these stops the close condition in MainMenuTimerTick from matching again.
		CurrentCategory = 0;
		CurrentName = 0;
		CreditsScreen.PopOut();
		CreditsScreen.FadeBackground(0.5f, 1.0f);
		CreditsScreen = null;
		// Detach the credits timer
		SECore.DestroyGameWindow(CreditsTimer);
		CreditsTimer = null;
		// Reset the auto-animation interval
		SECore.ResetActivityTimer();
	}

	void MainMenuTimerTick() {
		UpdateStats();
		// Demo mode past 1 minute
		if (SECore.GetTimeSinceLastActivity() >= 60000) {
			// If the highscores screen is not displayed, then show it
			if ((!SECore.IsChild(HighScores)) && (!SECore.IsChild(CreditsScreen)) && (!SECore.IsChild(OptionsScreen))
					&& (!SECore.IsChild(RulesDialog))) {
				// Present the highscores dialog
				ShowHighScores();
				// Reset the auto-animation interval
				SECore.ResetActivityTimer();
				return;
				// If the highscores are active, present the credits screen
			} else if ((!SECore.IsChild(CreditsScreen)) && (!SECore.IsChild(OptionsScreen)) && (!SECore.IsChild(RulesDialog))) {
				// Hide the highscores
				HideHighScores();
				// Present the credits screen
				CreditsClick();
				// Reset the auto-animation interval
				SECore.ResetActivityTimer();
				return;
				// Credits has stopped scrolling
			} else if ((CurrentCategory == (CategoryCount - 1)) && (CurrentName == NamesCount[CurrentCategory])) {
				// Reset the auto-animation interval
				SECore.ResetActivityTimer();
				return;
			}
		}
		// Hide credits screen
		if ((CurrentCategory == (CategoryCount - 1)) && (CurrentName > 0) && (((CurrentName % 15) == 0))
				&& (SECore.GetTimeSinceLastActivity() >= 1000)) {
			HideCreditsScreen();
		}
	}

	void HideMenuTransition() {
		SECore.DestroyGameWindow(menuBackBuffer);
		menuBackBuffer = null;
		SECore.DestroyGameWindow(menuFrontBuffer);
		menuFrontBuffer = null;
		if (ShowTutorial)
			ContinueSpinTutorial();
	}

	void FadeToGameScreen() {
		// The transition only starts when the logo is at trajectory step 0. Otherwise the call
		// does nothing.
		if (MenuLogo.GetCurrentTrajectoryStep() == 0) {
			// The menu is captured before ShowGameScreen and the game screen after it, so the two
			// buffers hold the old and new screens.
			menuBackBuffer = new CSEImage(CSETexture.CreateBuffer());
			menuBackBuffer.CaptureScreen();
			ShowGameScreen();
			menuFrontBuffer = new CSEImage(CSETexture.CreateBuffer());
			menuFrontBuffer.CaptureScreen();
			SECore.AdoptChild(menuBackBuffer);
			SECore.AdoptChild(menuFrontBuffer);
			menuBackBuffer.SetBounds(0, 0, 800, 600);
			// The front buffer starts at one tenth of the screen size, centred ((800-80)/2 = 360),
			// and zooms out to full screen.
			menuFrontBuffer.SetBounds(360, 270, 80, 60);
			menuFrontBuffer.SetScaling(new TRect(360, 270, 80, 60), new TRect(0, 0, 800, 600), 40);
			menuFrontBuffer.SetOnTransformationEnd(new SECore.CSEEvent() {

				@Override
				public void Process() {
					HideMenuTransition();
				}
			});
			menuFrontBuffer.FadeIn();
		}
	}

}

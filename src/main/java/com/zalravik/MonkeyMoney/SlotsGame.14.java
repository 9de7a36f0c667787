package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;

public class SlotsGame {

	/**
	 * Per-player arrays are indexed by CurrentPlayerID, so every one of them needs at least 10
	 * slots. The bank starts each player at -1000 and the score at 1000.
	 */
	float BankBalance [] = {-1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000};

	enum TGameType {
		kRegularGames,
		kFreeGames,
		kButterflyFeature,
		kCoconutFeature,
		kJackpotFeature
	}  

	TGameType GameType = TGameType.kRegularGames;

	CSEReelSet reelSet = null;

	CSEButton spinButton = null;

	CSEButton betUpButton = null;

	CSEButton betDownButton = null;

	CSEButton gambleButton = null;

	CSEButton rouletteButton = null;

	CSEButton autoplayButton = null;

	CSEFireworks spinFireworks = null;

	CSEFireworks betUpFireworks = null;

	CSEFireworks betDownFireworks = null;

	CSEFireworks paytableFireworks = null;

	CSEFireworks gambleFireworks = null;

	CSEFireworks rouletteFireworks = null;

	CSEFireworks bankFireworks = null;

	CSEFireworks autoplayFireworks = null;

	CSEFireworks exitFireworks = null;

	CSEFireworks hidePaytableFireworks = null;

	CSEFireworks gameRulesFireworks = null;

	CSEDialog RouletteDialog = null;

	CSEDialog DoubleUpDialog = null;

	CSEDialog NewHighScoreDialog = null;

	CSEDialog TutorialDialog = null;

	CSELabel BetLabel = null;

	CSELabel ScoreLabel = null;

	int CurrentPlayerID = 0;

	float Score [] = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};

	CSECounter WinningsCounter = null;

	CSEDialog PaytableDialog = null;

	CSEDouble DoubleUp = null;

	CSERealRoulette Roulette = null;

	CSELabel FreeGamesLabel = null;

	CSETimer GameTimer = null;

	boolean ultraFastMode [] = FULL_FALSE();

	float SessionSpendings [] = FULL_ZERO();

	float SessionWins [] = FULL_ZERO();

	long GamesPlayed [] = FULL_ZERO_LONG();

	long LastFeatureSpins [] = FULL_ZERO_LONG();

	float BetAmount [] = FULL_ZERO();

	short PowerBet = 1;

	boolean AutoPlay = false;

	/**
	 * One overlay image for each of the reels 1 to 3, which SpinClick resets when ReelsWild is
	 * set.
	 */
	CSEImage [] WildReels = new CSEImage [3];

	boolean AutoClick = false;

	long AutoClickStart = 0;

	boolean FeatureActive = false;

	boolean CanEnable = false;

	CSESlicedDialog JackpotDialog = null;

	CSECounter WonAmount = null;

	boolean AutoplayWasDown;

	long CurrentFeatureSpins;

	float RemainingSpins = 0;

	int bananasFound = 0;

	SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);

	float WinMultiplier = 1;
	int validPaylineCount = 0;

	String WinMusic [] = new String [5];

	CSEImage PaylineButtons [];

	boolean ReelsWild = false;

	/**
	 * Each bet step sets the bet to payline count * step * 0.01. For example, 20 paylines at step
	 * 20 give a bet of 4.0. When the result exceeds the pay level's maximum, the bet is clamped
	 * and the label, sound and button rewiring are skipped, so the up and down buttons keep their
	 * current handlers.
	 */
	void Bet100Click() {
		if(!FeatureActive) {
			// The previous bet is truncated to a whole number before it is passed to
			// UpdateBetChangedText.
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 20 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				// Rewire the up and down buttons to the neighbouring steps of the bet ladder.
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet200Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet10Click(); } });
				UpdateBetChangedText(oldAmount);
			}
		}
	}

	void Bet200Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 80 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet500Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet100Click(); } });
				UpdateBetChangedText(oldAmount);
			}
		}
	}

	void Bet500Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 400 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet200Click(); } });
				UpdateBetChangedText(oldAmount);
			}
		}
	}

	void Bet1000Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 800 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1500Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet500Click(); } });
				UpdateBetChangedText(oldAmount);
			}
		}
	}

	void Bet1500Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1200 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				UpdateBetChangedText(oldAmount);
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1000Click(); } });
			}
		}
	}

	void Bet2000Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1600 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				UpdateBetChangedText(oldAmount);
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet1500Click(); } });
			}
		}
	}

	/**
	 * Top of the ladder: bet up stays on this step.
	 */
	void Bet2500Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 2000 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
				UpdateBetChangedText(oldAmount);
				// Points back to this method, so further bet up clicks repeat the same step.
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });

			}
		}
	}

	void PaytableClick() {
		// The 800x600 dialog starts a full height above y = 0 so it can pop in from there.
		PaytableDialog.SetBounds(0, -600, 800, 600);		
		PaytableDialog.BringToFront();
		PaytableDialog.PopIn();
		PaytableDialog.FadeIn();
		SESound.PlaySoundFX("sounds/buttonpress.ogg");		
	}

	void RemovePaytable() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		PaytableDialog.PopOut();
		PaytableDialog.FadeOut();

		SECore.DestroyGameWindow(hidePaytableFireworks);
		hidePaytableFireworks = null;

		SECore.DestroyGameWindow(gameRulesFireworks);
		gameRulesFireworks = null;
	}

	void DoubleupShows() {
		// Clear the handler so the shuffle sound plays only once per time the dialog is shown.
		DoubleUpDialog.SetOnTransitionEnd(null);
		SESound.PlaySoundFX("sounds/card_shuffle01.ogg");
	}

	void GambleClick() {
		if(!AutoPlay) {
			SESound.StopAllMusic();
			SESound.PlaySoundFX("sounds/buttonpress.ogg");

			DoubleUpDialog.SetBounds(0, -600, 800, 600);
			DoubleUpDialog.BringToFront();
			DoubleUpDialog.PopIn();
			DoubleUpDialog.FadeIn();
			DoubleUpDialog.Enable();
			DoubleUpDialog.SetOnTransitionEnd(new SECore.CSEEvent() {public void Process() { DoubleupShows(); }});
			DoubleUpDialog.SetModal(true);

			// Snap the counter to its target so the shown winnings match the amount handed to the
			// gamble.
			WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
			DoubleUp.BringToFront();
			DoubleUp.Gamble(Winnings);
			gambleButton.SetActive(false); //deactivate after use
			rouletteButton.SetActive(false);
			// With the timer disabled, SpinClick ignores spins until the gamble ends.
			GameTimer.Disable();
		}
	}

	void RouletteClick() {
		if(!AutoPlay) {
			SESound.StopAllMusic();
			SESound.PlaySoundFX("sounds/buttonpress.ogg");

			RouletteDialog.SetBounds(0, -600, 800, 600);
			RouletteDialog.SetTargetCoordinate(0);
			RouletteDialog.Enable();
			RouletteDialog.BringToFront();
			RouletteDialog.PopIn();
			RouletteDialog.FadeIn();
			RouletteDialog.SetModal(true);

			WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
			Roulette.Gamble(Winnings);
			gambleButton.SetActive(false); //deactivate after use
			rouletteButton.SetActive(false); //idem
			GameTimer.Disable();
		}
	}

	void AutoplayClick() {
		// While a feature runs, only the remembered autoplay state and the button image change.
		// AutoPlay itself is left as it is.
		if(FeatureActive) {
			AutoplayWasDown = !AutoplayWasDown;
			if(AutoplayWasDown) {
				autoplayButton.SetNormalID(1);
				autoplayButton.SetMouseoverID(1);

			}
			else {
				autoplayButton.SetNormalID(0);
				autoplayButton.SetMouseoverID(0);
			}

		}
		else {
			AutoPlay = !AutoPlay;
			// Turning autoplay on starts a spin at once if spinning is currently allowed.
			if(AutoPlay && spinButton.IsActive())
				SpinClick();

			if(AutoPlay) {
				autoplayButton.SetNormalID(1);
				autoplayButton.SetMouseoverID(1);
			}
			else {
				autoplayButton.SetNormalID(0);
				autoplayButton.SetMouseoverID(0);
			}
		}
	}

	void SpinClick() {
		if(DoubleUpDialog.IsEnabled() || RouletteDialog.IsEnabled()) { //double up or roulette is still running
			// Retry the spin 1000 platform timer units later, once the gamble dialogs have closed.
			AutoClickStart = TPlatform.GetInstance().Timer() + 1000;
			spinButton.SetActive(false);
		}
		else
		if(JackpotDialog != null && SECore.IsChild(WonAmount)) {
			//restart the jackpot counter just below its raised target
			WonAmount.SetCurrentValue(WonAmount.GetTargetValue() - 1);
			// The counter is left two below its new target, so it counts up again.
			WonAmount.SetTargetValue(WonAmount.GetTargetValue() + 1);
		}
		else
		if(GameTimer.IsEnabled() && !PaytableDialog.IsEnabled() && TutorialDialog == null) {    

			// A feature with no spins left cannot spin again.
			if(FeatureActive && (int)RemainingSpins <= 0) {

				spinButton.SetActive(false);
			}
			else {
				//close a new high score dialog that is still shown
				if(SECore.IsChild(NewHighScoreDialog)) {
					NewHighScoreDialog.PopOut();
					NewHighScoreDialog.FadeBackground(0.5f, 1);
					NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_BottomToTop);

					NewHighScoreDialog.SetOnTransitionEnd(null);
					NewHighScoreDialog = null;
				}
				else
					NewHighScoreDialog = null;

				// Outside features a 14th symbol (index 13) is removed before spinning.
				if(!FeatureActive && reelSet.GetSymbolCount() == 14) {
					reelSet.RemoveSymbol(13);
					reelSet.RandomizeReels(); //re-randomized because symbol 13 no longer exists
				}

				SESound.PlaySoundFX("sounds/buttonpress.ogg");

				for(int got = 0; got < 5; got++)
					SESound.StopMusic(WinMusic[got]);

				//destroy the fireworks (if there's any)
				SECore.DestroyGameWindow(exitFireworks);
				exitFireworks = null;

				SECore.DestroyGameWindow(betUpFireworks);
				betUpFireworks = null;

				SECore.DestroyGameWindow(betDownFireworks);
				betDownFireworks = null;

				SECore.DestroyGameWindow(spinFireworks);
				spinFireworks = null;

				SECore.DestroyGameWindow(paytableFireworks);
				paytableFireworks = null;

				SECore.DestroyGameWindow(bankFireworks);
				bankFireworks = null;

				SECore.DestroyGameWindow(gambleFireworks);
				gambleFireworks = null;

				SECore.DestroyGameWindow(rouletteFireworks);
				rouletteFireworks = null;

				SECore.DestroyGameWindow(autoplayFireworks);
				autoplayFireworks = null;

				if(!FeatureActive) {
					FreeGamesLabel.SetCaption("");
					WinningsCounter.SetCurrentValue(0.0);

					WinningsCounter.SetTargetValue(0.0);
					// Winnings of the previous spin are added to the score only now, and saved
					// before Winnings is cleared.
					Score[CurrentPlayerID] += Winnings.value;
					SessionWins[CurrentPlayerID] += Winnings.value;
					SaveGameData(false, false);
					Winnings.value = 0;
				}
				else {
					WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue()); 
					// Only the regular and free game types go on to spin here. The other feature
					// types return after the counter snap, with no spin and no spin consumed.
					if(GameType != TGameType.kFreeGames && GameType != TGameType.kRegularGames)
						return;
					RemainingSpins--;  
					String caption = (int)RemainingSpins + " " + SECore.GET_STRING("freeGames");
					FreeGamesLabel.SetCaption(caption);
				}

				//make sure the reels are really stopped
				while(reelSet.Running()) {
					// Loop until the reel set reports it has stopped.
					reelSet.Stop();
					reelSet.TerminateAnimations();
				}  

				if(!FeatureActive) {
					// Only spins outside features are charged.
					Score[CurrentPlayerID] -= BetAmount[CurrentPlayerID];  
					if(Score[CurrentPlayerID] < 0) {
						SESound.PlaySoundFX("sounds/cash.ogg");

						//rebuy from the bank
						Score[CurrentPlayerID] += BetAmount[CurrentPlayerID] * 10;
						BankBalance[CurrentPlayerID] -= BetAmount[CurrentPlayerID] * 10;
					}  
					SessionSpendings[CurrentPlayerID] += BetAmount[CurrentPlayerID];
					ScoreLabel.SetCaption(Score[CurrentPlayerID]);
				}

				reelSet.RandomizeReelsBack();

				//restore the wild reels back to regular symbols
				if(ReelsWild) {
					SECore.DestroyGameWindow(WildReels[0]);
					WildReels[0] = null;
					SECore.DestroyGameWindow(WildReels[1]);
					WildReels[1] = null;
					SECore.DestroyGameWindow(WildReels[2]);
					WildReels[2] = null;

					// Reels 1 to 3 get symbol 13 back in row 0 and are not spun this time.
					for(int i = 1; i < 4; i++)
						reelSet.SetReelItem(i, 0, 13);

					ReelsWild = false;

					// Reel 0 spins 9 and reel i (from 4 on) spins 18 + (i - 3) * 9, so reel 4
					// spins 27.
					reelSet.Spin(0, 0 + 9);
					for(int i = 4; i < reelSet.GetReelCount(); i++) 
						reelSet.Spin(i, 18 + ((i - 3) * 9));                                 
				}
				else {
					// Each reel spins 9 more than the one before: 18, 27, 36 and so on.
					for(int i = 0; i < reelSet.GetReelCount(); i++) 
						reelSet.Spin(i, 18 + (i * 9));
				}

				// PaylineButtons must hold at least one entry per payline.
				for(int i = 0; i < reelSet.GetPaylineCount(); i++)
					PaylineButtons[i].SetFlashing(false);

				bananasFound = 0;
				AutoClick = false;
				validPaylineCount = 0;
				GamesPlayed[CurrentPlayerID]++;

				CanEnable = false;
				// LastFeatureSpins counts regular spins, and CurrentFeatureSpins counts spins
				// within the current feature.
				if(!FeatureActive)
					LastFeatureSpins[CurrentPlayerID]++;
				else
					CurrentFeatureSpins++;

				DisableButtons();
				gambleButton.SetActive(false);
				rouletteButton.SetActive(false);

				// Ultra fast mode ends the spin right after it starts.
				if(ultraFastMode[CurrentPlayerID])
					reelSet.Terminate();
			}
		}
	}

	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(symbolID, apparitions, winnings, true));
	}

	/**
	 * The appearance count must be at least 1 because it indexes the payout table at count - 1.
	 * With divide set, the bet is split across paylines. For example, a power bet of 1, a bet of
	 * 4.0 and 20 paylines give 0.2, which times a table value of 50 and a multiplier of 1 pays 10.
	 * The method returns true only for a positive payout.
	 */
	boolean GetSymbolPayout(int symbolID, int appearences, SECore.FloatPtr winnings, boolean divide) {
		float betAmount = PowerBet * BetAmount[CurrentPlayerID];
		if(divide)
			betAmount /= reelSet.GetPaylineCount();
		winnings.value = WinMultiplier * betAmount * ItemSize.SymbolPayouts[ItemSize.PayLevel][symbolID][appearences - 1];
		return(winnings.value > 0);
	}

	/**
	 * Symbol callbacks 1 to 5 map to payout rows 0 to 4.
	 */
	boolean Symbol1Callback(int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(0, apparitions, winnings));
	}

	boolean Symbol2Callback(int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(1, apparitions, winnings));
	}

	boolean Symbol3Callback(int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(2, apparitions, winnings));
	}

	boolean Symbol4Callback(int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(3, apparitions, winnings));
	}

	boolean Symbol5Callback(int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(4, apparitions, winnings));
	}

	boolean ButterflyCallback(int apparitions, SECore.FloatPtr winnings) {
		// The bet is split across paylines only while the paytable dialog is enabled. Otherwise
		// the whole bet is the base.
		return(GetSymbolPayout(12, apparitions, winnings, PaytableDialog.IsEnabled()));  
	}

}

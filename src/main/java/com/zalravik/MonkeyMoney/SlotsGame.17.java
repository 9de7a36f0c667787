package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TXmlNode;

public class SlotsGame {
	static SlotsGame m = null;
	
	CSEReelSet reelSet = null;
	CSEImage background = null;
	
	CSEDialog BackgroundFadeDialog = null;
	CSEImage BackgroundFadeImage = null;
	
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;
	CSESlicedDialog SlicedDialog = null;
	CSEDialog OptionsScreen = null;
	CSELabel FreeGamesLabel = null;
	
	CSEImage MultiplierLabel = null;
	CSELabel JackpotLabel = null;
	CSEImage WalkingMonkey = null;
	
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;

	CSEImage []ButterflyRevealers = new CSEImage[15];

	int CurrentPlayerID = 0;
	int reelCount[] = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	float[] BetAmount = FULL_ZERO();
	boolean AutoPlay = false, AutoplayWasDown;
	boolean FeatureActive = false;
	boolean CoconutGames = false;
	
	enum TGameType {
		kRegularGames,
		kFreeGames,
		kButterflyFeature,
		kCoconutFeature,
		kJackpotFeature
	}
	
	TGameType GameType = TGameType.kRegularGames;

	long CurrentFeatureSpins;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float WinMultiplier = 1.0f;
	
	float[] PlayerHighScores = new float[10];
	
	
	int[] validPaylines = null;
	int validPaylineCount = 0;
	int currentPayline = 0;

	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int[] NamesCapacity = null;
	int CategoryCount = 0;
	int CategoryCapacity = 0;
	
	int CurrentReelMode = 0;
	int PrevReelMode = 0;
	
	void DeactivateFeature() {
		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		// The fade layer shows the feature background over the regular one. Setting it fully
		// opaque before FadeOut gives a cross-fade back to the normal background.
		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
		BackgroundFadeDialog.Enable();
		BackgroundFadeDialog.SetAlpha(1.0f);
		BackgroundFadeDialog.FadeOut();
		SESound.StopMusic("music/featuremusic.ogg");
		
		// These windows are nulled after being destroyed so later code sees they are gone instead
		// of touching freed windows.
		SECore.DestroyGameWindow(JackpotLabel);
		JackpotLabel = null;
		SECore.DestroyGameWindow(MultiplierLabel);
		MultiplierLabel = null;
		SECore.DestroyGameWindow(WalkingMonkey);
		WalkingMonkey = null;
		
		PrevReelMode = CurrentReelMode;
		// Running mean of feature spins. FeaturesPlayed must already count the feature that just
		// ended and be at least 1, or this divides by zero. The division is on longs, so it
		// truncates: a mean of 10 over 2 features plus a new run of 15 gives (20 + 15) / 3 = 11.
		AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
		
		WinMultiplier = 1.0f;

		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);

		// The per-reel list must have one limit per reel. The first three reels take the pay-level
		// scatter limit and the remaining reels allow 1.
		if(reelSet.GetReelCount() == 5) {
			reelSet.SetSymbolMaxShowsOnReels(5, 5, ItemSize.MaxScatters[ItemSize.PayLevel],
					ItemSize.MaxScatters[ItemSize.PayLevel],
					ItemSize.MaxScatters[ItemSize.PayLevel],
					1, 1);
		} else {
			reelSet.SetSymbolMaxShowsOnReels(5, 6, ItemSize.MaxScatters[ItemSize.PayLevel],
					ItemSize.MaxScatters[ItemSize.PayLevel],
					ItemSize.MaxScatters[ItemSize.PayLevel],
					1, 1, 1);
		}

		reelSet.FullHighlight();
		validPaylineCount = 0;

		if(CoconutGames) {
			FreeGamesLabel.SetCaption(SECore.GET_STRING("coconutGamesComplete"));
		} else {
			FreeGamesLabel.SetCaption(SECore.GET_STRING("freeGamesComplete"));
		}
		
		FeatureActive = false;
		CoconutGames = false;
		GameType = TGameType.kRegularGames;
		// Autoplay goes back to its state from before the feature, and the button image follows
		// it.
		AutoPlay = AutoplayWasDown;
		if(AutoPlay) {
			autoplayButton.SetNormalID(1);
			autoplayButton.SetMouseoverID(1);
		} else {
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}
		Set2DMode();
		
		if(Winnings.value > 0.0f) {
			gambleButton.SetActive();
			rouletteButton.SetActive();
		}
		
		// Index 0 is treated as the top score and index 9 as the lowest. The dialog needs both a
		// win over 1000 and a new top score. Reaching the lowest entry is enough to update the
		// table.
		if((Winnings.value > 1000.0f) && (Winnings.value > PlayerHighScores[0])) {
			TriggerNewHighscoreDialog();
		}
		if(Winnings.value >= PlayerHighScores[9]) {
			UpdateHighScores();
		}
	}
	
	void DisableButtons() {
		spinButton.SetActive(false);
		betUpButton.SetActive(false);
		betDownButton.SetActive(false);
	}
	
	void EnableButtons() {
		spinButton.SetActive();
		// Bets stay within 1 to 500. A button is only enabled while a step in its direction is
		// still possible.
		if(BetAmount[CurrentPlayerID] < 500.0f)
			betUpButton.SetActive();
		if(BetAmount[CurrentPlayerID] > 1)
			betDownButton.SetActive();
	}
	
	/**
	 * These event classes forward to the static instance m, which must be set before any of them
	 * fires.
	 */
	public static class PlayNextSoundPart extends SECore.CSEEvent {
		public void Process() {
			m.mPlayNextSoundPart();
		}
	}
	
	void HideTheSlicedDialog() {
		SlicedDialog.PopOut();
	}
	
	public static class UpdateMonkeys extends SECore.CSEEvent {
		public void Process() {
			m.mUpdateMonkeys();
		}
	}
	
	public static class CheckCoconutAutoplay extends SECore.CSEEvent {
		public void Process() {
			m.mCheckCoconutAutoplay();
		}
	}
	
	public static class UpdateBoulders extends SECore.CSEEvent {
		public void Process() {
			m.mUpdateBoulders();
		}
	}
	
	public static class PlayBoulderFlySound extends SECore.CSEEvent {
		public void Process() {
			m.mPlayBoulderFlySound();
		}
	}
	
	public static class DeactivateButterflyFeature extends SECore.CSEEvent {
		public void Process() {
			m.mDeactivateButterflyFeature();
		}
	}
	
	public static class ActivateCoconutFeature extends SECore.CSEEvent {
		public void Process() {
			m.mActivateCoconutFeature();
		}
	}
	
	public static class UpdateJackpotTimer extends SECore.CSEEvent {
		public void Process() {
			m.mUpdateJackpotTimer();
		}
	}
	
	public static class ActivateTheGameTimer extends SECore.CSEEvent {
		public void Process() {
			m.mActivateTheGameTimer();
		}
	}
	
	public static class RemoveWildReels extends SECore.CSEEvent {
		public void Process() {
			m.mRemoveWildReels();
		}
	}
	
	public static class ActivateJackpotFeature extends SECore.CSEEvent {
		public void Process() {
			m.mActivateJackpotFeature();
		}
	}
	
	public static class ActivateJackpotAwarded extends SECore.CSEEvent {
		public void Process() {
			m.mActivateJackpotAwarded();
		}
	}
	
	public static class CheckButterflyAutoplay extends SECore.CSEEvent {
		public void Process() {
			m.mCheckButterflyAutoplay();
		}
	}
	
	public static class TriggerStaticJackpot extends SECore.CSEEvent {
		public void Process() {
			m.mTriggerStaticJackpot();
		}
	}
	
	public static class TriggerStaticCoconut extends SECore.CSEEvent {
		public void Process() {
			m.mTriggerStaticCoconut();
		}
	}
	
	public static class AddMenuRocks extends SECore.CSEEvent {
		public void Process() {
			m.mAddMenuRocks();
		}
	}
	
	CSEImage[] PaylineButtons;
	
	public class CLICK_REVEALER extends SECore.CSEEvent {
		private int mID;
		public CLICK_REVEALER(int id){ mID = id; }
		public void Process() {
			// The flag allows one pick only. The autoplay check is unregistered so it cannot pick
			// a second revealer. Clearing the hotspots blocks further clicks while the animation
			// plays.
			if(CanSelectRevealer) {
				SECore.UnregisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>(){}.GetInstance());
				CanSelectRevealer = false;
				ButterflyRevealers[mID].SetAnimationSpeed(0.25f);
				ButterflyRevealers[mID].SetAnimation(true, false);
				ButterflyRevealers[mID].SetOnAnimationEnd(new SECore.CSEEvent(){ public void Process() {ShowButterflyBonus();}});
				ButterflyRevealers[mID].ClearHotspots();
				LastRevealer = mID;
				SESound.PlaySoundFX("sounds/qwoosh.ogg");
			}
		}
	};
	
	boolean CanSelectRevealer;
	int LastRevealer;
	
	public static class ResetTutorialButtons extends SECore.CSEEvent {
		public void Process() {
			m.mResetTutorialButtons();
		}
	}
	
	public static class AddTextSparkle extends SECore.CSEEvent {
		public void Process() {
			m.mAddTextSparkle();
		}
	}
	
	void Set5Reels() {
		// Changing reels is allowed only while the reels are idle and no feature is active.
		if((!reelSet.IsEnabled() || !reelSet.Running()) && !FeatureActive) {
			if(validPaylineCount != 0) {
				// The flashing payline is stopped before the list is dropped, because
				// validPaylines is null afterwards.
				PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
				validPaylineCount = 0;
				validPaylines = null;
			}
			reelCount[CurrentPlayerID] = 5;
			reelSet.SetReelCount(5);
			reelSet.SetVisibleSymbols(3);
			reelSet.RandomizeReels();
			// The checkboxes are only touched when the options screen exists.
			if(OptionsScreen != null) {
				Play5Reel.SetChecked(true);
				Play6Reel.SetChecked(false);
			}
			
		}
	}
	
	void Set6Reels() {
		if((!reelSet.IsEnabled() || !reelSet.Running()) && !FeatureActive) {
			if(validPaylineCount != 0) {
				PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
				validPaylineCount = 0;
				validPaylines = null;
			}
			reelCount[CurrentPlayerID] = 6;
			reelSet.SetReelCount(6);
			reelSet.SetVisibleSymbols(3);
			reelSet.RandomizeReels();
			if(OptionsScreen != null) {
				Play5Reel.SetChecked(false);
				Play6Reel.SetChecked(true);
			}
		}
	}
	
	/**
	 * Sorts the range start..end inclusive. The element at end is the pivot, and it always sits at
	 * whichever of first/last is not moving. Each swap carries it to the other end and flips which
	 * side advances. When first meets last the pivot is in its final place, so both recursive
	 * calls skip it.
	 */
	void QuickSort(int categoryID, int start, int end) {
		if(start >= end)
			return;
		int first = start;
		int last = end;
		boolean burnLeft = true;
		while(first < last) {
			// compareTo orders by UTF-16 code units, so the order is case-sensitive and uppercase
			// sorts before lowercase.
			if(CreditsNames[categoryID][first].compareTo(CreditsNames[categoryID][last]) > 0) {
				String temp = CreditsNames[categoryID][first];
				CreditsNames[categoryID][first] = CreditsNames[categoryID][last];
				CreditsNames[categoryID][last] = temp;
				if(burnLeft)
					burnLeft = false;
				else
					burnLeft = true;
			}
			if(burnLeft)
				first++;
			else
				last--;
		}
		QuickSort(categoryID, start, first - 1);
		QuickSort(categoryID, first + 1, end);
	}
	
	void SortCreditsNames() {
	}
	
	void LoadCreditsNames(String fileName) {
		CategoryCount = 0;
		NamesCount = null;
		TXmlNode root = new TXmlNode();
		root.ParseFile("credits.xml");
		if (root.HasChildren()) {
			TXmlNode categories = root.GetChild("Categories");
			if (categories != null) {
				categories.ResetChildren();
				TXmlNode category;
				do {
					category = categories.GetNextChild();
					if (category == null) {
						break;
					}

					if ("Category".equals(category.GetName())) {
						if (CategoryCount == CategoryCapacity) {
							if(CategoryCapacity == 0) {
								CategoryCapacity = 4;
								NamesCapacity = new int[4];
								NamesCount = new int[4];
								CreditsNames = new String[4][];
							} else {
								int[] tempCount = NamesCount;
								int[] tempCapacity = NamesCapacity;
								String[][] tempNames = CreditsNames;
								CategoryCapacity += 4;
								NamesCapacity = new int[CategoryCapacity];
								NamesCount = new int[CategoryCapacity];
								CreditsNames = new String[CategoryCapacity][];
								// Only the first CategoryCount entries are filled, so only those
								// are copied across.
								System.arraycopy(tempCapacity, 0, NamesCapacity, 0, CategoryCount);
								System.arraycopy(tempCount, 0, NamesCount, 0, CategoryCount);
								System.arraycopy(tempNames, 0, CreditsNames, 0, CategoryCount);
								tempCount = null;
								tempCapacity = null;
							}
						}
						// Slot 0 of each category holds its title; the names follow from slot 1
						NamesCount[CategoryCount] = 1;
						NamesCapacity[CategoryCount] = 8;
						CreditsNames[CategoryCount] = new String[8];
						CreditsNames[CategoryCount][0] = category.GetAttribute("name");
						category.ResetChildren();
						TXmlNode item;
						do {
							item = category.GetNextChild();
							if(item == null)
								break;
							if("item".equals(item.GetName())) {
								String Name = item.GetAttribute("name");
								// The array starts with 8 slots and the title takes one, so the
								// eighth item grows it to 16.
								if(NamesCount[CategoryCount] == NamesCapacity[CategoryCount]) {
									String[] tempNames = CreditsNames[CategoryCount];
									NamesCapacity[CategoryCount] += 8;
									CreditsNames[CategoryCount] = new String[NamesCapacity[CategoryCount]];
									System.arraycopy(tempNames, 0, CreditsNames[CategoryCount], 0, NamesCount[CategoryCount]);
								}
								CreditsNames[CategoryCount][NamesCount[CategoryCount]] = Name;
								NamesCount[CategoryCount]++;
							}
						} while(true);
						CategoryCount++;
					}
				} while(true);
			}
		}
		for(int i = 0; i < CategoryCount; i++) {
			// Starting at 1 keeps each category title in slot 0. A category with no items has a
			// count of 1, giving the range 1..0, which returns at once.
			QuickSort(i, 1, NamesCount[i] - 1);
		}
	}
}

package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;

/**
 * Main slot-game screen: builds the reels, buttons and labels, and runs the help and step-by-step
 * tutorial overlays.
 */
public class SlotsGame {
	// Fonts
	CSEFont ArialMed;
	CSEFont VerdanaMed;
	
	// Major game components
	CSEReelSet reelSet = null;
	CSEImage ButtonsImage = null;
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;
	CSEButton quitButton = null;
	CSEButton bankButton = null;
	CSESlicedDialog RulesDialog = null;
	CSEDialog TutorialDialog = null;
	
	CSELabel BetLabel = null;
	CSELabel ScoreLabel = null;
	CSECounter WinningsCounter = null;
	CSEImage PowerBetImage = null;
	CSELabel FreeGamesLabel = null;
	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;
	CSEButton BankMyWins = null;
	CSEButton CountWins = null;
	
	// Game data
	int CurrentPlayerID = 0;
	/**
	 * One balance per player slot, each starting at 1000; CurrentPlayerID indexes this and
	 * BetAmount, so it must stay below 10.
	 */
	float Score[] = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
	boolean ShowTutorial = false;
	
	float BetAmount[] = FULL_ZERO();
	boolean FeatureActive = false;
	CSEDialog ButterflyDialog = null;
	CSETileDialog CoconutDialog = null;
	
	// Paylines data
	byte Paylines[];
	CSEImage PaylineButtons[];
	
	CSEImage TutorialImage;
	CSEDialog TutorialHighlight;
	
	void InitializeGameLabels()
	{
		BetLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("BetLabel", new CSELabel());
		ScoreLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("ScoreLabel", new CSELabel());
		WinningsCounter = SECore.CREATE_ORPHAN_GAME_WINDOW("WinningsCounter", new CSECounter(true));
		PowerBetImage = SECore.CREATE_ORPHAN_GAME_WINDOW("PowerBetImage", new CSEImage());
		PowerBetImage.SetGraphic(CSETexture.Get("graphics/bg-powerbets.jpg"), 17, 0);
		PowerBetImage.SetBounds(103, 3, 34, 34);
		
		BetLabel.SetFont(ArialMed, 28);
		ScoreLabel.SetFont(ArialMed, 28);
		WinningsCounter.SetFont(ArialMed);
		WinningsCounter.SetFontSize(28);
		
		BetLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
		ScoreLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
		WinningsCounter.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);

		BetLabel.SetShadow(true, 1.0f, 0.5f);
		ScoreLabel.SetShadow(true, 1.0f, 0.5f);
		WinningsCounter.SetShadow(true, 1.0f, 0.5f);
		
		BetLabel.SetBoundsRect(ItemSize.BetRect.x1, ItemSize.BetRect.y1, ItemSize.BetRect.x2, ItemSize.BetRect.y2);
		WinningsCounter.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		ScoreLabel.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		
		BetLabel.SetCaptionAutoFormat();
		ScoreLabel.SetCaptionAutoFormat();
		WinningsCounter.SetAlignment(CSEFont.Text_AlignLeft);
		
		BetLabel.SetCaption(10);
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		WinningsCounter.SetCurrentValue(0.0);
		
		FreeGamesLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("FreeGamesLabel", new CSELabel());
		FreeGamesLabel.SetFont(VerdanaMed, 32);
		FreeGamesLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 35, 800, 60);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}
	
	void CheckLeftPaylineButtons(TPoint mousePos, boolean Processed)
	{
		if (!spinButton.IsActive() || FeatureActive)
			return;
		
		// Left strip covers payline indices 0 to 12; the right strip covers 13 to 25, so Paylines
		// and PaylineButtonsArea need at least 26 entries.
		for (int i = 0; i < 13; i++)
		{
			// TRect is built as x, y, width, height and then turned into corners. The 129 matches
			// the top of the strip button set in InitializePaylineButtons, so change both
			// together.
			TRect PlayLine = new TRect(0, PaylineButtonsArea[i].y - 129, 37, 29);
			PlayLine.x2 += PlayLine.x1;
			PlayLine.y2 += PlayLine.y1;
			if (PlayLine.Contains(mousePos))
			{
				// Clears any earlier highlight so only one line is shown, then stops at the first
				// hit.
				reelSet.NoHighlights();
				reelSet.HighlightPayline(Paylines[i]);
				return;
			}
		}
	}
	
	void CheckRightPaylineButtons(TPoint mousePos, boolean Processed)
	{
		if (!spinButton.IsActive() || FeatureActive)
			return;
		
		for (int i = 13; i < 26; i++)
		{
			TRect PlayLine = new TRect(0, PaylineButtonsArea[i].y - 129, 37, 29);
			PlayLine.x2 += PlayLine.x1;
			PlayLine.y2 += PlayLine.y1;
			if (PlayLine.Contains(mousePos))
			{
				reelSet.NoHighlights();
				reelSet.HighlightPayline(Paylines[i]);
				return;
			}
		}
	}
	
	/**
	 * PaylineButtons must already be allocated with 26 slots, and reelSet must exist, before this
	 * runs.
	 */
	void InitializePaylineButtons()
	{	
		CSETexture buttons = CSETexture.Get("graphics/paylinebuttons.png");
		int i;
		for (i = 0; i < 13; i++)
		{
			PaylineButtons[i] = SECore.CREATE_GAME_WINDOW("PaylineButtons" + i, new CSEImage(buttons, 0, 0, false), true);
			PaylineButtons[i].SetBounds(0, PaylineButtonsArea[i].y, 49, 29);
			// The texture is half the on-screen size. For example, y = 123 takes texels 0 to 14.5,
			// which is 29 screen pixels times 0.5. The left half of the texture (0 to 24) is for
			// left buttons.
			PaylineButtons[i].SetSubRect(true, 0, (PaylineButtonsArea[i].y - 123) * 0.5f, 24.0f, (PaylineButtonsArea[i].y - 94) * 0.5f);
		}
		for (i = 13; i < 26; i++)
		{
			PaylineButtons[i] = SECore.CREATE_GAME_WINDOW("PaylineButtons" + i, new CSEImage(buttons, 0, 0, false), true);
			PaylineButtons[i].SetBounds(751, PaylineButtonsArea[i].y, 49, 29);
			// Right-side buttons use the texture's right half, 24 to 48, with the same vertical
			// mapping.
			PaylineButtons[i].SetSubRect(true, 24.0f, 0.5f * (PaylineButtonsArea[i].y - 123), 48.0f, 0.5f * (PaylineButtonsArea[i].y - 94));
		}
		
		CSEButton leftButtons = new CSEButton();
		leftButtons.SetBounds(6, 129, 37, 377);
		leftButtons.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			public void Process(TPoint p, boolean Processed)
			{
				CheckLeftPaylineButtons(p, Processed);
			}
		});
		
		CSEButton rightButtons = new CSEButton();
		rightButtons.SetBounds(758, 129, 37, 377);
		rightButtons.SetonMouseDown(new SECore.CSEMouseEvent()
		{
			public void Process(TPoint p, boolean Processed)
			{
				CheckRightPaylineButtons(p, Processed);
			}
		});
		
		SECore.AdoptChild(leftButtons);
		SECore.AdoptChild(rightButtons);
		
		// Run after the strips are adopted so the reels stay drawn above them.
		reelSet.BringToFront();
	}
	
	/**
	 * Frame layout of every button sheet: 0 is normal and mouseover, 1 is pressed, 2 is disabled;
	 * height is one frame.
	 */
	void InitializeGameButton(CSEButton button, String image, int height)
	{
		button.SetGraphic(CSETexture.Get(image));
		button.GetImageSet().SetPatternHeight(height);
		button.SetNormalID(0);
		button.SetMouseoverID(0);
		button.SetMousedownID(1);
		button.SetDisabledID(2);
	}
	
	void LoadGameScreen()
	{
		ButtonsImage = SECore.CREATE_ORPHAN_GAME_WINDOW("ButtonsImage", new CSEImage(CSETexture.Get("graphics/buttons-back.png")));
		ButtonsImage.SetBounds(0, 510, 800, 90);
		
		betUpButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton", new CSEButton());
		InitializeGameButton(betUpButton, "graphics/buttons-betup.png", 43);
		
		betDownButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton", new CSEButton());
		InitializeGameButton(betDownButton, "graphics/buttons-betdown.png", 43);
		
		bankButton = SECore.CREATE_ORPHAN_GAME_WINDOW("bankButton", new CSEButton());
		bankButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				OptionsClick();
			}
		});
		
		BankMyWins = SECore.CREATE_ORPHAN_GAME_WINDOW("BankMyWins", new CSEButton());
		
		// Default handlers. The switch below replaces them only for bets of 5, 20, 100, 200, 300,
		// 400 and 500; any other amount keeps this pair.
		betUpButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				Bet100Click();
			}
		});
		
		betDownButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				Bet10Click();
			}
		});
		
		// The cast truncates, so a bet of 20.5 takes the 20 branch.
		switch ((int)BetAmount[CurrentPlayerID])
		{
		case 5:
			betUpButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
					Bet200Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet10Click();
				}
			});
			break;
		case 20:			
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet500Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet100Click();
				}
			});
			break;
		case 100:
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet1000Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet200Click();
				}
			});
			break;
				
		case 200:
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet1500Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet500Click();
				}
			});
			break;
		case 300:
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet2000Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet1000Click();
				}
			});
			break;
		case 400:
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet2500Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet1500Click();
				}
			});
			break;
		case 500:
			betUpButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet2500Click();
				}
			});
			betDownButton.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					Bet2000Click();
				}
			});
			break;
		default:
			break;
		}
		
		// Up is disabled from 500 upward and down at 1 or less, whatever handler was set above.
		if (BetAmount[CurrentPlayerID] < 500)
			betUpButton.SetActive();
		else
			betUpButton.SetActive(false);
		
		if (BetAmount[CurrentPlayerID] > 1)
			betDownButton.SetActive();
		else
			betDownButton.SetActive(false);
		
		CountWins = SECore.CREATE_ORPHAN_GAME_WINDOW("CountWins", new CSEButton());
		CountWins.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				InstaCountWins();
			}
		});
		
		gambleButton = SECore.CREATE_ORPHAN_GAME_WINDOW("gambleButton", new CSEButton());
		gambleButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				GambleClick();
			}
		});
		InitializeGameButton(gambleButton, "graphics/buttons-gamble.png", 43);
		gambleButton.SetActive(false);
		
		rouletteButton = SECore.CREATE_ORPHAN_GAME_WINDOW("rouletteButton", new CSEButton());
		rouletteButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				RouletteClick();
			}
		});
		InitializeGameButton(rouletteButton, "graphics/buttons-roulette.png", 43);
		rouletteButton.SetActive(false);
		
		autoplayButton = SECore.CREATE_ORPHAN_GAME_WINDOW("autoplayButton", new CSEButton());
		autoplayButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				AutoplayClick();
			}
		});
		InitializeGameButton(autoplayButton, "graphics/buttons-autoplay.png", 43);
		
		spinButton = SECore.CREATE_ORPHAN_GAME_WINDOW("spinButton", new CSEButton());
		spinButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				SpinClick();
			}
		});
		InitializeGameButton(spinButton, "graphics/buttons-spin.png", 52);
		
		quitButton = SECore.CREATE_ORPHAN_GAME_WINDOW("quitButton", new CSEButton());
		quitButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ExitClick();
			}
		});
		InitializeGameButton(quitButton, "graphics/buttons-menu.png", 52);
		
		gambleButton.SetBounds(44, 516, 161, 86);
		rouletteButton.SetBounds(192, 516, 161, 86);
		autoplayButton.SetBounds(341, 516, 161, 86);
		betUpButton.SetBounds(562, 516, 87, 86);
		betDownButton.SetBounds(489, 516, 87, 86);
		spinButton.SetBounds(635, 508, 166, 103);
		quitButton.SetBounds(-6, 502, 63, 104);
		
		bankButton.SetBoundsRect(0, 0, 100, 100);
		
		// These invisible buttons sit over the balance and win labels, so clicking the numbers
		// banks or counts wins.
		BankMyWins.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		CountWins.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		
		reelSet.Enable();
		reelSet.BringToFront();
	}
	
	void HideGameRules()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		RulesDialog.PopOut();
	}
	
	void ShowTutorials()
	{
		// The release handler is set after the pop-out starts, so TutorialsClick follows the
		// closing rules screen. HideGameRules closes it without this.
		RulesDialog.PopOut();
		RulesDialog.SetOnRelease(new SECore.CSEEvent() {
			public void Process() {
				TutorialsClick();
			}
		});
	}
	
	void HelpClick()
	{
		// Prevents a second rules dialog while one is already attached.
		if (SECore.IsChild(RulesDialog))
			return;
		
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		RulesDialog = new CSESlicedDialog();
		RulesDialog.SetBecomeOpaque(true);
		
		CSEImage rulesBackground = new CSEImage(CSETexture.Get("graphics/howtoplay.jpg"));
		rulesBackground.SetBounds(0, 0, 800, 600);
		
		// These hotspots use corner coordinates, not width and height.
		TRect helpHotspot = new TRect(410, 537, 554, 574);
		rulesBackground.AddHotspot(helpHotspot, new SECore.CSEEvent() {
			public void Process() {
				HideGameRules();
			}
		});
		
		TRect tutorialHotspot = new TRect(239, 537, 381, 573);
		rulesBackground.AddHotspot(tutorialHotspot, new SECore.CSEEvent() {
			public void Process() {
				ShowTutorials();
			}
		});
		
		SECore.AdoptChild(RulesDialog);
		RulesDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
		RulesDialog.SetBounds(0, 0, 800, 600);
		RulesDialog.AdoptChild(rulesBackground);
		RulesDialog.PopIn();
	}
	
	/**
	 * Must run before SET_MASK. It makes a fresh TutorialHighlight that later masks attach to, and
	 * it raises TutorialImage last so the masks never cover it.
	 */
	public void PREPARE_TUTORIAL(int newx, int newy)
	{
		TPoint pos = TutorialImage.GetWindowPos();
		// Moves the tutorial picture from where it is now to newx, newy, keeping its 413 by 288
		// size.
		TutorialImage.SetScaling(new TRect(pos.x, pos.y, 413, 288), new TRect(newx, newy, 413, 288), 20.0f);
		
		TutorialDialog.BringToFront();
		
		TutorialHighlight = new CSEDialog(true);
		TutorialDialog.AdoptChild(TutorialHighlight);
		
		TutorialImage.BringToFront();
	}
	
	/**
	 * Each mask darkens one rectangle; whatever no mask covers is the highlighted area.
	 */
	public void SET_MASK(int x, int y, int w, int h)
	{
		CSEImage mask = new CSEImage(CSETexture.Get("graphics/mask.png"), 0, 0, false);
		mask.SetBounds(x, y, w, h);
		mask.SetColor(0.75f, 0, 0, 0);
		TutorialHighlight.AdoptChild(mask);
	}
	
	void ContinueSpinTutorial()
	{
		PREPARE_TUTORIAL(0, 312);
		// Leaves x 645 to 800 of the bottom bar uncovered, where the spin button sits at 635
		// onward.
		SET_MASK(0, 510, 645, 90);
	}
	
	void ShowSpinTutorial()
	{
		// While the main-menu timer is still attached, the game is started first and only the
		// ShowTutorial flag is set.
		if (SECore.IsChild(MainMenuTimer))
		{
			PlayClick();
			ShowTutorial = true;
		}
		else
			ContinueSpinTutorial();
	}
	
	void ShowPaylinesTutorial()
	{
		PREPARE_TUTORIAL(100, 100);
		// The three masks leave two side bands uncovered, x 0 to 60 and 740 to 800, where the
		// payline buttons sit at 0 to 49 and 751 to 800.
		SET_MASK(0, 0, 800, 135);
		SET_MASK(60, 135, 680, 380);
		SET_MASK(0, 510, 800, 90);
	}
	
	void ShowPaylineOneTutorial()
	{
		PREPARE_TUTORIAL(0, 312);
		SET_MASK(53, 250, 695, 256);
		
		Set2DMode();
		Set5Reels();
	}
	
	void ShowBetTutorial()
	{
		PREPARE_TUTORIAL(100, 250);
		// Leaves x 497 to 642 of the bottom bar visible, over the bet buttons at 489 to 649.
		SET_MASK(0, 510, 497, 90);
		SET_MASK(642, 510, 158, 90);
	}
	
	void ShowFundsTutorial()
	{
		PREPARE_TUTORIAL(0, 312);
	}
	
	void ShowWildcardTutorial()
	{
		PREPARE_TUTORIAL(380, 150);
		// Reel columns are 695 / 5 = 139 wide from x 53, and rows are 128 high from y 122. The
		// only uncovered cell block is x 53 to 331 in the middle band, which is reels 0 and 1.
		SET_MASK(53, 122, 695, 128);
		SET_MASK(331, 250, 417, 128);
		SET_MASK(53, 378, 695, 128);
		
		Set2DMode();
		Set5Reels();
		
		reelSet.SetBoundsRect(ItemSize.ReelsetRect.x1, ItemSize.ReelsetRect.y1, ItemSize.ReelsetRect.x2, ItemSize.ReelsetRect.y2);
		reelSet.SetReelItem(0, 1, 8); // Wildcards
		reelSet.SetReelItem(1, 1, 8);
		reelSet.SetAnimationLoop(0, 1, false);
		reelSet.SetReelItemAnimation(0, 1, true, false);
	}
	
	void ShowButterflyScatterTutorial()
	{
		SESound.StopAllMusic();
		
		// The dialog may already be gone; the fields are nulled so later null checks hold.
		if (ButterflyDialog != null)
			ButterflyDialog.SetOpaque(false);
		
		SECore.DestroyGameWindow(ButterflyDialog);
		ButterflyDialog = null;
		
		GameTimer.Enable();
		
		PREPARE_TUTORIAL(0, 312);
		// Uncovered are the top band at x 53 to 331 and 609 to 748, which are reels 0, 1 and 4,
		// the three reels given item 12 below.
		SET_MASK(331, 122, 278, 128);
		SET_MASK(53, 250, 695, 256);
		
		Set2DMode();
		Set5Reels();
		
		// Randomized first so the forced items set next are not overwritten.
		reelSet.RandomizeReels();
		reelSet.SetReelItem(0, 2, 12);
		reelSet.SetReelItem(1, 2, 12); // Scatter
		reelSet.SetReelItem(4, 2, 12);
		
		reelSet.SetAnimationLoop(0, 2, false);
		reelSet.SetReelItemAnimation(0, 2, true, false);
	}
	
	void ShowButterflyFeatureTutorial()
	{
		if (ButterflyDialog != null)
			ButterflyDialog.SetOpaque(false);
		
		SECore.DestroyGameWindow(CoconutDialog);
		SECore.DestroyGameWindow(ButterflyDialog);
		CoconutDialog = null;
		ButterflyDialog = null;
		
		GameTimer.Enable();
		
		PREPARE_TUTORIAL(0, 312);
		TriggerButterflyFeature();
		ShowTutorial = true;
	}
}

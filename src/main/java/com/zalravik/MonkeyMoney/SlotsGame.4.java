package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;

public class SlotsGame {

  CSEFont VerdanaMed;

  CSEReelSet reelSet = null;

  CSEImage background = null;
  CSEImage ButtonsImage = null;
  CSEButton spinButton = null;
  CSEButton betUpButton = null;
  CSEButton betDownButton = null;
  CSEButton gambleButton = null;
  CSEButton rouletteButton = null;
  CSEButton autoplayButton = null;
  CSEButton quitButton = null;
  CSEButton bankButton = null;
  CSEDialog RouletteDialog = null;
  CSEDialog DoubleUpDialog = null;
  CSEDialog TutorialDialog = null;
  CSEDialog OptionsScreen = null;
  CSELabel BetLabel = null;
  CSELabel ScoreLabel = null;
  CSECounter WinningsCounter = null;

  CSEImage PowerBetImage = null;
  CSERealRoulette Roulette = null;
  CSELabel FreeGamesLabel = null;

  CSETimer GameTimer = null;

  CSETimer MainMenuTimer = null;

  // Fade Group stuff
  CSEButton BankMyWins = null;
  CSEButton CountWins = null;
  CSECheckBox WinCounterOn = null;
  CSECheckBox Play5Reel = null;
  CSECheckBox Play6Reel = null;

  // Feature Stuff
  CSEImage[] ButterflyRevealers = new CSEImage[15];

  ///////////////////////////////////////////////////////
  // SAVE DATA STUFF

  int CurrentPlayerID = 0;
  boolean[] winCounterOn = FULL_TRUE();
  int[] reelCount = {5,5,5,5,5,5,5,5,5,5};

  boolean ShowTutorial = false; // triggers after return to main menu

  ///////////////////////////////////////////////////////
  // MODS

  boolean ForcedJackpot = false;
  CSEDialog ButterflyDialog = null;
  CSETileDialog CoconutDialog = null;
  CSESlicedDialog JackpotDialog = null;

  ///////////////////////////////////////////////////////
  // TUTORIAL STUFF

  public static class TriggerStaticCoconut extends SECore.CSEEvent { public void Process() { SlotsGame.m.mTriggerStaticCoconut(); } }
  /**
   * Activates the coconut feature, then clears the coconut dialog's transition-end handler, so the
   * feature stays static for the tutorial. The tutorial dialog is raised so it stays above the
   * feature dialog.
   */
  void mTriggerStaticCoconut() {
    mActivateCoconutFeature();
    CoconutDialog.SetOnTransitionEnd(null);
    TutorialDialog.BringToFront();
  }

  /**
   * Used for both step 10 and step 12. It tears down the coconut and jackpot dialogs and nulls
   * both fields so later steps can test them. It also unregisters any pending coconut trigger, so
   * a step left within its delay cannot start the feature late.
   */
  void ShowCoconutWonTutorial() {
    SESound.StopAllMusic();
    SESound.StopAllSounds();

    SECore.DestroyGameWindow(CoconutDialog);
    SECore.DestroyGameWindow(JackpotDialog);
    CoconutDialog = null;
    JackpotDialog = null;

    ButterflyDialog.SetOpaque();
    // Keeps the butterfly dialog visible behind the tutorial after the coconut dialog is gone.
    SECore.UnregisterGlobalEvent(new SECore.FncPointer<TriggerStaticCoconut>() {}.GetInstance());

    PREPARE_TUTORIAL(0,312);

    // clear the revealer
    for (int i = 0; i < 15; i++)
      ButterflyRevealers[i].SetGraphic(null);
  }

  void ShowCoconutFeatureTutorial() {
    PREPARE_TUTORIAL(0,312);

    ButterflyRevealers[1].SetGraphic( CSETexture.Get("graphics/bonus-coconutfeature.jpg"),50,0);
    ButterflyRevealers[3].SetGraphic( CSETexture.Get("graphics/bonus-coconutfeature.jpg"),50,0);

    ButterflyRevealers[1].SetAnimationSpeed(0.25f);
    ButterflyRevealers[3].SetAnimationSpeed(0.25f);

    ButterflyRevealers[1].SetAnimation(true,false,true);
    ButterflyRevealers[3].SetAnimation(true,false,true);

    // One-shot event after a delay of 1000. Stepping away before it fires leaves it registered,
    // unless step 10 or 12 unregisters it.
    SECore.RegisterGlobalEvent(new SECore.FncPointer<TriggerStaticCoconut>() {}.GetInstance(),1000,false);
  }

  public static class TriggerStaticJackpot extends SECore.CSEEvent { public void Process() { SlotsGame.m.mTriggerStaticJackpot(); } }
  /**
   * ShowTutorial is set before the jackpot runs, so the tutorial reopens once the feature returns
   * to the main menu.
   */
  void mTriggerStaticJackpot() {
    ShowTutorial = true;
    mActivateJackpotFeature();
    TutorialDialog.BringToFront();
  }

  void ShowJackpotFeatureTutorial() {
    PREPARE_TUTORIAL(0,312);

    // The jackpot is reached from the butterfly feature. If that dialog is not shown, the feature
    // is started first and ForcedJackpot is set for it; the delayed trigger is only scheduled when
    // the dialog is already up.
    if (!SECore.IsChild(ButterflyDialog)) {
      ShowButterflyFeatureTutorial();
      ForcedJackpot = true;
    } else {
      ButterflyRevealers[1].SetGraphic( CSETexture.Get("graphics/bonus-jplay.jpg"),50,0);
      ButterflyRevealers[3].SetGraphic( CSETexture.Get("graphics/bonus-jplay.jpg"),50,0);

      ButterflyRevealers[1].SetAnimationSpeed(0.25f);
      ButterflyRevealers[3].SetAnimationSpeed(0.25f);

      ButterflyRevealers[1].SetAnimation(true,false,true);
      ButterflyRevealers[3].SetAnimation(true,false,true);

      SECore.RegisterGlobalEvent(new SECore.FncPointer<TriggerStaticJackpot>() {}.GetInstance(),1000,false);
    }
  }

  /**
   * A count of 14 means the big wildcard from step 15 is still at index 13. It is removed when
   * stepping back so the normal symbol set is restored.
   */
  void ShowBananaScatterTutorial() {
    if (reelSet.GetSymbolCount() == 14)
      reelSet.RemoveSymbol(13);

    PREPARE_TUTORIAL(0,312);
    SET_MASK(331, 122, 417, 128);
    SET_MASK(53, 250, 417, 128);
    SET_MASK(53, 378, 695, 128);

    if (ButterflyDialog != null)
      ButterflyDialog.SetOpaque(false);

    // Both dialogs are destroyed and nulled here, so the later null check on ButterflyDialog only
    // protects the SetOpaque call above.
    SECore.DestroyGameWindow(JackpotDialog);
    SECore.DestroyGameWindow(ButterflyDialog);
    JackpotDialog = null;
    ButterflyDialog = null;

    Set2DMode();
    Set5Reels();
    reelSet.RandomizeReels();
    reelSet.SetReelItem(0,2,5);
    reelSet.SetReelItem(1,2,5);
    reelSet.SetReelItem(3,1,5);
    reelSet.SetReelItem(4,1,5);
  }

  void ShowBigWildcardTutorial() {

    // Adds the big wildcard only below 14 symbols, so revisiting this step never adds it twice.
    // The size argument is 4 when the player's reel count is 7, otherwise 3.
    if (reelSet.GetSymbolCount() < 14)
      reelSet.AddSymbol(
          CSETexture.Get("graphics/featurewildcard.jpg"),
          68, 192, 0, null, null, false, true, reelCount[CurrentPlayerID] == 7?4:3, null, 0.1f);

    PREPARE_TUTORIAL(0,312);
    SET_MASK(53, 122, 139, 384);  // left side
    SET_MASK(609, 122, 139, 384); // right side

    Set2DMode();
    Set5Reels();
    reelSet.RandomizeReels();
    // Puts symbol 13 in row 0 of reels 1 to 3, and animates only the item on reel 1.
    reelSet.SetReelItem(1,0,13);
    reelSet.SetReelItem(2,0,13);
    reelSet.SetReelItem(3,0,13);
    reelSet.SetReelItemAnimation(1, 0, true, false);
  }

  void ShowChooseDoubleupTutorial() {
    if (reelSet.GetSymbolCount() == 14) // remove the big wildcard symbol
      reelSet.RemoveSymbol(13);

    // Closes the double-up screen when stepping back from step 17, so the reels are visible for
    // the masks.
    if (DoubleUpDialog.IsEnabled())
      DisableDoubleUp();

    Set2DMode();
    Set5Reels();
    reelSet.RandomizeReels();

    PREPARE_TUTORIAL(200,200);
    SET_MASK(0,510, 50,90);
    SET_MASK(198,510, 602,90);
  }

  void ShowDoubleupColorTutorial() {
    // Opens the gamble screen only if it is not already open, so moving between steps 17 and 18
    // does not reopen it. The tutorial is raised above the new dialog.
    if (!DoubleUpDialog.IsEnabled()) {
      GambleClick();
      TutorialDialog.BringToFront();
    }

    PREPARE_TUTORIAL(4,300);
  }

  void ShowDoubleupSuitTutorial() {
    if (!DoubleUpDialog.IsEnabled()) {
      GambleClick();
      TutorialDialog.BringToFront();
    }

    PREPARE_TUTORIAL(390,30);
  }

  void ShowChooseRouletteTutorial() {
    if (DoubleUpDialog.IsEnabled())
      DisableDoubleUp();

    if (RouletteDialog.IsEnabled())
      DisableRoulette();

    Set2DMode();
    Set5Reels();
    reelSet.RandomizeReels();

    PREPARE_TUTORIAL(200,200);
    SET_MASK(0,510, 198,90);
    SET_MASK(347,510, 453,90);
  }

  void ShowRouletteTutorial() {
    // Coming back from step 21 finds the roulette already open, so its ball is stopped instead of
    // reopening it.
    if (!RouletteDialog.IsEnabled())
      RouletteClick();
    else
      Roulette.StopBall();

    PREPARE_TUTORIAL(0,312);
  }

  void ShowRouletteSelectionTutorial() {
    Roulette.SpinBall();
    PREPARE_TUTORIAL(300,150);
  }

  void mResetTutorialButtons() {
    NextTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        ShowNextTutorial();
      }
    });

    PrevTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        ShowPrevTutorial();
      }
    });

    CloseTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        CloseTutorials();
      }
    });
  }

  public static class ResetTutorialButtons extends SECore.CSEEvent { public void Process() { SlotsGame.m.mResetTutorialButtons(); } }
  /**
   * Button handlers are removed at every step and restored by the delayed ResetTutorialButtons
   * event. Clicks during a step's animation are ignored: the delay is 100 for step 1, 2000 for 9,
   * 5000 for 13, and 1000 or 1500 elsewhere. Step 22 restores them at once, and step 23 closes.
   */
  void ActivateTutorial() {
    if (GameTimer != null)
      GameTimer.Disable();

    NextTutorial.SetonClick(null);
    PrevTutorial.SetonClick(null);
    CloseTutorial.SetonClick(null);

    // Update the text
    String buffer = "tutorial"+currentTutorial;
    TutorialLabel.SetCaption(SECore.GET_STRING(buffer));
    SECore.DestroyGameWindow(TutorialHighlight);
    TutorialHighlight = null;

    switch(currentTutorial) {
    case 1: // Welcome
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),100,false);

      // When the game is not at the main menu, it returns there and sets ShowTutorial so the
      // tutorial is shown again from the menu.
      if (!SECore.IsChild(MainMenuTimer)) {
        ReturnToMainMenu();
        ShowTutorial = true;
      }

      break;

    case 2: // spin button
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowSpinTutorial();
      break;

    case 3: // paylines
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowPaylinesTutorial();
      break;

    case 4: // 1 payline
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowPaylineOneTutorial();
      break;

    case 5: // bet
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowBetTutorial();
      break;

    case 6: // funds
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowFundsTutorial();
      break;

    case 7: // wildcard
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowWildcardTutorial();
      break;

    case 8: // butterfly scatter
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowButterflyScatterTutorial();
      break;

    case 9: // spinning butterfly revealer
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),2000,false);
      ShowButterflyFeatureTutorial();
      break;

    case 10:
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowCoconutWonTutorial();
      break;

    case 11: // spinning coconut feature
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowCoconutFeatureTutorial();
      break;

    case 12:
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1500,false);
      ShowCoconutWonTutorial();
      break;

    case 13: // jackpot feature
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),5000,false);
      ShowJackpotFeatureTutorial();
      break;

    case 14: // banana scatter
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowBananaScatterTutorial();
      break;

    case 15: // big wildcard
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowBigWildcardTutorial();
      break;

    case 16: // double up tutorial
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowChooseDoubleupTutorial();
      break;

    case 17: // double up colors
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowDoubleupColorTutorial();
      break;

    case 18: // double up suit
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowDoubleupSuitTutorial();
      break;

    case 19: // choose roulette tutorial
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowChooseRouletteTutorial();
      break;

    case 20: // Show Roulette
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowRouletteTutorial();
      break;

    case 21: // Roulette selection
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),1000,false);
      ShowRouletteSelectionTutorial();
      break;

    case 22: // Final Tutorial
      mResetTutorialButtons();
      Roulette.StopBall();
      break;

    case 23: // Exit
      CloseTutorials();
      break;
    }
  }

  ///////////////////////////////////////////////////////
  // TUTORIAL STUFF

  int currentTutorial;
  CSEImage TutorialImage;
  CSELabel TutorialLabel;
  CSEDialog TutorialHighlight;

  CSEButton NextTutorial;
  CSEButton PrevTutorial;
  CSEButton CloseTutorial;

  void ShowNextTutorial() {
    // Steps stay within 1 to 23. Next on step 23 re-runs 23, which closes the tutorials.
    currentTutorial = Math.min(23,currentTutorial+1);
    ActivateTutorial();
  }

  void ShowPrevTutorial() {
    currentTutorial = Math.max(1,currentTutorial-1);
    ActivateTutorial();
  }

  /**
   * Handlers are cleared first so no click can re-enter during the fade-out. The dialog deletes
   * itself after fading, so the field is nulled at once. The return to the main menu is deferred
   * to the fade end only when not already there.
   */
  void CloseTutorials() {
    CloseTutorial.SetonClick(null);
    NextTutorial.SetonClick(null);
    PrevTutorial.SetonClick(null);

    SECore.DestroyGameWindow(TutorialHighlight);
    TutorialHighlight = null;

    TutorialDialog.SetAutoDelete();
    TutorialDialog.FadeOut();

    if (!SECore.IsChild(MainMenuTimer)) {
      TutorialDialog.SetOnFadeEnd(new SECore.CSEEvent() {
        public void Process() {
          ReturnToMainMenu();
        }
      });
    }

    TutorialDialog = null;
  }

  void ShowFirstTutorial() {
    // Destroys any open tutorial dialog so only one exists before building a new one.
    if (SECore.IsChild(TutorialDialog)) {
      SECore.DestroyGameWindow(TutorialDialog);
      TutorialDialog = null;
    }

    TutorialDialog = new CSEDialog();
    TutorialDialog.SetModal(true);
    SECore.AdoptChild(TutorialDialog);

    TutorialImage = new CSEImage( CSETexture.Get("graphics/tutorial_dialog.png") );
    TutorialDialog.AdoptChild( TutorialImage );
    TutorialImage.SetBounds(0,312,413,288);

    TutorialLabel = new CSELabel("");
    TutorialLabel.SetFont(VerdanaMed, 22);
    TutorialLabel.SetBounds(31,60,363,151);
    TutorialLabel.SetCaptionAutoFormat(false);
    TutorialImage.AdoptChild(TutorialLabel);

    NextTutorial = new CSEButton();
    NextTutorial.SetBounds(161,228, 116,29);
    NextTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        ShowNextTutorial();
      }
    });

    PrevTutorial = new CSEButton();
    PrevTutorial.SetBounds(46,228, 116,29);
    PrevTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        ShowPrevTutorial();
      }
    });

    CloseTutorial = new CSEButton();
    CloseTutorial.SetBounds(278,228, 106,29);
    CloseTutorial.SetonClick(new SECore.CSEEvent() {
      public void Process() {
        CloseTutorials();
      }
    });

    TutorialImage.AdoptChild(NextTutorial);
    TutorialImage.AdoptChild(PrevTutorial);
    TutorialImage.AdoptChild(CloseTutorial);

    TutorialDialog.FadeIn();

    // Always starts from step 1, whatever step was last shown.
    currentTutorial = 1;
    ActivateTutorial();
  }

  void TutorialsClick() {
    if (!SECore.IsChild(MainMenuTimer)) {
      ReturnToMainMenu();
      ShowTutorial = true;
    } else {
      ShowFirstTutorial();
    }
  }

  void BuyNowClick() {
    TPlatform.GetInstance().OpenBrowser("http://itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=APP_ID&mt=8");
  }

  void InitializeGameMenu() {
    SECore.AdoptChild(ButtonsImage);
    SECore.AdoptChild(betUpButton);
    SECore.AdoptChild(betDownButton);
    SECore.AdoptChild(bankButton);
    SECore.AdoptChild(BankMyWins);
    SECore.AdoptChild(CountWins);
    SECore.AdoptChild(gambleButton);
    SECore.AdoptChild(rouletteButton);
    SECore.AdoptChild(autoplayButton);
    SECore.AdoptChild(spinButton);
    SECore.AdoptChild(quitButton);

    background.AdoptChild(BetLabel);
    background.AdoptChild(WinningsCounter);
    background.AdoptChild(ScoreLabel);
    background.AdoptChild(FreeGamesLabel);
    background.AdoptChild(PowerBetImage);

    // The power bet image starts disabled whenever the menu is built.
    PowerBetImage.Disable();

    GameTimer = new CSETimer();
    GameTimer.SetOnTickEvent(new SECore.CSEEvent() {
      public void Process() {
        GameTimerTick();
      }
    });
    SECore.AdoptChild(GameTimer);
  }

  ///////////////////////////////////////////////////////
  // SAVE AND LOAD DATA

  void HideOptionsScreen() {
    SESound.PlaySoundFX("sounds/buttonpress.ogg");
    // Saves before the options screen pops out. The field is nulled so the screen is rebuilt next
    // time.
    SaveGameData(false,true);
    OptionsScreen.PopOut();
    OptionsScreen = null;
  }

  void WinCounterOnClick() {
    SESound.PlaySoundFX("sounds/buttonpress.ogg");
    // Per-player settings are indexed by CurrentPlayerID; reelCount has 10 entries.
    winCounterOn[CurrentPlayerID] = WinCounterOn.GetChecked();
  }

  void Play5ReelClick() {
    // The reel count changes only while the reels are disabled or not spinning.
    if (!reelSet.IsEnabled() || !reelSet.Running()) {
      SESound.PlaySoundFX("sounds/buttonpress.ogg");

      if (Play5Reel.GetChecked()) { // turn on 5 reel
        Set5Reels();
        reelCount[CurrentPlayerID] = 5;
        Play6Reel.SetChecked(false);
      } else {
        Play6Reel.SetChecked(true);
        Play6ReelClick();
      }
    }
  }

  void Play6ReelClick() {
    if (!reelSet.IsEnabled() || !reelSet.Running()) {
      SESound.PlaySoundFX("sounds/buttonpress.ogg");

      if (Play6Reel.GetChecked()) { // turn on 6 reel
        Set6Reels();
        reelCount[CurrentPlayerID] = 6;
        Play5Reel.SetChecked(false);
      } else {
        Play5Reel.SetChecked(true);
        Play5ReelClick();
      }
    }
  }

}

package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;

public class SlotsGame
{

 CSEReelSet reelSet = null;
 CSEButton gambleButton = null;
 CSEButton rouletteButton = null;
 CSECounter WinningsCounter = null;

 CSEDialog PaytableDialog = null;
 CSELabel FreeGamesLabel = null;
 CSETimer GameTimer = null;



 int CurrentPlayerID = 0;
 /**
  * Per-player arrays are indexed by CurrentPlayerID.
  */
 boolean[] ultraFastMode = FULL_FALSE();
 boolean[] winCounterOn = FULL_TRUE();
 int[] reelCount = new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

 boolean ShowTutorial = false;

 long[] LastFeatureSpins = FULL_ZERO_LONG();
 float[] LargestWin = FULL_ZERO();
 float[] LargestFeatureWin = FULL_ZERO();


 short PowerBet = 1;
 short PowerBetGames = 0;

 boolean AutoPlay = false;
 boolean ActivateFeature = false;
 boolean FeatureActive = false;
 boolean CoconutGames = false;
 boolean CanEnable = false;
 boolean ActivateButterflyFeature = false;

 enum TGameType { kRegularGames , kFreeGames , kButterflyFeature , kCoconutFeature, kJackpotFeature };
 TGameType GameType = TGameType.kRegularGames;

 float RemainingSpins = 0.0f;
 /**
  * -1 means no retrigger target is pending.
  */
 int TargetSpins = -1;
 SECore.FloatPtr Winnings = new SECore.FloatPtr(0.0f);

 float[] PlayerHighScores = new float[10];

 int[] validPaylines = null;
 int validPaylineCount = 0;
 int currentPayline = 0;
 int paylineFlashTime = 0;

 String[] WinMusic = new String[5];
 
 CSEImage[] PaylineButtons;

 float JungleJackpot = 10000.0F;

 boolean ButterflyFeatureCallback(int apparitions, SECore.FloatPtr winnings)
 {
 boolean symbolDetected = false;
 if(PaytableDialog.IsEnabled())
 {

  symbolDetected = (apparitions >= 3);
 }
 else
 {
  // The threshold is 4 symbols unless exactly 3 symbols are visible per reel.
  if(apparitions >= (reelSet.GetVisibleSymbols() != 3 ? 4 : 3))
  {
   ShowTutorial = false;
   ActivateButterflyFeature = true;
   symbolDetected = true;
  }
 }



 return symbolDetected;
 }

 boolean Symbol6Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(5, apparitions, winnings, PaytableDialog.IsEnabled());
 }

 boolean Symbol6FeatureCallback(int apparitions, SECore.FloatPtr winnings)
 {
 boolean symbolDetected = false;

 if(PaytableDialog.IsEnabled())
 {

  // With the paytable open this only reports a hit and changes no game state.
  symbolDetected = (apparitions >= (reelCount[CurrentPlayerID] != 7 ? 3 : 4));
 }
 else
 {

  if(apparitions >= (reelCount[CurrentPlayerID] != 7 ? 3 : 4))
  {
   if(FeatureActive)
   {
    // A retrigger during the feature only sets a target, e.g. 10 remaining plus 4 symbols gives
    // 14; the caption still shows 10 and false is returned.
    TargetSpins = (int)(RemainingSpins + apparitions);
    FreeGamesLabel.SetCaption(String.valueOf((int)(RemainingSpins)) + " " + SECore.GET_STRING("freeGames"));
    return false;
   }
   else
   {
    ActivateFeature = true;
    CoconutGames = false;
   }
  }

  // Also reached when the count is below the threshold. Counts above 6 hit default and leave
  // RemainingSpins unchanged.
  TargetSpins = -1;
  switch(apparitions)
  {
   case 3: 
    // With 7 reels the threshold is 4, so three symbols award no spins.
    if(reelCount[CurrentPlayerID] < 7)
    {
     RemainingSpins = 15;
     LastFeatureSpins[CurrentPlayerID] = (int)RemainingSpins;
    }
   break;
   case 4:
    RemainingSpins = 20;
    LastFeatureSpins[CurrentPlayerID] = (int)RemainingSpins;
   break;
   case 5:
    RemainingSpins = 25;
    LastFeatureSpins[CurrentPlayerID] = (int)RemainingSpins;
   break;
   case 6:
    RemainingSpins = 30;
    LastFeatureSpins[CurrentPlayerID] = (int)RemainingSpins;
   break;
   default:
   break;
  }

  // Returns the field, which may still be true from an earlier call since it is not cleared here.
  symbolDetected = ActivateFeature;
 }
 return symbolDetected;
 }

 boolean Symbol7Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(6, apparitions, winnings);
 }

 boolean Symbol8Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(7, apparitions, winnings);
 }

 boolean Symbol9Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(8, apparitions, winnings);
 }

 boolean Symbol10Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(9, apparitions, winnings);
 }

 boolean Symbol11Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(10, apparitions, winnings);
 }

 boolean Symbol12Callback(int apparitions, SECore.FloatPtr winnings)
 {
 return GetSymbolPayout(11, apparitions, winnings);
 }

 void OnReelSpinEnd(int reelID) { }

  void TotemFireballCompleted(
  CSEEmitter emitter
 )
   
 {


 // The emitter's end position picks the reel cell whose symbol is animated.
 TVec2 position = emitter.GetPosition();

 TPoint reelPos = new TPoint();
 reelSet.GetSymbolAtXY((int)position.x, (int)position.y, reelPos);
 int reelID = reelPos.x;
 int symbolID = reelPos.y;

 reelSet.SetReelItemAnimation(reelID, symbolID, true, false);
 // Played once, starting from frame 0.1, before the game timer resumes.
 reelSet.SetAnimationLoop(reelID, symbolID, false);
 reelSet.SetReelItemAnimationFrame(reelID, symbolID, 0.1f);

 GameTimer.Enable();




 }

 void PaylineCheck()
 {


 float CurrentWinnings = 0.0f;
 CanEnable = true;
 validPaylineCount = 0;
 for(int i = 0; i < reelSet.GetPaylineCount(); ++i)
 {
  CSEReelSet.PaylineInfo nfo = reelSet.GetPaylineInfo(i);
  float f = nfo.PayAmount;
  // a payline containing wildcards pays three times
  CurrentWinnings += (((nfo.Wildcards > 0) ? 1 : 0) * 2 + 1)*f;
  if(nfo.PayAmount > 0.0f)
  {
   // validPaylines is sized in PaylineUpdater, so that must run before this, or the array is null.
   validPaylines[validPaylineCount] = i;
   ++validPaylineCount;
  }
 }


 CurrentWinnings += reelSet.GetSymbolPayInfo(5);

 CurrentWinnings += reelSet.GetSymbolPayInfo(12);

 if(FeatureActive)
 {

  // The jackpot grows only during the feature, by the pay level's factor times this spin's win,
  // then is capped at MaxJackpot.
  JungleJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * CurrentWinnings;
  JungleJackpot = Math.min(ItemSize.MaxJackpot, JungleJackpot);
  // Feature wins accumulate across spins; a regular spin replaces the total.
  Winnings.value += CurrentWinnings;
  LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
 }
 else
 {
  Winnings.value = CurrentWinnings;
  LargestWin[CurrentPlayerID] = Math.max(LargestWin[CurrentPlayerID], Winnings.value);
 }
 // The counter animates only when enabled for this player and there is a win; otherwise it snaps
 // to the value.
 if(winCounterOn[CurrentPlayerID] && (Winnings.value != 0))
 {
  WinningsCounter.SetTargetValue(Winnings.value, 0.3f);
 }
 else
 {
  WinningsCounter.SetCurrentValue(Winnings.value);
 }

 // Gamble and roulette are offered only for wins outside the feature.
 if((Winnings.value > 0) && !FeatureActive)
 {
  gambleButton.SetActive();
  rouletteButton.SetActive();
 }
 // The first winning line is shown now; the stored time drives cycling through the rest.
 if(validPaylineCount != 0)
 {
  paylineFlashTime = (int)TPlatform.GetInstance().Timer();
  currentPayline = 0;
  reelSet.AnimatePayline(validPaylines[0]);
  PaylineButtons[validPaylines[0]].SetFlashing(true);
 }



 if(GameType == TGameType.kFreeGames || GameType == TGameType.kRegularGames)
 {
  boolean somethingChanged = false;
  for(int i = 0; i < reelSet.GetReelCount() ; ++i)
  {
   for(int j = 0; j < reelSet.GetVisibleSymbols(); ++j)
   {
    switch(reelSet.GetSymbolID(i, j))
    {

     case 5:
      if(reelSet.IsReelItemAnimated(i, j))
      {
       reelSet.HighlightSymbol(i, j);
       somethingChanged = true;
      }
      if(!ultraFastMode[CurrentPlayerID])
      {
       if(AutoPlay)
       {
        reelSet.SetAnimationLoop(i, j, false);
       }
      }
     break;
     default:
     break;
    }
   }
  }

  // When no symbol 5 was highlighted and no line won, the whole reel set is highlighted.
  if(!somethingChanged && (validPaylineCount == 0))
  {
   reelSet.FullHighlight();
  }
 }
 if(!FeatureActive)
 {
  // A new top score above 10000 opens the dialog, unless a feature is about to start.
  if((Winnings.value > 10000) &&
   (Winnings.value > PlayerHighScores[0]) && !ActivateFeature)
  {
   TriggerNewHighscoreDialog();
  }


  // Index 9 is the last of the ten stored scores.
  if(Winnings.value >= PlayerHighScores[9])
  {
   UpdateHighScores();
  }

  if(Winnings.value != 0)
  {
   // The 5.0f range matches the five WinMusic entries.
   SESound.PlayMusic(WinMusic[(int)(SECore.RANDOM(5.0f))]);
  }
 }

 // Power bet games count down only on non-feature spins, and the multiplier returns to 1 when they
 // run out.
 if(PowerBetGames != 0 && !FeatureActive)
 {
  --PowerBetGames;
  if(PowerBetGames == 0)
  {
   PowerBet = 1;
  }
 }
 }

 void PaylineUpdater()
 {


 // Cells are numbered from 1, row by row: with 5 reels, 1-5 is the top row, 6-10 the middle and
 // 11-15 the bottom. Any other reel count adds no paylines.
 switch(reelSet.GetReelCount())
 {
  case 5:
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,2,3,4,5); // top
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,2,8,4,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,12,13,14,15); 
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,12,8,14,15); 
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,7,8,9,10); // middle
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,12,13,14,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,2,3,4,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,7,13,9,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,7,13,9,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,7,3,9,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,7,8,9,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,7,3,9,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,7,8,9,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,7,13,9,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,12,3,14,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,2,13,4,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,2,8,4,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,7,3,9,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,2,13,4,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,12,8,14,10);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,12,13,14,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,2,3,4,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11,7,3,4,5);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1,7,13,14,15);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6,2,13,14,15);

  break;
  // Six-reel lines pay both ways over 18 cells, three rows of six.
  case 6:
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,2,3,4,5,6); // top
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,8,9,10,11,12); // middle
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,14,15,16,17,18); // bottom
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,3,4,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,14,15,16,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,15,4,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,14,3,16,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,2,15,4,17,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,14,3,16,5,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,8,9,10,11,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,9,10,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,3,10,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,8,15,10,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,9,4,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,14,9,16,11,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,2,9,4,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,14,9,16,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,8,3,10,17,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,9,16,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,15,10,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,2,3,4,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,14,15,16,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,3,4,5,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,14,15,16,17,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,8,3,4,11,12);
  break;
  // These lines use six cells each across 24 cells, four rows of six.
  case 7:
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,2,3,4,5,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,8,9,10,11,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,14,15,16,17,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,20,21,22,23,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,9,10,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,14,15,16,17,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,3,10,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,14,21,16,23,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,20,15,22,17,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,9,4,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,8,15,10,17,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,14,9,16,11,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,2,21,4,23,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,20,3,22,5,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,2,3,4,5,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,20,21,22,23,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,14,3,16,5,18);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,8,21,10,23,12);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,14,9,10,17,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,8,15,16,11,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13,2,15,4,17,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,20,9,22,11,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1,2,9,10,5,6);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19,20,15,16,23,24);
  reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7,8,3,4,11,12);
  break;
  default:
  break;
 }
 if(validPaylines != null)
 {
  validPaylines = null;
 }
 // Sized after all AddPayline calls, so PaylineCheck can store every line index.
 validPaylines = new int[reelSet.GetPaylineCount()];
 }
}

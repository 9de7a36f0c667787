package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

/**
 * Holds per-player statistics and bet state, plus the stats and shortcuts dialogs. Every
 * per-player array has ten slots indexed by CurrentPlayerID, so that ID must stay in 0..9.
 */
public class SlotsGame {
 
  // Object Instances
	static SlotsGame m = null; 
	

	// Textures	
	CSETexture MonkeyWalkStart;
	CSETexture MonkeyWalkMove;
	CSETexture MonkeyWalkStop;
	CSETexture brightStar;
	CSETexture starGraphic; 
	CSETexture sparksGraphic; 
	CSETexture particleGraphic; 
	
	CSEReelSet reelSet = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;

	// Fonts
	
	CSEFont ArialBig;
	CSEFont ArialMed;
	CSEFont ArialSmall;	
	
	CSEFont VerdanaBig;
	CSEFont VerdanaMed;
	CSEFont VerdanaSmall;
	
	CSEFont OptionsFont; 

	CSEDialog StatsScreen = null;
	CSEDialog ShortcutsScreen = null;
	CSELabel BetLabel = null;
	CSELabel FreeGamesLabel = null;	

	int CurrentPlayerID = 0;

	// Game properties

	float[] Score = {1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F, 1000.0F};
	float[] BankBalance = {-1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F, -1000.0F,
			-1000.0F};
	float[] SessionSpendings = FULL_ZERO(); 
	float[] SessionWins = FULL_ZERO();
	/**
	 * Running time is kept in milliseconds; the stats screen divides by 1000, 60 and 60 to get
	 * hh:mm:ss.
	 */
	long[] SessionRunningTime = FULL_ZERO_LONG();
	long[] GamesPlayed = FULL_ZERO_LONG();
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();
	long[] LastFeatureSpins = FULL_ZERO_LONG();
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
	float[] LargestWin = FULL_ZERO();
	float[] LargestFeatureWin = FULL_ZERO();

		
	float[] BetAmount = FULL_ZERO();
	
	boolean FeatureActive = false;
	

	
	/**
	 * This is not indexed by player; the stats screen always reads slot 0.
	 */
	float[] PlayerHighScores = new float[10];
	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int[] NamesCapacity = null;
	int CategoryCount = 0;
	int CategoryCapacity = 0;
	
	/**
	 * Builds and shows the stats dialog only when none is open. The values are copied into the
	 * labels at build time, so the dialog shows a snapshot and is not refreshed while it stays
	 * open.
	 */
	void ShowStatsScreen() {
		if (StatsScreen == null) {
			StatsScreen = new CSEDialog(true);
			// The dialog starts at y = -500 with height 500, fully above the screen, and slides
			// down to y = 50.
			StatsScreen.SetBounds(100, -500, 600, 500);
			StatsScreen.SetTargetCoordinate(50.0f);
			StatsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			StatsScreen.SetPopupSpeed(20);
			SECore.AdoptChild(StatsScreen);
			StatsScreen.SetModal(true);
			StatsScreen.SetAutoDelete();
			

			// Background and title
			CSEImage statsBack = new CSEImage(CSETexture.Get("graphics/dialog.png")); 
			CSELabel title = new CSELabel();  
			title.SetCaptionAutoFormat(false);
			title.SetCaption(SECore.GET_STRING("stats_title"));
			title.SetFont(VerdanaMed, 24);
			title.SetBounds(15, 17, 240, 28);
			
			StatsScreen.AdoptChild(statsBack);
			StatsScreen.AdoptChild(title);
			
			
			
			statsBack.SetBounds(0, 0, 600, 500);
			TRect entireScreen = new TRect(230, 400+38, 376, 475);
			// Only this hotspot closes the dialog; clicks anywhere else on the background are
			// ignored.
			statsBack.AddHotspot(entireScreen, new SECore.CSEEvent() { public void Process() { 
				HideStatsScreen();
			} } );
			
			
			// Rows are 25 px apart, with an extra 20 px before the games-played and largest-win
			// groups. The rows land at 60, 85, 110, 135, 160, 205, 230, 255, 280, 305, 330, 375
			// and 400.
			float labelTop = 60;
			float labelStep = 25;
			
			float itemLeft = 30;
			float valueLeft = 300;
			
			
			{  // Balance display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_balance") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);		
				
				// Money values use auto-format; the count rows below set plain numbers without it.
				label1.SetCaptionAutoFormat();
				label1.SetCaption(BankBalance[CurrentPlayerID]);
			}
			labelTop += labelStep;
			{  // Score display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_credits") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);		
				
				label1.SetCaptionAutoFormat();
				label1.SetCaption(Score[CurrentPlayerID]);
			}
			labelTop += labelStep;
			{  // Session spendings display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_spendings") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);		
				
				label1.SetCaptionAutoFormat();
				label1.SetCaption(SessionSpendings[CurrentPlayerID]);
			}
			labelTop += labelStep;
			{  // Session wins display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_win") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaptionAutoFormat();
				label1.SetCaption(SessionWins[CurrentPlayerID]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;
			{  // Running time display (hh:mm:ss)
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_runtime") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				// Example: 3725000 ms gives h = 1, m = 2, s = 5, shown as 01:02:05. Hours are not
				// wrapped, so 100 hours or more shows three or more digits.
				String h = ""+(int)(SessionRunningTime[CurrentPlayerID] / (1000*60*60));
				String m = ""+(int)((SessionRunningTime[CurrentPlayerID] / (1000*60))%60);
				String s = ""+(int)((SessionRunningTime[CurrentPlayerID] / 1000)%60);
				// Each part is padded to at least two digits.
				if (h.length() < 2) h = "0"+h;
				if (m.length() < 2) m = "0"+m;
				if (s.length() < 2) s = "0"+s;
				label1.SetCaption(h+":"+m+":"+s);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep+20;
			{  // Games played display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_played") + " :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaption(GamesPlayed[CurrentPlayerID]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
				
				
			}
			labelTop += labelStep;
			{  // Features played display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_features")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				long temp = FeaturesPlayed[CurrentPlayerID];
				// The average is a long, so it shows as a whole number of spins.
				label1.SetCaption(temp+" (Av. "+AverageFeatureSpins[CurrentPlayerID]+" spins)");
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;
			{  // Last feature spins display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_last")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaption(LastFeatureSpins[CurrentPlayerID]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;
			{  // Historical high score display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_historical")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);

				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaptionAutoFormat();
				label1.SetCaption(PlayerHighScores[0]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;
			{  // Doubleups won display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_dblwon")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel();  
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaption(DoubleupsWon[CurrentPlayerID].value);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
				
				
			}
			labelTop += labelStep;
			{  // Doubleups lost display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_dbllost")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel();  
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaption(DoubleupsLost[CurrentPlayerID].value);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1); 
			}


			labelTop += labelStep+20;
			{  // Largest win display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_largest")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
	
				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaptionAutoFormat();
				label1.SetCaption(LargestWin[CurrentPlayerID]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;
			{  // Largest feature win display
				CSELabel label = new CSELabel(); 
				label.SetFont(VerdanaMed, 28);
				label.SetCaption(SECore.GET_STRING("stats_maxfeature")+" :");
				label.SetBounds((int)itemLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label);
				
				CSELabel label1 = new CSELabel(); 
				label1.SetFont(VerdanaMed, 28);
				label1.SetCaptionAutoFormat();
				label1.SetCaption(LargestFeatureWin[CurrentPlayerID]);
				label1.SetBounds((int)valueLeft, (int)labelTop, 200, 32);
				StatsScreen.AdoptChild(label1);
			}
			labelTop += labelStep;

			StatsScreen.PopIn();
			
			StatsScreen.FadeBackground(1, 0.25f, 0.025f);   
		}
	}

	/**
	 * Expects ShortcutsScreen to be non-null, or the first call throws. Clearing the field lets
	 * the next ShowShortcutsScreen build a fresh dialog.
	 */
	void HideShortcutsScreen() {
		ShortcutsScreen.PopOut();
		ShortcutsScreen.FadeOut();
		ShortcutsScreen.FadeBackground(0.5f, 1.0f);
		ShortcutsScreen = null;
	}
	
	/**
	 * Builds and shows the shortcuts dialog only when none is open.
	 */
	void ShowShortcutsScreen() { 
		if (ShortcutsScreen == null) {
			ShortcutsScreen = new CSEDialog(true);
			ShortcutsScreen.SetModal(true);
			ShortcutsScreen.SetAutoDelete();
			// Starts fully above the screen (y = -511, height 511) and slides down to y = 45.
			ShortcutsScreen.SetBounds(97, -511, 605, 511);
			ShortcutsScreen.SetTargetCoordinate(45.0f);
			ShortcutsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			ShortcutsScreen.SetPopupSpeed(20);
			SECore.AdoptChild(ShortcutsScreen);

			CSEImage screenBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
			screenBack.SetBounds(0, 0, 605, 511);
			// The hotspot covers the whole dialog, so any click on it closes the screen.
			TRect fullArea = new TRect(0,0,605,511);
			screenBack.AddHotspot(fullArea, new SECore.CSEEvent() { public void Process() { 
				HideShortcutsScreen();
			} } );
	 
			CSELabel title = new CSELabel();  
			title.SetCaptionAutoFormat(false);
			title.SetCaption(SECore.GET_STRING("shortcuts_title"));
			title.SetFont(VerdanaMed, 24);
			title.SetBounds(15, 17, 240, 28);
			    
			CSELabel subtitle1 = new CSELabel();
			subtitle1.SetCaptionAutoFormat(false);
			subtitle1.SetCaption(SECore.GET_STRING("shortcuts_subtitle1"));
			subtitle1.SetFont(OptionsFont, 18);
			subtitle1.SetAlignment(CSEFont.Text_AlignCenter);
			subtitle1.SetBounds(0, 50, 605, 18);
			
			CSELabel subtitle2 = new CSELabel();
			subtitle2.SetCaptionAutoFormat(false);
			subtitle2.SetCaption(SECore.GET_STRING("shortcuts_subtitle2"));
			subtitle2.SetFont(OptionsFont, 18);
			subtitle2.SetAlignment(CSEFont.Text_AlignCenter); 
			subtitle2.SetBounds(0, 230, 605, 18); 
 
			CSELabel set1 = new CSELabel();
			set1.SetCaptionAutoFormat(false);
			set1.SetCaption(SECore.GET_STRING("shortcuts_set1"));
			set1.SetFont(OptionsFont, 18);
			set1.SetColor(1, 1, 0, 0);
			set1.SetBounds(190, 75, 50, 144);
			
			CSELabel actions1 = new CSELabel();
			actions1.SetCaptionAutoFormat(false);
			actions1.SetCaption(SECore.GET_STRING("shortcuts_actions1"));
			actions1.SetFont(OptionsFont, 18);
			actions1.SetBounds(250, 75, 50, 144);  
  
			CSELabel set2 = new CSELabel();
			set2.SetCaptionAutoFormat(false); 
			set2.SetCaption(SECore.GET_STRING("shortcuts_set2"));
			set2.SetFont(OptionsFont, 18);
			set2.SetColor(1, 1, 0, 0);
			set2.SetBounds(190, 260, 50, 234);

			CSELabel actions2 = new CSELabel();
			actions2.SetCaptionAutoFormat(false);
			actions2.SetCaption(SECore.GET_STRING("shortcuts_actions2"));
			actions2.SetFont(OptionsFont, 18);
			actions2.SetBounds(250, 260, 50, 234);
			
			 

			CSELabel closetext = new CSELabel();
			closetext.SetCaptionAutoFormat(false);
			closetext.SetCaption(SECore.GET_STRING("close_dialog"));
			closetext.SetFont(OptionsFont, 18);
			closetext.SetAlignment(CSEFont.Text_AlignCenter);
			closetext.SetColor(1, 1, 0, 0); 
			closetext.SetBounds(0, 489, 605, 18);

			ShortcutsScreen.AdoptChild(screenBack);
			ShortcutsScreen.AdoptChild(title);
			ShortcutsScreen.AdoptChild(subtitle1);
			ShortcutsScreen.AdoptChild(subtitle2);
			ShortcutsScreen.AdoptChild(set1);
			ShortcutsScreen.AdoptChild(actions1);
			ShortcutsScreen.AdoptChild(set2);
			ShortcutsScreen.AdoptChild(actions2);
			ShortcutsScreen.AdoptChild(closetext);
			 
			ShortcutsScreen.PopIn();
			ShortcutsScreen.FadeIn();

			ShortcutsScreen.FadeBackground(1, 0.5f);   
		}
	}
	
	
	
	
	/**
	 * Drops references to fonts, textures and credits data. The credits arrays and their counts
	 * and capacities are reset together so they stay consistent. The reel set, buttons and dialogs
	 * are left as they are.
	 */
	void FreeResources() {
		CreditsNames = null;
		NamesCount = null;
		NamesCapacity = null;
		CategoryCount = 0;
		CategoryCapacity = 0;
		
		ArialBig              = null;
		ArialMed              = null;
		ArialSmall            = null;
		VerdanaBig            = null;
		VerdanaMed            = null;
		VerdanaSmall          = null;
		OptionsFont			  = null;
		
		particleGraphic = null;
		starGraphic = null;
		sparksGraphic = null;
		brightStar = null;
		
		MonkeyWalkStart = null;
		MonkeyWalkMove = null;
		MonkeyWalkStop = null;
	}
	/**
	 * Does nothing when the bet is unchanged, and the buttons are then not re-evaluated. The
	 * current float bet is compared with a whole-number old amount. Example: a bet of 0.8 against
	 * an old amount of 0 counts as an increase.
	 */
	void UpdateBetChangedText(int oldamount) {
		if ((BetAmount[CurrentPlayerID] != oldamount)) { // If the bet amount is different
			
			String caption; // Caption to generate
	 
			// Update notification of the new play(line) status
			if (BetAmount[CurrentPlayerID] > oldamount) { // Its an increase
				// The per-line amount is the total bet divided by the payline count. Example: 1.0
				// over 25 lines shows $0.04 per line.
				caption = "BET INCREASED TO $"+( (BetAmount[CurrentPlayerID]) / reelSet.GetPaylineCount())+" PER LINE, "+"PLAYING "+reelSet.GetPaylineCount()+" LINES";
			} else { // Otherwise it must be a decrease
				caption = "BET DECREASED TO $"+( (BetAmount[CurrentPlayerID]) / reelSet.GetPaylineCount())+" PER LINE, "+"PLAYING "+reelSet.GetPaylineCount()+" LINES";
			}
			FreeGamesLabel.SetCaption(caption);
			
			
			// Up stays enabled while the bet is below 500; down stays enabled while it is above 1.
			if (BetAmount[CurrentPlayerID] < 500.0f) { // Maxbet is 500
				betUpButton.SetActive();
			} else {
				betUpButton.SetActive(false);
			}
	 
			
			if (BetAmount[CurrentPlayerID] > 1) { // Minimum bet is 1
				betDownButton.SetActive();
			} else {
				betDownButton.SetActive(false);
			}	
		}
	}
	
	
	
	/**
	 * Sets the bet to 4 cents per payline. Bet changes are ignored while a feature is active.
	 */
	void Bet10Click() {
			if (!FeatureActive) { 
				// The cast drops the fraction, so UpdateBetChangedText compares against the
				// whole-number part of the previous bet.
				int oldAmount = (int)BetAmount[CurrentPlayerID];

				// Example: 25 lines × 4 × 0.01 = 1.0 (float, so it may be slightly off).
				BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 4 * 0.01f;
				
				// When the bet is clamped to the pay level's maximum, only the amount changes. The
				// label, button handlers, sound and bet text are then left as they were.
				if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel]) {
					BetAmount[CurrentPlayerID] = ItemSize.MaxBet [ItemSize.PayLevel];  // Make sure we don't go higher than allowed bet
				} else { 
					// Update anything else that may have a bearing on bet amount
					BetLabel.SetCaption(BetAmount[CurrentPlayerID]);   
					betUpButton.SetonClick( new SECore.CSEEvent() { public void Process() { Bet100Click(); }  } ); // Up now moves to bet 100
					betDownButton.SetonClick( new SECore.CSEEvent() { public void Process() { Bet10Click(); }  } ); // Down stays at bet 10

					SESound.PlaySoundFX("sounds/buttonpress.ogg"); // Play a button press sound FX 
					UpdateBetChangedText(oldAmount);
				}
			}  
	}
	

 
}

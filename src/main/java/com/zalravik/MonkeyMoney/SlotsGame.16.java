package com.zalravik.MonkeyMoney;
import android.content.Context;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TXmlNode;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class SlotsGame {
    CSEReelSet               reelSet 				= null;
    
    CSESlicedDialog          HighScores             = null;
    CSEImage                 HighScoresBack         = null;
    CSEImage                 background				= null;
    CSEDialog                RouletteDialog			= null;
    CSEDialog                DoubleUpDialog			= null;
    CSECounter               WinningsCounter        = null;
    CSEDialog                PauseDialog			= null;
    
    CSEImage FeatureScreen					= null;
    CSEDouble	DoubleUp					= null;
    CSERealRoulette	Roulette				= null;
    CSEImage MultiplierLabel				= null;
    CSETimer GameTimer						= null;
    CSEImage WalkingMonkey					= null;
    CSEImage WildReels[] = new CSEImage[3];
    
    int CurrentPlayerID = 0;
    
    float Score[]						 	= {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    float BankBalance[]                     = {-1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000};
    int reelCount[]						    = {5,5,5,5,5,5,5,5,5,5};
	boolean CoconutGames						= false;
	boolean CanEnable							= false;
	float RemainingSpins					= 0;
	int TargetSpins							= -1;
	
	SECore.FloatPtr Winnings				= new SECore.FloatPtr(0.0f);	
    /**
     * A rank of 10 lies outside slots 0 to 9 and means this session has no slot on the table.
     */
    int Rank							    = 10;
    int currentHighScoreSlice;
    
    float PlayerHighScores[]				= new float[10];
    int  ValidScores					    = 0;
    int  validPaylineCount                  = 0;
    int  featureStarted                     = 0;
    
    CSELabel ScoreLabels[]					= new CSELabel[10];
    
    CSEFont ArialMed;
    CSEFireworks scoreRevealer = null;
	CSEEmitter   revealerEmitter = null;
	
	CSETexture   particleGraphic, sparksGraphic, starGraphic;

    void TerminateSpin(){
        reelSet.Terminate();
    }
    
    void TerminateFreeSpins(){
    	RemainingSpins = 0;
    	// A target of -1 means no free-spin target is set.
    	TargetSpins = -1;
    }
    
    public static class RemoveWildReels extends SECore.CSEEvent{
		@Override
        public void Process(){
            m.mRemoveWildReels();
        }
    };
    
    void ShowHighScoreElement(CSEEmitter emitter){
    	// The trajectory step indexes the labels directly, so the emitter must be built with
    	// exactly 10 steps (0..9).
    	ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
    	ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetShadow(true, 1.0f, 0.5f);
    	// At the last label, the emitter stops sweeping and fires once in place.
    	if(revealerEmitter.GetCurrentTrajectoryStep() == 9){
    		revealerEmitter.SetSingleShot();
    		revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
    		TVec2 noDirection = new TVec2(0.0f,0.0f);
    		revealerEmitter.SetDirection(noDirection);
    	}
    }
    
    void HighScoreSliceLand(int sliceID){
    	// Labels and fireworks are built only when slice 4 lands, so they appear only after the
    	// dialog has mostly slid in.
    	if(sliceID == 4){
    		int i;
    		for(i = 0; i < 10; ++i){
    			ScoreLabels[i] = new CSELabel("");
    			// Rows are 40 apart, e.g. row 9 sits at y = 117 + 360 = 477.
    			ScoreLabels[i].SetBounds(165, (int)(117.0f + 40.0f * (float)i), 800, 50);
    			ScoreLabels[i].SetAlignment(CSEFont.Text_AlignLeft);
    			ScoreLabels[i].SetFont(ArialMed, 30);
    			// Slots past ValidScores show 0 rather than leftover values.
    			if(i >= ValidScores)
    				PlayerHighScores[i] = 0.0f;
    			ScoreLabels[i].SetCaption( SECore.FormatString(PlayerHighScores[i],2));
    			if(i == Rank)
    				ScoreLabels[i].SetColor(0.0f, 1.0f, 0.0f, 0.0f);
    			else
    				ScoreLabels[i].SetColor(0.0f, 0.3725f, 0.1607f, 0.0117f);
    			HighScores.AdoptChild(ScoreLabels[i]);
    		}
    		
    		//init the mighty fire particle system!
    		scoreRevealer = new CSEFireworks();
    		HighScores.AdoptChild(scoreRevealer);
    		TVec2 fireOrigin = new TVec2(370.0f, 120.0f);
			TVec2 fireLeft   = new TVec2(-300.0f, 0.0f);
			TVec2 fireRight  =new TVec2(360.0f, 0.0f);
			TVec2 fireTop    = new TVec2(0.0f, 0.0f);
			TVec2 fireBottom = new TVec2(0.0f, 400.0f);
			
			revealerEmitter = scoreRevealer.GenerateFire(fireOrigin, fireLeft, fireRight, 
					50.0f, sparksGraphic, fireTop, fireBottom, 10);
			// The very long lifetime keeps the emitter alive through all 10 reveal steps.
			revealerEmitter.SetLifetime(1000000.0f);
			
			revealerEmitter.SetParticleLifetime(250.0f);
			revealerEmitter.SetMaxParticles(400);
			
			revealerEmitter.SetBurstCount(20);
            revealerEmitter.SetPathSpeed(0.2f);
            revealerEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent(){
            	@Override
	        	public void Process(CSEEmitter emitter){
	        		ShowHighScoreElement(emitter);
	        	}
            });
    	}
    }
    
    
    void ShowHighScores(){
        // The guard stops repeated calls from stacking a second dialog.
        if(!SECore.IsChild(HighScores)){
            HighScores = new CSESlicedDialog();
            HighScores.SetBounds(0, 0, 800, 600);
            HighScores.SetBecomeOpaque(true);
            
            HighScoresBack = SECore.CREATE_ORPHAN_GAME_WINDOW("HighScoresBack", new CSEImage(CSETexture.Get("graphics/hsback.jpg")));
            HighScoresBack.SetBounds(0, 0, 800, 600);
            
            TRect hotspot = new TRect(298, 521, 489, 573);
            HighScoresBack.AddHotspot(hotspot,new SECore.CSEEvent(){
            	@Override
                public void Process(){
                    HideHighScores();
                }
                
            });
            
            SECore.AdoptChild(HighScores);
            HighScores.AdoptChild(HighScoresBack);
            HighScores.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
            HighScores.PopIn();
            
            HighScores.SetOnSliceLand(new SECore.CSEReelEvent(){
            	@Override
                public void Process(int reelNum){
            		HighScoreSliceLand(reelNum);
                }
                
            });
            
            currentHighScoreSlice = 0;
        }
    }
    
    void HideHighScores(){
        if(SECore.IsChild(HighScores)){
            SESound.PlaySoundFX("sounds/buttonpress.ogg");
            HighScores.PopOut();
            HighScores = null;
            // Closing the scores counts as activity and restarts the idle timer.
            SECore.ResetActivityTimer();
        }
    }
    
    void TogglePause(){
        SECore.Pause();
        if(PauseDialog.IsEnabled()){
            PauseDialog.SetModal(false);
            PauseDialog.Disable();
        }
        else{
            PauseDialog.SetModal(true);
            PauseDialog.Enable();
            PauseDialog.BringToFront();
            SECore.ForceDraw();
        }
    }
    
    void LoadHighScore(){
        int playerID = 0;
        int i;
        
        // Defaults are written before parsing, so a missing or unreadable file leaves every player
        // at 2000 with a bank of -5000.
        ValidScores = 0;
        for (  i = 0; i < 10; ++i){
            Score[i] = 2000.0f;
            BankBalance[i] = -5000;
        }
        
        TXmlNode root = new TXmlNode();
        if(!root.ParseGameFile("gscores.xml"))
            return;
        
        TXmlNode highscores = root.GetChild("xml");
        if(highscores == null)
            return;
        
        highscores.ResetChildren();
        // Keeps reading while either table still has room, and stops early when the children run
        // out. Entries past ten of either kind are skipped.
        while(playerID < 10 || ValidScores < 10){
        	TXmlNode child = highscores.GetNextChild();
            if(child == null)
                break;
            
            final String childName = child.GetName();
            if("playerScore".equals(childName) || "highScore".equals(childName)) {
                child.SetAttribute("checksum", "");
                
                if("playerScore".equals(childName) && playerID < 10) {
                		 // A non-numeric attribute makes Float.valueOf throw
                		 // NumberFormatException, which is not caught here.
                		 Score[playerID] = Float.valueOf(child.GetAttribute("score"));
					 BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
					// Negative stored scores are clamped to 0.
					if(Score[playerID] < 0)
                        Score[playerID] = 0;
                    playerID++;
                }
                else if("highScore".equals(childName) && ValidScores < 10) {
                		PlayerHighScores[ValidScores] = Float.valueOf(child.GetAttribute("value"));
                    ++ValidScores;
                }
            }
        }
    }
    
    void SaveHighScores(){
        int i;
        TXmlNode highscores = new TXmlNode();
        for(i = 0; i < 10; ++i){
        	TXmlNode child = highscores.CreateChild("playerScore");
            child.SetAttribute("score", String.valueOf(Score[i]));
            child.SetAttribute("bank",String.valueOf(BankBalance[i]));
        }
        
        // Only filled high score slots are written. Within each element type, the order written is
        // the index order restored on load.
        for(i = 0; i < ValidScores; ++i) {
        	TXmlNode child = highscores.CreateChild("highScore");
            child.SetAttribute("value", String.valueOf(PlayerHighScores[i]));
        }
    
        try
        {
            // Writes to the same file name that LoadHighScore parses. Failures are only logged, so
            // the game continues with unsaved scores.
            FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("gscores.xml", Context.MODE_PRIVATE);
            PrintWriter f = new PrintWriter(stream);
            f.write(highscores.AsString());
            f.close();
            stream.close();
        }
        catch(Exception e)
        {
            AppDelegate.LogMessage("Couldn't save scores data");
            AppDelegate.LogError(e.getMessage());
        }
    }
    
    void UpdateHighScores(){
        // Zero or negative winnings leave the table and the saved data untouched.
        if(Winnings.value > 0) {
            int i = 0;
            while(i < 10) {
                // The table is kept in descending order and the comparison is strict, so a tie
                // ranks below the existing entry. For example, with an empty table, 250 lands at i
                // = 0, Rank becomes 0 and ValidScores becomes 1.
                if(Winnings.value > PlayerHighScores[i]) {
                    // Once this session holds a slot (Rank < 10), a better win overwrites that
                    // slot in place instead of shifting the table, so one session never takes two
                    // entries.
                    if(i != Rank) {
                        for(int j = Math.min(9,ValidScores); j > i; --j)
                            PlayerHighScores[j] = PlayerHighScores[j - 1];
                        
                        PlayerHighScores[i] = Winnings.value;
                        // Rank only ever moves toward 0.
                        if(i < Rank)
                            Rank =  i;
                        ValidScores = Math.max(i + 1, ValidScores);
                    }
                    else{
                        PlayerHighScores[Rank] = Winnings.value;
                    }
                    break;
                }
                i++;
            }
            
            SaveGameData(true, false);
        }
    }
    
    int CurrentReelMode = 0;
    
    void Set2DMode(){
        // A reel mode of 1 marks the flat layout. Zero bend and a minimum size of 1 remove the
        // curved look.
        CurrentReelMode = 1;
        reelSet.SetMaxBend(0.0f);
        reelSet.SetMinSize(1.0f);
        reelSet.SetBorderSize();
        reelSet.SetBoundsRect(
                              ItemSize.ReelsetRect.x1,		
                              ItemSize.ReelsetRect.y1,		
                              ItemSize.ReelsetRect.x2,
                              ItemSize.ReelsetRect.y2	
                              );
        reelSet.SetReelMask(null);
        reelSet.SetSymbolDetail(1);
        
        if(SECore.IsChild(MultiplierLabel)){
            // Keeps the multiplier label 40 above the top of the reel area.
            MultiplierLabel.SetBounds(43, ItemSize.ReelsetRect.y1-40, 115, 38);
        }
        
        if(WalkingMonkey != null){
            CSEShape WalkShape = new CSEShape();
            WalkShape.LoadFromFile("resources/monkeywalksquare.path");
            WalkingMonkey.SetTrajectory(WalkShape);
            WalkingMonkey.Flip();
        }
    }
    void UnloadGambles(){
        // The tile dialog that held this dialog is going away, so it is handed back to SECore
        // first.
        SECore.AdoptChild(RouletteDialog);
        SECore.AdoptChild(DoubleUpDialog);
        // Clearing the transition callbacks keeps them from firing again on the next show or hide.
        DoubleUpDialog.SetOnTransitionEnd(null);
        RouletteDialog.SetOnTransitionEnd(null);
        DoubleUpDialog.Disable();
        RouletteDialog.Disable();
        Roulette.Disable();
        DoubleUp.Disable();
        GameTimer.Enable();
    }
    
    void DisableRoulette(){
        CSETileDialog tileDialog = new CSETileDialog();
        SECore.AdoptChild(tileDialog);
        RouletteDialog.SetModal(false);
        RouletteDialog.SetOpaque(false);
        tileDialog.SetNumberOfTiles(20, 15);
        // RANDOM(8) truncates to a tile direction from 0 to 7.
        tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
        tileDialog.AdoptChild(RouletteDialog);
        tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){
		@Override
        public void Process(){
            UnloadGambles();
        }
    });
    tileDialog.PopOut();
    WinningsCounter.SetCurrentValue(Winnings.value);
}

void DisableDoubleUp(){
    CSETileDialog tileDialog = new CSETileDialog();
    tileDialog.SetBounds(0, 0, 800, 600);
    SECore.AdoptChild(tileDialog);
    DoubleUpDialog.SetModal(false);
    DoubleUpDialog.SetOpaque(false);
    tileDialog.SetNumberOfTiles(20, 15);
    tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8.0f)));
    tileDialog.AdoptChild(DoubleUpDialog);
    tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){
		@Override
        public void Process(){
            UnloadGambles();
        }
    });
	tileDialog.PopOut();
}

void GenerateSandstorm(){
    CSEFireworks sandstormEffect = new CSEFireworks();
    SECore.AdoptChild(sandstormEffect);
    TVec2 stormOrigin = new TVec2(-200.0f, 300.0f);
    CSEEmitter emitter = sandstormEffect.GenerateSandStorm(stormOrigin, CSETexture.Get("graphics/sandstorm.png"));
    emitter.SetLifetime(10000.0f);
}

void GenerateSnow(){
    CSEFireworks snow = new CSEFireworks();
    SECore.AdoptChild(snow);
    TVec2 snowOrigin = new TVec2(400.0f, 0.0f);
    TVec2 snowLeft = new TVec2(-400.0f, 0.0f);
    TVec2 snowRight = new TVec2(400.0f, 0.0f);
    CSEEmitter emitter = snow.GenerateSnow(snowOrigin, snowLeft, snowRight, 15.0f, particleGraphic);
    emitter.SetLifetime(10000.0f);
}

void GenerateFireworks(){
    Explode(15);
}

void GenerateFireworksInTheBack(){
    ExplodeInBack(20);
}

float maxExplosionLifetime;
void Explode(int count){
    // A count of 0 returns before the reset, so maxExplosionLifetime keeps the previous batch's
    // value.
    if (count == 0)
    	return;
    
    maxExplosionLifetime = 0.0f;
    CSEFireworks fireworks = new CSEFireworks();
    SECore.AdoptChild(fireworks);
    for(int i = 0; i < count; ++i){
        TVec2 position = new TVec2();
        position.x =  SECore.RANDOM(800.0f);
        position.y =  600.0f;
        
        
        SESound.PlaySoundFX("sounds/fireworks_start.ogg");
        CSEEmitter source = fireworks.GenerateFireworks(position, starGraphic,
                                                        particleGraphic, starGraphic, sparksGraphic, "sounds/fireworks_end.ogg");
        // Tracks the longest-lived rocket of this batch.
        maxExplosionLifetime =  Math.max(maxExplosionLifetime, source.GetLifetime());
    }
}

void ExplodeInBack(int count){
    for(int i = 0; i < count; ++i){
        CSEFireworks fireworks = new CSEFireworks();
        SECore.AdoptChild(fireworks);
        // Each background firework gets its own container, placed at the background's depth so it
        // draws behind the game.
        fireworks.SetWindowDepth(background);
        TVec2 position = new TVec2();
        position.x = SECore.RANDOM(800.0f);
        position.y = 600.0f;
        
        fireworks.GenerateFireworks(position, starGraphic, particleGraphic, starGraphic, sparksGraphic);
    }
}
    
    void mRemoveWildReels(){
        CanEnable = true;
        GameTimer.Enable();
    }
    
    void TriggerWildReels(){
        // Stops the game timer while the wild reels are shown.
        GameTimer.Disable();
        
        // create WildReel
        CSETexture img = CSETexture.Get("graphics/featurewildcard.jpg");
        for (int i=0;i<3;++i) {
            WildReels[i] = new CSEImage(img, 68, 192);
            // Overlays cover reels 1 to 3 and skip reel 0. With a symbol width of 140, x is 142,
            // 282 and 422, and each overlay is 136 wide on five reels.
            if (reelSet.GetReelCount()==5) WildReels[i].SetBounds( (int)( (i+1)*reelSet.GetSymbolWidth() + 2), 0, 
    					(int)(reelSet.GetSymbolWidth() - 4), (int)reelSet.GetWindowHeight());
            else WildReels[i].SetBounds( (int)( (i+1)*reelSet.GetSymbolWidth() + 2), 0,
            		(int)(reelSet.GetSymbolWidth() - 3), (int)reelSet.GetWindowHeight());
            reelSet.AdoptChild(WildReels[i]);
            WildReels[i].FadeIn();
        }

        // The timer stays disabled until this event fires after 1000 and re-enables it.
        SECore.RegisterGlobalEvent(new SECore.FncPointer<RemoveWildReels>(){}.GetInstance(),1000,false);
       
    }
    
    void FeatureScreenClick() { 
		// creating and placeing wild cards for the win spin
		reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), 68, 192, 0, null, null, false, true, (reelCount[CurrentPlayerID]==7)?4:3, null, 0.1f );
		// Each per-reel limit list must have one entry per reel, so the five-reel and six-reel
		// layouts use separate calls.
		if (reelSet.GetReelCount()==5) {
			reelSet.SetSymbolMaxShowsOnReels(5, 5, 1,1,1,1,1);
			reelSet.SetSymbolMaxShowsOnReels(8, 5, 0,0,0,0,0);
			reelSet.SetSymbolMaxShowsOnReels(13, 5, 0,2,2,2,0);
		}
		else {
			reelSet.SetSymbolMaxShowsOnReels(5, 6,		 1,1,1,1,1,1);
			reelSet.SetSymbolMaxShowsOnReels(8, 6,		 0,0,0,0,0,0);
			reelSet.SetSymbolMaxShowsOnReels(13, 6,		 0,2,2,2,2,0);
		}
		reelSet.RandomizeReels();
		reelSet.FullHighlight();
		// Feature counters are reset before the spin that starts the feature.
		validPaylineCount = 0;
		featureStarted = 0;
		
		SECore.AdoptChild(GameTimer);
		// The feature screen is destroyed unless coconut games are running.
		if(!CoconutGames){
			FeatureScreen.SetBackgroundColor(1.0f);
            SECore.DestroyGameWindow(FeatureScreen);
            FeatureScreen = null;
		}
		SpinClick();
	}
}

package com.zalravik.MonkeyMoney;
import android.content.Context;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRenderer;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class SlotsGame {
		CSEReelSet reelSet = null;
		CSESlicedDialog SlicedDialog = null;
		CSEImage GameLogo = null;
		CSEImage LoadingBar = null;
		
		CSETexture particleGraphic;
		CSETexture starGraphic;
		CSETexture sparksGraphic;
		CSETexture brightStar;
		
		CSETexture MonkeyWalkStart, 
	               MonkeyWalkMove,
	               MonkeyWalkStop;
		
		CSEDouble DoubleUp = null;
		CSERealRoulette Roulette = null;
		
		CSEFont ArialBig, ArialMed, ArialSmall;
		CSEFont VerdanaBig, VerdanaMed, VerdanaSmall;
		CSEFont OptionsFont;
		
		String MenuClickSound;
		
		int CurrentPlayerID = 0;
		
		
		float[] Score = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
		
		int[] reelCount = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
		int[] soundVolume = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
		int[] musicVolume = {55, 55, 55, 55, 55, 55, 55, 55, 55, 55};
		
		long[] SessionStartTime = FULL_ZERO_LONG();
		long[] SessionRunningTime = FULL_ZERO_LONG();
		long[] GamesPlayed = FULL_ZERO_LONG();
		long[] FeaturesPlayed = FULL_ZERO_LONG();
		long[] AverageFeatureSpins = FULL_ZERO_LONG();
		long[] LastFeatureSpins = FULL_ZERO_LONG();
		float[] HistoricalWin = FULL_ZERO();
		SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR();
		SECore.LongPtr[] DoubleupsLost = FULL_ZERO_LONGPTR();
		float[] LargestWin = FULL_ZERO();
		float[] LargestFeatureWin = FULL_ZERO();
		float[] BetAmount = FULL_ZERO();
		
		int bananasFound = 0;
		SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
		int[] validPaylines = null;
		
		String[] WinMusic = new String[5];
		float JungleJackpot = 10000;
		boolean StartupSlices = true;
		
		/**
		 * The previous reel set is destroyed first, so calling this again after options change
		 * leaves only one reel window.
		 */
		void InitializeReelSet() {
			
			SECore.DestroyGameWindow(reelSet);
			
			reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);
			
			CSETexture reelItems = CSETexture.Get("graphics/reelitems.jpg");
			
			reelSet.AddSymbol(reelItems, 0, 0, 6,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol1Callback(apparitions, winnings);
	            }});
			
	        reelSet.AddSymbol(reelItems, 0, 0, 6,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol2Callback(apparitions, winnings);
	            }});
	        
	        reelSet.AddSymbol(reelItems, 0, 0, 5,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol3Callback(apparitions, winnings);
	            }});
			
	        reelSet.AddSymbol(reelItems, 0, 0, 5,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol4Callback(apparitions, winnings);
	            }});
					
	        reelSet.AddSymbol(reelItems, 0, 0, 4,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol5Callback(apparitions, winnings);
	            }});
	        // The scatter and the butterfly take a second callback for feature spins, and their
	        // per-reel cap follows the current pay level.
	        reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), 
	        		68, 64, ItemSize.MaxScatters[ItemSize.PayLevel], 
	        		
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                 return Symbol6Callback(apparitions, winnings);
	            }},
	            
	            new SECore.CSESymbolEvent() {
	          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                   return Symbol6FeatureCallback(apparitions, winnings);
	              }}, true, false, 1, null, 0.125f);

	          reelSet.AddSymbol(reelItems, 0, 0, 4,
	          		new SECore.CSESymbolEvent() {
	          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                   return Symbol7Callback(apparitions, winnings);
	              }});
	        
	        reelSet.AddSymbol(reelItems, 0, 0, 4,
	        		new SECore.CSESymbolEvent() {
	        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	        		return Symbol8Callback(apparitions, winnings);        		
	            }});
	        
	        reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), 
	        		68, 64, ItemSize.MaxWildcards[ItemSize.PayLevel], 
	        		
	        		new SECore.CSESymbolEvent() {
		        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
		                 return Symbol9Callback(apparitions, winnings);
		            }}, 
	        			null, false, true, 1, null, 0.125f);
	        
	          reelSet.AddSymbol(reelItems, 0, 0, 3,
	          		new SECore.CSESymbolEvent() {
	          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                   return Symbol10Callback(apparitions, winnings);
	              }});
	          
	          reelSet.AddSymbol(reelItems, 0, 0, 3,
	          		new SECore.CSESymbolEvent() {
	          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                   return Symbol11Callback(apparitions, winnings);
	              }});
	          
	          reelSet.AddSymbol(reelItems, 0, 0, 3,
	          		new SECore.CSESymbolEvent() {
	          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
	                   return Symbol12Callback(apparitions, winnings);
	              }});
			
		      reelSet.AddSymbol(CSETexture.Get("graphics/butterfly.jpg"), 
		        		68, 64, ItemSize.MaxScatters[ItemSize.PayLevel], 
		        		
		        		new SECore.CSESymbolEvent() {
		        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
		                 return ButterflyCallback(apparitions, winnings);
		            }},
		            
		            new SECore.CSESymbolEvent() {
		          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
		                   return ButterflyFeatureCallback(apparitions, winnings);
		              }}, true, false, 1, null, 0.125f);
	        
			// Symbols taken from reelitems.jpg are 68x64 cells, three per row. IDs 5, 8 and 12
			// have their own textures and get no bounds here.
			reelSet.SetSymbolBounds(0, 0, 0, 68, 64);
			reelSet.SetSymbolBounds(1, 68, 0, 68, 64);
			reelSet.SetSymbolBounds(2, 136, 0, 68, 64);
			reelSet.SetSymbolBounds(3, 0, 64, 68, 64);
			reelSet.SetSymbolBounds(4, 68, 64, 68, 64);
			reelSet.SetSymbolBounds(6, 136, 64, 68, 64);
			reelSet.SetSymbolBounds(7, 0, 128, 68, 64);
			reelSet.SetSymbolBounds(9, 68, 128, 68, 64);
			reelSet.SetSymbolBounds(10, 136, 128, 68, 64);
			reelSet.SetSymbolBounds(11, 0, 192, 68, 64);

			reelSet.SetReelMask(CSETexture.Get("graphics/reelmask.png"));
			reelSet.SetReelSeparatorSize(5);
			// The flasher uses the cell after ID 11 in the same atlas.
			reelSet.SetFlasher(reelItems, 68, 192, 68, 64);
			reelSet.SetBouncebackSpeed(3);
			reelSet.SetPaylineUpdater(new SECore.CSEEvent() {
				public void Process() {
					PaylineUpdater();
				}
			});
			
			//reel counts
			if (reelCount[CurrentPlayerID] < 7) {
				reelSet.SetReelCount(reelCount[CurrentPlayerID]);
				reelSet.SetVisibleSymbols(3);
				
			} else {
				reelSet.SetReelCount(6);
				reelSet.SetVisibleSymbols(4);
				
			}
			
			reelSet.SetReelHeight(42);
			
			reelSet.SetMaxBend(0);
			reelSet.SetSymbolDetail(1);
			reelSet.SetOnSpinEnd(new SECore.CSEEvent() {
				public void Process() {
					PaylineCheck();
				}
			});
			reelSet.SetOnReelSpinEnd(new SECore.CSEReelEvent() {
	        	public void Process(int reelID) {
	        		OnReelSpinEnd(reelID);
			}});
			reelSet.SetOnReelLand(new SECore.CSEReelEvent() {
	        	public void Process(int reelID) {
	        		OnReelLand(reelID);
			}});
			reelSet.SetMinSize(1f);								
				
			
			reelSet.BringToFront();
			
			// The per-reel show limits list has one more entry when the set does not have 5 reels.
			if (reelSet.GetReelCount() == 5)
	            reelSet.SetSymbolMaxShowsOnReels((int)5,(int)5,(int)ItemSize.MaxScatters[ItemSize.PayLevel],(int)ItemSize.MaxScatters[ItemSize.PayLevel],(int)ItemSize.MaxScatters[ItemSize.PayLevel],1,1);
	        else
	            reelSet.SetSymbolMaxShowsOnReels((int)5,(int)6,(int)ItemSize.MaxScatters[ItemSize.PayLevel],(int)ItemSize.MaxScatters[ItemSize.PayLevel],(int)ItemSize.MaxScatters[ItemSize.PayLevel],1,1,1);
			
			// Randomizing comes last, after the symbols, reel count and limits above are set.
			reelSet.RandomizeReels();
			Set2DMode();
		}
		
		/**
		 * Symbol IDs follow AddSymbol order, so ID 5 is the sixth symbol, the scatter added with
		 * Symbol6Callback. bananasFound is not reset in this method, so it carries whatever count
		 * was set before the spin.
		 */
		void OnReelLand(int reelID) {
			AppDelegate.LogMessage("OnReelLand");
			SESound.PlaySoundFX("sounds/reelsland.ogg");		
			boolean doSound = false;
			
			for (int j = 0; j < reelSet.GetVisibleSymbols(); j++)
                if (reelSet.GetSymbolID(reelID, j) == 5)
                {
                    doSound = true;
                    bananasFound++;
                }
			
			// The trigger count depends on layout: 3 on the 5-reel set, 4 on every other reel
			// count.
			int JUNGLE_BONUS_TRIGGER_BANANAS = 0;
			
			if (reelSet.GetReelCount() == 5)
                JUNGLE_BONUS_TRIGGER_BANANAS = 3;
            else
                JUNGLE_BONUS_TRIGGER_BANANAS = 4;
			
			// The banana sound plays only while the trigger can still be reached on the remaining
			// reels. With 5 reels, reelID 2 and 1 found: 3 - 1 = 2 < 5 - 2 = 3, so it plays. The
			// file index is capped at s5.
			if (doSound)
                if (JUNGLE_BONUS_TRIGGER_BANANAS - bananasFound < reelSet.GetReelCount() - reelID)
                {
                    SESound.PlaySoundFX("sounds/s" + Math.min(5, bananasFound) + ".ogg");
                }

            doSound = false;
            // From two bananas on, every later reel is spun again for 10 more, except those whose
            // top visible symbol has ID 14. The whirl sound plays once, and only if at least one
            // reel was re-spun.
            if ((bananasFound >= 2) && (reelID < (reelSet.GetReelCount() - 1)))
            {
                for (int i = reelID + 1; i < reelSet.GetReelCount(); i++) {
                    if (reelSet.GetSymbolID(i, 0) != 14)
                    {
                        reelSet.Spin(i, 10);
                        doSound = true;
                    }
                }
            }

            if (doSound)
                SESound.PlaySoundFX("sounds/reelwhirl.ogg");
			
			
		}
		
		void LoadingProc() {						
			// The design size must be set before any window is placed. All bounds in this class
			// assume an 800x600 screen.
			SECoreRendering.SetScreenDesignSize(800, 600);
	        
	        InitializeGraphics();
		}
		
		
		/**
		 * The file layout is positional: double-up results, roulette results, then ten entries per
		 * array in this exact order, then the jackpot. Any reader must use the same order and
		 * types. Session times are not written.
		 */
		void SaveGameData(boolean saveScores, boolean saveOptions)
		{   
			AppDelegate.LogMessage("Save game data");
			
			
			try
			{               
				FileOutputStream fos;
				
				fos = AppView.GetInstance().getContext().openFileOutput("ggamedata_01.dat", Context.MODE_PRIVATE);
				
				DataOutputStream f = new DataOutputStream(fos);
				
				DoubleUp.SaveResultsToFile(f);
				Roulette.SaveResultsToFile(f);
				
				
				for (int i = 0; i < GamesPlayed.length; i++) 
					f.writeLong(GamesPlayed[i]);
				for (int i = 0; i < FeaturesPlayed.length; i++) 
					f.writeLong(FeaturesPlayed[i]);
				for (int i = 0; i < AverageFeatureSpins.length; i++) 
					f.writeLong(AverageFeatureSpins[i]);
				for (int i = 0; i < LastFeatureSpins.length;i++) 
					f.writeLong(LastFeatureSpins[i]);
				for (int i = 0; i < HistoricalWin.length; i++) 
					f.writeFloat(HistoricalWin[i]);
				for (int i = 0; i < DoubleupsWon.length; i++) 
					f.writeLong(DoubleupsWon[i].value);
				for (int i = 0; i < DoubleupsLost.length; i++) 
					f.writeLong(DoubleupsLost[i].value);
				for (int i = 0; i < LargestWin.length; i++) 
					f.writeFloat(LargestWin[i]);
				for (int i = 0; i < LargestFeatureWin.length ; i++) 
					f.writeFloat(LargestFeatureWin[i]);
				for (int i = 0; i < BetAmount.length; i++) 
					f.writeFloat(BetAmount[i]);
				f.writeFloat(JungleJackpot);
				
				f.close();
				
				fos.close();           
				
				
			
			}
			catch (Exception e)
			{     
				AppDelegate.LogError("SaveGameData failed");
			}
			
			if (saveScores)
			    SaveHighScores();
			
			if (saveOptions)
				SaveOptionsData();
	    }
	    
		void UnloadingProc() {
			AppDelegate.LogMessage("Unloading proc");
			
			// Uncollected winnings are folded into the player's score before saving, so they are
			// not lost on exit.
			Score[CurrentPlayerID] += Winnings.value;
						
			SaveGameData(true, true);
			validPaylines = null;
			FreeResources();
		}
	
		float loadingStep = 0;
		
		void OnLoadingProgress() {
			// Each progress callback adds 3.125, capped at 250, so the bar is full after 80 calls.
			// The window is twice the pattern width, up to 500 pixels starting at x 163.
			loadingStep += 3.125f;
	        loadingStep = (float)Math.min(250, loadingStep);
	        LoadingBar.GetAnimation().SetPatternWidth((int)loadingStep);
	        LoadingBar.SetWindowSize((int)(2 * loadingStep), 29);
	        SECore.ForceDraw();
		}
		
		
		void HideTheStartSlices()
	    {
			InitializeMainMenu();	        
			SlicedDialog.PopOut();	
	        StartupSlices = true; 
	    }
		
	
		void ShowSplashScreen()
	    {
	    	CSEImage SplashBack = new CSEImage(CSETexture.Get("graphics/splash.jpg"));
	    	CSESlicedDialog SplashSlices = new CSESlicedDialog();
	    	
	    	SplashBack.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
	    	
	    	SplashSlices.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
	    	
	    	SplashSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
	    	
	    	SplashSlices.AdoptChild(SplashBack);
	    	
	    	SplashSlices.BringToFront();
	    	
	    	SplashSlices.SetNumberOfSlices(5);
	    	SplashSlices.PopIn();
	    	// The splash hands over to the main menu on its own after 1600.
	    	SplashSlices.SetAutoExpireInterval(1600);
	    	SplashSlices.SetOnTimerExpire(new SECore.CSEEvent() {
	    		public void Process() {
	    			InitializeMainMenu();
	    		}
	    	});
	    	
	    	
	    }
		
		boolean firstRun = false;
		CSEImage splash1 = null;
		
		void CloseSplash1() {
			firstRun = false;
			
			// The splash window is destroyed and cleared before the menu is built, so the menu is
			// not covered by it.
			SECore.DestroyGameWindow(splash1);
			splash1 = null;
			
			InitializeMainMenu();
		}
		
		void InitializeSplash1() {
			splash1 = SECore.CREATE_GAME_WINDOW("splash1", new CSEImage(CSETexture.Get("---deleted---")), true);
			
			splash1.SetBounds(0, 0, 800, 600);
			
			splash1.AddHotspot(ItemSize.splash1Rect, new SECore.CSEEvent() {
				public void Process() {					
					CloseSplash1();
				}
			});
		}
	
		void SaveAllData() {
			SaveGameData(true, true);
		}
	
		void InitializeGraphics() {
			GameLogo = SECore.CREATE_GAME_WINDOW("GameLogo", new CSEImage(), true);
			GameLogo.SetGraphic(CSETexture.Get("graphics/loadingscreen.jpg"));
			GameLogo.SetBounds(0, 0, 800, 600);
			
			
			//Draw the logo right here.
			TRenderer.GetInstance().BeginDraw(false);
			
			TRenderer.GetInstance().Begin2d();
			
			GameLogo.Draw();
			
			SECoreRendering.Flush();
			
			SECoreRendering.ChangeTexture();
			
			SECoreRendering.ChangeBlendMode();
			
			TRenderer.GetInstance().End2d();
			
			TRenderer.GetInstance().EndDraw(true);
			
			
			//End Draw

			SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
			SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
			// A stored volume under 5 turns that channel off rather than playing it nearly silent.
			if (soundVolume[CurrentPlayerID] < 5)
				SESound.EnableSounds(false);
			if (musicVolume[CurrentPlayerID] < 5)
				SESound.EnableMusic(false);
			
			WinMusic[0] = "music/menumusic.ogg";
			WinMusic[1] = "music/song1.ogg";
			WinMusic[2] = "music/song2.ogg";
			WinMusic[3] = "music/song3.ogg";
			WinMusic[4] = "music/song4.ogg";			
	        
			SESound.PlayMusic("music/menumusic.ogg");
			
			MenuClickSound = "sounds/buttonpress.ogg";
			
			LoadingBar = new CSEImage(CSETexture.Get("graphics/fullbar.jpg"), 1);
			SECore.AdoptChild(LoadingBar);
			LoadingBar.SetBounds(163, 479, 1, 29);
			SECore.ForceDraw();
			// The bar starts 1 pixel wide, so the first progress call takes it to 4.125.
			loadingStep = 1f;
			
			CSETexture.PreloadAtlasContent(0.0125f, 
					
	                 new SECore.CSEEvent() {
					public void Process() {
						OnLoadingProgress();
					}
		        	
		        });
			
			
			
			
			particleGraphic = CSETexture.Get("graphics/particle.png");
			starGraphic = CSETexture.Get("graphics/star.png");
			sparksGraphic =CSETexture.Get("graphics/image15.png");
			brightStar = CSETexture.Get("graphics/star3.png");
			MonkeyWalkStart =CSETexture.Get("graphics/monkeystart.png");
			MonkeyWalkMove = CSETexture.Get("graphics/monkeywalk.png");
			MonkeyWalkStop = CSETexture.Get("graphics/monkeystop.png");
			
			
			LoadHighScore();
			
			LoadCreditsNames("credits.xml");
			
			ArialBig = new CSEFont();
			ArialMed = new CSEFont();
			ArialSmall = new CSEFont();
			
			VerdanaBig = new CSEFont();		
			VerdanaMed = new CSEFont();
			VerdanaSmall = new CSEFont();
			
			OptionsFont = new CSEFont();
			
			
			ArialBig.Create("fonts/arial_big.fnt");
			ArialMed.Create("fonts/arial_med.fnt");			
			ArialSmall.Create("fonts/arial_small.fnt");
			
			VerdanaBig.Create("fonts/verdana_big.fnt");
			VerdanaMed.Create("fonts/verdana_med.fnt");
			VerdanaSmall.Create("fonts/verdana_small.fnt");
			
			OptionsFont.Create("fonts/options.fnt");
			
			
			InitializeDoubleUp();
			
			InitializeRoulette();
			
			InitializeReelSet();
			
			InitializePaytable();
			
			
			// The reels stay disabled until the main menu starts a game.
			reelSet.Disable();
			
			// A bet is set only when none is stored. Paylines × 4 × 0.01, so 20 lines gives 0.80.
			if (BetAmount[CurrentPlayerID] <= 0)
				BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 4 * 0.01f; //start at 4 bet per line

			SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
			SessionRunningTime[CurrentPlayerID] = 0;
			
			InitializeMainMenu();
			StartupSlices = true;
			
			// Pausing saves everything, since the process may not come back to UnloadingProc.
			AppDelegate.SetOnPauseEvent(new Runnable() {
				public void run()
				{
					SaveAllData();
				}
				
			
			});
			
			AppDelegate.SetOnBackKeyEvent(new Runnable() {
				public void run()
				{
					// The back key does not call ExitClick directly. It queues it as a global
					// event after FRAME_DELAY, so it runs from the engine's own event handling.
					SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
						public void Process() {
							ExitClick();
						}
					}, SECore.FRAME_DELAY, false);
				}
			});
		}
}

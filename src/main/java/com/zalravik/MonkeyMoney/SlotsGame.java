package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TSound;
import com.zalravik.iEngine.TVec2;

import java.io.DataInputStream;

public class SlotsGame
{
	/**
	 * This is a static final boolean constant, so Java folds it into every branch that tests it.
	 * Classes that read it must be recompiled after it changes.
	 */
	public static final boolean LITE_VERSION = false;
	/**
	 * The per-player arrays below are written out with ten literal entries, and the FULL_* helpers
	 * also build exactly ten. Changing this value alone does not resize them. ScoreLabels,
	 * PlayerName and PlayerHighScores are the only arrays here sized from it.
	 */
	public static final int MAX_PLAYERS = 10;
	/**
	 * Set by the constructor, so it always refers to the most recently constructed instance. It
	 * stays null until one is created.
	 */
	static SlotsGame m = null;
	
	public SlotsGame()
	{
		m = this;
	}
	
	// Methods	
	public String GAME_FILE(String x)
	{	
		// Prefixes a resource path with "local:/", e.g. "graphics/bonus-jplay.jpg" becomes
		// "local:/graphics/bonus-jplay.jpg". There is no separator check, so a leading slash in x
		// yields a doubled slash.
		return "local:/"+ x;		
	}	
	
	
	/**
	 * Only the mouse-down state uses frame 1; normal, disabled and mouseover all show frame 0. The
	 * button image therefore needs at least two frames of patternHeight each, and disabled or
	 * hovered buttons look the same as normal ones.
	 */
	public void	INIT_OPTIONS_BUTTON(CSEButton x, int patternHeight)
	{
		x.GetImageSet().SetPatternHeight(patternHeight);
		x.SetNormalID(0);
		x.SetDisabledID(0);
		x.SetMouseoverID(0);
		x.SetMousedownID(1);
	}
	
	/**
	 * Returns a new ten-entry array on each call, so fields initialised from it never share
	 * storage. Toggling an entry in one option array leaves every other field unchanged.
	 */
	public boolean[] FULL_TRUE()
	{
		return new boolean[]{ true, true, true, true, true, true, true, true, true, true };
	}
	
	public boolean[] FULL_FALSE()
	{
		return new boolean[]{ false, false, false, false, false, false, false, false, false, false };
	}
	
	/**
	 * Like FULL_TRUE, this builds a fresh ten-entry array on every call, so no two stat fields
	 * alias.
	 */
	public float[] FULL_ZERO()
	{
		return new float[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
	
	/**
	 * Builds a fresh ten-entry array per call, matching the player count the literal arrays
	 * assume.
	 */
	public long[] FULL_ZERO_LONG()
	{
		return new long[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
	
	/**
	 * Every slot gets its own LongPtr instead of one shared object, so incrementing one player's
	 * counter cannot change another's. The trailing comma inside the initialiser is legal Java and
	 * adds no eleventh element.
	 */
	public SECore.LongPtr[] FULL_ZERO_LONGPTR()
	{
		return new SECore.LongPtr[]{	new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), 
										new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), };
	}
	
	/**
	 * Always returns true.
	 */
	boolean CodeIsProtected()
	{
		return true;
	}
	
	/**
	 * Starting the butterfly feature also clears ShowTutorial, so the tutorial is not shown on the
	 * next spin unless set again. It also clears ForcedJackpot.
	 */
	void TriggerButterflyFeature()
	{
		ActivateButterflyFeature = true;
		ShowTutorial = false;	
		ForcedJackpot = false;
	}
	
// Member Variables:
	
	// Audio and other Resources:
	TSound 				ChatterID			= null;
	TSound 				RocksID				= null;
	String				MenuClickSound;			
	CSETexture			particleGraphic,
						starGraphic,
						brightStar,
						sparksGraphic;		
	
	// Fonts:
	CSEFont				ArialBig,
						ArialMed,
						ArialSmall,
						VerdanaBig,
						VerdanaMed,
						VerdanaSmall;
		
	// Miscellanous GUI Elements:
	CSELabel versionLabel = null;
	CSEReelSet 	reelSet = null;				// The Reel set 
	
	CSEImage 	background 			= null;	// Background image
	CSEDialog	BackgroundFadeDialog	= null;	// Fades the background out
	CSEImage	BackgroundFadeImage		= null; // Image containing the background fade image
	CSEImage	HighScoresBack			= null; // High scores and Credits background image
	CSEImage	SlicedDialogBack		= null;	// Sliced dialog background images
	CSEImage	MenuTrees				= null; // Trees in the high scores and credits
	CSEImage	MenuFrame				= null;	// Menu frame in high scores and credits
	CSEImage	MenuLogo				= null; // Logo in high scores and credits
	CSEDialog	MenuButtons				= null; // Menu Buttons image
	CSEImage	Waterfall				= null; // Waterfall
	CSEImage	ButtonsImage			= null; // Game GUI Buttons
	CSEImage	splash1 = null, splash2 = null;	// Splash images
	CSEButton	splashBtn = null;
	CSEImage	liteBack;
	
	CSEButton	playButton		= null; 		// Main menu Play Button
	CSEButton	optionsButton	= null;
	CSEButton	highScoresButton= null;
	CSEButton	helpButton		= null;
	CSEButton	tutorialsButton	= null;
	
	CSEButton	paytableButton	= null;
	CSEButton	lobbyButton		= null;
	CSEButton	otherGamesButton= null;
	CSEButton	spinButton		= null, // Main GUI Spin Button
				betUpButton		= null, // Bet adjustment buttons
				betDownButton	= null,
				gambleButton	= null,	// Double Up Button
				rouletteButton	= null, // Roulette button
				autoplayButton	= null,
				
				quitButton		= null,	// Quit to menu button	
				
				bankButton		= null;	// Bank button
	
	// Effects and Other Utility Elements:
	CSEScreenFade				fadeEffect		= null;	// Screen fader
	CSEFireworks				spinFireworks	= null,	// Fireworks used with animated button presses
								menuFireworks	= null, 
								
								betUpFireworks	= null,	// Fireworks effects used for the main game GUI buttons
								betDownFireworks= null,
								paytableFireworks=null,
								gambleFireworks	= null,
								rouletteFireworks= null,
								bankFireworks	= null,
								autoplayFireworks= null,
								exitFireworks	= null,
								
								hideScoresFireworks = null,
								hidePaytableFireworks=null,
								gameRulesFireworks	= null,
			
								featureFX			= null,
								fire				= null, // Reused for dialog effects
								sandstorm			= null	; // Sand storm fireworks effect for jackpots
	
	CSEFireworks				scoreRevealer		= null; // High Score reveler fireworks effect
	CSEEmitter					revealerEmitter		= null;
	
	CSEEmitter 					CreditsEmitter		= null;
	CSEFireworks				CreditsFireworks	= null;
	CSEFont						OptionsFont			= null;
	float						maxExplosionLifetime= 0;
	
	//Dialogs and Displays:
	
	CSELabel[] ScoreLabels = new CSELabel[MAX_PLAYERS]; // Score labels for the high score screen
	CSESlicedDialog
						 SlicedDialog 		= null; // Generic Acrylic Dialog
	CSETileDialog
						 TileDialog 		= null; // Tiled Window Dialog
	CSESlicedDialog
						 HighScores			= null; // Highscores
				 
	CSESlicedDialog		  RulesDialog		= null;	// Rules dialog
	CSEDialog			    RouletteDialog	= null;	// Roulette dialog  
	CSEDialog			    DoubleUpDialog	= null; // Double up dialog
	CSEDialog			    ExitGameDialog	= null;	// Exit game dialog
	CSEDialog			    NewHighScoreDialog=null;// New high score dialog
	CSEDialog			    TutorialDialog	= null;	// Tutorial Dialog	
	
	CSEDialog			    OptionsScreen	= null; // Options Screen
	CSEImage			    OptionsBackground=null;
	CSESlicedDialog			CreditsScreen	= null;	// Credits screen
	CSEImage 			    CreditsBackground= null;
	CSELabel[]				CreditsNamesLabels = new CSELabel[16]; // Used for displaying name ranges	
	CSEDialog 			 	StatsScreen		= null;	// Statistics screen
	CSEDialog 			 	ShortcutsScreen	= null;	// Useful shortcuts
	CSELabel    			BetLabel		= null // Bet and score labels located next to the reels
						,   ScoreLabel		= null;
	CSECounter				WinningsCounter	= null; // Counter sneeded since the displayed winings must be animated at speed less than WinAmount/FramesPerSec	
	CSEImage				PowerBetImage	= null;	// Displays current power bet level
	
	CSEDialog				PauseDialog		= null; // Pause Dialog
	CSELabel				PauseLabel		= null,	// Pause and pause message labels
							PauseText		= null;
	CSEImage				PauseBack		= null;	// Pause dialog background image		
						
	
	CSEPaytable				Paytable		= null; // Paytable						
	CSEDialog 				PaytableDialog	= null; // Paytable dialog		
	
	CSEImage				FeatureScreen	= null; 
	
	CSEImage				GameLogo		= null;	// Game Logo
	CSEImage				LoadingBar		= null; // Loading bar images
	CSEFireworks			LoadingFireworks= null; // Loading fireworks effect
	CSEEmitter				LoadingEmitter	= null;
	CSEFireworks			playFireworks	= null;	// Main menu fireworks effect
	CSEFireworks			quitFireworks	= null;
	CSEFireworks			optionsFireworks= null;
	CSEFireworks			highScoresFireworks=null;
	CSEFireworks			helpFireworks	= null;
	CSEFireworks			tutorialsFireworks=null;	
	CSEFireworks			buyNowFireworks = null;
	
	// Gambling Features:
	CSEDouble				DoubleUp		= null; // Double up game
	CSERealRoulette			Roulette		= null;	// Real Roulette game
	CSELabel				FreeGamesLabel	= null; // Free games counter label
	CSEImage				MultiplierLabel	= null;
	CSELabel				JackpotLabel	= null; // Jackpot counter
	
	// Timers:
	CSETimer				GameTimer		= null // Main game timer - triggers events durinc gambling feature games
							,MainMenuTimer	= null;
	CSEFireworks			terminateGameFireworks = null,
							quitToMenuFireworks	   = null,
							continueGameFireworks  = null;
	
	// Miscellanous:
	float			BonusTime;
	boolean			AutoplayWasDown;
	long			CurrentFeatureSpins;
	
	CSEImage			WalkingMonkey		= null; // Monkey used for the main menu screen
	int				WalkStopRefTime		= 0;
	CSETexture			MonkeyWalkStart		= null, // Textures used for the walking monkey
					MonkeyWalkMove		= null,
					MonkeyWalkStop		= null;
	
	CSEImage	   []MenuButterflies	= new CSEImage[5]; // Main menu butterflies

	// Current slices of the sliced screens:
	int				currentCreditsSlice,
					currentHighScoreSlice,
					currentOptionsSlice;
	
	// Options Screen GUI elements:
	CSESlider		MusicVolume = null,
					SoundVolume	= null;
	CSEButton
					BankMyWins		= null,		// Transfer game balance to bank and reset balance
					ResetBank		= null,		// Reset game and bank balance
					CountWins		= null;
	
	// Payout and option checkboxes
	CSECheckBox 	LowPayout	= null, 
					MediumPayout= null,
					DreamPayout = null,
					WinCounterOn= null,
					Play5Reel = null,
					Play6Reel = null;
	
	CSEButton		CloseOptions= null;		// Close the options window
					
	CSEButton		ShowStats	= null;		// Show the game's statistics
	CSEButton		ResetBalance= null;		// Reset game's balance
	
	// Feature elements:
	CSEImage[]	WildReels	= new CSEImage[3];

	// Revealer animation arrays:
	CSEImage[] ButterflyRevealers = new CSEImage[15];
	
	// Current Player's Stats:
	int CurrentPlayerID = 0; // Current Player
	/**
	 * Ten literal entries each, one per player up to MAX_PLAYERS. Every player starts with a Score
	 * of 1000 and a BankBalance of -1000.
	 */
	float				[]Score	= new float[]{ 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 },
						BankBalance = new float[]{ -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000 };
	
	boolean				firstRun		= false;
	
	// Game Options:
	boolean 	[]		fullScreen				= FULL_TRUE(),
															// If true, the default game resolution is used. If false - a smaller custom canvas is prepared
						ultraFastMode			= FULL_FALSE(),
						playGeneralSounds		= FULL_TRUE(),

					
						playWinMusic			= FULL_TRUE(),
						playFeatureMusic		= FULL_TRUE(),
						playVoiceovers			= FULL_TRUE(),				
						playScatterLand			= FULL_TRUE(),
						winCounterOn			= FULL_TRUE(), // Whether or not the WonAmount counter is to be displayed during bonus games
						autoplayOffAfterFeature	= FULL_TRUE(); // Turn autoplay off when a gambling feature ends
	/**
	 * Literal ten-entry defaults per player, e.g. player 3 starts with 5 reels, sound at 75 and
	 * music at 55.
	 */
	int			   	[]	reelCount				= new int[]{ 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 },
						soundVolume				= new int[]{ 75, 75, 75, 75, 75, 75, 75, 75, 75, 75 },
						musicVolume				= new int[]{ 55, 55, 55, 55, 55, 55, 55, 55, 55, 55 },
						FeatureTimerInterval	= new int[]{ 60, 60, 60, 60, 60, 60, 60, 60, 60, 60 }; // Number of seconds before the feature
														   // timer is fired off - plays the game automatically
	
	String			[]PlayerName			= new String[MAX_PLAYERS]; // Names for each player
	boolean				ShowTutorial		= false; // If set to true, the tutorial will be displayed on the next reel spin
	
	boolean				ForcedJackpot		= false;
	
	// Player stats:
	float				[]SessionSpendings		= FULL_ZERO(),
						SessionWins			= FULL_ZERO();
										// Current session total bets and wins
	long				[]SessionStartTime		= FULL_ZERO_LONG(),
						SessionRunningTime	= FULL_ZERO_LONG();
										// The time when the current session started and the time in seconds past since then
	long				[]GamesPlayed			= FULL_ZERO_LONG(),
						FeaturesPlayed		= FULL_ZERO_LONG();
								// Current statistics for the player's progress
	long				[]AverageFeatureSpins	= FULL_ZERO_LONG(),
														// The average number of spins for each feature
						LastFeatureSpins		= FULL_ZERO_LONG();
	float				[]HistoricalWin			= FULL_ZERO();
	/**
	 * Filled by FULL_ZERO_LONGPTR, so each player's won and lost counters are separate objects.
	 */
	SECore.LongPtr		[]DoubleupsWon			= FULL_ZERO_LONGPTR(),
						DoubleupsLost			= FULL_ZERO_LONGPTR(); // Double up statistics 

	float 				[]LargestWin			= FULL_ZERO(),
						LargestFeatureWin		= FULL_ZERO(),
						BetAmount				= FULL_ZERO();
	
	// Reel spinning-related variables:
	short PowerBet = 1; // Power Bets - adjusted by the PoweBet+ and PowerBet- buttons
	short PowerBetGames = 0; // Free games for the PowerBet buttons (bonus feature)
	
	boolean AutoplayFeature	= true; // Is the auto play feature enabled?
	boolean AutoPlay	= false; // Is automatic reel spinning enabled?
	boolean AutoClick	= false; // Are we currently holding the mouse cursor over the spin button?
	long	AutoClickStart	= 0; // The time of the spin command execution during mouse hovering
	
	// Gambling features
	boolean ActivateFeature	= false,
							   FeatureActive				= false;
	
	// Cocunut games
	boolean CoconutGames	= false,
			CanEnable		=  false;

	// Butterfly feature related variables
	boolean ActivateButterflyFeature = false;
	CSEDialog
				ButterflyDialog			=  null;
	CSETileDialog
			CoconutDialog			=  null;
	CSESlicedDialog
				JackpotDialog			=  null;
	
	CSECounter 	WonAmount				=  null; 	// Displays the total won amount during bonuses
	
	
	// Game type enumeration
	enum TGameType
	{
		kRegularGames,
		kFreeGames,
		kButterflyFeature,
		kCoconutFeature,
		kJackpotFeature
	}

	TGameType
				   GameType							=  TGameType.kRegularGames;
									// Main game mode (regular game or a gambling feature)
	
	int			FeatureStopped 						= 0; // Is the gambling feature active(0 = normal mode, 1 = stopping, 2 = stopped)
	float 			RemainingSpins 						= 0; 	// The number of spins left in a feature
	int 			TargetSpins 						= -1;
	boolean			PlayBell = true;
	int 			bananasFound						= 0; 	// How many bananas were found
	/**
	 * Kept in a SECore.FloatPtr object rather than a plain float, so every holder of this
	 * reference sees the same updated value.
	 */
	SECore.FloatPtr	Winnings							= new SECore.FloatPtr(0); // The player's winnings for the current game
	float 			PrevWinnings 						= 0; // Item's value is used with the Winnings item to determine
												 // How much to increase the winning counter with

	float 			WinMultiplier 						= 1; // Used by the win animation to move the counter faster
	
	// Temporary flags and counters (usage is local):
	int				Rank 								= MAX_PLAYERS, 	// The rank of the player on the high scores board
					CategoryCount 						= 0, 	// Used to iterate through the high scores categories
					CategoryCapacity 					= 0, 	// The number of categories
					CurrentCategory						= 0, 	// The current category in the high scores screen
					CurrentName							= 0,	
					validPaylineCount					= 0,	// The number of paylines in the currect Paylines list
					currentReelID						= 0,
					currentSymbolID						= 0,
					lastStep							= 0,
					CurrentReelMode 					= 0,	// What reels are used for the current combination
					PrevReelMode						= 0,
					paylineFlashTime					= 0;	// Time left till the next payline change
	
	// High scores for each player:	
	float[]					PlayerHighScores		= new float[MAX_PLAYERS];

						// The current player's valid scores on the high scores list
	int						ValidScores				= 0;										
	
	CSETimer				CreditsTimer			= null;
	
	int[]					validPaylines			= null;	// Keep track of all valid paylines
	
	int						currentPayline			= 0;
	
	float					loadingStep				= 0;
	// High scores 
	String					CreditsNames[][] 		= null; // All category names (for the ranged labels)
	int						NamesCount[] 			= null, // The number of names in each category
							NamesCapacity[] 		= null; // The max amount of names in a category object
	
	String					WinMusic[] 				= new String[5];
	
	
	// Reward Features
	float					JungleJackpot			= 10000;
	boolean					ReelsWild				= false;
	
	int						featureStarted			= 0;
	
	boolean					StartupSlices			= true; // Is the startup relief shown?


	
	// Paylines Buttons:
	TPoint PaylineButtonsArea[] = new TPoint[]
	{
		new TPoint(6, 302), new TPoint(6, 129), new TPoint(6, 471),
		new TPoint(6, 244), new TPoint(6, 359), new TPoint(6, 159),
		new TPoint(6, 189), new TPoint(6, 443), new TPoint(6, 387), new TPoint(6, 415), new TPoint(6, 217), new TPoint(6, 330), new TPoint(6, 274),		
		new TPoint(758, 216), new TPoint(758, 444), new TPoint(758, 159), new TPoint(758, 187), new TPoint(758, 415), new TPoint(758, 329), new TPoint(758, 131), 
		new TPoint(758, 273), new TPoint(758, 357), new TPoint(758, 245), new TPoint(758, 387), new TPoint(758, 472), new TPoint(758, 301)
	};	
	
	/**
	 * Holds 26 entries, the same count as PaylineButtonsArea and PaylineButtons, so all three
	 * arrays can share one index. Values run from 0 to 24, and then 0 appears again in the last
	 * slot.
	 */
	byte Paylines[] = new byte[]			
	{
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13,
		14,
		15,
		16,
		17,
		18,
		19,
		20,
		21,
		22,
		23,
		24,
		0
	};
	
	/**
	 * One image slot per entry of PaylineButtonsArea: 13 buttons at x = 6 and 13 at x = 758, 26 in
	 * all.
	 */
	CSEImage PaylineButtons[] = new CSEImage[26];
	
	// Tutorials:
	
	int						currentTutorial			= 0;
	CSEImage				TutorialImage			= null;
	CSELabel				TutorialLabel			= null;
	CSEDialog				TutorialHighlight		= null;
	CSEButton				NextTutorial			= null,
							PrevTutorial			= null,
							CloseTutorial			= null;
	boolean					InitialLoad				= true;
	
	DataInputStream scoreFile							= null;
	
	// Jackpot												
	CSELabel JackpotTimerLabel							= null,
			 AmountLabel								= null;
	
	int TimeLeft										= 35000;
	CSEImage JackpotMonkey								= null;
	TVec2 MonkeyPosition								= new TVec2();
	/**
	 * Boulders and BoulderPositions share the 3 by 5 shape. Resize both together so every boulder
	 * image keeps a position slot.
	 */
	CSEImage Boulders[][]								= new CSEImage[3][5];
	float BoulderPositions[][]							= new float[3][5];
	
	CSEImage JackpotFrame								= null,
			 JackpotBack								= null;
	/**
	 * Same 2 by 4 shape as CratesTurned; the two must be resized together.
	 */
	CSEImage Crates[][]				         			= new CSEImage[2][4];
	CSEDialog JackpotHelp								= null;
	CSEFireworks HelpFireworks							= null;
	float BoulderSpeedMultiplier						= 1,
		  JackpotMultiplier								= 1;

	float CratesTurned[][]								= new float[2][4];
	
	TRect MonkeyCollision								= new TRect(25, 54, 63, 82),
		  BoulderCollision								= new TRect(20, 15, 62, 62),
		  CrateCollision								= new TRect(15, 15, 40, 40);
	
	boolean moveUp										= false,
			moveDown									= false,
			moveRight									= false,
			moveLeft									= false;
	
	byte currentBoulder									= 0;	// Boulder that fell last
	 
	CSEImage ClimbButtons								= null;
	CSEImage Monkey1									= null,
			 Monkey2									= null,
		 	 Monkey3									= null;
	
	CSEImage MonkeyArrow								= null;
	
	/**
	 * The first dimension, 3, matches CoconutsFalling, CoconutsFell, LastFallenCoconut,
	 * CoconutXOffset and MonkeyHeight. The second dimension, 8, matches CoconutsFalling and the
	 * eight CoconutsPositions points.
	 */
	CSEImage Coconuts[][]								= new CSEImage[3][8];
	boolean CoconutsFalling[][]							= new boolean[3][8];
	byte CoconutsFell[]									= new byte[3];
	int LastFallenCoconut[]								= new int[3];
	TPoint CoconutsPositions[]							= new TPoint[] {	new TPoint(121, 86), new TPoint(118, 129), new TPoint(150, 125), new TPoint(142, 162),
																		new TPoint(83, 95),  new TPoint(166, 96),  new TPoint(79, 135),  new TPoint(98, 162) };
	/**
	 * Three offsets, one for each entry of the first Coconuts dimension: 0, 265 and 513.
	 */
	float CoconutXOffset[]								= new float[] {	0, 265, 513 };
	
	CSEFireworks M1Fireworks							= null,
							  M2Fireworks							= null,
							  M3Fireworks							= null;
	
	CSEDialog			    CFHelp								= null,
							CFWin								= null;
	
	/**
	 * Three entries, matching the three Coconuts groups and CoconutXOffset.
	 */
	float MonkeyHeight[]								= new float[]{ 408, 408, 408 };
	byte SelectedMonkey									= (byte)0;		

	/**
	 * Fifteen slots, the same count as ButterflyRevealers, so both arrays can be indexed with one
	 * revealer index.
	 */
	byte RevealerBonuses[]								= new byte[15];						
	
	boolean CanSelectRevealer							= true;
	
	int LastRevealer 									= 0, LastBonus = 0;
	/**
	 * RegularBonus lists six images and FreeGamesBonus lists seven. Both use paths starting with
	 * "graphics/" with no "local:/" prefix, which GAME_FILE can add.
	 */
	String RegularBonus[]								= new String[] 
															{	"graphics/bonus-powerbet5.jpg", "graphics/bonus-powerbet10.jpg", "graphics/bonus-powerbet20.jpg", 
										   							"graphics/bonus-windoubled.jpg" , "graphics/bonus-coconutfeature.jpg", "graphics/bonus-jplay.jpg" },
															
							FreeGamesBonus[]				=  new String[]
															{
																"graphics/bonus-games7.jpg",	  "graphics/bonus-games17.jpg",	  "graphics/bonus-games70.jpg", 
										  						"graphics/bonus-windoubled.jpg",  "graphics/bonus-wildreels.jpg", "graphics/bonus-multiplier.jpg",
										  						"graphics/bonus-jplay.jpg"	 };
									
	
	/**
	 * Seven slots, matching the longer FreeGamesBonus list; RegularBonus has only six entries.
	 */
	byte BonusAwarded[]									= new byte[7];
	boolean SkipBonus									= false;
	
	// Loading Screen Variables:
	CSEImage HighscoreMonkey							= null;
	
	// Rendering buffers:
	CSEImage	menuBackBuffer, 
			menuFrontBuffer;
}

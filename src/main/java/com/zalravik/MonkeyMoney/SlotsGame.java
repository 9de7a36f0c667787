/*
 * Runs a slot-machine game on the SpinEngine window toolkit. It loads assets behind a progress
 * bar, shows an animated main menu, builds the reel set with its symbol callbacks and paylines,
 * and layers several extras on top: double-up and roulette gambles, free-game features, a
 * butterfly memory-pick bonus, a coconut climbing race and a boulder-dodging jackpot. Nearly all
 * state lives in fields of one SlotsGame instance, and per-player settings and statistics sit in
 * ten-slot arrays indexed by CurrentPlayerID. Reel callbacks and dialogs set flags such as
 * ActivateFeature, ActivateButterflyFeature and CanEnable, and GameTimerTick or MainMenuTimerTick
 * act on them on later ticks. The static event classes near the end reach the object through the
 * static field m set in the constructor. Statistics go to a private binary file that SaveGameData
 * writes and that InitializeDoubleUp and then InitializeRoulette read back in that order; options
 * and scores go to separate XML files.
 */
package com.zalravik.MonkeyMoney;

import android.content.Context;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDialog.DialogDirection;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEFont.TextAlignment;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECore.FncPointer;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TRenderer;
import com.zalravik.iEngine.TSound;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class SlotsGame
{
	public static final boolean LITE_VERSION = false;
	/**
	 * Size of the per-player arrays. The FULL_* helpers and the literal initializers below each
	 * spell out ten values, so they must change together with this constant.
	 */
	public static final int MAX_PLAYERS = 10;
	/**
	 * Most recently constructed instance. The static SECore.CSEEvent subclasses at the end of the
	 * class call their m-prefixed handlers through it, because those classes hold no reference of
	 * their own.
	 */
	static SlotsGame m = null;
	
	public SlotsGame()
	{
		// A SlotsGame constructed later replaces this one as the target of every static event
		// wrapper.
		m = this;
	}
	
	// Methods	
	public String GAME_FILE(String path)
	{	
		// Prefixes a resource path with "local:/", e.g. "graphics/bonus-jplay.jpg" becomes
		// "local:/graphics/bonus-jplay.jpg". There is no separator check, so a leading slash in path
		// yields a doubled slash.
		return "local:/"+ path;		
	}	
	
	
	/**
	 * Sets up a two-frame options-style button. The image is cut into frames patternHeight pixels
	 * tall; frame 0 shows for the normal, disabled and hover states and frame 1 while pressed.
	 * InitializeGameButton differs by giving the disabled state its own third frame.
	 */
	public void	INIT_OPTIONS_BUTTON(CSEButton button, int patternHeight)
	{
		button.GetImageSet().SetPatternHeight(patternHeight);
		button.SetNormalID(0);
		button.SetDisabledID(0);
		button.SetMouseoverID(0);
		button.SetMousedownID(1);
	}
	
	/**
	 * Each call returns a new ten-entry array, so the per-player boolean options initialized from
	 * it do not share storage.
	 */
	public boolean[] FULL_TRUE()
	{
		return new boolean[]{ true, true, true, true, true, true, true, true, true, true };
	}
	
	public boolean[] FULL_FALSE()
	{
		return new boolean[]{ false, false, false, false, false, false, false, false, false, false };
	}
	
	public float[] FULL_ZERO()
	{
		return new float[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
	
	public long[] FULL_ZERO_LONG()
	{
		return new long[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
	
	/**
	 * Builds ten distinct LongPtr holders rather than ten references to one holder. DoubleUp and
	 * Roulette each receive a single holder through SetWinTrackingVariables and write the player's
	 * won and lost counts into it.
	 */
	public SECore.LongPtr[] FULL_ZERO_LONGPTR()
	{
		return new SECore.LongPtr[]{	new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), 
										new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), };
	}
	
	boolean CodeIsProtected()
	{
		return true;
	}
	
	/**
	 * Only sets flags; GameTimerTick opens the butterfly screen on a later tick once
	 * ActivateFeature and featureStarted are clear. Clearing ShowTutorial and ForcedJackpot makes
	 * the feature run as normal play. ShowButterflyFeatureTutorial sets ShowTutorial again after
	 * calling this, and ShowJackpotFeatureTutorial sets ForcedJackpot afterwards.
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
	/**
	 * Sound handles kept from StartGameplay, and for ChatterID also from mActivateCoconutFeature.
	 * RemoveJackpotFeature and CloseCoconutFeature use them to kill the looping chatter and rock
	 * sounds, checking each for null first.
	 */
	TSound 				RocksID				= null;
	/**
	 * Assigned in InitializeGraphics and played by PlayClick and HighScoresClick.
	 */
	String				MenuClickSound;			
	/**
	 * Particle textures loaded once in InitializeGraphics, shared by the fireworks, credits and
	 * high-score effects, and released by FreeResources.
	 */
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
	/**
	 * Recreated by InitializeReelSet, which destroys the previous reel set first. Most game code
	 * uses it without a null check after InitializeGraphics.
	 */
	CSEReelSet 	reelSet = null;				// The Reel set 
	
	CSEImage 	background 			= null;	// Background image
	/**
	 * InitializeFeature and DeactivateFeature put the outgoing background into BackgroundFadeImage
	 * and fade this dialog from alpha 1 to 0 over the new background.
	 */
	CSEDialog	BackgroundFadeDialog	= null;	// Fades the background out
	CSEImage	BackgroundFadeImage		= null; // Image containing the background fade image
	CSEImage	HighScoresBack			= null; // High scores and Credits background image
	CSEImage	SlicedDialogBack		= null;	// Sliced dialog background images
	CSEImage	MenuTrees				= null; // Trees in the high scores and credits
	CSEImage	MenuFrame				= null;	// Menu frame in high scores and credits
	CSEImage	MenuLogo				= null; // Logo in high scores and credits
	/**
	 * Created by mAddMenuRocks as a fading container for the button strip image and destroyed in
	 * ShowGameScreen; PlayClick fades it out.
	 */
	CSEDialog	MenuButtons				= null; // Menu Buttons image
	CSEImage	Waterfall				= null; // Waterfall
	/**
	 * Orphan window made in LoadGameScreen; it is attached to the screen only when
	 * InitializeGameMenu runs.
	 */
	CSEImage	ButtonsImage			= null; // Game GUI Buttons
	CSEImage	splash1 = null, splash2 = null;	// Splash images
	CSEButton	splashBtn = null;
	/**
	 * Full-screen other-games page. It exists only between InitializeOtherGamesMenu and
	 * CloseOtherGamesMenu, and MainMenuTimer is disabled for that whole time.
	 */
	CSEImage	liteBack;
	
	/**
	 * Main menu buttons built by AddMenuButtons. PlayClick destroys them, together with
	 * MainMenuTimer, before the game screen is shown.
	 */
	CSEButton	playButton		= null; 		// Main menu Play Button
	CSEButton	optionsButton	= null;
	CSEButton	highScoresButton= null;
	CSEButton	helpButton		= null;
	CSEButton	tutorialsButton	= null;
	
	CSEButton	paytableButton	= null;
	CSEButton	lobbyButton		= null;
	CSEButton	otherGamesButton= null;
	/**
	 * Game-screen buttons built in LoadGameScreen. spinButton's active state is the gate that
	 * CheckLeftPaylineButtons, CheckRightPaylineButtons and AutoplayClick read to decide whether
	 * the reels are idle and accepting input.
	 */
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
	/**
	 * SpinClick and RemovePaytable destroy several of these effect windows and reset the fields to
	 * null before the next use.
	 */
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
	
	/**
	 * Fire effect on the high-score screen. HighScoreSliceLand creates it, and
	 * ShowHighScoreElement reads the emitter's trajectory step to reveal score rows one at a time.
	 */
	CSEFireworks				scoreRevealer		= null; // High Score reveler fireworks effect
	CSEEmitter					revealerEmitter		= null;
	
	/**
	 * Credits effect pair. OnCreditsTimerTick makes a new CreditsFireworks for each page and waits
	 * while the previous one is still attached; ShowCreditsName kills CreditsEmitter slowly at the
	 * end of a page.
	 */
	CSEEmitter 					CreditsEmitter		= null;
	CSEFireworks				CreditsFireworks	= null;
	CSEFont						OptionsFont			= null;
	/**
	 * Longest emitter lifetime from the last Explode call. TriggerNewHighscoreDialog overwrites it
	 * with 3000 and uses it both as the dialog's expiry and as the delay before GameTimer is
	 * re-enabled.
	 */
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
	/**
	 * GameTimerTick enables this only while PowerBetGames is non-zero; frames 0, 1 and 2 mark
	 * power bets of 5, 10 and 20.
	 */
	CSEImage				PowerBetImage	= null;	// Displays current power bet level
	
	/**
	 * Built once per InitializeMainMenu and left disabled; TogglePause shows or hides it together
	 * with SECore.Pause.
	 */
	CSEDialog				PauseDialog		= null; // Pause Dialog
	CSELabel				PauseLabel		= null,	// Pause and pause message labels
							PauseText		= null;
	CSEImage				PauseBack		= null;	// Pause dialog background image		
						
	
	/**
	 * The paytable control stays enabled inside PaytableDialog, and only the dialog is enabled or
	 * disabled. Several symbol callbacks read PaytableDialog.IsEnabled() to tell a paytable query
	 * from a live spin.
	 */
	CSEPaytable				Paytable		= null; // Paytable						
	CSEDialog 				PaytableDialog	= null; // Paytable dialog		
	
	/**
	 * Feature-won splash created by InitializeFeature. Tapping it, or GameTimerTick three seconds
	 * after featureStarted, calls FeatureScreenClick, which destroys it.
	 */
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
	/**
	 * Shows the remaining free games during features and the bet-change message from
	 * UpdateBetChangedText otherwise; SpinClick clears it at the start of a regular spin.
	 */
	CSELabel				FreeGamesLabel	= null; // Free games counter label
	/**
	 * Feature multiplier display. Its frame is WinMultiplier - 1, so the starting multiplier of 2
	 * shows frame 1.
	 */
	CSEImage				MultiplierLabel	= null;
	/**
	 * Exists only during a feature: InitializeFeature creates it and DeactivateFeature destroys
	 * it.
	 */
	CSELabel				JackpotLabel	= null; // Jackpot counter
	
	// Timers:
	CSETimer				GameTimer		= null // Main game timer - triggers events durinc gambling feature games
							,MainMenuTimer	= null;
	CSEFireworks			terminateGameFireworks = null,
							quitToMenuFireworks	   = null,
							continueGameFireworks  = null;
	
	// Miscellanous:
	float			BonusTime;
	/**
	 * Autoplay state taken when a feature starts. During a feature AutoplayClick toggles this copy
	 * instead of AutoPlay, and DeactivateFeature restores AutoPlay from it.
	 */
	boolean			AutoplayWasDown;
	/**
	 * Spins played in the current feature. SpinClick counts them, and they are folded into
	 * AverageFeatureSpins when the feature ends or the player returns to the menu.
	 */
	long			CurrentFeatureSpins;
	
	/**
	 * Feature-screen monkey that walks around the reels; it is null when no feature is running.
	 */
	CSEImage			WalkingMonkey		= null; // Monkey used for the main menu screen
	/**
	 * TPlatform timer value taken when the monkey finished its stop animation; 0 means it is
	 * walking or starting. GameTimerTick restarts the walk once 2000 has passed since this value.
	 */
	int				WalkStopRefTime		= 0;
	/**
	 * The three sprite sheets the walking monkey cycles through: start, walk loop and stop.
	 */
	CSETexture			MonkeyWalkStart		= null, // Textures used for the walking monkey
					MonkeyWalkMove		= null,
					MonkeyWalkStop		= null;
	
	/**
	 * Five butterflies, each following a random closed path on the menu. ShowGameScreen disables
	 * only the ones at indices 0, 2 and 4.
	 */
	CSEImage	   []MenuButterflies	= new CSEImage[5]; // Main menu butterflies

	// Current slices of the sliced screens:
	int				currentCreditsSlice,
					currentHighScoreSlice,
					currentOptionsSlice;
	
	// Options Screen GUI elements:
	CSESlider		MusicVolume = null,
					SoundVolume	= null;
	/**
	 * BankMyWins and CountWins sit over the balance and win labels of the game screen and are
	 * created in LoadGameScreen. ResetBalance on the options screen also runs BankMyWinsClick.
	 */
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
	 * Balances per player. LoadHighScore replaces these starting values with 2000 and -5000 before
	 * reading the scores file. BankBalance goes down each time the bank refills the score.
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
	 * Reel count picked on the options screen, 5 or 6. InitializeReelSet treats any value of 7 or
	 * more as six reels with four visible rows, and several feature thresholds test for 7.
	 */
	int			   	[]	reelCount				= new int[]{ 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 },
						soundVolume				= new int[]{ 75, 75, 75, 75, 75, 75, 75, 75, 75, 75 },
						musicVolume				= new int[]{ 55, 55, 55, 55, 55, 55, 55, 55, 55, 55 },
						FeatureTimerInterval	= new int[]{ 60, 60, 60, 60, 60, 60, 60, 60, 60, 60 }; // Number of seconds before the feature
														   // timer is fired off - plays the game automatically
	
	String			[]PlayerName			= new String[MAX_PLAYERS]; // Names for each player
	boolean				ShowTutorial		= false; // If set to true, the tutorial will be displayed on the next reel spin
	
	/**
	 * Set by ShowJackpotFeatureTutorial so that FillButterflyScreen jumps straight into the
	 * jackpot tutorial once the butterfly screen is filled; TriggerButterflyFeature clears it.
	 */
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
	 * LongPtr holders so the gamble games can update the counts in place. Only the holders of the
	 * player current when InitializeDoubleUp and InitializeRoulette run are handed to those games.
	 */
	SECore.LongPtr		[]DoubleupsWon			= FULL_ZERO_LONGPTR(),
						DoubleupsLost			= FULL_ZERO_LONGPTR(); // Double up statistics 

	/**
	 * LargestWin tracks the best single regular spin and LargestFeatureWin the best running
	 * feature total; PaylineCheck updates both. BetAmount is the stake per spin across all
	 * paylines and is saved in the binary data file.
	 */
	float 				[]LargestWin			= FULL_ZERO(),
						LargestFeatureWin		= FULL_ZERO(),
						BetAmount				= FULL_ZERO();
	
	// Reel spinning-related variables:
	short PowerBet = 1; // Power Bets - adjusted by the PoweBet+ and PowerBet- buttons
	/**
	 * Remaining spins at the raised bet. PaylineCheck decrements it after each regular spin and
	 * drops PowerBet back to 1 when it reaches 0; the butterfly bonus sets it to 2.
	 */
	short PowerBetGames = 0; // Free games for the PowerBet buttons (bonus feature)
	
	boolean AutoplayFeature	= true; // Is the auto play feature enabled?
	/**
	 * When true, GameTimerTick presses spin automatically after each spin settles. GambleClick and
	 * RouletteClick do nothing while it is set.
	 */
	boolean AutoPlay	= false; // Is automatic reel spinning enabled?
	/**
	 * Two-phase autoplay handshake in GameTimerTick. The first idle tick sets this and records
	 * AutoClickStart, and a later tick spins once the required delay has passed. SpinClick clears
	 * it.
	 */
	boolean AutoClick	= false; // Are we currently holding the mouse cursor over the spin button?
	/**
	 * Start of the autoplay wait. SpinClick pushes it 1000 ahead while a gamble dialog is open, so
	 * autoplay waits.
	 */
	long	AutoClickStart	= 0; // The time of the spin command execution during mouse hovering
	
	// Gambling features
	boolean ActivateFeature	= false,
							   FeatureActive				= false;
	
	// Cocunut games
	boolean CoconutGames	= false,
			CanEnable		=  false;

	// Butterfly feature related variables
	boolean ActivateButterflyFeature = false;
	/**
	 * Butterfly bonus screen. It is non-null from InitializeButterflyFeature until the coconut,
	 * jackpot or tutorial code destroys it; that code calls SetOpaque(false) on it before
	 * destroying it.
	 */
	CSEDialog
				ButterflyDialog			=  null;
	CSETileDialog
			CoconutDialog			=  null;
	CSESlicedDialog
				JackpotDialog			=  null;
	
	/**
	 * Created in GenerateGlow for the jackpot payout; SpinClick uses its presence to restart the
	 * count.
	 */
	CSECounter 	WonAmount				=  null; 	// Displays the total won amount during bonuses
	
	
	// Game type enumeration
	enum TGameType
	{
		/**
		 * Only kRegularGames and kFreeGames are assigned in this class. SpinClick stops a feature
		 * spin early when the type is anything else.
		 */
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
	/**
	 * A float so that GameTimerTick can raise it by 0.1 per tick toward TargetSpins and the
	 * display counts up; everything that shows or tests it casts to int. For example, 10 games
	 * left with a target of 17 takes 70 ticks.
	 */
	float 			RemainingSpins 						= 0; 	// The number of spins left in a feature
	/**
	 * -1 means no increase is pending. Retriggers and bonuses store RemainingSpins plus the award
	 * here instead of adding to RemainingSpins directly.
	 */
	int 			TargetSpins 						= -1;
	/**
	 * Lets the bell sound once per count-up: cleared when a count-up starts and set again when it
	 * reaches the target.
	 */
	boolean			PlayBell = true;
	/**
	 * Count of scatter symbols (ID 5) on the reels landed so far in the current spin. SpinClick
	 * resets it and OnReelLand adds to it.
	 */
	int 			bananasFound						= 0; 	// How many bananas were found
	/**
	 * A shared holder, so DoubleUp.Gamble and Roulette.Gamble can change the amount in place and
	 * the reel payout code can write into it.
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
	
	/**
	 * Exists only while the credits screen shows: OnCreditsSliceLand creates it and
	 * HideCreditsScreen destroys it.
	 */
	CSETimer				CreditsTimer			= null;
	
	/**
	 * Sized to the payline count in PaylineUpdater. PaylineCheck writes the indices of paying
	 * lines into its first validPaylineCount slots, and GameTimerTick cycles currentPayline
	 * through them.
	 */
	int[]					validPaylines			= null;	// Keep track of all valid paylines
	
	int						currentPayline			= 0;
	
	/**
	 * Loading bar width in texture-pattern pixels; the on-screen width is twice this value.
	 */
	float					loadingStep				= 0;
	// High scores 
	String					CreditsNames[][] 		= null; // All category names (for the ranged labels)
	/**
	 * Per-category name count, which includes the title in slot 0, and the allocated length of
	 * each CreditsNames row. All three arrays grow together in blocks of four categories in
	 * LoadCreditsNames.
	 */
	int						NamesCount[] 			= null, // The number of names in each category
							NamesCapacity[] 		= null; // The max amount of names in a category object
	
	/**
	 * Index 0 is the menu music and 1 to 4 are songs. PaylineCheck picks a random index below
	 * WIN_MUSIC_COUNT after a regular win, and SpinClick and InitializeFeature stop every track in
	 * the list.
	 */
	String					WinMusic[] 				= new String[ItemSize.WIN_MUSIC_COUNT];
	
	
	// Reward Features
	float					JungleJackpot			= 10000;
	/**
	 * Set by the butterfly wild-reels bonus during a feature. mActivateTheGameTimer then overlays
	 * the middle reels, and the next SpinClick fills them with the feature wildcard.
	 */
	boolean					ReelsWild				= false;
	
	/**
	 * TPlatform timer value when the feature-won screen appeared. While it is non-zero,
	 * GameTimerTick does nothing else and calls FeatureScreenClick 3000 after it;
	 * FeatureScreenClick sets it back to 0.
	 */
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
	 * Maps a payline button index (0 to 25, left column then right) to the payline that
	 * CheckLeftPaylineButtons and CheckRightPaylineButtons highlight; the last button maps back to
	 * payline 0.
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
	 * Indexed by payline number in PaylineCheck and GameTimerTick to flash the button of the line
	 * being animated.
	 */
	CSEImage PaylineButtons[] = new CSEImage[26];
	
	// Tutorials:
	
	int						currentTutorial			= 0;
	/**
	 * Tutorial widgets built by ShowFirstTutorial. PREPARE_TUTORIAL recreates TutorialHighlight
	 * for each step to hold that step's dimming masks.
	 */
	CSEImage				TutorialImage			= null;
	CSELabel				TutorialLabel			= null;
	CSEDialog				TutorialHighlight		= null;
	CSEButton				NextTutorial			= null,
							PrevTutorial			= null,
							CloseTutorial			= null;
	/**
	 * True until the first AddMenuLogo, so the longer bouncing drop plays only once.
	 */
	boolean					InitialLoad				= true;
	
	/**
	 * Binary data stream shared between the two loaders. InitializeDoubleUp opens it and reads the
	 * double-up results; InitializeRoulette reads the rest and closes it. It is null after a
	 * failed open, which makes InitializeRoulette skip loading.
	 */
	DataInputStream scoreFile							= null;
	
	// Jackpot												
	CSELabel JackpotTimerLabel							= null,
			 AmountLabel								= null;
	
	/**
	 * Remaining jackpot time in the same units as SECore.FRAME_DELAY, which mUpdateJackpotTimer
	 * subtracts each frame. The label shows TimeLeft / 1000 seconds.
	 */
	int TimeLeft										= ItemSize.JACKPOT_TIME;
	CSEImage JackpotMonkey								= null;
	/**
	 * Top-left corner of the jackpot monkey in dialog coordinates. mUpdateJackpotTimer moves it
	 * one unit per frame for each held direction and copies it to JackpotMonkey.
	 */
	TVec2 MonkeyPosition								= new TVec2();
	/**
	 * Three rows of five boulders. BoulderPositions holds each boulder's x coordinate as a float
	 * so the fractional per-frame steps add up.
	 */
	CSEImage Boulders[][]								= new CSEImage[3][5];
	float BoulderPositions[][]							= new float[3][5];
	
	CSEImage JackpotFrame								= null,
			 JackpotBack								= null;
	/**
	 * Two rows of four crates. A crate's CratesTurned entry is 0 until its bonus is shown, then
	 * counts up in frame steps until OPEN_CRATE_TIME, when the crate fades out.
	 */
	CSEImage Crates[][]				         			= new CSEImage[2][4];
	CSEDialog JackpotHelp								= null;
	CSEFireworks HelpFireworks							= null;
	/**
	 * The slow-boulders award halves BoulderSpeedMultiplier, which goes back to 1 when BonusTime
	 * runs out. Crate awards double or triple JackpotMultiplier, which multiplies the paid
	 * jackpot.
	 */
	float BoulderSpeedMultiplier						= 1,
		  JackpotMultiplier								= 1;

	float CratesTurned[][]								= new float[2][4];
	
	/**
	 * Hit boxes relative to each sprite's position. mUpdateBoulders adds the sprite position to
	 * both corners before testing for overlap.
	 */
	TRect MonkeyCollision								= new TRect(25, 54, 63, 82),
		  BoulderCollision								= new TRect(20, 15, 62, 62),
		  CrateCollision								= new TRect(15, 15, 40, 40);
	
	/**
	 * Held directions. The on-screen buttons set one flag and clear the others; the key handlers
	 * set or clear only their own flag, so diagonal moves are possible.
	 */
	boolean moveUp										= false,
			moveDown									= false,
			moveRight									= false,
			moveLeft									= false;
	
	/**
	 * Number of boulders that have landed so far; OnBoulderLand turns it into row currentBoulder /
	 * 5 and column currentBoulder % 5.
	 */
	byte currentBoulder									= 0;	// Boulder that fell last
	 
	/**
	 * Climb selection strip. StartMonkeys disables it, so a monkey can be picked only once.
	 */
	CSEImage ClimbButtons								= null;
	CSEImage Monkey1									= null,
			 Monkey2									= null,
		 	 Monkey3									= null;
	
	/**
	 * Arrow above the selected monkey, placed at that monkey's height minus 60.
	 */
	CSEImage MonkeyArrow								= null;
	
	/**
	 * Three columns of eight coconuts. CoconutsFalling marks the ones that have started to fall,
	 * CoconutsFell counts the starts in each column and LastFallenCoconut holds the time of the
	 * last start in each column.
	 */
	CSEImage Coconuts[][]								= new CSEImage[3][8];
	boolean CoconutsFalling[][]							= new boolean[3][8];
	byte CoconutsFell[]									= new byte[3];
	int LastFallenCoconut[]								= new int[3];
	/**
	 * Coconut positions within one tree; CoconutXOffset shifts them onto the second and third
	 * trees.
	 */
	TPoint CoconutsPositions[]							= new TPoint[] {	new TPoint(121, 86), new TPoint(118, 129), new TPoint(150, 125), new TPoint(142, 162),
																		new TPoint(83, 95),  new TPoint(166, 96),  new TPoint(79, 135),  new TPoint(98, 162) };
	float CoconutXOffset[]								= new float[] {	0, 265, 513 };
	
	CSEFireworks M1Fireworks							= null,
							  M2Fireworks							= null,
							  M3Fireworks							= null;
	
	CSEDialog			    CFHelp								= null,
							CFWin								= null;
	
	/**
	 * Top y of each climbing monkey. The race starts at 408, climbing lowers the value, 207 is the
	 * finish and a coconut hit adds 20.
	 */
	float MonkeyHeight[]								= new float[]{ 408, 408, 408 };
	/**
	 * Index 0 to 2 of the player's monkey; mCheckCoconutAutoplay picks one at random after a
	 * period of inactivity.
	 */
	byte SelectedMonkey									= 0;		

	/**
	 * Bonus index behind each of the 15 revealers. It indexes FreeGamesBonus during a feature and
	 * RegularBonus otherwise.
	 */
	byte RevealerBonuses[]								= new byte[15];						
	
	/**
	 * False while a revealer animation runs, so CLICK_REVEALER ignores further taps.
	 * DetermineButterflyWin sets it again only after an unmatched reveal.
	 */
	boolean CanSelectRevealer							= true;
	
	/**
	 * The revealer most recently opened and the bonus it showed.
	 */
	int LastRevealer 									= 0, LastBonus = 0;
	/**
	 * One image per bonus index, in the order DetermineButterflyWin uses. Regular: 0 to 2 power
	 * bets of 5, 10 and 20, 3 doubled winnings, 4 coconut feature, 5 jackpot. Free games: 0 to 2
	 * add 7, 17 and 70 games, 3 doubled, 4 wild reels, 5 multiplier, 6 jackpot.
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
	 * Per bonus index: 0 until the bonus is first revealed, then the revealer index plus one, so a
	 * second reveal of the same bonus can flash both tiles.
	 */
	byte BonusAwarded[]									= new byte[7];
	/**
	 * Flips on each regular-mode draw of bonus 5, so every other such draw is replaced by a fresh
	 * draw.
	 */
	boolean SkipBonus									= false;
	
	// Loading Screen Variables:
	CSEImage HighscoreMonkey							= null;
	
	// Rendering buffers:
	CSEImage	menuBackBuffer, 
			menuFrontBuffer;
		
		/**
		 * Builds the reel set from scratch. Symbols are added in a fixed order so their IDs line
		 * up with the callbacks: IDs 0 to 4, 6, 7 and 9 to 11 are regular symbols from the
		 * reelitems atlas, 5 is the scatter with a feature callback, 8 the wildcard and 12 the
		 * butterfly scatter. The reel count comes from the current player's options; then the
		 * scatter limits are applied and the reels randomized. Code that later adds symbol 13, the
		 * feature wildcard, relies on there being 13 symbols here.
		 */
		void InitializeReelSet() {
			
			SECore.DestroyGameWindow(reelSet);
			
			// Added as a child on creation. The old reel set was destroyed just above, so two
			// never exist at once.
			reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);
			
			CSETexture reelItems = CSETexture.Get("graphics/reelitems.jpg");
			
			// Atlas-based symbols pass 0, 0 as width and height; SetSymbolBounds below sets their
			// cells.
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
	        // Scatter symbol with two callbacks: Symbol6Callback pays the scatter, and
	        // Symbol6FeatureCallback decides whether free games start. Its fourth argument is the
	        // pay level's scatter limit.
	        reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), 
	        		ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, ItemSize.MaxScatters[ItemSize.PayLevel], 
	        		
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
	        
	        // Wildcard, symbol 8. Its count argument comes from MaxWildcards for the pay level,
	        // which UpdatePayoutSettings and DeactivateFeature reapply with SetSymbolMaxShows.
	        reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), 
	        		ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, ItemSize.MaxWildcards[ItemSize.PayLevel], 
	        		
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
			
		      // Butterfly scatter, symbol 12; ButterflyFeatureCallback sets
		      // ActivateButterflyFeature when enough of them land.
		      reelSet.AddSymbol(CSETexture.Get("graphics/butterfly.jpg"), 
		        		ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, ItemSize.MaxScatters[ItemSize.PayLevel], 
		        		
		        		new SECore.CSESymbolEvent() {
		        	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
		                 return ButterflyCallback(apparitions, winnings);
		            }},
		            
		            new SECore.CSESymbolEvent() {
		          	  public boolean Process(int apparitions, SECore.FloatPtr winnings) {
		                   return ButterflyFeatureCallback(apparitions, winnings);
		              }}, true, false, 1, null, 0.125f);
	        
			// Cuts the reelitems atlas into 68 x 64 cells, three per row. IDs 0 to 2 are on the
			// first row, 3, 4 and 6 on the second, 7, 9 and 10 on the third and 11 at the start of
			// the fourth. IDs 5, 8 and 12 use their own textures.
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
			// The flasher uses the cell to the right of symbol 11, at 68, 192.
			reelSet.SetFlasher(reelItems, 68, 192, 68, 64);
			reelSet.SetBouncebackSpeed(3);
			// The engine calls PaylineUpdater to define the payline set for the current reel count
			// and to resize validPaylines.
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
				// A count of 7 or more gives six reels with four visible rows; PaylineUpdater has
				// a matching four-row table under case 7.
				reelSet.SetReelCount(6);
				reelSet.SetVisibleSymbols(4);
				
			}
			
			reelSet.SetReelHeight(42);
			
			reelSet.SetMaxBend(0);
			reelSet.SetSymbolDetail(1);
			// Connects spin completion to PaylineCheck, which settles the win and sets CanEnable
			// so GameTimerTick can re-enable the buttons.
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
			
			// Limits the scatter (symbol 5) per reel: the first three reels use the pay level's
			// limit and the remaining reels allow at most one.
			if (reelSet.GetReelCount() == 5)
	            reelSet.SetSymbolMaxShowsOnReels(5,5,ItemSize.MaxScatters[ItemSize.PayLevel],ItemSize.MaxScatters[ItemSize.PayLevel],ItemSize.MaxScatters[ItemSize.PayLevel],1,1);
	        else
	            reelSet.SetSymbolMaxShowsOnReels(5,6,ItemSize.MaxScatters[ItemSize.PayLevel],ItemSize.MaxScatters[ItemSize.PayLevel],ItemSize.MaxScatters[ItemSize.PayLevel],1,1,1);
			
			reelSet.RandomizeReels();
			// Set2DMode also sets the reel bounds from ItemSize.ReelsetRect and clears the mask
			// set above.
			Set2DMode();
		}
		
		/**
		 * Runs as each reel lands. It counts scatters on that reel and plays a rising sound while
		 * the trigger can still be reached. Once two scatters are showing, it makes every
		 * remaining reel spin longer.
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
			
			// Free games need three scatters on five reels and four otherwise.
			int JUNGLE_BONUS_TRIGGER_BANANAS = 0;
			
			if (reelSet.GetReelCount() == 5)
                JUNGLE_BONUS_TRIGGER_BANANAS = 3;
            else
                JUNGLE_BONUS_TRIGGER_BANANAS = 4;
			
			// Plays s<n> only if the remaining reels could still complete the trigger. For
			// example, with five reels and a trigger of 3, a first scatter on reel 1 gives 3 - 1 =
			// 2 < 5 - 1 = 4, so s1 plays. The sound index is capped at 5.
			if (doSound)
                if (JUNGLE_BONUS_TRIGGER_BANANAS - bananasFound < reelSet.GetReelCount() - reelID)
                {
                    SESound.PlaySoundFX("sounds/s" + Math.min(5, bananasFound) + ".ogg");
                }

            doSound = false;
            // Anticipation: with at least two scatters and reels still to land, every later reel
            // whose top symbol is not ID 14 restarts with Spin(i, 10). One whirl sound plays if
            // any reel restarted.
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
			// Sets the 800 x 600 design size before InitializeGraphics lays out windows in those
			// coordinates.
			SECoreRendering.SetScreenDesignSize(800, 600);
	        
	        InitializeGraphics();
		}
		
		
		/**
		 * Writes the binary statistics file and then, if asked, the scores and options XML files.
		 * The write order here is the read order in InitializeDoubleUp and InitializeRoulette:
		 * double-up results, roulette results, ten entries of each array from GamesPlayed to
		 * BetAmount, then JungleJackpot. Adding or reordering a field means changing both sides.
		 */
		void SaveGameData(boolean saveScores, boolean saveOptions)
		{   
			AppDelegate.LogMessage("Save game data");
			
			
			// Opening with MODE_PRIVATE replaces the previous file. An exception is only logged,
			// and the scores and options below are still written.
			try (FileOutputStream fos = AppView.GetInstance().getContext().openFileOutput("ggamedata_01.dat", Context.MODE_PRIVATE))
			{               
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
				
				// Closing the DataOutputStream also closes fos, which the try-with-resources then
				// closes again.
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
	    
		/**
		 * Called at shutdown. Pending Winnings are added to the score before saving so an unbanked
		 * win is kept; FreeResources then drops fonts and textures.
		 */
		void UnloadingProc() {
			AppDelegate.LogMessage("Unloading proc");
			
			Score[CurrentPlayerID] += Winnings.value;
						
			SaveGameData(true, true);
			validPaylines = null;
			FreeResources();
		}
		
		/**
		 * Progress callback from PreloadAtlasContent. Each call adds 3.125 to the bar, capped at
		 * 250, and forces a redraw so the bar updates during loading. Starting from 1, the first
		 * call gives 4.125: a pattern width of 4 and a window width of 8. The eightieth call
		 * reaches the cap, a 500-pixel bar.
		 */
		void OnLoadingProgress() {
			loadingStep += 3.125f;
	        loadingStep = Math.min(250, loadingStep);
	        LoadingBar.GetAnimation().SetPatternWidth((int)loadingStep);
	        LoadingBar.SetWindowSize((int)(2 * loadingStep), 29);
	        SECore.ForceDraw();
		}
		
		
		void HideTheStartSlices()
	    {
			// Builds the menu first, then slides the startup slices out over it.
			InitializeMainMenu();	        
			SlicedDialog.PopOut();	
	        StartupSlices = true; 
	    }
		
	
		/**
		 * Shows splash.jpg as five slices sliding in. After 1600 the slices expire and
		 * InitializeMainMenu runs.
		 */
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
	    	SplashSlices.SetAutoExpireInterval(1600);
	    	SplashSlices.SetOnTimerExpire(new SECore.CSEEvent() {
	    		public void Process() {
	    			InitializeMainMenu();
	    		}
	    	});
	    	
	    	
	    }
		
		/**
		 * Hotspot action for the first splash: clears firstRun, destroys the splash and builds the
		 * main menu.
		 */
		void CloseSplash1() {
			firstRun = false;
			
			SECore.DestroyGameWindow(splash1);
			splash1 = null;
			
			InitializeMainMenu();
		}
		
		void InitializeSplash1() {
			splash1 = SECore.CREATE_GAME_WINDOW("splash1", new CSEImage(CSETexture.Get("---deleted---")), true);
			
			// Full-screen first splash; only the ItemSize.splash1Rect hotspot closes it.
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
	
		/**
		 * Loading sequence. It draws the loading logo at once, applies the saved volumes, starts
		 * the progress bar, preloads atlases and loads scores, credits and fonts. It then builds
		 * the gambles, reels and paytable, shows the menu and hooks the pause and back-key events.
		 * Order matters: InitializeDoubleUp must come before InitializeRoulette because they share
		 * the open data stream, and InitializePaytable needs the reel set.
		 */
		void InitializeGraphics() {
			GameLogo = SECore.CREATE_GAME_WINDOW("GameLogo", new CSEImage(), true);
			GameLogo.SetGraphic(CSETexture.Get("graphics/loadingscreen.jpg"));
			GameLogo.SetBounds(0, 0, 800, 600);
			
			
			//Draw the logo right here.
			TRenderer.GetInstance().BeginDraw(false);
			
			// Begin2d through EndDraw draw and present the logo by hand, so it is on screen while
			// the rest of this method runs.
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
			// Volumes under 5 count as off, the same rule the option sliders apply.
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
			
			// The bar starts 1 pixel wide and grows through OnLoadingProgress.
			LoadingBar = new CSEImage(CSETexture.Get("graphics/fullbar.jpg"), 1);
			SECore.AdoptChild(LoadingBar);
			LoadingBar.SetBounds(163, 479, 1, 29);
			SECore.ForceDraw();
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
			
			
			// LoadHighScore resets Score and BankBalance to their defaults before reading, so it
			// must run before anything reads them.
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
			
			
			// Reels stay disabled on the menu; LoadGameScreen enables them.
			reelSet.Disable();
			
			// First-run default of four hundredths per payline, which is 1.0 with 25 paylines. A
			// saved bet above zero is kept.
			if (BetAmount[CurrentPlayerID] <= 0)
				BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 4 * 0.01f; //start at 4 bet per line

			SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
			SessionRunningTime[CurrentPlayerID] = 0;
			
			InitializeMainMenu();
			StartupSlices = true;
			
			// Pausing the app saves everything.
			AppDelegate.SetOnPauseEvent(new Runnable() {
				public void run()
				{
					SaveAllData();
				}
				
			
			});
			
			// The back key queues ExitClick as a one-shot global event one frame later instead of
			// calling it from the platform callback.
			AppDelegate.SetOnBackKeyEvent(new Runnable() {
				public void run()
				{
					SECore.RegisterGlobalEvent(new SECore.CSEEvent() {
						public void Process() {
							ExitClick();
						}
					}, SECore.FRAME_DELAY, false);
				}
			});
		}
	
	/**
	 * Creates the bet, balance and win displays as orphan windows; InitializeGameMenu attaches
	 * them to the background. All three share a font, colour and shadow. The win counter animates
	 * toward target values set by PaylineCheck and GameTimerTick.
	 */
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
		// Spans the full width just above the reel area, so free-game counts and bet messages are
		// centred over the reels.
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 35, 800, 60);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}
	
	/**
	 * Previews a payline while the reels are idle. The click arrives relative to the 37 x 377
	 * strip that starts at y 129, so each button's rectangle is built with y - 129 and converted
	 * from width and height to corners. For example, the button at y 302 covers local rows 173 to
	 * 202. The Processed flag is not read.
	 */
	void CheckLeftPaylineButtons(TPoint mousePos, boolean Processed)
	{
		if (!spinButton.IsActive() || FeatureActive)
			return;
		
		for (int i = 0; i < 13; i++)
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
	
	void CheckRightPaylineButtons(TPoint mousePos, boolean Processed)
	{
		// Same test for the right column, buttons 13 to 25.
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
	 * Creates the 26 payline indicator images and the two invisible strips that receive clicks.
	 * Each image takes a 24-pixel-wide column of paylinebuttons.png: the left half for the left
	 * side and the right half for the right. Its source rows come from its screen y at half scale.
	 */
	void InitializePaylineButtons()
	{	
		CSETexture buttons = CSETexture.Get("graphics/paylinebuttons.png");
		int i;
		for (i = 0; i < 13; i++)
		{
			PaylineButtons[i] = SECore.CREATE_GAME_WINDOW("PaylineButtons" + i, new CSEImage(buttons, 0, 0, false), true);
			PaylineButtons[i].SetBounds(0, PaylineButtonsArea[i].y, 49, 29);
			// Source rows run from (y - 123) / 2 to (y - 94) / 2; for the button at y 129 that is
			// 3 to 17.5.
			PaylineButtons[i].SetSubRect(true, 0, (PaylineButtonsArea[i].y - 123) * 0.5f, 24.0f, (PaylineButtonsArea[i].y - 94) * 0.5f);
		}
		for (i = 13; i < 26; i++)
		{
			PaylineButtons[i] = SECore.CREATE_GAME_WINDOW("PaylineButtons" + i, new CSEImage(buttons, 0, 0, false), true);
			PaylineButtons[i].SetBounds(751, PaylineButtonsArea[i].y, 49, 29);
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
		
		// Brought to the front again so the newly added strips and images sit under the reels.
		reelSet.BringToFront();
	}
	
	/**
	 * Three-frame game button: frame 0 for normal and hover, 1 for pressed and 2 for disabled,
	 * each height pixels tall in the image.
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
	
	/**
	 * Creates the game-screen buttons as orphan windows, wires their clicks and chooses the bet up
	 * and down handlers from the saved bet. InitializeGameMenu attaches the windows, so it has to
	 * run after this. Enabling the reels here turns them on for play.
	 */
	void LoadGameScreen()
	{
		ButtonsImage = SECore.CREATE_ORPHAN_GAME_WINDOW("ButtonsImage", new CSEImage(CSETexture.Get("graphics/buttons-back.png")));
		ButtonsImage.SetBounds(0, 510, 800, 90);
		
		betUpButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton", new CSEButton());
		InitializeGameButton(betUpButton, "graphics/buttons-betup.png", 43);
		
		betDownButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton", new CSEButton());
		InitializeGameButton(betDownButton, "graphics/buttons-betdown.png", 43);
		
		// The bank button opens the options screen, where balances are managed.
		bankButton = SECore.CREATE_ORPHAN_GAME_WINDOW("bankButton", new CSEButton());
		bankButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				OptionsClick();
			}
		});
		
		BankMyWins = SECore.CREATE_ORPHAN_GAME_WINDOW("BankMyWins", new CSEButton());
		BankMyWins.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				BankMyWinsClick();
			}
		});
		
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
		
		// Picks the neighbouring bet handlers from the integer part of the bet. The cases are the
		// amounts the Bet*Click methods give with 25 paylines; for example, 5 pairs up with
		// Bet200Click and down with Bet10Click. Any other value, including the starting 1, keeps
		// the Bet100Click and Bet10Click handlers set above.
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
		
		// Bet up stays active below 500 and bet down above 1; UpdateBetChangedText and
		// EnableButtons use the same limits.
		if (BetAmount[CurrentPlayerID] < 500)
			betUpButton.SetActive();
		else
			betUpButton.SetActive(false);
		
		if (BetAmount[CurrentPlayerID] > 1)
			betDownButton.SetActive();
		else
			betDownButton.SetActive(false);
		
		// Tapping the win display jumps the counter to its target.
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
		// The spin and menu buttons extend past the 90-pixel bar at y 510 to fit their larger
		// images.
		spinButton.SetBounds(635, 508, 166, 103);
		quitButton.SetBounds(-6, 502, 63, 104);
		
		bankButton.SetBoundsRect(0, 0, 100, 100);
		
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
		// Slides the rules screen out and opens the tutorials once it is released.
		RulesDialog.PopOut();
		RulesDialog.SetOnRelease(new SECore.CSEEvent() {
			public void Process() {
				TutorialsClick();
			}
		});
	}
	
	void HelpClick()
	{
		// Opens the rules screen unless it is already attached. Two hotspots on the picture close
		// it or switch to the tutorials.
		if (SECore.IsChild(RulesDialog))
			return;
		
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		RulesDialog = new CSESlicedDialog();
		RulesDialog.SetBecomeOpaque(true);
		
		CSEImage rulesBackground = new CSEImage(CSETexture.Get("graphics/howtoplay.jpg"));
		rulesBackground.SetBounds(0, 0, 800, 600);
		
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
	
	public void PREPARE_TUTORIAL(int newx, int newy)
	{
		// Starts a tutorial step. The panel animates from where it is to newx, newy; a new empty
		// highlight container for this step's masks is added to the tutorial dialog, and the panel
		// is raised above it. Call this once per step, before SET_MASK and after the previous
		// highlight was destroyed, which ActivateTutorial does.
		TPoint pos = TutorialImage.GetWindowPos();
		TutorialImage.SetScaling(new TRect(pos.x, pos.y, 413, 288), new TRect(newx, newy, 413, 288), 20.0f);
		
		TutorialDialog.BringToFront();
		
		TutorialHighlight = new CSEDialog(true);
		TutorialDialog.AdoptChild(TutorialHighlight);
		
		TutorialImage.BringToFront();
	}
	
	public void SET_MASK(int x, int y, int w, int h)
	{
		// Adds one dim rectangle to the current step's highlight; the areas left uncovered are
		// what the step points at.
		CSEImage mask = new CSEImage(CSETexture.Get("graphics/mask.png"), 0, 0, false);
		mask.SetBounds(x, y, w, h);
		mask.SetColor(0.75f, 0, 0, 0);
		TutorialHighlight.AdoptChild(mask);
	}
	
	void ContinueSpinTutorial()
	{
		// Masks the bottom bar except its last 155 pixels, which hold the spin button.
		PREPARE_TUTORIAL(0, 312);
		SET_MASK(0, 510, 645, 90);
	}
	
	void ShowSpinTutorial()
	{
		// On the menu, this starts the game with ShowTutorial set, so HideMenuTransition continues
		// with ContinueSpinTutorial after the zoom. PlayClick clears ShowTutorial, so the flag is
		// set after that call.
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
		// Dims everything except the left and right payline strips, x 0 to 60 and 740 to 800,
		// between y 135 and 510.
		PREPARE_TUTORIAL(100, 100);
		SET_MASK(0, 0, 800, 135);
		SET_MASK(60, 135, 680, 380);
		SET_MASK(0, 510, 800, 90);
	}
	
	void ShowPaylineOneTutorial()
	{
		// Covers the lower two reel rows and leaves the top row, y 122 to 250, visible.
		PREPARE_TUTORIAL(0, 312);
		SET_MASK(53, 250, 695, 256);
		
		Set2DMode();
		Set5Reels();
	}
	
	void ShowBetTutorial()
	{
		// Leaves the bet buttons, x 497 to 642 of the bottom bar, uncovered.
		PREPARE_TUTORIAL(100, 250);
		SET_MASK(0, 510, 497, 90);
		SET_MASK(642, 510, 158, 90);
	}
	
	void ShowFundsTutorial()
	{
		PREPARE_TUTORIAL(0, 312);
	}
	
	void ShowWildcardTutorial()
	{
		// Reel rows are 128 pixels tall from y 122, and reels are 139 wide from x 53. The masks
		// leave the middle-row cells of reels 0 and 1 uncovered, and wildcard symbol 8 is placed
		// there and animated.
		PREPARE_TUTORIAL(380, 150);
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
		// Removes any leftover butterfly screen, places butterfly symbol 12 on reels 0, 1 and 4,
		// and masks everything except the top-row cells of those reels.
		SESound.StopAllMusic();
		
		if (ButterflyDialog != null)
			ButterflyDialog.SetOpaque(false);
		
		SECore.DestroyGameWindow(ButterflyDialog);
		ButterflyDialog = null;
		
		GameTimer.Enable();
		
		PREPARE_TUTORIAL(0, 312);
		SET_MASK(331, 122, 278, 128);
		SET_MASK(53, 250, 695, 256);
		
		Set2DMode();
		Set5Reels();
		
		reelSet.RandomizeReels();
		reelSet.SetReelItem(0, 0, 12);
		reelSet.SetReelItem(1, 0, 12); // Scatter
		reelSet.SetReelItem(4, 0, 12);
		
		reelSet.SetAnimationLoop(0, 0, false);
		reelSet.SetReelItemAnimation(0, 0, true, false);
	}
	
	void ShowButterflyFeatureTutorial()
	{
		// Clears earlier feature screens and starts the real butterfly feature through
		// TriggerButterflyFeature. ShowTutorial is set after that call because the call clears it.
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
  void mTriggerStaticCoconut() {
    // Runs 1000 after ShowCoconutFeatureTutorial. Clearing the transition handler keeps
    // ShowCoconutHelp from appearing over the tutorial.
    mActivateCoconutFeature();
    CoconutDialog.SetOnTransitionEnd(null);
    TutorialDialog.BringToFront();
  }

  void ShowCoconutWonTutorial() {
    // Returns from the coconut or jackpot demonstration to the butterfly screen. It removes those
    // dialogs, makes the butterfly screen opaque again, cancels a pending coconut trigger and
    // blanks every revealer. ButterflyDialog must still exist here.
    SESound.StopAllMusic();
    SESound.StopAllSounds();

    SECore.DestroyGameWindow(CoconutDialog);
    SECore.DestroyGameWindow(JackpotDialog);
    CoconutDialog = null;
    JackpotDialog = null;

    ButterflyDialog.SetOpaque();
    SECore.UnregisterGlobalEvent(new SECore.FncPointer<TriggerStaticCoconut>() {}.GetInstance());

    PREPARE_TUTORIAL(0,312);

    // clear the revealer
    for (int i = 0; i < 15; i++)
      ButterflyRevealers[i].SetGraphic(null);
  }

  void ShowCoconutFeatureTutorial() {
    // Shows the coconut bonus on revealers 1 and 3 as a matched pair, then triggers the coconut
    // feature after 1000.
    PREPARE_TUTORIAL(0,312);

    ButterflyRevealers[1].SetGraphic( CSETexture.Get("graphics/bonus-coconutfeature.jpg"),50,0);
    ButterflyRevealers[3].SetGraphic( CSETexture.Get("graphics/bonus-coconutfeature.jpg"),50,0);

    ButterflyRevealers[1].SetAnimationSpeed(0.25f);
    ButterflyRevealers[3].SetAnimationSpeed(0.25f);

    ButterflyRevealers[1].SetAnimation(true,false,true);
    ButterflyRevealers[3].SetAnimation(true,false,true);

    SECore.RegisterGlobalEvent(new SECore.FncPointer<TriggerStaticCoconut>() {}.GetInstance(),1000,false);
  }
  void mTriggerStaticJackpot() {
    // ShowTutorial is set before the jackpot is built, so mActivateJackpotFeature leaves out the
    // control buttons and OnBoulderLand skips the help dialog.
    ShowTutorial = true;
    mActivateJackpotFeature();
    TutorialDialog.BringToFront();
  }

  void ShowJackpotFeatureTutorial() {
    // Without a butterfly screen, it starts one and sets ForcedJackpot so FillButterflyScreen
    // calls back here once the screen is ready; ForcedJackpot is set after
    // ShowButterflyFeatureTutorial because that call clears it. With the screen present, it shows
    // a jackpot pair and starts the jackpot after 1000.
    PREPARE_TUTORIAL(0,312);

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

  void ShowBananaScatterTutorial() {
    // Removes the feature wildcard (symbol 13) if present, clears feature dialogs and places four
    // scatters (symbol 5). The masks leave the top-row cells of reels 0 and 1 and the middle-row
    // cells of reels 3 and 4 uncovered.
    if (reelSet.GetSymbolCount() == 14)
      reelSet.RemoveSymbol(13);

    PREPARE_TUTORIAL(0,312);
    SET_MASK(331, 122, 417, 128);
    SET_MASK(53, 250, 417, 128);
    SET_MASK(53, 378, 695, 128);

    if (ButterflyDialog != null)
      ButterflyDialog.SetOpaque(false);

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

    // Adds the feature wildcard as symbol 13 when the reel set has fewer than 14 symbols, puts it
    // on reels 1 to 3 and masks the outer reels.
    if (reelSet.GetSymbolCount() < 14)
      reelSet.AddSymbol(
          CSETexture.Get("graphics/featurewildcard.jpg"),
          ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT, 0, null, null, false, true, reelCount[CurrentPlayerID] == 7?4:3, null, 0.1f);

    PREPARE_TUTORIAL(0,312);
    SET_MASK(53, 122, 139, 384);  // left side
    SET_MASK(609, 122, 139, 384); // right side

    Set2DMode();
    Set5Reels();
    reelSet.RandomizeReels();
    reelSet.SetReelItem(1,0,13);
    reelSet.SetReelItem(2,0,13);
    reelSet.SetReelItem(3,0,13);
    reelSet.SetReelItemAnimation(1, 0, true, false);
  }

  void ShowChooseDoubleupTutorial() {
    // Masks the bottom bar except x 50 to 198, where the gamble button is.
    if (reelSet.GetSymbolCount() == 14) // remove the big wildcard symbol
      reelSet.RemoveSymbol(13);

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
    // Opens the double-up only if it is not already showing, and keeps the tutorial dialog in
    // front.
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
    // Closes any open gamble and leaves the roulette button, x 198 to 347, uncovered.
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
    // Opens roulette on the first visit and stops the ball when the step is revisited.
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
    // Reattaches the three tutorial handlers. ActivateTutorial removes them at the start of each
    // step and schedules this after a per-step delay, so the buttons ignore taps until the step
    // has settled.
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
  void ActivateTutorial() {
    // Runs the current step. It disables GameTimer, detaches the buttons, sets the text from
    // string tutorialN, destroys the previous highlight and dispatches on the step number. Most
    // cases schedule ResetTutorialButtons after a delay of 100 to 5000; step 22 reattaches the
    // buttons at once and step 23 closes the tutorial.
    if (GameTimer != null)
      GameTimer.Disable();

    NextTutorial.SetonClick(null);
    PrevTutorial.SetonClick(null);
    CloseTutorial.SetonClick(null);

    // Update the text
    TutorialLabel.SetCaption(SECore.GET_STRING("tutorial"+currentTutorial));
    SECore.DestroyGameWindow(TutorialHighlight);
    TutorialHighlight = null;

    switch(currentTutorial) {
    case 1: // Welcome
      SECore.RegisterGlobalEvent(new SECore.FncPointer<ResetTutorialButtons>() {}.GetInstance(),100,false);

      // Step 1 belongs on the main menu. From the game it returns there and leaves ShowTutorial
      // set so the tutorial reopens.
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

  void ShowNextTutorial() {
    // Steps run from 1 to 23. Going past 23 stays at 23, which closes the tutorial.
    currentTutorial = Math.min(23,currentTutorial+1);
    ActivateTutorial();
  }

  void ShowPrevTutorial() {
    currentTutorial = Math.max(1,currentTutorial-1);
    ActivateTutorial();
  }

  void CloseTutorials() {
    // Detaches the handlers, fades out the tutorial dialog and clears TutorialDialog at once,
    // which SpinClick checks before spinning. From the game screen, the end of the fade also
    // returns to the main menu.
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
    // Replaces any existing tutorial dialog, builds the panel and its three buttons, and starts at
    // step 1.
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

    currentTutorial = 1;
    ActivateTutorial();
  }

  void TutorialsClick() {
    // From the game this returns to the menu with ShowTutorial set; mAddMenuRocks then calls
    // ShowFirstTutorial.
    if (!SECore.IsChild(MainMenuTimer)) {
      ReturnToMainMenu();
      ShowTutorial = true;
    } else {
      ShowFirstTutorial();
    }
  }

  void BuyNowClick() {
    // Hands a fixed store address to the platform browser.
    TPlatform.GetInstance().OpenBrowser("http://itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=APP_ID&mt=8");
  }

  void InitializeGameMenu() {
    // Attaches the windows created by LoadGameScreen and InitializeGameLabels, so it must run
    // after both, and creates GameTimer. Most game code uses GameTimer without a null check from
    // here until ReturnToMainMenu clears it.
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
    // Saves only the options, then slides the screen out.
    SESound.PlaySoundFX("sounds/buttonpress.ogg");
    SaveGameData(false,true);
    OptionsScreen.PopOut();
    OptionsScreen = null;
  }

  void WinCounterOnClick() {
    SESound.PlaySoundFX("sounds/buttonpress.ogg");
    winCounterOn[CurrentPlayerID] = WinCounterOn.GetChecked();
  }

  void Play5ReelClick() {
    // Changes the reel count only while the reels are disabled or stopped. Unchecking this box
    // checks six reels and runs Play6ReelClick, so one of the two boxes stays selected; each
    // method recurses only on an unchecked box, so the pair calls each other at most once.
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

	void BankMyWinsClick() {
		// Banks the whole balance and reseeds it with ten bets charged to the bank. With a score
		// of 350 and a bet of 1, the bank gains 350 and then pays 10, a net 340, and the score
		// becomes 10.
		BankBalance[CurrentPlayerID] += Score[CurrentPlayerID];
		Score[CurrentPlayerID] = 10 * BetAmount[CurrentPlayerID];
		BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		if (!SECore.IsChild(MainMenuTimer))
			ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		SESound.PlaySoundFX("sounds/"  + "buttonpress" + ".ogg");
		SESound.PlaySoundFX("sounds/cash.ogg");
	}

	void InstaCountWins() {
		WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}

	void MusicVolumeOnClick() {
		// A volume under 5 switches music off; otherwise music is switched on and the menu or
		// feature track that fits the current screen restarts.
		musicVolume[CurrentPlayerID] = MusicVolume.GetPosition();
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		if (musicVolume[CurrentPlayerID] < 5)
		{
			// Turn off music
			SESound.EnableMusic(false);
		}
		else
		{
			// Turn on music
			SESound.EnableMusic(true);
			if (SECore.IsChild(MainMenuTimer))
				SESound.PlayMusic("music/menumusic.ogg");
			if (FeatureActive)
				SESound.PlayMusic("music/featuremusic.ogg");
		}
	}

	void SoundVolumeOnClick() {
		soundVolume[CurrentPlayerID] = SoundVolume.GetPosition();
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
		if (soundVolume[CurrentPlayerID] < 5)
		{
			// Turn off sound
			SESound.EnableSounds(false);
		}
		else
		{
			// Turn on sound
			SESound.EnableSounds(true);
		}
	}

	/**
	 * Reapplies the bet and symbol limits after a pay level change. The bet is clamped to the
	 * level's maximum. On the game screen the bet buttons are rewired and, outside features, the
	 * scatter and wildcard limits are reset as in InitializeReelSet.
	 */
	void UpdatePayoutSettings() {
		// Ensure our bet is valid for this paylevel
		BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], ItemSize.MaxBet[ItemSize.PayLevel]);
		// Update the UI for our payout level
		if (!SECore.IsChild(MainMenuTimer)) {
			// Same mapping as LoadGameScreen with case 1 added; the trailing comments name the bet
			// step each case stands for.
			switch ((int)BetAmount[CurrentPlayerID]) {
				case 1:
					// 10
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet100Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet10Click(); } });
					break;
				case 5:
					// 100
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet200Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet10Click(); } });
					break;
				case 20:
					// 200
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet100Click(); } });
					break;
				case 100:
					// 500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1000Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet200Click(); } });
					break;
				case 200:
					// 1000
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet500Click(); } });
					break;
				case 300:
					// 1500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2000Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1000Click(); } });
					break;
				case 400:
					// 2000
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet1500Click(); } });
					break;
				case 500:
					// 2500
					betUpButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2500Click(); } });
					betDownButton.SetonClick(new SECore.CSEEvent() { public void Process(){ Bet2000Click(); } });
					break;
			}
			if (!FeatureActive)
			{
				if (reelSet.GetReelCount() == 5)
					reelSet.SetSymbolMaxShowsOnReels(5, 5,
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						1, 1);
				else
					reelSet.SetSymbolMaxShowsOnReels(5, 6,
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						ItemSize.MaxScatters[ItemSize.PayLevel],
						1, 1, 1);
				reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
			}
		}
	}

	void LowPayoutOnClick() {
		// The pay level is a single global in ItemSize shared by every player; the three boxes act
		// as radio buttons.
		ItemSize.PayLevel = 0;
		LowPayout.SetChecked(true);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void MediumPayoutOnClick() {
		ItemSize.PayLevel = 1;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(true);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void DreamPayoutOnClick() {
		ItemSize.PayLevel = 2;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(true);
		UpdatePayoutSettings();
	}

	void SetOptionScreenValues() {
		// Copies the current player's settings into the newly built controls; the reel count boxes
		// are locked during a feature.
		WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);
		Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
		Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);
		if (FeatureActive) {
			Play5Reel.Disable();
			Play6Reel.Disable();
		} else {
			Play5Reel.Enable();
			Play6Reel.Enable();
		}
		MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
		SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		switch (ItemSize.PayLevel) {
			case 0:
				LowPayout.SetChecked(true);
				break;
			case 1:
				MediumPayout.SetChecked(true);
				break;
			case 2:
				DreamPayout.SetChecked(true);
				break;
		}
	}

	void LoadOptionsData() {
		// Set default values
		for (int i=0; i<MAX_PLAYERS; i++)
			PlayerName[i] = "Player";
		TXmlNode root = new TXmlNode();
		if (root.ParseGameFile("goptions.xml")) {
			TXmlNode options = root.GetChild("xml");
			if (options != null) {
				options.ResetChildren();
				int playerID = 0;
				// Children that are not player entries are skipped
				while (playerID < MAX_PLAYERS) {
					TXmlNode child = options.GetNextChild();
					if (child == null)
						break;
					if ("player".equals(child.GetName())) {
						// Read those values in
						PlayerName[playerID] = child.GetAttribute("name");
						reelCount[playerID] = Integer.valueOf(child.GetAttribute("reels"));
						soundVolume[playerID] = Integer.valueOf(child.GetAttribute("sound"));
						musicVolume[playerID] = Integer.valueOf(child.GetAttribute("music"));
						FeatureTimerInterval[playerID] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
						fullScreen[playerID] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
						ultraFastMode[playerID] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
						playFeatureMusic[playerID] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
						playVoiceovers[playerID] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
						playScatterLand[playerID] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
						winCounterOn[playerID] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
						playGeneralSounds[playerID] = Integer.valueOf(child.GetAttribute("generalSounds")) == 1;
						playWinMusic[playerID] = Integer.valueOf(child.GetAttribute("winMusic")) == 1;
						autoplayOffAfterFeature[playerID] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;
						ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
						playerID++;
					}
				}
				SESound.EnableSounds(true);
				SESound.EnableMusic(true);
				// Done loading options data
			}
		}
	}

	void SaveOptionsData() {
		// Save our options data out
		TXmlNode options = new TXmlNode();
		for (int playerID = 0; playerID < MAX_PLAYERS; playerID++) {
			TXmlNode child = options.CreateChild("player");
			child.SetAttribute("name", PlayerName[playerID]);
			child.SetAttribute("reels", String.valueOf(reelCount[playerID]));
			child.SetAttribute("sound", String.valueOf(soundVolume[playerID]));
			child.SetAttribute("music", String.valueOf(musicVolume[playerID]));
			child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[playerID]));
			child.SetAttribute("fullScreen", fullScreen[playerID] ? "1":"0");
			child.SetAttribute("ultraFast", ultraFastMode[playerID] ? "1":"0");
			child.SetAttribute("generalSounds", playGeneralSounds[playerID] ? "1":"0");
			child.SetAttribute("winMusic", playWinMusic[playerID] ? "1":"0");
			child.SetAttribute("featureMusic", playFeatureMusic[playerID] ? "1":"0");
			child.SetAttribute("voiceovers", playVoiceovers[playerID] ? "1":"0");
			child.SetAttribute("scatterLand", playScatterLand[playerID] ? "1":"0");
			child.SetAttribute("winCounter", winCounterOn[playerID] ? "1":"0");
			child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[playerID] ? "1":"0");
			child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
		}
		try {
			FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput("goptions.xml", Context.MODE_PRIVATE);
			PrintWriter f = new PrintWriter(stream);
			f.write(options.AsString());
			f.close();
			stream.close();
		} catch (Exception e) {
			AppDelegate.LogMessage("Couldn't save options data");
			AppDelegate.LogError(e.getMessage());
		}
	}

	void TriggerFeature() {
		ActivateFeature = true;
		CoconutGames = false;
		RemainingSpins = 24.0f;
		TargetSpins = -1;
		LastFeatureSpins[CurrentPlayerID] = 0;
	}

	void ExitGame() {
		AppDelegate.GetInstance().finish();
	}

	void RemoveWindow(TWindow window, Object screen) {
		// Keep the game's own dialogs, reel set and global timer alive
		if ((SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)) || (SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)))
			return;
		if ((SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)) || (SECore.IsChild(reelSet) && reelSet.Equals(window)))
			return;
		if (SECore.GlobalTimer.Equals(window))
			return;
		SECore.DestroyGameWindow(window);
	}

	void ShowGame1() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL1);
	}

	void ShowGame2() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL2);
	}

	void ShowGame3() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL3);
	}

	void ShowGame4() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL4);
	}

	void ShowGame5() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL5);
	}

	void ShowGame6() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL6);
	}

	void ShowGame7() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL7);
	}

	void ShowGame8() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL8);
	}

	void ShowGame9() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		TPlatform.GetInstance().OpenBrowser(ItemSize.gameURL9);
	}

	void CloseOtherGamesMenu() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		liteBack.SetOpaque(false);
		SECore.DestroyGameWindow(liteBack);
		liteBack = null;
		MainMenuTimer.Enable();
	}

	void InitializeOtherGamesMenu() {
		SESound.PlaySoundFX("sounds/button5.ogg");
		liteBack = SECore.CREATE_GAME_WINDOW("liteBack", new CSEImage(CSETexture.Get("graphics/moregames.jpg")), true);
		liteBack.SetBounds(0, 0, 800, 600);
		liteBack.SetOpaque(true);
		MainMenuTimer.Disable();
		liteBack.AddHotspot(ItemSize.gameRect1, new SECore.CSEEvent() { public void Process(){ ShowGame1(); } });
		liteBack.AddHotspot(ItemSize.gameRect2, new SECore.CSEEvent() { public void Process(){ ShowGame2(); } });
		liteBack.AddHotspot(ItemSize.gameRect3, new SECore.CSEEvent() { public void Process(){ ShowGame3(); } });
		liteBack.AddHotspot(ItemSize.gameRect4, new SECore.CSEEvent() { public void Process(){ ShowGame4(); } });
		liteBack.AddHotspot(ItemSize.gameRect5, new SECore.CSEEvent() { public void Process(){ ShowGame5(); } });
		liteBack.AddHotspot(ItemSize.gameRect6, new SECore.CSEEvent() { public void Process(){ ShowGame6(); } });
		liteBack.AddHotspot(ItemSize.gameRect7, new SECore.CSEEvent() { public void Process(){ ShowGame7(); } });
		liteBack.AddHotspot(ItemSize.gameRect8, new SECore.CSEEvent() { public void Process(){ ShowGame8(); } });
		liteBack.AddHotspot(ItemSize.gameRect9, new SECore.CSEEvent() { public void Process(){ ShowGame9(); } });
		liteBack.AddHotspot(ItemSize.backButtonRect, new SECore.CSEEvent() { public void Process(){ CloseOtherGamesMenu(); } });
	}

	void CloseSplash2() {
		splash2.SetOpaque(false);
		MainMenuTimer.Enable();
		SECore.DestroyGameWindow(splash2);
		splash2 = null;
	}

	void ShowSplash2() {
		// Draw the second splash screen
		splash2 = SECore.CREATE_GAME_WINDOW("splash2", new CSEImage(CSETexture.Get("---deleted---")), true);
		splash2.SetBounds(0, 0, 800, 600);
		splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent() { public void Process(){ CloseSplash2(); } });
		splash2.SetOpaque(true);
		MainMenuTimer.Disable();
	}
	//======================================================================================================================

	
	void AddMenuButtons() {
		playButton = new CSEButton();
		playButton.SetBounds(161, 421, 172, 60);
		playButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				PlayClick();
			}
		});

		optionsButton = new CSEButton();
		optionsButton.SetBounds(331, 423, 166, 60);
		optionsButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				OptionsClick();
			}
		});

		highScoresButton = new CSEButton();
		highScoresButton.SetBounds(495, 423, 162, 60);
		highScoresButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HighScoresClick();
			}
		});

		tutorialsButton = new CSEButton();
		tutorialsButton.SetBounds(346, 481, 165, 60);
		tutorialsButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				TutorialsClick();
			}
		});

		helpButton = new CSEButton();
		helpButton.SetBounds(133, 468, 170, 58);
		helpButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HelpClick();
			}
		});

		paytableButton = new CSEButton();
		paytableButton.SetBounds(546, 474, 157, 60);
		paytableButton.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				PaytableClick();
			}
		});

		try {
		versionLabel = new CSELabel("");
		versionLabel.SetFont(VerdanaMed, 32);
		versionLabel.SetBounds(20, (int) (SECoreRendering.GetScreenHeight() - 40.0f),
				100, 32);
		versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
			String verText = "v. 9.94";
			versionLabel.SetCaption(verText);
		SECore.AdoptChild(versionLabel);
		} catch (Exception e) {versionLabel = null;}
		
		SECore.AdoptChild(playButton, true);
		SECore.AdoptChild(optionsButton, true);
		SECore.AdoptChild(highScoresButton, true);
		SECore.AdoptChild(helpButton, true);
		SECore.AdoptChild(tutorialsButton, true);
		SECore.AdoptChild(paytableButton, true);
		SECore.AdoptChild(otherGamesButton, true);
	}
	
	void mAddTextSparkle() {
		if ((int) SECore.RANDOM(100.0f) == 0) {
			CSEFireworks sparkle = new CSEFireworks();
			 MenuLogo.AdoptChild(sparkle);
		CSEEmitter emitter = sparkle.GenerateStar(70.0f + SECore.RANDOM(346.0f),
					63.0f + SECore.RANDOM(154.0f), 15.0f,
				CSETexture.Get("graphics/star3.png"));
			emitter.SetParticleLifetime(1500.0f);
			emitter.SetParticleLifetimeVariation(25.0f);
			emitter.SetParticleSizeIncrease(1.25f);
			emitter.SetParticleSpin(2.0f);
			emitter.SetSingleShot(true);
		}
	}
	
	void mAddMenuRocks() {
		AppDelegate.LogMessage("mAddMenuRocks");
		MenuButtons= new CSEDialog();
	SECore.AdoptChild(MenuButtons);
	CSEImage MenuButtonsImg = new CSEImage(
		CSETexture.Get("graphics/menubuttons.png"));
		MenuButtonsImg.SetBounds(0, 412, 800, 181);
		MenuButtons.AdoptChild(MenuButtonsImg);
		MenuButtons.FadeIn();
		MenuButtons.SetFadeSpeed(0.02f);

		 MenuFrame.BringToFront();
		AddMenuButtons();

	SECore.RegisterGlobalEvent(
		new SECore.FncPointer<AddTextSparkle>() {}.GetInstance(),
		SECore.FRAME_DELAY, true);

		if (ShowTutorial) ShowFirstTutorial();
	}
	
	
	void AddMenuLogo() {
	SECore.RegisterGlobalEvent(
		new SECore.FncPointer<AddMenuRocks>() {}.GetInstance(), 1500, false);

		 MenuLogo = new CSEImage(CSETexture.Get("graphics/menulogo.png"));
		CSEShape path = new CSEShape();
	if (InitialLoad) {
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, -300.0f), new TVec2(400.0f,
						458.0f)));

			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 458.0f),
					new TVec2(400.0f, 408.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 408.0f), new TVec2(400.0f,
					308.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 308.0f),
					new TVec2(400.0f, 388.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 388.0f), new TVec2(400.0f,
					328.0f)));
			path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 328.0f),
					new TVec2(400.0f, 358.0f)));
		InitialLoad = false;
			MenuLogo.SetTrajectorySpeed(0.01f);
	} else {
		path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 0.0f), new TVec2(400.0f,
					358.0f)));
			MenuLogo.SetTrajectorySpeed(0.015f);
	}
		 MenuLogo.SetWindowSize(705, 344);
		 MenuLogo.SetTrajectory(path);
		 MenuLogo.SetOneShotTrajectory(true);
		SECore.AdoptChild(MenuLogo);
		MenuFrame.BringToFront();
	}
	
	void InitializeMainMenu() {
		SECore.ResetActivityTimer();
		SECore.DestroyGameWindow(GameLogo);
		SECore.DestroyGameWindow(LoadingBar);
		
		GameLogo = null;
		LoadingBar = null;
		background = SECore.CREATE_ORPHAN_GAME_WINDOW("background",
				new CSEImage(CSETexture.Get("graphics/menuscreen.jpg"), 0, 0,
						false));
		background.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(background, true);

		BackgroundFadeImage = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"BackgroundFadeImage", new CSEImage(null, 0,
				0, false));
		BackgroundFadeImage.SetBounds(0, 0, 800, 600);

		BackgroundFadeDialog = new CSEDialog();
		BackgroundFadeDialog.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog.SetFadeSpeed(3 * 0.01f);
		SECore.AdoptChild(BackgroundFadeDialog);
		BackgroundFadeDialog.AdoptChild(BackgroundFadeImage);
		
		Waterfall = new CSEImage(CSETexture.Get("graphics/waterfall.jpg"),
			60, 100);
		SECore.AdoptChild(Waterfall);
		Waterfall.SetBounds(179, 163, 120, 200);
		Waterfall.GetAnimation().SetFrameBlending();
		Waterfall.SetAnimation(true);
		Waterfall.SetAnimationSpeed(0.125f);

	for (int i = 0; i < 5; i++) {
		 MenuButterflies[i] = new CSEImage(
				CSETexture.Get("graphics/butterfly.png"), 25, 25, false);
			MenuButterflies[i].SetAnimation(true);
			MenuButterflies[i].SetCurrentFrame(SECore.RANDOM(MenuButterflies[i].GetAnimation().GetPatternCount()));
			MenuButterflies[i].SetWindowSize(50, 50);

			SECore.AdoptChild(MenuButterflies[i]);
			TVec2 initialPosition = new TVec2(SECore.RANDOM(800.0f), SECore.RANDOM(600.0f));
			TVec2 prevPosition = new TVec2(initialPosition);
			TVec2 newPosition = new TVec2();
			CSEShape shape = new CSEShape();
		int segments = (int) SECore.RANDOM(20.0f) + 20;
		for (int j = 0; j < segments; j++) {
				newPosition = new TVec2(SECore.RANDOM(800.0f), SECore.RANDOM(600.0f));
				shape.AddSegment(new SECore.fSegment(prevPosition, newPosition));
				prevPosition = newPosition;
			}
			shape.AddSegment(new SECore.fSegment(prevPosition, initialPosition));
			MenuButterflies[i].SetTrajectory(shape, true);
			MenuButterflies[i].SetTrajectorySpeed(0.001f);
			MenuButterflies[i].SetTrajectoryAngleLimits(0.0f, 180.0f);
			MenuButterflies[i].SetAnimationSpeed(1.0f);
		}

		 MenuTrees = new CSEImage(CSETexture.Get("graphics/menutrees.png"),
				0, 0, false);
		 MenuTrees.SetScaling(new TRect(-600, -450, 2000, 1500), new TRect(0,
				0, 800, 600), 1.5f * 50);

		MenuFrame = new CSEImage(
				CSETexture.Get("graphics/menuframe.png"), 0, 0, false);
		MenuFrame.SetBounds(-112, -84, 1024, 768);
		MenuFrame.SetScaling(new TRect(-112, -84, 1024, 768), new TRect(0, 0,
				800, 600), 1.5f * 50);

		SECore.AdoptChild(MenuTrees);
		SECore.AdoptChild(MenuFrame);
		AddMenuLogo();

		PauseDialog = SECore.CREATE_GAME_WINDOW("PauseDialog",new CSEDialog(), true);
		PauseDialog.SetBounds(200, 250, 400, 100);

		PauseBack = SECore.CREATE_GAME_WINDOW("PauseBack",new CSEImage(), true);
		PauseBack.SetBounds(0, 0, 400, 100);
		PauseBack.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseBack.SetBackgroundRect(new TRect(200, 250, 600, 350));
		PauseBack.SetBackgroundColor(0.6f, 0.0f, 0.0f, 0.0f);

		PauseLabel = SECore.CREATE_GAME_WINDOW("PauseLabel",new CSELabel(), true);
		PauseLabel.SetFont(VerdanaMed, 48);
		PauseLabel.SetBounds(0, 0, 400, 60);
		PauseLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseLabel.SetCaption(SECore.GET_STRING("pauseTitle"));
		PauseLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseLabel.SetCaptionAutoFormat(false);

		PauseText = SECore.CREATE_GAME_WINDOW("PauseText",new CSELabel(), true);
		PauseText.SetFont(VerdanaMed, 24);
		PauseText.SetBounds(0, 50, 400, 50);
		PauseText.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseText.SetCaption(SECore.GET_STRING("pauseText"));
		PauseText.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseText.SetCaptionAutoFormat(false);

		PauseBack.AdoptChild(PauseLabel);
		PauseBack.AdoptChild(PauseText);
		PauseDialog.AdoptChild(PauseBack);

		PauseDialog.Disable();
		ShowMainMenu();
		
		if (SECore.IsChild(SlicedDialog))
			SlicedDialog.BringToFront();
		
	}
	
	void ReturnToMainMenu() {
		if (FeatureActive) {
			AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID]
					* (FeaturesPlayed[CurrentPlayerID] - 1L) + CurrentFeatureSpins)
					/ FeaturesPlayed[CurrentPlayerID];
		}
		Score[CurrentPlayerID] += Winnings.value;
		SessionWins[CurrentPlayerID] += Winnings.value;
		Winnings.value = 0.0f;
		SaveGameData(true, true);
		ShowTutorial = false;
		FeatureActive = false;
		SECore.EmptyGlobalEvents();
		SESound.StopAllMusic();
		SESound.StopAllSounds();

		RouletteDialog.Disable();
		DoubleUpDialog.Disable();
	CSEWindowSpider spider = new CSEWindowSpider();
	spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
	spider.OnProcess = new SECore.CSEWindowEvent() {
			public void Process(TWindow window, Object caller) {
				RemoveWindow(window, caller);
			}
		};
	TPlatform.GetInstance().GetWindowManager().GetScreen()
				.ForEachChild(spider, false);
		reelSet.Disable();
		validPaylineCount = 0;

		GameTimer = null;
		TutorialDialog = null;
		JackpotDialog = null;

		InitializeMainMenu();
	}
	
	void WalkingMonkeyStarted() {
		WalkingMonkey.SetTrajectorySpeed(0.001f);
		WalkingMonkey.SetAnimationSpeed(0.35f);
		WalkingMonkey.SetGraphic(MonkeyWalkMove, ItemSize.MONKEY_FRAME_WIDTH, ItemSize.MONKEY_FRAME_HEIGHT);
		WalkingMonkey.SetAnimation(true, true);
	}
	void StartWalkingMonkey() {
		if (WalkingMonkey != null) {
			WalkingMonkey.Flip_X();
			WalkingMonkey.BringToFront();
			WalkingMonkey.SetTrajectorySpeed(0.0f);
			WalkingMonkey.SetAnimationSpeed(0.75f);
			WalkingMonkey.SetGraphic(MonkeyWalkStart, ItemSize.MONKEY_FRAME_WIDTH, ItemSize.MONKEY_FRAME_HEIGHT);
			WalkingMonkey.SetAnimation(true, false);
			WalkingMonkey.SetOnAnimationEnd(new SECore.CSEEvent() {
				public void Process() {
					WalkingMonkeyStarted();
				}
			});
			WalkStopRefTime = 0; // Indicate time not yet set
		}
	}
	
	void WalkingMonkeyStopped() {
		WalkingMonkey.SetAnimationSpeed(0.75f);
		WalkingMonkey.SetGraphic(MonkeyWalkStop, ItemSize.MONKEY_FRAME_WIDTH, ItemSize.MONKEY_FRAME_HEIGHT);
		WalkingMonkey.SetAnimation(true, false);
		WalkingMonkey.SetOnAnimationEnd(null);
		WalkStopRefTime = (int) TPlatform.GetInstance().Timer();
	}
	
	void StopWalkingMonkey() {
		if (WalkingMonkey != null) {
			WalkingMonkey.SetTrajectorySpeed(0.0f);
			WalkingMonkey.SetAnimationSpeed(1.25f);
			WalkingMonkey.SetAnimationLooping(false);
			WalkingMonkey.SetOnAnimationEnd(new SECore.CSEEvent() {
				public void Process() {
					WalkingMonkeyStopped();
				}
			});
		}
	}
	
	void ShowMainMenu() {
		String menuMusic = "music/menumusic.ogg";
		SESound.StopAllSounds();
		SESound.PlayMusic(menuMusic);

		MainMenuTimer = new CSETimer();
		MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() {
			public void Process() {
				MainMenuTimerTick();
			}
		});
		SECore.AdoptChild(MainMenuTimer);

		CSEDialog MenuFadeIn = new CSEDialog();
		MenuFadeIn.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(MenuFadeIn);
		MenuFadeIn.FadeBackground(0.0f, 1.0f);
		MenuFadeIn.SetAutoExpireInterval(2000);
		MultiplierLabel = null;
		StartupSlices = false;
	}
	
	void InitializePaytable() {
		SECore.DestroyGameWindow(PaytableDialog);
		PaytableDialog = null;

		Paytable = new CSEPaytable();
		Paytable.SetReelSet(reelSet);
		Paytable
				.SetBackgroundImage(CSETexture.Get("graphics/paytable.jpg"));
		Paytable.SetFont(VerdanaMed, 22.0f, new TColor32(255, 255, 255, 255));
		Paytable.SetSymbolSize(90, 86);
		Paytable.SetHotspot(325.0f, 543.0f, 475.0f, 583.0f);
		Paytable.SetBounds(0, 0, 800, 600);

		PaytableDialog = SECore.CREATE_GAME_WINDOW("PaytableDialog",new CSEDialog(), true);
		PaytableDialog.SetBecomeOpaque(true);
		PaytableDialog.SetBounds(0, -600, 800, 600);
		PaytableDialog.SetPopupSpeed(35);
		PaytableDialog
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);

		Paytable.SetSymbol(0, 560, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(2, 560, 365, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(4, 560, 250, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(7, 50, 250, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(9, 50, 365, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(10, 70, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(8, 49, 121, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(5, 306, 120, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(12, 564, 120, true, CSEFont.Text_AlignRight);

		PaytableDialog.AdoptChild(Paytable);
		Paytable.Enable(); // Paytable is enabled at all times
		PaytableDialog.Disable(); // ..but just dont show it

		Paytable.SetOnClickEvent(new SECore.CSEEvent() {
			public void Process() {
				RemovePaytable();
			}
		});
		
	}
	
	void InitializeDoubleUp()
	{
		DoubleUpDialog = new CSEDialog();
		DoubleUpDialog.SetBecomeOpaque(true);
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection( DialogDirection.Dialog_TopToBottom );
		DoubleUpDialog.SetPopupSpeed(35);		
		DoubleUpDialog.Disable();
		
		DoubleUp = new CSEDouble();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/gamblebg.jpg"));	
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.jpg"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.jpg"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.jpg"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.jpg"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);

		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/drb.jpg"), ItemSize.DOUBLEUP_HISTORY_WIDTH, ItemSize.DOUBLEUP_HISTORY_HEIGHT);
		DoubleUp.SetNoHistoryImage(CSETexture.Get("graphics/card_small.png"));

		DoubleUp.SetBlackRect(new TRect(549, 214, 719, 303));
		DoubleUp.SetRedRect(new TRect(99, 214, 269, 303));

		DoubleUp.SetSpadesRect(new TRect(639, 308, 724, 393));
		DoubleUp.SetClubsRect(new TRect(536, 308, 621, 393));
		DoubleUp.SetDiamondsRect(new TRect(191, 308, 276, 393));
		DoubleUp.SetHeartsRect(new TRect(87, 308, 172, 393));

		DoubleUp.SetExitRect (new TRect(657, 512, 773, 572));
		
		DoubleUp.SetColorWinPosition(new TPoint(27, 88));
		DoubleUp.SetSuitWinPosition(new TPoint(773, 88));
		
		DoubleUp.SetTurnRect(new TRect(310, 135, 498, 408));

		DoubleUp.SetHistoryRect(new TRect(165, 532, 197, 564));

		DoubleUp.SetFont(VerdanaMed, 32.0f);
		
		DoubleUp.SetOnDisableEvent(new SECore.CSEEvent()
		{
			@Override
			public void Process() 
			{
				SlotsGame.this.DisableDoubleUp();
			}
		});

		
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		
		try
		{
			scoreFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput("ggamedata_01.dat"));
			DoubleUp.LoadResultsFromFile(scoreFile);
		}
		catch(Exception e)
		{
			if (scoreFile != null)
				try { scoreFile.close(); } catch (Exception c) { }
			scoreFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);
		DoubleUpDialog.AdoptChild( DoubleUp );
		DoubleUpDialog.Disable();
	}
	
	void mPlayNextSoundPart()
	{
		if (Roulette.GetLastNumber() > 30)
		{
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		}
		else if (Roulette.GetLastNumber() > 20)
		{
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
		}
	}
	
	void PlayRouletteSounds()
	{
		if (Roulette.GetLastNumber() >= 30)
		{
			if (Roulette.GetLastNumber() > 30)
			{
				SECore.RegisterGlobalEvent( new FncPointer<PlayNextSoundPart>(){}.GetInstance(), 650, false);			
			}
			SESound.PlaySoundFX("sounds/voice/30.ogg");
		}
		else if (Roulette.GetLastNumber() > 20)
		{			
			SECore.RegisterGlobalEvent( new FncPointer<PlayNextSoundPart>(){}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/20.ogg");
		}
		else
		{
			SESound.PlaySoundFX("sounds/voice/" + Roulette.GetLastNumber()  + ".ogg");
		}
	}

	void InitializeRoulette()
	{
		Roulette = new CSERealRoulette(false, 1.0f);
		Roulette.SetBounds(0, 0, 800, 600);

		Roulette.SetOnSpinEnd(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{			
				SlotsGame.this.PlayRouletteSounds();				
			}
		});
		
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.DisableRoulette();				
			}
		});
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		
		if (scoreFile != null)
		{			
			try
			{
				int i;
				if (Roulette.LoadResultsFromFile(scoreFile) == true)
				{
					for(i=0; i<GamesPlayed.length; i++)
						GamesPlayed[i] = scoreFile.readLong();
					for(i=0; i<FeaturesPlayed.length; i++)
						FeaturesPlayed[i] = scoreFile.readLong();
					for(i=0; i<AverageFeatureSpins.length; i++)
						AverageFeatureSpins[i] = scoreFile.readLong();
					for(i=0; i<LastFeatureSpins.length; i++)
						LastFeatureSpins[i] = scoreFile.readLong();
					for(i=0; i<HistoricalWin.length; i++)
						HistoricalWin[i] = scoreFile.readFloat();
					for(i=0; i<DoubleupsWon.length; i++)
						DoubleupsWon[i].value = scoreFile.readLong();
					for(i=0; i<DoubleupsLost.length; i++)
						DoubleupsLost[i].value = scoreFile.readLong();
					for(i=0; i<LargestWin.length; i++)
						LargestWin[i] = scoreFile.readFloat();
					for(i=0; i<LargestFeatureWin.length; i++)
						LargestFeatureWin[i] = scoreFile.readFloat();
					for(i=0; i<BetAmount.length; i++)
						BetAmount[i] = scoreFile.readFloat();
					JungleJackpot = scoreFile.readFloat();
				}
				// The stream is closed here whether or not the roulette results loaded. A read
				// that throws partway leaves the arrays read so far filled and the rest at their
				// defaults, and the stream is closed in the catch.
				scoreFile.close();
			}
			catch (Exception e)
			{
				try { scoreFile.close(); } catch (Exception c) { }
			}
		}
		
		RouletteDialog = new CSEDialog();
		RouletteDialog.SetBecomeOpaque(true);
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetMovingDirection( DialogDirection.Dialog_TopToBottom );
		RouletteDialog.SetPopupSpeed(35);
		SECore.AdoptChild(RouletteDialog);
		
		RouletteDialog.AdoptChild( Roulette );
		RouletteDialog.Disable();
	}

	void ActivateFade()
	{
		fadeEffect = new CSEScreenFade();
		SECore.AdoptChild(fadeEffect);
	}
	
	void ShowGameScreen()
	{
		MenuButterflies[0].Disable();
		MenuButterflies[2].Disable();
		MenuButterflies[4].Disable();
		
		WalkingMonkey = null;

		SESound.StopMusic("music/menumusic.ogg");

		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		background.SetBounds(0, 0, 800, 600);

		SECore.DestroyGameWindow(versionLabel);	//kill the version message
		versionLabel = null;
		
		SECore.DestroyGameWindow(MenuTrees);	//kill the menu screen
		MenuTrees = null;		
		
		SECore.DestroyGameWindow(MenuFrame);	//kill the menu screen
		MenuFrame = null;		
		
		SECore.DestroyGameWindow(MenuLogo);	//kill the menu screen
		MenuLogo = null;	
		
		SECore.DestroyGameWindow(MenuButtons);	//kill the menu screen
		MenuButtons = null;	
		
		SECore.DestroyGameWindow(Waterfall);	//kill the menu screen
		Waterfall = null;
		
		FeatureActive 	= false;	ActivateFeature = false;	ActivateButterflyFeature = false;	AutoPlay 		= false;
		featureStarted 	= 0;		Winnings.value			= 0;	validPaylineCount	= 0;			
		PowerBet 		= 1;		PowerBetGames	= 0;		CoconutGames		= false;	
		CanEnable		= false;	GameType		= TGameType.kRegularGames;			ReelsWild			= false;
		WinMultiplier	= 1;		

		LoadGameScreen();
		InitializeGameLabels();
		InitializeGameMenu();
		InitializePaylineButtons();
		InitializeReelSet();
		InitializePaytable();

	}

	void PlayTileSound()	
	{	
		SESound.PlaySoundFX("sounds/tilesound.ogg");
	}	

	void InitializeFeature()
	{	
		LastFeatureSpins[CurrentPlayerID] = 0;
		CurrentFeatureSpins = 0;
		AutoplayWasDown	= AutoPlay;		ActivateButterflyFeature = false;
		JungleJackpot += (ItemSize.JackpotFactor[ItemSize.PayLevel] * Winnings.value);
		JungleJackpot = Math.min(ItemSize.MaxJackpot, JungleJackpot);

		for (int i=0;i<ItemSize.WIN_MUSIC_COUNT;i++)
			SESound.StopMusic(WinMusic[i]);

		SESound.PlaySoundFX( "sounds/bell.ogg");	
		SESound.PlayMusic( "music/featuremusic.ogg");

		FeaturesPlayed[CurrentPlayerID]++;

		MultiplierLabel = new CSEImage(CSETexture.Get("graphics/multiplierback.png"), 100, 33);	
		MultiplierLabel.SetBounds( 43, ItemSize.ReelsetRect.y1 - 40, 151, 50);

		JackpotLabel = new CSELabel("0");
		JackpotLabel.SetFont(VerdanaMed,24);
		JackpotLabel.SetBounds(603, 31, 188,50 );
		JackpotLabel.SetAlignment(TextAlignment.kHAlignCenter.getValue() | TextAlignment.kVAlignCenter.getValue());
		JackpotLabel.SetCaptionAutoFormat(true);

		SECore.AdoptChild( MultiplierLabel, false );
		background.AdoptChild( JackpotLabel, false);

		FreeGamesLabel.SetCaption( ((int)RemainingSpins) + " " + SECore.GET_STRING("freeGames") );
		WinMultiplier = 2.0f;
		MultiplierLabel.SetCurrentFrame( 1);
		JackpotLabel.SetCaption( JungleJackpot );			

		WinningsCounter.SetTargetValue( WinningsCounter.GetTargetValue(), 25);

		WalkingMonkey = SECore.CREATE_ORPHAN_GAME_WINDOW("WalkingMonkey", new CSEImage( MonkeyWalkStart, ItemSize.MONKEY_FRAME_WIDTH, ItemSize.MONKEY_FRAME_HEIGHT, false) );
		SECore.AdoptChild( WalkingMonkey);
		WalkingMonkey.SetBounds(  50, 0, 55, 65);
		WalkingMonkey.SetShadow(true, 0.5f, 3, 3 );   
		CSEShape WalkShape = new CSEShape();
		if( CurrentReelMode == 2)
			WalkShape.LoadFromFile( "resources/monkeywalkrounded.path");
		else
			WalkShape.LoadFromFile( "resources/monkeywalksquare.path");
		WalkingMonkey.SetTrajectory(WalkShape);
		WalkingMonkey.SetTrajectoryOffset( 0);
		WalkingMonkey.SetTrajectorySpeed( 0);		
		WalkingMonkey.SetOnTrajectoryStep(new SECore.CSEEvent()
		{
			@Override
			public void Process()
			{
				SlotsGame.this.StopWalkingMonkey();
			}
		});		
		WalkingMonkey.Flip_X();	
		StartWalkingMonkey();

		background.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));	

		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));

		BackgroundFadeDialog.Enable();	
		BackgroundFadeDialog.SetAlpha(1);
		BackgroundFadeDialog.FadeOut();

		if (AutoPlay == false) 
		{
			AutoplayClick();
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}

		ActivateFeature	= false; 
		FeatureActive 	= true;
		GameType 		= TGameType.kFreeGames;
		featureStarted 	= (int) TPlatform.GetInstance().Timer();

		FreeGamesLabel.SetFont(VerdanaMed,32);
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 35, 800,60);

		if( !CoconutGames)
		{
			TRect screenArea = new TRect(0,0,800,600);

			SECore.DestroyGameWindow( FeatureScreen); //just in case
			FeatureScreen = SECore.CREATE_GAME_WINDOW("FeatureScreen", new CSEImage(), true);
			FeatureScreen.SetGraphic(CSETexture.Get("graphics/junglefeaturewon.jpg") );
			FeatureScreen.SetBounds( 200, 115, 400, 370 );

			FeatureScreen.AddHotspot( screenArea, new SECore.CSEEvent()
			{
				@Override
				public void Process() 
				{
					SlotsGame.this.FeatureScreenClick();					
				}			
			});

			FeatureScreen.SetModal(true);
			FeatureScreen.SetBackgroundColor( 0.5f );		

			FeatureScreen.SetAutoDelete();
			FeatureScreen.FadeIn();
			featureStarted = (int) TPlatform.GetInstance().Timer();
		}
		else
		{
			FeatureScreenClick();		
		}
	}
	
	
	void mActivateTheGameTimer()
	{
		GameTimer.Enable();

		if (ReelsWild && CurrentReelMode == 1)
			TriggerWildReels();
	}
	
	void RemoveJackpotFeature()
	{
		JackpotHelp.SetTargetCoordinate(0);
		JackpotHelp.SetMovingDirection(DialogDirection.Dialog_BottomToTop);
		JackpotHelp.FadeBackground( 0.5f, 1);
		JackpotHelp.PopOut();		
		
		JackpotDialog.PopOut(); 
		JackpotDialog.SetOnRelease(new FncPointer<ActivateTheGameTimer>(){}.GetInstance());
		
		JackpotDialog = null;
		
		if (ChatterID != null)
			ChatterID.Kill();
		if (RocksID != null)
			RocksID.Kill();

		SESound.StopAllMusic();
		if (FeatureActive) //if we're in a feature, restore the music..
			SESound.PlayMusic("music/featuremusic.ogg");		
		
	}
	
	void ShowJackpotEndDialog(String image)
	{
		JackpotHelp = new CSEDialog(true);
		
		JackpotHelp.SetBounds(130, -480, 540, 480); 
		JackpotHelp.SetMovingDirection(DialogDirection.Dialog_TopToBottom); 
		JackpotHelp.SetTargetCoordinate(0);			
				
		CSEImage back = new CSEImage( CSETexture.Get(image)	);
		back.SetBounds(0, 0, 540, 480);
		
		JackpotDialog.SetModal(false);
		
		SECore.AdoptChild(JackpotHelp );
		JackpotHelp.SetPopupSpeed(24);
		JackpotHelp.AdoptChild(back);
		JackpotHelp.PopIn();
		JackpotHelp.FadeBackground();
		JackpotHelp.SetAutoExpireInterval(1600); 		
		JackpotHelp.SetOnTimerExpire(new SECore.CSEEvent()
		{
			@Override
			public void Process() 
			{
				SlotsGame.this.RemoveJackpotFeature();
			}			
		});
		JackpotHelp.SetAutoDelete(true);
		
		
		SECore.UnregisterGlobalEvent( new FncPointer<UpdateJackpotTimer>(){}.GetInstance());
		SECore.UnregisterGlobalEvent( new FncPointer<UpdateBoulders>(){}.GetInstance());
	}
	
	void CheckJackpotAutoplay()
	{
		if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000) )
		{
			ShowJackpotEndDialog( "graphics/jackpotlostkilled.png");
			SESound.PlaySoundFX( "sounds/splat.ogg");
		}
	}
	
	void	AwardBouldersSlow(){ BoulderSpeedMultiplier *= 0.5f; BonusTime = ItemSize.BOULDER_SLOW_TIME;		}
	void 	AwardExtraTime() 	{ TimeLeft += 5000; }
	void 	AwardJackpotDoubled(){ JackpotMultiplier *= 2;			}
	void 	AwardJackpotTripled(){ JackpotMultiplier *= 3;			}


	void mUpdateBoulders()
	{
		TRect monkeyRect = new TRect(MonkeyCollision);
		monkeyRect.x1 += MonkeyPosition.x;
		monkeyRect.x2 += MonkeyPosition.x;
		monkeyRect.y1 += MonkeyPosition.y;
		monkeyRect.y2 += MonkeyPosition.y;

		// Update boulder positions
		for ( int y=0; y < 3; y++ )
		{
			for ( int x=0; x < 5; x++ )
			{
				BoulderPositions[y][x] += 0.750f * BoulderSpeedMultiplier * (TimeLeft < 15000 ? 1.5f : 1.0f);
				if ( BoulderPositions[y][x] > 835.0f )
					BoulderPositions[y][x] = -70.0f * BoulderSpeedMultiplier * (TimeLeft < 15000 ? 1.5f : 1.0f);

				Boulders[y][x].SetWindowPos( (int) BoulderPositions[y][x], Boulders[y][x].GetWindowPos().y );

				TRect boulder = new TRect(BoulderCollision);
				boulder.x1 += BoulderPositions[y][x];
				boulder.x2 += BoulderPositions[y][x];
				boulder.y1 += Boulders[y][x].GetWindowPos().y;
				boulder.y2 += Boulders[y][x].GetWindowPos().y;

				boolean collide = boulder.Overlaps(monkeyRect);
				if ( collide )
				{
					ShowJackpotEndDialog("graphics/jackpotlostkilled.png");
				}
			}
		}

		// Go through all crates checking for collisions with the monkey
		for ( int y=0; y < 2; y++ )
		{
			for ( int x=0; x < 4; x++ )
			{
				if ( !Crates[y][x].IsEnabled() || Crates[y][x].GetAlpha() != 1.0f )
					continue;

				if ( CratesTurned[y][x] != 0.0f )
				{
					CratesTurned[y][x] += SECore.FRAME_DELAY;
					if ( CratesTurned[y][x] >= ItemSize.OPEN_CRATE_TIME )
					{
						Crates[y][x].FadeOut();
						continue;
					}
				}

				TRect rect = new TRect(CrateCollision);
				rect.x1 += Crates[y][x].GetWindowPos().x;
				rect.x2 += Crates[y][x].GetWindowPos().x;
				rect.y1 += Crates[y][x].GetWindowPos().y;
				rect.y2 += Crates[y][x].GetWindowPos().y;

				boolean collide = rect.Overlaps(monkeyRect);

				if ( collide && (Crates[y][x].GetCurrentFrame() == 0.0f) )
				{
					Crates[y][x].SetAnimation(true, false);
					Crates[y][x].SetAnimationSpeed(0.5f);
					Crates[y][x].SetOnAnimationEnd
					(
						new SECore.CSEEvent()
						{
							@Override
							public void Process()
							{
								SlotsGame.this.ShowCrateBonus();
							}
						}
					);
				}
			}
		}
	}

	/**
	 * Show bonus awarded to players
	 */
	void ShowCrateBonus()
	{
		for ( int y=0; y < 2; y++ )
		{
			for ( int x=0; x < 4; x++ )
			{
				if ( !Crates[y][x].IsEnabled() ||  (CratesTurned[y][x] != 0.0f) || (Crates[y][x].GetCurrentFrame() == 0.0f) )
					continue;

				SESound.PlaySoundFX("sounds/jchime.ogg");

				CratesTurned[y][x] = 1.0f;

				CSEImage bonus = new CSEImage( CSETexture.Get( "graphics/jackpotbonuses.png" ), 63, 0, false );
				bonus.SetScaling( new TRect(19, 6, 12, 9), new TRect(-37, -15, 125, 90), 30.0f );
				Crates[y][x].AdoptChild(bonus);
				bonus.SetRotation(0.0f, 720.0f, 24.0f);

				int randomAward = (int) SECore.RANDOM(4.0f);
				bonus.SetCurrentFrame(randomAward);

				switch ( randomAward )
				{
					case 0:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardBouldersSlow();
								}
							}
						);
						break;

					case 1:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardExtraTime();
								}
							}
						);
						break;

					case 2:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardJackpotDoubled();
								}
							}
						);
						break;

					case 3:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardJackpotTripled();
								}
							}
						);
						break;
				}
			}
		}
	}
	
	/**
	 * Indicates the feature help has been viewed
	 */
	void RemoveJackpotHelp()
	{
		JackpotHelp.PopOut();
		JackpotHelp.FadeBackground(0.5f, 1.0f);
		JackpotHelp.SetOnTransitionEnd
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.StartGameplay();
				}
			}
		);
	}

	/**
	 * Lets the jackpot won dialog expire
	 */
	void PrepareRemoveJackpotFeature()
	{
		JackpotHelp.SetAutoExpireInterval(2000);
	}

	/**
	 * Shows the glowing red
	 */
	void GenerateGlow()
	{
		CSEFireworks glow = new CSEFireworks();
		CSEEmitter amber = glow.GenerateFire( new TVec2(), new TVec2(124.0f, 340.0f), new TVec2(368.0f, 340.0f), 128.0f, CSETexture.Get( "graphics/sandstorm.png" ) );
		amber.SetParticleLifetime( 500.0f );
		amber.SetMaxParticles( 50 );
		amber.SetBurstCount( 20 );
		amber.SetParticleColor(1.0f, 0.35f, 0.21f, 0.18f);
		amber.SetParticleColorVariation(0.0f, 0.0f, 0.0f, 0.0f);
		amber.SetParticleSizeIncrease(1.5f);
		amber.SetPower(2.0f);
		amber.SetSingleShot(true);

		// Generate the winning amount counter
		WonAmount = new CSECounter(true);
		WonAmount.SetFont(VerdanaBig);
		WonAmount.SetFontSize(40);
		WonAmount.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
		WonAmount.SetBounds(119, 269, 260, 86);
		WonAmount.SetTargetValue(JungleJackpot * JackpotMultiplier, 9.0f);
		WonAmount.SetOnTargetReached
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					PrepareRemoveJackpotFeature();
				}
			}
		);

		JackpotHelp.AdoptChild(WonAmount);

		// Add glow
		JackpotHelp.AdoptChild(glow);

		Winnings.value += (JungleJackpot * JackpotMultiplier);
		WinningsCounter.SetCurrentValue(Winnings.value);

		JungleJackpot = 10000.0f;

		// Clear the transition event
		JackpotHelp.SetOnTransitionEnd(null);
	}

	/**
	 *  Shows a dialog to congratulate for winning jungle jackpot
	 */
	void ShowJackpotWon()
	{
		JackpotHelp = new CSEDialog(true);
		JackpotHelp.SetBounds(150, -450, 500, 450);
		JackpotHelp.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
		JackpotHelp.SetTargetCoordinate( 75.0f );
		CSEImage back = new CSEImage( CSETexture.Get( "graphics/jackpotwon.jpg" ) );
		back.SetBounds( 0, 0, 500, 450 );

		JackpotDialog.SetModal(false);

		SECore.AdoptChild(JackpotHelp);
		JackpotHelp.SetPopupSpeed(24);
		JackpotHelp.AdoptChild(back);
		JackpotHelp.PopIn();
		JackpotHelp.FadeBackground();
		JackpotHelp.SetOnTimerExpire
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.RemoveJackpotFeature();
				}
			}
		);
		JackpotHelp.SetAutoDelete(true);
		JackpotHelp.SetAutoExpireInterval(0);
		JackpotHelp.SetOnTransitionEnd
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.GenerateGlow();
				}
			}
		);

		SESound.PlaySoundFX("sounds/mwon.ogg");
	}

	void mUpdateJackpotTimer()
	{
		if ( !moveLeft && !moveRight && !moveUp && !moveDown )
		{
			JackpotMonkey.SetAnimation(false, false, false);
		}
		else
		{
			JackpotMonkey.SetAnimation(true, true, false);
		}

		if ( moveLeft )
		{
			MonkeyPosition.x = Math.max(-6.0f, MonkeyPosition.x - 1.0f);
		}
		if ( moveRight )
		{
			MonkeyPosition.x = Math.min(724, MonkeyPosition.x + 1.0f);
		}
		if ( moveUp )
		{
			MonkeyPosition.y = Math.max(30, MonkeyPosition.y - 1.0f);
		}
		if ( moveDown )
		{
			MonkeyPosition.y = Math.min(485, MonkeyPosition.y + 1.0f);
		}

		JackpotMonkey.SetWindowPos((int) MonkeyPosition.x, (int) MonkeyPosition.y);
		if ( MonkeyPosition.y > 395.0f )
			JackpotMonkey.SetWindowDepth(Boulders[2][4]);
		else
		if ( MonkeyPosition.y > 240.0f )
			JackpotMonkey.SetWindowDepth(Crates[1][3]);
		else
		if ( MonkeyPosition.y > 100.0f )
			JackpotMonkey.SetWindowDepth(Crates[0][3]);
		else
			JackpotMonkey.SetWindowDepth(AmountLabel);
		
		if ( BonusTime > 0.0f )
		{
			BonusTime -= SECore.FRAME_DELAY;
			if ( BonusTime <= 0.0f )
			{
				BoulderSpeedMultiplier = 1.0f;
			}
		}

		if ( MonkeyPosition.y == 485.0f )
		{
			JackpotMonkey.SetGraphic(CSETexture.Get( "graphics/winshadow.png" ), 45, 45);
			JackpotMonkey.SetAnimation(true, false, true);
			JackpotMonkey.SetOnAnimationEnd
			(
				new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.ShowJackpotWon();
					}
				}
			);
			JackpotMonkey.SetAnimationSpeed(0.125f);

			SECore.UnregisterGlobalEvent( new SECore.FncPointer<UpdateJackpotTimer>() {}.GetInstance() );
			SECore.UnregisterGlobalEvent( new SECore.FncPointer<UpdateBoulders>() {}.GetInstance() );
		}

		else
		{
			TimeLeft -= SECore.FRAME_DELAY;
			if ( TimeLeft <= 0 )
			{
				TimeLeft = 0;
				ShowJackpotEndDialog("graphics/jackpotlosttime.png");
			}

			AmountLabel.SetCaption( JungleJackpot * JackpotMultiplier );
			JackpotTimerLabel.SetCaption(""+ TimeLeft / 1000 + " seconds");
		}
	}

	/**
	 * Moves the monkey up
	 */
	void MoveMonkeyUp(TPoint touchPoint, boolean moving)
	{
		moveUp = true;
		moveDown = false;
		moveLeft = false;
		moveRight = false;
	}

	/**
	 * Moves the monkey down
	 */
	void MoveMonkeyDown(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = true;
		moveLeft = false;
		moveRight = false;
	}

	/**
	 * Moves the monkey left
	 */
	void MoveMonkeyLeft(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = false;
		moveLeft = true;
		moveRight = false;
	}

	/**
	 * Moves the monkey right
	 */
	void MoveMonkeyRight(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = false;
		moveLeft = false;
		moveRight = true;
	}

	/**
	 * Stops monkey from moving up
	 */
	void StopMonkeyUp(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
	}

	/**
	 * Stops monkey from moving down
	 */
	void StopMonkeyDown(TPoint touchPoint, boolean moving)
	{
		moveDown = false;
	}

	/**
	 * Stops monkey from moving left
	 */
	void StopMonkeyLeft(TPoint touchPoint, boolean moving)
	{
		moveLeft = false;
	}

	/**
	 * Stops monkey from moving right
	 */
	void StopMonkeyRight(TPoint touchPoint, boolean moving)
	{
		moveRight = false;
	}

	/**
	 * Moves the monkey up
	 */
	void UpKeyDown()
	{
		moveUp = true;
	}
	/**
	 * Stops monkey from moving up
	 */
	void UpKeyRelease()
	{
		moveUp = false;
	}

	/**
	 * Moves the monkey down
	 */
	void DownKeyDown()
	{
		moveDown = true;
	}
	/**
	 * Stops monkey from moving down
	 */
	void DownKeyRelease()
	{
		moveDown = false;
	}

	/**
	 * Moves the monkey left
	 */
	void LeftKeyDown()
	{
		moveLeft = true;
	}
	/**
	 * Stops monkey from moving left
	 */
	void LeftKeyRelease()
	{
		moveLeft = false;
	}

	/**
	 * Moves the monkey right
	 */
	void RightKeyDown()
	{
		moveRight = true;
	}
	/**
	 * Stops monkey from moving right
	 */
	void RightKeyRelease()
	{
		moveRight = false;
	}

	/**
	 * Plays the landing dust of a boulder and, once all boulders have landed,
	 * shows the jackpot instructions
	 */
	void OnBoulderLand()
	{
		SESound.PlaySoundFX("sounds/jackpot-boulder-lands.ogg");

		int y = currentBoulder / 5;
		int x = currentBoulder % 5;

		CSEFireworks dust = new CSEFireworks();
		TPoint pos = Boulders[y][x].GetWindowPos();
		JackpotDialog.AdoptChild(dust);
		CSEEmitter emitter = dust.GenerateExplosion( new TVec2(pos.x + 35, pos.y + 35), 50.0f, CSETexture.Get( "graphics/sandstorm.png" ) );
		emitter.SetParticleSpin(0.5f);
		emitter.SetParticleColor(1.0f, 0.35f, 0.21f, 0.18f);
		emitter.SetParticleColorVariation(0.0f, 0.0f, 0.0f, 0.0f);
		emitter.SetPower(1.0f);
		emitter.SetParticleLifetime(1000.0f);
		emitter.SetParticleSizeIncrease(2.5f);
		emitter.SetMaxParticles(10);
		emitter.SetBurstCount(10);
		emitter.SetSingleShot(true);
		emitter.SetLifetime(50000.0f);
		dust.SetWindowDepth(JackpotBack);

		currentBoulder++;

		// All boulders have landed
		if ( currentBoulder == 15 && !ShowTutorial )
		{
			if ( ButterflyDialog != null )
				ButterflyDialog.SetOpaque(false);
			SECore.DestroyGameWindow(ButterflyDialog);
			ButterflyDialog = null;

			for ( y=0; y < 2; y++ )
			{
				for ( x=3; x >= 0; x-- )
				{
					Crates[y][x].SetWindowDepth(Boulders[y][4]);
				}
			}

			JackpotMonkey.BringToFront();
			JackpotFrame.BringToFront();

			// Show the jackpot instructions
			JackpotHelp = new CSEDialog(true);
			JackpotHelp.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
			JackpotHelp.SetBounds(175, -500, 450, 500);
			JackpotHelp.SetTargetCoordinate( 50.0f );
			JackpotDialog.AdoptChild(JackpotHelp);

			CSEImage helpBack = new CSEImage( CSETexture.Get( "graphics/jackpothelp.jpg" ) );
			helpBack.AddHotspot
			(
				new TRect(115, 391, 327, 458),
				new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.RemoveJackpotHelp();
					}
				}
			);
			helpBack.SetBounds( 0, 0, 450, 500 );

			JackpotHelp.SetPopupSpeed(24);
			JackpotHelp.AdoptChild(helpBack);
			JackpotHelp.PopIn();
			JackpotHelp.FadeBackground();
			return;
		}
	}
	
	/**
	 * Plays sound of boulder flying
	 */
	void mPlayBoulderFlySound()
	{
		SESound.PlaySoundFX("sounds/jackpot-boulder-flying.ogg");
	}

	void StartGameplay()
	{
		// Start boulder animations
		for ( int y=0; y < 3; y++ )
		{
			for ( int x=0; x < 5; x++ )
			{
				Boulders[y][x].SetAnimation(true, true, false);
			}
		}

		TimeLeft = ItemSize.JACKPOT_TIME;
		BoulderSpeedMultiplier = 1.0f;
		JackpotMultiplier = 1.0f;

		SECore.RegisterGlobalEvent(new SECore.FncPointer<UpdateJackpotTimer>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		SECore.RegisterGlobalEvent( new SECore.FncPointer<UpdateBoulders>() {}.GetInstance(), SECore.FRAME_DELAY, true );

		SECore.ResetActivityTimer();

		ChatterID = SESound.PlaySoundFX("sounds/chatter.ogg", true, null);
		RocksID = SESound.PlayMusic("sounds/rock.ogg");
	}

	
	void mActivateJackpotFeature() {
		ButterflyDialog.SetModal(false);
		JackpotDialog = new CSESlicedDialog();
		JackpotDialog.SetBecomeOpaque(true);
		SECore.AdoptChild(JackpotDialog);
		JackpotDialog.SetModal(true);
		JackpotDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);

		// Add a background image to the dialog now
		WonAmount = null;
		JackpotBack = new CSEImage(CSETexture.Get("graphics/jackpotbg.jpg"));
		JackpotBack.SetBounds(0, 0, 800, 600);

		AmountLabel = new CSELabel();
		AmountLabel.SetCaptionAutoFormat();
		AmountLabel.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue()|
				CSEFont.TextAlignment.kVAlignCenter.getValue());
		AmountLabel.SetBounds(585, 40, 138, 46);
		AmountLabel.SetCaption(JungleJackpot);
		AmountLabel.SetFont(VerdanaMed, 24);
		JackpotTimerLabel = new CSELabel("35 seconds");
		JackpotTimerLabel.SetFont(VerdanaMed, 28);
		JackpotTimerLabel.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() |
				CSEFont.TextAlignment.kVAlignCenter.getValue());
		JackpotTimerLabel.SetBounds(30, 549, 157, 26);

		JackpotMonkey = new CSEImage (CSETexture.Get("graphics/walkingshadow.png"), 45, 45);
		JackpotMonkey.SetBounds(355, 30, 90, 90);
		JackpotMonkey.SetAnimationSpeed(ItemSize.MONKEY_ANIM_SPEED);
		MonkeyPosition = new TVec2(355.0f, 30.0f);
		// The jackpot frame ~ menuframe.png
		JackpotFrame = new CSEImage(CSETexture.Get("graphics/menuframe.png"), 0, 0, false);
		JackpotFrame.SetBounds(0, 0, 800, 600);

		JackpotDialog.AdoptChild(JackpotBack);
		JackpotDialog.AdoptChild(AmountLabel);
		JackpotDialog.AdoptChild(JackpotTimerLabel);

		// Add more jackpot feature stuff
		CSETexture cratestx = CSETexture.Get("graphics/crate.jpg");
		int PosX[] = {75, 275, 475, 675};
		int PosY[] = {185, 333};
		int i, j;
		for (i=0; i<2; i++) {
			for (j=0; j<4; j++) {
				Crates[i][j] = new CSEImage(cratestx, 25, 30, false);
				// Randomly position some of the crates off the box to make it seem more organic ^_^
				Crates[i][j].SetWindowPos((SECore.mRANDOM() % 2 != 0)?((int)(PosX[j] - SECore.RANDOM(75.0f))):((int)(PosX[j] + SECore.RANDOM(75.0f))), PosY[i]);
				Crates[i][j].SetWindowSize(50, 60);
				CratesTurned[i][j] = 0;
				JackpotDialog.AdoptChild(Crates[i][j]);
				if ((int) SECore.RANDOM(4.0f) == 0)
					Crates[i][j].Disable();
			}
		}
		JackpotDialog.AdoptChild(JackpotMonkey);
		JackpotDialog.AdoptChild(JackpotFrame);

		// The 'boulders' to dodge
		CSETexture boulder = CSETexture.Get("graphics/boulder.png");
		final int boulderx[] = {45, 205, 365, 525, 685};
		final int bouldery[] = {105, 249, 400};
		final int boulderdim = 70;  // Size of boulders
		final int bouldery_big[] = {-1650, -1000, 1300};
		currentBoulder = 0;
		for (i=0; i<3; i++) {
			for (j=0; j<5; j++) {				
				Boulders[i][j] = new CSEImage(boulder, 35, 35, false);
				int xoffset = (int) SECore.RANDOM(40.0f);
				int px = boulderx[j] + (((SECore.mRANDOM() % 2) != 0)?(-xoffset):(xoffset));
				TPoint p = new TPoint(px, bouldery[i]);
				Boulders[i][j].SetScaling(new TRect((p.x-360)*10, bouldery_big[i], boulderdim*10, boulderdim*10),
						new TRect(p.x, bouldery[i], boulderdim, boulderdim),
						(i*5+j)*10+60);
				SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayBoulderFlySound>() {}.GetInstance(), (i*5+j+1)*250, false);
				BoulderPositions[i][j] = p.x;
				Boulders[i][j].SetCurrentFrame(SECore.RANDOM(Boulders[i][j].GetAnimation().GetPatternCount()));
				Boulders[i][j].SetOnTransformationEnd(new SECore.CSEEvent() {
					@Override
					public void Process() {
						OnBoulderLand();
					}
				});
				Boulders[i][j].SetAnimationSpeed(0.1f);
				JackpotDialog.AdoptChild(Boulders[i][j]);
			}
		}

		if (ShowTutorial == false) {
			moveUp = false;
			moveDown = false;
			moveLeft = false;
			moveRight = false;
			CSEButton upbtn = new CSEButton();
			upbtn.SetBounds(641, 411, 70, 70);
			upbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyUp(position, unusedDoubleClick); 
				}
			});
			upbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyUp(position, unusedDoubleClick); 
				}
			});
			CSEButton downbtn = new CSEButton();
			downbtn.SetBounds(641, 508, 70, 70);
			downbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyDown(position, unusedDoubleClick); 
				}
			});
			downbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyDown(position, unusedDoubleClick); 
				}
			});
			CSEButton leftbtn = new CSEButton();
			leftbtn.SetBounds(552, 456, 70, 70);
			leftbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyLeft(position, unusedDoubleClick); 
				}
			});
			leftbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyLeft(position, unusedDoubleClick); 
				}
			});
			CSEButton rightbtn = new CSEButton();
			rightbtn.SetBounds(726, 456, 70, 70);
			rightbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyRight(position, unusedDoubleClick); 
				}
			});
			rightbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyRight(position, unusedDoubleClick); 
				}
			});
			JackpotDialog.AdoptChild(upbtn);
			JackpotDialog.AdoptChild(downbtn);
			JackpotDialog.AdoptChild(leftbtn);
			JackpotDialog.AdoptChild(rightbtn);
		}
		JackpotDialog.PopIn();
	}
	
	
	void HideJackpotAwarded() {
		ShowTutorial = false;
		SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotFeature>() {}.GetInstance(), 300, false);
	}

	
	void mActivateJackpotAwarded() {
		CSEDialog dlg = new CSEDialog(true);
		dlg.SetBounds(-800, 0, 800, 600);
		dlg.SetTargetCoordinate(0.0f);
		dlg.SetMovingDirection(CSEDialog.DialogDirection.Dialog_LeftToRight);
		CSEImage win = new CSEImage(CSETexture.Get("graphics/jackpotstart.jpg"));
		SECore.AdoptChild(dlg);
		dlg.AdoptChild(win);
		win.SetBounds(150, 75, 500, 450);
		dlg.SetPopupSpeed(36);
		dlg.SetModal(true);
		dlg.PopIn();
		dlg.SetAutoExpireInterval(2000);
		dlg.SetOnTimerExpire(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HideJackpotAwarded();
			}
		});
		dlg.FadeBackground();
		dlg.SetAutoDelete(true);
		SESound.StopAllMusic();
		SESound.PlayMusic("music/menumusic.ogg");
	}

	
	void CloseCoconutFeature() {
		if (FeatureActive == false)
			SESound.StopAllMusic();
		else
			SESound.PlayMusic("music/featuremusic.ogg");
		CoconutDialog.PopOut();
		CoconutDialog.SetOnTransitionEnd(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance());
		if (FeatureActive == false) {
			ActivateFeature = true;
			CoconutGames = true;
		}
		if (ChatterID != null) {
			ChatterID.Kill();
		}
	}

	
	void HideCoconutWin() {
		CFWin.FadeBackground(0.5f, 1.0f);
		CFWin.PopOut();
		CFWin.SetOnTransitionEnd(new SECore.CSEEvent() {
			public void Process() {
				CloseCoconutFeature();
			}
		});
	}

	
	void SetExpiration() {
		CFWin.SetAutoExpireInterval(2000);
		CFWin.SetOnTimerExpire(new SECore.CSEEvent() {
			public void Process() {
				HideCoconutWin();
			}
		});
	}
	
	
	void mUpdateMonkeys() {
		if (MonkeyHeight[0] != 207 && MonkeyHeight[1] != 207 && MonkeyHeight[2] != 207) {
			int i, j;
			// Update all fallen coconuts
			for (i=0; i<3; i++) {
				for (j=0; j<8; j++) {
					if (Coconuts[i][j].IsEnabled()) {
						if (CoconutsFell[i] < 7 &&
								TPlatform.GetInstance().Timer() - LastFallenCoconut[i] > 500 && // Frequency
								(int) SECore.RANDOM(400.0f) == 0 &&  // Speed
								CoconutsFalling[i][j] == false)
						{
							SESound.PlaySoundFX("sounds/cocopop.ogg");
							CoconutsFalling[i][j] = true;
							CoconutsFell[i]++;
							LastFallenCoconut[i] = (int) TPlatform.GetInstance().Timer();
						}
						if (CoconutsFalling[i][j] == true) {
							TPoint exPos = new TPoint(Coconuts[i][j].GetWindowPos());
							exPos.y += 5; // All coconuts fall at the same speed
							if (exPos.y < 600) {
								Coconuts[i][j].SetWindowPos(exPos.x, exPos.y);
								// Only the first four coconuts of a column can hit its monkey
								if ((exPos.y+45) >= MonkeyHeight[i] && j < 4) {
									SESound.PlaySoundFX("sounds/coconuthit.ogg");
									MonkeyHeight[i] += 20;
									Coconuts[i][j].Disable();
								}
							}
							else
								Coconuts[i][j].Disable();
						}
					}
				}
			}
			// Update monkeys and arrows
			MonkeyHeight[0] -= SECore.RANDOM(1.0f);
			MonkeyHeight[1] -= SECore.RANDOM(1.0f);
			MonkeyHeight[2] -= SECore.RANDOM(1.0f);
			MonkeyHeight[0] = Math.max(207, MonkeyHeight[0]);
			MonkeyHeight[1] = Math.max(207, MonkeyHeight[1]);
			MonkeyHeight[2] = Math.max(207, MonkeyHeight[2]);
			Monkey1.SetWindowPos(Monkey1.GetWindowPos().x, (int) MonkeyHeight[0]);
			Monkey2.SetWindowPos(Monkey2.GetWindowPos().x, (int) MonkeyHeight[1]);
			Monkey3.SetWindowPos(Monkey3.GetWindowPos().x, (int) MonkeyHeight[2]);
			switch (SelectedMonkey) {
			case 0:
				MonkeyArrow.SetWindowPos(Monkey1.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 1:
				MonkeyArrow.SetWindowPos(Monkey2.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 2:
				MonkeyArrow.SetWindowPos(Monkey3.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			default:
				break;
			}
		}
		else {
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<UpdateMonkeys>() {}.GetInstance());
			Monkey1.SetAnimation(false);
			Monkey2.SetAnimation(false);
			Monkey3.SetAnimation(false);
			CFWin = new CSEDialog(true);
			CFWin.SetBounds(150, -450, 500, 450);
			CFWin.SetTargetCoordinate(75);
			CFWin.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			CFWin.SetPopupSpeed(24);
			SECore.AdoptChild(CFWin);
			CFWin.SetModal(true);
			CSEImage Win = new CSEImage();
			Win.SetBounds(0, 0, 500, 450);
			// Who is the winner ?
			if (MonkeyHeight[SelectedMonkey] <= MonkeyHeight[0] &&
					MonkeyHeight[SelectedMonkey] <= MonkeyHeight[1] &&
					MonkeyHeight[SelectedMonkey] <= MonkeyHeight[2])
			{
				// The highest monkey
				int i, NewSpins = 0;
				for (i=0; i<8; i++) {
					if (CoconutsFalling[SelectedMonkey][i] == false)
						NewSpins++;
				}
				Win.SetGraphic(CSETexture.Get("graphics/coconutspinsdialog.jpg"));
				CSEImage NewSpinsNum = new CSEImage(CSETexture.Get("graphics/coconutspincount.jpg"), 64, 75);
				NewSpinsNum.SetBounds(204, 125, 128, 150);
				NewSpinsNum.SetCurrentFrame(NewSpins - 1);
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
				Win.AdoptChild(NewSpinsNum);
				if (FeatureActive)
					TargetSpins = (int) (RemainingSpins + NewSpins*10);
				else
					RemainingSpins = NewSpins*10;
			}
			else if (MonkeyHeight[SelectedMonkey] >= MonkeyHeight[0] &&
					MonkeyHeight[SelectedMonkey] >= MonkeyHeight[1] &&
					MonkeyHeight[SelectedMonkey] >= MonkeyHeight[2])
			{
				// The selected monkey is the lowest one
				if (FeatureActive)
					TargetSpins = (int)(RemainingSpins + 5);
				else
					RemainingSpins = 5;
				Win.SetGraphic(CSETexture.Get("graphics/coconutthird.jpg"));
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
			}
			else
			{
				// The selected monkey is in the middle
				if (FeatureActive)
					TargetSpins = (int)(RemainingSpins + 10);
				else
					RemainingSpins = 10;
				Win.SetGraphic(CSETexture.Get("graphics/coconutsecond.jpg"));
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
			}
			CFWin.PopIn();
			CFWin.FadeBackground();
			CFWin.SetOnTransitionEnd(new SECore.CSEEvent() {
				public void Process() {
					SetExpiration();
				}
			});
		}
	}

	void StartMonkeys()
	{
		try
		{
			Monkey1.SetAnimation(true);
			Monkey2.SetAnimation(true);
			Monkey3.SetAnimation(true);
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<CheckCoconutAutoplay>() {}.GetInstance());
			MonkeyHeight[2] = MonkeyHeight[1] = MonkeyHeight[0] = 408;
			ClimbButtons.Disable();

			SECore.RegisterGlobalEvent(new SECore.FncPointer<UpdateMonkeys>() {}.GetInstance(), SECore.FRAME_DELAY, true);
			MonkeyArrow = new CSEImage(CSETexture.Get("graphics/arrow.png"), 30, 30);
			MonkeyArrow.SetAnimation(true);
			CoconutDialog.AdoptChild(MonkeyArrow);
			MonkeyArrow.SetWindowSize(60, 60);
			switch (SelectedMonkey)
			{
			case 0:
				MonkeyArrow.SetWindowPos(Monkey1.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 1:
				MonkeyArrow.SetWindowPos(Monkey2.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 2:
				MonkeyArrow.SetWindowPos(Monkey3.GetWindowPos().x, (int)(MonkeyHeight[SelectedMonkey] - 60));
				break;
			}
		}
		catch (java.lang.Exception e)
		{
		}

	}

	
	void SelectMonkey1()
	{
		SelectedMonkey = 0;
		StartMonkeys();
	}
	void SelectMonkey2()
	{
		SelectedMonkey = 1;
		StartMonkeys();
	}
	void SelectMonkey3()
	{
		SelectedMonkey = 2;
		StartMonkeys();
	}
	void mCheckCoconutAutoplay()
	{
		if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000))
		{
			SelectedMonkey = (byte)SECore.RANDOM(3.0f);
			StartMonkeys();
		}
	}

	void RemoveCoconutHelp()
	{
		CFHelp.FadeBackground(0.5f, 1.0f);
		CFHelp.PopOut();
		SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckCoconutAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		SECore.ResetActivityTimer();
	}
	void ShowCoconutHelp()
	{
		if (ButterflyDialog != null)
		{
			ButterflyDialog.SetOpaque(false);
		}
		SECore.DestroyGameWindow(ButterflyDialog);
		ButterflyDialog = null;
		
		// Help dialog that drops in from the top of the screen
		CFHelp = new CSEDialog(true);
		CFHelp.SetBounds(175, -500, 450, 500);
		CFHelp.SetTargetCoordinate(50);
		CFHelp.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		CFHelp.SetPopupSpeed(24);
		SECore.AdoptChild(CFHelp);
		CFHelp.SetModal(true);
		

		CSEImage helpBack = new CSEImage(CSETexture.Get("graphics/cfhelp.jpg"));
		helpBack.SetBounds(0, 0, 450, 500);
		helpBack.AddHotspot(new TRect(115, 391, 327, 458), new SECore.CSEEvent() { 
			@Override
			public void Process() {
				RemoveCoconutHelp();
			}
		});

		CFHelp.AdoptChild(helpBack);



		CFHelp.FadeBackground();
		CFHelp.PopIn();

		CFHelp.SetAutoExpireInterval(3000);
		CFHelp.SetOnTimerExpire(new SECore.CSEEvent() { @Override public void Process() { RemoveCoconutHelp(); } } );
		
	}


	void mActivateCoconutFeature()
	{
		if (FeatureActive == false)
		{
			SESound.StopAllMusic();

			SESound.PlayMusic("music/featuremusic.ogg");
		}
		SESound.PlaySoundFX("sounds/bell.ogg");
		ButterflyDialog.SetModal(false);
		

		// Build the coconut feature screen with the climb buttons for the user
		CoconutDialog = new CSETileDialog();
		CoconutDialog.SetBecomeOpaque(true);
		CoconutDialog.SetBounds(0, 0, 800, 600);
		CoconutDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)(SECore.RANDOM(8.0f))));

		CSEImage background = new CSEImage(CSETexture.Get("graphics/coconutfeaturebg.jpg"));
		ClimbButtons = new CSEImage(CSETexture.Get("graphics/climbbuttons.jpg"));

		ClimbButtons.SetBounds(41, 508, 720, 90);
		ClimbButtons.AddHotspot(new TRect(6, 26, 182, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey1(); } });
		ClimbButtons.AddHotspot(new TRect(273, 26, 449, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey2(); } });
		ClimbButtons.AddHotspot(new TRect(531, 26, 707, 72), new SECore.CSEEvent() { @Override public void Process() { SelectMonkey3(); } });

		background.SetBounds(0, 0, 800, 600);

		CoconutDialog.AdoptChild(background);
		CoconutDialog.AdoptChild(ClimbButtons);

		Monkey1 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey2 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey3 = new CSEImage(CSETexture.Get("graphics/monkeyclimbs.png"), 60, 67);
		Monkey1.SetBounds(100, 408, 120, 135);
		Monkey2.SetBounds(365, 408, 120, 135);
		Monkey3.SetBounds(620, 408, 120, 135);
		Monkey1.SetAnimationSpeed(0.125f);
		Monkey2.SetAnimationSpeed(0.125f);
		Monkey3.SetAnimationSpeed(0.125f);

		CoconutDialog.AdoptChild(Monkey1);
		CoconutDialog.AdoptChild(Monkey2);
		CoconutDialog.AdoptChild(Monkey3);


		CSETexture coconutsImg = CSETexture.Get("graphics/coconuts.png");
		for (int i = 0; i < 3; i++)
		{
			CoconutsFell[i] = 0;
			LastFallenCoconut[i] = 0;
			for (int j = 0; j < 8; ++j)
			{
				Coconuts[i][j] = new CSEImage(coconutsImg, 22, 22);
				Coconuts[i][j].SetBounds((int)(CoconutsPositions[j].x + CoconutXOffset[i]), CoconutsPositions[j].y, 45, 45);
				Coconuts[i][j].SetCurrentFrame(SECore.RANDOM(4.0f));
				CoconutDialog.AdoptChild(Coconuts[i][j]);
				CoconutsFalling[i][j] = false;
			}
		}


		SECore.AdoptChild(CoconutDialog);
		CoconutDialog.SetModal(true);
		CoconutDialog.PopIn();
		CoconutDialog.SetOnTransitionEnd(new SECore.CSEEvent() { @Override public void Process() { ShowCoconutHelp(); } } );

		ChatterID = SESound.PlaySoundFX("sounds/chatter.ogg");
	}




	void mDeactivateButterflyFeature()
	{
		CSETileDialog tiles = new CSETileDialog();
		ButterflyDialog.SetModal(false);
		SECore.AdoptChild(tiles);
		ButterflyDialog.SetOpaque(false);
		tiles.SetModal(true);
		tiles.AdoptChild(ButterflyDialog, false);
		tiles.SetBounds(0, 0, (int)SECoreRendering.GetScreenWidth(), (int)SECoreRendering.GetScreenHeight());
		tiles.SetTileDirection(CSETileDialog.TileDirection.forValue((int)(SECore.RANDOM(8.0f))));
		tiles.PopOut();
		tiles.SetOnTransitionEnd(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance());
		if (FeatureActive == false)
		{
			SESound.StopAllMusic();
		}
	}

	void DetermineButterflyWin()
	{
		if (BonusAwarded[LastBonus] == 0)
		{
			// First reveal of this bonus: remember which revealer showed it
			BonusAwarded[LastBonus] = (byte)(LastRevealer + 1);
			CanSelectRevealer = true;
			if (ShowTutorial == false)
			{
				SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
			}
		}
		else
		{
			// Matching pair revealed: award the bonus
			SESound.PlaySoundFX("sounds/jwon.ogg");
			ButterflyRevealers[LastRevealer].SetFlashing(true);
			ButterflyRevealers[BonusAwarded[LastBonus] - 1].SetFlashing(true);

			if (FeatureActive == true)
			{
				// Free games bonuses
				switch (LastBonus)
				{
				case 0:
					TargetSpins = (int)RemainingSpins + 7;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 1:
					TargetSpins = (int)RemainingSpins + 17;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 2:
					TargetSpins = (int)RemainingSpins + 70;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 3:
					SESound.PlaySoundFX("sounds/jchime.ogg");
					Winnings.value *= 2.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 4:
					ReelsWild = true;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 5:
					WinMultiplier += 1.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 6:
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotAwarded>() {}.GetInstance(), 1000, false);
					break;
				}

			}
			else
			{
				switch (LastBonus)
				{
				case 0: // power bet
					PowerBet = 5;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 1: // power bet
					PowerBet = 10;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 2: // power bet
					PowerBet = 20;
					PowerBetGames = 2;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 3:
					Winnings.value *= 2.0f;
					SECore.RegisterGlobalEvent(new SECore.FncPointer<DeactivateButterflyFeature>() {}.GetInstance(), 1600, false);
					break;
				case 4:
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateCoconutFeature>() {}.GetInstance(), 1000, false);
					break;
				case 5: // jackpot
					SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotAwarded>() {}.GetInstance(), 1000, false);
					break;
				}
			}



		}
	}
	

	void mCheckButterflyAutoplay()
	{
		// Check to see if the time is greater than the timer
		if (SECore.IsChild(ButterflyDialog) && ButterflyDialog.GetModal())
		{
			if (SECore.GetTimeSinceLastActivity() >= (FeatureTimerInterval[CurrentPlayerID] * 1000))
			{
				byte choice;
				boolean found = false;
				while (found == false)
				{
					choice = (byte)(SECore.RANDOM(15.0f));
					if (ButterflyRevealers[choice].GetOnHotspot(0) != null)
					{
						ButterflyRevealers[choice].GetOnHotspot(0).Process();
						found = true;
					}
				}
			}
		}
		else
		{
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance());
		}
	}

	void ShowButterflyBonus()
	{
		String image;

		LastBonus = RevealerBonuses[LastRevealer];
		if (FeatureActive)
		{
			image = FreeGamesBonus[LastBonus];
		}
		else
		{
			image = RegularBonus[LastBonus];
		}
		ButterflyRevealers[LastRevealer].SetGraphic(CSETexture.Get(image), 50, 50);
		ButterflyRevealers[LastRevealer].SetAnimation(true, false);
		ButterflyRevealers[LastRevealer].SetOnAnimationEnd(new SECore.CSEEvent() { @Override public void Process() { DetermineButterflyWin(); } });
		ButterflyRevealers[LastRevealer].SetAnimationSpeed(0.125f);
		SESound.PlaySoundFX("sounds/jchime.ogg");
	}

	


	void ActivateButterflyHotspots()
	{
		ButterflyRevealers[0].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(0));
		ButterflyRevealers[1].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(1));
		ButterflyRevealers[2].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(2));
		ButterflyRevealers[3].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(3));
		ButterflyRevealers[4].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(4));
		ButterflyRevealers[5].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(5));
		ButterflyRevealers[6].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(6));
		ButterflyRevealers[7].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(7));
		ButterflyRevealers[8].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(8));
		ButterflyRevealers[9].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(9));
		ButterflyRevealers[10].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(10));
		ButterflyRevealers[11].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(11));
		ButterflyRevealers[12].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(12));
		ButterflyRevealers[13].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(13));
		ButterflyRevealers[14].AddHotspot(new TRect(0, 0, 99, 101), new CLICK_REVEALER(14));
		ButterflyRevealers[14].SetOnAnimationEnd(null);

		if (ShowTutorial == false)
		{
			SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckButterflyAutoplay>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		}
		SECore.ResetActivityTimer();
		CanSelectRevealer = true;
	}

	void FillButterflyScreen() {
		// Fill the butterfly hotspots with random bonuses
		CSETexture reveal = CSETexture.Get("graphics/butterflyreveal.jpg");
		Vector<Integer> validBonuses = new Vector<Integer>();
		if (FeatureActive) {
			validBonuses.add(0);
			validBonuses.add(6);
			if ((int) RemainingSpins > 0) {
				validBonuses.add(4); // Add spins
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
				ButterflyRevealers[id].SetCurrentFrame(ButterflyRevealers[id].GetAnimation().GetPatternCount() - 1);
				ButterflyRevealers[id].SetAnimationSpeed(-0.25f);
				ButterflyRevealers[id].SetAnimation(true, false, false);
				ButterflyRevealers[id].SetBounds(j * 133 + 86, i * 135 + 153, 99, 101);
				ButterflyDialog.AdoptChild(ButterflyRevealers[id]);
				int bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
				if (FeatureActive) {
					if (bonus == 6)
						if ((int) SECore.RANDOM(3) == 0)
							bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
				} else {
					if (bonus == 5) {
						if (SkipBonus)
							bonus = validBonuses.get((int) SECore.RANDOM(validBonuses.size()));
						SkipBonus = !SkipBonus;
					}
				}
				RevealerBonuses[id] = (byte) bonus;
			}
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
		ButterflyBack.SetScaling(new TRect(-950, -1730, 8000, 6000), new TRect(0, 0, 800, 600), 35);
		ButterflyBack.SetOnTransformationEnd(new SECore.CSEEvent() {

			@Override
			public void Process() {
				FillButterflyScreen();
			}
		});
		SESound.PlaySoundFX("sounds/qwoosh.ogg");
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
		SessionRunningTime[CurrentPlayerID] = TPlatform.GetInstance().Timer() - SessionStartTime[CurrentPlayerID];
		if (Score[CurrentPlayerID] == 0) {
			SESound.PlaySoundFX("sounds/cash.ogg");
			Score[CurrentPlayerID] = 10 * BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		}
	}

	void GameTimerTick() {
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
				float shownBet;
				if (PowerBetGames != 0) {
					if ((PowerBet * BetAmount[CurrentPlayerID]) >= 1000) {
						shownBet = PowerBet * BetAmount[CurrentPlayerID];
						BetLabel.SetCaptionAutoFormat(false);
					} else {
						shownBet = PowerBet * BetAmount[CurrentPlayerID];
						BetLabel.SetCaptionAutoFormat(true);
					}
					if (PowerBet == 20)
						BetLabel.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
					else if (PowerBet == 10)
						BetLabel.SetColor(1.0f, 1.0f, 0.0f, 1.0f);
					else
						BetLabel.SetColor(1.0f, 0.0f, 0.0f, 1.0f);
					PowerBetImage.Enable();
					PowerBetImage.SetCurrentFrame(PowerBet == 5 ? 0 : ((PowerBet == 10) ? 1 : 2));
				} else {
					BetLabel.SetCaptionAutoFormat(true);
					shownBet = BetAmount[CurrentPlayerID];
					BetLabel.SetColor(1.0f, 0.3725f, 0.1607f, 0.0117f);
					PowerBetImage.Disable();
				}
				// Update the visual representation
				BetLabel.SetCaption(shownBet);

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
		if (MenuLogo.GetCurrentTrajectoryStep() == 0) {
			menuBackBuffer = new CSEImage(CSETexture.CreateBuffer());
			menuBackBuffer.CaptureScreen();
			ShowGameScreen();
			menuFrontBuffer = new CSEImage(CSETexture.CreateBuffer());
			menuFrontBuffer.CaptureScreen();
			SECore.AdoptChild(menuBackBuffer);
			SECore.AdoptChild(menuFrontBuffer);
			menuBackBuffer.SetBounds(0, 0, 800, 600);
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
	
	void PlayClick()
	{
		ShowTutorial = false;
		SESound.PlaySoundFX(MenuClickSound);
		
		SECore.DestroyGameWindow(playButton);
		playButton = null;
		SECore.DestroyGameWindow(optionsButton);
		optionsButton = null;
		SECore.DestroyGameWindow(highScoresButton);
		highScoresButton = null;
		SECore.DestroyGameWindow(helpButton);
		helpButton = null;
		SECore.DestroyGameWindow(tutorialsButton);
		tutorialsButton = null;
		SECore.DestroyGameWindow(paytableButton);
		paytableButton = null;
		SECore.DestroyGameWindow(MainMenuTimer);
		MainMenuTimer = null;
		SECore.DestroyGameWindow(otherGamesButton);
		otherGamesButton = null;
		
		MenuButtons.FadeOut();
		MenuButtons.SetFadeSpeed(0.03f);
		MenuTrees.SetScaling(new TRect(0, 0, 800, 600), new TRect(-600, -450, 2000, 1500), 50.0f);
		MenuFrame.SetScaling(new TRect(0, 0, 800, 600), new TRect(-112, -84, 1024, 768), 50.0f);
		
		// Move the logo up off the screen, then switch to the game screen
		CSEShape path = new CSEShape();
		path.AddSegment(new SECore.fSegment(new TVec2(400.0f, 358.0f), new TVec2(400.0f, -68.0f)));
		MenuLogo.SetTrajectory(path);
		MenuLogo.SetTrajectorySpeed(0.015f);
		MenuLogo.SetOneShotTrajectory(true);
		MenuLogo.SetOnTrajectoryStep(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				FadeToGameScreen();
			}
		});
		
		SECore.UnregisterGlobalEvent(new SECore.FncPointer<AddTextSparkle>() {}.GetInstance());
	}
	
	void ContinueGame()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}
	
	void QuitToMenu()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ReturnToMainMenu();
			}
		});
		ExitGameDialog.SetFadeSpeed(0.02f);
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}
	
	void ExitClick()
	{
		if (SECore.IsChild(ExitGameDialog))
			return;
		
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		ExitGameDialog = new CSEDialog(true);
		ExitGameDialog.SetBounds(-382, 107, 382, 385);
		ExitGameDialog.SetBorder(10.0f, 10.0f);
		ExitGameDialog.SetModal(true);
		ExitGameDialog.SetAutoDelete();
		SECore.AdoptChild(ExitGameDialog);
		
		CSEImage dialogBack = new CSEImage(CSETexture.Get("graphics/quitscreen.png"));
		dialogBack.SetBounds(0, 0, 382, 385);
		dialogBack.SetShadow(true);

		CSEButton quitToMenu = null;
		
		if (!SECore.IsChild(MainMenuTimer))
		{
			quitToMenu = new CSEButton(CSETexture.Get("graphics/quittomenu.png"));
			quitToMenu.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
			quitToMenu.SetNormalID(0);
			quitToMenu.SetDisabledID(0);
			quitToMenu.SetMouseoverID(0);
			quitToMenu.SetMousedownID(1);
			quitToMenu.SetBounds(70, 133, 250, 84);
			quitToMenu.SetonClick(new SECore.CSEEvent() {
				@Override
				public void Process() 
				{
					QuitToMenu();
				}
			});
		}
		
		CSEButton continueGame = new CSEButton(CSETexture.Get("graphics/continuegame.png"));
		continueGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		continueGame.SetNormalID(0);
		continueGame.SetDisabledID(0);
		continueGame.SetMouseoverID(0);
		continueGame.SetMousedownID(1);
		continueGame.SetBounds(70, 50, 250, 84);
		continueGame.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process()
			{
				ContinueGame();
			}
		});

		CSEButton terminateGame = new CSEButton(CSETexture.Get("graphics/quitgame.png"));
		terminateGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		terminateGame.SetDisabledID(2);
		terminateGame.SetBounds(70, 215, 250, 84);
		terminateGame.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ExitGame();
			}
		});

		ExitGameDialog.AdoptChild(dialogBack);
		
		if (!SECore.IsChild(MainMenuTimer))
			ExitGameDialog.AdoptChild(quitToMenu);

		ExitGameDialog.AdoptChild(continueGame);
		ExitGameDialog.AdoptChild(terminateGame);
		
		ExitGameDialog.SetPopupSpeed(27);
		ExitGameDialog.SetTargetCoordinate(209.0f);
		ExitGameDialog.FadeIn();
		ExitGameDialog.PopIn();
		ExitGameDialog.FadeBackground();
	}


	void OptionsClick()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		
		OptionsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("OptionsBackground", new CSEImage(CSETexture.Get("graphics/options.png")));
		OptionsBackground.SetBounds(0, 0, 800, 591);
		OptionsBackground.SetShadow();
		
		CSETexture checkBox = CSETexture.Get("graphics/optionscheckbox.png");
		WinCounterOn = new CSECheckBox();
		WinCounterOn.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		WinCounterOn.SetBounds(28, 324, 71, 71);
		WinCounterOn.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				WinCounterOnClick();
			}
		});
		
		Play5Reel = new CSECheckBox();
		Play5Reel.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		Play5Reel.SetBounds(28, 408, 71, 71);
		Play5Reel.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				Play5ReelClick();
			}
		});
		
		Play6Reel = new CSECheckBox();
		Play6Reel.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		Play6Reel.SetBounds(402, 408, 71, 71);
		Play6Reel.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				Play6ReelClick();
			}
		});
		
		LowPayout = new CSECheckBox();
		LowPayout.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		LowPayout.SetBounds(28, 242, 71, 71);
		LowPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				LowPayoutOnClick();
			}
		});		

		MediumPayout = new CSECheckBox();
		MediumPayout.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		MediumPayout.SetBounds(234, 242, 71, 71);
		MediumPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				MediumPayoutOnClick();
			}
		});		
		
		DreamPayout = new CSECheckBox();
		DreamPayout.SetCheckBoxImage(checkBox, ItemSize.OPTIONS_CHECKBOX_WIDTH, ItemSize.OPTIONS_CHECKBOX_HEIGHT);
		DreamPayout.SetBounds(530, 242, 71, 71);
		DreamPayout.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				DreamPayoutOnClick();
			}
		});		
		
		CloseOptions = new CSEButton();
		CloseOptions.SetBoundsRect(570, 479, 735, 548);
		CloseOptions.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				HideOptionsScreen();
			}
		});
		
		ShowStats = new CSEButton();
		ShowStats.SetBoundsRect(315, 479, 544, 548);
		ShowStats.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				ShowStatsScreen();
			}
		});
		
		ResetBalance = new CSEButton();
		ResetBalance.SetBoundsRect(56, 479, 287, 548);
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				BankMyWinsClick();
			}
		});
		
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		MusicVolume.SetMaxPosition(100);
		MusicVolume.SetBounds(390, 112, 345, 78);
		MusicVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				MusicVolumeOnClick();
			}
		});
		
		SoundVolume = new CSESlider();
		SoundVolume.SetSliderImage(CSETexture.Get("graphics/optionsslider.png"));
		SoundVolume.SetMaxPosition(100);
		SoundVolume.SetBounds(390, 39, 345, 78);
		SoundVolume.SetOnClick(new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				SoundVolumeOnClick();
			}
		});
		
		OptionsScreen = new CSEDialog(true);
		OptionsScreen.SetModal(true);
		OptionsScreen.SetAutoDelete();
		OptionsScreen.SetBounds(0, -591, 800, 591);
		SECore.AdoptChild(OptionsScreen);
		OptionsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		OptionsScreen.SetTargetCoordinate(5.0f);
		OptionsScreen.SetPopupSpeed(35);
		OptionsScreen.AdoptChild(OptionsBackground);
		OptionsScreen.AdoptChild(WinCounterOn);
		OptionsScreen.AdoptChild(Play5Reel);
		OptionsScreen.AdoptChild(LowPayout);
		OptionsScreen.AdoptChild(MediumPayout);
		OptionsScreen.AdoptChild(Play6Reel);
		OptionsScreen.AdoptChild(DreamPayout);
		OptionsScreen.AdoptChild(CloseOptions);
		OptionsScreen.AdoptChild(ShowStats);
		OptionsScreen.AdoptChild(MusicVolume);
		OptionsScreen.AdoptChild(SoundVolume);
		OptionsScreen.AdoptChild(ResetBalance);
		
		SetOptionScreenValues();
				
		OptionsScreen.PopIn();
	}
	
	// Label 0 of each page shows the category title, the others show names
	void ShowCreditsName(CSEEmitter emitter)
	{
		int labelID = CurrentName % 15;
		
		if (CurrentName < NamesCount[CurrentCategory] + NamesCount[CurrentCategory] / 15)
		{
			CreditsNamesLabels[labelID].Enable();
			if (labelID == 0)
			{
				CreditsNamesLabels[labelID].SetColor(1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[labelID].SetCaption(CreditsNames[CurrentCategory][0]);
			}
			else
			{
				int nameID = CurrentName - CurrentName / 15;
				CreditsNamesLabels[labelID].SetCaption(CreditsNames[CurrentCategory][nameID]);
			}
		}
		
		CurrentName++;
		
		if (labelID == 14)
		{
			SECore.ResetActivityTimer();
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}
	
	void OnCreditsTimerTick()
	{	
		if (SECore.IsChild(CreditsFireworks))
			return;
		
		if (CurrentName >= NamesCount[CurrentCategory])
		{
			CurrentName = 0;
			CurrentCategory = (CurrentCategory + 1) % CategoryCount;
		}
		
		for (int i = 0; i < 15; i++)
			CreditsNamesLabels[i].Disable();
		
		CreditsFireworks = new CSEFireworks();
		CreditsScreen.AdoptChild(CreditsFireworks);
		
		TVec2 fireOrigin = new TVec2(300.0f, 70.0f);
		TVec2 fireLeft = new TVec2(-280.0f, 0.0f);
		TVec2 fireRight = new TVec2(280.0f, 0.0f);
		TVec2 fireTop = new TVec2(0.0f, 0.0f);
		TVec2 fireBottom = new TVec2(0.0f, 420.0f);
		
		CreditsEmitter = CreditsFireworks.GenerateFire(fireOrigin, fireLeft, fireRight, 50.0f, sparksGraphic, fireTop, fireBottom, 15);
		CreditsEmitter.SetLifetime(1000000.0f);
		CreditsEmitter.SetParticleLifetime(250.0f);
		CreditsEmitter.SetMaxParticles(400);
		CreditsEmitter.SetBurstCount(20);
		CreditsEmitter.SetPathSpeed(0.2f);
		CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {
			@Override
			public void Process(CSEEmitter emitter) 
			{
				ShowCreditsName(emitter);
			}
		});
	}
	
	void OnCreditsSliceLand(int sliceID)
	{
		if (sliceID == 4)
		{
			CreditsScreen.FadeBackground();
			CreditsTimer = new CSETimer();
			CreditsScreen.AdoptChild(CreditsTimer);
			CreditsTimer.SetInterval(2000);
			CreditsTimer.SetOnTickEvent(new SECore.CSEEvent() {
				@Override
				public void Process() 
				{
					OnCreditsTimerTick();
				}
			});
			
			for (int i = 0; i < 15; i++)
				CreditsScreen.AdoptChild(CreditsNamesLabels[i]);
			
			CurrentCategory = 0;
			CurrentName = 0;
			OnCreditsTimerTick();
		}
	}
	
	void CreditsClick()
	{
		if (CategoryCount == 0)
			return;
		
		if (SECore.IsChild(CreditsScreen))
			return;
		
		CurrentCategory = 0;
		CurrentName = 0;

		CreditsScreen = new CSESlicedDialog();
		CreditsScreen.SetBounds(100, 50, 600, 500);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {
			@Override
			public void Process(int reelID) 
			{
				OnCreditsSliceLand(reelID);
			}
		});
		CreditsScreen.SetBorder(10.0f, 10.0f);
		SECore.AdoptChild(CreditsScreen);
		
		CreditsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW("CreditsBackground", new CSEImage(CSETexture.Get("graphics/dialog.png")));
		CreditsBackground.SetBounds(0, 0, 600, 500);
		CreditsBackground.SetShadow();
		
		CSELabel title = new CSELabel();
		title.SetCaptionAutoFormat(false);
		title.SetCaption(SECore.GET_STRING("credits_title"));
		title.SetFont(VerdanaMed, 24);
		title.SetBounds(15, 17, 240, 28);
		
		for (int i = 0; i < 15; i++)
		{
			CreditsNamesLabels[i] = new CSELabel("");
			CreditsNamesLabels[i].SetFont(VerdanaMed, 28);
			CreditsNamesLabels[i].SetBounds(50, i * 27 + 60, 300, 30);
		}

		TRect area = new TRect(230, 438, 376, 475);
		CreditsBackground.RemoveHotspot(0);
		CreditsBackground.AddHotspot(area, new SECore.CSEEvent() {
			@Override
			public void Process() 
			{
				HideCreditsScreen();
			}
		});

		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild(title);

		CreditsScreen.SetSliceDirection(CSESlicedDialog.SliceDirection.forValue((int)SECore.RANDOM(8.0f)));
		CreditsScreen.PopIn();
		currentCreditsSlice = 0;
	}
	
	void HighScoresClick()
	{
		SESound.PlaySoundFX(MenuClickSound);
		ShowHighScores();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Class utilities
	///////////////////////////////////////////////////////////////////////////
	
	void HideStatsScreen()
	{
		StatsScreen.PopOut();
		StatsScreen.FadeBackground(0.5f, 1.0f);
		StatsScreen = null;
	}
	
	void ShowStatsScreen() {
		if (StatsScreen == null) {
			StatsScreen = new CSEDialog(true);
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
			TRect closeArea = new TRect(230, 400+38, 376, 475);
			statsBack.AddHotspot(closeArea, new SECore.CSEEvent() { public void Process() { 
				HideStatsScreen();
			} } );
			
			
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
				String h = ""+(int)(SessionRunningTime[CurrentPlayerID] / (1000*60*60));
				String m = ""+(int)((SessionRunningTime[CurrentPlayerID] / (1000*60))%60);
				String s = ""+(int)((SessionRunningTime[CurrentPlayerID] / 1000)%60);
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
				label1.SetCaption(FeaturesPlayed[CurrentPlayerID]+" (Av. "+AverageFeatureSpins[CurrentPlayerID]+" spins)");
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

	void HideShortcutsScreen() {
		ShortcutsScreen.PopOut();
		ShortcutsScreen.FadeOut();
		ShortcutsScreen.FadeBackground(0.5f, 1.0f);
		ShortcutsScreen = null;
	}
	
	void ShowShortcutsScreen() { 
		if (ShortcutsScreen == null) {
			ShortcutsScreen = new CSEDialog(true);
			ShortcutsScreen.SetModal(true);
			ShortcutsScreen.SetAutoDelete();
			ShortcutsScreen.SetBounds(97, -511, 605, 511);
			ShortcutsScreen.SetTargetCoordinate(45.0f);
			ShortcutsScreen.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			ShortcutsScreen.SetPopupSpeed(20);
			SECore.AdoptChild(ShortcutsScreen);

			CSEImage screenBack = new CSEImage(CSETexture.Get("graphics/dialog.png"));
			screenBack.SetBounds(0, 0, 605, 511);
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
	void UpdateBetChangedText(int oldamount) {
		if ((BetAmount[CurrentPlayerID] != oldamount)) { // If the bet amount is different
			
			String caption; // Caption to generate
	 
			// Update notification of the new play(line) status
			if (BetAmount[CurrentPlayerID] > oldamount) { // Its an increase
				caption = "BET INCREASED TO $"+( (BetAmount[CurrentPlayerID]) / reelSet.GetPaylineCount())+" PER LINE, "+"PLAYING "+reelSet.GetPaylineCount()+" LINES";
			} else { // Otherwise it must be a decrease
				caption = "BET DECREASED TO $"+( (BetAmount[CurrentPlayerID]) / reelSet.GetPaylineCount())+" PER LINE, "+"PLAYING "+reelSet.GetPaylineCount()+" LINES";
			}
			FreeGamesLabel.SetCaption(caption);
			
			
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
	
	
	
	void Bet10Click() {
			if (!FeatureActive) { 
				int oldAmount = (int)BetAmount[CurrentPlayerID];

				BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 4 * 0.01f;
				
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

	void Bet100Click() {
		if(!FeatureActive) {
			int oldAmount = (int)BetAmount[CurrentPlayerID];
			BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 20 * 0.01f;
			if(BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
				BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
			else {
				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
				SESound.PlaySoundFX("sounds/buttonpress.ogg");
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
				betUpButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2500Click(); } });
				betDownButton.SetonClick(new SECore.CSEEvent() { public void Process() { Bet2000Click(); } });

			}
		}
	}

	void PaytableClick() {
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

			WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
			DoubleUp.BringToFront();
			DoubleUp.Gamble(Winnings);
			gambleButton.SetActive(false); //deactivate after use
			rouletteButton.SetActive(false);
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
			AutoClickStart = TPlatform.GetInstance().Timer() + 1000;
			spinButton.SetActive(false);
		}
		else
		if(JackpotDialog != null && SECore.IsChild(WonAmount)) {
			//restart the jackpot counter just below its raised target
			WonAmount.SetCurrentValue(WonAmount.GetTargetValue() - 1);
			WonAmount.SetTargetValue(WonAmount.GetTargetValue() + 1);
		}
		else
		if(GameTimer.IsEnabled() && !PaytableDialog.IsEnabled() && TutorialDialog == null) {    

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

				if(!FeatureActive && reelSet.GetSymbolCount() == 14) {
					reelSet.RemoveSymbol(13);
					reelSet.RandomizeReels(); //re-randomized because symbol 13 no longer exists
				}

				SESound.PlaySoundFX("sounds/buttonpress.ogg");

				for(int i = 0; i < ItemSize.WIN_MUSIC_COUNT; i++)
					SESound.StopMusic(WinMusic[i]);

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
					Score[CurrentPlayerID] += Winnings.value;
					SessionWins[CurrentPlayerID] += Winnings.value;
					SaveGameData(false, false);
					Winnings.value = 0;
				}
				else {
					WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue()); 
					if(GameType != TGameType.kFreeGames && GameType != TGameType.kRegularGames)
						return;
					RemainingSpins--;  
					String caption = (int)RemainingSpins + " " + SECore.GET_STRING("freeGames");
					FreeGamesLabel.SetCaption(caption);
				}

				//make sure the reels are really stopped
				while(reelSet.Running()) {
					reelSet.Stop();
					reelSet.TerminateAnimations();
				}  

				if(!FeatureActive) {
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

					for(int i = 1; i < 4; i++)
						reelSet.SetReelItem(i, 0, 13);

					ReelsWild = false;

					reelSet.Spin(0, 0 + 9);
					for(int i = 4; i < reelSet.GetReelCount(); i++) 
						reelSet.Spin(i, 18 + ((i - 3) * 9));                                 
				}
				else {
					for(int i = 0; i < reelSet.GetReelCount(); i++) 
						reelSet.Spin(i, 18 + (i * 9));
				}

				for(int i = 0; i < reelSet.GetPaylineCount(); i++)
					PaylineButtons[i].SetFlashing(false);

				bananasFound = 0;
				AutoClick = false;
				validPaylineCount = 0;
				GamesPlayed[CurrentPlayerID]++;

				CanEnable = false;
				if(!FeatureActive)
					LastFeatureSpins[CurrentPlayerID]++;
				else
					CurrentFeatureSpins++;

				DisableButtons();
				gambleButton.SetActive(false);
				rouletteButton.SetActive(false);

				if(ultraFastMode[CurrentPlayerID])
					reelSet.Terminate();
			}
		}
	}

	boolean GetSymbolPayout(int symbolID, int apparitions, SECore.FloatPtr winnings) {
		return(GetSymbolPayout(symbolID, apparitions, winnings, true));
	}

	/**
	 * The appearance count must be at least 1 because it indexes the payout table at count - 1;
	 * counts past the table's six entries pay as six.
	 * With divide set, the bet is split across paylines. For example, a power bet of 1, a bet of
	 * 4.0 and 20 paylines give 0.2, which times a table value of 50 and a multiplier of 1 pays 10.
	 * The method returns true only for a positive payout.
	 */
	boolean GetSymbolPayout(int symbolID, int appearences, SECore.FloatPtr winnings, boolean divide) {
		float betAmount = PowerBet * BetAmount[CurrentPlayerID];
		if(divide)
			betAmount /= reelSet.GetPaylineCount();
		winnings.value = WinMultiplier * betAmount * ItemSize.SymbolPayouts[ItemSize.PayLevel][symbolID][Math.min(appearences, 6) - 1];
		return(winnings.value > 0);
	}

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
		return(GetSymbolPayout(12, apparitions, winnings, PaytableDialog.IsEnabled()));  
	}

 boolean ButterflyFeatureCallback(int apparitions, SECore.FloatPtr winnings)
 {
 boolean symbolDetected = false;
 if(PaytableDialog.IsEnabled())
 {

  symbolDetected = (apparitions >= (reelSet.GetVisibleSymbols() != 3 ? 4 : 3));
 }
 else
 {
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

  symbolDetected = (apparitions >= (reelCount[CurrentPlayerID] != 7 ? 3 : 4));
 }
 else
 {

  if(apparitions >= (reelCount[CurrentPlayerID] != 7 ? 3 : 4))
  {
   if(FeatureActive)
   {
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

  // Also reached when the count is below the threshold. Counts above 6 give the spins of 6.
  TargetSpins = -1;
  switch(apparitions)
  {
   case 3: 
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
    if(apparitions > 6)
    {
     RemainingSpins = 30;
     LastFeatureSpins[CurrentPlayerID] = (int)RemainingSpins;
    }
   break;
  }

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


 TVec2 position = emitter.GetPosition();

 TPoint reelPos = new TPoint();
 reelSet.GetSymbolAtXY((int)position.x, (int)position.y, reelPos);
 int reelID = reelPos.x;
 int symbolID = reelPos.y;

 reelSet.SetReelItemAnimation(reelID, symbolID, true, false);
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
  // a payline containing wildcards pays three times
  CurrentWinnings += (((nfo.Wildcards > 0) ? 1 : 0) * 2 + 1)*nfo.PayAmount;
  if(nfo.PayAmount > 0.0f)
  {
   validPaylines[validPaylineCount] = i;
   ++validPaylineCount;
  }
 }


 CurrentWinnings += reelSet.GetSymbolPayInfo(5);

 CurrentWinnings += reelSet.GetSymbolPayInfo(12);

 if(FeatureActive)
 {

  JungleJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * CurrentWinnings;
  JungleJackpot = Math.min(ItemSize.MaxJackpot, JungleJackpot);
  Winnings.value += CurrentWinnings;
  LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
 }
 else
 {
  Winnings.value = CurrentWinnings;
  LargestWin[CurrentPlayerID] = Math.max(LargestWin[CurrentPlayerID], Winnings.value);
 }
 if(winCounterOn[CurrentPlayerID] && (Winnings.value != 0))
 {
  WinningsCounter.SetTargetValue(Winnings.value, 0.3f);
 }
 else
 {
  WinningsCounter.SetCurrentValue(Winnings.value);
 }

 if((Winnings.value > 0) && !FeatureActive)
 {
  gambleButton.SetActive();
  rouletteButton.SetActive();
 }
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

  if(!somethingChanged && (validPaylineCount == 0))
  {
   reelSet.FullHighlight();
  }
 }
 if(!FeatureActive)
 {
  if((Winnings.value > 10000) &&
   (Winnings.value > PlayerHighScores[0]) && !ActivateFeature)
  {
   TriggerNewHighscoreDialog();
  }


  if(Winnings.value >= PlayerHighScores[9])
  {
   UpdateHighScores();
  }

  if(Winnings.value != 0)
  {
   SESound.PlayMusic(WinMusic[(int)(SECore.RANDOM(ItemSize.WIN_MUSIC_COUNT))]);
  }
 }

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
 validPaylines = new int[reelSet.GetPaylineCount()];
 }

    void TerminateSpin(){
        reelSet.Terminate();
    }
    
    void TerminateFreeSpins(){
    	RemainingSpins = 0;
    	TargetSpins = -1;
    }
    
    void ShowHighScoreElement(CSEEmitter emitter){
    	ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
    	ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetShadow(true, 1.0f, 0.5f);
    	if(revealerEmitter.GetCurrentTrajectoryStep() == 9){
    		revealerEmitter.SetSingleShot();
    		revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
    		TVec2 noDirection = new TVec2(0.0f,0.0f);
    		revealerEmitter.SetDirection(noDirection);
    	}
    }
    
    void HighScoreSliceLand(int sliceID){
    	if(sliceID == 4){
    		int i;
    		for(i = 0; i < 10; ++i){
    			ScoreLabels[i] = new CSELabel("");
    			ScoreLabels[i].SetBounds(165, (int)(117.0f + 40.0f * i), 800, 50);
    			ScoreLabels[i].SetAlignment(CSEFont.Text_AlignLeft);
    			ScoreLabels[i].SetFont(ArialMed, 30);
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
                public void Process(int sliceID){
            		HighScoreSliceLand(sliceID);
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
        
        ValidScores = 0;
        for (  i = 0; i < MAX_PLAYERS; ++i){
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
        while(playerID < MAX_PLAYERS || ValidScores < 10){
        	TXmlNode child = highscores.GetNextChild();
            if(child == null)
                break;
            
            final String childName = child.GetName();
            if("playerScore".equals(childName) || "highScore".equals(childName)) {
                child.SetAttribute("checksum", "");
                
                if("playerScore".equals(childName) && playerID < MAX_PLAYERS) {
                		 Score[playerID] = Float.valueOf(child.GetAttribute("score"));
					 BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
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
        for(i = 0; i < MAX_PLAYERS; ++i){
        	TXmlNode child = highscores.CreateChild("playerScore");
            child.SetAttribute("score", String.valueOf(Score[i]));
            child.SetAttribute("bank",String.valueOf(BankBalance[i]));
        }
        
        for(i = 0; i < ValidScores; ++i) {
        	TXmlNode child = highscores.CreateChild("highScore");
            child.SetAttribute("value", String.valueOf(PlayerHighScores[i]));
        }
    
        try
        {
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
        if(Winnings.value > 0) {
            int i = 0;
            while(i < 10) {
                if(Winnings.value > PlayerHighScores[i]) {
                    // Once this session holds a slot (Rank < 10), a better win moves that slot up
                    // (or overwrites it in place) and a smaller one changes nothing, so one
                    // session never takes two entries.
                    if(i < Rank) {
                        for(int j = Math.min(Math.min(9,ValidScores), Rank); j > i; --j)
                            PlayerHighScores[j] = PlayerHighScores[j - 1];
                        
                        PlayerHighScores[i] = Winnings.value;
                        Rank =  i;
                        ValidScores = Math.max(i + 1, ValidScores);
                    }
                    else if(i == Rank){
                        PlayerHighScores[Rank] = Winnings.value;
                    }
                    break;
                }
                i++;
            }
            
            SaveGameData(true, false);
        }
    }
    
    void Set2DMode(){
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
        SECore.AdoptChild(RouletteDialog);
        SECore.AdoptChild(DoubleUpDialog);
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
void Explode(int count){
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
        maxExplosionLifetime =  Math.max(maxExplosionLifetime, source.GetLifetime());
    }
}

void ExplodeInBack(int count){
    for(int i = 0; i < count; ++i){
        CSEFireworks fireworks = new CSEFireworks();
        SECore.AdoptChild(fireworks);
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
        GameTimer.Disable();
        
        // create WildReel
        CSETexture img = CSETexture.Get("graphics/featurewildcard.jpg");
        for (int i=0;i<3;++i) {
            WildReels[i] = new CSEImage(img, ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT);
            if (reelSet.GetReelCount()==5) WildReels[i].SetBounds( (int)( (i+1)*reelSet.GetSymbolWidth() + 2), 0, 
    					(int)(reelSet.GetSymbolWidth() - 4), (int)reelSet.GetWindowHeight());
            else WildReels[i].SetBounds( (int)( (i+1)*reelSet.GetSymbolWidth() + 2), 0,
            		(int)(reelSet.GetSymbolWidth() - 3), (int)reelSet.GetWindowHeight());
            reelSet.AdoptChild(WildReels[i]);
            WildReels[i].FadeIn();
        }

        SECore.RegisterGlobalEvent(new SECore.FncPointer<RemoveWildReels>(){}.GetInstance(),1000,false);
       
    }
    
    void FeatureScreenClick() { 
		// creating and placeing wild cards for the win spin
		reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT, 0, null, null, false, true, (reelCount[CurrentPlayerID]==7)?4:3, null, 0.1f );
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
		validPaylineCount = 0;
		featureStarted = 0;
		
		SECore.AdoptChild(GameTimer);
		if(!CoconutGames){
			FeatureScreen.SetBackgroundColor(1.0f);
            SECore.DestroyGameWindow(FeatureScreen);
            FeatureScreen = null;
		}
		SpinClick();
	}
	
	void DeactivateFeature() {
		background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
		BackgroundFadeDialog.Enable();
		BackgroundFadeDialog.SetAlpha(1.0f);
		BackgroundFadeDialog.FadeOut();
		SESound.StopMusic("music/featuremusic.ogg");
		
		SECore.DestroyGameWindow(JackpotLabel);
		JackpotLabel = null;
		SECore.DestroyGameWindow(MultiplierLabel);
		MultiplierLabel = null;
		SECore.DestroyGameWindow(WalkingMonkey);
		WalkingMonkey = null;
		
		PrevReelMode = CurrentReelMode;
		AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID] * (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
		
		WinMultiplier = 1.0f;

		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);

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
		if(BetAmount[CurrentPlayerID] < 500.0f)
			betUpButton.SetActive();
		if(BetAmount[CurrentPlayerID] > 1)
			betDownButton.SetActive();
	}
	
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
	
	public class CLICK_REVEALER extends SECore.CSEEvent {
		private int mID;
		public CLICK_REVEALER(int id){ mID = id; }
		public void Process() {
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
		if((!reelSet.IsEnabled() || !reelSet.Running()) && !FeatureActive) {
			if(validPaylineCount != 0) {
				PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
				validPaylineCount = 0;
				validPaylines = null;
			}
			reelCount[CurrentPlayerID] = 5;
			reelSet.SetReelCount(5);
			reelSet.SetVisibleSymbols(3);
			reelSet.RandomizeReels();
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
	
	void QuickSort(int categoryID, int start, int end) {
		if(start >= end)
			return;
		int first = start;
		int last = end;
		boolean burnLeft = true;
		while(first < last) {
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
		CategoryCapacity = 0;
		TXmlNode root = new TXmlNode();
		root.ParseFile(fileName);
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
			QuickSort(i, 1, NamesCount[i] - 1);
		}
	}
}

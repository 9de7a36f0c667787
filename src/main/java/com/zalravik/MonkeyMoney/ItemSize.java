package com.zalravik.MonkeyMoney;

import com.zalravik.iEngine.TRect;

public class ItemSize
{
    /**
     * These flags are compile-time constants, so code guarded by them can be left out of the build
     * when false. Flip one and rebuild to get that kind of build.
     */
    public static final boolean GAME_PACK = false;      //True when making android game pack
    public static final String GAME_VERSION = "9.94";
    public static final boolean SPLASH_1 = false;       //True when making android splash screens
    public static final boolean SPLASH_2 = false;

    /**
     * Saved scores and options are found by these names. Renaming either leaves files already on
     * the device unread.
     */
    public static final String    SCORES_FILE        = "gscores.xml";          //The name of the file that contains the high scores
    public static final String    OPTIONS_FILE       = "goptions.xml";         //The name of the file that contains the configuration options
    public static final int       ROULETTE_WIDTH     = 147;
    public static final int       ROULETTE_HEIGHT    = 137;
    public static final int       ROULETTE_CHIPS_WIDTH  = 118;
    public static final int       ROULETTE_CHIPS_HEIGHT = 111;
    public static final int       ROULETTE_HISTORY_WIDTH = 13;
    public static final int       ROULETTE_HISTORY_HEIGHT = 13;

    public static final int       DOUBLEUP_CARD_WIDTH = 94;
    public static final int       DOUBLEUP_CARD_HEIGHT = 136;
    public static final int       DOUBLEUP_EXIT_WIDTH = 80;
    public static final int       DOUBLEUP_HISTORY_WIDTH = 22;
    public static final int       DOUBLEUP_HISTORY_HEIGHT = 22;

    public static final int       DOUBLEUP_BLACK = 100;
    public static final int       DOUBLEUP_RED = 85;
    public static final int       DOUBLEUP_SUIT = 75;

    public static final int       REEL_ITEM_WIDTH = 68;
    public static final int       REEL_ITEM_HEIGHT = 64;

    /**
     * This is three reel items stacked at the same 68 width, since 3 × 64 = 192.
     */
    public static final int       FEATURE_WILD_WIDTH = 68;
    public static final int       FEATURE_WILD_HEIGHT = 192;

    public static final int       WILD_ITEM_WIDTH = 68;
    public static final int       WILD_ITEM_HEIGHT = 64;

    public static final int       BUTTONS_HEIGHT = 45;

    public static final int       OPTIONS_BUTTON_HEIGHT   = 50;
    public static final int       OPTIONS_ARROW_HEIGHT    = 10;
    public static final int       OPTIONS_CHECKBOX_WIDTH  = 0;
    public static final int       OPTIONS_CHECKBOX_HEIGHT = 0;

    public static final int       EXIT_MENU_BUTTON_HEIGHT = 42;

    /**
     * This stays a float because of the half pixel. The right-hand column starts at 376 and, at 24
     * wide, ends at 400.
     */
    public static final float     PAYLINE_BUTTONS_HEIGHT = 14.5f;
    public static final int       PAYLINE_BUTTONS_WIDTH = 24;
    public static final int       PAYLINE_BUTTONS_LEFT_X = 0;
    public static final int       PAYLINE_BUTTONS_RIGHT_X = 376;
    public static final int       PAYLINE_BUTTONS_TOP     = 86;

    public static final String    DATA_FILE          = "ggamedata_01.dat";     //The name of the file that contains the game data
    public static final String    FLAG_FILE          = "monkey_flagdata.dat";   //The name of the file that contains the protection data

   //Speed and Timing Consts
    public static final int WIN_MUSIC_COUNT = 5;
    public static final int SLICES_DELAY  = 1600;
    public static final int WAMPUM_DELAY  = 2500;
    public static final int OPEN_CRATE_TIME  = 5000;
    public static final int JACKPOT_TIME  = 35000;
    public static final int BOULDER_SLOW_TIME  = 3000;
    public static final float MONKEY_ANIM_SPEED = 0.55f;
    public static final float MONKEY_SPEED = 1.0f;   //Times faster than normal
    public static final float REEL_GAP = 5.0f;   //Fraction of reelItemHeight needing to be drawn past onscreen
    public static final int REEL1MOVE = 18;	  //# of slices the reel1 will have to move on
    


    public static final int MONKEY_FRAME_WIDTH = 28;
    public static final int MONKEY_FRAME_HEIGHT = 33;
        
    public static final String BOULDER_FLY_SOUND = "sounds/jackpot-boulder-flying.ogg";
    public static final String BOULDER_LAND_SOUND = "sounds/jackpot-boulder-lands.ogg";
    
    
    public static final int  SCREEN_WIDTH   = 0;
    public static final int  SCREEN_HEIGHT  = 0;
    public static final boolean  NO_QUIT     = true;      //Disable if true
    
    static TRect splash1Rect = new TRect(-1,-1,-1,-1);
    static TRect splash2Rect = new TRect(-1,-1,-1,-1);
    static TRect gamewarningscreenTrigger = new TRect(-1,-1,-1,-1);

  //////////////////////////////////
//	  Misc. Data Stuff          //
////////////////////////////////

    static int   PayLevel          = 1;               //Pay table version out of 3.
    
    /**
     * MaxScatters, MaxWildcards, MaxBet and JackpotFactor hold three entries each, matching the
     * three pay tables in SymbolPayouts. A new level means extending all of them together.
     */
    static int[]   MaxScatters     = {1,2,3};       //Max # of scatters that are on the reels for different versions
    static int[]   MaxWildcards    = {1,2,3};       //Max # of wildcards that are on the reels for different versions

    static float[] MaxBet = {500, 500, 500};
    static float[] JackpotFactor = {0.01f, 0.02f, 0.03f};
    /**
     * This single cap is shared by every pay level, unlike the per-level arrays above.
     */
    static float MaxJackpot = 500000;

    // Clickable Rectangles for various parts of the screen
    static TRect BetRect = new TRect(110, 41, 206, 71);
    /**
     * Bet, win and balance share one band from y 41 to 71, 30 high, and run left to right without
     * overlapping (206 < 235, 389 < 420).
     */
    static TRect WinRect = new TRect(235, 41, 389, 71);
    static TRect BalanceRect = new TRect(420, 41, 580, 71);
    static TRect ReelsetRect = new TRect(53, 122, 748, 506);

    /**
     * The nine game tiles form a 3×3 grid, each 240 wide and 180 high. Columns start at 20, 280
     * and 540 with 20-pixel gaps, and rows start at 15, 197 and 379 with 2-pixel gaps.
     * backButtonRect sits below the last row, from 562 to 595.
     */
    static TRect gameRect1 = new TRect(20, 15, 260, 195);
    static TRect gameRect2 = new TRect(280, 15, 520, 195);
    static TRect gameRect3 = new TRect(540, 15, 780, 195);
    static TRect gameRect4 = new TRect(20, 197, 260, 377);
    static TRect gameRect5 = new TRect(280, 197, 520, 377);
    static TRect gameRect6 = new TRect(540, 197, 780, 377);
    static TRect gameRect7 = new TRect(20, 379, 260, 559);
    static TRect gameRect8 = new TRect(280, 379, 520, 559);
    static TRect gameRect9 = new TRect(540, 379, 780, 559);
    static TRect backButtonRect = new TRect(280, 562, 520, 595);

    
    static TRect otherGamesRect = new TRect(8,  10, 210, 68);

    static String gameURL1  = "http://itunes.apple.com/us/app/golden-vault-slots/id336272392?mt=8"; 
    static String gameURL2  = "http://itunes.apple.com/us/app/kalahari-sun-slots/id321852752?mt=8";
    static String gameURL3  = "http://itunes.apple.com/us/app/gallop-for-gold-slots/id330399165?mt=8";
    static String gameURL4  = "http://itunes.apple.com/us/app/aztec-invaders-slots/id318471313?mt=8";
    static String gameURL5  = "http://itunes.apple.com/us/app/mega-hearts-2-slots/id315407039?mt=8";
    static String gameURL6  = "http://itunes.apple.com/us/app/totem-treasure-2-slots/id303708127?mt=8";
    static String gameURL7  = "http://itunes.apple.com/us/app/monkey-money-slots/id306270740?mt=8";
    static String gameURL8  = "http://itunes.apple.com/us/app/dragon-dollars-slots/id309409106?mt=8";
    static String gameURL9  = "http://itunes.apple.com/us/app/pirates-plunder-slots/id336566432?mt=8";

  //////////////////////////////////
//	  SYMBOL PAYTABLE
////////////////////////////////
	//One pay table per pay level, one row per symbol
  static float[][][] SymbolPayouts = 
    {        
		new float[][] {new float[] {0, 0, 1, 2, 3, 5},  //Wilds
					   new float[] {0, 0, 1, 2, 3, 5},  //Bananas
					   new float[] {0, 0, 2, 3, 4, 6},  //Rings
					   new float[] {0, 0, 2, 3, 4, 6},  //Pineapples
					   new float[] {0, 0, 2, 4, 5, 8},  //Kisses
					   new float[] {0, 1, 2, 3, 5, 10},  //Easel
					   new float[] {0, 0, 2, 4, 5, 8},  //Dagger
					   new float[] {0, 0, 6, 9, 12, 16},  //Fans
					   new float[] {0, 0, 5, 10, 15, 20}, //Maracas
					   new float[] {0, 0, 5, 7, 10, 14},  //Firework
					   new float[] {0, 0, 4, 6, 9, 12},   //Coconut
					   new float[] {0, 0, 4, 6, 9, 12},   //Roulette
					   new float[] {0, 1, 2, 3, 5, 10}},  //Cherries
		      
		new float[][] {new float[] {0, 0, 1, 2, 4, 6},  //Wilds
					   new float[] {0, 0, 1, 2, 4, 6},  //Bananas
					   new float[] {0, 0, 2, 4, 6, 8},  //Rings
					   new float[] {0, 0, 2, 4, 6, 8},  //Pineapples
					   new float[] {0, 0, 2, 5, 7, 9},  //Kisses
					   new float[] {0, 2, 3, 5, 10, 20},  //Easel
					   new float[] {0, 0, 2, 5, 7, 9},  //Dagger
					   new float[] {0, 0, 8, 11, 15, 20},  //Fans
					   new float[] {0, 0, 10, 15, 25, 35}, //Maracas
					   new float[] {0, 0, 7, 9, 12, 16},  //Firework
					   new float[] {0, 0, 6, 8, 11, 14},   //Coconut
					   new float[] {0, 0, 6, 8, 11, 14},   //Roulette
					   new float[] {0, 2, 4, 10, 20, 25}},  //Cherries

		new float[][] {new float[] {0, 0, 2, 4, 6, 9},  //Wilds
					   new float[] {0, 0, 2, 4, 6, 9},  //Bananas
					   new float[] {0, 0, 3, 5, 7, 12},  //Rings
					   new float[] {0, 0, 3, 5, 7, 12},  //Pineapples
					   new float[] {0, 0, 4, 7, 10, 15},  //Kisses
					   new float[] {0, 2, 5, 10, 15, 20},  //Easel
					   new float[] {0, 0, 4, 7, 10, 15},  //Dagger
					   new float[] {0, 0, 15, 20, 30, 50},  //Fans
					   new float[] {0, 0, 20, 30, 50, 75}, //Maracas
					   new float[] {0, 0, 14, 18, 25, 40},  //Firework
					   new float[] {0, 0, 10, 15, 20, 30},   //Coconut
					   new float[] {0, 0, 10, 15, 20, 30},   //Roulette
					   new float[] {0, 2, 5, 10, 20, 30}}  //Cherries
    };
}

/*
 * Starts the slot game on the engine and passes player input to it. Main gives SECore two event
 * objects whose Process methods build the SlotsGame and tear it down, so the game field holds a
 * game only between those two events. Presses and releases of the four arrow keys go to matching
 * game methods, and every other key goes to the base class.
 */
package com.zalravik.MonkeyMoney;

import android.view.KeyEvent;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

public class MonkeyMoney extends AppDelegate
{
    SlotsGame game = null;  //Entire game in SlotsGame class

    void LoadingProc()
    {
        game = new SlotsGame();
        // Saved options are read into the new game before its LoadingProc runs.
        game.LoadOptionsData();
        game.LoadingProc();
    }

    void UnloadingProc()
    {
        game.UnloadingProc();
        // Clearing the reference lets a later load event build a fresh game.
        game = null;
    }

    /**
     * Engine event handed to SECore.Initialize; its Process runs this object's LoadingProc.
     */
    class load extends SECore.CSEEvent
    { 
        public void Process() {LoadingProc();} 
    };

    class unload extends SECore.CSEEvent 
    { 
        public void Process() {UnloadingProc();}
    };

    @Override
    public void Main(TPlatform platform)
    {
    	SECore.Initialize(platform, "Monkey Money Slots", 480, 320, true, new load(), new unload());
    }

    // The D-pad arrows steer the jackpot monkey
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            // Returning true marks the key as handled here.
            case KeyEvent.KEYCODE_DPAD_UP: game.UpKeyDown(); return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: game.DownKeyDown(); return true;
            case KeyEvent.KEYCODE_DPAD_LEFT: game.LeftKeyDown(); return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT: game.RightKeyDown(); return true;
        }
        // Any key other than the four arrows keeps the base class behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: game.UpKeyRelease(); return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: game.DownKeyRelease(); return true;
            case KeyEvent.KEYCODE_DPAD_LEFT: game.LeftKeyRelease(); return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT: game.RightKeyRelease(); return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

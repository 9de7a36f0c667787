package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

public class MonkeyMoney extends AppDelegate
{
    SlotsGame game = null;  //Entire game in SlotsGame class

    void LoadingProc()
    {
        game = new SlotsGame();
        game.LoadOptionsData();
        game.LoadingProc();
    }

    /**
     * This needs LoadingProc to have run first, because a null game makes this call throw
     * NullPointerException.
     */
    void UnloadingProc()
    {
        game.UnloadingProc();
        game = null;
    }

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
}

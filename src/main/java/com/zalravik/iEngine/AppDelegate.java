/*
 * Android activity that sets up the platform and the content view, then hands control to the
 * subclass's Main. Static hooks let game code take over pause and back-key handling, and engine
 * shutdown runs on destroy.
 */
package com.zalravik.iEngine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zalravik.SpinEngine.SECore;

// The game's activity: makes the platform and the view, then hands over to Main.
public abstract class AppDelegate extends Activity
{
	private static AppDelegate Instance;
	private static Runnable OnPause, OnBackKey;

	public static AppDelegate GetInstance() { return Instance; }
	public static void SetOnPauseEvent(Runnable r) { OnPause = r; }
	public static void SetOnBackKeyEvent(Runnable r) { OnBackKey = r; }
	public static void LogMessage(String msg) { Log.d("MonkeyMoney", String.valueOf(msg)); }
	public static void LogError(String msg) { Log.e("MonkeyMoney", String.valueOf(msg)); }

	public abstract void Main(TPlatform platform);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Instance is set and both hooks are cleared before Main runs. A recreated activity
		// therefore drops hooks left by the previous one, and Main can register fresh ones.
		Instance = this;
		OnPause = null;
		OnBackKey = null;
		TPlatform platform = new TPlatform(this);
		setContentView(new AppView(this));
		Main(platform);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (OnPause != null)
			OnPause.run();
	}

	@Override
	public void onBackPressed()
	{
		// A registered back hook replaces the default handling entirely. The platform's own back
		// behaviour runs only when no hook is set.
		if (OnBackKey != null)
			OnBackKey.run();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		// SECore.Shutdown runs before the activity's own teardown and is told whether the activity
		// is finishing.
		SECore.Shutdown(isFinishing());
		super.onDestroy();
	}
}

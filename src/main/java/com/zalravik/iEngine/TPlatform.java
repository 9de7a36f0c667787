/*
 * Holds the owning context, a start time and the window manager, and keeps the newest instance
 * reachable statically.
 */
package com.zalravik.iEngine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

public class TPlatform
{
	private static TPlatform Instance;
	private final Context Owner;
	/**
	 * uptimeMillis does not advance during deep sleep, so Timer leaves out time the device slept.
	 */
	private final long Start = SystemClock.uptimeMillis();
	private final TWindowManager WindowManager = new TWindowManager();

	public TPlatform(Context owner)
	{
		Owner = owner;
		Instance = this;
	}

	public static TPlatform GetInstance() { return Instance; }
	public TWindowManager GetWindowManager() { return WindowManager; }

	// Milliseconds since the platform started
	public long Timer()
	{
		return SystemClock.uptimeMillis() - Start;
	}

	public void OpenBrowser(String url)
	{
		Owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

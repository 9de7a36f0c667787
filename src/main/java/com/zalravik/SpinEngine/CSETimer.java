package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

// Fires its tick event every interval (ms; 0 for every frame) while enabled and in the tree.
public class CSETimer extends TWindow
{
	private int Interval, Elapsed;
	private SECore.CSEEvent OnTick;

	// A new interval starts counting afresh
	public void SetInterval(int ms)
	{
		Interval = ms;
		Elapsed = 0;
	}

	public void SetOnTickEvent(SECore.CSEEvent event) { OnTick = event; }

	@Override
	protected void OnTick()
	{
		super.OnTick();
		Elapsed += SECore.FRAME_DELAY;
		if (Elapsed < Interval)
			return;
		Elapsed = 0;
		if (OnTick != null)
			OnTick.Process();
	}
}

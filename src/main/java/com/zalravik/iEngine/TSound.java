package com.zalravik.iEngine;

// Handle of a playing sound; Kill stops it.
public class TSound
{
	private final Runnable Stopper;

	public TSound(Runnable stopper)
	{
		Stopper = stopper;
	}

	public void Kill()
	{
		if (Stopper != null)
			Stopper.run();
	}
}

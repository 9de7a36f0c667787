/*
 * Static sound layer. Reset releases the players and loads every .ogg under sounds and
 * sounds/voice into a SoundPool, keyed by asset path. PlaySoundFX plays one of these, and
 * PlayMusic replaces the single MediaPlayer. Each call returns a TSound that wraps a stop action,
 * or a TSound built with null when nothing was started.
 */
package com.zalravik.SpinEngine;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TSound;

import java.util.HashMap;

// Sound effects through a SoundPool, music on one looping MediaPlayer channel; volumes 0-100.
public final class SESound
{
	private static SoundPool Pool;
	private static final HashMap<String, Integer> Effects = new HashMap<>();
	private static MediaPlayer Music;
	private static String MusicFile;
	private static int SoundVolume = 100, MusicVolume = 100;
	private static boolean SoundsOn = true, MusicOn = true;

	// Frees the players and loads every effect afresh, so each is ready before it is played
	static void Reset()
	{
		StopAllMusic();
		if (Pool != null)
			Pool.release();
		Pool = null;
		Effects.clear();
		SoundsOn = MusicOn = true;
		AppDelegate app = AppDelegate.GetInstance();
		// With no app, or an app that is finishing, the pool stays null and later effects play
		// nothing.
		if (app == null || app.isFinishing())
			return;
		Pool = new SoundPool.Builder().setMaxStreams(8)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		for (String folder : new String[]{"sounds", "sounds/voice"}) {
			try {
				for (String name : app.getAssets().list(folder))
					if (name.endsWith(".ogg"))
						try (AssetFileDescriptor afd = app.getAssets().openFd(folder + "/" + name)) {
							// Keys include the folder, so callers pass paths such as
							// "sounds/x.ogg".
							Effects.put(folder + "/" + name, Pool.load(afd, 1));
						}
			} catch (Exception e) {
				AppDelegate.LogError("Cannot load " + folder + ": " + e.getMessage());
			}
		}
	}

	public static TSound PlaySoundFX(String file)
	{
		return PlaySoundFX(file, false, null);
	}

	public static TSound PlaySoundFX(String file, boolean loop, Object unused)
	{
		Integer id = Effects.get(file);
		if (!SoundsOn || Pool == null || id == null)
			return new TSound(null);
		// Holds this pool, so a stop called after Reset targets the old pool and not the new one.
		final SoundPool pool = Pool;
		float volume = SoundVolume / 100f;
		// A loop count of -1 repeats until stopped; volume 50 plays at 0.5 on both channels.
		final int stream = pool.play(id, volume, volume, 1, loop ? -1 : 0, 1);
		return new TSound(() -> pool.stop(stream));
	}

	public static TSound PlayMusic(String file)
	{
		StopAllMusic();
		if (!MusicOn)
			return new TSound(null);
		try (AssetFileDescriptor afd = AppDelegate.GetInstance().getAssets().openFd(file)) {
			final MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			player.setLooping(true);
			player.setVolume(MusicVolume / 100f, MusicVolume / 100f);
			player.prepare();
			player.start();
			Music = player;
			MusicFile = file;
			// The stop acts only while this player is still the current one, so an old handle
			// cannot stop newer music.
			return new TSound(() -> { if (Music == player) StopAllMusic(); });
		} catch (Exception e) {
			AppDelegate.LogError("Cannot play " + file + ": " + e.getMessage());
			return new TSound(null);
		}
	}

	public static void StopMusic(String file)
	{
		if (file.equals(MusicFile))
			StopAllMusic();
	}

	public static void StopAllMusic()
	{
		// The player is released, not just stopped, so every PlayMusic call makes a new one.
		if (Music != null)
			Music.release();
		Music = null;
		MusicFile = null;
	}

	public static void StopAllSounds()
	{
		if (Pool != null)
			Pool.autoPause();
	}

	/**
	 * Affects only effects started later; streams already playing keep their volume.
	 */
	public static void SetSoundVolume(int volume) { SoundVolume = volume; }

	public static void SetMusicVolume(int volume)
	{
		MusicVolume = volume;
		if (Music != null)
			Music.setVolume(volume / 100f, volume / 100f);
	}

	public static void EnableSounds(boolean enable) { SoundsOn = enable; }

	public static void EnableMusic(boolean enable)
	{
		MusicOn = enable;
		// Disabling stops the current music. Enabling does not restart it; the next PlayMusic
		// does.
		if (!enable)
			StopAllMusic();
	}
}

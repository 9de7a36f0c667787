/*
 * Decodes asset images into bitmaps and caches them in a static map by path. Each path is decoded
 * once until Reset clears the map. Also makes uncached screen-sized buffers, and bulk-loads the
 * graphics folder in chunks with a progress callback after each chunk.
 */
package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalravik.iEngine.AppDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

// A bitmap from the assets, cached by path.
public class CSETexture
{
	private static final HashMap<String, CSETexture> Cache = new HashMap<>();
	private final Bitmap Image;

	private CSETexture(Bitmap image)
	{
		Image = image;
	}

	public Bitmap GetBitmap() { return Image; }
	public int GetWidth() { return Image.getWidth(); }
	public int GetHeight() { return Image.getHeight(); }

	public static CSETexture Get(String path)
	{
		// Removing the prefix lets "local:/a.png" and "a.png" share one cache entry.
		path = path.replace("local:/", "");
		CSETexture texture = Cache.get(path);
		if (texture == null) {
			try (InputStream in = AppDelegate.GetInstance().getAssets().open(path)) {
				texture = new CSETexture(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				// A missing asset throws and nothing is cached, so a later call for the same path
				// tries again.
				throw new IllegalStateException("Missing texture " + path, e);
			}
			Cache.put(path, texture);
		}
		return texture;
	}

	// A screen-sized texture to draw into
	public static CSETexture CreateBuffer()
	{
		// Buffers bypass the cache; each call makes a new bitmap.
		return new CSETexture(Bitmap.createBitmap((int) SECoreRendering.GetScreenWidth(), (int) SECoreRendering.GetScreenHeight(), Bitmap.Config.ARGB_8888));
	}

	// Loads every graphic, calling onProgress once each progressStep of the way
	public static void PreloadAtlasContent(float progressStep, SECore.CSEEvent onProgress)
	{
		String[] files;
		try {
			files = AppDelegate.GetInstance().getAssets().list("graphics");
		} catch (IOException e) {
			// An unreadable folder counts as empty, but progress is still reported for every step.
			files = new String[0];
		}
		// Example: progressStep 0.25 gives 4 steps. With 10 files the chunks are [0,2), [2,5),
		// [5,7) and [7,10), so every file loads once and onProgress fires 4 times.
		int steps = Math.round(1 / progressStep);
		for (int step = 0; step < steps; step++) {
			for (int i = step * files.length / steps; i < (step + 1) * files.length / steps; i++)
				Get("graphics/" + files[i]);
			onProgress.Process();
		}
	}

	static void Reset()
	{
		Cache.clear();
	}
}

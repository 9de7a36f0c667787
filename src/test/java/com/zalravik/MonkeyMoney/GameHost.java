package com.zalravik.MonkeyMoney;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.iEngine.AppView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

// Plays the device for the game: the display (robolectric.properties), the clock, touches and keys
// in the 800x600 design space, and the media decoder. Everything else is the game's own.
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost
{
	protected ActivityController<MonkeyMoney> controller;
	protected MonkeyMoney activity;

	@Before
	public void SetUpDevice()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	protected SlotsGame Game()
	{
		return SlotsGame.m;
	}

	// Starts the activity and waits until the main menu's buttons are up
	protected void Start()
	{
		controller = Robolectric.buildActivity(MonkeyMoney.class).setup();
		activity = controller.get();
		Wait(2500);
	}

	// Finishes the activity (the app's files stay) and starts a new one
	protected void Restart()
	{
		activity.finish();
		controller.pause().stop().destroy();
		Start();
	}

	protected void Wait(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void Touch(int action, float x, float y)
	{
		AppView view = AppView.GetInstance();
		float sx = view.getWidth() > 0 ? view.getWidth() / SECoreRendering.GetScreenWidth() : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / SECoreRendering.GetScreenHeight() : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void Tap(float x, float y)
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Wait(SECore.FRAME_DELAY);
		Touch(MotionEvent.ACTION_UP, x, y);
		Wait(SECore.FRAME_DELAY);
	}

	// Advances the clock a frame at a time until the condition holds; false if maxMs passed first
	protected boolean WaitFor(BooleanSupplier condition, long maxMs)
	{
		for (long t = 0; !condition.getAsBoolean(); t += SECore.FRAME_DELAY) {
			if (t >= maxMs)
				return false;
			Wait(SECore.FRAME_DELAY);
		}
		return true;
	}

	protected void Key(int keyCode)
	{
		KeyDown(keyCode);
		KeyUp(keyCode);
		Wait(SECore.FRAME_DELAY);
	}

	// A key held down until KeyUp
	protected void KeyDown(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	protected void KeyUp(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	// The app goes to the background (the device's pause)
	protected void Background()
	{
		controller.pause();
	}

	protected void Shot(String file) throws Exception
	{
		SECoreRendering.Render();
		try (FileOutputStream out = new FileOutputStream(file)) {
			SECoreRendering.GetFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// Writes an app-private file, also before the app starts
	protected void PutFile(String name, byte[] data) throws Exception
	{
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0)) {
			out.write(data);
		}
	}

	// An app-private file as text, or null when there is none
	protected String Cat(String name) throws Exception
	{
		try (InputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return bytes.toString("UTF-8");
		} catch (java.io.FileNotFoundException e) {
			return null;
		}
	}
}

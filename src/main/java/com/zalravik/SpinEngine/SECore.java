/*
 * Static engine core. Initialize takes the screen window from the platform, resets textures and
 * sounds, sizes the frame, and adopts a CSETimer so that global events run inside each screen
 * tick. Frame ticks the tree unless paused. Touch sends a down to a modal window or to the shown
 * windows front to back, then sends moves and the up only to the window stored by Capture. Global
 * events keep due times in uptime milliseconds. The class also holds the callback types, the
 * lazily loaded string table and random helpers.
 */
package com.zalravik.SpinEngine;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

// The engine core: the window tree under the screen, global events, the frame tick and touches.
public final class SECore
{
	/**
	 * Milliseconds a CSETimer adds per tick, whatever time has really passed.
	 */
	public static final int FRAME_DELAY = 33;
	// Runs the global events; lives in the screen tree as its first child
	public static CSETimer GlobalTimer;

	private static TWindow Screen;
	/**
	 * Receives the moves and the up after a down. It is cleared on up or cancel, and when it
	 * leaves the screen tree.
	 */
	private static TWindow Captured;
	private static CSEEvent OnUnload;
	private static long LastActivity;
	private static boolean Paused;
	/**
	 * Null until the first GET_STRING call loads the table.
	 */
	private static HashMap<String, String> Strings;
	private static final ArrayList<GlobalEvent> Events = new ArrayList<>();
	private static final Random Rand = new Random();

	public static abstract class CSEEvent { public abstract void Process(); }
	public static abstract class CSEMouseEvent { public abstract void Process(TPoint position, boolean processed); }
	public static abstract class CSEReelEvent { public abstract void Process(int reelID); }
	public static abstract class CSESymbolEvent { public abstract boolean Process(int apparitions, FloatPtr winnings); }
	public static abstract class CSEEmitterEvent { public abstract void Process(CSEEmitter emitter); }
	public static abstract class CSEWindowEvent { public abstract void Process(TWindow window, Object caller); }

	// new FncPointer<X>(){}.GetInstance() gives one shared X per class X
	public static abstract class FncPointer<T extends CSEEvent>
	{
		/**
		 * A single static map shared by every FncPointer subclass and keyed by event class, so
		 * each event class gets one instance.
		 */
		private static final HashMap<Type, CSEEvent> Instances = new HashMap<>();

		@SuppressWarnings("unchecked")
		public T GetInstance()
		{
			// Works only from an anonymous subclass that names a concrete class, as in new
			// FncPointer<X>(){}. X needs a no-argument constructor that reflection can call.
			Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			CSEEvent event = Instances.get(type);
			if (event == null) {
				try {
					event = (CSEEvent) ((Class<?>) type).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				Instances.put(type, event);
			}
			return (T) event;
		}
	}

	public static class FloatPtr
	{
		public float value;
		public FloatPtr(float v) { value = v; }
	}

	public static class LongPtr
	{
		public long value;
	}

	public static class fSegment
	{
		public final TVec2 Start, End;
		public fSegment(TVec2 from, TVec2 to) { Start = new TVec2(from); End = new TVec2(to); }
	}

	private static final class GlobalEvent
	{
		final CSEEvent Event;
		final int Delay;
		final boolean Repeat;
		long Due;
		/**
		 * Due is set at creation, so the delay counts from registration.
		 */
		GlobalEvent(CSEEvent event, int delay, boolean repeat) { Event = event; Delay = delay; Repeat = repeat; Due = Now() + delay; }
	}

	private static long Now()
	{
		return SystemClock.uptimeMillis();
	}

	/**
	 * Screen must be set before SetScreenDesignSize, which sets its bounds. onLoad runs last,
	 * after the view loop has started.
	 */
	public static void Initialize(TPlatform platform, String title, int width, int height, boolean flag, CSEEvent onLoad, CSEEvent onUnload)
	{
		Screen = platform.GetWindowManager().GetScreen();
		Events.clear();
		Captured = null;
		Paused = false;
		Strings = null;
		OnUnload = onUnload;
		LastActivity = Now();
		CSETexture.Reset();
		SESound.Reset();
		SECoreRendering.SetScreenDesignSize(width, height);
		GlobalTimer = new CSETimer();
		GlobalTimer.SetOnTickEvent(new CSEEvent() {
			public void Process() { RunGlobalEvents(); }
		});
		Screen.AdoptChild(GlobalTimer);
		AppView.GetInstance().Start();
		onLoad.Process();
	}

	// The activity is going away: stop the loop, and run the unload event when it is finishing
	public static void Shutdown(boolean finishing)
	{
		AppView.GetInstance().Stop();
		// OnUnload is cleared right after, so it runs at most once per Initialize.
		if (finishing && OnUnload != null)
			OnUnload.Process();
		OnUnload = null;
		SESound.Reset();
	}

	// One frame: due global events (through GlobalTimer), then every enabled window
	public static void Frame()
	{
		// A pause also stops GlobalTimer. Because due times are uptime-based, every event that
		// fell due in the meantime runs on the first tick after resume, and a repeating one runs
		// only once.
		if (!Paused)
			Screen.Tick();
	}

	public static TWindow GetScreen()
	{
		return Screen;
	}

	public static <T extends TWindow> T CREATE_GAME_WINDOW(String name, T window, boolean flag)
	{
		AdoptChild(window);
		return window;
	}

	public static <T extends TWindow> T CREATE_ORPHAN_GAME_WINDOW(String name, T window)
	{
		return window;
	}

	public static void AdoptChild(TWindow window)
	{
		Screen.AdoptChild(window);
	}

	public static void AdoptChild(TWindow window, boolean flag)
	{
		Screen.AdoptChild(window, flag);
	}

	public static void DestroyGameWindow(TWindow window)
	{
		if (window == null)
			return;
		window.Detach();
		// Drops the capture if the captured window was inside the detached branch, checked by
		// walking up from it.
		if (Captured != null && !IsChild(Captured))
			Captured = null;
	}

	public static boolean IsChild(TWindow window)
	{
		// True only if Screen is the window itself or one of its ancestors.
		for (TWindow w = window; w != null; w = w.GetParent())
			if (w == Screen)
				return true;
		return false;
	}

	public static void RegisterGlobalEvent(CSEEvent event, int delayMs, boolean repeat)
	{
		// Registering the same event object again replaces it: its delay restarts and it is never
		// queued twice.
		UnregisterGlobalEvent(event);
		Events.add(new GlobalEvent(event, delayMs, repeat));
	}

	public static void UnregisterGlobalEvent(CSEEvent event)
	{
		// Matches by identity, not equals.
		Events.removeIf(e -> e.Event == event);
	}

	public static void EmptyGlobalEvents()
	{
		Events.clear();
	}

	private static void RunGlobalEvents()
	{
		long now = Now();
		// Iterates over a copy so handlers may add or remove events. The contains check skips
		// events an earlier handler removed during this pass. An event re-registered during the
		// pass is a new entry and waits for the next pass.
		for (GlobalEvent e : new ArrayList<>(Events)) {
			if (e.Due > now || !Events.contains(e))
				continue;
			// A repeating event is rescheduled from now, not from its old due time, so a late tick
			// does not cause a burst of catch-up calls. A one-shot event is removed before
			// Process, so it can register itself again.
			if (e.Repeat)
				e.Due = now + e.Delay;
			else
				Events.remove(e);
			e.Event.Process();
		}
	}

	// A touch in design coordinates. A down goes to the top modal window's tree, else to the shown
	// windows of the screen, front to back; the window that takes it gets the moves and the up.
	public static void Touch(int action, float x, float y)
	{
		LastActivity = Now();
		if (action == MotionEvent.ACTION_DOWN) {
			// A new down drops the old capture; Capture must be called again during this down for
			// the later moves and up to be delivered.
			Captured = null;
			TWindow modal = Screen.FindModal();
			if (modal != null)
				modal.Touch(x, y);
			else {
				ArrayList<TWindow> windows = Screen.GetChildren();
				int first = SECoreRendering.FirstShown(windows);
				// Goes from the last child down to the top opaque one and stops at the first
				// window that returns true. Windows below the top opaque one never see the touch.
				for (int i = windows.size() - 1; i >= first; i--)
					if (windows.get(i).Touch(x, y))
						break;
			}
		} else if (Captured != null)
			Captured.TouchCaptured(action, x, y);
		// The up or cancel has already gone to the captured window before the capture is cleared.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			Captured = null;
	}

	public static void Capture(TWindow window)
	{
		Captured = window;
	}

	public static float RANDOM(float max)
	{
		return Rand.nextFloat() * max;
	}

	public static int mRANDOM()
	{
		// Masking the sign bit gives a value from 0 to Integer.MAX_VALUE.
		return Rand.nextInt() & Integer.MAX_VALUE;
	}

	public static String GET_STRING(String key)
	{
		if (Strings == null) {
			Strings = new HashMap<>();
			TXmlNode root = new TXmlNode();
			// If there is no Strings node the map stays empty, and GET_STRING then returns each
			// key as its own text.
			root.ParseFile("strings.xml");
			TXmlNode table = root.GetChild("Strings");
			if (table != null)
				for (TXmlNode s = table.GetNextChild(); s != null; s = table.GetNextChild())
					Strings.put(s.GetAttribute("key"), s.GetAttribute("text"));
		}
		String text = Strings.get(key);
		return text != null ? text : key;
	}

	public static String FormatString(float value, int decimals)
	{
		// Locale.US keeps the decimal point a dot: FormatString(2.5f, 2) gives "2.50".
		return String.format(Locale.US, "%." + decimals + "f", value);
	}

	public static long GetTimeSinceLastActivity()
	{
		return Now() - LastActivity;
	}

	public static void ResetActivityTimer()
	{
		LastActivity = Now();
	}

	// Stops or restarts the frame tick
	public static void Pause()
	{
		// Two calls cancel each other.
		Paused = !Paused;
	}

	public static void ForceDraw()
	{
		// Draws into the frame bitmap synchronously, then asks the view to redraw.
		SECoreRendering.Render();
		AppView.GetInstance().invalidate();
	}
}

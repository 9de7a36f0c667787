/*
 * Wraps a texture in a window that plays its frames, shows it over an optional fill and fires tap
 * areas. Each tick advances the frame counter over the animation's patterns, steps any scale tween
 * and rotation toward their targets, and then moves the window's centre along a segment path.
 * Because the path step runs last, it overrides the tween's X and Y whenever both are active,
 * while the tween still sets Width and Height. OnDraw draws the current frame, or a fixed texel
 * rect, rotated, mirrored, tinted and shadowed. All callbacks fire from inside OnTick or OnTouch.
 */
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;

import java.util.ArrayList;

// An image window: a texture or one frame of it, with animation, hotspots, scaling and rotation
// tweens and movement along a path.
public class CSEImage extends TWindow
{
	private final CSEAnimation Animation = new CSEAnimation();
	private float Frame, Speed = 0.25f;
	private boolean Playing, Looping;
	private SECore.CSEEvent OnAnimationEnd, OnTransformationEnd, OnTrajectoryStep;
	private final ArrayList<TRect> HotspotAreas = new ArrayList<>();
	private final ArrayList<SECore.CSEEvent> Hotspots = new ArrayList<>();
	private int PressedHotspot = -1;
	private int Tint = Color.WHITE, BackColor;
	private TRect BackRect;
	private boolean Mirror, Flashing, Shadow;
	private float ShadowAlpha = 0.5f, ShadowX = 4, ShadowY = 4;
	private RectF SubRect;
	// Tweens: scaling from/to (x, y, w, h) over a number of frames, rotation in degrees per frame
	private float[] ScaleFrom, ScaleTo;
	private float ScaleDone, ScaleFrames, Rotation, RotationTarget, RotationSpeed;
	// Path: position as a fraction of its length, speed in fractions per frame
	private CSEShape Trajectory;
	private float PathPos, PathSpeed, AngleMin, AngleMax;
	private int PathStep;
	private boolean OneShot, AngleLimits;

	public CSEImage() {}

	public CSEImage(CSETexture texture)
	{
		this(texture, 0, 0);
	}

	public CSEImage(CSETexture texture, int patternWidth)
	{
		this(texture, patternWidth, 0);
	}

	public CSEImage(CSETexture texture, int patternWidth, int patternHeight)
	{
		SetGraphic(texture, patternWidth, patternHeight);
		// The window is sized to one animation cell; with a null texture the window size is left
		// as it is.
		if (texture != null)
			SetWindowSize((int) Animation.CellWidth(), (int) Animation.CellHeight());
	}

	public CSEImage(CSETexture texture, int patternWidth, int patternHeight, boolean flag)
	{
		// The flag is not used.
		this(texture, patternWidth, patternHeight);
	}

	public CSEAnimation GetAnimation() { return Animation; }

	public void SetGraphic(CSETexture texture)
	{
		SetGraphic(texture, 0, 0);
	}

	public void SetGraphic(CSETexture texture, int patternWidth, int patternHeight)
	{
		Animation.Set(texture, patternWidth, patternHeight);
		// The frame is reset so an index from the old graphic cannot run past the new pattern
		// count.
		Frame = 0;
	}

	// Animation: speed in frames per tick, negative plays backwards
	public void SetAnimation(boolean play) { SetAnimation(play, true); }
	public void SetAnimation(boolean play, boolean loop) { Playing = play; Looping = loop; }

	// The third flag restarts the animation from its first frame
	public void SetAnimation(boolean play, boolean loop, boolean restart)
	{
		SetAnimation(play, loop);
		// With a negative speed the restart begins at the last pattern, so a backwards animation
		// plays in full.
		if (restart)
			Frame = Speed < 0 ? Animation.GetPatternCount() - 1 : 0;
	}

	public void SetAnimationLooping(boolean loop) { Looping = loop; }
	public void SetAnimationSpeed(float speed) { Speed = speed; }
	public void SetCurrentFrame(float frame) { Frame = frame; }
	public float GetCurrentFrame() { return Frame; }
	public void SetOnAnimationEnd(SECore.CSEEvent event) { OnAnimationEnd = event; }

	// Hotspots: areas in the window's own coordinates, corner form, fired on a tap
	public void AddHotspot(TRect area, SECore.CSEEvent event)
	{
		// The two lists stay parallel: index i of the areas belongs to index i of the events, and
		// removal always takes from both.
		HotspotAreas.add(area);
		Hotspots.add(event);
	}

	public SECore.CSEEvent GetOnHotspot(int index)
	{
		return index >= 0 && index < Hotspots.size() ? Hotspots.get(index) : null;
	}

	public void RemoveHotspot(int index)
	{
		if (index >= 0 && index < Hotspots.size()) {
			HotspotAreas.remove(index);
			Hotspots.remove(index);
		}
	}

	public void ClearHotspots()
	{
		HotspotAreas.clear();
		Hotspots.clear();
	}

	public void SetScaling(TRect from, TRect to, float speed)
	{
		// The corner values are copied into arrays, so later changes to the TRects do not affect a
		// running tween.
		ScaleFrom = new float[]{from.x1, from.y1, from.x2, from.y2};
		ScaleTo = new float[]{to.x1, to.y1, to.x2, to.y2};
		// At least one frame, so the t division in TickTransformation never divides by zero; a
		// speed of 0.5 becomes one frame.
		ScaleFrames = Math.max(1, speed);
		ScaleDone = 0;
		SetBounds(from.x1, from.y1, from.x2, from.y2);
	}

	public void SetRotation(float fromDeg, float toDeg, float speed)
	{
		Rotation = fromDeg;
		RotationTarget = toDeg;
		// The step direction comes only from the sign of target minus current; a speed of 0 means
		// no rotation tween and no end event.
		RotationSpeed = Math.abs(speed);
	}

	public void SetOnTransformationEnd(SECore.CSEEvent event) { OnTransformationEnd = event; }

	public void SetTrajectory(CSEShape shape)
	{
		// An empty shape clears the path, because MoveOnPath reads segment 0 and an empty list has
		// none.
		Trajectory = shape.Segments.isEmpty() ? null : shape;
		PathPos = 0;
		PathStep = 0;
		MoveOnPath();
	}

	public void SetTrajectory(CSEShape shape, boolean loop)
	{
		SetTrajectory(shape);
		OneShot = !loop;
	}

	public void SetTrajectorySpeed(float speed) { PathSpeed = speed; }
	public void SetOneShotTrajectory(boolean oneShot) { OneShot = oneShot; }
	public void SetOnTrajectoryStep(SECore.CSEEvent event) { OnTrajectoryStep = event; }
	public int GetCurrentTrajectoryStep() { return PathStep; }

	public void SetTrajectoryOffset(float offset)
	{
		// PathStep is not recomputed, so TickTrajectory still measures its stop point from the
		// current step's end.
		PathPos = offset;
		MoveOnPath();
	}

	// The sprite turns along its path, its angle kept between min and max degrees
	public void SetTrajectoryAngleLimits(float min, float max)
	{
		AngleLimits = true;
		AngleMin = min;
		AngleMax = max;
	}

	public void SetFlashing(boolean flashing) { Flashing = flashing; }
	public void Flip_X() { Mirror = !Mirror; }
	// Mirrors the sprite, as Flip_X
	public void Flip() { Mirror = !Mirror; }
	public void SetShadow() { SetShadow(true); }
	public void SetShadow(boolean on) { Shadow = on; }

	public void SetShadow(boolean on, float alpha, int dx, int dy)
	{
		Shadow = on;
		ShadowAlpha = alpha;
		ShadowX = dx;
		ShadowY = dy;
	}

	// The part of the texture to show, in texels; flag false goes back to frames
	public void SetSubRect(boolean flag, float u1, float v1, float u2, float v2)
	{
		// Null hands drawing back to the animation's current frame.
		SubRect = flag ? new RectF(u1, v1, u2, v2) : null;
	}

	// Colour (alpha first) that tints the texture; the alpha is the window's
	public void SetColor(float a, float r, float g, float b)
	{
		Alpha = a;
		// Only the colour is kept here; OnDraw multiplies the texture by it, and white means
		// untinted.
		Tint = Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255));
	}

	// How bright what lies behind stays: 1 leaves it, 0.5 dims it to half
	public void SetBackgroundColor(float value)
	{
		// A value of 0.5 gives black at alpha 127; a value of 1 gives 0, which OnDraw treats as no
		// fill.
		BackColor = Color.argb((int) ((1 - value) * 255), 0, 0, 0);
	}

	// A fill drawn behind the image, over the background rect (the whole screen if none)
	public void SetBackgroundColor(float a, float r, float g, float b)
	{
		// All-zero arguments give 0, so no fill is drawn.
		BackColor = Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
	}

	public void SetBackgroundRect(TRect rect) { BackRect = rect; }

	// Copies the frame as it is now into this image's texture
	public void CaptureScreen()
	{
		// Rendering first makes the copied frame current; it is drawn at the origin of the
		// texture's bitmap, so a texture must be set.
		SECoreRendering.Render();
		new Canvas(Animation.Texture.GetBitmap()).drawBitmap(SECoreRendering.GetFrame(), 0, 0, null);
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (Playing && Animation.Texture != null) {
			int count = Animation.GetPatternCount();
			Frame += Speed;
			if (Frame >= count || Frame < 0) {
				// The double modulo keeps negative frames in range: with 4 patterns, a frame of
				// -0.25 becomes (-0.25 % 4 + 4) % 4 = 3.75.
				if (Looping)
					Frame = (Frame % count + count) % count;
				else {
					// A one-time animation stops on its last frame when playing forwards, or on
					// frame 0 when playing backwards, and fires the end event once.
					Frame = Speed > 0 ? count - 1 : 0;
					Playing = false;
					if (OnAnimationEnd != null)
						OnAnimationEnd.Process();
				}
			}
		}
		TickTransformation();
		if (Trajectory != null && PathSpeed != 0)
			TickTrajectory();
	}

	private void TickTransformation()
	{
		// Busy is sampled before stepping, so the end event fires only on the tick that finishes
		// the last running tween, not on every idle tick.
		boolean busy = ScaleFrom != null || RotationSpeed != 0;
		if (ScaleFrom != null) {
			// With ScaleFrames 4, t runs 0.25, 0.5, 0.75 and then 1, at which point the tween
			// clears itself.
			ScaleDone = Math.min(ScaleFrames, ScaleDone + 1);
			float t = ScaleDone / ScaleFrames;
			X = ScaleFrom[0] + (ScaleTo[0] - ScaleFrom[0]) * t;
			Y = ScaleFrom[1] + (ScaleTo[1] - ScaleFrom[1]) * t;
			Width = ScaleFrom[2] + (ScaleTo[2] - ScaleFrom[2]) * t;
			Height = ScaleFrom[3] + (ScaleTo[3] - ScaleFrom[3]) * t;
			if (t >= 1)
				ScaleFrom = null;
		}
		if (RotationSpeed != 0) {
			float left = RotationTarget - Rotation;
			// With rotation 0, target 10 and speed 4, the values are 4, 8, then 10, because the
			// remaining 2 is within one step and snaps to the target.
			Rotation = Math.abs(left) <= RotationSpeed ? RotationTarget : Rotation + Math.signum(left) * RotationSpeed;
			if (Rotation == RotationTarget)
				RotationSpeed = 0;
		}
		if (busy && ScaleFrom == null && RotationSpeed == 0 && OnTransformationEnd != null)
			OnTransformationEnd.Process();
	}

	// Moves along the path up to the end of the current segment; each segment end is a step
	private void TickTrajectory()
	{
		// end is the path fraction at the close of the current step; for segment lengths 30 and
		// 10, step 0 ends at 0.75, so PathPos stops exactly there.
		float total = Trajectory.TotalLength(), end = 0;
		for (int i = 0; i <= PathStep; i++)
			end += Trajectory.Length(i) / total;
		PathPos = Math.min(end, PathPos + PathSpeed);
		MoveOnPath();
		if (PathPos < end)
			return;
		if (OnTrajectoryStep != null)
			OnTrajectoryStep.Process();
		// The step callback may replace or move the path, so the state is checked again before
		// advancing.
		if (Trajectory == null || PathPos != end)
			return;
		// After the last segment, a one-shot path stops by zeroing the speed, which OnTick tests;
		// otherwise it wraps to the start.
		if (PathStep < Trajectory.Segments.size() - 1)
			PathStep++;
		else if (OneShot)
			PathSpeed = 0;
		else {
			PathStep = 0;
			PathPos = 0;
		}
	}

	private void MoveOnPath()
	{
		if (Trajectory == null)
			return;
		float total = Trajectory.TotalLength(), start = 0;
		int step = 0;
		// This finds the segment holding PathPos; any position past the end stays on the last
		// segment.
		while (step < Trajectory.Segments.size() - 1 && start + Trajectory.Length(step) / total < PathPos)
			start += Trajectory.Length(step++) / total;
		SECore.fSegment s = Trajectory.Segments.get(step);
		float length = Trajectory.Length(step) / total;
		// The local t is clamped to 0..1; a zero-length segment uses its end point.
		float t = length > 0 ? Math.max(0, Math.min(1, (PathPos - start) / length)) : 1;
		TVec2 p = new TVec2(s.Start.x + (s.End.x - s.Start.x) * t, s.Start.y + (s.End.y - s.Start.y) * t);
		// The window is centred on the path point.
		X = p.x - Width / 2;
		Y = p.y - Height / 2;
		// The segment's direction in degrees, from atan2, is clamped to the limits and replaces
		// any rotation tween value.
		if (AngleLimits)
			Rotation = Math.max(AngleMin, Math.min(AngleMax, (float) Math.toDegrees(Math.atan2(s.End.y - s.Start.y, s.End.x - s.Start.x))));
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// The fill is drawn even when the texture is absent or hidden by flashing, and its alpha
		// is scaled by the window's alpha.
		if (BackColor != 0) {
			paint.setColor(BackColor);
			paint.setAlpha((int) (Color.alpha(BackColor) * alpha));
			if (BackRect != null)
				canvas.drawRect(BackRect.x1, BackRect.y1, BackRect.x2, BackRect.y2, paint);
			else
				canvas.drawPaint(paint);
		}
		// Flashing hides the image during alternate 250 ms spans of uptime.
		if (Animation.Texture == null || (Flashing && SystemClock.uptimeMillis() / 250 % 2 == 1))
			return;
		RectF dst = new RectF(x, y, x + Width, y + Height);
		canvas.save();
		// Rotation and mirroring are about the centre; the shadow offset below is therefore
		// applied in the rotated frame.
		canvas.rotate(Rotation, dst.centerX(), dst.centerY());
		if (Mirror)
			canvas.scale(-1, 1, dst.centerX(), dst.centerY());
		if (Shadow) {
			// SRC_IN with black turns every texel black while keeping the texture's alpha, giving
			// a silhouette drawn before and so under the image.
			paint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
			paint.setAlpha((int) (255 * alpha * ShadowAlpha));
			DrawTexture(canvas, new RectF(dst.left + ShadowX, dst.top + ShadowY, dst.right + ShadowX, dst.bottom + ShadowY), paint);
		}
		// LightingColorFilter multiplies each channel by the tint; white would leave the image
		// unchanged, so the filter is skipped.
		paint.setColorFilter(Tint != Color.WHITE ? new LightingColorFilter(Tint, 0) : null);
		paint.setAlpha((int) (255 * alpha));
		DrawTexture(canvas, dst, paint);
		canvas.restore();
	}

	private void DrawTexture(Canvas canvas, RectF dst, Paint paint)
	{
		// The sub-rect is truncated to whole texels.
		if (SubRect != null)
			canvas.drawBitmap(Animation.Texture.GetBitmap(), new android.graphics.Rect((int) SubRect.left, (int) SubRect.top, (int) SubRect.right, (int) SubRect.bottom), dst, paint);
		else
			Animation.Draw(canvas, Frame, dst, paint);
	}

	@Override
	protected boolean OnTouch(int action, float x, float y)
	{
		int hit = -1;
		// Scanning from last to first leaves the lowest matching index, so the earliest-added area
		// wins where areas overlap; right and bottom edges are excluded.
		for (int i = HotspotAreas.size() - 1; i >= 0; i--) {
			TRect r = HotspotAreas.get(i);
			if (x >= r.x1 && x < r.x2 && y >= r.y1 && y < r.y2)
				hit = i;
		}
		// A down records the hotspot under it; an up fires only if it lands on that same hotspot.
		if (action == MotionEvent.ACTION_DOWN)
			PressedHotspot = hit;
		else if (action == MotionEvent.ACTION_UP && hit >= 0 && hit == PressedHotspot)
			Hotspots.get(hit).Process();
		// The result is whether the point lies over any hotspot.
		return hit >= 0;
	}
}

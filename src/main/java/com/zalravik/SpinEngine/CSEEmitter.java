package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalravik.iEngine.TVec2;

import java.util.ArrayList;

// A particle system made by CSEFireworks. Each frame of its lifetime it emits a burst of particles
// from its position (a point, or a random point of a line) that fly off, grow, spin and fade out.
// It can sweep a path in steps. Times in ms, speeds in pixels per frame.
public class CSEEmitter
{
	public enum TrajectoryType
	{
		Trajectory_Straight;
	}

	private static final class Particle
	{
		float X, Y, Vx, Vy, Age, Life, Angle;
		int Color;
		CSETexture Texture;
	}

	private final ArrayList<Particle> Particles = new ArrayList<>();
	private final CSETexture[] Textures;
	private final TVec2 Origin;
	private final float Size;
	private TVec2 Direction = new TVec2(), Left = new TVec2(), Right = new TVec2(), Top = new TVec2(), Bottom = new TVec2();
	private int Steps, Step, Burst = 5, MaxParticles = 100;
	private float PathPos, PathSpeed = 0.1f, Age, Delay, Lifetime = 1000;
	private float ParticleLifetime = 1000, LifetimeVariation, SizeIncrease = 1, Spin, Power = 1;
	private final float[] Colour = {1, 1, 1, 1}, ColourVariation = new float[4];
	private boolean SingleShot, Shot, Killed;
	private String Sound;
	private SECore.CSEEmitterEvent OnTrajectoryStep;

	CSEEmitter(TVec2 origin, float size, CSETexture... textures)
	{
		Origin = new TVec2(origin);
		Size = size;
		Textures = textures;
	}

	// Particles start on the line between these two points, relative to the position
	void SetLine(TVec2 left, TVec2 right)
	{
		Left = left;
		Right = right;
	}

	// The position moves from top to bottom (relative to the origin) in steps, PathSpeed pixels per ms
	void SetPath(TVec2 top, TVec2 bottom, int steps)
	{
		Top = top;
		Bottom = bottom;
		Steps = steps;
	}

	// Nothing is emitted before delay ms; the sound plays with the first burst
	void SetStart(float delay, String sound)
	{
		Delay = delay;
		Sound = sound;
	}

	public void SetBurstCount(int n) { Burst = n; }
	public void SetDirection(TVec2 dir) { Direction = dir; }
	public void SetLifetime(float ms) { Lifetime = ms; }
	public float GetLifetime() { return Lifetime; }
	public void SetMaxParticles(int n) { MaxParticles = n; }
	public void SetOnTrajectoryStep(SECore.CSEEmitterEvent event) { OnTrajectoryStep = event; }
	public void SetParticleLifetime(float ms) { ParticleLifetime = ms; }
	// In percent of the particle lifetime
	public void SetParticleLifetimeVariation(float v) { LifetimeVariation = v; }
	// The size a particle reaches at the end of its life, as a factor of its first size
	public void SetParticleSizeIncrease(float v) { SizeIncrease = v; }
	// Degrees per frame
	public void SetParticleSpin(float v) { Spin = v; }
	public void SetPathSpeed(float s) { PathSpeed = s; }
	public void SetPower(float p) { Power = p; }
	// The path is always a straight line
	public void SetTrajectoryType(TrajectoryType type) {}
	public void KillSlowly() { Killed = true; }
	public void SetSingleShot() { SetSingleShot(true); }

	// One more burst, then no more
	public void SetSingleShot(boolean on)
	{
		SingleShot = on;
		Shot = false;
	}

	public void SetParticleColor(float a, float r, float g, float b)
	{
		Colour[0] = a; Colour[1] = r; Colour[2] = g; Colour[3] = b;
	}

	public void SetParticleColorVariation(float a, float r, float g, float b)
	{
		ColourVariation[0] = a; ColourVariation[1] = r; ColourVariation[2] = g; ColourVariation[3] = b;
	}

	public int GetCurrentTrajectoryStep() { return Math.max(0, Math.min(Step, Steps - 1)); }

	private float PathLength() { return (float) Math.hypot(Bottom.x - Top.x, Bottom.y - Top.y); }

	public TVec2 GetPosition()
	{
		float t = Steps > 0 && PathLength() > 0 ? PathPos / PathLength() : 0;
		return new TVec2(Origin.x + Top.x + (Bottom.x - Top.x) * t, Origin.y + Top.y + (Bottom.y - Top.y) * t);
	}

	private boolean Emitting()
	{
		return !Killed && Age >= Delay && Age < Lifetime && !(SingleShot && Shot);
	}

	// One frame; false once the emitter is dead: done emitting and no particle left
	boolean Tick()
	{
		Age += SECore.FRAME_DELAY;
		if (Age >= Delay && Step < Steps) {
			float length = PathLength();
			PathPos = Math.min(length, PathPos + PathSpeed * SECore.FRAME_DELAY);
			while (Step < Steps && (PathPos >= length || PathPos >= (Step + 1) * length / Steps)) {
				if (OnTrajectoryStep != null)
					OnTrajectoryStep.Process(this);
				Step++;
			}
		}
		if (Emitting())
			Emit();
		Particles.removeIf(p -> (p.Age += SECore.FRAME_DELAY) >= p.Life);
		for (Particle p : Particles) {
			p.X += p.Vx;
			p.Y += p.Vy;
			p.Angle += Spin;
		}
		return Age < Delay || Emitting() || !Particles.isEmpty();
	}

	private void Emit()
	{
		if (!Shot && Sound != null)
			SESound.PlaySoundFX(Sound);
		Shot = true;
		TVec2 at = GetPosition();
		boolean aimed = Direction.x != 0 || Direction.y != 0;
		for (int i = 0; i < Burst && Particles.size() < MaxParticles; i++) {
			Particle p = new Particle();
			float t = SECore.RANDOM(1), speed = Power * (0.5f + SECore.RANDOM(1)), angle = SECore.RANDOM(6.2832f);
			p.X = at.x + Left.x + (Right.x - Left.x) * t;
			p.Y = at.y + Left.y + (Right.y - Left.y) * t;
			p.Vx = aimed ? Direction.x * speed + (SECore.RANDOM(1) - 0.5f) * Power : (float) Math.cos(angle) * speed;
			p.Vy = aimed ? Direction.y * speed + (SECore.RANDOM(1) - 0.5f) * Power : (float) Math.sin(angle) * speed;
			p.Life = ParticleLifetime * (1 + (SECore.RANDOM(2) - 1) * LifetimeVariation / 100);
			p.Color = Color.argb(Channel(0), Channel(1), Channel(2), Channel(3));
			p.Texture = Textures[(int) SECore.RANDOM(Textures.length)];
			Particles.add(p);
		}
	}

	private int Channel(int i)
	{
		return (int) (255 * Math.max(0, Math.min(1, Colour[i] + (SECore.RANDOM(2) - 1) * ColourVariation[i])));
	}

	// Each particle: its texture tinted by its colour, centred on it, fading out as it ages
	void Draw(Canvas canvas, float x, float y, float alpha, Paint paint)
	{
		RectF dst = new RectF();
		for (Particle p : Particles) {
			float t = p.Age / p.Life, half = Size * (1 + (SizeIncrease - 1) * t) / 2;
			dst.set(x + p.X - half, y + p.Y - half, x + p.X + half, y + p.Y + half);
			paint.setColorFilter((p.Color & 0xffffff) == 0xffffff ? null : new LightingColorFilter(p.Color, 0));
			paint.setAlpha((int) (Color.alpha(p.Color) * (1 - t) * alpha));
			canvas.save();
			canvas.rotate(p.Angle, dst.centerX(), dst.centerY());
			canvas.drawBitmap(p.Texture.GetBitmap(), null, dst, paint);
			canvas.restore();
		}
	}
}

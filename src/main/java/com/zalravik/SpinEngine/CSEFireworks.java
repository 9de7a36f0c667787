package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;

import java.util.ArrayList;

// A window that runs particle emitters (positions relative to the window) and draws their
// particles. It leaves the tree once all its emitters are dead.
public class CSEFireworks extends TWindow
{
	private final ArrayList<CSEEmitter> Emitters = new ArrayList<>();

	public CSEFireworks() {}

	private CSEEmitter Add(TVec2 position, float size, int burst, int max, float power, float dx, float dy, CSETexture... textures)
	{
		CSEEmitter emitter = new CSEEmitter(position, size, textures);
		emitter.SetBurstCount(burst);
		emitter.SetMaxParticles(max);
		emitter.SetPower(power);
		emitter.SetDirection(new TVec2(dx, dy));
		Emitters.add(emitter);
		return emitter;
	}

	// One star of the given size at x, y
	public CSEEmitter GenerateStar(float x, float y, float size, CSETexture texture)
	{
		return Add(new TVec2(x, y), size, 1, 1, 0, 0, 0, texture);
	}

	// Particles of the given size rising from the line origin + left to origin + right
	public CSEEmitter GenerateFire(TVec2 origin, TVec2 left, TVec2 right, float size, CSETexture texture)
	{
		CSEEmitter emitter = Add(origin, size, 5, 100, 1, 0, -1, texture);
		emitter.SetLine(left, right);
		return emitter;
	}

	// The same fire, moving from origin + top to origin + bottom in steps
	public CSEEmitter GenerateFire(TVec2 origin, TVec2 left, TVec2 right, float size, CSETexture texture, TVec2 top, TVec2 bottom, int steps)
	{
		CSEEmitter emitter = GenerateFire(origin, left, right, size, texture);
		emitter.SetPath(top, bottom, steps);
		return emitter;
	}

	// One burst of particles of the given size flying out in all directions
	public CSEEmitter GenerateExplosion(TVec2 position, float size, CSETexture texture)
	{
		CSEEmitter emitter = Add(position, size, 20, 20, 2, 0, 0, texture);
		emitter.SetSingleShot(true);
		return emitter;
	}

	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture t1, CSETexture t2, CSETexture t3, CSETexture t4)
	{
		return GenerateFireworks(position, t1, t2, t3, t4, null);
	}

	// A rocket trailing t4 sparks climbs from position and bursts into t1..t3 stars of one colour,
	// playing endSound. The burst is returned; its lifetime is the length of the whole show.
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture t1, CSETexture t2, CSETexture t3, CSETexture t4, String endSound)
	{
		float height = 200 + SECore.RANDOM(250), climb = height / 0.5f;
		CSEEmitter rocket = Add(position, 8, 2, 40, 1, 0, 1, t4);
		rocket.SetPath(new TVec2(), new TVec2(0, -height), 1);
		rocket.SetPathSpeed(0.5f);
		rocket.SetParticleLifetime(400);
		rocket.SetLifetime(climb);
		CSEEmitter burst = Add(new TVec2(position.x, position.y - height), 16, 60, 60, 4, 0, 0, t1, t2, t3);
		burst.SetParticleColor(1, 0.5f + SECore.RANDOM(0.5f), 0.5f + SECore.RANDOM(0.5f), 0.5f + SECore.RANDOM(0.5f));
		burst.SetParticleLifetime(1500);
		burst.SetParticleLifetimeVariation(25);
		burst.SetSingleShot(true);
		burst.SetStart(climb, endSound);
		burst.SetLifetime(climb + 1500 * 1.25f);
		return burst;
	}

	// Big sand clouds blowing to the right from a tall line around origin
	public CSEEmitter GenerateSandStorm(TVec2 origin, CSETexture texture)
	{
		CSEEmitter emitter = Add(origin, 128, 2, 80, 12, 1, 0, texture);
		emitter.SetLine(new TVec2(0, -300), new TVec2(0, 300));
		emitter.SetParticleLifetime(3000);
		return emitter;
	}

	// Flakes of the given size falling from the line origin + left to origin + right
	public CSEEmitter GenerateSnow(TVec2 origin, TVec2 left, TVec2 right, float size, CSETexture texture)
	{
		CSEEmitter emitter = Add(origin, size, 1, 200, 2, 0, 1, texture);
		emitter.SetLine(left, right);
		emitter.SetParticleLifetime(10000);
		return emitter;
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (Emitters.isEmpty())
			return;
		Emitters.removeIf(emitter -> !emitter.Tick());
		if (Emitters.isEmpty())
			SECore.DestroyGameWindow(this);
	}

	@Override
	protected void OnDraw(Canvas canvas, float x, float y, float alpha)
	{
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (CSEEmitter emitter : Emitters)
			emitter.Draw(canvas, x, y, alpha, paint);
	}
}

package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TVec2;

// SKELETON: to be written
public class CSEEmitter
{
	public enum TrajectoryType
	{
		Trajectory_Straight;
	}

	public int GetCurrentTrajectoryStep() { return 0; }
	public float GetLifetime() { return 0; }
	public TVec2 GetPosition() { return null; }
	public void KillSlowly() {  }
	public void SetBurstCount(int n) {  }
	public void SetDirection(TVec2 dir) {  }
	public void SetLifetime(float ms) {  }
	public void SetMaxParticles(int n) {  }
	public void SetOnTrajectoryStep(SECore.CSEEmitterEvent event) {  }
	public void SetParticleColor(float a, float r, float g, float b) {  }
	public void SetParticleColorVariation(float a, float r, float g, float b) {  }
	public void SetParticleLifetime(float ms) {  }
	public void SetParticleLifetimeVariation(float v) {  }
	public void SetParticleSizeIncrease(float v) {  }
	public void SetParticleSpin(float v) {  }
	public void SetPathSpeed(float s) {  }
	public void SetPower(float p) {  }
	public void SetSingleShot() {  }
	public void SetSingleShot(boolean on) {  }
	public void SetTrajectoryType(TrajectoryType type) {  }
}

package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TVec2;

// SKELETON: to be written
public class CSEFireworks extends TWindow
{
	public CSEFireworks() {}
	public CSEEmitter GenerateExplosion(TVec2 position, float f, CSETexture texture) { return null; }
	public CSEEmitter GenerateFire(TVec2 origin, TVec2 left, TVec2 right, float f, CSETexture texture) { return null; }
	public CSEEmitter GenerateFire(TVec2 origin, TVec2 left, TVec2 right, float f, CSETexture texture, TVec2 top, TVec2 bottom, int steps) { return null; }
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture t1, CSETexture t2, CSETexture t3, CSETexture t4) { return null; }
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture t1, CSETexture t2, CSETexture t3, CSETexture t4, String endSound) { return null; }
	public CSEEmitter GenerateSandStorm(TVec2 origin, CSETexture texture) { return null; }
	public CSEEmitter GenerateSnow(TVec2 origin, TVec2 left, TVec2 right, float f, CSETexture texture) { return null; }
	public CSEEmitter GenerateStar(float x, float y, float size, CSETexture texture) { return null; }
}

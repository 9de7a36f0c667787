package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TPoint;

// SKELETON: to be written
public class CSEReelSet extends TWindow
{
	public enum PaylineOrder
	{
		Payline_LeftToRight, Payline_BothWays;
	}

	public static class PaylineInfo
	{
		public float PayAmount;
		public int Wildcards;
	}

	public CSEReelSet() {}
	public void AddPayline(PaylineOrder order, int count, int... cells) {  }
	public void AddSymbol(CSETexture texture, int width, int height, int maxShows, SECore.CSESymbolEvent onPay) {  }
	public void AddSymbol(CSETexture texture, int width, int height, int maxShows, SECore.CSESymbolEvent onPay, SECore.CSESymbolEvent onFeature, boolean scatterLike, boolean wildLike, int heightInCells, Object unknownNullArg, float animSpeed) {  }
	public void AnimatePayline(int index) {  }
	public void FullHighlight() {  }
	public int GetPaylineCount() { return 0; }
	public PaylineInfo GetPaylineInfo(int index) { return null; }
	public int GetReelCount() { return 0; }
	public void GetSymbolAtXY(int x, int y, TPoint outReelRow) {  }
	public int GetSymbolCount() { return 0; }
	public int GetSymbolID(int reelID, int row) { return 0; }
	public float GetSymbolPayInfo(int symbolID) { return 0; }
	public float GetSymbolWidth() { return 0; }
	public int GetVisibleSymbols() { return 0; }
	public void HighlightPayline(int index) {  }
	public void HighlightSymbol(int reelID, int row) {  }
	public boolean IsReelItemAnimated(int reelID, int row) { return false; }
	public void NoHighlights() {  }
	public boolean PaylineAnimationCompleted(int index) { return false; }
	public void RandomizeReels() {  }
	public void RandomizeReelsBack() {  }
	public void RemoveSymbol(int symbolID) {  }
	public boolean Running() { return false; }
	public void SetAnimationLoop(int reelID, int row, boolean loop) {  }
	public void SetBorderSize() {  }
	public void SetBouncebackSpeed(int speed) {  }
	public void SetFlasher(CSETexture texture, int x, int y, int width, int height) {  }
	public void SetMaxBend(float bend) {  }
	public void SetMinSize(float size) {  }
	public void SetOnReelLand(SECore.CSEReelEvent event) {  }
	public void SetOnReelSpinEnd(SECore.CSEReelEvent event) {  }
	public void SetOnSpinEnd(SECore.CSEEvent event) {  }
	public void SetPaylineUpdater(SECore.CSEEvent event) {  }
	public void SetReelCount(int count) {  }
	public void SetReelHeight(int h) {  }
	public void SetReelItem(int reelID, int row, int symbolID) {  }
	public void SetReelItemAnimation(int reelID, int row, boolean play, boolean loop) {  }
	public void SetReelItemAnimationFrame(int reelID, int row, float frame) {  }
	public void SetReelMask(CSETexture mask) {  }
	public void SetReelSeparatorSize(int size) {  }
	public void SetSymbolBounds(int symbolID, int x, int y, int width, int height) {  }
	public void SetSymbolDetail(int detail) {  }
	public void SetSymbolMaxShows(int symbolID, int max) {  }
	public void SetSymbolMaxShowsOnReels(int symbolID, int reelCount, int... maxPerReel) {  }
	public void SetVisibleSymbols(int count) {  }
	public void Spin(int reelID, int steps) {  }
	public void Stop() {  }
	public void StopPaylineAnimation(int index) {  }
	public void Terminate() {  }
	public void TerminateAnimations() {  }
}

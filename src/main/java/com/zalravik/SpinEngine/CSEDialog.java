package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

// SKELETON: to be written
public class CSEDialog extends TWindow
{
	public enum DialogDirection
	{
		Dialog_TopToBottom, Dialog_BottomToTop, Dialog_LeftToRight;
	}

	public CSEDialog() {}
	public CSEDialog(boolean flag) {}
	public void FadeBackground() {  }
	public void FadeBackground(float a, float b) {  }
	public void FadeBackground(float a, float b, float c) {  }
	public void PopIn() {  }
	public void PopOut() {  }
	public void SetAutoExpireInterval(int ms) {  }
	public void SetBecomeOpaque(boolean opaque) {  }
	public void SetBorder(float x, float y) {  }
	public void SetFadeSpeed(float speed) {  }
	public void SetMovingDirection(DialogDirection direction) {  }
	public void SetOnFadeEnd(SECore.CSEEvent event) {  }
	public void SetOnRelease(SECore.CSEEvent event) {  }
	public void SetOnTimerExpire(SECore.CSEEvent event) {  }
	public void SetOnTransitionEnd(SECore.CSEEvent event) {  }
	public void SetPopupSpeed(int speed) {  }
	public void SetTargetCoordinate(float coordinate) {  }
}

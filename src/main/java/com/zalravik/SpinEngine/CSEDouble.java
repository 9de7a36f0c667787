package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TPoint;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// SKELETON: to be written
public class CSEDouble extends TWindow
{
	public CSEDouble() {}
	public void Gamble(SECore.FloatPtr winnings) {  }
	public void LoadResultsFromFile(DataInputStream in) throws IOException {  }
	public void SaveResultsToFile(DataOutputStream out) throws IOException {  }
	public void SetBackgroundImage(CSETexture texture) {  }
	public void SetBlackRect(TRect r) {  }
	public void SetClubsRect(TRect r) {  }
	public void SetColorWinPosition(TPoint p) {  }
	public void SetDiamondsRect(TRect r) {  }
	public void SetExitRect(TRect r) {  }
	public void SetFont(CSEFont font, float size) {  }
	public void SetHeartsRect(TRect r) {  }
	public void SetHistoryImage(CSETexture texture, int width, int height) {  }
	public void SetHistoryRect(TRect r) {  }
	public void SetNoHistoryImage(CSETexture texture) {  }
	public void SetOnDisableEvent(SECore.CSEEvent event) {  }
	public void SetRedRect(TRect r) {  }
	public void SetSounds(String won, String lost, String click, String chip) {  }
	public void SetSpadesRect(TRect r) {  }
	public void SetSuitWinPosition(TPoint p) {  }
	public void SetTurnClubsImage(CSETexture texture, int width, int height) {  }
	public void SetTurnDiamondsImage(CSETexture texture, int width, int height) {  }
	public void SetTurnHeartsImage(CSETexture texture, int width, int height) {  }
	public void SetTurnRect(TRect r) {  }
	public void SetTurnSpadesImage(CSETexture texture, int width, int height) {  }
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {  }
}

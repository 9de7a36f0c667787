package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// SKELETON: to be written
public class CSERealRoulette extends TWindow
{
	public CSERealRoulette(boolean flag, float f) {}
	public void Gamble(SECore.FloatPtr winnings) {  }
	public int GetLastNumber() { return 0; }
	public boolean LoadResultsFromFile(DataInputStream in) throws IOException { return false; }
	public void SaveResultsToFile(DataOutputStream out) throws IOException {  }
	public void SetBigFont(CSEFont font) {  }
	public void SetFont(CSEFont font) {  }
	public void SetOnDisableEvent(SECore.CSEEvent event) {  }
	public void SetOnSpinEnd(SECore.CSEEvent event) {  }
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {  }
	public void SpinBall() {  }
	public void StopBall() {  }
}

package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TColor32;

// SKELETON: to be written
public class CSEPaytable extends TWindow
{
	public CSEPaytable() {}
	public void SetBackgroundImage(CSETexture texture) {  }
	public void SetFont(CSEFont font, float size, TColor32 color) {  }
	public void SetHotspot(float x1, float y1, float x2, float y2) {  }
	public void SetOnClickEvent(SECore.CSEEvent event) {  }
	public void SetReelSet(CSEReelSet reelSet) {  }
	public void SetSymbol(int symbolID, int x, int y, boolean flag, int alignment) {  }
	public void SetSymbolSize(int width, int height) {  }
}

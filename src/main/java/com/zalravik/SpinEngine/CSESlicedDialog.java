package com.zalravik.SpinEngine;


// SKELETON: to be written
public class CSESlicedDialog extends CSEDialog
{
	public enum SliceDirection
	{
		Slice_TopToBottomFromLeft, Slice_TopToBottomFromRight, Slice_BottomToTopFromLeft, Slice_BottomToTopFromRight, Slice_LeftToRightFromTop, Slice_LeftToRightFromBottom, Slice_RightToLeftFromTop, Slice_RightToLeftFromBottom;

		public static SliceDirection forValue(int value) { return values()[value]; }
	}

	public CSESlicedDialog() {}
	public void SetNumberOfSlices(int slices) {  }
	public void SetOnSliceBouncedBack(SECore.CSEReelEvent event) {  }
	public void SetOnSliceLand(SECore.CSEReelEvent event) {  }
	public void SetSliceDirection(SliceDirection direction) {  }
}

package com.zalravik.SpinEngine;


// SKELETON: to be written
public class CSETileDialog extends CSEDialog
{
	public enum TileDirection
	{
		Tile_TopLeftToBottomRight, Tile_TopRightToBottomLeft, Tile_BottomLeftToTopRight, Tile_BottomRightToTopLeft, Tile_TopToBottom, Tile_BottomToTop, Tile_LeftToRight, Tile_RightToLeft;

		public static TileDirection forValue(int value) { return values()[value]; }
	}

	public CSETileDialog() {}
	public void SetNumberOfTiles(int columns, int rows) {  }
	public void SetTileDirection(TileDirection direction) {  }
}

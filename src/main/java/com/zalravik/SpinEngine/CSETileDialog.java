package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

// A dialog whose content comes in as a grid of tiles, each growing from its centre in the order
// the tile direction gives, and leaves by shrinking them in the same order.
public class CSETileDialog extends CSEDialog
{
	public enum TileDirection
	{
		Tile_TopLeftToBottomRight, Tile_TopRightToBottomLeft, Tile_BottomLeftToTopRight, Tile_BottomRightToTopLeft, Tile_TopToBottom, Tile_BottomToTop, Tile_LeftToRight, Tile_RightToLeft;

		public static TileDirection forValue(int value) { return values()[value]; }
	}

	// Frames a tile takes to grow or shrink; each next rank of tiles starts a frame later
	private static final int GROW = 8;
	private int Columns = 20, Rows = 15;
	private TileDirection Direction = TileDirection.Tile_TopLeftToBottomRight;

	public CSETileDialog()
	{
		Pieces = true;
	}

	public void SetNumberOfTiles(int columns, int rows)
	{
		Columns = columns;
		Rows = rows;
	}

	public void SetTileDirection(TileDirection direction) { Direction = direction; }

	// The tile's turn in the transition
	private int Rank(int c, int r)
	{
		int o = Direction.ordinal();
		int cc = o == 1 || o == 3 || o == 7 ? Columns - 1 - c : c, rr = o == 2 || o == 3 || o == 5 ? Rows - 1 - r : r;
		return o < 4 ? cc + rr : o < 6 ? rr : cc;
	}

	@Override
	protected boolean Step()
	{
		int last = Math.max(Math.max(Rank(0, 0), Rank(Columns - 1, 0)), Math.max(Rank(0, Rows - 1), Rank(Columns - 1, Rows - 1)));
		return Frame >= last + GROW;
	}

	@Override
	protected void DrawPieces(Canvas canvas, Bitmap content, float x, float y)
	{
		int w = content.getWidth(), h = content.getHeight();
		for (int c = 0; c < Columns; c++)
			for (int r = 0; r < Rows; r++) {
				float p = Math.max(0, Math.min(1, (Frame - Rank(c, r)) / (float) GROW));
				if (State != IN)
					p = 1 - p;
				if (p <= 0)
					continue;
				Rect src = new Rect(c * w / Columns, r * h / Rows, (c + 1) * w / Columns, (r + 1) * h / Rows);
				float cx = x + src.exactCenterX(), cy = y + src.exactCenterY();
				canvas.drawBitmap(content, src, new RectF(cx - src.width() * p / 2, cy - src.height() * p / 2, cx + src.width() * p / 2, cy + src.height() * p / 2), null);
			}
	}
}

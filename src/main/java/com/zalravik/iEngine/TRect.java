/*
 * Hit and overlap tests for a corner-based integer rectangle.
 */
package com.zalravik.iEngine;

// Integer rectangle kept as corners (x1,y1)-(x2,y2).
public class TRect
{
	public int x1, y1, x2, y2;

	public TRect(int x1, int y1, int x2, int y2)
	{
		this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2;
	}

	public TRect(TRect r)
	{
		this(r.x1, r.y1, r.x2, r.y2);
	}

	public boolean Contains(TPoint p)
	{
		// Half-open: a rect 0,0-10,10 contains 9,9 but not 10,10.
		return p.x >= x1 && p.x < x2 && p.y >= y1 && p.y < y2;
	}

	public boolean Overlaps(TRect r)
	{
		// Rectangles that only share an edge, such as 0-10 and 10-20, do not overlap.
		return x1 < r.x2 && r.x1 < x2 && y1 < r.y2 && r.y1 < y2;
	}
}

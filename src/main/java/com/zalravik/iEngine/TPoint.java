/*
 * Mutable integer point with a copying constructor.
 */
package com.zalravik.iEngine;

public class TPoint
{
	public int x, y;

	public TPoint() {}

	public TPoint(int x, int y)
	{
		this.x = x; this.y = y;
	}

	public TPoint(TPoint p)
	{
		this(p.x, p.y);
	}
}

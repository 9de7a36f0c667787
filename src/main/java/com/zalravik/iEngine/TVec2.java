/*
 * Mutable float 2D vector with a copying constructor.
 */
package com.zalravik.iEngine;

public class TVec2
{
	public float x, y;

	public TVec2() {}

	public TVec2(float x, float y)
	{
		this.x = x; this.y = y;
	}

	public TVec2(TVec2 v)
	{
		this(v.x, v.y);
	}
}

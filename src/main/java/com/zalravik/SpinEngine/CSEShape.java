/*
 * Keeps an ordered list of straight segments and measures their lengths. Segments are added one at
 * a time or read from an asset text file, and each read is appended to what the list already
 * holds, so loading the same file twice doubles the path.
 */
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TVec2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

// A path of straight segments. A .path asset holds one segment a line: x1 y1 x2 y2.
public class CSEShape
{
	final ArrayList<SECore.fSegment> Segments = new ArrayList<>();

	public void AddSegment(SECore.fSegment segment)
	{
		Segments.add(segment);
	}

	public void LoadFromFile(String file)
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(AppDelegate.GetInstance().getAssets().open(file)))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// A line is used only if it splits into exactly four tokens and the first does not
				// start with #. A token that is not a number throws, which ends the read and logs
				// it, but keeps the segments already added.
				String[] v = line.trim().split("\\s+");
				if (v.length == 4 && !v[0].startsWith("#"))
					AddSegment(new SECore.fSegment(new TVec2(Float.parseFloat(v[0]), Float.parseFloat(v[1])),
							new TVec2(Float.parseFloat(v[2]), Float.parseFloat(v[3]))));
			}
		} catch (Exception e) {
			AppDelegate.LogError("Cannot read path " + file);
		}
	}

	float Length(int i)
	{
		SECore.fSegment s = Segments.get(i);
		// Euclidean length of the segment: a segment from (0,0) to (3,4) gives 5.
		return (float) Math.hypot(s.End.x - s.Start.x, s.End.y - s.Start.y);
	}

	float TotalLength()
	{
		float total = 0;
		for (int i = 0; i < Segments.size(); i++)
			total += Length(i);
		return total;
	}
}

package com.zalravik.SpinEngine;

// A label whose number counts towards a target: each frame by the speed, or by a thirtieth of
// what is left when that is more.
public class CSECounter extends CSELabel
{
	private final boolean Money;
	private double Current, Target;
	private float Speed = 1;
	private SECore.CSEEvent OnTargetReached;

	public CSECounter(boolean money)
	{
		Money = money;
	}

	@Override
	public void SetFont(CSEFont font) { super.SetFont(font); }
	@Override
	public void SetFontSize(int size) { super.SetFontSize(size); }
	public double GetCurrentValue() { return Current; }
	public double GetTargetValue() { return Target; }
	public void SetOnTargetReached(SECore.CSEEvent event) { OnTargetReached = event; }

	// Shows the value at rest: the counting stops there
	public void SetCurrentValue(double value)
	{
		Current = Target = value;
	}

	public void SetTargetValue(double value)
	{
		Target = value;
	}

	public void SetTargetValue(double value, float speed)
	{
		Target = value;
		Speed = speed;
	}

	@Override
	String Text()
	{
		return Format(Current, Money);
	}

	@Override
	protected void OnTick()
	{
		super.OnTick();
		if (Current == Target)
			return;
		double step = Math.max(Speed, Math.abs(Target - Current) / 30);
		Current = Math.abs(Target - Current) <= step ? Target : Current + Math.signum(Target - Current) * step;
		if (Current == Target && OnTargetReached != null)
			OnTargetReached.Process();
	}
}

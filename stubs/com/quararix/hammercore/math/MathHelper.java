/*
 * Stand-in for hammercore's maths, written from its callers.
 */
package com.quararix.hammercore.math;

public class MathHelper
{
	public static double clip(double value, double min, double max)
	{
		return Math.max(min, Math.min(max, value));
	}
}

/*
 * Stand-in for LWJGL 2's OpenGL calls, which draw nothing here.
 */
package org.lwjgl.opengl;

/**
 * Every call is empty, where OpenGL would change the render state.
 */
public class GL11
{
	public static void glPushMatrix()
	{
	}
	
	public static void glPopMatrix()
	{
	}
	
	public static void glTranslated(double x, double y, double z)
	{
	}
	
	public static void glScaled(double x, double y, double z)
	{
	}
	
	public static void glColor3d(double red, double green, double blue)
	{
	}
	
	public static void glColor3f(float red, float green, float blue)
	{
	}
	
	public static void glColor4d(double red, double green, double blue, double alpha)
	{
	}
	
	public static void glColor4f(float red, float green, float blue, float alpha)
	{
	}
}

/*
 * Stand-in for LWJGL 2's key codes.
 */
package org.lwjgl.input;

public class Keyboard
{
	public static final int KEY_ESCAPE = 1, KEY_BACK = 14, KEY_P = 25, KEY_RETURN = 28, KEY_UP = 200, KEY_DOWN = 208;
}

/*
 * Stand-in for Forge's sides of the game.
 */
package net.minecraftforge.fml.relauncher;

public enum Side
{
	CLIENT, SERVER;
}

/*
 * Constants for the mod's identifier, display name and version string.
 */
package com.quararix.betterchat;

public class Info
{
	public static final String MOD_ID = "betterchat";
	public static final String MOD_NAME = "Better Chat";
	public static final String MOD_VERSION = "2r";
}

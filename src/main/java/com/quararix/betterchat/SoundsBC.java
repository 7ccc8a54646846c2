/*
 * Holds the two SoundObject entries that NotificationManager plays for incoming calls and private
 * messages.
 */
package com.quararix.betterchat;

import com.quararix.hammercore.utils.SoundObject;

public class SoundsBC
{
	public static final SoundObject INCOMING_CALL = new SoundObject("betterchat", "incoming_call");
	public static final SoundObject PRIVATE_MESSAGE = new SoundObject("betterchat", "private_message");
}

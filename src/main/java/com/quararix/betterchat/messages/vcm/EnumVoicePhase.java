/*
 * Lifecycle states a voice call can be in, including failure.
 */
package com.quararix.betterchat.messages.vcm;

public enum EnumVoicePhase
{
	NOT_INITIALIZED, INITIALIZED, ERRORED, DISCONNECTED;
}

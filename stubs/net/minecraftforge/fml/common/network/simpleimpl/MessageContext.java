/*
 * Stand-in for Forge's context of a message received.
 */
package net.minecraftforge.fml.common.network.simpleimpl;

public class MessageContext
{
}

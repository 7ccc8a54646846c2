package com.quararix.betterchat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;

public class SkinGetter
{
	private static final Map<String, ResourceLocation> skins = new HashMap<>();
	
	/**
	 * The first call for a name starts loading that player's skin into the texture manager; later calls reuse it.
	 */
	public static ResourceLocation cacheSkin(String username)
	{
		ResourceLocation skin = skins.get(username);
		if(skin == null)
		{
			skin = AbstractClientPlayer.func_110311_f(username);
			AbstractClientPlayer.func_110304_a(skin, username);
			skins.put(username, skin);
		}
		return skin;
	}
}

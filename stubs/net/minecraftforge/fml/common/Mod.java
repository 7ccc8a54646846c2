/*
 * Stand-in for Forge's mark of a mod class, of its instance field and of its lifecycle handlers.
 */
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod
{
	String modid();
	
	String name() default "";
	
	String version() default "";
	
	String dependencies() default "";
	
	boolean clientSideOnly() default false;
	
	String acceptedMinecraftVersions() default "";
	
	@Retention(RetentionPolicy.RUNTIME)
	@interface Instance
	{
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler
	{
	}
}

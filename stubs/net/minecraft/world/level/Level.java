// Stand-in for Minecraft's Level; the one level there is, is a ServerLevel.
package net.minecraft.world.level;

public class Level {
}

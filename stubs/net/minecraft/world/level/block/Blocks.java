// Stand-in for Minecraft's Blocks: air.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = Block.byId("air");

    private Blocks() {}
}

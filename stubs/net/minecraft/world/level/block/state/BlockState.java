// Stand-in for Minecraft's BlockState: a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    /**
     * Only plain air counts here; Minecraft also counts cave and void air.
     */
    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }
}

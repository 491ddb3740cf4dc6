// Stand-in for Minecraft's Tool component, as a value.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.block.Block;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
    /**
     * Speed and drops are always set here, unlike Minecraft's Rule, which holds them as Optionals.
     */
    public record Rule(HolderSet<Block> blocks, float speed, boolean correctForDrops) {
        public static Rule minesAndDrops(HolderSet<Block> blocks, float speed) {
            return new Rule(blocks, speed, true);
        }
    }
}

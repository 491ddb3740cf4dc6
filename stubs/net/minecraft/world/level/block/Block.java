// Stand-in for Minecraft's Block: a block is known by its id, and registered when the world first sees it.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Holder.Reference<Block> holder;
    private final BlockState defaultState = new BlockState(this);

    private Block(Identifier id) {
        holder = BuiltInRegistries.BLOCK.register(id, this);
    }

    /**
     * Unknown ids register a new block here; Minecraft freezes its block registry.
     */
    public static Block byId(String id) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
        return block != null ? block : new Block(Identifier.parse(id));
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return holder.toString();
    }
}

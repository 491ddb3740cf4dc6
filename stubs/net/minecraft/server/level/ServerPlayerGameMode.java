// Stand-in for Minecraft's ServerPlayerGameMode: breaking a block, unless NeoForge's BreakBlockEvent is cancelled.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Sets the block to air with no drops, tool wear or game-mode checks, which Minecraft's
     * destroyBlock also applies.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = player.level().getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BreakBlockEvent(pos, state, player)).isCanceled()) {
            return false;
        }
        player.level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        System.out.println("[world] broke " + state.getBlock() + " at " + pos);
        return true;
    }
}

/*
 * Breaks allowed non-air blocks within a sphere around a centre for a player, using the main-hand
 * stack. Each destroyed block adds progression, and the tool then loses a fixed durability cost
 * once. A static set of player UUIDs marks a break in progress, which isBreaking exposes and which
 * stops nested calls for the same player.
 */
package com.synevel.ultimatetool.ultimate;

import com.synevel.ultimatetool.UltimateToolItem;
import com.synevel.ultimatetool.effect.UltimateToolEffects;
import com.synevel.ultimatetool.event.ConfigHandler;
import com.synevel.ultimatetool.tool.UltimateToolDurability;
import com.synevel.ultimatetool.tool.UltimateToolProgression;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class UltimateSphereBreaker {

    private static final Set<UUID> BREAKING = new HashSet<>();

    private UltimateSphereBreaker() {}

    public static boolean isBreaking(ServerPlayer player) {
        return BREAKING.contains(player.getUUID());
    }

    public static void breakSphere(ServerPlayer player, BlockPos center, int radius) {
        UUID playerId = player.getUUID();

        // Set.add returns false when the player is already in the set, so a nested call for the
        // same player returns here.
        if (!BREAKING.add(playerId)) {
            return;
        }

        try {
            ServerLevel level = player.level();
            ItemStack stack = player.getMainHandItem();

            UltimateToolEffects.playUltimateExplosion(level, center);
            UltimateToolEffects.spawnSphereParticles(level, center, radius);

            int radiusSquared = radius * radius;

            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Keeps offsets whose squared distance is within radius squared. With
                        // radius 2, (1,1,1) at 3 is kept but (2,1,0) at 5 is skipped.
                        if ((x * x) + (y * y) + (z * z) > radiusSquared) {
                            continue;
                        }

                        BlockPos pos = center.offset(x, y, z);
                        BlockState state = level.getBlockState(pos);

                        if (state.isAir() || !isBlockAllowed(state)) {
                            continue;
                        }

                        // Progression counts only blocks the game mode actually destroyed.
                        if (player.gameMode.destroyBlock(pos)) {
                            UltimateToolProgression.addBlocksBroken(player, stack, 1);
                        }
                    }
                }
            }

            // Charged once per sphere, even if no block broke.
            UltimateToolDurability.consume(stack, UltimateToolItem.ULTIMATE_DURABILITY_COST);
        } finally {
            // Clears the flag even when breaking throws, so later calls are not blocked.
            BREAKING.remove(playerId);
        }
    }

    private static boolean isBlockAllowed(BlockState state) {
        // The config is matched against the block's registry id as a string.
        String blockId = state.getBlock().builtInRegistryHolder()
                .key()
                .identifier()
                .toString();

        return ConfigHandler.isBlockAllowed(blockId);
    }
}

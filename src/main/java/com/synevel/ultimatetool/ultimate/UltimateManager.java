/*
 * Runs ultimates for players with a cooldown and a short delay. activate checks and sets the
 * cooldown, then queues a PendingUltimate under the player's UUID. Each tick call counts entries
 * down; a ready entry fires UltimateSphereBreaker if the player still qualifies, and otherwise is
 * dropped and its cooldown cleared.
 */
package com.synevel.ultimatetool.ultimate;

import com.synevel.ultimatetool.UltimateToolItem;
import com.synevel.ultimatetool.effect.UltimateToolEffects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class UltimateManager {

    /**
     * Maps each player to the time in milliseconds when their cooldown ends, not when it began.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    private static final Map<UUID, PendingUltimate> PENDING = new HashMap<>();
    private static final long COOLDOWN_MS = UltimateToolItem.ULTIMATE_COOLDOWN_MINUTES * 60 * 1000L;
    private static final int DELAY_TICKS = 4;

    private UltimateManager() {}

    public static void activate(ServerPlayer player, BlockPos center) {
        UUID playerId = player.getUUID();
        long now = System.currentTimeMillis();
        Long lastUse = COOLDOWNS.get(playerId);

        if (lastUse != null) {
            // lastUse holds the stored end time, so a value still ahead of now means the cooldown
            // is active and the message shows what remains.
            if (now < lastUse) {
                UltimateToolEffects.sendUltimateError(player, createCooldownMessage(lastUse - now));
                return;
            }

            COOLDOWNS.remove(playerId);
        }

        // The cooldown starts at activation, before the ultimate has run; tick removes it again if
        // the ultimate cannot fire.
        COOLDOWNS.put(playerId, now + COOLDOWN_MS);
        PENDING.put(playerId, new PendingUltimate(player.level(), center, DELAY_TICKS));
        UltimateToolEffects.spawnChargeParticles(player);
    }

    public static void tick(MinecraftServer server) {
        if (PENDING.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<UUID, PendingUltimate>> iterator = PENDING.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingUltimate> entry = iterator.next();
            UUID playerId = entry.getKey();
            PendingUltimate pending = entry.getValue();

            // With DELAY_TICKS of 4, the entry becomes ready on the fourth tick call after
            // activation.
            pending.tick();

            if (!pending.isReady()) {
                continue;
            }

            ServerPlayer player = server.getPlayerList().getPlayer(playerId);

            if (!canExecute(player, pending)) {
                COOLDOWNS.remove(playerId);
                iterator.remove();
                continue;
            }

            UltimateSphereBreaker.breakSphere(player, pending.center(), UltimateToolItem.ULTIMATE_RADIUS);
            // Removal goes through the iterator because removing from PENDING directly inside this
            // loop would throw ConcurrentModificationException.
            iterator.remove();
        }
    }

    private static boolean canExecute(ServerPlayer player, PendingUltimate pending) {
        if (player == null) {
            return false;
        }

        // Reference comparison, so a player who changed level during the delay is refused.
        if (player.level() != pending.level()) {
            return false;
        }

        ItemStack stack = player.getMainHandItem();

        if (!(stack.getItem() instanceof UltimateToolItem)) {
            return false;
        }

        if (UltimateToolItem.getLevel(stack) != UltimateToolItem.MAX_LEVEL) {
            return false;
        }

        return UltimateToolItem.getDurability(stack) >= UltimateToolItem.ULTIMATE_DURABILITY_COST;
    }

    private static Component createCooldownMessage(long remainingMs) {
        // Rounds up to whole seconds. For example, 61001 ms gives 62 s, shown as 1 minute 2
        // seconds.
        long totalSeconds = Math.max(1L, (remainingMs + 999L) / 1000L);
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;

        return Component.translatable("ultimatetool.message.ultimate_cooldown", minutes, seconds);
    }
}

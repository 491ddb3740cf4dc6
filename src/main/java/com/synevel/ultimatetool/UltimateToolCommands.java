/*
 * Registers two player commands. One toggles an area-mining flag stored on the held tool. The
 * other adds or removes the player's UUID in a static set. isUltimateEnabled reads that set, so a
 * player who never turned it off counts as enabled. The set lives only in memory for as long as
 * the class is loaded.
 */
package com.synevel.ultimatetool;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class UltimateToolCommands {

    // Metodi e campi static vengono istanziati al caricamento della classe, e non del singolo oggetto

    private static final Set<UUID> DISABLED_ULTIMATES = new HashSet<>();

    private UltimateToolCommands() {}

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
            event.getDispatcher().register(
                Commands.literal("ultimatearea").executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    ItemStack stack = player.getMainHandItem();

                    if (!(stack.getItem() instanceof UltimateToolItem)) {
                        player.sendSystemMessage(Component.translatable("ultimatetool.message.hold_tool"));
                        return 0;
                    }

                    int level = UltimateToolItem.getLevel(stack);
                    // Only a tool at MAX_LEVEL (6) may switch the area mode; returning 0 reports
                    // failure to the dispatcher.
                    if (level < UltimateToolItem.MAX_LEVEL) {
                        player.sendSystemMessage(Component.translatable("ultimatetool.message.area_level_required"));
                        return 0;
                    }

                    // A missing component counts as true, so on a stack without it the first use
                    // flips the flag to false and reports 3×3.
                    boolean mode5x5 = !stack.getOrDefault(ModDataComponents.AREA_MODE_5X5.get(), true);
                    stack.set(ModDataComponents.AREA_MODE_5X5.get(), mode5x5);
                    player.sendSystemMessage(Component.translatable("ultimatetool.message.mining_mode", mode5x5 ? "5×5" : "3×3"));
                    return 1;
                })
            );

            event.getDispatcher().register(Commands.literal("ultimate")
                    .then(Commands.literal("on").executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        // Removing a UUID that is not in the set changes nothing, so "on" can be
                        // run repeatedly.
                        DISABLED_ULTIMATES.remove(player.getUUID());
                        player.sendSystemMessage(Component.translatable("ultimatetool.message.ultimate_enabled"));
                        return 1;
                    }))
                    .then(Commands.literal("off").executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        // The set holds opt-outs rather than opt-ins. HashSet add ignores a UUID
                        // already present, so "off" can also be repeated.
                        DISABLED_ULTIMATES.add(player.getUUID());
                        player.sendSystemMessage(Component.translatable("ultimatetool.message.ultimate_disabled"));
                        return 1;
                    }))
            );
    }

    /**
     * Any player whose UUID was never added by "ultimate off" is reported as enabled.
     */
    public static boolean isUltimateEnabled(ServerPlayer player) {
        return !DISABLED_ULTIMATES.contains(player.getUUID());
    }
}

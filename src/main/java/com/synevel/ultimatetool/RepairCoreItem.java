/*
 * Consumable repair core. It restores durability to an ultimate tool held in the main hand, and
 * each use consumes one core. The fullRepair flag is fixed at construction. It chooses between a
 * full restore and a quarter of the tool's current-level maximum, and it also selects the tooltip
 * line.
 */
package com.synevel.ultimatetool;

import com.synevel.ultimatetool.tool.UltimateToolDurability;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class RepairCoreItem extends Item {
    private final boolean fullRepair;

    public RepairCoreItem(Properties properties, boolean fullRepair) {
        super(properties);
        this.fullRepair = fullRepair;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack coreStack = player.getItemInHand(hand);
        // The tool is always read from the main hand, so the core has to be used from the off
        // hand. Used from the main hand, toolStack is the core itself and the check below fails.
        ItemStack toolStack = player.getMainHandItem();

        if (!(toolStack.getItem() instanceof UltimateToolItem)) {
            player.sendOverlayMessage(Component.translatable("ultimatetool.message.hold_tool"));
            player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 1.0F, 1.0F);
            return InteractionResult.PASS;
        }

        int durability = UltimateToolItem.getDurability(toolStack);
        // The cap comes from the tool's current level, for example 3500 at level 3.
        int maxDurability = UltimateToolItem.getMaxDurability(UltimateToolItem.getLevel(toolStack));

        // A tool already at its cap returns PASS without consuming the core.
        if (durability >= maxDurability) {
            player.sendOverlayMessage(Component.translatable("ultimatetool.message.durability_max").withStyle(ChatFormatting.RED));
            player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 1.0F, 1.0F);
            return InteractionResult.PASS;
        }

        // Partial cores use integer division: at level 3 this gives 3500 / 4 = 875.
        int repairAmount = this.fullRepair ? maxDurability : maxDurability / 4;
        UltimateToolDurability.repair(toolStack, repairAmount);
        coreStack.shrink(1);
        // Durability is read again after the repair so the message shows the stored result.
        player.sendOverlayMessage(Component.translatable("ultimatetool.message.repaired", UltimateToolItem.getDurability(toolStack), maxDurability).withStyle(ChatFormatting.GREEN));
        player.playSound(SoundEvents.ANVIL_USE, 1.0F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
        tooltip.accept(Component.translatable(this.fullRepair ? "ultimatetool.tooltip.repair_core_100" : "ultimatetool.tooltip.repair_core_25").withStyle(ChatFormatting.GRAY));
    }
}

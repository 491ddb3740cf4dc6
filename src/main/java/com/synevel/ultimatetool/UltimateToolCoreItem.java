/*
 * Item whose only behaviour beyond the base Item is one gray translated tooltip line; it keeps no
 * state and overrides no use handling.
 */
package com.synevel.ultimatetool;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class UltimateToolCoreItem extends Item {

    public UltimateToolCoreItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag tooltipFlag) {
        // The key is fixed, so every stack shows the same line whatever its components.
        tooltip.accept(Component.translatable("ultimatetool.tooltip.ultimate_tool_core").withStyle(ChatFormatting.GRAY));
    }
}

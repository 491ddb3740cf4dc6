// Stand-in for Minecraft's DataComponents: the vanilla components the mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    /**
     * Built without a codec, so codec() gives null, unlike Minecraft, where these three components
     * are persistent.
     */
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = DataComponentType.<TooltipDisplay>builder().build();
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = DataComponentType.<ItemEnchantments>builder().build();
    public static final DataComponentType<Tool> TOOL = DataComponentType.<Tool>builder().build();

    private DataComponents() {}
}

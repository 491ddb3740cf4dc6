// Stand-in for Minecraft's TooltipDisplay: the components hidden from the tooltip.
package net.minecraft.world.item.component;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;

/**
 * Has no hideTooltip flag, which Minecraft's record carries beside the hidden set.
 */
public record TooltipDisplay(Set<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(Set.of());

    public TooltipDisplay withHidden(DataComponentType<?> type, boolean hidden) {
        Set<DataComponentType<?>> components = new HashSet<>(hiddenComponents);
        if (hidden) {
            components.add(type);
        } else {
            components.remove(type);
        }
        return new TooltipDisplay(Set.copyOf(components));
    }
}

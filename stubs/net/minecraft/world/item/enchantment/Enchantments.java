// Stand-in for Minecraft's Enchantments: the keys the mod uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY = ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("efficiency"));
    public static final ResourceKey<Enchantment> FORTUNE = ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("fortune"));

    private Enchantments() {}
}

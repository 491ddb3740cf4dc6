// Stand-in for Minecraft's BuiltInRegistries, which also serves the level's registry access here.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
    // The game loads enchantments from data packs; the stand-in registers the two the mod uses.
    private static final Registry<Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT);
    public static final HolderLookup.Provider ACCESS = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            // A missing registry throws NullPointerException here, but the game's lookupOrThrow
            // throws IllegalStateException.
            return (Registry<T>) Objects.requireNonNull(REGISTRIES.get(key), () -> "Missing registry " + key.identifier());
        }
    };

    static {
        ENCHANTMENT.register(Enchantments.EFFICIENCY.identifier(), new Enchantment());
        ENCHANTMENT.register(Enchantments.FORTUNE.identifier(), new Enchantment());
    }

    private BuiltInRegistries() {}

    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRIES.put(key, registry);
        return registry;
    }
}

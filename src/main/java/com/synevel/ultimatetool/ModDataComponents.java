package com.synevel.ultimatetool;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holders resolve only after DATA_COMPONENTS is attached to the mod bus in the Ultimatetool
 * constructor, so call get() only after registration has run.
 */
public final class ModDataComponents {
    /** Struttura tipo registry: durante la registrazione, dentro agli eventi del bus mod,
     * crea col suo metodo il DeferredHolder che conterrà il riferimento al Component Type di DataComponentType appena registrato
     **/
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, Ultimatetool.MODID);

    // Livello attuale del tool
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LEVEL = DATA_COMPONENTS.registerComponentType(
            "level",
            /** il DataComponentType<Integer> che verrà memorizzato nel DeferredHolder è registrato col builder */
            builder -> builder.persistent(Codec.INT)
    );

    /**
     * All four integer components use Codec.INT persistently, so their values are saved with the
     * stack and survive world reloads.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LEVEL_PROGRESS = DATA_COMPONENTS.registerComponentType("level_progress", builder -> builder.persistent(Codec.INT));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TOTAL_BLOCKS_BROKEN = DATA_COMPONENTS.registerComponentType("total_blocks_broken", builder -> builder.persistent(Codec.INT));
    /**
     * This durability is separate from vanilla damage. When it is unset,
     * UltimateToolItem.getDurability falls back to the maximum for the current level.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> DURABILITY = DATA_COMPONENTS.registerComponentType("durability", builder -> builder.persistent(Codec.INT));
    // Di default True, per indicare se la modalità mining è 5x5
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> AREA_MODE_5X5 = DATA_COMPONENTS.registerComponentType("area_mode_5x5", builder -> builder.persistent(Codec.BOOL));

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModDataComponents() {}
}

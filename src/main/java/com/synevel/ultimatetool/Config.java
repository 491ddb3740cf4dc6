/*
 * Builds the mod's config spec with one list setting, the block ids the tool may dig. It defaults
 * to twenty vanilla stone, soil and ore ids, and its element check accepts any string without
 * looking it up in the block registry.
 */
package com.synevel.ultimatetool;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Blocchi che il tool può scavare
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_BLOCKS = BUILDER.defineList(
            "allowedBlocks",
            List.of(
                    "minecraft:stone", "minecraft:cobblestone", "minecraft:deepslate", "minecraft:granite",
                    "minecraft:diorite", "minecraft:andesite", "minecraft:tuff", "minecraft:dirt",
                    "minecraft:grass_block", "minecraft:gravel", "minecraft:sand", "minecraft:netherrack",
                    "minecraft:coal_ore", "minecraft:iron_ore", "minecraft:copper_ore", "minecraft:gold_ore",
                    "minecraft:redstone_ore", "minecraft:lapis_ore", "minecraft:diamond_ore", "minecraft:emerald_ore"
            ),
            blockId -> blockId instanceof String
    );

    /**
     * This must stay after every define call: static fields run in order, and build() takes only
     * the values already on BUILDER.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}

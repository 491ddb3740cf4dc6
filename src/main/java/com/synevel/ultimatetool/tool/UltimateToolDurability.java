/*
 * Reads and writes the DURABILITY component of a tool stack: has compares the current value
 * against an amount, while consume and repair clamp the new value to zero or to the current
 * level's maximum, store it and return it.
 */
package com.synevel.ultimatetool.tool;

import com.synevel.ultimatetool.ModDataComponents;
import com.synevel.ultimatetool.UltimateToolItem;

import net.minecraft.world.item.ItemStack;

/**
 * Durability operations for the Ultimate Tool.
 */
public final class UltimateToolDurability {
  private UltimateToolDurability() {
  }

  public static boolean has(ItemStack stack, int amount) {
    return UltimateToolItem.getDurability(stack) >= amount;
  }

  public static int consume(ItemStack stack, int amount) {
    int durability = UltimateToolItem.getDurability(stack);
    // Clamping keeps durability from going negative, so consuming 5 from 3 stores 0.
    int remaining = Math.max(0, durability - amount);
    stack.set(ModDataComponents.DURABILITY.get(), remaining);
    return remaining;
  }

  public static int repair(ItemStack stack, int amount) {
    int durability = UltimateToolItem.getDurability(stack);
    int maxDurability = UltimateToolItem.getMaxDurability(UltimateToolItem.getLevel(stack));
    int repaired = Math.min(maxDurability, durability + amount);
    stack.set(ModDataComponents.DURABILITY.get(), repaired);
    return repaired;
  }
}

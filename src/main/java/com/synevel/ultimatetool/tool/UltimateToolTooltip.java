/*
 * Builds the tooltip lines for a tool stack from its stored level, progress, block count,
 * durability and enchantments, in a fixed order: level, progress, efficiency and fortune, blocks
 * mined, durability text and a colored bar, then the area mining mode from level 5 and the
 * ultimate details at the maximum level. Empty lines separate the groups, and every number passes
 * through formatNumber or toRoman before it is shown.
 */
package com.synevel.ultimatetool.tool;

import com.synevel.ultimatetool.ModDataComponents;
import com.synevel.ultimatetool.UltimateToolItem;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Renders Ultimate Tool tooltip information from component data.
 */
public final class UltimateToolTooltip {
  private UltimateToolTooltip() {
  }

  public static void append(
      ItemStack stack, Item.TooltipContext context, Consumer<Component> tooltip) {
    int level = UltimateToolItem.getLevel(stack);
    int levelProgress = UltimateToolItem.getLevelProgress(stack);
    int totalBlocksBroken = UltimateToolItem.getTotalBlocksBroken(stack);
    int durability = UltimateToolItem.getDurability(stack);
    int maxDurability = UltimateToolItem.getMaxDurability(level);
    // The efficiency and fortune shown are read from the enchantments the stack actually carries,
    // not from the level tier table.
    HolderLookup.RegistryLookup<Enchantment> enchantmentLookup =
        context.registries().lookupOrThrow(Registries.ENCHANTMENT);
    Holder<Enchantment> efficiency = enchantmentLookup.getOrThrow(Enchantments.EFFICIENCY);
    Holder<Enchantment> fortune = enchantmentLookup.getOrThrow(Enchantments.FORTUNE);
    // A stack without an enchantments component reads as level 0 for both, which toRoman then
    // shows as the digit 0.
    ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    int efficiencyLevel = enchantments.getLevel(efficiency);
    int fortuneLevel = enchantments.getLevel(fortune);

    tooltip.accept(
        Component.translatable("ultimatetool.tooltip.level", formatNumber(level))
            .withStyle(ChatFormatting.GOLD));

    // Below the maximum level the line shows progress toward the current level's required count;
    // at the maximum only a fixed message appears.
    if (level < UltimateToolItem.MAX_LEVEL) {
      int requiredBlocks = UltimateToolItem.getRequiredBlocks(level);
      tooltip.accept(
          Component.translatable(
                  "ultimatetool.tooltip.progress",
                  formatNumber(levelProgress),
                  formatNumber(requiredBlocks))
              .withStyle(ChatFormatting.GRAY));
    } else {
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.progress_max")
              .withStyle(ChatFormatting.YELLOW));
    }

    tooltip.accept(
        Component.translatable("ultimatetool.tooltip.efficiency", toRoman(efficiencyLevel))
            .withStyle(ChatFormatting.AQUA));
    tooltip.accept(
        Component.translatable("ultimatetool.tooltip.fortune", toRoman(fortuneLevel))
            .withStyle(ChatFormatting.AQUA));

    addSpacer(tooltip);

    tooltip.accept(
        Component.translatable(
                "ultimatetool.tooltip.blocks_mined", formatNumber(totalBlocksBroken))
            .withStyle(ChatFormatting.GRAY));

    addSpacer(tooltip);

    // Color thresholds: 700 of 1000 gives 0.7 and green, 400 gives 0.4 and yellow, and 250 gives
    // exactly 0.25 and red because both comparisons are strict; a zero maximum counts as empty.
    float durabilityRatio =
        maxDurability > 0 ? (float) durability / maxDurability : 0.0f;
    ChatFormatting durabilityColor =
        durabilityRatio > 0.6f
            ? ChatFormatting.GREEN
            : (durabilityRatio > 0.25f ? ChatFormatting.YELLOW : ChatFormatting.RED);
    tooltip.accept(
        Component.translatable(
                "ultimatetool.tooltip.durability", formatNumber(durability), formatNumber(maxDurability))
            .withStyle(durabilityColor));
    // The bar sits on its own tooltip line directly under the durability text.
    tooltip.accept(getDurabilityBar(durability, maxDurability));

    if (level >= 5) {
      addSpacer(tooltip);
      if (level == 5) {
        tooltip.accept(
            Component.translatable("ultimatetool.tooltip.mining_mode", "3×3")
                .withStyle(ChatFormatting.YELLOW));
      } else {
        // Levels above 5 read the stored area mode and treat a missing value as 5x5, the same
        // default the break handler uses.
        boolean mode5x5 =
            stack.getOrDefault(ModDataComponents.AREA_MODE_5X5.get(), true);
        tooltip.accept(
            Component.translatable("ultimatetool.tooltip.mining_mode", mode5x5 ? "5×5" : "3×3")
                .withStyle(ChatFormatting.YELLOW));
      }
    }

    if (level >= UltimateToolItem.MAX_LEVEL) {
      addSpacer(tooltip);
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.ultimate")
              .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.ultimate_description")
              .withStyle(ChatFormatting.GRAY));
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.ultimate_radius", formatNumber(UltimateToolItem.ULTIMATE_RADIUS))
              .withStyle(ChatFormatting.GRAY));
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.ultimate_cooldown", formatNumber(UltimateToolItem.ULTIMATE_COOLDOWN_MINUTES))
              .withStyle(ChatFormatting.GRAY));
      tooltip.accept(
          Component.translatable("ultimatetool.tooltip.ultimate_cost", formatNumber(UltimateToolItem.ULTIMATE_DURABILITY_COST))
              .withStyle(ChatFormatting.RED));
    }
  }

  /**
   * Draws 12 blocks, with the filled share rounded from the clamped ratio: 500 of 1000 gives 0.5,
   * so 6 blocks are filled and 6 are gray.
   */
  private static Component getDurabilityBar(int durability, int maxDurability) {
    int barLength = 12;
    float ratio = maxDurability > 0 ? (float) durability / maxDurability : 0.0f;
    ratio = Mth.clamp(ratio, 0.0f, 1.0f);
    int filled = Math.round(barLength * ratio);

    // Hue runs from 0 when empty to one third when full, so the filled part shifts from red
    // through yellow to green as durability rises.
    int color = Mth.hsvToRgb(ratio / 3.0F, 1.0F, 1.0F);

    Component filledBar =
        Component.literal("█".repeat(filled))
            .withStyle(style -> style.withColor(color).withBold(true));
    Component emptyBar =
        Component.literal("█".repeat(barLength - filled))
            .withStyle(style -> style.withColor(0x555555).withBold(true));

    return filledBar.copy().append(emptyBar);
  }

  private static String formatNumber(int number) {
    // The German locale groups thousands with a period, so 12345 is shown as 12.345 whatever the
    // player's language.
    return String.format(Locale.GERMANY, "%,d", number);
  }

  private static String toRoman(int number) {
    // Only 1 to 10 have numerals; 0 and values above 10 are shown as plain digits.
    return switch (number) {
      case 1 -> "I";
      case 2 -> "II";
      case 3 -> "III";
      case 4 -> "IV";
      case 5 -> "V";
      case 6 -> "VI";
      case 7 -> "VII";
      case 8 -> "VIII";
      case 9 -> "IX";
      case 10 -> "X";
      default -> String.valueOf(number);
    };
  }

  private static void addSpacer(Consumer<Component> tooltip) {
    // An empty literal component renders as a blank tooltip line.
    tooltip.accept(Component.literal(""));
  }
}

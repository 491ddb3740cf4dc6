package com.synevel.ultimatetool.tool;

import com.synevel.ultimatetool.ModDataComponents;
import com.synevel.ultimatetool.UltimateToolItem;
import com.synevel.ultimatetool.effect.UltimateToolEffects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Level progression rules for the Ultimate Tool. When the tool breaks enough blocks, it levels up
 * and scales its durability accordingly.
 */
public final class UltimateToolProgression {
  private UltimateToolProgression() {
  }

  public static void addBlocksBroken(ServerPlayer player, ItemStack stack, int amount) {
    int level = UltimateToolItem.getLevel(stack);
    int levelProgress = UltimateToolItem.getLevelProgress(stack);
    int totalBlocksBroken = UltimateToolItem.getTotalBlocksBroken(stack);

    // The total grows at every level, including max level. Level progress grows only below max
    // level.
    totalBlocksBroken += amount;

    if (level < UltimateToolItem.MAX_LEVEL) {
      levelProgress += amount;
      int requiredBlocks = UltimateToolItem.getRequiredBlocks(level);

      // At most one level is gained per call, and the excess carries over. With 100 required,
      // progress 99 and an amount of 5, the level rises by one and progress becomes 4.
      if (levelProgress >= requiredBlocks) {
        level++;
        levelProgress -= requiredBlocks;
        // Durability is rescaled to the new level before the effects and message fire.
        updateDurabilityAfterLevelUp(stack, level);

        UltimateToolEffects.playLevelUpEffects(player, level);
        player.sendSystemMessage(createLevelUpMessage(level));
      }
    }

    // All three values are written back on every call, whether or not the level rose.
    stack.set(ModDataComponents.LEVEL.get(), level);
    stack.set(ModDataComponents.LEVEL_PROGRESS.get(), levelProgress);
    stack.set(ModDataComponents.TOTAL_BLOCKS_BROKEN.get(), totalBlocksBroken);
  }

  /**
   * Adjusts durability proportionally when leveling up. For example, if the tool was at 50%
   * durability before leveling up, it will be at 50% after leveling up as well.
   *
   * @param stack the tool being upgraded
   * @param newLevel the new level
   */
  private static void updateDurabilityAfterLevelUp(ItemStack stack, int newLevel) {
    int oldLevel = newLevel - 1;
    int oldMaxDurability = UltimateToolItem.getMaxDurability(oldLevel);
    // A zero old maximum counts as full durability, which also avoids dividing by zero.
    float durabilityRatio =
        oldMaxDurability > 0 ? (float) UltimateToolItem.getDurability(stack) / oldMaxDurability : 1.0f;

    int newMaxDurability = UltimateToolItem.getMaxDurability(newLevel);
    // Example: 50 of 100 at the old level with a new maximum of 200 gives 100.
    int newDurability = Math.round(newMaxDurability * durabilityRatio);

    stack.set(ModDataComponents.DURABILITY.get(), newDurability);
  }

  private static Component createLevelUpMessage(int level) {
    return Component.translatable("ultimatetool.message.level_up", level)
        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
  }
}

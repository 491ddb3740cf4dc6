/*
 * Builds a vanilla Tool component with a single rule that mines and drops the blocks in the
 * configured allow-list at speed 9, with default speed 1 and 1 damage per block.
 */
package com.synevel.ultimatetool.tool;

import com.synevel.ultimatetool.event.ConfigHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

/**
 * Creates the vanilla Tool component from the configured block allow-list.
 */
public final class UltimateToolTool {
  private UltimateToolTool() {
  }

  public static Tool create(HolderLookup.RegistryLookup<Block> blockLookup) {
    List<Holder<Block>> allowedBlocks = new ArrayList<>();
    Set<String> allowedBlockIds = ConfigHandler.getAllowedBlocks();

    // A registered block is kept only if its full id string appears in the configured set; config
    // entries that match no registered block add nothing.
    for (Holder.Reference<Block> holder : blockLookup.listElements().toList()) {
      String blockId = holder.key().identifier().toString();
      if (allowedBlockIds.contains(blockId)) {
        allowedBlocks.add(holder);
      }
    }

    HolderSet<Block> allowedBlockSet = HolderSet.direct(allowedBlocks);
    return new Tool(
        List.of(Tool.Rule.minesAndDrops(allowedBlockSet, 9.0f)), 1.0f, 1, false);
  }
}

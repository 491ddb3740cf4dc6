package com.synevel.ultimatetool.event;

import com.synevel.ultimatetool.Config;

import java.util.Set;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Keeps the server config's block allow-list as a set, read again whenever the config loads.
 */
public final class ConfigHandler {
  private static Set<String> allowedBlocks = Set.of();

  private ConfigHandler() {
  }

  /**
   * Reads the allow-list when the server config is loaded.
   *
   * @param event the config loading event
   */
  @SubscribeEvent
  public static void onLoad(ModConfigEvent.Loading event) {
    update(event.getConfig());
  }

  /**
   * Reads the allow-list again when the server config file changes.
   *
   * @param event the config reloading event
   */
  @SubscribeEvent
  public static void onReload(ModConfigEvent.Reloading event) {
    update(event.getConfig());
  }

  private static void update(ModConfig config) {
    if (config.getSpec() == Config.SPEC) {
      allowedBlocks = Set.copyOf(Config.ALLOWED_BLOCKS.get());
    }
  }

  /**
   * Checks whether a block id is in the allow-list.
   *
   * @param blockId the block id, such as minecraft:stone
   * @return true if the tool may mine the block
   */
  public static boolean isBlockAllowed(String blockId) {
    return allowedBlocks.contains(blockId);
  }

  /**
   * Returns the allow-list.
   *
   * @return the allowed block ids
   */
  public static Set<String> getAllowedBlocks() {
    return allowedBlocks;
  }
}

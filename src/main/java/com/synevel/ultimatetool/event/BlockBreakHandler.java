package com.synevel.ultimatetool.event;

import com.synevel.ultimatetool.ModDataComponents;
import com.synevel.ultimatetool.UltimateToolCommands;
import com.synevel.ultimatetool.UltimateToolItem;
import com.synevel.ultimatetool.effect.UltimateToolEffects;
import com.synevel.ultimatetool.tool.UltimateToolDurability;
import com.synevel.ultimatetool.tool.UltimateToolProgression;
import com.synevel.ultimatetool.ultimate.UltimateManager;
import com.synevel.ultimatetool.ultimate.UltimateSphereBreaker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Intercepts block breaking events to handle custom tool mechanics. Manages durability consumption,
 * 3x3 or 5x5 area breaking (level 5+), level progression, and ultimate tool activation.
 */
public class BlockBreakHandler {
  /**
   * Holds players whose area break is in progress. Each destroyBlock in breakArea fires
   * BreakBlockEvent again, and this set stops those nested events from starting another area
   * break.
   */
  private static final Set<UUID> AREA_BREAKING = new HashSet<>();
  /**
   * Per player, the time in milliseconds before which the no-durability overlay message is
   * suppressed.
   */
  private static final Map<UUID, Long> DURABILITY_ERROR_COOLDOWNS = new HashMap<>();
  private static final long DURABILITY_ERROR_COOLDOWN_MS = 5000;

  // Area breaking sizes
  private static final int AREA_SIZE_LEVEL_5 = 3; // 3x3

  private static final int AREA_SIZE_LEVEL_6 = 5; // 5x5

  /**
   * Ticks the ultimate manager each server tick.
   *
   * @param event server tick event
   */
  @SubscribeEvent
  public static void onServerTick(ServerTickEvent.Post event) {
    UltimateManager.tick(event.getServer());
  }

  /**
   * Stops mining progress on blocks outside the config allow-list or when the tool is depleted.
   *
   * @param event the break speed event
   */
  @SubscribeEvent
  public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
    ItemStack stack = event.getEntity().getMainHandItem();
    if (!(stack.getItem() instanceof UltimateToolItem)) return;

    BlockState state = event.getState();
    // The id is compared as text against the config allow-list entries.
    String blockId = state.getBlock().builtInRegistryHolder().key().identifier().toString();
    boolean allowed = ConfigHandler.isBlockAllowed(blockId);
    int durability = UltimateToolItem.getDurability(stack);

    // Disallow breaking if block is not in allow-list or durability is depleted
    if (!allowed) {
      // Zero speed stops mining progress. onBlockBreak repeats both checks and cancels the break.
      event.setNewSpeed(0.0f);
    } else if (durability <= 0) {
      event.setNewSpeed(0.0f);
    }
  }

  /**
   * Handles left-click block events for ultimate tool activation. Players shift-clicking at level 6
   * with enough durability activate the ultimate.
   *
   * @param event the left-click event
   */
  @SubscribeEvent
  public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
    if (!(event.getEntity() instanceof ServerPlayer player)) return;
    // Only the initial press counts, so one click can activate the ultimate at most once.
    if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) return;

    ItemStack stack = player.getMainHandItem();
    if (!(stack.getItem() instanceof UltimateToolItem)) return;

    // A depleted tool only shows feedback and cancels the click
    if (UltimateToolItem.getDurability(stack) <= 0) {
      showNoDurabilityFeedback(player, event.getPos());
      // Cancelling keeps a depleted tool from starting to damage the block.
      event.setCanceled(true);
      return;
    }

    // Only level 6 can activate ultimate
    if (UltimateToolItem.getLevel(stack) != UltimateToolItem.MAX_LEVEL) return;

    // Must be shift-clicking to activate
    if (!player.isShiftKeyDown()) return;

    if (!UltimateToolCommands.isUltimateEnabled(player)) {
      return;
    }

    // The full ultimate cost must be available before activation. Otherwise the click is
    // cancelled, so the block is not mined either.
    if (!UltimateToolDurability.has(stack, UltimateToolItem.ULTIMATE_DURABILITY_COST)) {
      UltimateToolEffects.sendUltimateError(
          player, Component.translatable("ultimatetool.message.ultimate_insufficient_durability"));
      event.setCanceled(true);
      return;
    }

    UltimateManager.activate(player, event.getPos());
    event.setCanceled(true);
  }

  /**
   * Shows particle feedback when the player tries to mine with a depleted tool. Also displays a
   * cooldown-protected overlay message.
   *
   * @param player the player
   * @param pos the block position being hit
   */
  private static void showNoDurabilityFeedback(ServerPlayer player, BlockPos pos) {
    UltimateToolEffects.showNoDurabilityParticles(player, pos);
    UUID playerId = player.getUUID();
    long currentTime = System.currentTimeMillis();

    // Particles are shown on every click, but the message at most once per 5000 ms. A message sent
    // at time t blocks the next one until t + 5000.
    Long cooldownEnd = DURABILITY_ERROR_COOLDOWNS.get(playerId);
    if (cooldownEnd != null && currentTime < cooldownEnd) {
      return;
    }

    DURABILITY_ERROR_COOLDOWNS.put(playerId, currentTime + DURABILITY_ERROR_COOLDOWN_MS);
    player.sendOverlayMessage(
        Component.translatable("ultimatetool.message.no_durability").withStyle(ChatFormatting.RED));
  }

  /**
   * Handles block break events with custom tool mechanics. - Checks allow-list and durability. -
   * Consumes durability per block. - Awards progression (blocks broken, level up). - Applies 3x3
   * or 5x5 area breaking (level 5+).
   *
   * @param event the block break event
   */
  @SubscribeEvent
  public static void onBlockBreak(BreakBlockEvent event) {
    if (!(event.getPlayer() instanceof ServerPlayer player)) return;

    ItemStack stack = player.getMainHandItem();
    if (!(stack.getItem() instanceof UltimateToolItem)) return;

    BlockState state = event.getState();
    Block block = state.getBlock();

    // Cancel break if block is not in the allow-list
    if (!isBlockAllowed(block)) {
      event.setCanceled(true);
      return;
    }

    // Cancel break if tool has no durability
    if (UltimateToolItem.getDurability(stack) <= 0) {
      event.setCanceled(true);
      return;
    }

    // Skip breaks caused by the sphere breaker
    if (UltimateSphereBreaker.isBreaking(player)) return;

    // Refresh enchantments and consume 1 durability
    UltimateToolItem.updateEnchantments(
        stack, player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT));
    // This runs before the AREA_BREAKING check, so every neighbour broken by breakArea also costs
    // 1 durability and counts toward progression.
    UltimateToolDurability.consume(stack, 1);
    UltimateToolProgression.addBlocksBroken(player, stack, 1);

    int level = UltimateToolItem.getLevel(stack);
    // Area breaking starts at level 5.
    if (level < 5) return;
    // add returns false while this player is already inside breakArea, so nested break events stop
    // here after their own cost is paid.
    if (!AREA_BREAKING.add(player.getUUID())) return;

    try {
      // At max level, the AREA_MODE_5X5 component picks the size, and an absent value means 5x5.
      // Boolean.TRUE.equals treats null as false. Below max level the area is always 3x3.
      int areaSize =
          level >= UltimateToolItem.MAX_LEVEL
              ? Boolean.TRUE.equals(stack.getOrDefault(ModDataComponents.AREA_MODE_5X5.get(), true))
                  ? AREA_SIZE_LEVEL_6
                  : AREA_SIZE_LEVEL_5
              : AREA_SIZE_LEVEL_5;
      breakArea(player, event.getPos(), areaSize);
    } finally {
      // Clearing in finally keeps a thrown exception from leaving the player locked out of area
      // breaking.
      AREA_BREAKING.remove(player.getUUID());
    }
  }

  /**
   * Checks whether a block is in the tool's allow-list.
   *
   * @param block the block to check
   * @return true if the block can be broken
   */
  private static boolean isBlockAllowed(Block block) {
    String blockId = block.builtInRegistryHolder().key().identifier().toString();
    return ConfigHandler.isBlockAllowed(blockId);
  }

  /**
   * Breaks neighboring blocks in the specified area.
   *
   * @param player the player
   * @param center the center position
   * @param areaSize the area size (3 for 3x3, 5 for 5x5)
   */
  private static void breakArea(ServerPlayer player, BlockPos center, int areaSize) {
    // The positions come from a HashSet, so the iteration order is unspecified. When durability
    // runs out midway, which neighbours get broken is not determined by position.
    for (BlockPos pos : getAreaPositions(player, center, areaSize)) {
      // The centre block is already being broken by the triggering event.
      if (pos.equals(center)) continue;
      BlockState state = player.level().getBlockState(pos);
      if (state.isAir()) continue;
      if (!isBlockAllowed(state.getBlock())) continue;

      // The main-hand stack is re-read on each pass because every destroyBlock consumes 1
      // durability through the nested event.
      if (!UltimateToolDurability.has(player.getMainHandItem(), 1)) {
        break;
      }

      player.gameMode.destroyBlock(pos);
    }
  }

  /**
   * Derives the mining direction from the player's pitch, falling back to the horizontal facing.
   *
   * @param player the player
   * @return the mining direction to use
   */
  private static Direction getMiningDirection(ServerPlayer player) {
    float pitch = player.getXRot();
    // Positive pitch looks down. Beyond 45 degrees either way, a vertical mining direction is
    // used.
    if (pitch > 45.0F) return Direction.DOWN;
    if (pitch < -45.0F) return Direction.UP;
    return player.getDirection();
  }

  /**
   * Collects the positions of a square area perpendicular to the mining direction.
   *
   * @param player the player
   * @param center the center position
   * @param areaSize the square side size, 3 for 3x3 or 5 for 5x5
   * @return the positions to mine
   */
  private static Set<BlockPos> getAreaPositions(ServerPlayer player, BlockPos center, int areaSize) {
    Set<BlockPos> positions = new HashSet<>();
    Direction direction = getMiningDirection(player);
    // A size of 5 gives radius 2, so offsets run from -2 to 2 and yield 25 positions. A size of 3
    // yields 9.
    int radius = areaSize / 2;

    for (int i = -radius; i <= radius; i++) {
      for (int j = -radius; j <= radius; j++) {
        BlockPos pos;
        // The square lies perpendicular to the mining axis. Y maps to the XZ plane, X to the YZ
        // plane, and Z to the XY plane.
        if (direction.getAxis() == Direction.Axis.Y) {
          pos = center.offset(i, 0, j);
        } else if (direction.getAxis() == Direction.Axis.X) {
          pos = center.offset(0, i, j);
        } else {
          pos = center.offset(i, j, 0);
        }
        positions.add(pos);
      }
    }

    return positions;
  }
}

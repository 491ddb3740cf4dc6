package com.synevel.ultimatetool.effect;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Sound, particle and message feedback of the Ultimate Tool.
 */
public final class UltimateToolEffects {
  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private UltimateToolEffects() {
  }

  /**
   * Shows an error as a red overlay message with the error sound.
   *
   * @param player the player
   * @param message the error message
   */
  public static void sendUltimateError(ServerPlayer player, Component message) {
    // Styles a copy, so the caller's component is not recoloured when it is shown again elsewhere.
    player.sendOverlayMessage(message.copy().withStyle(ChatFormatting.RED));
    player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 1.0F, 1.0F);
  }

  /**
   * Shows smoke on a block that a depleted tool tried to mine.
   *
   * @param player the player
   * @param pos the block position
   */
  public static void showNoDurabilityParticles(ServerPlayer player, BlockPos pos) {
    // The 0.5 offsets centre the smoke in the block; 8 particles spread up to 0.3 blocks on each
    // axis.
    player.level().sendParticles(
        ParticleTypes.SMOKE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 8, 0.3, 0.3, 0.3, 0.01);
  }

  /**
   * Shows the ultimate charging around the player.
   *
   * @param player the player
   */
  public static void spawnChargeParticles(ServerPlayer player) {
    player.level().sendParticles(
        ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(), 40, 1.0, 1.0, 1.0, 0.05);
    player.playSound(SoundEvents.BEACON_POWER_SELECT, 1.0F, 1.5F);
  }

  /**
   * Plays the ultimate's explosion at its centre.
   *
   * @param level the level
   * @param center the centre of the sphere
   */
  public static void playUltimateExplosion(ServerLevel level, BlockPos center) {
    // A null player sends the sound to every player in range, the miner included.
    level.playSound(null, center, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
    level.sendParticles(
        ParticleTypes.EXPLOSION_EMITTER, center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
  }

  /**
   * Outlines the sphere with particles in the 26 directions around its centre.
   *
   * @param level the level
   * @param center the centre of the sphere
   * @param radius the radius of the sphere
   */
  public static void spawnSphereParticles(ServerLevel level, BlockPos center, int radius) {
    for (int x = -1; x <= 1; x++) {
      for (int y = -1; y <= 1; y++) {
        for (int z = -1; z <= 1; z++) {
          // The zero vector has no direction, and its length of 0 would divide by zero below.
          if (x == 0 && y == 0 && z == 0) continue;
          // Scales each direction to the radius. For radius 10 and corner (1, 1, 1), scale is
          // about 5.77, so each axis is offset 5.77 and the point lies 10 blocks out.
          double scale = radius / Math.sqrt(x * x + y * y + z * z);
          level.sendParticles(ParticleTypes.PORTAL, center.getX() + 0.5 + x * scale,
              center.getY() + 0.5 + y * scale, center.getZ() + 0.5 + z * scale, 5, 0.5, 0.5, 0.5, 0.1);
        }
      }
    }
  }

  /**
   * Celebrates a level-up with the level-up sound and particles around the player.
   *
   * @param player the player
   * @param level the new level
   */
  public static void playLevelUpEffects(ServerPlayer player, int level) {
    player.playSound(SoundEvents.PLAYER_LEVELUP, 1.0F, 1.0F);
    // The count grows with the level: level 2 sends 20 particles, and a level of 0 or less sends
    // none.
    player.level().sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1.0,
        player.getZ(), 10 * level, 0.5, 1.0, 0.5, 0.1);
  }
}

// Stand-in for Minecraft's CommandSourceStack: here every command comes from the player.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayerOrException) {
}

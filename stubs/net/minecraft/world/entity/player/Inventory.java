// Stand-in for Minecraft's Inventory: with no client there is nothing to sync.
package net.minecraft.world.entity.player;

public class Inventory {
    public void setChanged() {
    }
}

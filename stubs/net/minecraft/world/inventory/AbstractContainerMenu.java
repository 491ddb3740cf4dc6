// Stand-in for Minecraft's AbstractContainerMenu: with no client there is nothing to sync.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {
    }
}

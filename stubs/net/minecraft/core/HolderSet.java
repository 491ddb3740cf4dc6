// Stand-in for Minecraft's HolderSet: a direct list of holders.
package net.minecraft.core;

import java.util.List;

public record HolderSet<T>(List<Holder<T>> contents) {
    public static <T> HolderSet<T> direct(List<Holder<T>> contents) {
        return new HolderSet<>(List.copyOf(contents));
    }
}

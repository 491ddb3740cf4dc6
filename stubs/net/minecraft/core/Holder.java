// Stand-in for Minecraft's Holder: every holder here is a registered reference.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public String toString() {
            return key.identifier().toString();
        }
    }
}

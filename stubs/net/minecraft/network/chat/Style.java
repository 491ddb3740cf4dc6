// Stand-in for Minecraft's Style: accepted, never drawn.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    /**
     * These methods return the same style unchanged; Minecraft's Style returns a new style with
     * the value set.
     */
    public Style withColor(int color) {
        return this;
    }

    public Style withBold(Boolean bold) {
        return this;
    }
}

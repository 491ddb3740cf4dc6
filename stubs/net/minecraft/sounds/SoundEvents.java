// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = holder("block.note_block.bass");
    public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = holder("entity.generic.explode");
    public static final SoundEvent ANVIL_USE = holder("block.anvil.use").value();
    public static final SoundEvent BEACON_POWER_SELECT = holder("block.beacon.power_select").value();
    public static final SoundEvent PLAYER_LEVELUP = holder("entity.player.levelup").value();

    private SoundEvents() {}

    private static Holder.Reference<SoundEvent> holder(String name) {
        Identifier id = Identifier.parse(name);
        // Builds the holder straight from its id; Minecraft instead registers each sound in the
        // sound registry.
        return new Holder.Reference<>(ResourceKey.create(Registries.SOUND_EVENT, id), new SoundEvent(id));
    }
}

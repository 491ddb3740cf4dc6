// Stand-in for Minecraft's MobEffects: the effect the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
    public static final Holder<MobEffect> HASTE = new Holder.Reference<>(ResourceKey.create(Registries.MOB_EFFECT, Identifier.parse("haste")), new MobEffect());

    private MobEffects() {}
}

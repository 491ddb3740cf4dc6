// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = type("smoke");
    public static final SimpleParticleType END_ROD = type("end_rod");
    public static final SimpleParticleType EXPLOSION_EMITTER = type("explosion_emitter");
    public static final SimpleParticleType PORTAL = type("portal");
    public static final SimpleParticleType TOTEM_OF_UNDYING = type("totem_of_undying");

    private ParticleTypes() {}

    private static SimpleParticleType type(String name) {
        return new SimpleParticleType(Identifier.parse(name));
    }
}

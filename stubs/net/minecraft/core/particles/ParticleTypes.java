// Stand-in for Minecraft 1.20.1's ParticleTypes: the two particle types the thrusters give off.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
}

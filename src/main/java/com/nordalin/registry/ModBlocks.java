/*
 * Registers the six thruster blocks. Every one is built from the settings returned by
 * thrusterProps, under names that ModItems and ModBlockEntities reuse for their matching entries.
 */
package com.nordalin.registry;

import com.nordalin.block.AdvancedThrusterBlock;
import com.nordalin.block.AdvancedThrusterCoMBlock;
import com.nordalin.block.SimpleThrusterBlock;
import com.nordalin.block.SimpleThrusterCoMBlock;
import com.nordalin.block.SmartThrusterBlock;
import com.nordalin.block.SmartThrusterCoMBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "nordalin");

    /**
     * Called once per block supplier, so the same settings reach all six blocks, and a value
     * changed here changes them all.
     */
    private static BlockBehaviour.Properties thrusterProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_60913_(3.5f, 3.5f)
                .m_60918_(SoundType.f_56743_)
                .m_60999_();  // requires the correct tool for drops
    }

    /**
     * The supplier runs only when the block registry fires. After that, the item, the block entity
     * type and the creative tab read the block through SIMPLE_THRUSTER.get().
     */
    public static final RegistryObject<Block> SIMPLE_THRUSTER =
            BLOCKS.register("simple_thruster", () -> new SimpleThrusterBlock(thrusterProps()));

    public static final RegistryObject<Block> ADVANCED_THRUSTER =
            BLOCKS.register("advanced_thruster", () -> new AdvancedThrusterBlock(thrusterProps()));

    public static final RegistryObject<Block> SMART_THRUSTER =
            BLOCKS.register("smart_thruster", () -> new SmartThrusterBlock(thrusterProps()));

    // ── CoM variants ─────────────────────────────────────────────────────────

    public static final RegistryObject<Block> SIMPLE_THRUSTER_COM =
            BLOCKS.register("simple_thruster_com", () -> new SimpleThrusterCoMBlock(thrusterProps()));

    /**
     * ThrusterMenu treats the entity of this block as advanced, like that of ADVANCED_THRUSTER.
     */
    public static final RegistryObject<Block> ADVANCED_THRUSTER_COM =
            BLOCKS.register("advanced_thruster_com", () -> new AdvancedThrusterCoMBlock(thrusterProps()));

    /**
     * Paired with SMART_THRUSTER_COM in ModBlockEntities and ModItems.
     */
    public static final RegistryObject<Block> SMART_THRUSTER_COM =
            BLOCKS.register("smart_thruster_com", () -> new SmartThrusterCoMBlock(thrusterProps()));
}

/*
 * Registers one block entity type for each of the six thruster blocks: three plain tiers and their
 * CoM variants, under the same names as their blocks. Each type pairs a block entity constructor
 * with its block. The block is fetched from ModBlocks inside the supplier, so it is looked up only
 * when the registry runs that supplier. BLOCK_ENTITIES must be attached to the mod event bus for
 * any of these entries to exist.
 */
package com.nordalin.registry;

import com.nordalin.blockentity.AdvancedThrusterBlockEntity;
import com.nordalin.blockentity.AdvancedThrusterCoMBlockEntity;
import com.nordalin.blockentity.SimpleThrusterBlockEntity;
import com.nordalin.blockentity.SimpleThrusterCoMBlockEntity;
import com.nordalin.blockentity.SmartThrusterBlockEntity;
import com.nordalin.blockentity.SmartThrusterCoMBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    /**
     * Entries go into the block entity type registry under the nordalin namespace, so ids come out
     * as nordalin:simple_thruster and so on.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "nordalin");

    /**
     * Calling get() on a RegistryObject before its registry has run throws, so these suppliers
     * must not be invoked early.
     */
    public static final RegistryObject<BlockEntityType<SimpleThrusterBlockEntity>> SIMPLE_THRUSTER =
            BLOCK_ENTITIES.register("simple_thruster", () ->
                    BlockEntityType.Builder.m_155273_(
                            SimpleThrusterBlockEntity::new,
                            ModBlocks.SIMPLE_THRUSTER.get()
                    ).m_58966_(null)
            );

    /**
     * ThrusterMenu checks for this entity class to report the advanced type.
     */
    public static final RegistryObject<BlockEntityType<AdvancedThrusterBlockEntity>> ADVANCED_THRUSTER =
            BLOCK_ENTITIES.register("advanced_thruster", () ->
                    BlockEntityType.Builder.m_155273_(
                            AdvancedThrusterBlockEntity::new,
                            ModBlocks.ADVANCED_THRUSTER.get()
                    ).m_58966_(null)
            );

    /**
     * SmartThrusterPeripheral refreshes the block state for this entity class after Lua calls.
     */
    public static final RegistryObject<BlockEntityType<SmartThrusterBlockEntity>> SMART_THRUSTER =
            BLOCK_ENTITIES.register("smart_thruster", () ->
                    BlockEntityType.Builder.m_155273_(
                            SmartThrusterBlockEntity::new,
                            ModBlocks.SMART_THRUSTER.get()
                    ).m_58966_(null)
            );

    // ── CoM variants ─────────────────────────────────────────────────────────

    public static final RegistryObject<BlockEntityType<SimpleThrusterCoMBlockEntity>> SIMPLE_THRUSTER_COM =
            BLOCK_ENTITIES.register("simple_thruster_com", () ->
                    BlockEntityType.Builder.m_155273_(
                            SimpleThrusterCoMBlockEntity::new,
                            ModBlocks.SIMPLE_THRUSTER_COM.get()
                    ).m_58966_(null)
            );

    /**
     * ThrusterMenu also counts this class as advanced, alongside ADVANCED_THRUSTER.
     */
    public static final RegistryObject<BlockEntityType<AdvancedThrusterCoMBlockEntity>> ADVANCED_THRUSTER_COM =
            BLOCK_ENTITIES.register("advanced_thruster_com", () ->
                    BlockEntityType.Builder.m_155273_(
                            AdvancedThrusterCoMBlockEntity::new,
                            ModBlocks.ADVANCED_THRUSTER_COM.get()
                    ).m_58966_(null)
            );

    /**
     * Also handled by SmartThrusterPeripheral's block-state refresh.
     */
    public static final RegistryObject<BlockEntityType<SmartThrusterCoMBlockEntity>> SMART_THRUSTER_COM =
            BLOCK_ENTITIES.register("smart_thruster_com", () ->
                    BlockEntityType.Builder.m_155273_(
                            SmartThrusterCoMBlockEntity::new,
                            ModBlocks.SMART_THRUSTER_COM.get()
                    ).m_58966_(null)
            );
}

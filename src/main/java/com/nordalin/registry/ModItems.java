/*
 * Registers a block item for each of the six thruster blocks, each under the same name as its
 * block and with default item properties, so the blocks can be held, placed and listed in the
 * creative tab.
 */
package com.nordalin.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "nordalin");

    /**
     * ModBlocks.SIMPLE_THRUSTER.get() is called inside the supplier, so the block must already be
     * registered when the item registry runs.
     */
    public static final RegistryObject<Item> SIMPLE_THRUSTER =
            ITEMS.register("simple_thruster", () ->
                    new BlockItem(ModBlocks.SIMPLE_THRUSTER.get(), new Item.Properties()));

    public static final RegistryObject<Item> ADVANCED_THRUSTER =
            ITEMS.register("advanced_thruster", () ->
                    new BlockItem(ModBlocks.ADVANCED_THRUSTER.get(), new Item.Properties()));

    public static final RegistryObject<Item> SMART_THRUSTER =
            ITEMS.register("smart_thruster", () ->
                    new BlockItem(ModBlocks.SMART_THRUSTER.get(), new Item.Properties()));

    // ── CoM variants ─────────────────────────────────────────────────────────

    public static final RegistryObject<Item> SIMPLE_THRUSTER_COM =
            ITEMS.register("simple_thruster_com", () ->
                    new BlockItem(ModBlocks.SIMPLE_THRUSTER_COM.get(), new Item.Properties()));

    /**
     * ModCreativeTabs reads all six of these entries when listing the tab, so renaming or removing
     * a field breaks it.
     */
    public static final RegistryObject<Item> ADVANCED_THRUSTER_COM =
            ITEMS.register("advanced_thruster_com", () ->
                    new BlockItem(ModBlocks.ADVANCED_THRUSTER_COM.get(), new Item.Properties()));

    public static final RegistryObject<Item> SMART_THRUSTER_COM =
            ITEMS.register("smart_thruster_com", () ->
                    new BlockItem(ModBlocks.SMART_THRUSTER_COM.get(), new Item.Properties()));
}

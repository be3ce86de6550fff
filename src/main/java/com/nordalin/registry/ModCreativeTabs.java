/*
 * Registers one creative tab holding the six thruster items, with a simple thruster stack supplied
 * to m_257737_.
 */
package com.nordalin.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    /**
     * Tabs go into the creative tab registry under the nordalin namespace.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "nordalin");

    public static final RegistryObject<CreativeModeTab> THRUSTERS_TAB =
            CREATIVE_TABS.register("thrusters", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.nordalin"))
                    .m_257737_(() -> new ItemStack(ModItems.SIMPLE_THRUSTER.get()))
                    .m_257501_((params, output) -> {
                        // Items go out in this order: the three plain tiers, then the three CoM
                        // variants. The lambda runs only when the tab's contents are built, so
                        // these get() calls are not made at class load.
                        output.m_246326_(ModItems.SIMPLE_THRUSTER.get());
                        output.m_246326_(ModItems.ADVANCED_THRUSTER.get());
                        output.m_246326_(ModItems.SMART_THRUSTER.get());
                        output.m_246326_(ModItems.SIMPLE_THRUSTER_COM.get());
                        output.m_246326_(ModItems.ADVANCED_THRUSTER_COM.get());
                        output.m_246326_(ModItems.SMART_THRUSTER_COM.get());
                    })
                    .m_257652_());
}

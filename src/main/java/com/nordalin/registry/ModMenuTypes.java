/*
 * Registers the one menu type that every thruster GUI opens.
 */
package com.nordalin.registry;

import com.nordalin.menu.ThrusterMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "nordalin");

    /**
     * On the client, IForgeMenuType.create uses ThrusterMenu's buffer constructor, which reads a
     * position then an int type, so the server must write them in that order.
     */
    public static final RegistryObject<MenuType<ThrusterMenu>> THRUSTER_MENU =
            MENUS.register("thruster_menu", () -> IForgeMenuType.create(ThrusterMenu::new));
}

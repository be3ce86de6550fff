// Stand-in for what Forge does at game start: finds the mods beside META-INF/mods.toml, constructs
// each @Mod class with its mod bus, fires registration in the game's order, then the common and the
// client setup, and loads the mods' lang files. Its main prints what the game then offers.
package net.minecraftforge.fml;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {

    /** The registries in the order the game fills them. */
    private static final List<Registry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.f_279569_);

    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        load();
        for (Registry<?> registry : REGISTRIES) {
            System.out.println(registry.name + ":");
            registry.entries.keySet().forEach(id -> System.out.println("  " + id));
        }
        for (CreativeModeTab tab : Registries.f_279569_.entries.values()) {
            System.out.println("creative tab \"" + tab.title.getString() + "\":");
            for (Item item : tab.displayItems()) System.out.println("  " + ForgeRegistries.ITEMS.getKey(item));
        }
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            System.out.println("channel " + channel.name + ":");
            channel.messages.forEach(m -> System.out.println("  " + m.index() + " " + m.type().getSimpleName()));
        }
        for (Map.Entry<?, MenuType<?>> menu : ForgeRegistries.MENU_TYPES.entries.entrySet()) {
            Object screen = MenuScreens.create(menu.getValue(), null, null, null);
            System.out.println("screen for " + menu.getKey() + ": " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
    }

    /** Loads the mods once; later calls find them loaded. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        // The ComputerCraft stand-in in stubs/ is loaded beside the mods.
        ModList.get().loaded.add("computercraft");
        List<IEventBus> buses = new ArrayList<>();
        // Mods are constructed in whatever order the class path and the file walk give them; Forge
        // instead sorts them by their declared dependencies.
        for (Class<?> modClass : modClasses()) {
            IEventBus bus = new IEventBus();
            buses.add(bus);
            ModList.get().loaded.add(modClass.getAnnotation(Mod.class).value());
            FMLJavaModLoadingContext.begin(bus);
            modClass.getDeclaredConstructor().newInstance();
        }
        for (Registry<?> registry : REGISTRIES) buses.forEach(bus -> bus.post(new RegisterEvent(registry)));
        buses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        // Client setup is posted on every load, as on a client; Forge does not post it on a
        // dedicated server.
        buses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        for (String modId : ModList.get().loaded) {
            // Only en_us is read, from the class path, and a later mod's key overwrites an earlier
            // one in the one shared table; the game picks the player's chosen language from
            // resource packs.
            InputStream lang = Launcher.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
            if (lang == null) continue;
            try (InputStreamReader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                Map<String, String> entries = new Gson().fromJson(reader, Map.class);
                Component.LANGUAGE.putAll(entries);
            }
        }
    }

    /** The classes marked @Mod in each folder that holds a META-INF/mods.toml. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> mods = new ArrayList<>();
        for (URL toml : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader());
                    if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                }
            }
        }
        return mods;
    }
}

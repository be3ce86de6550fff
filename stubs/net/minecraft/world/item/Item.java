// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

public class Item {

    public static class Properties {
    }

    public Item(Properties properties) {
    }
}

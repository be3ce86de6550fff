// Stand-in for Minecraft 1.20.1's Inventory: the player's inventory, here only its owner.
package net.minecraft.world.entity.player;

public record Inventory(Player player) {
}

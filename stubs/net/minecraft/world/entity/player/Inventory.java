// Stand-in for the game: a player's inventory, which holds nothing the mod reads.
package net.minecraft.world.entity.player;

public class Inventory {
}

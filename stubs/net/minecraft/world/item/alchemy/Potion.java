// Stand-in for the game: a potion.
package net.minecraft.world.item.alchemy;

public class Potion {
}

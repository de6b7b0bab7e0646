// Stand-in for the game: a registry of game objects, named only through its key here.
package net.minecraft.core;

public interface Registry<T> {
}

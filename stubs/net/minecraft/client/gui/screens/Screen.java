// Stand-in for the game: a screen on the client.
package net.minecraft.client.gui.screens;

public class Screen {
}

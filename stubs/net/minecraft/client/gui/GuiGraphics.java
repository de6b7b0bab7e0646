// Stand-in for the game: records what is drawn (text or texture, place, ARGB colour) instead of rendering it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, int color) {
    }

    /** Textures already loaded, as the game keeps them once loaded. */
    private static final Set<ResourceLocation> LOADED = ConcurrentHashMap.newKeySet();

    public final List<Drawn> drawn = new ArrayList<>();
    private int shaderColor = 0xFFFFFFFF;

    public void m_280246_(float red, float green, float blue, float alpha) {
        this.shaderColor = channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    private static int channel(float value) {
        return Math.round(value * 255.0f);
    }

    /** Loads the texture from assets/NAMESPACE/PATH on the classpath once, and fails when it is missing. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        if (!LOADED.contains(texture)) {
            load(texture);
            LOADED.add(texture);
        }
        this.drawn.add(new Drawn(texture.toString(), x, y, this.shaderColor));
    }

    private static void load(ResourceLocation texture) {
        URL url = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path());
        try {
            if (url == null || ImageIO.read(url) == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        this.drawn.add(new Drawn(text, x, y, color));
    }
}

/*
 * Draws a karma readout in the top-left corner after the inventory screen renders, but only when a
 * player is present. Each draw also advances KarmaClientData by one tick. Because of that, the
 * easing and the fade countdown advance once per inventory-screen draw and are paused while that
 * screen is closed. The readout shows the eased value in a threshold color and, while a change is
 * recent, the signed delta beneath it.
 */
package com.example.karmamod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = KarmaMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KarmaHudOverlay {
    private static final ResourceLocation ICON = new ResourceLocation("karmamod", "textures/gui/karma_indicator.png");
    private static final int ICON_SIZE = 8;

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen)) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        KarmaClientData.tick();

        int karma = KarmaClientData.getDisplayedKarma();
        int textColor = getKarmaColor(karma);
        int x = 4;
        int y = 4;

        // The icon is drawn at 0.72 alpha, and the tint is reset to full right after so the text
        // that follows is unaffected.
        guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 0.72f);
        guiGraphics.m_280163_(ICON, x, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE * 2, ICON_SIZE * 2);
        guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);

        guiGraphics.m_280056_(minecraft.f_91062_, Integer.toString(karma), x + ICON_SIZE + 2, y, textColor, true);

        int changeTicks = KarmaClientData.getChangeTicks();
        int delta = KarmaClientData.getLastDelta();
        if (changeTicks > 0 && delta != 0) {
            // The delta fades by 6 alpha per remaining tick. At 60 ticks the raw 360 is clamped to
            // 255, and the text drops below full opacity once 42 or fewer ticks remain.
            int alpha = Math.min(255, changeTicks * 6);
            int deltaColor = delta > 0 ? 0x76FF91 : 0xFF7066;
            // The alpha goes in the top byte, above the 24-bit RGB color picked by the delta's
            // sign.
            int color = (alpha << 24) | deltaColor;
            String deltaText = delta > 0 ? "+" + delta : Integer.toString(delta);
            guiGraphics.m_280056_(minecraft.f_91062_, deltaText, x + ICON_SIZE + 2, y + ICON_SIZE + 1, color, true);
        }
    }

    /**
     * Values of 10 or below get the first color, 11 to 30 the second, and anything higher the
     * third; for example, 25 returns 0xFFD166.
     */
    private static int getKarmaColor(int karma) {
        if (karma <= 10) {
            return 0xFF7066;
        }
        if (karma <= 30) {
            return 0xFFD166;
        }
        return 0xA8DDB8;
    }
}

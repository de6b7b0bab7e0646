/*
 * Tests the client side of karma. Sync packets are encoded, decoded and handled into
 * KarmaClientData, and inventory-screen render events make the HUD draw into a GuiGraphics that
 * records each draw. Each test starts from a fresh client player at karma 100, and each render
 * counts as one tick: the shown karma eases toward the synced value and the delta fades over a
 * fixed number of renders.
 */
package com.example.karmamod;

import static com.example.karmamod.Loaded.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KarmaClientTest {
    private static final Drawn ICON = new Drawn("karmamod:textures/gui/karma_indicator.png", 4, 4, 0xB8FFFFFF);

    @BeforeEach
    void joinWorld() {
        Minecraft.m_91087_().f_91074_ = Loaded.player(new Level(false), 100);
    }

    /**
     * Round-trips the packet through a real buffer, so encode and decode must write and read the
     * same fields in the same order.
     */
    private static void sync(int karma) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        KarmaSyncPacket.encode(new KarmaSyncPacket(karma), buffer);
        KarmaSyncPacket.handle(KarmaSyncPacket.decode(buffer), NetworkEvent.Context::new);
    }

    private static GuiGraphics render(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        post(new ScreenEvent.Render.Post(screen, graphics));
        return graphics;
    }

    /** Renders the inventory screen that many times, and gives what the last render drew. */
    private static GuiGraphics renderInventory(int times) {
        GuiGraphics graphics = null;
        for (int i = 0; i < times; i++) {
            graphics = render(new InventoryScreen());
        }
        return graphics;
    }

    /** Renders until the shown karma has eased in and the delta has faded out. */
    private static GuiGraphics settle() {
        return renderInventory(100);
    }

    @Test
    void syncPacketSetsTheClientsKarmaAndDelta() {
        sync(20);
        sync(-37);
        assertEquals(-37, KarmaClientData.getKarma());
        // The delta is the change from the previous synced value: -37 - 20 = -57.
        assertEquals(-57, KarmaClientData.getLastDelta());
        assertEquals(60, KarmaClientData.getChangeTicks());
    }

    @Test
    void inventoryHudDrawsIconEasedKarmaAndDelta() {
        settle();
        // Each render closes 18% of the gap: 100 toward -100 shows 64, then 34.
        sync(-100);
        // After settle the client shows 100, so the delta is -100 - 100 = -200. The karma text
        // takes the colour of its shown value 64, not the colour of -100.
        assertEquals(List.of(ICON, new Drawn("64", 14, 4, 0xA8DDB8), new Drawn("-200", 14, 13, 0xFFFF7066)),
                render(new InventoryScreen()).drawn);
        assertEquals("34", render(new InventoryScreen()).drawn.get(1).what());
    }

    @Test
    void karmaColourHasThreeInclusiveBands() {
        // The bands are 10 or below, 11 to 30, and 31 or above. Settle lets the delta expire, so
        // only the icon and the karma are drawn.
        int[][] karmaAndColour = {{10, 0xFF7066}, {11, 0xFFD166}, {30, 0xFFD166}, {31, 0xA8DDB8}};
        for (int[] c : karmaAndColour) {
            sync(c[0]);
            assertEquals(List.of(ICON, new Drawn(Integer.toString(c[0]), 14, 4, c[1])), settle().drawn);
        }
    }

    @Test
    void deltaFadesWithinSixtyTicksAndTheSameValueDoesNotRestartIt() {
        sync(0);
        settle();
        sync(5);
        // These numbers fit an alpha of 6 per remaining tick: 20 of 60 left after 40 renders gives
        // 120, 1 left after 19 more gives 6, and the next render drops the delta line.
        assertEquals(new Drawn("+5", 14, 13, 120 << 24 | 0x76FF91), renderInventory(40).drawn.get(2));
        sync(5);
        assertEquals(new Drawn("+5", 14, 13, 6 << 24 | 0x76FF91), renderInventory(19).drawn.get(2));
        assertEquals(2, render(new InventoryScreen()).drawn.size());
    }

    @Test
    void hudDrawsNothingOnOtherScreensOrWithoutAPlayer() {
        assertTrue(render(new Screen()).drawn.isEmpty());
        Minecraft.m_91087_().f_91074_ = null;
        assertTrue(render(new InventoryScreen()).drawn.isEmpty());
    }
}

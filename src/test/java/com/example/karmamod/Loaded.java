/*
 * Holds the helpers the tests share. The static block runs the first time any test touches this
 * class, so the handlers are registered a single time on the global bus and every test class posts
 * to them. The helpers post events, make players with a set karma, place mobs and make
 * test-namespace entity types.
 */
package com.example.karmamod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod loaded once per test JVM, as the loader joins it, and the scenes the tests play. */
final class Loaded {
    static {
        new KarmaMod();
        MinecraftForge.EVENT_BUS.register(KarmaHudOverlay.class);
    }

    static IEventBus modBus() {
        return FMLJavaModLoadingContext.get().getModEventBus();
    }

    static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    static ServerPlayer player(Level level, int karma) {
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        KarmaEvents.setKarma(player, karma);
        return player;
    }

    /**
     * Only x is set, so the mob stands at distance |x| from a player left at the origin.
     */
    static <T extends Mob> T add(T mob, double x) {
        mob.m_6034_(x, 0, 0);
        mob.m_9236_().addFreshEntity(mob);
        return mob;
    }

    static EntityType<Entity> type(String path) {
        return new EntityType<>(new ResourceLocation("test", path));
    }
}

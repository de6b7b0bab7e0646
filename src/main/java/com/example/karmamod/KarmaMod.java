/*
 * Serves as the mod entry point. The constructor registers the sync packet, adds an attribute
 * listener on the mod bus and registers KarmaEvents on the Forge bus. The listener gives
 * EntityType.f_20492_ the attribute Attributes.f_22281_ with value 3.0, but only when that type
 * lacks it, so an existing value is left in place.
 */
package com.example.karmamod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("karmamod")
public class KarmaMod {

    public static final String MOD_ID = "karmamod";

    public KarmaMod() {
        // Packet registration runs first in the constructor, so the channel knows KarmaSyncPacket
        // before KarmaEvents is registered.
        KarmaNetwork.register();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::onEntityAttributeModification);
        MinecraftForge.EVENT_BUS.register(new KarmaEvents());
    }

    private void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        if (!event.has(EntityType.f_20492_, Attributes.f_22281_)) {
            event.add(EntityType.f_20492_, Attributes.f_22281_, 3.0);
        }
    }
}

/*
 * Runs one scene without a test framework. It builds the mod, registers the HUD subscriber on the
 * global bus and fires the attribute event on the mod bus. It then logs a player in beside a
 * villager and an iron golem. Repeated villager kills lower the karma, then the mobs' target goals
 * are ticked, the inventory HUD is rendered into a recording GuiGraphics and a pillager is
 * right-clicked, and each step prints what changed.
 */
import java.util.HashMap;

import com.example.karmamod.KarmaClientData;
import com.example.karmamod.KarmaEvents;
import com.example.karmamod.KarmaHudOverlay;
import com.example.karmamod.KarmaMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Loads the mod as the loader does and plays one scene through the stand-in of the game. */
public class KarmaExample {
    public static void main(String[] args) {
        // The loader's part: construct the @Mod class, register the client event subscriber, load attributes.
        new KarmaMod();
        MinecraftForge.EVENT_BUS.register(KarmaHudOverlay.class);
        // The event fills the map it wraps, and has then reads the attribute back from that map.
        EntityAttributeModificationEvent attributes = new EntityAttributeModificationEvent(new HashMap<>());
        FMLJavaModLoadingContext.get().getModEventBus().post(attributes);
        System.out.println("Villagers have attack damage: " + attributes.has(EntityType.f_20492_, Attributes.f_22281_));

        // The game's part: a player logs in to a server level beside a villager and an iron golem.
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // The HUD reads the client player from this field, and KarmaClientTest expects it to draw
        // nothing while the field is null.
        Minecraft.m_91087_().f_91074_ = player;
        Villager villager = new Villager(EntityType.f_20492_, level);
        villager.m_6034_(3, 0, 0);
        level.addFreshEntity(villager);
        IronGolem golem = new IronGolem(new EntityType<>(new ResourceLocation("minecraft", "iron_golem")), level);
        golem.m_6034_(0, 0, 5);
        level.addFreshEntity(golem);
        System.out.println("Logged in: karma " + KarmaEvents.getKarma(player) + ", client " + KarmaClientData.getKarma());

        // Login gives 100 and each villager kill takes 12 (100, 88, ..., 16, 4), so the loop stops
        // at 4 after eight kills. That is under the golem's 30, the villager's 10 and the trade
        // threshold of 5.
        while (KarmaEvents.getKarma(player) >= 5) {
            // Only kills whose damage source is caused by a player change karma, so the victim can
            // be a fresh villager that was never added to the level.
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new Villager(EntityType.f_20492_, level), new DamageSource(player)));
            System.out.println("Killed a villager: karma " + KarmaEvents.getKarma(player) + ", client " + KarmaClientData.getKarma());
        }

        // One tick of each f_21346_ selector lets the mob pick a target near it, and the player
        // stands at the origin.
        golem.f_21346_.tick();
        villager.f_21346_.tick();
        System.out.println("Iron golem targets the player: " + (golem.m_5448_() == player));
        System.out.println("Villager targets the player: " + (villager.m_5448_() == player));

        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(new InventoryScreen(), graphics));
        graphics.drawn.forEach(drawn -> System.out.printf("HUD drew %s at %d,%d in %08X%n", drawn.what(), drawn.x(), drawn.y(), drawn.color()));

        AbstractIllager pillager = new AbstractIllager(EntityType.f_20513_, level) {
        };
        level.addFreshEntity(pillager);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, pillager));
        // The cast holds only because karma is now below 5; at 5 or above the click opens no menu,
        // as KarmaModTest expects.
        MerchantMenu menu = (MerchantMenu) player.containerMenu;
        System.out.println("Right-clicked a pillager: " + menu.title.text());
        for (MerchantOffer offer : menu.m_40075_()) {
            System.out.println("  " + offer.m_45368_() + " for " + offer.getCostA() + " " + offer.m_45352_().item
                    + (offer.m_45364_() == null ? "" : " and " + offer.m_45364_()) + " (" + offer.m_45373_() + " uses)");
        }
    }
}

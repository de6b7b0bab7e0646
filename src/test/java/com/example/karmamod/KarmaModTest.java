/*
 * Tests the server side of the mod by posting Forge events on the global bus and reading karma
 * back through KarmaEvents and KarmaClientData. It covers attribute loading, kill-based karma
 * changes and clamping, respawn carry-over, and syncs on login and dimension change. It also
 * covers villager and golem targeting thresholds, trade surcharges, illagers dropping targets and
 * trade menus opened by right-clicks. Players get a set karma and mobs are placed along x through
 * Loaded, so each test's numbers pick the distances and thresholds.
 */
package com.example.karmamod;

import static com.example.karmamod.Loaded.add;
import static com.example.karmamod.Loaded.modBus;
import static com.example.karmamod.Loaded.player;
import static com.example.karmamod.Loaded.post;
import static com.example.karmamod.Loaded.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class KarmaModTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level and its own
     * entities.
     */
    private final Level level = new Level(false);

    private void kill(EntityType<?> type, Entity killer) {
        // The victim is a new Mob of the given type that is never added to the level; the killer
        // is read from the damage source's causing entity.
        post(new LivingDeathEvent(new Mob(type, this.level), new DamageSource(killer)));
    }

    @Test
    void loadingGivesVillagersAttackDamageOnlyWhenTheyLackIt() {
        Map<EntityType<?>, Map<Attribute, Double>> table = new HashMap<>();
        modBus().post(new EntityAttributeModificationEvent(table));
        assertEquals(3.0, table.get(EntityType.f_20492_).get(Attributes.f_22281_));

        // With 5.0 already set, the second post must leave it, so the handler adds the attribute
        // only where it is missing.
        table.get(EntityType.f_20492_).put(Attributes.f_22281_, 5.0);
        modBus().post(new EntityAttributeModificationEvent(table));
        assertEquals(5.0, table.get(EntityType.f_20492_).get(Attributes.f_22281_));
    }

    @Test
    void playerKillsChangeKarmaByTypeAndEachChangeReachesTheClient() {
        // Insertion order keeps the checks in the listed order. Each kill uses a new player at
        // karma 0, so the karma afterwards equals the change, and the client value must equal it
        // too.
        Map<EntityType<?>, Integer> changes = new LinkedHashMap<>();
        changes.put(EntityType.f_20492_, -12);
        changes.put(EntityType.f_20494_, -10);
        changes.put(EntityType.f_20513_, 8);
        changes.put(EntityType.f_20493_, 10);
        changes.put(EntityType.f_20568_, 14);
        changes.put(EntityType.f_20459_, 14);
        changes.put(EntityType.f_20495_, 7);
        changes.put(EntityType.f_20518_, 16);
        changes.put(type("pig"), 0);
        // Tags come after the exact types, the villager tag before the illager tag (test data lists both).
        changes.put(type("both"), -12);
        changes.put(type("raider"), 10);
        changes.forEach((type, change) -> {
            ServerPlayer player = player(this.level, 0);
            kill(type, player);
            assertEquals(change, KarmaEvents.getKarma(player), type.toString());
            assertEquals(change, KarmaClientData.getKarma(), type.toString());
        });
    }

    @Test
    void karmaIsClampedAndKillsByOthersCountForNothing() {
        ServerPlayer player = player(this.level, 95);
        // 95 + 16 = 111 is clamped to 100.
        kill(EntityType.f_20518_, player);
        assertEquals(100, KarmaEvents.getKarma(player));
        KarmaEvents.setKarma(player, -95);
        // -95 - 12 = -107 is clamped to -100.
        kill(EntityType.f_20492_, player);
        assertEquals(-100, KarmaEvents.getKarma(player));

        // A Mob as killer changes nothing, and the client still reads -100.
        kill(EntityType.f_20513_, new Mob(EntityType.f_20492_, this.level));
        assertEquals(-100, KarmaEvents.getKarma(player));
        assertEquals(-100, KarmaClientData.getKarma());
    }

    @Test
    void karmaSurvivesRespawn() {
        ServerPlayer original = player(this.level, 42);
        ServerPlayer respawned = player(this.level, 0);
        // Clone takes the new player first and the dead one second, and karma flows from the
        // second to the first.
        post(new PlayerEvent.Clone(respawned, original));
        assertEquals(42, KarmaEvents.getKarma(respawned));
        assertEquals(42, KarmaClientData.getKarma());
    }

    @Test
    void karmaIsSentOnLoginAndDimensionChange() {
        // The newcomer has no karma_value yet, and m_128451_ gives 0 for a missing key, so reading
        // 100 shows that login wrote the starting value.
        ServerPlayer newcomer = new ServerPlayer(this.level);
        // A player made at 7 right before each event leaves the last set karma different from the
        // value asserted next.
        player(this.level, 7);
        post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
        assertEquals(100, newcomer.getPersistentData().m_128451_("karma_value"));
        assertEquals(100, KarmaClientData.getKarma());

        ServerPlayer traveller = player(this.level, -20);
        player(this.level, 7);
        post(new PlayerEvent.PlayerChangedDimensionEvent(traveller));
        assertEquals(-20, KarmaClientData.getKarma());
    }

    @Test
    void villagersGetTheirGoalsOnceAndTargetPlayersAtTenOrBelow() {
        ServerPlayer player = player(this.level, 11);
        Villager villager = add(new Villager(EntityType.f_20492_, this.level), 3);
        post(new EntityJoinLevelEvent(villager));
        // Exactly one goal per selector checks that the goals are added once for this villager.
        assertEquals(1, villager.f_21345_.goals.size());
        assertEquals(1, villager.f_21346_.goals.size());

        villager.f_21346_.tick();
        assertNull(villager.m_5448_());
        // At 11 the villager has no target and at 10 it targets the player, so 10 is included.
        KarmaEvents.setKarma(player, 10);
        villager.f_21346_.tick();
        assertSame(player, villager.m_5448_());

        // Loaded again from a save (a new object, with the data an earlier version saved), it gets its goals again.
        Villager reloaded = new Villager(EntityType.f_20492_, this.level);
        // A villager whose persistent data already holds this flag as true must still get its
        // goals. Only add is used, so the goals arrive without a join event posted by hand.
        reloaded.getPersistentData().m_128379_("karma_attack_ai_added", true);
        add(reloaded, 3).f_21346_.tick();
        assertSame(player, reloaded.m_5448_());
    }

    @Test
    void ironGolemsTargetPlayersBelowThirty() {
        ServerPlayer player = player(this.level, 30);
        IronGolem golem = add(new IronGolem(type("iron_golem"), this.level), 5);
        golem.f_21346_.tick();
        assertNull(golem.m_5448_());
        // At 30 there is no target and at 29 there is, so golems need karma strictly below 30.
        KarmaEvents.setKarma(player, 29);
        golem.f_21346_.tick();
        assertSame(player, golem.m_5448_());

        IronGolem reloaded = new IronGolem(type("iron_golem"), this.level);
        // As with villagers, a flag already set in persistent data must not keep a new golem
        // object from getting its goals.
        reloaded.getPersistentData().m_128379_("karma_golem_attack_ai_added", true);
        add(reloaded, 5).f_21346_.tick();
        assertSame(player, reloaded.m_5448_());
    }

    private static MerchantOffers offerCosting(int emeralds) {
        MerchantOffers offers = new MerchantOffers();
        offers.add(new MerchantOffer(new ItemStack(Items.f_42616_, emeralds), new ItemStack(Items.f_42517_, 1), 5, 1, 0.05F));
        return offers;
    }

    @Test
    void tradesCostMoreAtLowKarmaWhileOpenOnTopOfTheMerchantsOwnPrice() {
        ServerPlayer player = player(this.level, 31);
        // The provider is built with a null first argument, and the menu it makes holds its own
        // copy of the offers.
        MerchantMenu menu = (MerchantMenu) new IllagerMerchantMenuProvider(null, Component.m_237113_("Trader"), offerCosting(4))
                .m_7208_(1, player.inventory, player);
        MerchantOffer offer = menu.m_40075_().get(0);
        // This makes the merchant's own price 4 - 1 = 3.
        offer.m_45353_(-1); // a discount the merchant gives before its menu opens
        // At 31 nothing is added, 11 to 30 add 5 (3 + 5 = 8), and 10 or below add 10 (3 + 10 =
        // 13). The repeated 10 checks that a second open does not add twice, and each close
        // restores 3.
        int[][] karmaAndCost = {{31, 3}, {30, 8}, {11, 8}, {10, 13}, {10, 13}};
        for (int[] c : karmaAndCost) {
            KarmaEvents.setKarma(player, c[0]);
            post(new PlayerContainerEvent.Open(player, menu));
            assertEquals(c[1], offer.getCostA(), "karma " + c[0]);
            post(new PlayerContainerEvent.Close(player, menu));
            assertEquals(3, offer.getCostA(), "karma " + c[0]);
        }
    }

    private Mob targeting(EntityType<?> type, double x, ServerPlayer player) {
        Mob mob = add(new Mob(type, this.level), x);
        mob.m_6710_(player);
        return mob;
    }

    @Test
    void nearbyIllagersRavagersAndWitchesStopTargetingPlayersBelowFiveAtTickEnd() {
        ServerPlayer player = player(this.level, 4);
        Mob pillager = targeting(EntityType.f_20513_, 10, player);
        Mob ravager = targeting(EntityType.f_20518_, -10, player);
        Mob witch = targeting(EntityType.f_20495_, 20, player);
        Mob farPillager = targeting(EntityType.f_20513_, 40, player);
        Mob villager = targeting(EntityType.f_20492_, 10, player);

        // The START phase must change nothing, because the handler acts at END only.
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertSame(player, pillager.m_5448_());
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertNull(pillager.m_5448_());
        assertNull(ravager.m_5448_());
        assertNull(witch.m_5448_());
        // Targets are cleared at distances 10, 10 and 20 but kept at 40, so the radius lies
        // between 20 and 40. The villager type is never cleared.
        assertSame(player, farPillager.m_5448_());
        assertSame(player, villager.m_5448_());

        pillager.m_6710_(player);
        // At 5 the target stays, so only karma strictly below 5 clears it.
        KarmaEvents.setKarma(player, 5);
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertSame(player, pillager.m_5448_());
    }

    private static PlayerInteractEvent.EntityInteract rightClick(ServerPlayer player, Mob target) {
        // The menu is cleared first so that a menu left from an earlier click cannot pass the next
        // checks.
        player.containerMenu = null;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, target);
        post(event);
        return event;
    }

    private void assertTrades(ServerPlayer player, Mob trader, String title, int minOffers, int maxOffers) {
        PlayerInteractEvent.EntityInteract event = rightClick(player, add(trader, 2));
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        MerchantMenu menu = (MerchantMenu) player.containerMenu;
        assertEquals(title, menu.title.text());
        // Offer counts are checked against a range; equal bounds, as for f_20568_, demand an exact
        // count.
        int offers = menu.m_40075_().size();
        assertTrue(offers >= minOffers && offers <= maxOffers, trader.m_6095_() + " offers " + offers);
    }

    private AbstractIllager illager(EntityType<?> type) {
        // The empty body makes an anonymous subclass, so an illager of any type can be built here.
        return new AbstractIllager(type, this.level) {
        };
    }

    @Test
    void playersBelowFiveTradeWithTaggedIllagersAndWitches() {
        ServerPlayer player = player(this.level, 4);
        assertTrades(player, illager(EntityType.f_20513_), "Illager Trader", 5, 6);
        assertTrades(player, new Witch(EntityType.f_20495_, this.level), "Witch Trader", 4, 6);
        assertTrades(player, illager(EntityType.f_20568_), "Illager Trader", 24, 24);
        assertTrades(player, illager(EntityType.f_20493_), "Illager Trader", 6, 7);
        assertTrades(player, illager(EntityType.f_20459_), "Illager Trader", 3, 4);

        // An illager whose type is in no tag is left to the game.
        assertFalse(rightClick(player, add(illager(type("untagged")), 2)).isCanceled());
        KarmaEvents.setKarma(player, 5);
        // At 5 even a tagged illager opens nothing, so trading needs karma below 5.
        assertFalse(rightClick(player, add(illager(EntityType.f_20513_), 2)).isCanceled());
        assertNull(player.containerMenu);
    }

    @Test
    void menuProviderOpensAMerchantMenuForThePlayerOverItsOwnOfferList() {
        ServerPlayer player = player(this.level, 50);
        MerchantOffers offers = offerCosting(4);
        IllagerMerchantMenuProvider provider = new IllagerMerchantMenuProvider(null, Component.m_237113_("Trader"), offers);
        MerchantMenu menu = (MerchantMenu) provider.m_7208_(3, player.inventory, player);
        assertEquals("Trader", provider.m_5446_().text());
        assertSame(player, menu.merchant.m_7962_());
        // The menu works on a copy of the offers, so trades made in it leave the provider's list
        // unchanged, as the uses below show.
        assertNotSame(offers, menu.m_40075_());
        assertEquals(4, menu.m_40075_().get(0).getCostA());

        // m_6996_ on the menu's merchant counts one use on the copied offer and one f_12940_ stat
        // for the player.
        menu.merchant.m_6996_(menu.m_40075_().get(0));
        assertEquals(1, menu.m_40075_().get(0).getUses());
        assertEquals(0, offers.get(0).getUses());
        assertEquals(1, player.stats.get(Stats.f_12940_));
    }
}

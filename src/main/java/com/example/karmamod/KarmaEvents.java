/*
 * Keeps a karma score for each player in the player's persistent data, changes it when a server
 * player kills certain entity types, and lets the score drive mob behavior and trading. getKarma
 * and setKarma are the only read and write path; setKarma clamps to MIN_KARMA..MAX_KARMA and sends
 * the value to the client through KarmaNetwork. Join handlers give villagers and iron golems a
 * karma-checked targeting goal once per entity object, tracked in aiAdded. Trade menus get a
 * surcharge when they open and lose it when they close, through tradeSurcharges. Low-karma players
 * calm nearby illagers each tick and get a generated trade screen when they interact with one.
 */
package com.example.karmamod;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KarmaEvents {
    /**
     * Renaming this key orphans karma values already saved in player data; old worlds would fall
     * back to the default.
     */
    private static final String KARMA_KEY = "karma_value";

    // Karma scale settings.
    private static final int DEFAULT_KARMA = 100;
    /**
     * clampKarma keeps every value written by setKarma inside -100..100, so DEFAULT_KARMA starts
     * players at the top of the scale.
     */
    private static final int MIN_KARMA = -100;
    private static final int MAX_KARMA = 100;

    // How much karma changes when the player kills entities.
    private static final int VILLAGER_KARMA_LOSS = 12;
    /**
     * Kill amounts reach addKarma from getKarmaChangeForKill, which negates the loss constants and
     * returns the gain constants as they stand.
     */
    private static final int WANDERING_TRADER_KARMA_LOSS = 10;
    private static final int PILLAGER_KARMA_GAIN = 8;
    private static final int VINDICATOR_KARMA_GAIN = 10;
    private static final int EVOKER_KARMA_GAIN = 14;
    private static final int ILLUSIONER_KARMA_GAIN = 14;
    private static final int WITCH_KARMA_GAIN = 7;
    private static final int RAVAGER_KARMA_GAIN = 16;
    /**
     * Used only for a type in KARMA_ILLAGER_TAG that none of the exact type checks matches.
     */
    private static final int DEFAULT_ILLAGER_KARMA_GAIN = 10;

    // Karma value where certain entities start changing behavior.
    private static final int PRICE_THRESHOLD = 30;
    /**
     * Villager targeting uses <= AGGRO_THRESHOLD, while golem targeting and illager friendliness
     * use strict <. At karma 10, villagers target the player, golems target the player (10 < 30),
     * and illagers are not yet friendly (10 is not < 5). PRICE_THRESHOLD is inclusive too: karma
     * 30 already pays a surcharge.
     */
    private static final int AGGRO_THRESHOLD = 10;
    private static final int IRON_GOLEM_AGGRO_THRESHOLD = 30;
    private static final int ILLAGER_FRIENDLY_THRESHOLD = 5;

    // Holds entities considered villagers for karma purposes.
    private static final TagKey<EntityType<?>> KARMA_VILLAGER_TAG =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("karmamod", "karma_villagers"));
    /**
     * Entity types enter both tags through data. getKarmaChangeForKill checks exact types before
     * each tag, so a tagged type that has its own constant keeps that constant.
     */
    private static final TagKey<EntityType<?>> KARMA_ILLAGER_TAG =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("karmamod", "karma_illagers"));

    /**
     * Mobs that already got their karma goals. Goals are not saved with the entity, so this lives
     * only as long as the entity object: one loaded again from a save gets its goals again. The
     * client and the server post join events on their own threads.
     */
    private final Set<Mob> aiAdded = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    // The extra cost added to each open trade menu's offers, taken back when that menu closes.
    private final Map<MerchantMenu, Integer> tradeSurcharges = new WeakHashMap<>();

    @SubscribeEvent
    public void onEntityKilled(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        Entity source = event.getSource().m_7639_();
        // Only kills whose damage source reports a ServerPlayer through m_7639_ change karma; any
        // other killer, or none, is ignored.
        if (!(source instanceof ServerPlayer player)) {
            return;
        }

        // Types outside every rule yield 0 and skip addKarma, so no sync packet is sent for those
        // kills.
        int karmaChange = getKarmaChangeForKill(dead);
        if (karmaChange != 0) {
            addKarma(player, karmaChange);
        }
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        // Carry karma over from the original player to the clone.
        event.getOriginal().reviveCaps();
        // The original is read between reviveCaps and invalidateCaps. setKarma then clamps the
        // copied value, stores it on the new player and sends it to that player's client.
        int karma = getKarma(event.getOriginal());
        setKarma(event.getEntity(), karma);
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Send the saved karma value to the client when the player joins.
        if (event.getEntity() instanceof ServerPlayer player) {
            // getKarma first stores DEFAULT_KARMA if the player has no saved value, so a new
            // player's client receives 100.
            KarmaNetwork.syncKarma(player, getKarma(player));
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Resend karma to the client after a dimension change.
        if (event.getEntity() instanceof ServerPlayer player) {
            KarmaNetwork.syncKarma(player, getKarma(player));
        }
    }

    @SubscribeEvent
    public void onVillagerJoin(EntityJoinLevelEvent event) {
        // Runs for every entity join; the other join handler tests its own type, so each mob is
        // handled by at most one of them.
        if (!(event.getEntity() instanceof Villager villager)) {
            return;
        }

        // A later join event for the same villager does not add a second copy of each goal.
        if (!this.aiAdded.add(villager)) {
            return;
        }

        // Add villager hostility toward low-karma players once.
        villager.f_21345_.m_25352_(2, new MeleeAttackGoal(villager, 1.1D, true));
        // The predicate reads karma on each check rather than once, so a villager starts or stops
        // choosing a player as its karma crosses AGGRO_THRESHOLD. For example, karma 10 is
        // targeted and karma 11 is not. Both goals use priority 2.
        villager.f_21346_.m_25352_(
                2,
                new NearestAttackableTargetGoal<>(
                        villager,
                        Player.class,
                        10,
                        true,
                        false,
                        player -> player instanceof ServerPlayer serverPlayer
                                && getKarma(serverPlayer) <= AGGRO_THRESHOLD
                )
        );
    }

    @SubscribeEvent
    public void onIronGolemJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof IronGolem ironGolem)) {
            return;
        }

        // Shares aiAdded with the villager handler; no object is both a Villager and an IronGolem,
        // so one set serves both. As with villagers, the goal's predicate reads karma on every
        // check.
        if (!this.aiAdded.add(ironGolem)) {
            return;
        }

        // Iron golems target players whose karma is below the threshold.
        ironGolem.f_21346_.m_25352_(
                2,
                new NearestAttackableTargetGoal<>(
                        ironGolem,
                        Player.class,
                        10,
                        true,
                        false,
                        player -> player instanceof ServerPlayer serverPlayer
                                && isIronGolemAggressiveTarget(serverPlayer)
                )
        );
    }

    @SubscribeEvent
    public void onTradeMenuOpen(PlayerContainerEvent.Open event) {
        if (!(event.getContainer() instanceof MerchantMenu merchantMenu)) {
            return;
        }

        Player player = event.getEntity();
        // getKarma may write the default into the player's data here if nothing is stored yet.
        int karma = getKarma(player);

        MerchantOffers offers = merchantMenu.m_40075_();
        int extraCost = getExtraCostForKarma(karma);
        // Karma above PRICE_THRESHOLD gives 0 and returns before anything is recorded, so the
        // close handler finds nothing to undo.
        if (extraCost <= 0) {
            return;
        }

        // Karma penalty for trades is applied through increasing item costs.
        for (MerchantOffer offer : offers) {
            // Every offer in this menu gets the same amount. With karma 20, getExtraCostForKarma
            // returns 5, and each offer is shifted by 5.
            offer.m_45353_(extraCost);
        }
        // Recording the amount per menu lets the close handler subtract exactly this, even if the
        // player's karma changes while the menu is open. The map holds menus weakly, so a menu
        // dropped without a close event does not stay in it.
        this.tradeSurcharges.put(merchantMenu, extraCost);
    }

    @SubscribeEvent
    public void onTradeMenuClose(PlayerContainerEvent.Close event) {
        // Takes back only what onTradeMenuOpen added, so the merchant's own price changes stay.
        Integer extraCost = this.tradeSurcharges.remove(event.getContainer());
        // Null means this menu got no surcharge: either it was not a MerchantMenu or the karma was
        // above PRICE_THRESHOLD. Only MerchantMenu keys are ever stored, so the cast below holds
        // whenever an amount is found.
        if (extraCost == null) {
            return;
        }
        for (MerchantOffer offer : ((MerchantMenu) event.getContainer()).m_40075_()) {
            offer.m_45353_(-extraCost);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Goes on only in the END phase and only when the level's f_46443_ flag is false, so the
        // scan below runs once per tick.
        if (player.m_9236_().f_46443_ || event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Karma of 5 or more returns here, so nearby mobs keep their usual behavior.
        if (!isIllagerFriendly(serverPlayer)) {
            return;
        }

        // Keep low-karma players friendly with illagers by stopping retaliation.
        for (Mob mob : player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(32.0))) {
            // Only types in KARMA_ILLAGER_TAG and the two exact types listed in
            // isFriendlyToLowKarmaPlayer are calmed; other mobs in range keep their targets.
            if (!isFriendlyToLowKarmaPlayer(mob)) {
                continue;
            }

            // Mobs aimed at some other entity are left alone. Because this repeats every tick, a
            // mob that picks this player again is reset on the next tick.
            if (mob.m_5448_() == player) {
                stopAttackingPlayer(mob);
            }
        }
    }

    @SubscribeEvent
    public void onIllagerInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();
        if (player.m_9236_().f_46443_) {
            return;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Low-karma interactions with illagers and witches open a custom trade screen.
        if (!(target instanceof AbstractIllager) && !(target instanceof Witch)) {
            return;
        }

        // An AbstractIllager whose type is not in KARMA_ILLAGER_TAG fails here, so the instanceof
        // test and this type test must both pass; a Witch passes through the exact type f_20495_.
        if (!canTradeWithLowKarmaEntity(target)) {
            return;
        }

        // The karma read comes last. Karma must be below ILLAGER_FRIENDLY_THRESHOLD: 4 can trade
        // and 5 cannot.
        if (!isIllagerFriendly(serverPlayer)) {
            return;
        }

        // AbstractIllager and Witch both extend Mob, so the cast holds. The mob drops its
        // hostility before the screen opens, whatever it was targeting.
        stopAttackingPlayer((Mob) target);

        // Offers are built fresh on each interaction from the level's random source, so prices,
        // counts and the optional offers change every time the screen opens.
        IllagerMerchantMenuProvider provider = new IllagerMerchantMenuProvider(
                target,
                getLowKarmaTraderName(target),
                createLowKarmaOffers(target)
        );
        provider.openTradingScreen(serverPlayer, 1);
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        // Cancelling stops any further handling of this click, and the cancellation result is what
        // the interaction reports in its place.
        event.setCanceled(true);
    }

    /**
     * Reading has a side effect. A missing key is filled with DEFAULT_KARMA without clamping or
     * syncing, so later reads and saves see 100. A value already stored under KARMA_KEY is
     * returned as it is.
     */
    public static int getKarma(Player player) {
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128441_(KARMA_KEY)) {
            tag.m_128405_(KARMA_KEY, DEFAULT_KARMA);
        }
        return tag.m_128451_(KARMA_KEY);
    }

    /**
     * Every change in this class goes through here. The value is clamped, stored and, for a
     * ServerPlayer, sent to that player's client. For example, setKarma(p, 140) stores and sends
     * 100.
     */
    public static void setKarma(Player player, int value) {
        int clamped = clampKarma(value);
        player.getPersistentData().m_128405_(KARMA_KEY, clamped);
        if (player instanceof ServerPlayer serverPlayer) {
            KarmaNetwork.syncKarma(serverPlayer, clamped);
        }
    }

    /**
     * The sum is clamped by setKarma. At 95, a gain of 8 stores 100; at -95, a villager kill (-12)
     * stores -100.
     */
    private static void addKarma(Player player, int amount) {
        setKarma(player, getKarma(player) + amount);
    }

    private static int clampKarma(int value) {
        return Math.max(MIN_KARMA, Math.min(MAX_KARMA, value));
    }

    /**
     * Strictly below 5, so karma 4 and lower counts as friendly.
     */
    private static boolean isIllagerFriendly(Player player) {
        return getKarma(player) < ILLAGER_FRIENDLY_THRESHOLD;
    }

    /**
     * Strictly below 30, so a player at exactly 30 is not a golem target.
     */
    private static boolean isIronGolemAggressiveTarget(Player player) {
        return getKarma(player) < IRON_GOLEM_AGGRO_THRESHOLD;
    }

    /**
     * Each exact-type test runs before the tag that could also match. The KARMA_VILLAGER_TAG test
     * comes before every illager rule, so a type in both tags costs VILLAGER_KARMA_LOSS. Every
     * other type returns 0.
     */
    private static int getKarmaChangeForKill(Entity entity) {
        EntityType<?> type = entity.m_6095_();
        if (type == EntityType.f_20492_) {
            return -VILLAGER_KARMA_LOSS;
        }
        if (type == EntityType.f_20494_) {
            return -WANDERING_TRADER_KARMA_LOSS;
        }
        // Reached only by types other than the two exact loss types above.
        if (type.m_204039_(KARMA_VILLAGER_TAG)) {
            return -VILLAGER_KARMA_LOSS;
        }
        if (type == EntityType.f_20513_) {
            return PILLAGER_KARMA_GAIN;
        }
        if (type == EntityType.f_20493_) {
            return VINDICATOR_KARMA_GAIN;
        }
        if (type == EntityType.f_20568_) {
            return EVOKER_KARMA_GAIN;
        }
        if (type == EntityType.f_20459_) {
            return ILLUSIONER_KARMA_GAIN;
        }
        if (type == EntityType.f_20495_) {
            return WITCH_KARMA_GAIN;
        }
        if (type == EntityType.f_20518_) {
            return RAVAGER_KARMA_GAIN;
        }
        // Reached only by types that no rule above matched. A tagged type that is also one of the
        // exact gain types keeps its own amount.
        if (type.m_204039_(KARMA_ILLAGER_TAG)) {
            return DEFAULT_ILLAGER_KARMA_GAIN;
        }
        return 0;
    }

    /**
     * Wider than canTradeWithLowKarmaEntity: the type f_20518_ is calmed by onPlayerTick but
     * cannot open a trade screen.
     */
    private static boolean isFriendlyToLowKarmaPlayer(Mob mob) {
        return mob.m_6095_().m_204039_(KARMA_ILLAGER_TAG)
                || mob.m_6095_() == EntityType.f_20518_
                || mob.m_6095_() == EntityType.f_20495_;
    }

    private static boolean canTradeWithLowKarmaEntity(Entity entity) {
        return entity.m_6095_().m_204039_(KARMA_ILLAGER_TAG)
                || entity.m_6095_() == EntityType.f_20495_;
    }

    /**
     * Any type other than f_20495_ gets the illager name, tagged types included.
     */
    private static Component getLowKarmaTraderName(Entity entity) {
        if (entity.m_6095_() == EntityType.f_20495_) {
            return Component.m_237113_("Witch Trader");
        }
        return Component.m_237113_("Illager Trader");
    }

    /**
     * Shared by two callers. onPlayerTick calls it only for mobs whose m_5448_ is the player;
     * onIllagerInteract calls it before trading, whatever the mob was targeting.
     */
    private static void stopAttackingPlayer(Mob mob) {
        mob.m_6710_(null);
        mob.m_6703_(null);
        mob.m_21561_(false);
    }

    /**
     * Three bands: above 30 gives 0, 11 through 30 gives 5, and 10 or below gives 10. For example,
     * 31 gives 0, 30 gives 5, 11 gives 5, 10 gives 10 and -100 gives 10.
     */
    private static int getExtraCostForKarma(int karma) {
        // Trades get more expensive as karma drops below the price threshold.
        if (karma > PRICE_THRESHOLD) {
            return 0;
        }
        if (karma <= AGGRO_THRESHOLD) {
            return 10;
        }
        return 5;
    }

    /**
     * Dispatches on the exact type to the builder named for it, and each of those returns early.
     * Any other trader, such as a tagged illager, gets three default offers and a possible fourth.
     */
    private static MerchantOffers createLowKarmaOffers(Entity trader) {
        MerchantOffers offers = new MerchantOffers();
        // Draws from the trader's level random source, so two calls for the same trader can
        // differ.
        RandomSource random = trader.m_9236_().m_213780_();

        if (trader.m_6095_() == EntityType.f_20513_) {
            addPillagerOffers(offers, random);
            return offers;
        }
        if (trader.m_6095_() == EntityType.f_20495_) {
            addWitchOffers(offers, random);
            return offers;
        }
        if (trader.m_6095_() == EntityType.f_20568_) {
            addEvokerOffers(offers, random);
            return offers;
        }
        if (trader.m_6095_() == EntityType.f_20493_) {
            addVindicatorOffers(offers, random);
            return offers;
        }

        // Default offers for other illagers.
        offers.add(new MerchantOffer(
                emeralds(random, 3, 5),
                new ItemStack(Items.f_42717_, 1),
                randomUses(random, 6, 10),
                2,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 1, 3),
                new ItemStack(Items.f_42412_, randomBetween(random, 10, 18)),
                randomUses(random, 12, 20),
                1,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 5, 8),
                new ItemStack(Items.f_42740_, 1),
                randomUses(random, 4, 8),
                2,
                0.05F
        ));
        // The fourth offer is added only when m_188499_ returns true, so default traders show
        // three or four offers.
        if (random.m_188499_()) {
            offers.add(new MerchantOffer(
                    emeralds(random, 2, 4),
                    new ItemStack(Items.f_42796_, randomBetween(random, 12, 24)),
                    randomUses(random, 8, 14),
                    2,
                    0.05F
            ));
        }
        return offers;
    }

    private static void addPillagerOffers(MerchantOffers offers, RandomSource random) {
        ItemStack crossbow = new ItemStack(Items.f_42717_, 1);
        // The first offer sells this single enchanted stack. Each level is drawn inclusively; for
        // example, randomBetween(random, 3, 4) gives 3 or 4.
        crossbow.m_41663_(Enchantments.f_44960_, randomBetween(random, 2, 3));
        crossbow.m_41663_(Enchantments.f_44961_, randomBetween(random, 3, 4));
        crossbow.m_41663_(Enchantments.f_44986_, randomBetween(random, 2, 3));
        // In MerchantOffer's five-argument form, the numbers after the items are maximum uses,
        // experience and a price multiplier. The six-argument offers below take a second cost
        // stack as well.
        offers.add(new MerchantOffer(
                emeralds(random, 28, 36),
                crossbow,
                randomUses(random, 2, 4),
                10,
                0.2F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 1, 2),
                new ItemStack(Items.f_42412_, randomBetween(random, 14, 24)),
                randomUses(random, 12, 20),
                2,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 2, 4),
                new ItemStack(Items.f_42737_, randomBetween(random, 6, 12)),
                randomUses(random, 8, 14),
                4,
                0.05F
        ));
        // Costs emeralds plus a drawn count of f_42412_, and returns arrows carrying the given
        // potion, with their own drawn count.
        offers.add(new MerchantOffer(
                emeralds(random, 2, 4),
                new ItemStack(Items.f_42412_, randomBetween(random, 4, 7)),
                createTippedArrow(Potions.f_43584_, randomBetween(random, 5, 8)),
                randomUses(random, 6, 10),
                5,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 2, 4),
                new ItemStack(Items.f_42412_, randomBetween(random, 4, 7)),
                createTippedArrow(Potions.f_43615_, randomBetween(random, 5, 8)),
                randomUses(random, 6, 10),
                5,
                0.05F
        ));
        // Added only on a true m_188499_ draw, so pillager traders show five or six offers.
        if (random.m_188499_()) {
            offers.add(new MerchantOffer(
                    emeralds(random, 4, 6),
                    new ItemStack(Items.f_42412_, randomBetween(random, 4, 7)),
                    createTippedArrow(Potions.f_43582_, randomBetween(random, 3, 5)),
                    randomUses(random, 4, 7),
                    6,
                    0.05F
            ));
        }
    }

    /**
     * Four fixed potion offers, then two optional ones, each decided by its own m_188499_ draw, so
     * a witch trader shows four to six offers.
     */
    private static void addWitchOffers(MerchantOffers offers, RandomSource random) {
        offers.add(new MerchantOffer(
                emeralds(random, 1, 3),
                createPotion(Potions.f_43623_),
                randomUses(random, 8, 12),
                4,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 2, 4),
                createPotion(Potions.f_43587_),
                randomUses(random, 6, 10),
                6,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 2, 5),
                createPotion(Potions.f_43590_),
                randomUses(random, 6, 10),
                6,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 1, 3),
                createPotion(Potions.f_43612_),
                randomUses(random, 8, 12),
                4,
                0.05F
        ));
        if (random.m_188499_()) {
            offers.add(new MerchantOffer(
                    emeralds(random, 3, 5),
                    createPotion(Potions.f_43610_),
                    randomUses(random, 5, 8),
                    8,
                    0.05F
            ));
        }
        if (random.m_188499_()) {
            offers.add(new MerchantOffer(
                    emeralds(random, 4, 6),
                    createPotion(Potions.f_43605_),
                    randomUses(random, 3, 5),
                    10,
                    0.05F
            ));
        }
    }

    /**
     * Only the first five offers draw prices and uses at random. Each book offer also costs one
     * f_42517_.
     */
    private static void addEvokerOffers(MerchantOffers offers, RandomSource random) {
        offers.add(new MerchantOffer(
                emeralds(random, 42, 54),
                new ItemStack(Items.f_42747_, 1),
                randomUses(random, 1, 3),
                20,
                0.2F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 20, 28),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44962_, 1),
                randomUses(random, 3, 5),
                12,
                0.2F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 16, 22),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44986_, 3),
                randomUses(random, 4, 8),
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 17, 24),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44965_, 4),
                randomUses(random, 4, 7),
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 18, 26),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44977_, 5),
                randomUses(random, 4, 7),
                10,
                0.15F
        ));

        // From here on, prices are fixed counts of f_42616_, the item emeralds() builds, and the
        // use counts of 4 or 5 are set directly instead of through randomUses.
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 26),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44952_, 1),
                4,
                12,
                0.2F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44988_, 5),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44989_, 2),
                5,
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44990_, 1),
                5,
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 22),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44960_, 3),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 20),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44961_, 4),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 22),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44984_, 5),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 20),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44987_, 3),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 26),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44985_, 1),
                4,
                12,
                0.2F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44967_, 4),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44966_, 4),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44968_, 4),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44969_, 4),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44970_, 3),
                5,
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44973_, 3),
                5,
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44978_, 5),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 18),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44982_, 3),
                5,
                10,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44981_, 2),
                5,
                8,
                0.15F
        ));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 16),
                new ItemStack(Items.f_42517_, 1),
                createEnchantedBook(Enchantments.f_44980_, 2),
                5,
                8,
                0.15F
        ));
    }

    private static void addVindicatorOffers(MerchantOffers offers, RandomSource random) {
        // The enchanted result is built first. One level is fixed at 5 and the other three are
        // drawn. The next offer sells an unenchanted stack of the same item f_42386_.
        ItemStack axe = new ItemStack(Items.f_42386_, 1);
        axe.m_41663_(Enchantments.f_44984_, 5);
        axe.m_41663_(Enchantments.f_44986_, randomBetween(random, 2, 3));
        axe.m_41663_(Enchantments.f_44977_, randomBetween(random, 4, 5));
        axe.m_41663_(Enchantments.f_44987_, randomBetween(random, 2, 3));
        offers.add(new MerchantOffer(
                emeralds(random, 26, 34),
                axe,
                randomUses(random, 2, 4),
                12,
                0.2F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 3, 6),
                new ItemStack(Items.f_42386_, 1),
                randomUses(random, 6, 10),
                3,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 1, 3),
                new ItemStack(Items.f_41837_, randomBetween(random, 12, 24)),
                randomUses(random, 10, 16),
                2,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 2, 4),
                new ItemStack(Items.f_41842_, randomBetween(random, 12, 24)),
                randomUses(random, 10, 16),
                3,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 1, 3),
                new ItemStack(Items.f_42398_, randomBetween(random, 24, 40)),
                randomUses(random, 12, 20),
                2,
                0.05F
        ));
        offers.add(new MerchantOffer(
                emeralds(random, 4, 7),
                new ItemStack(Items.f_42416_, randomBetween(random, 6, 12)),
                randomUses(random, 8, 12),
                4,
                0.05F
        ));
        // Added only on a true draw, so vindicator traders show six or seven offers.
        if (random.m_188499_()) {
            offers.add(new MerchantOffer(
                    emeralds(random, 3, 5),
                    new ItemStack(Items.f_42465_, 1),
                    randomUses(random, 4, 8),
                    4,
                    0.05F
            ));
        }
    }

    /**
     * Every randomized emerald price goes through here. For example, emeralds(random, 28, 36)
     * yields a stack of 28 through 36.
     */
    private static ItemStack emeralds(RandomSource random, int min, int max) {
        return new ItemStack(Items.f_42616_, randomBetween(random, min, max));
    }

    /**
     * Gives use counts their own name; it draws exactly like randomBetween.
     */
    private static int randomUses(RandomSource random, int min, int max) {
        return randomBetween(random, min, max);
    }

    private static int randomBetween(RandomSource random, int min, int max) {
        // Adds min to a draw from m_188503_ with bound max - min + 1; for min 2 and max 4, the
        // bound is 3. Every caller in this class passes min <= max, so the bound is at least 1.
        return min + random.m_188503_(max - min + 1);
    }

    private static ItemStack createTippedArrow(Potion potion, int count) {
        // The count is set when the stack is created, so the potion attached next applies to the
        // whole stack.
        ItemStack stack = new ItemStack(Items.f_42738_, count);
        PotionUtils.m_43549_(stack, potion);
        return stack;
    }

    private static ItemStack createPotion(Potion potion) {
        // Always a single-item stack; witch offers sell one potion per trade.
        ItemStack stack = new ItemStack(Items.f_42589_, 1);
        PotionUtils.m_43549_(stack, potion);
        return stack;
    }

    private static ItemStack createEnchantedBook(Enchantment enchantment, int level) {
        ItemStack stack = new ItemStack(Items.f_42690_, 1);
        // The enchantment is added to a fresh one-item stack; the level is passed as given,
        // without checks, e.g. 5 from the evoker offers.
        EnchantedBookItem.m_41153_(stack, new EnchantmentInstance(enchantment, level));
        return stack;
    }
}

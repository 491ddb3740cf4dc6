/*
 * Levelled mining tool whose level, progress, durability and area mode live in custom data
 * components on each stack. Static getters read these components and fall back to per-level
 * defaults. Every server inventory tick rebuilds the expected tool rules and the
 * Efficiency/Fortune levels from the stored level, and writes them only when they differ. After
 * any such write, the changed stack is pushed to the client. While held in the main hand at level
 * 4 or higher, the tool also keeps a short Haste effect topped up.
 */
package com.synevel.ultimatetool;

import com.synevel.ultimatetool.tool.UltimateToolLevel;
import com.synevel.ultimatetool.tool.UltimateToolTool;
import com.synevel.ultimatetool.tool.UltimateToolTooltip;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;

public class UltimateToolItem extends Item {
    public static final int MAX_LEVEL = 6;
    public static final int ULTIMATE_RADIUS = 10;
    public static final int ULTIMATE_DURABILITY_COST = 5000;
    public static final int ULTIMATE_COOLDOWN_MINUTES = 5;

    public UltimateToolItem(Properties properties) {
        // Every stack hides its enchantment list. Efficiency and Fortune are driven by the level,
        // and the visible tooltip comes from UltimateToolTooltip.
        super(properties
                // Nasconde gli incantamenti nel tooltip dell'item
                .component(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true)));
    }

    @Override
    public ItemStack getDefaultInstance() {
        // Seeds every custom component, so a fresh stack starts at level 1 with full level-1
        // durability (500) and 5×5 area mode.
        ItemStack stack = super.getDefaultInstance();
        stack.set(ModDataComponents.LEVEL.get(), 1);
        stack.set(ModDataComponents.LEVEL_PROGRESS.get(), 0);
        stack.set(ModDataComponents.TOTAL_BLOCKS_BROKEN.get(), 0);
        stack.set(ModDataComponents.DURABILITY.get(), getMaxDurability(1));
        stack.set(ModDataComponents.AREA_MODE_5X5.get(), true);
        return stack;
    }

    // Recupera un componente registrato con il livello attuale
    public static int getLevel(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.LEVEL.get(), 1);
    }

    public static int getLevelProgress(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.LEVEL_PROGRESS.get(), 0);
    }

    public static int getTotalBlocksBroken(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TOTAL_BLOCKS_BROKEN.get(), 0);
    }

    public static int getDurability(ItemStack stack) {
        // A stack without a stored value counts as fully repaired for its level, for example 3500
        // at level 3.
        return stack.getOrDefault(ModDataComponents.DURABILITY.get(), getMaxDurability(getLevel(stack)));
    }

    public static int getMaxDurability(int level) {
        return switch (level) {
            case 1 -> 500;
            case 2 -> 1500;
            case 3 -> 3500;
            case 4 -> 5000;
            case 5 -> 10000;
            case 6 -> 15000;
            // Levels outside 1 to 6 fall back to 1000.
            default -> 1000;
        };
    }

    public static int getRequiredBlocks(int level) {
        return switch (level) {
            case 1 -> 1000;
            case 2 -> 2500;
            case 3 -> 5000;
            case 4 -> 10000;
            case 5 -> 50000;
            // Level 6 and any other value yield 0, so the max level has no further block
            // requirement.
            default -> 0;
        };
    }

    public static boolean updateEnchantments(ItemStack stack,
                                                    HolderLookup.RegistryLookup<Enchantment> enchantmentLookup) {
        UltimateToolLevel toolLevel = UltimateToolLevel.fromLevel(getLevel(stack));
        Holder<Enchantment> efficiency = enchantmentLookup.getOrThrow(Enchantments.EFFICIENCY);
        Holder<Enchantment> fortune = enchantmentLookup.getOrThrow(Enchantments.FORTUNE);

        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // Only the two managed enchantments are compared; any other enchantment on the stack is
        // neither checked nor touched by the update below.
        boolean enchantmentsChanged = enchantments.getLevel(efficiency) != toolLevel.getEfficiency()
                || enchantments.getLevel(fortune) != toolLevel.getFortune();

        if (!enchantmentsChanged) {
            return false;
        }
        // Makes sure the component exists before EnchantmentHelper rewrites it.
        if (!stack.has(DataComponents.ENCHANTMENTS)) {
            stack.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        }
        // Imposta i livelli di Efficienza e Fortuna previsti per il livello del tool
        EnchantmentHelper.updateEnchantments(stack, mutable -> {
            mutable.set(efficiency, toolLevel.getEfficiency());
            mutable.set(fortune, toolLevel.getFortune());
        });
        // Returning true tells inventoryTick that the stack must be resent to the client.
        return true;
    }

    public static boolean updateToolComponent(ItemStack stack, ServerLevel level) {
        Registry<Block> blockLookup = level.registryAccess().lookupOrThrow(Registries.BLOCK);
        // The expected Tool is rebuilt from the block registry on each call and compared by
        // equals, so an unchanged stack costs no write.
        Tool expectedTool = UltimateToolTool.create(blockLookup);
        Tool currentTool = stack.get(DataComponents.TOOL);

        if (expectedTool.equals(currentTool)) {
            return false;
        }

        stack.set(DataComponents.TOOL, expectedTool);
        return true;
    }

    private static void updateHaste(Player player, int level) {
        int hasteAmplifier;
        // Level 5 and up gives amplifier 1 (Haste II); level 4 gives amplifier 0 (Haste I).
        if (level >= 5) {
            hasteAmplifier = 1;

        } else if (level >= 4) {
            hasteAmplifier = 0;

        } else {
            // Sotto il livello 4 nessun effetto Haste
            return;
        }

        MobEffectInstance currentEffect = player.getEffect(MobEffects.HASTE);
        if (currentEffect == null) {
            // The effect lasts only 2 ticks and is renewed only from inventoryTick, so it ends
            // almost at once after the tool leaves the main hand. The flags make it ambient, hide
            // its particles and keep its icon.
            player.addEffect(new MobEffectInstance(MobEffects.HASTE, 2, hasteAmplifier, true, false, true));
        } else if (currentEffect.getDuration() <= 2 && currentEffect.getAmplifier() != hasteAmplifier) {
            player.addEffect(new MobEffectInstance(MobEffects.HASTE, 2, hasteAmplifier, true, false, true));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
        UltimateToolTooltip.append(stack, context, tooltip);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(stack, level, owner, slot);
        // Only a server player owner is handled; for any other holder the stack gets no updates.
        if (!(owner instanceof ServerPlayer player)) {
            return;
        }
        // Mutazioni immediate tool e incantamenti custom nello slot dell'inventario
        boolean componentsChanged = updateToolComponent(stack, level);
        // Both updates run on every tick, and |= just merges their results.
        componentsChanged |= updateEnchantments(stack, level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT));

        // Controllare se il giocatore ha l'item in mano
        if (slot == EquipmentSlot.MAINHAND) {
            // Haste is applied before the early return, so it is refreshed even on ticks with no
            // component change.
            updateHaste(player, getLevel(stack));
        }

        if (!componentsChanged) {
            return;
        }
        // Sincronizza con il client l'inventario modificato
        player.getInventory().setChanged();
        // Marking the inventory and broadcasting the open menu sends the rewritten stack to the
        // owner's client.
        player.containerMenu.broadcastChanges();

        if (slot == EquipmentSlot.MAINHAND) {
            // The main-hand stack is also sent as an equipment packet for the player's entity id.
            // The copy gives the packet its own snapshot of the stack.
            player.connection.send(new ClientboundSetEquipmentPacket(player.getId(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.copy()))));
        }
    }
}

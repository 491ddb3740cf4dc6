// Stand-in for Minecraft's Player: two hands, sneaking, effects, and what the player sees printed.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean shiftKeyDown;

    public Player(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        // Held stacks are kept apart from the inventory here, while in the game the hands are
        // inventory slots.
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // This replaces any instance of the same effect, whereas the game merges it with the
        // existing one through update and may refuse it.
        effects.put(effect.getEffect(), effect);
        System.out.println("[effect] " + effect.getEffect() + " " + effect.getAmplifier());
        return true;
    }

    /** One tick of every effect: each that runs out is removed. */
    public void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message.getString());
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("[sound] " + sound.location());
    }
}

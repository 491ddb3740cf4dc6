/*
 * Mod entry point. It declares the four items and one creative tab through deferred registers, and
 * its constructor wires everything onto the event buses. The registers have to be attached to the
 * mod bus in the constructor, before registration runs, or their holders stay empty. The server
 * config, the config listener, the block-break handler and the command class are hooked up here
 * too.
 */
package com.synevel.ultimatetool;

import com.synevel.ultimatetool.event.BlockBreakHandler;
import com.synevel.ultimatetool.event.ConfigHandler;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Ultimatetool.MODID)
public class Ultimatetool {
    public static final String MODID = "ultimatetool";

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * The properties operator limits stacks to one tool, which keeps per-stack components such as
     * level and durability on a single item.
     */
    public static final DeferredHolder<Item, UltimateToolItem> ULTIMATE_TOOL = ITEMS.registerItem(
            "ultimate_tool",
            UltimateToolItem::new,
            // Un solo tool per stack
            properties -> properties.stacksTo(1)
    );

    /**
     * Both cores share RepairCoreItem; the boolean picks the quarter repair (false) or the full
     * repair (true).
     */
    public static final DeferredHolder<Item, RepairCoreItem> REPAIR_CORE_25 = ITEMS.registerItem("repair_core_25", properties -> new RepairCoreItem(properties, false));
    public static final DeferredHolder<Item, RepairCoreItem> REPAIR_CORE_100 = ITEMS.registerItem("repair_core_100", properties -> new RepairCoreItem(properties, true));
    public static final DeferredHolder<Item, UltimateToolCoreItem> ULTIMATE_TOOL_CORE = ITEMS.registerItem("ultimate_tool_core", UltimateToolCoreItem::new);
    /**
     * Registro delle creative mode tab, dal registry built-in vanilla
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ULTIMATE_TOOL_TAB = CREATIVE_MODE_TABS.register("ultimate_tool_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup." + MODID + ".ultimate_tool_tab"))

            // Icona del tab
            .icon(() -> new ItemStack(ULTIMATE_TOOL.get()))

            .displayItems((parameters, output) -> {
                // Entries appear in the tab in this accept order.
                output.accept(ULTIMATE_TOOL.get());
                output.accept(REPAIR_CORE_25.get());
                output.accept(REPAIR_CORE_100.get());
                output.accept(ULTIMATE_TOOL_CORE.get());
            })
            // Il Builder legge i params prodotti e ritorna un CreativeModeTab
            .build());

    public Ultimatetool(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);

        // Registered as a SERVER config, so its values are loaded on the server side.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);

        // ConfigHandler listens on the mod bus. Block breaks and commands are game events, so
        // their handlers go to NeoForge.EVENT_BUS. Registering a class subscribes its static
        // @SubscribeEvent methods.
        modEventBus.register(ConfigHandler.class);
        NeoForge.EVENT_BUS.register(BlockBreakHandler.class);

        NeoForge.EVENT_BUS.register(UltimateToolCommands.class);
    }
}

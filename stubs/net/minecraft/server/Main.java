// Stand-in for the game's dedicated server: loads one mod, then lets one player act through lines of text.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    static {
        // NeoForge's bus logs through log4j-api: the stand-in has no log4j-core, so its simple logger prints errors.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level, "Player");
    private final MinecraftServer server = new MinecraftServer();
    private final IEventBus modBus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final ModContainer container;
    private final Path configDir;

    public Main(String modClass, Path world) throws Exception {
        Class<?> mod = Class.forName(modClass);
        container = new ModContainer(mod.getAnnotation(Mod.class).value());
        try (var lang = new InputStreamReader(mod.getResourceAsStream("/assets/" + container.getModId() + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(lang).getAsJsonObject().entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
        mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        // One RegisterEvent is posted for all registries, whereas NeoForge posts a separate one
        // per registry.
        modBus.post(new RegisterEvent());
        configDir = world.resolve("serverconfig");
        loadConfigs(false);
        player.setPos(0, 64, 0);
        server.getPlayerList().getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(level.registryAccess());
        BuiltInRegistries.CREATIVE_MODE_TAB.listElements().map(Holder::value).forEach(tab -> System.out.println("[creative] " + tab.getDisplayName().getString() + ": "
                + tab.getDisplayItems(parameters).stream().map(item -> item.getName().getString()).collect(Collectors.joining(", "))));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main main = new Main(args[0], Path.of(args.length > 1 ? args[1] : "world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            main.execute(line);
        }
    }

    /** Runs one line: a /command or one of the verbs the README lists. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> give(words);
                case "fill" -> {
                    Block block = Block.byId(words[7]);
                    BlockPos from = pos(words, 1);
                    BlockPos to = pos(words, 4);
                    for (int x = from.getX(); x <= to.getX(); x++) {
                        for (int y = from.getY(); y <= to.getY(); y++) {
                            for (int z = from.getZ(); z <= to.getZ(); z++) {
                                level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
                            }
                        }
                    }
                }
                case "look" -> {
                    player.setXRot(Float.parseFloat(words[1]));
                    player.setDirection(Direction.valueOf(words[2].toUpperCase(Locale.ROOT)));
                }
                case "sneak" -> player.setShiftKeyDown(words[1].equals("on"));
                case "mine" -> mine(pos(words, 1));
                case "use" -> {
                    if (use(InteractionHand.MAIN_HAND) == InteractionResult.PASS) {
                        use(InteractionHand.OFF_HAND);
                    }
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "tooltip" -> {
                    ItemStack stack = player.getMainHandItem();
                    System.out.println("[tooltip] " + stack.getItem().getName().getString());
                    stack.getItem().appendHoverText(stack, level::registryAccess, stack.get(DataComponents.TOOLTIP_DISPLAY),
                            text -> System.out.println("[tooltip] " + text.getString()), TooltipFlag.NORMAL);
                }
                case "reload" -> loadConfigs(true);
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("unknown: " + line);
                    }
                    commands.execute(line.substring(1), new CommandSourceStack(player));
                }
            }
        } catch (Exception e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    private void loadConfigs(boolean reload) {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            modBus.post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    private void give(String[] words) {
        Item item = Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[1])), "unknown item: " + words[1]);
        ItemStack stack = item.getDefaultInstance();
        InteractionHand hand = InteractionHand.MAIN_HAND;
        for (int i = 2; i < words.length; i++) {
            if (words[i].equals("offhand")) {
                hand = InteractionHand.OFF_HAND;
            } else {
                String[] component = words[i].split("=", 2);
                set(stack, Objects.requireNonNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(component[0])), "unknown component: " + component[0]), component[1]);
            }
        }
        player.setItemInHand(hand, stack);
        player.sendSystemMessage(Component.literal("Gave 1 [" + item.getName().getString() + "] to " + player.getScoreboardName()));
    }

    private static <T> void set(ItemStack stack, DataComponentType<T> type, String value) {
        stack.set(type, type.codec().parse(value));
    }

    private void mine(BlockPos pos) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, PlayerInteractEvent.LeftClickBlock.Action.START)).isCanceled()) {
            return;
        }
        BlockState state = level.getBlockState(pos);
        // Every break starts from speed 1.0, while the game starts from the held tool's destroy
        // speed for that block. Here any speed above zero breaks the block at once, with no mining
        // time.
        if (NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, state, 1.0F)).getNewSpeed() > 0) {
            player.gameMode.destroyBlock(pos);
        } else {
            System.out.println("[world] " + state.getBlock() + " at " + pos + " cannot be mined");
        }
    }

    private InteractionResult use(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level, player, hand);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.getItemInHand(hand);
                if (!stack.isEmpty()) {
                    // Only the two held stacks get inventoryTick, whereas the game ticks every
                    // stack in the player's inventory.
                    stack.getItem().inventoryTick(stack, level, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                }
            }
            player.tickEffects();
            // Only the Post event is posted, while NeoForge also posts ServerTickEvent.Pre before
            // each server tick.
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }
    }

    private static BlockPos pos(String[] words, int start) {
        return new BlockPos(Integer.parseInt(words[start]), Integer.parseInt(words[start + 1]), Integer.parseInt(words[start + 2]));
    }
}

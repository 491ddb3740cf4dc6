/*
 * Plays the mod end to end on one server built once for the whole class, checking the tool's data
 * components, block counts in the world and the tagged lines the server prints. start writes a
 * config allowing stone and dirt into a temporary world, points System.out at the shared buffer
 * OUT and keeps the startup output. Every later step goes through run, which empties OUT, executes
 * command lines and returns what they printed. The server, world, player and config persist
 * between tests, so each test that places blocks uses its own height, and the tests that turn
 * sneaking on or rewrite the config undo that before they end.
 */
package com.synevel.ultimatetool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synevel.ultimatetool.event.ConfigHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the mod through the stand-in server, one server for the whole run. */
class UltimateToolTest {
    /**
     * Allows stone and dirt only, so obsidian and cobblestone serve as refused blocks; the config
     * test writes this text back when it finishes.
     */
    private static final String CONFIG = "allowedBlocks = [\"minecraft:stone\", \"minecraft:dirt\"]\n";
    /**
     * Shared by every test and never closed; run resets it before each batch of commands.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Main server;
    private static Path configFile;
    /**
     * Kept apart because the first run call resets OUT and would lose the creative-tab line
     * printed while the server starts.
     */
    private static String startup;

    @BeforeAll
    static void start(@TempDir Path world) throws Exception {
        // The file must exist under serverconfig before Main is built, so that the first config
        // load reads these two ids into ConfigHandler.
        configFile = world.resolve("serverconfig/ultimatetool-server.toml");
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, CONFIG);
        // Autoflush makes each printed line reach OUT before run reads the buffer.
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        server = new Main(Ultimatetool.class.getName(), world);
        startup = OUT.toString(StandardCharsets.UTF_8);
    }

    /** Runs the lines in the server and answers what they printed. */
    private static String run(String... lines) {
        // Without this reset the result would also hold the output of earlier commands and earlier
        // tests.
        OUT.reset();
        for (String line : lines) {
            server.execute(line);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /**
     * Read again on every call, because give, use and mining replace or change the stack in the
     * main hand.
     */
    private static ItemStack tool() {
        return server.player.getMainHandItem();
    }

    /**
     * Counts non-air blocks in the inclusive box, so a 5 by 1 by 5 layer gives at most 25.
     */
    private static int blocks(int x1, int y1, int z1, int x2, int y2, int z2) {
        int count = 0;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    count += server.level.getBlockState(new BlockPos(x, y, z)).isAir() ? 0 : 1;
                }
            }
        }
        return count;
    }

    @Test
    void loadsItemsIntoTheCreativeTabAndGivesALevelOneTool() {
        assertTrue(startup.contains("[creative] Ultimate Tool: Ultimate Tool, Quarter Repair Core, Full Repair Core, Ultimate Tool Core"));
        assertTrue(run("give ultimatetool:ultimate_tool").contains("[chat] Gave 1 [Ultimate Tool] to Player"));
        assertEquals(1, UltimateToolItem.getLevel(tool()));
        // A fresh tool starts at level 1 with 500 durability, the level-1 maximum.
        assertEquals(500, UltimateToolItem.getDurability(tool()));
    }

    @Test
    void miningAnAllowedBlockCountsAndLevelsUpKeepingTheDurabilityRatio() {
        // Two stone blocks and a level-1 tool at half durability, two blocks short of the 1000
        // needed for level 2.
        run("fill 0 10 0 1 10 0 minecraft:stone", "give ultimatetool:ultimate_tool ultimatetool:durability=250 ultimatetool:level_progress=998");
        assertTrue(run("mine 0 10 0").contains("[world] broke minecraft:stone at 0 10 0"));
        // Each mined block costs one durability: 250 becomes 249.
        assertEquals(249, UltimateToolItem.getDurability(tool()));
        assertEquals(999, UltimateToolItem.getLevelProgress(tool()));
        assertEquals(1, UltimateToolItem.getTotalBlocksBroken(tool()));

        // The second block brings progress to 1000, which raises the level and resets progress to
        // 0.
        String out = run("mine 1 10 0");
        assertTrue(out.contains("[chat] Ultimate Tool reached level 2!") && out.contains("[sound] minecraft:entity.player.levelup"));
        assertEquals(2, UltimateToolItem.getLevel(tool()));
        assertEquals(0, UltimateToolItem.getLevelProgress(tool()));
        // After the second block 248 of 500 is left; keeping that ratio at a maximum three times
        // as large gives 248 × 3 = 744.
        assertEquals(744, UltimateToolItem.getDurability(tool()));
    }

    @Test
    void refusesBlocksOutsideTheListAndAnyBlockWithADepletedTool() {
        run("fill 0 20 0 0 20 0 minecraft:obsidian", "fill 1 20 0 1 20 0 minecraft:stone", "give ultimatetool:ultimate_tool");
        // Obsidian is not in CONFIG, so the break is refused.
        assertTrue(run("mine 0 20 0").contains("[world] minecraft:obsidian at 0 20 0 cannot be mined"));
        // A refused block costs no durability.
        assertEquals(500, UltimateToolItem.getDurability(tool()));

        run("give ultimatetool:ultimate_tool ultimatetool:durability=0");
        String out = run("mine 1 20 0", "mine 1 20 0");
        // Both the obsidian and the stone are still there, so the depleted tool mined nothing.
        assertEquals(2, blocks(0, 20, 0, 1, 20, 0));
        // Splitting with limit -1 keeps trailing empty pieces, so a message at the very end still
        // counts; the message is printed once although mining was tried twice.
        assertEquals(1, out.split("\\[overlay\\] The tool has no durability left", -1).length - 1);
        assertTrue(out.contains("[particles] minecraft:smoke"));
    }

    @Test
    void minesAnAreaAcrossTheFacingAtLevelsFiveAndSix() {
        // Looking straight down at level 5 mines a 3×3 square of the 5×5 layer: 25 − 9 = 16 blocks
        // remain and 10000 − 9 = 9991 durability is left.
        run("sneak off", "look 90 north", "fill -2 30 -2 2 30 2 minecraft:stone", "give ultimatetool:ultimate_tool ultimatetool:level=5 ultimatetool:durability=10000", "mine 0 30 0");
        assertEquals(16, blocks(-2, 30, -2, 2, 30, 2));
        assertEquals(9991, UltimateToolItem.getDurability(tool()));

        // Facing north with a level gaze, the square lies across x and y on the wall at z 5,
        // centred on the mined block.
        run("look 0 north", "fill -2 40 5 2 44 5 minecraft:stone", "mine 0 42 5");
        assertEquals(0, blocks(-1, 41, 5, 1, 43, 5));
        assertEquals(16, blocks(-2, 40, 5, 2, 44, 5));

        // The layer is refilled, and at level 6 the default 5×5 mode clears all 25 blocks.
        run("look 90 north", "fill -2 30 -2 2 30 2 minecraft:stone", "give ultimatetool:ultimate_tool ultimatetool:level=6", "mine 0 30 0");
        assertEquals(0, blocks(-2, 30, -2, 2, 30, 2));

        // Toggling to 3×3 makes the next mining leave 16 of 25 blocks again.
        assertTrue(run("/ultimatearea").contains("[chat] Mining mode: 3×3"));
        run("fill -2 30 -2 2 30 2 minecraft:stone", "mine 0 30 0");
        assertEquals(16, blocks(-2, 30, -2, 2, 30, 2));
    }

    @Test
    void ultimateAreaNeedsTheToolAtLevelSix() {
        run("give ultimatetool:ultimate_tool_core");
        // With the core in the main hand the command is refused.
        assertTrue(run("/ultimatearea").contains("[chat] Hold the Ultimate Tool in your main hand"));
        run("give ultimatetool:ultimate_tool ultimatetool:level=5");
        assertTrue(run("/ultimatearea").contains("[chat] The mining mode can be changed only at level 6"));
        // The default is false, so this proves the flag is still true after the refused toggle at
        // level 5.
        assertTrue(tool().getOrDefault(ModDataComponents.AREA_MODE_5X5.get(), false));
    }

    @Test
    void ultimateClearsTheSphereOnceThenCoolsDown() {
        // A 7×7×7 stone cube of 343 blocks has obsidian at its centre and a dirt block 11 blocks
        // away, outside the radius of 10; sneaking is needed for the ultimate.
        run("fill -3 50 -3 3 56 3 minecraft:stone", "fill 0 53 0 0 53 0 minecraft:obsidian", "fill 0 53 11 0 53 11 minecraft:dirt",
                "give ultimatetool:ultimate_tool ultimatetool:level=6 ultimatetool:durability=15000", "sneak on");
        // With the ultimate off, sneaking on obsidian neither charges nor breaks anything.
        String off = run("/ultimate off", "mine 0 53 0", "tick 4");
        assertFalse(off.contains("[particles] minecraft:end_rod"));
        assertEquals(343, blocks(-3, 50, -3, 3, 56, 3));

        // With it on, three ticks after mining the charge has started and the cube is still whole.
        String on = run("/ultimate on", "mine 0 53 0", "tick 3");
        assertTrue(on.contains("[particles] minecraft:end_rod"));
        assertEquals(343, blocks(-3, 50, -3, 3, 56, 3));
        // The ultimate fires on the fourth tick.
        String fired = run("tick");
        assertTrue(fired.contains("[sound] minecraft:entity.generic.explode") && fired.contains("[particles] minecraft:portal"));
        // The whole cube lies within radius 10 (its farthest corner is about 5.2 blocks away), so
        // only the obsidian, which is not allowed, remains.
        assertEquals(1, blocks(-3, 50, -3, 3, 56, 3));
        // The dirt is allowed but lies outside the sphere.
        assertEquals(1, blocks(0, 53, 11, 0, 53, 11));
        // The cost is a flat 5000 durability, not one per block: 15000 − 5000 = 10000.
        assertEquals(10000, UltimateToolItem.getDurability(tool()));
        // 343 − 1 obsidian = 342 blocks broken.
        assertEquals(342, UltimateToolItem.getTotalBlocksBroken(tool()));

        assertTrue(run("mine 0 53 0").contains("[overlay] Ultimate on cooldown: "));
        // 4999 is one below the ultimate's cost of 5000.
        run("give ultimatetool:ultimate_tool ultimatetool:level=6 ultimatetool:durability=4999");
        // Sneaking is turned off here because the player is shared with the other tests.
        String error = run("mine 0 53 0", "sneak off");
        assertTrue(error.contains("[overlay] Not enough durability for the ultimate") && error.contains("[sound] minecraft:block.note_block.bass"));
    }

    @Test
    void repairCoresInTheOffHandRepairTheTool() {
        // A quarter core adds 125, a quarter of 500: 100 + 125 = 225, and the core is used up.
        run("give ultimatetool:ultimate_tool ultimatetool:durability=100", "give ultimatetool:repair_core_25 offhand", "use");
        assertEquals(225, UltimateToolItem.getDurability(tool()));
        assertTrue(server.player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());

        assertTrue(run("give ultimatetool:repair_core_100 offhand", "use").contains("[overlay] Tool repaired: 500 / 500"));
        assertTrue(server.player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());

        // On a full tool the core is refused and kept.
        assertTrue(run("give ultimatetool:repair_core_25 offhand", "use").contains("[overlay] The tool is already at full durability"));
        assertFalse(server.player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());

        // The core given last is held in the main hand, so there is no tool to repair and the
        // off-hand core is kept.
        assertTrue(run("give ultimatetool:ultimate_tool_core", "use").contains("[overlay] Hold the Ultimate Tool in your main hand"));
        assertFalse(server.player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
    }

    @Test
    void tooltipShowsLevelProgressDurabilityAndTheUltimateAtLevelSix() {
        String level1 = run("give ultimatetool:ultimate_tool", "tooltip");
        // The threshold of 1000 is shown with a dot as the thousands separator; level 1 shows no
        // mining mode or radius.
        assertTrue(level1.contains("[tooltip] Level 1\n[tooltip] Progress: 0 / 1.000 blocks") && level1.contains("[tooltip] Durability: 500 / 500"));
        assertFalse(level1.contains("Mining mode") || level1.contains("Radius"));

        String level6 = run("give ultimatetool:ultimate_tool ultimatetool:level=6", "tooltip");
        assertTrue(level6.contains("[tooltip] Maximum level reached") && level6.contains("[tooltip] Mining mode: 5×5"));
        // At level 6 the tooltip shows the radius of 10 and the 5000 cost that the ultimate test
        // relies on.
        assertTrue(level6.contains("[tooltip] Radius: 10 blocks") && level6.contains("[tooltip] Cost: 5.000 durability"));
    }

    @Test
    void tickingSetsEnchantmentsToolRulesAndHaste() {
        run("fill 0 60 0 0 60 0 minecraft:stone", "fill 1 60 0 1 60 0 minecraft:obsidian", "give ultimatetool:ultimate_tool ultimatetool:level=4");
        // A tick sends the updated equipment to the client.
        assertTrue(run("tick").contains("[packet] ClientboundSetEquipmentPacket"));
        ItemEnchantments enchantments = tool().get(DataComponents.ENCHANTMENTS);
        var lookup = server.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // At level 4 the tool carries Efficiency 5 and Fortune 4.
        assertEquals(5, enchantments.getLevel(lookup.getOrThrow(Enchantments.EFFICIENCY)));
        assertEquals(4, enchantments.getLevel(lookup.getOrThrow(Enchantments.FORTUNE)));
        // The tool rule's block list follows the allow-list, so it holds stone and not obsidian.
        var rules = tool().get(DataComponents.TOOL).rules().get(0).blocks().contents();
        assertTrue(rules.contains(Block.byId("stone").builtInRegistryHolder()));
        assertFalse(rules.contains(Block.byId("obsidian").builtInRegistryHolder()));
        assertEquals(0, server.player.getEffect(MobEffects.HASTE).getAmplifier());

        run("give ultimatetool:ultimate_tool ultimatetool:level=5", "tick");
        assertEquals(1, server.player.getEffect(MobEffects.HASTE).getAmplifier());
    }

    @Test
    void allowListComesFromTheConfigFileAndFollowsReload() throws Exception {
        assertEquals(Set.of("minecraft:stone", "minecraft:dirt"), ConfigHandler.getAllowedBlocks());
        run("fill 0 70 0 0 70 0 minecraft:cobblestone", "give ultimatetool:ultimate_tool");
        // Cobblestone is refused under the starting list.
        assertTrue(run("mine 0 70 0").contains("cannot be mined"));
        try {
            Files.writeString(configFile, "allowedBlocks = [\"minecraft:cobblestone\"]\n");
            // Reloading after the file changes lets the same block be mined.
            assertTrue(run("reload", "mine 0 70 0").contains("[world] broke minecraft:cobblestone at 0 70 0"));
            // The reloaded list replaces the old one rather than adding to it.
            assertFalse(ConfigHandler.isBlockAllowed("minecraft:stone"));
        } finally {
            // Restored in finally so the tests that run after this one, on the same server, still
            // see stone and dirt allowed.
            Files.writeString(configFile, CONFIG);
            run("reload");
        }
    }
}

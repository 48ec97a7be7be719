/*
 * Runs the plugin end to end against an in-process server that the test steers. Each test gets a
 * new world, a new player and a fresh temporary folder; the plugin is loaded from that folder and
 * enabled before each test and disabled after it. place gets a device by its command and places
 * slot 0's item. seconds advances the server 20 ticks per second, so devices tick through the
 * plugin's own scheduled task.
 */
package com.MT.xxxtrigger50xxx;

import static com.MT.xxxtrigger50xxx.Devices.Device.LiquidType.*;
import static com.MT.xxxtrigger50xxx.Devices.Device.LiquidType.WATER;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Liquids.*;
import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DevicesTest {

	/**
	 * Each world needs a new name: Device.getLocation looks worlds up by name, and an earlier
	 * test's world with the same name would be found first.
	 */
	static int worlds;
	World world = new World("w" + worlds++);
	Player player = new Player(new Location(world, 0, 64, -20));
	JavaPlugin plugin;
	@TempDir
	File folder;

	@BeforeEach
	void enable() throws Exception {
		plugin = Bukkit.getServer().getPluginManager().loadPlugin(folder);
		Bukkit.getServer().getPluginManager().enablePlugin(plugin);
	}

	@AfterEach
	void disable() {
		Bukkit.getServer().getPluginManager().disablePlugin(plugin);
	}

	void oil(boolean oil) {
		world.getChunkAt(0, 0).getPersistentDataContainer().set(new NamespacedKey(plugin, "OilChunk"), PersistentDataType.BOOLEAN, oil);
	}

	Block at(int x, int y) {
		return world.getBlockAt(x, y, 0);
	}

	FurnaceInventory inv(int x, int y) {
		return ((Furnace) at(x, y).getState()).getInventory();
	}

	String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	Device place(String name, int x, int y) throws Exception {
		player.performCommand("device " + name);
		player.place(player.getInventory().getItem(0), at(x, y));
		// Emptied so the next command's item lands in slot 0 again.
		player.getInventory().setItem(0, null);
		return Device.getDevice(at(x, y).getLocation());
	}

	void seconds(int seconds) {
		Bukkit.getServer().tick(seconds * 20);
	}

	@Test
	void commandGivesTheItemElseUsage() {
		player.performCommand("device Steam Engine");
		assertEquals(MineItems.goldBold() + "Steam Engine", name(player.getInventory().getItem(0)));
		assertEquals("- Convert steam into power.", player.getInventory().getItem(0).getItemMeta().getLore().get(1));
		assertFalse(plugin.onCommand(player, plugin.getCommand("device"), "device", new String[0]));
	}

	@Test
	void placedDevicesAreSavedAndLoadedAndBreakingDropsTheirItem() throws Exception {
		place("Boiler", 3, 64).addLiquid(WATER, 40);
		place("Pump", 100, 64);
		assertTrue(LiquidUtil.hasBeenScanned(at(100, 64).getChunk()));
		assertFalse(LiquidUtil.determineOil(at(100, 64)));
		// The boiler's 40 water has to survive disable, which saves and empties the list, and
		// enable, which reads the list back.
		disable();
		assertEquals(List.of(), Device.getDevices());
		enable();
		assertEquals(40, Device.getDevice(at(3, 64).getLocation()).getStoredLiquid(WATER));
		// Breaking drops exactly one item: the named pump item, not a plain block.
		player.breakBlock(at(100, 64));
		assertNull(Device.getDevice(at(100, 64).getLocation()));
		assertEquals(1, world.drops.size());
		assertEquals(MineItems.goldBold() + "Pump", name(world.drops.get(0)));
	}

	@Test
	void rightClickOpensScreensAndOnlyClickableSlotsClick() throws Exception {
		Inventory screen = place("Pump", 0, 64).getInventory();
		player.rightClick(at(0, 64));
		// The pump's screen uses a UI, so the right-click opened it; slot 13 is emptied, and the
		// next tick's refresh, with a viewer present, puts the info item back.
		screen.setItem(13, null);
		seconds(1);
		assertEquals(MineItems.goldBold() + "Device Info", name(screen.getItem(13)));
		assertFalse(player.click(screen, 13));
		place("Boiler", 3, 64);
		// The boiler opens its own furnace screen, where slot 1 clicks and slot 2 does not; the
		// refinery is not openable, so the player keeps viewing the boiler.
		player.rightClick(at(3, 64));
		assertFalse(player.click(inv(3, 64), 2));
		assertTrue(player.click(inv(3, 64), 1));
		assertTrue(player.click(player.getInventory(), 0));
		place("Oil Refinery", 6, 64);
		player.rightClick(at(6, 64));
		assertEquals(List.of(player), inv(3, 64).getViewers());
	}

	@Test
	void pumpSendsWaterOrOilWhenPoweredElseSaysWhy() throws Exception {
		oil(false);
		// Material.WATER is spelled out because the single-static import of LiquidType.WATER
		// shadows the on-demand Material import.
		at(0, 63).setType(Material.WATER);
		for (int x = 0; x < 3; x++) {
			at(x, 65).setType(DIORITE_WALL);
		}
		at(3, 65).setType(POLISHED_DIORITE);
		Device pump = place("Pump", 0, 64);
		// Boiler a is below the polished block that ends the wall run, boiler b is east of it and
		// the refinery is above it.
		Device a = place("Boiler", 3, 64);
		Device b = place("Boiler", 4, 65);
		Device refinery = place("Oil Refinery", 3, 66);
		seconds(3);
		assertEquals(0, a.getStoredLiquid(WATER));
		// Unpowered, the pump sent nothing. With 30 power, three seconds later boiler b holds 50
		// water and the grid has dropped to 24.
		pump.getGrid().addPower(pump, 30);
		seconds(3);
		assertEquals(50, b.getStoredLiquid(WATER));
		assertEquals(24, pump.getGrid().getPower());
		at(0, 63).setType(AIR);
		seconds(3);
		assertEquals("No water beneath pump", pump.getFailReason());
		at(0, 63).setType(Material.WATER);
		at(0, 65).setType(AIR);
		seconds(3);
		assertEquals("No connected pipe (Diorite Wall) above", pump.getFailReason());
		at(0, 65).setType(DIORITE_WALL);
		// With oil flagged and stone below, oil reaches only the refinery, which fills to 100.
		oil(true);
		at(0, 63).setType(STONE);
		seconds(3);
		assertEquals(100, refinery.getStoredLiquid(OIL));
		assertEquals(50, a.getStoredLiquid(WATER));
	}

	@Test
	void boilerBurnsCoalIntoSteamForTheEngineWhoseGrindstonesAddPower() throws Exception {
		Boiler boiler = (Boiler) place("Boiler", 3, 64);
		// Two coal and 100 water: after three seconds one coal is used, water is down to 40 and
		// steam is at 18; by seven seconds steam is at its cap of 100.
		boiler.addLiquid(WATER, 100);
		inv(3, 64).setFuel(new ItemStack(COAL, 2));
		player.rightClick(at(3, 64));
		seconds(3);
		assertEquals(1, inv(3, 64).getFuel().getAmount());
		assertEquals(40, boiler.getStoredLiquid(WATER));
		assertEquals(MineUtil.colon("Stored Steam", "18/100"), inv(3, 64).getItem(2).getItemMeta().getLore().get(1));
		seconds(4);
		assertEquals(100, boiler.steam);
		at(4, 64).setType(ANDESITE_WALL);
		at(5, 64).setType(POLISHED_ANDESITE);
		Device engine = place("Steam Engine", 5, 65);
		new Player(new Location(world, 5, 65, 3)).openInventory(inv(5, 65));
		seconds(1);
		assertEquals(95, engine.getStoredLiquid(STEAM));
		assertEquals(MineUtil.colon("Steam", "100/100"), inv(5, 65).getItem(2).getItemMeta().getLore().get(0));
		assertEquals(3, engine.getGrid().getPower());
		// Each grindstone beside the engine raises the grid's power: 3 with none, 9 with one, 19
		// with two.
		at(6, 65).setType(GRINDSTONE);
		seconds(1);
		assertEquals(9, engine.getGrid().getPower());
		at(4, 65).setType(GRINDSTONE);
		seconds(1);
		assertEquals(19, engine.getGrid().getPower());
	}

	@Test
	void pipesCarryOneWallKindToDevicesAtItsJunctions() throws Exception {
		Device boiler = place("Boiler", 5, 64);
		assertEquals(Set.of(), LiquidUtil.getConnectedDevices(at(0, 64), WATER));
		for (int x = 1; x < 5; x++) {
			at(x, 64).setType(DIORITE_WALL);
		}
		assertEquals(Set.of(), LiquidUtil.getConnectedDevices(at(0, 64), WATER));
		// Walls alone, or a polished block of another kind at the boiler, connect nothing; only
		// polished diorite beside the boiler ends the run there.
		at(4, 64).setType(POLISHED_ANDESITE);
		assertEquals(Set.of(), LiquidUtil.getConnectedDevices(at(0, 64), WATER));
		at(4, 64).setType(POLISHED_DIORITE);
		assertEquals(Set.of(boiler), LiquidUtil.getConnectedDevices(at(0, 64), WATER));
	}

	@Test
	void gridsJoinDevicesInRangeAndRegroupWhenOneIsBroken() throws Exception {
		Device a = place("Boiler", 0, 64);
		Device b = place("Boiler", 10, 64);
		a.getGrid().addPower(a, 4);
		b.getGrid().addPower(b, 6);
		// Boilers 10 apart stay apart, but one at 5 bridges both, so a boiler's range is 5 to 9;
		// the two grids' 4 and 6 power sum to 10.
		place("Boiler", 5, 64);
		assertEquals(10, b.getGrid().getPower());
		assertEquals(3, a.getGrid().gridSize());
		player.breakBlock(at(5, 64));
		assertEquals(1, b.getGrid().gridSize());
		// A pump and an engine 10 apart share a grid; a pump 11 from the engine and 21 from the
		// other pump stands alone.
		Device pump = place("Pump", 20, 64);
		place("Steam Engine", 30, 64);
		assertEquals(2, pump.getGrid().gridSize());
		assertEquals(1, place("Pump", 41, 64).getGrid().gridSize());
	}

}

// The example: does the server's part through the stand-in in stubs/.
import static org.bukkit.Material.*;

import com.MT.xxxtrigger50xxx.Devices.Device;
import java.io.File;
import org.bukkit.*;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		PluginManager plugins = Bukkit.getServer().getPluginManager();
		File folder = new File("plugins/Devices");
		// Removes a save an earlier run may have left, so the device list starts empty and get(0)
		// below is the pump.
		new File(folder, "devices.dat").delete();
		World world = new World("world");
		Player player = new Player(new Location(world, 0, 64, -20));
		JavaPlugin plugin = plugins.loadPlugin(folder);
		plugins.enablePlugin(plugin);
		// Rolled for oil already, without oil, so the pump pulls water.
		world.getChunkAt(0, 0).getPersistentDataContainer().set(new NamespacedKey(plugin, "OilChunk"), PersistentDataType.BOOLEAN, false);
		// Along x: pump at 0 over water, pipes over it to the boiler at 3 and on to the engine at 7.
		world.getBlockAt(0, 63, 0).setType(WATER);
		// Index is x: diorite walls at y 65 lead from over the pump to polished diorite over the
		// boiler at x 3. From x 4 on, at y 64, andesite walls and polished andesite lead to the
		// engine's empty spot at x 7, with a grindstone at x 8.
		Material[] pipes = { DIORITE_WALL, DIORITE_WALL, DIORITE_WALL, POLISHED_DIORITE,
				ANDESITE_WALL, ANDESITE_WALL, POLISHED_ANDESITE, AIR, GRINDSTONE };
		for (int x = 0; x < pipes.length; x++) {
			world.getBlockAt(x, x < 4 ? 65 : 64, 0).setType(pipes[x]);
		}
		String[] names = { "Pump", "Boiler", "Steam Engine" };
		int[] xs = { 0, 3, 7 };
		for (int i = 0; i < 3; i++) {
			player.performCommand("device " + names[i]);
			// Slot i is taken to hold the item from the i-th command.
			player.place(player.getInventory().getItem(i), world.getBlockAt(xs[i], 64, 0));
		}
		Furnace boiler = (Furnace) world.getBlockAt(3, 64, 0).getState();
		boiler.getInventory().setFuel(new ItemStack(COAL, 4));
		// 1200 ticks make one minute; the plugin's task runs every 20 ticks, so each device ticks
		// 60 times.
		Bukkit.getServer().tick(60 * 20);
		Device pump = Device.getDevices().get(0);
		System.out.println("After a minute: coal " + boiler.getInventory().getFuel().getAmount() + " of 4, grid power "
				+ pump.getGrid().getPower() + ", pump fail reason: " + pump.getFailReason());
		print();
		plugins.disablePlugin(plugin);
		// Disable saves the list and clears it; enable loads it into new grids, since grids are
		// transient, so liquids carry over but grid power restarts at zero.
		plugins.enablePlugin(plugins.loadPlugin(folder));
		System.out.println("After disable and enable:");
		print();
	}

	static void print() {
		for (Device d : Device.getDevices()) {
			System.out.println(d.getClass().getSimpleName() + ": water "
					+ d.getStoredLiquid(Device.LiquidType.WATER) + ", steam " + d.getStoredLiquid(Device.LiquidType.STEAM));
		}
	}
}

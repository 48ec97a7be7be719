/*
 * Traces pipe networks built from wall blocks and finds the devices they feed, and also keeps a
 * per-chunk oil flag. getConnectedDevices starts from each pipe wall touching the source block and
 * floods outward through blocks of that wall's material or its matching polished junction
 * material. Devices are collected only beside junction blocks, and only when they accept the
 * requested liquid. The oil flag is stored in each chunk's persistent data container under one
 * key; determineOil rolls it once, and hasBeenScanned and hasOil read it.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.MineMain;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.persistence.PersistentDataType;

public class LiquidUtil {
	
	public static HashSet<Device> getConnectedDevices(Block source, Device.LiquidType liquidType){
		HashSet<Device> attachedDevices = new HashSet<Device>();
		
		ArrayList<BlockFace> faces = new ArrayList<BlockFace>();
		faces.add(BlockFace.UP);
		faces.add(BlockFace.DOWN);
		faces.add(BlockFace.EAST);
		faces.add(BlockFace.WEST);
		faces.add(BlockFace.NORTH);
		faces.add(BlockFace.SOUTH);
		
		// Shared across all six starting faces, so a network reached from two sides of the source
		// is not walked twice. The work list, by contrast, is cleared for each face.
		HashSet<Block> scannedPiping = new HashSet<Block>();
		ArrayList<Block> unscannedPiping = new ArrayList<Block>();
		for(BlockFace face : faces){
			Block sourceBlock = source.getRelative(face);
			// Only a wall can start a search. A junction block touching the source is not a pipe
			// block and is ignored here.
			if(isPipeBlock(sourceBlock)){
				Material wallMat = sourceBlock.getType();
				// Fixed for each starting face, so a network only continues through blocks of one
				// family. A granite wall meeting an andesite wall is a boundary.
				Material junctionMat = getJunctionMaterial(wallMat);
				unscannedPiping.clear();
				unscannedPiping.add(sourceBlock);
				
				// Limit for each starting face. It is checked only after a whole batch is
				// processed, so a large batch can drive the count below zero before the loop
				// stops.
				int maxScans = 100;
				while(unscannedPiping.size() > 0){
					// Iterates over a copy because the loop removes from the list and checkFace
					// adds to it. Blocks added during this pass form the next batch.
					for(Block block : new ArrayList<Block>(unscannedPiping)){
						scannedPiping.add(block);
						unscannedPiping.remove(block);
						
						// Side Checks:
						addCardinalPipes(block, unscannedPiping, scannedPiping, attachedDevices, liquidType, wallMat, junctionMat);
						maxScans--;
					}
					if(maxScans <= 0){
						break;
					}
				}
			}
		}
		
		return attachedDevices;
	}
	
	private static Material getJunctionMaterial(Material mat){
		if(mat.equals(Material.ANDESITE_WALL)){
			return Material.POLISHED_ANDESITE;
		} else if(mat.equals(Material.GRANITE_WALL)){
			return Material.POLISHED_GRANITE;
		} else {
			// Diorite walls, and any other material, map to polished diorite.
			return Material.POLISHED_DIORITE;
		}
	}
	
	private static void addCardinalPipes(Block block, ArrayList<Block> unscannedPiping,
			HashSet<Block> scannedPiping, HashSet<Device> attachedDevices, Device.LiquidType liquidType, Material wallMat, Material junction){
		checkFace(block, unscannedPiping, BlockFace.UP, scannedPiping, attachedDevices, liquidType, wallMat, junction);
		checkFace(block, unscannedPiping, BlockFace.DOWN, scannedPiping, attachedDevices, liquidType, wallMat, junction);
		checkFace(block, unscannedPiping, BlockFace.EAST, scannedPiping, attachedDevices, liquidType, wallMat, junction);
		checkFace(block, unscannedPiping, BlockFace.WEST, scannedPiping, attachedDevices, liquidType, wallMat, junction);
		checkFace(block, unscannedPiping, BlockFace.NORTH, scannedPiping, attachedDevices, liquidType, wallMat, junction);
		checkFace(block, unscannedPiping, BlockFace.SOUTH, scannedPiping, attachedDevices, liquidType, wallMat, junction);
	}
	
	private static void checkFace(Block block, ArrayList<Block> unscannedPiping, BlockFace face, 
			HashSet<Block> scannedPiping, HashSet<Device> attachedDevices, Device.LiquidType liquidType, Material wallMat, Material junctionType){
		Block scanTarget = block.getRelative(face);
		Material scanType = scanTarget.getType();
		// Only the scanned set is checked, so a block may be queued more than once before it is
		// scanned.
		if((scanType.equals(wallMat) || scanType.equals(junctionType)) && !scannedPiping.contains(scanTarget)) {
			unscannedPiping.add(scanTarget);
		}
		// Junctions are the only blocks whose six neighbours are searched for devices, so a device
		// touching only a plain wall stays unconnected.
		if(scanType.equals(junctionType)) {
			// check for device
			checkConnectedDevice(scanTarget, BlockFace.UP, attachedDevices, liquidType);
			checkConnectedDevice(scanTarget, BlockFace.DOWN, attachedDevices, liquidType);
			checkConnectedDevice(scanTarget, BlockFace.EAST, attachedDevices, liquidType);
			checkConnectedDevice(scanTarget, BlockFace.WEST, attachedDevices, liquidType);
			checkConnectedDevice(scanTarget, BlockFace.NORTH, attachedDevices, liquidType);
			checkConnectedDevice(scanTarget, BlockFace.SOUTH, attachedDevices, liquidType);
		}
	}
	
	private static void checkConnectedDevice(Block block, BlockFace face, HashSet<Device> attachedDevices, Device.LiquidType liquidType){
		Device device = Device.getDevice(block.getRelative(face).getLocation());
		if(device != null){
			if(device.acceptsLiquid(liquidType)){
				if(!attachedDevices.contains(device)){
					attachedDevices.add(device);
				}
			}
		}
	}
	
	/**
	 * Created when the class loads, which calls MineMain.getPlugin().
	 */
	private static NamespacedKey oilKey = new NamespacedKey(MineMain.getPlugin(), "OilChunk");
	public static boolean hasBeenScanned(Chunk chunk) {
		// True once determineOil has stored either result for this chunk.
		return chunk.getPersistentDataContainer().has(oilKey);
	}
	
	public static boolean hasOil(Chunk chunk) {
		// Chunks that were never rolled count as having no oil.
		if(chunk.getPersistentDataContainer().has(oilKey)) {
			return chunk.getPersistentDataContainer().get(oilKey, PersistentDataType.BOOLEAN);
		}
		return false;
	}
	
	public static boolean determineOil(Block fromBlock) {
		Chunk chunk = fromBlock.getChunk();
		// Rolls only for a chunk with no stored value, so each chunk's result is fixed by its
		// first call.
		if(!chunk.getPersistentDataContainer().has(oilKey)) {
			int chance = 5;
			if(TUMaths.rollRange(0, 99) <= chance) {
				chunk.getPersistentDataContainer().set(oilKey, PersistentDataType.BOOLEAN, true);
				return true;
			} else {
				chunk.getPersistentDataContainer().set(oilKey, PersistentDataType.BOOLEAN, false);
			}
		}
		
		// Also reached for a chunk already rolled as oil, so true is returned only on the call
		// that first marks it.
		return false;
	}
	
	/**
	 * Junction blocks do not count as pipe blocks here.
	 */
	public static boolean isPipeBlock(Block block){
		if(block.getType().equals(Material.DIORITE_WALL) ||
			block.getType().equals(Material.ANDESITE_WALL) ||
			block.getType().equals(Material.GRANITE_WALL)){
			return true;
		}
		return false;
	}
	
}

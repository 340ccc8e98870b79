/*
 * Fixed layout data for one mainboard, set once in the constructor: its socket, the one RAM
 * generation it takes, and how many CPU, RAM, native card, drive, fan and supply slots it offers.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

public class MainboardItem extends Item {

    private final CpuSocket socket;
    private final int cpuSlots;
    private final RamGeneration ramGeneration;
    private final int ramSlots;
    private final int nativeGpuSlots;
    private final int storageSlots;
    private final int fanSlots;
    private final int psuSlots;

    /**
     * The six counts are plain ints in a fixed order, so swapping two still compiles; ModItems
     * shows the order with worked values.
     */
    public MainboardItem(Properties properties, CpuSocket socket, int cpuSlots, RamGeneration ramGeneration,
            int ramSlots, int nativeGpuSlots, int storageSlots, int fanSlots, int psuSlots) {
        super(properties);
        this.socket = socket;
        this.cpuSlots = cpuSlots;
        this.ramGeneration = ramGeneration;
        this.ramSlots = ramSlots;
        this.nativeGpuSlots = nativeGpuSlots;
        this.storageSlots = storageSlots;
        this.fanSlots = fanSlots;
        this.psuSlots = psuSlots;
    }

    public CpuSocket getSocket() {
        return socket;
    }

    public int getCpuSlots() {
        return cpuSlots;
    }

    public int getRamSlots() {
        return ramSlots;
    }

    public int getNativeGpuSlots() {
        return nativeGpuSlots;
    }

    public int getStorageSlots() {
        return storageSlots;
    }

    public int getFanSlots() {
        return fanSlots;
    }

    public int getPsuSlots() {
        return psuSlots;
    }

    /** True for RAM of the board's own generation. */
    public boolean supportsRam(RamGeneration generation) {
        // Plain enum identity; the stored generation has no getter, so this is the only way to
        // test it.
        return generation == ramGeneration;
    }
}

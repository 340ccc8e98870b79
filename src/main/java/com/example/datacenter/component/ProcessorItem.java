/*
 * Fixed data for one CPU or graphics card part, read through getters: its kind, the socket a CPU
 * needs and its power draw per tick.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

/** A CPU or a graphics card. Graphics cards have no socket. */
public class ProcessorItem extends Item {

    private final ProcessorKind kind;
    private final CpuSocket socket;
    private final int powerDrawPerTick;

    public ProcessorItem(Properties properties, ProcessorKind kind, CpuSocket socket, int powerDrawPerTick) {
        super(properties);
        this.kind = kind;
        this.socket = socket;
        this.powerDrawPerTick = powerDrawPerTick;
    }

    public ProcessorKind getKind() {
        return kind;
    }

    /**
     * Null for graphics cards, so compare it with == rather than calling methods on it.
     */
    public CpuSocket getSocket() {
        return socket;
    }

    public int getPowerDrawPerTick() {
        return powerDrawPerTick;
    }
}

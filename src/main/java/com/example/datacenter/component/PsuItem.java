/*
 * A power supply part with its maximum throughput and a twelve-volt-only flag; the test requires
 * that no pre-built machine holds a twelve-volt-only supply.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

public class PsuItem extends Item {

    private final int maxPowerThroughput;
    private final boolean twelveVoltOnly;

    public PsuItem(Properties properties, int maxPowerThroughput, boolean twelveVoltOnly) {
        super(properties);
        this.maxPowerThroughput = maxPowerThroughput;
        this.twelveVoltOnly = twelveVoltOnly;
    }

    public int getMaxPowerThroughput() {
        return maxPowerThroughput;
    }

    public boolean isTwelveVoltOnly() {
        return twelveVoltOnly;
    }
}

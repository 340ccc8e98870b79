/*
 * A RAM module part tagged with its generation, which MainboardItem.supportsRam compares with the
 * board's own.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

public class RamItem extends Item {

    private final RamGeneration generation;

    public RamItem(Properties properties, RamGeneration generation) {
        super(properties);
        this.generation = generation;
    }

    public RamGeneration getGeneration() {
        return generation;
    }
}

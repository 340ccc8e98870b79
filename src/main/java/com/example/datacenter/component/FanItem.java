/*
 * A fan part item with nothing beyond a plain Item.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

public class FanItem extends Item {

    public FanItem(Properties properties) {
        super(properties);
    }
}

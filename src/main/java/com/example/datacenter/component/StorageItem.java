/*
 * A drive part with nothing beyond a plain Item.
 */
package com.example.datacenter.component;

import net.minecraft.world.item.Item;

public class StorageItem extends Item {

    public StorageItem(Properties properties) {
        super(properties);
    }
}

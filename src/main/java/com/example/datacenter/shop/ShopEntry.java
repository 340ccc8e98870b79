package com.example.datacenter.shop;

import java.time.LocalDate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

/** One shop listing: what it sells, its launch price in US cents and its release date. */
public record ShopEntry(ShopCategory category, Supplier<ItemStack> stack, long priceUsdCents, LocalDate releaseDate) {

    /** A fresh stack of what this entry sells. */
    public ItemStack createStack() {
        // Calls the supplier every time. For part entries that means a new stack each call.
        return stack.get();
    }
}

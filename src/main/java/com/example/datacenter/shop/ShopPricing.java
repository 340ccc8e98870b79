package com.example.datacenter.shop;

import com.example.datacenter.mining.MiningEra;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import net.minecraft.world.level.Level;

public final class ShopPricing {

    private ShopPricing() {}

    /** The level's date: the mining era's start plus one day per full Minecraft day. */
    public static LocalDate today(Level level) {
        // Integer division drops a partial day, so 23999 ticks is still START_DATE.
        return MiningEra.START_DATE.plusDays(level.getDayTime() / 24000);
    }

    /**
     * The launch price for the first year, then a fifth of the launch price less for each full
     * year since launch, zero from five years on.
     */
    public static long currentPriceUsdCents(ShopEntry entry, Level level) {
        // Counts full years only; a date before release gives a negative number, which is clamped
        // to 0.
        long years = ChronoUnit.YEARS.between(entry.releaseDate(), today(level));
        // For 50000 cents at 2 years, 50000 × 3 / 5 is 30000. From 5 years on the price is 0.
        // Multiplying first keeps whole cents exact.
        return entry.priceUsdCents() * Math.max(0, 5 - Math.max(0, years)) / 5;
    }
}

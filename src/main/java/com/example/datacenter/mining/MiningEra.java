package com.example.datacenter.mining;

import java.time.LocalDate;

/**
 * Tick 0 of the level falls on START_DATE; ShopPricing.today counts days from here.
 */
public final class MiningEra {

    /** The first day of the level's timeline, and the first pre-built window's start. */
    public static final LocalDate START_DATE = LocalDate.of(2009, 1, 3);

    private MiningEra() {}
}

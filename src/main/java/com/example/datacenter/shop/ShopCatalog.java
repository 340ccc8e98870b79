/*
 * Keeps the shop's listings in one mutable static list. The fixed part entries are built at class
 * load, and register appends more, such as the PREBUILT entries that appear after setup and the
 * test's resale entries. Part entries hold a supplier, not a stack, so ModItems handles are read
 * only when createStack runs. Callers get a read-only view of the same list.
 */
package com.example.datacenter.shop;

import com.example.datacenter.registry.ModItems;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;

/** The shop's entries in registration order, starting with the parts catalog at US launch prices. */
public final class ShopCatalog {

    /**
     * Prices are US cents (18300 is $183.00) and dates are yyyy-mm-dd for LocalDate.parse; the
     * ArrayList copy is needed because List.of alone is immutable and register adds to it.
     */
    private static final List<ShopEntry> ENTRIES = new ArrayList<>(List.of(
            part(ShopCategory.CPU_INTEL, ModItems.CORE_2_DUO_E8400, 18300, "2008-01-20"),
            part(ShopCategory.CPU_INTEL, ModItems.CORE_2_QUAD_Q9550, 53000, "2008-03-23"),
            part(ShopCategory.CPU_SERVER, ModItems.XEON_X5470, 138600, "2008-08-10"),
            part(ShopCategory.MAINBOARD, ModItems.P5Q_PRO, 14000, "2008-06-04"),
            part(ShopCategory.MAINBOARD, ModItems.X7DWA_N, 48900, "2008-04-01"),
            part(ShopCategory.RAM, ModItems.DDR2_2GB, 4000, "2008-02-01"),
            part(ShopCategory.GPU_NVIDIA, ModItems.GEFORCE_GTX_280, 64900, "2008-06-16"),
            part(ShopCategory.GPU_DATACENTER, ModItems.TESLA_C1060, 169900, "2008-06-16"),
            part(ShopCategory.STORAGE, ModItems.CAVIAR_BLACK_1TB, 19999, "2008-09-02"),
            part(ShopCategory.FAN, ModItems.NF_P12, 1995, "2008-05-01"),
            part(ShopCategory.PSU, ModItems.HX1000, 24999, "2008-10-01"),
            part(ShopCategory.CPU_AMD, ModItems.RYZEN_5_1600, 21900, "2017-04-11"),
            part(ShopCategory.CPU_AMD, ModItems.RYZEN_7_1800X, 49900, "2017-03-02"),
            part(ShopCategory.CPU_SERVER, ModItems.EPYC_7601, 420000, "2017-06-20"),
            part(ShopCategory.MAINBOARD, ModItems.PRIME_X370_PRO, 15999, "2017-03-02"),
            part(ShopCategory.MAINBOARD, ModItems.H11DSI, 59900, "2017-06-20"),
            part(ShopCategory.RAM, ModItems.DDR4_16GB, 12999, "2017-01-15"),
            part(ShopCategory.GPU_NVIDIA, ModItems.GEFORCE_GTX_1080_TI, 69900, "2017-03-10"),
            part(ShopCategory.GPU_DATACENTER, ModItems.TESLA_V100, 899900, "2017-06-21"),
            part(ShopCategory.PSU, ModItems.FLEX_SLOT_800W, 29900, "2017-07-11")));

    private ShopCatalog() {}

    public static List<ShopEntry> entries() {
        // A live view: entries registered later show up in it, and iterating while register runs
        // may throw ConcurrentModificationException.
        return Collections.unmodifiableList(ENTRIES);
    }

    public static void register(ShopEntry entry) {
        // There is no duplicate check, so registering the same entry twice lists it twice.
        ENTRIES.add(entry);
    }

    private static ShopEntry part(ShopCategory category, DeferredItem<? extends Item> item, long priceUsdCents,
            String releaseDate) {
        // item.get() runs inside the supplier on each createStack call, so this list can be built
        // before items exist, and every call gives a new stack.
        return new ShopEntry(category, () -> new ItemStack(item.get()), priceUsdCents, LocalDate.parse(releaseDate));
    }
}

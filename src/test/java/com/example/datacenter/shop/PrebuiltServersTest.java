/*
 * Checks the pre-built servers against the shop catalog. A one-time setup posts the bus events as
 * the host would, adding two one-cent resale and vendor entries between item registration and
 * common setup. Helpers build a level for a date on the same 24000-ticks-per-day scale that
 * ShopPricing reads, and pull PREBUILT entries or their container slots. The tests share this
 * static state, so each only reads the catalog, apart from re-posting setup.
 */
package com.example.datacenter.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.component.PsuItem;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.registry.ModItems;
import com.example.datacenter.server.ServerLayout;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrebuiltServersTest {

    /**
     * Counts calls to the resale suppliers; staying at zero shows that no machine was built from
     * their stacks.
     */
    private static final AtomicInteger RESALE_STACKS = new AtomicInteger();
    /**
     * One bus for all tests, since the catalog and the items are static and set up only once.
     */
    private static final IEventBus BUS = BusBuilder.builder().build();

    /** Does the host's part as the example does, with resale and vendor stock cheaper than any part. */
    @BeforeAll
    static void start() {
        new DataCenterMod(BUS);
        BUS.post(new RegisterEvent());
        // Registered after RegisterEvent and before setup, so they are in the catalog when setup
        // runs; at 1 cent they undercut every part.
        for (ShopCategory category : List.of(ShopCategory.USED, ShopCategory.VENDOR)) {
            ShopCatalog.register(new ShopEntry(category, () -> {
                RESALE_STACKS.incrementAndGet();
                return new ItemStack(ModItems.DDR4_16GB.get());
            }, 1, LocalDate.of(2017, 1, 1)));
        }
        BUS.post(new FMLCommonSetupEvent());
    }

    private static Level level(String date) {
        Level level = new Level();
        // Whole days times 24000 ticks, so ShopPricing.today of this level gives the date back.
        level.setDayTime(ChronoUnit.DAYS.between(MiningEra.START_DATE, LocalDate.parse(date)) * 24000);
        return level;
    }

    private static List<ShopEntry> prebuilts() {
        // Filtered by category only, so the result keeps catalog order.
        return ShopCatalog.entries().stream().filter(e -> e.category() == ShopCategory.PREBUILT).toList();
    }

    /** Budget, performance and high end, in that order. */
    private static List<ShopEntry> onSale(String date) {
        return prebuilts().stream().filter(e -> PrebuiltServers.onSale(e, LocalDate.parse(date))).toList();
    }

    private static List<ItemStack> slots(ShopEntry machine) {
        // Each call makes a fresh stack; the list is its container contents by slot index, empty
        // slots included.
        return machine.createStack().get(DataComponents.CONTAINER).stream().toList();
    }

    @Test
    void setupRegistersOneMachinePerTierPerWindowOnce() {
        // 102 means 34 sale windows of three tiers each; the second setup post must leave the
        // count unchanged.
        assertEquals(102, prebuilts().size());
        BUS.post(new FMLCommonSetupEvent());
        assertEquals(102, prebuilts().size());
    }

    @Test
    void onSaleFromItsWindowStartUntilTheNextOne() {
        // On the first day of a window, exactly three machines are on sale, one per tier.
        List<ShopEntry> machines = onSale("2018-01-01");
        assertEquals(3, machines.size());
        ShopEntry budget = machines.get(0);
        assertEquals(LocalDate.of(2018, 1, 1), budget.releaseDate());
        // The day before the window and the next window's first day both fall outside it, so a
        // window runs from its start up to, but not including, the next start.
        assertFalse(PrebuiltServers.onSale(budget, LocalDate.of(2017, 12, 31)));
        assertFalse(PrebuiltServers.onSale(budget, LocalDate.of(2018, 7, 1)));
        // Long after the last window starts, its high-end machine is still on sale, so the last
        // window stays open.
        assertEquals(LocalDate.of(2025, 7, 1), onSale("2100-01-01").get(2).releaseDate());
        // Entry 0 is a plain part, and onSale is false for it even after its release.
        assertFalse(PrebuiltServers.onSale(ShopCatalog.entries().get(0), LocalDate.of(2008, 6, 1)));
    }

    @Test
    void boughtMachineHoldsItsPartsInTheLayoutSlots() {
        // A date inside a window, not only its first day, gives the same three machines.
        List<ShopEntry> machines = onSale("2018-03-01");
        List<ItemStack> budget = slots(machines.get(0));
        assertSame(ModItems.PRIME_X370_PRO.get(), budget.get(0).getItem());
        assertSame(ModItems.RYZEN_5_1600.get(), budget.get(ServerLayout.cpuSlot(0)).getItem());
        // A one-CPU board leaves the second CPU slot empty, and slot 31 shows the budget machine
        // gets no graphics card.
        assertTrue(budget.get(ServerLayout.cpuSlot(1)).isEmpty());
        // A filled RAM slot 1 shows the budget machine has at least two modules.
        assertSame(ModItems.DDR4_16GB.get(), budget.get(ServerLayout.ramSlot(1)).getItem());
        assertTrue(budget.get(ServerLayout.gpuSlot(0)).isEmpty());
        assertSame(ModItems.HX1000.get(), budget.get(ServerLayout.psuSlot(0)).getItem());
        assertEquals("Budget Server - AMD Ryzen 5 1600",
                machines.get(0).createStack().get(DataComponents.ITEM_NAME).getString());

        List<ItemStack> highEnd = slots(machines.get(2));
        // The high-end machine uses the dual-CPU board with both CPU slots filled.
        assertSame(ModItems.H11DSI.get(), highEnd.get(0).getItem());
        assertSame(ModItems.EPYC_7601.get(), highEnd.get(ServerLayout.cpuSlot(1)).getItem());
        // RAM fills slots 0 to 7 of the board's 16, so a machine need not fill every RAM slot.
        assertSame(ModItems.DDR4_16GB.get(), highEnd.get(ServerLayout.ramSlot(7)).getItem());
        assertTrue(highEnd.get(ServerLayout.ramSlot(8)).isEmpty());
        // A filled card slot 1 means two cards, the 2 x 250 of draw counted below.
        assertSame(ModItems.TESLA_V100.get(), highEnd.get(ServerLayout.gpuSlot(1)).getItem());
        // 2 x 180 + 2 x 250 of draw, with headroom, takes two 1000 supplies.
        assertSame(ModItems.HX1000.get(), highEnd.get(ServerLayout.psuSlot(1)).getItem());
        assertTrue(highEnd.get(ServerLayout.psuSlot(2)).isEmpty());
        assertEquals("High-End Server - AMD EPYC 7601",
                machines.get(2).createStack().get(DataComponents.ITEM_NAME).getString());
    }

    /**
     * Index 0 is the budget tier, given onSale's order, so this checks the budget machine's CPU.
     */
    @Test
    void windowOfOnlyStalePartsTakesTheNewestOlderOnes() {
        // In 2015 every part is over three years old: the newest consumer CPU, not the cheapest.
        assertSame(ModItems.CORE_2_QUAD_Q9550.get(),
                slots(onSale("2015-03-01").get(0)).get(ServerLayout.cpuSlot(0)).getItem());
    }

    @Test
    void resaleVendorAndTwelveVoltOnlyPartsNeverGoIntoAMachine() {
        // Walks every slot of all 102 machines; empty slots hold a null item, so instanceof is
        // false for them.
        for (ShopEntry machine : prebuilts()) {
            for (ItemStack stack : slots(machine)) {
                assertFalse(stack.getItem() instanceof PsuItem psu && psu.isTwelveVoltOnly());
            }
        }
        // Zero supplier calls means no machine ever took resale or vendor stock, even though it is
        // the cheapest.
        assertEquals(0, RESALE_STACKS.get());
    }

    @Test
    void partLosesAFifthOfItsPriceForEachFullYearAfterTheFirst() {
        // Traced through ShopPricing: a day short of one full year is 0 years, so 50000 * 5 / 5;
        // two full years give 50000 * 3 / 5 = 30000; at five years the factor is 0.
        ShopEntry part = new ShopEntry(ShopCategory.CPU_AMD, () -> ItemStack.EMPTY, 50000, LocalDate.of(2017, 4, 11));
        assertEquals(50000, ShopPricing.currentPriceUsdCents(part, level("2018-04-10")));
        assertEquals(30000, ShopPricing.currentPriceUsdCents(part, level("2019-04-11")));
        assertEquals(0, ShopPricing.currentPriceUsdCents(part, level("2022-04-11")));
        // The test expects a plain part's launch price here, at a date where ShopPricing would
        // give 0.
        assertEquals(50000, PrebuiltServers.priceUsdCents(part, level("2030-01-01")));
    }

    @Test
    void machineListsAtTheMarkupOverItsPartsCurrentPricesAndAtLeastOneCent() {
        // Every part of the first window is under a year old at its start.
        ShopEntry first = onSale("2009-01-03").get(2);
        // Index 2 is the high-end machine; on its window's first day, the computed price must
        // equal its listed priceUsdCents.
        long atLaunch = PrebuiltServers.priceUsdCents(first, level("2009-01-03"));
        assertEquals(first.priceUsdCents(), atLaunch);
        // Two years on, the parts have lost value, so the machine's price must drop.
        assertTrue(PrebuiltServers.priceUsdCents(first, level("2011-01-03")) < atLaunch);
        // By then every part is worth zero, yet the budget machine still costs 1 cent, the floor
        // named in the test.
        assertEquals(1, PrebuiltServers.priceUsdCents(onSale("2100-01-01").get(0), level("2100-01-01")));
    }
}

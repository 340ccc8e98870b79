package com.example.datacenter.shop;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.component.FanItem;
import com.example.datacenter.component.MainboardItem;
import com.example.datacenter.component.ProcessorItem;
import com.example.datacenter.component.ProcessorKind;
import com.example.datacenter.component.PsuItem;
import com.example.datacenter.component.RamItem;
import com.example.datacenter.component.StorageItem;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.registry.ModItems;
import com.example.datacenter.server.ServerLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * Pre-built server listings — the complete machine, bought like one item.
 *
 * <p>{@link #registerAll()} synthesizes them into the shop rather than
 * hand-authoring them: starting at the mining era and stepping forward in
 * {@value #WINDOW_MONTHS}-month windows to {@code 2025-07}, every window gets
 * at most one machine per tier, composed from the parts that existed at that
 * moment. A part leaves the pool three years after its launch.
 *
 * <ul>
 *   <li><b>Budget</b> — the cheapest CPU on the shelf, the cheapest board on its
 *       socket, two RAM sticks, no graphics card.</li>
 *   <li><b>Performance</b> — the median-priced parts, four RAM sticks and one
 *       consumer graphics card.</li>
 *   <li><b>High end</b> — the most expensive parts, server CPUs where available,
 *       the board with the most CPU slots, eight RAM sticks and up to two
 *       datacenter cards.</li>
 * </ul>
 *
 * Listing price is {@value #MARKUP}x the parts at current prices, rounded.
 */
public final class PrebuiltServers {

    public static final double MARKUP = 1.5;

    /** A part stays on the shelf this many years after its launch. */
    private static final int SHELF_YEARS = 3;
    /** Length in months of each shelf window from the mining era to {@link #LAST_WINDOW}. */
    private static final int WINDOW_MONTHS = 6;
    private static final LocalDate LAST_WINDOW = LocalDate.of(2025, 7, 1);
    /** PSU count sized to {@code draw * PSU_HEADROOM} across the server's supplies. */
    private static final double PSU_HEADROOM = 1.25;

    public enum Tier {
        BUDGET("budget"),
        PERFORMANCE("performance"),
        HIGH_END("high_end");

        final String key;

        Tier(String key) {
            this.key = key;
        }
    }

    /**
     * One catalog entry and how many of it go into the machine.
     */
    private record Part(ShopEntry entry, int count) {}

    /**
     * One generated machine. Its tier, frozen parts and window end, which is exclusive.
     */
    private record Build(Tier tier, List<Part> parts, LocalDate until) {}

    /** Tier, composition and shelf-life window per generated entry (identity keyed). */
    private static final Map<ShopEntry, Build> BUILDS = new IdentityHashMap<>();

    private PrebuiltServers() {}

    /** True while the machine's shelf window is open and its launch has arrived. */
    public static boolean onSale(ShopEntry entry, LocalDate today) {
        Build build = BUILDS.get(entry);
        // The shelf end is exclusive and the launch inclusive, so on a boundary date only the
        // newer window's machine is on sale.
        return build != null
                && !today.isBefore(entry.releaseDate())
                && today.isBefore(build.until);
    }

    /**
     * Current listing for {@code entry} at {@code level}'s timeline: the parts'
     * present-day prices summed, at the build's frozen composition, times
     * {@link #MARKUP}. Non-generated entries report their own authored price.
     */
    public static long priceUsdCents(ShopEntry entry, Level level) {
        Build build = BUILDS.get(entry);
        if (build == null) {
            return entry.priceUsdCents();
        }
        long total = 0;
        for (Part part : build.parts) {
            total += ShopPricing.currentPriceUsdCents(part.entry, level) * part.count;
        }
        // Floor of one cent, so a build whose parts all price at zero still lists above zero.
        return Math.max(1, Math.round(total * MARKUP));
    }

    /**
     * Synthesize every generatable machine into the shop from the new, non-vendor
     * catalog entries. Does nothing once machines have been registered.
     */
    public static void registerAll() {
        // Guards against registering every machine twice when this is called again.
        if (!BUILDS.isEmpty()) {
            return;
        }
        List<ShopEntry> catalog = new ArrayList<>();
        for (ShopEntry entry : ShopCatalog.entries()) {
            // Used, pre-built and vendor entries are excluded, so a machine is never composed from
            // other machines or resale stock.
            if (entry.category() != ShopCategory.USED
                    && entry.category() != ShopCategory.PREBUILT
                    && !entry.category().isVendor()) {
                catalog.add(entry);
            }
        }

        List<LocalDate> windows = new ArrayList<>();
        windows.add(MiningEra.START_DATE);
        // Windows after the mining-era start are fixed half-year steps from 2009-07 through
        // LAST_WINDOW inclusive.
        for (LocalDate d = LocalDate.of(2009, 7, 1); !d.isAfter(LAST_WINDOW); d = d.plusMonths(WINDOW_MONTHS)) {
            windows.add(d);
        }

        int added = 0;
        for (int w = 0; w < windows.size(); w++) {
            LocalDate from = windows.get(w);
            // The last window never closes, so its machines stay on sale indefinitely.
            LocalDate until = w + 1 < windows.size() ? windows.get(w + 1) : LocalDate.MAX;
            for (Tier tier : Tier.values()) {
                List<Part> parts = compose(tier, from, catalog);
                if (parts == null) {
                    continue;
                }
                // The authored price is the launch-day parts total times the markup. Later
                // listings are repriced by priceUsdCents.
                long launch = 0;
                for (Part part : parts) {
                    launch += part.entry.priceUsdCents() * part.count;
                }
                // The composition is frozen now, so the stack supplier and the price lookup always
                // see the same parts.
                List<Part> frozen = List.copyOf(parts);
                ShopEntry entry = new ShopEntry(ShopCategory.PREBUILT,
                        () -> build(tier, frozen),
                        Math.round(launch * MARKUP), from);
                // Keyed by identity, so only these exact entry objects count as generated, even if
                // another entry compares equal.
                BUILDS.put(entry, new Build(tier, frozen, until));
                ShopCatalog.register(entry);
                added++;
            }
        }
        DataCenterMod.LOGGER.info("Shop: {} pre-built servers over {} half-years.", added, windows.size());
    }

    private static boolean onShelf(ShopEntry e, LocalDate date) {
        // Half-open window [launch, launch + SHELF_YEARS): a part launched 2010-01-01 is last used
        // for a composition dated 2012-12-31.
        return !e.releaseDate().isAfter(date)
                && date.isBefore(e.releaseDate().plusYears(SHELF_YEARS));
    }

    private static Item item(ShopEntry e) {
        return e.createStack().getItem();
    }

    /**
     * The shelf at build time: entries on their shelf window with launch at or
     * before the composition date. Sorted cheapest first (release date as the
     * tiebreak). Never empty while the catalog has anything old enough to build
     * with: when the strict window would strand a tier, the most recently
     * launched qualifying part stays on the shelf instead.
     */
    private static List<ShopEntry> shelf(List<ShopEntry> catalog, LocalDate date, Predicate<ShopEntry> fits) {
        List<ShopEntry> out = new ArrayList<>();
        for (ShopEntry e : catalog) {
            if (onShelf(e, date) && fits.test(e)) {
                out.add(e);
            }
        }
        if (out.isEmpty()) {
            // Fallback when the window strands a category: the most recently launched qualifying
            // part, the priciest on a tie. Parts launched after the date are still excluded, so
            // the result can stay empty.
            catalog.stream()
                    .filter(e -> !e.releaseDate().isAfter(date) && fits.test(e))
                    .max(Comparator.comparing(ShopEntry::releaseDate)
                            .thenComparingLong(ShopEntry::priceUsdCents))
                    .ifPresent(out::add);
        }
        // Sorted cheapest first so byTier can pick by position. The release date breaks ties so
        // the order is stable across runs.
        out.sort(Comparator.comparingLong(ShopEntry::priceUsdCents)
                .thenComparing(ShopEntry::releaseDate));
        return out;
    }

    /**
     * Returns null on an empty list, which callers treat as the part being absent.
     */
    private static ShopEntry byTier(List<ShopEntry> sorted, Tier tier) {
        if (sorted.isEmpty()) {
            return null;
        }
        return switch (tier) {
            case BUDGET -> sorted.get(0);
            // Upper median: with four candidates this is index 2, and with one it is index 0, the
            // same part every tier gets.
            case PERFORMANCE -> sorted.get(sorted.size() / 2);
            case HIGH_END -> sorted.get(sorted.size() - 1);
        };
    }

    /** Motherboards on the shelf that really take this CPU's socket. */
    private static List<ShopEntry> boardsFor(List<ShopEntry> catalog, LocalDate date, ProcessorItem cpu) {
        return shelf(catalog, date, e -> e.category() == ShopCategory.MAINBOARD
                && item(e) instanceof MainboardItem b
                && b.getSocket() == cpu.getSocket());
    }

    /** The parts list for one tier at one composition date, or null when nothing qualifies. */
    private static List<Part> compose(Tier tier, LocalDate date, List<ShopEntry> catalog) {
        // The anchor is the CPU: only keep CPUs that at least one board on the
        // shelf can hold, and drop the category filter if none qualify.
        Predicate<ShopEntry> isCpu = e -> item(e) instanceof ProcessorItem p
                && p.getKind() == ProcessorKind.CPU
                && !boardsFor(catalog, date, p).isEmpty();

        // High end prefers server CPUs, the other tiers consumer CPUs. If the preferred family has
        // nothing, any CPU a shelf board can hold is used instead.
        List<ShopEntry> cpus = shelf(catalog, date, isCpu.and(e -> tier == Tier.HIGH_END
                ? e.category() == ShopCategory.CPU_SERVER
                : e.category() == ShopCategory.CPU_AMD || e.category() == ShopCategory.CPU_INTEL));
        if (cpus.isEmpty()) {
            cpus = shelf(catalog, date, isCpu);
        }
        ShopEntry cpuEntry = byTier(cpus, tier);
        if (cpuEntry == null) {
            return null;
        }
        ProcessorItem cpu = (ProcessorItem) item(cpuEntry);

        List<ShopEntry> boards = boardsFor(catalog, date, cpu);
        // orElseThrow cannot fire: the CPU was only admitted because boardsFor was non-empty for
        // its socket, on the same date and catalog.
        ShopEntry boardEntry = tier == Tier.HIGH_END
                // The board with the most CPU slots, the priciest on a tie.
                ? boards.stream()
                        .max(Comparator.comparingInt((ShopEntry e) -> ((MainboardItem) item(e)).getCpuSlots())
                                .thenComparingLong(ShopEntry::priceUsdCents))
                        .orElseThrow()
                : boards.get(0);
        MainboardItem board = (MainboardItem) item(boardEntry);

        List<Part> parts = new ArrayList<>();
        parts.add(new Part(boardEntry, 1));
        // At most two CPUs even on boards with more sockets. A board reporting zero slots still
        // gets one.
        int cpuCount = Math.max(1, Math.min(2, board.getCpuSlots()));
        parts.add(new Part(cpuEntry, cpuCount));
        // Only CPUs and graphics cards count toward the draw that sizes the power supplies.
        int draw = cpu.getPowerDrawPerTick() * cpuCount;

        // RAM: the board's generation family, sized by tier across its slots.
        int ramSlots = Math.min(24, board.getRamSlots());
        ShopEntry ram = byTier(shelf(catalog, date,
                e -> item(e) instanceof RamItem r && board.supportsRam(r.getGeneration())), tier);
        if (ram != null && ramSlots > 0) {
            int sticks = switch (tier) {
                case BUDGET -> 2;
                case PERFORMANCE -> 4;
                case HIGH_END -> 8;
            };
            // The stick count is capped by the board's RAM slots, so a two-slot board in the high
            // end tier takes two sticks, not eight.
            parts.add(new Part(ram, Math.min(ramSlots, sticks)));
        }

        // Graphics: only where the board carries a native card bay.
        int gpuSlots = Math.min(20, board.getNativeGpuSlots());
        if (tier != Tier.BUDGET && gpuSlots > 0) {
            Predicate<ShopEntry> gpu = e -> item(e) instanceof ProcessorItem p
                    && p.getKind() == ProcessorKind.GPU;
            List<ShopEntry> cards = tier == Tier.HIGH_END
                    ? shelf(catalog, date, gpu.and(e -> e.category() == ShopCategory.GPU_DATACENTER))
                    : List.of();
            if (cards.isEmpty()) {
                cards = shelf(catalog, date, gpu.and(e -> e.category() == ShopCategory.GPU_NVIDIA
                        || e.category() == ShopCategory.GPU_AMD));
            }
            ShopEntry card = byTier(cards, tier);
            if (card != null) {
                // The performance tier always takes a single card. The high end tier takes up to
                // two, limited by the card bays.
                int count = tier == Tier.HIGH_END ? Math.min(2, gpuSlots) : 1;
                parts.add(new Part(card, count));
                draw += ((ProcessorItem) item(card)).getPowerDrawPerTick() * count;
            }
        }

        // Storage.
        int driveSlots = Math.min(12, board.getStorageSlots());
        ShopEntry drive = byTier(shelf(catalog, date, e -> item(e) instanceof StorageItem), tier);
        if (drive != null && driveSlots > 0) {
            parts.add(new Part(drive, Math.min(driveSlots, tier == Tier.HIGH_END ? 2 : 1)));
        }

        // Fans.
        int fanSlots = Math.min(4, board.getFanSlots());
        ShopEntry fan = byTier(shelf(catalog, date, e -> item(e) instanceof FanItem), tier);
        if (fan != null && fanSlots > 0) {
            parts.add(new Part(fan, Math.min(fanSlots, tier == Tier.HIGH_END ? 2 : 1)));
        }

        // Power: supplies that are not 12V-only, enough for the composed draw plus
        // headroom. A unit that cannot carry the draw alone is paralleled, up to four.
        if (board.getPsuSlots() > 0) {
            // Draw is rounded up after headroom, so 401 per tick of draw needs ceil(501.25) = 502
            // of throughput.
            int needed = (int) Math.ceil(draw * PSU_HEADROOM);
            List<ShopEntry> supplies = shelf(catalog, date,
                    e -> item(e) instanceof PsuItem p && !p.isTwelveVoltOnly());
            // Supplies come cheapest first, so this picks the cheapest unit that carries the draw
            // alone. If none does, the strongest unit is taken and paralleled below.
            ShopEntry psu = supplies.stream()
                    .filter(e -> ((PsuItem) item(e)).getMaxPowerThroughput() >= needed)
                    .findFirst()
                    .orElseGet(() -> supplies.stream()
                            .max(Comparator.comparingInt(e -> ((PsuItem) item(e)).getMaxPowerThroughput()))
                            .orElse(null));
            if (psu != null) {
                // Clamped to at least one, so a zero throughput cannot divide by zero in the
                // count.
                int each = Math.max(1, ((PsuItem) item(psu)).getMaxPowerThroughput());
                // Ceiling division: with 600 needed and 250 per unit, (600 + 249) / 250 = 3
                // supplies. The result is clamped to at most four and to the board's PSU slots, so
                // a draw beyond that is left under-supplied rather than refused.
                int count = Math.max(1, Math.min(Math.min(4, board.getPsuSlots()), (needed + each - 1) / each));
                parts.add(new Part(psu, count));
            }
        }
        return parts;
    }

    /** The finished server holding these parts, named after its tier and CPU. */
    private static ItemStack build(Tier tier, List<Part> parts) {
        // The container holds 71 slots. Slot 0 is the mainboard, and the other slots come from
        // ServerLayout by kind and index.
        NonNullList<ItemStack> slots = NonNullList.withSize(71, ItemStack.EMPTY);
        int cpu = 0;
        int gpu = 0;
        int ram = 0;
        int psu = 0;
        int drive = 0;
        int fan = 0;
        Component cpuName = Component.empty();
        for (Part part : parts) {
            for (int n = 0; n < part.count; n++) {
                ItemStack stack = part.entry.createStack();
                if (stack.getItem() instanceof MainboardItem) {
                    slots.set(0, stack);
                } else if (stack.getItem() instanceof ProcessorItem p && p.getKind() == ProcessorKind.CPU) {
                    // With two CPUs both name the same entry, so the last one seen gives the
                    // server its name.
                    cpuName = stack.getItem().getDescription();
                    slots.set(ServerLayout.cpuSlot(cpu++), stack);
                } else if (stack.getItem() instanceof ProcessorItem) {
                    slots.set(ServerLayout.gpuSlot(gpu++), stack);
                } else if (stack.getItem() instanceof RamItem) {
                    slots.set(ServerLayout.ramSlot(ram++), stack);
                } else if (stack.getItem() instanceof PsuItem) {
                    slots.set(ServerLayout.psuSlot(psu++), stack);
                } else if (stack.getItem() instanceof StorageItem) {
                    slots.set(ServerLayout.storageSlot(drive++), stack);
                } else if (stack.getItem() instanceof FanItem) {
                    slots.set(ServerLayout.fanSlot(fan++), stack);
                }
            }
        }
        ItemStack server = new ItemStack(ModItems.SERVER.get());
        server.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(slots));
        server.set(DataComponents.ITEM_NAME, Component.translatableWithFallback(
                "item.datacenter.server.prebuilt." + tier.key,
                switch (tier) {
                    case BUDGET -> "Budget Server - %s";
                    case PERFORMANCE -> "Performance Server - %s";
                    case HIGH_END -> "High-End Server - %s";
                },
                cpuName));
        return server;
    }
}

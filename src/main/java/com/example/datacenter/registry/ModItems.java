/*
 * Declares every item handle at class load, but each register call only queues a factory; the
 * items are built when the mod bus delivers RegisterEvent, so a handle has no value until then.
 * Each name becomes the description id item.datacenter.<name>. Parts form two groups that fit
 * together by socket and RAM generation.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.component.CpuSocket;
import com.example.datacenter.component.FanItem;
import com.example.datacenter.component.MainboardItem;
import com.example.datacenter.component.ProcessorItem;
import com.example.datacenter.component.ProcessorKind;
import com.example.datacenter.component.PsuItem;
import com.example.datacenter.component.RamGeneration;
import com.example.datacenter.component.RamItem;
import com.example.datacenter.component.StorageItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's items: the server, whose container holds its parts, and one item per catalog part. */
public final class ModItems {

    /**
     * Bound to the mod id, so every item below is in the datacenter namespace; DataCenterMod hooks
     * it to the bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(DataCenterMod.MODID);

    /**
     * Holds no part data itself; a server's parts sit in its stack's container data, slot by slot
     * as ServerLayout numbers them.
     */
    public static final DeferredItem<Item> SERVER = ITEMS.register("server", () -> new Item(new Item.Properties()));

    // 2008 parts.
    public static final DeferredItem<ProcessorItem> CORE_2_DUO_E8400 = ITEMS.register("core_2_duo_e8400",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.LGA775, 65));
    /**
     * Same socket as the CPU above, so either fits the single-CPU board below; only the draw
     * differs, 95 against 65.
     */
    public static final DeferredItem<ProcessorItem> CORE_2_QUAD_Q9550 = ITEMS.register("core_2_quad_q9550",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.LGA775, 95));
    public static final DeferredItem<ProcessorItem> XEON_X5470 = ITEMS.register("xeon_x5470",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.LGA771, 120));
    /**
     * After the properties come: socket, 1 CPU slot, DDR2, 4 RAM slots, 2 native card slots, 6
     * drive slots, 2 fan slots and 1 supply slot; the six counts are plain ints, so a swapped
     * order would still compile.
     */
    public static final DeferredItem<MainboardItem> P5Q_PRO = ITEMS.register("p5q_pro",
            () -> new MainboardItem(new Item.Properties(), CpuSocket.LGA775, 1, RamGeneration.DDR2, 4, 2, 6, 2, 1));
    public static final DeferredItem<MainboardItem> X7DWA_N = ITEMS.register("x7dwa_n",
            () -> new MainboardItem(new Item.Properties(), CpuSocket.LGA771, 2, RamGeneration.DDR2, 8, 2, 6, 4, 2));
    public static final DeferredItem<RamItem> DDR2_2GB = ITEMS.register("ddr2_2gb",
            () -> new RamItem(new Item.Properties(), RamGeneration.DDR2));
    /**
     * Null socket, as for every card here; its draw of 236 is the highest of its group.
     */
    public static final DeferredItem<ProcessorItem> GEFORCE_GTX_280 = ITEMS.register("geforce_gtx_280",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.GPU, null, 236));
    public static final DeferredItem<ProcessorItem> TESLA_C1060 = ITEMS.register("tesla_c1060",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.GPU, null, 188));
    public static final DeferredItem<StorageItem> CAVIAR_BLACK_1TB = ITEMS.register("caviar_black_1tb",
            () -> new StorageItem(new Item.Properties()));
    public static final DeferredItem<FanItem> NF_P12 = ITEMS.register("nf_p12",
            () -> new FanItem(new Item.Properties()));
    /**
     * Not twelve-volt only; the test finds it in the newer budget and high-end machines' supply
     * slots.
     */
    public static final DeferredItem<PsuItem> HX1000 = ITEMS.register("hx1000",
            () -> new PsuItem(new Item.Properties(), 1000, false));

    // 2017 parts.
    public static final DeferredItem<ProcessorItem> RYZEN_5_1600 = ITEMS.register("ryzen_5_1600",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.AM4, 65));
    public static final DeferredItem<ProcessorItem> RYZEN_7_1800X = ITEMS.register("ryzen_7_1800x",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.AM4, 95));
    /**
     * Fits only the dual-CPU board below; the test expects two of them in the high-end machine.
     */
    public static final DeferredItem<ProcessorItem> EPYC_7601 = ITEMS.register("epyc_7601",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.CPU, CpuSocket.SP3, 180));
    public static final DeferredItem<MainboardItem> PRIME_X370_PRO = ITEMS.register("prime_x370_pro",
            () -> new MainboardItem(new Item.Properties(), CpuSocket.AM4, 1, RamGeneration.DDR4, 4, 2, 6, 3, 1));
    /**
     * Two CPU slots, 16 DDR4 slots and 10 drive slots; the test's high-end machine fills only RAM
     * slots 0 to 7.
     */
    public static final DeferredItem<MainboardItem> H11DSI = ITEMS.register("h11dsi",
            () -> new MainboardItem(new Item.Properties(), CpuSocket.SP3, 2, RamGeneration.DDR4, 16, 2, 10, 4, 2));
    /**
     * The only DDR4 module; the test also hands it out as resale and vendor stock.
     */
    public static final DeferredItem<RamItem> DDR4_16GB = ITEMS.register("ddr4_16gb",
            () -> new RamItem(new Item.Properties(), RamGeneration.DDR4));
    public static final DeferredItem<ProcessorItem> GEFORCE_GTX_1080_TI = ITEMS.register("geforce_gtx_1080_ti",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.GPU, null, 250));
    public static final DeferredItem<ProcessorItem> TESLA_V100 = ITEMS.register("tesla_v100",
            () -> new ProcessorItem(new Item.Properties(), ProcessorKind.GPU, null, 250));
    /**
     * The one supply created with true, which the test bars from every pre-built machine.
     */
    public static final DeferredItem<PsuItem> FLEX_SLOT_800W = ITEMS.register("flex_slot_800w",
            () -> new PsuItem(new Item.Properties(), 800, true));

    private ModItems() {}
}

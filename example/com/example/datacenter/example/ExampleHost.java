/*
 * Runs the mod without the game. It builds a mod bus and lets DataCenterMod attach its listeners.
 * It then posts RegisterEvent before FMLCommonSetupEvent, because items exist only after the
 * first, and setup (which runs PrebuiltServers.registerAll) comes with the second. A level whose
 * day time encodes the argument date then drives both the on-sale check and the price.
 */
package com.example.datacenter.example;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.shop.PrebuiltServers;
import com.example.datacenter.shop.ShopCatalog;
import com.example.datacenter.shop.ShopEntry;
import com.example.datacenter.shop.ShopPricing;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the host's part: starts the mod, then lists the pre-builts on sale on the date given (yyyy-mm-dd). */
public final class ExampleHost {

    private ExampleHost() {}

    public static void main(String[] args) {
        IEventBus bus = BusBuilder.builder().build();
        new DataCenterMod(bus);
        bus.post(new RegisterEvent());
        bus.post(new FMLCommonSetupEvent());

        Level level = new Level();
        // Whole days times 24000 ticks is the reverse of ShopPricing.today, so the level's date is
        // the argument; a missing or malformed argument throws before anything prints.
        level.setDayTime(ChronoUnit.DAYS.between(MiningEra.START_DATE, LocalDate.parse(args[0])) * 24000);
        LocalDate today = ShopPricing.today(level);
        for (ShopEntry entry : ShopCatalog.entries()) {
            if (PrebuiltServers.onSale(entry, today)) {
                ItemStack server = entry.createStack();
                System.out.printf("%s: $%.2f%n", server.get(DataComponents.ITEM_NAME).getString(),
                        PrebuiltServers.priceUsdCents(entry, level) / 100.0);
                // Empty slots are skipped and equal item names are counted in first-seen order, so
                // two identical CPUs print as one 2x line.
                server.get(DataComponents.CONTAINER).stream()
                        .filter(stack -> !stack.isEmpty())
                        .collect(Collectors.groupingBy(stack -> stack.getItem().getDescription().getString(),
                                LinkedHashMap::new, Collectors.counting()))
                        .forEach((name, count) -> System.out.printf("  %dx %s%n", count, name));
            }
        }
    }
}

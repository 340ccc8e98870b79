/*
 * Wires the mod into the given mod bus: item factories queued on ITEMS run on RegisterEvent, and
 * common setup calls PrebuiltServers.registerAll. The test shows setup may be posted twice without
 * adding pre-builts again.
 */
package com.example.datacenter;

import com.example.datacenter.registry.ModItems;
import com.example.datacenter.shop.PrebuiltServers;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(DataCenterMod.MODID)
public final class DataCenterMod {

    public static final String MODID = "datacenter";
    public static final Logger LOGGER = LoggerFactory.getLogger(DataCenterMod.class);

    public DataCenterMod(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        PrebuiltServers.registerAll();
    }
}

// Stand-in for the host (NeoForge): item factories that are created when the host posts RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister {

    private DeferredRegister() {}

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public static final class Items {

        private final String namespace;
        private final List<Runnable> entries = new ArrayList<>();

        private Items(String namespace) {
            this.namespace = namespace;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            DeferredItem<I> holder = new DeferredItem<>();
            entries.add(() -> {
                holder.value = factory.get();
                holder.value.setDescriptionId("item." + namespace + "." + name);
            });
            return holder;
        }

        public void register(IEventBus bus) {
            // Runs every factory on each RegisterEvent posted; NeoForge's DeferredRegister
            // registers only on the event for its own registry.
            bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
        }
    }
}

// Stand-in for the host (NeoForge): a handle to an item that exists once RegisterEvent is posted.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {

    private final String id;
    T value;

    DeferredItem(String id) {
        this.id = id;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Item not registered yet: " + id);
    }
}

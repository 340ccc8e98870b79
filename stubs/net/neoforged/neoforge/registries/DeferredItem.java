// Stand-in for the host (NeoForge): a handle to an item that exists once RegisterEvent is posted.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {

    T value;

    @Override
    public T get() {
        return Objects.requireNonNull(value, "not registered yet");
    }
}

// Stand-in for the host (Minecraft): the stacks held in a container item, slot by slot.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(List.copyOf(items));
    }

    /**
     * Gives held stacks; Minecraft copies.
     */
    public Stream<ItemStack> stream() {
        return items.stream();
    }
}

// Stand-in for the host (Minecraft): the key of one kind of data an item stack carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

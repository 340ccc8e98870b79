// Stand-in for the host (Minecraft): an item type; its id is given when the registry creates it.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {

    private String descriptionId;

    /**
     * Ignores properties, unlike Minecraft's Item.
     */
    public Item(Properties properties) {}

    /** Called by the registry stand-in when it creates the item, as the host's registry key would. */
    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public static class Properties {
    }
}

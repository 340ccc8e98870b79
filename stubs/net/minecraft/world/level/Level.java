// Stand-in for the host (Minecraft): a world, of which the mod reads only the day time in ticks.
package net.minecraft.world.level;

public class Level {

    private long dayTime;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}

package com.example.datacenter.server;

/**
 * The server container's 71 slots: 0 the mainboard, CPUs 1-6, RAM 7-30, graphics cards 31-50,
 * drives 51-62, fans 63-66 and power supplies 67-70.
 */
public final class ServerLayout {

    private ServerLayout() {}

    /**
     * Indexes are 0-based: cpuSlot(0) is 1 and cpuSlot(5) is 6. Nothing checks bounds, so
     * cpuSlot(6) gives 7, the first RAM slot.
     */
    public static int cpuSlot(int index) {
        return 1 + index;
    }

    public static int ramSlot(int index) {
        return 7 + index;
    }

    public static int gpuSlot(int index) {
        return 31 + index;
    }

    public static int storageSlot(int index) {
        return 51 + index;
    }

    public static int fanSlot(int index) {
        return 63 + index;
    }

    public static int psuSlot(int index) {
        // psuSlot(3) is 70, the last of the 71 slots.
        return 67 + index;
    }
}

/*
 * Listing groups; the test calls USED and VENDOR resale and vendor stock.
 */
package com.example.datacenter.shop;

public enum ShopCategory {
    CPU_INTEL,
    CPU_AMD,
    CPU_SERVER,
    MAINBOARD,
    RAM,
    GPU_NVIDIA,
    GPU_AMD,
    GPU_DATACENTER,
    STORAGE,
    FAN,
    PSU,
    USED,
    PREBUILT,
    VENDOR;

    public boolean isVendor() {
        return this == VENDOR;
    }
}

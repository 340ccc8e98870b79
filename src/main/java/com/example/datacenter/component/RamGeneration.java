/*
 * RAM generations; a mainboard supports exactly one of them.
 */
package com.example.datacenter.component;

public enum RamGeneration {
    DDR2,
    DDR4
}

/*
 * Tells CPUs, which take a socket, from graphics cards in ProcessorItem.
 */
package com.example.datacenter.component;

public enum ProcessorKind {
    CPU,
    GPU
}

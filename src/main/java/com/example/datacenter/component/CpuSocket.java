/*
 * CPU sockets, set on CPUs and mainboards; ModItems gives graphics cards null.
 */
package com.example.datacenter.component;

public enum CpuSocket {
    LGA775,
    LGA771,
    AM4,
    SP3
}

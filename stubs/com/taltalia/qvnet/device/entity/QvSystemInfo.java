/*
 * Stand-in for the cloud SDK's device's system information (network library): what the device
 * information page shows of it.
 */
package com.taltalia.qvnet.device.entity;

public class QvSystemInfo {

    /** The model name, e.g. "UVR-N4". */
    public String model;
    public int channelNum;
}

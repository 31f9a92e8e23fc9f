package com.taltalia.publico.entity;

/**
 * One network card of a device: its name and address, or none when it takes one by DHCP.
 */
public class QvNetworkConfigInfo {

    public String name;
    public boolean dhcp;
    public String ip;
}

package com.taltalia.publico.entity;

/**
 * A device's network settings. No page of this app reads its members yet.
 */
public class QvNetworkConfigInfo {
}

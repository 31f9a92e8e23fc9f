/*
 * Stand-in for ARouter's Gradle register plugin: with Gradle it writes, at build time, the calls
 * that load every generated route root into the Warehouse. Robolectric cannot scan dex files, so
 * App hands the root classes in here before ARouter.init.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public final class RouteRegister {

    private RouteRegister() {
    }

    public static void register(IRouteRoot... roots) {
        for (IRouteRoot root : roots) {
            root.loadInto(Warehouse.groupsIndex);
        }
    }

    public static void registerProviders(IProviderGroup... groups) {
        for (IProviderGroup group : groups) {
            group.loadInto(Warehouse.providersIndex);
        }
    }
}

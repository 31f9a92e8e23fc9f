package com.taltalia.eye.sdk.core.dispatcher;

/**
 * Where the device core's calls would be spread over several protocols; this app has one.
 */
public class SdkDeviceCoreDispatcher {

    private static final SdkDeviceCoreDispatcher INSTANCE = new SdkDeviceCoreDispatcher();

    public static SdkDeviceCoreDispatcher getInstance() {
        return INSTANCE;
    }
}

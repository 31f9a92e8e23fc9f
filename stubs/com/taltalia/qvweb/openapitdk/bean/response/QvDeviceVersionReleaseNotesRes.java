/*
 * Stand-in for the open API's release notes answer of one firmware version.
 */
package com.taltalia.qvweb.openapitdk.bean.response;

public class QvDeviceVersionReleaseNotesRes {

    public String version;
    public String time;
    public String content;
    public boolean upgradeForced;
}

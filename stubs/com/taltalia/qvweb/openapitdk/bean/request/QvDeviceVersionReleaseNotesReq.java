/*
 * Stand-in for the open API's release notes request: the notes of a firmware version, in a language.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

public class QvDeviceVersionReleaseNotesReq {

    public final String lang;
    public final String time;
    public final String version;

    public QvDeviceVersionReleaseNotesReq(String lang, String time, String version) {
        this.lang = lang;
        this.time = time;
        this.version = version;
    }
}

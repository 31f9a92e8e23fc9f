/*
 * Stand-in for the open API's release notes entity, as the app receives it.
 */
package com.taltalia.qvweb.openapitdk.bean

class QvDeviceVersionReleaseNotesInfo(
    val content: String,
    val time: String,
    val version: String,
    val upgradeForced: Boolean,
)

/*
 * Holds a decoded force-update response and builds a display string from the developer name and
 * version; updateSessionId later fills the session id into its update links.
 */
package com.taptap.sdk.update.bean

import com.taptap.sdk.update.internal.UpdateTracker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes.
 */
@Serializable
data class ForceUpdateResult(
    @SerialName("latest_info")
    val forceUpdateInfo: ForceUpdateInfo = ForceUpdateInfo(),
    @SerialName("app_id")
    val appId: Int = 0,
    @SerialName("update_uri")
    var updateUri: String = "",
    @SerialName("update_url")
    var updateUrl: String = "",
    @SerialName("developer_name")
    val developerName: String = "",
    val links: List<UpdateFuncLink> = ArrayList<UpdateFuncLink>(),
    val download: UpdateDownloadInfo = UpdateDownloadInfo(),
    @SerialName("update_type")
    val updateType: Int = 0,
) {
    /**
     * Evaluated once at construction; for example, "Dev" and "1.2" give "Dev 版本号: 1.2".
     */
    val appInfo: String = "$developerName 版本号: ${download.versionName}"

    // Replaces the {SID} placeholder in all update links with the current tracking session id.
    fun updateSessionId() {
        val id = UpdateTracker.getSessionId()
        // Case-insensitive, so "{sid}" is also replaced, every occurrence.
        updateUrl = updateUrl.replace("{SID}", id, true)
        updateUri = updateUri.replace("{SID}", id, true)
        download.url = download.url.replace("{SID}", id, true)
    }
}

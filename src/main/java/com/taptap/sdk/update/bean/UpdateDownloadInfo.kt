package com.taptap.sdk.update.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * url is a var so it can be rewritten after decoding. Missing keys decode as "".
 */
@Serializable
data class UpdateDownloadInfo(
    @SerialName("version_name")
    val versionName: String = "",
    var url: String = "",
)

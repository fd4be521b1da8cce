package com.taptap.sdk.update.bean

import kotlinx.serialization.Serializable

/**
 * Has no properties. Decoding one needs ignoreUnknownKeys whenever its JSON has keys.
 */
@Serializable
class UpdateFuncLink

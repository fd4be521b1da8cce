package com.taptap.sdk.update.internal

import java.util.UUID

object UpdateTracker {
    // One tracking session a running app.
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Always returns the value made once when the object is first used.
     */
    fun getSessionId(): String = sessionId
}

package com.moloco.sdk.acm

import com.moloco.sdk.acm.services.MetricsServices

internal class EventBuffer(val name: String, private val services: MetricsServices) {

    private val entries: MutableList<KeyValuePair> = mutableListOf()

    /**
     * Zero until a caller sets it; nothing in this class ever writes it.
     */
    var lastFlushedAt = 0L

    // At most 10 entries are kept; keys or values longer than 100 characters are dropped.
    fun addEntry(key: String, value: String) {
        if (entries.size < 10) {
            if (key.length <= 100 && value.length <= 100) {
                // Entries stay in the order they were added; over-long ones are skipped, not
                // truncated.
                entries.add(KeyValuePair(key, value))
            }
        }
    }

    companion object
}

/*
 * Writes the repository's current events to persistent storage as one Base64-encoded
 * IlrdEventBatch under a fixed key, or removes that key when there are none.
 */
package com.moloco.sdk.internal.ilrd

import android.util.Base64
import com.moloco.sdk.IlrdEventBatch

internal class StoreEventsCoroutine(private val repository: IlrdEventsRepository) {

    suspend fun execute() {
        val toStore = repository.events
        if (toStore.isEmpty()) {
            // Nothing left to persist, so clear any previously stored batch.
            repository.persistentStorage.remove("ilrd_events_store")
            return
        }

        val eventBatch = IlrdEventBatch.newBuilder().apply {
            addAllEvents(toStore)
        }
        // NO_WRAP keeps the encoded batch on a single line, without line breaks.
        val eventsBase64 = Base64.encodeToString(eventBatch.build().toByteArray(), Base64.NO_WRAP)
        repository.persistentStorage.save("ilrd_events_store", eventsBase64)
    }
}

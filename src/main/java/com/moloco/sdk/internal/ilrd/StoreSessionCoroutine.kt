/*
 * Snapshots the active session into a SessionData value, encodes it as JSON, logs it and saves it
 * under a fixed storage key.
 */
package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.internal.MolocoLogger
import kotlinx.serialization.json.Json

internal class StoreSessionCoroutine(
    private val session: IlrdActiveSession,
    private val repository: IlrdEventsRepository,
) {
    suspend fun execute() {
        // Copies the fields into a separate SessionData, so only these four values are serialized.
        val sessionToSave = IlrdActiveSession.SessionData(
            sessionId = session.sessionId,
            counts = session.counts,
            expired = session.expired,
            sessionStartTs = session.sessionStartTs,
        )
        val serializedSession = Json.encodeToString(IlrdActiveSession.SessionData.serializer(), sessionToSave)
        MolocoLogger.info("IlrdEventsRepository", "Storing current session: $serializedSession")
        repository.persistentStorage.save("ilrd_session_store", serializedSession)
    }
}

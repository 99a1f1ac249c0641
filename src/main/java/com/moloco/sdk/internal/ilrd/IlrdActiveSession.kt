/*
 * Holds the state of one session, either restored from a JSON session record or started fresh. The
 * decoded SessionData supplies the id, start time, impression counts and expired flag. A missing
 * or unreadable record falls back to a new random UUID, the current time, zero counts and not
 * expired. The counts sit in an AtomicReference, so each read returns one whole snapshot.
 */
package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.TimeProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class IlrdActiveSession(
    private val timeProvider: TimeProvider,
    sessionRecord: String?
) {

    @Serializable
    data class SessionData(
        val sessionId: String,
        @SerialName("impressionCounts")
        val impressionCounts: ImpressionCounts,
        @SerialName("isExpired")
        val isExpired: Boolean,
        val sessionStartTs: Long,
    )

    @Serializable
    data class ImpressionCounts(
        @SerialName("lastEventReceivedTs")
        val lastEventReceivedTs: Long,
        @SerialName("banner")
        val banner: Int,
        @SerialName("mrec")
        val mrec: Int,
        @SerialName("native")
        val native: Int,
        @SerialName("interstitial")
        val interstitial: Int,
        @SerialName("rewarded")
        val rewarded: Int,
    )

    /**
     * This must stay lazy because sessionData is initialised on the next line; an eager
     * initialiser here would read it as null and always create a new UUID.
     */
    private val sessionId: Lazy<String> = lazy { sessionData?.sessionId ?: UUID.randomUUID().toString() }
    /**
     * A null record and a record that fails to decode both leave this null, so every field below
     * falls back to its fresh default.
     */
    private val sessionData: SessionData? = sessionRecord?.let {
        try {
            Json.decodeFromString<SessionData>(it)
        } catch (e: Exception) {
            MolocoLogger.error("IlrdActiveSession", "Error deserializing session data", e)
            null
        }
    }

    /**
     * A restored session keeps its original start time, while a fresh one starts at construction.
     */
    private val sessionStartTs = sessionData?.sessionStartTs ?: timeProvider.now()

    // A fresh session has no event yet, marked by a timestamp of -1.
    private val counts = AtomicReference<ImpressionCounts>(sessionData?.impressionCounts ?: ImpressionCounts(-1, 0, 0, 0, 0, 0))
    private var expired = sessionData?.isExpired ?: false

    override fun toString(): String {
        // Counts are read once so the total and the five figures agree; for example, banner=2 and
        // rewarded=1 give impressions=3.
        val counts = getCounts()
        return "IlrdActiveSession(id=${getSessionId()}, " +
                "startTs=$sessionStartTs, " +
                "expired=$expired, " +
                "impressions=${counts.banner + counts.mrec + counts.native + counts.interstitial + counts.rewarded} " +
                "[banner=${counts.banner}, " +
                "mrec=${counts.mrec}, " +
                "native=${counts.native}, " +
                "interstitial=${counts.interstitial}, " +
                "rewarded=${counts.rewarded}])"
    }

    fun getSessionId(): String = sessionId.value

    fun getCounts(): ImpressionCounts = counts.get()
}

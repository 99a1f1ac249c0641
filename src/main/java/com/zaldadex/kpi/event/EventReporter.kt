/*
 * Queues report events on a bounded channel and groups them into batches for sending. A single
 * consumer coroutine, started by initialize, drains the channel and owns the pending list, so add,
 * flush and tick messages are handled one at a time in arrival order. A ticker sends a tick every
 * second, and the network watcher's callback asks for a flush. Each flush copies and clears the
 * pending list, then passes the copy to the sender and puts it back if sending throws.
 */
package com.zaldadex.kpi.event

import android.annotation.SuppressLint
import android.app.Application
import android.net.NetworkCapabilities
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object EventReporter {

    private lateinit var application: Application
    private var reportSource = ""
    private lateinit var configProvider: ConfigProvider
    private lateinit var networkWatcher: NetworkWatcher

    private val sender = EventSender()

    private var batchSize = 20
    private var flushIntervalMs = 10 * 1000L

    // Single-threaded scope so pendingEvents is only touched by the consumer loop
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher() + SupervisorJob())
    private val flushScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Capacity 10000: once it is full, send suspends the caller until the consumer catches up.
     */
    private val eventChannel = Channel<Event>(capacity = 10000)
    private val pendingEvents = mutableListOf<ReportEvent>()
    private var lastFlushTime = System.currentTimeMillis()

    private sealed class Event {
        data class AddEvent(val event: ReportEvent) : Event()
        object FlushEvent : Event()

        // Periodic tick; flushes only once the flush interval has passed
        object TickEvent : Event()
    }

    /**
     * Returns at once in production builds, which leaves the lateinit fields unset and starts
     * neither loop.
     */
    fun initialize(context: Application, source: String, configProvider: ConfigProvider) {
        if (BuildConfig.ENV == ApkEnvironment.PRODUCTION) {
            return
        }

        this.application = context
        this.reportSource = source
        this.configProvider = configProvider
        this.batchSize = 20
        this.flushIntervalMs = 10000L
        this.networkWatcher = NetworkWatcher(context) {
            if (this.configProvider.getEnvironment() != ApkEnvironment.PRODUCTION) {
                flushScope.launch {
                    eventChannel.send(Event.FlushEvent)
                }
            }
        }

        scope.launch {
            consumeLoop()
        }

        flushScope.launch {
            while (isActive) {
                delay(1000L)
                eventChannel.send(Event.TickEvent)
            }
        }
    }

    private suspend fun consumeLoop() {
        for (event in eventChannel) {
            when (event) {
                is Event.AddEvent -> {
                    pendingEvents.add(event.event)
                    // With batchSize 20, the twentieth queued event triggers a send without
                    // waiting for the interval.
                    if (pendingEvents.size >= batchSize) {
                        flushInternal()
                    }
                }

                is Event.FlushEvent -> flushInternal()

                is Event.TickEvent -> {
                    val now = System.currentTimeMillis()
                    // With a 10000 ms interval and one-second ticks, a flush comes about ten ticks
                    // after the last one; lastFlushTime is reset only when a flush gets past its
                    // early returns.
                    if (now - lastFlushTime >= flushIntervalMs) {
                        flushInternal()
                    }
                }
            }
        }
    }

    private suspend fun flushInternal() {
        if (pendingEvents.isEmpty()) return
        val connectivityManager = networkWatcher.connectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Without an internet-capable active network the events stay pending and lastFlushTime is
        // left alone, so the next tick tries again.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true) return

        // The copy lets the shared list be cleared before the suspending send runs.
        val toSend = ArrayList(pendingEvents)
        pendingEvents.clear()
        lastFlushTime = System.currentTimeMillis()

        try {
            sender.send(toSend)
        } catch (e: Exception) {
            // Put the unsent events back in front so they are retried first
            pendingEvents.addAll(0, toSend)
        }
    }

}

package pinger

import android.content.Context
import ping.PingRequest

/** A thread that sends one tracking ping of [url] for [source]. */
class PingThread(
    private val source: PingSource?,
    private val context: Context?,
    private val url: String?
) : Thread("PingThread") {
    override fun run() {
        PingRequest(context, source?.userAgent, url, null).send()
    }
}

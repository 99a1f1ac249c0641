// Stand-in for the myTarget ad SDK's sender of its own log and metrics messages (posted to
// ad.mail.ru); no registry serves myTarget, and this stand-in sends nothing.
package app.dispatch6

import android.content.Context

class MetricSender {

    /** Would post [body] (Base64 of the JSON message) to [url]; the stand-in drops it. */
    fun send(context: Context, url: String, body: String, callback: Any?) {
    }
}

// Stand-in for the myTarget ad SDK's tracker event (no registry serves myTarget): an event name,
// type and key=value payload; send() sends nothing.
package app.actions

import android.content.Context

class TrackEvent(val event: String, val type: String) {
    /** key=value pairs joined by "&". */
    var payload: String? = null

    fun send(context: Context) {
        // The stand-in has no server to send to.
    }
}

// Stand-in for the myTarget ad SDK's log message (what its log sender turns into JSON); no
// registry serves myTarget. It only holds the fields its senders read.
package app.dispatch6

class ErrorEvent(@JvmField val type: String, @JvmField val name: String) {
    @JvmField var message: String? = null
    @JvmField var slot: Int = 0
    @JvmField var url: String? = null
    @JvmField var bannerId: String? = null
    @JvmField var data: String? = null

    companion object {
        /** The host app's name and version, sent with every message when known. */
        @JvmField var appName: String? = null
        @JvmField var appVersion: String? = null
    }
}

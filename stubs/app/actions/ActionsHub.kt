// Stand-in for the myTarget ad SDK's data collectors (no registry serves myTarget): the cache,
// location, device and fingerprint collectors that the SDK's start runs off the main thread.
// They collect and send nothing; the location collector finds no identity.
package app.actions

import android.content.Context

object ActionsHub {
    /** A collector the SDK's start runs once. */
    class Collector {
        /** True once [collect] has run. */
        @Volatile
        var collected = false
            private set

        fun collect(context: Context) {
            collected = true
        }
    }

    /** The app id and name the SDK's tracker is set up with. */
    class Identity(val id: String, val name: String)

    /** The collector that may find the host app's [identity]. */
    class LocationCollector {
        /** The identity found by [collectOnce]; the stand-in finds none. */
        @Volatile
        var identity: Identity? = null
            private set

        fun collectOnce(context: Context) {
            // Nothing is collected: the tracker then starts with "undefined".
        }
    }

    @JvmField val cacheCollector = Collector()
    @JvmField val locationCollector = LocationCollector()
    @JvmField val deviceCollector = Collector()
    @JvmField val fingerprintCollector = Collector()
}

// Stand-in for the myTarget ad SDK's url-resolve request of an ad loader; no registry serves
// myTarget. It only holds the fields its resolve tasks read, and loads no ad.
package app.actions

import app.dispatch6.LogEvent

class ResolveRequest(@JvmField val url: String?) {
    /** Told the resolved url; none while no ad is loading. */
    @JvmField var callback: Any? = null

    /** The loader's resolve waiting for its url; null once it was handled. */
    @JvmField var pendingResolve: PendingResolve? = null

    /** A resolve under way: the [loader] that asked, its load [params] and the [url] it resolves. */
    class PendingResolve(@JvmField val loader: Loader, @JvmField val params: Any?, @JvmField val url: String?)

    /** The ad loader that asked for the resolve, with the log event its failures go to. */
    class Loader(@JvmField val reporter: LogEvent)
}

// Stand-in for the myTarget ad SDK's url resolver, which follows an ad link's redirects to the final
// url; no registry serves myTarget, and this stand-in requests nothing.
package app.actions

import android.content.Context

class UrlResolver {

    /** The outcome of a resolve: the stand-in never reaches a server, so no url and code 0. */
    class Response(@JvmField val result: String?, @JvmField val responseCode: Int)

    /** Would request [url] and follow its redirects; the stand-in sends nothing. */
    fun resolve(context: Context?, url: String?, body: Any?, headers: Any?): Response = Response(null, 0)

    companion object {
        /** The loaders that have a resolve under way; each is removed when its result arrives. */
        @JvmField
        val inProgress: MutableSet<Any?> = java.util.Collections.synchronizedSet(HashSet())

        /** Would go on loading the ad of [loader] from the resolved [url]; the stand-in loads no ad. */
        @JvmStatic
        fun onResolved(loader: Any?, params: Any?, url: String?) {
        }
    }
}

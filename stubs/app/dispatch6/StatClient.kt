// Stand-in for the myTarget ad SDK's http client that posts stat urls; no registry serves
// myTarget, and this stand-in posts nothing.
package app.dispatch6

import android.content.Context

class StatClient {

    /** The outcome of a post: the stand-in never reaches a server, so its code is 0. */
    class Response(@JvmField val responseCode: Int)

    /** Would post [url]; the stand-in sends nothing and answers code 0. */
    fun post(context: Context?, url: String, body: Any?, headers: Any?): Response = Response(0)
}

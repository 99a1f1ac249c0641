/*
 * Turns a Uri into a cache key string; resource URIs also carry the night-mode bits, so day and
 * night variants of a resource get different keys.
 */
package image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.k_2

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: k_2): String {
        val key = when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                data.toString() + "-" + (options.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> data.toString()
        }
        return key
    }
}

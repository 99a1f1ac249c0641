/*
 * True only for an ACTION_GET_CONTENT intent that carries a MIME type.
 */
package app.util5

import android.content.Intent

object IntentUtils {

    fun isGetContentIntent(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_GET_CONTENT && intent.type != null
    }
}

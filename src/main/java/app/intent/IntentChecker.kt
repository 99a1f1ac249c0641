package app.intent

import android.content.Intent

/**
 * Checks on the intent another app started the picker with. A content request is
 * ACTION_GET_CONTENT with a MIME type; its callers then look at the type (image, video or any).
 */
object IntentChecker {

    /** True for ACTION_GET_CONTENT with a non-null type, so the type can be read safely after it. */
    @JvmStatic
    fun isSupported(intent: Intent?): Boolean =
        intent != null && intent.action == Intent.ACTION_GET_CONTENT && intent.type != null

}

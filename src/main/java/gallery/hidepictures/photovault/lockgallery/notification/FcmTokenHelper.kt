/*
 * Suspends the caller until the Firebase Messaging token task completes, then resumes with the
 * token on success or an empty string on failure.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine

/** 统一获取 FCM Token */
object FcmTokenHelper {

    suspend fun awaitToken(): Any? = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            TaskCompletionListener<String?>(
                continuation
            )
        )
    }
}

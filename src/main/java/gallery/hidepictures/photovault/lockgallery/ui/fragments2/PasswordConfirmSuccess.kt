/*
 * Suspends the caller for 500 milliseconds after a password confirmation succeeds.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import kotlinx.coroutines.delay

// \u5bc6\u7801\u786e\u8ba4\u6210\u529f\u540e\u7b49\u5f85 500ms
suspend fun passwordConfirmSuccess() {
    delay(500L)
}

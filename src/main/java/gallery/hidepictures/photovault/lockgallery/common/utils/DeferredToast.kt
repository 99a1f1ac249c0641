/*
 * Queues toast messages and, when an observed lifecycle owner reaches onStart, shows only the
 * newest three through the application's showToast and then discards the whole queue.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import extensions.showToast
import gallery.hidepictures.photovault.lockgallery.App

/**
 * Holds toast messages and shows the latest three of them once the
 * observed lifecycle owner starts.
 */
object DeferredToast : DefaultLifecycleObserver {

    val pendingMessages = ArrayDeque<Msg>()

    @Volatile
    var isReady: Boolean = false

    override fun onStart(owner: LifecycleOwner) {
        if (pendingMessages.isEmpty()) return

        val recentMessages =
            pendingMessages
                .takeLast(3)
        // The queue is cleared after the copy is taken, so older messages are dropped rather than
        // deferred. For example, with five queued, messages three to five are shown and all five
        // are removed.
        pendingMessages.clear()

        recentMessages.forEach { message ->
            App.instance.showToast(
                message.text,
                0,
                true,
                true,
                message.isWarn,
            )
        }
    }

    data class Msg(
        val text: String,
        val isWarn: Boolean,
        val showIcon: Boolean = true,
    )
}

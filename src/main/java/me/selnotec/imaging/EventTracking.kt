/*
 * Passes named events, with an optional list of extras, to GlobalAppState.fontListener when one is
 * set. The companion calls getMaxTextureSize once on load and ignores the result.
 */
package me.selnotec.imaging

import me.selnotec.imaging.utils.getMaxTextureSize

class EventTracking {

    companion object {
        const val DEFAULT_MODE = 0

        init {
            getMaxTextureSize()
        }
    }

    object Logger2 {
        @JvmStatic
        fun logEvent(event: String) {
            logWithExtras(event, listOf())
        }

        @JvmStatic
        fun logWithExtras(event: String, extra: List<Any>) {
            val provider = GlobalAppState.fontListener
            provider?.onEvent(event, extra)
        }
    }
}

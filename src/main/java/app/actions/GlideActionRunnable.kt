package app.actions

import com.bumptech.glide.Glide

/**
 * Glide work that must run on the main thread; [kind] picks it.
 * - 4: empties Glide's memory cache (its disk cache was cleared on a worker thread before).
 */
class GlideActionRunnable(
    @JvmField val glide: Glide,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> glide.clearMemory()
            else -> throw IllegalStateException("GlideActionRunnable: no behaviour for kind $kind")
        }
    }
}

/*
 * Holds one process-wide, concurrent map from string keys to handlers that bundle an operation's
 * codec, binder and display name.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content.batch

import app.journal.Codec
import app.recovery.ColorBinder
import java.util.concurrent.ConcurrentHashMap

/**
 * 注册：把 Op 类型、Codec、Mutator 注册到 Registry。
 */
object OpRegistry {
    data class OpHandler<P>(
        val opType: String,
        val codec: Codec<P>,
        val mutator: ColorBinder<P>,
        val displayName: String,
    )

    val registry = ConcurrentHashMap<String, OpHandler<*>>()
}

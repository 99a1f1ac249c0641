/*
 * A shared map from op-type string to a handler that bundles that type's codec, batch operator and
 * display name; it is a ConcurrentHashMap, so threads can register and look up handlers at the
 * same time.
 */
package gallery.hidepictures.photovault.lockgallery.content.batch

import app.journal.BatchOperator
import app.journal.Codec
import java.util.concurrent.ConcurrentHashMap

object OpHandlerRegistry {

    // Handlers keyed by op type
    val handlers = ConcurrentHashMap<String, OpHandler<*>>()

    data class OpHandler<P : Any>(
        val opType: String,
        val codec: Codec<P>,
        val mutator: BatchOperator<P>,
        val displayName: String
    )
}

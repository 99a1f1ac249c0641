package gallery.hidepictures.photovault.lockgallery.biz.story

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import org.json.JSONObject

/** Two-argument lambdas shared by the story screens. */
internal class MultiArgFunction(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Kinds other than 0 and 1 need a JSONObject and an Int, and other argument types throw
     * ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        // Ignores both arguments
        0 -> Unit
        // Adds one to the running count, ignoring the element
        1 -> (p0 as Int) + 1
        else -> TimeoutConfigurations.a(p0 as JSONObject, p1 as Int)
    }

}

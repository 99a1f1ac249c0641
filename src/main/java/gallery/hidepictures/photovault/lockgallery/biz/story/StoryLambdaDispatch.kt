/*
 * Two-argument function chosen by kind: kind 0 only checks for a Boolean and a String and returns
 * Unit. Any other kind returns its Int argument plus one, which fits the accumulator shape of
 * CoroutineContext.fold.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlin.coroutines.CoroutineContext

class StoryLambdaDispatch(
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            p1 as Boolean
            p2 as String
            Unit
        }
        else -> {
            // Folding from 0 over a context of three elements, for example, gives 1, 2 and then 3.
            val count = p1 as Int
            p2 as CoroutineContext.Element
            count + 1
        }
    }
}

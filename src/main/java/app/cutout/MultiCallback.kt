/*
 * Turns one two-argument function object into four different callbacks, chosen by the type code
 * fixed at construction. Each branch casts the target and both arguments to the types it expects,
 * so a mismatched pairing throws ClassCastException. Type 0 maps the change between two RectF
 * frames onto a PhotoCutoutView's sticker layer as scale and translation. Type 1 stores a string
 * and boolean pair in a map. Type 2 searches a char sequence for any char in an array. Any other
 * code pushes an opacity value into a ColorFragment's view model.
 */
package app.cutout

import android.graphics.RectF
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.fragment.ColorFragment

// Shared two-argument callback; [type] selects which caller's behaviour runs on [target].
internal class MultiCallback(
    private val target: Any,
    private val type: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                val next = first as RectF
                val other = second as RectF
                val sticker = (target as PhotoCutoutView).sticker
                // Scale is the ratio of new size to old size. For example, a next frame 200 wide
                // over an other frame 100 wide gives scaleX 2.
                sticker.scaleX = next.width() / other.width()
                sticker.scaleY = next.height() / other.height()
                // Translation is the offset between the two centres, so the layer follows the
                // frame's movement as well as its size.
                sticker.translationX = next.centerX() - other.centerX()
                sticker.translationY = next.centerY() - other.centerY()
                return Unit
            }

            1 -> {
                val first2 = first as String
                val second2 = second as Boolean
                (target as HashMap<String?, Boolean?>).put(first2, second2)
                return Unit
            }

            2 -> {
                val charSequence = first as CharSequence
                val startIndex = second as Int
                val index = charSequence.indexOfAny(
                    target as CharArray,
                    startIndex,
                    false)
                // Returns the index found paired with a match length of 1. Returns null when no
                // char from the array occurs at or after startIndex, with case counted.
                return if (index < 0) {
                    null
                } else Pair(index, 1)
            }

            else -> {
                val next2 = first as Float
                val fromUser = second as Boolean
                val fragment = target as ColorFragment
                // Only changes made by the user mark the view model as user-changed. The style
                // refresh and analytics event also need the fragment to be visible, and they then
                // clear needsSizeRefresh, so they fire once until the flag is set again.
                if (fromUser) {
                    if (fragment.isUserVisible && fragment.needsSizeRefresh) {
                        fragment.refreshStyleFlags()
                        fragment.needsSizeRefresh = false
                        EditAnalytics.logEvent("edit_general__edit_opacity",
                            listOf(fragment.getModeName()))
                    }
                    fragment.getViewModel().userChanged.setValue(true)
                }
                // The opacity value is published whether or not the user made the change.
                fragment.getViewModel().opacityLiveData.setValue(next2)
                return Unit
            }
        }
    }
}

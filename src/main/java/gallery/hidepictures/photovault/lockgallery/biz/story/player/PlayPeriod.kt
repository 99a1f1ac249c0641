/*
 * Describes one segment of story playback: which item, by index and uri, plays over which time
 * span, plus optional boundary frames and a list of animation keyframes. Equality and hashing use
 * only the four constructor values, so frames and effects can change without affecting lookups in
 * sets or maps.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap
import android.widget.ImageView

class PlayPeriod(
    val index: Int,
    val uri: String,
    val startTimeMs: Long,
    val endTimeMs: Long
) {
    var startFrame: Bitmap? = null
    var endFrame: Bitmap? = null

    val effects = arrayListOf<AnimationKeyframe>()

    /**
     * Only FIT_CENTER changes anything: each TranslateKeyframe becomes a ScaleKeyframe from 1.1 to
     * 1 over the same start and end times. Replacing by index with set leaves the list's structure
     * unchanged, so the running forEach does not throw ConcurrentModificationException.
     */
    fun scaleEffects(scaleType: ImageView.ScaleType) {
        if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            effects.forEach { effect ->
                if (effect is TranslateKeyframe) {
                    effects[effects.indexOf(effect)] =
                        ScaleKeyframe(1.1f, 1f, effect.startTimeMs, effect.endTimeMs)
                }
            }
        }
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold. For example, index 2 starts at 2, then becomes 31*2 +
        // uri.hashCode(), and the same step is repeated for both times.
        var result = index
        result = 31 * result + uri.hashCode()
        result = 31 * result + startTimeMs.hashCode()
        result = 31 * result + endTimeMs.hashCode()
        return result
    }

    override fun toString(): String =
        "PlayPeriod(index=$index, uri=$uri, startTimeMs=$startTimeMs, endTimeMs=$endTimeMs)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayPeriod) return false
        if (index != other.index) return false
        if (uri != other.uri) return false
        if (startTimeMs != other.startTimeMs) return false
        return endTimeMs == other.endTimeMs
    }
}

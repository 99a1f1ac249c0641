/*
 * Holds one story segment: its position, image uri and time window, plus loaded bitmaps, a scale
 * type and a mutable list of keyframe animations. Equality, hashing and the text form use only
 * index, uri and the two times. Bitmaps, scale type and keyframes can therefore change without
 * affecting equality.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player
import gallery.hidepictures.photovault.lockgallery.biz.story.player.TranslateKeyframe as TranslateAnimation
import gallery.hidepictures.photovault.lockgallery.biz.story.player.ScaleKeyframe as ScaleAnimation
import gallery.hidepictures.photovault.lockgallery.biz.story.player.AnimationKeyframe as TimedAnimation

import android.graphics.Bitmap
import android.widget.ImageView

class StoryPeriod(
        val index: Int, val uri: String, val startTimeMs: Long,
        val endTimeMs: Long,
    ) {
        var thumbnail: Bitmap? = null
        var fullImage:Bitmap? = null
        var scaleType = ImageView.ScaleType.CENTER_CROP

        val items = mutableListOf<TimedAnimation>()

        /**
         * Only FIT_CENTER changes anything: each translate keyframe is replaced by a scale from
         * 1.1 to 1 over the same time span, and other keyframes stay. The parameter shadows the
         * scaleType property, which this method leaves unchanged.
         */
        fun scaleForFit(scaleType: ImageView.ScaleType) {
            if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                items.forEach {
                    if (it is TranslateAnimation) {
                        // Replacing an element keeps the list size, so the forEach can continue.
                        // indexOf finds the first keyframe equal to the current one.
                        items[items.indexOf(it)] = ScaleAnimation(1.1f, 1f, it.startTimeMs, it.endTimeMs)
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoryPeriod) return false

            if (index != other.index) return false
            if (uri != other.uri) return false
            if (startTimeMs != other.startTimeMs) return false
            return endTimeMs == other.endTimeMs
        }

        /**
         * Hashes the same four fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = index
            result = 31 * result + uri.hashCode()
            result = 31 * result + startTimeMs.hashCode()
            result = 31 * result + endTimeMs.hashCode()
            return result
        }


        override fun toString(): String {
            return "PlayPeriod(index=$index, uri=$uri, startTimeMs=$startTimeMs, endTimeMs=$endTimeMs)"
        }

    }

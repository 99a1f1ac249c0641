package com.lanbetec.photoeditor.view

import android.graphics.RectF
import android.view.View
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType

/**
 * type selects the branch; target, p1 and p2 are cast to whatever that branch expects, so a
 * mismatched argument throws ClassCastException. Types 1 (Moloco's chunked media download retry
 * log over ktor plugin internals A_2/ue.d_2) and 3 (ktor's engine header merge over its private
 * header set k_2) are left out: they copy library internals and nothing passes them.
 */
class EditorFunction2(val target: Any?, val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?) :Any?{
        when(type){
            0->{
                val t = p1 as View
                val targetRect = p2 as RectF
                val oldRect = target as LocalAdjustView
                // Scales the view so its measured size matches the target rect, e.g. a 200px-wide
                // view and a 100px-wide rect give scaleX 0.5.
                t.scaleX = targetRect.width() / t.measuredWidth
                t.scaleY = targetRect.height() / t.measuredHeight

                // Translation is the distance between the two centres, taken against the old
                // view's own rect.
                t.translationX = targetRect.centerX() - oldRect.viewRect.centerX()
                t.translationY = targetRect.centerY() - oldRect.viewRect.centerY()
            }

            2 -> {
                var p1 = p1 as Boolean
                var p2 = p2 as AdShowType

                with(target as PrivateFolderActivity) {
                    // Only the PRIVATE show type updates state; any other type returns Unit and
                    // leaves adShowing unchanged.
                    if(p2!=AdShowType.PRIVATE){
                        return Unit
                    }
                    this@with.adShowing = p1

                    // onAdClosed runs only when the ad is no longer showing and neither the skip
                    // nor the defer flag is set.
                    if (p1 || this@with.skipAfterAd || this@with.deferAfterAd)  {
                        return null
                    }
                    this@with.onAdClosed()
                    return null
                }
            }

            else->{
                val p1 = p1 as CharSequence
                val p2 = p2 as Int

                val strings =
                    target as List<String>

                // Finds the first of the given strings at or after the start index
                val firstOrNone: Pair<Int, String>?
            if (strings.size == 1) {
                val single: String = strings.single()
                val indexOf: Int = p1.indexOf(single, p2)
                firstOrNone = if (indexOf < 0) null
                else Pair(indexOf, single)
            } else {
                val iRange: IntProgression =
                    ((if (p2 < 0) 0 else p2)..p1.length).also { it }
                firstOrNone = iRange.firstNotNullOfOrNull { firstIndex ->
                    strings.find { p1.regionMatches(firstIndex, it, 0, it.length) }
                        ?.let { firstIndex to it }
                }
            }

            // Returns the match index and the matched string's length, or null when nothing
            // matches.
            return if (firstOrNone == null) null
            else Pair<Int?, Int>(firstOrNone.first, firstOrNone.second.length)
            }
        }
        return Unit
    }
}

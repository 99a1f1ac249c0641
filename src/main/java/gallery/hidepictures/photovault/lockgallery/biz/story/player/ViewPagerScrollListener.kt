/*
 * Turns each Int value of a ValueAnimator into a ViewPager2 fake-drag step, using lastValue,
 * shared with the caller, to drag only by the change since the previous frame.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import com.ga.editor.basecommon.language.LanguageUtils
import kotlin.jvm.internal.Ref

class ViewPagerScrollListener(
    val lastValue: Ref.IntRef,
    val viewPager: ViewPager2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currValue = valueAnimator.animatedValue as Int
        // For example, a previous value of 120 and a current value of 150 give 30 px: -30 in LTR
        // and +30 in RTL, so both layouts move the same logical direction.
        val px = currValue - lastValue.element
        viewPager.fakeDragBy(if (LanguageUtils.isRtl(viewPager.context)) px.toFloat() else -px.toFloat())

        lastValue.element = currValue
    }
}

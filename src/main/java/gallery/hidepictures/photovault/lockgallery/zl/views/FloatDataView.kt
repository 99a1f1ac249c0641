package gallery.hidepictures.photovault.lockgallery.zl.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import app.dispatch.SwitchRunnable
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

/**
 * Text view holding two 500 ms fade animators, one from 1 to 0 and one from 0 to 1, and a tick
 * action that runs the fade-out (SwitchRunnable kind 16).
 */
class FloatDataView : TypeFaceTextView {
    // 淡出
    val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500)

    // 显示
    val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500)

    val tickAction: Runnable = SwitchRunnable(this, 16)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
}

/*
 * Shows a 2- or 3-step progress row built from numbered circles joined by lines. The mode and
 * currentStep setters check their value, store it and redraw through updateStepIndicators. That
 * method paints each circle: finished steps green with no text, the current step black with its
 * number, later steps grey with their number. init inflates and binds the layout before the first
 * setter calls, because the setters read binding.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments.stepview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.R as PR
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.ViewLockStepViewBinding

/**
 * The only constructor takes context and attrs and passes a default style attribute of 0.
 */
class LockStepView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        // 模式常量
        const val MODE_2_STEPS = 2
        const val MODE_3_STEPS = 3

        // 步骤常量
        const val STEP_1 = 1
        const val STEP_2 = 2
        const val STEP_3 = 3
        /**
         * Sits one past the last step of either mode and means every step is done.
         */
        const val STEP_COMPLETED = 4

        /**
         * When showText is false the label is cleared, leaving only the background.
         */
        fun updateStepView(
            view: TextView,
            text: String,
            backgroundResId: Int,
            showText: Boolean
        ) {
            view.setBackgroundResource(backgroundResId)
            view.text = if (showText) text else ""
        }
    }

    private var _binding: ViewLockStepViewBinding? = null
    /**
     * Throws if read while _binding is still null, which is why init assigns _binding before using
     * any setter.
     */
    private val binding get() = _binding!!

    // 根据 mode 控制 step3View 及 stepLine2 的显隐
    var mode: Int = MODE_3_STEPS
        set(value) {
            // An invalid value throws and leaves the old mode in place.
            if (value == MODE_2_STEPS || value == MODE_3_STEPS) {
                field = value
                // Two-step mode hides the third circle and its connector. updateStepIndicators
                // never touches that circle in this mode.
                if (value == MODE_2_STEPS) {
                    binding.step3View.hideView()
                    binding.stepLine2.hideView()
                } else {
                    binding.step3View.showView()
                    binding.stepLine2.showView()
                }
                updateStepIndicators()   // 重新刷新
            } else {
                throw IllegalArgumentException("Mode must be MODE_2_STEPS or MODE_3_STEPS")
            }
        }

    /**
     * The initial values are stored directly without running the setters, so no binding access
     * happens during property initialization.
     */
    var currentStep: Int = STEP_1
        set(value) {
            // 步骤范围校验
            if (value in STEP_1..STEP_COMPLETED) {
                // 如果是两步且又误传 STEP_3，也可以提前拒绝
                if (mode == MODE_2_STEPS && value == STEP_3) {
                    throw IllegalArgumentException("STEP_3 is not allowed in MODE_2_STEPS")
                }
                // The field is stored only after both checks pass, so a rejected step keeps the
                // previous one.
                field = value
                updateStepIndicators()
            } else {
                throw IllegalArgumentException("Step must be between STEP_1 and STEP_COMPLETED")
            }
        }

    /**
     * Inflation attaches the layout to this view, and bind(this) then finds the children, so
     * _binding is set before the setters run.
     */
    init {
        LayoutInflater.from(context).inflate(PR.layout.view_lock_step_view, this, true)
        _binding = ViewLockStepViewBinding.bind(this)

        // 初始化默认 mode 和步骤
        mode = MODE_3_STEPS
        // Both assignments go through the setters. Setting mode shows the third circle and
        // redraws, and setting currentStep redraws again at STEP_1.
        currentStep = STEP_1

        // 初始时分割线强制恢复
        binding.stepLine1.setBackgroundResource(PR.drawable.textview_driver_bg_linear)
        // updateStepIndicators only changes the circles, so these connector backgrounds stay as
        // set here.
        binding.stepLine2.setBackgroundResource(PR.drawable.textview_driver_bg_linear)
    }

    /**
     * For example, MODE_3_STEPS at STEP_2 gives a green blank first circle, a black "2" and a grey
     * "3". A combination with no branch, such as STEP_3 in two-step mode, changes nothing.
     */
    fun updateStepIndicators() {
        when (mode) {
            MODE_2_STEPS -> when (currentStep) {
                STEP_1 -> {
                    updateStepView(binding.step1View, "1", PR.drawable.dots_black, true)
                    updateStepView(binding.step2View, "2", PR.drawable.dots_grey, true)
                }
                STEP_2 -> {
                    updateStepView(binding.step1View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step2View, "2", PR.drawable.dots_black, true)
                }
                STEP_COMPLETED -> {
                    updateStepView(binding.step1View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step2View, "", PR.drawable.dots_green, false)
                }
            }
            MODE_3_STEPS -> when (currentStep) {
                STEP_1 -> {
                    updateStepView(binding.step1View, "1", PR.drawable.dots_black, true)
                    updateStepView(binding.step2View, "2", PR.drawable.dots_grey, true)
                    updateStepView(binding.step3View, "3", PR.drawable.dots_grey, true)
                }
                STEP_2 -> {
                    updateStepView(binding.step1View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step2View, "2", PR.drawable.dots_black, true)
                    updateStepView(binding.step3View, "3", PR.drawable.dots_grey, true)
                }
                STEP_3 -> {
                    updateStepView(binding.step1View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step2View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step3View, "3", PR.drawable.dots_black, true)
                }
                STEP_COMPLETED -> {
                    // 三个全点亮
                    updateStepView(binding.step1View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step2View, "", PR.drawable.dots_green, false)
                    updateStepView(binding.step3View, "", PR.drawable.dots_green, false)
                }
            }
        }
    }
}

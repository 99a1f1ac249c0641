/*
 * Runs a perspective panel with a start tab, an end tab and a ruler. updateTabs restyles both tabs
 * from one flag: text colour, selected state and a top icon from the companion builders. When the
 * start tab is chosen, it also scrolls the ruler to the effect state's intensity. onViewCreated
 * selects the start tab, resets the ruler to 0, applies a font when an activity is attached,
 * starts the scale and scroll collectors in coroutines, and wires each tab's click to updateTabs.
 */
package com.bramerel.edit.neweditor.crop

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.util.ColorResolver
import utils.DensityUtils
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPerspectiveBinding
import kotlin.LazyThreadSafetyMode

class PerspectiveFragment : BaseCropFragment() {

    // 使用 lazy 委托初始化 binding
    val binding: FragmentPerspectiveBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPerspectiveBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun createHorizontalIcon(selected: Boolean): Drawable? {
            return ColorResolver.getDrawable(
                if (selected) 2131231543
                else 2131231542
            )?.apply { setBounds(0, 0, DensityUtils.dpToPx(null, 24f), DensityUtils.dpToPx(null, 24f)) }
        }

        @JvmStatic
        fun createVerticalIcon(selected: Boolean): Drawable? {
            return ColorResolver.getDrawable(
                if (selected) 2131231545
                else 2131231544
            )?.apply { setBounds(0, 0, DensityUtils.dpToPx(null, 24f), DensityUtils.dpToPx(null, 24f)) }
        }
    }

    /**
     * The start tab is styled as selected when the argument is true, otherwise the end tab. The
     * argument also controls whether the ruler is synced.
     */
    fun updateTabs(isLeftSelected: Boolean) {
        // 更新左侧tab状态
        binding.startText.apply {
            // The two colours swap between the tabs, so exactly one tab shows the selected colour
            // at a time.
            setTextColor(ColorResolver.getColor(if (isLeftSelected) 2131099831 else 2131100912))
            isSelected = isLeftSelected
            setCompoundDrawables(
                null,
                createHorizontalIcon(isLeftSelected), // true表示选中状态
                null,
                null
            )
        }

        // 更新右侧tab状态
        binding.endText.apply {
            setTextColor(ColorResolver.getColor(if (isLeftSelected) 2131100912 else 2131099831))
            isSelected = !isLeftSelected
            setCompoundDrawables(
                null,
                createVerticalIcon(!isLeftSelected), // false表示未选中状态
                null,
                null
            )
        }

        // 需要时同步RulerView的数值
        if (isLeftSelected) {
            // Skipped while effectState is null; choosing the end tab never moves the ruler.
            effectState?.let {
                binding.rulerView.scrollToValue(it.getIntensity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This may scroll the ruler to the intensity, and the next line then resets it to 0.0f.
        updateTabs(true)
        // 2. 初始化刻度尺和标签
        binding.rulerView.scrollToValue(0.0f)


        activity?.let {
            val typeface = FontLoader.load(2131296260, it)
            // When the loader returns null, the ruler keeps its current typeface.
            if (typeface != null) {
                binding.rulerView.setTypeface(typeface)
            }
        }

        // 3. 启动协程任务

        runInCoroutine { collectScaleState() }
        // Both collectors start once per view creation, each in its own coroutine.
        runInCoroutine { collectScrollState() }


        binding.startText.setOnClickListener {
            updateTabs(true)
        }

        binding.endText.setOnClickListener {
            updateTabs(false)
        }
    }
}

/*
 * Runs a rotate and flip panel. The ruler, fonts, tinted icons and the scale and scroll collectors
 * are set up only if rotateCallback is already non-null when onViewCreated runs. The four buttons
 * are wired in every case. Each click launches a coroutine that calls one crop transform on
 * photoEditor's editor and does nothing when either is null. onResume clears the effect state
 * through updateEffectState.
 */
package com.bramerel.edit.neweditor.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.util.ColorResolver
import com.bramerel.edit.neweditor.CropConfiguration
import com.bramerel.edit.neweditor.CropRVNewHelper.AspectRatioSelector
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.biz.makeVisible
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentRotateBinding
import kotlin.LazyThreadSafetyMode

/**
 * 旋转和翻转效果页面
 * 包含四个功能按钮以及一个旋转刻度尺
 */
class RotateFragment : BaseCropFragment() {

    // 使用 lazy 委托初始化 binding
    val binding: FragmentRotateBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentRotateBinding.inflate(layoutInflater)
    }

    /** 裁剪配置 */
    var rotateCallback: CropConfiguration? = null

    /** 裁剪辅助工具类 */
    var cropHelper: AspectRatioSelector? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateEffectState { null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // 2. 初始化刻度尺和标签
        if (rotateCallback != null) {
            binding.rulerView.makeVisible()
            // The ruler always starts at 0.0f, whatever rotation the editor already holds.
            binding.rulerView.scrollToValue(0.0f)

            // 3. 设置文本样式
            activity?.let {
                val typeface = FontLoader.load(2131296258, it)
                if (typeface != null) {
                    binding.rulerView.setTypeface(typeface)
                }
            }

            // 3. 初始化旋转控制器（如果需要）

            runInCoroutine { collectScaleState() }
            runInCoroutine { collectScrollState() }

            // The same font is loaded again for each label; requireContext throws if the fragment
            // is detached.
            binding.rotateLeftLabel.setTypeface(FontLoader.load(2131296258, requireContext()))
            binding.flipHorizontalLabel.setTypeface(FontLoader.load(2131296258, requireContext()))
            binding.rotateRightLabel.setTypeface(FontLoader.load(2131296258, requireContext()))
            binding.flipVerticalLabel.setTypeface(FontLoader.load(2131296258, requireContext()))

            with(binding) {
                // The drawable is read back right after being set, so a null from getDrawable
                // would make the tint call throw.
                rotateRightIcon.setImageDrawable(ColorResolver.getDrawable(2131231553))
                rotateRightIcon.drawable.setTint(ColorResolver.getColor(2131100302))
                
                flipVerticalIcon.setImageDrawable(ColorResolver.getDrawable(2131231894))
                flipVerticalIcon.drawable.setTint(ColorResolver.getColor(2131100302))
                
                flipHorizontalIcon.setImageDrawable(ColorResolver.getDrawable(2131231533))
                flipHorizontalIcon.drawable.setTint(ColorResolver.getColor(2131100302))
                
                rotateLeftIcon.setImageDrawable(ColorResolver.getDrawable(2131231522))
                rotateLeftIcon.drawable.setTint(ColorResolver.getColor(2131100302))
            }
        }

        // 4. 初始化按钮点击事件
        binding.rotateRightLayout.setDebouncedClickListener(500) {
            // The sign picks the direction: +90 here, and −90 for the rotate-left button below.
            runInCoroutine { photoEditor?.editor?.rotateCrop(90f) }
        }

        binding.flipVerticalLayout.setDebouncedClickListener(500) {
            // The vertical-flip button calls flipCrop, while the horizontal-flip button calls
            // mirrorCrop.
            runInCoroutine { photoEditor?.editor?.flipCrop() }
        }

        binding.flipHorizontalLayout.setDebouncedClickListener(500) {
            runInCoroutine { photoEditor?.editor?.mirrorCrop() }
        }

        binding.rotateLeftLayout.setDebouncedClickListener(500) {
            runInCoroutine { photoEditor?.editor?.rotateCrop(-90f) }
        }
    }
}

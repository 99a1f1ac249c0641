/*
 * Connects the blur seek bar and touches on the blur image to coroutines started on the activity's
 * lifecycle scope. Seek bar changes update the enabled flag and pass through a 50 ms throttle kept
 * in lastApplyTime. Image touches launch their work directly, without the throttle. Both listeners
 * are attached during construction, so they are live as soon as the controller exists.
 */
package com.bramerel.edit.neweditor

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbetec.photoeditor.PhotoEditor
import ext.findLifecycleScope
import gallery.hidepictures.photovault.lockgallery.databinding.BlurViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 虚化控制器
 * 管理虚化功能
 */
class BlurPanelController(
    val activity: Activity,
    val binding: BlurViewBinding,
    constraintLayout: ConstraintLayout,
    val blurImage: ImageView,
    val editor: PhotoEditor,
) {

    val seekBar by lazy { binding.seekbar }

    val enabled = MutableStateFlow(false)

    var lastApplyTime = 0L

    init {
        enabled.asStateFlow()
        // Starting the throttle window at construction time means any call within 50 ms of
        // creating the controller is dropped.
        lastApplyTime = System.currentTimeMillis()

        seekBar.setLeftAndRight(true)
        seekBar.needShowDot = false
        seekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this))
        blurImage.setOnTouchListener(BlurTouchListener(this))
    }

    /**
     * 节流更新
     * - 限制调用频率，避免频繁调用
     */
    fun applyBlurThrottled(alpha: Int) {
        // Calls closer than 50 ms to the last accepted one are discarded, not queued. For example,
        // with lastApplyTime at 1000, a call at 1030 returns, while one at 1060 runs and moves the
        // window to 1060.
        val now = System.currentTimeMillis()
        if (now - lastApplyTime < 50L) return
        lastApplyTime = now

        // When no lifecycle scope is found nothing is launched, though the timestamp above has
        // already moved.
        val scope = findLifecycleScope(activity)
        scope?.launch(block = BlurImgHelperApplyBlurClosure(this, alpha))
    }
}

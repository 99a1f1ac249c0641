/*
 * On true, collapses the bottom sheet and launches the colour-picker closure with a fresh
 * ColorPickerCallback in the activity's lifecycle scope. It then applies the text state. On false,
 * it does nothing.
 */
package me.selnotec.imaging

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * 为 true 时折叠底部面板，启动添加颜色选择器的协程，并刷新文字状态。
 */
internal class Gallery2TextEditHelperOnCreatedClosure4(
    private val helper: Gallery2TextEditHelper,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            helper.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            val callback = ColorPickerCallback(helper)
            // launch returns without waiting, so applyTextState can run before the picker
            // coroutine has finished.
            helper.activity.lifecycleScope.launch(
                block = Gallery2TextEditHelperAddColorPickerClosure(helper, callback),
            )
            helper.applyTextState()
        }
    }

}

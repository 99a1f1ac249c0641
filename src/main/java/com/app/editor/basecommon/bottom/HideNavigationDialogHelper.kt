package com.app.editor.basecommon.bottom

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HideNavigationDialogHelper(private val dialog: BindingBottomSheetDialog<*>, private val context: Context) {

    var job: Job? = null

    private suspend fun keepNavigationHidden(dialogWeak: WeakReference<BottomSheetDialog>) {
        // 检查 dialog 是否仍在显示
        while (dialogWeak.get()?.isShowing == true) {
            // The delay comes first, so flags are first applied 500 ms after start. The loop
            // re-hides the navigation bar until the dialog stops showing or is collected.
            delay(500)
            // 重新设置系统 UI 标志以隐藏导航栏
            dialog.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 粘性沉浸模式，滑出后自动再次隐藏
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容延伸到状态栏区域
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    )
        }
    }

}

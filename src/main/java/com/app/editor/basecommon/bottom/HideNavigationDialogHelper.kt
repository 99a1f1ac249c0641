package com.app.editor.basecommon.bottom

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HideNavigationDialogHelper(private val dialog: BindingBottomSheetDialog<*>, private val context: Context) {

    var job: Job? = null

    /**
     * Hides the navigation bar now and, once per helper, starts keeping it hidden in the host
     * activity's lifecycle scope while the dialog shows. Without a lifecycle owner no job starts.
     */
    fun hideNavigationCompat() {
        try {
            var host: Context? = context
            while (host !is LifecycleOwner && host is ContextWrapper) host = host.baseContext
            dialog.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            if (job == null) {
                job = (host as? LifecycleOwner)?.lifecycleScope?.launch { keepNavigationHidden(WeakReference(dialog)) }
            }
        } catch (e: Exception) {
        }
    }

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

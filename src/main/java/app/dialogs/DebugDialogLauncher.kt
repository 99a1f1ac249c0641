/*
 * Shows a dialog whose text is a resource string filled in with two other strings. Its button is
 * handled by DeviceAdminClickListener and its image cancels it. Closing it runs
 * ResetFlagOnDismissListener, and each show logs a protect_show event.
 */
package app.dialogs

import android.app.Activity
import app.stats.AppSession
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPreventFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import app.admin.DeviceAdminClickListener
import np.NPFog

class DebugDialogLauncher {

    /** The same as [show], under the name the debug screen calls. */
    fun launch(activity: Activity) = show(activity)

    fun show(activity: Activity) {
        // 检查Activity是否有效
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // 创建ViewBinding实例
        val binding = DialogPreventFileBinding.inflate(activity.layoutInflater)
        
        // 创建基础对话框
        val dialog = BaseDialog2(activity, false, true)
        dialog.setDialogView(binding.root)

        binding.textView.text = activity.resources.getString(NPFog.d(2126240807), activity.getString(NPFog.d(2126239822)), activity.getString(NPFog.d(2126241291)))
        // The listener is handed this launcher, the activity and the dialog itself, so the click
        // handling has the dialog in reach.
        binding.button.setOnClickListener(DeviceAdminClickListener(this, activity, dialog))
        binding.imageView.setOnClickListener {
            dialog.cancel()
        }

        // 添加关闭监听器
        dialog.setOnDismissListener(ResetFlagOnDismissListener())

        // 显示对话框
        dialog.show()

        // 记录统计事件
        AppSession.getInstance()
        // Logged right after show(), so the event counts each time the dialog is shown, not how it
        // was closed.
        AdHelper.logSimpleEvent(AppSession.getInstance(), "private_home", "action", "protect_show")
    }
}

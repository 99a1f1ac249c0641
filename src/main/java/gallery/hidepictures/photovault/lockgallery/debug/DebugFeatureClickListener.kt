/*
 * Handles clicks on the feature-debug screen, choosing its work from an action number fixed at
 * construction. Action 2 shows a custom toast from a string resource. Action 1 writes
 * is_five_stared as false in the media database prefs, and action 0 drops key_force_result from
 * the preference cache. Any other value opens this app's page in the system settings.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper
import prefs.PreferenceStore
import toast.ToastUtils

class DebugFeatureClickListener : View.OnClickListener {

    val f: FeatureDebugFragment
    val action: Int

    /**
     * The binding is not kept. This constructor always sets action 3, which no case matches, so
     * such a listener always takes the settings-page branch.
     */
    constructor(binding: FragmentFeatureDebugBinding, fragment: FeatureDebugFragment) {
        this.f = fragment
        this.action = 3
    }

    constructor(fragment: FeatureDebugFragment, action: Int) {
        this.f = fragment
        this.action = action
    }

    override fun onClick(v: View) {
        when (action) {
            2 -> {
                val dialogView = f.getString(2131886669)
                val usualPadding = f.requireContext().resources.getDimensionPixelSize(2131165316)
                // Returns without a toast when the fragment has no context at the moment of the
                // click.
                val ctx = f.context ?: return
                ToastUtils.showCustom(
                    ctx,
                    dialogView,
                    0,
                    false,
                    true,
                    true,
                    0,
                    true,
                    usualPadding,
                    38
                )
            }
            1 -> {
                val prefs = f.context?.let {
                    MediaDatabase.getInstance(it).prefs
                }
                // apply stores the false value asynchronously, and the toast that follows reports
                // the clearing as successful.
                prefs?.edit()?.putBoolean("is_five_stared", false)?.apply()
                ToastHelper.showToast(f.requireContext(), "清除成功", true, false, false)
            }
            0 -> {
                // The toast describes removing the key, rather than writing a value, as restoring
                // the normal GLES detection logic.
                PreferenceStore.cache.remove("key_force_result")
                ToastHelper.showToast(
                    f.requireContext(),
                    "设置成功，当前恢复正常GLES检测逻辑",
                    true,
                    false,
                    false
                )
            }
            else -> {
                // Any exception from building or starting the intent is caught and shown to the
                // user as a short toast with its message, instead of crashing.
                runCatching {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data =
                            Uri.fromParts("package", f.requireContext().packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 如果从非Activity上下文调用，需添加此标志
                    }
                    f.startActivity(intent)
                }.onFailure { e ->
                    // 处理异常
                    Toast.makeText(
                        f.requireContext(),
                        "无法打开应用设置：${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

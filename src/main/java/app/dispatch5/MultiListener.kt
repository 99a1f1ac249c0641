package app.dispatch5

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.util5.InsetsUtils
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import java.io.IOException
import org.json.JSONException

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 * App code passes kind 13 only (WelcomeActivity), so the library-only sides are left out: the myTarget
 * a(Boolean), the Firebase sessions event transformer (apply), the exoplayer2/media3 codec
 * filters (b), the CctTransportBackend sendRequest, the media3/exoplayer2 player-listener invoke,
 * the Compose colour-space l() over an internal interface, onComplete's kind 0 (Firebase
 * messaging wakeful intent) and then()'s kind 3 (FirebaseRemoteConfig's activate internals:
 * activatedConfigsCache, rolloutsNotifier, internal.b_2; app.remoteconfig exists nowhere).
 */
class MultiListener(
    val target: Any,
    val kind: Int
) : OnCompleteListener<Any?>, Continuation<Any?, Any?>, OnApplyWindowInsetsListener {

    /**
     * Sends the payload as gzip-compressed JSON in a POST. Connect and unknown-host errors while
     * writing map to 500, encoding and other write errors to 400. Any other code except 200 and
     * the three redirects is returned as is with a wait of 0. IOExceptions from reading the
     * response reach the caller.
     */
    @Throws(IOException::class)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            11 -> {
                // Kind 11 sizes the status bar spacer to the top inset. It stores the bottom inset
                // in navBarInset before the sheet height below reads it.
                val top = insets.getInsets(1).top
                val activity = target as DCScanActivity
                val statusBarSpace = activity.binding.statusBarSpace
                val layoutParams = statusBarSpace.layoutParams as ViewGroup.LayoutParams
                // Reassigning layoutParams makes the spacer take the new height.
                layoutParams.height = top
                statusBarSpace.layoutParams = layoutParams
                val bottom = InsetsUtils.getNavigationBarHeight(insets, activity)
                activity.navBarInset = bottom
                view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
                val behavior = BottomSheetBehavior.from(activity.binding.bottomSheet)
                // Example: view 2000, toolbar 1800, scan panel 600 and nav inset 100 give 600
                // + 200 - 100 = 700.
                val heightDiff = view.height - activity.binding.toolbar.height
                behavior.setPeekHeight(activity.binding.scanPanel.height + heightDiff - activity.navBarInset)
                return insets
            }
            13 -> {
                val top = insets.getInsets(7).top
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as WelcomeActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
            else -> {
                // Other kinds take the top padding from insets.d() and the bottom from
                // InsetsUtils.
                val top = insets.systemWindowInsetTop
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as ZLSettingActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> UpgradeHelper.log("check update complete")
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            else -> {
                // Other kinds copy the task outcome into the completion source. When the task
                // failed without an exception, the source is left unchanged.
                val successful = task.isSuccessful
                @Suppress("UNCHECKED_CAST")
                val completionSource = target as TaskCompletionSource<Any?>
                if (successful) {
                    completionSource.setResult(task.result)
                } else if (task.exception != null) {
                    completionSource.setException(task.exception!!)
                }
                return null
            }
        }
    }
}

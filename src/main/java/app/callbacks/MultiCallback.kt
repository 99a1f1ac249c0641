package app.callbacks

import app.dispatch6.AdErrorType
import app.dispatch6.AdResult
import adcore.BannerAdResult
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import appupdate.InstallStatusInfo
import banner.BannerResultHandler
import bundles.BundleReceiver
import com.zaldadex.upgradelib.helper.FlexibleUpdateListener
import com.zaldadex.upgradelib.helper.UpdateHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper
import forwarding.BundleForwarder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import app.intent.InsetsHelper as InsetUtils
import listeners.ItemListener
import result.ActivityOutcome
import result.OutcomeCallback

// One callback object for many listener types; `kind` selects the behaviour and `target` holds the captured value.
// Left out, as the one construction (kind 17, registered with a callback dispatcher) uses none of
// them: invoke (media3/exoplayer2 listener events over X_2.c_2, V_2, z_2.b_2) and its two
// constructors, l (Compose's colour-space transfer, h_2), create (Firebase RemoteConfigRegistrar),
// a (myTarget's viewability tracker k_2/v_2) and execute (datatransport's work initializer under a
// synchronization guard), with their sides.
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    androidx.core.view.OnApplyWindowInsetsListener,
    UpgradeHelper.InstallListener,
    OutcomeCallback<Any?>,
    ItemListener<Any?>,
    BundleReceiver {

    override fun onDownloadComplete(state: InstallStatusInfo?) {
        val helper = target as UpdateHelper
        // status 11: the update has been downloaded
        if (state != null && state.status == 11) {
            val listener = FlexibleUpdateListener(helper)
            // A failure while attaching the listener is printed and ignored, and
            // onUpdateDownloaded still runs. A null state does nothing.
            try {
                val manager = helper.updateManager
                if (manager != null) {
                    manager.attachListener(listener)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            helper.onUpdateDownloaded()
        }
    }

    override fun onOutcome(arg: Any?) {
        val result = arg as ActivityOutcome
        // -1 is Activity.RESULT_OK. Any other result, including a cancel, is ignored.
        if (result.resultCode == -1) {
            val activity = target as StoryManagerActivity
            activity.onStoryResult(result.data, true)
        }
    }

    fun e(ad: AdResult?, ade: AdErrorType?) {
        val adConfig = ad as BannerAdResult?
        val handler = target as BannerResultHandler
        // A null ad or a null error type is passed to the handler as is.
        handler.handle(adConfig, ade)
    }

    override fun onItemUpdated(arg: Any?) {
        val directory = arg as DirectoryItem?
        ListDirViewHolder.updateItem(target as ListDirViewHolder?, directory)
    }

    /**
     * Both branches return the insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            6 -> {
                val activity = target as androidx.fragment.app.FragmentActivity
                // extra bottom padding from a dimension resource plus the bottom inset
                val top = activity.resources.getDimensionPixelSize(2131165396)
                val bottom = InsetUtils.getBottomInset(insets, activity)
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    top + bottom
                )
                return insets
            }
            else -> {
                // The view must sit in a parent whose layout params are margin params, or this
                // cast throws.
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = InsetUtils.getBottomInset(insets, target as DragSortActivity)
                view.layoutParams = marginLayoutParams
                return insets
            }
        }
    }

    override fun onBundle(bundle: Bundle?) {
        val forwarder = target as BundleForwarder
        forwarder.delegate.onBundle(bundle)
    }


}

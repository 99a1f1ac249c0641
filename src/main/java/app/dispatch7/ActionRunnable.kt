/*
 * Dispatches a posted Runnable to one of many unrelated UI and background actions, chosen by the
 * integer kind given at construction. run switches on kind, and each private runN casts target to
 * the type that action needs, so the kind passed in decides both the behavior and the target type
 * it requires. No branch shares state with another; each one reads and writes only its own target.
 */
package app.dispatch7

import logging.AdLog
import ads.core.SdkInitializer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.lanbetec.photoeditor.view.EditorCallback2
import com.my.target.common.MyTargetContentProvider
import crash.CrashReporter
import app.util5.showToastWithDefaults
import app.evronex.FloatingVideoController
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.business.main.MainActivityCallback
import gallery.hidepictures.photovault.lockgallery.business.main.MainFirstUseAction
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import logging.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.AppUtil
import menubar.ViewHolderController
import spans.toSpannableString
import app.util4.SixteenCharFileFilter
import app.util4.VaultPaths

/**
 * Runs one of several actions chosen by kind. Each branch casts target to the type it expects, so
 * a target that does not match its kind throws ClassCastException when run. Any kind not listed
 * falls to runDefault.
 * Kinds 3 (androidx.activity ComponentActivity.M), 16 (a media3 spherical surface release over
 * surface.SurfaceOwner) and 17 (exoplayer2 UI d_2) are left out: nothing passes them.
 */
class ActionRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * The order of the when branches has no effect, because every kind is a distinct constant and
     * only equality with kind decides which branch runs.
     */
    override fun run() {
        when (kind) {
            18 -> run18()
            8 -> run8()
            9 -> run9()
            11 -> run11()
            1 -> run1()
            6 -> run6()
            2 -> run2()
            5 -> run5()
            7 -> run7()
            12 -> run12()
            10 -> run10()
            0 -> run0()
            13 -> run13()
            14 -> run14()
            15 -> run15()
            4 -> run4()
            else -> runDefault()
        }
    }
    /**
     * Rebalances a row of views. Items in the overflow container moreView return to the front of
     * flexboxLayout, and then the search view plus the row is measured against the container's
     * inner width. If the row is too wide, leading items move back into moreView until it fits;
     * otherwise a visible overlay is animated away.
     */
    private fun run18() {
        val holder = target as ViewHolderController
        val flexboxLayout = holder.cachedEssentialLayoutView ?: return
        val moreView = holder.moreView ?: return
        val container = holder.containerView
        // Inner width example: a width of 1080 with paddings of 24 and 24 leaves 1032 pixels for
        // the row.
        val containerWidth = container.width - container.paddingLeft - container.paddingRight
        // Move the overflow items back into the main row before measuring again
        while (moreView.childCount > 1) {
            // The loop stops while one child is left, so moreView's last child stays in place and
            // children are taken from just before it. Each one is inserted at index 0 of
            // flexboxLayout, so [A,B,C,X] returns A, B and C to the front in their original order.
            val lastIndex = moreView.childCount - 2
            val moreViewChild = moreView.getChildAt(lastIndex)
            moreView.removeViewAt(lastIndex)
            flexboxLayout.addView(moreViewChild, 0)
        }
        val moreImageView = holder.showMoreImageView
        moreImageView?.visibility = View.GONE

        var totalChildWidth = ViewHolderController.measureViewWidth(holder.searchView)
        val flexboxChildCount = flexboxLayout.childCount

        // The last flexbox child is left out of this sum and out of the removal loop below, so it
        // is never moved into the overflow.
        for (i in 0 until flexboxChildCount - 1) {
            totalChildWidth += ViewHolderController.measureViewWidth(flexboxLayout.getChildAt(i))
        }
        if (totalChildWidth > containerWidth) {
            if (moreImageView != null) {
                moreImageView.visibility = View.VISIBLE
                // The more button's width is added once it becomes visible, so the fitting check
                // below counts the space it takes.
                totalChildWidth += ViewHolderController.measureViewWidth(moreImageView)
            }
            // Push leading items into the overflow until the row fits
            val removedViews = mutableListOf<View?>()
            for (i in 0 until flexboxChildCount - 1) {
                val childAt = flexboxLayout.getChildAt(i)
                // Example: with a container of 1000 and a total of 1200 after the button is added,
                // removing children 150 and 100 wide leaves 950, so the loop stops after two.
                totalChildWidth -= ViewHolderController.measureViewWidth(childAt)
                removedViews.add(childAt)
                if (totalChildWidth <= containerWidth) {
                    break
                }
            }
            if (removedViews.isNotEmpty()) {
                // A single call removes all chosen children from index 0, which matches their
                // positions because they were taken as a leading run.
                flexboxLayout.removeViews(0, removedViews.size)
                for (i in removedViews.indices) {
                    // Each insert lands just before moreView's last child, so the moved items keep
                    // their order and that last child stays at the end.
                    val insertPosition = moreView.childCount - 1
                    moreView.addView(removedViews[i], insertPosition)
                }
            }
            // Returning here skips the overlay step, which runs only when the row fit without
            // overflow.
            return
        }
        val view = holder.overlayView
        if (view != null && view.visibility == View.VISIBLE) {
            val maskAnimator = holder.overlayAnimator
            // Checking isStarted keeps a repeated run from restarting an animation already in
            // progress, and the hide timer is cancelled before the animator starts.
            if (!maskAnimator.isStarted) {
                holder.hideTimer.cancel()
                maskAnimator.start()
            }
        }
    }
    private fun run8() {
        val activity = target as MainActivity
        val helper = activity.homeDialogHelper.value
        // showBackAd receives only the invoke reference of a callback built from the activity and
        // 0.
        helper.showBackAd(MainActivityCallback(activity, 0)::invoke)
    }
    private fun run9() {
        val fd = target as StoryFolderFragment
        val tb = fd.activity
        val looper = tb?.findViewById<View?>(R.id.storyManagerFragmentRoot)
        // tempRect2 is filled with the root's on-screen bounds and then trimmed to a square whose
        // side is its height, anchored at the left. For example, (0,100)-(1080,700) becomes
        // (0,100)-(600,700). If the activity or root is absent, the trim applies to whatever
        // tempRect2 already held.
        val v = fd.tempRect2
        looper?.getGlobalVisibleRect(v)
        v.set(v.left, v.top, v.left + v.height(), v.bottom)
        val touchView = (fd.requireViewBinding() as FragmentFolderSelectBinding).container
        // Both rectangles are fragment fields, so the results stay on the fragment and nothing is
        // returned.
        touchView.getGlobalVisibleRect(fd.tempRect1)
    }
    private fun run11() {
        // Compares how many vault files pass SixteenCharFileFilter with how many names the
        // snapshots and recycle-bin records supply, and only logs the outcome. Any exception goes
        // to CrashReporter instead of propagating.
        val list: List<LockSnapshot> = target as List<LockSnapshot>
        runCatching {
            val context = App.getAppContext()
            val dir = VaultPaths.vaultDirectory
            if (!dir.exists()) {
                LogUtils.log(context, "PrivateLoseHelper-->>>PrivateDir Not Exist")
                // A missing vault directory ends the check after a single log line.
                return@runCatching
            }

            val privateInSdCard = dir.list(SixteenCharFileFilter())
            val privateInMain = arrayListOf<String>()

            for (item in list) {
                item.mediaItems?.forEach { privateInMain.add(it.fileName) }
            }

            val privateInRecycleBin = AppDatabases.getRecordDao(context).getRecycleBinItems()

            LogUtils.log(context, "PrivateLoseHelper-->>>PrivateInSdCard: ${privateInSdCard?.size}")
            LogUtils.log(context, "PrivateLoseHelper-->>>PrivateInMain: ${privateInMain.size}")
            LogUtils.log(context, "PrivateLoseHelper-->>>PrivateInRecycleBin: ${privateInRecycleBin.size}")

            // Recycle-bin paths are added after the three counts are logged, so the PrivateInMain
            // count leaves them out while the comparison below includes them.
            privateInRecycleBin.forEach { privateInMain.add(it.path) }

            // Only sizes are compared, so equal counts with different names still take the equal
            // branch. For example, 10 files on disk against 8 names plus 2 bin records count as
            // equal.
            if (privateInSdCard != null && privateInSdCard.size == privateInMain.size) {
                LogUtils.log(context, "PrivateLoseHelper-->>>PrivateInSdCard == PrivateInDB")
            } else {
                val difference =
                    AppUtil.symmetricDifference(privateInMain, privateInSdCard!!.toList())
                LogUtils.log("PrivateLoseHelper-->>>PrivateInSdCard Extra File: ${difference.size}")
            }
        }.onFailure { th ->
            CrashReporter.getInstance().recordException(th)
        }
    }
    private fun run1() {
        val provider = target as MyTargetContentProvider
        try {
            val context = provider.context!!
            // A missing meta-data entry, or any value other than 0, starts SDK initialization, so
            // only an explicit 0 turns it off. Any throwable, including one from a null context,
            // is logged and not rethrown.
            val autoInitMode = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("com.my.target.autoInitMode") as Int?
            if (autoInitMode == null || autoInitMode != 0) {
                AdLog.log(null, "Start autoinitialization")
                SdkInitializer.initialize(context)
            }
        } catch (t: Throwable) {
            AdLog.log(null, "Autoinitialization failed - " + t.message)
        }
    }
    private fun run6() {
        (target as MainFirstUseAction).invoke()
    }
    private fun run2() {
        ((target as FloatingVideoController).pageProvider)()
    }
    /**
     * The field is nulled after dismissal, so a repeated run finds nothing to dismiss. The only
     * kind-5 caller is LockFilesManager.postRefresh, whose progress dialog this closes.
     */
    private fun run5() {
        val d = target as LockFilesManager
        d.progressDialog?.dismissSafely()
        d.progressDialog = null
    }
    private fun run7() {
        val srf = (target as ActivityMainBinding).refreshLayout
        // finishRefresh and the log line run only while the layout is still refreshing; if
        // refreshing has already ended, nothing happens.
        if (srf.isRefreshing) {
            srf.finishRefresh()
            DebugLog.log("main finishLoading timeout")
        }
    }
    private fun run12() {
        val activity = target as Activity
        ToastUtils.showToastText(activity, activity.resources.getString(R.string.press_twice_to_leave), true, true, true)
    }
    private fun run10() {
        val dialog = target as BackgroundPlaybackPermissionDialog
        // From S_V2 up, a long toast asks for the notifications permission; below that, the
        // permission guide activity opens instead. When showOnTop is false, the intent starts from
        // the dialog's context with FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to
        // start an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            val permissions = dialog.context.resources.getString(R.string.notifications)
            val msg = dialog.context.resources.getString(R.string.allow_permission_for_player, permissions) + " \uD83D\uDC46"
            // The toast is stored on the dialog, so the dialog keeps a reference to the one it
            // shows.
            dialog.toast = Toast.makeText(dialog.context, msg.toSpannableString(), Toast.LENGTH_LONG)
            dialog.toast?.show()
        } else {
            val intent = Intent(dialog.context, DisplayPermissionGuideActivity::class.java)
            if (dialog.showOnTop) { // guess: the dialog's one flag nothing else reads
                dialog.activity.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.context.startActivity(intent)
            }
        }
    }
    /**
     * A null target is allowed here: the safe call skips the invocation and nothing happens.
     */
    private fun run0() {
        (target as ((Boolean) -> Unit)?)?.invoke(true)
    }
    private fun run13() {
        (target as BaseSimpleActivity)
            .showToastWithDefaults(R.string.please_enable_autostart)
    }
    private fun run14() {
        (target as EditorCallback2).invoke(false, null)
    }
    private fun run15() {
        val editText = target as EditText
        // Passing 0 as the flags asks for the soft keyboard with no extra show options.
        val ctx = editText.context
        (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            0
        )
    }
    private fun runDefault() {
        (target as Toolbar).invalidateMenu() // guess: Toolbar's MenuHostHelper runnable (this::invalidateMenu)
    }
    /**
     * The lambda's return value is discarded.
     */
    private fun run4() {
        (target as () -> Any?).invoke()
    }
}

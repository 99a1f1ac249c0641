/*
 * Dispatches small UI tasks by an integer kind, casting target and argument inside each branch.
 * The branches focus an EditText and raise the keyboard, finish a pending URL resolve, and queue
 * story contents into a batch. Others dismiss a progress dialog before a callback, restore a
 * popup's list selection, rethrow a fragment strict-mode violation, or toggle an image picker with
 * animations. Branches that touch views must run on the main thread, and any unhandled kind does
 * nothing.
 */
package app.callbacks2

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import androidx.fragment.app.strictmode.Violation
import app.actions.ResolveRequest
import app.actions.UrlResolver
import app.dialogs.DialogBase
import app.email.HideAnimationListener
import app.email.ImageSelectView
import app.email.ShowAnimationListener
import app.intent.ViewUtils
import app.story5.SignatureBatch
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class UiRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each kind expects its own concrete types for target and argument; a mismatch fails with
     * ClassCastException at the cast.
     */
    // Left out, as no app code passes them (callers pass 2, 3, 8, 9, 10, 12): kinds 0 (media3's
    // video-sink error relay), 1 (media3 audio dispatch via this$0), 4 (FirebaseMessaging's token
    // fetch internals), 5 (androidx lifecycle's internal DispatchQueue), 6 (a popup controller's
    // re-creation), 7 (the upgrade library's obfuscated a_2 prompt) and the old else branch
    // (datatransport's JobInfoSchedulerService completion).
    override fun run() {
        when (kind) {
            2 -> {
                val view: View = target as EditText
                // Both flags are set first, because requestFocus fails on a view that cannot take
                // focus in touch mode.
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
                val activity = argument as Activity
                // "input_method" is Context.INPUT_METHOD_SERVICE; the type check skips the
                // keyboard if no manager comes back.
                val mgr = activity.getSystemService("input_method")
                if (mgr is InputMethodManager)
                    mgr.showSoftInput(view, 0)
            }
            3 -> {
                val request = target as ResolveRequest
                val pending = request.pendingResolve
                // A null pendingResolve means the resolve is finished or was cleared, so running
                // again does nothing.
                if (pending != null) {
                    val url = argument as String?
                    val empty = TextUtils.isEmpty(url)
                    val loader = pending.loader
                    // A null or empty url is reported along with the original url instead of being
                    // delivered to the loader.
                    if (!empty)
                        UrlResolver.onResolved(loader, pending.params, url)
                    else
                        loader.reporter.log(2, 1, 7004, "resolvedUrl is empty, url=" + pending.url)
                    // Either way, the loader leaves the in-progress set and the request is
                    // cleared, so one resolve cannot complete twice.
                    UrlResolver.inProgress.remove(loader)
                    request.pendingResolve = null
                }
            }
            8 -> {
                val batch = target as SignatureBatch
                val path = argument as ArrayList<com.selvovan.room.bean.story.StoryContent>

                batch.pendingStories.addAll(path)
                // The flush is tested against pendingLabels, not pendingStories; with a batchSize
                // of 10 it flushes once there are 10 labels.
                if (batch.pendingLabels.size >= batch.batchSize)
                    batch.flush()
            }
            9 -> {
                val helper = target as DeleteHelper
                val progressDialog = helper.activity.progressDialog
                // A missing dialog is skipped, but the callback still runs.
                if (progressDialog != null) {
                    progressDialog.dismissSafely()
                }
                (argument as Function0<Unit>)()
            }
            10 -> {
                // A null popup, or one whose list view is null, does nothing.
                val popup = target as ListPopupWindow?
                popup?.listView?.let { listView ->
                    val dialog = argument as DialogBase
                    listView.setSelection(dialog.selectedIndex)
                }
            }
            11 -> {
                val violation = argument as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in ${target as String?}",
                    violation
                )
                // Violation is a RuntimeException, so after logging, throwing it ends this run as
                // PENALTY_DEATH requires.
                throw violation
            }
            12 -> {
                val view = target as ImageSelectView
                // There are three states: if the view is not attached, add it and animate it in;
                // if it is attached and visible, animate it out; if it is attached but hidden,
                // show it and animate it in.
                if (view.parent == null) {
                    (argument as FrameLayout).addView(view)
                    ViewUtils.show(view)
                    val anim = AnimationUtils.loadAnimation(
                        view.context,
                        app.R.anim.showView
                    )
                    view.startAnimation(anim)
                    anim.setAnimationListener(ShowAnimationListener(view))
                } else if (ViewUtils.isVisible(view))
                    // The view stays attached here; only the hide animation and its listener are
                    // started.
                    view.run {
                        val anim = AnimationUtils.loadAnimation(
                            context,
                            app.R.anim.hideView
                        )
                        startAnimation(anim)
                        anim.setAnimationListener(HideAnimationListener(this))
                    }
                else
                    view.run {
                        ViewUtils.show(this)
                        val anim = AnimationUtils.loadAnimation(
                            context,
                            app.R.anim.showView
                        )
                        startAnimation(anim)
                        anim.setAnimationListener(ShowAnimationListener(this))
                    }
            }
        }
    }

}

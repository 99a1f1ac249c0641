/*
 * Bundles two callbacks for the deep-clean scan screen into one function object, chosen by kind:
 * kind 0 takes scan progress updates, and any other kind handles a click on the clean button.
 * Progress updates switch the scan views and launch coroutines on the activity's lifecycle scope.
 * A click hands the adapter's groups to JunkCleanManager, then either asks the system to clear app
 * caches or opens DCResultActivity with the scan totals and closes this screen.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.ga.editor.basecommon.widget.TypeFaceTextView

import gallery.hidepictures.photovault.lockgallery.biz.invisible
import gallery.hidepictures.photovault.lockgallery.biz.visible

import np.NPFog

import app.dispatch4.DebugDialogCallback

import app.events.Analytics

import launcher.CoroutineLauncher

import prefs.PreferenceStore

import app.stats.AppSession

import phone.cleaner.cache.junk.clean.JunkCleanManager
import phone.cleaner.cache.junk.clean.ProgressState
import phone.cleaner.cache.junk.data.JunkSizeStore
import phone.cleaner.cache.junk.utils.CleanHolder

class DCScanCallback(val activity: DCScanActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val progressState = p1 as ProgressState?
            activity.progressState = progressState
            // A null state maps to -1. That value, like every ordinal other than 1 and 2, only
            // records the state on the activity.
            when (progressState?.ordinal ?: -1) {
                // Ordinal 1 shows and starts the progress view, hides the earlier result and
                // disables the clean button while scanning runs.
                1 -> {
                    activity.binding.scanProgressView.visible()
                    activity.binding.scanProgressView.startProgress()
                    activity.binding.scanResultLayout.invisible()
                    activity.binding.scanResultTip.invisible()
                    activity.binding.cleanButton.isEnabled = false
                    activity.binding.scanStatusText.setText(activity.getString(NPFog.d(2126240985)))
                    CoroutineLauncher.launch(activity.lifecycleScope, null, null, DCScanActivityGraduallyScanProgressStartClosure(activity), 3)
                }

                2 -> {
                    // The found items are those of every category (scanResult holds only the latest find).
                    val it = activity.viewModel.junkItems.value
                    it?.let { it1 ->
                        it1.forEach { category -> CleanHolder.items.addAll(category.children) }
                    }
                    // Stores the total size of the shared CleanHolder list, after these additions,
                    // under clean_size.
                    PreferenceStore.put(CleanHolder.items.size, "clean_size")
                    CoroutineLauncher.launch(activity.lifecycleScope, null, null, DCScanActivityShowLastDataClosure(activity), 3)
                }
            }
            Unit
        }

        else -> {
            // p1 must be a TypeFaceTextView or this cast throws ClassCastException; the view is
            // not used afterwards.
            val it = p1 as TypeFaceTextView
            AppSession.getInstance()
            Analytics.logEvent(AppSession.getInstance(), "deep_clean", "action", "deep_clean_click")
            AppSession.getInstance()
            val groups = activity.mAdapter.expandableList.mGroups
            // The groups are handed over before checkedCount() is read, so the count reflects the
            // current adapter state.
            JunkCleanManager.update(groups)
            // With no checked items and no checked group, the click does nothing.
            if (JunkCleanManager.checkedCount() > 0 || activity.hasCheckedGroup()) {
                if (activity.hasCheckedGroup()) {
                    // Cache clearing is requested only when something was found; the outcome
                    // returns to the activity under request code 3710.
                    if (activity.foundSize > 0L) {
                        // Ask the system to clear the app caches
                        val intent = Intent()
                        intent.action = "android.os.storage.action.CLEAR_APP_CACHE"
                        intent.addCategory("android.intent.category.DEFAULT")
                        activity.startActivityForResult(intent, 3710)
                    }
                } else {
                    // With no checked group, the categories are reported and the totals go to the
                    // result screen. cleanAll is true only when everything found is being cleaned;
                    // for example, foundSize 500 and cleanSize 500 give true.
                    activity.viewModel.reportJunkCategories(DebugDialogCallback(4))
                    val temporaryChecked = activity.hasCheckedGroup()
                    val fakeJunkSize = JunkSizeStore.fakeJunkSize()
                    val findSize = activity.foundSize
                    val cleanSize = activity.cleanSize
                    val cleanAll = findSize == cleanSize
                    val intent = Intent(activity, DCResultActivity::class.java)
                    intent.putExtra("extra_temporary_cleaned_size", 0L)
                    intent.putExtra("extra_temporary_checked", temporaryChecked)
                    intent.putExtra("extra_fake_junk_size", fakeJunkSize)
                    intent.putExtra("extra_clean_all", cleanAll)
                    intent.putExtra("extra_find_size", findSize)
                    intent.putExtra("extra_clean_size", cleanSize)
                    activity.startActivity(intent)
                    // Finishing removes the scan screen, so pressing back on the result screen
                    // does not return to it.
                    activity.finish()
                }
            }
            Unit
        }
    }
}

/*
 * One click handler serves several debug screens: type picks the action, and ref1 and ref2 are
 * cast to whatever that action needs, so a wrong pairing fails with a ClassCastException at click
 * time. The actions are: validating a debug folder name, resetting the debug splash time, toggling
 * two debug flags and mirroring them in switches, forwarding a file click as a long-click, turning
 * on touch and fragment tracking for the current activity, and sliding a snack bar away. The
 * companion set is shared by all instances and keeps the tracking registration per activity.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.view.View
import android.view.ViewConfiguration

import analytics.UsageTracker

import androidx.appcompat.app.AlertDialog

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdSettingsFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugFragmentLifecycleCallbacks
import gallery.hidepictures.photovault.lockgallery.debug.DebugTouchTracker
import gallery.hidepictures.photovault.lockgallery.debug.DebugToolsFragment

import app.settings.PrefsHolder
import app.settings.PinnedFolders
import settings.putPreference

import prefs.PrefStore

import app.ui3.SnackBarView
import app.util5.hide

import app.intent.PathUtils
import util.trimmedText

class DebugClickListener(
    private val type: Int,
    private val ref1: Any,
    private val ref2: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Here ref1 is a CreateNewFolderWithSDDialogForDebug and ref2 its AlertDialog. Daily
            // usage is tracked before validation, on every click.
            0 -> {
                UsageTracker.trackDailyUsage()
                with((ref1 as CreateNewFolderWithSDDialogForDebug).binding) {
                    // A null binding reads as an empty name. No message can be shown then, and the
                    // dialog stays open.
                    val folderName = this?.searchEditText?.trimmedText ?: ""
                    if (folderName.isEmpty()) {
                        if (this != null) {
                            firstOptionText.setText(R.string.empty_name)
                            // The value 0 equals View.VISIBLE.
                            firstOptionText.visibility = 0
                        }
                    } else if (!PathUtils.isValidName(folderName)) {
                        if (this != null) {
                            firstOptionText.setText(R.string.invalid_name)
                            firstOptionText.visibility = 0
                        }
                    } else {
                        // The dialog stays open while an error shows.
                        (ref2 as AlertDialog).dismiss()
                    }
                }
            }
            1 -> {
                // Writes 11000 to debugSplashMaxTime. Since apply() commits asynchronously, the
                // toast appears without waiting for the write.
                with((ref1 as PrefsHolder).prefs.edit()) {
                    putLong("debugSplashMaxTime", 11000)
                    apply()
                    (ref2 as DebugAdSettingsFragment).showToast("重置成功")
                }
            }
            2 -> {
                with(ref1 as DebugAdSettingsFragment) {
                    // Reads the flag, inverts it, stores it and sets the switch to the stored
                    // value, so each click flips both the flag and the switch.
                    val currentValue = appSettings.getBoolean2("debug_full_ads_show_interval", false)
                    val newValue = !currentValue
                    PinnedFolders.putBoolean("debug_full_ads_show_interval", newValue)
                    (ref2 as FragmentAdDebugBinding).switchFullAdsShowInterval.setChecked(newValue)
                }
            }
            3 -> {
                with(ref1 as DebugFeatureFragment) {
                    // The same toggle for debug_show_rate: for example, false becomes true and the
                    // switch turns on.
                    val currentValue = helper.prefs.getBoolean("debug_show_rate", false)
                    val newValue = !currentValue
                    helper.putPreference("debug_show_rate", newValue)
                    (ref2 as FragmentFeatureDebugBinding).switchCompat34.setChecked(newValue)
                }
            }
            4 -> {
                with(ref1 as DebugFileBrowserFragment.FileAdapter) {
                    // Here ref1 is the adapter and ref2 the entry. A plain click on this view runs
                    // the adapter's long-click callback.
                    longClickCallback(ref2 as DebugFileBrowserFragment.FileEntry)
                }
            }
            5 -> {
                val activity = (ref1 as DebugToolsFragment).requireActivity()
                // The tracking flag is stored before any wrapping, so it is set even when the
                // window or its callback is null.
                PrefStore.put(true, "user_path_tracker_enabled")
                val window = activity.window
                if (window != null) {
                    val callback = window.callback
                    // Wrap the window callback only once so touches are tracked
                    if (callback != null && callback !is DebugTouchTracker.TouchCallbackWrapper) {
                        // Any exception while building or installing the wrapper is swallowed, and
                        // the original callback stays in place.
                        runCatching {
                            val trackingCallback = DebugTouchTracker.TouchCallbackWrapper(callback)
                            ViewConfiguration.get(activity).scaledTouchSlop
                            window.callback = trackingCallback
                        }
                    }
                }
                // HashSet.add returns false for an id already present, so the fragment callbacks
                // are registered at most once per activity identity hash. The true argument also
                // covers child fragments.
                if (trackedActivityIds.add(System.identityHashCode(activity))) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        DebugFragmentLifecycleCallbacks(),
                        true
                    )
                }
                (ref2 as FragmentDebugToolsBinding).switchSixth.setChecked(false)
            }
            else -> {
                // Any type other than 0 to 5 lands here. Pending messages and callbacks on the
                // snack bar's handler are cleared, the bar slides to hiddenOffset over 250 ms and
                // is hidden when the animation ends. The ref2 callback runs immediately, not after
                // the animation.
                with(ref1 as SnackBarView) {
                    messageHandler.removeCallbacksAndMessages(null)
                    animate().translationY(hiddenOffset).setDuration(250).withEndAction { hide() }.start()
                    (ref2 as () -> Unit)()
                }
            }
        }
    }

    private companion object {
        /** Identity hashes of the activities whose fragments the debug tracker already watches. */
        val trackedActivityIds = HashSet<Int>()
    }
}

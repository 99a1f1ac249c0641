package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.actions.ClickHandler
import app.events.Analytics
import androidx.lifecycle.Observer
import app.feedback.CleanItem
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.databinding.DialogThanksForCleanBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import prefs.PreferenceStore

// type 0: clean items changed; any other type: organize finished
class CleanHomeObserver(
    private val activity: CleanResultActivity,
    private val type: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    // The section's title id (CleanViewModel.cleanResult) comes boxed and may be
                    // any Number type, so it is converted rather than cast to Int.
                    val titleId = (pair.first as Number).toInt()
                    activity.adapter.updateSection(pair.second as ArrayList<Any>, titleId)
                }
                // A pending result is applied after the item list is refreshed, so the sizes it
                // reports land on current rows.
                val resultIntent = activity.resultIntent
                if (resultIntent != null) {
                    activity.handleCleanResult(resultIntent)
                }
            }
            else -> {
                // Reading the flag first means a false value is never cast, and the dialog and
                // event happen at most once per install.
                if (PreferenceStore.getBoolean("show_clean_good_job", true) && value as Boolean) {
                    PreferenceStore.put(false, "show_clean_good_job")
                    Analytics.logEvent("quick_organize", "organize_good_show")
                    // Showing a dialog on a finishing or destroyed activity would throw, but the
                    // preferences and events above still update.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val binding = DialogThanksForCleanBinding.inflate(activity.layoutInflater)
                        val baseDialog2 = BaseDialog2(activity)
                        baseDialog2.setDialogView(binding.root)
                        binding.button.setOnClickListener(ClickHandler(baseDialog2, 6))
                        baseDialog2.show()
                    }
                    // The current run number is the default, so the first run stores nothing yet
                    // reads back a matching value.
                    val firstTrackCount = PreferenceStore.getInt(
                        MediaDatabase.getInstance(activity).sessionNumber(),
                        "track_organize_first"
                    )
                    // This reports only when the run number equals the stored first-run number,
                    // and then clears the flag so it never repeats.
                    if (MediaDatabase.getInstance(activity).sessionNumber() == firstTrackCount &&
                        PreferenceStore.getBoolean("organize_finish_first", true)
                    ) {
                        Analytics.logEvent("organize_first", "organize_finish_first")
                        PreferenceStore.put(false, "organize_finish_first")
                    }
                }
            }
        }
    }
}

/*
 * Shows a dialog asking how to handle a file or folder whose name already exists at the
 * destination, with three options and an apply-to-all checkbox. Construction shows the dialog and
 * logs an analytics event. Showing runs onCreate, which fills the message and restores the last
 * choice through setupConflict, then wires the option rows to setResolution. setResolution is the
 * one place that updates resolution and the radio and text highlighting together. Both bottom
 * buttons only dismiss, so whatever follows from the choice is left to the ConflictDismissListener
 * that receives this dialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import app.callbacks.ConflictDismissListener
import logging.DebugLog
import app.holder.AppHolder
import models.FileDirItem
import app.tracking.EventTracker
import app.util5.beVisibleIf
import extensions.getConfig
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogFileConflictBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.ConflictCheckCallback

@SuppressLint("SetTextI18n")
class FileConflictDialog(
    val activity: BaseSimpleActivity,
    val fileDirItem: FileDirItem,
    val isResolvingConflicts: Boolean,
    val initialApplyToAll: Boolean,
    val callback: () -> Unit,
    val conflictResolver: ConflictCheckCallback
) :
    BaseDialog(activity) {
    val binding by lazy { DialogFileConflictBinding.inflate(layoutInflater) }
    override fun getViewBinding(): androidx.viewbinding.ViewBinding = binding

    /**
     * Declared before init, so these defaults are already set when show() there triggers onCreate.
     */
    var applyToAll = false
    // 1, 2 and 4 are the resolutions of the third, second and first option
    var resolution = 1
        private set
    init {
        // Showing the dialog runs onCreate during construction, so the binding and listeners exist
        // once the constructor returns.
        show()
        AppHolder.app
        EventTracker.sendEvent(AppHolder.app, "duplicate_files", "action", "duplicate_files_show")
        DebugLog.logError("SendGA: duplicate_files -> duplicate_files_show")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyToAll = initialApplyToAll
        setupConflict(fileDirItem, isResolvingConflicts, applyToAll)
        binding.apply {
            thirdLayout.setOnClickListener {
                setResolution(1)
            }
            secondLayout.setOnClickListener {
                setResolution(2)
            }
            firstLayout.setOnClickListener {
                setResolution(4)
            }
            bottomButtons.apply {
                firstButton.setOnClickListener {
                    dismiss()
                }
                secondButton.setOnClickListener {
                    dismiss()
                }
            }
            // Inside binding.apply this resolves to the dialog's setOnDismissListener. The
            // listener gets the whole dialog, so it can read resolution and applyToAll however the
            // dialog closes.
            setOnDismissListener(ConflictDismissListener(this@FileConflictDialog))
        }
    }
    fun setResolution(newResolution: Int) {
        resolution = newResolution
        val binding = binding
        val selectedColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        // Falls back to black if the theme attribute cannot be resolved to a colour resource.
        val txColor = try {
            val value = TypedValue()
            activity.theme.resolveAttribute(R.attr.black_white_text_color6, value, true)
            ContextCompat.getColor(activity, value.resourceId)
        } catch (e: Exception) {
            ContextCompat.getColor(activity, R.color.black)
        }

        // Clears all three options first so that exactly one stays highlighted. A value other than
        // 1, 2 or 4 leaves none checked, while resolution still holds that value.
        binding.apply {
            thirdRadioButton.isChecked = false
            secondRadioButton.isChecked = false
            firstRadioButton.isChecked = false
            thirdTextView.setTextColor(txColor)
            secondTextView.setTextColor(txColor)
            firstTextView.setTextColor(txColor)
            when (newResolution) {
                1 -> {
                    binding.thirdRadioButton.isChecked = true
                    thirdTextView.setTextColor(selectedColor)
                }

                2 -> {
                    secondRadioButton.isChecked = true
                    secondTextView.setTextColor(selectedColor)
                }

                4 -> {
                    firstRadioButton.isChecked = true
                    firstTextView.setTextColor(selectedColor)
                }
            }
        }
    }

    fun setupConflict(newDestination: FileDirItem, isResolvingConflicts: Boolean, applyToAll: Boolean) {
        this.applyToAll = applyToAll
        val binding = binding
        // Folders get the folder message with the bare name. Files get the file message with the
        // name in double quotes, so photo.jpg is shown as "photo.jpg".
        val stringId = if (newDestination.isDirectory) {
            R.string.folder_already_exist
        } else {
            R.string.file_already_exist
        }
        val fileName = newDestination.name
        if (newDestination.isDirectory) {
            binding.messageText.text = String.format(activity.getString(stringId), fileName)
        } else {
            binding.messageText.text = String.format(activity.getString(stringId), "\"$fileName\"")
        }
        // The checkbox starts from the saved preference, defaulting to checked, and is shown only
        // while resolving conflicts.
        binding.checkbox.isChecked = getConfig(activity).prefs.getBoolean("last_conflict_apply_to_all", true)
        binding.checkbox.beVisibleIf(isResolvingConflicts)
        val lastResolution = getConfig(activity).prefs.getInt("last_conflict_resolution", 1)

        // Only 2 or 4 are kept from the saved value; anything else, such as 0 or 3, falls back to
        // 1.
        resolution = if (lastResolution == 2 || lastResolution == 4) {
            lastResolution
        } else {
            1
        }

        setResolution(resolution)
    }
}

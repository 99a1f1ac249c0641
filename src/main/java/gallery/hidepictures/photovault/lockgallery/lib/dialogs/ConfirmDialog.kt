/*
 * Asks how to handle one conflicting MediaItem, offering three options stored as resolution codes
 * 1, 2 and 4 plus an apply-to-all checkbox. init shows the dialog and logs an analytics event;
 * showing reaches onCreate, which fills the views through bindFileItem and wires the rows and
 * buttons. The starting option and checkbox state come from saved preferences. The second button
 * hands resolution and the checkbox to resolutionCallback, while every dismissal runs
 * callback.cancelAndResume through DismissListener.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import app.actions.ResumeOnceListener
import analytics.Analytics
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import extensions.PreferenceUtils
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogFileConflictBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.ResumeBooleanCallback
import logging.DebugLog
import app.files.model.MediaItem

// Dialog to confirm handling of duplicate files
class ConfirmDialog(
    val activity: BaseSimpleActivity,
    val fileDirItem: MediaItem,
    val skipAllowed: Boolean,
    val applyAllVisible: Boolean,
    val callback: ResumeOnceListener,
    val resolutionCallback: ResumeBooleanCallback
) : BaseDialog2(activity) {

    var applyToAll = false  // Apply action to all items flag

    val binding by lazy { DialogFileConflictBinding.inflate(layoutInflater) }
    /**
     * Holds only 1, 2 or 4, written by setResolution and bindFileItem; the private setter keeps
     * outside code from changing it.
     */
    var resolution = 1
        private set
    override fun getViewBinding(): ViewBinding = binding

    init {
        // Showing the dialog the first time triggers onCreate, so the views and listeners are set
        // up before the analytics event is sent.
        show()
        // Report that the dialog was shown
        Analytics.getInstance()
        Analytics.sendEvent(Analytics.getInstance(), "duplicate_files", "action", "duplicate_files_show")
        DebugLog.log("SendGA: duplicate_files -> duplicate_files_show")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyToAll = applyAllVisible

        bindFileItem(fileDirItem, skipAllowed, applyToAll)

            // Row to code mapping: the third row gives 1, the second row 2, the first row 4.
            binding.thirdLayout.setOnClickListener {
                setResolution(1)
            }

            binding.secondLayout.setOnClickListener {
                setResolution(2)
            }


            binding.firstLayout.setOnClickListener {
                setResolution(4)
            }


        binding.bottomButtons.firstButton.setOnClickListener {
            // Cancel path: unticks the checkbox and closes without calling resolutionCallback.
            binding.checkbox.isChecked = false
            dismiss()
        }
        binding.bottomButtons.secondButton.setOnClickListener {
            // Confirm path: reports the current resolution and whether the checkbox is ticked.
            dismiss()
            resolutionCallback.invoke(resolution, binding.checkbox.isChecked)
        }


            // Kind 0 makes DismissListener call callback.cancelAndResume on every dismissal,
            // whichever button closed the dialog.
            setOnDismissListener(DismissListener(this, 0))

    }

    /**
     * Resets all three rows to unchecked and the normal color, then checks and highlights the row
     * for type; any type other than 1, 2 or 4 leaves every row plain.
     */
    fun setResolution(type: Int) {
        resolution = type
        val highlightColor = ContextCompat.getColor(activity, 2131099831)
        // The normal color comes from a theme attribute; if resolving it throws, for example when
        // the attribute yields no usable resource, a fixed color is used instead.
        val normalColor = try {
            val textColorPrimary = TypedValue()
            activity.theme.resolveAttribute(2130970069, textColorPrimary, true)
            ContextCompat.getColor(activity, textColorPrimary.resourceId)
        } catch (ex: Exception) {
            ContextCompat.getColor(activity, 2131100912)
        }

        binding.apply {
            thirdRadioButton.isChecked = false
            secondRadioButton.isChecked = false
            firstRadioButton.isChecked = false

            thirdTextView.setTextColor(normalColor)
            secondTextView.setTextColor(normalColor)
            firstTextView.setTextColor(normalColor)
        }

        when (type) {
            1 -> {
                binding.thirdRadioButton.isChecked = true
                binding.thirdTextView.setTextColor(highlightColor)
            }
            2 -> {
                binding.secondRadioButton.isChecked = true
                binding.secondTextView.setTextColor(highlightColor)
            }
            4 -> {
                binding.firstRadioButton.isChecked = true
                binding.firstTextView.setTextColor(highlightColor)
            }
        }
    }

    // Bind file item details to the dialog and initialize views
    fun bindFileItem(fileDirItem: MediaItem, skipAllowed: Boolean, applyToAll: Boolean) {
        this.applyToAll = applyToAll
        val messageId = if (fileDirItem.isDirectory) {
            2131886636  // Directory message
        } else {
            2131886603  // File message
        }

        val fileName = fileDirItem.name
        // Files get their name wrapped in quotes, so photo.jpg is formatted as "photo.jpg";
        // directory names are inserted bare.
        val messageText = if (fileDirItem.isDirectory) {
            activity.getString(messageId).format(fileName)
        } else {
            activity.getString(messageId).format("\"$fileName\"")
        }

        binding.messageText.text = messageText

        // Set initial checkbox state based on preference
        binding.checkbox.isChecked = PreferenceUtils.getConfig(activity).getPreferences()
            .getBoolean("last_conflict_apply_to_all", true)

        // The checkbox is visible only when skipAllowed; when the preference is missing it starts
        // ticked.
        ViewUtils.setVisible(binding.checkbox, skipAllowed)


        // Retrieve saved resolution preference
        val highlightedRes =
            PreferenceUtils.getConfig(activity).getPreferences().getInt("last_conflict_resolution", 1)
        // Saved values other than 2 or 4 fall back to 1, so a stored 3 or 0 selects the third row.
        resolution = if (highlightedRes == 2 || highlightedRes == 4) {
            highlightedRes
        } else {
            1
        }


        // Set the resolution based on the saved preference
        setResolution(resolution)
    }



}

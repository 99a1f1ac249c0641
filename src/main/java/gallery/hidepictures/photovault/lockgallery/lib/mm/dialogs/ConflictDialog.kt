package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.editor.callbacks.ClickHandler
import app.util5.beVisibleIf
import copymove.DismissListener
import extensions.getConfig
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogFileConflictBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import models.FileDirItem

/**
 * Asks how to handle a name clash during copy/move: skip (1), replace (2) or keep both (4), for
 * this item or, with the checkbox, for all remaining ones. One dialog is reused across conflicts
 * through [updateConflict]; the confirm button (ClickHandler kind 8) saves the choice and calls
 * [callback] with the resolution and the apply-to-all flag.
 */
class ConflictDialog(
    val activity: BaseSimpleActivity,
    var fileDirItem: FileDirItem,
    var isResolvingConflicts: Boolean,
    /** Close after the confirm button even without apply-to-all (the last item). */
    var dismissAlways: Boolean,
    val dismissListener: DismissListener,
    val callback: (Int, Boolean) -> Unit
) : BaseDialog(activity) {

    val binding by lazy(FileConflictDialogViewBindingClosure2(this))

    override fun getViewBinding(): ViewBinding = binding

    /** 1, 2 and 4 are the resolutions of the third, second and first option. */
    var selectedResolution = 1

    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupConflict(fileDirItem, isResolvingConflicts)
        binding.apply {
            thirdLayout.setOnClickListener { setResolution(1) }
            secondLayout.setOnClickListener { setResolution(2) }
            firstLayout.setOnClickListener { setResolution(4) }
            bottomButtons.firstButton.setOnClickListener(ClickHandler(this@ConflictDialog, 8))
            bottomButtons.secondButton.setOnClickListener { dismiss() }
        }
        setOnDismissListener { dismissListener.onDismiss() }
    }

    /** Shows the next conflicting item in the same dialog. */
    fun updateConflict(newItem: FileDirItem, isResolvingConflicts: Boolean, dismissAlways: Boolean) {
        fileDirItem = newItem
        this.isResolvingConflicts = isResolvingConflicts
        this.dismissAlways = dismissAlways
        setupConflict(newItem, isResolvingConflicts)
        if (!isShowing) show()
    }

    fun setResolution(newResolution: Int) {
        selectedResolution = newResolution
        val selectedColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        val txColor = try {
            val value = TypedValue()
            activity.theme.resolveAttribute(R.attr.black_white_text_color6, value, true)
            ContextCompat.getColor(activity, value.resourceId)
        } catch (e: Exception) {
            ContextCompat.getColor(activity, R.color.black)
        }
        binding.apply {
            thirdRadioButton.isChecked = newResolution == 1
            secondRadioButton.isChecked = newResolution == 2
            firstRadioButton.isChecked = newResolution == 4
            thirdTextView.setTextColor(if (newResolution == 1) selectedColor else txColor)
            secondTextView.setTextColor(if (newResolution == 2) selectedColor else txColor)
            firstTextView.setTextColor(if (newResolution == 4) selectedColor else txColor)
        }
    }

    private fun setupConflict(item: FileDirItem, isResolvingConflicts: Boolean) {
        val stringId = if (item.isDirectory) R.string.folder_already_exist else R.string.file_already_exist
        // Folder names are shown bare, file names in quotes.
        val shownName = if (item.isDirectory) item.name else "\"${item.name}\""
        binding.messageText.text = String.format(activity.getString(stringId), shownName)
        val prefs = getConfig(activity).prefs
        binding.checkbox.isChecked = prefs.getBoolean("last_conflict_apply_to_all", true)
        binding.checkbox.beVisibleIf(isResolvingConflicts)
        val last = prefs.getInt("last_conflict_resolution", 1)
        setResolution(if (last == 2 || last == 4) last else 1)
    }
}

/*
 * Shows a dialog offering 1 to 5 extra unlocks as five radio rows. The constructor shows the
 * dialog at once and logs a display event keyed by the type's value. onCreate then applies the
 * initial selection and wires each row to updateSelection, which keeps selectedLimit, the title,
 * the radios and the label colors in step. Confirm dismisses and passes selectedLimit to onSelect,
 * while cancel only dismisses.
 */
package app.admin

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.callbacks.TextLayoutUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockLimitsBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE

class UnlockLimitsDialog(
    val activity: Activity,
    type: UNLOCK_LIMITS_TYPE,
    limit: Int,
    val onConfirm: (() -> Unit)?,
    private val onSelect: ((Int) -> Unit)?
) : BaseDialog(activity, false, true) {

    private val binding by lazy { DialogUnlockLimitsBinding.inflate(layoutInflater) }
    /**
     * Clamped so the starting value always matches one of the five rows; for example, 0 becomes 1
     * and 8 becomes 5.
     */
    private var selectedLimit: Int = limit.coerceIn(1, 5)

    init {
        // Calling show() here makes the dialog run onCreate during construction. binding and
        // selectedLimit are declared above, so they are already initialized; if they were declared
        // below, onCreate would read selectedLimit as 0.
        show()
        when (type) {
            UNLOCK_LIMITS_TYPE.NEW -> {
                // The event key is the fixed prefix plus the type's value, so each type reports a
                // separate action.
                val key = "unlock_limits_show_" + UNLOCK_LIMITS_TYPE.NEW.value
                TextLayoutUtils.logWithMessage(
                    "unlock_limits",
                    "action",
                    key,
                    "SendGA: unlock_limits -> ", key
                )
            }

            UNLOCK_LIMITS_TYPE.MORE -> {
                val key = "unlock_limits_show_" + UNLOCK_LIMITS_TYPE.MORE.value
                TextLayoutUtils.logWithMessage(
                    "unlock_limits",
                    "action",
                    key,
                    "SendGA: unlock_limits -> ",
                    key
                )
            }
        }
    }

    override fun createViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateSelection(this.selectedLimit)

        binding.option1Container.setOnClickListener { updateSelection(1) }
        binding.option2Container.setOnClickListener { updateSelection(2) }
        binding.option3Container.setOnClickListener { updateSelection(3) }
        binding.option4Container.setOnClickListener { updateSelection(4) }
        binding.option5Container.setOnClickListener { updateSelection(5) }

        binding.cancelButton.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener {
            dismiss()
            // The dialog is dismissed before the callback runs, so onSelect may open another
            // dialog without this one still showing.
            onSelect?.invoke(selectedLimit)
        }
    }

    /**
     * Clears every row and then marks only the row for limit. A value outside 1 to 5 still updates
     * the title and selectedLimit but leaves every radio unchecked.
     */
    fun updateSelection(limit: Int) {
        selectedLimit = limit
        binding.titleText.text = activity.getString(R.string.get_extra_unlock_rights, selectedLimit.toString())

        // Labels are rebuilt on each call. Rows 2 to 5 share the _2_times format, each with its
        // own count.
        binding.label1.text = activity.getString(R.string._1_time, "1")
        binding.label2.text = activity.getString(R.string._2_times, "2")
        binding.label3.text = activity.getString(R.string._2_times, "3")
        binding.label4.text = activity.getString(R.string._2_times, "4")
        binding.label5.text = activity.getString(R.string._2_times, "5")

        // Every radio is unchecked before one is checked, so at most one row ever shows as
        // selected.
        binding.radio1.setChecked(false)
        binding.radio2.setChecked(false)
        binding.radio3.setChecked(false)
        binding.radio4.setChecked(false)
        binding.radio5.setChecked(false)

        val textColor = ContextCompat.getColor(activity, R.color.normal_6_992F37)
        binding.label1.setTextColor(textColor)
        binding.label2.setTextColor(textColor)
        binding.label3.setTextColor(textColor)
        binding.label4.setTextColor(textColor)
        binding.label5.setTextColor(textColor)

        val selectedColor = ContextCompat.getColor(activity, R.color.black_333333)
        when (limit) {
            1 -> {
                binding.radio1.setChecked(true)
                binding.label1.setTextColor(selectedColor)
            }

            2 -> {
                binding.radio2.setChecked(true)
                binding.label2.setTextColor(selectedColor)
            }

            3 -> {
                binding.radio3.setChecked(true)
                binding.label3.setTextColor(selectedColor)
            }

            4 -> {
                binding.radio4.setChecked(true)
                binding.label4.setTextColor(selectedColor)
            }

            5 -> {
                binding.radio5.setChecked(true)
                binding.label5.setTextColor(selectedColor)
            }
        }
    }

}

package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPrivateFolderMoreActionBinding

/**
 * The "more" sheet of the private vault: select files, change the password or its type, set the
 * security question or the e-mail, fingerprint unlock, unlock limits, uninstall protection and
 * feedback. A tap hands its [ActionType] to [onAction] and closes the sheet; the fingerprint row
 * shows only where fingerprints can be used, with its switch in the current state, and "select"
 * only when the vault has folders.
 */
class PrivateFolderMoreBottomDialog(
    val activity: Activity,
    private val canUseFingerprint: Boolean,
    private val fingerprintEnabled: Boolean,
    private val hasPrivateFolders: Boolean,
    var onAction: (ActionType) -> Unit
) : BottomSheetDialog(activity) {

    enum class ActionType {
        SELECT,
        CHANGE_PASSWORD,
        CHANGE_PASSWORD_TYPE,
        SET_SECURITY_QUESTION,
        CHANGE_EMAIL,
        UNLOCK_FINGERPRINT,
        UNLOCK_LIMIT,
        UNINSTALL_PROTECTION,
        FEEDBACK
    }

    val binding: DialogPrivateFolderMoreActionBinding =
        DialogPrivateFolderMoreActionBinding.inflate(activity.layoutInflater)

    init {
        setContentView(binding.root)
        val rows = listOf(
            binding.itemLayout1 to ActionType.SELECT,
            binding.itemLayout2 to ActionType.CHANGE_PASSWORD,
            binding.itemLayout3 to ActionType.CHANGE_PASSWORD_TYPE,
            binding.itemLayout4 to ActionType.SET_SECURITY_QUESTION,
            binding.itemLayout5 to ActionType.CHANGE_EMAIL,
            binding.itemLayout6 to ActionType.UNLOCK_FINGERPRINT,
            binding.itemLayout7 to ActionType.UNLOCK_LIMIT,
            binding.itemLayout8 to ActionType.UNINSTALL_PROTECTION,
            binding.itemLayout9 to ActionType.FEEDBACK
        )
        for ((row, type) in rows) {
            row.setOnClickListener { select(type) }
        }
        binding.itemLayout1.visibility = if (hasPrivateFolders) View.VISIBLE else View.GONE
        binding.itemLayout6.visibility = if (canUseFingerprint) View.VISIBLE else View.GONE
        binding.toggleSwitch.isChecked = fingerprintEnabled
        binding.toggleSwitch.setOnClickListener { select(ActionType.UNLOCK_FINGERPRINT) }
        binding.closeIcon.setOnClickListener { dismiss() }
    }

    private fun select(type: ActionType) {
        onAction.invoke(type)
        dismiss()
    }
}

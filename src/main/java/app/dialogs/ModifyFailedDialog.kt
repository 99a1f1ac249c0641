package app.dialogs

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import gallery.hidepictures.photovault.lockgallery.databinding.DialogModifyFailedBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

class ModifyFailedDialog(val activity: Activity, val listener: () -> Unit) {

    fun show() {
        // Listener: Prevents showing dialog if activity is destroyed or finishing
        if (activity.isFinishing || activity.isDestroyed) return

        // Uses ViewBinding with lazy initialization to inflate dialog layout
        val binding by lazy { DialogModifyFailedBinding.inflate(activity.layoutInflater) }
        val view: NestedScrollView = binding.rootView

        // Creates BaseDialog with custom style for full-screen dialog
        val dialog = BaseDialog2(activity, 2131951897)
        dialog.windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.cancelOnTouchOutside = false
        dialog.showsTitle = false
        dialog.isFullScreen = true
        dialog.navSpaceTag = "nav_space_view"
        dialog.contentView = view
        // contentView is set as well as the real content view, so both refer to the same layout.
        dialog.setContentView(view)
        dialog.setOwnerActivity(activity)

        // Listener: Formats the first button text with underline and color
        val textRes = NPFog.d(2126240280)
        // Both spans cover the whole string, so it is all underlined and colored; the end index is
        // the length of that same resource.
        val text = SpannableString(activity.getString(textRes))
        text.setSpan(
            UnderlineSpan(),
            0, activity.getString(textRes).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color: Int =
            ContextCompat.getColor(activity, 2131099769)
        text.setSpan(
            ForegroundColorSpan(color),
            0, activity.getString(textRes).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.firstButton.text = text
        // Listener: Invokes the callback and dismisses dialog
        binding.firstButton.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still open.
            listener()
            dialog.dismiss()
        }

        // Listener: Dismisses dialog when cancel button is clicked
        binding.secondButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}

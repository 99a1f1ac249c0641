package app.dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.text.Html
import app.intent.setVisibleIf
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.databinding.DialogLowMemoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog
import java.util.Locale

/**
 * Low storage warning; when canClose is false there is no close icon and back or outside touch
 * cannot dismiss it.
 */
class LowMemoryDialogHelper {
        /**
         * Binds the texts and wires the button and the close icon.
         *
         * @param storagePercent text highlighted in the title.
         * @param canClose      `true` if dialog can be dismissed by back/close icon.
         */
        fun show(activity: Activity, storagePercent: String, needToClean: String, canClose: Boolean) {
            // Listener: Prevents showing dialog if activity is finishing or destroyed
            if (activity.isFinishing || activity.isDestroyed) return

            // Uses ViewBinding to inflate dialog layout
            val binding = DialogLowMemoryBinding.inflate(activity.layoutInflater)
            // Creates BaseDialog with the inflated view
            val dialog = BaseDialog2(activity)
            dialog.setDialogView(binding.root)

            // Listener: Formats and sets the title text with highlighted storage information
            val titleText = String.format(
                Locale.ENGLISH,
                    "<font color='#FC9D00'>%s</font>",
                    " $storagePercent"
            )
            // The string needs a %s slot for the HTML fragment; the leading space in the fragment
            // keeps it apart from the text before it.
            val title = Html.fromHtml(
                activity.getString(NPFog.d(2126240867), titleText)
            )
            binding.secondText.text = title

            // Listener: Formats and sets the subtitle text with highlighted memory information
            val subtitleText = String.format(
                Locale.ENGLISH,
                "<font color='#226AF8'>%s</font>",
                " $needToClean "
            )
            val subtitle = Html.fromHtml(
                activity.getString(NPFog.d(2126240293), subtitleText),
            )
            binding.firstText.text = subtitle

            // Listener: Close icon visibility depends on canClose
            binding.imageView.setVisibleIf(canClose)
            // Close icon dismisses the dialog
            binding.imageView.setOnClickListener { dialog.dismiss() }

            // Listener: Opens storage settings when button is clicked
            binding.button.setOnClickListener {
                // Tries internal storage settings, then memory card settings, then device info,
                // logging each ActivityNotFoundException. Only the last fallback also finishes the
                // activity.
                val intentOpenMSD = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                try {
                    activity.startActivity(intentOpenMSD)
                } catch (anfe: ActivityNotFoundException) {
                    CrashReporter.getInstance().recordException(anfe)
                    intentOpenMSD.setAction(Settings.ACTION_MEMORY_CARD_SETTINGS)
                    try {
                        activity.startActivity(intentOpenMSD)
                    } catch (anfe2: ActivityNotFoundException) {
                        CrashReporter.getInstance().recordException(anfe2)
                        intentOpenMSD.setAction(Settings.ACTION_DEVICE_INFO_SETTINGS)
                        try {
                            activity.startActivity(intentOpenMSD)
                            activity.finish()
                        } catch (anfe3: ActivityNotFoundException) {
                            CrashReporter.getInstance().recordException(anfe3)
                        }
                    } catch (ex: Exception) {
                        CrashReporter.getInstance().recordException(ex)
                    }
                } catch (ex: Exception) {
                    CrashReporter.getInstance().recordException(ex)
                }
            }

            // Listener: Sets cancelable state based on canClose flag
            dialog.setCancelable(canClose)
            dialog.show()
        }
}

package app.dialogs

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import ads.loader.AdHelper
import app.dispatch3.AppUtils
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.databinding.DialogConvertToPdfAdBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

/**
 * Opens the PDF scanner app when it is installed, otherwise shows a dialog linking to its store
 * page.
 */
object PdfScannerLauncher {
        /**
         * - Validates that the [host] activity is still alive before doing anything.
         * - Attempts to launch the PDF‑Scanner app directly.
         * - If the app isn't installed, shows a dialog promoting it.
         */
        @JvmStatic
        fun openPdfScannerOrPrompt(host: Activity) {
            // Listener: Prevents calling launch logic if host activity is finished or destroyed
            if (host.isDestroyed || host.isFinishing) return

            // The outer catch also covers startActivity and dialog inflation, so no failure here
            // reaches the caller.
            try {
                // Listener: Tries to get a launch intent for the PDF scanner app, recording errors
                val launchIntent: Intent? = try {
                    // Null means the package is not installed or has no launcher activity; that
                    // and any lookup error both lead to the prompt.
                    host.packageManager.getLaunchIntentForPackage("pdf.scanner.scannerapp.free.pdfscanner")
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                    null
                }

                // Listener: Launches the scanner app if installed, otherwise shows prompt dialog
                if (launchIntent != null) {
                    // Listener: Launches scanner app
                    host.startActivity(launchIntent)
                } else {
                    // Listener: Shows dialog prompting user to get the app
                    val dialogBinding = DialogConvertToPdfAdBinding.inflate(host.layoutInflater)
                    val dialog = BaseDialog2(host)
                    dialog.setDialogView(dialogBinding.root)

                    // Listener: Closes the dialog when the close image is clicked
                    dialogBinding.imageView.setOnClickListener { dialog.dismiss() }

                    // Listener: Launches Play Store to download the scanner app
                    dialogBinding.convertButton.setOnClickListener {
                        AdHelper.logSimpleEvent(host.applicationContext, "promotion", "action", "convert_to_pdf_download")
                        AppUtils.logMessage("SendGA: promotion -> convert_to_pdf_download")

                        // A failed store launch is ignored, but the dialog still closes below.
                        runCatching {
                            host.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                    "https://play.google.com/store/apps/details?id=pdf.scanner.scannerapp.free.pdfscanner".toUri())
                            )
                        }

                        dialog.dismiss()
                    }

                    // An empty cancel listener, so back or outside touch just closes the prompt.
                    dialog.setOnCancelListener { }
                    dialog.show()
                }
            } catch (e: Exception) {
                // Failures while launching the app or showing the prompt are ignored
            }
        }

        /** The same, under the name the menu handlers call. */
        @JvmStatic
        fun openPdfScanner(host: Activity) = openPdfScannerOrPrompt(host)
}

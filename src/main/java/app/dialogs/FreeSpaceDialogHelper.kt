package app.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import app.dispatch3.AppUtils
import screen.ScreenUtils
import extensions.highlightText
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import np.NPFog

/**
 * Shows a notice with freeSize highlighted in the message and one button that closes it.
 */
object FreeSpaceDialogHelper {
        /**
         * Displays an image, a message with [freeSize] highlighted, and a button that closes the dialog.
         *
         * @param activity  The hosting Activity (checked for lifecycle).
         * @param freeSize  Size text shown and highlighted in the message.
         */
        @SuppressLint("SetTextI18n", "StringFormatMatches")
        @JvmStatic
        fun show(activity: Activity, freeSize: String) {
            // Listener: Prevents showing dialog if activity is destroyed or finishing
            if (activity.isDestroyed || activity.isFinishing) return

            // Creates the dialog from its layout
            val dialog = BaseDialog2(activity, 2131558558)

            // Listener: Adjusts image height to maintain aspect ratio based on screen width
            runCatching {
                // Retrieves the drawable used for sizing
                val drawable = AppUtils.getDrawable(activity, 2131232102)
                // The image is scaled to fill the screen width and keep the drawable's shape.
                val screenWidth = ScreenUtils.getScreenWidth(activity)
                if (drawable != null) {
                    // Calculate aspect ratio and new height
                    val aspectRatio =
                        drawable.intrinsicWidth.toFloat() / screenWidth.toFloat()
                    // Example: drawable 720x400 on a 1080 screen gives ratio 0.667 and height 600.
                    // A zero screen width gives an infinite ratio and height 0; any exception is
                    // swallowed by runCatching.
                    val newHeight = drawable.intrinsicHeight / aspectRatio
                    // Finds the top image by ID
                    val topImage = dialog.findViewById<ImageView>(NPFog.d(2124667858))!!
                    val params = topImage.layoutParams
                    params.height = newHeight.toInt()
                    params.width = screenWidth
                    topImage.layoutParams = params
                }
            }

            // Finds the TypeFaceTextView for the message by ID
            val body = dialog.findViewById<TypeFaceTextView>(NPFog.d(2124665425))!!
            // Finds the TypeFaceTextView for the "not needed" text by ID
            val notNeeded = dialog.findViewById<TypeFaceTextView>(NPFog.d(2124665356))!!
            notNeeded.text = activity.getString(NPFog.d(2126239951))

            // Listener: Formats message and highlights freeSize
            val bodyMessage = activity.resources.getString(2131886676, freeSize)
            // freeSize must appear verbatim in bodyMessage for the highlight to find it.
            body.highlightText(activity.resources.getColor(NPFog.d(2125453483)), bodyMessage, freeSize)

            // Listener: Button dismisses the dialog
            val button = dialog.findViewById<TypeFaceButton>(NPFog.d(2124667258))!!
            button.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
}

/*
 * Pads the view's bottom by the inset InsetsHelper computes for the activity, keeping the other
 * paddings.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.intent.InsetsHelper

class WindowInsetsListener(private val activity: MainActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val bottomInset = InsetsHelper.getBottomInset(insets, activity)

        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
        // The insets are returned unconsumed, so dispatch continues.
        return insets
    }
}

package extensions

import android.content.Context
import android.widget.Toast
import app.util5.showToastOrAd as appShowToastOrAd
import app.util5.showToastWithDefaults as appShowToastWithDefaults

/** The app's styled toasts, as receivers on a Context. */

/** Shows the text of [resId] in the app's toast style. */
fun Context.showToastWithDefaults(resId: Int, length: Int = Toast.LENGTH_SHORT, success: Boolean = false, showIcon: Boolean = false) =
    appShowToastWithDefaults(resId, length, success, showIcon)

/** As [showToastWithDefaults], but held back until a splash ad that covers the screen is gone. */
fun Context.showToastOrAd(resId: Int, length: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false, success: Boolean = false) =
    appShowToastOrAd(resId, length, showIcon, success)

/** The decompiled call form: [defaultsMask] marks the options left at their defaults. */
fun Context.showToastWithDefaults(resId: Int, length: Int, success: Boolean, defaultsMask: Int) =
    appShowToastWithDefaults(resId, length, success, false)

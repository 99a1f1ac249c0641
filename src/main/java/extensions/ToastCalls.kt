package extensions

import android.content.Context
import android.widget.Toast

/** The toasts of Toasts.kt in the (context, ...) form some callers use. */

fun showToastWithDefaults(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT, success: Boolean = false, showIcon: Boolean = false) =
    context.showToastWithDefaults(resId, length, success, showIcon)

/** The decompiled call form: [defaultsMask] marks the options left at their defaults. */
fun showToastWithDefaults(context: Context, resId: Int, length: Int, success: Boolean, defaultsMask: Int) =
    context.showToastWithDefaults(resId, length, success, false)

fun showToastOrAd(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false, success: Boolean = false) =
    context.showToastOrAd(resId, length, showIcon, success)

/** The decompiled call form: [defaultsMask] marks the options left at their defaults. */
fun showToastOrAd(context: Context, resId: Int, defaultsMask: Int) = context.showToastOrAd(resId)

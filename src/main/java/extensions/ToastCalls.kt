package extensions

import android.content.Context
import android.widget.Toast
import app.intent.ToastUtils

/** The toasts of Toasts.kt in the (context, ...) form some callers use. */

fun showToastWithDefaults(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT, success: Boolean = false, showIcon: Boolean = false) =
    ToastUtils.showToast(context, context.getString(resId), length, true, showIcon, success)

/** The decompiled call form: [defaultsMask] marks the options left at their defaults. */
fun showToastWithDefaults(context: Context, resId: Int, length: Int, success: Boolean, defaultsMask: Int) =
    ToastUtils.showToast(context, context.getString(resId), length, true, false, success)

fun showToastOrAd(context: Context, resId: Int, length: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false, success: Boolean = false) =
    ToastUtils.showToast(context, context.getString(resId), length, true, showIcon, success)

/** The decompiled call form: [defaultsMask] marks the options left at their defaults. */
fun showToastOrAd(context: Context, resId: Int, defaultsMask: Int) =
    ToastUtils.showToast(context, context.getString(resId))

package helpers

import android.content.Context
import extensions.showToastWithDefaults as styledToast

/** Shows the text of [resId] in the app's toast style; [defaultsMask] marks the omitted options. */
fun showToastWithDefaults(context: Context, resId: Int, length: Int, success: Boolean, defaultsMask: Int) =
    context.styledToast(resId, length, success, false)

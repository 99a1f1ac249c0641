@file:JvmName("ToastsKt")

package toasts

import android.content.Context
import app.intent.ToastUtils

/** Shows the text [resId] as the app's usual short toast. */
fun showToastWithDefaults(context: Context, resId: Int) {
    ToastUtils.showToast(context, context.getString(resId))
}

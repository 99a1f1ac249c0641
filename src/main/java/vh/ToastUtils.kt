package vh

import android.content.Context
import android.widget.Toast

/**
 * The resource-id toasts of the file manager's lock results (LockResultListener), with the id
 * first: [show] is the success toast, [showError] the failure one. Both are the app's toast
 * (app.intent.ToastUtils) with its result icon.
 */
object ToastUtils {

    @JvmStatic
    fun show(resId: Int, context: Context) =
        app.intent.ToastUtils.showToast(context, resId, Toast.LENGTH_SHORT, true, true, true)

    @JvmStatic
    fun showError(resId: Int, context: Context) =
        app.intent.ToastUtils.showToast(context, resId, Toast.LENGTH_SHORT, true, true, false)
}

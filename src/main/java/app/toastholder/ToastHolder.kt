package app.toastholder

import app.toast.ToastDelegate
import app.toastbridge.ToastManager

/** The app's one editor toast bridge, made on first use. */
object ToastHolder {
    @JvmField
    val toastManager: Lazy<ToastManager> = lazy { ToastDelegate() }
}

package app.toastbridge

import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType

/**
 * What the photo editor asks of the app: show one of its toasts, offer the low-storage tip, and
 * give its strings (the app may swap some for its own).
 */
interface ToastManager {
    fun showToast(location: ToastLocation, type: ToastType)

    /** Shows the low-storage tip when storage is low; true when it was shown. */
    fun showLowMemoryTip(): Boolean

    fun getString(resId: Int): String

}

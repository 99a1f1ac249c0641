package app.toast

/** The editor's toast bridge under the name the colour views use; see [app.toastbridge.ToastManager]. */
typealias ToastManager = app.toastbridge.ToastManager

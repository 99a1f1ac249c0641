package app.settings

import app.events.ErrorLogger

/** The folder helpers the media loaders use: WhatsApp folder titles, and work off the main thread. */
object Helpers {

    /** The titles of the WhatsApp media folders, keyed by path suffix; [ErrorLogger]'s table. */
    @JvmStatic
    val whatsAppFolderNames: Map<String, String>
        get() = ErrorLogger.whatsAppFolderNames

    /** Runs [task] on a new thread when called on the main thread, else right here. */
    @JvmStatic
    fun ensureBackgroundThread(task: () -> Any?) = ErrorLogger.execute(task)
}

/*
 * Forwards crash-limit messages to Logger2 with a "crashLimit:" prefix.
 */
package gallery.hidepictures.photovault.lockgallery

import logging.Logger2

class CrashLimitLogger {
    fun log(log: String) {
        Logger2.log("crashLimit:$log")
    }

}

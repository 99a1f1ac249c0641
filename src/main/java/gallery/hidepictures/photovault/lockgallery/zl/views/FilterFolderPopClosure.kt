/*
 * Logs the home_edit folder_top_click event using the application context from AppContextHolder.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import tracking.EventTracker
import appcontext.AppContextHolder
object FilterFolderPopClosure : () -> Unit by {
    AppContextHolder.get()
    EventTracker.logEvent(AppContextHolder.get(), "home_edit", "action", "folder_top_click")
}

package gallery.hidepictures.photovault.lockgallery.zl.views

import tracking.EventTracker
import appcontext.ApplicationProvider

/**
 * Logs the folder-top click event each time it is invoked.
 */
object FilterFolderPopClosure : () -> Unit by {
    ApplicationProvider.getContext()
    EventTracker.logEvent(ApplicationProvider.getContext(), "home_edit", "action", "folder_top_click")
}

/*
 * Handles a result delivered to the media list screen, with the branch fixed by the type given at
 * construction. Type 0 takes the value as a new column count: it resets the session, logs an
 * analytics event, saves the count, resizes the fragment's grid and refreshes the options menu.
 * Any other type ends the fragment's selection mode and reloads the list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.callbacks.Analytics
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import app.stats.AppSession

class MediaListCallback(
    private val activity: MediaListActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // A value that is not an Int throws ClassCastException here.
                val columns = obj as Int
                val value = "columns_ok_home2_" + columns
                AppSession.reset()
                Analytics.sendEvent("columns", "action", value, "SendGA: columns -> ", value)
                MediaDatabase.getInstance(activity).mediaColumnCount = columns
                val fragment = activity.contentFragment
                if (fragment != null) {
                    fragment.updateSpanCount(columns)
                }
                activity.invalidateOptionsMenu()
            }
            else -> {
                obj as Boolean
                val fragment = activity.contentFragment
                if (fragment != null) {
                    fragment.exitSelectMode()
                }
                activity.getData()
            }
        }
    }
}

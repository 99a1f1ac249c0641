/*
 * Helpers for comparing two string lists and for opening this app's system details screen.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppUtil {

    /**
     * Returns the strings found in exactly one of the two lists. Both go into hash sets sized
     * n*4/3+1 so the default 0.75 load factor never forces a resize. Duplicates collapse, so
     * ["a","a","b"] against ["b"] gives ["a"]. Items only in list1 come first, then those only in
     * list, each group in hash order.
     */
    fun symmetricDifference(list: ArrayList<String>, list1: List<String>): ArrayList<String> {
        val setA: MutableSet<String> = HashSet((list1.size * 4) / 3 + 1)
        setA.addAll(list1)

        val setB: MutableSet<String> = HashSet((list.size * 4) / 3 + 1)
        setB.addAll(list)

        val diff: ArrayList<String> = ArrayList()
        for (x in setA) {
            if (!setB.contains(x)) diff.add(x)
        }

        for (xr in setB) {
            if (!setA.contains(xr)) diff.add(xr)
        }

        return diff
    }

    /**
     * Opens the app's settings screen where user can manually grant permissions
     */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}

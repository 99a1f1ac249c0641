/*
 * Holds the list screen's selection-mode flag in Serializable form.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import java.io.Serializable

data class ListSaveState(
    val isSelectMode: Boolean
) : Serializable

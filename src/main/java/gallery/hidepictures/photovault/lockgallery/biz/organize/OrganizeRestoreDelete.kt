/*
 * Serializable value holding two string lists, restoreList and deleteList, compared by value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import java.io.Serializable

data class OrganizeRestoreDelete(
    val restoreList: List<String>,
    val deleteList: List<String>
) : Serializable

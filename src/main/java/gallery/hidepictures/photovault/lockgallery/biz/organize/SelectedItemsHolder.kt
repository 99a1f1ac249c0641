package gallery.hidepictures.photovault.lockgallery.biz.organize

import java.util.Collections

/**
 * One process-wide list; OrganizeActionHandler undoes its last entry. Iterating it still requires
 * synchronizing on the list.
 */
object SelectedItemsHolder {
    // Make it thread-safe using synchronizedList
    val selectedItems = Collections.synchronizedList(mutableListOf<OperationBean>())
}

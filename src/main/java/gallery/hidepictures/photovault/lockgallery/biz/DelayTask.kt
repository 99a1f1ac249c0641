/*
 * Holds a named Runnable so a delayed task can be identified.
 */
package gallery.hidepictures.photovault.lockgallery.biz

data class DelayTask(
    val name: String,
    val runnable: Runnable,
)

/*
 * Supplies the activity's ViewModelStore on each call, for lazy ViewModel lookup.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

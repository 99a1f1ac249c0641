/*
 * On each call, returns the activity's own ViewModelStore, so the ViewModels found through it
 * share that store's lifetime.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DCScanViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}

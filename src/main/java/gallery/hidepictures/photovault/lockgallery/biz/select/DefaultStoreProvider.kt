/*
 * Returns the activity's view model store each time it is invoked, deferring the lookup until the
 * call.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

final class DefaultStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

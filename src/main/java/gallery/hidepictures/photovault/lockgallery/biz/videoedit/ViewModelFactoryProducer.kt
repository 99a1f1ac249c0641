/*
 * Supplies the activity's default ViewModel factory, reading it on each call rather than at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

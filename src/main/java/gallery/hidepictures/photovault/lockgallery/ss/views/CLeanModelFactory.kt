package gallery.hidepictures.photovault.lockgallery.ss.views

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the cleaner's [CLeanModel] for a ViewModelProvider. The model takes the screen's context,
 * which the default factory cannot pass, so the screens that share it ask through this factory.
 */
class CLeanModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CLeanModel::class.java)) {
            return CLeanModel(context) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

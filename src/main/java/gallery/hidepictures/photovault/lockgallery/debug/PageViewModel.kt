/*
 * setSection sets the LiveData value directly, so it must be called on the main thread. For
 * example, setSection(2) yields "Hello world from section: 2".
 */
package gallery.hidepictures.photovault.lockgallery.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {

    @JvmField
    val _text = MutableLiveData<String>()

    fun setSection(index: Int) {
        _text.value = "Hello world from section: $index"
    }

}

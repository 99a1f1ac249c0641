package phone.cleaner.framework.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The base of the cleaner's view models: their work runs in viewModelScope, so it stops when the
 * screen goes; the loading flag and the last error are there for the screen to show.
 */
open class BaseViewModel : ViewModel() {

    val loading = MutableLiveData(false)

    val error = MutableLiveData<Throwable?>()

    protected fun postError(throwable: Throwable) {
        error.postValue(throwable)
    }
}

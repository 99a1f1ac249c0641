package com.ga.editor.basecommon.mvpvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.DisposableHandle

/**
 * The base of the editor's view models: it holds the model ([binding]), which [reset] renews, and
 * an optional running job ([disposable]) that is disposed when the view model is cleared.
 */
abstract class BaseViewModel<M : BaseModel>(application: Application) : AndroidViewModel(application) {

    var binding: M? = null

    var disposable: DisposableHandle? = null

    /** Starts over with a fresh model; the subclasses that keep one make it here. */
    open fun reset() {
        binding = null
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}

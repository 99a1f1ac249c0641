package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory, which uses initializers to create ViewModels.
 *
 * This is a low level class. Consider using
 * [viewModelFactory][androidx.lifecycle.viewmodel.viewModelFactory] to construct new factory
 */
class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    /**
     * Every initializer is checked and the loop never stops early, so when several share
     * modelClass the last one wins.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        initializers.forEach {
            // Classes must be exactly equal, so an initializer registered for a supertype or a
            // subtype does not match.
            if (it.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = it.initializer(extras) as? T
            }
        }
        // Throws when no initializer's class equals modelClass.
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}

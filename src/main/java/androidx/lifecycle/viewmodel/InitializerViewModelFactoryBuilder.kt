package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Builder to build [InitializerViewModelFactory].
 *
 * Used to build [ViewModelProvider.Factory] with a list of initializers which are used to create
 * ViewModels in [ViewModelProvider.Factory.create]
 *
 * Consider using [viewModelFactory] to quickly create a factory
 */
@ViewModelFactoryDsl
class InitializerViewModelFactoryBuilder {

    /**
     * Kept in registration order. Duplicates are allowed, and the factory then uses the last one
     * added for a class.
     */
    private val initializers: MutableList<ViewModelInitializer<*>> =
        mutableListOf()

    /**
     * Add initializer to the factory for a given class.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        // clazz.java is the Class that the factory compares with modelClass.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    /**
     * Builds an [ViewModelProvider.Factory] instance with provide initializers
     */
    fun build(): ViewModelProvider.Factory {
        // The list is copied into a new array, so initializers added after build() never reach
        // this factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}

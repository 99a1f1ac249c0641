@file:JvmName("InitializerViewModelFactoryKt")

package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Adds an initializer for [VM] to this builder.
 */
public inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.initializer(
    noinline initializer: CreationExtras.() -> VM
) {
    // Reified VM supplies the class key, so the lambda's return type decides which ViewModel class
    // it serves.
    addInitializer(VM::class, initializer)
}

/**
 * Construct an instance of [ViewModelProvider.Factory] using the [InitializerViewModelFactoryBuilder]
 */
@Suppress("BuilderFactory")
public inline fun viewModelFactory(
    builder: InitializerViewModelFactoryBuilder.() -> Unit
): ViewModelProvider.Factory {
    // Each call makes a fresh builder, and builder runs once before build().
    return InitializerViewModelFactoryBuilder().apply(builder).build()
}

/*
 * Finds the KClass behind a descriptor by unwrapping NullableDescriptor layers recursively. A
 * ContextDescriptor, or any other descriptor, yields null.
 */
package app.serialization.descriptors

import app.callbacks2.NullableDescriptor
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.findKClass(): KClass<*>? {
    // A ContextDescriptor holds no class reference
    if (this is ContextDescriptor)
        return null
    if (this is NullableDescriptor)
        return original.findKClass()
    return null
}

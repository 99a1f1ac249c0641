package app.callbacks2

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor of a nullable type: everything is [original]'s, except that it is nullable and
 * its serial name ends in "?".
 */
@OptIn(SealedSerializationApi::class)
class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor by original {

    override val serialName: String = original.serialName + "?"

    override val isNullable: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NullableDescriptor && original == other.original
    }

    override fun hashCode(): Int = original.hashCode() * 31

    override fun toString(): String = "$original?"
}

/*
 * A descriptor that carries no data: every property and lookup, and hashCode too, throws
 * NullPointerException, and only toString and equals answer. findKClass in SerialDescriptors tests
 * for this type and returns null for it. So the only reliable uses are a type check and equality.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.SealedSerializationApi

@OptIn(SealedSerializationApi::class)
class ContextDescriptor : SerialDescriptor {
    override val isNullable: Boolean get() = throw NullPointerException()
    override fun getElementIndex(name: String): Int = throw NullPointerException()
    override val elementsCount: Int get() = throw NullPointerException()
    override fun getElementName(index: Int): String = throw NullPointerException()
    override fun isElementOptional(index: Int): Boolean = throw NullPointerException()
    override fun getElementAnnotations(index: Int): List<Annotation> = throw NullPointerException()
    override fun getElementDescriptor(index: Int): SerialDescriptor = throw NullPointerException()
    override val annotations: List<Annotation> get() = throw NullPointerException()
    override val kind: SerialKind get() = throw NullPointerException()
    override val serialName: String get() = throw NullPointerException()
    /**
     * The text is fixed, so printing or logging an instance never throws, unlike every other
     * member.
     */
    override fun toString(): String = "ContextDescriptor(kClass: null, original: null)"
    override fun hashCode(): Int = throw NullPointerException()
    /**
     * Equality is by type alone, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor
    override val isInline: Boolean get() = throw NullPointerException()
}

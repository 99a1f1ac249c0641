@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package continuation

/** The continuation of a compiled suspend function (Kotlin's ContinuationImpl). */
typealias ContinuationBase = kotlin.coroutines.jvm.internal.ContinuationImpl

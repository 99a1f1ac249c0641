package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Context element that holds a ConnectionWrapper, found through its Key.
 */
internal class ConnectionContextElement(val connectionWrapper: ConnectionWrapper) :
    CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<ConnectionContextElement>
}

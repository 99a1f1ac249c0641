/*
 * Carries a PooledConnection inside a coroutine context; the companion Key lets
 * context[ConnectionContextElement] look it up.
 */
package androidx.room.coroutines

import androidx.room.PooledConnection
import kotlin.coroutines.CoroutineContext

internal class ConnectionContextElement(val connectionWrapper: PooledConnection) :
    CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<ConnectionContextElement>
}

package app.support2

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Process-wide flags of the vault's lock and unlock flows, read by the screens to tell whether a
 * move into or out of the vault is running:
 * - [inProgress]: a lock run was started (set when the start runnable fires);
 * - [locked]: a lock task is running; set when it starts, cleared once it reports a path or a
 *   result;
 * - [unlocking]: an unlock run is going; cleared by the unlock callback.
 */
object LockState {
    @JvmField
    @Volatile
    var inProgress: Boolean = false

    @JvmField
    @Volatile
    var locked: Boolean = false

    @JvmField
    @Volatile
    var unlocking: Boolean = false

    /** True when [items] holds at least one element; a null collection counts as empty. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun hasItems(items: Collection<*>?): Boolean {
        contract { returns(true) implies (items != null) }
        return items != null && !items.isEmpty()
    }
}

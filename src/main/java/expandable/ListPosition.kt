package expandable

/**
 * Where a flat row of an expandable list falls: a group row (type 1, childPos -1) or a child row
 * (type 2) of group groupPos. Instances come from a small shared pool; a caller done with one adds
 * it back to [pool] (under its lock, at most five kept) and must not use it afterwards.
 */
class ListPosition private constructor() {
    var type: Int = 0
    var groupPos: Int = 0
    var childPos: Int = 0
    var flatPos: Int = 0

    companion object {
        const val GROUP = 1
        const val CHILD = 2

        @JvmField
        val pool = ArrayList<ListPosition>(5)

        /** Takes a recycled position from the pool (or a new one) and sets it. */
        @JvmStatic
        fun obtain(type: Int, groupPos: Int, childPos: Int, flatPos: Int): ListPosition {
            val position = synchronized(pool) {
                if (pool.isNotEmpty()) pool.removeAt(0) else null
            } ?: ListPosition()
            position.type = type
            position.groupPos = groupPos
            position.childPos = childPos
            position.flatPos = flatPos
            return position
        }
    }
}

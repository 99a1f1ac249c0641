package tasks

/**
 * A posted action, chosen by [type]: 23 tells a rename callback (a two-argument function) that the
 * rename succeeded, with the new document's uri; 24 runs a Runnable posted on a view.
 */
class ActionWrapper(private val type: Int, private val target: Any?, private val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            23 -> (target as Function2<Any?, Any?, Any?>).invoke(true, argument)
            24 -> (argument as Runnable).run()
            else -> throw IllegalArgumentException("unknown action type $type")
        }
    }
}

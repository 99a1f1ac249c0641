package app.factory

/**
 * No-argument callback whose body is chosen by [kind]; [target] is the object it works on.
 *
 * kind 16: the video editor's precheck failed (force upgrade / unsupported device): the pending
 * callback of the bottom action ([target], may be null) runs, as it does outside the editor route.
 */
class DispatchTask(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            16 -> (target as (() -> Unit)?)?.invoke()
            else -> throw IllegalStateException("DispatchTask: no behaviour for kind $kind")
        }
    }
}

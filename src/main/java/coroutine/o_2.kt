package coroutine

/**
 * Kotlin's Unit under its decompiled name: [a] is the value a function returns when it has
 * nothing to return (`return o_2.a`).
 */
@Suppress("ClassName")
object o_2 {
    @JvmField
    val a: kotlin.Unit = kotlin.Unit
}
